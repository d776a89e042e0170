package com.braveria.accordance;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Rows of the Updates list: a tick box, the module's name and below it its code, the installed
 * and the new version and the download size. Ticking a row marks the update for download.
 */
public class ModuleUpdatesAdapter extends RecyclerView.Adapter<EasyInstallAdapter.ModuleViewHolder> {
    final ArrayList<AccordModule> fModules;
    final TModuleUpdatesFragment fFragment;

    public ModuleUpdatesAdapter(ArrayList<AccordModule> theModules, TModuleUpdatesFragment theFragment) {
        super();
        fModules = (theModules != null) ? theModules : new ArrayList<AccordModule>();
        fFragment = theFragment;
    }

    @Override
    public EasyInstallAdapter.ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return EasyInstallAdapter.CreateRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(EasyInstallAdapter.ModuleViewHolder holder, int position) {
        AccordModule theModule = fModules.get(position);
        StringBuilder theDetail = new StringBuilder(theModule.GetCode());
        if (!theModule.GetVersion().isEmpty()) {
            theDetail.append(" \u00B7 ");
            if (!theModule.GetCurrentVersion().isEmpty())
                theDetail.append(theModule.GetCurrentVersion()).append(" \u2192 ");
            theDetail.append(theModule.GetVersion());
        }
        String theSize = EasyInstallAdapter.GetSizeText(theModule.GetSize());
        if (!theSize.isEmpty())
            theDetail.append(" \u00B7 ").append(theSize);
        EasyInstallAdapter.BindRow(holder, theModule, theDetail.toString(), fFragment);
    }

    @Override
    public int getItemCount() {
        return fModules.size();
    }
}

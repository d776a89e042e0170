/*
 * Turns a list of AccordModule into rows built in code, with no layout file. The static
 * CreateRowHolder and BindRow hold the row's look and tick behaviour, and ModuleUpdatesAdapter
 * uses them as well. Each bind writes the module's tick state into the box and wires the box so a
 * change is written back to the module and reported to the fragment. onBindViewHolder adds the
 * detail line from the module's code and formatted size.
 */
package com.braveria.accordance;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Rows of the Easy Install list: a tick box, the module's name and below it its code and download
 * size. Ticking a row marks the module for download (AccordModule.SetChecked) and lets the
 * fragment update the menu.
 */
public class EasyInstallAdapter extends RecyclerView.Adapter<EasyInstallAdapter.ModuleViewHolder> {
    final ArrayList<AccordModule> fModules;
    final TEasyInstallFragment fFragment;

    public EasyInstallAdapter(ArrayList<AccordModule> theModules, TEasyInstallFragment theFragment) {
        super();
        // A null list becomes an empty one, so getItemCount returns 0 and onBindViewHolder is
        // never called.
        fModules = (theModules != null) ? theModules : new ArrayList<AccordModule>();
        fFragment = theFragment;
    }

    /**
     * A size in KB as the list shows it, e.g. 850 gives "850 KB" and 2048 gives "2.0 MB"; an
     * unknown size (0 or less) gives "".
     */
    static String GetSizeText(int sizeKB) {
        // Traced: 1023 gives "1023 KB", and 1536 gives 1536 / 1024.0 = 1.5, shown as "1.5 MB".
        // String.format uses the default locale, so the decimal mark may be a comma.
        if (sizeKB <= 0)
            return "";
        if (sizeKB < 1024)
            return String.format("%d KB", sizeKB);
        return String.format("%.1f MB", sizeKB / 1024.0);
    }

    /**
     * The row layout shared with ModuleUpdatesAdapter: tick box, name line, detail line.
     */
    static ModuleViewHolder CreateRowHolder(ViewGroup parent) {
        Context theContext = parent.getContext();
        int padding = lanroRo.__Global.DpToPx(12, theContext);
        int textColor = __Global.GetThemeAttrColor(theContext, R.attr.contentTextColor);

        LinearLayout theRow = new LinearLayout(theContext);
        theRow.setOrientation(LinearLayout.HORIZONTAL);
        theRow.setGravity(Gravity.CENTER_VERTICAL);
        theRow.setPadding(padding, padding / 2, padding, padding / 2);
        // RecyclerView.LayoutParams make the row span the list's width.
        theRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CheckBox theCheckBox = new CheckBox(theContext);
        theRow.addView(theCheckBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout theTexts = new LinearLayout(theContext);
        theTexts.setOrientation(LinearLayout.VERTICAL);
        theTexts.setPadding(padding, 0, 0, 0);
        // Width 0 with weight 1 gives the text column all of the row that the check box leaves.
        theRow.addView(theTexts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView theName = new TextView(theContext);
        theName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        theName.setTextColor(textColor);
        theTexts.addView(theName);

        TextView theDetail = new TextView(theContext);
        theDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        theDetail.setTextColor(textColor);
        theDetail.setAlpha(0.7f);
        theTexts.addView(theDetail);

        return new ModuleViewHolder(theRow, theCheckBox, theName, theDetail);
    }

    /**
     * Shows theModule in the row; the whole row toggles the tick.
     */
    static void BindRow(ModuleViewHolder holder, AccordModule theModule, String theDetail, TProtoEasyInstallUpdatesFragment theFragment) {
        // A recycled holder still carries the listener of the module it showed before. Without
        // this line, setChecked would fire that listener and change the old module's tick.
        holder.fCheckBox.setOnCheckedChangeListener(null);
        holder.fCheckBox.setChecked(theModule.IsChecked());
        holder.fName.setText(theModule.GetName());
        holder.fDetail.setText(theDetail);
        // The lambda captures the module bound now, so a tick always goes to the row's current
        // module.
        holder.fCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            theModule.SetChecked(isChecked);
            if (theFragment != null)
                theFragment.OnItemCheckChanged();
        });
        // toggle goes through setChecked, so a tap anywhere on the row fires the listener above,
        // just as a tap on the box does.
        holder.itemView.setOnClickListener(view -> holder.fCheckBox.toggle());
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CreateRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder holder, int position) {
        AccordModule theModule = fModules.get(position);
        // Example: code "X" with size 2048 gives "X · 2.0 MB". With size 0 the size text is empty
        // and the code stands alone.
        String theDetail = theModule.GetCode();
        String theSize = GetSizeText(theModule.GetSize());
        if (!theSize.isEmpty())
            theDetail = theDetail + " \u00B7 " + theSize;
        BindRow(holder, theModule, theDetail, fFragment);
    }

    @Override
    public int getItemCount() {
        return fModules.size();
    }

    /**
     * Keeps the row's three views so each bind reaches them without looking them up.
     */
    public static class ModuleViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox fCheckBox;
        public final TextView fName;
        public final TextView fDetail;

        public ModuleViewHolder(View itemView, CheckBox theCheckBox, TextView theName, TextView theDetail) {
            super(itemView);
            fCheckBox = theCheckBox;
            fName = theName;
            fDetail = theDetail;
        }
    }
}

package com.braveria.accordance;

import EasyInstallUpdatesDoc.TProtoEasyInstallUpdatesDoc;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lanroRo.TUStrArray;

/**
 * Base of the Easy Install and Updates screens: a list of modules (fMainArray, or the rows that
 * match the search in fSearchContentsArray) that the user ticks for download. The list is read
 * from the screen's document (GetDoc): when the document's handler reports that its module list is
 * ready (doc action 15) StartUpdateArrayFromDoc fills fMainArray in the background
 * (UpdateMainArrayFromDoc) and shows it. DownloadSelected hands the codes of the ticked rows
 * (fModulesToDownload) to DownloadSelectedModules.
 */
public class TProtoEasyInstallUpdatesFragment extends Fragment {
    public ArrayList<AccordModule> fMainArray;
    public ArrayList<AccordModule> fSearchContentsArray;
    public TUStrArray fModulesToDownload;
    public EmptyRecyclerView fRecyclerView;
    public TextView fEmptyView;
    public boolean fIsDisplayingSearchResults;
    public AsyncTask<Void, Void, Void> fAsyncUpdateArrayFromDoc;

    public TProtoEasyInstallUpdatesFragment() {
        super();
        fSearchContentsArray = new ArrayList<>();
    }

    public TProtoEasyInstallUpdatesFragment(int contentLayoutId) {
        super(contentLayoutId);
        fSearchContentsArray = new ArrayList<>();
    }

    public boolean IsEasyInstallFragment() {
        return false;
    }

    public TProtoEasyInstallUpdatesDoc GetDoc() {
        return null;
    }

    /**
     * Virtual: fills fMainArray from the document; runs inside fAsyncUpdateArrayFromDoc.
     */
    public void UpdateMainArrayFromDoc() {
        // virtual
    }

    /**
     * Virtual: asks the document to download fModulesToDownload.
     */
    public void DownloadSelectedModules() {
        // virtual
    }

    /**
     * Base part of showing a search: the search is kept by the activity (so it survives a new
     * view) and the result list exists; the screens fill it.
     */
    public void UpdateSearchResults(String aSearchString) {
        if (fSearchContentsArray == null)
            fSearchContentsArray = new ArrayList<>();
        EasyInstallUpdatesActivity theActivity = (getActivity() instanceof EasyInstallUpdatesActivity) ? (EasyInstallUpdatesActivity) getActivity() : null;
        if (theActivity != null)
            theActivity.fSavedSearch = (aSearchString != null) ? aSearchString : "";
    }

    public boolean AreAnyItemsSelected() {
        if (fMainArray != null) {
            for (AccordModule aModule : fMainArray) {
                if (aModule.IsChecked())
                    return true;
            }
        }
        return false;
    }

    /**
     * A row was ticked or cleared: the menu follows the selection.
     */
    public void OnItemCheckChanged() {
        EasyInstallUpdatesActivity theActivity = (getActivity() instanceof EasyInstallUpdatesActivity) ? (EasyInstallUpdatesActivity) getActivity() : null;
        if (theActivity != null)
            theActivity.UpdateMenuButtons(AreAnyItemsSelected());
    }

    /**
     * The first time the screen is shown (nothing listed yet) the document reads the list.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean haveModList = (fMainArray != null) && (fMainArray.size() > 0);
        if (!haveModList && (GetDoc() != null))
            GetDoc().Refresh();
    }

    /**
     * Keeps the scroll position with the activity, which restores it when the view is made again.
     */
    @Override
    public void onPause() {
        super.onPause();
        EasyInstallUpdatesActivity theActivity = (getActivity() instanceof EasyInstallUpdatesActivity) ? (EasyInstallUpdatesActivity) getActivity() : null;
        if ((theActivity != null) && (fRecyclerView != null)) {
            RecyclerView.LayoutManager layoutMgr = fRecyclerView.getLayoutManager();
            if (layoutMgr instanceof LinearLayoutManager)
                theActivity.fSavedScrollPosition = ((LinearLayoutManager) layoutMgr).findFirstVisibleItemPosition();
        }
    }

    @Override
    public void onDestroy() {
        if (fAsyncUpdateArrayFromDoc != null)
            fAsyncUpdateArrayFromDoc.cancel(true);
        if ((GetDoc() != null) && (GetDoc().fProtoEasyInstallUpdatesFragment == this))
            GetDoc().fProtoEasyInstallUpdatesFragment = null;
        super.onDestroy();
    }

    /**
     * Fills fMainArray from the document off the UI thread, then shows it with the saved search.
     * A run still going is cancelled first.
     */
    public void StartUpdateArrayFromDoc() {
        if (fAsyncUpdateArrayFromDoc != null)
            fAsyncUpdateArrayFromDoc.cancel(true);
        fAsyncUpdateArrayFromDoc = new UpdateArrayFromDocTask(this);
        fAsyncUpdateArrayFromDoc.execute();
    }

    /**
     * The codes of the ticked rows go to fModulesToDownload, and the screen asks its document to
     * download them. The screen is locked until the document reports the end.
     */
    public void DownloadSelected() {
        if (fModulesToDownload == null)
            fModulesToDownload = new TUStrArray();
        fModulesToDownload.Clear();
        if (fMainArray != null) {
            for (AccordModule aModule : fMainArray) {
                if (aModule.IsChecked())
                    fModulesToDownload.AddString(aModule.GetCode());
            }
        }
        if (fModulesToDownload.NumStrings() > 0)
            DownloadSelectedModules();
    }

    static class UpdateArrayFromDocTask extends AsyncTask<Void, Void, Void> {
        final TProtoEasyInstallUpdatesFragment fFragment;

        UpdateArrayFromDocTask(TProtoEasyInstallUpdatesFragment theFragment) {
            fFragment = theFragment;
        }

        @Override
        protected Void doInBackground(Void... params) {
            fFragment.UpdateMainArrayFromDoc();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (isCancelled() || !fFragment.isAdded())
                return;
            EasyInstallUpdatesActivity theActivity = (fFragment.getActivity() instanceof EasyInstallUpdatesActivity) ? (EasyInstallUpdatesActivity) fFragment.getActivity() : null;
            fFragment.UpdateSearchResults((theActivity != null) ? theActivity.fSavedSearch : "");
            if (theActivity != null)
                theActivity.SetLockedUI(false);
        }
    }
}

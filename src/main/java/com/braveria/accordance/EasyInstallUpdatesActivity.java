/*
 * Hosts one install fragment in a container built in code. It keeps the UI state around that
 * fragment: the search text and scroll position, saved with the instance state, plus a lock flag
 * and a ticked-rows flag that together decide which menu items are enabled. Download and Refresh
 * lock the UI before handing the work to the fragment or its document, and the lock stays until
 * SetLockedUI(false) is called. The progress methods share one ProgressDialog: ShowProgress
 * creates it, the setters update it only while it exists, and DismissProgress drops it.
 */
package com.braveria.accordance;

import RemObjects.Elements.System.VarParameter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;

/**
 * Host of the Easy Install and the Updates screens; the intent extra kInitialScreen
 * ("easy_install_initial_screen") picks the screen: 1 Easy Install, 2 Updates. The action bar
 * holds the search (kept in fSavedSearch), Download (enabled while rows are ticked) and Refresh.
 * While a list is read or modules are downloaded and installed the screen is locked
 * (SetLockedUI) and a progress window shows what the document reports.
 */
public class EasyInstallUpdatesActivity extends BaseActivity {
    /**
     * Survives re-creation through the saved state, and holds a query typed before the fragment's
     * list is ready.
     */
    public String fSavedSearch = "";
    /**
     * Saved and restored with the instance state, so it survives re-creation.
     */
    public int fSavedScrollPosition = 0;
    public int fInitialScreen;
    /**
     * Checked both when menu items are enabled and in onOptionsItemSelected, so Download or
     * Refresh chosen while locked does nothing.
     */
    boolean fIsLocked;
    boolean fAnyItemsSelected;
    ProgressDialog fProgressDialog;
    MenuItem fDownloadItem;
    MenuItem fRefreshItem;
    MenuItem fSearchItem;
    /**
     * Set at runtime by View.generateViewId. GetFragment finds the fragment by this ID.
     */
    int fContainerID;

    /**
     * Item IDs given to menu.add and matched in onOptionsItemSelected.
     */
    static final int kMenuSearch = 1;
    static final int kMenuDownload = 2;
    static final int kMenuRefresh = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra opens Easy Install.
        fInitialScreen = getIntent().getIntExtra(__Global.kInitialScreen, __Global.kEasyInstallView);
        if (savedInstanceState != null) {
            fSavedSearch = savedInstanceState.getString("fSavedSearch", "");
            fSavedScrollPosition = savedInstanceState.getInt("fSavedScrollPosition", 0);
        }
        setTitle((fInitialScreen == __Global.kUpdatesView) ? "Updates" : "Easy Install");

        FrameLayout theContainer = new FrameLayout(this);
        fContainerID = View.generateViewId();
        theContainer.setId(fContainerID);
        setContentView(theContainer);

        // The fragment is added only on first creation. After re-creation the fragment manager
        // restores the existing one, and adding here as well would stack a second fragment.
        if (savedInstanceState == null) {
            TProtoEasyInstallUpdatesFragment theFragment;
            if (fInitialScreen == __Global.kUpdatesView)
                theFragment = TModuleUpdatesFragment.newInstance();
            else
                theFragment = TEasyInstallFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(fContainerID, theFragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fSavedSearch", fSavedSearch);
        outState.putInt("fSavedScrollPosition", fSavedScrollPosition);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes, so its window is not left behind.
        DismissProgress();
        super.onDestroy();
    }

    public TProtoEasyInstallUpdatesFragment GetFragment() {
        // Returns null when the container holds no fragment or one of another type.
        return (getSupportFragmentManager().findFragmentById(fContainerID) instanceof TProtoEasyInstallUpdatesFragment) ? (TProtoEasyInstallUpdatesFragment) getSupportFragmentManager().findFragmentById(fContainerID) : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        fSearchItem = menu.add(Menu.NONE, kMenuSearch, Menu.NONE, "Search");
        // With collapse-action-view the search shrinks to its icon when it is not in use.
        fSearchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        SearchView theSearchView = new SearchView(this);
        theSearchView.setQueryHint("Search");
        fSearchItem.setActionView(theSearchView);
        // The search is expanded before the saved query is set, and the text listener is attached
        // only afterwards, so restoring the query starts no search.
        if (!fSavedSearch.isEmpty()) {
            fSearchItem.expandActionView();
            theSearchView.setQuery(fSavedSearch, false);
        }
        theSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return OnSearchChanged(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return OnSearchChanged(newText);
            }
        });

        // The same item reads "Update" on the Updates screen.
        fDownloadItem = menu.add(Menu.NONE, kMenuDownload, Menu.NONE, (fInitialScreen == __Global.kUpdatesView) ? "Update" : "Download");
        fDownloadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        fRefreshItem = menu.add(Menu.NONE, kMenuRefresh, Menu.NONE, "Refresh");
        fRefreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        // The menu can be built after SetLockedUI or UpdateMenuButtons has already run, so the
        // stored flags are applied to the new items here.
        UpdateMenuEnabling();
        return true;
    }

    /**
     * While the fragment or its main array is missing, the query is only stored in fSavedSearch.
     * Otherwise the fragment filters at once. A null query is treated as "".
     */
    boolean OnSearchChanged(String theSearch) {
        TProtoEasyInstallUpdatesFragment theFragment = GetFragment();
        String aSearch = (theSearch != null) ? theSearch : "";
        if ((theFragment != null) && (theFragment.fMainArray != null))
            theFragment.UpdateSearchResults(aSearch);
        else
            fSavedSearch = aSearch;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        TProtoEasyInstallUpdatesFragment theFragment = GetFragment();
        switch (item.getItemId()) {
            case kMenuDownload:
                // The lock and the ticked rows are checked again here instead of trusting the
                // item's enabled state.
                if ((theFragment != null) && !fIsLocked && theFragment.AreAnyItemsSelected()) {
                    SetLockedUI(true);
                    theFragment.DownloadSelected();
                }
                return true;
            case kMenuRefresh:
                // Refresh runs only when the fragment has a document to refresh.
                if ((theFragment != null) && !fIsLocked && (theFragment.GetDoc() != null)) {
                    SetLockedUI(true);
                    theFragment.GetDoc().Refresh();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each item may still be null before onCreateOptionsMenu has run.
     */
    void UpdateMenuEnabling() {
        if (fDownloadItem != null)
            fDownloadItem.setEnabled(fAnyItemsSelected && !fIsLocked);
        if (fRefreshItem != null)
            fRefreshItem.setEnabled(!fIsLocked);
        if (fSearchItem != null)
            fSearchItem.setEnabled(!fIsLocked);
    }

    /**
     * Download is offered only while rows are ticked (anyItemsSelected is a Boolean).
     */
    public void UpdateMenuButtons(Object anyItemsSelected) {
        // Anything other than a Boolean, null included, counts as false.
        fAnyItemsSelected = (anyItemsSelected instanceof Boolean) && (Boolean) anyItemsSelected;
        UpdateMenuEnabling();
    }

    /**
     * Locks the list and the menu while the document works, and unlocks them after.
     */
    public void SetLockedUI(boolean isLocked) {
        fIsLocked = isLocked;
        TProtoEasyInstallUpdatesFragment theFragment = GetFragment();
        // If the list view does not exist yet, only the menu is locked. A locked list is dimmed to
        // half opacity.
        if ((theFragment != null) && (theFragment.fRecyclerView != null)) {
            theFragment.fRecyclerView.setEnabled(!isLocked);
            theFragment.fRecyclerView.setAlpha(isLocked ? 0.5f : 1.0f);
        }
        UpdateMenuEnabling();
    }

    public void ShowProgress(String theTitle, int current, int max) {
        // No window is opened for an activity that is finishing.
        if (isFinishing())
            return;
        if (fProgressDialog == null) {
            fProgressDialog = new ProgressDialog(this);
            fProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Not cancelable, so Back cannot close the progress window while work runs.
            fProgressDialog.setCancelable(false);
        }
        fProgressDialog.setTitle(theTitle);
        // Clears the message left by an earlier step.
        fProgressDialog.setMessage("");
        // A max of 0 or less becomes 100. For example, ShowProgress(t, 30, 0) shows 30 of 100.
        fProgressDialog.setMax((max > 0) ? max : 100);
        fProgressDialog.setProgress(current);
        if (!fProgressDialog.isShowing())
            fProgressDialog.show();
    }

    public void SetProgressText(String theText, String theAltText) {
        // Before ShowProgress has made the dialog, text updates are silently skipped.
        if (fProgressDialog == null)
            return;
        String theMessage = (theText != null) ? theText : "";
        if ((theAltText != null) && !theAltText.isEmpty())
            theMessage = theMessage.isEmpty() ? theAltText : theMessage + System.lineSeparator() + theAltText;
        fProgressDialog.setMessage(theMessage);
    }

    public void SetProgressValue(int current, int max) {
        if (fProgressDialog == null)
            return;
        // A max of 0 or less keeps the previous maximum.
        if (max > 0)
            fProgressDialog.setMax(max);
        fProgressDialog.setProgress(current);
    }

    public void DismissProgress() {
        if (fProgressDialog != null) {
            if (fProgressDialog.isShowing())
                fProgressDialog.dismiss();
            // Cleared so the next ShowProgress builds a fresh dialog.
            fProgressDialog = null;
        }
    }

    /**
     * The store needs a login: the account dialog opens, and once it closes with a login the list
     * is read again.
     */
    public void ShowLogin() {
        // The tag check keeps a second account dialog from being stacked when a login is asked for
        // twice.
        if (isFinishing() || (getSupportFragmentManager().findFragmentByTag("easy_install_account_dialog") != null))
            return;
        AccountDialog theDialog = AccountDialog.newInstance(() -> {
            String aUser = null;
            String aPass = null;
            // Both holders start as null, and only the flag returned by GetLoginInfoOK is used
            // here.
            VarParameter<String> userParam = new VarParameter<>(aUser);
            VarParameter<String> passParam = new VarParameter<>(aPass);
            TProtoEasyInstallUpdatesFragment theFragment = GetFragment();
            // The fragment is looked up again when the dialog closes, and Refresh runs only if
            // login info is OK and a fragment with a document still exists.
            if (obreDex.__Global.GetLoginInfoOK(userParam, passParam) && (theFragment != null) && (theFragment.GetDoc() != null))
                theFragment.GetDoc().Refresh();
        });
        theDialog.show(getSupportFragmentManager(), "easy_install_account_dialog");
    }
}

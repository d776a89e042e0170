package com.braveria.accordance;

import DalveNix.ActiveHighlightButton;
import DalveNix.DualButton;
import DalveNix.HighlightChooserCallback;
import DalveNix.SearchBox;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import java.util.Collections;

import lanroRo.__Extensions;
import p205Version.TVersion;

import jalviVik.HelpWdListInfo;
import jalviVik.THelpsVersion;

import galveFen.SettingsManager;

/**
 * Main activity for the search bar: it switches search mode on and off, picks the module and tool
 * word group, and lists commands and grammatical tags to insert into the search box.
 */
public class AccordActivity extends BaseActivity
        implements View.OnSystemUiVisibilityChangeListener
 , ActivityCompat.OnRequestPermissionsResultCallback, HighlightChooserCallback {

    public ConstraintLayout fFirstPaneBar;
    public View fRootView;

    public ActiveHighlightButton fActiveHighlightingBtn;

    public ImageView fMenuBtn;
    public ImageView fViewSettingsBtn;

    public RelativeLayout fSearchBar;
    public TextView fSearchModuleBtn;
    public TextView fCancelSearchBtn;
    public SearchBox fSearchBox;
    public ImageView fSearchHistoryBtn;
    public TextView fSearchToolContentBtn;
    public TextView fSearchTagsBtn;

    public View fSearchOverlay;

    public DualButton fSearchWordsVersesToggle;

    /**
     * A non-empty value switches the activity into reading mode when a search completes.
     */
    public String fSearchString;

    /**
     * A null or empty value means no module was picked for search.
     */
    public String fSearchInDoc;

    public int fContentType1;

    /**
     * 1-based index into the current tool's word groups.
     */
    public int fToolSearchWdGroupIndex;

    public boolean fIsReadingMode;

    /**
     * Rebuilds the search bar for the current content type and module. The dialog callbacks call
     * it again after changing fSearchInDoc or fToolSearchWdGroupIndex.
     */
    public void SetupSearchBars() {
        boolean userCancelled = false;

        // A null or empty fSearchInDoc means no module was picked for search, so the document
        // shown in pane 0 is used.
        String docName = fSearchInDoc;
        if((docName == null) || docName.isEmpty())
            docName = GetDocNameInPane(0);

        // Any other fContentType1 value leaves the tag and toggle buttons as they were and only
        // retitles the module button.
        switch(fContentType1) {
            case 0: {
                TObject module = caldeLin.__Global.SelectModule((short) 1, docName, false, new VarParameter<Boolean>(userCancelled), false);
                TVersion vers = (module instanceof TVersion) ? (TVersion) module : null;
                // fHasTags is compared through Boolean.TRUE, so a null value counts as no tags.
                boolean contentHasTags = (vers != null) && Boolean.TRUE.equals(vers.fHasTags);
                if(contentHasTags == true) {
                    fSearchTagsBtn.setVisibility(View.VISIBLE);
                }
                else {
                    fSearchTagsBtn.setVisibility(View.GONE);
                }

                //Toggle between "words" and "refs" search methods
                fSearchToolContentBtn.setVisibility(View.GONE);
                fSearchWordsVersesToggle.setVisibility(View.VISIBLE);
                //Init based on search settings
                if(SettingsManager.GetInstance().GetSearchSettings().fIsReferenceSearch) {
                    // Toggle slot 1 is reference search and slot 0 is word search, matching
                    // fIsReferenceSearch.
                    fSearchWordsVersesToggle.SetSelected(1);
                }
                else {
                    fSearchWordsVersesToggle.SetSelected(0);
                }

                break;
            }
            case 1: {
                TObject module = caldeLin.__Global.SelectModule((short) 2, docName, false, new VarParameter<Boolean>(userCancelled), false);
                THelpsVersion helps = (module instanceof THelpsVersion) ? (THelpsVersion) module : null;
                fSearchTagsBtn.setVisibility(View.GONE);

                //Enable button for tool content search
                fSearchWordsVersesToggle.setVisibility(View.GONE);
                fSearchToolContentBtn.setVisibility(View.VISIBLE);
                //Fall back to the first word group when the index is out of range
                if((helps != null) && (helps.fWdGroups != null) && (fToolSearchWdGroupIndex > helps.fWdGroups.size())) {
                    fToolSearchWdGroupIndex = 1;
                }
                if(fToolSearchWdGroupIndex < 1)
                    fToolSearchWdGroupIndex = 1;
                byte[] groupName = null;
                if(helps != null) {
                    // Converts the 1-based group index to the 0-based list offset.
                    HelpWdListInfo info = helps.fWdGroups.get(fToolSearchWdGroupIndex - 1);
                    if(info != null)
                        groupName = info.wdGroupName;
                }
                // groupName stays null when no helps module was found.
                fSearchToolContentBtn.setText(zenroVio.__Global.SetStringFromMacRomanStrXX(groupName, 31));

                break;
            }
        }

        //Update title of module button
        fSearchModuleBtn.setText(docName);
    }

    /**
     * The two branches are mirror images. Entering search widens the box to six lines and hides
     * the pane bar, and leaving restores one line, the pane bar, and hides the keyboard.
     */
    public void ShowHideSearch(boolean isSearch) {
        if(isSearch == true) {
            fSearchBar.setVisibility(View.VISIBLE);
            //Hide menu and view settings buttons
            fMenuBtn.setVisibility(View.GONE);
            fViewSettingsBtn.setVisibility(View.GONE);
            //Hide multi-highlighting button
            fActiveHighlightingBtn.setVisibility(View.GONE);
            //Show cancel button
            fCancelSearchBtn.setVisibility(View.VISIBLE);
            //Show dimming layer over other panes
            fSearchOverlay.setVisibility(View.VISIBLE);
            //Hide bar of first pane
            fFirstPaneBar.setVisibility(View.GONE);

            //Enlarge text edit to accommodate multi-line paste results
            fSearchBox.setMaxLines(6);
            //Show search history button
            fSearchHistoryBtn.setVisibility(View.VISIBLE);
        }
        else {
            //Hide search history button
            fSearchHistoryBtn.setVisibility(View.GONE);
            //Restore max lines in text box
            fSearchBox.setMaxLines(1);
            //Hide search box
            fSearchBar.setVisibility(View.GONE);
            //Show menu button and options buttons
            fMenuBtn.setVisibility(View.VISIBLE);
            fViewSettingsBtn.setVisibility(View.VISIBLE);
            //Show multi-highlighting button
            fActiveHighlightingBtn.setVisibility(View.VISIBLE);
            //Hide cancel button
            fCancelSearchBtn.setVisibility(View.GONE);
            //Hide dimming layer over other panes
            fSearchOverlay.setVisibility(View.GONE);
            //Show bar of first pane
            fFirstPaneBar.setVisibility(View.VISIBLE);

            //Hide keyboard
            aldaLia.__Global.HideKeyboard(this, fSearchBox);
        }
    }

    public void ShowSearchModulesDialog() {
        class local {
            String[] shortTitles;
        }
        // Anonymous callbacks may only capture effectively final locals. The holder object lets
        // shortTitles be assigned after creation and still be read in the callback.
        local ctx = new local();

        //Get short titles to use as return values
        ctx.shortTitles = galveFen.__Global.GetTextOrToolNamesArray(fContentType1, -1, -1);
        //Get human-readable titles
        String[] items = galveFen.__Global.GetTextOrToolHumanReadableNamesArray(fContentType1, -1, -1);

        //Fall back to document in first pane
        String fileName = fSearchInDoc;
        if((fileName == null) || fileName.isEmpty())
            fileName = GetDocNameInPane(0);

        //Init offset of current module
        int selectedItemOffset = -1;
        // If no short title equals fileName, selectedItemOffset stays -1 and the dialog opens with
        // nothing preselected.
        for(int i = 0; i <= (ctx.shortTitles.length - 1); i++) {
            if(RemObjects.Elements.System.__Global.op_Equality(ctx.shortTitles[i], fileName)) {
                selectedItemOffset = i;
                break;
            }
        }

        boolean showAlphaIndex = true;

        //Modal list dialog to select module
        DalveNix.__Global.ShowListDialog(this, "Search in:", items, selectedItemOffset, showAlphaIndex, new HighlightChooserCallback() {
            public void HighlightChooserSelected(int itemOffset) {
                //Keep track of selected module
                String fileName = ctx.shortTitles[itemOffset];
                fSearchInDoc = fileName;

                //Update UI
                SetupSearchBars();
            }
        });
    }

    public void ShowSearchToolWdGroupsDialog() {
        class local {
            String[] items;
        }
        local ctx = new local();

        boolean userCancelled = false;
        String docName = fSearchInDoc;
        if((docName == null) || docName.isEmpty())
            docName = GetDocNameInPane(0);
        TObject module = caldeLin.__Global.SelectModule((short) 2, docName, false, new VarParameter<Boolean>(userCancelled), false);
        THelpsVersion helpsInfo = (module instanceof THelpsVersion) ? (THelpsVersion) module : null;
        //Init array of items for word group names
        ctx.items = new String[helpsInfo.fWdGroups.size()];
        //Populate each word group name
        for(int i = 0; i <= (helpsInfo.fWdGroups.size() - 1); i++) {
            //Append to item array
            ctx.items[i] = zenroVio.__Global.SetStringFromMacRomanStrXX(helpsInfo.fWdGroups.get(i).wdGroupName, 31);
        }

        //Show list dialog
        DalveNix.__Global.ShowListDialog(this, "Search:", ctx.items, fToolSearchWdGroupIndex - 1, true, new HighlightChooserCallback() {
            public void HighlightChooserSelected(int itemOffset) {
                //Keep track of word group offset
                fToolSearchWdGroupIndex = itemOffset + 1;

                //Update UI
                SetupSearchBars();
            }
        });
    }

    public void ShowSearchCommandsDialog() {
        class local {
            String[] commandTitles;
            java.util.ArrayList<Integer> commandValuesList;
        }
        local ctx = new local();

        //Map command titles to command values
        ctx.commandValuesList = new java.util.ArrayList<Integer>();
        java.util.ArrayList<String> commandTitlesList = new java.util.ArrayList<String>();
        // Builds 22 entries where command value i sits at index i - 1. Slot 8 holds a separator
        // title but still records value 8, so titles and values stay in step for the removal loop
        // below.
        for(int i = 1; i <= 22; i++) {
            //Insert separator
            if(i == 8) {
                commandTitlesList.add("\u2014 \u2014 \u2014 \u2014 \u2014 \u2014");
            }
            else {
                commandTitlesList.add(p001Global.__Global.gOpNames[i]);
            }
            //Add command value for current title
            ctx.commandValuesList.add(i);
        }

        //Get offset of module being searched
        String fileName = fSearchInDoc;
        int moduleType = 0;
        int unused = 0;
        int moduleOffset = 0;
        VarParameter<Integer> moduleOffsetParam = new VarParameter<Integer>(moduleOffset);
        galveFen.__Global.GetTextOrToolTypeAndOffset(fileName, new VarParameter<Integer>(moduleType), new VarParameter<Integer>(unused), moduleOffsetParam);
        // The module offset is read back from its wrapper after the call, as the local int itself
        // is unchanged.
        moduleOffset = moduleOffsetParam.Value;

        //Init module-type flags
        boolean isBibleText = false;
        boolean isBibleHelp = false;
        boolean isKeySearch = false;
        boolean isRefHelps = false;
        boolean isParallelPane = false;
        boolean searchAllVers = false;
        boolean isBibleCorpus = false;
        //Init module-flag values
        if(fContentType1 == 0) {
            isBibleText = true;
            // Only the upper bound is checked. When the offset is past the list, the key and
            // corpus flags stay false and more commands are filtered out.
            if(moduleOffset < p030Settings.__Global.gVersionInfo.size()) {
                isKeySearch = ((p030Settings.__Global.gVersionInfo.get(moduleOffset).fVFlags & 0x400) != 0);
                isBibleCorpus = (p030Settings.__Global.gVersionInfo.get(moduleOffset).fVCorpus == 0);
            }
        }
        else { //Tool content
            isBibleHelp = true;
            // When the offset is past the helps list, isRefHelps stays false.
            if(moduleOffset < p030Settings.__Global.gHelpsInfo.size())
                isRefHelps = (p030Settings.__Global.gHelpsInfo.get(moduleOffset).fVLang == 3);
        }

        //Filter unwanted command items from list
        java.util.ArrayList<Integer> itemsToRemoveList = new java.util.ArrayList<Integer>();
        if(isBibleText || isBibleHelp) {
            // The list is empty at this point and these six values are distinct, so no contains
            // checks are needed. Every later addition checks contains to keep the list free of
            // duplicates.
            itemsToRemoveList.add(13);
            itemsToRemoveList.add(18);
            itemsToRemoveList.add(20);
            itemsToRemoveList.add(21);
            itemsToRemoveList.add(22);
            itemsToRemoveList.add(16);
        }
        if(!(isBibleText || isBibleHelp || isParallelPane) && !searchAllVers) {
            if(!itemsToRemoveList.contains(1))
                itemsToRemoveList.add(1);
            if(!itemsToRemoveList.contains(2))
                itemsToRemoveList.add(2);
            if(!itemsToRemoveList.contains(3))
                itemsToRemoveList.add(3);
            if(!itemsToRemoveList.contains(4))
                itemsToRemoveList.add(4);
            if(!itemsToRemoveList.contains(9))
                itemsToRemoveList.add(9);
        }
        if(!(isBibleText || isBibleHelp) && !searchAllVers) {
            if(!itemsToRemoveList.contains(5))
                itemsToRemoveList.add(5);
            if(!itemsToRemoveList.contains(6))
                itemsToRemoveList.add(6);
            if(!itemsToRemoveList.contains(7))
                itemsToRemoveList.add(7);
            if(!itemsToRemoveList.contains(20))
                itemsToRemoveList.add(20);
        }
        if(!(isBibleText || isRefHelps) && !searchAllVers) {
            if(!itemsToRemoveList.contains(10))
                itemsToRemoveList.add(10);
        }
        //If not key version
        if(!isKeySearch && !searchAllVers) {
            if(!itemsToRemoveList.contains(17))
                itemsToRemoveList.add(17);
        }
        //If not tool content
        if(!isBibleHelp && !searchAllVers) {
            if(!itemsToRemoveList.contains(14))
                itemsToRemoveList.add(14);
        }
        //If not Bible text
        if(!isBibleText && !searchAllVers) {
            if(!itemsToRemoveList.contains(13))
                itemsToRemoveList.add(13);
            if(!itemsToRemoveList.contains(15))
                itemsToRemoveList.add(15);
        }
        if(!isBibleText && !searchAllVers) {
            if(!itemsToRemoveList.contains(11))
                itemsToRemoveList.add(11);
            if(!itemsToRemoveList.contains(12))
                itemsToRemoveList.add(12);
            if(!itemsToRemoveList.contains(16))
                itemsToRemoveList.add(16);
        }
        //If not Bible text of the Bible corpus
        if(!(isBibleCorpus && isBibleText) && !searchAllVers) {
            if(!itemsToRemoveList.contains(18))
                itemsToRemoveList.add(18);
        }
        if(!(isBibleText || isBibleHelp) && !searchAllVers) {
            if(!itemsToRemoveList.contains(19))
                itemsToRemoveList.add(19);
        }
        //Always removed
        if(!itemsToRemoveList.contains(9))
            itemsToRemoveList.add(9);
        if(!itemsToRemoveList.contains(14))
            itemsToRemoveList.add(14);
        if(!itemsToRemoveList.contains(12))
            itemsToRemoveList.add(12);
        if(!itemsToRemoveList.contains(10))
            itemsToRemoveList.add(10);
        if(!itemsToRemoveList.contains(11))
            itemsToRemoveList.add(11);

        //Handle remove items (always sort ascending since we decrement index in loop)
        Collections.sort(itemsToRemoveList);
        // The list is sorted ascending and holds no duplicates, so each earlier removal shifts
        // every later title down one place. Command value v sits at index v - 1 in the untouched
        // list, and after i removals it sits at v - 1 - i. For example, removing 9 and then 10
        // uses index 8 both times. A duplicate value would delete an extra, unrelated entry.
        for(int i = 0; i <= (itemsToRemoveList.size() - 1); i++) {
            //Remove command title that appears visually
            commandTitlesList.remove(((itemsToRemoveList.get(i) != null) ? ((itemsToRemoveList.get(i) - 1) - i) : 0));
            //Remove underlying command value
            ctx.commandValuesList.remove(((itemsToRemoveList.get(i) != null) ? ((itemsToRemoveList.get(i) - 1) - i) : 0));
        }

        //Remove separator
        for(int i = 0; i <= (commandTitlesList.size() - 1); i++) {
            Integer val = ctx.commandValuesList.get(i);
            if(((val != null) ? val : 0) == 8) {
                commandTitlesList.remove(i);
                ctx.commandValuesList.remove(i);
                break;
            }
        }

        //Init names array and populate dynamically
        ctx.commandTitles = new String[commandTitlesList.size()];
        if(commandTitlesList.size() > 0) {
            for(int i = 0; i <= (commandTitlesList.size() - 1); i++) {
                ctx.commandTitles[i] = new String(commandTitlesList.get(i));
            }
        }

        //Show list dialog to choose a command
        DalveNix.__Global.ShowListDialog(this, "Commands", ctx.commandTitles, -1, false, new HighlightChooserCallback() {
            public void HighlightChooserSelected(int itemOffset) {
                // Titles were filtered, so the dialog offset is mapped back to the operation value
                // through the parallel values list.
                int commandValue = ctx.commandValuesList.get(itemOffset);

                //Set command
                p001Global.__Global.SetOperation(commandValue);
            }
        });
    }

    public void ShowSearchTagsDialog() {
        class local {
            String[] tagTitles;
        }
        local ctx = new local();

        //Get type and offset of module being searched
        int moduleOffset = 0;
        int unused = 0;
        int moduleType = 0;
        String fileName = fSearchInDoc;
        VarParameter<Integer> moduleTypeParam = new VarParameter<Integer>(moduleType);
        VarParameter<Integer> moduleOffsetParam = new VarParameter<Integer>(moduleOffset);
        galveFen.__Global.GetTextOrToolTypeAndOffset(fileName, moduleTypeParam, new VarParameter<Integer>(unused), moduleOffsetParam);
        // VarParameter carries the out values, so the results are read back from the wrappers. The
        // plain locals are not updated by the call.
        moduleType = moduleTypeParam.Value;
        moduleOffset = moduleOffsetParam.Value;

        //Init array for names
        if(moduleType == 0) {
            //Version language 1 or 2: tag names from string resource 5000
            if((moduleOffset < p030Settings.__Global.gVersionInfo.size()) && (p030Settings.__Global.gVersionInfo.get(moduleOffset).fVLang == 1 || p030Settings.__Global.gVersionInfo.get(moduleOffset).fVLang == 2)) {
                // Only version languages 1 and 2 use this resource. Other types fall through to
                // the default tags array.
                short resID = 5000;
                short itemCount = 0;
                VarParameter<Short> itemCountParam = new VarParameter<Short>(itemCount);
                lanroRo.__Global.GetNumStringItems(resID, itemCountParam);
                itemCount = itemCountParam.Value;
                //Init list of names
                ctx.tagTitles = new String[itemCount];
                //Populate names
                for(int i = 1; i <= itemCount; i++) {
                    // Resource string items are numbered from 1, while the array is 0-based.
                    ctx.tagTitles[i - 1] = lanroRo.__Global.GetResourceString(resID, (short) i);
                }
            }
            else //Version language 3: tag names from string resource 6000
            {
                if((moduleOffset < p030Settings.__Global.gVersionInfo.size()) && (p030Settings.__Global.gVersionInfo.get(moduleOffset).fVLang == 3)) {
                    short resID = 6000;
                    short itemCount = 0;
                    VarParameter<Short> itemCountParam = new VarParameter<Short>(itemCount);
                    lanroRo.__Global.GetNumStringItems(resID, itemCountParam);
                    itemCount = itemCountParam.Value;
                    //Init list of names
                    ctx.tagTitles = new String[itemCount];
                    //Populate names
                    for(int i = 1; i <= itemCount; i++) {
                        ctx.tagTitles[i - 1] = lanroRo.__Global.GetResourceString(resID, (short) i);
                    }
                }
                else //Fall back to default list type
                {
                    //Get array from resource
                    ctx.tagTitles = getResources().getStringArray(R.array.tags_array);
                }
            }
        }
        else {
            //Get array from resource
            ctx.tagTitles = getResources().getStringArray(R.array.tags_array);
        }

        //Default to no selection
        int selectedItemOffset = -1;

        boolean showAlphaIndex = false;

        //Modal list dialog to select tag
        DalveNix.__Global.ShowListDialog(this, "Grammatical Tags", ctx.tagTitles, selectedItemOffset, showAlphaIndex, new HighlightChooserCallback() {
            public void HighlightChooserSelected(int tagIndex) {
                //Insert chosen tag at cursor position
                int cursorPos = Math.max(fSearchBox.getSelectionStart(), 0);
                fSearchBox.getText().insert(cursorPos, ctx.tagTitles[tagIndex]);
            }
        });
    }

    public void OnSearchComplete(int fromPane, boolean didSearchSucceed) {
        class local {
            int fromPane;

            TPaneContentPresenter searchPresenter;

            public void checkSearchTypeChange() {
                //Reflect the search type of the completed search
                if(SettingsManager.GetInstance().GetSearchSettings().fIsReferenceSearch) {
                    fSearchWordsVersesToggle.SetSelected(1);
                }
                else {
                    fSearchWordsVersesToggle.SetSelected(0);
                }
            }

            void handleFailedSearch() {
                //Return from search mode
                ShowHideSearch(false);
            }
        }
        local ctx = new local();

        ctx.fromPane = fromPane;
        //Presenter of the pane that requested the search
        ctx.searchPresenter = GetPresenterForPane(ctx.fromPane);

        // A successful search keeps the search bar open and syncs the words/verses toggle with the
        // stored settings. A failure leaves search mode.
        if(didSearchSucceed == true) {
            //Handle search succeeded
            ctx.checkSearchTypeChange();
        }
        else //Handle search failed
        {
            ctx.handleFailedSearch();
        }

        UpdatePaneSectionTitle(0);
        CheckArrowButtonVisibilities();
        //Queue after pane has been restored
        fRootView.post(new Runnable() {
            @Override
            public void run() {
                //Adjust UI to show/hide views based on current reader mode state
                AdjustViewsForCurrentReadingMode();

                //Hide keyboard
                aldaLia.__Global.HideKeyboard(AccordActivity.this, fSearchBox);
            }
        });

        //If search string is not empty
        if((fSearchString != null) && __Extensions.isNotEmpty(fSearchString)) {
            //Set reading mode flag
            fIsReadingMode = true;
            //Adjust UI to show/hide views based on current reader mode state
            AdjustViewsForCurrentReadingMode();
        }
    }

}

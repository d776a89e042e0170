package com.braveria.accordance;

import DalveNix.HighlightChooserCallback;
import DalveNix.SearchBox;

import AndroidLogger.AndroidLogger_2;

import RemObjects.Elements.System.VarParameter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import androidx.core.app.ActivityCompat;
import com.braveria.accordance.ui.TPaneContentPresenter;

import lanroRo.__Extensions;

import quadaTec.TMainDoc;

import galveFen.SettingsManager;
import galveFen.__Global;

    /**
     * Main reading activity with one or two panes. The f-prefixed fields are the restorable state:
     * onSaveInstanceState writes them and LoadDefaultValues reads them back.
     */
    public class AccordActivity extends BaseActivity
            implements View.OnSystemUiVisibilityChangeListener,
            ActivityCompat.OnRequestPermissionsResultCallback, HighlightChooserCallback{

        public String fDocName1;
        public String fDocName2;
        public String fHumanReadableDocName1;
        public String fHumanReadableDocName2;
        public String msDefaultToolDocName;
        public String msDefaultText2ndPaneDocName;

        public String fToolAltSearchString;
        public int fToolSearchWdGroupIndex;

        public int fContentType1; //0 = text, 1 = tool
        public int fContentType2; //0 = text, 1 = tool

        /**
         * Only 1 and more-than-1 are told apart. Any value above 1 takes the two-pane paths.
         */
        public short fNumPanes;
        public String fSearchString;
        public boolean fArePanesLocked;
        public boolean fIsReadingMode;
        /**
         * Scroll positions where 1 is the top of the document. 1 is also the default when nothing
         * was stored.
         */
        public int scrollIndexCanvas1;
        public int scrollIndexCanvas2;
        /**
         * Share of the screen given to pane one. 0 means unset and becomes 0.5 at the end of
         * LoadDefaultValues.
         */
        public float fFirstPaneScreenPercent;

        public SearchBox fSearchBox;

        /**
         * Writes pane state through SettingsManager's joint save under the same keys
         * LoadDefaultValues reads. Nothing is written unless pane 0 has a presenter and a
         * non-empty document name.
         */
        @Override
        public void onSaveInstanceState(Bundle outState) {
            AndroidLogger_2.Log(Log.VERBOSE, "accord-state", "AccordActivity.onSaveInstanceState");

            SettingsManager mySettingsManager = SettingsManager.GetInstance();

            // The backstack is saved only when a bundle is given. LoadDefaultValues loads it only
            // when a saved bundle comes back, so the two guards must stay paired.
            if (null != outState) {
                mySettingsManager.SaveBackstack();
            }

            TMainDoc doc = null;
            int topIndex = 0;
            if (GetPresenterForPane(0) != null && fDocName1 != null && Integer.valueOf(fDocName1.length()) > 0) {
                //Pane 1
                //Top Remember main doc
                mySettingsManager.SetJointSaveValue(outState, "LastNumPanes", fNumPanes);
                topIndex = GetPresenterForPane(0).GetTopIndex();
                // A top index of 0 is not stored, so a restore falls back to the default of 1.
                if (0 < topIndex) {
                    mySettingsManager.SetJointSaveValue(outState, "MainScrollOffset", topIndex);
                }
                mySettingsManager.SetJointSaveValue(outState, "MainDocName", fDocName1);
                mySettingsManager.SetJointSaveValue(outState, "LastSearchString", GetPresenterForPane(0).GetSearchString());
                // Booleans are stored as 1 or 0. Readers compare with != 0, so any nonzero value
                // reads as true.
                mySettingsManager.SetJointSaveValue(outState, "IsLinked", fArePanesLocked ? 1 : 0);
                mySettingsManager.SetJointSaveValue(outState, "IsReadingMode", fIsReadingMode ? 1 : 0);

                switch (fContentType1){
                    case 0: //text
                        doc = (TMainDoc)GetPresenterForPane(0).GetDoc();
                        // The text document name is remembered only when the pane actually holds
                        // text.
                        if(doc != null && doc.fThePane != null && doc.fThePane.fText != null) {
                            mySettingsManager.SetJointSaveValue(outState, "LastTextDocName", fDocName1);
                            if (0 < topIndex) {
                                mySettingsManager.SetJointSaveValue(outState, "LastTextScrollOffset", topIndex);
                            }
                        }
                        break;

                    case 1: //tool
                        mySettingsManager.SetJointSaveValue(outState, "LastToolDocName", fDocName1);
                        if (__Global.IsDocNameAReferenceTool(fDocName1)) {
                            mySettingsManager.SetJointSaveValue(outState, "LastReferenceToolDocName", fDocName1);
                        }
                        break;
                }
                // The alternate search characters and word group index are saved in single-pane
                // mode only.
                if (fNumPanes == 1) {
                    mySettingsManager.SetJointSaveValue(outState, "LastRefChars", fToolAltSearchString);
                    mySettingsManager.SetJointSaveValue(outState, "LastSearchIndex", fToolSearchWdGroupIndex);
                }//single pane

                //2nd pane
                if (fNumPanes > 1 && null != GetPresenterForPane(1)) {
                    mySettingsManager.SetJointSaveValue(outState, "SecondDocName", fDocName2);
                    mySettingsManager.SetJointSaveValue(outState, "SecondScrollOffset", GetPresenterForPane(1).GetTopIndex());
                    mySettingsManager.SetJointSaveValue(outState, "FirstPaneScreenPercent", fFirstPaneScreenPercent);

                    switch (fContentType2) {
                        case 0: //text
                            // In two-pane mode pane two's name replaces any LastToolDocName
                            // written for pane one above, whether pane two holds text or a tool.
                            mySettingsManager.SetJointSaveValue(outState, "LastToolDocName", fDocName2);
                            mySettingsManager.SetJointSaveValue(outState, "LastText2ndPaneDocName", fDocName2);
                            break;
                        case 1: //tool
                            mySettingsManager.SetJointSaveValue(outState, "LastToolDocName", fDocName2);
                            if (__Global.IsDocNameAReferenceTool(fDocName2)) {
                                mySettingsManager.SetJointSaveValue(outState, "LastReferenceToolDocName", fDocName2);
                            }
                            break;
                    }
                }//2nd pane exists
            }

            // super is skipped for a null bundle, the same guard as SaveBackstack.
            if (null != outState) {
                super.onSaveInstanceState(outState);
            }
        }

        /**
         * Any touch-down anywhere in the activity closes the active highlighting palette. The
         * event is still passed on, so the touch also reaches its target.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {

            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // hide the active highlighting palette if it is showing
                if (getHighlightInterface() != null
                        && getHighlightInterface().IsActiveHighlightingPaletteVisible()) {
                    getHighlightInterface().SetActiveHighlightingVisible(false);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        //first pane defaults
        public void SetBaseDefaultValues(){
            fSearchString = "";
            TPaneContentPresenter presenter = GetPresenterForPane(0);
            // Unlike the callers in LoadDefaultValues, this tolerates a missing presenter.
            if(null != presenter) {
                presenter.SetSearchString(fSearchString);
            }
            fIsReadingMode = false;
            msDefaultToolDocName = __Global.GetFirstReferenceToolDocName();
        }

        /**
         * Rebuilds pane state from the first source that applies, in this order: library launch,
         * instant details, preferences launch, backstack, saved bundle, stored preferences.
         * Afterwards document names are checked for existence and content types are resolved.
         */
        public void LoadDefaultValues(Bundle savedInstanceState){
            String lastLibraryDocSelected = null;
            String lastInstantDetailsSelected = null;
            String lastPreferencesSelected = null;
            String oldDocName1;

            Intent myIntent = getIntent();
            lastLibraryDocSelected = myIntent.getStringExtra("Startup_From_Library_Flag");
            lastInstantDetailsSelected = myIntent.getStringExtra("Startup_From_Instant_Details");
            lastPreferencesSelected = myIntent.getStringExtra("Startup_From_Preferences_Flag");

            //remove non-persisted variables from intent
            myIntent.removeExtra("Startup_From_Library_Flag");
            // The startup extras are removed once read, so a later call on the same intent falls
            // through to the other sources. The library scroll index extra is not removed.
            myIntent.removeExtra("Startup_From_Instant_Details");
            myIntent.removeExtra("Startup_From_Preferences_Flag");

            //defaults and then overwrite from saved key,value pairs
            oldDocName1 = fDocName1;
            // oldDocName1 is taken before any branch overwrites fDocName1; it decides later
            // whether pane 0 must load a new document. Every branch below may overwrite this
            // one-pane default.
            fNumPanes = 1;

            SettingsManager mySettingsManager = SettingsManager.GetInstance();

            //Backstack Persistence
            if (savedInstanceState != null) {
                mySettingsManager.LoadBackstack();
            }

            if (lastLibraryDocSelected != null && lastLibraryDocSelected.length() > 0) {
                AndroidLogger_2.Log(Log.VERBOSE, "accord-defaults", "Library");
                fNumPanes = 1;
                fDocName1 = lastLibraryDocSelected;
                // SetBaseDefaultValues then clears the search string and reading mode, so a
                // library launch opens with no search.
                fToolSearchWdGroupIndex = 1;
                SetBaseDefaultValues();
                if(myIntent.hasExtra("Startup_From_Library_Scroll_Index")) {
                    int scrollToThisBookmark = myIntent.getIntExtra("Startup_From_Library_Scroll_Index", 0);
                    GetPresenterForPane(0).SetScrollIndexFromBookmark(scrollToThisBookmark);
                }
            } else if (lastInstantDetailsSelected != null && lastInstantDetailsSelected.length() > 0) {
                AndroidLogger_2.Log(Log.VERBOSE, "accord-defaults", "Instant Details");
                // Expects five tab-separated fields: document name, search string, alternate
                // search string, word group index and scroll index. For example "X\tY\tZ\t2\t40"
                // gives group 2 and scroll 40. String.split drops trailing empty fields, so fewer
                // than five fields throws ArrayIndexOutOfBoundsException, and non-numeric last
                // fields throw NumberFormatException.
                String[] instantInfo = lastInstantDetailsSelected.split("\t");

                fNumPanes = 1;
                fDocName1 = new String(instantInfo[0]);
                fSearchString = new String(instantInfo[1]);
                // A whitespace-only search is treated as no search.
                if (fSearchString.trim().isEmpty()) {
                    fSearchString = "";
                }
                fToolAltSearchString = new String(instantInfo[2]);
                fToolSearchWdGroupIndex = Integer.parseInt(instantInfo[3]);
                GetPresenterForPane(0).SetSearchString(fSearchString);
                GetPresenterForPane(0).SetScrollIndex(Integer.parseInt(instantInfo[4]));
                fIsReadingMode = true;
                msDefaultToolDocName = mySettingsManager.GetPreference("LastToolDocName", __Global.GetFirstReferenceToolDocName());

            } else if (lastPreferencesSelected != null && lastPreferencesSelected.length() > 0) {

                AndroidLogger_2.Log(Log.VERBOSE, "accord-defaults", "STARTUP_FROM_PREFERENCES");
                //restore last-used parameters
                fNumPanes = (short) mySettingsManager.GetPreference("LastNumPanes", 1);
                fDocName1 = mySettingsManager.GetPreference("MainDocName", __Global.GetFirstTextDocName());
                fSearchString = mySettingsManager.GetPreference("LastSearchString", "");
                fIsReadingMode = mySettingsManager.GetPreference("IsReadingMode", 0) != 0;
                msDefaultToolDocName = mySettingsManager.GetPreference("LastToolDocName", __Global.GetFirstReferenceToolDocName());
                GetPresenterForPane(0).SetScrollIndex(mySettingsManager.GetPreference("MainScrollOffset", 1));
                // Read back from the presenter after setting it, rather than taken from the stored
                // value.
                scrollIndexCanvas1 = GetPresenterForPane(0).GetScrollIndex();
                // Panes count as linked when no value was stored.
                fArePanesLocked = mySettingsManager.GetPreference("IsLinked", 1) != 0;

                if (fNumPanes == 1) {
                    fToolAltSearchString = mySettingsManager.GetPreference("LastRefChars", "");
                    fToolSearchWdGroupIndex = mySettingsManager.GetPreference("LastSearchIndex", 0);
                    GetPresenterForPane(0).SetSearchString(fSearchString);
                } else {
                    fDocName2 = mySettingsManager.GetPreference("SecondDocName", fDocName1);
                    Float firstPanePercent = mySettingsManager.GetPreference("FirstPaneScreenPercent", (Float) null);
                    // An absent percentage becomes 0 here and 0.5 at the end of the method.
                    fFirstPaneScreenPercent = firstPanePercent != null ? firstPanePercent.floatValue() : 0.0f;
                    scrollIndexCanvas2 = mySettingsManager.GetPreference("SecondScrollOffset", 1);
                    AdjustIfToolToText();
                    msDefaultText2ndPaneDocName = mySettingsManager.GetPreference("LastText2ndPaneDocName", fDocName1);
                }
            } else if (mySettingsManager.mbCheckBackstack && mySettingsManager.HasIntentInBackstack()){
                AndroidLogger_2.Log(Log.VERBOSE, "accord-defaults", "Backstack");

                    /*
                    @backstack - same as preferences but load from stack in SettingsManager.
                     */
                boolean ignoreBoolean = false;
                Boolean ignoreValBoolean = false;
                String ignoreString = null;
                int intScrollPosition = 0;

                // Each holder starts with the current field value and is passed by position, so
                // the argument order must match PopIntentBackstack's parameter order.
                VarParameter<Short> numPanes = new VarParameter<Short>((short) fNumPanes );
                VarParameter<String>  mainDocname = new VarParameter<String>(fDocName1);
                VarParameter<String>  twoPCdocname = new VarParameter<String>(fDocName2);
                VarParameter<String>  searchString = new VarParameter<String>(fSearchString);
                VarParameter<String>  toolAltSearchString = new VarParameter<String>(fToolAltSearchString);
                VarParameter<String>  lastToolDocName = new VarParameter<String>(msDefaultToolDocName);
                VarParameter<String>  txtTwoPDocname = new VarParameter<String>(msDefaultText2ndPaneDocName);
                VarParameter<String>  ignoredStringHolder = new VarParameter<String>(ignoreString);
                VarParameter<Integer> scrollIndex = new VarParameter<Integer>(scrollIndexCanvas1);
                VarParameter<Integer> twoPCscrollIndex = new VarParameter<Integer>(intScrollPosition);
                VarParameter<Integer> searchIndex = new VarParameter<Integer>(fToolSearchWdGroupIndex);
                VarParameter<Float> paneScreenPercent = new VarParameter<Float>(fFirstPaneScreenPercent);
                VarParameter<Boolean> readingMode = new VarParameter<Boolean>(fIsReadingMode);
                VarParameter<Boolean> ignoredValHolder = new VarParameter<Boolean>(ignoreValBoolean);
                VarParameter<Boolean> ignoredBooleanHolder = new VarParameter<Boolean>(ignoreBoolean);
                VarParameter<Boolean> linked = new VarParameter<Boolean>(fArePanesLocked);
                mySettingsManager.PopIntentBackstack(numPanes, mainDocname, twoPCdocname, searchString, toolAltSearchString, lastToolDocName, txtTwoPDocname, ignoredStringHolder, scrollIndex, twoPCscrollIndex, searchIndex, paneScreenPercent, readingMode, ignoredValHolder, ignoredBooleanHolder, linked);
                // The popped values are unboxed, so a null in any numeric or boolean holder throws
                // here.
                fNumPanes = numPanes.Value.shortValue();
                fDocName1 = mainDocname.Value;
                fDocName2 = twoPCdocname.Value;
                fSearchString = searchString.Value;
                fToolAltSearchString = toolAltSearchString.Value;
                msDefaultToolDocName = lastToolDocName.Value;
                msDefaultText2ndPaneDocName = txtTwoPDocname.Value;
                String ignoredString = ignoredStringHolder.Value;
                scrollIndexCanvas1 = scrollIndex.Value;
                int scrollIndexCanvas2 = twoPCscrollIndex.Value;
                fToolSearchWdGroupIndex = searchIndex.Value;
                fFirstPaneScreenPercent = paneScreenPercent.Value;
                fIsReadingMode = readingMode.Value;
                boolean ignoredVal = ignoredValHolder.Value;
                boolean ignoredBoolean = ignoredBooleanHolder.Value;
                fArePanesLocked = linked.Value;


                GetPresenterForPane(0).SetScrollIndex(scrollIndexCanvas1);
                GetPresenterForPane(0).SetSearchString(fSearchString);
                if (fNumPanes > 1){
                    GetPresenterForPane(1).SetScrollIndex(scrollIndexCanvas2);
                }
                // Only this source also puts the search string into the search box.
                fSearchBox.setText(fSearchString);

            } else if (null != savedInstanceState) {
                AndroidLogger_2.Log(Log.VERBOSE, "accord-defaults", "savedInstanceState");
                // Restore state from the previous saved instance
                fNumPanes = (short) savedInstanceState.getInt("LastNumPanes", 1);
                fDocName1 = savedInstanceState.getString("MainDocName", __Global.GetFirstTextDocName());
                fSearchString = savedInstanceState.getString("LastSearchString", "");
                fIsReadingMode = savedInstanceState.getInt("IsReadingMode", 0) != 0;
                msDefaultToolDocName = savedInstanceState.getString("LastToolDocName", __Global.GetFirstReferenceToolDocName());
                scrollIndexCanvas1 = savedInstanceState.getInt("MainScrollOffset", 1);
                GetPresenterForPane(0).SetScrollIndex(scrollIndexCanvas1);
                fArePanesLocked = savedInstanceState.getInt("IsLinked", 1) != 0;
                if (fNumPanes == 1) {
                    fToolSearchWdGroupIndex = mySettingsManager.GetPreference("LastSearchIndex", 0);
                    GetPresenterForPane(0).SetSearchString(fSearchString);
                } else {
                    fDocName2 = savedInstanceState.getString("SecondDocName", fDocName1);
                    fFirstPaneScreenPercent = savedInstanceState.getFloat("FirstPaneScreenPercent", 0.0f);
                    scrollIndexCanvas2 = savedInstanceState.getInt("SecondScrollOffset", 1);
                    AdjustIfToolToText();
                    msDefaultText2ndPaneDocName = savedInstanceState.getString("LastText2ndPaneDocName", fDocName1);
                }
            } else
            {
                AndroidLogger_2.Log(Log.VERBOSE, "accord-defaults", "Preferences");
                //restore last-used parameters
                fNumPanes = (short) mySettingsManager.GetPreference("LastNumPanes", 1);
                fDocName1 = mySettingsManager.GetPreference("MainDocName", __Global.GetFirstTextDocName());
                fSearchString = mySettingsManager.GetPreference("LastSearchString", "");
                fIsReadingMode = mySettingsManager.GetPreference("IsReadingMode", 0) != 0;
                msDefaultToolDocName = mySettingsManager.GetPreference("LastToolDocName", __Global.GetFirstReferenceToolDocName());
                scrollIndexCanvas1 = mySettingsManager.GetPreference("MainScrollOffset", 1);
                GetPresenterForPane(0).SetScrollIndex(scrollIndexCanvas1);
                fArePanesLocked = mySettingsManager.GetPreference("IsLinked", 1) != 0;

                if (fNumPanes == 1) {
                    fToolSearchWdGroupIndex = mySettingsManager.GetPreference("LastSearchIndex", 0);
                    GetPresenterForPane(0).SetSearchString(fSearchString);
                } else {
                    fDocName2 = mySettingsManager.GetPreference("SecondDocName", fDocName1);
                    Float firstPanePercent = mySettingsManager.GetPreference("FirstPaneScreenPercent", (Float) null);
                    fFirstPaneScreenPercent = firstPanePercent != null ? firstPanePercent.floatValue() : 0.0f;
                    scrollIndexCanvas2 = mySettingsManager.GetPreference("SecondScrollOffset", 1);
                    AdjustIfToolToText();
                    msDefaultText2ndPaneDocName = mySettingsManager.GetPreference("LastText2ndPaneDocName", fDocName1);
                }
            }

            // In single-pane mode a tool name is kept as it is. Anything else goes through
            // EnsureTextExists, which may replace fDocName1.
            if (fNumPanes == 1) {
                //check doc existence
                if(!__Global.ToolExists(fDocName1, false)){
                    VarParameter<String> checkDocName = new VarParameter<String>(fDocName1);
                    boolean isDefaultDocName = __Global.EnsureTextExists(checkDocName);
                    fDocName1 = checkDocName.Value;
                    // When EnsureTextExists returns false, the scroll position goes back to 1.
                    if (!isDefaultDocName){
                        //go back to top
                        GetPresenterForPane(0).SetScrollIndex(1);
                    }
                }

                // Pane 0 is reloaded only when the name changed, ignoring case. On a first load
                // oldDocName1 is null, so no SetDoc happens here.
                if (oldDocName1 != null && !oldDocName1.equalsIgnoreCase(fDocName1)) {
                    GetPresenterForPane(0).SetDoc(fDocName1);
                }
            } else {
                //check main doc existence
                VarParameter<String> checkDocName = new VarParameter<String>(fDocName1);
                // In two-pane mode the main document always goes through EnsureTextExists, with no
                // tool check first.
                boolean isDefaultDocName = __Global.EnsureTextExists(checkDocName);
                fDocName1 = checkDocName.Value;
                if (!isDefaultDocName){
                    //go back to top
                    scrollIndexCanvas1 = 1;
                }

                //check 2p retained tool or text doc existence
                if(!__Global.ToolExists(fDocName2, true)){
                    VarParameter<String> check2pDocName = new VarParameter<String>(fDocName2);
                    boolean wasDefaultDocName = __Global.EnsureTextExists(check2pDocName);
                    fDocName2 = check2pDocName.Value;
                    if (!wasDefaultDocName){
                        //go back to top
                        scrollIndexCanvas2 = 1;
                    }
                }
            }

            // The same holders serve both panes, so pane two's lookup overwrites pane one's
            // values.
            VarParameter<Integer>  contentTypeHolder = new VarParameter<Integer>(0);
            VarParameter<Integer>  helpsTypeHolder = new VarParameter<Integer>(0);
            VarParameter<Integer>  openHelpsTabHelpsAndTutorsHolder = new VarParameter<Integer>(0);
            int contentType1 = 0;
            int contentType2 = 0;

            boolean getTextSuccess = __Global.GetTextOrToolTypeAndOffset(fDocName1, contentTypeHolder, helpsTypeHolder,  openHelpsTabHelpsAndTutorsHolder);
            contentType1 = contentTypeHolder.Value;
            int helpsType1 = helpsTypeHolder.Value;
            int openHelpsTabHelpsAndTutorsHint1 = openHelpsTabHelpsAndTutorsHolder.Value;

            // On failure the content type keeps its previous value.
            if (getTextSuccess) {
                fContentType1 = contentType1;
            }

            if (fNumPanes > 1) {
                getTextSuccess = __Global.GetTextOrToolTypeAndOffset(fDocName2, contentTypeHolder, helpsTypeHolder,  openHelpsTabHelpsAndTutorsHolder);
                contentType2 = contentTypeHolder.Value;
                int helpsType2 = helpsTypeHolder.Value;
                int openHelpsTabHelpsAndTutorsHint2 = openHelpsTabHelpsAndTutorsHolder.Value;
                if (getTextSuccess) {
                    fContentType2 = contentType2;
                }
            }

            fHumanReadableDocName1 = GetHumanModuleTitle(fDocName1);
            // With no second document the previous human-readable name is left unchanged.
            if (fDocName2 != null && __Extensions.isNotEmpty(fDocName2)) {
                fHumanReadableDocName2 = GetHumanModuleTitle(fDocName2);
            }

            // fall back to an even split when no pane percentage was restored
            if (fNumPanes > 1 && fFirstPaneScreenPercent == 0) {
                fFirstPaneScreenPercent = 0.5f;
            }
        }

    }

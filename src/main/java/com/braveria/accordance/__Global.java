/*
 * Gathers app-wide constants (storage-transfer intent actions and extras, settings screen codes,
 * startup flags, saved-state keys) with static helpers that the activities call.
 * AsyncGetExpandedDetails fills an AsyncDetailsLocals holder, runs the tool lookup on the disk I/O
 * thread, then posts a second runnable to the main thread that updates the parse manager's flags
 * and the Instant Details view. CheckLeaveReview and LeaveStoreReview share review preferences in
 * SettingsManager: the first gates a prompt on dates, versions and run counts, and the second
 * marks the review as left and opens a store page. The remaining helpers convert between 16-bit
 * and 8-bit colour channels, clamp text scrolling, walk help articles and set up views.
 */
package com.braveria.accordance;

import com.braveria.accordance.AlertHandler;

import AppContext.AppContext;

import EasyInstallUpdatesDoc.TEasyInstallDoc;
import EasyInstallUpdatesDoc.TUpdateDoc;

import RemObjects.Elements.System.UnsignedShort;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Calendar;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTRect;
import zenroVio.RGBColor;

import lanroRo.IAlertDialogCallback;
import lanroRo.TDictionary;

import torreVo.TDocument;

import p100Text.TLinePosRec;
import p100Text.TText;

import ixmeMex.TSingleVerse;

import jalviVik.THelpsVersion;

import elleNo.TProtoPane;
import elleNo.TTagParseManager;

import galveFen.SettingsManager;

import com.google.android.material.textfield.TextInputLayout;

public class __Global {
    /**
     * Storage-location states are declared out of numeric order, so compare them by value: 0
     * internal only, 1 removable available, 2 previous transfer corrupt, 3 data in both.
     */
    public static final int REMOVABLE_AVAILABLE = 1;
    public static final int DATA_IN_BOTH_LOCATIONS = 3;
    public static final int PREVIOUS_TRANSFER_CORRUPT = 2;
    public static final int INTERNAL_ONLY = 0;

    public static final String kSdTransferCommandStart = "com.braveria.accordance.sdtransfer.action.START";
    public static final String kSdTransferCommandCancel = "com.braveria.accordance.sdtransfer.action.CANCEL";

    public static final String kSdCorruptionCleanupMsgBegin = "com.braveria.accordance.sdtransfer.msg.BEGIN_CORRUPTION_CLEANUP";
    
    public static final String kSdTransferCommandStartCleanupCorruptFiles = "com.braveria.accordance.sdtransfer.action.START_CLEANUP_CORRUPT_FILES";

    /**
     * Task codes run from 0 to 3 across transfers and cleanups, so no transfer code equals a
     * cleanup code and one task-type value can carry either.
     */
    public static final int kTransferDeviceToSd = 0;
    public static final int kTransferSdToDevice = 1;

    public static final int kCleanupCorruptDevice = 2;
    public static final int kCleanupCorruptSd = 3;

    public static final int kSdTransferServiceNotificationId = 7777;

    public static final String kSdTransferTaskType = "com.braveria.accordance.sdtransfer.info.TASK_TYPE";

    public static final String kSdTransferMsgProgressUpdate = "com.braveria.accordance.sdtransfer.msg.PROGRESS";
    public static final String kSdTransferMsgAction = "com.braveria.accordance.sdtransfer.msg.ACTION";
    public static final String kSdTransferMsgTotalSize = "com.braveria.accordance.sdtransfer.msg.SIZE";

    public static final String kSdTransferMsgCancelled = "com.braveria.accordance.sdtransfer.msg.CLEANUP_CANCELLED";
    public static final String kSdTransferMsgCleanupComplete = "com.braveria.accordance.sdtransfer.msg.CLEANUP_COMPLETE";
    public static final String kSdTransferMsgCancelAndCleanupComplete = "com.braveria.accordance.sdtransfer.msg.CANCEL_AND_CLEANUP_COMPLETE";

    /**
     * Process-wide static documents for the install and update screens; any code in the app can
     * read or replace them, and they live as long as the class rather than any one activity.
     */
    public static TUpdateDoc gUpdateDoc;		
    public static TEasyInstallDoc gEasyInstallDoc;		

    // Easy Install view controller types
    public static final int kEasyInstallView = 1;
    public static final int kUpdatesView = 2;
    public static final String kInitialScreen = "easy_install_initial_screen";
    public static final String kEasyInstallProgressDialogTag = "easy_install_progress_dialog";

    public static final String kOpenTextDisplaySettings = "OpenTextDisplaySettings";
    public static final String kOpenToolDisplaySettings = "OpenToolDisplaySettings";

    public static final int kSettingsScreenHome = 0;
    public static final int kSettingsScreenTextDisplay = 1;
    public static final int kSettingsScreenToolDisplay = 2;
    public static final int kSettingsScreenInstantDetailsDisplay = 3;
    public static final int kSettingsScreenAmplification = 4;
    public static final int kSettingsScreenSourceTexts = 5;
    public static final int kSettingsScreenCopy = 6;
    public static final int kSettingsScreenSync = 7;
    public static final int kSettingsScreenStorage = 8;	

    public static final int kAmplify = 2;

    // Initialization types
    public static final int SPLASH = 0;
    public static final int LOGIN = 1;
    public static final int CREATE_ACCOUNT = 2;

    // Activity Types
    public static final int ACTIVITY_SINGLE = 1;
    public static final int ACTIVITY_DUAL = 2;
    public static final int ACTIVITY_DUAL_HORIZONTAL = 3;
    public static final int kMaxNumPanes = 2;

    public static final int kHorizontal = 1;
    public static final int kVertical = 2;

    // Info for callback functions from AccordActivity
    public static final int klevelZeroSearch = 0;
    public static final int klevelZeroAmplify = 1;
    public static final int klevelZeroGo = 2;

    public static final int kSearch = 1;
    public static final int kSingle = 0;

    public static final int klevelSearchKeyNumberDetailsWord = 0;
    public static final int klevelSearchKeyNumberDetailsKeyNumber = 1;

    public static final int klevelAmplifyKeyNumberDetailsWord = 0;
    public static final int klevelAmplifyKeyNumberDetailsKeyNumber = 1;
    public static final int klevelAmplifyKeyNumberDetailsLexeme = 2;

    public static final int klevelSearchParsingDetailsLexeme = 0;
    public static final int klevelSearchParsingDetailsInflected = 1;
    public static final int klevelSearchParsingDetailsRoot = 2;
    public static final int klevelSearchParsingDetailsTag = 3;

    public static final int klevelAmplifyParsingDetailsLexeme = 0;
    public static final int klevelAmplifyParsingDetailsInflected = 1;
    public static final int klevelAmplifyParsingDetailsRoot = 2;

    // TInstantDetails startup args
    public static final int kInstantDetailsStartup_msDocName = 0;

    // For scenario in which Instant Details creates a pane
    public static final int kInstantDetails_fIsReadingMode = 5;
    public static final int kInstantDetails_mIsToolbarHidden = 7;
    public static final int kInstantDetails_mDefaultIndex = 3;
    public static final int kInstantDetails_mHoldIsFloatingActionButtonHidden = 6;
    public static final int kInstantDetails_mRefChars = 2;
    public static final int kInstantDetails_mSearchString = 1;
    public static final int kInstantDetails_miScrollToTopIndex = 4;
    public static final int kInstantDetails_msDefaultToolDocName = 8;
    public static final int kInstantDetails_msLastReferenceToolDocName = 9;

    public static final String kDetailsFragTag = "InstantDetails";

    // Word selection modes
    public static final int kTextSelectionNone = 0;
    public static final int kTextSelectionPrimaryPane = 1;
    public static final int kTextSelectionSecondaryPane = 2;

    // Startup flags
    public static final String STARTUP_FROM_LIBRARY_FLAG = "Startup_From_Library_Flag";
    public static final String STARTUP_FROM_PREFERENCES_FLAG = "Startup_From_Preferences_Flag";
    public static final String STARTUP_FROM_LIBRARY_SCROLL_INDEX = "Startup_From_Library_Scroll_Index";
    public static final String STARTUP_FROM_PREFERENCES_TRUE = "True";
    public static final String STARTUP_FROM_INSTANT_DETAILS_FLAG = "Startup_From_Instant_Details";

    public static final int kNoTimestamp = -1;

    // Delay for displaying settings
    public static final int kInitSettingsDelay = 50;

    public static final int kNoResponse = 0;

    // Saved state keys
    public static final String kStateCurrentView = "cur_view";
    public static final String kStateMainArray = "main_array";
    public static final String kStateSearchText = "search_text";
    public static final String kStateScrollPosition = "scroll_position";

    public static final int kLaunchDelay = 500;

    /**
     * Starts the expanded-details lookup for word wordNum of the verse at verseIndex and returns
     * without waiting for the main-thread update. isInText is both input and output: on return it
     * holds the holder's isInText at the moment RunOnDiskIOThread returns, which is still the
     * caller's value if the task has not run by then.
     */
    public static void AsyncGetExpandedDetails(final TTagParseManager tagParseManager, short wordNum,
                                               int verseIndex, boolean isKeyText, boolean isReference, boolean useAlternateTool,
                                               final TSingleVerse theDetailsVerse, final TDictionary detailsDict, @ValueTypeParameter final VarParameter<Boolean> isInText) {

        /*==========================================
         * Get expanded parse string on the disk I/O thread,
         *  then show it in Instant Details on the main thread
         *==========================================*/
        final AsyncDetailsLocals locals = new AsyncDetailsLocals();

        // Anonymous runnables may only capture effectively final locals, so every argument is
        // copied into one final holder whose fields both runnables can read and overwrite.
        locals.isInText = isInText.Value;
        locals.tagParseManager = tagParseManager;
        locals.wordNum = wordNum;
        locals.verseIndex = verseIndex;
        locals.isKeyText = isKeyText;
        locals.isReference = isReference;
        locals.useAlternateTool = useAlternateTool;		
        locals.theDetailsVerse = theDetailsVerse;
        locals.detailsDict = detailsDict;

        Runnable execute = new Runnable() {

            public void run() {
                try {
                    // UpdatePaneWithToolOK does the disk work, and its result becomes isInText;
                    // any throwable, not only exceptions, is mapped to false, so the main-thread
                    // step below still runs and resets the flags.
                    locals.isInText = locals.tagParseManager.UpdatePaneWithToolOK(locals.wordNum, locals.verseIndex,
                        locals.isKeyText, locals.isReference, locals.useAlternateTool, locals.theDetailsVerse, locals.detailsDict);			  
                } catch (java.lang.Throwable e1) {
                    locals.isInText = false;
                }

                // The parse manager's fields and the view are only touched inside this main-thread
                // runnable, after the lookup has finished. A true isInText records the word as the
                // last dialog word, while false clears both parse-mode flags and sets the last
                // word to 0.
                aldaLia.__Global.RunOnMainThread(new Runnable() {
                    public void run() {
                        if(locals.isInText) {
                            locals.tagParseManager.fLastDlgWordNum = locals.wordNum;
                        }
                        else {
                            locals.tagParseManager.fWasExpandedParse = false;
                            locals.tagParseManager.fWasAlternateParse = false;
                            locals.tagParseManager.fLastDlgWordNum = 0;
                        }

                        // The activity is looked up when the result arrives; if there is none, or
                        // it has no Instant Details view, the verse is not shown and nothing else
                        // happens.
                        AccordActivity accordActivity = AccordanceApp.GetAccordActivity();
                        locals.theActivity = accordActivity;
                        if(locals.theActivity != null && locals.theActivity.fInstantDetails != null) {

                            // Finish expanded parse update in UI thread
                            locals.theActivity.fInstantDetails.SetExpandedDetails(theDetailsVerse);
                        }
                    }
                });
            }
        };

        try {
            aldaLia.__Global.RunOnDiskIOThread(execute);
        } finally {
            // The finally block writes the holder's value back even if RunOnDiskIOThread throws,
            // so the caller's isInText is assigned before any exception leaves the method.
            isInText.Value = locals.isInText;
        }
    }


    // Scroll pixels, but only as far as the bottom of the text
    static void ScrollPixelsStopAtBottom(TText aText, @ValueTypeParameter final VarParameter<Integer> deltaScroll) {
        // A positive deltaScroll moves the text up to show later lines, and a negative one moves
        // it down. Either way the value may be clamped, fDestRect is offset by the clamped value,
        // and the caller sees that value through the VarParameter. Zero leaves everything
        // unchanged.
        boolean pixelsOK;
        OTRect fViewRect;
        TLinePosRec lastLine;
        int theTextHeight;
        int viewHeight;
        OTRect fDestRect;
        if(deltaScroll.Value != 0) {
            // Check whether extra space to the bottom is sufficient for the flip
            if(deltaScroll.Value > 0) {
                //    		 Last pixel of to the top of the last dislayed line is totalPixels - height
                //    		 Shift the bottom of the last line up to viewRect.bottom
                lastLine = aText.fLinesH.GetObject(aText.getfNumLines()-1);
                // The text height is the last line's total plus its height, or only its height
                // when there is a single line.
                if(aText.getfNumLines() > 1) {
                    theTextHeight = lastLine.total + lastLine.height;
                }
                else {
                    theTextHeight = lastLine.height;
                }
                // Is bottom of last edit line above bottom of text view?
                fViewRect = aText.fViewRect;
                
                // Each rect getter is given a clone of the field, or null when the field is null,
                // so the getters work on copies and the fields change only through the offset at
                // the end.
                viewHeight = lanroRo.__Global.GetOTRectB((null != fViewRect ? (OTRect) fViewRect.clone() : fViewRect))- lanroRo.__Global.GetOTRectT((null != fViewRect ? (OTRect) fViewRect.clone() :fViewRect));
                fDestRect = aText.fDestRect;
                // pixelsOK asks whether, after moving up by deltaScroll, the text bottom (text
                // height plus the dest rect's top) still lies below the view height. Example: view
                // 500, text 1000, dest top 0 and delta 300 give 700 > 500, so the scroll stands.
                pixelsOK = (theTextHeight + lanroRo.__Global.GetOTRectT((null != fDestRect  ? (OTRect) fDestRect.clone() : fDestRect)) - deltaScroll.Value > viewHeight);
                if(!pixelsOK) {		//enough space to bottom of last line if view is moved up?
                    // The clamp lands the last line's bottom on the view's bottom: with dest top
                    // 0, text 1000 and view 500, a delta of 600 becomes 0 + 1000 - 500 = 500. Text
                    // shorter than the view cannot scroll down at all, so delta becomes 0.
                    if(theTextHeight > viewHeight) { //Is there more text than text view?
                        //Yes:  Move bottom of last line up to bottom of view rect
                        deltaScroll.Value = lanroRo.__Global.GetOTRectT((null != fDestRect  ? (OTRect) fDestRect.clone() : fDestRect)) + theTextHeight -       
                        		viewHeight;
                    }
                    else { //No:  Just move back to overlap
                        deltaScroll.Value = 0;
                    }
                }
                
                // OffsetOTRectT works through a VarParameter, so the rect is wrapped and shifted
                // by -delta, and the shifted rect is then read back from the wrapper into
                // aText.fDestRect.
                VarParameter<OTRect> __dummyVar17 = new VarParameter<OTRect>(aText.fDestRect);
                lanroRo.__Global.OffsetOTRectT(__dummyVar17,-deltaScroll.Value);
                aText.fDestRect = __dummyVar17.Value;
            }
            else {
                //    		 First line is above bottom of view rect
                pixelsOK = lanroRo.__Global.GetOTRectT((aText.fDestRect != null ? (OTRect)aText.fDestRect.clone() : aText.fDestRect)) - deltaScroll.Value <= lanroRo.__Global.GetOTRectT((aText.fViewRect != null ? (OTRect)aText.fViewRect.clone() : aText.fViewRect));
                // The clamp sets delta to dest top minus view top, -200 in that example, so the
                // text top ends exactly at the view top.
                if(!pixelsOK) {	//Enough space if view is moved down?  Note deltaScroll < 0
                    //    			   Move top of text up to top of view
                    //    			   Note there may be more text above
                    deltaScroll.Value = lanroRo.__Global.GetOTRectT((aText.fDestRect != null ? (OTRect)aText.fDestRect.clone() : aText.fDestRect)) - lanroRo.__Global.GetOTRectT((aText.fViewRect != null ? (OTRect)aText.fViewRect.clone() : aText.fViewRect));
                }

                VarParameter<OTRect> __dummyVar18 = new VarParameter<OTRect>(aText.fDestRect);
                lanroRo.__Global.OffsetOTRectT(__dummyVar18,-deltaScroll.Value);
                aText.fDestRect = __dummyVar18.Value;
            }
        }
    }

    // Ask for a store review once the app has run at least 7 times since install and at least
    //   twice in this version, it was installed more than 15 days ago and the last request
    //   was more than 2 weeks ago
    public static void CheckLeaveReview(Context uiContext) {
        // Each gate runs only when every earlier one passed, so one boolean threads through all of
        // them, and the alert is shown only when all pass.
        boolean CheckLeaveReview;
        SettingsManager theSettingsManager;
        String theVersionCodeString = null;
        boolean theHasInternalError = false;
        String theLastVersionRequestedReview;
        Calendar todayCalendar;
        long today = 0L;
        long lastRequestInMillis;
        long theFirstInstallInMillis;
        PackageInfo thePackageInfo;

        theSettingsManager = SettingsManager.GetInstance();

        // First make sure we haven't just left a review
        CheckLeaveReview = ! theSettingsManager.GetPreference("SettingsDidLeaveReview", false);

        // The version code is fetched only inside this block, so when the first gate fails
        // theVersionCodeString stays null; it is then never used, because every later gate is
        // skipped.
        if(CheckLeaveReview) {
            VarParameter<String> tempVar11 = new VarParameter<String>(theVersionCodeString);
            VarParameter<Boolean> tempVar12 = new VarParameter<Boolean>(theHasInternalError);
            lanroRo.__Global.GetVersionCodeString(tempVar11, tempVar12);
            theVersionCodeString = tempVar11.Value;
            theHasInternalError = tempVar12.Value;
            theLastVersionRequestedReview=theSettingsManager.GetPreference("SettingsLastReviewRequestVersion","");

            // An empty stored version means no prompt has been recorded yet, so this gate passes
            // outright.
            CheckLeaveReview=RemObjects.Elements.System.__Global.op_Equality(theLastVersionRequestedReview,"");

            if(!(CheckLeaveReview)) {
                // Only ask again for a newer version
                theHasInternalError = false;
                // The error flag is reset first so that only a failure in the version comparison
                // counts; when the comparison fails, the prompt is allowed rather than blocked.
                VarParameter<Boolean> __dummyVar19 = new VarParameter<Boolean>(theHasInternalError);
                CheckLeaveReview=aldaLia.__Global.IsFirstAndroidVersionNewer(theVersionCodeString,theLastVersionRequestedReview,__dummyVar19);
                theHasInternalError=__dummyVar19.Value;
                if(theHasInternalError) {
                    CheckLeaveReview=true;
                }
            }
        }
        
        if(CheckLeaveReview) {
            // OK check date now
            todayCalendar = Calendar.getInstance();
            today = todayCalendar.getTimeInMillis();
            lastRequestInMillis = theSettingsManager.GetPreference("SettingsLastReviewRequestDate", 0L);
            // Fourteen days is 1000*60*60*24*14 = 1,209,600,000 ms. A missing date preference
            // reads as 0, so the first check measures from the epoch and passes.
            CheckLeaveReview = (today - lastRequestInMillis) > 1000L*60L*60L*24L*14L;
        }

        if(CheckLeaveReview) {
            // Make sure installed at least 15 days
            theFirstInstallInMillis = 0L;
            try {
                thePackageInfo=uiContext.getPackageManager().getPackageInfo(uiContext.getPackageName(), 0);
                theFirstInstallInMillis=thePackageInfo.firstInstallTime;
            } catch (java.lang.Throwable e2) {		  
            }
            // Fifteen days is 1,296,000,000 ms. If the package info cannot be read, the install
            // time stays 0 and this gate passes. today was set by the date gate, which must have
            // passed to reach this point.
            CheckLeaveReview = (today - theFirstInstallInMillis) > 1000L*60L*60L*24L*15L;

        }

        // Missing run counters default to 0, which fails both count gates.
        if(CheckLeaveReview) {
            // Make sure we've run at least 7 times
            CheckLeaveReview = theSettingsManager.GetPreference("SettingsInstallNumRuns", 0) >= 7;
        }

        if(CheckLeaveReview) {
            // Make sure this is at least the second run of this version
            CheckLeaveReview = theSettingsManager.GetPreference("SettingsVersionNumRuns", 0) >= 2;
        }


        if(CheckLeaveReview) {
            // The date and version are saved before the alert appears, so choosing Maybe Later
            // still pushes the next prompt 14 days out and requires a newer version.
            theSettingsManager.SetPreference("SettingsLastReviewRequestDate", today);
            theSettingsManager.SetPreference("SettingsLastReviewRequestVersion", theVersionCodeString);
            AlertHandler.ShowAndroidAlert(uiContext, uiContext.getString(R.string.store_review_prompt_title), 
                    "Please take a moment to leave us a five-star review! Your support is greatly appreciated.", "Rate Now", "Maybe Later", 
                    3,
                    new IAlertDialogCallback() {
                // Only response 1 opens the store; other responses leave the saved date and
                // version as they are, and theType is ignored.
                @Override
                public void alertDialogCallback(int theType, int response) {
                    // Response 1 is "Rate Now"
                    if(response == 1) {
                        LeaveStoreReview();
                    }
                }
            });                
        }
    }


    // Open the appropriate app store to leave a review
    public static void LeaveStoreReview() {
        // The defaults target the default Android store; the manufacturer and installer check
        // below switches the package and the URL together, so the two stay matched.
        StoreReviewLocals locals = new StoreReviewLocals();

        locals.storeAppID = "com.android.vending";  
        locals.url = "https://play.google.com/store/apps/details?id=com.braveria.accordance";  

        SettingsManager theSettingsManager = SettingsManager.GetInstance();
        // The flag is set before the store opens, even if startActivity then fails, so
        // CheckLeaveReview stops prompting once this runs.
        theSettingsManager.SetPreference("SettingsDidLeaveReview", true);

        locals.pm = AppContext.GetApplicationContext().getPackageManager();
        String packageName = "";

        // Find out which store installed the app
        try {
            packageName = AppContext.GetApplicationContext().getPackageName();
            locals.installerPkgName = locals.pm.getInstallerPackageName(packageName);			
        } catch (java.lang.Throwable e) {
            // Do nothing
        }

        // A null installer, from a failed lookup or from an app with no recorded installer,
        // becomes an empty string so the equals check below cannot throw.
        if(RemObjects.Elements.System.__Global.op_Equality(locals.installerPkgName,null)) {
            locals.installerPkgName = "";
        }

        // Use the Amazon Appstore on Amazon devices or when it installed the app
        if(Build.MANUFACTURER.equals("Amazon") || locals.installerPkgName.equals("com.amazon.venezia")) {
            // ask for review from amazon
            locals.storeAppID = "com.amazon.venezia";
            locals.url = "https://www.amazon.com/gp/mas/dl/android?p=com.braveria.accordance";
        }

        Intent theIntent = new Intent(Intent.ACTION_VIEW);
        theIntent.setData(Uri.parse(locals.url));

        // setPackage is applied only when the store app's package info can be read; otherwise the
        // ACTION_VIEW intent stays unrestricted, and Android picks any app that handles the web
        // URL, such as a browser.
        if (locals.isStoreAppInstalled(locals.storeAppID)) {
            theIntent.setPackage(locals.storeAppID);
        }

        Context context = AppContext.GetUIContext();
        context.startActivity(theIntent);
    }

    /**
     * Opens a new AccordActivity over the current one, passing sSend as the Instant Details
     * startup extra. It requires a current AccordActivity, whose back stack and saved state are
     * updated before the new activity starts.
     */
    public static void RunIntentStart(TDocument frontDoc, String sSend) {
        Intent theIntent;
        SettingsManager theSettingsManager;
        AccordActivity fromActivity;

        fromActivity = AccordanceApp.GetAccordActivity();

        fromActivity.PushIntentBackStack();

        fromActivity.onSaveInstanceState(null);

        theIntent = new Intent(fromActivity, AccordActivity.class);

        // Clear search settings before starting the new view
        theSettingsManager = SettingsManager.GetInstance();
        // Search options are cleared both in memory and in storage, so the new activity starts
        // without the previous search settings.
        theSettingsManager.mSettingsSearchOptions = null;
        theSettingsManager.DeleteSearchSettings();

        theIntent.putExtra(STARTUP_FROM_INSTANT_DETAILS_FLAG, sSend);
        // LastNumPanes is stored as ACTIVITY_SINGLE (1) before startActivity is called.
        theSettingsManager.SetPreference("LastNumPanes", ACTIVITY_SINGLE);

        fromActivity.startActivity(theIntent);
    }

    /**
     * Tints v's background with the colour that colorRef names, converting it with
     * PaneColorRefToColor for panes and ColorRefToColor otherwise.
     */
    public static void SetColorPreview(View v, short colorRef, boolean isForPane) {
    	Drawable newDrawable;
        OTColor theOTColor = new OTColor();
        double r, g, b;
        int android_r, android_g, android_b;
        
        if(isForPane) {
        	VarParameter<OTColor> tempVar13 = new VarParameter<OTColor>(theOTColor);
        	lanroRo.__Global.PaneColorRefToColor(colorRef, tempVar13);
        	theOTColor = tempVar13.Value;
        }
        	else {
                VarParameter<OTColor> tempVar14 = new VarParameter<OTColor>(theOTColor);
                lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(colorRef, tempVar14);
                theOTColor = tempVar14.Value;
            }
        
        // Channels are 16-bit unsigned values held in shorts; masking with 0xffff and converting
        // as unsigned keeps 40000 as 40000 instead of a negative number.
        r = UnsignedShort.unsignedToDouble((short) (theOTColor.red & 0x0000ffff));
        g = UnsignedShort.unsignedToDouble((short) (theOTColor.green & 0x0000ffff));
        b = UnsignedShort.unsignedToDouble((short) (theOTColor.blue & 0x0000ffff));
                        
        // Each channel is scaled from 0..65535 to 0..255 and truncated: 65535 gives 255, and 32768
        // gives 127.5 and so 127.
        r = r / 65535 * 255;
        g = g / 65535 * 255;
        b = b / 65535 * 255;
        
        android_r = (int)r;
        android_g = (int)g;
        android_b = (int)b;
        
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // views that share the same background resource.
        newDrawable = DrawableCompat.wrap(v.getBackground());
        newDrawable.mutate();
        DrawableCompat.setTint(newDrawable, Color.argb(255, android_r, android_g, android_b));
        v.setBackground(newDrawable);
    }
    
    /**
     * Applies the same opaque tint for a colour already in 16-bit channels, with the scaling done
     * by OTColorToAndroidColor.
     */
    public static void SetColorPreview(View v, RGBColor theColor) {        
        int androidColor_r = OTColorToAndroidColor((short) (theColor.red & 0x0000ffff));
        int androidColor_g = OTColorToAndroidColor((short) (theColor.green & 0x0000ffff));
        int androidColor_b = OTColorToAndroidColor((short) (theColor.blue & 0x0000ffff));
                
        Drawable newDrawable = DrawableCompat.wrap(v.getBackground());
        newDrawable.mutate();
        DrawableCompat.setTint(newDrawable, Color.argb(255, androidColor_r, androidColor_g, androidColor_b));
        v.setBackground(newDrawable);
    }
    
    /**
     * Scales an 8-bit channel to 16 bits: 65535/255 is 257, so 128 becomes 32896, and 255 becomes
     * 65535, which the short holds as the bit pattern of -1.
     */
    public static short AndroidColorToOTColor(int val) {    	
        double AndroidColor = val;
        AndroidColor = AndroidColor / 255;
        AndroidColor = 65535 * AndroidColor;
        return (short) UnsignedShort.doubleToUnsigned(AndroidColor);        
    }
    
    /**
     * Applies the inverse scaling with truncation: 257 gives exactly 1, while 256 gives 0.996 and
     * so 0; the mask reads a negative short as its unsigned value.
     */
    public static int OTColorToAndroidColor(short val) {
        double OTColor = UnsignedShort.unsignedToDouble((short) (val&0xffff));
        OTColor = OTColor / 65535;
        OTColor = 255 * OTColor;
        return (int) OTColor;
    }
    
    // Subarticle level of the first article after iArticle whose index word is not zero
    static short GetNextArticleLevel(int iArticle, THelpsVersion inVersion) {
        short GetNextArticleLevel;
        int testArticle;
        boolean articleOK;

        testArticle = iArticle + 1;
        while(true) {
            articleOK = true;
            // The scan skips articles whose index word is 0 only while testArticle is below
            // fNumArticles. Once it reaches fNumArticles the loop stops there, so the level read
            // can be the entry at index fNumArticles. Example: with iArticle 4 and entries 5 and 6
            // zero, entry 7's level is returned.
            if(testArticle < inVersion.fNumArticles && inVersion.fIndexWords.LongIntAtIndex(testArticle) == 0) {
                articleOK = false;
            }
            if(articleOK) {
                break;
            }
            else {
                testArticle += 1;
            }
        }

        GetNextArticleLevel = (short)inVersion.fSubarticleTable.IntAtIndex(testArticle);
        return GetNextArticleLevel;
    }
    
    /**
     * The sign of each entry carries whether the article has children; article 0 is stored as 0 in
     * both cases.
     */
    static void AddArticleToList(AcArrayList<Integer> articleList, int iArticle, boolean hasChildren) {
        // If has children, positive index number
        if(hasChildren) {
            articleList.add(Integer.valueOf(iArticle));
        }
        else {
            // If no children, negative index number
            articleList.add(Integer.valueOf(-iArticle));
        }
    }
    
    /**
     * Font info is updated before the scroll, so the pane is repositioned to the document's
     * current index with the new metrics.
     */
    public static void RefreshPane(TProtoPane toProtoPane) {
        elleNo.__Global.UpdatePaneFontInfo(toProtoPane);
        final int toIndex = toProtoPane.fInDoc.GetCurrentIndex();
        p100Text.__Global.UserTextScrollToIndex(toProtoPane.fText, toIndex, false, true, false, false);
    }  

    /**
     * The colour a theme attribute (R.attr.themeAccentColor ...) has in context's theme.
     */
    public static int GetThemeAttrColor(Context context, int attr) {
        TypedValue theValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, theValue, true);
        // resolveAttribute with true follows references. An inline colour int comes back in data,
        // while anything else, such as a colour state list resource, is loaded by its resourceId
        // through ContextCompat.
        if ((theValue.type >= TypedValue.TYPE_FIRST_COLOR_INT) && (theValue.type <= TypedValue.TYPE_LAST_COLOR_INT))
            return theValue.data;
        return ContextCompat.getColor(context, theValue.resourceId);
    }

    /**
     * Enabling the error first reserves the error area before the message is set;
     * ClearErrorOnTextInput undoes both steps in reverse order, removing the message and then the
     * area.
     */
    public static void SetErrorOnTextInput(TextInputLayout inputLayout, String errorMsg) {
        inputLayout.setErrorEnabled(true);
        inputLayout.setError(errorMsg);
    }

    public static void ClearErrorOnTextInput(TextInputLayout inputLayout) {
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);
    }

    /**
     * As many columns of at least columnWidth pixels as the grid's width holds (at least one).
     * Called on every layout pass, so the grid is only changed when the count changes.
     */
    public static void SetupGridViewFromColumnWidth(GridView gridView, int columnWidth) {
        // The width excludes padding. Before the first layout getWidth is 0, and a non-positive
        // columnWidth would divide by zero, so both cases return early. Example: a width of 1000
        // with 20 padding on each side leaves 960, and 300-pixel columns give 3; a 1200-pixel
        // column still gives 1.
        int width = gridView.getWidth() - gridView.getPaddingLeft() - gridView.getPaddingRight();
        if ((width <= 0) || (columnWidth <= 0))
            return;
        int numColumns = Math.max(1, width / columnWidth);
        if (gridView.getNumColumns() != numColumns)
            gridView.setNumColumns(numColumns);
    }

    /**
     * Height in pixels of the system navigation bar, 0 when the system names none.
     */
    public static int GetNavigationBarHeight(Context context) {
        // getIdentifier returns 0 when the system defines no such dimension; the size is read from
        // resources whether or not the bar is on screen.
        Resources theResources = context.getResources();
        int resourceId = theResources.getIdentifier("navigation_bar_height", "dimen", "android");
        return (resourceId > 0) ? theResources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * A list to pick one item from; the callback gets the chosen item's offset. selectedItem -1
     * marks none.
     */
    public static void ShowListDialog(AccordActivity activity, String title, String[] items, int selectedItem,
                                      boolean showAlphaIndex, final ListDialogCallback callback) {
        // The lambda drops the dialog argument and passes only the chosen item to the callback's
        // HighlightChooserSelected; the dialog is shown under the fragment tag AccordListDialog.
        AccordListDialog theDialog = AccordListDialog.newInstance(activity, title, items, selectedItem, showAlphaIndex,
                (dialog, item) -> callback.HighlightChooserSelected(item));
        theDialog.show(activity.getSupportFragmentManager(), "AccordListDialog");
    }
}

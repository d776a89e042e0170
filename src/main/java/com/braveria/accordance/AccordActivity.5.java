package com.braveria.accordance;
import DalveNix.HighlightChooserCallback;
import DalveNix.SearchBox;

import RemObjects.Elements.System.VarParameter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import com.braveria.accordance.ui.TPaneContentPresenter;

import zenroVio.OTColor;
import zenroVio.RGBColor;

import p030Settings.HelpsDisplayRec;
import p030Settings.VerseDisplayRec;

import evvoVio.TProtoVersion;

import elleNo.TProtoPane;
import elleNo.TProtoPaneDoc;

import fenleLin.TGoToDoc;

import galveFen.SettingsManager;

/**
 * Activity that manages one or two content panes and a search box. It also receives system UI
 * visibility changes, permission results and highlight choices.
 */
public class AccordActivity extends BaseActivity implements
    View.OnSystemUiVisibilityChangeListener,
    ActivityCompat.OnRequestPermissionsResultCallback,
    HighlightChooserCallback
{
    public ConstraintLayout fFirstPaneContainer;
    public ConstraintLayout fSecondPaneContainer;
    public ConstraintLayout fMainContainer;

    public short fNumPanes;
    public float fFirstPaneScreenPercent;
    public String fDocName1, fDocName2;
    public int fContentType1, fContentType2;
    public int fPanesOrientation, fToolSearchWdGroupIndex;
    public String fToolAltSearchString;
    public String fSearchString;
    public SearchBox fSearchBox;
    public boolean fArePanesLocked;
    public boolean fIsShowingTutorial;
    public boolean fIsReadingMode;

    public String msDefaultToolDocName;
    public String msDefaultText2ndPaneDocName;

    /**
     * Applies the stored pane count, split, margins, reading mode, lock and search text to the
     * views. fSearchBox must already be set.
     */
    public void ConformToDefaultValues()
    {
        float screenPercent;

        if(fNumPanes == 1)
        {
            screenPercent = 1.0f;
            fPanesOrientation = 0;
        }
        else
        {
            // Two panes start at orientation 2 and switch to 1 in landscape unless
            // ForcePaneOrientationLandscapeVertical is set, or in portrait when
            // ForcePaneOrientationPortraitHorizontal is set. Because && binds tighter than ||, the
            // test reads as (landscape and not forced) or (portrait and forced). For example,
            // portrait with the flag false stays at 2.
            fPanesOrientation = 2;
            screenPercent = fFirstPaneScreenPercent;
            SettingsManager theSettingsManager = SettingsManager.GetInstance();
            boolean isLandscapeInternalSplit = theSettingsManager.GetPreference("ForcePaneOrientationLandscapeVertical", false);
            boolean isPortraitInternalSplit = theSettingsManager.GetPreference("ForcePaneOrientationPortraitHorizontal", false);

            //Now pick the default pane orientation.
            if((IsLandscape() && ! isLandscapeInternalSplit) || (! IsLandscape()) && isPortraitInternalSplit)
                fPanesOrientation = 1;
        }

        if(IsHorizontalPanesMode())
        {
            SetupForHorizontalPaneMode();
        }

        // With one pane, 1.0 is passed, so the first pane takes the whole screen whatever
        // fFirstPaneScreenPercent holds.
        SetFirstPaneScreenPercent(screenPercent);

        int whichPageMarginPref = SettingsManager.GetInstance().GetPreference("SettingsPageMargin", 1);
        int margins = 0;

        // The preference default of 1 selects the normal margin. Any value outside 0..2 leaves
        // margins at 0, so the panes get no horizontal padding. getDimension returns pixels as a
        // float, and the cast truncates them.
        switch(whichPageMarginPref)
        {
            case 0 :
                margins = (int)(getResources().getDimension(R.dimen.content_padding_horizontal_narrow));
                break;
            case 1 :
                margins = (int)(getResources().getDimension(R.dimen.content_padding_horizontal_normal));
                break;
            case 2 :
                margins = (int)(getResources().getDimension(R.dimen.content_padding_horizontal_wide));
                break;
            default :
                switch(whichPageMarginPref)
                {
                    case 0:
                        margins = (int)(getResources().getDimension(R.dimen.content_padding_horizontal_narrow));
                        break;
                    case 1:
                        margins = (int)(getResources().getDimension(R.dimen.content_padding_horizontal_normal));
                        break;
                    case 2:
                        margins = (int)(getResources().getDimension(R.dimen.content_padding_horizontal_wide));
                        break;
                }
                break;
        }

        // Only left and right padding change, and top and bottom are kept. Either container may be
        // null and is then skipped.
        if(fFirstPaneContainer != null)
            fFirstPaneContainer.setPadding(margins, fFirstPaneContainer.getPaddingTop(), margins, fFirstPaneContainer.getPaddingBottom());

        if(fSecondPaneContainer != null)
            fSecondPaneContainer.setPadding(margins, fSecondPaneContainer.getPaddingTop(), margins, fSecondPaneContainer.getPaddingBottom());

        UpdateTogglePaneButtonState();
        UpdatePaneOrientationButton();

        // If we are recreating because of a change in app theme, leave reading mode and show the view settings dialog.

        if(SettingsManager.GetInstance().GetPreference("SettingsIsRecreateFromThemeChange", false))
        {
            // The flag is cleared before acting, so leaving reading mode and the view settings
            // dialog happen once per theme recreate and not on later calls.
            SettingsManager.GetInstance().SetPreference("SettingsIsRecreateFromThemeChange", false);

            fIsReadingMode = false;
            AdjustViewsForCurrentReadingMode();
            ShowViewSettingsDialog();
        }
        else if(fIsShowingTutorial)
        {
            fIsReadingMode = false;
            AdjustViewsForCurrentReadingMode();
        }
        else
        {
            // Reading mode is the default whenever neither a theme recreate nor the tutorial is in
            // progress, and search is hidden with it.
            fIsReadingMode = true;
            AdjustViewsForCurrentReadingMode();
            ShowHideSearch(false);
        }

        SetPaneLock(fArePanesLocked);

        // fSearchString must not be null here. Setting the selection to its length puts the cursor
        // after the last character.
        fSearchBox.setText(fSearchString);
        fSearchBox.setSelection(fSearchString.length());

        SetupSearchBars();
    }

    /**
     * Records the current pane count, doc names, search strings, top indexes, split, reading mode
     * and lock on the settings back stack.
     */
    public void PushIntentBackStack()
    {
        int secondPaneCanonIndex = 0;
        if(fNumPanes > 1)
        {
            // The second pane's top index is only read when that pane exists; otherwise 0 is
            // pushed.
            secondPaneCanonIndex = GetPresenterForPane(1).GetTopIndex();
        }

        SettingsManager.GetInstance().PushIntentBackstack(
            (short)fNumPanes, fDocName1, fDocName2, fSearchString, fToolAltSearchString, msDefaultToolDocName,
            msDefaultText2ndPaneDocName, "",
            GetPresenterForPane(0).GetTopIndex(), secondPaneCanonIndex,
            fToolSearchWdGroupIndex, fFirstPaneScreenPercent, fIsReadingMode, false, false,
            fArePanesLocked);
    }

    /**
     * Brings the saved display records in line with the current day or night theme, reapplies them
     * to each open pane, then syncs the backgrounds.
     */
    public void DoPanesRefresh()
    {
        VerseDisplayRec aVerseDisplayRec = null;
        HelpsDisplayRec aHelpsDisplayRec = null;
        int contentType = 0;
        int toolType = 0;
        int offset = 0;

        SettingsManager mySettingsManager = SettingsManager.GetInstance();

        // Only two of the four combinations act. A dark theme with the flag false applies night
        // colors, and a light theme with the flag true restores. The other two leave the saved
        // records alone.
        boolean isPreNightModeCurrent = mySettingsManager.GetPreference("SettingsIsPreNightModeCurrent", false);

        // If we have switched from Day Mode to Night Mode, first backup current display recs and then
        // populate them with night mode colors.

        if(AccordanceApp.IsDarkTheme() && !(isPreNightModeCurrent))
        {
            VarParameter verseDisplayRec = new VarParameter(aVerseDisplayRec);
            VarParameter helpsDisplayRec = new VarParameter(aHelpsDisplayRec);
            p030Settings.__Global.GetDefaultDisplayInfo(verseDisplayRec);
            aVerseDisplayRec = (VerseDisplayRec)verseDisplayRec.Value;
            p030Settings.__Global.InitToolsDisplayInfo(helpsDisplayRec, false);
            aHelpsDisplayRec = (HelpsDisplayRec)helpsDisplayRec.Value;

            // The backup must be taken before the night colors below overwrite the records, or the
            // saved day colors would be lost.
            mySettingsManager.BackupDisplayBeforeNightMode(aVerseDisplayRec, aHelpsDisplayRec);

            // Override the display colors with the night mode colors.

            aVerseDisplayRec.fTextColor = (short) p030Settings.__Global.gNightModeColors.fTextColor;
            aVerseDisplayRec.fPaneColor = (short) p030Settings.__Global.gNightModeColors.fPaneColor;
            aVerseDisplayRec.fRefColor = (short) p030Settings.__Global.gNightModeColors.fRefColor;
            aVerseDisplayRec.fHitsColor = (short) p030Settings.__Global.gNightModeColors.fHitsColor;

            RGBColor custTextColor = p030Settings.__Global.gNightModeColors.fCustomTextColor;
            // Each custom color goes through clone() instead of sharing the object held in
            // gNightModeColors. A null custom color stays null.
            aVerseDisplayRec.fCustomTextColor = (custTextColor != null) ? (RGBColor)custTextColor.clone() : custTextColor;

            RGBColor custPaneColor = p030Settings.__Global.gNightModeColors.fCustomPaneColor;
            aVerseDisplayRec.fCustomPaneColor = (custPaneColor != null) ? (RGBColor)custPaneColor.clone() : custPaneColor;

            RGBColor custRefColor = p030Settings.__Global.gNightModeColors.fCustomRefColor;
            aVerseDisplayRec.fCustomRefColor = (custRefColor != null) ? (RGBColor)custRefColor.clone() : custRefColor;

            RGBColor custHitsColor = p030Settings.__Global.gNightModeColors.fCustomHitsColor;
            aVerseDisplayRec.fCustomHitsColor = (custHitsColor != null) ? (RGBColor)custHitsColor.clone() : custHitsColor;

            // Tool records take fHyperColor where verse records take fRefColor. The text, pane and
            // hits colors are the same for both.
            aHelpsDisplayRec.fTextColor = (short) p030Settings.__Global.gNightModeColors.fTextColor;
            aHelpsDisplayRec.fPaneColor = (short) p030Settings.__Global.gNightModeColors.fPaneColor;
            aHelpsDisplayRec.fHyperColor = (short) p030Settings.__Global.gNightModeColors.fHyperColor;
            aHelpsDisplayRec.fHitsColor = (short) p030Settings.__Global.gNightModeColors.fHitsColor;

            RGBColor helpsCustTextColor = p030Settings.__Global.gNightModeColors.fCustomTextColor;
            aHelpsDisplayRec.fCustomTextColor = (helpsCustTextColor != null) ? (RGBColor)helpsCustTextColor.clone() : helpsCustTextColor;

            RGBColor helpsCustPaneColor = p030Settings.__Global.gNightModeColors.fCustomPaneColor;
            aHelpsDisplayRec.fCustomPaneColor = (helpsCustPaneColor != null) ? (RGBColor)helpsCustPaneColor.clone() : helpsCustPaneColor;

            RGBColor helpsCustHyperColor = p030Settings.__Global.gNightModeColors.fCustomHyperColor;
            aHelpsDisplayRec.fCustomHyperColor = (helpsCustHyperColor != null) ? (RGBColor)helpsCustHyperColor.clone() : helpsCustHyperColor;

            RGBColor helpsCustHitsColor = p030Settings.__Global.gNightModeColors.fCustomHitsColor;
            aHelpsDisplayRec.fCustomHitsColor = (helpsCustHitsColor != null) ? (RGBColor)helpsCustHitsColor.clone() : helpsCustHitsColor;

            // In either branch both records are saved before any pane is refreshed below.
            galveFen.__Global.SaveTextSettingsValues(aVerseDisplayRec);
            galveFen.__Global.SaveToolDefaults(aHelpsDisplayRec);
        }

        // If we are Switching from Night Mode to Day Mode, first get the current display recs (with their changed night mode colors).
        // Then restore the recs (with their pre night mode colors).

        else if((!(AccordanceApp.IsDarkTheme())) && isPreNightModeCurrent)
        {
            VarParameter verseDisplayRec = new VarParameter(aVerseDisplayRec);
            VarParameter helpsDisplayRec = new VarParameter(aHelpsDisplayRec);
            p030Settings.__Global.GetDefaultDisplayInfo(verseDisplayRec);
            aVerseDisplayRec = (VerseDisplayRec)verseDisplayRec.Value;
            p030Settings.__Global.InitToolsDisplayInfo(helpsDisplayRec, false);
            aHelpsDisplayRec = (HelpsDisplayRec)helpsDisplayRec.Value;

            VarParameter verseDisplayRecRestore = new VarParameter(aVerseDisplayRec);
            VarParameter helpsDisplayRecRestore = new VarParameter(aHelpsDisplayRec);
            // Restore receives the current night-colored records and hands back the restored ones
            // through the same VarParameters, which then replace the local references.
            mySettingsManager.RestoreDisplayFromNightMode(verseDisplayRecRestore, helpsDisplayRecRestore);
            aVerseDisplayRec = (VerseDisplayRec)verseDisplayRecRestore.Value;
            aHelpsDisplayRec = (HelpsDisplayRec)helpsDisplayRecRestore.Value;

            galveFen.__Global.SaveTextSettingsValues(aVerseDisplayRec);
            galveFen.__Global.SaveToolDefaults(aHelpsDisplayRec);
        }

        TPaneContentPresenter thePresenter1 = GetPresenterForPane(0);
        TProtoVersion theVersion1 = thePresenter1.GetVersion();
        if(theVersion1 != null)
        {
            theVersion1.RefreshFileHandle();
        }

        // fetch the pane
        VarParameter pane = new VarParameter(null);
        thePresenter1 = GetPresenterForPane(0);
        // The doc is cast to TGoToDoc, so a pane holding any other doc type throws
        // ClassCastException. A missing presenter or doc leaves the pane null, and that pane is
        // skipped.
        TProtoPaneDoc theDoc1 = (TGoToDoc)((thePresenter1 == null) ? null : thePresenter1.GetDoc());
        pane.Value = (theDoc1 == null) ? null : theDoc1.fThePane;       //get pane 0

        if(pane.Value == null)
        {
            ;
        }
        else if(fContentType1 == 0)
        {
            if(mySettingsManager.mVerseDisplayRec != null)
            {
                VarParameter versionOrHelpsType = new VarParameter(Integer.valueOf(contentType));
                VarParameter helpsType = new VarParameter(Integer.valueOf(toolType));
                VarParameter aValueType = new VarParameter(Integer.valueOf(offset));

                // fill those above with correct stuff
                boolean verOrHelp = galveFen.__Global.GetTextOrToolTypeAndOffset(fDocName1, versionOrHelpsType, helpsType, aValueType);
                contentType = (Integer)versionOrHelpsType.Value;
                toolType = (Integer)helpsType.Value;
                offset = (Integer)aValueType.Value;
                // A verse pane only takes new defaults when its doc name resolves. The offset
                // picks which saved text settings feed getDefaultDisplayFromDisplay.
                if(verOrHelp == true)
                {
                    VerseDisplayRec displayPtr = mySettingsManager.mVerseDisplayRec;
                    ((TProtoPane)pane.Value).fPaneDefaultDisplay.verseDisplay = galveFen.__Global.getDefaultDisplayFromDisplay(displayPtr, galveFen.__Global.getSaveTextSettingsValueType(offset));

                    // The pane is refreshed before its view is invalidated, so the redraw uses the
                    // new display.
                    __Global.RefreshPane((TProtoPane)pane.Value);   // do a 'refresh' of that pane
                    GetPresenterForPane(0).InvalidateView();
                }
            }
        }
        else
        {
            // Tool panes get the result of DuplicateThyself rather than mHelpsDisplayRec itself.
            if(mySettingsManager.mHelpsDisplayRec != null)
            {
                ((TProtoPane)pane.Value).fPaneDefaultDisplay.toolsDisplay = mySettingsManager.mHelpsDisplayRec.DuplicateThyself();

                __Global.RefreshPane((TProtoPane)pane.Value);

                GetPresenterForPane(0).InvalidateView();
            }
        }

        // do the same for the second pane

        if(fNumPanes > 1)
        {
            // The second pane is only touched when fNumPanes is above 1. It follows the same rules
            // as the first, using fContentType2 and fDocName2.
            TPaneContentPresenter thePresenter = GetPresenterForPane(1);
            TProtoVersion theVersion = thePresenter.GetVersion();
            if(theVersion != null)
            {
                theVersion.RefreshFileHandle();
            }

            VarParameter pane1 = new VarParameter(null);

            thePresenter = GetPresenterForPane(1);
            TProtoPaneDoc theDoc = (TGoToDoc)((thePresenter == null) ? null : thePresenter.GetDoc());
            pane1.Value = (theDoc == null) ? null : theDoc.fThePane;       //get pane 1

            if(pane1.Value == null)
            {
                ;
            }
            else
            {
                if(fContentType2 == 0)
                {
                    if(mySettingsManager.mVerseDisplayRec != null)
                    {
                        VarParameter versionOrHelpsType = new VarParameter(Integer.valueOf(contentType));
                        VarParameter helpsType = new VarParameter(Integer.valueOf(toolType));
                        VarParameter aValueType = new VarParameter(Integer.valueOf(offset));

                        // fill those above with correct stuff
                        boolean verOrHelp = galveFen.__Global.GetTextOrToolTypeAndOffset(fDocName2, versionOrHelpsType, helpsType, aValueType);
                        contentType = (Integer)versionOrHelpsType.Value;
                        toolType = (Integer)helpsType.Value;
                        offset = (Integer)aValueType.Value;

                        if(verOrHelp == true)
                        {
                            VerseDisplayRec displayPtr = mySettingsManager.mVerseDisplayRec;
                            ((TProtoPane)pane1.Value).fPaneDefaultDisplay.verseDisplay = galveFen.__Global.getDefaultDisplayFromDisplay(displayPtr, galveFen.__Global.getSaveTextSettingsValueType(offset));

                            __Global.RefreshPane((TProtoPane)pane1.Value);

                            GetPresenterForPane(1).InvalidateView();
                        }
                    }
                }
                else if (mySettingsManager.mHelpsDisplayRec != null)
                {
                    ((TProtoPane)pane1.Value).fPaneDefaultDisplay.toolsDisplay = mySettingsManager.mHelpsDisplayRec.DuplicateThyself();

                    __Global.RefreshPane((TProtoPane)pane1.Value);
                    GetPresenterForPane(1).InvalidateView();
                }
            }
        }

        SyncBackgroundColors();
    }

    /**
     * Paints the pane containers with each pane's pane color. fPaneColor is an index: a negative
     * value leaves the background unchanged, 10 uses the custom RGB color, and any other value
     * goes through PaneColorRefToColor.
     */
    public void SyncBackgroundColors()
    {
        OTColor theOTBgColor1 = new OTColor();
        OTColor theOTBgColor2 = new OTColor();
        int bgColor1RGB;

        VerseDisplayRec theDisplayInfo = null;
        HelpsDisplayRec theHelpsDisplayInfo = null;

        if(fContentType1 == 0)
        {
            VarParameter versionDisplayRec = new VarParameter(theDisplayInfo);
            p030Settings.__Global.GetDefaultDisplayInfo(versionDisplayRec);

            theDisplayInfo = (VerseDisplayRec)versionDisplayRec.Value;
            bgColor1RGB = theDisplayInfo.fPaneColor;

            if (bgColor1RGB > -1)
            {
                // 10 selects the custom pane color
                if (bgColor1RGB == 10)
                {
                    RGBColor custPaneColor = theDisplayInfo.fCustomPaneColor;
                    theOTBgColor1 = lanroRo.__Global.RGBColorToOT((custPaneColor != null) ? (RGBColor)custPaneColor.clone() : custPaneColor);
                }
                else
                {
                    VarParameter otBgColor1 = new VarParameter(theOTBgColor1);
                    lanroRo.__Global.PaneColorRefToColor((short) bgColor1RGB, otBgColor1);
                    theOTBgColor1 = (OTColor)otBgColor1.Value;
                }
            }
        }
        else
        {
            VarParameter helpsDisplayRec = new VarParameter(theHelpsDisplayInfo);
            p030Settings.__Global.InitToolsDisplayInfo(helpsDisplayRec, false);

            theHelpsDisplayInfo = (HelpsDisplayRec)helpsDisplayRec.Value;
            bgColor1RGB = theHelpsDisplayInfo.fPaneColor;

            if(bgColor1RGB > -1)
            {
                if(bgColor1RGB == 10)
                {
                    RGBColor custPaneColor = theHelpsDisplayInfo.fCustomPaneColor;
                    theOTBgColor1 = lanroRo.__Global.RGBColorToOT((custPaneColor != null) ? (RGBColor)custPaneColor.clone() : custPaneColor);
                }
                else
                {
                    VarParameter otBgColor1 = new VarParameter(theOTBgColor1);
                    lanroRo.__Global.PaneColorRefToColor((short)bgColor1RGB, otBgColor1);
                    theOTBgColor1 = (OTColor)otBgColor1.Value;
                }
            }
        }

        int theBgColor1;

        // The index test is repeated so that a negative index leaves the container's current
        // background.
        if (bgColor1RGB > -1)
        {
            // Use the pane color as the screen background color.

            theBgColor1 = obveMex.__Global.MacRGBToAndroidRGB((theOTBgColor1 != null) ? (OTColor)theOTBgColor1.clone() : theOTBgColor1);
            // fMainContainer gets the same color as the first pane.
            fFirstPaneContainer.setBackgroundColor((int)theBgColor1);
            fMainContainer.setBackgroundColor((int)theBgColor1);
        }

        if (fNumPanes > 1)
        {
            int bgColor2RGB;

            if (fContentType2 == 0)
            {
                // The verse record read for the first pane is reused and only fetched here if the
                // first pane was a tool pane. The tools record, by contrast, is always fetched
                // again below.
                if (theDisplayInfo == null)
                {
                    VarParameter versionDisplayRec = new VarParameter(theDisplayInfo);
                    p030Settings.__Global.GetDefaultDisplayInfo(versionDisplayRec);
                    theDisplayInfo = (VerseDisplayRec)versionDisplayRec.Value;
                }

                bgColor2RGB = theDisplayInfo.fPaneColor;

                if (bgColor2RGB > -1)
                {
                    if (bgColor2RGB == 10)
                    {
                        RGBColor custPaneColor = theDisplayInfo.fCustomPaneColor;
                        theOTBgColor2 = lanroRo.__Global.RGBColorToOT((custPaneColor != null) ? (RGBColor)custPaneColor.clone() : custPaneColor);
                    }
                    else
                    {
                        VarParameter otBgColor2 = new VarParameter(theOTBgColor2);
                        lanroRo.__Global.PaneColorRefToColor((short)bgColor2RGB, otBgColor2);
                        theOTBgColor2 = (OTColor)otBgColor2.Value;
                    }
                }
            }
            else
            {
                VarParameter helpsDisplayRec = new VarParameter(theHelpsDisplayInfo);
                p030Settings.__Global.InitToolsDisplayInfo(helpsDisplayRec, false);

                theHelpsDisplayInfo = (HelpsDisplayRec)helpsDisplayRec.Value;
                bgColor2RGB = theHelpsDisplayInfo.fPaneColor;

                if(bgColor2RGB > -1)
                {
                    if(bgColor2RGB == 10)
                    {
                        RGBColor custPaneColor = theHelpsDisplayInfo.fCustomPaneColor;
                        theOTBgColor2 = lanroRo.__Global.RGBColorToOT((custPaneColor != null) ? (RGBColor)custPaneColor.clone() : custPaneColor);
                    }
                    else
                    {
                        VarParameter otBgColor2 = new VarParameter(theOTBgColor2);
                        lanroRo.__Global.PaneColorRefToColor((short)bgColor2RGB, otBgColor2);
                        theOTBgColor2 = (OTColor)otBgColor2.Value;
                    }
                }
            }

            int theBgColor2;

            if(bgColor2RGB > -1)
            {
                // Use the pane color as the second pane's background color.

                theBgColor2 = obveMex.__Global.MacRGBToAndroidRGB((theOTBgColor2 != null) ? (OTColor)theOTBgColor2.clone() : theOTBgColor2);

                // The second pane's color goes to the view found by the id
                // container_pane_2_wrapper, not to fSecondPaneContainer. A failed lookup skips
                // painting.
                ConstraintLayout theContainer = (ConstraintLayout)findViewById(R.id.container_pane_2_wrapper);

                if(theContainer != null)
                    theContainer.setBackgroundColor((int)theBgColor2);
            }
        }
    }

}

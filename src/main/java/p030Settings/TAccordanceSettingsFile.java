/*
 * Lays out, creates and checks the main program settings file. Initialisation opens the file
 * through the base class and works out the byte offset of each section from record and string
 * sizes. A newly created file then gets a revision number, a default record and an extra default
 * record, while an existing file only has its stored revision number checked and possibly
 * rewritten. GetDataInfo later turns data-type codes into the file position and byte count that
 * reads and writes use. Initialisation must run before any other method, because every offset
 * field starts out unset.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.OTColor;
import zenroVio.Point;
import zenroVio.RGBColor;
import zenroVio.Rect;

import zalviVan.TFile;

public class TAccordanceSettingsFile extends TSettingsFile
{
    /**
     * Byte offsets of the file's sections, each derived from the one before in
     * ITAccordanceSettingsFile. GetDataInfo reads only fDefaultInfoPos, fExtraDefaultInfoPos and
     * fSyncInfoDataPos.
     */
    public int fDefaultInfoPos;
    public int fExtraDefaultInfoPos;
    public int fSyncInfoDataPos;
    public int fRangeNamePos;
    public int fRangeDefPos;
    public int fNumRangesPos;
    public int fNumDocsPos;
    public int fDocInfoPos;
    public int fFileNamePos;
    public int fDocDefaultDisplayPos;
    public int fParseDefaultDisplayPos;
    public int fGraphicsDisplayPos;
    public int fStatisticsDisplayPos;
    public int fWdFreqDisplayPos;
    public int fNumParallelPos;
    public int fParallelInfoPos;
    public int fNumHelpsPos;
    public int fHelpsInfoPos;
    public int fNumUserNotesPos;
    public int fUserNotesInfoPos;
        
    /**
     * Initialiser, run after the no-argument constructor that MetaClass.new__2 uses. It opens the
     * file through ITSettingsFile, computes the section offsets, then writes a new file or checks
     * an existing one's revision, and closes the file before returning. hasError carries the
     * base-class open result back to the caller.
     */
    public void ITAccordanceSettingsFile(TFile destFolder, int[] hPrint, int openSettingsFileFlags, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        DefaultRec           myDefaultRec;
        ExtraDefaultRec      myExtraDefaultRec;
        VersionInfoRec       myVersionInfoRec;
        VerseDisplayRec      myVerseDisplayRec;
        StatisticsDisplayRec myStatisticsDisplayRec;
        GraphicsDisplayRec   myGraphicsDisplayRec;
        WdFreqDisplayRec     myWdFreqDisplayRec;
        UserDefaultRec       myUserDefaultRec;
        
        // Each record variable stays null. It is only a typed argument so that GetRecordSize can
        // report the size of that record type.
        myDefaultRec = null; myExtraDefaultRec = null; myVersionInfoRec = null; myVerseDisplayRec = null;
        myStatisticsDisplayRec = null; myGraphicsDisplayRec = null; myWdFreqDisplayRec = null; myUserDefaultRec = null;
        
        // VarParameter stands in for a by-reference argument. The value is copied into a fresh
        // holder, the call updates the holder, and the result is copied back afterwards. The same
        // pattern recurs throughout the file.
        VarParameter<Boolean> _hasError_31 = new VarParameter<>(hasError.Value);
        
        ITSettingsFile((short) 2, destFolder, openSettingsFileFlags, _hasError_31);
    
        hasError.Value = _hasError_31.Value;
        

        caltaNex.__Global.WinLogException("## ITAccordanceSettingsFile", "At begin", "", 0);
        
        // The default record starts at byte 4, after the 4-byte revision number written as data
        // type 0 at position 0.
        fDefaultInfoPos = 4;
        
        // The extra default record follows directly after the default record.
        fExtraDefaultInfoPos = fDefaultInfoPos + __Global.GetRecordSize(myDefaultRec);
        
        // Sync data follows the extra default record. Its length is not fixed here; GetDataInfo
        // reads it from the default record.
        fSyncInfoDataPos = fExtraDefaultInfoPos + __Global.GetRecordSize(myExtraDefaultRec);

        fRangeNamePos = fNumRangesPos + 4;
    
        // Range definitions follow 150 range-name slots of SizeOfStr(31) bytes each. If
        // SizeOfStr(31) were 32, that block would span 4800 bytes.
        fRangeDefPos = fRangeNamePos + jalreTor.__Global.SizeOfStr(31)*150;
        
        fNumDocsPos = 150;
        
        // The document count follows 150 range-definition slots of SizeOfStr(255) bytes each.
        fNumDocsPos = fRangeDefPos + jalreTor.__Global.SizeOfStr(255)*150;
        
        // Document info starts after the 4-byte document count and holds 50 VersionInfoRec
        // entries.
        fDocInfoPos = fNumDocsPos + 4;
        
        fFileNamePos = fDocInfoPos + __Global.GetRecordSize(myVersionInfoRec)*50;
        
        // Fifty file-name slots of SizeOfStr(255) bytes lie between fFileNamePos and here.
        fDocDefaultDisplayPos = fFileNamePos + jalreTor.__Global.SizeOfStr(255)*50;
        
        // Two back-to-back blocks of 50 VerseDisplayRec entries follow: document display defaults,
        // then parse display defaults.
        fParseDefaultDisplayPos = fDocDefaultDisplayPos + __Global.GetRecordSize(myVerseDisplayRec)*50;
        
        fStatisticsDisplayPos = fParseDefaultDisplayPos + __Global.GetRecordSize(myVerseDisplayRec)*50;
        
        // Statistics display comes before graphics display in the file, so graphics starts after
        // 50 StatisticsDisplayRec entries.
        fGraphicsDisplayPos = fStatisticsDisplayPos + __Global.GetRecordSize(myStatisticsDisplayRec)*50;
        
        fWdFreqDisplayPos = fGraphicsDisplayPos + __Global.GetRecordSize(myGraphicsDisplayRec)*50;
        
        // Each section from here down is either a 4-byte count followed by its entries, or a block
        // sized as a record multiplied by a fixed count.
        fNumParallelPos = fWdFreqDisplayPos + __Global.GetRecordSize(myWdFreqDisplayRec)*50;
    
        fParallelInfoPos = fNumParallelPos +4;
        
        fUserNotesInfoPos = fNumUserNotesPos +4;
        
        // The help count follows 10 UserDefaultRec entries.
        fNumHelpsPos = fUserNotesInfoPos + __Global.GetRecordSize(myUserDefaultRec)*  10;
        
        fHelpsInfoPos = fNumHelpsPos +4;
        
        // File content is touched only when the base-class open reported no error.
        if(!hasError.Value)
        {
            // A freshly created file is filled with defaults. An existing file keeps its content
            // apart from the revision check.
            if(zalviVan.__Global.GetFileWasCreated(fTheFile))
            {
                WriteNewFile(hPrint);
            }
            else
            {
                // The second argument is true only when bit value 2 of openSettingsFileFlags is
                // clear. For example, flags 0 gives true and flags 2 gives false.
                CheckVersionNumber(destFolder, ((openSettingsFileFlags) & (2) )  == 0);
            }
        }
        
        // The file is closed on every path, including after an open error.
        zalviVan.__Global.CloseTFile(fTheFile, true);
    }

    
    /**
     * Builds a default record from the print setting in hPrint and stores it as data type 10,
     * index 0. GetDataInfo maps that type to fDefaultInfoPos with the DefaultRec size. A write
     * failure is reported through hasError.
     */
    void WriteDefaultInfo(int[] hPrint, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        DefaultRec aDefaultRec = new DefaultRec();
            
        VarParameter<DefaultRec> _aDefaultRec_3 = new VarParameter<>(aDefaultRec);
        
        // FillDefaultInfo may replace the record held in the VarParameter, so the result is read
        // back from the holder rather than from the original variable.
        __Global.FillDefaultInfo(hPrint, _aDefaultRec_3);
    
        aDefaultRec = _aDefaultRec_3.Value;
        
        // The record is serialised into a ByteBuffer, the form WriteDataType accepts.
        ByteBuffer myBBG = __Global.GetByteBufferFromDefaultRec(aDefaultRec);
        
        VarParameter<Boolean> _hasError_2 = new VarParameter<>(hasError.Value);
        
        WriteDataType((short) 10, 0, myBBG, false, _hasError_2);
        
        hasError.Value = _hasError_2.Value;
        
    }
    
    
    /**
     * Sets every field of the caller's ExtraDefaultRec to its built-in default. Fonts come from
     * the system, colours and styles from lanroRo helpers, and the default search text comes from
     * searchText. The record is changed in place through extraDefaultRef.Value; the holder's
     * reference is never replaced.
     */
    static void FillExtraDefaultInfo(String searchText, VarParameter<ExtraDefaultRec> extraDefaultRef){
        int                 i;
	    String              tempStr;
	    OTColor             aOTColor = new OTColor();
	    RGBColor            aRGBColor;
	    byte[]              blank;
	    int                 startSize;
	    // A 30-element int array of zeros. It is later assigned to fGroupCodes and to each
	    // reserved entry.
	    int[]               zeroInfo = new int[30];
	    
	    blank = new byte[256];
	    tempStr = null;

	    // Asks FillBlankString to fill blank for a length one less than SizeOfStr(255). blank is
	    // then copied into several string fields.
	    startSize = jalreTor.__Global.SizeOfStr(255) - 1;
	    
        VarParameter<byte[]> _blank_22 = new VarParameter<>(blank);
        
        __Global.FillBlankString((short) startSize, _blank_22);
        
        blank = _blank_22.Value;
	    
        ExtraDefaultRec extraDefault = extraDefaultRef.Value;
	    
        // Copies SizeOfStr(255) bytes of the blank string into the user-files folder path field.
        zenroVio.__Global.ArrayCopy(blank, extraDefault.fAccordanceUserFilesFolderPathName, jalreTor.__Global.SizeOfStr(255));
    
        // Unlike most name fields in this method, which use 31, the export font name is converted
        // with 255.
        extraDefault.fUnicodeExportDefaultFont = zenroVio.__Global.StrToByteArray(lanroRo.__Global.GetDefaultFont(), 255);
        
        zenroVio.__Global.ArrayCopy(blank, extraDefault.fSpeechDefaultName, jalreTor.__Global.SizeOfStr(255));
        
            extraDefault.fSpeechDefaultRate = 150;
            extraDefault.fShowInstantInflect = true;
            extraDefault.fShowInstantLemma = true;
            extraDefault.fShowInstantParse = true;
            extraDefault.fShowInstantGloss = true;
            extraDefault.fToolsDefaultDomain = 1;
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fMapToolDefaultName, 31);
            extraDefault.fToolsDefaultDomain = 1;
            extraDefault.fToolsDefaultDisplay = 0;
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fParallelDefaultName, 31);
            // The caller's search text is stored here. WriteNewFile passes an empty string.
            extraDefault.fDefaultSearchText = zenroVio.__Global.StrToByteArray(searchText, 31);
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fDefaultUserNotes, 31);
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fDefaultUserNotesText, 31);
        
            // tempStr is reused for several font lookups. Each lookup gets a new holder, and the
            // result is read back before the next one.
            VarParameter<String> _tempStr_17 = new VarParameter<>(tempStr);

            lanroRo.__Global.GetSystemDefaultFont(_tempStr_17);

            tempStr = _tempStr_17.Value;
            
            extraDefault.fUserNotesFont = zenroVio.__Global.StrToByteArray(tempStr, 31);

            _tempStr_17 = new VarParameter<>(tempStr);

            lanroRo.__Global.GetSystemEditDefaultFont(_tempStr_17);

            tempStr = _tempStr_17.Value;

            extraDefault.fUserRefFont = zenroVio.__Global.StrToByteArray(tempStr, 31);
            extraDefault.fUserFontSize = 2;
            extraDefault.fUserRefFontSize = 1;
            extraDefault.fUserHitsColor = 3;
            extraDefault.fUserHyperColor = 5;
            // The reference style is the sum of the values returned for style parameters 2 and 4.
            extraDefault.fUserRefStyle = (byte) (lanroRo.__Global.GetStyleParameter(2) + lanroRo.__Global.GetStyleParameter(4));
            extraDefault.fUserRefColor = 5;
            extraDefault.fUserHitsStyle = (byte) lanroRo.__Global.GetStyleParameter(1);
            extraDefault.fUserHyperStyle = (byte) lanroRo.__Global.GetStyleParameter(4);
            extraDefault.fForceLastNotesFileDialog = false;
            extraDefault.fPrintDiagramBlack = false;
            extraDefault.fInstantFontSize = 3;
        
            // Starts at index 0 (1 + -1) and clears entries 0 to 11 of both diagram colour arrays.
            for(i=(int)1 + -1; i < 12; i++)
            {
                    extraDefault.fGreekDiagramColor[i] = 0;
                    extraDefault.fHebrewDiagramColor[i] = 0;
            }

            VarParameter<Point> fInstantSize___2 = new VarParameter<>(extraDefault.fInstantSize);
            
            lanroRo.__Global.OTSetPt(fInstantSize___2, (short) 0, (short) 0);
            
            extraDefault.fInstantSize = fInstantSize___2.Value;
            
            fInstantSize___2 = new VarParameter<>(extraDefault.fNewDlgPos);
            
            // The new-dialog position is set to (0, -10000), unlike the other points here, which
            // are all (0, 0).
            lanroRo.__Global.OTSetPt(fInstantSize___2, (short) 0, (short) -10000);
            
            extraDefault.fNewDlgPos = fInstantSize___2.Value;
        
            extraDefault.fUseNotesPlainQuotes = false;
        
            extraDefault.fHasMapsInstalled = false;
            
            extraDefault.fNumGlobalSearch = 0;
            
            for(i=(int)1 + -1; i < 16; i++)
                extraDefault.fHideInAmplify_0Base[i] = false;
            
            extraDefault.fToolPopupColor = 0;
            extraDefault.fParallelsPopupColor = 0;
            extraDefault.fUserNotesPopupColor = 0;
            extraDefault.fBibleTextPopupColor = 0;
            extraDefault.fViewDiagramBlack = false;
            extraDefault.fHideTimelineInAmplify = false;
            extraDefault.fShowInstantTransliterate = false;
            extraDefault.fHideDiagramColorKey = false;
            extraDefault.fHideInstantEnglishWord = false;
            extraDefault.fHideInstantKeyWord = false;
            extraDefault.fHideInstantKeyLemma = false;
            extraDefault.fHideInstantKeyTransliterate = false;
            extraDefault.fDiagramHGridSpacing = 0;
            extraDefault.fDiagramVGridSpacing = 0;
            extraDefault.fDiagramHPages = 0;
            extraDefault.fDiagramVPages = 0;
        
            VarParameter<OTColor> _aOTColor_5 = new VarParameter<>(aOTColor);
        
            // Converts colour reference 1 into an OTColor, then into RGB, to give the zone title
            // custom colour.
            lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1, _aOTColor_5);
        
            aOTColor = _aOTColor_5.Value;
        
            aRGBColor = lanroRo.__Global.OTColorToRGB(aOTColor);
            extraDefault.fZoneTitleCustomColor = aRGBColor;
            extraDefault.fZoneTitleColor = 3;
            extraDefault.fLibraryAsPopover = false;
            extraDefault.fLimitNewWorkspaceSize = false;
            extraDefault.fForceATSUIRendering = false;
            extraDefault.fHideTabAreaForSingleTab = false;
            // Records the current program version as the highest version that has used this
            // settings file.
            extraDefault.fHighestProgramVersion = lanroRo.__Global.GetVersionNumberForSettings();
            extraDefault.fInstalledFontRevNum = 0;
            extraDefault.fGroupCodes = zeroInfo;

            _tempStr_17 = new VarParameter<>(tempStr);

            lanroRo.__Global.GetSystemDefaultFont(_tempStr_17);

            tempStr = _tempStr_17.Value;

            extraDefault.fSyntaxDefaultFont = zenroVio.__Global.StrToByteArray(tempStr, 31);
            extraDefault.fSyntaxDefaultSize = 4;
            extraDefault.fSyntaxDefaultColor = 1;
            extraDefault.fSyntaxDefaultStyle = (byte) lanroRo.__Global.GetStyleParameter(0);
            extraDefault.fTimeReportFontSize = 4;
            VarParameter<Point> fTextPalettePos = new VarParameter<>(extraDefault.fTextPalettePos);
            
            lanroRo.__Global.OTSetPt(fTextPalettePos, (short) 0, (short) 0);
            
            extraDefault.fTextPalettePos = fTextPalettePos.Value;
            VarParameter<Point> fHilitePalettePos = new VarParameter<>(extraDefault.fHilitePalettePos);
            
            lanroRo.__Global.OTSetPt(fHilitePalettePos, (short) 0, (short) 0);
            
            extraDefault.fHilitePalettePos = fHilitePalettePos.Value;
            VarParameter<Point> fHilitePaletteSize = new VarParameter<>(extraDefault.fHilitePaletteSize);
            
            lanroRo.__Global.OTSetPt(fHilitePaletteSize, (short) 0, (short) 0);
            
            extraDefault.fHilitePaletteSize = fHilitePaletteSize.Value;
            extraDefault.fFileCodeWarningCount = 0;
            extraDefault.fHasTimesInstalled = false;
            extraDefault.fShowMoreSearchOptions = false;
            extraDefault.fSearchReplacePartialWord = false;
            extraDefault.fSearchReplaceCaseSensitive = false;
            extraDefault.fPrintColumnsMode = 1;
            extraDefault.fShowSearchGraph = true;
            extraDefault.fShowSearchAnalysis = false;
            extraDefault.fShowSearchConcord = false;
            extraDefault.fShowSearchTable = false;
            extraDefault.fAmplifyShowTexts = true;
            extraDefault.fAmplifyShowTools = true;
            extraDefault.fAmplifyShowBackgrounds = false;
            // The two Amplify sections are shown by default only when gIsMacAppStoreTarget is set.
            extraDefault.fAmplifyShowMyStuff = p001Global.__Global.gIsMacAppStoreTarget;
            extraDefault.fAmplifyShowLanguage = p001Global.__Global.gIsMacAppStoreTarget;
            extraDefault.fIgnoreDiffUpperCase = false;
            extraDefault.fIgnoreDiffGreekDiacr = false;
            extraDefault.fIgnoreDiffHebrewDiacr = false;
            extraDefault.fDiffReplaceColor = 11;
            extraDefault.fDiffInsertColor = 5;
            extraDefault.fDiffDeleteColor = 3;
            extraDefault.fIgnoreDiffHebrewCant = false;
            extraDefault.fDoInstantDetailsFade = false;
            extraDefault.fShowHitsGraph = true;
            extraDefault.fShowAnalysisGraph = false;
            extraDefault.fShowAnalysisBarGraph = false;
            extraDefault.fShowAnalysisPieGraph = false;
            extraDefault.fShowBookBarGraph = false;
            extraDefault.fIgnoreDiffPunctuation = false;
            extraDefault.fIgnoreDiffMinorHebrewTags = false;
            extraDefault.fSuppressInstantRoot = false;
            extraDefault.fDiffWordType = 1;
            extraDefault.fAllowMultipleEditWindows = false;
            extraDefault.fShowInstantFullWords = false;
        
            VarParameter<Point> fSlideShowPalettePos = new VarParameter<>(extraDefault.fSlideShowPalettePos);
        
            lanroRo.__Global.OTSetPt(fSlideShowPalettePos, (short) 0, (short) 0);
        
            extraDefault.fSlideShowPalettePos = fSlideShowPalettePos.Value;
        
            VarParameter<Rect> fLibraryWindowRect = new VarParameter<>(extraDefault.fLibraryWindowRect);
        
            // The library window rectangle is the only rectangle here given non-zero values: 0,
            // 45, 200, 545, passed in OTSetRect's argument order.
            lanroRo.__Global.OTSetRect(fLibraryWindowRect, (short) 0, (short) 45, (short) 200, (short) 545);
        
            extraDefault.fLibraryWindowRect = fLibraryWindowRect.Value;
        
            // The registration info and current highlight file fields are blanked from the same
            // blank buffer, with lengths SizeOfStr(255) and SizeOfStr(31).
            zenroVio.__Global.ArrayCopy(blank, extraDefault.fUserRegistrationInfo, jalreTor.__Global.SizeOfStr(255));
        
            zenroVio.__Global.ArrayCopy(blank, extraDefault.fCurrentHiliteFile, jalreTor.__Global.SizeOfStr(31));
            
            VarParameter<Rect> fUserToolsEditRect = new VarParameter<>(extraDefault.fUserToolsEditRect);
            lanroRo.__Global.OTSetRect(fUserToolsEditRect, (short) 0, (short) 0, (short) 0, (short) 0);

            extraDefault.fUserToolsEditRect = fUserToolsEditRect.Value;
            
            VarParameter<Rect> fUserNotesEditRect = new VarParameter<>(extraDefault.fUserNotesEditRect);
            
            lanroRo.__Global.OTSetRect(fUserNotesEditRect, (short) 0, (short) 0, (short) 0, (short) 0);
            
            extraDefault.fUserNotesEditRect = fUserNotesEditRect.Value;
            
            VarParameter<Point> aPoint = new VarParameter<>(extraDefault.fKeyCharPalettePos);
            
            lanroRo.__Global.OTSetPt(aPoint, (short) 0, (short) 0);
            
            extraDefault.fKeyCharPalettePos = aPoint.Value;
            extraDefault.fLastKeyCharFont = 0;
        
        
            // Clears entries 0 to 10 of the key-character checkbox array.
            for(i=(int)1 + -1; i < 11; i++)
                {
                extraDefault.fKeyCharCheckBoxOff[i] = 0;
            }
        
            extraDefault.fDiagramTextSize = 0;
            extraDefault.fUseEditDefaultFontMenu = false;
            extraDefault.deprecatedBFiller = false;
            extraDefault.fInstantOrientationIsVertical = false;
            extraDefault.fSuppressInstantSyntax = false;
            extraDefault.fHideInstalledItems = false;
            extraDefault.fAssistantWasOpen = false;
            extraDefault.fSearchAllLanguage = 0;
            extraDefault.fSearchAllGroup = 0;
            extraDefault.fSearchAllSort = 0;
            extraDefault.fDiffDisplayType = 0;
            extraDefault.fLibrarySearchMode = 7;
            extraDefault.fSearchAllTextSizeIndex = 8;
            extraDefault.fHasNonDefaultAccFilesFolderPath = false;
            extraDefault.fHideInstantKeyParsing = false;
            extraDefault.fSuppressCrossHiliting = false;
            extraDefault.fHasFloatingHilite = false;
            
            // Clears all 16 "My Stuff" library open-status flags, then sets the toolbar search
            // defaults.
            for(i=(int)1 + -1; i < 16; i++)
                extraDefault.fLibraryMyStuffOpenStatus[i] = false;
            
            extraDefault.fToolbarSearchAllLanguage = 1;
            
            extraDefault.fToolbarSearchAllField = 0;
            
            // Clears entries 0 to 19 of the Greek and Hebrew tag order arrays.
            for(i=(int)1 + -1; i < 20; i++)
            {
                extraDefault.fGkTagOrder[i] = 0;
                extraDefault.fHebTagOrder[i] = 0;
            }
        
        
            extraDefault.fSuppressSourceHiliting = false;
            extraDefault.deprecatedBFiller1 = false;
            extraDefault.fKeyNumHilitingColor = 18;
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fOTInterlinearSource, 31);
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fNTInterlinearSource, 31);
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fKeyInterlinearSource, 31);
            // Pane text width defaults to 8.0 with units code 0. fUseMaxPaneTextWidth is set to
            // true alongside it.
            extraDefault.fPaneTextWidthInches = (float) 8.0;
            extraDefault.fPaneTextWidthUnits = 0;
            extraDefault.fUseMaxPaneTextWidth = true;
            extraDefault.fInstantDetailsIsFloating = false;
            extraDefault.fUseReadingDefaultTextSettings = true;
            extraDefault.fUseReadingDefaultTextSize = true;
            extraDefault.fReadingDefaultTextSize = 8;
            
            VarParameter<Rect> fInstantFloatingSize = new VarParameter<>(extraDefault.fInstantFloatingSize);
        
            lanroRo.__Global.OTSetRect(fInstantFloatingSize, (short) 0, (short) 0, (short) 0, (short) 0);
        
            extraDefault.fInstantFloatingSize = fInstantFloatingSize.Value;
            
            extraDefault.fInstantClickHoldDelay = 0;
            
            extraDefault.fSuppressInstantClickAndHold = false;
            extraDefault.fHideNewWindowToolbar = false;
        
            extraDefault.fHebrewSyntaxDatabase = 0;
            extraDefault.fSuppressInstantKeyInfo = false;
            extraDefault.fAllowSearchPaneToNotDisplay = false;
            extraDefault.fAddLibraryToNewWorkspace = false;
            extraDefault.fAddInstantDetailsToNewWorkspace = false;
            extraDefault.fInstalledBundledContentRevNum = 0;
            extraDefault.fEULARevNum = 0;
            extraDefault.fSyncRegularity = 0;
            extraDefault.fResolveSyncConflictsAutomatically = false;
            extraDefault.fOfferedSyncing = false;
        
            extraDefault.fHideHiliteWatermarkIcons = false;
            extraDefault.bFiller = false;
            extraDefault.fHiliteWatermarkItemOffset = 0;
            extraDefault.iFiller = 0;
            extraDefault.fSuppressParallelOnEditNote = false;
            extraDefault.fHideAddNotePencil = false;
        
            extraDefault.fSearchAllDisplay = 0;
            extraDefault.iFiller2 = 0;
            
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fDefaultEnglishTool, 31);
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fDefaultGreekTool, 31);
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fDefaultHebrewTool, 31);
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fDefaultLatinTool, 31);
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fDefaultReferenceTool, 31);
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fDefaultGreekKeyTool, 31);
            zenroVio.__Global.SetByteArrayEmpty(extraDefault.fDefaultHebrewKeyTool, 31);
            
            // Unlike the earlier loops, these two start at 0 directly: 6 reserved shorts, and 10
            // reserved entries that each receive zeroInfo.
            for(i=(int)0; i < 6; i++)
                extraDefault.shortReserved3_0Base[i] = 0;
            
            for(i=(int)0; i < 10; i++)
                extraDefault.reserved_0Base[i] = zeroInfo;
    }
    /**
     * Fills a fresh ExtraDefaultRec through FillExtraDefaultInfo, serialises it and writes it as
     * data type 11, index 0. GetDataInfo places type 11 at fExtraDefaultInfoPos with the
     * ExtraDefaultRec size.
     */
    void WriteExtraDefault(String searchText, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        ExtraDefaultRec extraDefault = new ExtraDefaultRec();
        
        VarParameter<ExtraDefaultRec> _extraDefault_1 = new VarParameter<>(extraDefault);
        
        FillExtraDefaultInfo(searchText, _extraDefault_1);
        
        extraDefault = _extraDefault_1.Value;
            
        ByteBuffer myBBG = __Global.GetByteBufferFromExtraDefaultRec(extraDefault);
        
        VarParameter<Boolean> _hasError_2 = new VarParameter<>(hasError.Value);
        
        WriteDataType((short) 11, 0, myBBG, false, _hasError_2);
    
        hasError.Value = _hasError_2.Value;
        
    }

    
    /**
     * Writes a new file's initial content in order: revision number (type 0), default record (type
     * 10), then extra default record (type 11). Each step runs only if every earlier one
     * succeeded. Errors stay in the local hasError and are not passed to the caller.
     */
    void WriteNewFile(int[] hPrint)
    {
        boolean hasError = false;
        
        // The revision number from GetRevNumber (4) is stored as data type 0 at index 0.
        ByteBuffer myBBG = jalreTor.__Global.ToByteBuffer(GetRevNumber());
        
        VarParameter<Boolean> _hasError_8 = new VarParameter<>(hasError);
        
        WriteDataType((short) 0, 0, myBBG, false, _hasError_8);
        
        hasError = _hasError_8.Value;
        
        if(!hasError)
        {
            _hasError_8 = new VarParameter<>(hasError);
            WriteDefaultInfo(hPrint, _hasError_8);
            
            hasError = _hasError_8.Value;
        }
        
        if(!hasError)
        {
            _hasError_8 = new VarParameter<>(hasError);
            WriteExtraDefault("", _hasError_8);
            
            hasError = _hasError_8.Value;
        }

        // The file is flushed only after all three writes succeed.
        if(!hasError)
            zalviVan.__Global.FlushTFile(fTheFile);
    
    }

    /**
     * Reads the revision number stored as data type 0. It is rewritten to GetRevNumber() only when
     * the stored value is 3, useVersion7Names is true and the read succeeded. For example, a
     * stored 3 with flag bit 2 clear becomes 4 and is flushed; a stored 4 is left as it is.
     */
    void CheckVersionNumber(TFile destFolder, boolean useVersion7Names)
    {
        int             aRevNum = 0;
        boolean         hasError = false;
        ByteBuffer      tempBuff;
        boolean         aRevNumIsV8 = false;
        int             filePos;
    
        filePos = 0;
        
        VarParameter<Boolean> _hasError_2 = new VarParameter<>(hasError);
        
        tempBuff = ReadDataType((short) 0, 0, false, _hasError_2);
    
        hasError = _hasError_2.Value;
        
        VarParameter<Integer> filePos___2 = new VarParameter<>(filePos);
        VarParameter<Integer> aRevNum___2 = new VarParameter<>(aRevNum);
        
        // Decodes a 4-byte integer starting at filePos 0 of the buffer just read.
        ByteBufferReaderWriter.GetLongIntValue(tempBuff, filePos___2, aRevNum___2);
        
        filePos = filePos___2.Value;
        aRevNum = aRevNum___2.Value;
        aRevNumIsV8 = (((aRevNum == 3) && useVersion7Names) && (! hasError)) ;
    
        if(aRevNumIsV8)
        {
            aRevNum = GetRevNumber();
        
            if(! hasError)
            {
                ByteBuffer myBBG = jalreTor.__Global.ToByteBuffer(aRevNum);
                
                _hasError_2 = new VarParameter<>(hasError);
                
                WriteDataType((short) 0, 0, myBBG, false, _hasError_2);
                
                hasError = _hasError_2.Value;
            }

            if(!hasError)
                zalviVan.__Global.FlushTFile(fTheFile);
        }
        
    }
    
    /**
     * Revision number for this file format. WriteNewFile stores it in new files, and
     * CheckVersionNumber writes it over a stored 3.
     */
    @Override
    public int GetRevNumber(){
        return 4;
    }

    
    /**
     * Resolves a data-type code into the file position and byte count used for I/O. Codes 10, 11
     * and 17 are handled here; every other code is resolved by TSettingsFile. The starting values
     * (position 4, zero bytes) are overwritten by every branch.
     */
    @Override
    public void GetDataInfo(short dataType, int iData, @ValueTypeParameter VarParameter<Integer> filePos, @ValueTypeParameter VarParameter<Integer> numBytes)
    {
        DefaultRec aDefaultRec;
        boolean hasError = false;
        ExtraDefaultRec myExtraDefaultRec;
    
        aDefaultRec = null; myExtraDefaultRec = null;
        
        caltaNex.__Global.WinLogException("## TAccordanceSettingsFile.GetDataInfo", "At BEGIN", "dataType", dataType);
        
        filePos.Value = 4;
        numBytes.Value = 0;
        switch(dataType)
        {
            case 10:
                filePos.Value = fDefaultInfoPos;
                numBytes.Value =  __Global.GetRecordSize(aDefaultRec);
                
                break;
            case 11:
                filePos.Value = fExtraDefaultInfoPos;
                numBytes.Value =  __Global.GetRecordSize(myExtraDefaultRec);
                
                break;
            // Sync data is variable-length: its byte count is stored in the default record's
            // syncInfoPropertyListSize field. The default record is therefore read first (type 10)
            // to learn the size.
            case 17:
                filePos.Value = fSyncInfoDataPos;

                VarParameter<Boolean> _hasError_18 = new VarParameter<>(hasError);
            
                ByteBuffer tempBuff = ReadDataType((short) 10, 0, false, _hasError_18);

                hasError = _hasError_18.Value;
            
                aDefaultRec = __Global.GetFromByteBufferDefaultRec(tempBuff, 0);
            
                // If reading the default record fails, numBytes keeps 0 while filePos still points
                // at the sync data.
                if(!hasError)
                    numBytes.Value = aDefaultRec.syncInfoPropertyListSize;

                break;
            // Any other code, including type 0 for the revision number, is delegated to the base
            // class through copied holders whose results are copied back.
            default:
                VarParameter<Integer> filePos___2 = new VarParameter<>(filePos.Value);
                VarParameter<Integer> numBytes___2 = new VarParameter<>(numBytes.Value);
                
                super.GetDataInfo(dataType, iData, filePos___2, numBytes___2);
                
                filePos.Value = filePos___2.Value;
                numBytes.Value = numBytes___2.Value;
            
                break;
        }
        
        caltaNex.__Global.WinLogException("## TAccordanceSettingsFile.GetDataInfo", "At END", "filePos", filePos.Value);
        
        caltaNex.__Global.WinLogException("## TAccordanceSettingsFile.GetDataInfo", "At END", "numBytes", numBytes.Value);
        
    }

    
    /**
     * Returns the shared metaclass, so the TObject type system can identify this class and create
     * instances of it.
     */
    @Override
    public TObject.MetaClass GetMetaClass()
    {
        return TAccordanceSettingsFile.MetaClass.Instance;
    }
    
    /**
     * Singleton metaclass. ActualType reports this class, and new__2 creates an uninitialised
     * instance that still needs ITAccordanceSettingsFile to be called.
     */
    static public class MetaClass extends p030Settings.TSettingsFile.MetaClass
    {
        public final static TAccordanceSettingsFile.MetaClass Instance = new TAccordanceSettingsFile.MetaClass();

        protected MetaClass() {}

        @Override
        public Class ActualType()
        {
            return TAccordanceSettingsFile.class;
        }
        
        @Override
        public Object new__2()
        {
            return new TAccordanceSettingsFile();
        }
    }
}

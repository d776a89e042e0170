package elleNo;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTColor;

import evvoVio.TProtoVersion;
import p205Version.TRefList;
import p205Version.TVersion;

public class __Global {

    // Constants
    public static final int kPictIconWidth = 24;
    public static final int kPictIconHeight = 16;
    public static final int kBoldHitHSize = 160;
    public static final int kEscapeCommentWdPos = 0x7ffe;
    public static final int kMaxParts = 4; 
    public static final String kPage = "Page";

    public static final int kMarkerGap = 15;
    public static final int kVerseSearchDetailsGap = 23;

    public static final int kFocusMargin = 12;

    public static final int kMaxNumArticles = 5;
    public static final String kKMDictionary = "KM Hebrew Dictionary";


    public static final int kMaxExtraVersions = 11;

    public static final int kPaneMargin = 16;
    public static final int kPaneRightMargin = (kPaneMargin + 3);

    public static final int kAddPaneIconSize = 22;

    public static final int kAllHorizonalLeftMargin = 105;

    public static final int kTextPLength = 100;
    public static final int kParallelPLength = 110;
    public static final int kMarkHorizOffset = 1;

    public static final int kInterlinearSourceOT = 1;
    public static final int kInterlinearSourceNT = 2;
    public static final int kInterlinearSourceKey = 3; 
    public static final int kTextHandleStepSize = 1024;
    public static final int kMaxBookmarkSnippet = 127;
    public static final int kMinBookmarkSnippet = 30;

    public static final int kMaxNumWordsInPhrase = 20;
    public static final int kRightMaxExtraEntryText = 4;

    public static final int kVExpandPixels = -1;
    public static final int kHExpandPixels = -1;

    public static final String kMounceDictionary = "Mounce Greek Dictionary";
    public static final String kDInflectWdOrder = "DiagramWordOrder";
    public static final String kDInflectString = "DiagramInflect";
    public static final String kDVsRefNum = "DiagramVerseRefNumber";

    public static final int kMaxWdArray = 256;
    public static final int kMultiTableThreshold = -30000;

    public static final int kMaxWordGroup = 32;

    public static boolean gRunningOnTablet;

    /**
     * Swaps a pane's display settings from its alternate version (old) to its current version
     * (new), so call it only after the two have been exchanged. Both must be TVersion instances:
     * any other type becomes null here and the field reads below throw.
     */
    static void FixPaneDisplayAfterAltVersion(TProtoPane aPane) {

        TVersion oldVersion;
        TProtoVersion fAlternateVersion = aPane.fAlternateVersion;
        oldVersion = ((fAlternateVersion instanceof TVersion) ? ((TVersion) (fAlternateVersion)) : ((TVersion) (null)));
        TVersion newVersion;
        TProtoVersion fTheVersion = aPane.fTheVersion;
        newVersion = ((fTheVersion instanceof TVersion) ? ((TVersion) (fTheVersion)) : ((TVersion) (null)));
        short oldLanguage;
        // Display language 10 counts as language 2 for the size offsets below. Language 2 gets no
        // size offset, so moving between display language 10 and language 2 changes no size.
        if ((oldVersion.fDisplayLanguage == 10)) {
            oldLanguage = (short) 2;
        }
        else {
            oldLanguage = (short) oldVersion.fLanguage;
        }
        short newLanguage;
        if ((newVersion.fDisplayLanguage == 10)) {
            newLanguage = (short) 2;
        }
        else {
            newLanguage = (short) newVersion.fLanguage;
        }

        boolean doneCopy;
        // The font name is saved only when leaving language 1. The restore further down depends on
        // this saved value.
        doneCopy = ((oldVersion.fLanguage == 1) && (newVersion.fLanguage != 1));
        if (doneCopy) {
            aPane.fPaneDefaultDisplay.saveEnglishFontName = aPane.fPaneDefaultDisplay.verseDisplay.fFontName;
        }
        // Display language 10 overrides fLanguage and always takes the fixed font in the else
        // branch.
        if (((short) (newVersion.fDisplayLanguage) != 10)) {
            short __newLanguage=(short)(newVersion.fLanguage );
            // The offset switch maps cases 0, 1 and 2 to languages 6, 7 and 8. All names are
            // written into a fixed 31-byte field.
            switch (__newLanguage - 6) {
                case 0:
                    aPane.fPaneDefaultDisplay.verseDisplay.fFontName = zenroVio.__Global.StrToByteArray("Peshitta",31);
                   break;
                case 1:
                    aPane.fPaneDefaultDisplay.verseDisplay.fFontName = zenroVio.__Global.StrToByteArray("Salaam",31);
                    break;
                case 2:
                    aPane.fPaneDefaultDisplay.verseDisplay.fFontName= zenroVio.__Global.StrToByteArray("Lakhish",31);
                    break;
                default:
                    switch (__newLanguage) {
                        case 2:
                            aPane.fPaneDefaultDisplay.verseDisplay.fFontName= zenroVio.__Global.StrToByteArray("Helena",31);
                            break;
                        case 3:
                            aPane.fPaneDefaultDisplay.verseDisplay.fFontName    = zenroVio.__Global.StrToByteArray("Yehudit",31);
                            break;
                        default:
                            switch (__newLanguage) {
                                case 6:
                                    aPane.fPaneDefaultDisplay.verseDisplay.fFontName = zenroVio.__Global.StrToByteArray("Peshitta",31);
                                    break;
                                case 7:
                                    aPane.fPaneDefaultDisplay.verseDisplay.fFontName     = zenroVio.__Global.StrToByteArray("Salaam",31);
                                    break;
                                case 8:
                                    aPane.fPaneDefaultDisplay.verseDisplay.fFontName     = zenroVio.__Global.StrToByteArray("Lakhish",31);
                                    break;
                                default: 
                                    // This branch restores the saved font only when the old
                                    // version was not language 1. Coming from language 1, the
                                    // current font name is kept.
                                    if ((oldVersion.fLanguage != 1)) {
                                        aPane.fPaneDefaultDisplay.verseDisplay.fFontName = aPane.fPaneDefaultDisplay.saveEnglishFontName;
                                        byte[] myFontName=aPane.fPaneDefaultDisplay.verseDisplay.fFontName;
                                        String aStr=null,bStr=null;
                                        if (myFontName!=null) aStr=myFontName.toString();
                                        if (aStr!=null) bStr="";
                                        if (aStr!=null && aStr.equals(bStr))
                                            aPane.fPaneDefaultDisplay.verseDisplay.fFontName    = newVersion.fDefaultDisplay.fFontName;
                                    }
                                    break;
                            }
                            break;
                    }
                    break;
            }
        }
        else {
            aPane.fPaneDefaultDisplay.verseDisplay.fFontName = zenroVio.__Global.StrToByteArray("Sylvanus",31);
        }
        // Sizes change only when the effective language changes. The old language's offset is
        // undone first, then the new one is applied: 6 or 7 use 4 and 3 or 8 use 3. For example,
        // size 16 moving from language 6 to language 3 becomes 16 - 4 + 3 = 15. Moving between 6
        // and 7 nets 0.
        if ((oldLanguage != newLanguage)) {
            switch (oldLanguage - 6) {
                case 0:
                case 1:
                    // No clamp is applied. A size below the offset ends up zero or negative after
                    // the short cast.
                    aPane.fPaneDefaultDisplay.verseDisplay.fFontSize = (short) (short) (aPane.fPaneDefaultDisplay.verseDisplay.fFontSize - 4);
                    break;
                default:
                    switch (oldLanguage) {
                        case 3:
                        case 8:
                            aPane.fPaneDefaultDisplay.verseDisplay.fFontSize = (short) (short) (aPane.fPaneDefaultDisplay.verseDisplay.fFontSize - 3);
                            break;
                        default:
                            switch (oldLanguage) {
                                case 6:
                                case 7:
                                    aPane.fPaneDefaultDisplay.verseDisplay.fFontSize = (short) (short) (aPane.fPaneDefaultDisplay.verseDisplay.fFontSize - 4);
                                    break;
                            }
                            break;
                    }
                break;
            }
            switch (newLanguage - 6) {
                case 0:
                case 1:
                     aPane.fPaneDefaultDisplay.verseDisplay.fFontSize = (short) (short) (aPane.fPaneDefaultDisplay.verseDisplay.fFontSize + 4);
                    break;
                default:
                    switch (newLanguage) {
                        case 3:
                        case 8:
                            aPane.fPaneDefaultDisplay.verseDisplay.fFontSize = (short) (short) (aPane.fPaneDefaultDisplay.verseDisplay.fFontSize + 3);
                            break;
                        default:
                            switch (newLanguage) {
                                case 6:
                                case 7:
                                    aPane.fPaneDefaultDisplay.verseDisplay.fFontSize = (short) (short) (aPane.fPaneDefaultDisplay.verseDisplay.fFontSize + 4);
                                    break;
                                }
                            break;
                        }
                    break;
                }
            // The reference font follows the same offsets, but only when native book names are
            // shown.
            if (aPane.fPaneDefaultDisplay.verseDisplay.fUseNativeBookName) {
                switch (oldLanguage - 6) {
                    case 0:
                    case 1:
                        aPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize = (short) (short) (aPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize - 4);
                        break;
                    default:
                        switch (oldLanguage) {
                            case 3:
                            case 8:
                               aPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize = (short) (short) (aPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize - 3);
                                break;
                            default:
                                switch (oldLanguage) {
                                    case 6:
                                    case 7:
                                    aPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize = (short) (short) (aPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize - 4);
                                    break;
                                }
                            break;
                    }
                    break;
                }
                switch (newLanguage - 6) {
                    case 0:
                    case 1:                        
                        aPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize = (short) (short) (aPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize + 4);
                        break;
                    default:
                        switch (newLanguage) {
                            case 3:
                            case 8:
                                aPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize = (short) (short) (aPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize + 3);
                                break;
                            default:
                                switch (newLanguage) {
                                    case 6:
                                    case 7:
                                    aPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize = (short) (short) (aPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize + 4);
                                    break;
                                }
                            break;
                    }
                    break;
                }
            }
        }
   }


/**
 * If the pane has an alternate version and the verse at vIndex exists only there, the current and
 * alternate versions are swapped. They are also swapped when the verse exists in both and the
 * alternate has fewer books. didChangeText is true only when a swap happened.
 */
static void FixPaneAlternateVersion(int vIndex, TProtoPane aPane, TProtoPaneDoc inDoc, @ValueTypeParameter VarParameter<Boolean> didChangeText){

    TRefList theRefList = null;
    int altAbsVsNum;
    int absVsNum;
    boolean isInText = false;
    boolean isInAltText = false;
    TProtoVersion altVersion;
    TProtoVersion refVersion;
    boolean doDeleteTexts;

 
    // Cleared first, so it stays false when there is no alternate version.
    didChangeText.Value= false;
    if ((aPane.fAlternateVersion != null)) { //  We have  alternate version
        altVersion = aPane.fAlternateVersion ;
        VarParameter<TRefList> VarParameter_theRefList;
        // VarParameter wraps values as by-reference arguments. Each result must be copied back
        // after the call, or the local keeps its old value.
        VarParameter_theRefList = new VarParameter<TRefList>(theRefList);
        inDoc.GetRefVerseList(VarParameter_theRefList);
        theRefList = VarParameter_theRefList.Value;
        absVsNum = theRefList.GetVsNumber(vIndex);
        // Both mappings start from the same reference-list verse number, so it is copied before
        // the first FixVsNum changes absVsNum.
        altAbsVsNum = absVsNum;
        refVersion = theRefList.fFromVersion;
        VarParameter<Integer> VarParameter_absVsNum;
        VarParameter<Boolean> VarParameter_isInText;
        VarParameter<Integer> VarParameter_altAbsVsNum;
        VarParameter<Boolean> VarParameter_isInAltText;
        TProtoVersion newVersionNewParallelColumn=aPane.fTheVersion;
        VarParameter_absVsNum = new VarParameter<Integer>(absVsNum);
        VarParameter_isInText = new VarParameter<Boolean>(isInText);
        refVersion.fVsMatch.FixVsNum(VarParameter_absVsNum, newVersionNewParallelColumn, newVersionNewParallelColumn.fVsTable, newVersionNewParallelColumn.fVsMatch, VarParameter_isInText);
        absVsNum = VarParameter_absVsNum.Value; 
        isInText = VarParameter_isInText.Value;
        VarParameter_altAbsVsNum = new VarParameter<Integer>(altAbsVsNum);
        VarParameter_isInAltText = new VarParameter<Boolean>(isInAltText);
        refVersion.fVsMatch.FixVsNum(VarParameter_altAbsVsNum, altVersion, altVersion.fVsTable, altVersion.fVsMatch, VarParameter_isInAltText);
        altAbsVsNum = VarParameter_altAbsVsNum.Value; 
        isInAltText = VarParameter_isInAltText.Value;
        doDeleteTexts = (isInAltText && !isInText);
        // When the verse is in both versions, the version with fewer books is preferred. For
        // example, an alternate with 27 books replaces a current version with 66.
        if (!doDeleteTexts && (isInAltText && isInText)) { //  Verse is in both versions
            doDeleteTexts = (altVersion.fVsTable.fNBks < newVersionNewParallelColumn.fVsTable.fNBks);
        }
        if (doDeleteTexts) {
            // All existing texts are deleted before the version changes, so no text rendered for
            // the old version remains.
            aPane.fText.DeleteTexts(aPane.fText.getfNumText(), true);
             TProtoVersion saveVersion;
            // Captured before SetPaneVersion so the outgoing version can become the alternate.
            saveVersion = aPane.fTheVersion; 
            SetPaneVersion(aPane, aPane.fAlternateVersion);
            aPane.fAlternateVersion = saveVersion;
            // Must follow the swap: the display fix reads fAlternateVersion as old and fTheVersion
            // as new. The font info update runs last so fText picks up the adjusted settings and
            // the new version's Unicode flags.
            FixPaneDisplayAfterAltVersion(aPane);
            UpdatePaneFontInfo(aPane);
        }
        didChangeText.Value=doDeleteTexts;
    }
}

/**
 * The type checks here dereference inPane. Only PaneIsSyntaxTree accepts null.
 */
public static boolean PaneIsRefTool(TProtoPane inPane) {
    return (inPane.PaneType() == 2003);
}

public static boolean PaneIsHorizUserNotes(TProtoPane inPane) {
    return (inPane.PaneType() == 2004);
}

public static boolean PaneIsHorizParallel(TProtoPane inPane) {
    return (inPane.PaneType() == 2006);
}

public static boolean PaneIsSyntaxTree(TProtoPane inPane) {
    boolean PaneIsSyntaxTreeRetVal = false;
    if ((inPane != null)) {
        PaneIsSyntaxTreeRetVal = (inPane.PaneType() == 2008);
    }
    else {
        PaneIsSyntaxTreeRetVal = false;
    }
    return PaneIsSyntaxTreeRetVal;
}

public static boolean PaneIsDiagram(TProtoPane inPane) {
    return (inPane.PaneType() == 2009);
}

/**
 * True for the same types as PaneIsSyntaxTree or PaneIsDiagram.
 */
public static boolean PaneIsGraphic(TProtoPane inPane) { 
    return (
        (inPane.PaneType() == 2008) || 
        (inPane.PaneType() == 2009));
}

public static boolean PaneIsHorizTypePane(TProtoPane inPane) {
    return (
        (PaneIsRefTool(inPane) || PaneIsHorizUserNotes(inPane)) || 
        PaneIsHorizParallel(inPane));
}

/**
 * A null document counts as having no search results.
 */
public static boolean PaneDocHasSearchResults(TProtoPaneDoc fromDoc) {
    boolean PaneDocHasSearchResultsRetVal = false;
    VarParameter<Integer> VarParameter_temp;
    int temp = 0;
    if ((fromDoc != null)) {
        VarParameter_temp = new VarParameter<Integer>(temp);
        fromDoc.GetNumIndices(VarParameter_temp);
        temp = VarParameter_temp.Value;
    }
    else {
        temp = 0;
    }
    PaneDocHasSearchResultsRetVal = (temp > 0);
    return PaneDocHasSearchResultsRetVal;
}

/**
 * A null pane falls back to the system edit font.
 */
public static String GetPaneDefaultFontName(TProtoPane inPane) {
    String nameStr = null;
    VarParameter<String> VarParameter_nameStr;
    String GetSystemEditDefaultFont = null;
    if ((inPane == null)) {
        VarParameter_nameStr = new VarParameter<String>(GetSystemEditDefaultFont);
        lanroRo.__Global.GetSystemEditDefaultFont(VarParameter_nameStr);
        GetSystemEditDefaultFont = VarParameter_nameStr.Value;
        nameStr = GetSystemEditDefaultFont;
    }
    else {
        nameStr = inPane.GetDefaultFontName();
    }
    return nameStr;
}

public static String GetPaneDefaultRefFontName(TProtoPane inPane) {
    String nameStr = null;
    VarParameter<String> VarParameter_nameStr;
    String GetSystemDefaultFont = null;
    // A null pane falls back to the system default font, not the edit font used by
    // GetPaneDefaultFontName.
    if ((inPane == null)) {
        VarParameter_nameStr = new VarParameter<String>(GetSystemDefaultFont);
        lanroRo.__Global.GetSystemDefaultFont(VarParameter_nameStr);
        GetSystemDefaultFont = VarParameter_nameStr.Value;
        nameStr = GetSystemDefaultFont;
    }
    else {
        short __PaneType;
        __PaneType = ((short) (inPane.PaneType()));
        switch (__PaneType) {
        // Types 2007 and 2004 read the notes display. Every other type reads the verse display.
        case 2007:
        case 2004:
            nameStr = zenroVio.__Global.StrXXTypeToString(inPane.fPaneDefaultDisplay.notesDisplay.fRefFontName,31/*sizeof(StrXXType)*/);
            break;
        default:
            nameStr = zenroVio.__Global.StrXXTypeToString(inPane.fPaneDefaultDisplay.verseDisplay.fRefFontName,31/*sizeof(StrXXType)*/);
            break;
        }
    }
    return nameStr;
}

/**
 * Outputs the pane's default font name, size and color through the VarParameter arguments. A null
 * pane gives the system edit font, size 12 and the color for color ref 1.
 */
public static void GetPaneDefaultFontDisplay(TProtoPane inPane, VarParameter<String> defaultFontName, @ValueTypeParameter VarParameter<Short> defaultSize, @ValueTypeParameter VarParameter<OTColor> theColor) {
    VarParameter<Short> VarParameter_defaultSize;
    VarParameter<OTColor> VarParameter_theColor;
    short FontRef;
    String GetPaneDefaultFontName;
    GetPaneDefaultFontName = GetPaneDefaultFontName(inPane);
    defaultFontName.Value=GetPaneDefaultFontName;
     if ((inPane == null)) {
        defaultSize.Value = 12;
        VarParameter_theColor = new VarParameter<OTColor>(theColor.Value);
        lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1, VarParameter_theColor);
        theColor.Value= VarParameter_theColor.Value;
    }
    else {
        FontRef = (short) (inPane.GetDefaultFontIndex());
        VarParameter_defaultSize = new VarParameter<Short>(defaultSize.Value);
        caltaNex.__Global.FontRefToFontSize(FontRef, VarParameter_defaultSize);
        defaultSize.Value  = VarParameter_defaultSize.Value;
        theColor.Value = inPane.GetDefaultFontColor();
    }
}

    /**
     * A null pane gives 1. Types 2007 and 2004 read the notes display, and the rest read the tools
     * display.
     */
    public static short GetPaneHyperPictDisplay(TProtoPane inPane) {
        short GetPaneHyperPictDisplayRetVal = 0;
        if ((inPane != null)) {
            short __PaneType;
            __PaneType = ((short) (inPane.PaneType()));
            switch (__PaneType) {
            case 2007:
            case 2004:
                GetPaneHyperPictDisplayRetVal = (short) inPane.fPaneDefaultDisplay.notesDisplay.fHyperPictDisplay;
                break;
            default:
                GetPaneHyperPictDisplayRetVal = (short) inPane.fPaneDefaultDisplay.toolsDisplay.fHyperPictDisplay;
                break;
            }
        }
        else {
            GetPaneHyperPictDisplayRetVal = ((short) 1);
        }
        return GetPaneHyperPictDisplayRetVal;
    }
    
 
  /**
   * A null pane is treated as not suppressing poetry.
   */
  public static boolean IsPoetrySuppressedInPane(TProtoPane inPane) {
        boolean IsPoetrySuppressedInPaneRetVal = false;

        if ((inPane != null)) {
            IsPoetrySuppressedInPaneRetVal=    inPane.fPaneDefaultDisplay.verseDisplay.fDisablePoetry;       
        }
        return IsPoetrySuppressedInPaneRetVal;
    }
  
 
   /**
    * This list must match the fonts FixPaneDisplayAfterAltVersion assigns to languages 3, 6, 7 and
    * 8. Helena and Sylvanus are not right-justified. inPane must not be null.
    */
   public static boolean PaneFontIsRightJustified(TProtoPane inPane) {
        boolean PaneFontIsRightJustifiedRetVal = false;
        String defaultFontName;
        defaultFontName = inPane.GetDefaultFontName();

        PaneFontIsRightJustifiedRetVal = (RemObjects.Elements.System.__Global.op_Equality(defaultFontName, "Yehudit") ||
            RemObjects.Elements.System.__Global.op_Equality(defaultFontName, "Peshitta") ||
            RemObjects.Elements.System.__Global.op_Equality(defaultFontName, "Salaam") ||
            RemObjects.Elements.System.__Global.op_Equality(defaultFontName, "Lakhish"));
        return PaneFontIsRightJustifiedRetVal;
    }
   
/**
 * Copies the pane's default font, size, color and justification into fText. inPane must not be
 * null.
 */
public static void UpdatePaneFontInfo(TProtoPane inPane) {
    short fontSize = (short) 0;
    OTColor theColor = new OTColor();
    String fontName = null;
    VarParameter<String> VarParameter_fontName;
    VarParameter<Short> VarParameter_fontSize;
    VarParameter<OTColor> VarParameter_theColor;
    boolean isRTL;
    VarParameter_fontName = new VarParameter<String>(fontName);
    VarParameter_fontSize = new VarParameter<Short>(((Short) (fontSize)));
    VarParameter_theColor = new VarParameter<OTColor>(theColor);
    GetPaneDefaultFontDisplay(inPane, VarParameter_fontName, VarParameter_fontSize, VarParameter_theColor);
    fontName = VarParameter_fontName.Value;
    fontSize = (short) VarParameter_fontSize.Value;
    theColor = VarParameter_theColor.Value;
    isRTL = PaneFontIsRightJustified(inPane);
    inPane.fText.fInitFontName = fontName;
    inPane.fText.fInitSize = (short) fontSize;
    inPane.fText.fRightJust = isRTL;
    inPane.fText.fInitColor = theColor;
    // Without a version, the Unicode flags keep their previous values.
    if ((inPane.fTheVersion != null)) {
        inPane.fText.fTextIsUnicode = inPane.fTheVersion.fIsUnicodeText;
        inPane.fText.fUseUnicodeCharForWd = inPane.fTheVersion.fUseUnicodeCharForWd;
    }
}


    

    /**
     * Types 2002 and 2003 use the tools display flag. Others use the verse display flag. A null
     * pane gives false.
     */
    public static boolean GetPaneHideWordHilite(TProtoPane inPane) {
        boolean GetPaneHideWordHiliteRetVal = false;
        if ((inPane != null)) {
            short __PaneType;
            __PaneType = ((short) (inPane.PaneType()));
            switch (__PaneType) {
            case 2002:
            case 2003:
                GetPaneHideWordHiliteRetVal = inPane.fPaneDefaultDisplay.toolsDisplay.hideWdHilite;
                break;
            default:
                GetPaneHideWordHiliteRetVal = inPane.fPaneDefaultDisplay.verseDisplay.fHideWordHilite;
                break;
            }
        }
        return GetPaneHideWordHiliteRetVal;
    }

    /**
     * Must stay in step with GetPaneHideWordHilite so a set value reads back from the same field.
     */
    public static void SetPaneHideWordHilite(TProtoPane inPane, boolean hideWdHilite) {
        if ((inPane != null)) {
            short __PaneType;
            __PaneType = ((short) (inPane.PaneType()));
            switch (__PaneType) {
            case 2002:
            case 2003:
                inPane.fPaneDefaultDisplay.toolsDisplay.hideWdHilite = hideWdHilite;
                break;
            default:
                inPane.fPaneDefaultDisplay.verseDisplay.fHideWordHilite = hideWdHilite;
                break;
            }
        }
    }

    /**
     * Only a pane that hides word highlighting is changed. Its view rectangle is invalidated so
     * the highlight is redrawn.
     */
    public static void FixDefaultPaneHilite(TProtoPane inPane) {
        if ((inPane != null) && 
            GetPaneHideWordHilite(inPane)) {
            SetPaneHideWordHilite(inPane, false);
            inPane.fInDoc.InvalDocRect(lanroRo.__Global.RectFromOTRect(inPane.fText.fViewRect));
 
        }
    }
    

}

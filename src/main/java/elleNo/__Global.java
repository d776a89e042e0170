package elleNo;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTColor;
import evvoVio.TProtoVersion;
import p205Version.TRefList;
import p205Version.TVersion;
import ObjIntf.TObject;
import zenroVio.RGBColor;
import p030Settings.HelpsDisplayRec;
import p030Settings.VerseDisplayRec;
import ixmeMex.TSingleVerse;
import p205Version.HelpStyle;
import p205Version.THelpStyleArray;
import jalviVik.TProtoUserNotes;
import zenroVio.AcArrayList;
import lanroRo.TAccordModel;
import lanroRo.TDictionary;
import lanroRo.TObjectArray;
import p100Text.TMultiText;
import ixmeMex.TMultiFillText;
import p205Version.TProtoRefList;
import jalviVik.NewNoteStyleRec;
import jalviVik.THelpsVersion;
import zalviVan.TFile;
import lanroRo.TIntArray;
import torreVo.TDocument;
import torreVo.TDocumentList;
import jalviVik.THelpsRefList;
import jalviVik.TScriptureList;
import RemObjects.Elements.System.UnsignedByte;
import zenroVio.TCharArray;
import lanroRo.TLongIntArray;
import evvoVio.TProtoWordList;
import jalviVik.THelpsIndexList;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Point;
import p100Text.TText;
import p100Text.TUserTextGrp;
import evvoVio.TWordList;
import p205Version.TDisplayList;
import zenroVio.Rect;
import p100Text.IndexRecord;
import p205Version.TTextList;
import p100Text.ClickIndex;
import lanroRo.TStr31Array;
import oblaRex.THelpsPaneTextElem;
import evvoVio.VerseGroup;
import p205Version.SyntaxWdRec;
import p100Text.TError;
import p100Text.TUserText;
import evvoVio.TWdGroup;
import p205Version.DocVerseInfo;
import p205Version.TIndexList;
import galveFen.SettingsManager;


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
                                        if (myFontName!=null) aStr=zenroVio.__Global.StrXXTypeToString(myFontName,31);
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
        defaultSize.Value = (short) 12;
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
    


	// ---- merged from __Global.2.java ----


	/**
	 * Starts from the default tools record, then copies the verse display fields, narrowing them
	 * to short or byte.
	 */
	public static void GetHelpsDisplayRecFromVerseDisplayRec(VerseDisplayRec aVerseDisplayRec, VarParameter<HelpsDisplayRec> aHelpsDisplayRec) {
		p030Settings.__Global.InitToolsDisplayRecord(aHelpsDisplayRec);
		aHelpsDisplayRec.Value.fFontName = aVerseDisplayRec.fFontName;
		aHelpsDisplayRec.Value.fDefaultHyperName = aVerseDisplayRec.fRefFontName;
		aHelpsDisplayRec.Value.fFontSize = (short)aVerseDisplayRec.fFontSize;
		aHelpsDisplayRec.Value.fHyperPictDisplay = (short)aVerseDisplayRec.fRefDisplay;
		aHelpsDisplayRec.Value.fTextColor = (short)aVerseDisplayRec.fTextColor;
		aHelpsDisplayRec.Value.fHitsColor = (short)aVerseDisplayRec.fHitsColor;
		aHelpsDisplayRec.Value.fHyperColor = (short)aVerseDisplayRec.fRefColor;
		aHelpsDisplayRec.Value.fHitsStyle = (byte)aVerseDisplayRec.fHitsStyle;
		aHelpsDisplayRec.Value.fPaneColor = (short)aVerseDisplayRec.fPaneColor;
		aHelpsDisplayRec.Value.fHyperStyle = (byte)aVerseDisplayRec.fRefStyle;
		aHelpsDisplayRec.Value.fPaneColor = (short)aVerseDisplayRec.fPaneColor;
		aHelpsDisplayRec.Value.fPercentLeading = (short)aVerseDisplayRec.fPercentLeading;
		aHelpsDisplayRec.Value.hideWdHilite = aVerseDisplayRec.fHideWordHilite;

		// Each non-null custom color is cloned; a null color stays null.
		aHelpsDisplayRec.Value.fCustomTextColor = aVerseDisplayRec.fCustomTextColor != null ? (RGBColor)aVerseDisplayRec.fCustomTextColor.clone() : aVerseDisplayRec.fCustomTextColor;
		aHelpsDisplayRec.Value.fCustomHitsColor = aVerseDisplayRec.fCustomHitsColor != null ? (RGBColor)aVerseDisplayRec.fCustomHitsColor.clone() : aVerseDisplayRec.fCustomHitsColor;
		aHelpsDisplayRec.Value.fCustomHyperColor = aVerseDisplayRec.fCustomRefColor != null ? (RGBColor)aVerseDisplayRec.fCustomRefColor.clone() : aVerseDisplayRec.fCustomRefColor;
		aHelpsDisplayRec.Value.fCustomPaneColor = aVerseDisplayRec.fCustomPaneColor != null ? (RGBColor)aVerseDisplayRec.fCustomPaneColor.clone() : aVerseDisplayRec.fCustomPaneColor;
	}

	/**
	 * The mirror of the conversion above: it starts from a default verse record and copies the
	 * same fields back.
	 */
	public static void GetVerseDisplayRecFromHelpsDisplayRec(HelpsDisplayRec aHelpsDisplayRec, VarParameter<VerseDisplayRec> aVerseDisplayRec) {
		p030Settings.__Global.InitializeVerseDisplayRec(aVerseDisplayRec);
		aVerseDisplayRec.Value.fFontName = aHelpsDisplayRec.fFontName;
		aVerseDisplayRec.Value.fRefFontName = aHelpsDisplayRec.fDefaultHyperName;
		aVerseDisplayRec.Value.fFontSize = (short)aHelpsDisplayRec.fFontSize;
		aVerseDisplayRec.Value.fRefDisplay = (short)aHelpsDisplayRec.fHyperPictDisplay;
		aVerseDisplayRec.Value.fTextColor = (short)aHelpsDisplayRec.fTextColor;
		aVerseDisplayRec.Value.fHitsColor = (short)aHelpsDisplayRec.fHitsColor;
		aVerseDisplayRec.Value.fRefColor = (short)aHelpsDisplayRec.fHyperColor;
		aVerseDisplayRec.Value.fPaneColor = (short)aHelpsDisplayRec.fPaneColor;
		aVerseDisplayRec.Value.fHitsStyle = (byte)aHelpsDisplayRec.fHitsStyle;
		aVerseDisplayRec.Value.fRefStyle = (byte)aHelpsDisplayRec.fHyperStyle;
		aVerseDisplayRec.Value.fPercentLeading = (short)aHelpsDisplayRec.fPercentLeading;
		aVerseDisplayRec.Value.fHideWordHilite = aHelpsDisplayRec.hideWdHilite;

		// Each non-null custom color is cloned; a null color stays null.
		aVerseDisplayRec.Value.fCustomTextColor = aHelpsDisplayRec.fCustomTextColor != null ? (RGBColor)aHelpsDisplayRec.fCustomTextColor.clone() : aHelpsDisplayRec.fCustomTextColor;
		aVerseDisplayRec.Value.fCustomHitsColor = aHelpsDisplayRec.fCustomHitsColor != null ? (RGBColor)aHelpsDisplayRec.fCustomHitsColor.clone() : aHelpsDisplayRec.fCustomHitsColor;
		aVerseDisplayRec.Value.fCustomRefColor = aHelpsDisplayRec.fCustomHyperColor != null ? (RGBColor)aHelpsDisplayRec.fCustomHyperColor.clone() : aHelpsDisplayRec.fCustomHyperColor;
		aVerseDisplayRec.Value.fCustomPaneColor = aHelpsDisplayRec.fCustomPaneColor != null ? (RGBColor)aHelpsDisplayRec.fCustomPaneColor.clone() : aHelpsDisplayRec.fCustomPaneColor;
	}

	/**
	 * A null pane yields the default tools record instead of leaving the caller's value as it was.
	 */
	public static void GetHelpsDisplayRecFromPane(TProtoPane inPane, VarParameter<HelpsDisplayRec> aHelpsDisplayRec) {
		if (inPane!=null)
			aHelpsDisplayRec.Value = inPane.fPaneDefaultDisplay.toolsDisplay;
		else
			p030Settings.__Global.InitToolsDisplayRecord(aHelpsDisplayRec);
	}

	public static void SetPaneDisplayFromHelpsDisplayRec(TProtoPane inPane, HelpsDisplayRec aHelpsDisplayRec) {
		if (inPane!=null)
			inPane.fPaneDefaultDisplay.toolsDisplay = aHelpsDisplayRec;
	}

	/**
	 * Returns null for a null pane.
	 */
	public static TProtoVersion GetPaneVersion(TProtoPane inPane) {
		TProtoVersion result = null;
		if (inPane!=null)
			result = inPane.fTheVersion;
		return result;
	}

	public static void SetPaneVersion(TProtoPane inPane, TProtoVersion theVersion) {
		if (inPane!=null)
			inPane.fTheVersion = theVersion;
	}

	/**
	 * Returns 0 when there is no pane or the pane has no ref list. The verse number is narrowed to
	 * short.
	 */
	public static short GetPaneVsNumber(TProtoPane inPane, int index) {
		VarParameter<TRefList> paneRefList = new VarParameter<TRefList>(null);
		short result = 0;
		if (inPane!=null) {
			inPane.GetPaneRefList$BN20p205Version$TRefList(paneRefList);
			if (paneRefList.Value!=null)
				result = (short)paneRefList.Value.GetVsNumber(index);
		}
		return result;
	}

	/**
	 * Only document type 7 consults the pane's version. If that gives null, the ref list's
	 * from-version is used, and the result is null when both are missing.
	 */
	public static void GetPaneDocVersion(short paneDocumentType, TProtoPane inPane, TRefList fromRefList, VarParameter<TProtoVersion> theVersion) {
		theVersion.Value = null;
		if (paneDocumentType == 7)
			theVersion.Value = GetPaneVersion(inPane);
		if ((theVersion.Value==null)&&(fromRefList!=null))
			theVersion.Value = fromRefList.fFromVersion;
	}

	/**
	 * Resets the fields of the existing record, so notesDisplayInfo.Value must be non-null.
	 */
	public static void InitPaneNotesDisplayInfo(@ValueTypeParameter VarParameter<UserNoteDisplayInfo> notesDisplayInfo) {
		notesDisplayInfo.Value.theUserNotes = null;
		notesDisplayInfo.Value.notesCorpus = (short)0;
		notesDisplayInfo.Value.notesToolName = "";
		notesDisplayInfo.Value.notesIsTool = false;
	}

	public static boolean HasUserNotesAtVerse(TVersion fromVersion, int absVsNum, VarParameter<TProtoUserNotes> noteFound, @ValueTypeParameter VarParameter<Boolean> has2OrMore) {
		return aldaLia.__Global.gTheProgram.HasUserNotesForAbsVsNum(fromVersion, (short)absVsNum, has2OrMore);
	}

	public static boolean UserNoteForAbsVerseFound(short index, short absVsNum, TVersion fromVersion, VarParameter<String> notesAbbr) {
		int absListIndex = 0;
		// Cleared first, so a miss always returns an empty abbreviation.
		notesAbbr.Value = "";
		TObject foundModule = jalviVik.__Global.FindOpenModuleAtIndex(jalviVik.__Global.gUserNotesList, (short)index);
		TProtoUserNotes protoNotes = (foundModule instanceof TProtoUserNotes) ? (TProtoUserNotes)foundModule : null;
		VarParameter<Integer> absListIndex_param = new VarParameter<Integer>(absListIndex);
		boolean found = protoNotes.HasAbsVsNumAtCorpus(fromVersion, absVsNum, absListIndex_param);
		if (found)
			notesAbbr.Value = zalviVan.__Global.GetFileName(protoNotes.fTheFile);
		return found;
	}

	/**
	 * Applies numStyles style runs to inText, or to singleVerse when one is given. Runs are
	 * contiguous and 1-based: run i covers the chars from the start of run i+1's predecessor stop
	 * to StartCharAtIndex(i+1), and the last run ends at maxChars.
	 */
	public static void FixTextStyle(TPaneProtoTextElem inText, TSingleVerse singleVerse, int maxChars, int numStyles, THelpStyleArray styleInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
		int iStyle = 0;
		int charStart = 0;
		int charStop = 0;
		short theFontSize = 0;
		short textSize = 0;
		short textSizeRef = 0;
		byte hyperStyle = (byte)0;
		byte theFace = (byte)0;
		HelpStyle theStyle = null;
		TProtoUserNotes fromNotes = null;
		OTColor theColor = new OTColor();
		OTColor textColor = new OTColor();
		OTColor hyperColor = new OTColor();
		String theFontName = null;
		String textFontName = null;
		String refFontName = null;
		boolean isRTL = false;
		boolean isUserNotes = false;
		boolean doStyle = false;
		boolean doColor = false;
		// A zero or negative style count leaves the text untouched.
		if (!(numStyles > 0))
			return;
		// A text with no pane always takes the plain style path. With a pane, horizontal
		// user-notes panes and document type 9 use the user-notes path.
		if (inText.fInProtoPane==null)
			isUserNotes = false;
		else {
			isUserNotes = PaneIsHorizUserNotes(inText.fInProtoPane);
			if (!isUserNotes)
				isUserNotes = inText.fInProtoPane.fInDoc.DocumentType() == 9;
		}
		charStop = 0;
		VarParameter<String> refFontName_param = new VarParameter<String>(refFontName);
		VarParameter<String> textFontName_param = new VarParameter<String>(textFontName);
		VarParameter<Short> textSize_param = new VarParameter<Short>(textSize);
		VarParameter<OTColor> textColor_param = new VarParameter<OTColor>(textColor);
		inText.GetDefaultFontDisplay(refFontName_param, textFontName_param, textSize_param, textColor_param);
		refFontName = refFontName_param.Value;
		textFontName = textFontName_param.Value;
		textSize = textSize_param.Value;
		textColor = textColor_param.Value;
		// Without a pane, the hyper style stays 0 and the hyper color stays a fresh OTColor.
		if (inText.fInProtoPane!=null) {
			VarParameter<Byte> hyperStyle_param = new VarParameter<Byte>(hyperStyle);
			VarParameter<OTColor> hyperColor_param = new VarParameter<OTColor>(hyperColor);
			VarParameter<Boolean> doStyle_param = new VarParameter<Boolean>(doStyle);
			VarParameter<Boolean> doColor_param = new VarParameter<Boolean>(doColor);
			inText.fInProtoPane.GetDefaultHyperDisplay(hyperStyle_param, hyperColor_param, doStyle_param, doColor_param);
			hyperStyle = hyperStyle_param.Value;
			hyperColor = hyperColor_param.Value;
		}
		// theColor starts as a copy of the default text color, because the notes path passes it in
		// as the starting value.
		if (textColor!=null)
			theColor = (OTColor)textColor.clone();
		else
			theColor = textColor;
		iStyle = 0;
		// If hasError is already true on entry, no run is styled.
		while ((iStyle < numStyles)&&(!hasError.Value)) {
			iStyle++;
			VarParameter<HelpStyle> theStyle_param = new VarParameter<HelpStyle>(theStyle);
			styleInfo.GetStyleAtIndex(iStyle, theStyle_param);
			theStyle = theStyle_param.Value;
			// Each run begins where the previous one stopped; the first begins at 0.
			charStart = charStop;
			if (iStyle == numStyles)
				charStop = maxChars;
			else
				charStop = styleInfo.StartCharAtIndex(iStyle + 1);
			if (isUserNotes) {
				VarParameter<TProtoUserNotes> fromNotes_param = new VarParameter<TProtoUserNotes>(fromNotes);
				inText.fInProtoPane.GetPaneUserNotes(fromNotes_param);
				fromNotes = fromNotes_param.Value;
				VarParameter<String> theFontName_param = new VarParameter<String>(theFontName);
				VarParameter<Short> theFontSize_param = new VarParameter<Short>(theFontSize);
				VarParameter<OTColor> theColor_param = new VarParameter<OTColor>(theColor);
				VarParameter<Boolean> isRTL_param = new VarParameter<Boolean>(isRTL);
				jalviVik.__Global.UserNoteStyleToStyleInfo(fromNotes, theStyle, theFontName_param, theFontSize_param, theColor_param, isRTL_param);
				theFontName = theFontName_param.Value;
				theFontSize = theFontSize_param.Value;
				theColor = theColor_param.Value;
				isRTL = isRTL_param.Value;
				theFace = (byte)theStyle.stHFace;
				// Standardizing forces the notes' size to the pane text size. Non-Accordance fonts
				// are also replaced by the pane text font.
				if (inText.fInProtoPane.fPaneDefaultDisplay.notesDisplay.fStandardizeFontsAndColors) {
					theFontSize = textSize;
					if (caltaNex.__Global.IsAccordanceFont(theFontName)) {
						if (theStyle.stHFontCode < 0) {
							int absFontCode = zenroVio.__Global.ABS(theStyle.stHFontCode);
							// Only these font codes get their size scaled up relative to the text size
							if ((absFontCode == 1)||(absFontCode == 2)||(absFontCode == 6)||(absFontCode == 7)||(absFontCode == 8)) {
								VarParameter<Short> textSizeRef_param = new VarParameter<Short>(textSizeRef);
								caltaNex.__Global.FontSizeToFontRef((short)theFontSize, textSizeRef_param);
								textSizeRef = textSizeRef_param.Value;
								switch(absFontCode) {
									case 1:
										textSizeRef = (short)(textSizeRef + 1);
										break;
									case 2:
									case 6:
									case 8:
										textSizeRef = (short)(textSizeRef + 4);
										break;
									case 7:
										textSizeRef = (short)(textSizeRef + 5);
										break;
								}
								// Size refs are capped at 19, so a ref of 16 with font code 7
								// becomes 21, then 19.
								if (textSizeRef > 19)
									textSizeRef = (short)19;
								VarParameter<Short> theFontSize_param2 = new VarParameter<Short>((short)theFontSize);
								caltaNex.__Global.FontRefToFontSize((short)textSizeRef, theFontSize_param2);
								theFontSize = theFontSize_param2.Value;
							}
						}
					}
					else
						theFontName = textFontName;
					// Only the run's first char is tested, so a run starting inside hyper text
					// gets the hyper color and face throughout.
					if (inText.CharPosInHyperText(charStart)) {
						if (hyperColor!=null)
							theColor = (OTColor)hyperColor.clone();
						else
							theColor = hyperColor;
						theFace = hyperStyle;
					}
					else {
						if (textColor!=null)
							theColor = (OTColor)textColor.clone();
						else
							theColor = textColor;
					}
				}
			}
			else {
				isRTL = false;
				switch(theStyle.stHFontCode) {
					case 1:
						theFontName = "Helena";
						break;
					case 2:
						theFontName = "Yehudit";
						isRTL = true;
						break;
					case 3:
						theFontName = "Rosetta";
						break;
					case 4:
						theFontName = "MSS";
						break;
					case 5:
						theFontName = "Sylvanus";
						break;
					case 6:
						theFontName = "Peshitta";
						isRTL = true;
						break;
					case 7:
						theFontName = "Salaam";
						isRTL = true;
						break;
					case 8:
						theFontName = "Lakhish";
						isRTL = true;
						break;
					case -100:
						// default font code: use the reference font
						theFontName = refFontName;
						break;
					default:
						theFontName = textFontName;
						break;
				}
				// A style size of 0 keeps the default text size.
				if (theStyle.stHSize == 0)
					theFontSize = textSize;
				else
					theFontSize = (short)caltaNex.__Global.RoundToL(textSize * (((double)theStyle.stHSize) / 12));
				VarParameter<Short> theFontSize_param3 = new VarParameter<Short>((short)theFontSize);
				caltaNex.__Global.SnapFontSize(theFontSize_param3);
				theFontSize = theFontSize_param3.Value;
				// Color codes of 1 or less use the default text color; higher codes are looked up
				// as color refs.
				if (theStyle.stHColorCode <= 1)
					if (textColor!=null)
						theColor = (OTColor)textColor.clone();
					else
						theColor = textColor;
				else {
					VarParameter<OTColor> theColor_param2 = new VarParameter<OTColor>(theColor);
					lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)theStyle.stHColorCode, theColor_param2);
					theColor = theColor_param2.Value;
				}
				theFace = (byte)theStyle.stHFace;
			}
			// Without a single verse, the style goes to the first text element and errors are
			// never reported. Only SetAStyle can set hasError, which ends the loop after the
			// current run.
			if (singleVerse==null) {
				VarParameter<OTColor> theColor_param3 = new VarParameter<OTColor>(theColor);
				inText.fTheHText[0].SetStyle(charStart, charStop, theFontName, (short)theFontSize, (byte)theFace, theColor_param3, (short)theStyle.stHSuperScript, theStyle.stHUseSmallCaps, isRTL, false);
				theColor = theColor_param3.Value;
			}
			else {
				VarParameter<OTColor> theColor_param4 = new VarParameter<OTColor>(theColor);
				VarParameter<Boolean> hasError_param = new VarParameter<Boolean>(hasError.Value);
				singleVerse.SetAStyle(charStart, charStop, theFontName, (short)theFontSize, (byte)theFace, isRTL, false, theColor_param4, (short)theStyle.stHSuperScript, theStyle.stHUseSmallCaps, hasError_param);
				theColor = theColor_param4.Value;
				hasError.Value = hasError_param.Value;
			}
		}
	}


	// ---- merged from __Global.3.java ----


	public static void FixTextStyleForNewNotes(TPaneProtoTextElem inText,
			TSingleVerse	aSingleVerse, int			totalNumChars,	int numStyles, 
			AcArrayList<NewNoteStyleRec> styleInfo,
			@ValueTypeParameter VarParameter<Boolean>	hasError)
	{
        int currEndChar  			;
        int	currStartChar		  	;
        NewNoteStyleRec          					currStyle			;
        String				sFontName			;
        boolean							isRTL		;
        short      theFace			;
        OTColor       						textColor;
        RGBColor       						theColor;	
        int 				iSTyle			;
		
        currEndChar = 0;
		iSTyle = 0;
		// iSTyle is 1-based while styleInfo is 0-based, hence the -1 offsets. The loop stops early
		// once hasError is set, but only the aSingleVerse branch can set it.
		if (numStyles > 0)
			while(iSTyle < numStyles && !hasError.Value)
			{
				iSTyle = iSTyle + 1;
				// Style runs are contiguous: run i starts where run i-1 ended and ends at the next
				// style's startChar, and the last run ends at totalNumChars. The first style's own
				// startChar is never read, so its run always starts at 0. Example: startChars 0,
				// 10, 25 with 40 chars give runs 0-10, 10-25, 25-40.
				currStartChar = currEndChar;
				if (iSTyle == numStyles)
					currEndChar = totalNumChars;
		        else
	    	        currEndChar = styleInfo.get(iSTyle+1-1).startChar;
				currStyle	= styleInfo.get(iSTyle-1);
				sFontName = zenroVio.__Global.StrXXTypeToString(currStyle.fontName, 127);
				// these fonts are written right to left
				isRTL = RemObjects.Elements.System.__Global.op_Equality(sFontName, "Yehudit")
						|| RemObjects.Elements.System.__Global.op_Equality(sFontName, "Peshitta")
						|| RemObjects.Elements.System.__Global.op_Equality(sFontName, "Salaam")
						|| RemObjects.Elements.System.__Global.op_Equality(sFontName, "Lakhish");
				theFace = (byte)lanroRo.__Global.StyleParameterToStyle(currStyle.fontFace);
				theColor = currStyle.color;
				if (theColor != null)
					theColor = (RGBColor) theColor.clone();
				textColor = lanroRo.__Global.RGBColorToOT(theColor);
				if (textColor != null)
					textColor = (OTColor) textColor.clone();
				// With no single verse, styles go to the first text of inText and errors are not
				// reported back.
				if (aSingleVerse == null) 
					{
	                inText.fTheHText[0].SetStyle(currStartChar, currEndChar, sFontName, (short)currStyle.fontSize, 
	                		(byte)theFace, new VarParameter<OTColor>(textColor),
							(short) currStyle.fontSuperscript, currStyle.useSmallCaps, isRTL, false);
					}
				else
					{
					VarParameter<Boolean> errorParam = new VarParameter<Boolean>(hasError.Value);
					aSingleVerse.SetAStyle(currStartChar, currEndChar, sFontName, (short)currStyle.fontSize, 
						(byte)theFace, isRTL, false,new VarParameter<OTColor>(textColor), 
						(short) currStyle.fontSuperscript, currStyle.useSmallCaps, errorParam);
					hasError.Value = errorParam.Value;
					}
			}
		
	}

	public static boolean PaneIsVisibleForReading(TProtoPane inPane) {
		return true;
	}
	
	public static void ScrollOtherPanesToVIndex(
			TProtoPaneDoc inDoc,
			int vIndex,
			int numIndices,
			boolean scrollThePane,
			boolean initMaxIndex,
			boolean ignoreTextPanes

	) {
		int numPanes;
		boolean doPane;
		boolean forceScroll;
		boolean isTextPane;
		int iPane;
		TProtoPane aPane;
		boolean doneOK;
	
		numPanes = inDoc.fSubModels.GetNumModels();
		doneOK = true;
		iPane = 0;
		
		// Panes are 1-based; the loop stops at the first pane that fails to scroll.
		while ((iPane < numPanes) && doneOK) {
			iPane = iPane + 1;
            TAccordModel      		aModel = inDoc.fSubModels.GetAccordModel(iPane);
            aPane = null;
            if (aModel instanceof TProtoPane)
            	aPane = (TProtoPane) aModel;

			isTextPane = !PaneIsHorizTypePane(aPane);
			if (isTextPane)
				isTextPane = !PaneIsGraphic(aPane);
			// Text panes are force-scrolled when the document has verse panes. If the pane has
			// text, it must also have done a page scroll.
			if (aPane.fText == null)
				forceScroll = inDoc.HasVersePanes() && isTextPane;
			else
				forceScroll = inDoc.HasVersePanes() && aPane.fText.fDidPageScroll && isTextPane;
			// Only unforced panes with an alternate version and a positive vIndex get it fixed
			// here, and that fix may itself force the scroll.
			if (!forceScroll && aPane.fAlternateVersion != null
					&& vIndex > 0)
					{
					VarParameter<Boolean> didChangeText = new VarParameter<Boolean>(forceScroll);
					FixPaneAlternateVersion(vIndex, aPane, inDoc,
							didChangeText);
					forceScroll = didChangeText.Value;	
					}
			// The document's own pane is skipped unless scrollThePane is set or the scroll is
			// forced.
			doPane = aPane != inDoc.fThePane || scrollThePane || forceScroll;

			// ignoreTextPanes leaves only horizontal or graphic panes.
			if (doPane && ignoreTextPanes)
				doPane = !isTextPane;
			if (doPane) {
				if (forceScroll) {
					if (aPane.fAlternateVersion != null
							&& vIndex > 0)
							{
						FixPaneAlternateVersion(vIndex, aPane, inDoc,
								new VarParameter<Boolean>(forceScroll));
						}
				}
				// Indices are initialised before scrolling so the scroll sees the new vIndex
				// range.
				aPane.InitPaneIndices(initMaxIndex, scrollThePane, true, vIndex, numIndices, 0);
				doneOK = aPane.ScrollPaneToIndexOK(vIndex, true, initMaxIndex, true, false);
			}
		}
	
	}

	public static void FilterBookmarkListWithRefList(
			TObjectArray			aList,
			TProtoRefList			refList)
	
	{
		int					iBookmark;
		boolean						remove;
		int vsNum,vsIndex;
		vsNum=0;vsIndex=0;

		// Walks backwards so removing an entry never shifts the indices still to be visited.
		for (iBookmark = aList.NumObjects(); iBookmark>0; iBookmark--) {
			TObject object=aList.ObjectAtIndex(iBookmark);
			TDictionary markDict=null;
			if (object instanceof TDictionary)
				markDict=(TDictionary) object;
			VarParameter<Integer> vsNumParam = new VarParameter<Integer>(vsNum);
			// An entry is dropped when it is not a dictionary with a bookmark index, or when that
			// index is not in refList.
			remove = !lanroRo.__Global.GetDictionaryNumberOK(markDict,
					"com.oaktree.Accordance.bookmarkIndex",
					vsNumParam);
			vsNum = vsNumParam.Value;
			if (!remove) {
				VarParameter<Integer> vsIndexParam = new VarParameter<Integer>(vsIndex);
				remove = !refList.RefNumFound(vsNum, vsIndexParam);
				vsIndex = vsIndexParam.Value;
			}
			if (remove)
				aList.RemoveObjectAtIndex(iBookmark);
		}
	}

	
	public static boolean PaneDocHasBookmarks(TProtoPaneDoc inDoc) {
		boolean				PaneDocHasBookmarks;
		String						sAbr;
		TProtoRefList refList;
		TObjectArray			aList;
		sAbr=null;refList=null;aList=null;
		
		// Documents of type 23 never report bookmarks.
		PaneDocHasBookmarks = inDoc.DocumentType() != 23;
		if (PaneDocHasBookmarks) {
			VarParameter<String> abrParam = new VarParameter<String>(sAbr);
			inDoc.GetTextAbbrev(abrParam);
			sAbr = abrParam.Value;
			aList = GetBookmarksForModule(sAbr);
			PaneDocHasBookmarks = aList != null;
		}
		if (PaneDocHasBookmarks) {
			VarParameter<TProtoRefList> refListParam = new VarParameter<TProtoRefList>(refList);
			inDoc.GetDocRefList(refListParam);
			refList = refListParam.Value;
			FilterBookmarkListWithRefList(aList, refList);
			PaneDocHasBookmarks = (aList.NumObjects() > 0);
		}
		// The list is freed here on every path, so callers only get the boolean.
		if (aList != null) 
			aList.Free();
		return PaneDocHasBookmarks;
	}

	public static void FixBookmarkPopupVisibility(TProtoPaneDoc inDoc) {
		boolean hasBookmarks = PaneDocHasBookmarks(inDoc);
		torreVo.__Global.ShowHideControlRespectParent(inDoc.GetAccordView(), 450, hasBookmarks);
	} 
	
	public static void GetTextSnippet(TProtoPane inPane, int refIndex,
			int inVsNumber, VarParameter<String> sSnippet) {
		TSingleVerse aSingleVerse;
		String					sPage;
		String					sRef;
		String					sRefU;
		boolean						ignore;
		short             						paneType;
		boolean						doError;
		TMultiText      txt;
		int initCharPos;
		TProtoVersion				inVersion;
		short          theWdGroup;
		int 				pageWdIndex;
		short  				refLength;
		boolean						isInText;
		TDictionary					inDict;
		TDictionary					outDict;
		TRefList		aRefList;
		int iChar;
		boolean found;
		boolean truncated;

		sPage = null;
		sRef = null;
		ignore = false;
		doError = false;
		initCharPos = 0;
		theWdGroup = 0;
		pageWdIndex = 0;
		refLength = 0;
		isInText = false;
		inDict = null;
		outDict = null;
		aRefList = null;
	
		sSnippet.Value = "";
		aSingleVerse = new TSingleVerse(inPane.fInDoc.GetRenderFromView());
		paneType = (short)inPane.PaneType();
		inVersion = null;
		// Only pane types 2003 and 2002 get a page-number prefix; every other type leaves sPage
		// empty.
		if ((paneType == 2003)
				|| (paneType == 2002)) {
			VarParameter<TProtoVersion> versionParam = new VarParameter<TProtoVersion>(inVersion);
			boolean versionOK = GetPaneVersionOK(inPane, versionParam);
			inVersion = versionParam.Value;
			if (versionOK) {
				sPage = "";
				THelpsVersion helpsVersion = null;
				if(inVersion instanceof THelpsVersion)
					helpsVersion = (THelpsVersion)inVersion;
				if (DocHasPageNumbers(inPane.fInDoc))
					{
					VarParameter<Short> shortRef = new VarParameter<Short>((short)theWdGroup);
					VarParameter<Integer> intRef = new VarParameter<Integer>(pageWdIndex);
					sPage = GetToolPageNumber(helpsVersion,refIndex, shortRef, intRef);
					theWdGroup=(short) shortRef.Value;
					pageWdIndex=(int) intRef.Value;	
				}
				if (!RemObjects.Elements.System.__Global.op_Equality(sPage, "")) {
					VarParameter<String> pageParam = new VarParameter<String>(sPage);
					GetPageNumberString(helpsVersion, theWdGroup, inVsNumber + 0x7FFF,
							pageWdIndex, new VarParameter<Integer>(initCharPos),
							pageParam);
					sPage = pageParam.Value;
					sPage = zenroVio.__Global.CONCAT(new String[]{sPage, ": "});
				}
			}
		} else
			sPage = "";
		txt = inPane.fText.GetTempMultiTextElement();
		TMultiFillText multiFillText = null;
		if(txt instanceof TMultiFillText)
			{ multiFillText = (TMultiFillText) txt;
			}
		VarParameter<Boolean> errorParam = new VarParameter<Boolean>(doError);
		multiFillText.FillSingleVerse(refIndex, aSingleVerse, false,
				false, false, new VarParameter<Boolean>(ignore),
				errorParam);
		doError = errorParam.Value;
		// Superscripts and cantillation are stripped before Unicode conversion, so the snippet
		// holds plain text.
		if (!doError) {
			aSingleVerse.StripSuperscriptCharacters();
			aSingleVerse.StripHebrewCantillation(true);
			aSingleVerse.ConvertTextToUnicode(true);
			VarParameter<String> snippetParam = new VarParameter<String>(sSnippet.Value);
			aSingleVerse.CopyToUString(-1, snippetParam);
			sSnippet.Value = snippetParam.Value;
			VarParameter<TRefList> refListParam = new VarParameter<TRefList>(aRefList);
			inPane.GetPaneRefList$BN20p205Version$TRefList(refListParam);
			aRefList = refListParam.Value;
			// For pane type 2001 the leading refLength characters are deleted, and the version's
			// verse reference is put in their place.
			if (inPane.PaneType() == 2001) {
				VarParameter<Short> refLengthParam = new VarParameter<Short>(refLength);
				VarParameter<Boolean> inTextParam = new VarParameter<Boolean>(isInText);
				GetReferenceLength(inPane, aRefList, refIndex,
						inVsNumber, inVsNumber, refLengthParam,
						inTextParam);
				refLength = refLengthParam.Value;
				isInText = inTextParam.Value;
				if (isInText) {
					VarParameter<TProtoVersion> versionParam = new VarParameter<TProtoVersion>(inVersion);
					boolean versionOK = GetPaneVersionOK(inPane, versionParam);
					inVersion = versionParam.Value;
					if (versionOK) {
						VarParameter<String> deleteParam = new VarParameter<String>(sSnippet.Value);
						zenroVio.__Global.DELETE(deleteParam, 1,
								refLength);
						sSnippet.Value = deleteParam.Value;
						VarParameter<String> stripParam = new VarParameter<String>(sSnippet.Value);
						GetTextSnippet$StripWhitespace(stripParam);
						sSnippet.Value = stripParam.Value;
						VerseDisplayRec verseDisplay = inPane
								.fPaneDefaultDisplay.verseDisplay;
						TVersion verseVersion = null;
						if(inVersion instanceof TVersion)
							verseVersion = (TVersion)inVersion;
						VarParameter<VerseDisplayRec> displayParam = new VarParameter<VerseDisplayRec>(verseDisplay);
						VarParameter<String> refParam = new VarParameter<String>(sRef);
						verseVersion.GetVerseReference((short)inVsNumber, true, false, 
								displayParam,
								new VarParameter<Short>(refLength), refParam);
						verseDisplay = displayParam.Value;
						sRef = refParam.Value;
						sRefU = jalreTor.__Global.StrToUStr(sRef);
						// The reference is localised only when the display asks for native book
						// names and the version has them. A response without the string yields an
						// empty reference, so no prefix is added.
						if (verseDisplay.fUseNativeBookName
								&& inVersion.fHasNativeBookName) {
							VarParameter<TDictionary> inDictParam = new VarParameter<TDictionary>(inDict);
							lanroRo.__Global.CreateDictionary(inDictParam);
							inDict = inDictParam.Value;
							lanroRo.__Global.SetDictionaryNumber(inDict,
									"utf.language LONGINT",
									inVersion.fLanguage);
							lanroRo.__Global.SetDictionaryString(inDict,
									"utf.string Str", sRef);
							
							VarParameter<TDictionary> outDictParam = new VarParameter<TDictionary>(outDict);
							aldaLia.__Global.gTheProgram.HandleActionResponse((short) 6, inDict, outDictParam);
							outDict = outDictParam.Value;
							if (outDict != null) {
								VarParameter<String> refUParam = new VarParameter<String>(sRefU);
								boolean gotRef = lanroRo.__Global.GetDictionaryUnicodeStringOK(outDict,
									"utf.unicodestring UStr",
									refUParam);
								sRefU = refUParam.Value;
								if (!gotRef)
									sRefU = "";
							}
							
							lanroRo.__Global.DoDisposeDictionary(new VarParameter<TDictionary>(inDict));
							lanroRo.__Global.DoDisposeDictionary(new VarParameter<TDictionary>(outDict));
						}
						sSnippet.Value = zenroVio.__Global.CONCAT(new String[]{sRefU, sSnippet.Value});
					}
				}
			} else {
				VarParameter<String> stripParam = new VarParameter<String>(sSnippet.Value);
				GetTextSnippet$StripWhitespace(stripParam);
				sSnippet.Value = stripParam.Value;
			}
			// The page prefix goes in front of the reference, ahead of the length limit, so it
			// counts toward the 30 and 127 character bounds.
			if (!RemObjects.Elements.System.__Global.op_Equality(sPage, ""))
				sSnippet.Value = zenroVio.__Global.CONCAT(new String[]{
						jalreTor.__Global.StrToUStr(sPage), sSnippet.Value});
			if ((sSnippet.Value != null ? sSnippet.Value.length() : 0) > 30) {
				// cut the snippet after the first period past 30 characters, at most 127 characters
				iChar = 30;
				found = false;
				while ((iChar < sSnippet.Value.length()
						&& (iChar < 127) && !found))
						{
					iChar = iChar + 1;
					found = RemObjects.Elements.System.__Global.op_Equality(
							Character.toString(sSnippet.Value.charAt(iChar - 1)), '.');
				}
				// An ellipsis is added only when text was actually dropped without ending on a
				// period.
				truncated = (iChar < sSnippet.Value.length()) && !found;
				VarParameter<String> cutParam = new VarParameter<String>(sSnippet.Value);
				// DELETE positions are 1-based, so this removes everything after position iChar.
				zenroVio.__Global.DELETE(cutParam, (iChar+1),
						(sSnippet.Value.length() - iChar));
				sSnippet.Value = cutParam.Value;
				if (truncated)
					sSnippet.Value = zenroVio.__Global.CONCAT(new String[]{sSnippet.Value, "\u2026"});
			}
		}
		multiFillText.Free();
		aSingleVerse.Free();
	}

	static void GetTextSnippet$StripWhitespace(VarParameter<String> sText)
    {
        char               ch;
  
      
        if ((sText.Value != null ? sText.Value.length() : 0) > 0) 
        {
        	// hard spaces count as ordinary blanks
        	char hardSpace = '\u00A0';
            // Hard spaces are replaced first so that the trims below also remove them.
            String sHardSpace=jalreTor.__Global.StrToUStr(Character.toString(hardSpace));
    
            VarParameter<String> textParam = new VarParameter<String>(sText.Value);
            sybeVik.__Global.ReplaceUnicodeWithSub(sHardSpace, " ", textParam);
            sText.Value = textParam.Value;
        
            // trim leading blanks
            while ((sText.Value != null ? sText.Value.length() : 0) > 0) 
            {
			    ch = sText.Value.charAt(1-1);
	     		// Only space, tab and carriage return count as blanks here; line feeds are kept.
	     		if (ch == ' ' || ch == '\t' || ch == '\r') {
	     			VarParameter<String> deleteParam = new VarParameter<String>(sText.Value);
					zenroVio.__Global.DELETE(deleteParam, 1, 1);
					sText.Value = deleteParam.Value;
	 			} else {
					break;
				}   
			}
            // trim trailing blanks
		 	while ((sText.Value != null ? sText.Value.length() : 0) > 0) {
			    ch = sText.Value.charAt(sText.Value.length() - 1);
			    if (ch == ' ' || ch == '\t' || ch == '\r') {
			    	VarParameter<String> deleteParam = new VarParameter<String>(sText.Value);
			        // DELETE is 1-based, so position length() is the last character.
			        zenroVio.__Global.DELETE(deleteParam, sText.Value.length(), 1);
			        sText.Value = deleteParam.Value;
				} else 
				{  
					break;
				   
				}
			} 
        }
    }
	

	// ---- merged from __Global.4.java ----


    /**
     * Adds a bookmark for the pane's verse, or removes the one already on that verse. It then
     * repaints, saves and rebuilds the library window even when nothing was toggled.
     */
    public static void ToggleBookmarkAtIndex(TProtoPane inPane, int refIndex, int inVsNumber) {
        int testVsNum = 0;
        TDictionary newDict = null;
        TDictionary theDict = null;
        TProtoVersion inVersion = null;
        String sAbbr = null;
        String sSnippet = null;
        boolean addIt = false;
        TObjectArray theBook;
        TObject theObj;
        short paneType;
        int iVsNum;

        VarParameter<String> abbrParam = new VarParameter<>(sAbbr);
        inPane.GetTextAbbrev(abbrParam);
        sAbbr = abbrParam.Value;
        // default
        int modType = 1;
        short langType = (short) 1;
        VarParameter<TProtoVersion> versionParam = new VarParameter<>(inVersion);
        boolean versionOK = GetPaneVersionOK(inPane, versionParam);
        inVersion = versionParam.Value;
        if (versionOK) {
            // modType stays 1 unless the pane has a version, and a parallel version takes
            // precedence over a helps one. Without a version, langType stays 1.
            if (inVersion.fIsParallel)
                modType = 3;
            else if (inVersion.fIsHelps)
                if ((!(inVersion instanceof THelpsVersion) ? null : (THelpsVersion) inVersion).IsUserModule())
                    modType = 4;
                else
                    modType = 2;
            langType = (short) inVersion.fLanguage;
        }
        else {
            // pane types
            paneType = (short) inPane.PaneType();
            // Only reached when the pane has no version, so these two pane types never carry a
            // language.
            if (paneType == 2007 || paneType == 2004) {
                modType = 5;
            }
        }
        iVsNum = inVsNumber;
        VarParameter<Integer> vsNumParam = new VarParameter<>(Integer.valueOf(iVsNum));
        VarParameter<Boolean> addItParam = new VarParameter<>(Boolean.valueOf(addIt));
        // CorrectVsNum may adjust the verse number and decides whether anything is toggled. With
        // addIt false the bookmark list is left as it is.
        inPane.CorrectVsNum(vsNumParam, addItParam);
        iVsNum = vsNumParam.Value;
        addIt = addItParam.Value;
        if (addIt) {
            VarParameter<String> snippetParam = new VarParameter<>(sSnippet);
            GetTextSnippet(inPane, refIndex, iVsNum, snippetParam);
            sSnippet = snippetParam.Value;
            VarParameter<TDictionary> dictParam = new VarParameter<>(newDict);
            lanroRo.__Global.CreateDictionary(dictParam);
            newDict = dictParam.Value;
            // These keys must match the ones read by GetBookmarksForModule,
            // GetFixedBookmarkSnippet and SyncBookmarkFiles. Renaming one orphans marks already
            // saved.
            lanroRo.__Global.SetDictionaryString(newDict, "com.oaktree.Accordance.bookmarkModuleName", sAbbr);
            lanroRo.__Global.SetDictionaryNumber(newDict, "com.oaktree.Accordance.bookmarkModuleType", modType);
            lanroRo.__Global.SetDictionaryNumber(newDict, "com.oaktree.Accordance.bookmarkIndex", iVsNum);
            lanroRo.__Global.SetDictionaryNumber(newDict, "com.oaktree.Accordance.bookmarkModuleLanguage",
                    langType);
            lanroRo.__Global.SetDictionaryUnicodeString(newDict,
                    "com.oaktree.Accordance.bookmarkTextSnippet", sSnippet);
            // SyncBookmarkFiles compares this timestamp with priorSyncTime, so both must use the
            // same time base.
            lanroRo.__Global.SetDictionaryDouble(newDict, "com.oaktree.Accordance.bookmarkTimestamp",
                    lanroRo.__Global.GetCurrentTimeAsDouble());
            theBook = GetBookmarksForModule(sAbbr);
            // A module with no marks yet has a null book, which counts as no match and adds the
            // mark.
            boolean isGood = (theBook == null);
            if (!isGood) {
                isGood = true;
                int iDict = 0;
                // stop at the first mark on the same verse
                while (iDict < theBook.NumObjects() && isGood) {
                    // Indices are 1-based, so incrementing first visits 1 through NumObjects. On
                    // exit after a match, theDict is the matching mark. Entries without an index
                    // never stop the loop.
                    iDict++;
                    theObj = theBook.ObjectAtIndex(iDict);
                    theDict = !(theObj instanceof TDictionary) ? null : (TDictionary) theObj;
                    VarParameter<Integer> testParam = new VarParameter<>(Integer.valueOf(testVsNum));
                    boolean hasIndex = lanroRo.__Global.GetDictionaryNumberOK(theDict,
                            "com.oaktree.Accordance.bookmarkIndex", testParam);
                    testVsNum = testParam.Value;
                    if (hasIndex) {
                        isGood = testVsNum != iVsNum;
                    }
                }
            }
            // Only the array is freed here. Its dictionaries are the ones held in gBookmarks, and
            // the matching one is removed and freed below.
            if (theBook != null) theBook.Free();
            if (isGood) {
                // add the new mark, or remove the existing one
                torreVo.__Global.gBookmarks.AddObject(newDict);
            }
            else {
                // The new dictionary was built only for this comparison and belongs to no list
                // when the mark is toggled off.
                newDict.Free();
                if (theDict != null) {
                    // Removing it from gBookmarks before freeing keeps the global list from
                    // holding a freed dictionary.
                    torreVo.__Global.gBookmarks.RemoveObject(theDict);
                    theDict.Free();
                }
            }
        }
        // force a repaint on all marks
        inPane.fInDoc.InvalAllMarks();
        // always save us out
        SaveBookmarks();
        // tell window to rebuild
        torreVo.__Global.gTheProtoProgram.RebuildLibraryWindow((short) 5);
    }

    /**
     * Returns the stored snippet ready for display. It is empty when the mark has none. Otherwise
     * it may get a U+202B prefix, and every carriage return is turned into a space.
     */
    public static void GetFixedBookmarkSnippet(TDictionary inMark, VarParameter<String> sSnippet) {
        boolean isGood;
        int beType = 0;

        VarParameter<String> snippetParam = new VarParameter<>(sSnippet.Value);
        isGood = lanroRo.__Global.GetDictionaryUnicodeStringOK(inMark,
                "com.oaktree.Accordance.bookmarkTextSnippet", snippetParam);
        sSnippet.Value = snippetParam.Value;
        if (!isGood)
            sSnippet.Value = "";
        if (!RemObjects.Elements.System.__Global.op_Equality(sSnippet.Value, "")) {
            VarParameter<Integer> typeParam = new VarParameter<>(Integer.valueOf(beType));
            isGood = lanroRo.__Global.GetDictionaryNumberOK(inMark,
                    "com.oaktree.Accordance.bookmarkModuleLanguage", typeParam);
            beType = typeParam.Value;
            // A mark without a language is treated as language 1, so it gets no direction mark.
            if (!isGood) {
                beType = 1;
            }
            // right-to-left languages get a right-to-left embedding mark
            if (beType == 3 || beType == 6 || beType == 7 || beType == 8) {
                String rtlMark = "\u202b";
                sSnippet.Value = zenroVio.__Global.CONCAT(new String[] { rtlMark, sSnippet.Value });
            }
            VarParameter<String> replaceParam = new VarParameter<>(sSnippet.Value);
            // Replacing carriage returns keeps a multi-line snippet on one line.
            sybeVik.__Global.ReplaceUnicodeWithSub("\r", " ", replaceParam);
            sSnippet.Value = replaceParam.Value;
        }
    }

    /**
     * Writes gBookmarks as JSON to the preferences file named by resource string 42 plus ".apref".
     * The Dropbox flag is set even when the file could not be opened.
     */
    public static void SaveBookmarks() {
        TFile aFile;
        String theName;
        boolean result;

        theName = lanroRo.__Global.GetResourceString((short) p001Global.__Global.gPreferencesFileNamesID,
                (short) 42);
        theName = zenroVio.__Global.CONCAT(new String[] { theName, ".", "apref" });
        aFile = null;
        // The name, flags, file type 18009 and folder match those in LoadBookmarksFromFile, and
        // they must stay in step so both use the same file.
        int openFileFlags = 224;
        VarParameter<TFile> fileParam = new VarParameter<>(aFile);
        result = zalviVan.__Global.GetNewFileFromRefFileOK(theName, 18009,
                p030Settings.__Global.gUserPreferencesFolder, openFileFlags, fileParam);
        aFile = fileParam.Value;
        if (result) {
            p030Settings.__Global.SaveDictionaryArrayToJSONFile(torreVo.__Global.gBookmarks, aFile, 0);
        }
        // Runs whether or not the open succeeded.
        VarParameter<TFile> disposeParam = new VarParameter<>(aFile);
        zalviVan.__Global.DoDisposeTFile(disposeParam);
        // tag us as needing a Dropbox sync
        aldaLia.__Global.gTheProgram.DidDropboxChange(2);
    }

    /**
     * Replaces gBookmarks with the marks read from the preferences file. An isError of true on
     * entry skips the file. On return gBookmarks is never null: it falls back to an empty array
     * when the file can't be opened or read. isError reports only the open, not the read.
     */
    public static void LoadBookmarksFromFile(@ValueTypeParameter VarParameter<Boolean> isError) {
        TFile aFile;
        String theName;
        TObjectArray theBook;
        boolean result;

        aFile = null;
        if (!isError.Value.booleanValue()) {
            theName = lanroRo.__Global.GetResourceString((short) p001Global.__Global.gPreferencesFileNamesID,
                    (short) 42);
            theName = zenroVio.__Global.CONCAT(new String[] { theName, ".", "apref" });
            int openFileFlags = 224;
            VarParameter<TFile> fileParam = new VarParameter<>(aFile);
            result = zalviVan.__Global.GetNewFileFromRefFileOK(theName, 18009,
                    p030Settings.__Global.gUserPreferencesFolder, openFileFlags, fileParam);
            aFile = fileParam.Value;
            isError.Value = (!result);
        }
        // Existing marks and their dictionaries are freed first, so references taken earlier from
        // gBookmarks are no longer usable after this call.
        if (torreVo.__Global.gBookmarks != null) {
            VarParameter<TObjectArray> marksParam = new VarParameter<>(torreVo.__Global.gBookmarks);
            FreeBookmarks(marksParam);
            torreVo.__Global.gBookmarks = marksParam.Value;
        }
        if (isError.Value.booleanValue())
            torreVo.__Global.gBookmarks = new TObjectArray();
        else {
            theBook = null;
            VarParameter<TObjectArray> bookParam = new VarParameter<>(theBook);
            p030Settings.__Global.GetDictionaryArrayFromJSONFile(aFile, bookParam);
            theBook = bookParam.Value;
            if (theBook != null) {
                torreVo.__Global.gBookmarks = theBook;
            }
            else {
                torreVo.__Global.gBookmarks = new TObjectArray();
            }
        }
        VarParameter<TFile> disposeParam = new VarParameter<>(aFile);
        zalviVan.__Global.DoDisposeTFile(disposeParam);
    }

    /**
     * Frees every dictionary in the array, then the array itself, and always leaves inBook null.
     * Null or non-dictionary slots, such as those nulled by SyncBookmarkFiles, are skipped.
     */
    public static void FreeBookmarks(VarParameter<TObjectArray> inBook) {
        TObject theObj;
        TDictionary theDict;

        if (inBook.Value != null) {
            for (int iInt32 = 1; iInt32 <= inBook.Value.NumObjects(); iInt32++) {
                theObj = inBook.Value.ObjectAtIndex(iInt32);
                theDict = !(theObj instanceof TDictionary) ? null : (TDictionary) theObj;
                if (theDict != null) theDict.Free();
            }
            inBook.Value.Free();
        }
        inBook.Value = null;
    }

    /**
     * Returns a new array of the marks whose name equals sName exactly, sorted by bookmarkIndex,
     * or null when there are none. The dictionaries stay owned by gBookmarks, so callers free only
     * the returned array.
     */
    public static TObjectArray GetBookmarksForModule(String sName) {
        TObjectArray result = null;
        TDictionary theDict;
        String testName = null;
        TObject theObj;

        if (torreVo.__Global.gBookmarks != null) {
            for (int iInt32 = 1; iInt32 <= torreVo.__Global.gBookmarks.NumObjects(); iInt32++) {
                theObj = torreVo.__Global.gBookmarks.ObjectAtIndex(iInt32);
                theDict = !(theObj instanceof TDictionary) ? null : (TDictionary) theObj;
                VarParameter<String> nameParam = new VarParameter<>(testName);
                boolean hasName = lanroRo.__Global.GetDictionaryStringOK(theDict,
                        "com.oaktree.Accordance.bookmarkModuleName", nameParam);
                testName = nameParam.Value;
                if (hasName && RemObjects.Elements.System.__Global.op_Equality(testName, sName)) {
                    if (result == null) result = new TObjectArray();
                    result.AddObject(theDict);
                }
            }
        }
        if (result != null) {
            VarParameter<TObjectArray> groupParam = new VarParameter<>(result);
            GetBookmarksForModule$SortGroupByVsNumIndex(groupParam);
            result = groupParam.Value;
        }
        return result;
    }

    /**
     * Binary search for the 1-based position at which theLongInt belongs in newArray, which is
     * kept in ascending bookmarkIndex order. The result runs from 1 to NumObjects+1. Example: with
     * indices 10 and 20, inserting 15 gives 2, 25 gives 3 and 5 gives 1, and an empty array gives
     * 1. An equal index returns the position of the matching entry, so the new mark lands before
     * it.
     */
    static void GetBookmarksForModule$GetNumberPosition(TObjectArray newArray, int theLongInt,
            @ValueTypeParameter VarParameter<Integer> theLongIntPos) {
        int testLongInt, theMaxLongInt;
        boolean isDone, isGreater;
        TObject theObj;
        TDictionary newDict;

        testLongInt = 0;
        theMaxLongInt = newArray.NumObjects();
        isDone = false;
        isGreater = true;
        theLongIntPos.Value = 0;
        int iInt32 = 1;
        int jInt32 = theMaxLongInt;
        // binary search for the insertion position of theLongInt
        do {
            int lastPos = theLongIntPos.Value.intValue();
            theLongIntPos.Value = (jInt32 + iInt32) / 2;
            // When the midpoint stops moving, the range has narrowed to neighbouring entries. The
            // last comparison then decides whether the slot falls after the entry.
            if (theLongIntPos.Value.intValue() == lastPos) {
                if (isGreater) theLongIntPos.Value = theLongIntPos.Value.intValue() + 1;
                isDone = true;
            }
            // Position NumObjects+1 lies past the end and is not read.
            if (theLongIntPos.Value.intValue() <= theMaxLongInt) {
                theObj = newArray.ObjectAtIndex(theLongIntPos.Value.intValue());
                newDict = !(theObj instanceof TDictionary) ? null : (TDictionary) theObj;
                VarParameter<Integer> testParam = new VarParameter<>(Integer.valueOf(testLongInt));
                lanroRo.__Global.GetDictionaryNumberOK(newDict, "com.oaktree.Accordance.bookmarkIndex",
                        testParam);
                testLongInt = testParam.Value;
                boolean isSame = theLongInt == testLongInt;
                isGreater = theLongInt > testLongInt;
                if (isDone) {
                    if (isGreater && !isSame) {
                        theLongIntPos.Value = theLongIntPos.Value.intValue() + 1;
                    }
                }
                else {
                    if (isGreater)
                        iInt32 = theLongIntPos.Value.intValue();
                    else
                        jInt32 = theLongIntPos.Value.intValue();
                    isDone = isSame;
                }
            }
        } while (!(isDone));
    }

    /**
     * Insertion sort: each mark is placed into a new array at the position GetNumberPosition
     * finds, and that array replaces the original. Only the old array is freed; the dictionaries
     * move across.
     */
    static void GetBookmarksForModule$SortGroupByVsNumIndex(VarParameter<TObjectArray> inGroup) {
        int theLongInt, thePos;
        TObject theObj;
        TDictionary theDict;
        TObjectArray newArray = null;

        theLongInt = 0;
        thePos = 0;
        newArray = new TObjectArray();
        for (int iInt32 = 1; iInt32 <= inGroup.Value.NumObjects(); iInt32++) {
            theObj = inGroup.Value.ObjectAtIndex(iInt32);
            theDict = !(theObj instanceof TDictionary) ? null : (TDictionary) theObj;
            VarParameter<Integer> indexParam = new VarParameter<>(Integer.valueOf(theLongInt));
            lanroRo.__Global.GetDictionaryNumberOK(theDict, "com.oaktree.Accordance.bookmarkIndex",
                    indexParam);
            theLongInt = indexParam.Value;
            VarParameter<Integer> posParam = new VarParameter<>(Integer.valueOf(thePos));
            GetBookmarksForModule$GetNumberPosition(newArray, theLongInt, posParam);
            thePos = posParam.Value;
            newArray.InsertObjectAtIndex(theDict, thePos);
        }
        inGroup.Value.Free();
        inGroup.Value = newArray;
    }

    /**
     * Merges the marks of file2 into those read from file1 and writes the result to file1. Two
     * marks are the same when their bookmarkIndex and module name agree. file1 is left untouched
     * when file2 cannot be read. When only file1 cannot be read, file2's marks are written to it
     * as they are.
     */
    public static void SyncBookmarkFiles(TFile file1, TFile file2, double priorSyncTime,
            @ValueTypeParameter VarParameter<Boolean> isError) {
        TObjectArray book1, book2;
        TDictionary theDict1, theDict2;
        String markName = null;
        String testName = null;
        double markTimestamp = 0.0;
        int markIndex = 0;
        int testIndex = 0;
        boolean didMatch;
        TObject theObj1, theObj2;

        book1 = null;
        VarParameter<TObjectArray> book1Param = new VarParameter<>(book1);
        p030Settings.__Global.GetDictionaryArrayFromJSONFile(file1, book1Param);
        book1 = book1Param.Value;
        book2 = null;
        VarParameter<TObjectArray> book2Param = new VarParameter<>(book2);
        p030Settings.__Global.GetDictionaryArrayFromJSONFile(file2, book2Param);
        book2 = book2Param.Value;
        if (book2 != null) {
            if (book1 != null) {
                // drop marks of file1 that are missing in file2 and older than the last sync
                for (int iInt32 = 1; iInt32 <= book1.NumObjects(); iInt32++) {
                    theObj1 = book1.ObjectAtIndex(iInt32);
                    theDict1 = !(theObj1 instanceof TDictionary) ? null : (TDictionary) theObj1;
                    VarParameter<String> nameParam = new VarParameter<>(markName);
                    boolean hasName = lanroRo.__Global.GetDictionaryStringOK(theDict1,
                            "com.oaktree.Accordance.bookmarkModuleName", nameParam);
                    markName = nameParam.Value;
                    if (hasName) {
                        VarParameter<Integer> indexParam = new VarParameter<>(Integer.valueOf(markIndex));
                        boolean hasIndex = lanroRo.__Global.GetDictionaryNumberOK(theDict1,
                                "com.oaktree.Accordance.bookmarkIndex", indexParam);
                        markIndex = indexParam.Value;
                        if (hasIndex) {
                            VarParameter<Double> timeParam = new VarParameter<>(Double.valueOf(markTimestamp));
                            boolean hasTime = lanroRo.__Global.GetDictionaryDoubleOK(theDict1,
                                    "com.oaktree.Accordance.bookmarkTimestamp", timeParam);
                            markTimestamp = timeParam.Value;
                            if (hasTime) {
                                // look for the same mark in file2
                                int jInt32 = 0;
                                didMatch = false;
                                while (jInt32 < book2.NumObjects() && !didMatch) {
                                    jInt32++;
                                    theObj2 = book2.ObjectAtIndex(jInt32);
                                    theDict2 = !(theObj2 instanceof TDictionary) ? null : (TDictionary) theObj2;
                                    VarParameter<Integer> testIndexParam = new VarParameter<>(Integer.valueOf(testIndex));
                                    didMatch = lanroRo.__Global.GetDictionaryNumberOK(theDict2,
                                            "com.oaktree.Accordance.bookmarkIndex", testIndexParam);
                                    testIndex = testIndexParam.Value;
                                    if (didMatch)
                                        didMatch = (markIndex == testIndex);
                                    if (didMatch) {
                                        VarParameter<String> testNameParam = new VarParameter<>(testName);
                                        didMatch = lanroRo.__Global.GetDictionaryStringOK(theDict2,
                                                "com.oaktree.Accordance.bookmarkModuleName", testNameParam);
                                        testName = testNameParam.Value;
                                    }
                                    if (didMatch)
                                        didMatch = lanroRo.__Global.StringsAreEqual(markName, testName,
                                                false, false);
                                }
                                // A mark stamped exactly at priorSyncTime is kept, and marks
                                // lacking a name, index or timestamp are always kept. The slot is
                                // set to null rather than removed, so the indices of later entries
                                // do not shift during the loop.
                                if ((!didMatch) && (!(markTimestamp >= priorSyncTime))) {
                                    theDict1.Free();
                                    book1.SetObjectAtIndex(null, iInt32);
                                }
                            }
                        }
                    }
                }
                // add marks of file2 that are missing in file1 and newer than the last sync
                for (int iInt32 = 1; iInt32 <= book2.NumObjects(); iInt32++) {
                    theObj2 = book2.ObjectAtIndex(iInt32);
                    theDict2 = !(theObj2 instanceof TDictionary) ? null : (TDictionary) theObj2;
                    VarParameter<String> nameParam = new VarParameter<>(markName);
                    boolean hasName = lanroRo.__Global.GetDictionaryStringOK(theDict2,
                            "com.oaktree.Accordance.bookmarkModuleName", nameParam);
                    markName = nameParam.Value;
                    if (hasName) {
                        VarParameter<Integer> indexParam = new VarParameter<>(Integer.valueOf(markIndex));
                        boolean hasIndex = lanroRo.__Global.GetDictionaryNumberOK(theDict2,
                                "com.oaktree.Accordance.bookmarkIndex", indexParam);
                        markIndex = indexParam.Value;
                        if (hasIndex) {
                            VarParameter<Double> timeParam = new VarParameter<>(Double.valueOf(markTimestamp));
                            boolean hasTime = lanroRo.__Global.GetDictionaryDoubleOK(theDict2,
                                    "com.oaktree.Accordance.bookmarkTimestamp", timeParam);
                            markTimestamp = timeParam.Value;
                            if (hasTime) {
                                // look for the same mark in file1, skipping removed entries
                                int jInt32 = 0;
                                didMatch = false;
                                while (jInt32 < book1.NumObjects() && !didMatch) {
                                    jInt32++;
                                    theObj1 = book1.ObjectAtIndex(jInt32);
                                    theDict1 = !(theObj1 instanceof TDictionary) ? null : (TDictionary) theObj1;
                                    // Skips slots nulled by the first pass.
                                    if (theDict1 != null) {
                                        VarParameter<Integer> testIndexParam = new VarParameter<>(Integer.valueOf(testIndex));
                                        didMatch = lanroRo.__Global.GetDictionaryNumberOK(theDict1,
                                                "com.oaktree.Accordance.bookmarkIndex", testIndexParam);
                                        testIndex = testIndexParam.Value;
                                        if (didMatch)
                                            didMatch = (markIndex == testIndex);
                                        if (didMatch) {
                                            VarParameter<String> testNameParam = new VarParameter<>(testName);
                                            didMatch = lanroRo.__Global.GetDictionaryStringOK(theDict1,
                                                    "com.oaktree.Accordance.bookmarkModuleName", testNameParam);
                                            testName = testNameParam.Value;
                                        }
                                        if (didMatch)
                                            didMatch = lanroRo.__Global.StringsAreEqual(markName, testName,
                                                    false, false);
                                    }
                                }
                                // A mark stamped exactly at priorSyncTime is not added. The
                                // dictionary moves to book1, and its slot in book2 is nulled so
                                // that freeing book2 does not free it too. Because book1 grows
                                // during this loop, a later duplicate in file2 matches the copy
                                // just added and is skipped.
                                if ((!didMatch) && (!(markTimestamp <= priorSyncTime))) {
                                    book1.AddObject(theDict2);
                                    book2.SetObjectAtIndex(null, iInt32);
                                }
                            }
                        }
                    }
                }
                // save the merged marks to file1
                p030Settings.__Global.SaveDictionaryArrayToJSONFile(book1, file1, 0);
            }
            else {
                p030Settings.__Global.SaveDictionaryArrayToJSONFile(book2, file1, 0);
            }
        }
        // Both arrays are freed along with the dictionaries they still hold. Moved marks are freed
        // once, through book1.
        if (book1 != null) {
            VarParameter<TObjectArray> freeParam = new VarParameter<>(book1);
            FreeBookmarks(freeParam);
        }
        if (book2 != null) {
            VarParameter<TObjectArray> freeParam = new VarParameter<>(book2);
            FreeBookmarks(freeParam);
        }
    }

    /**
     * Merges the places of file1 into those read from file2 and writes the result to file1. A
     * module keeps one place (UpdateDocumentPlace): file2's when both files hold one, file1's when
     * only file1 does. file1 is left untouched when file2 cannot be read.
     */
    public static void SyncMyPlacesFiles(TFile file1, TFile file2) {
        VarParameter<TObjectArray> places1 = new VarParameter<>(null), places2 = new VarParameter<>(null);
        VarParameter<String> placeName = new VarParameter<>(null), testName = new VarParameter<>(null);
        p030Settings.__Global.GetDictionaryArrayFromJSONFile(file1, places1);
        p030Settings.__Global.GetDictionaryArrayFromJSONFile(file2, places2);
        if (places2.Value != null) {
            for (int iPlace = 1; places1.Value != null && iPlace <= places1.Value.NumObjects(); iPlace++) {
                TObject theObj = places1.Value.ObjectAtIndex(iPlace);
                TDictionary thePlace = !(theObj instanceof TDictionary) ? null : (TDictionary) theObj;
                boolean didMatch = !lanroRo.__Global.GetDictionaryStringOK(thePlace, "com.oaktree.Accordance.bookmarkModuleName", placeName);
                for (int jPlace = 1; jPlace <= places2.Value.NumObjects() && !didMatch; jPlace++) {
                    theObj = places2.Value.ObjectAtIndex(jPlace);
                    didMatch = lanroRo.__Global.GetDictionaryStringOK(!(theObj instanceof TDictionary) ? null : (TDictionary) theObj,
                            "com.oaktree.Accordance.bookmarkModuleName", testName)
                            && lanroRo.__Global.StringsAreEqual(placeName.Value, testName.Value, false, false);
                }
                // moved to places2, so it is freed once
                if (!didMatch) {
                    places2.Value.AddObject(thePlace);
                    places1.Value.SetObjectAtIndex(null, iPlace);
                }
            }
            p030Settings.__Global.SaveDictionaryArrayToJSONFile(places2.Value, file1, 0);
        }
        FreeBookmarks(places1);
        FreeBookmarks(places2);
    }


	// ---- merged from __Global.5.java ----


  public static void ReloadBookmarks() {
    TDocumentList theDocs = null;
    // Starts as false so that LoadBookmarksFromFile attempts the load.
    boolean hasError = false;
    VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
    LoadBookmarksFromFile(hasErrorParam);
    hasError = hasErrorParam.Value;
    // Documents are refreshed only when the bookmark file loaded without error.
    if (!hasError) {
      VarParameter<TDocumentList> docsParam = new VarParameter<TDocumentList>(theDocs);
      torreVo.__Global.GetAllDocuments(docsParam);
      theDocs = docsParam.Value;
      // Document indices are 1-based, so the range is 1..NumDocs inclusive.
      for (int index = 1, stop = theDocs.NumDocs(); index <= stop; ++index) {
        var theDocument = theDocs.GetDocument(index);
        if (theDocument.HasPanes()) {
          (theDocument instanceof TProtoPaneDoc ? (TProtoPaneDoc) theDocument : null).InvalAllMarks();
        }
      }
      // The list returned by GetAllDocuments is owned here and freed once every document has been
      // visited.
      theDocs.Free();
      torreVo.__Global.gTheProtoProgram.RebuildLibraryWindow((short) 5);
    }
  }

  public static void SaveMyPlaces() {
    String theName = lanroRo.__Global.GetResourceString(
        (short) p001Global.__Global.gPreferencesFileNamesID, (short) 43);
    // The file name is the resource string plus ".apref", the same name LoadMyPlacesFromFile
    // opens.
    theName = zenroVio.__Global.CONCAT(new String[]{theName, ".", "apref"});

    TFile aFile = null;
    int openFileFlags = 224;
    VarParameter<TFile> fileParam = new VarParameter<TFile>(aFile);
    var fileOK = zalviVan.__Global.GetNewFileFromRefFileOK(theName, 18009,
                                         p030Settings.__Global.gUserPreferencesFolder, openFileFlags, fileParam);
    aFile = fileParam.Value;
    // The list is written only when the file was obtained, but the file handle is disposed in both
    // cases.
    if (fileOK) {
      p030Settings.__Global.SaveDictionaryArrayToJSONFile(torreVo.__Global.gMyPlaces, aFile, 0);
    }

    zalviVan.__Global.DoDisposeTFile(new VarParameter<TFile>(aFile));
    // Runs after every save attempt, whether or not the write happened.
    aldaLia.__Global.gTheProgram.DidDropboxChange(2);
  }

  public static void LoadMyPlacesFromFile(@ValueTypeParameter VarParameter<Boolean> hasError) {
    TFile aFile = null;
    if (!hasError.Value.booleanValue()) {
      String theName = lanroRo.__Global.GetResourceString(
          (short) p001Global.__Global.gPreferencesFileNamesID, (short) 43);
      theName = zenroVio.__Global.CONCAT(new String[]{theName, ".", "apref"});
      int openFileFlags = 224;
      VarParameter<TFile> fileParam = new VarParameter<TFile>(aFile);
      var fileOK = zalviVan.__Global.GetNewFileFromRefFileOK(theName, 18009,
                                           p030Settings.__Global.gUserPreferencesFolder, openFileFlags, fileParam);
      aFile = fileParam.Value;
      hasError.Value = !fileOK;
    }
    // The old list and its entries are released before being replaced.
    if (torreVo.__Global.gMyPlaces != null) {
      VarParameter<TObjectArray> placesParam = new VarParameter<TObjectArray>(torreVo.__Global.gMyPlaces);
      FreeBookmarks(placesParam);
      torreVo.__Global.gMyPlaces = placesParam.Value;
    }
    // A caller that passes hasError already true skips the file entirely and gets an empty list.
    // Either way gMyPlaces is never null after this, which the place lookups rely on.
    if (hasError.Value.booleanValue()) {
      torreVo.__Global.gMyPlaces = new TObjectArray();
    } else {
      TObjectArray placesGroup = null;
      VarParameter<TObjectArray> groupParam = new VarParameter<TObjectArray>(placesGroup);
      p030Settings.__Global.GetDictionaryArrayFromJSONFile(aFile, groupParam);
      placesGroup = groupParam.Value;
      if (placesGroup != null) {
        torreVo.__Global.gMyPlaces = placesGroup;
      } else {
        torreVo.__Global.gMyPlaces = new TObjectArray();
      }
    }
    zalviVan.__Global.DoDisposeTFile(new VarParameter<TFile>(aFile));
  }

  public static void UpdateDocumentPlace(elleNo.TProtoPaneDoc inDoc, boolean doSaveFile) {
    String sAbbr = null, testName = null;

    VarParameter<String> abbrParam = new VarParameter<String>(sAbbr);
    inDoc.GetTextAbbrev(abbrParam);
    sAbbr = abbrParam.Value;
    var paneVsOK = false;
    var absVsNum = 0;
    var topIndex = inDoc.fCurrentIndex;
    // An index of 0 means no current position, so nothing is recorded.
    if (topIndex > 0) {
      TProtoRefList theRefList = null;
      VarParameter<TProtoRefList> refListParam = new VarParameter<TProtoRefList>(theRefList);
      inDoc.GetDocRefList(refListParam);
      theRefList = refListParam.Value;
      if (theRefList != null) {
        // Verse lists store an absolute verse number and count as a place only outside word-search
        // mode. Tool lists store the value at the top index.
        if (theRefList.fIsVerseRefList) {
          absVsNum = (theRefList instanceof TRefList ? (TRefList) theRefList : null).GetVsNumber(topIndex);
          paneVsOK = !inDoc.SearchWindowModeIsWords();
        } else {
          absVsNum = (int) (theRefList instanceof THelpsRefList ? (THelpsRefList) theRefList : null)
              .GetRefListValue(topIndex, false);
          paneVsOK = true;
        }
      }
    }
    if (paneVsOK) {
      /* find the saved place for this module, if any. */
      var iPlace = 0;
      var found = false;
      TDictionary thePlace = null;
      // Linear search by module name. It relies on gMyPlaces having been set by
      // LoadMyPlacesFromFile.
      while (iPlace < torreVo.__Global.gMyPlaces.NumObjects() && !found) {
        ++iPlace;
        var object = torreVo.__Global.gMyPlaces.ObjectAtIndex(iPlace);
        thePlace = object instanceof TDictionary ? (TDictionary) object : null;
        VarParameter<String> nameParam = new VarParameter<String>(testName);
        found = lanroRo.__Global.GetDictionaryStringOK(thePlace,
            "com.oaktree.Accordance.bookmarkModuleName", nameParam);
        testName = nameParam.Value;
        if (found) {
          found = lanroRo.__Global.StringsAreEqual(testName, sAbbr, false, false);
        }
      }
      // A module keeps at most one entry. An existing one is updated in place, and a new one is
      // appended only when no name matches.
      if (found) {
        lanroRo.__Global.SetDictionaryNumber(thePlace, "com.oaktree.Accordance.bookmarkIndex", absVsNum);
      }
      else
      {
        VarParameter<TDictionary> placeParam = new VarParameter<TDictionary>(thePlace);
        lanroRo.__Global.CreateDictionary(placeParam);
        thePlace = placeParam.Value;
        lanroRo.__Global.SetDictionaryString(thePlace, "com.oaktree.Accordance.bookmarkModuleName", sAbbr);
        lanroRo.__Global.SetDictionaryNumber(thePlace, "com.oaktree.Accordance.bookmarkIndex", absVsNum);
        torreVo.__Global.gMyPlaces.AddObject(thePlace);
      }
      if (doSaveFile) {
        SaveMyPlaces();
      }
    }
  }

  public static boolean GetDocInitLocationOK(elleNo.TProtoPaneDoc inDoc,
                                             @ValueTypeParameter VarParameter<Integer> initIndex) {
    String sAbbr = null, testName = null;

    boolean result = false;
    initIndex.Value = 0;
    VarParameter<String> abbrParam = new VarParameter<String>(sAbbr);
    inDoc.GetTextAbbrev(abbrParam);
    sAbbr = abbrParam.Value;
    int iPlace = 0;
    boolean found = false;
    while (iPlace < torreVo.__Global.gMyPlaces.NumObjects() && !found) {
      ++iPlace;
      TObject object = torreVo.__Global.gMyPlaces.ObjectAtIndex(iPlace);
      TDictionary thePlace = object instanceof TDictionary ? (TDictionary) object : null;
      VarParameter<String> nameParam = new VarParameter<String>(testName);
      found = lanroRo.__Global.GetDictionaryStringOK(thePlace,
          "com.oaktree.Accordance.bookmarkModuleName", nameParam);
      testName = nameParam.Value;
      // An entry lacking either the module name or the index is skipped, even if its name would
      // match.
      if (found) {
        VarParameter<Integer> indexParam = new VarParameter<Integer>(initIndex.Value);
        found = lanroRo.__Global.GetDictionaryNumberOK(thePlace,
            "com.oaktree.Accordance.bookmarkIndex", indexParam);
        initIndex.Value = indexParam.Value;
      }
      if (found) {
        found = lanroRo.__Global.StringsAreEqual(testName, sAbbr, false, false);
      }
    }
    // A stored index of 0 counts as no saved place, so the result is false even though an entry
    // matched.
    if (found) {
      result = initIndex.Value.intValue() != 0;
    } else {
      initIndex.Value = 0;
    }
    return result;
  }

  public static void RefToolIndexToAbsVsNum(int paragraphNum, THelpsVersion toolsVersion,
                                            @ValueTypeParameter VarParameter<Integer> absVsNum) {
    boolean hasError = false;
    // absVsNum stays 32767 unless a type 3 tool converts successfully. That covers other tool
    // types, a failed word load, or a word with no verse.
    absVsNum.Value = 32767;
    if (toolsVersion.fHelpsType == 3) {
      int theArticleNum = toolsVersion.ArticleFromParagraph(paragraphNum);
      int theWdNum;
      if (toolsVersion.fTitleList == null) {
        theWdNum = toolsVersion.fIndexWords.LongIntAtIndex(theArticleNum);
      } else {
        // With a title list, an article past the end of the index-word table is clamped to its
        // last entry.
        if (theArticleNum > toolsVersion.fNumRefToolIndexWords) {
          theArticleNum = toolsVersion.fNumRefToolIndexWords;
        }
        theWdNum =
            toolsVersion.fRefToolIndexWords.LongIntAtIndex(theArticleNum);
      }

      var theWdList = toolsVersion.fWdGroups.get(0).wdGroupList;
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
      // The word list must be loaded before GetAbsVsNumOK can look up the word.
      theWdList.LoadWords(hasErrorParam);
      hasError = hasErrorParam.Value;
      if (!hasError) {
        var list = theWdList instanceof TScriptureList ? (TScriptureList) theWdList : null;
        VarParameter<Integer> vsNumParam = new VarParameter<Integer>(absVsNum.Value);
        var foundIt = list.GetAbsVsNumOK(theWdNum, vsNumParam);
        absVsNum.Value = vsNumParam.Value;
        if (!foundIt) {
          absVsNum.Value = 32767;
        }
      }
    }
  }

  static void CheckMultipleHiliteDifferences(elleNo.TProtoPane inPane, VarParameter<TProtoPane> fromPane,
                                             @ValueTypeParameter VarParameter<Boolean> canHiliteDifferences) {
    int iPane, numPanes;
    TProtoVersion protoVersionPtr;
    TVersion thePaneVersion, refVersion, curVersion;
    short refLanguage, refCorpus;
    boolean refIsUnicode, found;
    TDocument inDoc;
    TAccordModel model;
    TProtoPane aPane, prevPane;

    aPane = null;
    found = false;
    prevPane = null;
    protoVersionPtr = GetPaneVersion(inPane);
    thePaneVersion = protoVersionPtr instanceof TVersion ? (TVersion) protoVersionPtr : null;
    found = (thePaneVersion != null);
    if (found) {
      found = (thePaneVersion.fTheDisplay != null);
    }
    if (found) {
      refLanguage = (short) thePaneVersion.fLanguage;
      refCorpus = (short) thePaneVersion.fTheCorpus;
      refIsUnicode = thePaneVersion.fIsUnicodeText;
      inDoc = inPane.fInDoc;
      Object searchVersion = inDoc.GetSearchVersion();
      refVersion = searchVersion instanceof TVersion ? (TVersion) searchVersion : null;
      iPane = 0;
      numPanes = inDoc.fSubModels.GetNumModels();
      found = false;
      /* look for the text pane showing the search version, remembering the first text pane. */
      while (iPane < numPanes && !found) {
        ++iPane;
        model = inDoc.fSubModels.GetAccordModel(iPane);
        aPane = model instanceof TProtoPane ? (TProtoPane) model : null;
        if (!PaneIsHorizTypePane(aPane) && !PaneIsGraphic(aPane)) {
          protoVersionPtr = GetPaneVersion(aPane);
          curVersion = protoVersionPtr instanceof TVersion ? (TVersion) protoVersionPtr : null;
          if (curVersion != null) {
            found = (curVersion == refVersion);
            if (prevPane == null) {
              prevPane = aPane;
            }
          }
        }
      }
      // The loop ends as soon as a match is seen, so aPane is the pane showing the search version.
      if (found) {
        prevPane = aPane;
      } else if (prevPane != null && !found) {
        protoVersionPtr = GetPaneVersion(prevPane);
        refVersion = protoVersionPtr instanceof TVersion ? (TVersion) protoVersionPtr : null;
        found = (refVersion != null);
      }
      if (found) {
        found = (thePaneVersion != refVersion);
      }
      if (found) {
        found = (refLanguage == refVersion.fLanguage);
      }
      if (found) {
        found = (refCorpus == refVersion.fTheCorpus);
      }
      if (found) {
        found = (refIsUnicode == refVersion.fIsUnicodeText);
      }
    }
    // fromPane is written only on success; otherwise it keeps whatever the caller put there.
    canHiliteDifferences.Value = found;
    if (found) {
      fromPane.Value = prevPane;
    }
  }

  public static void CheckCanHiliteDifferences(elleNo.TProtoPane inPane, VarParameter<TProtoPane> fromPane,
                                               @ValueTypeParameter VarParameter<Boolean> canHiliteDifferences) {
    int iPane, numPanes;
    TProtoVersion protoVersionPtr;
    TVersion thePaneVersion;
    TProtoPane aPane, prevPane;
    TVersion refVersion, testVersion;
    boolean found, stop;
    short refLanguage, refCorpus;
    boolean refIsUnicode;
    TAccordModel model;

    aPane = null;
    fromPane.Value = null;
    canHiliteDifferences.Value = false;
    // Display type 2 compares against the search version's pane instead of a neighbouring pane.
    if (p030Settings.__Global.gExtraDefault.fDiffDisplayType == 2) {
      CheckMultipleHiliteDifferences(inPane, fromPane, canHiliteDifferences);
      return;
    }
    protoVersionPtr = GetPaneVersion(inPane);
    thePaneVersion = protoVersionPtr instanceof TVersion ? (TVersion) protoVersionPtr : null;
    if (thePaneVersion != null) {
      if (thePaneVersion.fTheDisplay != null) {
        refLanguage = (short) thePaneVersion.fLanguage;
        refCorpus = (short) thePaneVersion.fTheCorpus;
        refIsUnicode = thePaneVersion.fIsUnicodeText;
        /* look for another text pane with a different version but the same corpus, language, encoding, and overlapping books. */
        found = false;
        stop = false;
        prevPane = null;
        refVersion = null;
        iPane = 0;
        numPanes = inPane.fInDoc.fSubModels.GetNumModels();
        // Scans text panes in order. A compatible pane before inPane is remembered, and reaching
        // inPane then succeeds with the nearest one. If two compatible panes before inPane show
        // different versions, the scan stops and nothing is highlighted. If none comes before, the
        // first compatible pane after inPane is used.
        while (iPane < numPanes && !stop && !found) {
          ++iPane;
          model = inPane.fInDoc.fSubModels.GetAccordModel(iPane);
          aPane = model instanceof TProtoPane ? (TProtoPane) model : null;
          if (!PaneIsHorizTypePane(aPane) && !PaneIsGraphic(aPane)) {
            if (aPane == inPane) {
              found = (prevPane != null);
              if (!found)  {
                prevPane = aPane;
              }
            } else {
              protoVersionPtr = GetPaneVersion(aPane);
              testVersion = protoVersionPtr instanceof TVersion ? (TVersion) protoVersionPtr : null;
              if (testVersion != null && testVersion != thePaneVersion) {
                if (testVersion.fTheCorpus == refCorpus &&
                    testVersion.fLanguage == refLanguage && testVersion.fIsUnicodeText == refIsUnicode) {
                  if (CheckCanHiliteDifferences$HasBookOverlap(thePaneVersion, testVersion)
                      && testVersion.fTheDisplay != null) {
                    found = (prevPane == inPane);
                    if (!found) {
                      if (prevPane != null) {
                        stop = (refVersion != testVersion);
                      }
                      prevPane = aPane;
                      refVersion = testVersion;
                    }
                  }
                }
              }
            }
          }
        }

        if (found) {
          canHiliteDifferences.Value = true;
          // prevPane equals inPane only when no compatible pane came before it, so the pane just
          // found after it becomes the source.
          if (prevPane == inPane) {
            fromPane.Value = aPane;
          } else {
            fromPane.Value = prevPane;
          }
        }
      }
    }
  }

  static boolean CheckCanHiliteDifferences$HasBookOverlap(TVersion fromVersion, TVersion toVersion) {
    int iFrom, iTo;
    short fromBk;
    int toBk;
    boolean hasOverlap;
    TIntArray fromBks, toBks;
    short i, stop;

    // Converts each version's stored book numbers 1..fNBooks to standard book numbers so that two
    // versions with different book orders can be compared. A version with no books never overlaps.
    fromBks = new TIntArray(fromVersion.fVsMatch.fNBooks);
    toBks = new TIntArray(toVersion.fVsMatch.fNBooks);
    for (i = 1, stop = (short) (fromVersion.fVsMatch.fNBooks + 1); i < stop; ++i) {
      /* convert stored book indx to std book index. */
      fromBks.SetIntAtIndex((short) fromVersion.fVsMatch.fTxtToStdBk.IntAtIndex(i), i);
    }
    for (i = 1, stop = (short) (toVersion.fVsMatch.fNBooks + 1); i < stop; ++i) {
      /* convert stored book indx to std book index. */
      toBks.SetIntAtIndex((short) toVersion.fVsMatch.fTxtToStdBk.IntAtIndex(i), i);
    }

    hasOverlap = false;
    iFrom = 0;
    // Stops at the first shared standard book; the cost is at most fNBooks of one version times
    // fNBooks of the other.
    while (iFrom < fromBks.NumInts() && !hasOverlap) {
      ++iFrom;
      fromBk = (short) fromBks.IntAtIndex(iFrom);
      iTo = 0;
      while (iTo < toBks.NumInts() && !hasOverlap) {
        ++iTo;
        toBk = toBks.IntAtIndex(iTo);
        if (fromBk == toBk) {
          hasOverlap = true;
        }
      }
    }
    // Both temporary arrays are released before returning.
    fromBks.Free();
    toBks.Free();
    return hasOverlap;
  }

	// ---- merged from __Global.6.java ----

  // Converts a Mac Roman lowercase letter to its capital; other characters are left unchanged.
  public static void MakeCapital(@ValueTypeParameter VarParameter<UnsignedByte> cCap) {
    boolean isLower = false;
    // Values 97 to 122 are ASCII 'a' to 'z' and move down by 32 to the capitals, so 97 ('a')
    // becomes 65 ('A').
    isLower = (cCap.Value.byteValue() & 0xff) >= (byte)97 && (cCap.Value.byteValue() & 0xff) <= (byte)122;
    if (isLower) {
      cCap.Value = UnsignedByte.valueOf((byte) (char) ((cCap.Value.byteValue() & 0xff) - 32));
    }
    else {
      // Bytes above 127 go through this fixed table; any byte not listed is left as it is.
      switch((char)(cCap.Value.byteValue() & 0xff)) {
        case 135:
          cCap.Value = UnsignedByte.valueOf((byte)231);
          break;
        case 136:
          cCap.Value = UnsignedByte.valueOf((byte)203);
          break;
        case 137:
          cCap.Value = UnsignedByte.valueOf((byte)229);
          break;
        case 138:
          cCap.Value = UnsignedByte.valueOf((byte)128);
          break;
        case 139:
          cCap.Value = UnsignedByte.valueOf((byte)204);
          break;
        case 140:
          cCap.Value = UnsignedByte.valueOf((byte)129);
          break;
        case 141:
          cCap.Value = UnsignedByte.valueOf((byte)130);
          break;
        case 142:
          cCap.Value = UnsignedByte.valueOf((byte)131);
          break;
        case 143:
          cCap.Value = UnsignedByte.valueOf((byte)233);
          break;
        case 144:
          cCap.Value = UnsignedByte.valueOf((byte)230);
          break;
        case 145:
          cCap.Value = UnsignedByte.valueOf((byte)232);
          break;
        case 146:
          cCap.Value = UnsignedByte.valueOf((byte)234);
          break;
        case 147:
          cCap.Value = UnsignedByte.valueOf((byte)237);
          break;
        case 148:
          cCap.Value = UnsignedByte.valueOf((byte)235);
          break;
        case 149:
          cCap.Value = UnsignedByte.valueOf((byte)236);
          break;
        case 150:
          cCap.Value = UnsignedByte.valueOf((byte)132);
          break;
        case 151:
          cCap.Value = UnsignedByte.valueOf((byte)238);
          break;
        case 152:
          cCap.Value = UnsignedByte.valueOf((byte)241);
          break;
        case 153:
          cCap.Value = UnsignedByte.valueOf((byte)239);
          break;
        case 154:
          cCap.Value = UnsignedByte.valueOf((byte)133);
          break;
        case 155:
          cCap.Value = UnsignedByte.valueOf((byte)205);
          break;
        case 156:
          cCap.Value = UnsignedByte.valueOf((byte)242);
          break;
        case 157:
          cCap.Value = UnsignedByte.valueOf((byte)244);
          break;
        case 158:
          cCap.Value = UnsignedByte.valueOf((byte)243);
          break;
        case 159:
          cCap.Value = UnsignedByte.valueOf((byte)134);
          break;
        case 190:
          cCap.Value = UnsignedByte.valueOf((byte)174);
          break;
        case 191:
          cCap.Value = UnsignedByte.valueOf((byte)175);
          break;
        case 207:
          cCap.Value = UnsignedByte.valueOf((byte)206);
          break;
        case 216:
          cCap.Value = UnsignedByte.valueOf((byte)217);
      }
    }
  }

  public static void AppendText(TCharArray theChars, int atIndex, short wdLen, @ValueTypeParameter VarParameter<VsTextRec> textInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    sybeVik.__Global.MoveCharArray(theChars, atIndex, textInfo.Value.getnChars(), wdLen, textInfo.Value.textH);
  }

  public static void AppendText(String theString, short wdLen, @ValueTypeParameter VarParameter<VsTextRec> textInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TCharArray theChars = null;
    // A null string becomes an empty array, so nothing is copied.
    theChars = new TCharArray(theString != null ? theString.length() : 0);
    theChars.StringToCharArray(theString);
    VarParameter<VsTextRec> textInfoRef = new VarParameter<>(textInfo.Value);
    VarParameter<Boolean> hasErrorRef = new VarParameter<>(hasError.Value);
    AppendText(theChars, 0, (short)wdLen, textInfoRef, hasErrorRef);
    textInfo.Value = textInfoRef.Value;
    hasError.Value = hasErrorRef.Value;
    // The array is freed only after the results have been copied back to the caller's parameters.
    theChars.Free();
  }

  public static void AppendCharToText(byte theChar, @ValueTypeParameter VarParameter<VsTextRec> textInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    // Once an error is set, no more characters are appended.
    if (! hasError.Value) {
      textInfo.Value.textH.AppendChar((byte)(theChar & 0xff), true);
    }
  }

  /**
   * vsListA is read from index 1 to nWds. Each entry is a word position whose range selects the
   * list: above 32500 is a mark, negative is a capitalised word, and beyond the word count is an
   * exact word.
   */
  public static void AddVerseText(TLongIntArray vsListA, int nWds, TVersion fromVersion, TSaveWdPos saveWdPos, boolean isContext, @ValueTypeParameter VarParameter<VsTextRec> singleVs, VarParameter<VerseDisplayRec> defaultDisplay, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TVersion version = fromVersion;
    boolean hasParagraphs = false;
    int iWord = 0;
    boolean isMark = false;
    boolean wasMark = false;
    boolean noOffset = false;
    boolean isCap = false;
    TProtoWordList aWdList = null;
    int wdBegin = 0;
    int wdLen = 0;
    boolean isContinuous = false, isContinuousSpace = false;
    short wdPos = 0, initWdPos = 0;
    byte cCap = 0;
    VarParameter<VsTextRec> vsRef;
    VarParameter<Boolean> errRef;

    hasParagraphs = version.fSntcTable!=null;
    if (isContext) {
      isContinuous = false;
    }
    else {
      // Continuous layout only applies to display modes 2 and below, and never to context text.
      isContinuous = (defaultDisplay.Value.fVerseDisplay <= 2);
    }
    isContinuousSpace = (defaultDisplay.Value.fVerseDisplay == 2);
    if (saveWdPos != null) {
      initWdPos = (short) singleVs.Value.getnChars();
      saveWdPos.InitWdPosList();
    }
    iWord = 0;
    // Starting as true means the verse gets no leading space.
    wasMark = true;
    while (! ((iWord >= nWds) || hasError.Value)) {
      iWord++;
      wdPos = (short) vsListA.LongIntAtIndex(iWord);
      // Positions above 32500 refer to the mark list; negative positions are capitalised words.
      isMark = wdPos > 32500;
      if (isMark) {
        isCap = false;
        wdPos -= 32500;
        aWdList = version.fMarkList;
      }
      else {
        isCap = wdPos < 0;
        if (isCap) {
          wdPos = (short) -wdPos;
        }
        if (wdPos > version.fWordList.getfNWords()) {
          aWdList = version.fExactWdList;
          // Exact words are counted back from 32500; for example, 32000 refers to exact word 500.
          wdPos = (short) (32500 - wdPos);
        }
        else {
          aWdList = version.fWordList;
        }
      }
      // Position 0 is read as the first word.
      if (wdPos == 0) {
        wdPos = 1;
      }
      wdBegin = aWdList.fWdPtrs.LongIntAtIndex(wdPos);
      // The last word runs to the final character, inclusive. Any other word ends where the next
      // one starts; pointers 10 and 14 give a length of 4.
      if (wdPos == aWdList.getfNWords()) {
        wdLen = (aWdList.getfNChars() - wdBegin) + 1;
      }
      else {
        wdLen = aWdList.fWdPtrs.LongIntAtIndex(wdPos + 1) - wdBegin;
      }
      // Words are separated by a space, except next to a mark.
      if (! (isMark || wasMark)) {
        vsRef = new VarParameter<>(singleVs.Value);
        errRef = new VarParameter<>(hasError.Value);
        AppendCharToText((byte)32, vsRef, errRef);
        singleVs.Value = vsRef.Value;
        hasError.Value = errRef.Value;
      }
      if (! hasError.Value) {
        vsRef = new VarParameter<>(singleVs.Value);
        errRef = new VarParameter<>(hasError.Value);
        AppendText(aWdList.fWords, wdBegin, (short)wdLen, vsRef, errRef);
        singleVs.Value = vsRef.Value;
        hasError.Value = errRef.Value;
        if (isCap && (! hasError.Value)) {
          // The word has just been appended, so it starts wdLen characters back from the end.
          wdBegin = singleVs.Value.getnChars() - wdLen;
          cCap = (byte)singleVs.Value.textH.CharAtIndex(wdBegin);
          VarParameter<UnsignedByte> _ref = new VarParameter<>(UnsignedByte.valueOf((byte)(cCap & 0xff)));
          MakeCapital(_ref);
          cCap = (byte)(_ref.Value.byteValue() & 0xff);
          singleVs.Value.textH.SetCharAtIndex(cCap, wdBegin);
        }
        if (isMark && hasParagraphs) {
          wdBegin = singleVs.Value.getnChars() - wdLen;
          cCap = (byte)singleVs.Value.textH.CharAtIndex(wdBegin);
          // A mark word that begins with byte 64 is a paragraph marker and is rewritten in place.
          if ((cCap & 0xff) == 64) {
            if ((iWord <= 1) || (! isContinuous)) {
              singleVs.Value.textH.SetCharAtIndex((byte)166, wdBegin);
            }
            else {
              // This branch overwrites the second character as well, so it relies on the mark word
              // being at least two characters long.
              singleVs.Value.textH.SetCharAtIndex((byte)13, wdBegin);
              if (isContinuousSpace) {
                singleVs.Value.textH.SetCharAtIndex((byte)13, wdBegin + 1);
                vsRef = new VarParameter<>(singleVs.Value);
                errRef = new VarParameter<>(hasError.Value);
                AppendCharToText((byte)166, vsRef, errRef);
                singleVs.Value = vsRef.Value;
                hasError.Value = errRef.Value;
                if (! hasError.Value) {
                  vsRef = new VarParameter<>(singleVs.Value);
                  errRef = new VarParameter<>(hasError.Value);
                  AppendCharToText((byte)32, vsRef, errRef);
                  singleVs.Value = vsRef.Value;
                  hasError.Value = errRef.Value;
                }
              }
              else {
                singleVs.Value.textH.SetCharAtIndex((byte)166, wdBegin + 1);
                vsRef = new VarParameter<>(singleVs.Value);
                errRef = new VarParameter<>(hasError.Value);
                AppendCharToText((byte)32, vsRef, errRef);
                singleVs.Value = vsRef.Value;
                hasError.Value = errRef.Value;
              }
            }
          }
        }
        // This is only updated when there is no error; the loop exits on an error anyway.
        wasMark = isMark;
        if (saveWdPos != null) {
          // Positions are stored relative to the text length on entry. One is added unless the
          // word was a mark whose text now ends in a space.
          noOffset = isMark;
          if (noOffset) {
            noOffset = (singleVs.Value.textH.CharAtIndex(singleVs.Value.getnChars() - 1) & 0xff) == 32;
          }
          if (noOffset) {
            saveWdPos.AddNewWdPos(singleVs.Value.getnChars() - initWdPos);
          }
          else {
            saveWdPos.AddNewWdPos(singleVs.Value.getnChars()+1 - initWdPos);
          }
        }
      }
    }
  }

  public static void GetVerseSeparators(VarParameter<VerseDisplayRec> defaultDisplay, VarParameter<String> sSeparator) {
    // Display modes 1 and 2 use a space and mode 4 uses two carriage returns. Any other value,
    // including 0 and 3, uses one carriage return.
    switch(defaultDisplay.Value.fVerseDisplay - 1) {
      case 0:
      case 1:
        sSeparator.Value = " ";
        break;
      case 3:
        sSeparator.Value = zenroVio.__Global.CONCAT(new String[]{"\r", "\r"});
        break;
      default:
        if ((defaultDisplay.Value.fVerseDisplay != 2) && (defaultDisplay.Value.fVerseDisplay != 1)) {
          if (defaultDisplay.Value.fVerseDisplay != 4) {
            sSeparator.Value = zenroVio.__Global.CONCAT("\r", new byte[0]);
          }
          else {
            sSeparator.Value = zenroVio.__Global.CONCAT(new String[]{"\r", "\r"});
          }
        }
        else {
          sSeparator.Value = " ";
        }
    }
  }

  /**
   * The first word group with language 1 that is not scripture and whose name starts with "Page"
   * gives the page. If there is none, the result is "" and pageWdIndex is 0.
   */
  public static String GetToolPageNumber(THelpsVersion inTool, int atIndex, @ValueTypeParameter VarParameter<Short> theWdGroup, @ValueTypeParameter VarParameter<Integer> pageWdIndex) {
    String Result = "";
    short index = 0;
    boolean found = false;
    String sPage = "";
    TProtoWordList theWdList = null;
    THelpsIndexList wdGroupIndex = null;

    pageWdIndex.Value = 0;
    sPage = "";
    index = 0;
    found = false;
    // index is 1-based; get() is called with index - 1.
    while (! ((index >= inTool.fNumWdGroups) || found)) {
      index++;
      found = (inTool.fWdGroups.get(index - 1).wdGroupLanguage == 1) && (! inTool.fWdGroups.get(index - 1).wdGroupIsScripture);
      if (found) {
        // Only the first 31 characters of the name are read, and COPY starts counting at 1.
        found = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(zenroVio.__Global.StrXXTypeToString(inTool.fWdGroups.get(index - 1).wdGroupName, 31), 1, "Page".length()), "Page");
      }
    }
    if (found) {
      theWdList = inTool.fWdGroups.get(index - 1).wdGroupList;
      wdGroupIndex = inTool.fWdGroups.get(index - 1).wdGroupIndex;
      VarParameter<String> pageRef = new VarParameter<>(sPage);
      VarParameter<Integer> pageWdIndexRef = new VarParameter<>(pageWdIndex.Value);
      wdGroupIndex.ParagraphToPage(theWdList, atIndex, pageRef, pageWdIndexRef);
      sPage = pageRef.Value;
      pageWdIndex.Value = pageWdIndexRef.Value;
    }
    // This is set even when no group matched. In that case it holds the number of groups examined.
    theWdGroup.Value = (short)index;
    Result = sPage;
    return Result;
  }

  public static boolean ToolHasPageNumbers(THelpsVersion inTool) {
    boolean Result = false;
    short index = 0;

    index = 0;
    Result = false;
    // This uses the same match as GetToolPageNumber, so the two must be changed together.
    while (! ((index >= inTool.fNumWdGroups) || Result)) {
      index++;
      Result = (inTool.fWdGroups.get(index - 1).wdGroupLanguage == 1) && (! inTool.fWdGroups.get(index - 1).wdGroupIsScripture);
      if (Result) {
        Result = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(zenroVio.__Global.StrXXTypeToString(inTool.fWdGroups.get(index - 1).wdGroupName, 31), 1, "Page".length()), "Page");
      }
    }
    return Result;
  }

	// ---- merged from __Global.7.java ----


	/**
	 * Finds the bracketed tag that holds the word at theWdPos and returns its text without the
	 * brackets in sPage. initCharPos receives the index of the opening bracket.
	 */
	static void GetPageNumberString$GetTagFromChars(TIntArray wdInfo, TCharArray theChars, int theWdPos, int nChars, @ValueTypeParameter VarParameter<Integer> initCharPos, VarParameter<String> sPage) {
		int lastChar = 0;
		boolean isClosingTag = false;
		boolean isOpeningTag = false;
		int iChar = 0;
		var charCode = 0;
		int initChar = 0;
		initChar = wdInfo.IntAtIndex(theWdPos);
		iChar = initChar;
		isClosingTag = false;
		// Scan forward past the closing ']' or '}'
		while ((iChar < nChars) && (isClosingTag == false)) {
			isClosingTag = false || (((byte)theChars.CharAtIndex(iChar) & 255) == 93) || (((byte)theChars.CharAtIndex(iChar) & 255) == 125);
			iChar++;
		}
		// lastChar is one past the closing bracket. If no closing bracket is found, it is nChars.
		lastChar = iChar;
		iChar = initChar;
		isOpeningTag = false;
		// Scan backward to the opening '[' or '{'
		while ((iChar >= 0) && (isOpeningTag == false)) {
			charCode = (((byte)theChars.CharAtIndex(iChar) & 255) & 255);
			if ((charCode == 91) || (charCode == 123)) {
				isOpeningTag = true;
			}
			iChar--;
		}
		// The backward loop stops one before the opening bracket, so adding 1 lands on it. If no
		// opening bracket exists, iChar ends at -1 and initCharPos becomes 0.
		initCharPos.Value = iChar + 1;
		int numChars = lastChar - initCharPos.Value;
		// Caps the tag at one less than a 255-character string's size before it is copied out.
		if (numChars >= jalreTor.__Global.SizeOfStr(255)) {
			numChars = jalreTor.__Global.SizeOfStr(255) - 1;
		}
		if (isOpeningTag) {
			// COPY from 2 with length-2 removes the first and last characters, so "[12]" becomes
			// "12".
			sPage.Value = theChars.CharArrayToString(initCharPos.Value, numChars);
			// Drop the enclosing brackets
			sPage.Value = zenroVio.__Global.COPY(sPage.Value, 2, sPage.Value.length() - 2);
		} else {
			sPage.Value = "";
		}
	}

	/**
	 * If either fetch reports an error, sPage is left as it was. Both arrays are cleared on every
	 * path.
	 */
	static void GetPageNumberString$GetTagFromArrays(THelpsVersion inTool, int theParagraph, int theWdPos, @ValueTypeParameter VarParameter<Integer> initCharPos, VarParameter<String> sPage) {
		TIntArray wdInfo = null;
		boolean hasError = false;
		int nWords = 0;
		int nChars = 0;
		TCharArray theChars = new TCharArray(0);
		if (!hasError) {
			TDisplayList fTheDisplay = inTool.fTheDisplay;
			VarParameter<Integer> VarParameter = new VarParameter<Integer>(nChars);
			VarParameter<Boolean> VarParameter2 = new VarParameter<Boolean>(hasError);
			fTheDisplay.GetSingleVerse(theParagraph - 32767, theChars, VarParameter, VarParameter2);
			nChars = VarParameter.Value;
			hasError = VarParameter2.Value;
		}
		if (!hasError) {
			TDisplayList fTheDisplay = inTool.fTheDisplay;
			VarParameter<TIntArray> VarParameter = new VarParameter<TIntArray>(wdInfo);
			VarParameter<Integer> VarParameter2 = new VarParameter<Integer>(nWords);
			VarParameter<Boolean> VarParameter3 = new VarParameter<Boolean>(hasError);
			fTheDisplay.GetWdInfo(VarParameter, theParagraph - 1, VarParameter2, VarParameter3);
			wdInfo = VarParameter.Value;
			nWords = VarParameter2.Value;
			hasError = VarParameter3.Value;
		}
		if (!hasError) {
			// A word position past the paragraph's words falls back to page "1"
			if (theWdPos > nWords) {
				sPage.Value = "1";
			} else {
				VarParameter<Integer> VarParameter = new VarParameter<Integer>(initCharPos.Value);
				VarParameter<String> VarParameter2 = new VarParameter<String>(sPage.Value);
				GetPageNumberString$GetTagFromChars(wdInfo, theChars, theWdPos, nChars, VarParameter, VarParameter2);
				initCharPos.Value = VarParameter.Value;
				sPage.Value = VarParameter2.Value;
			}
		}
		theChars.Clear();
		if (wdInfo != null)
			wdInfo.Clear();
	}

	/**
	 * Finds the page tag at or before theParagraph for the page word pageWdIndex. If the index
	 * lookup fails, sPage and initCharPos are left unchanged, and aList is freed either way.
	 */
	public static void GetPageNumberString(THelpsVersion inTool, short theWdGroup, int theParagraph, int pageWdIndex, @ValueTypeParameter VarParameter<Integer> initCharPos, VarParameter<String> sPage) {
		var para2 = 0;
		var refPageNum = 0;
		var theRef = 0;
		var articleNum = 0;
		var para1 = 0;
		boolean doFind = false;
		var articleNum1 = 0;
		var nextRefPara = 0;
		var refWdPos = 0;
		int theWdPos = 0;
		int iPara = 0;
		var testPageNum = 0;
		String sRefPage = null;
		String sTestPage = null;
		int newPageWdIndex = 0;
		TProtoWordList wdGroupList = inTool.fWdGroups.get(theWdGroup - 1).wdGroupList;
		TWordList theWdList = null;
		if (!(wdGroupList instanceof TWordList)) {
			theWdList = null;
		} else {
			theWdList = ((TWordList)wdGroupList);
		}
		THelpsIndexList theWdGroupIndex = inTool.fWdGroups.get(theWdGroup - 1).wdGroupIndex;
		int refPageNum1 = 0;
		int theRef1 = 0;
		int theModula = 0;
		int numParagraphs = 0;
		int numRef = 0;
		int iRef = 0;
		boolean found = false;
		boolean done = false;
		THelpsRefList aList = new THelpsRefList();
		aList.ITHelpsRefList(inTool);
		if (theWdGroupIndex.GetSingleIndexListOK(pageWdIndex, aList)) {
			{
				VarParameter<String> VarParameter = new VarParameter<String>(sRefPage);
				theWdList.GetBasicWord(pageWdIndex, VarParameter);
				sRefPage = VarParameter.Value;
			}
			{
				VarParameter<Integer> VarParameter = new VarParameter<Integer>(refPageNum);
				GetPageNumberString$PageStringToNum(sRefPage, VarParameter);
				refPageNum = VarParameter.Value;
			}
			refPageNum1 = refPageNum;
			theModula = inTool.fModuloFactor;
			numParagraphs = inTool.fTheDisplay.fNVerses;
			numRef = aList.GetNumRefs();
			iRef = 0;
			found = false;
			// iRef is incremented before use, so refs are read from 1 to numRef.
			while ((iRef < numRef) && (found == false)) {
				iRef++;
				theRef = aList.fTheRefs.LongIntAtIndex(iRef);
				// A ref packs article and word offset as article*theModula + offset. With a modulo
				// of 1000, ref 3045 is article 3, word 45.
				articleNum = theRef / theModula;
				para1 = inTool.fParagraphPtrs.LongIntAtIndex(articleNum);
				doFind = true;
				if (iRef < numRef) {
					// The article number of the next ref
					articleNum1 = aList.fTheRefs.LongIntAtIndex(iRef + 1) / theModula;
					nextRefPara = inTool.fParagraphPtrs.LongIntAtIndex(articleNum1);
					// Search this ref's pages only if the next ref starts past theParagraph
					doFind = nextRefPara > theParagraph;
				}
				if (doFind) {
					// Walk forward from the article's first paragraph while the page number stays
					// at or below the referenced page.
					para2 = para1;
					while (doFind && (para2 < numParagraphs)) {
						para2++;
						{
							VarParameter<String> VarParameter = new VarParameter<String>(sTestPage);
							VarParameter<Integer> VarParameter2 = new VarParameter<Integer>(newPageWdIndex);
							theWdGroupIndex.ParagraphToPage(theWdList, para2, VarParameter, VarParameter2);
							sTestPage = VarParameter.Value;
							newPageWdIndex = VarParameter2.Value;
						}
						{
							VarParameter<Integer> VarParameter = new VarParameter<Integer>(testPageNum);
							GetPageNumberString$PageStringToNum(sTestPage, VarParameter);
							testPageNum = VarParameter.Value;
						}
						doFind = testPageNum <= refPageNum1;
					}
					// The walk stops one paragraph past the last accepted one, so step back. para2
					// never drops below para1.
					if (para2 > para1) {
						para2--;
					}
					found = (theParagraph >= para1) && (theParagraph <= para2);
				}
				// Otherwise accept the last ref, or a ref whose article starts after theParagraph,
				// since refs have then passed it.
				if (!found) {
					found = (iRef >= numRef) || false;
					if (!found) {
						found = theParagraph < para1;
					}
				}
				if (found) {
					// theRef1 is the word offset within the article.
					theRef1 = theRef % theModula;
					if (para1 == 1) {
						refWdPos = 0;
					} else {
						// refWdPos is the running word count before para1, and 0 for the first
						// paragraph.
						refWdPos = inTool.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(para1 - 1);
					}
					iPara = para1;
					done = false;
					while ((iPara < para2) && (done == false)) {
						done = (inTool.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(iPara) > (theRef1 + refWdPos));
						if (!done) {
							iPara++;
						}
					}
					// Example: refWdPos 100 and theRef1 45 give a target of 145. If fWdIndexPtrs
					// is 130 at para1 and 170 at para1+1, iPara becomes para1+1 and theWdPos is
					// 45-(130-100)=15.
					theWdPos = theRef1 - (inTool.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(iPara - 1) - refWdPos);
				}
			}
			if (found) {
				{
					VarParameter<Integer> VarParameter = new VarParameter<Integer>(initCharPos.Value);
					VarParameter<String> VarParameter2 = new VarParameter<String>(sPage.Value);
					GetPageNumberString$GetTagFromArrays(inTool, iPara, theWdPos, VarParameter, VarParameter2);
					initCharPos.Value = VarParameter.Value;
					sPage.Value = VarParameter2.Value;
				}
			}
		}
		aList.Free();
	}

	static void GetPageNumberString$PageStringToNum(String sPage, @ValueTypeParameter VarParameter<Integer> pageNum) {
		var firstChar = 0;
		var aPos = (short)0;
		byte lastChar = (byte)0;
		byte theChar = (byte)0;
		pageNum.Value = 0;
		// A first letter of C, I, L, V or X in either case marks a Roman page number. Anything
		// else is read as decimal.
		firstChar = lanroRo.__Global.StrChar(sPage, 1);
		// Roman numerals
		if ((firstChar == 67) || (firstChar == 73) || (firstChar == 76) || (firstChar == 86) || (firstChar == 88) || (firstChar == 99) || (firstChar == 105) || (firstChar == 108) || (firstChar == 118) || (firstChar == 120)) {
			{
				VarParameter<String> VarParameter = new VarParameter<String>(sPage);
				lanroRo.__Global.OTUpperString(VarParameter, false);
				sPage = VarParameter.Value;
			}
			// Starting from a space means the first letter never triggers a subtraction.
			lastChar = (byte)32;
			short stop = (short)sPage.length();
			for (int iChar = 1; iChar <= stop; iChar++) {
				theChar = (byte)lanroRo.__Global.StrChar(sPage, iChar);
				// Only I, V, X, L and C count. A smaller letter before a larger one was already
				// added once, so twice its value is taken back: "IV" is 1+5-2=4 and "XC" is
				// 10+100-20=90.
				switch (((theChar) & 255)) {
				case 73:
					pageNum.Value += 1;
					break;
				case 86:
					pageNum.Value += 5;
					if (((lastChar) & 255) == 73) {
						pageNum.Value -= 2;
					}
					break;
				case 88:
					pageNum.Value += 10;
					if (((lastChar) & 255) == 73) {
						pageNum.Value -= 2;
					}
					break;
				case 76:
					pageNum.Value += 50;
					if (((lastChar) & 255) == 88) {
						pageNum.Value -= 20;
					}
					break;
				case 67:
					pageNum.Value += 100;
					if (((lastChar) & 255) == 88) {
						pageNum.Value -= 20;
					}
					break;
				}
				lastChar = theChar;
			}
		} else {
			aPos = (short)zenroVio.__Global.POS('-', sPage);
			if (aPos > 0) {
				{
					VarParameter<String> VarParameter = new VarParameter<String>(sPage);
					zenroVio.__Global.DELETE(VarParameter, aPos, sPage.length() - (aPos - 1));
					sPage = VarParameter.Value;
				}
			}
			aPos = (short)zenroVio.__Global.POS('\u00d0', sPage);
			if (aPos > 0) {
				{
					VarParameter<String> VarParameter = new VarParameter<String>(sPage);
					zenroVio.__Global.DELETE(VarParameter, aPos, sPage.length() - (aPos - 1));
					sPage = VarParameter.Value;
				}
			}
			{
				VarParameter<Integer> VarParameter = new VarParameter<Integer>(pageNum.Value);
				lanroRo.__Global.OTStringToNum(sPage, VarParameter);
				pageNum.Value = VarParameter.Value;
			}
		}
	}

	public static boolean IsWordSeparator(byte theChar, short language) {
		// && binds tighter than ||, so the language test applies only to bytes 208 and 209. In
		// languages 2 and 3 those bytes are not separators.
		return (((theChar) & 255) == 32) || (((theChar) & 255) == 45) || (((theChar) & 255) == 9) || (((theChar) & 255) == 13) || (((theChar) & 255) == 210) || (((theChar) & 255) == 211) || (((theChar) & 255) == 212) || (((theChar) & 255) == 39) || (((theChar) & 255) == '"') || (((theChar) & 255) == 63) || (((theChar) & 255) == 33) || (((theChar) & 255) == 46) || (((theChar) & 255) == 44) || (((language) & 0xFFFF) != 3) && (((language) & 0xFFFF) != 2) && ((((theChar) & 255) == 208) || (((theChar) & 255) == 209));
	}

	public static void RemoveInflectedPunctuation(short language, VarParameter<String> sInflect, @ValueTypeParameter VarParameter<Boolean> hasEndChars) {
		short sLength = (short)sInflect.Value.length();
		hasEndChars.Value = false;
		if (language == 1) {
			// Strip trailing punctuation
			while (sLength > 0) {
				char endChar = sInflect.Value.charAt(sLength - 1);
				if (!((endChar == ' ') || (endChar == ',') || (endChar == '.') || (endChar == ':') || (endChar == ';') || (endChar == '\u00c8') || (endChar == '\u00d3'))) {
					break;
				}
				{
					VarParameter<String> VarParameter = new VarParameter<String>(sInflect.Value);
					// DELETE is 1-based, so position sLength is the last character.
					zenroVio.__Global.DELETE(VarParameter, sLength, 1);
					sInflect.Value = VarParameter.Value;
				}
				sLength--;
				// hasEndChars reports only trailing removals. Leading removals do not set it.
				hasEndChars.Value = true;
			}
			// Strip leading punctuation
			while (sInflect.Value.length() > 0) {
				char startChar = sInflect.Value.charAt(0);
				if (!((startChar == ' ') || (startChar == ',') || (startChar == '.') || (startChar == ':') || (startChar == ';') || (startChar == '\u00c7') || (startChar == '\u00d2'))) {
					break;
				}
				{
					VarParameter<String> VarParameter = new VarParameter<String>(sInflect.Value);
					zenroVio.__Global.DELETE(VarParameter, 1, 1);
					sInflect.Value = VarParameter.Value;
				}
			}
			return;
		}
		// Strip trailing punctuation
		while (sLength > 0) {
			char endChar = sInflect.Value.charAt(sLength - 1);
			if (!((endChar == ' ') || (endChar == ',') || (endChar == '.') || (endChar == ':') || (endChar == ';') || (endChar == '\u00d3'))) {
				break;
			}
			{
				VarParameter<String> VarParameter = new VarParameter<String>(sInflect.Value);
				zenroVio.__Global.DELETE(VarParameter, sLength, 1);
				sInflect.Value = VarParameter.Value;
			}
			sLength--;
			hasEndChars.Value = true;
		}
		// Strip leading punctuation
		while (sInflect.Value.length() > 0) {
			char startChar = sInflect.Value.charAt(0);
			if (!((startChar == ' ') || (startChar == ',') || (startChar == '.') || (startChar == ':') || (startChar == ';') || (startChar == '\u00d2'))) {
				break;
			}
			{
				VarParameter<String> VarParameter = new VarParameter<String>(sInflect.Value);
				zenroVio.__Global.DELETE(VarParameter, 1, 1);
				sInflect.Value = VarParameter.Value;
			}
		}
	}

	public static boolean CharacterInTextFound(Point thePoint, boolean useExpandedParse, TProtoPane aPane, TUserTextGrp aText, VarParameter<TMultiText> aTextSeg, @ValueTypeParameter VarParameter<Integer> selectPos) {
		boolean result = false;
		result = false;
		// Tagged or key-numbered versions always take the hit test. Otherwise useExpandedParse
		// decides, with the language switch below as a fallback.
		if ((aPane.fTheVersion.fHasTags) || (aPane.fTheVersion.fUseKeyNumber)) {
			result = true;
		} else {
			result = useExpandedParse;
		}
		if (!result) {
			// These languages always locate the character; others only when the text is not Unicode
			switch ((short)aPane.fTheVersion.fLanguage) {
			case 2:
			case 3:
			case 6:
			case 7:
			case 8:
			case 10:
				result = true;
				break;
			default:
				result = !aPane.fTheVersion.fIsUnicodeText;
				break;
			}
		}
		if (result) {
			// The point is cloned so PointToBlinkInText works on a copy.
			Point point = (thePoint != null ? (Point)thePoint.clone() : thePoint);
			{
				VarParameter<TMultiText> VarParameter = new VarParameter<TMultiText>(aTextSeg.Value);
				VarParameter<Integer> VarParameter2 = new VarParameter<Integer>(selectPos.Value);
				PointToBlinkInText(point, aText, VarParameter, VarParameter2);
				aTextSeg.Value = VarParameter.Value;
				selectPos.Value = VarParameter2.Value;
			}
		}
		return result;
	}

	public static void PointToBlinkInText(Point thePoint, TUserTextGrp aText, VarParameter<TMultiText> aTextSeg, @ValueTypeParameter VarParameter<Integer> selectPos) {
		var vInSeg = (short)0;
		var pText = 0;
		TText pTextSeg = null;
		OTPoint pointToBlink = null;
		boolean done = false;
		done = true;
		vInSeg = 0;
		// With a single segment the first one is used directly.
		aTextSeg.Value = ((TMultiText)aText.fTheTexts.get(0));
		if (aText.getfNumText() > 1) {
			// More than one text segment: find the one holding this point.
			TMultiText lastTextSeg = aTextSeg.Value;
			pText = 1;
			done = false;
			// Segments are checked in order. The result is the last segment whose top is at or
			// above the point, or the first segment if the point is above the second.
			while ((pText < aText.getfNumText()) && (done == false)) {
				pText++;
				aTextSeg.Value = ((TMultiText)aText.fTheTexts.get(pText - 1));
				OTRect fDestRect = aTextSeg.Value.fTheHText[0].fDestRect;
				if (fDestRect != null) {
					fDestRect = (OTRect)fDestRect.clone();
				}
				// Stop at the first segment that starts below the point
				done = thePoint.v < lanroRo.__Global.GetOTRectT(fDestRect);
				if (!done) {
					lastTextSeg = aTextSeg.Value;
				}
			}
			aTextSeg.Value = lastTextSeg;
			done = true;
		}
		if (done) {
			// The hit test always uses the segment's first text (vInSeg is 0).
			pTextSeg = aTextSeg.Value.fTheHText[vInSeg];
			// Create a bitmap context for the hit test only if none exists
			boolean hasCGContext = pTextSeg.fRender.HasCGContext();
			if (!hasCGContext) {
				int setTo = 1;
				pTextSeg.fRender.CreateBitmapContextInCurrentView(setTo != 0);
			}
			OTPoint pointToUse = lanroRo.__Global.PointToOTPoint(thePoint != null ? (Point)thePoint.clone() : thePoint);
			pointToBlink = (pointToUse != null ? (OTPoint)pointToUse.clone() : pointToUse);
			boolean isEOLHit = false;
			VarParameter<Boolean> VarParameter = new VarParameter<Boolean>(isEOLHit);
			selectPos.Value = pTextSeg.PointToBlink(pointToBlink, false, VarParameter);
			isEOLHit = VarParameter.Value;
			if (!hasCGContext) {
				pTextSeg.fRender.ReleaseBitmapContext();
			}
			done = !isEOLHit && true;
		}
	}


	// ---- merged from __Global.8.java ----


// theFilter = the superscript marker text to look for; spaces and tabs are removed from the paragraph's marker before comparing.
// fromVersion = version that holds the paragraph.
// paragraphIndex = paragraph to check.
// usePreviousStyle = passed on when reading the paragraph's style information.
public static boolean ParagraphHasSuperscriptMarker(String theFilter, THelpsVersion fromVersion, int paragraphIndex, boolean usePreviousStyle) 
{
	boolean result = false;
	short nSuper, iStyle = 0, iPos, k;
	HelpStyle tStyle, pStyle;
	
	tStyle = null;
	pStyle = null;
	boolean hasFilter = false;
	boolean hasError = false;
	int nChars = 0;												//length of the verse
	int nStyles = 0;											//number of styles in the verse
	THelpStyleArray theStyles = null;							//No specs yet
	TCharArray textH = new TCharArray(0);						//Set text handle to zero
	String theVerseContents  = null;
		
	// Each step runs only if no earlier step failed, so any error leaves the result false.
	if (!hasError) {
		VarParameter<Integer> nCharsParam = new VarParameter<>(nChars);
		VarParameter<Boolean> errorParam = new VarParameter<>(hasError);
		fromVersion.fTheDisplay.GetSingleVerse(paragraphIndex,textH,nCharsParam,errorParam); //get the verse 
		hasError = errorParam.Value;
	}
	if (!hasError)
		hasError = (fromVersion.fTheDisplay.fNStyles == 0);		//Return error if no style info
	if (!hasError)
		theStyles = new THelpStyleArray();						//Make the array
	if (!hasError) {
		VarParameter<Integer> nStylesParam = new VarParameter<>(nStyles);
		VarParameter<Boolean> errorParam = new VarParameter<>(hasError);
		fromVersion.fTheDisplay.GetStyleInfo(theStyles,paragraphIndex,nStylesParam,usePreviousStyle,errorParam);
		nStyles = nStylesParam.Value;
		hasError = errorParam.Value;
	}
	if (!hasError) {
    iStyle = 0;
    hasFilter = false;										//Default Filter not Found
    while ((iStyle < nStyles) && (!hasFilter)) {					//Check each style
      iStyle +=1;
      VarParameter<HelpStyle> styleParam = new VarParameter<>(tStyle);
      theStyles.GetStyleAtIndex(iStyle,styleParam);
      tStyle = styleParam.Value;
      hasFilter = (tStyle.stHSuperScript > 0) || (tStyle.stHFontCode == 4);		//Superscript style
      if (hasFilter && (nStyles > iStyle)) {				//Followed by another
        VarParameter<HelpStyle> nextParam = new VarParameter<>(pStyle);
        theStyles.GetStyleAtIndex(iStyle + 1,nextParam);
        pStyle = nextParam.Value;
        hasFilter = (pStyle.stHSuperScript <= 0) && (pStyle.stHFontCode != 4);		//Check the following style
      }
    }
    // A superscript run counts only when another style follows it, because the next style's start
    // char is what ends the run's text.
    hasFilter = hasFilter && (nStyles > iStyle); 		//got what we wanted?
  }
	if (hasFilter) {
    iPos = (short)tStyle.stHStartChar;									//Start char for this style
    nSuper = (short)theStyles.StartCharAtIndex(iStyle + 1);				//Start of next style
    hasFilter = false;
    // Walk back over adjacent superscript styles so that iPos moves to the start of the whole run,
    // not just its last style.
    while ((iStyle > 1) && (!hasFilter)) {						//Check all the previous styles for the tree, i.e. Not Superscript
      iStyle -=1;
      VarParameter<HelpStyle> styleParam = new VarParameter<>(tStyle);
      theStyles.GetStyleAtIndex(iStyle,styleParam);									//Get previous style
      tStyle = styleParam.Value;
      hasFilter = (tStyle.stHSuperScript <= 0) && (tStyle.stHFontCode != 4);		//Stop at the first style that is not superscript
      if (!hasFilter)												//Still superscript
        iPos = (short)tStyle.stHStartChar;								//Start char is start point
    };
    // Run length in characters, e.g. a run starting at char 10 with the next style at char 13
    // gives 3.
    k = (short )((int )nSuper - (int )iPos);						//Number of characters in style
    theVerseContents = textH.CharArrayToString(iPos,k);			//Get character data
    // Each pass removes one space or tab. A POS result of 0 means none was found, which ends the
    // loop.
    do {
      iPos = (short)zenroVio.__Global.POS(' ',theVerseContents);				//check for space in data
      if (iPos == 0) {											//If no space
        iPos = (short)zenroVio.__Global.POS('\t',theVerseContents);			//check for tab instead
      }
      if (iPos > 0) {											//If have space or tab
        VarParameter<String> contentsParam = new VarParameter<>(theVerseContents);
        zenroVio.__Global.DELETE(contentsParam,iPos,1);				//Remove it
        theVerseContents = contentsParam.Value;
      }
    } while ((iPos != 0));										//Repeat until no spaces or tabs remain
    hasFilter = RemObjects.Elements.System.__Global.op_Equality(theFilter, theVerseContents);						//Check we have our filter.
    result = hasFilter;											//Return result.
  }; //test for superscript
	// Both arrays are cleared on every path, including after an error.
	textH.Clear();												//Get rid of the text
  if (theStyles != null) theStyles.Clear();
	return result;
}
;

static void GetPaneRefLength(TProtoPane thePane, int index, TRefList theRef, short absVsNum, short corrVsNum, @ValueTypeParameter VarParameter<Short> refLength, @ValueTypeParameter VarParameter<Boolean> hasError)
{
  // Measures the verse reference text that the pane shows for a verse
  boolean isContinuous, hasParagraphs, hasDisplay, fullReference;
  TTextList aTextList;
  TLongIntArray textH;
  short vsNum;
  int nWds;
  TProtoVersion fTheVersion;
  TVersion localVersion;
  String sRef;
  PaneRefLengthContext closure = new PaneRefLengthContext();
  closure.thePane = thePane;
  vsNum = 0;
  nWds = 0;
  sRef = null;
  // Check if this version is anywhere near a continuous text presentation

  fTheVersion = closure.thePane.fTheVersion;
  localVersion = (!(fTheVersion instanceof TVersion) ? null : (TVersion )fTheVersion);
  hasDisplay = localVersion.fTheDisplay != null;
  hasParagraphs = localVersion.fSntcTable != null;
  isContinuous = closure.thePane.fPaneDefaultDisplay.verseDisplay.fVerseDisplay <= 2;
  aTextList = localVersion.fTextList;
  hasError.Value = false;
  // The text unit is fetched only for continuous display with paragraph data or without a display.
  // Otherwise textH stays null and is passed on as null.
  if ((isContinuous && (hasParagraphs || !(hasDisplay)))) {
    textH = new TLongIntArray();
    nWds = 0;
    VarParameter<Integer> nWdsParam = new VarParameter<>(nWds);
    VarParameter<Boolean> errorParam = new VarParameter<>(hasError.Value);
    aTextList.GetTextUnit(corrVsNum, true, (short)0, textH, nWdsParam, errorParam);
    nWds = nWdsParam.Value;
    hasError.Value = errorParam.Value;
  }
  else textH = null;
  if (isContinuous) {
    // A full reference is used after a break in the verse sequence or at a new paragraph
    fullReference = GetPaneRefLength$IsVerseSequenceBreak(absVsNum, index, theRef);
    if (!fullReference) {
      VarParameter<Boolean> fullReferenceParam = new VarParameter<>(fullReference);
      closure.checkNewParagraph(corrVsNum, textH, nWds, hasParagraphs, fullReferenceParam);
      fullReference = fullReferenceParam.Value;
    }
  }
  else fullReference = true;
  /* Make up reference */

  VarParameter<VerseDisplayRec> displayParam = new VarParameter<>(closure.thePane.fPaneDefaultDisplay.verseDisplay);
  VarParameter<Short> vsNumParam = new VarParameter<>(vsNum);
  VarParameter<String> sRefParam = new VarParameter<>(sRef);
  localVersion.GetVerseReference(corrVsNum, fullReference, false, displayParam, vsNumParam, sRefParam);
  // GetVerseReference may change the display settings, so they are written back to the pane.
  closure.thePane.fPaneDefaultDisplay.verseDisplay = displayParam.Value;
  sRef = sRefParam.Value;

  refLength.Value = (short )sRef.length();
  if ( textH != null) textH.Clear();
}
;

static boolean GetPaneRefLength$IsVerseSequenceBreak(short absVsNum, int index, TRefList theRef) 
{
	boolean result = false;
	short tmp;
	
	result = false;
	// The first entry has no previous verse, so -32767 makes it a break for any verse number above
	// -32766.
	if (index <= 1)
		tmp = (short)-32767;
	else
		tmp = (short)theRef.GetVsNumber(index - 1);
	// No break when the verse repeats or is the next one. With a previous verse of 5, verses 5 and
	// 6 continue the sequence, while 4 or 7 force a full reference.
	if (absVsNum < tmp) {
		result = true;
		return result;
	};
	if (absVsNum > (tmp + 1)) {
		result = true;
		return result;
	};
	return result;
}
;

/* Gets the length of the verse reference when the pane shows references, otherwise zero */
public static void GetReferenceLength(TProtoPane thePane, TRefList theRef, int lastIndex, int verseNum, int corrVsNum, @ValueTypeParameter VarParameter<Short> refLength, @ValueTypeParameter VarParameter<Boolean> isInText) 
{
	boolean hasError;
	
	hasError = false;
	// Only fRefDisplay values 3 to 5 give a zero length. In that case isInText is still true.
	if ((thePane.fPaneDefaultDisplay.verseDisplay.fRefDisplay <= 2) || (thePane.fPaneDefaultDisplay.verseDisplay.fRefDisplay >= 6)) {
		VarParameter<Boolean> errorParam = new VarParameter<>(hasError);
		GetPaneRefLength(thePane, lastIndex, theRef, (short)verseNum, (short)corrVsNum, refLength, errorParam);
		hasError = errorParam.Value;
	}
	else
		refLength.Value = (short)0;
	isInText.Value = !hasError;
}
;

public static boolean PaneFoundInDocument(Point thePoint, TProtoPaneDoc thePaneDoc, boolean includeGutter, VarParameter<TProtoPane> aPane, VarParameter<TUserTextGrp> aText, @ValueTypeParameter VarParameter<Point> thePaneViewPoint) 
{
	int nPanes, iPane;
	Rect aRect;
	boolean hasResult;
	
	aRect = new Rect();
	nPanes = thePaneDoc.fSubModels.GetNumModels();
	iPane = 0;
	hasResult = false;
	// The returned view point is a copy of thePoint and is not offset into the pane.
	thePaneViewPoint.Value = thePoint != null ? (Point)thePoint.clone() : thePoint;
	// Panes are numbered from 1. aPane keeps the last pane examined even when none contains the
	// point.
	while ((iPane < nPanes) && (!hasResult)) {
		iPane += 1;
		TAccordModel model = thePaneDoc.fSubModels.GetAccordModel(iPane);
		aPane.Value = (!(model instanceof TProtoPane) ? null : (TProtoPane )model);
		VarParameter<Rect> rectParam = new VarParameter<>(aRect);
		aPane.Value.GetPaneViewRect(rectParam);
		aRect = rectParam.Value;
		if (includeGutter)
			aRect.setRight(aRect.getRight() + 15);	//include the gutter
		hasResult = lanroRo.__Global.OTPtInRect(thePoint != null ? (Point)thePoint.clone() : thePoint,aRect != null ? (Rect)aRect.clone() : aRect);
		if (hasResult) {
			aText.Value = aPane.Value.fText;
		}
	}; //while...
	// A hit pane that has a text group counts only if it holds at least one text. A hit with no
	// text group still returns true.
	if (hasResult && (aText.Value != null))
		hasResult = aText.Value.getfNumText() > 0;
	return hasResult;
}
;

public static boolean GetLocalTextOK(TUserTextGrp aText, int inIndex, VarParameter<TText> localText, VarParameter<IndexRecord> indexInfo) 
{
	short iText;
	boolean hasLocalText;
	TMultiText aTextSeg;
	
	aTextSeg = null;
	iText = 0;
	hasLocalText = false;
	while ((iText < aText.getfNumText()) && (!hasLocalText)) {
		iText += 1;
		aTextSeg = aText.fTheTexts.get(iText - 1);
		// Segments cover fIndexBegin up to but not including fIndexBegin + fNumIndices. The first
		// segment containing inIndex wins.
		hasLocalText = (inIndex >= aTextSeg.fIndexBegin) && (inIndex < (aTextSeg.fIndexBegin + aTextSeg.fNumIndices));
	}; //while!..
	// When no segment matches, localText and indexInfo are left unchanged.
	if (hasLocalText) {
		localText.Value = aTextSeg.fTheHText[0];
		// Index records are numbered from 1 within the segment. For example, with fIndexBegin 100
		// and inIndex 105, record 6 is fetched.
		indexInfo.Value = aTextSeg.fIndexInfo.IndexRecordAtIndex(inIndex - aTextSeg.fIndexBegin + 1);
	}
	return hasLocalText;
}
;

	// ---- merged from __Global.9.java ----


	/**
	 * Returns true only when the point falls on a superscript or font-code-4 style run inside a
	 * pane of type 2001, 2005 or 2006 and a non-empty marker is left. On success theCharPos holds
	 * the click offset within the verse text, theIndex the clicked text index, and aPane the pane
	 * that was hit.
	 */
	public static boolean PointOnFootnote(Point aPoint, TProtoPaneDoc inDoc, @ValueTypeParameter VarParameter<Integer> theCharPos, @ValueTypeParameter VarParameter<Integer> theIndex, VarParameter<String> theFootnoteMarker, VarParameter<TProtoPane> aPane) {
		short theFound;
		short aBlankPos;
		short theNoteEnd = 0;
		short theNoteStart = 0;
		short refLength = 0;
		int numStyles = 0;
		int numChars;
		int vsNum = 0;
		int corrVsNum = 0;
		String aTestChar = null;
		ClickIndex aClick = new ClickIndex();
		HelpStyle theStyle = null;
		TUserTextGrp aText = null;
		TMultiText aMultiText = null;
		TRefList theRef = null;
		TDisplayList theDisplay;
		boolean found = false;
		boolean error;
		Point aMultiPoint = new Point();
		THelpStyleArray theStyles = null;
		TCharArray theChars = null;
		// Cleared first so that any step that fails leaves the marker empty, and the final check
		// then returns false.
		theFootnoteMarker.Value = "";
		Point tempVar = aPoint != null ? (Point) aPoint.clone() : aPoint;
		VarParameter<TProtoPane> tempPane = new VarParameter<TProtoPane>(aPane.Value);
		VarParameter<TUserTextGrp> tempText = new VarParameter<TUserTextGrp>(aText);
		VarParameter<Point> tempMultiPoint = new VarParameter<Point>(aMultiPoint);
		error = !(PaneFoundInDocument(tempVar, inDoc, false, tempPane, tempText, tempMultiPoint));
		aPane.Value = tempPane.Value;
		aText = tempText.Value;
		if (!error)
		{
			short thePaneType = (short) aPane.Value.PaneType();
			// Any other pane type ends the lookup with no marker.
			error = !(thePaneType == 2001 || thePaneType == 2005 || thePaneType == 2006);
		}
		if (!error)
		{
			Point tempVar2 = aPoint != null ? (Point) aPoint.clone() : aPoint;
			VarParameter<TMultiText> tempMultiText = new VarParameter<TMultiText>(aMultiText);
			VarParameter<Integer> tempCharPos = new VarParameter<Integer>(theCharPos.Value);
			PointToBlinkInText(tempVar2, aText, tempMultiText, tempCharPos);
			aMultiText = tempMultiText.Value;
			theCharPos.Value = tempCharPos.Value;
			TVersion tempCast_tempVar_19 = (!(aPane.Value.fTheVersion instanceof TVersion) ? null : (TVersion) aPane.Value.fTheVersion);
			theDisplay = tempCast_tempVar_19.fTheDisplay;
			error = theDisplay == null;
			if (!error)
			{
				VarParameter<ClickIndex> tempClick = new VarParameter<ClickIndex>(aClick);
				aText.ClickToIndexInfo(aMultiText, theCharPos.Value.intValue(), tempClick);
				aClick = tempClick.Value;
				theIndex.Value = aClick.nIndex;
				// Indexes start at 1; anything lower means the click did not land on a reference.
				error = theIndex.Value < 1;
			}
			if (!error)
			{
				VarParameter<TRefList> tempRef = new VarParameter<TRefList>(theRef);
				aPane.Value.GetPaneRefList$BN20p205Version$TRefList(tempRef);
				theRef = tempRef.Value;
				// The corrected verse number drives the style and text lookups below;
				// GetReferenceLength is given both numbers.
				vsNum = theRef.GetVsNumber(theIndex.Value.intValue());
				corrVsNum = vsNum;
				VarParameter<Integer> tempCorrVsNum = new VarParameter<Integer>(corrVsNum);
				VarParameter<Boolean> tempFound = new VarParameter<Boolean>(found);
				aPane.Value.CorrectVsNum(tempCorrVsNum, tempFound);
				corrVsNum = tempCorrVsNum.Value;
				found = tempFound.Value;
				error = !(found);
			}
			if (!error)
			{
				VarParameter<Short> tempRefLength = new VarParameter<Short>(refLength);
				VarParameter<Boolean> tempFound = new VarParameter<Boolean>(found);
				GetReferenceLength(aPane.Value, theRef, theIndex.Value.intValue(), vsNum, corrVsNum, tempRefLength, tempFound);
				refLength = tempRefLength.Value;
				error = !(tempFound.Value);
			}
			if (!error)
			{
				// Removes the reference prefix from the click position, so nChar 12 with refLength
				// 5 gives offset 7. A negative result means the click was inside the prefix.
				theCharPos.Value = (aClick.nChar - refLength);
				error = theCharPos.Value < 0;
			}
			if (!error)
			{
				numStyles = 0;
				theStyles = new THelpStyleArray();
				if (!error)
				{
					VarParameter<Integer> tempNumStyles = new VarParameter<Integer>(numStyles);
					VarParameter<Boolean> tempError = new VarParameter<Boolean>(error);
					theDisplay.GetStyleInfo(theStyles, corrVsNum, tempNumStyles, false, tempError);
					numStyles = tempNumStyles.Value;
					error = tempError.Value;
				}
			}
			if (!error)
			{
				numChars = 0;
				theChars = new TCharArray(0);
				if (!error)
				{
					VarParameter<Integer> tempNumChars = new VarParameter<Integer>(numChars);
					VarParameter<Boolean> tempError = new VarParameter<Boolean>(error);
					theDisplay.GetSingleVerse(corrVsNum, theChars, tempNumChars, tempError);
					error = tempError.Value;
				}
			}
			if (!error)
			{
				// Find the style run that holds the clicked character
				short iStyle;
				iStyle = 0;
				found = false;
				// Style runs are numbered from 1. Run i covers its start char up to the next run's
				// start, and the last run has no end.
				while ((!(iStyle >= numStyles || found)))
				{
					iStyle++;
					VarParameter<HelpStyle> tempStyle = new VarParameter<HelpStyle>(theStyle);
					theStyles.GetStyleAtIndex(iStyle, tempStyle);
					theStyle = tempStyle.Value;
					found = theStyle.stHStartChar <= theCharPos.Value;
					if (found && iStyle < numStyles)
					{
						found = theStyles.StartCharAtIndex(iStyle + 1) > theCharPos.Value;
					}
				}
				if (found)
				{
					// Only superscript runs or runs with font code 4 count as note markers.
					found = theStyle.stHSuperScript > 0 || theStyle.stHFontCode == 4;
				}
				error = !(found);
			}
			if (!error)
			{
				// Find the end of the note marker: the first plain style run after the click
				short iStyle;
				iStyle = 0;
				found = false;
				// theNoteEnd becomes the start of the first plain run after the click. If there is
				// none, it keeps the last run's start.
				while ((!(iStyle >= numStyles || found)))
				{
					iStyle++;
					VarParameter<HelpStyle> tempStyle = new VarParameter<HelpStyle>(theStyle);
					theStyles.GetStyleAtIndex(iStyle, tempStyle);
					theStyle = tempStyle.Value;
					theNoteEnd = (short) theStyle.stHStartChar;
					found = theNoteEnd > theCharPos.Value;
					if (found)
					{
						found = theStyle.stHSuperScript <= 0 && theStyle.stHFontCode != 4;
					}
				}
				// Walk back to the start of the note marker
				found = false;
				// Walks back from the run before the one that ended the search. Each marker run
				// passed moves theNoteStart to its start, stopping at the first plain run or at
				// run 1.
				while ((!(iStyle <= 1 || found)))
				{
					iStyle--;
					VarParameter<HelpStyle> tempStyle = new VarParameter<HelpStyle>(theStyle);
					theStyles.GetStyleAtIndex(iStyle, tempStyle);
					theStyle = tempStyle.Value;
					found = theStyle.stHSuperScript > 0 ? false : theStyle.stHFontCode != 4;
					if (!found)
					{
						theNoteStart = (short) theStyle.stHStartChar;
					}
				}
				// Markers longer than 7 chars are clipped to 2 chars either side of the click. For
				// example, a span of 10..30 with the click at 20 becomes 18..22.
				if (theNoteEnd - theNoteStart > 7)
				{
					if (theNoteStart < theCharPos.Value - 2)
					{
						theNoteStart = (short)(theCharPos.Value - 2);
					}
					if (theNoteEnd > theCharPos.Value + 2)
					{
						theNoteEnd = (short)(theCharPos.Value + 2);
					}
				}
				theFootnoteMarker.Value = theChars.CharArrayToString(theNoteStart, theNoteEnd - theNoteStart);
				// This is the click's 1-based position in the marker, so start 18 and click 20
				// give 3. Each leading blank removed below shifts it one place left.
				aBlankPos = (short)(theCharPos.Value - theNoteStart + 1);
				while (lanroRo.__Global.StrChar(theFootnoteMarker.Value, 1) == ' ')
				{
					VarParameter<String> tempMarker = new VarParameter<String>(theFootnoteMarker.Value);
					zenroVio.__Global.DELETE(tempMarker, 1, 1);
					theFootnoteMarker.Value = tempMarker.Value;
					aBlankPos--;
				}
				// Cut the marker at blanks, commas and periods around the clicked character
				{
					short stop = (short)(3);
					// Blank, comma and period are tested in turn, using only the first occurrence
					// of each. If it is at the click, the marker becomes that single char. If it
					// is before the click, everything through it is dropped. If it is after the
					// click, everything from it on is dropped.
					for (short iChar = (short)(1); iChar <= stop; iChar += 1)
					{
						switch (iChar - 1)
						{
							case 0:
								aTestChar = " ";
								break;
							case 1:
								aTestChar = ",";
								break;
							case 2:
								aTestChar = ".";
								break;
							default:
								switch (iChar)
								{
									case 1:
										aTestChar = " ";
										break;
									case 2:
										aTestChar = ",";
										break;
									case 3:
										aTestChar = ".";
										break;
								}
								break;
						}
						theFound = (short) zenroVio.__Global.POS(aTestChar, theFootnoteMarker.Value);
						if (theFound > 0)
						{
							if (theFound == aBlankPos)
							{
								theFootnoteMarker.Value = aTestChar;
							}
							else if (theFound < aBlankPos)
							{
								VarParameter<String> tempMarker = new VarParameter<String>(theFootnoteMarker.Value);
								zenroVio.__Global.DELETE(tempMarker, 1, theFound);
								theFootnoteMarker.Value = tempMarker.Value;
							}
							else if (theFound > aBlankPos)
							{
								theFootnoteMarker.Value = zenroVio.__Global.COPY(theFootnoteMarker.Value, 1, theFound - 1);
							}
						}
					}
				}
			}
			// A marker cut down to a lone separator is not a note.
			if (RemObjects.Elements.System.__Global.op_Equality(theFootnoteMarker.Value, ' ') ? true : RemObjects.Elements.System.__Global.op_Equality(theFootnoteMarker.Value, ',') ? true : RemObjects.Elements.System.__Global.op_Equality(theFootnoteMarker.Value, '.'))
			{
				theFootnoteMarker.Value = "";
			}
			// Reached whenever the pane type test passed, so the buffers are emptied on later
			// failures too.
			if (theStyles != null)
			{
				theStyles.Clear();
			}
			if (theChars != null)
			{
				theChars.Clear();
			}
		}
		error = RemObjects.Elements.System.__Global.op_Equality(theFootnoteMarker.Value, "");
		return !(error);
	}


	/**
	 * Picks the help module for a footnote. A tool named in the module's extra info comes first.
	 * The custom tool replaces it when the custom marker matches the footnote. If the chosen tool
	 * is not among the helps, names built from the version abbreviation are tried in order, and
	 * the first one found is opened. Returns null when none is found, showing error 7500 only if
	 * asked.
	 */
	public static TObject GetFootnoteTool(TProtoVersion forVersion, String footnoteString, boolean showFileNotFound, @ValueTypeParameter VarParameter<Boolean> isBulletLookup) {
		TObject theVersion;
		byte Abyte;
		byte Zbyte;
		String theToolName;
		String customMarker;
		String customToolName;
		String theSuffix;
		boolean halt;
		boolean useCustomTool;
		boolean isFound;
		String fVersionABBR;
		theToolName = "";
		customMarker = "";
		customToolName = "";
		halt = false;
		isFound = true;
		isBulletLookup.Value = false;
		fVersionABBR = forVersion.fVersionAbbr;
		VarParameter<String> tempToolName = new VarParameter<String>(theToolName);
		VarParameter<String> tempCustomMarker = new VarParameter<String>(customMarker);
		VarParameter<String> tempCustomToolName = new VarParameter<String>(customToolName);
		GetFootnoteTool$GetFootnoteToolFromExtraInfo(forVersion, tempToolName, tempCustomMarker, tempCustomToolName);
		theToolName = tempToolName.Value;
		customMarker = tempCustomMarker.Value;
		customToolName = tempCustomToolName.Value;
		if (!RemObjects.Elements.System.__Global.op_Equality(customMarker, ""))
		{
			// A marker of the form "a-z" matches any footnote made only of characters in that range
			boolean range = (short) zenroVio.__Global.POS('-', customMarker) == 2 && customMarker.length() == 3;
			if (range)
			{
				Abyte = (byte) customMarker.charAt(0);
				Zbyte = (byte) customMarker.charAt(2);
				useCustomTool = true;
				short iChar = (short)(0);
				while (iChar < footnoteString.length() && useCustomTool)
				{
					iChar++;
					// Each bound is the low 8 bits of its char read unsigned, so "a-z" compares
					// against 97..122.
					useCustomTool = footnoteString.charAt(iChar - 1) >= (Abyte & 0xff) && footnoteString.charAt(iChar - 1) <= (Zbyte & 0xff);
				}
			}
			else
			{
				useCustomTool = RemObjects.Elements.System.__Global.op_Equality(footnoteString, customMarker);
			}
			if (useCustomTool)
			{
				theToolName = customToolName;
			}
		}
		// A configured tool that is not installed is dropped, so the derived names are tried
		// instead.
		if (!RemObjects.Elements.System.__Global.op_Equality(theToolName, ""))
		{
			isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			if (!isFound)
			{
				theToolName = "";
			}
		}
		if (RemObjects.Elements.System.__Global.op_Equality(theToolName, ""))
		{
			if (RemObjects.Elements.System.__Global.op_Equality(footnoteString, '*'))
			{
				theSuffix = " Notes";
			}
			else if (RemObjects.Elements.System.__Global.op_Equality(footnoteString, '\uFFFD'))
			{
				theSuffix = " Bullets";
				isBulletLookup.Value = true;
			}
			else if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(fVersionABBR, 1, "ESV".length()), "ESV"))
			{
				theSuffix = " Crossrefs";
			}
			else if (sybeVik.__Global.StrEndsIn(fVersionABBR, "-GBS", true))
			{
				theSuffix = " Apparatus";
				// For example, "XYZ-GBS" is tried as "XYZ Apparatus".
				fVersionABBR = zenroVio.__Global.COPY(fVersionABBR, 1, fVersionABBR.length() - "-GBS".length());
			}
			else if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(fVersionABBR, 1, "NA27".length()), "NA27"))
			{
				theSuffix = " Apparatus";
				fVersionABBR = "NA27";
			}
			else if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(fVersionABBR, 1, "NA28".length()), "NA28"))
			{
				theSuffix = " Apparatus";
				fVersionABBR = "NA28";
			}
			else if (sybeVik.__Global.StrEndsIn(fVersionABBR, "-LEM", true))
			{
				theSuffix = " Anmerkungen";
				fVersionABBR = zenroVio.__Global.COPY(fVersionABBR, 1, fVersionABBR.length() - "-LEM".length());
			}
			else if (sybeVik.__Global.StrEndsIn(fVersionABBR, "-LEM", true))
			{
				theSuffix = " Anmerkungen";
				fVersionABBR = zenroVio.__Global.COPY(fVersionABBR, 1, fVersionABBR.length() - "-LEM".length());
			}
			else
			{
				theSuffix = " Notes";
			}
			// The suffix chosen above is reused by the later fallbacks, which retry with a
			// shortened abbreviation.
			theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, theSuffix});
			isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			if (!isFound)
			{
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, " Apparatus"});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound)
			{
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, " Anmerkungen"});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound)
			{
				// One trailing 'S' is dropped, so "ABCS" is retried as "ABC" with the suffix. The
				// shortened form carries into the fallbacks after this one.
				if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(fVersionABBR.charAt(fVersionABBR.length() - 1)), 'S'))
				{
					VarParameter<String> tempAbbr = new VarParameter<String>(fVersionABBR);
					zenroVio.__Global.DELETE(tempAbbr, fVersionABBR.length(), 1);
					fVersionABBR = tempAbbr.Value;
					theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, theSuffix});
					isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
				}
			}
			if (!isFound && sybeVik.__Global.StrEndsIn(fVersionABBR, "G/K", true))
			{
				// Drops four chars, "G/K" and the char before it, so "XYZ G/K" becomes "XYZ".
				fVersionABBR = zenroVio.__Global.COPY(fVersionABBR, 1, fVersionABBR.length() - 4);
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, theSuffix});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound && sybeVik.__Global.StrEndsIn(fVersionABBR, "-GK", true))
			{
				fVersionABBR = zenroVio.__Global.COPY(fVersionABBR, 1, fVersionABBR.length() - "-GK".length());
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, theSuffix});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound)
			{
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, "EE"});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound)
			{
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, " Notas"});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound && RemObjects.Elements.System.__Global.op_Equality(fVersionABBR, "NASB"))
			{
				theToolName = "NAS Notes";
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound && RemObjects.Elements.System.__Global.op_Equality(fVersionABBR, "Z\uFFFDRCHER"))
			{
				theToolName = "Z\uFFFDrcher Anmerkungen";
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound && ((RemObjects.Elements.System.__Global.op_Equality(fVersionABBR, "BHS-T") ? true : RemObjects.Elements.System.__Global.op_Equality(fVersionABBR, "UBS4-T"))))
			{
				VarParameter<String> tempAbbr = new VarParameter<String>(fVersionABBR);
				// Removes the last two chars "-T", so "BHS-T" is tried as "BHS Apparatus".
				zenroVio.__Global.DELETE(tempAbbr, fVersionABBR.length() - 1, 2);
				fVersionABBR = tempAbbr.Value;
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, " Apparatus"});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
		}
		if (!isFound)
		{
			theVersion = null;
			if (showFileNotFound)
			{
				p060Access.__Global.ShowError((short) 7500, (short) 7, fVersionABBR);
			}
		}
		else
		{
			// The halt result is not read back.
			theVersion = caldeLin.__Global.SelectModule((short) 2, theToolName, true, new VarParameter<Boolean>(halt), true);
		}
		return theVersion;
	}


	/**
	 * Reads the tool name, custom tool name and marker from the module's extra info, using keys
	 * taken from resource strings. All three outputs start empty and stay empty when there is no
	 * extra info or a key is absent.
	 */
	static void GetFootnoteTool$GetFootnoteToolFromExtraInfo(TProtoVersion inVersion, VarParameter<String> theToolName, VarParameter<String> theToolMarker, VarParameter<String> theCustomToolName) {
		TDictionary aInfo;
		String footnoteToolKey;
		String footnoteMarkerKey;
		String customfootnoteToolKey;
		short resourceGroup;
		theToolMarker.Value = "";
		theToolName.Value = "";
		theCustomToolName.Value = "";
		aInfo = inVersion.GetExtraInfoForModule();
		if (aInfo != null)
		{
			resourceGroup = (short) 11000;
			footnoteToolKey = lanroRo.__Global.GetResourceString(resourceGroup, (short) 17);
			footnoteMarkerKey = lanroRo.__Global.GetResourceString(resourceGroup, (short) 18);
			customfootnoteToolKey = lanroRo.__Global.GetResourceString(resourceGroup, (short) 19);
			VarParameter<String> tempToolName = new VarParameter<String>(theToolName.Value);
			boolean toolFound = lanroRo.__Global.GetDictionaryStringOK(aInfo, footnoteToolKey, tempToolName);
			theToolName.Value = tempToolName.Value;
			if (!toolFound)
			{
				theToolMarker.Value = "";
			}
			VarParameter<String> tempCustomToolName = new VarParameter<String>(theCustomToolName.Value);
			boolean customToolFound = lanroRo.__Global.GetDictionaryStringOK(aInfo, customfootnoteToolKey, tempCustomToolName);
			theCustomToolName.Value = tempCustomToolName.Value;
			if (!customToolFound)
			{
				theToolMarker.Value = "";
			}
			VarParameter<String> tempToolMarker = new VarParameter<String>(theToolMarker.Value);
			boolean markerFound = lanroRo.__Global.GetDictionaryStringOK(aInfo, footnoteMarkerKey, tempToolMarker);
			theToolMarker.Value = tempToolMarker.Value;
			if (!markerFound)
			{
				theToolMarker.Value = "";
			}
		}
	}


	// ---- merged from __Global.10.java ----

	  /**
	   * The default display font always comes first, then the two fixed fonts, then only the fonts
	   * the version reports having.
	   */
	  public static void GetHelpsPaneFontNames( THelpsVersion theHelpsVersion, VarParameter<HelpsDisplayRec> helpsDefaultDisplay,
      TStr31Array theFonts )
  {
	  
    // Default display font, Rosetta and MSS fonts plus version specific fonts added
    theFonts.AddString(zenroVio.__Global.StrXXTypeToString(helpsDefaultDisplay.Value.fFontName,31));
    theFonts.AddString("Rosetta");
    theFonts.AddString("MSS");
    if (theHelpsVersion.VersionHasFont((short) 2))   theFonts.AddString("Helena");
    if (theHelpsVersion.VersionHasFont((short) 3))   theFonts.AddString("Yehudit");
    if (theHelpsVersion.VersionHasFont((short) 10))  theFonts.AddString("Sylvanus");
    if (theHelpsVersion.VersionHasFont((short) 6))   theFonts.AddString("Peshitta");
    if (theHelpsVersion.VersionHasFont((short) 7))   theFonts.AddString("Salaam");
    if (theHelpsVersion.VersionHasFont((short) 8))   theFonts.AddString("Lakhish");
  
  }

  
  /**
   * A null document gives false. Type 1 always gives true, type 6 depends on ShouldDisplayAllText,
   * and any other type gives false.
   */
  public static boolean DocHasPageNumbers( TProtoPaneDoc inDoc )
  {
    boolean result;
  
    result = false;
  
	if (inDoc != null)
      switch( (short) inDoc.DocumentType() )
      {
        case 6: { result = inDoc.ShouldDisplayAllText(); break; }
		case 1: { result = true; break; }
      }
  
    return result;
  }

  
  /**
   * Returns true only when thePoint lies over hypertext. theGroup, numRange and theIndex are set
   * only once a hypertext run is found; on an early false return they keep whatever the caller
   * passed in.
   */
  public static boolean TextHasHyperText( OTPoint thePoint, TUserTextGrp  theText, boolean isNewUserNotesDoc, @ValueTypeParameter VarParameter<Short> theGroup,
                               @ValueTypeParameter VarParameter<Integer> numRange, @ValueTypeParameter VarParameter<Integer> theIndex )
  {
    // returns true if pointer is over hypertext.
    // returns theGroup, numRange and theIndex.
  
boolean result;
TMultiText  aText;
short hIndex;
int hStart;
int hStop;
TText SharedTText;
boolean bitmapExists;
boolean isPic;
OTPoint testPoint=new OTPoint();
int whichLine;
boolean atEnd;
int vPixel;

  aText = null;
  SharedTText = null;
  hIndex = (short)0;
  hStart = 0;
  hStop = 0;
  result = false;
  bitmapExists = false;
  isPic = false;
  whichLine = 0;
  atEnd = false;

  // Find the text group that includes this point
  vPixel = lanroRo.__Global.GetOTPointV( (OTPoint) thePoint.clone() );  // Return the vertical coordinate
  int iText = 0;
  while (  ( iText < theText.getfNumText() ) && ! result ) {
    iText++;
    aText =  theText.fTheTexts.get(iText-1);
    // The point belongs to the first group whose bottom edge is below it. The bottom edge is the
    // top of its first HText plus fTextDepth. The loop stops there, so groups are taken as ordered
    // from top to bottom.
    result = vPixel < lanroRo.__Global.GetOTRectT( (OTRect) aText.fTheHText[0].fDestRect.clone() ) + aText.fTextDepth;
  }

  if ( result ) {
    // A group with no indices cannot hold hypertext, so the search ends here.
    result = aText.fNumIndices > 0;
  }

  // Find the HText structure that includes this point
  if ( result ) {
	  result = false;
	    hIndex = 0;
	    // When this loop ends, hIndex is 1-based and names the matching HText, which is why
	    // fTheHText is indexed with hIndex-1 below.
	    while (  ( hIndex < aText.fNumHText ) && ! result ) {
	      hIndex++;
	      result = lanroRo.__Global.OTPointInOTRect( (OTPoint) thePoint.clone(), (OTRect) aText.fTheHText[hIndex-1].fViewRect.clone() );
	    }
  }
  // This returns before any bitmap context is created, so there is nothing to release.
  if ( ! result ) return result;

  // We've found the correct HText, lets use it
  SharedTText = aText.fTheHText[hIndex-1];

  // Create the bitmap context used by Select or Blink commands, if there is none yet.
	  bitmapExists = SharedTText.fRender.HasCGContext();
	  // Remember whether the context already existed, so that only a context created here is
	  // released before returning.
	  if ( !bitmapExists )
	      SharedTText.fRender.CreateBitmapContextInCurrentView( true );

  // Select the nearest word to that pointer
	int selectPos;
      // PointToBlink gives an offset within this HText only. The value it writes to atEnd is not
      // read back.
      selectPos = SharedTText.PointToBlink( (OTPoint) thePoint.clone(), true, new VarParameter<Boolean>(atEnd) );
	// Position within this HText, used for the line tests below
	int localSelectPos = selectPos;

	  // Adjust selectPos to the start of the text
	  for ( int iSubText = 1, stopVAR333 = hIndex - 1; iSubText <= stopVAR333; iSubText ++) {
	    // Each earlier HText adds its length plus one carriage return. For example, with hIndex 3,
	    // earlier lengths 40 and 25, and a local position of 5, the result is 5+41+26 = 72.
	    selectPos = selectPos + aText.fTheHText[iSubText-1].fLength + 1; // Don't forget carriage return
	  }

  // Find hyperText group and numRange of this point
  if ( ! isNewUserNotesDoc ) {
	  THelpsPaneTextElem theElem=null;
	  if(  aText instanceof THelpsPaneTextElem)theElem = (THelpsPaneTextElem) aText;
	      result = theElem.GetHyperTextInfoOK( selectPos, theGroup, numRange, theIndex, new VarParameter<Integer>(hStart), new VarParameter<Integer>(hStop) );
  }

  // Check that the point is on the line of the selection
  if ( result ) {
	  
	  // A group whose absolute value is from 2000 to 2020 is handled as a picture, whatever its
	  // sign.
	  isPic = zenroVio.__Global.ABS( theGroup.Value.shortValue() ) >= 2000 && zenroVio.__Global.ABS( theGroup.Value.shortValue() ) <= 2020;

    VarParameter<Integer> lineParam = new VarParameter<Integer>(whichLine);
    if ( ! LineNumberIsOK( SharedTText, (OTPoint) thePoint.clone(), localSelectPos, isPic, lineParam ) ) {
      result = false;
    }
    // Copy the line number back, because the picture and end-of-line tests below index fLinesH
    // with it.
    whichLine = lineParam.Value;
  }

  if ( result ) {
    if ( isPic ) {
      VarParameter<OTPoint> pointParam = new VarParameter<OTPoint>(testPoint);
      SharedTText.BlinkToPoint( localSelectPos, true, pointParam );
      // Shift the blink point by the left edge of theText's view, so that it is in the same
      // coordinates as thePoint.
      lanroRo.__Global.OffsetOTPoint( pointParam, lanroRo.__Global.GetOTRectL((OTRect) theText.fViewRect.clone()), 0 );
      // When cell spans multiple SharedTText, adjust blink to end.
      if (hIndex > 1)
        lanroRo.__Global.OffsetOTPoint( pointParam, lanroRo.__Global.GetOTRectL((OTRect) SharedTText.fViewRect.clone()) - lanroRo.__Global.GetOTRectL((OTRect) theText.fViewRect.clone()), 0 );
      testPoint = pointParam.Value;
       
      // If the picture is to the left of the point...
      if ( lanroRo.__Global.GetOTPointH((OTPoint) thePoint.clone()) > lanroRo.__Global.GetOTPointH((OTPoint) testPoint.clone()) ) {
        // A pointer to the right of the picture's blink position is not over the picture.
        result = false;
      }
    } else {
      // If this is the end of a line of text...
      if ( SharedTText.fLinesH.GetObject(whichLine).cEndPos <= localSelectPos ) {
        VarParameter<OTPoint> pointParam = new VarParameter<OTPoint>(testPoint);
        SharedTText.BlinkToPoint( localSelectPos, false, pointParam );
        testPoint = pointParam.Value;
        // If this text is to the left of the point...
        if ( lanroRo.__Global.GetOTPointH((OTPoint) testPoint.clone()) + lanroRo.__Global.GetOTRectL((OTRect) SharedTText.fViewRect.clone()) < lanroRo.__Global.GetOTPointH((OTPoint) thePoint.clone()) ) {
          // The pointer is past the last character of the line, so it is not over the hypertext.
          result = false;
        }
      }
    }
  }

  // Release the bitmap context if it was created above
  if ( ! bitmapExists ) SharedTText.fRender.ReleaseBitmapContext();
  return result;
  }

  
  public static boolean LineNumberIsOK( TText localText, OTPoint thePoint, int localSelectPos, boolean forPicture,
								@ValueTypeParameter VarParameter<Integer> whichLine )
/* Get the line number of localSelectPos and check it against the vertical position of thePoint. */
{
	int testLine, vPixel;
	boolean isOK, doTest;

		isOK = true;
		// This sets whichLine even when no further test is made.
		localText.BlinkToLNum( localSelectPos, whichLine );

		// If whichLine is at edge of text, we have no neighboring line
		// to use for confirmation, so assume it is OK.
		if ( whichLine.Value > 1 && whichLine.Value < localText.getfNumLines() ) {
			// Find the line that holds the y value of thePoint.
			vPixel = lanroRo.__Global.GetOTPointV((OTPoint) thePoint.clone()) - lanroRo.__Global.GetOTRectT((OTRect) localText.fDestRect.clone());
			testLine = localText.VPixelToLNum( vPixel );

			// A picture must be on the pointer's own line. For text, the pointer's line must be
			// the one just before the selection's line.
			if ( forPicture )
				doTest = testLine == whichLine.Value;
			else
				doTest = testLine == whichLine.Value-1;

			// Not OK when the previous line ends exactly at the selection.
			if ( doTest && localText.fLinesH.GetObject(whichLine.Value-1).cEndPos == localSelectPos )
				isOK = false;
		}
	return isOK;
}

  
  public static void GetKeyNumber( @ValueTypeParameter VarParameter<Short> wordNum, int numTags, TVersion theVersion,
                        TLongIntArray tagH, TLongIntArray strongsH, TIntArray inflectInfo,
                        @ValueTypeParameter VarParameter<Integer> testWd, VarParameter<String> sKeyNumber,
                        @ValueTypeParameter VarParameter<Boolean> wasVariant, boolean getWordOrder, @ValueTypeParameter VarParameter<Short> wordOrder )
          // Determines the key number for the word wordNum.
          // If getWordOrder, also return in wordOrder the position of the key word for this wordNum
          //  among the words tagged with the same key number.
        {
  // locals carries these arguments to the nested phrase-tagging check.
  KeyNumberContext locals=new KeyNumberContext();
  locals.numTags = numTags;
locals.strongsH = strongsH;
locals.tagH = tagH;
locals.inflectInfo = inflectInfo;
locals.theVersion = theVersion;
  short thePos;
  String sRemainder, sKey, testWord=null;
  short tagValue;
  int nWords, testWdNum;
  boolean done, found, isPunct, isVariant;
  
  done = false;
  isPunct=false;
  isVariant=false;
  wordOrder.Value = (short) 0;
  GetKeyNumberString( wordNum, theVersion, tagH, getWordOrder, testWd, sKeyNumber, wasVariant );
  
  // The word order is computed only when a key number was found.
  if ( getWordOrder && ! RemObjects.Elements.System.__Global.op_Equality( sKeyNumber.Value, "" ) ) {

    int referenceWd = tagH.LongIntAtIndex(wordNum.Value);
    if ( wasVariant.Value ) {
    	TWordList TheList=theVersion.fTagList;
      	sRemainder = sKeyNumber.Value;
      	// Each comma-separated key is tried in turn, and the count restarts for every key.
      	while ( !done ) {
        	wordOrder.Value = (short) 0;
        	thePos = (short) zenroVio.__Global.POS( ',', sRemainder );
        	if ( thePos > 0 ) {
        		// With 1-based positions, "a,b" gives thePos 2, sKey "a" and a remainder of "b".
        		sKey = zenroVio.__Global.COPY( sRemainder, 1, thePos-1 );
        		VarParameter<String> remainderParam = new VarParameter<String>(sRemainder);
        		zenroVio.__Global.DELETE( remainderParam, 1, thePos );
        		sRemainder = remainderParam.Value;
        	} else {
        		sKey = sRemainder;
        		done = true;
        	}
        	// Only the words before wordNum are counted. tagH is read 1-based.
        	for ( int iWd = 0; iWd < wordNum.Value; iWd ++ ) {
        		// NOTE: The following could get an incorrect order for case where
        		// tag is on a word that contains a punctuation character. 
        		nWords = TheList.getfNWords();
        		tagValue = (short) tagH.LongIntAtIndex(iWd+1);
        		VarParameter<Boolean> punctParam = new VarParameter<Boolean>(isPunct);
        		VarParameter<Boolean> variantParam = new VarParameter<Boolean>(isVariant);
        		testWdNum = p205Version.__Global.GetActualWdNum(nWords, tagValue, punctParam, variantParam );
        		isPunct = punctParam.Value;
        		isVariant = variantParam.Value;
        		found = !isPunct && !isVariant;
        		// The phrase check runs only for enhanced Strong's and when strongsH is present.
        		if ( found && theVersion.fUseEnhancedStrongs  && locals.strongsH != null) {
        			VarParameter<Boolean> foundParam = new VarParameter<Boolean>(found);
        			locals.checkPhraseTagging(iWd+1, referenceWd, wordOrder, foundParam);
        			found = foundParam.Value;
        		}
        		if ( found ) {
        			VarParameter<String> wordParam = new VarParameter<String>(testWord);
        			TheList.GetBasicWord(testWdNum, wordParam);
        			testWord = wordParam.Value;
    		  		found = RemObjects.Elements.System.__Global.op_Equality(sKey, testWord );
    	  		}
        		if ( found ) {
        			wordOrder.Value ++;
  			    }
        	}
        	// Stop after the last key, or as soon as a key gives an order above 1. Otherwise try
        	// the next key.
        	if ( done || wordOrder.Value > 1 ) return;
      	}
    } else {
    	// A non-variant word is counted whenever an earlier word has the same tag value as
    	// referenceWd.
    	for ( int iWd = 0; iWd < wordNum.Value; iWd ++ ) {
    		found = true;
    		if ( theVersion.fUseEnhancedStrongs && locals.strongsH != null) {
    			VarParameter<Boolean> foundParam = new VarParameter<Boolean>(found);
    			locals.checkPhraseTagging(iWd+1, referenceWd, wordOrder, foundParam);
    			found = foundParam.Value;
    		}
    		if ( found )  {
    			testWdNum = tagH.LongIntAtIndex(iWd+1);
    			found = referenceWd == testWdNum;
    		}
    		if ( found )
    			wordOrder.Value++;
    	}
    }
  }
}

  
  public static void GetKeyNumberString( @ValueTypeParameter VarParameter<Short> wordNum, TVersion theVersion, TLongIntArray tagH, boolean addVariant, 
          @ValueTypeParameter VarParameter<Integer> testWd, VarParameter<String> sKeyNumber,
	      @ValueTypeParameter VarParameter<Boolean> wasVariant )
  // Get the Strong's number for a single word. Test first word, if it is a variant form then test next word.
  {
    boolean isPunct, isVariant;
    String sKeyNumber2=null;

    isPunct = false;
    isVariant = false;
    // A wordNum of zero or below leaves the key empty.
    sKeyNumber.Value = "";
    TWordList theWdList = theVersion.fTagList;
    if (wordNum.Value > 0)  {
      VarParameter<Boolean> punctParam = new VarParameter<Boolean>(isPunct);
      VarParameter<Boolean> variantParam = new VarParameter<Boolean>(isVariant);
      // These holders are reused on every call, so each result is copied out right after the call.
      VarParameter<String> keyParam = new VarParameter<String>(sKeyNumber2);
      // Repeat while the next piece is a variant too and variants are added
      do {
      // Get the first piece of the word
      testWd.Value = p205Version.__Global.GetActualWdNum(theWdList.getfNWords(), (short) tagH.LongIntAtIndex(wordNum.Value), punctParam, variantParam);
      isPunct = punctParam.Value;
      isVariant = variantParam.Value;
      wasVariant.Value = isVariant;
      if  (wasVariant.Value) {
    	  // A variant piece takes its key from the following word.
    	  wordNum.Value = (short) (wordNum.Value + 1);
    	  testWd.Value = p205Version.__Global.GetActualWdNum(theWdList.getfNWords(), (short) tagH.LongIntAtIndex(wordNum.Value), punctParam, variantParam);
    	  isPunct = punctParam.Value;
    	  isVariant = variantParam.Value;
      }
      if  (testWd.Value != 0 && ! ( isPunct || isVariant ) ) {
    	  keyParam.Value = sKeyNumber2;
    	  theWdList.GetWord(testWd.Value, false, true, keyParam);
    	  sKeyNumber2 = keyParam.Value;
    	  // The first key stands alone, and later keys are appended after a comma.
    	  if  (RemObjects.Elements.System.__Global.op_Equality(sKeyNumber.Value , ""))
    		  sKeyNumber.Value = sKeyNumber2;
    	  else
    		  sKeyNumber.Value = zenroVio.__Global.CONCAT(new String[]{sKeyNumber.Value, ",", sKeyNumber2});
      }
      // Now get the next piece
      if  (wasVariant.Value && addVariant) {
    	  wordNum.Value= (short) (wordNum.Value + 1);
    	  int testWd2 = p205Version.__Global.GetActualWdNum(theWdList.getfNWords(), (short) tagH.LongIntAtIndex(wordNum.Value), punctParam, variantParam);
    	  isPunct = punctParam.Value;
    	  isVariant = variantParam.Value;
	      if  (testWd2 != 0 && ! ( isPunct || isVariant ) ) {
	    	  keyParam.Value = sKeyNumber2;
	    	  theWdList.GetWord(testWd2, false, true, keyParam);
	    	  sKeyNumber2 = keyParam.Value;
	    	  if  (! RemObjects.Elements.System.__Global.op_Equality(sKeyNumber2, ""))
	    		  sKeyNumber.Value = zenroVio.__Global.CONCAT(new String[]{sKeyNumber.Value, ",", sKeyNumber2});
	      }
      }
      } while (isVariant && addVariant);
    }
  }

  
  /**
   * Linear search over the first numWordsInGroup entries. A count of zero or less gives false.
   */
  public static boolean WordNumInWdGroup( short wordNum, short numWordsInGroup, VarParameter<short[]> theWdGroup )
{
  short iWd;
  boolean result;
  
  iWd = 0;
  result = false;
  
  while (  ( iWd < numWordsInGroup ) && ! result )
  {
    iWd++;
    result = theWdGroup.Value[iWd-1] == wordNum;
  }
  
  return result;
}


	// ---- merged from __Global.11.java ----


    /**
     * Appends two returns at the English size of the instant font size. The reference and text
     * sizes are not used.
     */
    public static void AddDetailsDefaultLinebreak(TSingleVerse theDetailsVerse, boolean isGreek) {
        short refFontSize = 0;
        short englishSize = 0;
        short fontSize = 0;
        String defaultFontName = null;
        boolean hasError = false;

        VarParameter<String> fontParam = new VarParameter<>(defaultFontName);
        lanroRo.__Global.GetSystemDefaultFont(fontParam);
        defaultFontName = fontParam.Value;

        VarParameter<Short> refSizeParam = new VarParameter<>(refFontSize);
        VarParameter<Short> englishSizeParam = new VarParameter<>(englishSize);
        VarParameter<Short> fontSizeParam = new VarParameter<>(fontSize);
        GetParseFontSize((short) p030Settings.__Global.gExtraDefault.fInstantFontSize, isGreek,
                refSizeParam, englishSizeParam, fontSizeParam);
        englishSize = englishSizeParam.Value.shortValue();

        /* two carriage returns in the default font */
        VarParameter<Boolean> errorParam = new VarParameter<>(hasError);
        ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse,
                zenroVio.__Global.CONCAT(new String[]{"\r", "\r"}), defaultFontName,
                (short) englishSize, (short) 0, false, false, errorParam);
    }

    /**
     * Linear search of the first numWordsInGroup entries, stopping at the first match. A count of
     * 0 or less returns false, and the array must hold at least that many entries.
     */
    public static boolean WordNumInWordArray(int wordNum, int numWordsInGroup,
                                             VarParameter<int[]> theWdGroup) {
        boolean result = false;
        int iWd = 0;
        while (iWd < numWordsInGroup && !result) {
            iWd++;
            result = (theWdGroup.Value[iWd - 1] == wordNum);
        }
        return result;
    }

    /**
     * Returns the 1-based index of the first scripture group whose list matches theCorpus, or 0 if
     * none. A group flagged as scripture must hold a TScriptureList.
     */
    public static void GetDefaultScriptureIndex(short theCorpus,
                                                THelpsVersion theToolsVersion,
                                                @ValueTypeParameter
                                                VarParameter<Short> defaultIndex) {
        boolean found = false;
        defaultIndex.Value = (short) 0;
        while ((defaultIndex.Value < theToolsVersion.fNumWdGroups) && !found) {
            defaultIndex.Value = (short) (defaultIndex.Value + 1);
            found = (theToolsVersion.fWdGroups.get(defaultIndex.Value - 1).wdGroupIsScripture);
            if (found) {
                TProtoWordList wdGroupList = theToolsVersion.fWdGroups.get(defaultIndex.Value - 1).wdGroupList;
                found = (wdGroupList instanceof TScriptureList ? (TScriptureList) wdGroupList : null).fTheCorpus == theCorpus;
            }
        }
        // When nothing matched, the loop ends with the index at fNumWdGroups, for example 3 of 3,
        // so it is reset to 0.
        if (!found) defaultIndex.Value = (short) 0;
    }

    /**
     * Returns the 1-based index of the first language-1 group whose name qualifies, or 0. Group
     * order wins over name preference: with "English Content" at 2 and "English Gloss" at 4, the
     * result is 2 even for the primary field.
     */
    public static void GetGlossIndex(THelpsVersion theToolsVersion,
                                     @ValueTypeParameter
                                     VarParameter<Short> defaultIndex,
                                     boolean primaryGlossField) {
        String groupName = null;
        boolean found = false;
        defaultIndex.Value = (short) 0;
        while ((defaultIndex.Value < theToolsVersion.fNumWdGroups) && !found) {
            defaultIndex.Value = (short) (defaultIndex.Value + 1);
            found = (theToolsVersion.fWdGroups.get(defaultIndex.Value - 1).
                    wdGroupLanguage == 1);
            if (found) {
                groupName = zenroVio.__Global
                        .StrXXTypeToString(theToolsVersion.fWdGroups
                                .get(defaultIndex.Value - 1)
                                .wdGroupName, 31);
                // "English Gloss" only counts for the primary gloss field. The other tests apply
                // in both cases.
                if (primaryGlossField) found = lanroRo.__Global.EqualStrings(groupName, "English Gloss");
                else found = false;
                if (!found) found = lanroRo.__Global.EqualStrings(groupName, "English Content");
                if (!found)
                    found = (zenroVio.__Global.POS("Erkl?rung", groupName) > 0);
            }
        }
        if (!found) defaultIndex.Value = (short) 0;
    }

    /**
     * Without theVGroup the body runs once for absVsNum..absVsNum+numRange. Otherwise it runs once
     * per group, taking each range from the group and ignoring the passed values.
     */
    public static void FillVerseText(TVersion theVersion,
                                     int absVsNum,
                                     short numRange,
                                     String fontName,
                                     AcArrayList<VerseGroup> theVGroup,
                                     short nVGroup, /*may be 0 when theVGroup is null*/
                                     TSingleVerse theDetailsVerse,
                                     TDictionary theDetailsDict,
                                     @ValueTypeParameter
                                     VarParameter<Boolean> hasError) {
        String sRef = null;
        String sRef2 = null;
        TCharArray textH = null;
        short fontSize = 0;
        short refFontSize = 0;
        short englishSize = 0;
        short theFontSize = 0;
        boolean forceBlack = false;
        boolean isHebrew = false;
        boolean largeSelection = false;
        THelpStyleArray theStyles = null;
        int nChars = 0;
        int nStyles = 0;
        String initFont = null;
        String sSearch = null;
        OTColor initColor = new OTColor();
        short iGroup = 0;
        boolean done = false;

        // Without a display nothing is read and theDetailsVerse keeps its previous contents,
        // because the clear below is never reached.
        if ((theVersion.fTheDisplay) == null) return;
        theVersion.RefreshFileHandle();
        forceBlack = theVersion.fDefaultDisplay.fHideRedLetter;
        initFont = fontName;
        /*right-to-left languages*/
        switch (theVersion.fLanguage) {
            case 3:
            case 6:
            case 7:
            case 8:
                isHebrew = true;
                break;
            default:
                isHebrew = false;
                break;
        }

        textH = new TCharArray(0);
        theStyles = null;
        theDetailsVerse.ClearSingleVerse();
        // This is written before any verse is read, so it is set even when filling later fails.
        lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.didUpdate BOOLEAN", true);

        iGroup = 0;
        do {
            iGroup++;
            if (theVGroup != null) {
                absVsNum = theVGroup.get(iGroup - 1).firstVs;
                // numRange is the distance to the last verse, not a count. firstVs 100 and lastVs
                // 103 give 3.
                numRange = (short) (theVGroup.get(iGroup - 1).lastVs -
                        theVGroup.get(iGroup - 1).firstVs);
            }
            /*get the string ref*/
            VarParameter<String> refParam = new VarParameter<>(sRef);
            theVersion.GetStdRefString((short) absVsNum, refParam);
            sRef = refParam.Value;
            // The range end is formatted separately. For "Gen 1:3" to "Gen 1:5" this gives "Gen
            // 1:3-5", and for "Gen 1:31" to "Gen 2:2" it gives "Gen 1:31-2:2".
            if (numRange > 0) {
                VarParameter<String> ref2Param = new VarParameter<>(sRef2);
                theVersion.GetStdRefString((short) (absVsNum +
                        numRange), ref2Param);
                sRef2 = ref2Param.Value;
                // POS positions are 1-based, so the chapter text lies between the first blank (k)
                // and the first ':', '.' or ','.
                short k = (short) zenroVio.__Global.POS(' ', sRef2);
                short l = (short) zenroVio.__Global.POS(':', sRef2);
                if (l == 0) l = (short) zenroVio.__Global.POS('.', sRef2);
                if (l == 0) l = (short) zenroVio.__Global.POS(',', sRef2);
                /*same chapter: append only the last verse number*/
                if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(sRef, k + 1, l - k - 1),
                        zenroVio.__Global.COPY(sRef2, k + 1, l - k - 1)))
                    sRef = zenroVio.__Global.CONCAT(new String[]{sRef, "-", zenroVio.__Global.COPY(sRef2, l + 1, sRef2
                            .length() - l)});
                else
                    sRef = zenroVio.__Global.CONCAT(new String[]{sRef, "-", zenroVio.__Global.COPY(sRef2, k + 1, sRef2
                            .length() - k)});
            }
            // Keep the bare reference before the header and trailing blank are added. With several
            // groups only the last one's reference reaches the dictionary.
            sSearch = new String(sRef);
            /*add the version abbr*/
            String headerText = zenroVio.__Global.CONCAT(new String[]{"[", theVersion.fVersionAbbr, "] "});
            sRef = zenroVio.__Global.CONCAT(new String[]{sRef, " "});

            VarParameter<Short> refSizeParam = new VarParameter<>(refFontSize);
            VarParameter<Short> englishSizeParam = new VarParameter<>(englishSize);
            VarParameter<Short> fontSizeParam = new VarParameter<>(fontSize);
            // The second argument is true for every left-to-right language.
            GetParseFontSize((short) p030Settings.__Global.gExtraDefault.fInstantFontSize, !isHebrew,
                    refSizeParam, englishSizeParam, fontSizeParam);
            refFontSize = refSizeParam.Value.shortValue();
            englishSize = englishSizeParam.Value.shortValue();
            fontSize = fontSizeParam.Value.shortValue();

            VarParameter<OTColor> colorParam = new VarParameter<>(initColor);
            lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1,
                    colorParam);
            initColor = colorParam.Value;
            theDetailsVerse.fHasUnicodeChars = theVersion.fIsUnicodeText;
            theDetailsVerse.fUnicodeCharIsWd = theVersion.fUseUnicodeCharForWd;

            /*now add to theDetailsVerse*/
            ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, headerText, initFont,
                    (short) englishSize, (short) 0, false, false, hasError);
            if (!hasError.Value) {
                ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sRef, initFont,
                        (short) englishSize, (short) 4, false, true, hasError);
            }
            /*process each single verse*/
            largeSelection = numRange > 20;
            // Clamping to 20 still shows 21 verses, absVsNum through absVsNum+20.
            if (largeSelection) numRange = 20; /*a bit of scroll past plus ellipsis*/
            // The counter starts one below and increments first, so the range is inclusive. For
            // absVsNum 100 and numRange 3 it shows verses 100 to 103.
            int iVerse = absVsNum - 1;
            while ((iVerse < (absVsNum + numRange)) && !hasError.Value) {
                iVerse++;

                /*separate verses with a blank*/
                if (iVerse > absVsNum) {
                    sRef = " ";
                    ixmeMex.__Global.AddNewStringToSingleVerse(theDetailsVerse, sRef, hasError);
                }
                nChars = 0;
                if (!hasError.Value) {
                    VarParameter<Integer> nCharsParam = new VarParameter<>(nChars);
                    theVersion.fTheDisplay.GetSingleVerse(iVerse, textH, nCharsParam, hasError);
                    nChars = nCharsParam.Value;
                }
                /*tabs and carriage returns are shown as blanks*/
                for (int iChar = 1, endChar = nChars + 1; iChar < endChar; ++iChar) {
                    // Mask the byte so it compares as unsigned 0..255.
                    int theChar = textH.CharAtIndex(iChar - 1) & 0xff;
                    // Tabs and returns are overwritten in place with blanks so nChars and the
                    // style offsets stay valid.
                    if (theChar == 9 || theChar == 13)
                        textH.SetCharAtIndex((byte) 32, iChar - 1);/*do not disturb length*/
                }

                /*allow for long lines w/separate display styles*/
                nStyles = 0;
                if ((theVersion.fTheDisplay.fNStyles > 0) && !hasError.Value) {
                    theStyles = new THelpStyleArray();
                    VarParameter<Integer> nStylesParam = new VarParameter<>(nStyles);
                    theVersion.fTheDisplay.GetStyleInfo(theStyles, iVerse, nStylesParam,
                            false, hasError);
                    nStyles = nStylesParam.Value;
                }

                if (!hasError.Value) {

                    /*single verse text*/
                    if (!hasError.Value)
                        theDetailsVerse.AddNewText(textH, nChars);
                    /*w/ the correct single verse style*/
                    if (!hasError.Value) {
                        theFontSize = (short) fontSize;
                        // These languages get their own font at the parsed size. All others keep
                        // the caller's font at the English size.
                        switch (theVersion.fLanguage) {
                            case 2:
                                if (theVersion.fDisplayLanguage == 10) fontName = "Sylvanus";
                                else fontName = "Helena";
                                break;
                            case 3:
                                fontName = "Yehudit";
                                break;
                            case 6:
                                fontName = "Peshitta";
                                break;
                            case 7:
                                fontName = "Salaam";
                                break;
                            case 8:
                                fontName = "Lakhish";
                                break;
                            case 10:
                                fontName = "Sylvanus";
                                break;
                            default:
                                theFontSize = (short) englishSize;
                                break;
                        }
                        VarParameter<OTColor> styleColorParam = new VarParameter<>(initColor);
                        theDetailsVerse.SetAStyle(-1, nChars, fontName, (short) theFontSize,
                                (byte) lanroRo.__Global.GetStyleParameter(0),
                                isHebrew, false, styleColorParam, (short) 0,
                                false, hasError);
                        initColor = styleColorParam.Value;
                    }
                    // Style runs are laid over the base style just set, with the same font and
                    // size as defaults.
                    if ((nStyles > 0) && !hasError.Value)/*add the style runs*/
                        FillVerseStyle(theDetailsVerse, theStyles, nStyles, nChars, fontName,
                                (short) theFontSize,
                                (short) englishSize, forceBlack, hasError);
                }

            }

            done = true;
            // Even when nVGroup is 0, the do-while still runs one group.
            if (theVGroup != null) done = iGroup >= nVGroup;

            if (!done) {
                // Groups are separated by a return, with none after the last.
                sRef = "\r";
                ixmeMex.__Global.AddNewStringToSingleVerse(theDetailsVerse, sRef, hasError);
            }

        } while (!(done));
        if (largeSelection && !hasError.Value)
            ixmeMex.__Global.AddNewStringToSingleVerse(theDetailsVerse, " ...", hasError);


        /*fill the hypertext details if theDetailsDict is defined*/
        if (!hasError.Value && (theDetailsDict != null)) {
            lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.rightJust BOOLEAN", isHebrew);
            lanroRo.__Global.SetDictionaryString(theDetailsDict, "instantDetails.HyperVerseAbbrev Str", theVersion.fVersionAbbr);
            lanroRo.__Global.SetDictionaryString(theDetailsDict, "instantDetails.HyperExternalSearch Str", sSearch);
            // The group index is always 1.
            lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.HyperExternalGroupIndex LONGINT", 1);
        }

        // Only the last allocated style array is still referenced here.
        textH.Clear();
        if (theStyles != null) theStyles.Clear();
    }

	// ---- merged from __Global.12.java ----
	/**
	 * Helpers that turn per-verse style runs into font settings, refresh a parse manager's cached
	 * verse data for a pane, and map syntax tag characters to item numbers.
	 */

	/**
	 * Applies each style run to theVerse. Styles are numbered from 1, and the loop stops at the
	 * first run whose SetAStyle reports an error.
	 */
	public static void FillVerseStyle(TSingleVerse theVerse, THelpStyleArray theStyles, int lastStyle, int lastChar, String defaultFontName, short defaultFontSize, short engFontSize, boolean ignoreColor, @ValueTypeParameter VarParameter<Boolean> haveError)
	{
		OTColor theColor = new OTColor();
		String theFontName = null;
		short theFontSize = (short)0, printLastChar = (short)0;
		int stStartChar = 0;
		boolean isRTL = false;
		HelpStyle aStyle = null;
		for (int iLoop = 0; (iLoop < lastStyle) && !haveError.Value; iLoop++)
		{
			VarParameter styleRef = new VarParameter<>(aStyle);
			theStyles.GetStyleAtIndex(iLoop + 1, styleRef);
			aStyle = (HelpStyle) styleRef.Value;

			// Each run ends where the next one starts. Only the final run ends at lastChar.
			if (iLoop + 1 == lastStyle)
				printLastChar = (short)lastChar;
			else
				printLastChar = (short)theStyles.StartCharAtIndex(iLoop + 2);

			switch (aStyle.stHFontCode)
			{
			case 1:
				theFontName = "Helena"; break;
			case 2:
				theFontName = "Yehudit"; break;
			case 3:
				theFontName = "Rosetta"; break;
			case 4:
				theFontName = "MSS";
				break;
			case 5:
				theFontName = "Sylvanus"; break;
			case 6:
				theFontName = "Peshitta"; break;
			case 7:
				theFontName = "Salaam"; break;
			case 8:
				theFontName = "Lakhish"; break;
			case -1:                                        // system
				VarParameter fontNameRef = new VarParameter<>(theFontName);
				lanroRo.__Global.GetSystemDefaultFont(fontNameRef); theFontName = (String) fontNameRef.Value;
				break;
			// Any font code not listed, including 0, uses the caller's main font.
			default:                                              // main font
				theFontName = defaultFontName;
				break;
			}
			// Direction comes from the chosen font name, so a system font can also be treated as
			// right-to-left.
			isRTL = sybeVik.__Global.IsRTLFont(theFontName);
			// System-font runs scale from engFontSize and all others from defaultFontSize. A size
			// of 0 keeps the base size; any other size is taken relative to 12. For example, base
			// 14 and stHSize 18 give 14 * 1.5 = 21 before snapping.
			if (aStyle.stHFontCode == -1)
			{
				if (aStyle.stHSize == 0)
					theFontSize = (short)engFontSize;
				else
					theFontSize = (short)caltaNex.__Global.RoundToL(engFontSize * ((double)aStyle.stHSize / 12.0));
			}
			else
			{
				if (aStyle.stHSize == 0)
					theFontSize = (short)defaultFontSize;
				else
					theFontSize = (short)caltaNex.__Global.RoundToL(defaultFontSize * ((double)aStyle.stHSize / 12.0));
			}

			// Snapping happens after scaling, so the size passed to SetAStyle may differ from the
			// computed value.
			VarParameter fontSizeRef = new VarParameter<>(theFontSize);
			caltaNex.__Global.SnapFontSize(fontSizeRef);
			theFontSize = (short)fontSizeRef.Value;

			if (ignoreColor)
			{
				// color reference 1 is black
				VarParameter colorRef = new VarParameter<>(theColor);
				lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)1, colorRef); theColor = (OTColor) colorRef.Value;
			}
			else
			{
				VarParameter colorRef = new VarParameter<>(theColor);
				lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)aStyle.stHColorCode, colorRef); theColor = (OTColor) colorRef.Value;
			}
			stStartChar = aStyle.stHStartChar;
			VarParameter colorRef = new VarParameter<>(theColor);
			VarParameter haveErrorRef = new VarParameter<>(haveError.Value);
			(theVerse).SetAStyle(stStartChar, printLastChar, theFontName, theFontSize, (byte)aStyle.stHFace, isRTL, false, colorRef, (short)aStyle.stHSuperScript, aStyle.stHUseSmallCaps, haveErrorRef); theColor = (OTColor) colorRef.Value; haveError.Value = (boolean) haveErrorRef.Value;
		}
	}

	/**
	 * Reports whether the cached data in inParse is stale. A change of document, pane, version or
	 * index forces a refresh. Documents of type 7 are refreshed on every call.
	 */
	public static boolean UpdateHandlesNeeded(TTagParseManager inParse, TProtoPane thePane, int theIndex)
	{
		boolean needsUpdate = thePane.fInDoc != inParse.fLastDocument;
		if (!needsUpdate)
			needsUpdate = thePane != inParse.fLastPane;
		if (!needsUpdate)
			needsUpdate = thePane.fTheVersion != inParse.fLastVersion;
		if (!needsUpdate)
			needsUpdate = theIndex != inParse.fLastIndex;
		if (!needsUpdate)
			needsUpdate = thePane.fInDoc.DocumentType() == 7;
		return needsUpdate;
	}

	/**
	 * Reloads the words, tags, inflection, style and syntax data for one reference into inParse.
	 * On return, indexOK says whether everything loaded.
	 */
	public static void DoUpdateHandles(TTagParseManager inParse, TProtoPane thePane, @ValueTypeParameter VarParameter<Integer> theIndex, @ValueTypeParameter VarParameter<Boolean> indexOK)
	{
		int numDocWds = 0, vNumInput = 0;
		TRefList theRef = null;
		boolean hasErr = false;

		indexOK.Value = false;
		// The cache keys are recorded before any loading, so UpdateHandlesNeeded sees them even if
		// a later step fails.
		inParse.fLastDocument = thePane.fInDoc;
		inParse.fLastPane = thePane;
		inParse.fLastVersion = thePane.fTheVersion instanceof TVersion ? (TVersion)thePane.fTheVersion : null;
		inParse.fLastIndex = theIndex.Value;
		VarParameter refListRef = new VarParameter<>(theRef);
		thePane.GetPaneRefList$BN20p205Version$TRefList(refListRef); theRef = (TRefList) refListRef.Value;
		vNumInput = theRef.GetVsNumber(inParse.fLastIndex);
		// Keeps the verse number as it was before CorrectVsNum may change vNumInput.
		// GetReferenceLength receives both values.
		int verseNum = vNumInput;
		inParse.fLastVsNum = vNumInput;
		VarParameter vNumInputRef = new VarParameter<>(vNumInput);
		VarParameter indexOKRef = new VarParameter<>(indexOK.Value);
		thePane.CorrectVsNum(vNumInputRef, indexOKRef); vNumInput = (int) vNumInputRef.Value; indexOK.Value = (boolean) indexOKRef.Value;
		thePane.fTheVersion.RefreshFileHandle();
		if (indexOK.Value)
		{
			short numChars = 0;
			VarParameter numCharsRef = new VarParameter<>(numChars);
			VarParameter indexOKRef2 = new VarParameter<>(indexOK.Value);
			GetReferenceLength(thePane, theRef, inParse.fLastIndex, verseNum, vNumInput, numCharsRef, indexOKRef2); numChars = (short) numCharsRef.Value; indexOK.Value = (boolean) indexOKRef2.Value;
			inParse.fRefLength = numChars;
		}
		if (indexOK.Value)
		{
			TVersion theVersion = thePane.fTheVersion instanceof TVersion ? (TVersion)thePane.fTheVersion : null;
			TTextList aTextList = theVersion.fTextList;
			TDisplayList theDisplay = theVersion.fTheDisplay;
			boolean fileHasTags = theVersion.fHasTags;
			boolean fUseKeyed = theVersion.fUseKeyNumber;
			boolean fHasExtendedStrongs = theVersion.fUseEnhancedStrongs;
			hasErr = (theDisplay == null) || (aTextList == null);
			// The memory check runs only when verse pointers are not yet loaded. It asks for 4
			// bytes per verse plus 20000 in reserve. For example, 31000 verses need 124000 + 20000
			// = 144000.
			if (!hasErr && !aTextList.fVsPtrsLoaded)
			{
				int tagVsSize = 4 * aTextList.fNVerses;
				int reservedSpace = 5000 * 4;    // add reserve space
				tagVsSize = tagVsSize + reservedSpace;
				hasErr = !aldaLia.__Global.gTheProgram.MemoryIsOK(aTextList.fFromVersion, tagVsSize);
			}
			if (!hasErr)
			{
				// fNumWords is reset before each load, so it ends up holding the count from the
				// last load that ran.
				inParse.fNumWords = 0;
				VarParameter countRef = new VarParameter<>(inParse.fNumWords);
				VarParameter errRef = new VarParameter<>(hasErr);
				aTextList.GetTextUnit(vNumInput, (boolean) true, (short)1, inParse.fTagH, countRef, errRef); inParse.fNumWords = (Integer) countRef.Value; hasErr = (Boolean) errRef.Value;// determine nbr of "words"  (all with tags)
				if (fUseKeyed && !hasErr)
				{
					inParse.fNumWords = 0;
					VarParameter countRef2 = new VarParameter<>(inParse.fNumWords);
					VarParameter errRef2 = new VarParameter<>(hasErr);
					aTextList.GetTextUnit(vNumInput, (boolean) true, (short)0, inParse.fLexH, countRef2, errRef2); inParse.fNumWords = (Integer) countRef2.Value; hasErr = (Boolean) errRef2.Value;// Strong numbers when key-numbered version
				}
				if (fHasExtendedStrongs && !hasErr)
				{
					inParse.fNumWords = 0;
					VarParameter countRef3 = new VarParameter<>(inParse.fNumWords);
					VarParameter errRef3 = new VarParameter<>(hasErr);
					aTextList.GetTextUnit(vNumInput, (boolean) true, (short)2, inParse.fStrongsH, countRef3, errRef3); inParse.fNumWords = (Integer) countRef3.Value; hasErr = (Boolean) errRef3.Value;// enhanced Strong's numbers
				}
				if (fileHasTags)
				{
					if (!hasErr)
					{
						inParse.fNumWords = 0;
						VarParameter countRef5 = new VarParameter<>(inParse.fNumWords);
						VarParameter errRef5 = new VarParameter<>(hasErr);
						aTextList.GetTextUnit(vNumInput, true, (short)2, inParse.fLexH, countRef5, errRef5); inParse.fNumWords = (Integer) countRef5.Value; hasErr = (Boolean) errRef5.Value;
					}
					if (!hasErr)
					{
						inParse.fNumWords = 0;
						VarParameter countRef6 = new VarParameter<>(inParse.fNumWords);
						VarParameter errRef6 = new VarParameter<>(hasErr);
						aTextList.GetTextUnit(vNumInput, true, (short)0, inParse.fWordsH, countRef6, errRef6); inParse.fNumWords = (Integer) countRef6.Value; hasErr = (Boolean) errRef6.Value;
					}
				}
			}
			if (!hasErr)
			{
				VarParameter inflectInfoRef = new VarParameter<>(inParse.fInflectInfo);
				VarParameter countRef7 = new VarParameter<>(0);
				VarParameter errRef7 = new VarParameter<>(hasErr);
				theDisplay.GetWdInfo(inflectInfoRef, vNumInput + 32767 - 1, countRef7, errRef7); inParse.fInflectInfo = (TIntArray) inflectInfoRef.Value; inParse.fNumInflect = (Integer) countRef7.Value; hasErr = (Boolean) errRef7.Value;
			}
			if (!hasErr)
			{
				VarParameter countRef8 = new VarParameter<>(0);
				VarParameter errRef8 = new VarParameter<>(hasErr);
				theDisplay.GetSingleVerse(vNumInput, inParse.fInflectChars, countRef8, errRef8); inParse.fNumInflectChars = (Integer) countRef8.Value; hasErr = (Boolean) errRef8.Value;
			}
			if (!hasErr)                                                    // get the style info
			{
				VarParameter countRef9 = new VarParameter<>(0);
				VarParameter errRef9 = new VarParameter<>(hasErr);
				theDisplay.GetStyleInfo(inParse.fStyleInfo, vNumInput, countRef9, false, errRef9); inParse.fNumStyles = (Integer) countRef9.Value; hasErr = (Boolean) errRef9.Value;
			}
			// Errors from GetSyntaxInfo are not folded into hasErr. Only fHasSyntaxData reflects
			// whether syntax data came back.
			if (!hasErr)                                                    // get the syntax info
			{
				int numVerses = 1;
				inParse.fLastVersion.RefreshFileHandle();
				short defaultSyntax = (short)p030Settings.__Global.GetDefaultSyntaxForVersion(inParse.fLastVersion.fLanguage != 3);
				VarParameter numVersesRef = new VarParameter<>(numVerses);
				VarParameter countRef10 = new VarParameter<>(numDocWds);
				VarParameter doInflectRef = new VarParameter<>(false);
				p205Version.__Global.GetSyntaxInfo(inParse.fLastVersion, defaultSyntax, vNumInput, 2, numVersesRef, inParse.fSyntaxTagInfo, true, countRef10, doInflectRef); inParse.fNumSyntaxWds = (Integer) countRef10.Value; inParse.fHasSyntaxData = (Boolean) doInflectRef.Value;
			}
			indexOK.Value = !hasErr;
		}
		// Clearing the index after a failure makes the next call with a nonzero index count as a
		// change, so loading is tried again.
		if (!indexOK.Value)
			inParse.fLastIndex = 0;
		// The word positions are cleared on every call, even when nothing changed.
		inParse.fLastDlgWordNum = 0;
		inParse.fLastHiliteWdNum = 0;
	}

	/**
	 * Leaves sItem empty when the word's first syntax character maps to no item.
	 */
	public static void HolmstedtSyntaxCharsToString(String sWord, String sExtraWd, short speechNum, boolean isDescription, boolean forInterlinear, VarParameter<String> sItem)
	{
		short theItem = 0, extraItem = 0;
		sItem.Value = "";
		Short theItemValue = theItem; VarParameter itemRef = new VarParameter<>(theItemValue); Short extraItemValue = extraItem;
		VarParameter extraItemRef = new VarParameter<>(extraItemValue);
		HolmstedtSyntaxCharsToString$GetHolmstedtItemNums(sWord, sExtraWd, speechNum, itemRef, extraItemRef);
		theItem = (Short) itemRef.Value; extraItem = (Short) extraItemRef.Value;
		if (theItem > 0)
		{
			// Only the first character of sExtraWd is passed on as the sub-character.
			char subChar = lanroRo.__Global.StrChar(sExtraWd, 1);
			VarParameter sItemRef = new VarParameter<>(sItem.Value);
			HolmstedtSyntaxCharsToString$GetHolmstedtString(subChar, theItem, extraItem, isDescription, forInterlinear, sItemRef); sItem.Value = (String) sItemRef.Value;
		}
	}

	// maps the syntax characters of a word to item numbers
	static void HolmstedtSyntaxCharsToString$GetHolmstedtItemNums(String sWord, String sExtraWd, short speechNum, @ValueTypeParameter VarParameter<Short> theItem, @ValueTypeParameter VarParameter<Short> extraItem)
	{
		// A leading '(' is skipped, so the character after it is used. Index 1 is the first
		// character; the length check guards the read at index 2.
		char theChar = ((sWord != null ? sWord.length() : 0) > 1 && lanroRo.__Global.StrChar(sWord, 1) == '(') ? lanroRo.__Global.StrChar(sWord, 2) : lanroRo.__Global.StrChar(sWord, 1);
		char subChar = lanroRo.__Global.StrChar(sExtraWd, 1);
		theItem.Value = (short) 0;
		extraItem.Value = (short) 0;
		switch (theChar)
		{
		case 'A':
			theItem.Value = (short) 6;
			break;
		case 'S':
			theItem.Value = (short) 3;
			break;
		case 'C':
			theItem.Value = (short) 5;
			break;
		case 'T':
			theItem.Value = (short) 17;
			break;
		case 'P':
			theItem.Value = (short) 4;
			break;
		case 'D':
			theItem.Value = (short) 11;
			break;
		case 'U':
			theItem.Value = (short) 15;
			break;
		case 'X':
			theItem.Value = (short) 8;
			break;
		case 'N':
		case 'L':
			// A positive speechNum gives 18 for both N and L, whatever the letter.
			if (speechNum > 0)
				theItem.Value = (short) 18;
			else if (theChar == 'N')
				theItem.Value = (short) 16;
			else
				theItem.Value = (short) 1;
			// The extra item is set only for N and L words. Any other sub-character leaves it at
			// 0.
			switch (subChar)
			{
			case 'C':
				extraItem.Value = (short) 5;
				break;
			case 'T':
				extraItem.Value = (short) 17;
				break;
			case 'S':
				extraItem.Value = (short) 3;
				break;
			case 'X':
				extraItem.Value = (short) 8;
				break;
			case 'D':
				extraItem.Value = (short) 11;
				break;
			case 'A':
				extraItem.Value = (short) 6;
				break;
			}
			break;
		case 'F':
			theItem.Value = (short) 7;
			break;
		case 'V':
			theItem.Value = (short) 9;
			break;
		case 'E':
			theItem.Value = (short) 10;
			break;
		case '&':
			theItem.Value = (short) 20;
			break;
		}
	}

	// ---- merged from __Global.13.java ----


	/**
	 * Chooses the resource list by mode: descriptions use 5509, interlinear 5510, and all others
	 * 5507.
	 */
	static void HolmstedtSyntaxCharsToString$GetHolmstedtString(char subChar, short itemNum, short extraNum, boolean isDescription, boolean forInterlinear, VarParameter<String> sItem) {
		short listID = 0;
		short a = (short)(short)0;
		String sCheck = null;
		if (isDescription) {
			listID = (short)5509;
		} else if (forInterlinear) {
			listID = (short)5510;
		} else {
			listID = (short)5507;
		}

		sItem.Value = lanroRo.__Global.GetResourceString(listID, itemNum);
		caltaNex.__Global.SetToProperName(sItem);

		//  A '+' sub-character inserts an extra description entry before the 'Ñ' marker
		if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(subChar),'+')) {
			if (isDescription) {
				sCheck = lanroRo.__Global.GetResourceString((short)5509, (short)19);
				a = (short)zenroVio.__Global.POS('Ñ', sItem.Value);
				// If the item has no 'Ñ', the extra entry is not inserted.
				if (a > 0) {
					zenroVio.__Global.INSERT(sCheck, sItem, (short)(a - 1));
				}
			}
		}

		//  Append the clause description on its own line
		if (extraNum > 0 && !forInterlinear) {
			sCheck = lanroRo.__Global.GetResourceString((short)5509,(short)extraNum);
			{
				VarParameter<String> r = new VarParameter<String>(sCheck); 

				caltaNex.__Global.SetToProperName(r);
				sCheck = r.Value;
			}

			sItem.Value = zenroVio.__Global.CONCAT(new String[]{sItem.Value, "\r", sCheck});
		}

	}

	public static void GetSyntaxString(short wordNum, short syntaxType, AcArrayList<SyntaxWdRec> syntaxInfo, boolean forInterlinear, VarParameter<String> sSyntax) {
		SyntaxWdRec syntaxRec = null;
		String sWord = null;
		String sExtraWd = null;
		byte bracketChar = (byte)(byte)32, syntaxChar = (byte)(byte)32;

		// For syntax type 3 no lookup is made and the incoming sSyntax is kept; it is still
		// wrapped in parentheses below.
		if (syntaxType != 3) {
			// wordNum is 1-based.
			syntaxRec = syntaxInfo.get(wordNum - 1);
			if (syntaxRec.numBracket > 0) {
				// Indexes with the count itself, taking the entry at position numBracket. With no
				// bracket or clause the character stays a space.
				bracketChar = (byte)(syntaxRec.bracketType[syntaxRec.numBracket] & 0xFF);
			}

			if (syntaxRec.numClause > 0) {
				syntaxChar = (byte)(syntaxRec.clauseSyntax[syntaxRec.numClause] & 0xFF);
			}
			sWord = Character.toString((char)(bracketChar & 0xFF));
			sExtraWd = Character.toString((char)(syntaxChar & 0xFF));
			{
				VarParameter<String> r = new VarParameter<String>(sSyntax.Value); 

				HolmstedtSyntaxCharsToString(sWord, sExtraWd, (short)0, false, forInterlinear, r);
				sSyntax.Value = r.Value;
			}
		}

		if (!RemObjects.Elements.System.__Global.op_Equality(sSyntax.Value,"") && !forInterlinear) {
			sSyntax.Value = zenroVio.__Global.CONCAT(new String[]{" (", sSyntax.Value, ")"});
		}
	}


	/**
	 * fontSize is always the Greek size. parseEnglishSize takes the Greek or the Hebrew size
	 * depending on isGreek.
	 */
	public static void GetParseFontSize(short parseSize, boolean isGreek, @ValueTypeParameter VarParameter<Short> fontSize, @ValueTypeParameter VarParameter<Short> englishSize, @ValueTypeParameter VarParameter<Short> parseEnglishSize) {
		short greekFontSize = (short)(short)0, hebrewFontSize = (short)(short)0, transFontSize = (short)(short)0;

		Short temp = englishSize.Value;
		VarParameter<Short> r = new VarParameter<Short>(temp);
		VarParameter<Short> s = new VarParameter<Short>(greekFontSize);
		VarParameter<Short> t = new VarParameter<Short>(hebrewFontSize);
		VarParameter<Short> u = new VarParameter<Short>(transFontSize);

		caltaNex.__Global.TextSizeToFontSizes(parseSize, r, s, t, u);
		englishSize.Value = r.Value;
		greekFontSize = s.Value;
		hebrewFontSize = t.Value;
		transFontSize = u.Value;
		fontSize.Value = greekFontSize;
		if (isGreek) {
			parseEnglishSize.Value = greekFontSize;
		} else {
			parseEnglishSize.Value = hebrewFontSize;
		}
	}

	public static boolean FindWordMatchOK(TVersion fromVersion, TVersion toVersion, String sWord, short wordOrder, short fixedWdOrder, int numWordsInH, int fragmentLexNum, TLongIntArray wordsH, TLongIntArray strongsH, TIntArray inflectInfo, boolean toKeyText, boolean isHebrew, VarParameter<int[]> theWords, VarParameter<int[]> mainWords, @ValueTypeParameter VarParameter<Integer> numWords, @ValueTypeParameter VarParameter<Integer> numMainWords) {
		int testWdNum = 0, iWord = 0, keyPos = 0, j = 0;
		short wordLexNum = (short)(short)0;
		boolean finished = false, found = false, testPartial = false, isVariant = false, isPunct = false;
		short thePos = (short)(short)0, i = (short)(short)0, k = (short)(short)0, l = (short)(short)0;
		short partCount = (short)(short)0, testPartCount = (short)(short)0, numTestWords = (short)(short)0, numTestMainWords = (short)(short)0;
		String testWord = null, sKeyNumber = null;
		TWordList lexList, tagList, keyGroupList = null, keyLemmaList = null;
		short minPartialWdLen = 0;
		int numWdOffset = 0;
		TProtoVersion activeVersion;
		short[] wordGroup = new short[32];
		short[] mainWordGroup = new short[32];
		String[] parts = new String[4];
		String[] newParts;
		String[] testParts = new String[4];

		//  Make the active list
		activeVersion = toVersion;

		if (toKeyText) {
			lexList = fromVersion.fLexList;
		} else {
			lexList = toVersion.fLexList;
		}

		//  Setup the partial divisor
		if (isHebrew) {
			minPartialWdLen = 2;
		} else {
			minPartialWdLen = 3;
		}

		if (toKeyText) {
			tagList = toVersion.fTagList;
			keyGroupList = toVersion.fKeyList[0];
			if (isHebrew) {
				keyLemmaList = toVersion.fKeyList[2];
				// For Hebrew the lemma list is fKeyList[2]. A position found in fKeyList[0] is
				// reduced by the word count of fKeyList[1] to index it.
				numWdOffset = toVersion.fKeyList[1].getfNWords();
			} else {
				keyLemmaList = toVersion.fKeyList[1];
			}
		} else {
			tagList = lexList;
		}

		//  Break the WordToFind into parts

		{
			VarParameter<String> r = new VarParameter<String>(sWord);
			VarParameter<String[]> s = new VarParameter<String[]>(parts);
			VarParameter<Short> t = new VarParameter<Short>((short)partCount);

			BreakIntoParts(r, s, t);
			sWord = r.Value;
			parts = s.Value;
			partCount = t.Value;
		}

		//  Make sure the parts are in standard blocks
		newParts = parts.clone();

		for (short pc_for = (short)1; pc_for <= partCount; pc_for++) 
		{
			if (lexList == null) {
				VarParameter<String> r = new VarParameter<String>(newParts[pc_for - 1]); 

				FixKeyLemma(isHebrew, r);
				newParts[pc_for - 1] = r.Value;
			} else {
				VarParameter<String> r = new VarParameter<String>(newParts[pc_for - 1]); 
				lexList.FixWord(r, false);
				newParts[pc_for - 1] = r.Value;
			}
		}

		//  Get max wd number
		j = tagList.getfNWords();
		numWords.Value = 0;
		numMainWords.Value = 0;
		finished = false;
		testPartial = false;

		while (true) {
			i = 0;

			//  The first pass compares the exact parts, the second pass the fixed parts
			while (i < (testPartial ? 1 : 2) && !finished) {
				i++;
				for (iWord = 1; iWord <= numWordsInH; iWord++) {
					wordLexNum = (short)wordsH.LongIntAtIndex(iWord);
					{
						VarParameter<Boolean> r = new VarParameter<Boolean>(isPunct); 
						VarParameter<Boolean> s = new VarParameter<Boolean>(isVariant); 

						testWdNum = p205Version.__Global.GetActualWdNum(j, wordLexNum, r, s);
						isPunct = r.Value;
						isVariant = s.Value;
					}
					// Words that map to no actual word number, punctuation and variants never
					// match.
					if (testWdNum > 0 && !isPunct && !isVariant) {
						if (toKeyText) {
							{
								VarParameter<String> r = new VarParameter<String>(sKeyNumber); 

								tagList.GetWord(testWdNum, false, true, r);
								sKeyNumber = r.Value;
							}
							{
								VarParameter<String> r = new VarParameter<String>(sKeyNumber); 
								VarParameter<Integer> s = new VarParameter<Integer>(keyPos); 

								if (keyGroupList.WordFound(r, s)) {
									sKeyNumber = r.Value;
									keyPos = s.Value;
									VarParameter<String> t = new VarParameter<String>(testWord); 

									keyLemmaList.GetWord(keyPos - numWdOffset, false, true, t);
									testWord = t.Value;
								} else {
									sKeyNumber = r.Value;
									keyPos = s.Value;
									testWord = "";
								}
							}
							// A trailing digit on the key lemma is removed before comparing.
							if (caltaNex.__Global.IsNumber(lanroRo.__Global.StrChar(testWord, testWord.length()))) {
								{
									VarParameter<String> r = new VarParameter<String>(testWord); 

									zenroVio.__Global.DELETE(r, testWord.length(), 1);
									testWord = r.Value;
								}
							}
						} else {
							{
								VarParameter<String> r = new VarParameter<String>(testWord); 

								tagList.GetBasicWord(testWdNum, r);
								testWord = r.Value;
							}

							// Only the text before the first '_' is compared.
							thePos = (short)zenroVio.__Global.POS('_', testWord);
							if (thePos > 0) {
								testWord = zenroVio.__Global.COPY(testWord, 1, thePos - 1);
							}
						}

						{
							VarParameter<String> r = new VarParameter<String>(testWord); 

							caltaNex.__Global.StripBlanks(r);
							testWord = r.Value;
						}
						if (!testPartial) {
							{
								VarParameter<String> r = new VarParameter<String>(testWord);
								VarParameter<String[]> s = new VarParameter<String[]>(testParts);
								VarParameter<Short> t = new VarParameter<Short>((short)testPartCount); 

								BreakIntoParts(r, s, t);
								testWord = r.Value;
								testParts = s.Value;
								testPartCount = t.Value;
							}
							found = false;
							k = 0;
							while (k < testPartCount && !found) {
								k++;
								testWord = testParts[k - 1];
								if (i == 1) {
									l = 0;
									while (l < partCount && !found) {
										l++;
										found = RemObjects.Elements.System.__Global.op_Equality(testWord, parts[l - 1]);
									}
								} else {
									if (lexList == null) {
										VarParameter<String> r = new VarParameter<String>(testWord); 

										FixKeyLemma(isHebrew, r);
										testWord = r.Value;
									} else {
										VarParameter<String> r = new VarParameter<String>(testWord); 
										lexList.FixWord(r, false);
										testWord = r.Value;
									}
									l = 0;
									while (l < partCount && !found) {
										l++;
										found = RemObjects.Elements.System.__Global.op_Equality(testWord, newParts[l - 1]);
									}
								}
							}
						} else {
							if (lexList == null) {
								VarParameter<String> r = new VarParameter<String>(testWord); 

								FixKeyLemma(isHebrew, r);
								testWord = r.Value;
							} else {
								VarParameter<String> r = new VarParameter<String>(testWord); 
								lexList.FixWord(r, false);
								testWord = r.Value;
							}
							// Prefix search: the fixed test word matches when it starts with the
							// shortened first part.
							found = RemObjects.Elements.System.__Global.op_Equality(newParts[1 - 1], zenroVio.__Global.COPY(testWord, 1, newParts[1 - 1].length()));
						}

						if (found) {
							numTestWords = 0;
							numTestMainWords = 0;
							activeVersion = toVersion;

							//  This would be a main word in an enhanced list
							if (toKeyText && toVersion.fUseEnhancedStrongs && strongsH != null) {
								numMainWords.Value = 0;
								//  Get the wdNums for the same word back in the H version
								{
									VarParameter<Short> r = new VarParameter<Short>(numTestWords); 
									VarParameter<Short> s = new VarParameter<Short>(numTestMainWords); 
									VarParameter<short[]> t = new VarParameter<short[]>(wordGroup); 
									VarParameter<short[]> u = new VarParameter<short[]>(mainWordGroup); 

									// The word group is looked up with toVersion's lex list, even
									// when matching used fromVersion's.
									GetWordGroup((short)iWord, (short)numWordsInH, strongsH, wordsH, inflectInfo, toVersion.fLexList, r, s, t, u);
									numTestWords = r.Value;
									numTestMainWords = s.Value;
									wordGroup = t.Value;
									mainWordGroup = u.Value;
								}
							}

							if (numTestWords > 0) {
								//  All group words get added to theWords, the main ones also to mainWords
								for (k = 1; k <= numTestWords; k++) 
								{
									// theWords and mainWords hold at most 256 entries here;
									// further matches are dropped.
									if (numWords.Value < 256) {
										numWords.Value = numWords.Value+1;
										theWords.Value[numWords.Value - 1] = wordGroup[k - 1];
									}
								}
								for (k = 1; k <= numTestMainWords; k++) 
								{
									if (numMainWords.Value < 256) {
										numMainWords.Value = numMainWords.Value+1;
										mainWords.Value[numMainWords.Value - 1] = mainWordGroup[k - 1];
									}
								}
							} else {
								if (numWords.Value < 256) {
									numWords.Value = numWords.Value+1;
									theWords.Value[numWords.Value - 1] = iWord;
								}
							}
							// Setting finished does not stop the iWord loop, so every matching
							// word in this pass is collected; it only prevents a further pass or a
							// shorter prefix.
							finished = true;
						}
					}
				}
			}

			//  Try matching starting pieces of WordToFind
			if (newParts[0].length() >= minPartialWdLen && !finished) {
				partCount = 1;
				{
					VarParameter<String> r = new VarParameter<String>(newParts[0]); 

					zenroVio.__Global.DELETE(r, newParts[0].length(), 1);
					newParts[0] = r.Value;
				}
				testPartial = true;
			}

			// Exits once something matched or the prefix is too short. If the first part starts
			// shorter than the minimum, only the full-part passes run.
			if (finished || newParts[0].length() < minPartialWdLen) {
				// mainWords is rebuilt here only for enhanced key-text lookups; otherwise it ends
				// empty.
				numMainWords.Value = 0;
				if (activeVersion.fUseEnhancedStrongs && toKeyText && strongsH != null) {
					{
						VarParameter<Integer> r = new VarParameter<Integer>(numWords.Value);
						VarParameter<Integer> s = new VarParameter<Integer>(numMainWords.Value); 
						VarParameter<int[]> t = new VarParameter<int[]>(theWords.Value);
						VarParameter<int[]> u = new VarParameter<int[]>(mainWords.Value);

						FindWordMatchOK$SelectWordOrderWds((short)wordOrder, toVersion, strongsH, r, s, t, u);
						numWords.Value = r.Value;
						numMainWords.Value = s.Value;
						theWords.Value = t.Value;
						mainWords.Value = u.Value;
					}
				} else {
					if (numWords.Value > 1) {
						// A requested word order beyond the number of matches means no match. With
						// a single match, wordOrder is not applied.
						if (wordOrder > numWords.Value) {
							numWords.Value = 0;
						} else {
							{
								VarParameter<int[]> r = new VarParameter<int[]>(theWords.Value);
								VarParameter<Integer> s = new VarParameter<Integer>(numWords.Value); 

								FindWordMatchOK$FixWordOrder((short)wordOrder, (short)fixedWdOrder, (short)i, wordsH, testPartial, r, s);
								theWords.Value = r.Value;
								numWords.Value = s.Value;
							}
						}
					}
				}

				if (numWords.Value > 0 && fragmentLexNum > 0) {
					//  Add fragment words on either side of the first match
					if (numMainWords.Value > 0) {
						testWdNum = mainWords.Value[0];
					} else {
						testWdNum = theWords.Value[0];
					}
					// testWdNum > 2 keeps testWdNum - 2 at or above the first 1-based index. The
					// word just before must have a lex number above 32500, and the one before that
					// must be fragmentLexNum.
					found = testWdNum > 2;
					if (found) {
						found = wordsH.LongIntAtIndex(testWdNum - 1) > 32500;
					}
					if (found) {
						found = wordsH.LongIntAtIndex(testWdNum - 2) == fragmentLexNum;
					}
					if (found) {
						numWords.Value = numWords.Value+1;
						theWords.Value[numWords.Value - 1] = testWdNum - 2;
					}

					// Mirrors the check above on the following side, so testWdNum + 2 stays within
					// numWordsInH.
					found = testWdNum < numWordsInH - 1;
					if (found) {
						found = wordsH.LongIntAtIndex(testWdNum + 1) > 32500;
					}
					if (found) {
						found = wordsH.LongIntAtIndex(testWdNum + 2) == fragmentLexNum;
					}
					if (found) {
						numWords.Value = numWords.Value+1;
						theWords.Value[numWords.Value - 1] = testWdNum + 2;
					}
					{
						VarParameter<int[]> s = new VarParameter<int[]>(theWords.Value); 

						// Fragment words may precede the match, so the list is re-sorted
						// ascending.
						FindWordMatchOK$SortWords(numWords.Value, s);
						theWords.Value = s.Value;
					}
				}

				return numWords.Value > 0;
			}
		}

	}

	/**
	 * Bubble sort, ascending, over the first numWords entries. Elements are compared after
	 * narrowing to short. With zero or one entry the loop body never runs and the sort ends at
	 * once.
	 */
	static void FindWordMatchOK$SortWords(int numWords, VarParameter<int[]> theWords) {
		short a = (short)(short)0, b = (short)(short)0;
		boolean swapOK = false;

		do 
		{
			swapOK = true;
			for (int k = 1; k <= numWords - 1; k++) 
			{
				a = (short)theWords.Value[k - 1];
				b = (short)theWords.Value[k + 1 - 1];
				if (a > b) {
					theWords.Value[k - 1] = b;
					theWords.Value[k + 1 - 1] = a;
					swapOK = false;
				}
			}
		}
		while (!swapOK);
	}


	// ---- merged from __Global.14.java ----


	/**
	 * Groups words by their lexicon label in order of first appearance. Only the words in group
	 * number wordOrder are kept. For example, with labels "-12.1", "12" and "7", group 1 holds the
	 * first two words and group 2 holds the third. Words whose label began with '-' also go into
	 * the main-word list. Room is fixed at 32 groups and 256 words.
	 */
	static void FindWordMatchOK$SelectWordOrderWds(short wordOrder, TVersion toVersion, TLongIntArray strongsH,/*var*/
									@ValueTypeParameter VarParameter<Integer> numWords,/*var*/ @ValueTypeParameter VarParameter<Integer> numMainWords,
									/*var*/ VarParameter<int[]> theWords,/*var*/ VarParameter<int[]> theMainWords) {
		short i = 0;
		short iWdGroup = 0;
		int[] newWords = new int[256];
		int[] newMainWords = new int[256];
		byte[][] theWdGroups = new byte[32][32];
		String sTest = null;
		short numNewWords = 0;
		short numNewMainWords = 0;
		short numTest;
		boolean gotWdGroup;
		boolean hasMinusInString;
		short wordNum;
		int strongsNum;

		numTest = 0;
		theWdGroups[0] = zenroVio.__Global.StrToByteArray("", 31);

		for (i = 1; i <= numWords.Value.intValue(); i++) {
			wordNum = (short) theWords.Value[i - 1];
			strongsNum = strongsH.LongIntAtIndex(wordNum);
			if (strongsNum > 0) {
				VarParameter<String> sTestParam = new VarParameter<String>(sTest);
				toVersion.fLexList.GetWord(strongsNum, false, false, sTestParam);
				sTest = sTestParam.Value;
				hasMinusInString = !RemObjects.Elements.System.__Global.op_Equality(sTest, "") ? RemObjects.Elements.System.__Global.op_Equality(Character.toString(sTest.charAt(0)), '-') : false;
				VarParameter<String> fixParam = new VarParameter<String>(sTest);
				// Reduces the label to its group key: "-12.1" becomes "12", and ".5" becomes an
				// empty string.
				__Global.FixWdGroupIndex(fixParam);
				sTest = fixParam.Value;

				iWdGroup = 0;
				gotWdGroup = false;
				// When a match is found, iWdGroup is left at that group's 1-based index. On no
				// match, it is reset below.
				while ((iWdGroup < numTest) && !gotWdGroup) {
					iWdGroup++;
					if (sTest == null) gotWdGroup = false;
					else
						gotWdGroup = sTest.equals(theWdGroups[iWdGroup - 1] == null ? null : zenroVio.__Global.StrXXTypeToString(theWdGroups[iWdGroup - 1], 31));
				}
			} else {                                    // no lexicon entry, ...
				hasMinusInString = false;               // ... so must manufacture word group
				// Builds a label such as "-1" or "-2", using the 1-based slot the new group is
				// about to take. It starts with '-' and is never passed through FixWdGroupIndex,
				// unlike lexicon labels.
				sTest = zenroVio.__Global.CONCAT(new String[]{"-", Character.toString((char) ((numTest + 1) + 48))});
				gotWdGroup = false;
			}

			if (!gotWdGroup) {
				numTest++;
				theWdGroups[numTest - 1] = zenroVio.__Global.StrToByteArray(sTest, 31);
				iWdGroup = (short) numTest;
			}

			// Duplicate word numbers are added only once to either list.
			if (iWdGroup == wordOrder) {
				VarParameter<int[]> newWordsParam = new VarParameter<int[]>(newWords);
				boolean inNewWords = __Global.WordNumInWordArray(wordNum, numNewWords, newWordsParam);
				newWords = newWordsParam.Value;
				if (!inNewWords) {
					numNewWords++;
					newWords[numNewWords - 1] = wordNum;
				}
				if (hasMinusInString) {
					VarParameter<int[]> newMainWordsParam = new VarParameter<int[]>(newMainWords);
					boolean inNewMainWords = __Global.WordNumInWordArray(wordNum, numNewMainWords, newMainWordsParam);
					newMainWords = newMainWordsParam.Value;
					if (!inNewMainWords) {
						numNewMainWords++;
						newMainWords[numNewMainWords - 1] = wordNum;
					}
				}
			}

		}

		// The filtered arrays replace the caller's arrays, so the old contents are not kept.
		numWords.Value = (int) numNewWords;
		theWords.Value = newWords;
		numMainWords.Value = (int) numNewMainWords;
		theMainWords.Value = newMainWords;

	}

	/**
	 * Reduces words that share an entry in wordsH. Either a single word is taken at fixedWdOrder,
	 * or the wordOrder-th word of each shared entry is kept.
	 */
	static void FindWordMatchOK$FixWordOrder(short wordOrder,
							 short fixedWdOrder,
							 short iExact,
							 TLongIntArray wordsH,
							 boolean testPartial,
							 VarParameter<int[]> theWords,
							 @ValueTypeParameter VarParameter<Integer> numWords) {
		short ii = 0;
		short kOcc = 0;
		int refStrong = 0;
		int iWord = 0;
		int jWord = 0;
		boolean doExactTest;
		boolean justTakeFixedWdOrder;

		doExactTest = (!(testPartial) ? (iExact == 2) : true);
		// A fixed position is used only for an exact or partial test, and only when it lies within
		// the current word count.
		justTakeFixedWdOrder = (doExactTest ? (fixedWdOrder <= numWords.Value.intValue()) : false);

		if (justTakeFixedWdOrder) {
			theWords.Value[0] = theWords.Value[fixedWdOrder - 1];
			numWords.Value = (int) 1;
		}
		// otherwise keep only the wordOrder-th of each set of words sharing an entry
		else
			for (iWord = 1; iWord <= numWords.Value.intValue(); iWord++) {
				refStrong = wordsH.LongIntAtIndex(theWords.Value[iWord - 1]);
				kOcc = 0;
				for (jWord = 1; jWord <= numWords.Value.intValue(); jWord++) {
					if (wordsH.LongIntAtIndex(theWords.Value[jWord - 1]) == refStrong) kOcc++;
				}

				if (kOcc > 1)
					for (jWord = numWords.Value.intValue(); (jWord >= 1) && (kOcc > 0); jWord = (int) (jWord - 1)) {
						if (wordsH.LongIntAtIndex(theWords.Value[jWord - 1]) == refStrong) {
							if (kOcc != wordOrder) {
								// Closes the gap left by the removed word, keeping the remaining
								// order.
								for (ii = (short) jWord; ii <= (short) (numWords.Value.intValue() - 1); ii++)
									theWords.Value[ii - 1] = theWords.Value[ii + 1 - 1];
								numWords.Value = numWords.Value.intValue() - 1;
							}
							kOcc--;
						}

					}
			}

	}

	/**
	 * Returns true and sets sStr on success. With doParagraph set, sStr gets the paragraph text;
	 * otherwise it gets the article's name. On failure, sStr is not changed here.
	 */
	public static boolean LoadRefIntoStrOK(int refNum,
										   THelpsRefList referenceList,
										   THelpsVersion toolVersion,
										   boolean doParagraph,
										   VarParameter<String> sStr) {
		boolean theError = false;
		TCharArray textH;
		int theRef = 0;
		int index = 0;
		int nChars = 0;
		short theDispCs = 0;
		int absVsNum = 0;

		textH = new TCharArray(0);

		if (!theError) {
			theRef = (int) (referenceList.GetRefListValue(refNum, false) / toolVersion.fModuloFactor);

			if (doParagraph) {
				index = toolVersion.fParagraphPtrs.LongIntAtIndex(theRef) - Short.MAX_VALUE;
				VarParameter<Integer> nCharsParam = new VarParameter<Integer>(nChars);
				VarParameter<Boolean> verseErrorParam = new VarParameter<Boolean>(theError);
				toolVersion.fTheDisplay.GetSingleVerse(index, textH, nCharsParam, verseErrorParam);
				nChars = nCharsParam.Value;
				theError = verseErrorParam.Value;
				if (!theError) sStr.Value = textH.CharArrayToString(0, nChars);

			} else {
				VarParameter<Integer> absVsNumParam = new VarParameter<Integer>(absVsNum);
				VarParameter<Short> dispCsParam = new VarParameter<Short>(theDispCs);
				VarParameter<Boolean> nameErrorParam = new VarParameter<Boolean>(theError);
				jalviVik.__Global.GetArticleName(toolVersion, theRef, sStr, absVsNumParam, dispCsParam, nameErrorParam);
				theError = nameErrorParam.Value;
			}
		}
		// The text buffer is cleared on every path, including errors.
		textH.Clear();
		return !theError;
	}

	//***********************************************************************
	//                 routines to get the pane's version
	//***********************************************************************

	public static evvoVio.TProtoVersion GetPaneVersionOK(elleNo.TProtoPane inPane) {
		evvoVio.TProtoVersion theVersion = null;

		if (inPane != null)
			theVersion = inPane.fTheVersion;
		return theVersion;
	}

	/**
	 * Returns true only when the pane exists and has a version. theVersion is null otherwise.
	 */
	public static boolean GetPaneVersionOK(elleNo.TProtoPane inPane, VarParameter<TProtoVersion> theVersion) {
		boolean isOK = false;
		boolean Result = false;
		theVersion.Value = null;
		if (!(inPane == null)) {
			theVersion.Value = inPane.fTheVersion;
			isOK = !(theVersion.Value == null);
		}
		Result = isOK;
		return Result;
	}

	//***********************************************************************
	//       routines involving various kinds of strings and characters
	//***********************************************************************

	public static void BreakIntoParts(/*var*/ VarParameter<String> sWord, VarParameter<String[]> sParts,
									  @ValueTypeParameter VarParameter<Short> numParts) {
		short thePos = 0;
		short altPos = 0;

		String sPart;

		// Splits at the first comma or space, whichever comes first, and drops the spaces after
		// it. At most three parts are cut this way; the rest becomes a fourth, so sParts needs
		// room for 4. For example, "a, b c d e" gives "a","b","c","d e".
		numParts.Value = (short) 0;
		do {
			thePos = (short) zenroVio.__Global.POS(',', sWord.Value);
            altPos = (short) zenroVio.__Global.POS(' ', sWord.Value);

            if ((altPos > 0) && ((altPos < thePos) || (thePos == 0)))
				thePos = altPos;

			if (thePos > 0) {
				sPart = zenroVio.__Global.COPY(sWord.Value, 1, thePos - 1);
				numParts.Value++;
				sParts.Value[numParts.Value - 1] = sPart;

				zenroVio.__Global.DELETE(sWord, 1, thePos);
				while (RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(sWord.Value, 1)), ' ') && (sWord.Value.length() > 0))
					zenroVio.__Global.DELETE(sWord, 1, 1);
			}
		} while  (!((thePos == 0) || (numParts.Value >= 3)));
		// There is always at least one part. Input without a separator yields itself, and a
		// separator followed by nothing yields an empty last part.
		numParts.Value++;
		sParts.Value[numParts.Value - 1] = sWord.Value;
	}

	public static void FixKeyLemma(boolean isHebrew,/*var*/ VarParameter<String> theWd) {
		short iChar = 0;
		short theLanguage = 0;
		byte theChar = 0;
		boolean didDelete;

		theLanguage = (isHebrew ? (short) 3 : (short) 2);

		// Working from the end keeps positions not yet checked valid after a deletion.
		for (iChar = (short) theWd.Value.length(); iChar >= 1; iChar--) {
			// The cast keeps only the low 8 bits of each character.
			theChar = (byte) theWd.Value.charAt(iChar - 1);
			didDelete = evvoVio.__Global.DeleteChar((short) theLanguage, null, new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar & 0xff))), false, false);
			if (didDelete)
				zenroVio.__Global.DELETE(theWd, iChar, 1);
		}
	}

	public static boolean IsGKNumberText(String textName) {
		boolean isGK;

			// The length check keeps COPY within the name. The NIV test is case-sensitive.
			isGK = textName.length() >= "NIV".length() ? true : false;
			if (isGK) isGK = RemObjects.Elements.System.__Global.op_Equality("NIV", zenroVio.__Global.COPY(textName, 1, "NIV".length()));
			if (!isGK) {
				isGK = textName.length() >= "MOUNCE".length() ? true : false;
				if (isGK) isGK = lanroRo.__Global.EqualStrings("MOUNCE", zenroVio.__Global.COPY(textName, 1, "MOUNCE".length()));
			}
		
		return isGK;
	}

	public static void FixWdGroupIndex(/*var*/ VarParameter<String> sNumber) {
		short thePos = 0;

		// Removes only a single leading '-'. An empty string stays empty.
		if ((sNumber.Value.length() > 0) && RemObjects.Elements.System.__Global.op_Equality(Character.toString(sNumber.Value.charAt(0)), '-'))
			zenroVio.__Global.DELETE(sNumber, 1, 1);

		thePos = (short) zenroVio.__Global.POS('.', sNumber.Value);
		if (thePos != 0) {
			if (thePos == 1)
			{
				sNumber.Value = "";
			}
			else
				zenroVio.__Global.DELETE(sNumber, thePos, sNumber.Value.length() - (thePos - 1));

		}

	}

	//***********************************************************************
	//              routines to convert something to an article number
	//***********************************************************************

	public static boolean GetArticleNumFromArgOK(String sArg, short groupNum, THelpsVersion toolVersion,/*var*/
									   @ValueTypeParameter VarParameter<Integer> startIndex,/*var*/ @ValueTypeParameter VarParameter<Integer> stopIndex) {
		// finds the article an argument names and the range of display
		// indexes that the article (with its subarticles) covers

		// state shared with the nested phrase lookup
		ArticleNumContext locals = new ArticleNumContext();
		locals.toolVersion = toolVersion;
		TProtoWordList aWdList = null;
		TScriptureList aVsList;
		TError errorMessage;
		TProtoWordList wdGroupList;
		TWdGroup wdGroup;
		boolean isReference;
		boolean getNearestVs;
		THelpsRefList[] theRefLists = new THelpsRefList[20];
		THelpsRefList aRefList = null;
		THelpsIndexList theTextIndex;
		byte[][] theWords = new byte[20][256];
		String fixedWord;
		boolean isOK = false;
		short nWords = 0;
		short language = 0;
		short iWord;
		short whichRefList = 0;
		int wdPos = 0;
		int theArticle = 0;
		short articleLevel = 0;
		boolean found;
		boolean hasError = false;
		boolean hasNoItems = false;

		// The argument is either a scripture reference or, for a dictionary version, one or more
		// words.
		if ((toolVersion == null) || (sArg == null))
			return false;

		isReference = toolVersion.fWdGroups.get(groupNum - 1).wdGroupIsScripture;
		if (isReference) {
			aWdList = null;
			errorMessage = new TError((TUserText) (Object) aWdList, 0, false);
			errorMessage.fIgnoreParseErrors = false;
			wdGroup = new TWdGroup();
			getNearestVs = ((toolVersion.fHelpsType == 3) && (groupNum == 1)) ? true : false;
			wdGroupList = toolVersion.fWdGroups.get(groupNum - 1).wdGroupList;
			aVsList = (wdGroupList instanceof TScriptureList) ? (TScriptureList) (wdGroupList) : null;
			VarParameter<String> sArgParam = new VarParameter<String>(sArg);
			VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
			VarParameter<Boolean> hasNoItemsParam = new VarParameter<Boolean>(hasNoItems);
			aVsList.VssToWordGroup(sArgParam, errorMessage, wdGroup, getNearestVs, hasErrorParam, hasNoItemsParam);
			sArg = sArgParam.Value;
			hasError = hasErrorParam.Value;
			hasNoItems = hasNoItemsParam.Value;
			// Succeeds only with no parse error and at least one item.
			isOK = !(hasError ? true : hasNoItems);

			if (isOK) {
				aRefList = new THelpsRefList();
				aRefList.ITHelpsRefList(toolVersion);
				theTextIndex = toolVersion.fWdGroups.get(groupNum - 1).wdGroupIndex;
				VarParameter<Boolean> isOKParam = new VarParameter<Boolean>(isOK);
				VarParameter<Boolean> refErrorParam = new VarParameter<Boolean>(hasError);
				theTextIndex.WdGroupToRefList(wdGroup, aRefList, null, isOKParam, refErrorParam);
				isOK = isOKParam.Value;
				hasError = refErrorParam.Value;
				if (isOK) isOK = !hasError;
			}
			errorMessage.Free();
			wdGroup.Free();
		} else           // dictionary type version
		{
			VarParameter<THelpsRefList[]> refListsParam = new VarParameter<THelpsRefList[]>(theRefLists);
			GetArticleNumFromArgOK$InitRefListArray(refListsParam);
			theRefLists = refListsParam.Value;
			language = (short) toolVersion.fWdGroups.get(groupNum - 1).wdGroupLanguage;

			VarParameter<Short> nWordsParam = new VarParameter<Short>(nWords);
			VarParameter<byte[][]> theWordsParam = new VarParameter<byte[][]>(theWords);
			isOK = GetArticleNumFromArgOK$ArgumentToWordsOK(language, sArg, nWordsParam, theWordsParam);
			nWords = nWordsParam.Value;
			theWords = theWordsParam.Value;

			if (isOK)
				for (iWord = 1; (iWord <= nWords) && isOK; iWord++) {
					theRefLists[iWord - 1] = null;
					// A word that is exactly "*" gets no list, and its slot stays null.
					if (!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(theWords[iWord - 1], 255), '*')) {
						fixedWord = zenroVio.__Global.StrXXTypeToString(theWords[iWord - 1], 255);
						aWdList = toolVersion.fWdGroups.get(groupNum - 1).wdGroupList;
						VarParameter<String> fixedWordParam = new VarParameter<String>(fixedWord);
						aWdList.FixWord(fixedWordParam, false);
						fixedWord = fixedWordParam.Value;
						VarParameter<String> foundWordParam = new VarParameter<String>(fixedWord);
						VarParameter<Integer> wdPosParam = new VarParameter<Integer>(wdPos);
						isOK = aWdList.WordFound(foundWordParam, wdPosParam);
						fixedWord = foundWordParam.Value;
						wdPos = wdPosParam.Value;

						if (isOK) {
							if (aWdList.HasWordIndex()) {
								VarParameter<Integer> wordIndexParam = new VarParameter<Integer>(wdPos);
								aWdList.FixWordIndex(wordIndexParam);
								wdPos = wordIndexParam.Value;
							}
							aRefList = new THelpsRefList();
							aRefList.ITHelpsRefList(toolVersion);
							theTextIndex = toolVersion.fWdGroups.get(groupNum - 1).wdGroupIndex;
							isOK = theTextIndex.GetSingleIndexListOK(wdPos, aRefList);
						}
						if (isOK)
							theRefLists[iWord - 1] = aRefList;
					}
				}

			if (isOK)
				isOK = nWords > 0;
			if (isOK)
				isOK = theRefLists[0] != null;

			if (isOK) {
				fixedWord = zenroVio.__Global.StrXXTypeToString(theWords[0], 255);
				VarParameter<THelpsRefList[]> phraseListsParam = new VarParameter<THelpsRefList[]>(theRefLists);
				VarParameter<Short> whichRefListParam = new VarParameter<Short>(whichRefList);
				VarParameter<Integer> refNumParam = new VarParameter<Integer>(locals.refNum);
				isOK = locals.getPhraseRefNumOK(nWords, fixedWord, phraseListsParam, whichRefListParam, refNumParam);
				theRefLists = phraseListsParam.Value;
				whichRefList = whichRefListParam.Value;
				locals.refNum = refNumParam.Value;
			}

			if (isOK)
				aRefList = theRefLists[whichRefList - 1];
			if (aRefList == null)
				isOK = false;

		}

		if (isOK) {
			// For a scripture argument, the last reference in the list is used.
			if (isReference)
				locals.refNum = aRefList.GetNumRefs();

			// Integer division by fModuloFactor turns a reference value into an article number.
			// For example, 12345 with a factor of 100 gives article 123.
			theArticle = (int) (aRefList.GetRefListValue(locals.refNum, false) / toolVersion.fModuloFactor);

			// Paragraph pointers are stored offset by Short.MAX_VALUE, so a stored 32867 gives
			// display index 100.
			startIndex.Value = toolVersion.fParagraphPtrs.LongIntAtIndex(theArticle) - Short.MAX_VALUE;
			// The last article runs to the end of the display.
			if (theArticle >= toolVersion.fNumArticles)
				stopIndex.Value = toolVersion.fTheDisplay.fNVerses - Short.MAX_VALUE;
			else {
				if (toolVersion.fSubarticleTable != null) {
					articleLevel = (short) toolVersion.fSubarticleTable.IntAtIndex(theArticle);
					found = false;
					// step past the subarticles deeper than this article
					while ((theArticle < toolVersion.fNumArticles) && (articleLevel < articleLevel + 5) && !found) {
						theArticle++;
						found = toolVersion.fSubarticleTable.IntAtIndex(theArticle) <= articleLevel;
					}
					// Step back to the last subarticle that is deeper than the start. For example,
					// if articles 10..13 have levels 1,2,2,1, the walk stops at 13 and backs up to
					// 12, so the range covers articles 10 through 12.
					theArticle--;
				}
				stopIndex.Value = toolVersion.fParagraphPtrs.LongIntAtIndex(theArticle + 1) - 1 - Short.MAX_VALUE;
			}

		}

		if (isReference) {
			if (aRefList != null)
			aRefList.Free();
		} else {
			VarParameter<THelpsRefList[]> freeListsParam = new VarParameter<THelpsRefList[]>(theRefLists);
			GetArticleNumFromArgOK$FreeRefListArray(freeListsParam);
		}

		return isOK;
	}

	static void GetArticleNumFromArgOK$InitRefListArray(/*var*/ VarParameter<THelpsRefList[]> aRefListArray) {
		short iRef = 0;
		// Clears all 20 slots, so slots the word loop never reaches read as null.
		for (iRef = 1; iRef <= 20; iRef++)
			aRefListArray.Value[iRef - 1] = null;
	}


	// ---- merged from __Global.15.java ----


    /**
     * Frees and clears slots 1 to 20 (indices 0 to 19), so the array must hold at least 20
     * entries. Nulling each slot makes a second call harmless.
     */
    static void GetArticleNumFromArgOK$FreeRefListArray(VarParameter<THelpsRefList[]> aRefListArray) {
        short iRef;
        short stopRef;
        stopRef = 20;
        iRef = (short) 1;
        if (iRef <= stopRef) {
            // The loop tests after incrementing, so the stop value is raised by one to include
            // slot 20.
            stopRef = (short) (stopRef + 1);
            do {
                if (aRefListArray.Value[iRef - 1] != null) {
                    aRefListArray.Value[iRef - 1].Free();
                }
                aRefListArray.Value[iRef - 1] = null;
                iRef++;
            } while (!(iRef == stopRef));
        }
    }


    /**
     * Splits sArg on single spaces into theWords. Consecutive spaces give empty words, and a
     * trailing space gives an empty last word.
     */
    static boolean GetArticleNumFromArgOK$ArgumentToWordsOK(short theLanguage, String sArg,
                                                            @ValueTypeParameter VarParameter<Short> nWords, VarParameter<byte[][]> theWords)
    {
        short strStart;
        boolean isOK;
        short i;
        char c;
        boolean Result = false;

        nWords.Value = (short) 0;
        strStart = 1;
        isOK = true;
        /* Get the words in the search argument; each space ends a word  */
        for(i = 1; (i <= sArg.length()) && isOK; i++)
        {
            c = sArg.charAt(i - 1);
            if(c == ' ')
            {
                nWords.Value = (short) (nWords.Value + 1);
                theWords.Value[nWords.Value - 1] = zenroVio.__Global.StrToByteArray(zenroVio.__Global.COPY(sArg, strStart, i - strStart), 255);
                strStart = (short) (i + 1);
            }
            else if((c == ',') || (c == ':') || (c == '?') || (c == '!') || (c == '\'') || (c == '"'))
                isOK = false;
            /* A semicolon is only allowed for languages 3 and 6  */
            else if((c == ';') && !((theLanguage == 3) || (theLanguage == 6)))
                isOK = false;
        }
        /*Now add one more  */
        nWords.Value = (short) (nWords.Value + 1);
        // The text after the last space is always stored as one more word, so an argument with no
        // spaces yields one word.
        theWords.Value[nWords.Value - 1] = zenroVio.__Global.StrToByteArray(zenroVio.__Global.COPY(sArg, strStart, 1 + sArg.length() - strStart), 255);
        if(!isOK)
        nWords.Value = (short) 0;
        Result = isOK;
        return Result;
    }

  /**
   * Scans the versions in order and stops at the first exact name match for the source type. For
   * types 1 and 2 a demo version seen before that point is the fallback. With no match and no
   * fallback, or no versions at all, the result is "".
   */
  public static String GetDefaultSourceText(short sourceType)
  {
    short counter = 0;
    short numVersions = 0;
    String sourceName = null;
    String result = "";
    String backupResult = "";
    boolean wasItFound = false;

    counter = 0;
    wasItFound = false;
    backupResult = "";
    numVersions = (short) p030Settings.__Global.GetNumVersions();
    while((counter < numVersions) && !wasItFound)
    {
      counter++;
      sourceName = zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gVersions.get(counter - 1), 31);
      switch (sourceType)
      {
        case 1 :
          wasItFound = RemObjects.Elements.System.__Global.op_Equality(sourceName, "MT-ETCBC");
          // This does not stop the scan. It only records the fallback, and a later preferred match
          // still wins.
          if(RemObjects.Elements.System.__Global.op_Equality(sourceName, "HMT-DEMO"))
            backupResult = sourceName;

        break;
        case 2 :
          wasItFound = RemObjects.Elements.System.__Global.op_Equality(sourceName, "GNT28-T");
          if(RemObjects.Elements.System.__Global.op_Equality(sourceName, "GNT-DEMO"))
            backupResult = sourceName;

        break;
        default :
          wasItFound = RemObjects.Elements.System.__Global.op_Equality(sourceName, "ESVi");

        break;
      }

    }
    if(!wasItFound)
      sourceName = backupResult;
    result = sourceName;
    return result;
  }
  /* GetDefaultSourceText  */

  public static void GetWordGroup(short wordNum, short numWordInVerse, TLongIntArray strongsH, TLongIntArray tagH, TIntArray inflectInfo, TWordList theWdList, @ValueTypeParameter VarParameter<Short> numWords, @ValueTypeParameter VarParameter<Short> numMainWords, VarParameter<short[]> theWdGroup, VarParameter<short[]> mainWords)
  {
    String sNumber = "";
    String sTest = null;
    short wdIndex = 0;
    short compNum = 0;
    boolean hasMinus = false;
    short I = 0;
    boolean containsTwo = false;
    boolean isOK = false;
    short thePosn = 0;
    short J = 0;
    short K = 0;
    short stopJ = 0;

    wdIndex = (short) strongsH.LongIntAtIndex(wordNum);
    if(wdIndex == 0)
    {
      /* No number for this word: look back for a variant (tag 32767) at the same position  */
      if(inflectInfo != null)
      {
        // Starts one past wordNum because the loop decrements first, so wordNum itself is the
        // first word checked. The walk stops when the position changes or at word 1.
        I = (short) (wordNum + 1);
        thePosn = (short) inflectInfo.IntAtIndex(wordNum);
        containsTwo = false;
        isOK = true;
        while((I > 1) && isOK && !containsTwo)
        {
          I = (short) (I - 1);
          isOK = inflectInfo.IntAtIndex(I) == thePosn;
          if(isOK)
            containsTwo = tagH.LongIntAtIndex(I) == 32767;
        }
        if(containsTwo)
        {
          /* Crawl forward to the last word at the same position and use its number  */
          K = wordNum;
          isOK = true;
          // When the walk stops on a change of position, K is the first word past the group, so K
          // - 1 is the group's last word.
          while((K < numWordInVerse) && isOK)
          {
            K = (short) (K + 1);
            isOK = inflectInfo.IntAtIndex(K) == thePosn;
          }
          wdIndex = (short) strongsH.LongIntAtIndex(K - 1);
        }

      }
    }
    /* strongsH = 0  */
    VarParameter<String> tempVar = new VarParameter<>(sNumber);
    theWdList.GetWord(wdIndex, false, false, tempVar);
    sNumber = tempVar.Value;
    if(!RemObjects.Elements.System.__Global.op_Equality(sNumber, ""))
    {
      VarParameter<String> tempVar2 = new VarParameter<>(sNumber);
      FixWdGroupIndex(tempVar2);
      sNumber = tempVar2.Value;
    }
    // An empty group number adds nothing.
    if(!RemObjects.Elements.System.__Global.op_Equality(sNumber, ""))
      for(I = 1; I <= numWordInVerse; I++)
      {
        compNum = (short) strongsH.LongIntAtIndex(I);
        if(compNum > 0)
        {
          VarParameter<String> tempVar3 = new VarParameter<>(sTest);
          theWdList.GetWord(compNum, false, false, tempVar3);
          sTest = tempVar3.Value;
          if(RemObjects.Elements.System.__Global.op_Equality(sTest, ""))
            hasMinus = false;
          else
            hasMinus = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sTest.charAt(0)), '-');
          VarParameter<String> tempVar4 = new VarParameter<>(sTest);
          FixWdGroupIndex(tempVar4);
          sTest = tempVar4.Value;
          if(RemObjects.Elements.System.__Global.op_Equality(sTest, sNumber))
          {
            numWords.Value = (short) (numWords.Value + 1);
            theWdGroup.Value[numWords.Value - 1] = I;
            if(hasMinus)
            {
              /* Walk back over the words at the same position  */
              thePosn = (short) inflectInfo.IntAtIndex(I);
              containsTwo = false;
              isOK = true;
              K = I;
              // Walks back until the position differs or word 1 is reached. If all earlier words
              // share the position, isOK stays true and containsTwo stays false.
              while((K > 1) && isOK)
              {
                K = (short) (K - 1);
                isOK = inflectInfo.IntAtIndex(K) == thePosn;
              }
              if(!isOK)
                if(tagH.LongIntAtIndex(K + 1) == 32767)
                  containsTwo = true;
                else
                  containsTwo = false;

              if(containsTwo)
              {
                // Guards the do-while so an empty range from K + 1 to I - 1 is skipped. Only words
                // tagged below 32500 count as main words.
                if((K + 1) <= (I - 1))
                {
                  stopJ = (short) (I - 1);
                  J = (short) (K + 1);
                  stopJ = (short) (stopJ + 1);
                  do
                  {
                    if(tagH.LongIntAtIndex(J) < 32500)
                    {
                      numMainWords.Value = (short) (numMainWords.Value + 1);
                      mainWords.Value[numMainWords.Value - 1] = J;
                    }
                    J++;
                  } while (!(J == stopJ));
                }

              }
              /* containsTwo  */
              numMainWords.Value = (short) (numMainWords.Value + 1);
              // A matching word that starts with a minus is always a main word, added after its
              // group's earlier words.
              mainWords.Value[numMainWords.Value - 1] = I;
            }
            /* hasMinus  */
          }
        }
        /*nothing to do if compNum is zero  */
      }

  }

  /*Get the tool text we need for the instant details box     */
  public static void GetToolText(THelpsVersion toolVersion, int startIndex, int stopIndex, String footnoteCharFilter, boolean isFootnote, boolean addHeader, TSingleVerse theDetailsVerse, TDictionary theDetailsDict, @ValueTypeParameter VarParameter<Boolean> isOK)
  {
    OTColor destColor = new OTColor();
    boolean hasError = false;
    TCharArray theChars = new TCharArray(0);
    float factor = 0.0F;
    short refFontsize = 0;
    short englishFontsize = 0;
    THelpStyleArray theStyles = null;
    int I = 0;
    int J = 0;
    int numStyles = 0;
    int checkNum = 0;
    boolean hadPriorNote = false;
    boolean doAddCurrentParagraph = false;
    TSingleVerse aSingleVerse = null; // collects the text before it is copied into theDetailsVerse
    int nChars = 0;
    String defaultFont = null;
    String headerText = null;
    short fontSize = 0;
    OTColor destOTColor = null;
    RGBColor rgbColor = null;
    hasError = false;
    hadPriorNote = false;

    if(!hasError)
      aSingleVerse = new TSingleVerse(theDetailsVerse.fRender);
    if(!isFootnote && !hasError)
    {
      headerText = zenroVio.__Global.CONCAT(new String[]{"[", toolVersion.fVersionAbbr, "]", "\r"});
      if(addHeader)
        headerText = zenroVio.__Global.CONCAT(new String[]{"\r", "\r", headerText});

      VarParameter<String> tempVar = new VarParameter<>(defaultFont);
      lanroRo.__Global.GetSystemDefaultFont(tempVar);
      defaultFont = tempVar.Value;
      // The header is three sizes below the tool's default, and never below 1. For example, 12
      // gives 9, and 3 gives 1.
      fontSize = (short) (toolVersion.fHelpsDefaultDisplay.fFontSize - 3);
      if(fontSize < 1)
        fontSize = 1;
      VarParameter<Short> tempVar2 = new VarParameter<>(englishFontsize);
      caltaNex.__Global.FontRefToFontSize(fontSize, tempVar2);
      englishFontsize = tempVar2.Value;
      if(toolVersion.fIsUnicodeText)
      {
        VarParameter<String> tempVar3 = new VarParameter<>(headerText);
        lanroRo.__Global.OTConvertTextEncodingOK(tempVar3, 10000, 1200);
        headerText = tempVar3.Value;
      }
      VarParameter<Boolean> tempVar4 = new VarParameter<>(hasError);
      ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(aSingleVerse, headerText, defaultFont, englishFontsize, (short) 1, false, false, tempVar4);
      hasError = tempVar4.Value;
    }
    I = startIndex - 1;
    // Paragraphs startIndex to stopIndex are read inclusive. The 10000-character limit is checked
    // before each paragraph, so the last one added can pass it.
    while((I < stopIndex) && (aSingleVerse.fNumChars < 10000) && !hasError)
    {
      I++;
      nChars = 0;
      VarParameter<Integer> tempVar5 = new VarParameter<>(nChars);
      VarParameter<Boolean> tempVar6 = new VarParameter<>(hasError);
      toolVersion.fTheDisplay.GetSingleVerse(I, theChars, tempVar5, tempVar6);
      nChars = tempVar5.Value;
      hasError = tempVar6.Value;
      numStyles = 0;
      if((toolVersion.fTheDisplay.fNStyles > 0) && !hasError)
      {
        // One style array is created lazily, reused for every paragraph and cleared at the end.
        if(theStyles == null)
          theStyles = new THelpStyleArray();
        VarParameter<Integer> tempVar7 = new VarParameter<>(numStyles);
        VarParameter<Boolean> tempVar8 = new VarParameter<>(hasError);
        toolVersion.fTheDisplay.GetStyleInfo(theStyles, I, tempVar7, I > startIndex, tempVar8);
        numStyles = tempVar7.Value;
        hasError = tempVar8.Value;
      }
      doAddCurrentParagraph = true;
      if(!RemObjects.Elements.System.__Global.op_Equality(footnoteCharFilter, ""))
      {
        // With a filter, only paragraphs carrying the marker are kept. A paragraph without it is
        // still kept when the previous one was kept and the test below holds, so a run can
        // continue across paragraphs.
        doAddCurrentParagraph = ParagraphHasSuperscriptMarker(footnoteCharFilter, toolVersion, I, I > startIndex);
        /* After an added paragraph, also keep this one if the text so far ends with character 200  */
        if(!doAddCurrentParagraph)
          if(hadPriorNote)
          {
            checkNum = aSingleVerse.fNumChars - 2;
            doAddCurrentParagraph = ((aSingleVerse.fTheChars.CharAtIndex(checkNum) & 0xff) == 200);
          }
        hadPriorNote = doAddCurrentParagraph;
      }
      if(doAddCurrentParagraph)
      {
        if(!hasError)
          aSingleVerse.AddNewText(theChars, nChars);
        if((numStyles > 0) && !hasError)
        {
          VarParameter<Boolean> tempVar9 = new VarParameter<>(hasError);
          // Runs after AddNewText so it can apply this paragraph's styles to its nChars
          // characters.
          GetToolText$FixToolDisplayStyle(aSingleVerse, nChars, numStyles, theStyles, toolVersion, tempVar9);
          hasError = tempVar9.Value;
        }
      }//End of doAddCurrentParagraph
    }
    if(!hasError)
    {
      aSingleVerse.StripFinalCR();
      /* This is the info and factor we use to size our SingleVerse object     */
      VarParameter<Short> tempVar10 = new VarParameter<>(refFontsize);
      VarParameter<Short> tempVar11 = new VarParameter<>(englishFontsize);
      VarParameter<Short> tempVar12 = new VarParameter<>(fontSize);
      GetParseFontSize((short) p030Settings.__Global.gExtraDefault.fInstantFontSize, false, tempVar10, tempVar11, tempVar12);
      refFontsize = tempVar10.Value;
      englishFontsize = tempVar11.Value;
      fontSize = tempVar12.Value;
      VarParameter<Short> tempVar13 = new VarParameter<>(refFontsize);
      caltaNex.__Global.FontSizeToFontRef(refFontsize, tempVar13);
      refFontsize = tempVar13.Value;
      VarParameter<Float> tempVar14 = new VarParameter<>(factor);
      aSingleVerse.InitTextToStandardSize(refFontsize, (short) (toolVersion.fHelpsDefaultDisplay.fFontSize + 1), (short) 0, tempVar14);
      factor = tempVar14.Value;
      theDetailsVerse.AddNewText(aSingleVerse.fTheChars, aSingleVerse.fNumChars);
      theDetailsVerse.fHasUnicodeChars = toolVersion.fIsUnicodeText;
      I = 0;
      while((I < aSingleVerse.fNumStyles) && !hasError)
      {
        I++;
        // Each style runs to the next style's start, and the last one runs to the end of the text.
        // For example, styles starting at 0 and 40 in 100 characters cover 0 to 40 and 40 to 100.
        J = (I == aSingleVerse.fNumStyles) ? aSingleVerse.fNumChars : aSingleVerse.fStyleInfo.get(I + 1 - 1).stStartChar;
        rgbColor = aSingleVerse.fStyleInfo.get(I - 1).stColor;
        destOTColor = lanroRo.__Global.RGBColorToOT(rgbColor);
        VarParameter<OTColor> tempVar15 = new VarParameter<>(destOTColor);
        VarParameter<Boolean> tempVar16 = new VarParameter<>(hasError);
        theDetailsVerse.SetAStyle(aSingleVerse.fStyleInfo.get(I - 1).stStartChar, J, zenroVio.__Global.StrXXTypeToString(aSingleVerse.fStyleInfo.get(I - 1).stFontName, 31), (short) aSingleVerse.fStyleInfo.get(I - 1).stSize, (byte) aSingleVerse.fStyleInfo.get(I - 1).stFace, aSingleVerse.fStyleInfo.get(I - 1).stRev, aSingleVerse.fStyleInfo.get(I - 1).stIsRef, tempVar15, (short) aSingleVerse.fStyleInfo.get(I - 1).stSuperScript, aSingleVerse.fStyleInfo.get(I - 1).stUseSmallCaps, tempVar16);
        destOTColor = tempVar15.Value;
        hasError = tempVar16.Value;
      }
    }
    if(aSingleVerse != null)
      aSingleVerse.Free();
    VarParameter tempVar17 = new VarParameter<>(theChars);
    sybeVik.__Global.DoDisposeObject(tempVar17);
    theChars = (TCharArray) tempVar17.Value;
    if(theStyles != null)
      theStyles.Clear();
    // The tab and type entries are written only when text was produced without error and a
    // dictionary was given.
    if((theDetailsVerse.fNumChars > 0) && !hasError && (theDetailsDict != null))
    {
      lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.numTabs LONGINT", toolVersion.fTheDisplay.fNumTabs);
      VarParameter<Object> tempVar18 = new VarParameter<>(toolVersion.fTheDisplay.fTheTabs);
      lanroRo.__Global.SetDictionaryPointer(theDetailsDict, "instantDetails.theTabs TabTableArrayH", tempVar18);
      lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.toolsType LONGINT", toolVersion.fHelpsType);
    }
    /* Nothing passed the footnote filter: get the text again without it  */
    if((theDetailsVerse.fNumChars <= 0) && !RemObjects.Elements.System.__Global.op_Equality(footnoteCharFilter, ""))
    {
      VarParameter<Boolean> tempVar19 = new VarParameter<>(isOK.Value);
      // The retry passes an empty filter, so it cannot recurse again, and it passes no extra
      // leading lines.
      GetToolText(toolVersion, startIndex, stopIndex, "", isFootnote, false, theDetailsVerse, theDetailsDict, tempVar19);
      isOK.Value = tempVar19.Value;
    }
    // isOK is set after the retry, so it reflects only this call's hasError.
    isOK.Value = !hasError;
  }



	// ---- merged from __Global.16.java ----


	/**
	 * Gives each style run of aVerse its font, size, face and colour from the helps display
	 * settings; stops at the first run for which err is set.
	 */
	static void GetToolText$FixToolDisplayStyle(TSingleVerse aVerse, int numChars, int numStyles, THelpStyleArray theStyleInfo, THelpsVersion toolVersion, 
				@ValueTypeParameter VarParameter<Boolean> err)
	{
		short byte0 = 0, byte1 = 0, fontSize = 0;
		int n = 0;
		HelpStyle theStyle = null;
		OTColor theColor = new OTColor(), defaultColor = new OTColor();
		boolean isOK = false;
		String sf = null, fontName = null;
		
		// The stored font name is cut off at 31 characters, and an empty name falls back to the
		// default font.
		sf = zenroVio.__Global.StrXXTypeToString(toolVersion.fHelpsDefaultDisplay.fFontName, 31);
		if (RemObjects.Elements.System.__Global.op_Equality(sf, "")) {
			sf = lanroRo.__Global.GetDefaultFont();
		}
		byte0 = (short) toolVersion.fHelpsDefaultDisplay.fFontSize;
		VarParameter p_0 = new VarParameter(fontSize);
		caltaNex.__Global.FontRefToFontSize(byte0,p_0);fontSize = ((Short)p_0.Value).shortValue();
		p_0 = new VarParameter(defaultColor);
		// Colour code 1 is the default colour, used for every run whose colour code is 1 or lower.
		lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1, p_0);defaultColor = (OTColor)p_0.Value;
		
		// byte0 is reset so the first run starts at character 0, whatever start
		// StartCharAtIndex(1) holds.
		byte0 = 0;
		n = 0;
		
		while (true) {
			isOK = false;
			if (n >= numStyles) break;
			if (err.Value) break;
			
			n++;
			
			VarParameter p_1 = new VarParameter(theStyle);
			theStyleInfo.GetStyleAtIndex(n, p_1);theStyle = (HelpStyle)p_1.Value;
			byte1 = (short) byte0;

			// Style indexes are 1-based, and each run ends where the next one starts, or at
			// numChars for the last one.
			if (n == numStyles)
				byte0 = (short) numChars;
			else
				byte0 = (short) theStyleInfo.StartCharAtIndex((int) (n + 1));

			int i1 = theStyle.stHFontCode;
			// isOK is true only for font codes 2, 6, 7 and 8 and is handed on to SetAStyle; any
			// unlisted code uses the default font name.
			switch (i1) {
				case 1 :
					fontName = "Helena";
					break;
				case 2 :
					fontName = "Yehudit";
					isOK = true;
					break;
				case 3 :
					fontName = "Rosetta";
					break;
				case 4 :
					fontName = "MSS";
					break;
				case 5 :
					fontName = "Sylvanus";
					break;
				case 6 :
					fontName = "Peshitta";
					isOK = true;
					break;
				case 7 :
					fontName = "Salaam";
					isOK = true;
					break;
				case 8 :
					fontName = "Lakhish";
					isOK = true;
					break;
				default :
					fontName = sf;
					break;
			}
			
				
			// A style size of 0 means the default size; any other value is read against a base of
			// 12, so fontSize 18 with stHSize 10 gives 15 before snapping.
			if (theStyle.stHSize == 0)
				i1 = fontSize;
			else
				i1 = (short) caltaNex.__Global.RoundToL(fontSize * (theStyle.stHSize / 12.0));
			
			VarParameter p_2 = new VarParameter((short) i1);
			caltaNex.__Global.SnapFontSize(p_2);i1 = ((Short)p_2.Value).shortValue();
			
			// The default colour is cloned so that a change SetAStyle makes through its colour
			// parameter cannot reach defaultColor for later runs.
			if (theStyle.stHColorCode > 1) {
				p_1 = new VarParameter(theColor);
				lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) theStyle.stHColorCode, p_1);theColor = (OTColor)p_1.Value;
			}
			else if (defaultColor != null)
				theColor = (OTColor)defaultColor.clone();
			else
				theColor = defaultColor;
			
			p_1 = new VarParameter(theColor);
			aVerse.SetAStyle(byte1, byte0, fontName, (short) i1, (byte) theStyle.stHFace, isOK, false, p_1, (short) theStyle.stHSuperScript, theStyle.stHUseSmallCaps, err);theColor = (OTColor)p_1.Value;
		}
	}

	/**
	 * Cuts word wdNum out of lexPtr as an inflected form; Hebrew or langID 4 is handled as
	 * Semitic, with inclusive bounds.
	 */
	public static void GetInflectedWord(int wdNum, int nInflects, int numStyles,
				TLongIntArray tagH, TIntArray inflects, TCharArray lexPtr, THelpStyleArray theStyles, boolean isHebrew, boolean isUnicode,
				boolean unicodeCharIsWord, short langID, @ValueTypeParameter VarParameter<Boolean> includesEndChar, VarParameter<String> theWord) 
	{	
		try {
			__Global$3 locals = new __Global$3();
			locals.tagH = tagH;
			locals.numInflectChars = nInflects;
			locals.inflectChars = lexPtr;
			locals.sInflect = theWord.Value; 
			locals.unicodeCharIsWord = unicodeCharIsWord;

			// the word is handed back even when one of the steps fails
			try {
				int charsStart = 0, charStop = 0, locWdIndex = 0;
				boolean prefixDeleted = false, suffixDeleted = false;
				boolean isSemitic = false; 
 
				isSemitic = isHebrew || (langID == 4);
				locWdIndex = wdNum;
	
				// The word index is adjusted only for non-Semitic text and only when tagH has an
				// entry at index wdNum - 2.
				if (!isSemitic)
					if ((locWdIndex > 1) && (locals.tagH != null) && (locals.tagH.NumLongInts() > (locWdIndex - 2))) {
						VarParameter<Integer> p_0 = new VarParameter<Integer>(locWdIndex);
						locals.GetInflectedWord$FixLocalWdIndex(p_0);locWdIndex = p_0.Value;
					}
	
				VarParameter<Integer> p_1 = new VarParameter<Integer>(charsStart);
				VarParameter<Integer> p_2 = new VarParameter<Integer>(charStop);
				locals.GetInflectedWord$GetCharacterBounds(locWdIndex, inflects, isSemitic, isUnicode, locals.unicodeCharIsWord,
					p_1, p_2);charsStart = p_1.Value;charStop = p_2.Value;
		
				if (theStyles != null) {
					p_1 = new VarParameter<Integer>(charsStart);
					p_2 = new VarParameter<Integer>(charStop);
					VarParameter<Boolean> p_3 = new VarParameter<Boolean>(prefixDeleted);
					VarParameter<Boolean> p_4 = new VarParameter<Boolean>(suffixDeleted);
					GetInflectedWord$DeleteSuperscripts(langID,
						numStyles, locals.numInflectChars,
						theStyles, locals.inflectChars,
						p_1, p_2,
						p_3, p_4);
					charsStart = p_1.Value;charStop = p_2.Value;prefixDeleted = p_3.Value;suffixDeleted = p_4.Value;
				}
		
				// Semitic bounds include charStop, so start 3 and stop 7 give length 5.
				if (isSemitic)
					locals.sLength = ((charStop - charsStart) + 1);
				else {
					if ((charStop - charsStart) <= 0) {
						p_1 = new VarParameter<Integer>(charStop);
						p_2 = new VarParameter<Integer>(charsStart);
						locals.GetInflectedWord$FixNullWords(inflects, 
							p_1, p_2, new VarParameter<Integer>(locWdIndex));
						charStop = p_1.Value;charsStart = p_2.Value;
					}
	
					// The start boundary is left alone when it is at 0 or a superscript run was
					// already cut from the front.
					if (((charsStart > 0) && !prefixDeleted)) {
						p_1 = new VarParameter<Integer>(charsStart);
						p_2 = new VarParameter<Integer>(charStop);
						locals.GetInflectedWord$FixCharBoundaries(locals.inflectChars,
							locals.numInflectChars, langID, locals.tagH, p_1, p_2,
							isUnicode, locals.unicodeCharIsWord);
						charsStart = p_1.Value;charStop = p_2.Value;
					}

					if (!suffixDeleted) {
						p_2 = new VarParameter<Integer>(charStop);
						locals.GetInflectedWord$FixEndCharBoundaries(locals.inflectChars,
							locals.numInflectChars, langID, p_2, isUnicode);
						charStop = p_2.Value;
					}
			
					// This runs the superscript pass again only when the first pass cut nothing,
					// since the boundary fixes may have moved the bounds; its flags are not kept.
					if ((theStyles != null) && (!prefixDeleted && !suffixDeleted)) {
						p_1 = new VarParameter<Integer>(charsStart);
						p_2 = new VarParameter<Integer>(charStop);
						GetInflectedWord$DeleteSuperscripts(langID,
							numStyles,
							locals.numInflectChars,
							theStyles,
							locals.inflectChars,
							p_1,
							p_2,
							new VarParameter<Boolean>(prefixDeleted),
							new VarParameter<Boolean>(suffixDeleted));
						charsStart = p_1.Value;charStop = p_2.Value;
					}
			
					locals.sLength = (charStop - charsStart);
				}

				// This turns the Semitic start into a 0-based offset. At 0 or below, the length
				// shrinks instead, so start 3 becomes 2.
				if (isSemitic)	
					if (charsStart <= 0) 
						locals.sLength -= 1;
					else
						charsStart -= 1;
		
				locals.sInflect = locals.inflectChars.CharArrayToString(charsStart, locals.sLength);
				VarParameter<String> p_5 = new VarParameter<String>(locals.sInflect);
				VarParameter<Boolean> p_6 = new VarParameter<Boolean>(includesEndChar.Value);
				RemoveInflectedPunctuation(langID,
					p_5, p_6);
				locals.sInflect = p_5.Value;includesEndChar.Value = p_6.Value;
			} finally {
				theWord.Value = locals.sInflect;
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}
	
	/**
	 * Cuts superscript runs and font-code-4 runs out of the span charStart..charStop, and flags
	 * whether the front or the end was cut.
	 */
	static void GetInflectedWord$DeleteSuperscripts(short langID,
			int numStyles,
			int numInflectChars,
			THelpStyleArray theStyles,
			TCharArray inflectPtr,
			@ValueTypeParameter VarParameter<Integer> charStart,
			@ValueTypeParameter VarParameter<Integer> charStop,
			@ValueTypeParameter VarParameter<Boolean> beginsDeleted,
			@ValueTypeParameter VarParameter<Boolean> endedDeleted)
	{
		boolean isOK = false, doDelete = false;
		int n = 0, styleStart = 0;
		short nx = 0;
		beginsDeleted.Value = false;
		endedDeleted.Value = false;
		n = 0;
		
		// Styles are walked from index 1 until one starts at or past charStop; cutting the end
		// shortens charStop, so the walk stops sooner.
		while ((n < numStyles) && !isOK) {			
			n = (n + 1);
			styleStart = theStyles.StartCharAtIndex(n);
			isOK = (styleStart >= charStop.Value);
			if (!isOK) {
				doDelete = theStyles.SuperScriptAtIndex(n) > 0;
				if (!doDelete)
					doDelete = theStyles.FontCodeAtIndex(n) == 4;
				
				if (doDelete) {
					if (n < numStyles)
						nx = (short) theStyles.StartCharAtIndex(n + 1);
					else
						nx = (short) numInflectChars;
					
					// A run counts as overlapping even when it ends exactly at charStart.
					if ((nx >= charStart.Value) && (styleStart < charStop.Value))
						if (styleStart > charStart.Value) {
							charStop.Value = styleStart;
							endedDeleted.Value = true;
							
							// Trailing word separators are dropped too, but charStop is never
							// taken below 1 here.
							while (charStop.Value > 1) 
								if (IsWordSeparator((byte) (inflectPtr.CharAtIndex(charStop.Value - 1) & 0xFF), langID))
									charStop.Value -= 1;
								else
									break;
						}
						else {
							// The span now starts where the cut run ends, then skips separators
							// without passing numInflectChars - 1.
							charStart.Value = (int) nx;
							beginsDeleted.Value = true;
							
							while (charStart.Value < numInflectChars - 1)
								if (IsWordSeparator((byte) (inflectPtr.CharAtIndex(charStart.Value) & 0xFF), langID))
									charStart.Value += 1;
								else
									break;
						}
				}
			}
		}
	}

	/**
	 * Counts the occurrences of sWord in the whole text; it returns false when the word is not
	 * found or a verse cannot be read.
	 */
	public static boolean GetNumHitsOK(String sWord, short tagType, TVersion theVersion,
				@ValueTypeParameter VarParameter<Integer> totalHits) 
	{
		int iWd = 0, nw = 0, vIdx = 0, testWd = 0;
		boolean isOK = false, isBadHyphen = false, isPunct = false, isVariant = false, hasError = false, hasHit = false;
		TProtoWordList aWdList = null;
		TIndexList theIndexList = null;
		TRefList aRefList = null;
		TWdGroup theWdGroup = null;
		TLongIntArray wordsH = null;
		DocVerseInfo dvInfo = null;

		totalHits.Value = 0;
		
		// tagType 1 searches tags, 2 lexical forms and any other value surface words.
		switch (tagType) {
			case 1 :
				aWdList = theVersion.fTagList;
				theIndexList = theVersion.fTagIndexList;
				break;
			case 2 :
				aWdList = theVersion.fLexList;
				theIndexList = theVersion.fLexIndexList;
				break;
			default :
				aWdList = theVersion.fWordList;
				theIndexList = theVersion.fWdIndexList;
				break;
		}

		aRefList = null;
		theWdGroup = new TWdGroup();
		
		VarParameter p_0 = new VarParameter(sWord);
		VarParameter p_1 = new VarParameter(iWd);
		VarParameter p_2 = new VarParameter(isOK);
		aWdList.WdGroupFound(false, false, p_0, theWdGroup, p_1, p_2, new VarParameter<Boolean>(isBadHyphen));sWord = (String)p_0.Value;isOK = (boolean)p_2.Value;
						
		if (isOK) {
			aRefList = new TRefList();
			aRefList.ITRefList(theVersion);
			dvInfo = new DocVerseInfo();
			dvInfo.vsGroup.clear();
			dvInfo.byVerse = true;
		
			p_0 = new VarParameter(dvInfo);
			p_2 = new VarParameter(isOK);
			theIndexList.WdGroupToRefList(theWdGroup, aRefList, p_0, false, p_2);dvInfo = (DocVerseInfo)p_0.Value;isOK = (boolean)p_2.Value;
		}
		
		if (isOK) {
			hasError = false;
			wordsH = new TLongIntArray();
			
			vIdx = 0;
			
			// Verse indexes in aRefList are 1-based; after an error, totalHits keeps the count
			// from the verses read before it.
			while (true) 
				if (vIdx >= aRefList.fNumRefs) break;
				else if (hasError) break;
				else {
					vIdx += 1;
					nw = 0;
					
					if (!hasError) {
						p_0 = new VarParameter(nw);
						p_1 = new VarParameter(hasError);
						theVersion.fTextList.GetTextUnit(aRefList.GetVsNumber(vIdx), true, (short) tagType, wordsH, p_0, p_1);nw = (int)p_0.Value;hasError = (boolean)p_1.Value;
					}
	
					if (!hasError) {iWd = 0;
						while (iWd < nw)  {iWd += 1;
							hasHit = false;
							VarParameter p_3 = new VarParameter(isPunct);
							VarParameter p_4 = new VarParameter(isVariant);
							testWd = p205Version.__Global.GetActualWdNum(aWdList.getfNWords(), (short) wordsH.LongIntAtIndex(iWd), p_3, p_4);isPunct = (boolean)p_3.Value;isVariant = (boolean)p_4.Value;
							
							// a variant group counts once if any of its readings matches
							if (isVariant) {
								// Each pass reads two entries and keeps going while the last one
								// read is still marked as a variant.
								do {iWd += 1;
									VarParameter p_6 = new VarParameter(isPunct);
									VarParameter p_7 = new VarParameter(isVariant);
									testWd = p205Version.__Global.GetActualWdNum(aWdList.getfNWords(), (short) wordsH.LongIntAtIndex(iWd), p_6, p_7);isPunct = (boolean)p_6.Value;isVariant = (boolean)p_7.Value;
									if (!isPunct) {
										if (theWdGroup.HasWord(testWd)) {
											hasHit = true;
										}
									}
									iWd += 1;
									VarParameter p_9 = new VarParameter(isPunct);
									VarParameter p_10 = new VarParameter(isVariant);
									testWd = p205Version.__Global.GetActualWdNum(aWdList.getfNWords(), (short) wordsH.LongIntAtIndex(iWd), p_9, p_10);isPunct = (boolean)p_9.Value;isVariant = (boolean)p_10.Value;
									if (!isPunct) {
										if (theWdGroup.HasWord(testWd)) {
											hasHit = true;
										}
									}
									} while (isVariant && (iWd < nw));
							}
							else if (!isPunct) {
								if (theWdGroup.HasWord(testWd)) {
									hasHit = true;
								}
							}
							
							// A word or variant group adds at most one hit.
							if (hasHit)
								totalHits.Value += 1;
						}
					}
				}
			
			isOK = !hasError;
			wordsH.Clear();
		}
		
		// The word group is always freed, but the reference list only when the lookup created it.
		theWdGroup.Free();
		
		if (aRefList != null)
			aRefList.Free();

		return isOK;
	}


	// ---- merged from __Global.17.java ----
	/**
	 * Static helpers that turn a tagged word position into its lexical form, its position among
	 * repeats, or a resource index.
	 */


	/**
	 * Looks up the key numbers tagged at wordNum and joins their lexical forms with ", " into
	 * sGkWord or sHbWord. fixedWdOrder counts words up to wordNum whose fixed form matches. The
	 * word outputs are reset first, so they stay empty or 0 when no key is found.
	 */
	public static void GetKeyWord(short wordNum, int numTags, TVersion fromVersion, TLongIntArray tagH,
			TLongIntArray strongsH, TIntArray inflectInfo, VarParameter<String> sGkWord, VarParameter<String> sHbWord, VarParameter<String> sFirstKeyNumber, @ValueTypeParameter VarParameter<Short> wordOrder, @ValueTypeParameter VarParameter<Short> fixedWdOrder, @ValueTypeParameter VarParameter<Short> wordsToSkip) {
		short startPos = (short) 0;
		short endPos = (short) 0;
		short count = (short) 0;
		short lastPos = (short) 0;
		short prevPos = (short) 0;
		short nextPos = (short) 0;
		int testWd = 0;
		int wdPos = 0;
		short[] theWdGroup = new short[32];
		short[] mainWords = new short[32];
		String sTestKeyNumber = null;
		String sTest = null;
		String sKeyNumber = null;
		String sWord = null;
		boolean isVariant = false;
		boolean wasVariant = false;
		
		sGkWord.Value = ""; // init 
		sHbWord.Value = ""; // init
		fixedWdOrder.Value = (short) 0; // set to 0 in case no word found or we don't make outward passes
		sFirstKeyNumber.Value = ""; //init
		short saveWordNum = (short) wordNum;
		VarParameter<Short> tempRef_wordNum = new VarParameter<Short>((short) wordNum);
		VarParameter<Integer> tempRef_testWd = new VarParameter<Integer>((int) testWd);
		VarParameter<String> tempRef_sKeyNumber = new VarParameter<String>(sKeyNumber);
		VarParameter<Boolean> tempRef_wasVariant = new VarParameter<Boolean>(wasVariant);
		VarParameter<Short> tempRef_wordOrder = new VarParameter<Short>((short) wordOrder.Value);
		GetKeyNumber(tempRef_wordNum, numTags, fromVersion, tagH, strongsH, inflectInfo, tempRef_testWd, tempRef_sKeyNumber,
				tempRef_wasVariant, true, tempRef_wordOrder);
		wordNum = (short) (short) tempRef_wordNum.Value;
		testWd = (int) (int) tempRef_testWd.Value;
		sKeyNumber = tempRef_sKeyNumber.Value;
		wasVariant = (boolean) (boolean) tempRef_wasVariant.Value;
		wordOrder.Value = (short) (short) tempRef_wordOrder.Value;
		wordsToSkip.Value = (short) 0; //init
		if (wasVariant) // then record number of words we went back/forwd to get to start
		{
			// This is negative when GetKeyNumber moved backwards; for example, a call with 10 that
			// lands on 7 gives -3. It is not recomputed after the group move below.
			wordsToSkip.Value = (short) (wordNum - saveWordNum); // may be negative
		}
		// check for group items
		boolean doDisplay = (RemObjects.Elements.System.__Global.op_Equality(sKeyNumber, "") == false);
		// The ternary stops a null strongsH from being read when enhanced Strong's numbers are on.
		if (doDisplay == false && (fromVersion.fUseEnhancedStrongs ? strongsH != null : false)) 
		{
			doDisplay = (strongsH.LongIntAtIndex(wordNum) > 0); // if this is member of a group pick first member
			if (doDisplay) 
			{
				short numWords = 0;
				short numMainWords = 0;
				TWordList fLexList = fromVersion.fLexList;
				VarParameter<Short> tempRef_numWords = new VarParameter<Short>((short) numWords);
				VarParameter<Short> tempRef_numMainWords = new VarParameter<Short>((short) numMainWords);
				VarParameter<short[]> tempRef_theWdGroup = new VarParameter<short[]>(theWdGroup);
				VarParameter<short[]> tempRef_mainWords = new VarParameter<short[]>(mainWords);
				GetWordGroup((short) wordNum, (short) numTags, strongsH, tagH, inflectInfo, fLexList, tempRef_numWords,
						tempRef_numMainWords, tempRef_theWdGroup, tempRef_mainWords);
				numWords = (short) (short) tempRef_numWords.Value;
				numMainWords = (short) (short) tempRef_numMainWords.Value;
				theWdGroup = tempRef_theWdGroup.Value;
				mainWords = tempRef_mainWords.Value;
				if (numMainWords > 0) 
				{
					// move so the main word is at wordNum
					wordNum = (short) (short) mainWords[0];
					// This keeps wordNum - 2 at 1 or above before tagH is read there.
					if (wordNum > 2) 
					{
						if (tagH.LongIntAtIndex(wordNum - 2) == 32767)
						{
							wordNum = (short) (short) (wordNum - 2); // adjust to make first group word the one
																										// selected
						}
					}
					// now get strongs# for this first main word
					VarParameter<Short> tempRef_wordNum2 = new VarParameter<Short>((short) wordNum);
					VarParameter<Integer> tempRef_testWd2 = new VarParameter<Integer>((int) testWd);
					VarParameter<String> tempRef_sKeyNumber2 = new VarParameter<String>(sKeyNumber); 
					VarParameter<Boolean> tempRef_isVariant = new VarParameter<Boolean>(isVariant);
					VarParameter<Short> tempRef_wordOrder2 = new VarParameter<Short>((short) wordOrder.Value);
					GetKeyNumber(tempRef_wordNum2, numTags, fromVersion, tagH, strongsH, inflectInfo, tempRef_testWd2,
							tempRef_sKeyNumber2, tempRef_isVariant, true, tempRef_wordOrder2);
					wordNum = (short) (short) tempRef_wordNum2.Value;
					testWd = (int) (int) tempRef_testWd2.Value;
					sKeyNumber = tempRef_sKeyNumber2.Value;
					isVariant = (boolean) (boolean) tempRef_isVariant.Value;
					wordOrder.Value = (short) (short) tempRef_wordOrder2.Value;
				}
			}
		}
		// With no key number, the outputs keep the values set at the top.
		if (RemObjects.Elements.System.__Global.op_Equality(sKeyNumber, "") == false) 
		{
			sFirstKeyNumber.Value = sKeyNumber;
			boolean lastOne = false;
			
			while (true) 
			{
				// sKeyNumber is a comma-separated list and POS is 1-based. For "K12,K3", startPos
				// is 4, sThisKey becomes "K12" and DELETE leaves "K3" for the next pass.
				startPos = (short) (short) zenroVio.__Global.POS(',', sKeyNumber);
				String saveStr;
				String sThisKey;
				if (startPos > 0) 
				{
					sThisKey = zenroVio.__Global.COPY(sKeyNumber, 1, startPos - 1);
					sFirstKeyNumber.Value = sThisKey;
					VarParameter<String> tempRef_sKeyNumber3 = new VarParameter<String>(sKeyNumber);
					zenroVio.__Global.DELETE(tempRef_sKeyNumber3, 1, startPos);
					sKeyNumber = tempRef_sKeyNumber3.Value;
					saveStr = sKeyNumber;
				}
				else 
				{
					sThisKey = sKeyNumber;
					lastOne = true;
					saveStr = sKeyNumber;
				}

				TWordList keyList = fromVersion.fKeyList[0];
				VarParameter<String> tempRef_sThisKey = new VarParameter<String>(sThisKey);
				VarParameter<Integer> tempRef_wdPos = new VarParameter<Integer>((int) wdPos);
				boolean found = keyList.WordFound(tempRef_sThisKey, tempRef_wdPos);
				sThisKey = tempRef_sThisKey.Value;
				wdPos = (int) (int) tempRef_wdPos.Value;
				// A key missing from keyList[0] adds nothing to either output.
				if (found) 
				{
					int numGreekWds = fromVersion.fKeyList[1].getfNWords();
					// Only the second character (index 1) picks the language, so every key needs
					// at least two characters or charAt throws.
					boolean isHebrewKey = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sThisKey.charAt(1)), 'H');
					TWordList theLex;
					if (isHebrewKey) 
					{
						// keyList[0] numbers the Greek entries first, so a Hebrew position is
						// shifted down by the Greek count to index fKeyList[2]. For example, with
						// 5000 Greek words a wdPos of 5010 becomes 10.
						wdPos = wdPos - numGreekWds;
						theLex = fromVersion.fKeyList[2];
					}
					else 
					{
						theLex = fromVersion.fKeyList[1];
					}
					VarParameter<String> tempRef_sWord2 = new VarParameter<String>(sWord);
					theLex.GetWord(wdPos, false, true, tempRef_sWord2);
					sWord = tempRef_sWord2.Value;
					VarParameter<String> tempRef_sWord3 = new VarParameter<String>(sWord);
					caltaNex.__Global.StripBlanks(tempRef_sWord3);
					sWord = tempRef_sWord3.Value;
					// Only one trailing digit is removed, so "word2" becomes "word" but "word12"
					// becomes "word1".
					if (caltaNex.__Global.IsNumber(lanroRo.__Global.StrChar(sWord, sWord.length()))) // don't show homograph
																																	// numbers
					{
						VarParameter<String> tempRef_sWord4 = new VarParameter<String>(sWord);
						zenroVio.__Global.DELETE(tempRef_sWord4, sWord.length(), 1);
						sWord = tempRef_sWord4.Value;
					}
					// Now walk through the word list to identify position relative to other instances
					// of word
					// this condenses repeated forms like (man, man, men, man)
					String sWord2 = sWord;

					// FixWord depends on fLanguage, so it is set from the key's language for this
					// lookup and put back once the word has been appended.
					short saveLanguage = (short) theLex.fLanguage;
					if (isHebrewKey)
					{
						theLex.fLanguage = (short) 3;
					}
					else 
					{
						theLex.fLanguage = (short) 2;
					}

					VarParameter<String> tempRef_sWord5 = new VarParameter<String>(sWord2);
					theLex.FixWord(tempRef_sWord5, false);
					sWord2 = tempRef_sWord5.Value;
					short i = 0;
					while (i < wordNum) 
					{
						// GetKeyNumberString receives i + 1 and may move it further. i takes the
						// returned value, so the loop ends only once that value reaches wordNum.
						VarParameter<Short> tempRef_i = new VarParameter<Short>((short) (i + 1));
						VarParameter<Integer> tempRef_testWd3 = new VarParameter<Integer>((int) testWd);
						VarParameter<String> tempRef_sTestKeyNumber = new VarParameter<String>(sTestKeyNumber); 
						VarParameter<Boolean> tempRef_isVariant2 = new VarParameter<Boolean>(isVariant);
						GetKeyNumberString(tempRef_i, fromVersion, tagH, false, tempRef_testWd3, tempRef_sTestKeyNumber,
								tempRef_isVariant2);
						i = (short) (short) tempRef_i.Value;
						testWd = (int) (int) tempRef_testWd3.Value;
						sTestKeyNumber = tempRef_sTestKeyNumber.Value;
						isVariant = (boolean) (boolean) tempRef_isVariant2.Value;
						if (RemObjects.Elements.System.__Global.op_Equality(sTestKeyNumber, "") == false) 
						{
							TWordList keyList1 = fromVersion.fKeyList[0];
							VarParameter<String> tempRef_sTestKeyNumber2 = new VarParameter<String>(sTestKeyNumber);
							VarParameter<Integer> tempRef_wdPos2 = new VarParameter<Integer>((int) wdPos);
							boolean found1 = keyList1.WordFound(tempRef_sTestKeyNumber2, tempRef_wdPos2);
							sTestKeyNumber = tempRef_sTestKeyNumber2.Value;
							wdPos = (int) (int) tempRef_wdPos2.Value;
							if (found1) 
							{
								if (isHebrewKey) 
								{
									wdPos = wdPos - numGreekWds;
								}
								VarParameter<String> tempRef_sTest = new VarParameter<String>(sTest);
								theLex.GetWord(wdPos, false, true, tempRef_sTest);
								sTest = tempRef_sTest.Value;
								VarParameter<String> tempRef_sTest2 = new VarParameter<String>(sTest);
								theLex.FixWord(tempRef_sTest2, false);
								sTest = tempRef_sTest2.Value;
								VarParameter<String> tempRef_sTest3 = new VarParameter<String>(sTest);
								caltaNex.__Global.StripBlanks(tempRef_sTest3); 
								sTest = tempRef_sTest3.Value;
								if (RemObjects.Elements.System.__Global.op_Equality(sTest, sWord2)) 
								{
									// fixedWdOrder is not reset between keys, so with several keys
									// it totals the matches for all of them.
									fixedWdOrder.Value = (short) (fixedWdOrder.Value + 1);
								}
							}
						}
					}
					// protoList is the same object as theLex, so setting fLanguage through it
					// undoes the change made above.
					TProtoWordList protoList = theLex;
					if (isHebrewKey) 
					{
						if (RemObjects.Elements.System.__Global.op_Equality(sHbWord.Value, "") == false) 
						{
							sHbWord.Value = zenroVio.__Global.CONCAT(new String[] { sHbWord.Value, ", ", sWord });
						}
						else 
						{
							sHbWord.Value = sWord;
						}
					}
					else 
					{
						if (RemObjects.Elements.System.__Global.op_Equality(sGkWord.Value, "") == false) 
						{
							sGkWord.Value = zenroVio.__Global.CONCAT(new String[] { sGkWord.Value, ", ", sWord });
						}
						else 
						{
							sGkWord.Value = sWord;
						}
					}
					protoList.fLanguage = (short) saveLanguage;
				}
				if (lastOne == true) 
				{
					break;
				}
				else 
				{
					sKeyNumber = saveStr;
				}
			}
		}
	}

	/**
	 * Replaces the contents of theDetailsVerse with theWord translated for display, and flags
	 * theDetailsDict as updated.
	 */
	public static void GetSimpleWord(short language, String theWord, TSingleVerse theDetailsVerse, TDictionary theDetailsDict) {
		short refFontSize = 0;
		short englishSize = 0;
		short fontSize = 0;
		short foo = 0;
		String fontName = null;

		// This is stored before GkHebWordToEnglish runs, so the field keeps the untranslated form.
		p030Settings.__Global.gTagParseManager.fLastToolGkHebrewWord = theWord; // save before translate

		// clear the single verse record used for word display
		theDetailsVerse.ClearSingleVerse();

		// set dictionary to indicate new data has arrived
		lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.didUpdate BOOLEAN", true);

		VarParameter<String> tempRef_theWord = new VarParameter<String>(theWord);
		p205Version.__Global.GkHebWordToEnglish(tempRef_theWord, (short) language, true);
		theWord = tempRef_theWord.Value; // translate

		// get font size 
		VarParameter<Short> tempRef_refFontSize = new VarParameter<Short>((short) refFontSize);
		VarParameter<Short> tempRef_englishSize = new VarParameter<Short>((short) englishSize);
		VarParameter<Short> tempRef_fontSize = new VarParameter<Short>((short) fontSize);
		// Both sizes are fetched here. Language 1 then uses the system default font at
		// englishSize, and every other language uses "Rosetta" at refFontSize.
		GetParseFontSize((short) p030Settings.__Global.gExtraDefault.fInstantFontSize, false, tempRef_refFontSize,
				tempRef_englishSize, tempRef_fontSize);
		refFontSize = (short) (short) tempRef_refFontSize.Value;
		englishSize = (short) (short) tempRef_englishSize.Value;
		fontSize = (short) (short) tempRef_fontSize.Value;

		// get font name 
		if (language == 1)
		{
			// get default English font
			VarParameter<String> tempRef_fontName = new VarParameter<String>(fontName);
			lanroRo.__Global.GetSystemDefaultFont(tempRef_fontName);
			fontName = tempRef_fontName.Value;
			fontSize = (short) englishSize;
		}
		else 
		{
			fontName = "Rosetta";
			fontSize = (short) refFontSize;
		}

		// add the word to the verse record
		boolean hasError = false;
		Boolean tempVar2 = hasError;
		VarParameter<Boolean> tempRef_foo = new VarParameter<Boolean>((boolean) tempVar2);
		ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, theWord, fontName, (short) fontSize, (short) foo, false,
				false, tempRef_foo);
		hasError = (boolean) (boolean) tempRef_foo.Value;
	}

	/**
	 * Returns the parsed lemma for wordNum in sWord. wordOrder counts entries 1 to wordNum with
	 * the same lexH value, so it is at least 1. fixedWdOrder also counts entries with another lexH
	 * value whose parse fixes to the same word.
	 */
	public static void GetSourceLemma(short wordNum, short numWords, TVersion inVersion, TLongIntArray lexH,
			boolean stripHomograph, VarParameter<String> sWord, @ValueTypeParameter VarParameter<Short> wordOrder, @ValueTypeParameter VarParameter<Short> fixedWdOrder, @ValueTypeParameter VarParameter<Short> wordsToSkip) {
		short parseType = 0;
		short parseViewFormat = 0;
		short strongsMode = 0;
		String sTest = null;

		wordOrder.Value = (short) 0;
		fixedWdOrder.Value = (short) 0; // set to 0 in case no word found or we don't make outward passes
		wordsToSkip.Value = (short) 0;
		
		// back up to first lemma in variant word sequence
		if (inVersion.fLanguage == 2)
		{
			// This applies only to language 2 versions. A 32767 entry at wordNum moves wordNum to
			// the next entry and starts wordsToSkip at 2.
			boolean isVariant = (lexH.LongIntAtIndex(wordNum) == 32767);
			if (isVariant) 
			{
				wordNum = (short) (short) (wordNum + 1); // for display, move word number to 1st lemma in group
				wordsToSkip.Value = (short) 2; // first item plus first separator
				// After that, every second entry from the new wordNum + 3 is tested, and each
				// 32767 adds 2. For example, 10 moves to 11, then 14, 16 and so on are checked
				// until one differs or numWords is passed.
				short testWd = (short) (wordNum + 3);
				boolean found = true;
				while (true) 
				{
					if (testWd > numWords) 
					{
						found = false;
						break;
					}
					found = (lexH.LongIntAtIndex(testWd) == 32767);
					if (found == false) 
					{
						break;
					}
					wordsToSkip.Value = (short) (short) (wordsToSkip.Value + 2);
					testWd = (short) (short) (testWd + 2);
				}
			}
		}

		parseType = 2;
		parseViewFormat = 0;
		strongsMode = 0;
		VarParameter<String> tempRef_sWord = new VarParameter<String>(sWord.Value);
		p205Version.__Global.GetParseWord(inVersion, lexH, (short) parseType, (short) parseViewFormat, (short) wordNum,
				false, true, false, tempRef_sWord);
		sWord.Value = tempRef_sWord.Value;

		if (stripHomograph) 
		{
			// POS is 1-based, so "abc_2" gives 4 and keeps "abc". A word with no '_' is left
			// unchanged.
			short thePos = (short) (short) zenroVio.__Global.POS('_', sWord.Value);
			if (thePos > 0) 
			{
				sWord.Value = zenroVio.__Global.COPY(sWord.Value, 1, thePos - 1);
			}
		}

		// Now walk through the word list to identify position relative to other instances of word
		// this condenses repeated forms like (man, man, men, man)
		String sWord2 = sWord.Value;
		TWordList lexList = inVersion.fLexList;
		VarParameter<String> tempRef_sWord3 = new VarParameter<String>(sWord2);
		lexList.FixWord(tempRef_sWord3, false);
		sWord2 = tempRef_sWord3.Value;

		// This is read after any move above, so every comparison uses the moved word's entry.
		int refLemma = lexH.LongIntAtIndex(wordNum);

		for (short i = 1; i <= wordNum; i += 1) 
		{
			if (lexH.LongIntAtIndex(i) == refLemma) 
			{
				wordOrder.Value = (short) (wordOrder.Value + 1);
				fixedWdOrder.Value = (short) (fixedWdOrder.Value + 1);
			}
			else 
			{
				parseType = 2;
				parseViewFormat = 0;
				strongsMode = 0;
				VarParameter<String> tempRef_sTest = new VarParameter<String>(sTest);
				p205Version.__Global.GetParseWord(inVersion, lexH, (short) parseType, (short) parseViewFormat,
						(short) i, false, true, false, tempRef_sTest);
				sTest = tempRef_sTest.Value;
				VarParameter<String> tempRef_sTest2 = new VarParameter<String>(sTest);
				lexList.FixWord(tempRef_sTest2, false);
				sTest = tempRef_sTest2.Value;
				if (RemObjects.Elements.System.__Global.op_Equality(sTest, sWord2)) 
				{
					fixedWdOrder.Value = (short) (fixedWdOrder.Value + 1);
				}
			}
		}
	}

	/**
	 * Searches the string list resource 10420 for sKeyNumber and returns its 1-based index. It
	 * returns -1 when there is no match, including when the list is empty.
	 */
	public static void GetSpecialKeyTagIndex(String sKeyNumber,
			@ValueTypeParameter VarParameter<Short> index) {
		short nItems = 0;
		String testStr = null;
		index.Value = (short) 0;
		boolean found = false;
		short resourceId = (short) 10420;

		VarParameter<Short> tempRef_nItems = new VarParameter<Short>((short) nItems);
		lanroRo.__Global.GetNumStringItems(resourceId, tempRef_nItems);
		nItems = (short) (short) tempRef_nItems.Value;
		// The search stops at the first match, so a duplicate entry yields the lower index.
		while (!((index.Value >= nItems) || found)) 
		{
			index.Value = (short) (short) (index.Value + 1);
			testStr = lanroRo.__Global.GetResourceString((short) resourceId, (short) index.Value);
			found = lanroRo.__Global.EqualStrings(sKeyNumber, testStr);
		}
		if (found == false)
		{
			index.Value = (short) -1;
		}
	}

	// ---- merged from __Global.18.java ----


	
	public static void GetGreekHebrewWordFromKey (TProtoVersion theVersion, boolean isTool, boolean isHebrew,
			VarParameter<String> sText) {
		Boolean ok;
		short numKeyChars = 0;
		short i, j, theCommaPos, saveLen;
		String sKey = "", saveSText;
		int wdPos;
		short theMaqqefPos, theParenPos;
		
		wdPos = 0;
		numKeyChars = 4;
		ok = false;
		if (isHebrew)
		{
			ok = zenroVio.__Global.POS("NIV", theVersion.fVersionAbbr) > 0;
		}
		if (ok)
		{
			numKeyChars += 1;
		}
		/* Strip the enclosing parentheses */
		if (zenroVio.__Global.POS('(', sText.Value) > 0)
		{
			zenroVio.__Global.DELETE(sText, 1, 1);
			zenroVio.__Global.DELETE(sText, sText.Value.length(), 1);
		}
		saveSText = "";
		do
		{ 
			theCommaPos = (short) (short)(zenroVio.__Global.POS(',', sText.Value));
			if (theCommaPos == 0)
			{
				sKey = sText.Value;
			}
			else
			{
				sKey = zenroVio.__Global.COPY(sText.Value, 1, theCommaPos - 1);
				zenroVio.__Global.DELETE(sText, 1, theCommaPos);
				while ((RemObjects.Elements.System.__Global.op_Equality(Character.toString(sText.Value.charAt(0)), ' ') && (sText.Value.length() > 0)))
				{
					zenroVio.__Global.DELETE(sText, 1, 1);
				}
			}
			j = numKeyChars;
			if ((sKey.charAt(sKey.length()-1) >= 'a') && (sKey.charAt(sKey.length()-1) <= 'z'))
			{
				j += 1;
			}
			if ((sKey.charAt(sKey.length()-1) >= 'A') && (sKey.charAt(sKey.length()-1) <= 'Z'))
			{
				j += 1;
			}
			/* Pad the key number with leading zeros */
			saveLen = (short) sKey.length();
			// Pads to j characters, where a trailing letter adds one. Greek "123" becomes "G0123"
			// and "45a" becomes "G0045a". A Hebrew key in an NIV version is padded to 5 digits.
			for (i = 1; i <= j - saveLen;  i++)
			{
				sKey = zenroVio.__Global.CONCAT(new String[]{"0", sKey});
			}
			if (isHebrew)
			{
				sKey = zenroVio.__Global.CONCAT(new String[]{"H", sKey});
			}
			else
			{
				sKey = zenroVio.__Global.CONCAT(new String[]{"G", sKey});
			}
			{
				VarParameter<String> __InParam0 = new VarParameter<>(sKey);
				VarParameter<Integer> __InParam1 = new VarParameter<>(wdPos);
				ok = (((theVersion instanceof TVersion) ? (TVersion) theVersion : null)).fKeyList[0].WordFound(__InParam0, __InParam1);
				sKey = __InParam0.Value;
				wdPos = __InParam1.Value;
			}
			if (ok)
			{
				if (isHebrew)
				{
					// Positions found in key list 0 are shifted down by the word count of key list
					// 1 before Hebrew words are read from key list 2.
					wdPos -= (((theVersion instanceof TVersion) ? (TVersion) theVersion : null)).fKeyList[1].getfNWords();
					{
						{
							{
								VarParameter<String> __InParam2 = new VarParameter<>(sKey);
								(((theVersion instanceof TVersion) ? (TVersion) theVersion : null)).fKeyList[2].GetWord(wdPos, false, true, __InParam2);
								sKey = __InParam2.Value;
							}
						}
					}
					if (zenroVio.__Global.POS(',', sKey) > 0)
					{
						// Hebrew words get the parentheses in reverse order, ")word(", and the
						// tool formatting below checks for the same reversed pair.
						sKey = zenroVio.__Global.CONCAT(new String[]{")", sKey, "("});
					}
				}
				else
				{
					{
						{
							VarParameter<String> __InParam3 = new VarParameter<>(sKey);
							(((theVersion instanceof TVersion) ? (TVersion) theVersion : null)).fKeyList[1].GetWord(wdPos, false, true, __InParam3);
							sKey = __InParam3.Value;
						}
					}
					if (zenroVio.__Global.POS(',', sKey) > 0)
					{
						sKey = zenroVio.__Global.CONCAT(new String[]{"(", sKey, ")"});
					}
				}
			}
			if ( !RemObjects.Elements.System.__Global.op_Equality(saveSText, ""))
			{
				if (isTool)
				{
					// Tool display lists keys with commas, while search text joins them with "
					// <AND> ".
					saveSText = zenroVio.__Global.CONCAT(new String[]{saveSText, ", "});
				}
				else
				{
					saveSText = zenroVio.__Global.CONCAT(new String[]{saveSText, " <AND> "});
				}
			}
			saveSText = zenroVio.__Global.CONCAT(new String[]{saveSText, sKey});
		} while (!(theCommaPos == 0));
		sText.Value = saveSText;
		if (isTool)
		{
			if (isHebrew)
			{
				theMaqqefPos = (short) (short)(zenroVio.__Global.POS('_', sText.Value));
				if (theMaqqefPos > 0)
				{
					zenroVio.__Global.DELETE(sText, theMaqqefPos, 1);
					zenroVio.__Global.INSERT(" * ", sText, (short) theMaqqefPos);
				}
			}
			theParenPos = (short) (short)(zenroVio.__Global.POS('(', sText.Value));
			// Only a parenthesis strictly inside the text is changed. One at either end stays as a
			// bracket.
			if ((theParenPos > 1) && (theParenPos < sText.Value.length()))
			{
				if (isHebrew)
				{
					zenroVio.__Global.DELETE(sText, theParenPos, 1);
				}
				else
				{
					sText.Value = zenroVio.__Global.SetCharInString(sText.Value, theParenPos, (byte) ',');
				}
			}
			theParenPos = (short) (short)(zenroVio.__Global.POS(')', sText.Value));
			if ((theParenPos > 1) && (theParenPos < sText.Value.length()))
			{
				if (isHebrew)
				{
					sText.Value = zenroVio.__Global.SetCharInString(sText.Value, theParenPos, (byte) ',');
				}
				else
				{
					zenroVio.__Global.DELETE(sText, theParenPos, 1);
				}
			}
			// Adds the missing opening bracket when the joined text has a comma but does not start
			// with a parenthesis.
			if ((zenroVio.__Global.POS(',', sText.Value) > 0) && (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(sText.Value.charAt(0)),'(')) && (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(sText.Value.charAt(0)),')')))
			{
				if (isHebrew)
				{
					sText.Value = zenroVio.__Global.CONCAT(new String[]{")", sText.Value});
				}
				else
				{
					sText.Value = zenroVio.__Global.CONCAT(new String[]{"(", sText.Value});
				}
			}
			// Adds the closing bracket in the same way when the text does not end with a
			// parenthesis.
			if ((zenroVio.__Global.POS(',', sText.Value) > 0) && (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(sText.Value.charAt(sText.Value.length()-1)),'(')) && (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(sText.Value.charAt(sText.Value.length()-1)),')')))
			{
				if (isHebrew)
				{
					sText.Value = zenroVio.__Global.CONCAT(new String[]{sText.Value, "("});
				}
				else
				{
					sText.Value = zenroVio.__Global.CONCAT(new String[]{sText.Value, ")"});
				}
			}
		}
	}

	public static void GetWordBoundaries (short displayType, IndexRecord indexInfo, TVersion inVersion, TIntArray wdInfo,
			TText localText, @ValueTypeParameter VarParameter<Integer> wordNum, @ValueTypeParameter VarParameter<Integer> startChar,
			@ValueTypeParameter VarParameter<Integer> stopChar) {
		int refLength;
		
		if (displayType == 3)
		{
			refLength = 0;
		}
		else
		{
			refLength = indexInfo.nRef;
		}
		if (refLength == 0)
		{
			// With no reference text the offset is -1. This lets wdInfo values count characters
			// from 1 against a text that starts at 0.
			refLength = -1;
		}
		refLength = refLength + indexInfo.nChar;
	    // With nRef 10, nChar 5, wdInfo[3] 20 and wdInfo[2] 12, stopChar is 35 and startChar is
	    // 27.
	    stopChar.Value = wdInfo.IntAtIndex(wordNum.Value) + refLength;		/* Point to last character */
	    if (wordNum.Value > 1)
		  startChar.Value = wdInfo.IntAtIndex(wordNum.Value - 1) + refLength;
	    else
		{
		  startChar.Value = refLength;
		  if (inVersion.fLanguage != 1)
			startChar.Value += 1;
		}
	    // An empty word, whose end is not past its start, makes the code walk back to an earlier
	    // word whose end lies before startChar, and start from there.
	    if (stopChar.Value <= startChar.Value)
		{
		  while ((wordNum.Value > 1) && (wdInfo.IntAtIndex(wordNum.Value) + refLength >= startChar.Value))
			wordNum.Value -= 1;
		  if ((wordNum.Value == 1) && (wdInfo.IntAtIndex(wordNum.Value) + refLength >= startChar.Value))
			startChar.Value = refLength + 1;
		  else
			startChar.Value = wdInfo.IntAtIndex(wordNum.Value) + refLength;
		}
	    if (inVersion.fHasTags)
		{
		  switch (inVersion.fLanguage-6)
			  {
			// Languages 6 to 8 keep the boundaries as they are. Of the rest, only language 2 skips
			// one leading space in localText.
			case 0:case 1:case 2:
			  break;
			default:
			  if (inVersion.fLanguage==2)
			  {
				boolean hasSpace = (localText != null);
				if (hasSpace)
						hasSpace = ((localText.fTextH.CharAtIndex(startChar.Value-1) & 0xff)==' ') ;
				if (hasSpace)
				   startChar.Value+= 1;						 
			  }
			  break;
		  }
		} 
	  else
		{
		  // Untagged versions shift both ends one character to the right.
		  startChar.Value+=1;
		  stopChar.Value+=1;
		}
	}

	public static void GetWordNumFromLex (String sLex, TWordList theWdList, int numLex, TLongIntArray theLexH,
			TLongIntArray sourceTagH, @ValueTypeParameter VarParameter<Short> wordNum, @ValueTypeParameter VarParameter<Short> numWords) {
		boolean isVariant;
		int i;
		short j, wdPos, numParts;
		boolean anyFound, found, isPunct;
		short lexWdNum;
		int testWdNum;
		VarParameter<String> remainder;
		short iExact;
		String testWord;
		int[] theWords;
		String[] sParts, sFixedParts;
		short partCount, wordOrder;
		
		theWords = new int[256];
		sParts = new String[4];
		testWord = null;
		isPunct = false;
		isVariant = false;
		numParts = 0;
		wordOrder = 0;
		{
			remainder = new VarParameter<>(sLex);
			{
				VarParameter<String[]> __InParam0 = new VarParameter<>(sParts);
				{
					{
						Short __InParam1 = numParts;
						VarParameter<Short> __InParam1__ref = new VarParameter<>(__InParam1);
						BreakIntoParts(remainder, __InParam0, __InParam1__ref);
						numParts = __InParam1__ref.Value;
					}
				}
				sParts = __InParam0.Value;
			}
			sLex = remainder.Value;
		}
		sFixedParts = sParts.clone();
		partCount = (short) numParts;
		for (i = 1; i <= partCount;  i++)
		{
			{
				VarParameter<String> __InParam0 = new VarParameter<>(sFixedParts[i - 1]);
				theWdList.FixWord(__InParam0, false);
				sFixedParts[i - 1] = __InParam0.Value;
			}
		}
		iExact = 0;
		anyFound = false;
		numWords.Value = (short) 0;
		/* First pass compares the words as they are, second pass compares the fixed words */
		while ((iExact < 2) && ( ! anyFound))
		{
			iExact+=1;
			for (i = 1; i <= numLex;  i++)
			{
				{
					lexWdNum = (short) (short)(theLexH.LongIntAtIndex(i));
					{
						VarParameter<Boolean> __InParam1 = new VarParameter<>(isPunct);
						VarParameter<Boolean> __InParam2 = new VarParameter<>(isVariant);
						testWdNum = p205Version.__Global.GetActualWdNum(numLex, lexWdNum, __InParam1, __InParam2);
						isPunct = __InParam1.Value;
						isVariant = __InParam2.Value;
					}
				}
				// Punctuation, variants and non-positive word numbers never match.
				if ((testWdNum > 0) && ( ! isPunct) && ( ! isVariant))
				{
					{
						VarParameter<String> __InParam3 = new VarParameter<>(testWord);
						theWdList.GetBasicWord(testWdNum, __InParam3);
						testWord = __InParam3.Value;
					}
					wdPos = (short) (short)(zenroVio.__Global.POS('_', testWord));
					if (wdPos > 0)
					{
						// Only the part before the first '_' is compared.
						testWord = zenroVio.__Global.COPY(testWord, 1, wdPos - 1);
					}
					{
						VarParameter<String> __InParam4 = new VarParameter<>(testWord);
						caltaNex.__Global.StripBlanks(__InParam4);
						testWord = __InParam4.Value;
					}
					found = false;
					j = (short) 0;
					if (iExact == 1)
					{
						while ((j < numParts) && ( ! found))
						{
							j+=1;
							found = RemObjects.Elements.System.__Global.op_Equality(testWord, sParts[j - 1]);
						}
					}
					else
					{
						{
							VarParameter<String> __InParam5 = new VarParameter<>(testWord);
							theWdList.FixWord(__InParam5, false);
							testWord = __InParam5.Value;
						}
						while ((j < numParts) && ( ! found))
						{
							j+=1;
							found = RemObjects.Elements.System.__Global.op_Equality(testWord, sFixedParts[j - 1]);
						}
					}
					if (found)
					{
						if (numWords.Value < 256)
						{
							numWords.Value = (short) (numWords.Value + 1);
							// theWords holds the index i into theLexH, not the word number.
							// Matches past 256 are dropped, but anyFound is still set.
							theWords[numWords.Value - 1] = i;
						}
						anyFound = true;
					}
				}
			}
		}
		if (numWords.Value > 1)
		{
			{
				short theWordNum = wordNum.Value;
				Short __InParam6 = wordOrder;
				VarParameter<Short> __InParam6__ref = new VarParameter<>(__InParam6);
				GetWordNumFromLex$GetWordOrder(theWordNum, sourceTagH, __InParam6__ref);
				wordOrder = __InParam6__ref.Value;
			}
			if ((wordOrder <= numWords.Value) && (wordOrder > 0))
			{
				// wordOrder picks which of the several matches to keep, so the Nth occurrence of
				// the tag in the source maps to the Nth matching lexical entry. If wordOrder is
				// out of range, the first match is kept.
				theWords[0] = theWords[wordOrder - 1];
				numWords.Value = (short) 1;
			}
		}
		if (numWords.Value > 0)
		{
			wordNum.Value = (short) (short)(theWords[0]);
		}
		else
		{
			// 0 means no lexical entry matched.
			wordNum.Value = (short) 0;
		}
	} 

	static void GetWordNumFromLex$GetWordOrder (short wordNum, TLongIntArray sourceTagH, @ValueTypeParameter VarParameter<Short> wordOrder) {
		short referenceWd;
		short i;
		
		wordOrder.Value = (short) 0;									/* Word (x) of wordNum occurrence with this tag. */
		referenceWd = (short) (short)(sourceTagH.LongIntAtIndex(wordNum));
		// Position wordNum counts too, so the result is at least 1 when wordNum is at least 1.
		// With tags 7,3,7,7 and wordNum 4 it is 3.
		for (i = 1; i <= wordNum;  i++)
		{
			if (sourceTagH.LongIntAtIndex(i) == referenceWd)
			{
				wordOrder.Value = (short) (wordOrder.Value + 1);
			}
		}
	}

	// ---- merged from __Global.19.java ----


  public static void GetHypertextToolsType(TProtoPaneDoc frontDoc, TProtoPane paneUnderMouse, boolean forceEntryByVerse,
      boolean forceKeyNumberUseLexeme, boolean fromRightClick, boolean useAlternateTool, boolean isHebrewKey,
      VarParameter<String> defaultDoc, @ValueTypeParameter VarParameter<Short> initIndex,
      @ValueTypeParameter VarParameter<Boolean> isEntryByVerse, @ValueTypeParameter VarParameter<Boolean> isSimpleRoot,
      @ValueTypeParameter VarParameter<Boolean> isOK) {
    TProtoPane thePane = null;
    TDictionary fromVersionInfo = null;
    String testName = "";
    String fromVersionName = "";
    boolean isMixed = false;
    boolean useKeyNumber = false;
    boolean isLatinText = false;
    boolean isAltKeyNumberTool = false;
    short myToolType;
    int docNum = 0;
    short theIndex = (short) 0;

    defaultDoc.Value = "";
    isEntryByVerse.Value = false;
    isSimpleRoot.Value = false;
    isOK.Value = true;
    // The pane under the mouse takes priority over the front document's pane.
    if (paneUnderMouse == null) {
      isOK.Value = frontDoc.fThePane != null;
      if (isOK.Value) {
        thePane = frontDoc.fThePane;
      }
    } else {
      thePane = paneUnderMouse;
    }

    TProtoVersion thePV = GetPaneVersionOK(thePane);
    isOK.Value = thePV != null;
    if (isOK.Value) {
      fromVersionName = thePV.fVersionAbbr;
      fromVersionInfo = thePV.fExtraInfo;
      // Without a Latin list, no text is treated as Latin.
      if (torreVo.__Global.gModExtraInfoLatin == null) {
        isLatinText = false;
      } else {
        isLatinText = torreVo.__Global.gModExtraInfoLatin.ContainsString(fromVersionName, true);
      }

      if (paneUnderMouse == null) {
        VarParameter<Boolean> isMixedParam = new VarParameter<>(isMixed);
        boolean byReference = SearchUtils.__Global.DoHypertextByReference(frontDoc, thePV, isMixedParam);
        isMixed = isMixedParam.Value;
        isEntryByVerse.Value = byReference;
        isOK.Value = !isMixed;
        if (isMixed) {
          // A mixed selection is reported as an error, and initIndex is set to -1 so that no
          // search position is returned.
          p060Access.__Global.ShowErrorOnDoc((short) 7003, (short) 42, "", frontDoc);
          initIndex.Value = (short) -1;
        }
        // A by-verse lookup is refused when the version is a helps version or the front pane is
        // itself a reference tool.
        if ((!isOK.Value) ? false : isEntryByVerse.Value) {
          isOK.Value = !(thePV.fIsHelps ? true : PaneIsRefTool(frontDoc.fThePane));
        }
      } else {
        isEntryByVerse.Value = forceEntryByVerse;
      }
    }

    short theLanguage = (short) 1;
    // Key-number and language detection run only for word lookups that are still OK; by-verse
    // lookups skip them.
    if (((!isOK.Value || isEntryByVerse.Value) ? 0 : 1) != 0) {
      if (paneUnderMouse == null) {
        frontDoc.fThePane.fTheVersion.RefreshFileHandle();
        VarParameter<Boolean> isHebrewKeyParam = new VarParameter<>(isHebrewKey);
        VarParameter<Boolean> isSimpleRootParam = new VarParameter<>(isSimpleRoot.Value);
        useKeyNumber = SearchUtils.__Global.GetDocKeyNumberOK(frontDoc, isHebrewKeyParam, isSimpleRootParam);
        isHebrewKey = isHebrewKeyParam.Value;
        isSimpleRoot.Value = isSimpleRootParam.Value;
        if (!useKeyNumber) {
          VarParameter<Short> languageParam = new VarParameter<>(theLanguage);
          boolean languageOK = SearchUtils.__Global.GetDocHyperTextLanguageOK(frontDoc, languageParam);
          theLanguage = languageParam.Value;
          isOK.Value = languageOK;
        }
      } else {
        useKeyNumber = thePV.fUseKeyNumber;
        theLanguage = (short) thePV.fLanguage;
      }
    }

    if (isOK.Value) {
      if (isEntryByVerse.Value) {
        if (fromRightClick) {
          // Right-click by-verse lookups pick the tool type from the text's language. Other
          // by-verse lookups always use type 3.
          myToolType = (short) switch ((short) thePV.fLanguage) {
            case 2 -> 0;
            case 3 -> 1;
            default -> 2;
          };
        } else {
          myToolType = (short) 3;
        }
      } else if (((!useKeyNumber || (!useAlternateTool && lanroRo.__Global.ShiftKeyIsPressed())) ? 0 : 1) != 0) {
        isAltKeyNumberTool = useAlternateTool;
        if (isSimpleRoot.Value ? true : isAltKeyNumberTool) {
          myToolType = (short) 2;
        } else if (isHebrewKey) {
          myToolType = (short) 1;
        } else {
          myToolType = (short) 0;
        }
      } else {
        myToolType = (short) switch (theLanguage) {
          case 2 -> 0;
          case 3, 6, 7, 8 -> 1;
          default -> 2;
        };
      }

      // Preferred tool names are read only when the search starts from the beginning. A nonzero
      // initIndex continues from the caller's position with testName empty, which accepts any tool
      // name.
      if (initIndex.Value == 0) {
        SettingsManager mySettingsManager = SettingsManager.GetInstance();
        if (isEntryByVerse.Value) {
          testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(4), "");
        } else if (((!useKeyNumber || (!useAlternateTool && lanroRo.__Global.ShiftKeyIsPressed())) ? 0 : 1) != 0) {
          isAltKeyNumberTool = useAlternateTool;
          if (isSimpleRoot.Value ? true : isAltKeyNumberTool) {
            testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(0), "");
          } else if (forceKeyNumberUseLexeme) {
            if (isHebrewKey) {
              testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(2), "");
            } else {
              testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(1), "");
            }
          } else if (fromVersionInfo != null) {
            String sKey;
            if (isHebrewKey) {
              sKey = lanroRo.__Global.GetResourceString((short) 11000, (short) 15);
            } else {
              sKey = lanroRo.__Global.GetResourceString((short) 11000, (short) 16);
            }

            VarParameter<String> testNameParam = new VarParameter<>(testName);
            boolean found = lanroRo.__Global.GetDictionaryStringOK(fromVersionInfo, sKey, testNameParam);
            testName = testNameParam.Value;
            if (found) {
              AcArrayList gHelps = p001Global.__Global.gHelps;
              VarParameter<Integer> docNumParam = new VarParameter<>(docNum);
              jalviVik.__Global.GetModuleNameIndex(gHelps, testName, false, docNumParam);
              docNum = docNumParam.Value;
              // GetModuleNameIndex yields a 1-based position. A docNum of 5 sets initIndex to 4,
              // so the scan starts at the fifth entry, the named module itself.
              if (docNum > 0) {
                initIndex.Value = (short) (docNum - 1);
              }
            }
          }
        } else {
          switch (theLanguage) {
            case 2:
              testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(1), "");
              break;
            case 3:
            case 6:
            case 7:
            case 8:
              testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(2), "");
              break;
            default:
              if (isLatinText) {
                testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(3), "");
              } else {
                testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(0), "");
              }
              break;
          }
        }
      }

      short theCorpus = (short) thePV.fTheCorpus;
      // isOK is reset because it now drives the scan: it turns true at the first acceptable entry
      // and ends the loop.
      isOK.Value = false;
      // The caller's initIndex counts entries to skip. The loop increments before reading entry
      // theIndex - 1, so 0 starts at the first helps entry, and a value returned by an earlier
      // match resumes just after that match.
      theIndex = (short) initIndex.Value;
      short iTypeCount = (short) 0;
      short firstTypeItem = (short) 0;
      while (((theIndex >= p030Settings.__Global.GetNumHelps() || isOK.Value) ? 0 : 1) != 0) {
        theIndex++;
        String testString = zenroVio.__Global.SetStringFromMacRomanStrXX(p001Global.__Global.gHelps.get(theIndex - 1), 31);
        isOK.Value = !(p030Settings.__Global.gToolFolders.get(theIndex - 1).isFolder ? true
            : p030Settings.__Global.gToolFolders.get(theIndex - 1).isDivider);
        if (isOK.Value) {
          isOK.Value = p030Settings.__Global.gHelpsInfo.get(theIndex - 1).fVLang == myToolType;
        }

        // Only type 3 tools must also share the text's corpus.
        if (((!isOK.Value || myToolType != 3) ? 0 : 1) != 0) {
          isOK.Value = p030Settings.__Global.gHelpsInfo.get(theIndex - 1).fVCorpus == theCorpus;
        }

        // An empty testName accepts any tool of the right type. Otherwise the entry name must
        // equal it exactly.
        if (isOK.Value && !RemObjects.Elements.System.__Global.op_Equality(testName, "")) {
          isOK.Value = testString.compareTo(testName) == 0;
        }

        if (isOK.Value) {
          iTypeCount++;
          // firstTypeItem is recorded before the key-number compatibility check, so the fallback
          // may pick a tool that the check rejected.
          if (firstTypeItem == 0) {
            firstTypeItem = (short) theIndex;
          }

          // A key-number tool must also suit the source text's key numbers. With
          // forceKeyNumberUseLexeme an unsuitable tool is still accepted and flagged as a simple
          // root; otherwise the scan moves on to the next entry.
          if (((!useKeyNumber || (lanroRo.__Global.ShiftKeyIsPressed() ? true : isAltKeyNumberTool)) ? 0 : 1) != 0
              && !SearchUtils.__Global.IsTextToToolKeyNumberOK(fromVersionName, testString, fromVersionInfo)) {
            if (forceKeyNumberUseLexeme) {
              isSimpleRoot.Value = true;
            } else {
              isOK.Value = false;
            }
          }
        }
      }

      // The loop can only end with isOK false after passing the last helps entry, so -1 means no
      // match. Otherwise the 1-based position of the match is returned, and a later call can
      // resume the search from it.
      if (((theIndex < p030Settings.__Global.GetNumHelps() || isOK.Value) ? 0 : 1) != 0) {
        initIndex.Value = (short) -1;
      } else {
        initIndex.Value = (short) theIndex;
      }

      // Fall back to the first tool of the matching type.
      if (((firstTypeItem <= 0 || isOK.Value) ? 0 : 1) != 0) {
        // In this fallback initIndex stays -1 while defaultDoc still names the first tool of the
        // type. firstTypeItem can use 0 as "none" because the indices here are 1-based.
        theIndex = (short) firstTypeItem;
        isOK.Value = true;
      }
    }

    if (isOK.Value) {
      defaultDoc.Value = zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gHelps.get(theIndex - 1), 31);
    }
  }

  /**
   * Fills theDetailsVerse and theDetailsDict with the tool article for a footnote or bullet word
   * at a character position. When no tool is found or a lookup fails, only the details type is
   * written.
   */
  public static void GetFootnoteAtPoint(int theCharPos, int theIndex, String theFootnoteChar, TProtoPane fromPane,
      TSingleVerse theDetailsVerse, TDictionary theDetailsDict) {
    int wdPos = 0;
    String theSearchString = null;
    TRefList theVerseList = null;
    TWordList aWdList = null;
    boolean cancel = false;
    boolean isOK = false;
    boolean ignoreB = false;
    if (theDetailsDict != null) {
      // The details type is set before any lookup, so it is present even when nothing is found.
      lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "com.oaktree.iAccord.IDDetailsType", 4);
    }

    boolean isBulletWordLookup = false;
    TProtoVersion thePV = fromPane.fTheVersion;
    TVersion theTextVersion = thePV instanceof TVersion ? (TVersion) thePV : null;

    // Tag-parse handles are refreshed first because the bullet word lookup below reads word and
    // inflection data from gTagParseManager.
    if (UpdateHandlesNeeded(p030Settings.__Global.gTagParseManager, fromPane, theIndex)) {
      VarParameter<Integer> theIndexParam = new VarParameter<>(theIndex);
      VarParameter<Boolean> isOKParam = new VarParameter<>(isOK);
      DoUpdateHandles(p030Settings.__Global.gTagParseManager, fromPane, theIndexParam, isOKParam);
      theIndex = theIndexParam.Value;
      isOK = isOKParam.Value;
    }

    VarParameter<Boolean> isBulletWordLookupParam = new VarParameter<>(isBulletWordLookup);
    TObject toolObject = GetFootnoteTool(theTextVersion, theFootnoteChar, false, isBulletWordLookupParam);
    isBulletWordLookup = isBulletWordLookupParam.Value;
    THelpsVersion theToolVersion = toolObject instanceof THelpsVersion ? (THelpsVersion) toolObject : null;
    if (theToolVersion != null) {
      theToolVersion.RefreshFileHandle();
      VarParameter<TRefList> theVerseListParam = new VarParameter<>(theVerseList);
      fromPane.GetPaneRefList$BN20p205Version$TRefList(theVerseListParam);
      theVerseList = theVerseListParam.Value;
      // theIndex is mapped through the pane's reference list to a verse number, which CorrectVsNum
      // may adjust or reject.
      int absVsNum = theVerseList.GetVsNumber(theIndex);
      VarParameter<Integer> vsNumParam = new VarParameter<>(absVsNum);
      VarParameter<Boolean> isOKParam = new VarParameter<>(isOK);
      fromPane.CorrectVsNum(vsNumParam, isOKParam);
      int vsNum = vsNumParam.Value;
      isOK = isOKParam.Value;
      if (isOK) {
        if (isBulletWordLookup) {
          VarParameter<Short> wdNumParam = new VarParameter<>((short) p030Settings.__Global.gTagParseManager.fNumWords);
          VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
          theTextVersion.fTheDisplay.GetWordNumInVerse(vsNum, (short) (theCharPos + 1), (short) 0,
              p030Settings.__Global.gTagParseManager.fInflectInfo, wdNumParam, cancelParam);
          short wdNum = wdNumParam.Value;
          isOK = !cancelParam.Value;
          if (isOK) {
            int numChars = p030Settings.__Global.gTagParseManager.fNumInflectChars;
            int numStyles = p030Settings.__Global.gTagParseManager.fNumStyles;
            VarParameter<Boolean> ignoreBParam = new VarParameter<>(ignoreB);
            VarParameter<String> wdStringParam = new VarParameter<>(theSearchString);
            GetInflectedWord(wdNum, numChars, numStyles, p030Settings.__Global.gTagParseManager.fTagH,
                p030Settings.__Global.gTagParseManager.fInflectInfo, p030Settings.__Global.gTagParseManager.fInflectChars,
                p030Settings.__Global.gTagParseManager.fStyleInfo, false, theTextVersion.fIsUnicodeText,
                theTextVersion.fUseUnicodeCharForWd, (short) theTextVersion.fLanguage, ignoreBParam, wdStringParam);
            ignoreB = ignoreBParam.Value;
            theSearchString = wdStringParam.Value;
            TProtoWordList wdGroupList = theToolVersion.fWdGroups.get(0).wdGroupList;
            aWdList = wdGroupList instanceof TWordList ? (TWordList) wdGroupList : null;
            VarParameter<String> fixWordParam = new VarParameter<>(theSearchString);
            aWdList.FixWord(fixWordParam, false);
            theSearchString = fixWordParam.Value;
            VarParameter<String> wordFoundParam = new VarParameter<>(theSearchString);
            VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
            isOK = aWdList.WordFound(wordFoundParam, wdPosParam);
            theSearchString = wordFoundParam.Value;
            wdPos = wdPosParam.Value;
            // Retry without a trailing 's'.
            if (!isOK && RemObjects.Elements.System.__Global.op_Equality(
                Character.toString(lanroRo.__Global.StrChar(theSearchString, theSearchString.length())), 's')) {
              VarParameter<String> deleteParam = new VarParameter<>(theSearchString);
              // Only the final 's' is removed, and the lookup is retried once.
              zenroVio.__Global.DELETE(deleteParam, theSearchString.length(), 1);
              theSearchString = deleteParam.Value;
              VarParameter<String> retryParam = new VarParameter<>(theSearchString);
              VarParameter<Integer> retryPosParam = new VarParameter<>(wdPos);
              isOK = aWdList.WordFound(retryParam, retryPosParam);
              theSearchString = retryParam.Value;
              wdPos = retryPosParam.Value;
            }
          }

          if ((!isOK) ? false : aWdList.HasWordIndex()) {
            VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
            aWdList.FixWordIndex(wdPosParam);
            wdPos = wdPosParam.Value;
          }
        } else {
          VarParameter<String> stdRefStringParam = new VarParameter<>(theSearchString);
          theTextVersion.GetStdRefString((short) vsNum, stdRefStringParam);
          String stdRefString = stdRefStringParam.Value;
          // Keep only the part before the first space.
          if (theToolVersion.fNonBiblicalVsTable != null
              && theToolVersion.fNonBiblicalVsTable.fBkVss.IntAtIndex(1) + 32767 <= 1) {
            // POS and DELETE are 1-based. For "Gen 1:1", sPos is 4, and deleting 7 - 4 + 1 = 4
            // characters leaves "Gen".
            short sPos = (short) zenroVio.__Global.POS(' ', stdRefString);
            if (sPos > 0) {
              VarParameter<String> deleteParam = new VarParameter<>(stdRefString);
              zenroVio.__Global.DELETE(deleteParam, sPos, stdRefString.length() - sPos + 1);
              stdRefString = deleteParam.Value;
            }
          }

          TProtoWordList wdGroupList = theToolVersion.fWdGroups.get(0).wdGroupList;
          TScriptureList theScriptureList = wdGroupList instanceof TScriptureList ? (TScriptureList) wdGroupList : null;
          // Error alerts are silenced only for this lookup; a miss simply leaves isOK false.
          theScriptureList.fSuppressErrorAlert = true;
          VarParameter<String> wordFoundParam = new VarParameter<>(stdRefString);
          VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
          isOK = theScriptureList.WordFound(wordFoundParam, wdPosParam);
          wdPos = wdPosParam.Value;
          theScriptureList.fSuppressErrorAlert = false;
        }

        if (isOK) {
          THelpsRefList aRefList = new THelpsRefList();
          aRefList.ITHelpsRefList(theToolVersion);
          THelpsIndexList theTextIndex = theToolVersion.fWdGroups.get(0).wdGroupIndex;
          isOK = theTextIndex.GetSingleIndexListOK(wdPos, aRefList);
          int refNum;
          // A bullet word uses the first reference found; a footnote uses the last.
          if (isBulletWordLookup) {
            refNum = 1;
          } else {
            refNum = aRefList.GetNumRefs();
          }

          // Integer division by fModuloFactor gives the article number. With a factor of 1000, a
          // value of 12345 is article 12.
          int theArticle = (int) (aRefList.GetRefListValue(refNum, false) / theToolVersion.fModuloFactor);
          // Paragraph pointers are stored offset by 32767. An article ends one before the next
          // article's start, so pointers 32867 and 32917 give the range 100 to 149. The last
          // article runs to the display's verse count.
          int startIndex = theToolVersion.fParagraphPtrs.LongIntAtIndex(theArticle) - 32767;
          int stopIndex;
          if (theArticle >= theToolVersion.fNumArticles) {
            stopIndex = theToolVersion.fTheDisplay.fNVerses - 32767;
          } else {
            stopIndex = theToolVersion.fParagraphPtrs.LongIntAtIndex(theArticle + 1) - 1 - 32767;
          }

          String theChar;
          if (isBulletWordLookup) {
            // Bullet word lookups pass no footnote character to GetToolText.
            theChar = "";
          } else {
            theChar = theFootnoteChar;
          }

          aRefList.Free();
          theDetailsVerse.ClearSingleVerse();
          // didUpdate is set before GetToolText runs, so it is true even if GetToolText fails.
          lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.didUpdate BOOLEAN", true);
          VarParameter<Boolean> isOKToolParam = new VarParameter<>(isOK);
          GetToolText(theToolVersion, startIndex, stopIndex, theChar, true, false, theDetailsVerse, theDetailsDict,
              isOKToolParam);
          isOK = isOKToolParam.Value;
        }
      }
    }
  }

	// ---- merged from __Global.20.java ----


    public static void GetVerseFootnote(int theIndex, TProtoPane fromPane, TSingleVerse theDetailsVerse, TDictionary theDetailsDict) {
        short thePos = 0;
        int theWord = 0;
        String theString = null;
        TRefList theVerseList = null;
        boolean isBulletLookup = false;
        boolean tooSoft = false;

        TProtoVersion tempProto = fromPane.fTheVersion;
        TVersion fromVersion = (tempProto instanceof TVersion) ? ((TVersion)tempProto) : null;

        if (UpdateHandlesNeeded(p030Settings.__Global.gTagParseManager, fromPane, theIndex)) {
            VarParameter<Integer> indexParam = new VarParameter<>(theIndex);
            VarParameter<Boolean> handleParam = new VarParameter<>(tooSoft);
            DoUpdateHandles(p030Settings.__Global.gTagParseManager, fromPane, indexParam, handleParam);
            theIndex = indexParam.Value;
            tooSoft = handleParam.Value;
        }

        TObject temp = GetFootnoteTool(fromVersion, "", false, new VarParameter<>(isBulletLookup));
        THelpsVersion toolVersion = (temp instanceof THelpsVersion) ? ((THelpsVersion)temp) : null;

        if (toolVersion instanceof THelpsVersion) {
            VarParameter<TRefList> listParam = new VarParameter<>(theVerseList);
            fromPane.GetPaneRefList$BN20p205Version$TRefList(listParam);
            theVerseList = listParam.Value;
            int absVsNum = theVerseList.GetVsNumber(theIndex);

            VarParameter<Integer> vsParam = new VarParameter<>(absVsNum);
            VarParameter<Boolean> okParam = new VarParameter<>(tooSoft);
            fromPane.CorrectVsNum(vsParam, okParam);
            absVsNum = vsParam.Value;
            tooSoft = okParam.Value;
            if (tooSoft) {
                VarParameter<String> refParam = new VarParameter<>(theString);
                fromVersion.GetStdRefString((short)absVsNum, refParam);
                theString = refParam.Value;

                if (toolVersion.fNonBiblicalVsTable != null) {
                    if (toolVersion.fNonBiblicalVsTable.fBkVss.IntAtIndex(1) + 32767 <= 1) {
                        // keep only the text before the first blank
                        thePos = (short)zenroVio.__Global.POS(' ', theString);
                        if (thePos > 0) {
                            VarParameter<String> deleteParam = new VarParameter<>(theString);
                            zenroVio.__Global.DELETE(deleteParam, thePos, theString.length() - thePos + 1);
                            theString = deleteParam.Value;
                        }
                    }
                }

                TScriptureList aVsList = null;
                {
                    TProtoWordList tempGroupList = toolVersion.fWdGroups.get(0).wdGroupList;
                    aVsList = (tempGroupList instanceof TScriptureList) ? ((TScriptureList)tempGroupList) : null;
                    // Alerts are muted so that a reference missing from the list fails silently,
                    // then turned back on for later lookups.
                    aVsList.fSuppressErrorAlert = true;
                    VarParameter<String> searchParam = new VarParameter<>(theString);
                    VarParameter<Integer> wordParam = new VarParameter<>(theWord);
                    // tooSoft is reused here. From this point it means the reference was found in
                    // the tool's list, not that the verse number was corrected.
                    tooSoft = aVsList.WordFound(searchParam, wordParam);
                    theString = searchParam.Value;
                    theWord = wordParam.Value;
                    aVsList.fSuppressErrorAlert = false;
                }
            }

            // The details are cleared and marked updated even when no entry is found, so callers
            // show an empty result rather than stale text.
            theDetailsVerse.ClearSingleVerse();
            lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.didUpdate BOOLEAN", true);
            if (tooSoft) {
                THelpsRefList aRefList = new THelpsRefList();
                aRefList.ITHelpsRefList(toolVersion);

                THelpsIndexList theTextIndex = toolVersion.fWdGroups.get(0).wdGroupIndex;
                toolVersion.RefreshFileHandle();
                boolean listOK = theTextIndex.GetSingleIndexListOK(theWord, aRefList);

                // The last reference's value divided by fModuloFactor gives the article number; a
                // value of 1234 with a factor of 100 gives article 12.
                int article = (int)(aRefList.GetRefListValue(aRefList.GetNumRefs(), false) / toolVersion.fModuloFactor);
                int i = toolVersion.fParagraphPtrs.LongIntAtIndex(article) - 32767;
                // The article ends one before the next article's first paragraph pointer. The last
                // article has no successor, so it ends at the display's verse count instead.
                int j = article >= toolVersion.fNumArticles ?
                        toolVersion.fTheDisplay.fNVerses - 32767 :
                        toolVersion.fParagraphPtrs.LongIntAtIndex(article+1) - 1 - 32767;

                // The list is freed only after the article bounds have been read from it.
                aRefList.Free();
                GetToolText(toolVersion, i, j, "", true, false, theDetailsVerse, theDetailsDict, new VarParameter<>(listOK));
            }
        }
    }

    public static void FillUntaggedText(TMultiText aTextSeg, short selectPos, TVersion theVersion, TSingleVerse theDetailsVerse, TDictionary theDetailsDict, @ValueTypeParameter VarParameter<Boolean> found) {
        int cPos2 = 0;
        int cPos1 = 0;
        String theWord = null;
        int xmitWord = 0;

        if (theDetailsDict != null) {
            lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "com.oaktree.iAccord.IDDetailsType", 0);
        }

        TText text = aTextSeg.fTheHText[0];
        VarParameter<Integer> pos1Param = new VarParameter<>(cPos1);
        VarParameter<Integer> pos2Param = new VarParameter<>(cPos2);
        text.GetLocalWord(selectPos, pos1Param, pos2Param, false);
        cPos1 = pos1Param.Value;
        cPos2 = pos2Param.Value;

        // The range is inclusive, so a word is found only when it spans at least two characters.
        found.Value = (cPos2 > cPos1);
        if (found.Value) {

            StringBuilder buf = new StringBuilder();
            for (int i = 0, stop = cPos2-cPos1; i <= stop; i++) {
                // Text positions are 1-based and only the low byte of each character is kept. With
                // cPos1 = 5 and cPos2 = 8, indices 4 to 7 give four characters.
                buf.append((char) (aTextSeg.fTheHText[0].fTextH.CharAtIndex(cPos1 - 1 + i) & 0xFF));
            }
            theWord = buf.toString();
        }

        // A lookup is sent only when a word was found and it differs from the last tool word, so
        // the same word is never looked up twice in a row.
        xmitWord = (found.Value && (!RemObjects.Elements.System.__Global.op_Equality(p030Settings.__Global.gTagParseManager.fLastToolGkHebrewWord, theWord))) ? 1 : 0;
        if (xmitWord != 0) {
            GetSimpleWord((short)theVersion.fLanguage, theWord, theDetailsVerse, theDetailsDict);
        }
    }

    public static String GetVerseReferenceString(TVersion theVersion, int absVsNum, short numRange) {
        String Result = null;

        int blank = 0;
        String sRef = null;
        String sRef2 = null;
        int colon = 0;

        VarParameter<String> refParam = new VarParameter<>(sRef);
        theVersion.GetStdRefString((short)absVsNum, refParam);
        sRef = refParam.Value;

        // A range of zero or less returns the single reference unchanged.
        if (numRange > 0) {
            VarParameter<String> ref2Param = new VarParameter<>(sRef2);
            theVersion.GetStdRefString((short)(absVsNum + numRange), ref2Param);
            sRef2 = ref2Param.Value;
            // The chapter separator is looked for as ':', then '.', then ','.
            blank = zenroVio.__Global.POS(' ', sRef2);
            colon = zenroVio.__Global.POS(':', sRef2);
            if (colon == 0) {colon = zenroVio.__Global.POS('.', sRef2);}
            if (colon == 0) {colon = zenroVio.__Global.POS(',', sRef2);}

            int len2 = sRef2 != null ? sRef2.length() : 0;
            // Positions found in the second reference are applied to both references, so this test
            // assumes both share the same book-name length. If the chapters match, only the verse
            // part is appended ("Gen 1:1" and "Gen 1:5" give "Gen 1:1-5"). Otherwise everything
            // after the blank is appended ("Gen 1:1-2:3").
            if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(sRef, blank+1, colon-blank-1), zenroVio.__Global.COPY(sRef2, blank+1, colon-blank-1))) {
                sRef = zenroVio.__Global.CONCAT(new String[]{sRef, "-", zenroVio.__Global.COPY(sRef2, colon+1, len2-colon)});
            } else {
                sRef = zenroVio.__Global.CONCAT(new String[]{sRef, "-", zenroVio.__Global.COPY(sRef2, blank+1, len2-blank)});
            }
        }

        Result = sRef;
        return Result;
    }

    public static short GetDefaultSyntaxFromVersion(TProtoVersion inVersion, String versionName, boolean isGreek) {
        short Result = 0;

        short theSyntax = 0;

        // A given version overrides both the name and the language arguments.
        if (inVersion != null) {
            versionName = inVersion.fVersionAbbr;
            isGreek = (inVersion.fLanguage == 2);
        }

        // Language 2 is never given a syntax, so it always returns 0. Otherwise the result is 3
        // only for names starting with "MT-ETCBC".
        if (!isGreek) {
            boolean temp = ((versionName != null ? versionName.length() : 0) >= 8);
            if (temp) {
                temp = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(versionName, 1, 8), "MT-ETCBC");
            }
            if (temp) {
                theSyntax = 3;
            }
        }

        Result = theSyntax;
        return Result;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        throw (T) t;
    }


}

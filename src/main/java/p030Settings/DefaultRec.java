/*
 * Holds one flat record of preference values (diff display and colors, print margins and options,
 * citation markers, export conversions, palette positions and many on/off switches), and its
 * constructor gives each a starting value. Numeric and boolean fields start at zero or false,
 * arrays are allocated at fixed sizes, each Point field gets a new instance, and the two highlight
 * palette points are also passed through OTSetPt with 0, 0. The one value not fixed in code is the
 * current highlight file name, read from the shared SettingsManager store, so that store must be
 * reachable before a DefaultRec is built.
 */
package p030Settings;

import RemObjects.Elements.System.VarParameter;

import zenroVio.Point;

import galveFen.SettingsManager;

public class DefaultRec
{
// This is the default settings record for preferences.
public int fDiffDisplayType;
/**
 * fKeyNumHilitingColor and the three fDiff color fields below are plain ints that start at 0; the
 * constructor assigns no real color.
 */
public int fKeyNumHilitingColor;
public boolean fIgnoreDiffGreekDiacr;
public boolean fIgnoreDiffHebrewDiacr;
public boolean fIgnoreDiffHebrewCant;
public boolean fIgnoreDiffUpperCase;
public boolean fIgnoreDiffPunctuation;
public boolean fIgnoreDiffMinorHebrewTags;
public int fDiffWordType;
public int fDiffInsertColor;
public int fDiffDeleteColor;
public int fDiffReplaceColor;
public boolean fSuppressCrossHiliting;
public boolean fSuppressSourceHiliting;
/**
 * Allocated with 30 slots in the constructor, all zero until something writes them.
 */
public int[] printInfo;
public float topMargin;
public float bottomMargin;
public float leftMargin;
public float rightMargin;
public float printPaneSpacing;
public boolean printAllPanes;
public boolean printScaleGraphics;
/**
 * amplifyPos, parseFloatPos, horizAmplifyPos, assistantPos and the two highlight palette points
 * each get their own new Point, so no two fields share an instance.
 */
public Point amplifyPos;
public Point parseFloatPos;
/**
 * Each of the six citation marker buffers here, like the four bibliography marker buffers further
 * down, is an 8-byte array left all zero by the constructor; anything stored in them must fit in 8
 * bytes.
 */
public byte[] citMkContent1;
public byte[] citMkContent2;
public byte[] citMkContRef1;
public byte[] citMkContRef2;
public byte[] citMkcitationRef1;
public byte[] citMkcitationRef2;
public Point horizAmplifyPos;
public boolean addAutoContext;
public boolean autoGkHebEnding;
public boolean autoGkHebAccents;
public boolean citScaleFontSize;
public short citTheScaledFontSize;
public short citContentRef;
public short citLocation;
public boolean citShowSingleBlock;
public boolean isNightMode;
public short maxNumZones;
public short fieldTypeNum;
public short rangeNum;
public boolean citAbbrevContentBkName;
public boolean citAbbrevCitationBkName;
public short citToolCitationFormat;
public short citShowAs;
public boolean citHideSuperscripts;
public boolean citUseFullTextTitle;
public boolean printInterleave;
public boolean printWindowWidth;
public boolean printSearchHeading;
public boolean printPaneName;
public boolean printShowPageNum;
public short searchContextNumber;
/**
 * Allocated with 3 slots; shortReserved2_0Base gets 2 and reserved_0Base gets 8 rows of 30, all
 * left at zero.
 */
public int[] shortReserved_0Base;
public boolean useGreekKeyboard;
public boolean bFiller;
public boolean usePrintDefaultFontSize;
public short printFontSize;
public boolean printAllBlackText;
public byte[] citMkBiblioContent1;
public byte[] citMkBiblioContent2;
public byte[] citMkBiblioCitation1;
public byte[] citMkBiblioCitation2;
public boolean citUseNewCitationStyle;
public boolean hyperlinkToRef;
/**
 * This and defaultDevotionalTool are 32-byte buffers, zero-filled at construction.
 */
public byte[] preferredText;
public byte[] defaultDevotionalTool;
public boolean stripHebrewExport;
public boolean reverseHebrewClip;
public boolean stripGreekExport;
public boolean preserveOriginalGreekDiacriticals;
public boolean requireSelectionToAmplify;
public short hebrewExportConvert;
public short greekExportConvert;
public boolean exportUnicode;
public boolean useSBLAbbreviations;
public boolean useHorizResourcePalette;
public Point assistantPos;
public int[] shortReserved2_0Base;
public short assistantFindDefault;
public int syncInfoPropertyListSize;
public boolean defaultFlexSearch;
public boolean useMMPrintUnits;
public boolean tlgIsUnlocked;
public boolean hideFontBar;
public boolean useOldPaletteControl;
public boolean turnOffTextSmoothing;
/**
 * Eight rows of 30 integers; the constructor replaces rows 0 to 6 with fresh arrays, while row 7
 * keeps the one made by the two-dimensional allocation.
 */
public int[][] reserved_0Base;
public int fHiliteWatermarkItemOffset;
public Point fHilitePalettePos;
public Point fHilitePaletteSize;
/**
 * The only String field; its starting value comes from the stored SettingsHiliteFile preference,
 * not from a literal.
 */
public String fCurrentHiliteFile;
public boolean fHasFloatingHilite;
public boolean fHideHiliteWatermarkIcons;
public short smoothScrolling;
public double lastUpdateTime;
public boolean keepSameHyperWorkspace;
public short browserFontSize;
public short autoUpdateInterval;
public boolean citSuppressPoetry;
public boolean suppressSaveWarning;
public boolean suppressTextInfo;
public short printSpacing;
public short defaultStartupMode;
public boolean suppressStickyBevelMenus;
public boolean ignoreMouseClickToAdvanceSlide;
public boolean automaticUpdate;
public boolean useIsraeliKeyboard;
public boolean mtlxxInterlinearDBIsUnlocked;
public boolean settingsMigratedToAppSupport;
public boolean unicodeExportUseDefaultFontColor;
public short unicodeExportUseDefaultFont;
public short unicodeExportDefaultFontColor;
public boolean useEuropeanVerseNotation;
public boolean assistantDoNotShowOnStartup;
public boolean assistantStartupHasBeenAsked;
public boolean suppressDragDrop;
public boolean openInitialWorkspaceWindow;
public short newStripHebrewExport;
public short citToolTheScaledFontSize;
public boolean citToolScaleFontSize;
public boolean citToolHideSuperscripts;
public boolean superHebrewClip;
public boolean superGreekClip;
public boolean useWhitePictureBackground;
public boolean citIgnoreRefStyling;
public short userToolEditSize;
public boolean citIncludeTextAbbrev;
public short hebrewSwitchToLiteral;
public boolean suppressSplashScreen;
public boolean citPutToolDetailsAsFootnote;
public boolean suppressWarnings;
public boolean suppressAutosize;

/**
 * Sets every field in declaration order; Java already zeroes primitives, so the explicit zero and
 * false assignments only restate those defaults, while the array and Point allocations are what
 * keep the reference fields from being null.
 */
public DefaultRec() 
{
	int i = 0;
	
	i = 0;
	fDiffDisplayType = (int) 0;
	fKeyNumHilitingColor = (int) 0;
	fIgnoreDiffGreekDiacr = false;
	fIgnoreDiffHebrewDiacr = false;
	fIgnoreDiffHebrewCant = false;
	fIgnoreDiffUpperCase = false;
	fIgnoreDiffPunctuation = false;
	fIgnoreDiffMinorHebrewTags = false;
	fDiffWordType = (int) 0;
	fDiffInsertColor = (int) 0;
	fDiffDeleteColor = (int) 0;
	fDiffReplaceColor = (int) 0;
	fSuppressCrossHiliting = false;
	fSuppressSourceHiliting = false;
	printInfo = new int[30];
	topMargin = 0.0f;
	bottomMargin = 0.0f;
	leftMargin = 0.0f;
	rightMargin = 0.0f;
	printPaneSpacing = 0.0f;
	printAllPanes = false;
	printScaleGraphics = false;
	amplifyPos = new Point();
	parseFloatPos = new Point();
	citMkContent1 = new byte[8];
	citMkContent2 = new byte[8];
	citMkContRef1 = new byte[8];
	citMkContRef2 = new byte[8];
	citMkcitationRef1 = new byte[8];
	citMkcitationRef2 = new byte[8];
	horizAmplifyPos = new Point();
	addAutoContext = false;
	autoGkHebEnding = false;
	autoGkHebAccents = false;
	citScaleFontSize = false;
	citTheScaledFontSize = (short) 0;
	citContentRef = (short) 0;
	citLocation = (short) 0;
	citShowSingleBlock = false;
	isNightMode = false;
	maxNumZones = (short) 0;
	fieldTypeNum = (short) 0;
	rangeNum = (short) 0;
	citAbbrevContentBkName = false;
	citAbbrevCitationBkName = false;
	citToolCitationFormat = (short) 0;
	citShowAs = (short) 0;
	citHideSuperscripts = false;
	citUseFullTextTitle = false;
	printInterleave = false;
	printWindowWidth = false;
	printSearchHeading = false;
	printPaneName = false;
	printShowPageNum = false;
	searchContextNumber = (short) 0;
	shortReserved_0Base = new int[3];
	useGreekKeyboard = false;
	bFiller = false;
	usePrintDefaultFontSize = false;
	printFontSize = (short) 0;
	printAllBlackText = false;
	citMkBiblioContent1 = new byte[8];
	citMkBiblioContent2 = new byte[8];
	citMkBiblioCitation1 = new byte[8];
	citMkBiblioCitation2 = new byte[8];
	citUseNewCitationStyle = false;
	hyperlinkToRef = false;
	preferredText = new byte[32];
	defaultDevotionalTool = new byte[32];
	stripHebrewExport = false;
	reverseHebrewClip = false;
	stripGreekExport = false;
	preserveOriginalGreekDiacriticals = false;
	requireSelectionToAmplify = false;
	hebrewExportConvert = (short) 0;
	greekExportConvert = (short) 0;
	exportUnicode = false;
	useSBLAbbreviations = false;
	useHorizResourcePalette = false;
	assistantPos = new Point();
	shortReserved2_0Base = new int[2];
	assistantFindDefault = (short) 0;
	syncInfoPropertyListSize = (int) 0;
	defaultFlexSearch = false;
	useMMPrintUnits = false;
	tlgIsUnlocked = false;
	hideFontBar = false;
	useOldPaletteControl = false;
	turnOffTextSmoothing = false;
	this.reserved_0Base = new int[8][30];
	{
		// Trace: i goes from 0 to 1 before the test, each pass assigns row i-1, and the loop stops
		// when i reaches 8, so rows 0 through 6 are reallocated.
		int iEnd1 = (int) 7;
		i = (int) (i+1);
		if (i<=iEnd1)
		{
			int iEnd2 = (int) (iEnd1+1);
			do {
				reserved_0Base[i-1] = new int[30];
				i = (int) (i+1);
			} while (i != iEnd2);
		}
	}
	fHiliteWatermarkItemOffset = (int) 0;
	fHilitePalettePos = new Point();
	fHilitePaletteSize = new Point();
	{
		Point thePt = null;
		VarParameter<Point> ptParam = null;
		// Each Point is wrapped in a VarParameter so OTSetPt can set it by reference; copying
		// ptParam.Value back keeps the field equal to whatever the wrapper holds after the call,
		// whether OTSetPt changed the passed object or replaced it.
		thePt = fHilitePalettePos;
		ptParam = new VarParameter<>(thePt);
		lanroRo.__Global.OTSetPt(ptParam,(short) 0,(short) 0);
		thePt = ptParam.Value;
		fHilitePalettePos = thePt;
		thePt = fHilitePaletteSize;
		ptParam = new VarParameter<>(thePt);
		lanroRo.__Global.OTSetPt(ptParam,(short) 0,(short) 0);
		thePt = ptParam.Value;
		fHilitePaletteSize = thePt;
	}
	// Passes the literal file name as the default for the SettingsHiliteFile lookup, so the field
	// is taken from the preference store on every construction.
	this.fCurrentHiliteFile = SettingsManager.GetInstance().GetPreference("SettingsHiliteFile", "My Mobile Highlights.hlt");
	fHasFloatingHilite = false;
	fHideHiliteWatermarkIcons = false;
	smoothScrolling = (short) 0;
	lastUpdateTime = 0.0;
	keepSameHyperWorkspace = false;
	browserFontSize = (short) 0;
	autoUpdateInterval = (short)((short)0);
	citSuppressPoetry = false;
	suppressSaveWarning = false;
	suppressTextInfo = false;
	printSpacing = (short) 0;
	defaultStartupMode = (short) 0;
	suppressStickyBevelMenus = false;
	ignoreMouseClickToAdvanceSlide = false;
	automaticUpdate = false;
	useIsraeliKeyboard = false;
	mtlxxInterlinearDBIsUnlocked = false;
	settingsMigratedToAppSupport = false;
	unicodeExportUseDefaultFontColor = false;
	unicodeExportUseDefaultFont = (short) 0;
	unicodeExportDefaultFontColor = (short) 0;
	useEuropeanVerseNotation = false;
	assistantDoNotShowOnStartup = false;
	assistantStartupHasBeenAsked = false;
	suppressDragDrop = false;
	openInitialWorkspaceWindow = false;
	newStripHebrewExport = (short) 0;
	citToolTheScaledFontSize = (short) 0;
	citToolScaleFontSize = false;
	citToolHideSuperscripts = false;
	superHebrewClip = false;
	superGreekClip = false;
	useWhitePictureBackground = false;
	citIgnoreRefStyling = false;
	userToolEditSize = (short) 0;
	citIncludeTextAbbrev = false;
	hebrewSwitchToLiteral = (short) 0;
	suppressSplashScreen = false;
	citPutToolDetailsAsFootnote = false;
	suppressWarnings = false;
	suppressAutosize = false;
}

}

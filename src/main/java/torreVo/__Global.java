package torreVo;

import zenroVio.AcArrayList;
import lanroRo.TDictionary;
import lanroRo.TObjectArray;
import lanroRo.TStrArray;

import torteRix.TAccordPic;
import p030Settings.TLogFile;

/**
 * This class holds process-wide state and fixed ids. Every non-final field is null, false or 0
 * until some code assigns it, so readers must allow for those defaults. Nothing here synchronizes
 * access to the fields.
 */
public class __Global
{ 
	
	public static String gfEasyInstallLoginName;

	public static boolean gIsSlideShowMode;
	public static boolean gIsAutoSlideShow;
	public static int gNumSlideShowInfo;
	public static AutoSlideShowRec gAutoSlideShowInfo;
	
	public static boolean gIgnoreServicesCopyEvent;
	public static String gSearchAllArg;
	public static String gSearchAllArgPlural;
	public static String gSearchAllArgSingular;
	public static TStrArray gSearchAllConjugates;
	public static String gTheExcludedFileName;
	public static short gTheNumFileTypes;
	public static TObjectArray gThreadManagers;
	public static Object gThreadManagerLock;
	public static TObjectArray gIrregularVerbs;	
	public static TObjectArray gDocsToSaveLocation;
	public static AcArrayList<SlideShowRec> gSlideShowInfo;
	
	public static TObjectArray gModExtraInfo;
	public static TStrArray gModExtraInfoLatin; 
	public static AcArrayList<String> gExtraBookCovers;
	public static TDictionary gExtraBiblioInfo;

	public static boolean gModalNavServicesOpen;
	public static TDocument gModalParentResponseDoc;

	public static TAccordPic gBookmark;
	public static TObjectArray gBookmarks;
	public static TObjectArray gMyPlaces;
	public static TAccordPic gEditNoteIcon;
	public static TAccordPic gMultiNoteIcon;
	public static TAccordPic gSingleNoteIcon;
	public static TLogFile gOptionDebugInfoLogFile;
	public static TApplication gTheProtoProgram;

	// scrollbar part codes
	public static final int inNoPart = -1, inUpButton = 0, inDownButton = 1, inPageUp =
	   2, inPageDown = 3, inThumb = 5;
	/**
	 * 100 lies clear of the part codes -1 to 5, so a wheel event can share a variable with them
	 * without ambiguity.
	 */
	public static final int inScrollWheelControl = 100;
	/**
	 * At -1 this id stays apart from the 1001 to 1007 scroll ids below, though it equals inNoPart.
	 */
	public static final int kAndroidVerticalScrollNum = -1;
	
	public static final int k3DJoystickTrack = 56;
	public static final int k3DNavigationTrack = 55;
	public static final int k3DAltitudeSlider = 13;
	public static final int k3DResetBtn = 12;
	public static final int k3DZoomInBtn = 10;
	public static final int k3DZoomOutBtn = 11;
	public static final int k3DUpPrompt = 18;
	public static final int k3DDownPrompt = 17;
	public static final int k3DNorthPrompt = 16;
	public static final int k3DOrbitPrompt = 15;
	public static final int k3DScanPrompt = 14;

	/**
	 * Track and control ids repeat across groups: 11 is both kGroupFastList and k3DZoomOutBtn, and
	 * 12 is used by several buttons. A number alone therefore does not identify a control; compare
	 * it with the constant for the context.
	 */
	public static final int kClauseDividerTrack = 21;
	public static final int kGramHandleTrack = 20;
	public static final int kGroupListDividerTrack = 30;
	public static final int kGroupFastList = 11;
	public static final int kLanguageItemsClass = 512;
	public static final int kMapDistanceT = 14;
	public static final int kMapClass = 256;
	
	public static final int kOpen3DBevel = 20;
	public static final int kMainDividerTrack = 22;
	
	public static final int kExtraOverflowP = 60;

	public static final int kBrowserDividerTrack = 25;
	public static final int kFastListHorizScrollNum = 1007;
	public static final int kFastListVertScrollNum = 1006;
	public static final int kBrowserHorizScrollNum = 1005;
	public static final int kBrowserVertScrollNum = 1004;
	public static final int kHorizScrollNum = 1001;
	
	public static final int kDividerTrack = 10;
	
	public static final int kDoneBtn = 1;
	public static final int kFrontBtn = 2;
	
	public static final int kAutolinkRefsBtn = 3;
	/**
	 * Command-key codes keep the base key in the low two digits and the modifier set in the
	 * hundreds: none 0, Shift 100, Control 200, Option 300, Shift+Control 400, Shift+Option 500,
	 * Control+Option 600, Shift+Control+Option 700. Letters mostly use their alphabet position,
	 * and digits 1 to 9 map to 27 to 35 with 0 at 36, so Command-Option-1 is 300 + 27 = 327. Base
	 * codes must stay below 100, or they would read as a different modifier set.
	 */
	public static final int kCommand0 = 36;
	public static final int kCommand1 = 27;
	public static final int kCommand2 = 28;
	public static final int kCommand3 = 29;
	public static final int kCommand4 = 30;
	public static final int kCommand5 = 31;
	public static final int kCommand6 = 32;
	public static final int kCommand7 = 33;
	public static final int kCommand8 = 34;
	public static final int kCommand9 = 35;
	
	public static final int kCommandBackslash = 58;
	public static final int kCommandComma = 51;
	
	/**
	 * The arrows have base codes 37 up, 38 down, 39 left and 40 right, and every block of four
	 * below keeps that order. For example, Control-Right is 200 + 40 = 240.
	 */
	public static final int kCommandControlUpArrow = 237;
	public static final int kCommandControlDownArrow = 238;
	public static final int kCommandControlLeftArrow = 239;
	public static final int kCommandControlRightArrow = 240;
	
	public static final int kCommandShiftControlUpArrow = 437;
	public static final int kCommandShiftControlDownArrow = 438;
	public static final int kCommandShiftControlLeftArrow = 439;
	public static final int kCommandShiftControlRightArrow = 440;
	
	public static final int kCommandControlOptionUpArrow = 637;
	public static final int kCommandControlOptionDownArrow = 638;
	public static final int kCommandControlOptionLeftArrow = 639;
	public static final int kCommandControlOptionRightArrow = 640;
	
	public static final int kCommandShiftControlOptionUpArrow = 737;
	public static final int kCommandShiftControlOptionDownArrow = 738;
	public static final int kCommandShiftControlOptionLeftArrow = 739;
	public static final int kCommandShiftControlOptionRightArrow = 740;
	
	public static final int kCommandControlC = 203;
	public static final int kCommandControlF = 206;
	public static final int kCommandControlH = 208;
	public static final int kCommandControlP = 216;
	public static final int kCommandControlR = 218;
	public static final int kCommandControlT = 220;
	public static final int kCommandControlV = 222;
	public static final int kCommandControlW = 223;
	
	public static final int kCommandControlOptionC = 603;
	public static final int kCommandControlOptionV = 622;
	public static final int kCommandControlOptionW = 623;
	
	/**
	 * Punctuation, delete and return fill base codes 49 to 60, after the digits.
	 */
	public static final int kCommandDelete = 49;
	public static final int kCommandDownArrow = 38;
	public static final int kCommandEquals = 56;
	public static final int kCommandF = 6;
	public static final int kCommandG = 7;
	public static final int kCommandL = 12;
	public static final int kCommandLeftArrow = 39;
	public static final int kCommandM = 13;
	
	public static final int kCommandOption0 = 336;
	public static final int kCommandOption1 = 327;
	public static final int kCommandOption2 = 328;
	public static final int kCommandOption3 = 329;
	public static final int kCommandOption4 = 330;
	public static final int kCommandOption5 = 331;
	public static final int kCommandOption6 = 332;
	public static final int kCommandOption7 = 333;
	public static final int kCommandOption8 = 334;
	public static final int kCommandOption9 = 335;
	
	public static final int kCommandOptionC = 303;
	public static final int kCommandOptionF = 306;
	public static final int kCommandOptionG = 307;
	public static final int kCommandOptionH = 308;
	public static final int kCommandOptionL = 312;
	public static final int kCommandOptionM = 313;
	public static final int kCommandOptionN = 314;
	public static final int kCommandOptionP = 316;
	public static final int kCommandOptionR = 318;
	public static final int kCommandOptionS = 319;
	public static final int kCommandOptionT = 320;
	public static final int kCommandOptionV = 322;
	public static final int kCommandOptionW = 323;
	public static final int kCommandOptionX = 324;
	public static final int kCommandOptionY = 325;
	public static final int kCommandOptionZ = 341;
	
	public static final int kCommandOptionDownArrow = 338;
	public static final int kCommandOptionLeftArrow = 339;
	public static final int kCommandOptionRightArrow = 340;
	public static final int kCommandOptionUpArrow = 337;
	
	public static final int kCommandOptionOpenAngleBracket = 358;
	public static final int kCommandOptionCloseAngleBracket = 359;
	public static final int kCommandOptionForwardslash = 357;
	
	public static final int kCommandPeriod = 50;
	public static final int kCommandPrime = 57;
	public static final int kCommandQ = 17;
	public static final int kCommandReturn = 60;
	public static final int kCommandRightArrow = 40;
	public static final int kCommandSemicolon = 52;
	
	public static final int kCommandA = 1;
	public static final int kCommandShiftA = 101;
	public static final int kCommandShiftB = 102;
	public static final int kCommandShiftBackslash = 157;
	public static final int kCommandShiftC = 103;
	
	public static final int kCommandShiftD = 104;
	public static final int kCommandShiftDownArrow = 138;
	public static final int kCommandShiftEquals = 155;
	public static final int kCommandShiftF = 106;
	public static final int kCommandShiftG = 107;
	public static final int kCommandShiftH = 108;
	public static final int kCommandShiftI = 109;
	public static final int kCommandShiftK = 111;
	public static final int kCommandShiftL = 112;
	public static final int kCommandShiftLeftArrow = 139;
	
	public static final int kCommandShiftM = 113;
	public static final int kCommandShiftN = 114;
	public static final int kCommandShiftO = 115;
	public static final int kCommandShiftOption1 = 527;
	public static final int kCommandShiftOptionC = 503;
	public static final int kCommandShiftOptionDownArrow = 538;
	public static final int kCommandShiftOptionEquals = 555;
	public static final int kCommandShiftOptionForwardslash = 557;
	public static final int kCommandShiftOptionLeftArrow = 539;
	public static final int kCommandShiftOptionR = 518;
	public static final int kCommandShiftOptionRightArrow = 540;
	public static final int kCommandShiftOptionUpArrow = 537;
	public static final int kCommandShiftOptionV = 522;
	
	public static final int kCommandShiftP = 116;
	public static final int kCommandShiftR = 118;
	public static final int kCommandShiftRightArrow = 140;
	public static final int kCommandShiftS = 119;
	public static final int kCommandShiftT = 120;
	public static final int kCommandShiftU = 121;
	public static final int kCommandShiftUpArrow = 137;
	public static final int kCommandShiftW = 123;
	public static final int kCommandShiftX = 124;
	public static final int kCommandShiftY = 125;
	public static final int kCommandShiftZ = 126;
	public static final int kCommandShiftLeftDblBracket = 165;
	public static final int kCommandShiftRightDblBracket = 166;
	public static final int kCommandSingleQuote = 54;
	public static final int kCommandT = 20;
	public static final int kCommandU = 21;
	public static final int kCommandUpArrow = 37;
	public static final int kCommandY = 25;
	
	public static final int kCommandMinus = 55;
	public static final int kCommandOptionMinus = 354;
	public static final int kCommandOptionEquals = 355;
	public static final int kCommandColon = 53;
	public static final int kCommandOptionSemicolon = 352;
	
	
	/**
	 * Timer ids in this class are 1, 2, 3, 7, 9 and 15 to 18, spread across several groups. Check
	 * them all before adding a new one, since the gaps are not free by design.
	 */
	public static final int kApplicationIdleTimer = 1;

	/**
	 * 250 ms gives four idle ticks per second.
	 */
	public static final int kApplicationIdleTimeMilliseconds = 250;

	public static final int kAutoSlideShowTimer = 3;

	public static final int kDocumentIdleTimer = 15;

	public static final int kDoneFadeMode = 3;
	
	/**
	 * Each start ref pairs with an end ref nine higher (20 to 29, 30 to 39, 40 to 49, 50 to 59),
	 * which gives ten ids per kind. Because the bands touch, a kind cannot grow past ten without
	 * moving the next start.
	 */
	public static final int kExtraConditionChoicePopupRef = 20;
	public static final int kExtraConditionLeftPopupRef = 30;
	public static final int kExtraConditionTextRef = 40;
	public static final int kExtraConditionCloseRef = 50;
	public static final int kExtraEndConditionChoicePopupRef = 29;
	public static final int kExtraEndConditionLeftPopupRef = 39;
	public static final int kExtraEndConditionTextRef = 49;
	public static final int kExtraEndConditionCloseRef = 59;
	
	public static final int kExtraParallelBtn = 10;
	
	public static final int kFillText = 3;
	public static final int kFindSiteBtn = 12;
	public static final int kFindTimeBtn = 12;
	public static final int kFullAlphaFadeDest = 3;
	public static final int kImageMoveWithHandTrack = 4;
	public static final int kImageSelectionTrack = 3;
	public static final int kInvalSlop = -5;
	public static final int kIndexDownBtn = 5;
	public static final int kIndexUpBtn = 4;

	public static final int kMultiLanguageBtn = 250;

	public static final int kMovieHeader = 390;
	public static final int kMovieView = 391;
	
	public static final int kLinkScriptureBtn = 2;

	public static final int kLineText = 4;
	
	public static final int kLinkZonePopup = 5051;
	
	/**
	 * These events lie in -1001 to -1005, clear of every positive id and of the -1501 and -1502
	 * markers. A new event needs an unused negative value.
	 */
	public static final int kNewUserNotesEvent = -1004;
	public static final int kImportUserBibleEvent = -1001;
	public static final int kImportUserToolEvent = -1003;
	public static final int kImportTLGToolEvent = -1005;
	public static final int kNewUserToolEvent = -1002;

	public static final int kNextNoteT = 8;
	public static final int kNextPictureB = 5;
	public static final int kNumLongIntInHyperResource = 2;
	public static final int kNumLongIntInRun = 2;
	
	/**
	 * 60 minutes is 3,600,000 ms.
	 */
	public static final int kMaxDemoTimeMinutes = 60;
	public static final int kMaxNumControlPics = 25;
	public static final int kAutoSlideShowTimeSeconds = 5;
	
	public static final int kMeasurementTrack = 5;
	/**
	 * Like kDragMarker (-1502), this is negative, so it cannot equal any positive control id. The
	 * two markers have to stay different from each other.
	 */
	public static final int kMeasurementLine = -1501;

	public static final int kMaxDocCategories = 50;
	
	public final static String kMTLXXDatabaseName = "MT-LXX Interlinear";
	/**
	 * The same ten-id scheme holds here: add conditions use 270 to 279 and extra entry text uses
	 * 290 to 299. Remove conditions end at 289.
	 */
	public final static int kEndAddConditionRef = 279;
	public final static int kAddConditionRef = 270;
	public final static int kEndRemoveConditionRef = 289;
	public final static int kEndExtraEntryTextRef = 299;
	public final static int kExtraEntryTextRef = 290;	
	
	/**
	 * Both BHS names start with kBHSPrefix, so a prefix test with it matches both. kMTLXX starts
	 * with "MT", so a prefix test with kLXXPrefix does not match it.
	 */
	public final static String kBHST = "BHS-T";
	public final static String kHMTW4 = "HMT-W4";
	public final static String kMTLXX = "MT-LXX";
	public final static String kBHSPrefix = "BHS";
	public final static String kBHSW4 = "BHS-W4";
	public final static String kLXXPrefix = "LXX";	
	
	public final static int kLongTextT = 550;
	/**
	 * The change kinds are distinct bits (1, 2, 4, 8), so they can be ORed into one mask.
	 * Highlights plus notes is 1 | 4 = 5, so a combined value has to be tested with a bit AND, not
	 * with equality.
	 */
	public final static int kDropboxToolsChange = 8;
	public static final int kDropboxHighlightChange = 1;
	public static final int kDropboxBookmarkChange = 2;
	public static final int kDropboxNotesChange = 4;
	/**
	 * Normal is 0, while startup, shutdown and timer are single bits, so a normal sync has no bit
	 * of its own to test.
	 */
	public static final int kDropboxSyncNormal = 0;
	public static final int kDropboxSyncShutdown = 2;
	public static final int kDropboxSyncStartup = 1;
	public static final int kDropboxSyncTimer = 8;
	public static final int kOrganizeFilterAlertChoice = 16;
	public static final int kOrganizeFilterAlertClose = 15;
	public static final int kOrganizeFilterAlertText = 17;
	
	public final static int kOrganizeFilterMyStuff = 25;
	public final static int kOrganizeFilterBackgrounds = 24;
	public final static int kOrganizeFilterAll = 20;
	public final static int kOrganizeClearRecentsText = 18;
	public final static int kOrganizeBuyTimelineT = 13;
	public final static int kOrganizeBuyAtlasT = 12;
	public final static int kOrganizeBackgroundTimelineSubCategory = 2;
	public final static int kOrganizeBackgroundCategory = 4;
	public final static int kOrganizeBackgroundAtlasSubCategory = 1;
	public final static int kOrganizeAmplifyButtonMenu = 8;
	public final static int kOrganizeAmplifyButton = 7;
	public final static int kOrganizeActionMenu = 2;
	public final static int kOrganizeAddModulesMenu = 1;
	public final static int kNotesVersionPopup = 4;
	public final static int kNotesRightSizingButton = 8;
	public final static int kNotesPopup = 2;
	public final static int kNotesNameLabel = 9;
	public final static int kNotesModePopup = 3;
	public final static int kNotesLeftSizingButton = 7;
	public final static int kNotesActionBtn = 6;
	public final static int kNextHyperBtn = 465;
	public final static int kNTParallelTextPopup = 5;
	public final static int kNavSavePicture = 3;
	public final static int kNavSaveFavoritesWindow = 4;
	public final static int kNavSaveFrontTabOnly = 5;
	public final static int kNavSaveText = 2;
	public final static int kNavSaveWindowWithClose = 1;
	/**
	 * Save modes run from 0 to 5 without gaps.
	 */
	public final static int kNavSaveWindow = 0;
	public final static int kMovieTitle = 392;
	
	public final static int kIdleLinkScriptureBtn = 2;
	public final static int kIdleSearchDetailsBtn = 9;
	public final static int kIdleToolsDetailsBtn = 12;
	public final static int kGraphActionMenu = 5;
	public final static int kGraphAnalysisClassPopup = 3;
	public final static int kGraphClearBtn = 2;
	public final static int kGraphDensitySlider = 4;
	public final static int kGraphKeepBtn = 1;
	public final static int kGraphLink = 4;
	public final static int kHiliteClearBtn = 4;
	public final static int kHiliteGearPopup = 2;
	public final static int kHiliteMakeFloatBtn = 3;
	public final static int kHilitePopup = 1;
	public final static int kHiliteShiftText = 5;
	public final static int kHistoryBevelPopup = 100;
	public final static int kIdleFindSiteBtn = 12;
	public final static int kIdleFindTimeBtn = 12;
	
	public final static int kLinkActionMenu = 12;
	public final static int kLinkLeftSizingButton = 10;
	public final static int kLinkRightSizingButton = 11;
	
	/**
	 * kAllCorpus is -1, so it cannot match a real corpus number, since those are 0 or more. The
	 * numbers have gaps (1, 4, 8, 10, 15 and 16 are unused), so the largest value is not a corpus
	 * count.
	 */
	public final static int kBibleCorpus = 0;
	public final static int kAllCorpus = -1;
	public final static int kApostolicCorpus = 2;
	public final static int kMishnaCorpus = 3;
	public final static int kJosephusCorpus = 5;
	public final static int kInscriptionCorpus = 6;
	public final static int kNWSemiticInscripCorpus = 7;
	public final static int kApocrGospelsCorpus = 9;
	public final static int kApocrActsCorpus = 17;
	public final static int kApologistsCorpus = 12;
	public final static int kElephantineCorpus = 11;
	public final static int kNTPapyrusCorpus = 13;
	public final static int kEusebiusCorpus = 14;
	
	public final static int kGoToDocHits = 302;
	public final static int kGoToDocPageNum = 303;
	public final static int kGoToDocVerseNum = 304;
	/**
	 * The up and down buttons come in pairs for verse, chapter, book and hit (401 to 408). The
	 * text fields 416 to 419 follow the same order.
	 */
	public final static int kGoToBtnRef = 400;
	public final static int kGoToVsUpBtn = 401;
	public final static int kGoToVsDownBtn = 402;
	public final static int kGoToChapUpBtn = 403;
	public final static int kGoToChapDownBtn = 404;
	public final static int kGoToBkUpBtn = 405;
	public final static int kGoToBkDownBtn = 406;
	public final static int kGoToHitUpBtn = 407;
	public final static int kGoToHitDownBtn = 408;
	public final static int kGoToBookmarkPopup = 450;
	public final static int kChooseBookPopup = 480;
	public final static int kGoToTextRef = 415;
	public final static int kGoToTextVs = 416;
	public final static int kGoToTextChap = 417;
	public final static int kGoToTextBk = 418;
	public final static int kGoToTextHit = 419;
	public final static int kGoToVerseTextT = 425;
	
	public final static int kCharacterPaletteShowPrompt = 360;
	public final static int kCharacterPaletteLabel = 361;
	public final static int kCharacterMakeFloatBtn = 362;
	
	public final static int kAddNoteUpBtn = 6;
	public final static int kAddNoteDownBtn = 7;
	public final static int kAddNextNoteT = 9;
	public final static int kAddParallelP = 10;
	public final static int kAddVertTextC = 9;
	public final static int kAnimateC = 13;
	
	/**
	 * Language classes are bits with 0 meaning any. English plus Greek is 1 | 2 = 3, and Hebrew at
	 * 4 never overlaps them. The other class values in this class are single bits too, but
	 * different kinds share numbers, such as 4 for Hebrew and for kConstructClass.
	 */
	public static final int kAnyLanguageClass = 0;
	public static final int kHebrewLanguageClass = 4;
	public static final int kGreekLanguageClass = 2;
	public static final int kEnglishLanguageClass = 1;
	public static final int kAnyModuleClass = 0;
	public static final int kBibleTextModuleClass = 1;
	
	public final static int kDemoTimer = 2;
	public final static int kDetachPicB = 3;
	public final static int kDetailsClass = 8;
	public final static int kDiagramGrowTrack = 40;
	public final static int kConstructBiDirectionCheck = 10;
	public final static int kConstructClass = 4;
	public final static int kConstructHebrewSyntaxP = 16;
	public final static int kConstructHebrewSyntaxT = 17;
	public final static int kConstructPaletteConnectingTitle = 11;
	public final static int kConstructPaletteNegatingItemTitle = 13;
	public final static int kConstructPalettePartsOfSpeechTitle = 12;
	public final static int kConstructPaletteSyntaxTitle = 14;
	public final static int kConstructSearchB = 15;
	public final static int kConcordLink = 6;
	
	public final static int kAutoSaveTimer = 7;
	public final static int kAutoUpdateTimer = 9;
	public final static int kBlinkView = 6000;
	
	public final static int kDocumentCloseTimer = 16;
	public final static int kDocumentAddNoteIconTimer = 17;
	public final static int kDocumentInstantClickTimer = 18;
	
	public final static int kDoAllHorizontalBtn = 95;
	public static final int kDownArrowResID = 1004;
	
	public final static int kEditUpdateBtn = 1;
	public final static int kEntryTextT = 265;
	public final static int kEntrySearchOptionsMenu = 1;
	
	public final static int kDragMarker = -1502;
	
	/**
	 * Each tab limit is the last id of a hundred-wide band: items up to 5199, close boxes to 5299,
	 * ties to 5399 and menu entries to 5499. Comparing an id against these limits places it in one
	 * band, and ids generated past a limit spill into the next band.
	 */
	public final static int kMaxTabItemNum = 5199;
	public final static int kMaxTabCloseItemNum = 5299;
	public final static int kMaxTabTieItemNum = 5399;
	public final static int kMaxTabMenuItemNum = 5499;
	public final static int kLeftTabArrow = 5001;

	public final static int kDisclosureTriangleHAdjust = -3;
	
}

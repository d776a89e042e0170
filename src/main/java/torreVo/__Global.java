/*
 * Holds the program's shared static state and numeric item, key, timer and class identifiers, plus
 * static helpers that connect views, controls, models and windows. Many helpers find a control by
 * its item number through GetAccordSubControlByItemNumber, a depth-first search of a view's sub
 * views, and then forward one call to it, with 0, an empty string or the zero rect as the fallback
 * when nothing matches. Model helpers walk the 1-based tree of window content, zones and documents
 * to find documents by their type number. Window helpers size and place windows against screen
 * rectangles and window lists taken from gTheProtoProgram, which must be set before they run. The
 * debug log helpers write only while p001Global's gShowOptionDebugInfo is true, and
 * TurnOnOptionalDebugInfo leaves that flag true only when gOptionDebugInfoLogFile exists and its
 * creation reported no error.
 */
package torreVo;

import zenroVio.AcArrayList;
import lanroRo.TDictionary;
import lanroRo.TObjectArray;
import lanroRo.TStrArray;
import torteRix.TAccordPic;
import p030Settings.TLogFile;
import ObjIntf.TObject;
import RemObjects.Elements.System.VarParameter;
import zenroVio.Point;
import zenroVio.Rect;
import p001Global.ControlItemInfoRec;
import lanroRo.TAccordView;
import RemObjects.Elements.System.ValueTypeParameter;
import p001Global.AccordEvent;
import lanroRo.TAccordModel;
import lanroRo.TAccordWindow;
import sybeVik.TPropertyIDGroup;
import lanroRo.TRender;
import p030Settings.HelpsDisplayRec;
import p030Settings.NotesDisplayRec;
import p030Settings.ReadingModeSaveRec;
import p030Settings.VerseDisplayRec;
import lanroRo.TIntArray;
import lanroRo.TStr255Array;
import galveFen.SettingsManager;


/**
 * Every member is static. The same-named __Global classes of other packages, such as
 * lanroRo.__Global and zenroVio.__Global, are written with their package prefix, while unqualified
 * calls resolve to this class.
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
	/**
	 * Registry scanned by GetManagerForCurrentThread at positions 1 to NumObjects; when it is null
	 * that lookup skips the scan and returns null.
	 */
	public static TObjectArray gThreadManagers;
	/**
	 * Monitor held while GetManagerForCurrentThread scans gThreadManagers; when it is null the
	 * scan synchronizes on a freshly made object, which no other thread can share, so there is no
	 * mutual exclusion.
	 */
	public static Object gThreadManagerLock;
	public static TObjectArray gIrregularVerbs;	
	public static TObjectArray gDocsToSaveLocation;
	public static AcArrayList<SlideShowRec> gSlideShowInfo;
	
	public static TObjectArray gModExtraInfo;
	public static TStrArray gModExtraInfoLatin; 
	public static AcArrayList<String> gExtraBookCovers;
	public static TDictionary gExtraBiblioInfo;

	/**
	 * Read by CheckCloseOverlayWindow: while it is true the current overlay window is never queued
	 * for freeing.
	 */
	public static boolean gModalNavServicesOpen;
	/**
	 * Read by CheckCloseOverlayWindow: an overlay window whose document is this one stays open.
	 */
	public static TDocument gModalParentResponseDoc;

	public static TAccordPic gBookmark;
	public static TObjectArray gBookmarks;
	public static TObjectArray gMyPlaces;
	public static TAccordPic gEditNoteIcon;
	public static TAccordPic gMultiNoteIcon;
	public static TAccordPic gSingleNoteIcon;
	/**
	 * Created lazily by TurnOnOptionalDebugInfo and written by the ShowOptDebug methods;
	 * TurnOffOptionalDebugInfo closes its file but keeps the object, so a later TurnOn finds it
	 * non-null and creates no new one.
	 */
	public static TLogFile gOptionDebugInfoLogFile;
	/**
	 * Application object whose window lists (fWindowList, fWindowsToFree, fFloatingWindowList),
	 * overlay window and resize flag many helpers below read without a null check, so it must be
	 * assigned before any of them runs.
	 */
	public static TApplication gTheProtoProgram;

	// scrollbar part codes
	public static final int inNoPart = -1, inUpButton = 0, inDownButton = 1, inPageUp =
	   2, inPageDown = 3, inThumb = 5;
	/**
	 * Lies outside the part codes above, which run from -1 to 5. inThumb's value 5 is also the
	 * part that DoControlScrolling treats as taking the content position from the control value.
	 */
	public static final int inScrollWheelControl = 100;
	public static final int kAndroidVerticalScrollNum = -1;
	
	/**
	 * Item numbers for the 3D view; k3DZoomInBtn and k3DZoomOutBtn share 10 and 11 with kZoomInBtn
	 * and kZoomOutBtn, so a number alone does not tell which group it came from.
	 */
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
	 * Tracking-mode codes; several equal numbers of other groups (kGramHandleTrack and
	 * kOpen3DBevel are both 20), so a value is only meaningful next to the constant it is compared
	 * with.
	 */
	public static final int kClauseDividerTrack = 21;
	public static final int kGramHandleTrack = 20;
	public static final int kGroupListDividerTrack = 30;
	public static final int kGroupFastList = 11;
	/**
	 * Module class value 512, one of the powers of two such as kMapClass 256 and kTextClass 32
	 * that UpdateAccordModelSubModelsClassInfo folds together per sub model.
	 */
	public static final int kLanguageItemsClass = 512;
	public static final int kMapDistanceT = 14;
	public static final int kMapClass = 256;
	
	public static final int kOpen3DBevel = 20;
	public static final int kMainDividerTrack = 22;
	
	public static final int kExtraOverflowP = 60;

	/**
	 * Scroll bar item numbers fill 1000 to 1007 in vertical/horizontal pairs: plain 1000/1001,
	 * user text 1002/1003, browser 1004/1005 and fast list 1006/1007.
	 */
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
	 * Command-key codes for digits: 1 to 9 map to 27 to 35 and 0 follows 9 at 36; the Option digit
	 * codes further down are these plus 300, so kCommandOption1 is 327 and kCommandOption0 is 336.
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
	
	/**
	 * Base command codes for punctuation and editing keys lie between 49 and 60.
	 */
	public static final int kCommandBackslash = 58;
	public static final int kCommandComma = 51;
	
	/**
	 * Arrow keys have base codes Up 37, Down 38, Left 39 and Right 40; Control adds 200, so
	 * Command-Control-Up is 237.
	 */
	public static final int kCommandControlUpArrow = 237;
	public static final int kCommandControlDownArrow = 238;
	public static final int kCommandControlLeftArrow = 239;
	public static final int kCommandControlRightArrow = 240;
	
	/**
	 * Shift plus Control adds 400 to the arrow base codes: Up 37 becomes 437.
	 */
	public static final int kCommandShiftControlUpArrow = 437;
	public static final int kCommandShiftControlDownArrow = 438;
	public static final int kCommandShiftControlLeftArrow = 439;
	public static final int kCommandShiftControlRightArrow = 440;
	
	/**
	 * Control plus Option adds 600 to the arrow base codes: Left 39 becomes 639.
	 */
	public static final int kCommandControlOptionUpArrow = 637;
	public static final int kCommandControlOptionDownArrow = 638;
	public static final int kCommandControlOptionLeftArrow = 639;
	public static final int kCommandControlOptionRightArrow = 640;
	
	/**
	 * Shift, Control and Option together add 700: Right 40 becomes 740.
	 */
	public static final int kCommandShiftControlOptionUpArrow = 737;
	public static final int kCommandShiftControlOptionDownArrow = 738;
	public static final int kCommandShiftControlOptionLeftArrow = 739;
	public static final int kCommandShiftControlOptionRightArrow = 740;
	
	/**
	 * Letters are numbered A = 1 to Z = 26 (kCommandA is 1, kCommandShiftZ is 126); Control adds
	 * 200, so C is 203 and W is 223.
	 */
	public static final int kCommandControlC = 203;
	public static final int kCommandControlF = 206;
	public static final int kCommandControlH = 208;
	public static final int kCommandControlP = 216;
	public static final int kCommandControlR = 218;
	public static final int kCommandControlT = 220;
	public static final int kCommandControlV = 222;
	public static final int kCommandControlW = 223;
	
	/**
	 * Control plus Option adds 600 to the letter number: V, letter 22, becomes 622.
	 */
	public static final int kCommandControlOptionC = 603;
	public static final int kCommandControlOptionV = 622;
	public static final int kCommandControlOptionW = 623;
	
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
	
	/**
	 * Option adds 300 to the letter number: F (6) becomes 306 and Y (25) becomes 325.
	 */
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
	
	/**
	 * Option arrows add 300 to the arrow bases 37 to 40.
	 */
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
	
	/**
	 * Shift adds 100 to a letter number, so A (1) becomes 101 and U (21) becomes 121; the Shift
	 * arrows likewise run 137 to 140.
	 */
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
	/**
	 * Shift plus Option adds 500: digit 1's 27 becomes 527, C becomes 503 and Up becomes 537.
	 */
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
	 * Timer identifiers are small distinct integers: application idle 1, demo 2, auto slide show
	 * 3, parse-float fade 4, slide show palette fade 5, very fast 6, auto save 7, auto update 9,
	 * and document idle, close, add-note-icon and instant-click at 15 to 18.
	 */
	public static final int kApplicationIdleTimer = 1;

	/**
	 * Idle period of 250 milliseconds, four ticks per second.
	 */
	public static final int kApplicationIdleTimeMilliseconds = 250;

	public static final int kAutoSlideShowTimer = 3;

	public static final int kDocumentIdleTimer = 15;

	/**
	 * Fade modes run start 1, step 2, done 3; the fade destinations are zero alpha 1 and full
	 * alpha 3, with kShowThenStartZeroAlpha taking 2.
	 */
	public static final int kDoneFadeMode = 3;
	
	/**
	 * Condition rows use blocks of ten item numbers: choice popups 20 to 29, left popups 30 to 39,
	 * text fields 40 to 49 and close buttons 50 to 59, the kExtra constant giving the first number
	 * of a block and its kExtraEnd partner the last.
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
	 * Negative event codes -1001 to -1005; kSpecialNonMenuEvent further down is -1000.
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
	
	public static final int kMaxDemoTimeMinutes = 60;
	public static final int kMaxNumControlPics = 25;
	public static final int kAutoSlideShowTimeSeconds = 5;
	
	public static final int kMeasurementTrack = 5;
	/**
	 * Negative codes for drawn markers: kSelectionBox -1500, kMeasurementLine -1501 and
	 * kDragMarker -1502.
	 */
	public static final int kMeasurementLine = -1501;

	public static final int kMaxDocCategories = 50;
	
	public final static String kMTLXXDatabaseName = "MT-LXX Interlinear";
	public final static int kEndAddConditionRef = 279;
	public final static int kAddConditionRef = 270;
	public final static int kEndRemoveConditionRef = 289;
	public final static int kEndExtraEntryTextRef = 299;
	public final static int kExtraEntryTextRef = 290;	
	
	/**
	 * Module name strings; kBHSPrefix is the leading part of kBHST and kBHSW4, and kMTLXX is the
	 * leading part of kMTLXXDatabaseName.
	 */
	public final static String kBHST = "BHS-T";
	public final static String kHMTW4 = "HMT-W4";
	public final static String kMTLXX = "MT-LXX";
	public final static String kBHSPrefix = "BHS";
	public final static String kBHSW4 = "BHS-W4";
	public final static String kLXXPrefix = "LXX";	
	
	public final static int kLongTextT = 550;
	/**
	 * Change kinds are the powers of two 1, 2, 4 and 8 (highlight, bookmark, notes, tools), so
	 * several fit in one int as separate bits.
	 */
	public final static int kDropboxToolsChange = 8;
	public static final int kDropboxHighlightChange = 1;
	public static final int kDropboxBookmarkChange = 2;
	public static final int kDropboxNotesChange = 4;
	/**
	 * Sync occasions: normal 0, startup 1, shutdown 2 and timer 8.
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
	/**
	 * Save choices are numbered 0 to 5: window 0, window with close 1, text 2, picture 3,
	 * favorites window 4, front tab only 5.
	 */
	public final static int kNavSaveWindowWithClose = 1;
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
	 * Corpus identifiers: together with those declared further down, the corpora take each value
	 * from 0 to 19 once, and kAllCorpus is -1, outside that range.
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
	
	/**
	 * Go To panel items: buttons 401 to 408 come in up/down pairs for verse, chapter, book and
	 * hit, and the matching text fields run 415 to 419.
	 */
	public final static int kGoToDocHits = 302;
	public final static int kGoToDocPageNum = 303;
	public final static int kGoToDocVerseNum = 304;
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
	 * Language classes 1, 2 and 4 are powers of two with 0 meaning any; module classes follow the
	 * same scheme up to timeline at 8192, though some share a value, for example kReferenceClass
	 * and kToolsGeneralClass are both 16.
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
	 * Tab strip items: the tab control is 5000, the arrows 5001 and 5002 and the add button 5003;
	 * per-tab blocks begin at the offsets 5100, 5200, 5300 and 5400 and end at the kMax values
	 * 5199, 5299, 5399 and 5499.
	 */
	public final static int kMaxTabItemNum = 5199;
	public final static int kMaxTabCloseItemNum = 5299;
	public final static int kMaxTabTieItemNum = 5399;
	public final static int kMaxTabMenuItemNum = 5499;
	public final static int kLeftTabArrow = 5001;

	public final static int kDisclosureTriangleHAdjust = -3;
	

	// ---- merged from __Global.2.java ----

    public static final int kToolsPopup = 2;
    /**
     * Tools pane popup items; kProtoToolsDisplayModePopup repeats kToolsDisplayModePopup's 7.
     */
    public static final int kToolsWdGroupPopup = 3;
    public static final int kToolsContextPopup = 4;
    public static final int kToolsLeftSizingButton = 5;
    public static final int kToolsRightSizingButton = 6;
    public static final int kToolsDisplayModePopup = 7;
    public static final int kProtoToolsDisplayModePopup = 7;
    public static final int kToolsDetailsBtn = 12;
    public static final int kWhiteRightArrowResID = 1001;
    public static final int kRightArrowResID = 1003;
    /**
     * Accepts a window only if it is non-null, not being freed, visible, not collapsed and absent
     * from the program's free list; each test runs only after the previous one passed, so a null
     * window never reaches a method call.
     */
    static boolean WindowIsOK(TWindow testWindow, TWindowList inWindowList)
    {
	    boolean isOK = false /* set later */;
	    
	    isOK = (testWindow != null);
	    
        if (isOK)
            isOK = (!testWindow.fIsBeingFreed);
        
	    if (isOK)
	        isOK = testWindow.WindowIsVisible();
	    
	    if ( isOK )
	        isOK = (!lanroRo.__Global.IsAccordWindowCollapsed (testWindow));
	    
	    // A positive GetWindowPos result in fWindowsToFree fails the window; when inWindowList is
	    // that very list the test is skipped, so its own members can still pass.
	    if ( isOK )
	        if (gTheProtoProgram.fWindowsToFree != inWindowList)
	            isOK = (gTheProtoProgram.fWindowsToFree.GetWindowPos(testWindow) <= 0);
	    
	    return (isOK);
    }
    public static final int kSpecialNonMenuEvent = (- 1000);

    public static final int kSetupAssistGoBackButton = (- 2);
    public static final int kSetupAssistContinueButton = (- 1);
    /**
     * Returns the first registered manager, in list order, that is not done and whose fThreadID
     * equals the current thread's ID, or null when none qualifies.
     */
    public static TProtoThreadManager GetManagerForCurrentThread ()
    {
        TProtoThreadManager theDesiredManager = null;
        TProtoThreadManager aManager = null /* set later */;
        TObject theObject;
        int which = 0;
        int theID = 0;
        boolean threadMatched = false;
        
        // With no manager array, an empty one, or no live manager for this thread, the result is
        // null.
        if (gThreadManagers != null)
        {
            which = (0);
            // The current thread ID is read once before the scan, so every entry is compared with
            // the same value.
            theID = lanroRo.__Global.OTGetCurrentThreadID();
            threadMatched = (false);
            /* without a lock object the search runs unsynchronized */
            synchronized ((gThreadManagerLock != null) ? gThreadManagerLock : new Object())
            {
            while ((which < gThreadManagers.NumObjects()) && ( ! threadMatched))
            {
                // Raised before the fetch, so with three managers the loop reads positions 1, 2
                // and 3 and stops once which reaches NumObjects or a match is found.
                which = which + 1;
                theObject = gThreadManagers.ObjectAtIndex(which);
                aManager = (theObject instanceof TProtoThreadManager) ? (TProtoThreadManager)theObject : null;
                // A manager with fThreadIsDone set never matches, whatever its fThreadID.
                threadMatched = ( ! aManager.fThreadIsDone);
                if (threadMatched)
                    threadMatched = (aManager.fThreadID == theID);
            }
            }
            
            /* only a matched manager is returned */
            if (threadMatched)
                theDesiredManager = aManager;
        }
        
        return (theDesiredManager);
    }
    public static final int kToolModuleClass = 2;
    public static final int kToolsReferenceClass = 8;
    public static final int kToolsGeneralClass = 16;
    public static final int kReferenceClass = 16;

    public static final int kSearchAllClass = 2048;
    public static final int kParallelClass = 64;
    public static final int kWordChartColumnTrack = 35;
    public static final int kPictureClass = 1024;
    public static final int kTimeTimespanT = 13;
    public static final int kPriorHyperBtn = 460;
    public static final int kUserTextHorizScrollNum = 1003;


    public static int[] gTheTypeList = new int[16];


    /**
     * Moves control theItem of theAccordView to the place described by controlInfo.locationInfo. A
     * null view does nothing, and the control is moved only when the computed top-left differs
     * from its current one.
     */
    static void MoveControlToDefaultFromInfo(int theItem, TAccordView theAccordView, ControlItemInfoRec controlInfo)
    {
        boolean doInside, doNegativeHBuffer, doNegativeVBuffer;
        Point topLeftPt = new Point();
        Rect controlRect = new Rect();
        Rect anchorRect = new Rect();
        Rect nullRect = new Rect();
        Rect rect;
        VarParameter<Rect> rectParam;
        VarParameter<Point> pointParam;
        
        doNegativeHBuffer = (false);
        doNegativeVBuffer = (false);
        // The zero rect is built here so that an unset alignRect can be recognised by comparison
        // further down.
        rectParam = new VarParameter<Rect>(nullRect);
        lanroRo.__Global.OTSetRect(rectParam, ((short)0), ((short)0), ((short)0), ((short)0));
        nullRect = rectParam.Value;
        
        // isInternal chooses inside placement; it is forced to true below when neither an anchor
        // control nor an align rect is given.
        doInside = controlInfo.locationInfo.isInternal;
        
        if (theAccordView != null)
        {
            rect = GetViewControlRect(theAccordView, theItem);
            controlRect = (rect != null) ? (Rect)rect.clone() : rect;
            
            // The default anchor is the frame of the view's model, used by anchor type 0 and when
            // both anchor control and align rect are absent.
            rect = GetViewFrameBounds(theAccordView.fTheModel);
            anchorRect = (rect != null) ? (Rect)rect.clone() : rect;
            
            // Anchor type 0 ignores alignSide: the control goes to the frame's top-left plus the
            // buffers, so a frame at left 10, top 30 with buffers 8 and 4 gives (18, 34).
            if (controlInfo.locationInfo.anchorType == 0)
            {
                pointParam = new VarParameter<Point>(topLeftPt);
                lanroRo.__Global.OTSetPt(pointParam, ((short)((int)(anchorRect.getLeft()) + (int)controlInfo.locationInfo.bufferH)), ((short)((int)(anchorRect.getTop()) + (int)controlInfo.locationInfo.bufferV)));
                topLeftPt = pointParam.Value;
            }
            else
            {
                // For other anchor types the anchor is the control numbered anchorControlID if
                // set, else the alignRect if it is not the zero rect, else the frame from above.
                rect = controlInfo.locationInfo.alignRect;
                if (rect != null)
                    rect = (Rect)rect.clone();
                
                /* no anchor control and an empty align rect: place inside the frame */
                if ((controlInfo.locationInfo.anchorControlID == 0) && lanroRo.__Global.OTEqualRect(rect, nullRect))
                    doInside = true;
                else if (controlInfo.locationInfo.anchorControlID != 0)
                {
                    rect = GetViewControlRect(theAccordView, controlInfo.locationInfo.anchorControlID);
                    anchorRect = (rect != null) ? (Rect)rect.clone() : rect;
                }
                else
                {
                    rect = controlInfo.locationInfo.alignRect;
                    anchorRect = (rect != null) ? (Rect)rect.clone() : rect;
                }
                
                // Start from the anchor's top-left; alignSide then replaces one or both
                // coordinates.
                pointParam = new VarParameter<Point>(topLeftPt);
                lanroRo.__Global.OTSetPt(pointParam, ((short)anchorRect.getLeft()), ((short)anchorRect.getTop()));
                topLeftPt = pointParam.Value;
                
                // Right and bottom alignment subtract the control's size so its far edge meets the
                // anchor's, e.g. anchor right 300 and width 50 give h 250, and they flip the
                // buffer so it pushes back inside.
                switch ((short)controlInfo.locationInfo.alignSide)
                {
                    case 0: /* center */
                        // Centring uses the helper on both axes; the helper clamps negative
                        // results to 0.
                        topLeftPt.h = ((short)MoveControlToDefaultFromInfo$CalculateCenteringPt(anchorRect, controlRect, true));
                        topLeftPt.v = ((short)MoveControlToDefaultFromInfo$CalculateCenteringPt(anchorRect, controlRect, false));
                        break;
                        
                    case 1: /* top */
                        topLeftPt.v = anchorRect.getTop();
                        break;
                        
                    case 2: /* right */
                        topLeftPt.h = anchorRect.getRight() - (controlRect.getRight() - controlRect.getLeft());
                        doNegativeHBuffer = (true);
                        break;
                        
                    case 3: /* bottom */
                        topLeftPt.v = anchorRect.getBottom() - (controlRect.getBottom() - controlRect.getTop());
                        doNegativeVBuffer = (true);
                        break;
                        
                    case 4: /* left */
                        topLeftPt.h = anchorRect.getLeft();
                        break;
                }
                
                
                // anchorType then overrides the aligned coordinate. Inside placement lines up the
                // control's edge with the same edge of the anchor, within it.
                if (doInside)
                {
                    switch ((short)controlInfo.locationInfo.anchorType)
                    {
                        case 2: /* right */
                            topLeftPt.h = anchorRect.getRight() - (controlRect.getRight() - controlRect.getLeft());
                            doNegativeHBuffer = (true);
                            break;
                            
                        case 4: /* left */
                            topLeftPt.h = anchorRect.getLeft();
                            break;
                            
                        case 3: /* bottom */
                            topLeftPt.v = anchorRect.getBottom() - (controlRect.getBottom() - controlRect.getTop());
                            doNegativeVBuffer = (true);
                            break;
                            
                        case 1: /* top */
                            topLeftPt.v = anchorRect.getTop();
                            break;
                    }
                    
                }
                else /* outside */
                {
                    // Outside placement puts the control beyond the anchor's edge: left puts its
                    // right edge on the anchor's left (anchor left 100, width 50 give h 50), top
                    // puts its bottom on the anchor's top, and right and bottom start at the
                    // anchor's far edge.
                    switch ((short)controlInfo.locationInfo.anchorType)
                    {
                        case 4: /* left */
                            topLeftPt.h = anchorRect.getLeft() - (controlRect.getRight() - controlRect.getLeft());
                            doNegativeHBuffer = (true);
                            break;
                            
                        case 2: /* right */
                            topLeftPt.h = anchorRect.getRight();
                            break;
                            
                        case 3: /* bottom */
                            topLeftPt.v = anchorRect.getBottom();
                            break;
                            
                        case 1: /* top */
                            topLeftPt.v = anchorRect.getTop() - (controlRect.getBottom() - controlRect.getTop());
                            doNegativeVBuffer = (true);
                            break;
                    }
                    
                }
                
                
                // Buffers move away from the anchoring edge: with bufferH 8, an outside-left h of
                // 50 becomes 42 while an outside-right h of 300 becomes 308.
                if (doNegativeHBuffer)
                    topLeftPt.h = topLeftPt.h - controlInfo.locationInfo.bufferH;
                else
                    topLeftPt.h = topLeftPt.h + controlInfo.locationInfo.bufferH;
                
                if (doNegativeVBuffer)
                    topLeftPt.v = topLeftPt.v - controlInfo.locationInfo.bufferV;
                else
                    topLeftPt.v = topLeftPt.v + controlInfo.locationInfo.bufferV;
            }
            
            
            // Both branches above feed this one check, so a control already at the target position
            // is never moved.
            if ( (topLeftPt.h != controlRect.getLeft()) || (topLeftPt.v != controlRect.getTop()))
                MoveViewControl(theAccordView, theItem, topLeftPt);
        }
    }
    public static final int kParallelNTTextPrompt = 344;

    public static final int kStartFadeMode = 1;
    public static final int kStepFadeMode = 2;
    public static final int kZeroAlphaFadeDest = 1;
    public static final int kShowThenStartZeroAlpha = 2;
    public static final int kStandardTriangleSize = 16;

    public static final int kParseFloatFadeTimer = 4;
    public static final int kSecularGreekCorpus = 18;
    public static final int kUgariticCorpus = 19;
    /**
     * Slide show palette items: the name popup is 1200 and the navigation buttons run 1201 to
     * 1205, from go-to-begin through exit to go-to-end.
     */
    public static final int kSlideGoToBegin = 1201;
    public static final int kSlideGoToLeft = 1202;
    public static final int kSlideExit = 1203;
    public static final int kSlideGoToRight = 1204;
    public static final int kSlideGoToEnd = 1205;
    public static final int kSlideNamePopup = 1200;
    
    public static final int kOrganizeNodeNameText = (-1);
    public static final int kOrganizeToggleFilter = 3;
    public static final int kOrganizeSearchField = 6;
    public static final int kOrganizeFilterTools = 23;
    public static final int kOrganizeFilterTexts = 22;
    public static final int kOrganizeFilterRecents = 21;
    public static final int kOrganizeFindBevelMenu = 4;
    public static final int kOrganizeInfoButton = 9;
    public static final int kOrganizeMoreLessButton = 10;
    public static final int kOrganizeMoreLessText = 11;
    public static final int kOrganizeSearchClearBtn = 30;
    /**
     * Categories are numbered 1 to 5 (recent, texts, tools, backgrounds at 4, my stuff), while
     * sub-category numbers start again at 1 under each category, so equal sub-category numbers
     * occur under different categories.
     */
    public static final int kOrganizeRecentCategory = 1;
    public static final int kOrganizeTextsCategory = 2;
    public static final int kOrganizeToolsCategory = 3;
    public static final int kOrganizeMyStuffCategory = 5;
    public static final int kOrganizeFindT = 5;
    public static final int kOrganizeFilterText = 14;
    public static final int kOrganizeMyStuffNotesSubCategory = 2;
    public static final int kOrganizeMyStuffWorkspacesSubCategory = 3;
    public static final int kOrganizeMyStuffBookmarksSubCategory = 5;
    public static final int kOrganizeMyStuffGroupsSubCategory = 4;
    public static final int kOrganizeMyStuffToolsSubCategory = 1;
    public static final int kOrganizeToolsParallelsSubCategory = 999;

    public static final int kReportClass = 4096;

    public static final int kSearchTextPopup = 2;
    public static final int kSearchRangePopup = 3;

    public static final int kSearchContextPopup = 4;
    public static final int kSearchWordVerseP = 6;
    public static final int kSearchContextNumSlider = 5;
    public static final int kSearchDetailsBtn = 9;
    public static final int kSearchDocContextNumPrompt = 330;
    public static final int kToolLongNameLabel = 322;
    public static final int kReferenceDocDescriptionPrompt = 340;
    public static final int kReferenceDocVersionPrompt = 341;
    public static final int kUserNotesDocVersionPrompt = 343;
    public static final int kVersesDocVersionPrompt = 342;
    public static final int kRecycleBtn = 260;
    public static final int kTieIcon = 261;
    public static final int kTieMultiText = 262;
    public static final int kToggleFirstCondition = 269;
    public static final int kRemoveConditionRef = 280;
    public static final int kRecyleOffset = 100;



    /**
     * Tag info items: NOT checks 10 to 19, fields 20 to 29 and popups 30 to 39, each range given
     * by a Start and an End constant, plus legend labels 50 to 54.
     */
    public static final int kTagInfoLegendLabel = 50;
    public static final int kTagInfoLegend1to3 = 51;
    public static final int kTagInfoLegend4to5 = 52;
    public static final int kTagInfoLegend6to8 = 53;
    public static final int kTagInfoLegend9 = 54;
    public static final int kTagInfoStartCheckNot = 10;
    public static final int kTagInfoEndCheckNot = 19;
    public static final int kTagInfoStartFields = 20;
    public static final int kTagInfoEndFields = 29;
    public static final int kTagInfoStartPopup = 30;
    public static final int kTagInfoEndPopup = 39;
    public static final int kTagInfoNOTLabel = 3;
    public static final int kTagInfoShiftLabel = 4;
    public static final int kTextDifferencesOptionsP = 91;
    public static final int kParallelDataPopup = 2;
    public static final int kParallelModePopup = 3;
    public static final int kParallelTextPopup = 4;
    public static final int kVertParallelTextPopup = 6;
    public static final int kVertNTParallelTextPopup = 7;
    public static final int kParseLink = 2;
    public static final int kStatLink = 3;
    public static final int kWdFreqLink = 5;
    public static final int kWdDifferenceLink = 7;
    public static final int kStatSortLabel = 100;
    public static final int kStatSortPopup = 101;
    public static final int kPseudoCorpus = 4;
    public static final int kRightSearchRangePopup = 3;
    public static final int kRightSearchContextPopup = 4;
    public static final int kRightSearchContextNumPopup = 5;
    public static final int kRightExtraFieldsPopup = 11;
    public static final int kRightToolsContextPopup = 4;
    public static final int kUserTextVertScrollNum = 1002;
    public static final int kQumranCorpus = 1;
    public static final int kPhiloCorpus = 10;
    public static final int kRabbinicPCorpus = 16;
    public static final int kTalmudCorpus = 15;
    public static final int kVertScrollNum = 1000;
    public static final int kRightTabArrow = 5002;
    public static final int kSiracCorpus = 8;
    public static final int kPanePopup = 500;
    public static final int kPaneLeftSizingBtn = 501;
    public static final int kPaneRightSizingBtn = 502;
    public static final int kPaneCloseBtn = 503;
    public static final int kPaneDualTextP = 504;
    public static final int kPaneInterlinearOptionsP = 505;
    public static final int kPaneActionMenu = 506;
    public static final int kPaneTextT = 520;
    public static final int kWhiteDownArrowResID = 1001;
    public static final int kUserNotesClass = 128;
    public static final int kSearchWithinBracketsT = 92;
    public static final int kSelectionBox = (-1500);
    public static final int kUserLayerElementTrack = 46;
    public static final int kSelectUserLayerItemTrack = 45;
    public static final int kTimelineClass = 8192;
    public static final int kTextClass = 32;
    public static final int kSyncScrollingC = 8;
    public static final int kShowTextDifferencesC = 90;
    public static final int kShowAllNotesC = 5;
    public static final int kVersesShowAllTextC = 80;
    public static final int kTextTrack = 1;
    public static final int kTextDocNoUserText = (0);
    public static final int kZoomOutBtn = 11;
    public static final int kZoomInB = 2;
    public static final int kZoomInBtn = 10;
    public static final int kZoomOutB = 1;
    public static final int kPriorPictureB = 4;
    public static final int kSlideShowPaletteFadeTimer = 5;
    public static final int kVeryFastTimer = 6;
    /**
     * Table of contents items use negative numbers except the search field at 70; -1000 is also
     * kSpecialNonMenuEvent's value.
     */
    public static final int kTableOfContentsToggle = (-1000);
    public static final int kTableOfContentsSearchField = 70;
    public static final int kTableOfContentsSearchMenu  = (-1002);
    public static final int kTableOfContentsSearchClear = (-1003);
    public static final int kZoneDividerTrack = 2;
    public static final int kTabItemNumOffset = 5100;
    public static final int kTabCloseItemNumOffset = 5200;
    public static final int kTabTieItemNumOffset = 5300;
    public static final int kTabMenuItemNumOffset = 5400;
    public static final int kTabControl = 5000;
    public static final int kZoneAddTabPlus = 5003;
    public static final int kZoneCloseX = 5050;
    public static final int kZoneMagnifyPlus = 5052;
    public static final int kZoneMagnifyMinus = 5053;
    public static final int kTimelineReportTrack = 50;
    public static final int kPaneRow2DividerTrack = 16;
    /**
     * Pen width choices: kPenHalfPoint is 1 and each kPenNPoint is N + 1, e.g. kPen8Point is 9.
     */
    public static final int kPen1Point = 2;
    public static final int kPen2Point = 3;
    public static final int kPen3Point = 4;
    public static final int kPen4Point = 5;
    public static final int kPen5Point = 6;
    public static final int kPen6Point = 7;
    public static final int kPen7Point = 8;
    public static final int kPen8Point = 9;
    public static final int kPenHalfPoint = 1;
    public static final int kPaneDividerTrack = 15;
    public static final int kToolRangeTrack = 26;




	// ---- merged from __Global.3.java ----

	// Coordinate that centres movingR's span on anchorR's midpoint (horizontally or vertically), clamped at zero.
	static short MoveControlToDefaultFromInfo$CalculateCenteringPt(Rect anchorR, Rect movingR, boolean isHAlign) {
		// Integer halving floors both values: anchor 100 to 300 gives middle 200, and a 51-wide
		// control gives span / 2 = 25, so the result is 175. A 60-wide control on a 0 to 20 anchor
		// gives 10 - 30 = -20, returned as 0.
		short middle;
		short span;
		if (isHAlign) {
			middle = (short) ((anchorR.getLeft() + anchorR.getRight()) / 2);
			span = (short) (movingR.getRight() - movingR.getLeft());
		} else {
			middle = (short) ((anchorR.getTop() + anchorR.getBottom()) / 2);
			span = (short) (movingR.getBottom() - movingR.getTop());
		}
		short outValue = (short) (middle - span / 2);
		if (outValue < 0) {
			outValue = (short) 0;
		}
		return outValue;
	}
	
	/**
	 * Fetches theItem's layout record from the view's model, which the cast requires to be a
	 * TAccordHybrid, then places the control from it; the item number is narrowed to short for the
	 * lookup.
	 */
	public static void MoveControlToDefault(int theItem, TAccordView theAccordView) {
		ControlItemInfoRec controlInfo = new ControlItemInfoRec();
		VarParameter<ControlItemInfoRec> controlInfoParam = new VarParameter<ControlItemInfoRec>(controlInfo);
		((TAccordHybrid) theAccordView.fTheModel).GetControlItemInfo((short) theItem, controlInfoParam);
		controlInfo = controlInfoParam.Value;
		__Global.MoveControlToDefaultFromInfo(theItem, theAccordView, controlInfo);
	}
	
	/**
	 * Applies MoveControlToDefault to every item from startItem to endItem inclusive. Both bounds
	 * are narrowed to short first; the loop stops at end + 1, so 5 to 7 moves items 5, 6 and 7,
	 * and a start above the end moves nothing.
	 */
	public static void MoveControlsToDefault(int startItem, int endItem, TAccordView theAccordView) {
		short iIndex = (short) 0;
		if ((short)(startItem) <= (short)(endItem)) {
		   iIndex = (short)(startItem);
		   for(short stop = (short)((short)(endItem) + 1); iIndex != stop; iIndex++) {
			__Global.MoveControlToDefault(iIndex, theAccordView);
		   }
		}
	}
	
	/**
	 * A null model counts as having 0 sub models, so loops over positions 1 to the count skip it.
	 */
	public static int GetNumSubModels(TAccordModel theAccordModel) {
		int GetNumSubModels = 0;
		if (theAccordModel != null) { 
			GetNumSubModels = theAccordModel.fSubModels.fTheModels.getNumObjects();
		}
		return GetNumSubModels;
	}

	
	/**
	 * Appends at position count + 1: a model with 3 sub models receives the new one at 4.
	 */
	public static void AddAccordSubModel(TAccordModel theAccordModel, TAccordModel theAccordSubModel) {
		int theIndex = (__Global.GetNumSubModels(theAccordModel) + 1);
		theAccordModel.AddSubAccordModelAtIndex(theIndex, theAccordSubModel);
	}

	/**
	 * Removes by the position SubModelFound reports; a sub model that is not present leaves the
	 * list unchanged.
	 */
	public static void RemoveAccordSubModel(TAccordModel theAccordModel, TAccordModel theAccordSubModel) {
		int theIndex = 0;
		VarParameter<Integer> theIndexParam = new VarParameter<Integer>(theIndex);
		boolean found = __Global.SubModelFound(theAccordModel, theAccordSubModel, theIndexParam);
		theIndex = theIndexParam.Value;
		if (found) {
			theAccordModel.RemoveSubAccordModelAtIndex(theIndex);
		}
	}

	/**
	 * Returns null when the model at theIndex is not a TAccordHybrid.
	 */
	public static TAccordHybrid GetAccordSubModel(TAccordModel theAccordModel, int theIndex) {
		TAccordModel theSubModel = theAccordModel.fSubModels.GetAccordModel(theIndex);
		return (theSubModel instanceof TAccordHybrid) ? (TAccordHybrid) theSubModel : null;
	}

	public static void SetAccordSubModel(TAccordModel theAccordModel, int theIndex, TAccordModel theAccordSubModel) {
		theAccordModel.fSubModels.SetAccordModel(theIndex, theAccordSubModel);
	}

	/**
	 * Stores GetAccordModelIndex's result in iIndex and treats any value above 0 as found, in line
	 * with the 1-based positions used elsewhere.
	 */
	public static boolean SubModelFound(TAccordModel theAccordModel, TAccordModel theSubAccordModel, @ValueTypeParameter VarParameter<Integer> iIndex) {
		iIndex.Value = theAccordModel.fSubModels.GetAccordModelIndex(theSubAccordModel);
		return iIndex.Value > 0;
	}

	public static void GetAccordModelClassInfo(TAccordHybrid theAccordModel, @ValueTypeParameter VarParameter<Integer> theModuleClass, @ValueTypeParameter VarParameter<Integer> theLanguageClass) {
		theModuleClass.Value = theAccordModel.fModuleClass;
		theLanguageClass.Value = theAccordModel.fLanguageClass;
	}

	public static void GetAccordModelSubModelsClassInfo(TAccordHybrid theAccordModel, @ValueTypeParameter VarParameter<Integer> theSubModelModuleClass, @ValueTypeParameter VarParameter<Integer> theSubModelLanguageClass) {
		theSubModelModuleClass.Value = theAccordModel.fSubModelsModuleClass;
		theSubModelLanguageClass.Value = theAccordModel.fSubModelsLanguageClass;
	}

	/**
	 * Rebuilds the parent's summary from 0 on every call, so sub models that have gone stop
	 * contributing; with no sub models both fields become 0.
	 */
	public static void UpdateAccordModelSubModelsClassInfo(TAccordHybrid theAccordModel) {
		int theSubModelsModuleClass = 0;
		int theSubModelsLanguageClass = 0;
		int theSubModelModuleClass = 0;
		int theSubModelLanguageClass = 0;
		
		// stop is count + 1, so positions 1 to count are visited; a count of 0 makes stop 1 and
		// the body never runs.
		for (int i = 1, stop = (__Global.GetNumSubModels(theAccordModel) + 1); i != stop; i++) {
			TAccordHybrid theSubAccordModel = __Global.GetAccordSubModel(theAccordModel, i);
			VarParameter<Integer> moduleClassParam = new VarParameter<Integer>(theSubModelModuleClass);
			VarParameter<Integer> languageClassParam = new VarParameter<Integer>(theSubModelLanguageClass);
			__Global.GetAccordModelClassInfo(theSubAccordModel, moduleClassParam, languageClassParam);
			theSubModelModuleClass = moduleClassParam.Value;
			theSubModelLanguageClass = languageClassParam.Value;
	
			// Each sub model's module and language classes are folded into the running values
			// through BOr.
			theSubModelsModuleClass = jalreTor.__Global.BOr(theSubModelsModuleClass, theSubModelModuleClass);
			theSubModelsLanguageClass = jalreTor.__Global.BOr(theSubModelsLanguageClass, theSubModelLanguageClass);
		}
		theAccordModel.fSubModelsModuleClass = theSubModelsModuleClass;
		theAccordModel.fSubModelsLanguageClass = theSubModelsLanguageClass;
	}

	/**
	 * Refreshes the summary on the model's parent; the cast yields null when the parent is not a
	 * TAccordHybrid, and that null is passed on.
	 */
	public static void UpdateSuperAccordModelSubModelsClassInfo(TAccordHybrid theAccordModel) {
		TAccordModel superModel = theAccordModel.fSuperAccordModel;
		TAccordHybrid theSuperAccordModel = (superModel instanceof TAccordHybrid) ? (TAccordHybrid) superModel : null;
		__Global.UpdateAccordModelSubModelsClassInfo(theSuperAccordModel);
	}

	/**
	 * Returns a clone of the view frame, or the zero rect when the model has no view.
	 */
	public static Rect GetViewFrameBounds(TAccordModel theAccordModel) {
		Rect GetViewFrameBounds = new Rect();
		VarParameter<Rect> frameParam = new VarParameter<Rect>(GetViewFrameBounds);
		lanroRo.__Global.OTSetRect(frameParam, (short) 0, (short) 0, (short) 0, (short) 0);
		GetViewFrameBounds = frameParam.Value;
		if (theAccordModel.fTheView != null) {
			Rect viewFrame = theAccordModel.fTheView.GetViewFrame();
			GetViewFrameBounds = viewFrame != null ? (Rect) viewFrame.clone() : viewFrame;
		}
		return GetViewFrameBounds;
	}

	/**
	 * Hands the view a clone of theRect; a model without a view is left alone.
	 */
	public static void SetViewFrameBounds(TAccordModel theAccordModel, Rect theRect) {
		if (theAccordModel.fTheView != null) {
			theAccordModel.fTheView.SetViewFrame(theRect != null ? (Rect) theRect.clone() : theRect);
		}
	}

	/**
	 * Tests sub models in position order and stops at the first whose frame contains the point;
	 * when none does, found is false and theSubAccordHybrid still holds the last sub model tried
	 * rather than null.
	 */
	public static void GetSubViewFromPoint(TAccordHybrid theAccordHybrid, Point thePoint, VarParameter<TAccordHybrid> theSubAccordHybrid, @ValueTypeParameter VarParameter<Boolean> found) {
		Rect theRect = new Rect();
		theSubAccordHybrid.Value = null;
		found.Value = false;
		int iIndex = 0;
		
		while ((iIndex < __Global.GetNumSubModels(theAccordHybrid)) && (!found.Value)) {
			iIndex++;
			theSubAccordHybrid.Value = __Global.GetAccordSubModel(theAccordHybrid, iIndex);
			theRect = __Global.GetViewFrameBounds(theSubAccordHybrid.Value);
			found.Value = lanroRo.__Global.OTPtInRect(thePoint != null ? (Point) thePoint.clone() : thePoint,
					theRect != null ? (Rect) theRect.clone() : theRect);
		}
	}

	public static String GetAccordSubModelTitle(TAccordView theView, int subViewItemNumber) {
		return ((TAccordHybrid) theView.fTheModel).GetSubModelTitle(subViewItemNumber);
	}

	/**
	 * This and the next forwarders cast the view's model to TAccordHybrid and identify the view to
	 * it by GetViewItemNumber, so they require such a model.
	 */
	public static void FixViewPopupMenu(TAccordView theView, Object theMenu) {
		((TAccordHybrid) theView.fTheModel).FixPopupMenu(theView.GetViewItemNumber(), theMenu);
	}

	public static void DoViewPopupMenuNoAction(TAccordView theView) {
		((TAccordHybrid) theView.fTheModel).DoPopupMenuNoAction(theView.GetViewItemNumber());
	}

	public static void DoViewButtonRepeatAction(TAccordView theView) {
		((TAccordHybrid) theView.fTheModel).DoButtonRepeatAction(theView.GetViewItemNumber());
	}

	public static void LoadListItemsFromView(TAccordView theView, TPropertyIDGroup theData) {
		// The list is emptied before the model loads into it, so items from an earlier load never
		// remain.
		theData.SetNumItems(0);
		((TAccordHybrid) theView.fTheModel).LoadListItems(theView.GetViewItemNumber(), theData);
	}

	public static void DeleteOtherNonListItemsInView(TAccordView theView, int nItems, int nDelete, int numToDelete) {
		((TAccordHybrid) theView.fTheModel).DeleteOtherNonListItems(theView.GetViewItemNumber(), nItems, nDelete, numToDelete);
	}

	public static boolean ChangeSelectedListItemInViewOK(TAccordView theView) {
		return ((TAccordHybrid) theView.fTheModel).ChangeSelectedListItemOK(theView.GetViewItemNumber());
	}

	/**
	 * The model's document is selected in the window before the model updates, so the update runs
	 * with that document current; the model receives a clone of the event.
	 */
	public static void UpdateModelAfterViewAction(TAccordView theView, AccordEvent accEvent) {
		TAccordModel theModel = (theView.fTheModel instanceof TAccordHybrid) ? (TAccordHybrid) theView.fTheModel : null;
		theView.fFromWindow.SelectNewDocument(theModel, true, false);
		theModel.UpdateAfterViewAction(theView.GetViewItemNumber(), accEvent != null ? (AccordEvent) accEvent.clone() : accEvent);
	}

	public static void UpdateModelAfterScrollAction(TAccordView theView, AccordEvent accEvent) {
		((TAccordHybrid) theView.fTheModel).UpdateAfterScrollAction(theView.GetViewItemNumber(), accEvent != null ? (AccordEvent) accEvent.clone() : accEvent);
	}

	/**
	 * A zone is special when its first sub model is a library document (type 70) or, failing that,
	 * an instant details document (type 71); a null zone gives false.
	 */
	public static boolean IsSpecialDocZone(TAccordHybrid theZone) {
		boolean IsSpecialDocZone = __Global.ZoneHasLibrary(theZone);
		if (!(IsSpecialDocZone)) {
			IsSpecialDocZone = __Global.ZoneHasInstant(theZone);
		}
		return IsSpecialDocZone;
	}

	/**
	 * Only position 1 is inspected, so a zone whose library document is not first does not count.
	 */
	public static boolean ZoneHasLibrary(TAccordHybrid theZone) {
		boolean ZoneHasLibrary = theZone != null;
		if (ZoneHasLibrary) {
			TAccordHybrid firstSubModel = __Global.GetAccordSubModel(theZone, 1);
			TDocument theZoneDoc = (firstSubModel instanceof TDocument) ? (TDocument) firstSubModel : null;
			ZoneHasLibrary = theZoneDoc != null;
			if (ZoneHasLibrary) {
				// 70: library document type
				ZoneHasLibrary = theZoneDoc.DocumentType() == 70;
			}
		}
		return ZoneHasLibrary;
	}

	public static boolean ZoneHasInstant(TAccordHybrid theZone) {
		boolean ZoneHasInstant = theZone != null;
		if (ZoneHasInstant) {
			TAccordHybrid firstSubModel = __Global.GetAccordSubModel(theZone, 1);
			TDocument theZoneDoc = (firstSubModel instanceof TDocument) ? (TDocument) firstSubModel : null;
			ZoneHasInstant = theZoneDoc != null;
			if (ZoneHasInstant) {
				// 71: instant details document type
				ZoneHasInstant = theZoneDoc.DocumentType() == 71;
			}
		}
		return ZoneHasInstant;
	}

	/**
	 * Makes zoneFound the window's current zone unless it already is or it is a library or instant
	 * zone, then moves the library focus. Focus goes to the library when the zone's first document
	 * is the window's library document; otherwise focus returns to the current zone.
	 */
	public static void DoActivateZone(TWindow inWindow, TAccordHybrid zoneFound, VarParameter<TDocument> theZoneDoc, @ValueTypeParameter VarParameter<Boolean> isSpecialZone) {
		TDocument libraryDoc = null;
		isSpecialZone.Value = __Global.IsSpecialDocZone(zoneFound);
		// The old zone is deactivated before the new one is activated, and it is remembered in
		// fLastZone.
		if ((zoneFound != inWindow.fCurrentDocumentZone) && (!(isSpecialZone.Value))) {
			inWindow.fCurrentDocumentZone.DeactivateView();
			inWindow.fLastZone = inWindow.fCurrentDocumentZone;
			inWindow.fCurrentDocumentZone = zoneFound;
			inWindow.fCurrentDocumentZone.ActivateView();
		}
		VarParameter<TDocument> libraryDocParam = new VarParameter<TDocument>(libraryDoc);
		__Global.WindowHasLibrary(inWindow, libraryDocParam);
		libraryDoc = libraryDocParam.Value;
		TAccordHybrid firstSubModel = __Global.GetAccordSubModel(zoneFound, 1);
		theZoneDoc.Value = (firstSubModel instanceof TDocument) ? (TDocument) firstSubModel : null;
		if (theZoneDoc.Value == libraryDoc) {
			// The current zone is deactivated only when focus was not already on the library, so a
			// second activation of the library zone does not deactivate again.
			boolean wasFocusToLibrary = inWindow.fFocusToLibrary;
			inWindow.fFocusToLibrary = true;
			if (!(wasFocusToLibrary)) {
				inWindow.fCurrentDocumentZone.DeactivateView();
			}
		} else {
			// The library is deactivated and the current zone reactivated only when focus is
			// leaving a library that exists.
			boolean wasFocusToLibrary = inWindow.fFocusToLibrary;
			inWindow.fFocusToLibrary = false;
			if ((libraryDoc != null) && (wasFocusToLibrary)) {
				libraryDoc.DeactivateView();
				inWindow.fCurrentDocumentZone.ActivateView();
			}
		}
	}

	/**
	 * Returns null when there is no front document or it is not a TDocument.
	 */
	public static TDocument GetWindowFrontDocument(TAccordWindow theAccordWindow) {
		TDocument GetWindowFrontDocument = null;
		if (theAccordWindow.GetFrontDocument() != null) {
			TAccordModel frontDocument = theAccordWindow.GetFrontDocument();
			GetWindowFrontDocument = (frontDocument instanceof TDocument) ? (TDocument) frontDocument : null;
		}
		return GetWindowFrontDocument;
	}

	public static TDocument GetWindowFrontZoneDocument(TAccordWindow theAccordWindow, int theIndex) {
		TAccordModel zoneDocument = theAccordWindow.GetDocument(theIndex);
		return (zoneDocument instanceof TDocument) ? (TDocument) zoneDocument : null;
	}

	public static void SelectNewDocumentInWindow(TWindow theTWindow, TAccordHybrid whichDoc) {
		theTWindow.SelectNewDocument(whichDoc, true, true);
	}

	/**
	 * SetAccordWindowModified receives true only when saving is needed and fShowWindowModified is
	 * set; in every other case it receives false.
	 */
	public static void SetWindowNeedToSave(TWindow theTWindow, boolean windowNeedsToSave) {
		theTWindow.fNeedToSave = windowNeedsToSave;
		lanroRo.__Global.SetAccordWindowModified(theTWindow, (windowNeedsToSave ? theTWindow.fShowWindowModified : false));
	}

	public static boolean GetWindowNeedToSave(TWindow theTWindow) {
		return theTWindow.fNeedToSave;
	}

	/**
	 * Sets only the flag; it takes effect at the next SetWindowNeedToSave call.
	 */
	public static void ForceShowWindowModified(TWindow theTWindow) {
		theTWindow.fShowWindowModified = true;
	}

	/**
	 * Scans zones and their documents in position order and stops at the first type 70 document; a
	 * null window, one being freed or one that is not a workspace gives false and a null
	 * libraryDoc.
	 */
	public static boolean WindowHasLibrary(TWindow inWindow, VarParameter<TDocument> libraryDoc) {
		TDocument theDocument = null;
		boolean libraryFound = false;
		libraryDoc.Value = null;
		if ((inWindow != null) && (!(inWindow.fIsBeingFreed)) && (inWindow.IsWorkspace())) {
			int iZone = 0;
			// Both loops raise their index before the lookup, so zones and documents are read at
			// positions 1 to their counts.
			while ((iZone < __Global.GetNumSubModels(inWindow.fTheContent)) && (!(libraryFound))) {
				iZone++;
				TAccordHybrid aZone = __Global.GetAccordSubModel(inWindow.fTheContent, iZone);
				int iDoc = 0;
				while ((iDoc < __Global.GetNumSubModels(aZone)) && (!(libraryFound))) {
					iDoc++;

					TAccordHybrid aSubModel = __Global.GetAccordSubModel(aZone, iDoc);
					theDocument = (aSubModel instanceof TDocument) ? (TDocument) aSubModel : null;
					if (theDocument != null) {
						libraryFound = theDocument.DocumentType() == 70;
					}
				}
			}
			// theDocument holds the last document examined, so it is handed out only when the
			// search succeeded.
			if (libraryFound) {
				libraryDoc.Value = theDocument;
			}
		}
		return libraryFound;
	}

	/**
	 * Same search as WindowHasLibrary but for a type 71 document. The inner zone loop runs to the
	 * last zone, which also ends the outer loop after one pass.
	 */
	public static boolean WindowHasInstantDetails(TWindow inWindow, VarParameter<TDocument> instantDetailsDoc) {
		TDocument theDocument = null;
		boolean instantFound = false;
		instantDetailsDoc.Value = null;
		if ((inWindow != null) && (!(inWindow.fIsBeingFreed)) && (inWindow.IsWorkspace())) {
			int iZone = 0;
			while ((iZone < __Global.GetNumSubModels(inWindow.fTheContent)) && (!(instantFound))) {
				iZone = 0;
				while ((iZone < __Global.GetNumSubModels(inWindow.fTheContent)) && (!(instantFound))) {
					iZone++;
					TAccordHybrid aZone = __Global.GetAccordSubModel(inWindow.fTheContent, iZone);
					int iDoc = 0;
					while ((iDoc < __Global.GetNumSubModels(aZone)) && (!(instantFound))) {
						iDoc++;
						TAccordHybrid aSubModel = __Global.GetAccordSubModel(aZone, iDoc);
						theDocument = (aSubModel instanceof TDocument) ? (TDocument) aSubModel : null;
						if (theDocument != null) {
							instantFound = theDocument.DocumentType() == 71;
						}
					}
				}
			}
			if (instantFound) {
				instantDetailsDoc.Value = theDocument;
			}
		}
		return instantFound;
	}

	/**
	 * Scans the floating windows in order, skipping ones being freed, for a type 71 document;
	 * inDoc keeps the last floating document examined even when none matches, so it is meaningful
	 * only on true.
	 */
	public static boolean HasFloatingInstantDetails(VarParameter<TDocument> inDoc) {
		short iIndex = 0;
		TWindow testWindow = null;
		boolean found = false;
		// The loop header has no update part; iIndex is raised in the body before the 0-based get,
		// so windows 1 to size are read.
		for (TWindowList myList = gTheProtoProgram.fFloatingWindowList; !((iIndex >= myList.fTheWindows.size()) || (found)); ) {
			iIndex++;
			testWindow = myList.fTheWindows.get(iIndex - 1);
			if (!(testWindow.fIsBeingFreed)) {
				TAccordModel windowDocument = testWindow.fTheDocument;
				inDoc.Value = (windowDocument instanceof TDocument) ? (TDocument) windowDocument : null;
				if (inDoc.Value != null) {
					found = (inDoc.Value.DocumentType() == 71);
				}
			}
		}
		return found;
	}

	// ---- merged from __Global.4.java ----

	// ============================================================================
	//	External global variables.

	// ============================================================================
	// Looks through the floating windows for a highlight palette document (type 103);
	// inDoc receives the last floating document examined.

	public static boolean HasFloatingHighlight(VarParameter<TDocument> inDoc)
	{
		short iIndex = 0;
		boolean result = false;

		// Windows being freed are not skipped here, unlike in HasFloatingInstantDetails.
		for (iIndex = 1; iIndex <= gTheProtoProgram.fFloatingWindowList.fTheWindows.size() && !result; iIndex++) {
			TAccordModel theModel = gTheProtoProgram.fFloatingWindowList.fTheWindows.get(iIndex-1).fTheDocument;
			inDoc.Value = (theModel instanceof TDocument) ? (TDocument) theModel : null;
			if (inDoc.Value != null) {
				result = inDoc.Value.DocumentType() == 103;
			}
		}

		return result;
	}

	// ============================================================================
	// TAccordWindow classes.


	public static boolean RecalledWindowVersionNumberOK(
		TWindow theWindow, int recalledWinVersionNumber, String fileName)
	{
		// A recalled version above the window's current one fails and shows a caution alert naming
		// the file; equal or lower versions pass, so current 5 accepts 3 and 5 but rejects 6.
		int currentRevNumber =	theWindow.GetWindowVersionNumber();

		boolean recalledWinVersionNumberOK =
					   recalledWinVersionNumber <= currentRevNumber;

		if (!recalledWinVersionNumberOK)
			sybeVik.__Global.ShowCautionAlertExpl(
			(short) 7500, (short) 117, (short) 118, fileName);

		return recalledWinVersionNumberOK;
	}

	/**
	 * The window is resized first and the sub views are then laid out for the new size.
	 */
	public static void SizeTheWindow		(TWindow theWindow,
											 short width, short height,
											 boolean addNewAreaToUpdate, boolean fixZoneFraction)
	{
		lanroRo.__Global.SizeAccordWindow(theWindow, width, height, addNewAreaToUpdate);
		theWindow.SizeTheSubViews(width, height, fixZoneFraction);
	}

	// ============================================================================
	// overlay windows.

	public static void SizeOverlayWindow(TDocument theDoc, short width, short height)
	{
		// Wraps the document in a 20-pixel margin: the window is 40 larger in each dimension, its
		// content frame spans 0 to that size, and the document frame is inset by 20, so 300 by 200
		// gives a 340 by 240 window with the document at 20..320 by 20..220.
		Rect theFrame = new Rect();
		short frameWidth = 0;
		short frameHeight = 0;

		frameWidth = (short) (width + 40);
   		frameHeight = (short) (height + 40);

		theFrame.setLeft( (short) 0);
		theFrame.setRight(frameWidth);
		theFrame.setTop((short) 0);
		theFrame.setBottom( frameHeight );

		lanroRo.__Global.SizeAccordWindow(theDoc.fInWindow, frameWidth, frameHeight, false);

		SetViewFrameBounds(theDoc.fInWindow.fTheContent, (Rect) theFrame.clone());

		theFrame.setLeft(20);
		theFrame.setRight(frameWidth - 20);
		theFrame.setTop(20);
		theFrame.setBottom(frameHeight - 20);

		SetViewFrameBounds(theDoc, (Rect) theFrame.clone());
	}

	// ============================================================================
	// Window Position and size routines.

	public static void SizeTheWindowFrame(TWindow theWindow,
											 short width, short height, boolean fixZoneFraction)
	{
		// Sizes the window's outer structure, then reads the content bounds that result and lays
		// out sub views for that area, so width and height here include the frame.
		short frameWidth = 0;
		short frameHeight = 0;
		Rect wRect = new Rect();

		lanroRo.__Global.SizeAccordWindowStructure(theWindow, width, height);

		VarParameter wRectParam = new VarParameter<>(wRect);
		lanroRo.__Global.OTGetWindowContentBounds(theWindow, wRectParam);
		wRect = (Rect) wRectParam.Value;

		frameWidth = (short)(wRect.getRight() - wRect.getLeft());
		frameHeight = (short)(wRect.getBottom() - wRect.getTop());

		theWindow.SizeTheSubViews(frameWidth, frameHeight, fixZoneFraction);
	}

	/**
	 * Picks a size from the screen: four fifths of each dimension, at least 500 wide and 400 high,
	 * less the menu bar, raised to the minimums and, only when minWidth was 0 on entry, capped at
	 * screen width - 75 but never above 1024. The window is resized unless fromDoc exists, needs
	 * no resize and its frame already reaches both minimums.
	 */
	public static void DoWindowFrameSizing(TWindow theWindow, TDocument fromDoc,
                              short minHeight, short minWidth, boolean sizeContentFrame)
	{
		short width = 0;
		short height = 0;
   		short maxWidth = 0;
		boolean doResize = false;

		Rect wRect = null;
		Rect screenRect = new Rect();
  		// Captured before minWidth is raised to 400, so it records whether the caller gave no
  		// minimum width.
  		boolean nowMajorWidth = (minWidth == 0);

		// Screen size:
		Rect rect = lanroRo.__Global.GetQDScrBitsBounds();
		screenRect = (rect != null) ? (Rect) rect.clone() : rect;

		// Example on a 1440 by 900 screen: width 1152, maxWidth 1365 capped to 1024, and height
		// 720 before the menu bar height is taken off.
		width = (short)(((short) ((screenRect.getRight() - screenRect.getLeft()) * 4 / 5)));
		if (minWidth < 400)
			 minWidth = 400;
		if (width < 500)
			width = 500;
		maxWidth = (short)((screenRect.getRight() - screenRect.getLeft() - 75 ) );

		if (maxWidth > 1024)
			maxWidth = 1024;

		height = (short)(((short) ((screenRect.getBottom() - screenRect.getTop()) * 4 / 5)) );

		if (minHeight < 400)
   			minHeight = (short)(400);
		if (height < 400)
			height = (short)(400);
		// The menu bar height is taken off after the 400 floor; the minHeight check below, with
		// minHeight at least 400, lifts the height back if it drops under.
		height -= p001Global.__Global.gMenuBarHeight;

		if ((minWidth > 0)
				&& (width < minWidth)) {
			width = (short)(minWidth);
		}

		// The cap applies only when the caller gave no minimum width: with minWidth 600 on the
		// 1440 screen the 1152 width is kept.
		if (width > maxWidth) {
			if (nowMajorWidth) {
				width = (short)(maxWidth);
			}
		}

		if ((minHeight > 0)
				&& (height < minHeight)) {
			height = (short)(minHeight);
		}

		if (fromDoc == null) {
			doResize = true;
		} else {
			doResize = fromDoc.NeedToResize();
		}

		// Here we check if the previous window on the page is as big as we want:
		if (!doResize) {
			// The frame's right and bottom edges are compared with the minimums; a short side
			// forces the resize, and the other dimension takes the frame's value when that exceeds
			// its minimum.
			Rect rect1 = GetViewFrameBounds(fromDoc);
			wRect = (rect1 != null) ? (Rect) rect1.clone() : rect1;

			if (minWidth > wRect.getRight()) {
				if (wRect.getBottom() > minHeight) {
					height = (short)(wRect.getBottom());
				}
				doResize = true;
			}
			if (minHeight > wRect.getBottom()) {
				if (wRect.getRight() > minWidth) {
					width = (short)(wRect.getRight());
				}
				doResize = true;
			}
		}

		if (doResize) {
			if (sizeContentFrame) {
				SizeTheWindow(theWindow, width, height, false, false);
			} else {
   				SizeTheWindowFrame(theWindow, width, height, false);
			}
			if (fromDoc != null) {
				Rect rect1 = GetViewFrameBounds(fromDoc);
				fromDoc.InvalDocRect((rect1 != null) ? (Rect) rect1.clone() : rect1);
			}
		}

        // Cleared on every call, whether or not a resize happened.
        gTheProtoProgram.fDoWindowResizeOK = false;
    }

	/**
	 * Places inWindow on a screen and optionally resizes it. Modal windows use the screen holding
	 * the top-left of the single workspace, or of the window itself when there are zero or several
	 * workspaces; other windows use GetScreenSize.
	 */
	public static void CenterWindowFrame(TWindow inWindow,
                          boolean vertCenter, boolean horCenter, boolean doOffset, boolean doResize,
                          boolean isModal, boolean sizeContentFrame)
	{
		short screenTop = 0;
		short screenLeft = 0;
		short screenHeight = 0;
		short screenWidth = 0;
  		boolean pointInSecond = false;
		short newTop = 0, newLeft = 0;
		short width = 0, height = 0;
		short excessH = 0, excessV = 0;
		short nRegWindows = 0;

		Rect mainScreen = new Rect();
		Rect secondScreen = new Rect();

		Rect wRect = new Rect();
		TWindow aWorkspace = null;
		boolean hasSecondScreen = false;
		short iNumWs = 0;

		if (isModal) {
			// ------------------------------------------------------------------|
			// The modal dialog should be centered on the work space if there
			// is only one workspace; if there are more than one, center it on
			// the screen that the window is on

			TApplication gTheProtoProgram = __Global.gTheProtoProgram;
			VarParameter mainScreenRef = new VarParameter<>(mainScreen);
			VarParameter secondScreenRef = new VarParameter<>(secondScreen);
			VarParameter hasSecondScreenRef = new VarParameter<>(hasSecondScreen);

			gTheProtoProgram.GetBasicScreenSize(mainScreenRef, secondScreenRef, hasSecondScreenRef);
			mainScreen = (Rect) mainScreenRef.Value;
			secondScreen = (Rect) secondScreenRef.Value;
			hasSecondScreen = (Boolean) hasSecondScreenRef.Value;

			// ------------------------------------------------------------------|
			// First find out if there is only one workspace

			int numWindows = __Global.gTheProtoProgram.fWindowList.NumWindows();
			// Counts workspaces over positions 1 to NumWindows and remembers the last one, which
			// is used only when the count is 1.
			for (int i = 1; i <= numWindows; i++) {
				TWindow aWindow = __Global.gTheProtoProgram.fWindowList.GetWindow(i);
				if (aWindow.IsWorkspace()) {
					iNumWs++;
					aWorkspace = aWindow;
				}
			}

			// ------------------------------------------------------------------|
			// If there's only one workspace, its bounds decide which screen is used.

			if (iNumWs == 1) {
				VarParameter wRectRef = new VarParameter<>(wRect);
				lanroRo.__Global.OTGetWindowBoundsWithTitleBar(aWorkspace, wRectRef);
				wRect = (Rect) wRectRef.Value;
			} else {
   				// ------------------------------------------------------------------|
				// Otherwise the window's own bounds decide which screen is used.

				VarParameter wRectRef = new VarParameter<>(wRect);
				lanroRo.__Global.OTGetWindowBoundsWithTitleBar(inWindow, wRectRef);
				wRect = (Rect) wRectRef.Value;
			}

			// Without a second screen the main screen is used wherever the window is.
			if (!hasSecondScreen) {
				pointInSecond = false;
			} else {
				Point topLeft = wRect.topLeft;
				pointInSecond = lanroRo.__Global.OTPtInRect(
								(topLeft != null) ? (Point) topLeft.clone() : topLeft,
			   					(secondScreen != null) ? (Rect) secondScreen.clone() : secondScreen);
			}

			if (pointInSecond) {
                screenTop = (short) secondScreen.getTop();
                screenLeft = (short) secondScreen.getLeft();
                screenHeight = (short) (secondScreen.getBottom() - secondScreen.getTop());
                screenWidth = (short) (secondScreen.getRight() - secondScreen.getLeft());
            } else {
                screenTop = (short) mainScreen.getTop();
                screenLeft = (short) mainScreen.getLeft();
                screenHeight = (short) (mainScreen.getBottom() - mainScreen.getTop());
                screenWidth = (short) (mainScreen.getRight() - mainScreen.getLeft());
            }

		} else {
			TApplication gTheProtoProgram = __Global.gTheProtoProgram;
			VarParameter screenTopRef = new VarParameter<>((short) screenTop);
			VarParameter screenLeftRef = new VarParameter<>((short) screenLeft);
			VarParameter screenHeightRef = new VarParameter<>((short) screenHeight);
			VarParameter screenWidthRef = new VarParameter<>((short) screenWidth);
			gTheProtoProgram.GetScreenSize(screenTopRef, screenLeftRef, screenHeightRef,
                    screenWidthRef, false);
			screenTop = (short) screenTopRef.Value;
			screenLeft = (short) screenLeftRef.Value;
			screenHeight = (short) screenHeightRef.Value;
			screenWidth = (short) screenWidthRef.Value;
		}

		// ---------------------------------------------------------------------------------------------...-------->
		// After we've got the screen dimensions, size the window to the screen less a margin if resizing.

		if (doResize) {
			// Resizing fills the screen less 32 pixels in each dimension, so 1440 by 900 gives
			// 1408 by 868.
			width = (short)(screenWidth - 32 );
			height = (short) (screenHeight - 32 );

			if (sizeContentFrame) {
				SizeTheWindow(inWindow, width, height, false, false);
			} else {
   				SizeTheWindowFrame(inWindow, width, height, false);
   			}

		} else {
			// ------------------------------------------------------------------------------------------------...-------->
			// Not doing a resize, so get the window frame bounds and calc its size.

			VarParameter wRectRef = new VarParameter<>(wRect);
			lanroRo.__Global.OTGetWindowBoundsWithTitleBar(inWindow, wRectRef);
			wRect = (Rect) wRectRef.Value;

			width = (short) (wRect.getRight() - wRect.getLeft());
			height = (short) (wRect.getBottom() - wRect.getTop());
		}

		// ---------------------------------------------------------------------------------------------...---------|

		if (horCenter)
   			newLeft = (short)( ((screenWidth - width) / 2) + screenLeft );
		else
			newLeft = (short) screenLeft;

		// Horizontal centring above: a 1440-wide screen and a 1000-wide window give left 220 plus
		// screenLeft.
		if (vertCenter)
        {
    		newTop = (short)( ((screenHeight - height) / 2) + screenTop);

        	// When the screen's bottom exceeds the window height plus 250, the centred top is
        	// raised by 62: on a 900-high screen at top 0 a 600-high window moves from 150 to 88,
        	// while a 700-high one stays at 100.
        	if ((screenTop + screenHeight) > (height + 250))
			{
            		newTop = (short)(newTop - 62);
            }
        }
		else
			newTop = (short) screenTop;

		// Cascades by n, the live windows (the window list size less the free list size): (n - 1)
		// mod 8 times 16 is added to left and top and every full eight adds 50 to left, so the
		// third window shifts 32 right and down and the tenth 66 right and 16 down.
		if (doOffset) {
			nRegWindows = (short) (__Global.gTheProtoProgram.fWindowList.fTheWindows.size() - __Global.gTheProtoProgram.fWindowsToFree.fTheWindows.size());
			newLeft = (short)( newLeft + ((nRegWindows - 1) % 8 * 16) );
			newLeft = (short)( newLeft + ((nRegWindows - 1) / 8 * 50) );
			newTop = (short)( newTop + ((nRegWindows - 1) % 8 * 16) );

    		// Is the horizontal extent right?
			excessH = (short) (newLeft + width + 1 - (screenLeft + screenWidth));
      		if (excessH > 0) {
				width -= excessH;
			}

      		// Is the vertical extent right?
			excessV = (short) (newTop + height + 1 - (screenTop + screenHeight));
			if (excessV > 0) {
				height -= excessV;
			}

      		// The window is resized only when it overflowed; the move below always runs.
      		if ( (excessH > 0) || (excessV > 0)) {
				if (sizeContentFrame) {
					SizeTheWindow(inWindow, width, height, false, false);
				} else {
					SizeTheWindowFrame(inWindow, width, height, false);
				}
			}
		}

		// ---------------------------------------------------------------------------------------------...---------|
		if (sizeContentFrame) {
			// The same flag chose the sizing call above, pairing the content move with
			// SizeTheWindow and the structure move with SizeTheWindowFrame.
			lanroRo.__Global.MoveAccordWindow(inWindow, newLeft, newTop, false);
		} else {
			lanroRo.__Global.MoveAccordWindowStructure(inWindow, newLeft, newTop, false);
  		}
   }

	/**
	 * Lays out sub views for the window's current content width and height, read from a clone of
	 * its content rect.
	 */
	public static void ResizeSubViewsAfterSizeUpdate(TWindow theWindow, boolean fixZoneFraction)
	{
		Rect contentRect = new Rect();

		Rect rect = theWindow.GetWindowContentRect();
		contentRect = (rect != null) ? (Rect) rect.clone() : rect;

		theWindow.SizeTheSubViews(
						(short) (contentRect.getRight() - contentRect.getLeft()),
						(short) (contentRect.getBottom() - contentRect.getTop()),
						fixZoneFraction);
	}

	public static void FixWindowIfOffscreen(TWindow theWindow)
	{
		TApplication gTheProtoProgram = __Global.gTheProtoProgram;
		Rect wRect = new Rect();
		Rect screenRect = new Rect();
		Rect secondScreenRect = new Rect();
   		boolean hasSecondScreen = false;

		short newLeft = 0;
		short newTop = 0;
		short newHeight = 0;
		short newWidth = 0;

		VarParameter screenRectRef = new VarParameter<>(screenRect);
		VarParameter secondScreenRectRef = new VarParameter<>(secondScreenRect);
		VarParameter hasSecondScreenRef = new VarParameter<>(hasSecondScreen);

		gTheProtoProgram.GetBasicScreenSize(screenRectRef, secondScreenRectRef,
                hasSecondScreenRef);

		screenRect = (Rect) screenRectRef.Value;
		secondScreenRect = (Rect) secondScreenRectRef.Value;
		hasSecondScreen = (Boolean) hasSecondScreenRef.Value;

		VarParameter wRectRef = new VarParameter<>(wRect);
		lanroRo.__Global.OTGetWindowBoundsWithTitleBar(theWindow, wRectRef);
		wRect = (Rect) wRectRef.Value;

		newLeft = (short)(wRect.getLeft());
		newTop = (short)(wRect.getTop());
		newHeight = (short)(wRect.getBottom() - wRect.getTop());
		newWidth =  (short)(wRect.getRight() - wRect.getLeft());

		// The position is pulled onto the screen holding the window's top-left corner first. The
		// size is then trimmed against that new position, so a window overflowing right or bottom
		// shrinks instead of moving.
		if (hasSecondScreen && lanroRo.__Global.OTPtInRect(
				(wRect.topLeft != null) ? (Point) wRect.topLeft.clone() : wRect.topLeft,
				(secondScreenRect != null) ? (Rect) secondScreenRect.clone() : secondScreenRect)) {
			// The second screen replaces the main one only when the window's top-left lies on it;
			// otherwise clamping uses the main screen.
			screenRect = secondScreenRect;
		}
		if (newLeft < screenRect.getLeft()) {
			newLeft = (short)(screenRect.getLeft());
		}
		if (newTop < screenRect.getTop()) {
			newTop = (short)(screenRect.getTop());
		}
		// Example on a 0 to 1440 screen: left 1300 with width 400 keeps left 1300 and trims the
		// width to 140.
		if ((newLeft + newWidth) > screenRect.getRight()) {
			newWidth = (short)(screenRect.getRight() - newLeft);
		}
		if ((newTop + newHeight) > screenRect.getBottom()) {
			newHeight = (short)(screenRect.getBottom() - newTop);
		}

   		// Move runs before size so the trimmed width and height apply at the corrected position.
   		lanroRo.__Global.MoveAccordWindowStructure(theWindow, newLeft, newTop, false);

		lanroRo.__Global.SizeAccordWindowStructure(theWindow, newWidth, newHeight);
   }

	// ============================================================================
	// Reading Mode Support.

	public static void InitReadingModeRec(TWindow inWindow)
	{
		// Resets the reading-mode record to font size 0, no pane, the zero window rect and newly
		// made display records.
		inWindow.fReadingModeInfo = new ReadingModeSaveRec();
		inWindow.fReadingModeInfo.originalFontSize = 0;
		inWindow.fReadingModeInfo.thePane = null;
		VarParameter originalWindowRectRef = new VarParameter<>(inWindow.fReadingModeInfo.originalWindowRect);
		lanroRo.__Global.OTSetRect(originalWindowRectRef, (short) 0, (short) 0, (short) 0, (short) 0);
		inWindow.fReadingModeInfo.originalWindowRect = (Rect) originalWindowRectRef.Value;
		inWindow.fReadingModeInfo.originalVerseDisplayRec = new VerseDisplayRec();
		inWindow.fReadingModeInfo.originalHelpsDisplayRec = new HelpsDisplayRec();
		inWindow.fReadingModeInfo.originalNotesDisplayRec = new NotesDisplayRec();
	}

	public static TAccordWindow GetDocumentAccordWindow(TDocument theDocument) {
		return theDocument.fInWindow;
	}

	public static boolean IsDocumentVisibleInSuperView(TDocument theDocument) {
		return true;
	}

	// Saves the render state, sets the default dialog font and a white background.
	public static void SetDialogEditStyles(TDocument inDoc, boolean isSmallFont)
	{
		// Pair with RestoreDialogEditStyles: both act only when the render has a CG context, so a
		// saved render state is restored only when one was saved, provided that condition does not
		// change between the calls.
		TRender inRender = inDoc.GetRenderFromView();
		// Make sure the pane is prepared for a style change:

		if (inRender.HasCGContext()) {
			inRender.SaveRenderState();
			if (isSmallFont) {
				inRender.SetSmallDefaultFont();
			} else {
				inRender.SetLargeDefaultFont();
			}
			inDoc.SetWhiteBackground();
		}
	}

	public static void RestoreDialogEditStyles(TDocument inDoc)
	{
		// Make sure the pane is prepared for a style change:

		if (inDoc.GetRenderFromView().HasCGContext()) {
			// The background goes back to gray before the saved render state is restored.
			inDoc.SetGrayBackground();
			inDoc.GetRenderFromView().RestoreRenderState();
		}
	}


	// ============================================================================
	// TAccordDoc classes.

	// This version gets the document's version number and passes it
	// to the base version of this routine.

	public static boolean RecalledDocumentVersionNumberOK(
				       TDocument theDocument, int recalledDocVersionNumber,
					   String fileName)
	{
		// Delegates to RecalledVersionNumberOK with the document's own version as the current one.
		return RecalledVersionNumberOK(theDocument.GetDocVersionNumber(),
									   recalledDocVersionNumber,
									   fileName);
	}

	// Compares against a directly passed current version number and shows
	// a caution alert when the recalled version is newer.

	public static boolean RecalledVersionNumberOK(int currentRevNumber,
										   int recalledDocVersionNumber,
										   String fileName)
	{
		boolean recalledDocVersionNumberOK = recalledDocVersionNumber <= currentRevNumber;

		if (!recalledDocVersionNumberOK)
			sybeVik.__Global.ShowCautionAlertExpl(
			(short) 7500, (short) 117, (short) 118,
			fileName);

		return recalledDocVersionNumberOK;
	}

	// ---- merged from __Global.5.java ----

   
	// collects every document of every window in the list that is not being freed
	public static void GetAllDocumentsFromList (final TWindowList aWindowList, VarParameter<TDocumentList> docList) {
		
		TWindow aWindow = null;
		TAccordHybrid aZone = null, aHybrid = null;
		TDocument theDocument = null;
		int numWindows = 0, numZones = 0, numDocs = 0;
		
		// docList always receives a newly made list, even for an empty window list.
		docList.Value = new TDocumentList();
		numWindows = aWindowList.fTheWindows.size();
		for (int iIndex = 1; iIndex <= numWindows; iIndex++) {
			aWindow = aWindowList.fTheWindows.get(iIndex - 1);
			if (!aWindow.fIsBeingFreed) {
				if (aWindow.fCurrentDocumentZone != aWindow.fTheContent) {
					//  the window is split into zones, each holding documents
					numZones = GetNumSubModels(aWindow.fTheContent);
					for (int iZone = 1; iZone <= numZones; iZone++) {
						aZone = GetAccordSubModel(aWindow.fTheContent, iZone);
						numDocs = GetNumSubModels(aZone);
						for (int iDoc = 1; iDoc <= numDocs; iDoc++) {
							aHybrid = GetAccordSubModel(aZone, iDoc);
							theDocument = (aHybrid instanceof TDocument) ? (TDocument) aHybrid : null;
							if (theDocument != null) {
								docList.Value.AddNewDoc(theDocument);
							}
						}
					}
				} else {
					// A window whose current zone is its content is read by document positions 1
					// to NumDocuments instead of through zones.
					numDocs = aWindow.NumDocuments();
					for (int iDoc = 1; iDoc <= numDocs; iDoc++) {
						theDocument = GetWindowFrontZoneDocument(aWindow, iDoc);
						if (theDocument != null) {
							docList.Value.AddNewDoc(theDocument);
						}
					}
				}
			}
		}
		
	}
	
	public static void GetAllDocuments (VarParameter<TDocumentList> docList) {
		
		GetAllDocumentsFromList(gTheProtoProgram.fWindowList, docList);
		
	}
	
	/**
	 * Invalidates each window's whole content rect, passing a clone; null entries in the list are
	 * skipped.
	 */
	public static void InvalAllWindows () {
		
		TWindow aWindow = null;
		Rect theRect = null;
		int numWindows = 0;
		
		numWindows = gTheProtoProgram.fWindowList.fTheWindows.size();
		for (int iIndex = 1; iIndex <= numWindows; iIndex++) {
			aWindow = gTheProtoProgram.fWindowList.fTheWindows.get(iIndex - 1);
			if (aWindow != null) {
				theRect = aWindow.GetWindowContentRect();
				if (theRect != null) {
					theRect = (Rect) theRect.clone();
				}
				lanroRo.__Global.InvalidateAccordWindowRect(aWindow, theRect);
			}
		}
		
	}
	
	public static void ForceTagParseMgrUpdate () {
		
		//  intentionally does nothing
		
	}
	
	/**
	 * theAccordEvent.Value must already exist, since fields are reset in place. Defaults: one
	 * click, part and additional values -1, event data 0, key 32, no modifiers, and scroll updates
	 * taken from the control value.
	 */
	public static void InitAccEventRec (@ValueTypeParameter VarParameter<AccordEvent> theAccordEvent) {
		
		VarParameter<Point> clickPtParam = new VarParameter<>(theAccordEvent.Value.clickPt);
		lanroRo.__Global.OTSetPt(clickPtParam, (short) 0, (short) 0);
		theAccordEvent.Value.clickPt = clickPtParam.Value;
		theAccordEvent.Value.clickTime = 0;
		theAccordEvent.Value.scrollDeltaStep = 0;
		theAccordEvent.Value.eventModifiers = 0;
		theAccordEvent.Value.isCommandKey = false;
		theAccordEvent.Value.isControlKey = false;
		theAccordEvent.Value.isShiftKey = false;
		theAccordEvent.Value.isOptionKey = false;
		theAccordEvent.Value.isRightClick = false;
		theAccordEvent.Value.useScrollControlValueToUpdateContent = true;
		theAccordEvent.Value.isUnicodeChar = false;
		theAccordEvent.Value.numClicks = (short) 1;
		theAccordEvent.Value.controlPartNum = (short) -1;
		theAccordEvent.Value.controlAdditional = (short) -1;
		theAccordEvent.Value.eventData = 0;
		//  space character
		theAccordEvent.Value.key = (byte) 32;
		theAccordEvent.Value.unicodeChars = "";
		
	}
	
	/**
	 * Starts from the defaults and then reads the live modifier keys, so the flags reflect the
	 * moment of the call.
	 */
	public static void InitAccEventRecGetKeyModifierInfo (@ValueTypeParameter VarParameter<AccordEvent> theAccordEvent) {
		
		InitAccEventRec(theAccordEvent);
		theAccordEvent.Value.isCommandKey = lanroRo.__Global.CommandKeyIsPressed();
		theAccordEvent.Value.isControlKey = lanroRo.__Global.ControlKeyIsPressed();
		theAccordEvent.Value.isShiftKey = lanroRo.__Global.ShiftKeyIsPressed();
		theAccordEvent.Value.isOptionKey = lanroRo.__Global.OptionKeyIsPressed();
		
	}
	
	/**
	 * Builds on the modifier version and then sets the step and update source, replacing the
	 * default of true.
	 */
	public static void InitAccEventRecForScrollAction (int scrollDeltaStep, boolean useScrollControlValueToUpdateContent, @ValueTypeParameter VarParameter<AccordEvent> theAccordEvent) {
		
		InitAccEventRecGetKeyModifierInfo(theAccordEvent);
		theAccordEvent.Value.scrollDeltaStep = scrollDeltaStep;
		theAccordEvent.Value.useScrollControlValueToUpdateContent = useScrollControlValueToUpdateContent;
		
	}
	
	// queues the current overlay window for freeing unless it is the new window, belongs to the
	// modal parent response document or a modal navigation dialog is open
	public static void CheckCloseOverlayWindow (TWindow newWindow, boolean forceCloseOverlay, @ValueTypeParameter VarParameter<Boolean> didCloseOverlay) {
		
		// Besides the exceptions above, closing needs forceCloseOverlay or a non-null newWindow;
		// with neither nothing is queued and didCloseOverlay stays false. Queuing in
		// fWindowsToFree means the overlay is freed later, not here.
		boolean doTheClose = false;
		
		didCloseOverlay.Value = false;
		if (gTheProtoProgram.fCurrentOverlayWindow != null) {
			doTheClose = forceCloseOverlay || (newWindow != null);
			if (doTheClose) {
				doTheClose = (gTheProtoProgram.fCurrentOverlayWindow != newWindow);
			}
			if (doTheClose && (gModalParentResponseDoc != null)) {
				doTheClose = (gModalParentResponseDoc != gTheProtoProgram.fCurrentOverlayWindow.fTheDocument);
			}
			if (doTheClose) {
				doTheClose = !gModalNavServicesOpen;
			}
			if (doTheClose) {
				gTheProtoProgram.fWindowsToFree.AddNewWindow(gTheProtoProgram.fCurrentOverlayWindow);
				didCloseOverlay.Value = true;
			}
		}
		
	}
	
	/**
	 * A null control yields 1, not 0.
	 */
	public static int GetControlItemNumber (final TControl theControl) {
		
		int result = 0;
		
		if (theControl != null) {
			result = theControl.GetViewItemNumber();
		} else {
			result = 1;
		}
		
		return result;
		
	}
	
	/**
	 * Reads the front tab's position as the value of item 5000 (kTabControl's number) in the
	 * parent's view and compares the control's document with the sub model there; with no parent,
	 * a value of 0 or a non-document at that position, the control counts as in the front tab.
	 */
	public static boolean ControlInFrontTab (final TControl aControl) {
		
		boolean result = false, aControlInFrontDoc = false;
		TDocument aFrontDoc = null;
		TAccordHybrid aHybrid = null;
		int iFrontDoc = 0;
		
		aControlInFrontDoc = true;
		if (aControl.fFromDoc.fSuperAccordModel != null) {
			iFrontDoc = __Global.GetViewControlVal(aControl.fFromDoc.fSuperAccordModel.GetAccordView(), 5000);
		}
		if (iFrontDoc != 0) {
			aHybrid = __Global.GetAccordSubModel(aControl.fFromDoc.fSuperAccordModel, iFrontDoc);
			aFrontDoc = (aHybrid instanceof TDocument) ? (TDocument) aHybrid : null;
		}
		if (aFrontDoc != null) {
			aControlInFrontDoc = (aControl.fFromDoc == aFrontDoc);
		}
		result = aControlInFrontDoc;
		return result;
		
	}
	
	public static int GetNumSubViews (final TAccordView theAccordView) {
		
		int result = 0;
		
		result = theAccordView.fSubViews.fTheViews.getNumObjects();
		
		return result;
		
	}
	
	/**
	 * Position lookup among direct sub views; a sub view that is not a TControl gives null.
	 */
	public static TControl GetAccordSubControl (final TAccordView theAccordView, int theIndex) {
		
		TControl result = null;
		TAccordView theAccordSubView = null;
		
		theAccordSubView = theAccordView.fSubViews.GetAccordView(theIndex);
		result = (theAccordSubView instanceof TControl) ? (TControl) theAccordSubView : null;
		
		return result;
		
	}
	
	/**
	 * Depth-first search: each direct control is compared by item number and, on a miss, its own
	 * sub controls are searched before the next one, so a nested match under an earlier control
	 * wins over a later direct child. On failure the out parameter is null.
	 */
	public static void GetAccordSubControlByItemNumber (final TAccordView theAccordView, int theItemNumber, VarParameter<TControl> theControl) {
		
		boolean found = false;
		
		TControl theSubControl = null;
		int iFirst1 = 0;
		
		found = false;
		theControl.Value = null;
		iFirst1 = 0;
		while ((iFirst1 < GetNumSubViews(theAccordView)) && (found == false)) {
			iFirst1++;
			theControl.Value = GetAccordSubControl(theAccordView, iFirst1);
			found = (theControl.Value.GetViewItemNumber() == theItemNumber);
			if (!found) {
				if (GetNumSubViews(theAccordView) > 0) {
					//  search the control's own sub controls
					VarParameter<TControl> subControlParam = new VarParameter<>(theSubControl);
					GetAccordSubControlByItemNumber(theControl.Value, theItemNumber, subControlParam);
					theSubControl = subControlParam.Value;
					if ( ! (theSubControl == null) ) {
						found = true;
						theControl.Value = theSubControl;
					}
				}
			}
		}
		// Needed because the loop leaves the last control examined in the out parameter.
		if (!found) {
			theControl.Value = null;
		}
		
	}
	
	/**
	 * Disposes controls from the last position to the first; nothing is removed from fSubViews
	 * here, and a view without sub views is left alone.
	 */
	public static void DisposeAllViewControls (final TAccordView theAccordView) {
		
		int iFirst1 = 0;
		
		iFirst1 = GetNumSubViews(theAccordView);
		if (iFirst1 >= 1) {
			do {
				GetAccordSubControl(theAccordView, iFirst1).DisposeTheControl();
				iFirst1--;
			} while ( ! (iFirst1 == 0) );
		}
		
	}
	
	public static void AddNewViewControl (TAccordView theAccordView, final TControl theControl) {
		
		int theIndex = 0;
		
		theIndex = GetNumSubViews(theAccordView) + 1;
		theAccordView.fSubViews.AddAccordViewAtIndex(theIndex, theControl);
		
	}
	
	// inserts the control after the last sub control with a lower item number
	public static void AddNewViewControlbyItemNum (TAccordView theAccordView, final TControl theControl) {
		
		int iArrPoi = 0, theControlItemNum = 0;
		boolean atIndex = false;
		
		theControlItemNum = theControl.GetViewItemNumber();
		atIndex = false;
		iArrPoi = GetNumSubViews(theAccordView) + 1;
		// Example with item numbers 2, 5, 9: adding 7 stops at 5 and inserts at position 3; adding
		// 1 finds nothing lower and goes to position 1; adding 5 stops at 2 and lands before the
		// existing 5.
		while ((iArrPoi > 1) && (atIndex == false)) {
			iArrPoi--;
			atIndex = GetAccordSubControl(theAccordView, iArrPoi).GetViewItemNumber() < theControlItemNum;
		}
		if (atIndex) {
			theAccordView.fSubViews.AddAccordViewAtIndex(iArrPoi + 1, theControl);
		} else {
			theAccordView.fSubViews.AddAccordViewAtIndex(1, theControl);
		}
		
	}
	
	/**
	 * Searches direct sub views only, unlike GetAccordSubControlByItemNumber; the first match is
	 * disposed, freed and removed from its position, and a missing item changes nothing.
	 */
	public static void RemoveSingleViewControl (TAccordView theAccordView, int theItem) {
		
		int iFirst1 = 0;
		TControl theControl = null;
		boolean found = false;
		
		found = false;
		iFirst1 = 0;
		while ((iFirst1 < GetNumSubViews(theAccordView)) && (found == false)) {
			iFirst1++;
			theControl = GetAccordSubControl(theAccordView, iFirst1);
			found = (theControl.GetViewItemNumber() == theItem);
		}
		if (found) {
			theControl.DisposeTheControl();
			theControl.Free();
			theAccordView.fSubViews.RemoveAccordViewAtIndex(iFirst1);
		}
		
	}
	
	public static void GetViewControl (final TAccordView theAccordView, int theItem, VarParameter<TControl> theControl) {
		
		theControl.Value = null;
		
	}
	
	public static boolean HasViewControl (final TAccordView theAccordView, final TControl theControl) {
		
		boolean result = false;
		
		result = theAccordView.fSubViews.fTheViews.ObjectInGroup(theControl);
		return result;
		
	}
	
	/**
	 * True when the item exists anywhere in the view's control tree, since the lookup is
	 * recursive.
	 */
	public static boolean HasViewControlItem (final TAccordView theAccordView, int theItem) {
		
		boolean result = false;
		
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		result = (theControl != null);
		
		return result;
		
	}
	
	public static void SetViewControlActInact (final TAccordView theAccordView, int theItem, boolean makeActive) {
		
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl != null) {
			theControl.fIsActive = makeActive;
		}
		
	}
	
	/**
	 * Returns 0 for a missing control, which callers cannot tell apart from a control whose value
	 * is 0.
	 */
	public static int GetViewControlVal (TAccordView theAccordView, int theItem) {
		
		int result = 0;
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl == null) {
			result = 0;
		} else {
			result = theControl.GetTheControlValue();
		}
		
		return result;
		
	}
	
	public static int GetViewControlMax (TAccordView theAccordView, int theItem) {
		
		int result = 0;
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl == null) {
			result = 0;
		} else {
			result = theControl.GetTheControlMax();
		}
		
		return result;
		
	}
	
	/**
	 * A missing control gives an empty string.
	 */
	public static String GetViewControlItemText (TAccordView theAccordView, int theItem) {
		
		String result;
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl == null) {
			result = "";
		} else {
			result = theControl.GetControlItemText();
		}
		
		return result;
		
	}
	
	public static String GetViewControlItemTextAsUnicode (TAccordView theAccordView, int theItem) {
		
		String outUnicode = null;
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl == null) {
			outUnicode = "";
		} else {
			VarParameter<String> textParam = new VarParameter<>(outUnicode);
			theControl.GetTheControlItemTextAsUnicode(textParam);
			outUnicode = textParam.Value;
		}
		
		return outUnicode;
		
	}
	
	/**
	 * nChars is set to 0 for a missing control; otherwise the control sets it.
	 */
	public static void GetViewControlItemTextAsCharsHandle (TAccordView theAccordView, int theItem, @ValueTypeParameter VarParameter<Integer> nChars, String charsHandle) {
		
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl == null) {
			nChars.Value = 0;
		} else {
			theControl.GetTheControlItemTextAsCharsHandle(nChars, charsHandle);
		}
		
	}
	
	/**
	 * A missing control gives the zero rect, so MoveControlToDefaultFromInfo then computes from
	 * (0, 0, 0, 0).
	 */
	public static Rect GetViewControlRect (TAccordView theAccordView, int theItem) {
		
		Rect theRect = new Rect();
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		VarParameter<Rect> rectParam = new VarParameter<>(theRect);
		if (theControl != null) {
			theControl.GetControlRect(rectParam);
		} else {
			lanroRo.__Global.OTSetRect(rectParam, (short) 0, (short) 0, (short) 0, (short) 0);
		}
		theRect = rectParam.Value;
		
		return theRect;
		
	}
	
	// returns the control's rect relative to the frame of the view
	public static Rect GetViewControlSubViewFrameBounds (TAccordView theAccordView, int theItem) {
		
		Rect theControlFrameBounds = new Rect(), viewBounds = new Rect();
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl != null) {
			VarParameter<Rect> rectParam = new VarParameter<>(theControlFrameBounds);
			theControl.GetControlRect(rectParam);
			theControlFrameBounds = rectParam.Value;
			viewBounds = theAccordView.GetViewFrame();
			if (viewBounds != null) {
				viewBounds = (Rect) viewBounds.clone();
			}
			VarParameter<Rect> offsetParam = new VarParameter<>(theControlFrameBounds);
			// Subtracting the view frame's origin: a control at left 120, top 40 in a view whose
			// frame starts at (100, 30) becomes left 20, top 10. A missing control gives the zero
			// rect.
			lanroRo.__Global.OTOffsetRect(offsetParam, (short)-viewBounds.getLeft(), (short)-viewBounds.getTop());
			theControlFrameBounds = offsetParam.Value;
		} else {
			VarParameter<Rect> rectParam = new VarParameter<>(theControlFrameBounds);
			lanroRo.__Global.OTSetRect(rectParam, (short) 0, (short) 0, (short) 0, (short) 0);
			theControlFrameBounds = rectParam.Value;
		}
		return theControlFrameBounds;
		
	}
	
	/**
	 * Returns a clone of the control's best rect, or the zero rect for a missing control.
	 */
	public static Rect GetViewBestControlRect (TAccordView theAccordView, int theItem) {
		
		Rect theRect = new Rect();
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl != null) {
			theRect = theControl.GetBestViewRect();
			if (theRect != null) {
				theRect = (Rect) theRect.clone();
			}
		} else {
			VarParameter<Rect> rectParam = new VarParameter<>(theRect);
			lanroRo.__Global.OTSetRect(rectParam, (short) 0, (short) 0, (short) 0, (short) 0);
			theRect = rectParam.Value;
		}
		
		return theRect;
		
	}
	
	public static Rect GetViewControlExtraRect (final TAccordView theAccordView, int theItem) {
		
		Rect theRect = new Rect();
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		VarParameter<Rect> rectParam = new VarParameter<>(theRect);
		if (theControl != null) {
			theControl.GetExtraRect(rectParam);
		} else {
			lanroRo.__Global.OTSetRect(rectParam, (short) 0, (short) 0, (short) 0, (short) 0);
		}
		theRect = rectParam.Value;
		
		return theRect;
		
	}
	
	public static Object GetViewControlMenu (final TAccordView theAccordView, int theItem) {
		
		Object result = null;
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl != null) {
			result = theControl.GetControlMenuRef();
		} else {
			result = null;
		}
		
		return result;
		
	}
	
	/**
	 * The name goes to the control in a holder; anything the control writes back is not returned
	 * to the caller.
	 */
	public static int GetViewControlValFromName (final TAccordView theAccordView, int theItem, String theName) {
		
		int result = 0;
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl != null) {
			VarParameter<String> nameParam = new VarParameter<>(theName);
			result = theControl.GetTheControlValFromName(nameParam);
		} else {
			result = 0;
		}
		return result;
		
	}
	

	// ---- merged from __Global.6.java ----

    public static int GetOldViewControlVal(TAccordView theAccordView, int theItem)
    {
        // Returns the value the control kept as its old one, or 0 for a missing control.
        TControl theControl;
        int theValue;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theValue = theControl.GetTheOldControlVal();
        else
            theValue = 0;
        return theValue;
    }
    /**
     * This and the setters that follow do nothing when no control in the tree has the item number.
     */
    public static void SetViewControlVal(TAccordView theAccordView, int theItem, int theValue)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlValue(theValue);
    }
    public static void SetViewControlMax(TAccordView theAccordView, int theItem, int maxValue)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlMax(maxValue);
    }
    public static void SetViewControlMin(TAccordView theAccordView, int theItem, int minValue)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlMin(minValue);
    }
    public static void SetViewControlByName(TAccordView theAccordView, int theItem, String theName)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlByName(theName);
    }
    public static void RestoreViewControlOldValue(TAccordView theAccordView, int theItem)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.RestoreOldControlValue();
    }
    public static void SetViewControlByStringResource(TAccordView theAccordView, int theItem, int strListID, int iIndex)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlByStringResource(strListID,iIndex);
    }
    public static void SetViewControlByUnicode(TAccordView theAccordView, int theItem, String sUnicode)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlItemTextByUnicode(sUnicode);
    }
    public static void SetViewControlItemTextByCharsHandle(TAccordView theAccordView, int theItem, int nChars, String charsHandle)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlItemTextByCharsHandle(nChars,charsHandle);
    }
    /**
     * Sets the minimum and then the value to 0, and finally resets menu styles and invalidates the
     * popup's area.
     */
    public static void SetPopupViewControlToZero(TAccordView theAccordView, int theItem)
    {
        SetViewControlMin(theAccordView,theItem,0);
        SetViewControlVal(theAccordView,theItem,0);
        RestoreViewPopupMenuStyles(theAccordView,theItem);
    }
    /**
     * Resets every menu item, 1 to the item count, to the style from GetStyleParameter(0), then
     * invalidates the control rect grown by one pixel on each side so the edges redraw too;
     * without a menu nothing happens.
     */
    public static void RestoreViewPopupMenuStyles(TAccordView theAccordView, int theItem)
    {
        short menuItem, countItems;
        Rect theRect;
        TControl theControl;
        Object theMenu;

        menuItem = 0;
        countItems = 0;
        theRect = new Rect();
        theControl = null;
        theMenu = GetViewControlMenu(theAccordView,theItem);
        if (theMenu != null)
        {
            countItems = (short)lanroRo.__Global.OTCountMenuItems(theMenu);
            for (menuItem=1; menuItem<=countItems; ++menuItem)
                lanroRo.__Global.OTSetItemStyle(theMenu,menuItem,lanroRo.__Global.GetStyleParameter(0));
            VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
            GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
            theControl = controlParam.Value;
            if (theControl != null)
            {
                VarParameter<Rect> rectParam = new VarParameter<Rect>(theRect);
                theControl.GetControlRect(rectParam);
                theRect = rectParam.Value;
                VarParameter<Rect> insetParam = new VarParameter<Rect>(theRect);
                lanroRo.__Global.OTInsetRect(insetParam,(short)-1,(short)-1);
                theRect = insetParam.Value;
                lanroRo.__Global.InvalidateAccordWindowRect(theControl.fFromWindow,(theRect != null ? (Rect)theRect.clone() : theRect));
            }
        }
    }
    /**
     * Lets the model prepare the menu first and then selects setToMenuItem; 0 or a negative value
     * keeps the current selection.
     */
    public static void InitViewPopupMenuValues(TAccordView theAccordView, int theItem, short setToMenuItem)
    {
        TControl theControl;
        Object theMenu;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            theMenu = theControl.GetControlMenuRef();
            if (theMenu != null)
            {
                // The control is passed as the view, so FixViewPopupMenu uses the control's own
                // model and item number.
                FixViewPopupMenu(theControl,theMenu);
                if (setToMenuItem > 0)
                    theControl.SetTheControlValue(setToMenuItem);
            }
        }
    }
    /**
     * Visits positions 1 to count; endVar is raised by one so the do-while stops after the last.
     */
    public static void UpdateViewScrollThumbSizes(TAccordView theAccordView)
    {
        int i;
        int endVar;

        i = 0;
        endVar = GetNumSubViews(theAccordView);
        if (endVar >= 1)
        {
            i = 1;
            endVar ++;
            do
            {
                GetAccordSubControl(theAccordView,i).UpdateScrollThumbSize();
                i++;
            }
            while (!(i == endVar));
        }
    }
    public static void MoveViewControl(TAccordView theAccordView, int theItem, Point upperLeft)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.MoveTheControl((upperLeft != null ? (Point)upperLeft.clone() : upperLeft));
    }
    /**
     * Moves before showing, so the control appears at its new place.
     */
    public static void MoveViewControlAndShow(TAccordView theAccordView, int theItem, Point upperLeft)
    {
        MoveViewControl(theAccordView,theItem,(upperLeft != null ? (Point)upperLeft.clone() : upperLeft));
        ShowHideViewControl(theAccordView,theItem,true);
    }
    public static void SizeViewControl(TAccordView theAccordView, int theItem, Rect newRect)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SizeTheControl((newRect != null ? (Rect)newRect.clone() : newRect));
    }
    /**
     * Both extra sizes start at 0 and stay 0 for a missing control, which also returns false.
     */
    public static boolean ViewControlNeedsResizeForLocalization(TAccordView theAccordView, int theItem, boolean forceResize, @ValueTypeParameter VarParameter<Integer> additionalWidth, @ValueTypeParameter VarParameter<Integer> additionalHeight)
    {
        boolean result;
        TControl theControl;

        result = false;
        additionalHeight.Value = additionalWidth.Value = 0;
        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            VarParameter<Integer> widthParam = new VarParameter<Integer>(additionalWidth.Value);
            VarParameter<Integer> heightParam = new VarParameter<Integer>(additionalHeight.Value);
            result = theControl.NeedsResizeForLocalization(forceResize,widthParam,heightParam);
            additionalWidth.Value = widthParam.Value;
            additionalHeight.Value = heightParam.Value;
        }
        return result;
    }
    public static void ReSizeViewControlForLocalization(TAccordView theAccordView, int theItem, int anchorType, int additionalWidth, int additionalHeight)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            theControl.ReSizeTheControlForLocalization(anchorType,additionalWidth,additionalHeight);
        }
    }
    /**
     * Keeps the left edge, sets the width to what the current title needs and asks for a redraw.
     */
    public static void ReSizeViewControlForTitle(TAccordView theAccordView, int theItem)
    {
        TControl theControl;
        Rect theRect;

        theControl = null;
        theRect = new Rect();
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            Rect frame = theControl.GetViewFrame();
            theRect = (frame != null ? (Rect)frame.clone() : frame);
            theRect.setRight(theRect.getLeft() + theControl.GetTheControlWidthForCurrentTitle());
            theControl.SizeTheControl((theRect != null ? (Rect)theRect.clone() : theRect));
            theControl.ViewNeedsDisplay();
        }
    }
    /**
     * True when hidden or marked to hide; otherwise the overlap flag decides, so an overlapped
     * visible control also counts as invisible. A missing control gives false.
     */
    public static boolean ViewControlIsInvisible(TAccordView theAccordView, int theItem)
    {
        boolean result;
        TControl theControl;

        result = false;
        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
           result = ((!(theControl.IsInvisible() || theControl.fShouldHide))
                        ? theControl.fIsOverlapped
                        : true);
        return result;
    }
    public static boolean ViewControlIsDimmed(TAccordView theAccordView, int theItem)
    {
        boolean result;
        TControl theControl;

        result = false;
        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            result = theControl.IsDimmed();
        return result;
    }
    public static boolean ViewControlIsOverlapped(TAccordView theAccordView, int theItem)
    {
        boolean result;
        TControl theControl;

        result = false;
        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            result = theControl.IsOverlapped();
        return result;
    }
    /**
     * Acts only when the request changes state, showing while hidden or hiding while shown;
     * fControlsAreHidden is set afterwards either way.
     */
    public static void ShowHideAllViewControls(TAccordView theAccordView, boolean doShow, boolean noFlag)
    {
        short i;
        TControl theControl;
        short endVar;

        i = 0;
        if (doShow == theAccordView.fControlsAreHidden)
        {
            endVar = ((short)GetNumSubViews(theAccordView));
            if (endVar >= 1)
            {
                i = 1;
                endVar++;
                do
                {
                    theControl = GetAccordSubControl(theAccordView,i);
                    if (theControl != null)
                        if (doShow)
                        {
                            // Controls recorded in fWasHidden when the group was hidden stay
                            // hidden when it is shown again.
                            if (!theControl.fWasHidden)
                                theControl.ShowTheControl();
                        }
                        else
                        {
                            // noFlag keeps the earlier fWasHidden values instead of copying
                            // fShouldHide into them.
                            if (!noFlag)
                                theControl.fWasHidden = theControl.fShouldHide;
                            theControl.HideTheControl();
                        }
                    i++;
                }
                while (!(i == endVar));
            }
        }
        theAccordView.fControlsAreHidden = !doShow;
    }
    public static void ShowHideViewControl(TAccordView theAccordView, int theItem, boolean doShow)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            theControl.ShowHideTheAccordView(doShow);
        }
    }
    /**
     * Inclusive range: the post-increment in the condition stops after endItem, so 3 to 5 affects
     * items 3, 4 and 5; a start above the end does nothing.
     */
    public static void ShowHideViewControls(TAccordView theAccordView, int startItem, int endItem, boolean doShow)
    {
        int i;
        int endVar;

        i=startItem;
        endVar=endItem;
        if (i<=endVar)
            do
            {
                ShowHideViewControl(theAccordView,i,doShow);
            }
            while (!(i++ == endVar));
    }
    public static void SetViewControlWasHidden(TAccordView theAccordView, int theItem, boolean wasHidden)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.fWasHidden = wasHidden;
    }
    /**
     * While the parent has all controls hidden, only the wanted state is stored in fWasHidden,
     * which ShowHideAllViewControls applies at the next group show; otherwise the control changes
     * now.
     */
    public static void ShowHideControlRespectParent(TAccordView parentView, int theItem, boolean doShow)
    {
        if (parentView.fControlsAreHidden)
            SetViewControlWasHidden(parentView,theItem,!doShow);
        else
            ShowHideViewControl(parentView,theItem,doShow);
    }
    public static void SetViewOverlap(TAccordView theAccordView, int theItem, boolean isCoveredUp)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheOverlap(isCoveredUp);
    }
    public static void DimViewControl(TAccordView theAccordView, int theItem, boolean doDim)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.DimTheControl(doDim);
    }
    public static void BlinkViewControl(TAccordView theAccordView, int theItem)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.BlinkControl();
    }
    /**
     * A value of 1 becomes 0 and any other value becomes 1.
     */
    public static void ToggleViewControl(TAccordView theAccordView, int theItem)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            if (theControl.GetTheControlValue() == 1)
                theControl.SetTheControlValue(0);
            else
                theControl.SetTheControlValue(1);
        }
    }
    public static void SetViewCheckBoxTo(TAccordView theAccordView, int theItem, boolean toOn)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            if (toOn)
                theControl.SetTheControlValue(1);
            else
                theControl.SetTheControlValue(0);
        }
    }
    /**
     * Down means a value of exactly 1; a missing control reads as not down.
     */
    public static boolean ViewDisclosureTriangleIsDown(TAccordView theAccordView, int theItem)
    {
        boolean result;
        TControl theControl;

        result = false;
        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            result = (theControl.GetTheControlValue() == 1);
        return result;
    }
    /**
     * Focus is set only on a found control that can take keyboard focus.
     */
    public static void SetViewControlFocus(TAccordView theAccordView, int theItem, short textSelectType, boolean controlIsFocus)
    {
        TControl theControl;
        boolean isOK;

        theControl = null;
        isOK = false;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        isOK = (theControl != null);
        if (isOK)
            isOK = theControl.CanHaveKeyboardFocus();
        if (isOK)
            theControl.SetTheControlFocusOK((short)textSelectType,controlIsFocus);
    }
    /**
     * Runs only for windows that are not composited.
     */
    public static void DrawPseudoViewControls(TAccordView theAccordView)
    {
        int i;
        int endVar;

        if (!lanroRo.__Global.IsAccordWindowComposited(theAccordView.fFromWindow))
        {
            i = 0;
            endVar = GetNumSubViews(theAccordView);
            if (endVar >= 1)
            {
                i = 1;
                endVar ++;
                do
                {
                    GetAccordSubControl(theAccordView,i).DrawPseudoControlStuff();
                    i++;
                }
                while (!(i == endVar));
            }
        }
    }
    public static void DrawAViewControl(TAccordView theAccordView, int theItem)
    {
        TControl theControl;
        AccordDrawRec drawInfo;
        boolean ignore;

        theControl = null;
        ignore = false;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            // The holder receives whatever the draw call writes; it is not read afterwards.
            drawInfo = new AccordDrawRec(theControl);
            theControl.DrawThisControl(drawInfo,false,new VarParameter<Boolean>(ignore));
        }
    }
    public static void ViewControlNeedsDisplay(TAccordView theAccordView, int theItem)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.ViewNeedsDisplay();
    }
    /**
     * Same call as ViewControlNeedsDisplay.
     */
    public static void ForceViewControlRedraw(TAccordView theAccordView, int theItem)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.ViewNeedsDisplay();
    }
    /**
     * Only direct sub views are tested; a hit on a control that cannot act is not final, so the
     * scan continues and a later acting control under the point can still make the result true.
     */
    public static boolean ViewControlFoundAtPoint(TAccordView theAccordView, Point thePoint)
    {
        boolean result;
        int i;
        Rect theRect;
        TControl theControl;

        result = false;
        i = 0;
        theRect = new Rect();
        theControl = null;
        while ((i < GetNumSubViews(theAccordView) && !result))
        {
            i ++;
            theControl = GetAccordSubControl(theAccordView,i);
            VarParameter<Rect> rectParam = new VarParameter<Rect>(theRect);
            theControl.GetControlRect(rectParam);
            theRect = rectParam.Value;
            result = lanroRo.__Global.OTPtInRect((thePoint != null ? (Point)thePoint.clone() : thePoint),(theRect != null ? (Rect)theRect.clone() : theRect));
            if (result)
                result = theControl.CanDoControlAction();
        }
        return result;
    }


	// ---- merged from __Global.7.java ----




	public static void GetViewControlFromPoint( TAccordView theAccordView, Point thePoint, VarParameter<TControl> theControl,
												@ValueTypeParameter VarParameter<Boolean> found )
	{
		// Same scan as ViewControlFoundAtPoint but hands back the control; on a miss theControl
		// still holds the last control tested.
		Rect theRect = new Rect();
		int iIndex;
		{
			theControl.Value = null;
			found.Value = false;
			iIndex = 0;
			while( ( iIndex < GetNumSubViews( theAccordView ) ) && ( found.Value == false ) ) {
				iIndex++;
				theControl.Value = GetAccordSubControl( theAccordView, iIndex );
				{ VarParameter rectHolder = new VarParameter( theRect );  theControl.Value.GetControlRect( rectHolder );  theRect = (Rect)rectHolder.Value; }
				found.Value = lanroRo.__Global.OTPtInRect( thePoint, theRect );
				if( found.Value ) // only controls that can act count as found
				{
					found.Value = theControl.Value.CanDoControlAction();
				}
			}
		}
    }


	/**
	 * Like GetViewControlFromPoint but accepts any visible control, acting or not.
	 */
	public static void GetAnyViewControlFromPoint( TAccordView theAccordView, Point thePoint, VarParameter<TControl> theControl,
												   @ValueTypeParameter VarParameter<Boolean> found )
	{
		Rect theRect = new Rect();
		int iIndex;
		{
			theControl.Value = null;
			found.Value = false;
			iIndex = 0;
			while( ( iIndex < GetNumSubViews( theAccordView ) ) && ( found.Value == false ) ) {
				iIndex++;
				theControl.Value = GetAccordSubControl( theAccordView, iIndex );
				{ VarParameter rectHolder = new VarParameter( theRect );  theControl.Value.GetControlRect( rectHolder );  theRect = (Rect)rectHolder.Value; }
				found.Value = lanroRo.__Global.OTPtInRect( thePoint, theRect );
				if( found.Value ) // only visible controls count as found
				{
					found.Value = ! theControl.Value.IsInvisible();
				}
			}
		}
    }



	/**
	 * Item number of the acting control under the point, or 0 when there is none.
	 */
	public static void GetViewControlNumFromPoint( TAccordView theAccordView, Point thePoint, @ValueTypeParameter VarParameter<Integer> itemNum,
												   @ValueTypeParameter VarParameter<Boolean> found )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  { VarParameter foundHolder = new VarParameter(found.Value );  GetViewControlFromPoint( theAccordView, thePoint, controlHolder, foundHolder );  found.Value = (Boolean)foundHolder.Value; }  theControl = (TControl)controlHolder.Value; }
		if( found.Value )
		{
			itemNum.Value = theControl.GetViewItemNumber();
		}
		else
		{
			itemNum.Value = 0;
		}
    }


	/**
	 * Runs the action of the acting control under the point with the event and returns whether an
	 * action ran.
	 */
	public static boolean DoPointViewControlActionFound( TAccordView theAccordView, Point localPoint, AccordEvent accEvent )
	{
		TControl theControl = null;
		boolean found = false;
		{ VarParameter controlHolder = new VarParameter( theControl );  { VarParameter foundHolder = new VarParameter(found );  GetViewControlFromPoint( theAccordView, localPoint, controlHolder, foundHolder );  found = (boolean)foundHolder.Value; }  theControl = (TControl)controlHolder.Value; }
		if( found )
		{
			found			= theControl.CanDoControlAction();
			if( found )
			{
				theControl.DoControlAction( localPoint, accEvent );
			}
		}
		return found;
    }



	/**
	 * The model prepares first; when the event does not take content from the control value, the
	 * model may change the step and choose a new control value, and the model then updates if the
	 * step is still non-zero. A zero step or a model that is not a TAccordHybrid does nothing.
	 */
	public static void DoScrollControlUpdate( TControl aScrollControl, AccordEvent accEvent )
	{
		int deltaStep;
		int controlValue = 0;
		TAccordHybrid theAccordHybrid;
		boolean updateModel;
		deltaStep = accEvent.scrollDeltaStep;
		theAccordHybrid = (TAccordHybrid)( ( aScrollControl.fTheModel instanceof TAccordHybrid ) ? aScrollControl.fTheModel : null );
		updateModel = ( theAccordHybrid != null ) && ( deltaStep != 0 );
		if( updateModel ) {
			theAccordHybrid.DoFixBeforeScroll();
			if( ! accEvent.useScrollControlValueToUpdateContent ) {
				{ VarParameter stepHolder = new VarParameter( deltaStep );{ VarParameter valueHolder = new VarParameter( controlValue );  updateModel = theAccordHybrid.GetScrollControlNewValueOK( aScrollControl, stepHolder, valueHolder );  controlValue = (int)valueHolder.Value; }  deltaStep = (int)stepHolder.Value; }
				// The new value reaches the control only when the model accepted it.
				if( updateModel ) {
					lanroRo.__Global.SetAccordViewValue( aScrollControl, controlValue );
				}
			}
			// GetScrollControlNewValueOK may change the step; a step it sets to 0 skips the
			// update.
			if( deltaStep != 0 ) {
				UpdateModelAfterScrollAction( aScrollControl, accEvent );
			}
		}
    }


	/**
	 * Part 0 is ignored. The model turns the part into a step for the control's orientation, and
	 * fSaveControlValue records the control value after the update.
	 */
	public static void DoControlScrolling( TControl aScrollControl, short part )
	{
		TAccordHybrid theAccordHybrid;
		AccordEvent accEvent = new AccordEvent();
		theAccordHybrid = (TAccordHybrid)( ( aScrollControl.fTheModel instanceof TAccordHybrid ) ? aScrollControl.fTheModel : null );
		if( part != 0 && theAccordHybrid != null ) {
			accEvent.scrollDeltaStep = theAccordHybrid.GetDeltaScrollSteps( aScrollControl, part, aScrollControl.fIsHorizontal );
			accEvent.controlPartNum = part;
			// part 5 takes the content position from the control value
			accEvent.useScrollControlValueToUpdateContent = ( part == 5 );
			DoScrollControlUpdate( aScrollControl, accEvent );
			aScrollControl.fSaveControlValue = aScrollControl.GetTheControlValue();
		}
	}


	/**
	 * Calls each direct sub view in position order; each must be a TControl, since the result is
	 * used without a null check.
	 */
	public static void SetViewControlDetailsBeforeUpdate( TAccordView theAccordView )
	{
		int iIndex;
		TControl theControl = null;
		{
			for( int index = 1, numSubViews = GetNumSubViews( theAccordView ); index <= numSubViews; index++ ) {
				iIndex = index;
				theControl = GetAccordSubControl( theAccordView, iIndex );
				theControl.SetControlDetailsBeforeUpdate();
			}
		}

    }



	/**
	 * Blinks the item and, when GetViewControl yields no control, also a fallback item: 501 for
	 * item 502 and item 5 for any other.
	 */
	public static void BlinkControlListItem( TAccordView theAccordView, short theItem )
	{
		TControl theControl = null;
		BlinkViewControl( theAccordView, theItem );
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl == null )
		{
			if( theItem == 502 )
			{
				BlinkViewControl( theAccordView, 501 );
			}
			else
			{
				BlinkViewControl( theAccordView, 5 );
			}
		}
    }


	public static void SetControlAppearanceStyle( TAccordView theAccordView, short theItem, byte theStyle )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.SetTheControlAppearanceStyle( theStyle );
		}
    }

	public static void SetControlAppearanceStyleArray( TAccordView theAccordView, short theItem, boolean[] theStyles )
	{
		TControl theControl = null;
		// Turns the flag array into one style byte with InitStyleFromArray before looking up the
		// control.
		byte theStyle = 0;
		{ VarParameter styleHolder = new VarParameter( theStyle );  lanroRo.__Global.InitStyleFromArray( theStyles, styleHolder );  theStyle = (byte)styleHolder.Value; }
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.SetTheControlAppearanceStyle( theStyle );
		}
    }

	public static void SetControlTextStyle( TAccordView theAccordView, short theItem, String fontName, short fontSize, boolean isRTL )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.SetTheControlTextStyle( fontName, fontSize, isRTL );
		}
    }


	public static void SetControlResourceObject( TAccordView theAccordView, short theItem, TObject resourceObject )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.SetTheControlResourceObject( resourceObject );
		}
    }

	/**
	 * Keeps the frame's size and moves its top-left to origin: frame (10, 20)-(110, 70) with
	 * origin (50, 60) is offset by (40, 40) to (50, 60)-(150, 110).
	 */
	public static void SetControlFrameBoundsOrigin( TAccordView theAccordView, Point origin )
	{
		Rect newRect = new Rect();
		newRect = (Rect)theAccordView.GetViewFrame().clone();
		{ VarParameter rectHolder = new VarParameter( newRect );  lanroRo.__Global.OTOffsetRect( rectHolder, (short)( origin.h - newRect.getLeft() ), (short)( origin.v - newRect.getTop() ) );  newRect = (Rect)rectHolder.Value; }
		theAccordView.SetViewFrame( newRect );
    }


	public static void InvalView( TAccordView inAccordView, short theItem )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( inAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			lanroRo.__Global.InvalAccordView( theControl );
		}
    }


	/**
	 * updateNone goes in as false, the forceResize argument, and comes back as whether a resize is
	 * needed; only then is the control grown by the extra width and height.
	 */
	public static void ReSizeControlForLocalizationIfNeeded( TAccordView theAccordView, int theItem, int anchorType )
	{
		TControl theControl = null;
		int additionalWidth = 0;
		int additionalHeight = 0;
		Boolean updateNone;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			updateNone = false;
			{
				{ VarParameter widthHolder = new VarParameter( additionalWidth );{ VarParameter heightHolder = new VarParameter( additionalHeight );  updateNone = theControl.NeedsResizeForLocalization( updateNone, widthHolder, heightHolder );  additionalHeight = (int)heightHolder.Value; }  additionalWidth = (int)widthHolder.Value; }
				if( updateNone )
				{
					theControl.ReSizeTheControlForLocalization( anchorType, additionalWidth, additionalHeight );
				}
			}
		}
    }


	/**
	 * Forces the check, caps the width at maxWidth and rebuilds the rect around the anchor; other
	 * anchor types keep the rect. Top and bottom are never changed, so the height stays that of
	 * the old rect.
	 */
	public static void ForceReSizeControlForLocalizationWithMaxWidth( TAccordView theAccordView, int theItem, int anchorType, int maxWidth )
	{
		int newWidth = 0;
		int newHeight = 0;
		Rect aRect = new Rect();
		Boolean updateNone;
		Rect controlRect = GetViewControlRect( theAccordView, theItem );
		aRect = controlRect != null ? (Rect)controlRect.clone() : null;
		updateNone = true;
		{ VarParameter widthHolder = new VarParameter( newWidth );{ VarParameter heightHolder = new VarParameter( newHeight );  updateNone = ViewControlNeedsResizeForLocalization( theAccordView, theItem, updateNone, widthHolder, heightHolder );  newHeight = (int)heightHolder.Value; }  newWidth = (int)widthHolder.Value; }
		if( updateNone )
		{
			// A maxWidth of 0 or less leaves the width uncapped.
			if( maxWidth > 0 && newWidth > maxWidth ) {
				newWidth = maxWidth;
			}
			// 1: keep the centre, 2: keep the left edge, 3: keep the right edge
			{ switch( anchorType ) {
				case 1:
				{
					// Odd widths lose a pixel: middle 150 and width 121 give 90 to 210, a width of
					// 120.
					int middle = ( aRect.getLeft() + aRect.getRight() ) / 2;
					aRect.setLeft( middle - newWidth / 2 );
					aRect.setRight( newWidth / 2 + middle );
					break;
				}
				case 2:		aRect.setRight( aRect.getLeft() + newWidth );	break;
				case 3:		aRect.setLeft( aRect.getRight() - newWidth );	break;
				default:	break;
			} }
			SizeViewControl( theAccordView, theItem, aRect );
		}
	}

	public static void ForceReSizeControlForLocalization( TAccordView theAccordView, int theItem, int anchorType )
	{
	}


	/**
	 * sizeItem decides whether and by how much to grow; the same extra size then goes to each of
	 * item1 to item5 that is not 0.
	 */
	public static void ReSizeListItemsBatchIfNeeded( TAccordView theAccordView, int sizeItem, int item1, int item2, int item3, int item4, int item5, int anchorType )
	{
		int additionalWidth = 0;
		int additionalHeight = 0;
		Boolean updateNone;
		updateNone = false;
		{ VarParameter widthHolder = new VarParameter( additionalWidth );{ VarParameter heightHolder = new VarParameter( additionalHeight );  updateNone = ViewControlNeedsResizeForLocalization( theAccordView, sizeItem, updateNone, widthHolder, heightHolder );  additionalHeight = (int)heightHolder.Value; }  additionalWidth = (int)widthHolder.Value; }
		if( updateNone ) {
			ReSizeViewControlForLocalization( theAccordView, sizeItem, anchorType, additionalWidth, additionalHeight );
		// the other items get the same additional size
			if( item1 !=0 ) {
				ReSizeViewControlForLocalization( theAccordView, item1, anchorType, additionalWidth, additionalHeight );
			}
			if( item2 !=0 ) {
				ReSizeViewControlForLocalization( theAccordView, item2, anchorType, additionalWidth, additionalHeight );
			}
			if( item3 !=0 ) {
				ReSizeViewControlForLocalization( theAccordView, item3, anchorType, additionalWidth, additionalHeight );
			}
			if( item4 !=0 ) {
				ReSizeViewControlForLocalization( theAccordView, item4, anchorType, additionalWidth, additionalHeight );
			}
			if( item5 !=0 ) {
				ReSizeViewControlForLocalization( theAccordView, item5, anchorType, additionalWidth, additionalHeight );
			}
		}
		return;
    }



	/**
	 * Both outputs start empty; numRows becomes the item count only when list data is present.
	 */
	public static void GetListDataHInfo( TAccordView theAccordView, int fromListItem, VarParameter<TPropertyIDGroup> theListData,
										 @ValueTypeParameter VarParameter<Integer> numRows )
	{
		TControl theControl = null;
		theListData.Value = null;
		numRows.Value = 0;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, fromListItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{

			{ VarParameter dataHolder = new VarParameter( theListData.Value );  theControl.GetTheListDataHInfo( dataHolder );  theListData.Value = (TPropertyIDGroup)dataHolder.Value; }
			if( theListData.Value != null )
			{
				numRows.Value = theListData.Value.NumItems();
			}
		}
    }

	/**
	 * Uses GetListDataHInfo only for its row count.
	 */
	public static void GetListDataNumRows( TAccordView theAccordView, int fromListItem, @ValueTypeParameter VarParameter<Integer> numRows )
	{
		TPropertyIDGroup theListData = null;
		{ VarParameter dataHolder = new VarParameter( theListData );{ VarParameter rowsHolder = new VarParameter( numRows.Value );  GetListDataHInfo( theAccordView, fromListItem, dataHolder, rowsHolder );  numRows.Value = (int)rowsHolder.Value; }  theListData = (TPropertyIDGroup)dataHolder.Value; }
    }

	/**
	 * Valid rows are 1 to numRows; other rows, or no list data, leave the name empty.
	 */
	public static void GetListRowName( TAccordView theAccordView, int fromListItem, int rowNum, VarParameter<String> rowName )
	{
		TPropertyIDGroup theListData = null;
		int numRows = 0;
		byte[] aRowName = new byte[256];
		rowName.Value = "";
		{ VarParameter listHolder = new VarParameter( theListData );{ VarParameter rowsHolder = new VarParameter( numRows );  GetListDataHInfo( theAccordView, fromListItem, listHolder, rowsHolder );  numRows = (int)rowsHolder.Value; }  theListData = (TPropertyIDGroup)listHolder.Value; }
		if( theListData != null && rowNum > 0 && rowNum <= numRows ) // must be there
		{
			// Type 2000 lists keep the name in column 1, type 2010 lists in their first string
			// column; any other type leaves the 256-byte buffer zeroed.
			switch( theListData.fPropertyIDGroupType )
			{
				case 2000:
				{
					Object item = theListData.GetItem( 1, rowNum );
					zenroVio.__Global.ArrayCopy( item instanceof byte[] ? (byte[])item : null, aRowName );
					break;
				}
				case 2010:
				{
					int firstStringColumn = theListData.GetFirstStringColumn();
					Object item = theListData.GetItem( firstStringColumn, rowNum );
					zenroVio.__Global.ArrayCopy( item instanceof byte[] ? (byte[])item : null, aRowName );
					break;
				}
			}
			// The 256-byte buffer is converted with a 255-character limit.
			rowName.Value = zenroVio.__Global.StrXXTypeToString( aRowName, 255 );
		}
    }


	public static void UpdateListDataH( TAccordView theAccordView, int fromListItem, boolean doUpdateSelection )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, fromListItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.UpdateTheListDataH( doUpdateSelection );
		}
    }


	public static void ClearListDataH( TAccordView theAccordView, int fromListItem )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, fromListItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.DoClear();
		}
    }


	public static void SelectListRowNum( TAccordView theAccordView, int fromListItem, short rowNum )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, fromListItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.SelectTheListRowNum( rowNum );
		}
    }


	public static void SelectListRowName( TAccordView theAccordView, int fromListItem, String rowName )
	{
		TControl theControl = null;
		int rowNum = 0;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, fromListItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			{ VarParameter rowHolder = new VarParameter( rowNum  );  boolean found = theControl.DuplicateListItemFound( rowName, 0, rowHolder );  rowNum = (int)rowHolder.Value;  if( found ) {  theControl.SelectTheListRowNum( (short)rowNum );  } }
		}
    }


	/**
	 * selectedRow is reset to 0 before delegating, so the first selected row is the one found when
	 * searching from row 0.
	 */
	public static boolean GetListFirstSelectedRowNumOK( TAccordView theAccordView, int fromListItem, @ValueTypeParameter VarParameter<Integer> selectedRow,
														@ValueTypeParameter VarParameter<Integer> numRows )
	{
		boolean NSResult;
		selectedRow.Value = 0;
		{ VarParameter selectedHolder = new VarParameter( selectedRow.Value );{ VarParameter rowsHolder = new VarParameter( numRows.Value );  NSResult = GetListNextSelectedRowNumOK( theAccordView, fromListItem, selectedHolder, rowsHolder );  numRows.Value = (int)rowsHolder.Value; }  selectedRow.Value = (int)selectedHolder.Value; }
		return NSResult;
    }

	// ---- merged from __Global.8.java ----


   public static boolean GetListNextSelectedRowNumOK(TAccordView theAccordView,
                                                     int fromListItem,
                                                     @ValueTypeParameter VarParameter<Integer> selectedRow,
                                                     @ValueTypeParameter VarParameter<Integer> numRows) {
      TControl theControl = null;
      boolean isOK = false;
      numRows.Value = 0;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter selectedRowRef = new VarParameter<>(Integer.valueOf(selectedRow.Value.intValue()));
         VarParameter numRowsRef = new VarParameter<>(Integer.valueOf(numRows.Value.intValue()));
         isOK = theControl.GetTheListSelectedRowNumOK(selectedRowRef, numRowsRef);
         selectedRow.Value = ((Integer)selectedRowRef.Value).intValue();
         numRows.Value = ((Integer)numRowsRef.Value).intValue();
      }

      return isOK;
   }

   /**
    * Starts the name search from row 0, as GetListFirstSelectedRowNumOK does for row numbers.
    */
   public static boolean GetListFirstSelectedNameOK(TAccordView theAccordView,
                                                    int fromListItem,
                                                    @ValueTypeParameter VarParameter<Integer> selectedRow,
                                                    VarParameter<String> selectedName) {
      selectedRow.Value = 0;
      VarParameter selectedRowRef = new VarParameter<>(Integer.valueOf(selectedRow.Value.intValue()));
      VarParameter selectedNameRef = new VarParameter<>((String)selectedName.Value);
      boolean z = GetListNextSelectedNameOK(theAccordView, fromListItem, selectedRowRef, selectedNameRef);
      selectedRow.Value = ((Integer)selectedRowRef.Value).intValue();
      selectedName.Value = (String)selectedNameRef.Value;
      return z;
   }

   /**
    * selectedRow is the starting point and is overwritten with the row found; the name is read
    * only when a row was found and list data exists.
    */
   public static boolean GetListNextSelectedNameOK(TAccordView theAccordView,
                                                   int fromListItem,
                                                   @ValueTypeParameter VarParameter<Integer> selectedRow,
                                                   VarParameter<String> selectedName) {
      TControl theControl = null;
      TPropertyIDGroup theListData = null;
      int numRows = 0;
      byte[] aSelectedName = new byte[256];
      boolean isOK = false;
      selectedName.Value = "";
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter selectedRowRef = new VarParameter<>(Integer.valueOf(selectedRow.Value.intValue()));
         VarParameter numRowsRef = new VarParameter<>(Integer.valueOf(numRows));
         isOK = theControl.GetTheListSelectedRowNumOK(selectedRowRef, numRowsRef);
         selectedRow.Value = ((Integer)selectedRowRef.Value).intValue();
         numRows = ((Integer)numRowsRef.Value).intValue();
         if (isOK) {
            VarParameter listDataRef = new VarParameter<>(theListData);
            theControl.GetTheListDataHInfo(listDataRef);
            theListData = (TPropertyIDGroup)listDataRef.Value;
            if (theListData != null) {
               // the name column depends on the kind of list data
               switch(theListData.fPropertyIDGroupType) {
                  case 2000:
                     Object o = theListData.GetItem(1, selectedRow.Value.intValue());
                     zenroVio.__Global.ArrayCopy(o instanceof byte[] ? (byte[])o : null, aSelectedName);
                     break;
                  case 2010:
                     o = theListData.GetItem(theListData.GetFirstStringColumn(), selectedRow.Value.intValue());
                     zenroVio.__Global.ArrayCopy(o instanceof byte[] ? (byte[])o : null, aSelectedName);
               }

               // The 255 limit matches the 256-byte buffer; an unknown list type converts the
               // zeroed buffer.
               selectedName.Value = zenroVio.__Global.StrXXTypeToString(aSelectedName, 255);
            }
         }
      }

      return isOK;
   }

   /**
    * Re-selects each selected row in turn, starting the search at row 0 and then one past the last
    * row found, and finally selects nextSelectedRow if it does not exceed the row count from the
    * last query.
    */
   public static void AdvanceListSelection(TAccordView theAccordView, int fromListItem, int nextSelectedRow) {
      int numRows = 0;
      VarParameter numRowsRef = new VarParameter<>(Integer.valueOf(numRows));
      GetListDataNumRows(theAccordView, fromListItem, numRowsRef);
      numRows = ((Integer)numRowsRef.Value).intValue();

      // walk through the currently selected rows, then select the next row if it exists
      int selectedRow;
      boolean z;
      for(selectedRow = 0; true; ++selectedRow) {
         VarParameter selectedRowRef = new VarParameter<>(Integer.valueOf(selectedRow));
         VarParameter numRowsRef2 = new VarParameter<>(Integer.valueOf(numRows));
         z = GetListNextSelectedRowNumOK(theAccordView, fromListItem, selectedRowRef, numRowsRef2);
         selectedRow = ((Integer)selectedRowRef.Value).intValue();
         numRows = ((Integer)numRowsRef2.Value).intValue();
         if (!z) {
            break;
         }

         SelectListRowNum(theAccordView, fromListItem, (short)((short)selectedRow));
      }

      if (nextSelectedRow <= numRows) {
         SelectListRowNum(theAccordView, fromListItem, (short)((short)nextSelectedRow));
      }

   }

   public static boolean DuplicateListItemFound(TAccordView theAccordView, int fromListItem, String sItem, int exceptNum) {
      TControl theControl = null;
      boolean isOK = false;
      int iName = 0;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter iNameRef = new VarParameter<>(Integer.valueOf(iName));
         isOK = theControl.DuplicateListItemFound(sItem, exceptNum, iNameRef);
         iName = ((Integer)iNameRef.Value).intValue();
      }

      return isOK;
   }

   /**
    * Both outputs are zeroed first, so the control starts from item 0.
    */
   public static boolean AddItemToListOK(TAccordView theAccordView,
                                         int fromListItem,
                                         String sItem,
                                         boolean forceNewItemAtSelection,
                                         @ValueTypeParameter VarParameter<Integer> nItems,
                                         @ValueTypeParameter VarParameter<Integer> theItem) {
      TControl theControl = null;
      boolean isOK = false;
      theItem.Value = 0;
      nItems.Value = theItem.Value;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter nItemsRef = new VarParameter<>(Integer.valueOf(nItems.Value.intValue()));
         VarParameter theItemRef = new VarParameter<>(Integer.valueOf(theItem.Value.intValue()));
         isOK = theControl.AddItemToTheListOK(sItem, forceNewItemAtSelection, nItemsRef, theItemRef);
         nItems.Value = ((Integer)nItemsRef.Value).intValue();
         theItem.Value = ((Integer)theItemRef.Value).intValue();
      }

      return isOK;
   }

   /**
    * Unlike AddItemToListOK, theItem keeps its incoming value and is passed on; only nItems is
    * zeroed. Both call AddItemToTheListOK.
    */
   public static boolean InsertItemInListOK(TAccordView theAccordView,
                                            int fromListItem,
                                            String sItem,
                                            boolean forceNewItemAtSelection,
                                            @ValueTypeParameter VarParameter<Integer> nItems,
                                            @ValueTypeParameter VarParameter<Integer> theItem) {
      TControl theControl = null;
      boolean isOK = false;
      nItems.Value = 0;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter nItemsRef = new VarParameter<>(Integer.valueOf(nItems.Value.intValue()));
         VarParameter theItemRef = new VarParameter<>(Integer.valueOf(theItem.Value.intValue()));
         isOK = theControl.AddItemToTheListOK(sItem, forceNewItemAtSelection, nItemsRef, theItemRef);
         nItems.Value = ((Integer)nItemsRef.Value).intValue();
         theItem.Value = ((Integer)theItemRef.Value).intValue();
      }

      return isOK;
   }

   public static void ChangeListItem(TAccordView theAccordView, int fromListItem, String sItem, int theItem) {
      TControl theControl = null;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         theControl.ChangeTheListItem(sItem, theItem);
      }

   }

   public static void ChangeListItemColumn(TAccordView theAccordView,
                                           int fromListItem,
                                           Object theItemPtr,
                                           int theItem,
                                           int theColumn) {
      TControl theControl = null;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         theControl.ChangeTheListItemColumn(theItemPtr, theItem, theColumn);
      }

   }

   /**
    * Counts start at 0 and stay 0 when the list control is missing, which returns false.
    */
   public static boolean DeleteListSelectedItemsOK(TAccordView theAccordView,
                                                   int fromListItem,
                                                   @ValueTypeParameter VarParameter<Integer> nDelete,
                                                   @ValueTypeParameter VarParameter<Integer> nItems) {
      TControl theControl = null;
      boolean isOK = false;
      nItems.Value = 0;
      nDelete.Value = nItems.Value;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter nDeleteRef = new VarParameter<>(Integer.valueOf(nDelete.Value.intValue()));
         VarParameter nItemsRef = new VarParameter<>(Integer.valueOf(nItems.Value.intValue()));
         isOK = theControl.DeleteTheListSelectedItemsOK(nDeleteRef, nItemsRef);
         nDelete.Value = ((Integer)nDeleteRef.Value).intValue();
         nItems.Value = ((Integer)nItemsRef.Value).intValue();
      }

      return isOK;
   }

   public static boolean MoveListSelectedItemsOK(TAccordView theAccordView,
                                                 int fromListItem,
                                                 boolean isUp,
                                                 @ValueTypeParameter VarParameter<Integer> nMove,
                                                 @ValueTypeParameter VarParameter<Integer> nItems) {
      TControl theControl = null;
      boolean isOK = false;
      nItems.Value = 0;
      nMove.Value = nItems.Value;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter nMoveRef = new VarParameter<>(Integer.valueOf(nMove.Value.intValue()));
         VarParameter nItemsRef = new VarParameter<>(Integer.valueOf(nItems.Value.intValue()));
         isOK = theControl.MoveTheListSelectedItemsOK(isUp, nMoveRef, nItemsRef);
         nMove.Value = ((Integer)nMoveRef.Value).intValue();
         nItems.Value = ((Integer)nItemsRef.Value).intValue();
      }

      return isOK;
   }

   public static void MoveListSelection(TAccordView theAccordView, int fromListItem, boolean isUp) {
      TControl theControl = null;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         theControl.MoveTheListSelection(isUp);
      }

   }

   /**
    * The "Debug Information" log in managed folder entry 10 is created only when no log object
    * exists; an existing object is reused and hasError stays false.
    */
   public static void TurnOnOptionalDebugInfo() {
      boolean hasError = false;
      p001Global.__Global.gShowOptionDebugInfo = true;
      if (gOptionDebugInfoLogFile == null) {
         String theLogFileName = "Debug Information";
         VarParameter hasErrorRef;
         TLogFile file = new TLogFile(SettingsManager.GetInstance().mManagedFoldersArray[10], theLogFileName, hasErrorRef = new VarParameter<>(Boolean.valueOf(hasError)));
         hasError = ((Boolean)hasErrorRef.Value).booleanValue();
         gOptionDebugInfoLogFile = file;
      }

      // debug output stays on only if the log file could be opened
      p001Global.__Global.gShowOptionDebugInfo = gOptionDebugInfoLogFile == null || hasError ? false : true;
   }

   /**
    * Clears only the updated mark; the file and the show flag are untouched.
    */
   public static void ResetOptionalDebugInfo() {
      TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
      if (gOptionDebugInfoLogFile != null) {
         gOptionDebugInfoLogFile.fLogHasBeenUpdated = false;
      }

   }

   /**
    * Output is switched off before the file is closed, so these helpers attempt no write to the
    * closed file.
    */
   public static void TurnOffOptionalDebugInfo() {
      p001Global.__Global.gShowOptionDebugInfo = false;
      TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
      if (gOptionDebugInfoLogFile != null) {
         zalviVan.__Global.CloseTFile(gOptionDebugInfoLogFile.fTheFile, true);
      }

   }

   /**
    * Writes the message between carriage returns; write errors land in hasError and are not acted
    * on. gOptionDebugInfoLogFile must be set whenever the show flag is true.
    */
   public static void ShowOptDebugStr(String debuggerMsg) {
      boolean hasError = false;
      if (p001Global.__Global.gShowOptionDebugInfo) {
         TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
         String s = zenroVio.__Global.CONCAT(new String[]{"\r", debuggerMsg, "\r"});
         VarParameter hasErrorRef = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile.WriteLogString(s, true, hasErrorRef);
         hasError = ((Boolean)hasErrorRef.Value).booleanValue();
      }

   }

   public static void ShowOptDebugUStr(String debuggerMsg) {
      boolean hasError = false;
      if (p001Global.__Global.gShowOptionDebugInfo) {
         // Example: the message abc becomes five characters with the carriage returns, so 10 bytes
         // are written.
         String writeString = zenroVio.__Global.CONCAT(new String[]{"\r", debuggerMsg, "\r"});
         TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
         // byte length of the UTF-16 text
         int i = writeString.length() * 2;
         VarParameter hasErrorRef = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile.WriteLogData(writeString, i, true, hasErrorRef);
         hasError = ((Boolean)hasErrorRef.Value).booleanValue();
      }

   }

   /**
    * Adds three spaces and the number to the message, e.g. count and 42 give count, three spaces
    * and LargeNumToString's text for 42; an empty message skips the conversion and leaves just the
    * three spaces. The text is built even when output is off.
    */
   public static void ShowOptDebugStrInt(String debuggerMsg, long itemNumber) {
      String sNum = null;
      boolean hasError = false;
      if (RemObjects.Elements.System.__Global.op_Equality(debuggerMsg, "")) {
         sNum = debuggerMsg;
      } else {
         VarParameter sNumRef = new VarParameter<>(sNum);
         jalreTor.__Global.LargeNumToString(itemNumber, sNumRef);
         sNum = (String)sNumRef.Value;
      }

      sNum = zenroVio.__Global.CONCAT(new String[]{debuggerMsg, "   ", sNum});
      if (p001Global.__Global.gShowOptionDebugInfo) {
         TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
         String s = zenroVio.__Global.CONCAT(new String[]{"\r", sNum, "\r"});
         VarParameter hasErrorRef = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile.WriteLogString(s, true, hasErrorRef);
         hasError = ((Boolean)hasErrorRef.Value).booleanValue();
      }

   }

   /**
    * Logs the message, then one line per item 1 to numItems with five spaces, the number, two
    * spaces and the item converted with a 31-character limit, then an empty line. Items come from
    * itemH.get(i - 1), so numItems must not exceed the list size.
    */
   public static void ShowOptDebugStrSHandle31(String debuggerMsg, AcArrayList<byte[]> itemH, int numItems) {
      String sNum = null;
      boolean hasError = false;
      if (itemH != null && p001Global.__Global.gShowOptionDebugInfo) {
         TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
         String s = zenroVio.__Global.CONCAT(new String[]{"\r", debuggerMsg, "\r"});
         VarParameter hasErrorRef = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile.WriteLogString(s, true, hasErrorRef);
         hasError = ((Boolean)hasErrorRef.Value).booleanValue();

         for(int iItem = 1; iItem <= numItems; ++iItem) {
            long l = iItem;
            VarParameter sNumRef = new VarParameter<>(sNum);
            jalreTor.__Global.LargeNumToString(l, sNumRef);
            sNum = (String)sNumRef.Value;
            TLogFile gOptionDebugInfoLogFile1 = __Global.gOptionDebugInfoLogFile;
            s = zenroVio.__Global.CONCAT(new String[]{"\r", "     ", sNum, "  ", zenroVio.__Global.StrXXTypeToString(itemH.get(iItem - 1), 31), "\r"});
            VarParameter hasErrorRef2 = new VarParameter<>(Boolean.valueOf(hasError));
            gOptionDebugInfoLogFile1.WriteLogString(s, true, hasErrorRef2);
            hasError = ((Boolean)hasErrorRef2.Value).booleanValue();
         }

         TLogFile gOptionDebugInfoLogFile1 = __Global.gOptionDebugInfoLogFile;
         s = zenroVio.__Global.CONCAT(new String[]{"\r", "\r"});
         VarParameter hasErrorRef1 = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile1.WriteLogString(s, true, hasErrorRef1);
         hasError = ((Boolean)hasErrorRef1.Value).booleanValue();
      }

   }

   /**
    * Same layout as ShowOptDebugStrSHandle31, reading every string by 1-based StringAtIndex with a
    * 255-character limit.
    */
   public static void ShowOptDebugStrTStr255Array(String debuggerMsg, TStr255Array aStringArray) {
      String sNum = null;
      boolean hasError = false;
      if (aStringArray != null && p001Global.__Global.gShowOptionDebugInfo) {
         TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
         String s = zenroVio.__Global.CONCAT(new String[]{"\r", debuggerMsg, "\r"});
         VarParameter hasErrorRef = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile.WriteLogString(s, true, hasErrorRef);
         hasError = ((Boolean)hasErrorRef.Value).booleanValue();
         int i = aStringArray.NumStrings();

         for(int iItem = 1; iItem <= i; ++iItem) {
            long l = iItem;
            VarParameter sNumRef = new VarParameter<>(sNum);
            jalreTor.__Global.LargeNumToString(l, sNumRef);
            sNum = (String)sNumRef.Value;
            TLogFile gOptionDebugInfoLogFile1 = __Global.gOptionDebugInfoLogFile;
            s = zenroVio.__Global.CONCAT(new String[]{"\r", "     ", sNum, "  ", zenroVio.__Global.StrXXTypeToString(aStringArray.StringAtIndex(iItem), 255), "\r"});
            VarParameter hasErrorRef2 = new VarParameter<>(Boolean.valueOf(hasError));
            gOptionDebugInfoLogFile1.WriteLogString(s, true, hasErrorRef2);
            hasError = ((Boolean)hasErrorRef2.Value).booleanValue();
         }

         TLogFile gOptionDebugInfoLogFile1 = __Global.gOptionDebugInfoLogFile;
         s = zenroVio.__Global.CONCAT(new String[]{"\r", "\r"});
         VarParameter hasErrorRef1 = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile1.WriteLogString(s, true, hasErrorRef1);
         hasError = ((Boolean)hasErrorRef1.Value).booleanValue();
      }

   }

   /**
    * Resets lanroRo's shared state: gToolWdGroupMenus gets a new TIntArray(0), and the pasteboard
    * and dictionary references are cleared.
    */
   static void InitToolboxStuff() {
      lanroRo.__Global.gToolWdGroupMenus = new TIntArray(0);
      lanroRo.__Global.gThePasteBoardRef = null;
      lanroRo.__Global.gDITLsDictionary = null;
   }

   /**
    * Throws the given Throwable unchanged; because T is inferred at the call site, a checked
    * exception passes without a throws clause, and the RuntimeException return type allows the
    * form throw rethrow$(e).
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T)thrown;
   }

}

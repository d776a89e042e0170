/*
 * Central application object that holds program-wide state: the window lists, the last known mouse
 * and palette positions, and many startup, workspace and sync flags. The constructor registers the
 * instance as the global program, sets up the toolbox, creates the lists and zeroes every point,
 * and Free releases them all in reverse. Most hooks here do nothing or return a fixed default such
 * as false, null, true or an empty rectangle. The methods with real logic are these:
 * NonMenuCommandKeyFound turns a key event into a numeric command code and passes it to
 * DoNonMenuCommandKeyFound. DoMousePositionBasedInfoUpdate replays the last global mouse position
 * through SimulateMouseMovedEvent. HandleActionResponse converts a dictionary string to Unicode.
 * MetaClass provides reflective construction.
 */
package torreVo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.Point;
import zenroVio.Rect;

import p001Global.AccordEvent;
import p001Global.AmplifyModifiers;
import p001Global.ControlItemInfoRec;
import p001Global.SearchModifiers;

import lanroRo.TAccordModel;
import lanroRo.TAccordView;
import lanroRo.TAccordWindow;
import lanroRo.TDictionary;
import lanroRo.TGroup;
import lanroRo.TRender;

import zalviVan.TFile;

import p100Text.TTextChars;

import ixmeMex.TSingleVerse;

public 
class TApplication extends TObject
{
	/**
	 * Last mouse position in global coordinates; DoMousePositionBasedInfoUpdate copies it into a
	 * synthetic event's click point, and this class never updates it after construction.
	 */
	public Point fLastGlobalMousePos;
	public Point fLastHiliteDlgPos;
	public Point fLastHiliteFloatPos;
	public Point fLastKeyCharDlgPos;
	public Point fLastKeyCharFloatPos;
	/**
	 * Set to null by the constructor; no method here reads or writes it afterwards.
	 */
	public TWindow fCurrentOverlayWindow;
	/**
	 * Main window list, searched by FindDocumentByName, ChangeWindows and BringModalDocsToFront;
	 * it must be non-null before any of those run.
	 */
	public TWindowList fWindowList;
	public TWindowList fFloatingWindowList;
	/**
	 * Together with fObjectsToFree, a holding area for objects awaiting release; Free frees these
	 * lists first.
	 */
	public TWindowList fWindowsToFree;
	public TGroup fObjectsToFree;
	/**
	 * Not assigned in the constructor, so it starts at Java's default of 0.
	 */
	public int fAccountStatus;
	public boolean /*Boolean*/ fFinished, fSettingsFilesOK, fInBackGround, fCreatedNewSettings, fUserDataFolderInfoSetupOK, 
	fIsRegistered, fNeedToBookmarkAccordanceFiles, fHasStyleScrap, fForceOpenNewUntabbedWindow, fNowOpeningWorkspace;
	public boolean /*Boolean*/ fNowOpeningWindowFile;
	public int fNowOpeningWindowRevNum;
	public boolean /*Boolean*/ fNowDuplicatingWorkspace, fNowDoingDefaultStartup, fFixSizesDuringOpen;
	public int fCreateNewLinkZoneType;
	public boolean /*Boolean*/ fDoWindowResizeOK, fForceTagParseMgrUpdate;
	public String fLastNotesDoc;
	public short fCommandMenuResID, fTagEntryItemNum;
	public boolean /*Boolean*/ fIsValidated, fIsExistingAccountValidated;
	public String fEasyInstallLoginName, fEasyInstallLoginPass, fModalResponseModAbbr;
	public short fParseFloatFadeMode, fParseFloatAlphaDest, fSlideShowFadeMode, fSlideShowAlphaDest, fNewDetailsAttempts, fNumModuleReplacementsDuringOpen;
	public boolean /*Boolean*/ fDoAEOpenNewWindow, fDoAEOpenDoc, fBeginProgram, fIsInitialized, fHasDoneDefaultStartup;
	public boolean /*Boolean*/ fRelaunchInstantDetails, fRelaunchCharacterPalette, fRelaunchCharacterPaletteAsFloating, fRelaunchHilitePalette, fRelaunchHilitePaletteAsFloating, fNewWorkspaceOK;
	public boolean /*Boolean*/ fOpenInstantDetailsAsFloating, fRelaunchLibrary, fOpenLibraryAsPopover, fActiveDropboxConflictNotice, fActiveDropboxConflict;
	public int fDragDestDocNum;
	public TAccordHybrid fDragDestZone, fForceDocsInZone;
	public short fPreCachedItemClass;
	public int fPreCachedItemCount;
	public boolean /*Boolean*/ fPreCachedItemDone, fPreCacheInProgress;
	
public TApplication() {
	super();
	fLastGlobalMousePos = new Point();
	fLastHiliteDlgPos = new Point();
	fLastHiliteFloatPos = new Point();
	fLastKeyCharDlgPos = new Point();
	fLastKeyCharFloatPos = new Point();

	// OTSetPt writes through a by-reference wrapper, so each point is wrapped here and read back
	// from Value into its field further down.
	VarParameter<Point> gMousePos = new VarParameter<Point>(fLastGlobalMousePos);
	VarParameter<Point> hiliteDlgPos = new VarParameter<Point>(fLastHiliteDlgPos);
	VarParameter<Point> hiliteFloatPos = new VarParameter<Point>(fLastHiliteFloatPos);
	VarParameter<Point> keyDlgPos = new VarParameter<Point>(fLastKeyCharDlgPos);
	VarParameter<Point> keyFloatPos = new VarParameter<Point>(fLastKeyCharFloatPos);

	// The instance registers itself as the global program before toolbox setup, so anything
	// reached from InitToolboxStuff can already find it.
	__Global.gTheProtoProgram = this;		p001Global.__Global.gSystemVersion = 0;
	__Global.InitToolboxStuff();
	__Global.gModalParentResponseDoc = null;		fCurrentOverlayWindow = null;

	fWindowList = new TWindowList();			
	fFloatingWindowList = new TWindowList();
	fWindowsToFree = new TWindowList();
	fObjectsToFree = new TGroup();

	// Each point is set to (0,0) and the field is reassigned from the wrapper, so the field holds
	// whatever point OTSetPt left in Value.
	lanroRo.__Global.OTSetPt(gMousePos, (short) 0, (short) 0);			fLastGlobalMousePos = gMousePos.Value;
	lanroRo.__Global.OTSetPt(hiliteDlgPos, (short) 0, (short) 0);		fLastHiliteDlgPos = hiliteDlgPos.Value;
	lanroRo.__Global.OTSetPt(hiliteFloatPos, (short) 0, (short) 0);		fLastHiliteFloatPos = hiliteFloatPos.Value;
	lanroRo.__Global.OTSetPt(keyDlgPos, (short) 0, (short) 0);			fLastKeyCharDlgPos = keyDlgPos.Value;
	lanroRo.__Global.OTSetPt(keyFloatPos, (short) 0, (short) 0);			fLastKeyCharFloatPos = keyFloatPos.Value;
	
	// fInBackGround starts true, unlike the neighbouring flags, so the program begins in the
	// background state until something clears it.
	fFinished = false;					fSettingsFilesOK = false;			fInBackGround = true;				fCreatedNewSettings = false;
	fUserDataFolderInfoSetupOK = false;	fIsRegistered = false;				fNeedToBookmarkAccordanceFiles = false;
	fHasStyleScrap = false;				fForceOpenNewUntabbedWindow = false;fNowOpeningWorkspace = false;		fNowOpeningWindowFile = false;
	fNowOpeningWindowRevNum = 0;
	fNowDuplicatingWorkspace = false;	fNowDoingDefaultStartup = false;	fFixSizesDuringOpen = false;
	// A short literal is stored in an int field; the value widens unchanged.
	fCreateNewLinkZoneType = (short) 1000;	fDoWindowResizeOK = false;			fForceTagParseMgrUpdate = false;	fLastNotesDoc = "";
	fTagEntryItemNum = (short) 0;
	fEasyInstallLoginName = "";			fEasyInstallLoginPass = "";
	fModalResponseModAbbr = "";
	fParseFloatFadeMode = (short) 3;	fParseFloatAlphaDest = (short) 1;	fSlideShowFadeMode = (short) 3;		fSlideShowAlphaDest = (short) 3;
	fNewDetailsAttempts = (short) 0;	fNumModuleReplacementsDuringOpen = (short) 0;
	fRelaunchInstantDetails = false;	fRelaunchCharacterPalette = false;	fRelaunchCharacterPaletteAsFloating = false;
	// fNewWorkspaceOK is one of the few flags that starts true.
	fRelaunchHilitePalette = false;		fRelaunchHilitePaletteAsFloating = false;	fNewWorkspaceOK = true;
	fOpenInstantDetailsAsFloating = false;
	fRelaunchLibrary = false;		fOpenLibraryAsPopover = false;
	fActiveDropboxConflictNotice = false;	fActiveDropboxConflict = false;
	fDragDestDocNum = 0;				fDragDestZone = null;				fForceDocsInZone = null;
	
	fDoAEOpenNewWindow = false;			fDoAEOpenDoc = false;
	fBeginProgram = false;				fIsInitialized = false;				fHasDoneDefaultStartup = false;
	
// Both validation flags start true only when the demo or Mac App Store build flag is set;
// otherwise they start false.
fIsValidated = p001Global.__Global.gIsDemoVersion || p001Global.__Global.gIsMacAppStoreTarget;		fIsExistingAccountValidated = p001Global.__Global.gIsDemoVersion || p001Global.__Global.gIsMacAppStoreTarget;

	// fPreCachedItemDone starts true with no pre-cache in progress, so the initial state reads as
	// "nothing pending".
	fPreCachedItemClass = (short) 0;	fPreCachedItemCount = 0;			fPreCachedItemDone = true;			fPreCacheInProgress = false;
	
	}

/**
 * Frees the window lists and the object group, then releases the toolbox, and calls the superclass
 * last. The fields still point at the freed lists afterwards, so nothing may use the instance
 * after this call.
 */
public void Free() {
	fWindowsToFree.Free();		
	fFloatingWindowList.Free();	
	fWindowList.Free();		
	fObjectsToFree.Free();
	
	lanroRo.__Global.ReleaseToolboxStuff();
	super.Free();		}

public void CloseAllDependentDocumentsInZone(TObject inZone, TDocument inTabDoc) {
		}

/**
 * Returns a new, empty view on every call; the hybrid argument is ignored.
 */
public TAccordView InstantiateNewViewForAccordHybrid(TAccordHybrid theAccordHybrid) {
	TAccordView temp_classTAccordView = new TAccordView();
	return temp_classTAccordView;		}

public void CreateLocalizedControlInViewWithItemInfo(TAccordView theAccordView, ControlItemInfoRec controlInfo, int itemNum) {
	}

/**
 * Always reports no zone by setting the output to null, so callers must handle a null result.
 */
public void CreateNewZone(TAccordModel theSuperAccordModel, int linkZoneType, TAccordHybrid fromLinkZone, VarParameter<TAccordHybrid> aNewZone) {
	aNewZone.Value = null;
	}

/**
 * The output is always null; no statistics object is produced here.
 */
public void GetStatInfoFromItem(TObject inZone, TDocument inDocument, VarParameter<TObject> statInfo) {
	statInfo.Value = null;		}

public void ResolveDependentWindowLinks() {
	}

public void InitDragAndDropHandlers() {
	}

public void FinishSettingFilesInit() {
	}

public void FinishApplicationInit() {
	}

public void DoVerify() {
	}

/**
 * Always returns false whatever the value of fIsRegistered.
 */
public boolean /*Boolean*/ IsRegistered() {
	boolean /*Boolean*/ result = false;
return result;

}

public void BeginProgram(boolean /*Boolean*/ forceDefaultStartup) {
	}

/**
 * Converts the number 60 to text and passes it as the argument of the stop alert. OTExitToShell
 * then ends the program, so nothing after this method runs.
 */
public void ShowDemoExpiredMessage() {
	String sNum = null;
	VarParameter<String> numStr = new VarParameter<String>(sNum);	lanroRo.__Global.OTNumToString(60, numStr);	sNum = numStr.Value;
	sybeVik.__Global.ShowStopAlert((short) 400, ((short) 13), sNum);
	lanroRo.__Global.OTExitToShell();
}

	public TDocument /*TDocument*/ FindDocumentByName(String wName, TDocument exceptDoc, boolean /*Boolean*/ doExactMatch)
	{
		// Pure delegation: the search, the excluded document and the exact-match rule all belong
		// to the window list.
		return fWindowList.FindDocumentByName(wName, exceptDoc, doExactMatch);
	}

	public void ChangeWindows()
	{
		TWindow nextWindow;
		
		// Selects the last entry in the main window list; when the list is empty GetLastWindow
		// gives null and nothing happens.
		nextWindow = fWindowList.GetLastWindow();
		if (nextWindow != null)
			nextWindow.SelectThisWindow();
	}
	
public void ChangeWindowPanes(TDocument inDoc) {
	}
	
public boolean /*Boolean*/ DoControlKeyActionFound(AccordEvent accEvent) {
	boolean /*Boolean*/ result = false;
return result;

}
	
	/**
	 * Maps a key and its modifier state to a command code. Zero means "not a command key", and
	 * only a positive code is handed to DoNonMenuCommandKeyFound, whose answer becomes the result.
	 */
	public boolean /*Boolean*/ NonMenuCommandKeyFound(AccordEvent accEvent)
	{
		boolean /*Boolean*/ isShift,isOption,isControl;
		char keyChr;
		long key;
		int commandKeyType=0;
		boolean /*Boolean*/ keyIsUpperCase;
		boolean /*Boolean*/ result;
		
		result = false;
		keyChr = (char) 0;
	 	key = accEvent.key;
		// Only the low 8 bits of the key code are kept. For example, a key value of 0x1262 becomes
		// 0x62, the character 'b'.
		keyChr = (char) (key & 0x000000FF);
		isShift = accEvent.isShiftKey;
		isOption = accEvent.isOptionKey;
		isControl = accEvent.isControlKey;

		// Shifted lower-case letters are mapped to their upper-case forms
		if (isShift)	{
			// Subtracting 128 puts codes 97 to 122 into the range -31 to -6, so only 'a' to 'z'
			// count here. Characters above 127 are never shifted.
			if ((((int) keyChr)-128 >= -31) && (((int) keyChr)-128 <= -6))
				keyIsUpperCase = true;		else
				keyIsUpperCase = false;
		}
		else
			keyIsUpperCase = false;
		
		// Subtracting 32 moves a lower-case letter to upper case. For example, Shift plus 'b' (98)
		// becomes 'B' (66), which then maps to 102. The lower-case cases below are therefore
		// reached only without Shift.
		if (keyIsUpperCase) {
			int temp;
			temp = (int) keyChr; temp -= 32; keyChr = (char) temp;
		}

		// Characters with no case keep commandKeyType at 0, so the method returns false without
		// dispatching.
		switch (keyChr) {
			// For characters 28 to 31 the hundreds digit encodes the modifiers: 0 none, 1 Shift, 2
			// Control, 3 Option, 4 Shift+Control, 5 Shift+Option, 6 Option+Control, 7 all three.
			// For example, Shift+Option on 28 gives 539.
			case (char) 28 :
				if (isShift) {
					if (isOption) {
						if (isControl)
							commandKeyType = 739;
						else
							commandKeyType = 539;
					}
					else if (isControl)
						commandKeyType = 439;
					else
						commandKeyType = 139;
				}
				else if (isOption) {
					if (isControl)
						commandKeyType = 639;
					else
						commandKeyType = 339;
				}
				else if (isControl)
					commandKeyType = 239;
				else
					commandKeyType = 39;
				break;

			case (char) 29 :
				if (isShift) {
					if (isOption) {
						if (isControl)
							commandKeyType = 740;
						else
							commandKeyType = 540;
					}
					else if (isControl)
						commandKeyType = 440;
					else
						commandKeyType = 140;
				}
				else if (isOption) {
					if (isControl)
						commandKeyType = 640;
					else
						commandKeyType = 340;
				}
				else if (isControl)
					commandKeyType = 240;
				else
					commandKeyType = 40;
				break;

			case (char) 30 :
				if (isShift) {
					if (isOption) {
						if (isControl)
							commandKeyType = 737;
						else
							commandKeyType = 537;
					}
					else if (isControl)
						commandKeyType = 437;
					else
						commandKeyType = 137;
				}
				else if (isOption) {
					if (isControl)
						commandKeyType = 637;
					else
						commandKeyType = 337;
				}
				else if (isControl)
					commandKeyType = 237;
				else
					commandKeyType = 37;
				break;

			case (char) 31 :
				if (isShift) {
					if (isOption) {
						if (isControl)
							commandKeyType = 738;
						else
							commandKeyType = 538;
					}
					else if (isControl)
						commandKeyType = 438;
					else
						commandKeyType = 138;
				}
				else if (isOption) {
					if (isControl)
						commandKeyType = 638;
					else
						commandKeyType = 338;
				}
				else if (isControl)
					commandKeyType = 238;
				else
					commandKeyType = 38;
				break;

			// Option selects the 600 code and anything else the 200 code; Shift and Control do not
			// change the result here.
			case (char) 3 :
				if (isOption)
					commandKeyType = 603;
				else
					commandKeyType = 203;
				break;
			case (char) 6 : 
				commandKeyType = 206;			break;
			// Control changes the code for this key; without Control it maps to 49 whatever Shift
			// or Option say.
			case '\b' :
				if (isControl)
					commandKeyType = 208;
				else
					commandKeyType = 49;
				break;
			case '\r' : 
				commandKeyType = 60;			break;
			case (char) 16 : 
				commandKeyType = 216;			break;
			case (char) 18 : 
				commandKeyType = 218;			break;
			case (char) 20 : 
				commandKeyType = 220;			break;
			// Without Option the code stays 0, so this key, and 23 below, only act as commands
			// while Option is held.
			case (char) 22 : 
				if (isOption)
					commandKeyType = 622;
				break;
			case (char) 23 : 
				if (isOption)
					commandKeyType = 623;
				break;

			case ',' : 
				commandKeyType = 51;			break;
			case '-' : 
				commandKeyType = 55;			break;
			case '.' : 
				commandKeyType = 50;			break;
			case ';' : 
				// This is the only punctuation case where Shift picks a different code.
				if (isShift)
					commandKeyType = 53;
				else
					commandKeyType = 52;
				break;
			case '\'' : 
				commandKeyType = 54;			break;
			case '=' : 
				commandKeyType = 56;			break;
			case '?' : 
				commandKeyType = 157;			break;
			case '\\' : 
				commandKeyType = 58;			break;
			case '`' : 
				commandKeyType = 57;			break;
			case '~' : 
				commandKeyType = 314;			break;

			case 'A' : 
				commandKeyType = 101;			break;
			case 'B' : 
				commandKeyType = 102;			break;
			case 'C' : 
				commandKeyType = 103;			break;
			case 'D' : 
				commandKeyType = 104;			break;
			case 'F' : 
				commandKeyType = 106;			break;
			case 'G' : 
				commandKeyType = 107;			break;
			case 'H' : 
				commandKeyType = 108;			break;
			case 'I' : 
				commandKeyType = 109;			break;
			case 'K' : 
				commandKeyType = 111;			break;
			case 'L' : 
				commandKeyType = 112;			break;
			case 'M' : 
				commandKeyType = 113;			break;
			case 'N' : 
				commandKeyType = 114;			break;
			case 'O' : 
				commandKeyType = 115;			break;
			case 'P' : 
				commandKeyType = 116;			break;
			case 'R' : 
				commandKeyType = 118;			break;
			case 'S' : 
				commandKeyType = 119;			break;
			case 'T' : 
				commandKeyType = 120;			break;
			case 'U' : 
				commandKeyType = 121;			break;
			case 'W' : 
				commandKeyType = 123;			break;
			case 'X' : 
				commandKeyType = 124;			break;
			case 'Y' : 
				commandKeyType = 125;			break;
			case 'Z' : 
				commandKeyType = 126;			break;

			case 'a' : 
				commandKeyType = 1;			break;
			case 'f' : 
				commandKeyType = 6;			break;
			case 'g' : 
				commandKeyType = 7;			break;
			case 'l' : 
				commandKeyType = 12;			break;
			case 'm' : 
				commandKeyType = 13;			break;
			case 'q' : 
				commandKeyType = 17;			break;
			case 't' : 
				commandKeyType = 20;			break;
			case 'u' : 
				commandKeyType = 21;			break;
			case 'y' : 
				commandKeyType = 25;			break;

			// Character codes above 127 map straight to a code, and no modifier changes the result
			// for them.
			case (char) 130 : 
				commandKeyType = 503;			break;
			case (char) 141 : 
				commandKeyType = 303;			break;
			case (char) 160 : 
				commandKeyType = 320;			break;
			case (char) 162 : 
				commandKeyType = 330;			break;
			case (char) 163 : 
				commandKeyType = 329;			break;
			case (char) 164 : 
				commandKeyType = 332;			break;
			case (char) 165 : 
				commandKeyType = 334;			break;
			case (char) 166 : 
				commandKeyType = 333;			break;
			case (char) 167 : 
				commandKeyType = 319;			break;
			case (char) 168 : 
				commandKeyType = 318;			break;
			case (char) 169 : 
				commandKeyType = 307;			break;
			case (char) 170 : 
				commandKeyType = 328;			break;
			case (char) 173 : 
				commandKeyType = 355;			break;
			case (char) 176 : 
				commandKeyType = 331;			break;
			case (char) 177 : 
				commandKeyType = 555;			break;
			case (char) 180 : 
				commandKeyType = 325;			break;
			case (char) 181 : 
				commandKeyType = 313;			break;
			case (char) 183 : 
				commandKeyType = 323;			break;
			case (char) 185 : 
				commandKeyType = 316;			break;
			case (char) 187 : 
				commandKeyType = 335;			break;
			case (char) 188 : 
				commandKeyType = 336;			break;
			case (char) 189 : 
				commandKeyType = 341;			break;
			case (char) 192 : 
				commandKeyType = 557;			break;
			case (char) 193 : 
				commandKeyType = 327;			break;
			case (char) 194 : 
				commandKeyType = 312;			break;
			case (char) 195 : 
				commandKeyType = 322;			break;
			case (char) 196 : 
				commandKeyType = 306;			break;
			case (char) 197 : 
				commandKeyType = 324;			break;
			case (char) 201 : 
				commandKeyType = 352;			break;
			case (char) 208 : 
				commandKeyType = 354;			break;
			case (char) 210 : 
				commandKeyType = 358;			break;
			case (char) 212 : 
				commandKeyType = 359;			break;
			case (char) 214 : 
				commandKeyType = 357;			break;
			case (char) 215 : 
				commandKeyType = 522;			break;
			case (char) 218 : 
				commandKeyType = 527;			break;
			case (char) 228 : 
				commandKeyType = 518;			break;

		}

		// A positive code is required before dispatch.
		result = commandKeyType > 0;
		if (result)
			result = DoNonMenuCommandKeyFound(commandKeyType);
		
	return result;
	}

	/**
	 * Returns false for every code, so NonMenuCommandKeyFound reports every key as unhandled even
	 * when it maps to a code.
	 */
	public boolean /*Boolean*/ DoNonMenuCommandKeyFound(int commandKeyType)
	{
		boolean /*Boolean*/ result;

		result = false;
		return result;
	}
	
/**
 * Leaves eventHandled untouched, so the caller's initial value stands.
 */
public void DoMenuChoice(short menuID, short menuItem, @ValueTypeParameter VarParameter<Boolean> eventHandled) {
	}
	
public void AdjustMenus() {
	}
	
public boolean /*Boolean*/ IsTripleClick(TDocument fromDoc, int theTime, Point thePoint) {
	boolean /*Boolean*/ result = false;
return result;

}

public void ManagePaletteFadeTimer(short thePalette, short fadeDestMode) {
	}

public void HandlePaletteFade(short thePalette) {
	}

public void CheckForInstantParseDetailsChange(AccordEvent theAccordEvent) {
	}

public boolean /*Boolean*/ UpdateInstantParseDetailsOK(Point atLocalPt, TDocument theDoc, TDocument fromPopoverInstantDoc, @ValueTypeParameter VarParameter<AccordEvent> theAccordEvent) {
	boolean /*Boolean*/ result = false;
return result;

}

public boolean /*Boolean*/ UpdateCrossHilitingOK(TDocument theDoc, Point atLocalPt) {
	boolean /*Boolean*/ result = false;
return result;

}
	
public boolean /*Boolean*/ UpdateAddUserNoteIconOK(TDocument theDoc, Point atLocalPt) {
	boolean /*Boolean*/ result = false;
return result;

}
	
public void DoRightClickAction(AccordEvent theAccordEvent) {
	}
	
public void ClearMouseMovedEventInfo() {
	}

/**
 * Ignores the point: it clears the mouse-moved info and reports the event as handled.
 */
public boolean /*Boolean*/ HandleMouseMovedEventOK(Point atGlobalPt) {
	boolean /*Boolean*/ result = false;
	ClearMouseMovedEventInfo();
		result = true;
	return result;
}

/**
 * Finds the window under a global point, converts the point to that window's local coordinates and
 * gives the window the first chance at a mouse-moved event. If the window declines, the
 * application-level handler runs with the local point.
 */
public void SimulateMouseMovedEvent(AccordEvent theAccordEvent) {
	Point localPt, thePoint;
	TWindow theWindow;
	TAccordWindow myTAccordWindow;
	TRender inRender;
	
	localPt = new Point();
	// The click point is cloned so the conversion to local coordinates below never changes the
	// caller's event.
	thePoint = (Point) theAccordEvent.clickPt.clone();		// The globalPt
	myTAccordWindow = null;
	VarParameter<TAccordWindow> _0_param = new VarParameter<TAccordWindow>((TAccordWindow) myTAccordWindow);lanroRo.__Global.FindAccordWindowAtPoint((Point) thePoint.clone(), _0_param);myTAccordWindow = (TAccordWindow) _0_param.Value;
	// Only a TWindow can take part; any other kind of accordance window, or no window at all, ends
	// the method with nothing done.
	if (myTAccordWindow instanceof TWindow)
		theWindow = (TWindow) myTAccordWindow;
	else
		theWindow = null;
	
	if (theWindow != null) {
		// A window already being freed is dropped before its render is touched.
		if (theWindow.fIsBeingFreed)
			theWindow = null;
	}
	
	if (theWindow != null) {
		if (!theWindow.fIsBeingFreed) {
			inRender = theWindow.GetWindowRender();
			VarParameter<Point> _1_param = new VarParameter<Point>(thePoint);inRender.SetGlobalPointToLocal(_1_param);thePoint = _1_param.Value;
			
			// The window gets a clone of the original event, whose click point is still global,
			// while the fallback call below gets the converted local point.
			if (!theWindow.HandleMouseMovedEventOK((AccordEvent) theAccordEvent.clone())) {
				HandleMouseMovedEventOK((Point) thePoint.clone());
			}
		}
	}
	
	return;
}

/**
 * Refreshes position-dependent display without a real mouse event by building an event with the
 * current modifier keys and the stored global mouse position, then replaying it.
 */
public void DoMousePositionBasedInfoUpdate() {
	AccordEvent theAccordEvent;
	
	theAccordEvent = new AccordEvent();
	VarParameter<AccordEvent> _0_param = new VarParameter<AccordEvent>(theAccordEvent);__Global.InitAccEventRecGetKeyModifierInfo(_0_param);theAccordEvent = _0_param.Value;
	theAccordEvent.clickPt = (Point) fLastGlobalMousePos.clone();
	
	SimulateMouseMovedEvent((AccordEvent) theAccordEvent.clone());
	}

public void ModifyClipboard() {
	}
	
public void ModifyClipboardForImport() {
	}
	
public void UpdateRangePopup(short goToItem) {
	}

/**
 * Asks every open document to update its print margins. The temporary document list is freed
 * afterwards; with no documents the loop body never runs.
 */
public void UpdatePrintMargins() {
	TDocumentList theDocs;
	int i, ii;
	
	theDocs = null;
	VarParameter<TDocumentList> _0_param = new VarParameter<TDocumentList>((TDocumentList) theDocs);__Global.GetAllDocuments(_0_param);theDocs = (TDocumentList) _0_param.Value;
	// The upper bound works out to NumDocs(), because indexing is 1-based; with 3 documents, i
	// takes the values 1, 2 and 3.
	for (i=1, ii=theDocs.NumDocs()+1-1; i <= ii; i++) 
		theDocs.GetDocument(i).UpdatePrintMargins();			// Note that the Count is based at 1 not 0
	theDocs.Free();
}

public void ShowHideAllFloats(boolean /*Boolean*/ doShow) {
	}
	
public void UpdateFloatingParse() {
	}
	
public void EraseFloatingParse() {
	}
	
public void InvalCrossHighlightRects() {
	}
	
public void ToggleFrontSlideShow(TDocument frontDoc) {
	}
	
public void UpdateAutoSlideShow(boolean /*Boolean*/ updateCurrentDoc) {
	}
	
	/**
	 * Brings forward the first modal window in list order that is neither an alert sheet nor being
	 * freed, then stops. If no window qualifies, nothing is selected.
	 */
	public void BringModalDocsToFront() {
		int i;
		boolean /*Boolean*/ doSelect, done;
		
		done = false;
		i = 0;
		// i is increased before use, so get(i-1) walks the list from index 0.
		while (i < ((int) fWindowList.fTheWindows.size()) && (!done)) {
			i++;
			doSelect = false;
			if (fWindowList.fTheWindows.get(i-1).fIsModal) {
				if (!(lanroRo.__Global.AccordWindowIsAlertSheet((TWindow) fWindowList.fTheWindows.get(i-1))))
					doSelect = true;
			}
				
			if (doSelect) {
				// A qualifying window that is being freed is skipped and the scan goes on. For
				// example, with list [plain, modal being freed, modal], the third window is
				// selected.
				if (!fWindowList.fTheWindows.get(i-1).fIsBeingFreed) {
					fWindowList.fTheWindows.get(i-1).SelectThisWindow();
					done = true;
				}
			}
		}
	}


/**
 * Always reports enough memory whatever the arguments, so MemoryOK never shows its alert here.
 */
public boolean /*Boolean*/ MemoryIsOK(TObject exceptVersion, int extraBytes) {
	boolean /*Boolean*/ result;
	
	result = true;
	return result;
}

public boolean /*Boolean*/ MemoryOK(TObject exceptVersion, int extraBytes) {
	boolean /*Boolean*/ result;
	
	// The stop alert appears only when MemoryIsOK answers false, and the same answer is returned
	// to the caller.
	result = MemoryIsOK(exceptVersion, extraBytes);
	if (!result)
		sybeVik.__Global.ShowStopAlert((short) 7008, ((short) 15), "");
		
	return result;
}



public void CloseUnusedOpenFiles(TObject exceptVersion) {
	}
	
public void OpenEditNotesWindow(String notesName, TDocument inDoc) {
	}
	
public void OpenUserNotesFromVsNum(short notesIndex, TDocument fromDoc, TObject fromVersion, short absVsNum) {
	}
	
public void MergeUserNotes(String fromUserNotesName, String toUserNotesName) {
	}
	
public boolean /*Boolean*/ HasUserNotes() {
	boolean /*Boolean*/ result = false;
return result;

}

/**
 * Always reports no notes; isMultiple is forced to false so callers never see a stale value.
 */
public boolean /*Boolean*/ HasUserNotesForAbsVsNum(TObject fromVersion, short absVsNum, @ValueTypeParameter VarParameter<Boolean> isMultiple) {
	boolean /*Boolean*/ result = false;
	isMultiple.Value = false;
return result;

}

public void DoNewWorkspace(boolean /*Boolean*/ doShow) {
	}
	
public void UpdateAmplifyPalette() {
	}

/**
 * Reports no second screen and sets both rectangles to all zeros.
 */
public void GetBasicScreenSize(@ValueTypeParameter VarParameter<Rect> mainScreen, @ValueTypeParameter VarParameter<Rect> secondScreen, @ValueTypeParameter VarParameter<Boolean> hasSecondScreen) {
	hasSecondScreen.Value = false;
	
	lanroRo.__Global.OTSetRect(mainScreen, (short) 0, (short) 0, (short) 0, (short) 0);
	lanroRo.__Global.OTSetRect(secondScreen, (short) 0, (short) 0, (short) 0, (short) 0);
}

/**
 * Derives the main screen's origin and size from GetBasicScreenSize; the second-screen result and
 * includeUpperRight are not used.
 */
public void GetScreenSize(@ValueTypeParameter VarParameter<Short> screenTop, @ValueTypeParameter VarParameter<Short> screenLeft, @ValueTypeParameter VarParameter<Short> screenHeight, @ValueTypeParameter VarParameter<Short> screenWidth, boolean /*Boolean*/ includeUpperRight)
{
	Rect mainScreen, secondScreen;
	boolean /*Boolean*/ hasSecondScreen;
	
	mainScreen = new Rect();
	secondScreen = new Rect();
	hasSecondScreen = false;
	
	VarParameter<Rect> _0_param = new VarParameter<Rect>((Rect) mainScreen);VarParameter<Rect> _1_param = new VarParameter<Rect>((Rect) secondScreen);VarParameter<Boolean> _2_param = new VarParameter<Boolean>((boolean /*Boolean*/) hasSecondScreen);GetBasicScreenSize(_0_param,_1_param,_2_param);mainScreen = (Rect) _0_param.Value;secondScreen = (Rect) _1_param.Value;hasSecondScreen = (Boolean) _2_param.Value;

	screenTop.Value = (short) mainScreen.getTop();
	screenLeft.Value = (short) mainScreen.getLeft();
	// Height is bottom minus top and width is right minus left. For example, top 22, left 0,
	// bottom 900 and right 1440 give a height of 878 and a width of 1440. With the zero rectangles
	// from GetBasicScreenSize all four outputs are 0.
	screenHeight.Value = (short) (mainScreen.getBottom() - mainScreen.getTop());
	screenWidth.Value = (short) (mainScreen.getRight() - mainScreen.getLeft());
}

	public void DoTimelineFromSelection(TDocument frontDoc)
	{
	}
	
public void DoNewSearchWindow(boolean /*Boolean*/ isStartup)
	{
	}
	
	public void OpenLayersEditDlg(TObject fromMapWindow)
	{
	}
	
	public void OpenCustomSiteEditDlg(TObject fromMapWindow)
	{
	}
	
public void OpenRegionLayersEditDlg(TObject fromMapWindow) {
	}
	
public void OpenRoadLayersEditDlg(TObject fromMapWindow) {
	}
	
public void OpenUserLayersEditDlg(TObject fromMapWindow) {
	}
	
public void OpenOverlaysEditDlg(short overlayType, TObject fromMapWindow) {
	}
	
public void DoOpenParseWindow(boolean /*Boolean*/ doPopoverWindow, TDocument rolloverInDoc)
	{
	}
	
/**
 * With no front document nothing opens. Otherwise the document supplies a help ID, starting from 0
 * in case it sets none, and the help window opens for that ID.
 */
public void DoContextualHelp(TDocument frontDoc) {
	short helpIndex;

	helpIndex = (short) 0;
	if (frontDoc != null) {
		VarParameter<Short> _0_param = new VarParameter<Short>(helpIndex);frontDoc.GetContextualHelpID(_0_param);helpIndex = (Short) _0_param.Value;
		lanroRo.__Global.OpenContextualWindowHelp((short) helpIndex);		
		}
	}

/**
 * Always returns true.
 */
public boolean /*Boolean*/ ShowSaveWarning() {
	boolean /*Boolean*/ result = false;
		result = true;
	return result;
}

	
public boolean /*Boolean*/ MapDataBaseLoaded(boolean /*Boolean*/ hideLostFile) {
	boolean /*Boolean*/ result = false;
return result;

}

public boolean /*Boolean*/ TimeDataBaseLoaded(boolean /*Boolean*/ hideLostFile) {
	boolean /*Boolean*/ result = false;
return result;

}

public void InvalHilitePanes(int atIndex, TObject forTool) {
	}
	
public boolean /*Boolean*/ DoCloseDlgOK(TDocument fromDoc, String theName)
	{
		boolean /*Boolean*/ result;
		
		result = false;
		return result;
	}

	public boolean /*Boolean*/ DoPrintSaveValidationOK(TDocument fromDoc, short theStrItem, String paramText, int numIndices, boolean /*Boolean*/ isPrint, boolean /*Boolean*/ selectionOnly, boolean /*Boolean*/ isRTF)
	{
		boolean /*Boolean*/ result;

		result = false;
		return result;
	}

public void FixTabTiesSubmenu(TDocument frontDoc, @ValueTypeParameter VarParameter<Boolean> hasItems) {
	}

public void DoTabTiesMenuAction(short menuItem, TDocument inDoc) {
	}

public void FixSlideShow(TDocument frontDoc, boolean /*Boolean*/ isReverse, boolean /*Boolean*/ isFirst, boolean /*Boolean*/ isLast, boolean /*Boolean*/ doExit, short toTabNumber ) {
	}
	
public void GetSlideShowVerticlClickBorders(TDocument theDoc, @ValueTypeParameter VarParameter<Short> topBorder, @ValueTypeParameter VarParameter<Short> bottomBorder) {
	// Both borders are reported as 0.
	topBorder.Value = (short) 0;			bottomBorder.Value = (short) 0;
	}
	
public void SetReadingMode(TObject inPane, boolean /*Boolean*/ turnOn) {
	}

public void FixSearchMenu(TDocument frontDoc, TWindow frontWin, boolean /*Boolean*/ isModal) {
	}
	
public void FixCommandsSubmenu(TDocument frontDoc, TWindow frontWin, boolean /*Boolean*/ isModal, short commandResID) {
	}
	
	public void FixSymbolsSubmenu(TDocument frontDoc, boolean /*Boolean*/ isModal)
	{
			}
	
	public void FixTagsSubmenu(boolean /*Boolean*/ isModal, short menuID)
	{
	}
	
public void DoSearchAllWindow(TDocument fromDoc, TObject initChars, short theLanguage, String initSearchAllGroup, String initText, @ValueTypeParameter VarParameter<Boolean> newDocOK) {
	}

public void RebuildLibraryWindow(short invalCategory) {
	}

	/**
	 * Always reports document class 0 and cancel set to true, so callers behave as if the open
	 * were cancelled.
	 */
	public void AddNewDocument(TFile aDocFile, short theOpenSaveFileType, boolean /*Boolean*/ hideFileNotFound, boolean /*Boolean*/ doCheckCode, boolean /*Boolean*/ checkSyncToMainSettings, boolean /*Boolean*/ openNavServicesAfterwards, @ValueTypeParameter VarParameter<Short> theDocClass, @ValueTypeParameter VarParameter<Boolean> cancel)
	{
		theDocClass.Value = (short) 0;			cancel.Value = true;
	}
	
	public void SearchModuleForSelectionInDocument(String sModule, TDocument selectionDoc, SearchModifiers inModifiers)
	{
	}
	
	public void AmplifyFromSelectionInDocument(TDocument selectionDoc, AmplifyModifiers inModifiers)
	{
	}
	
	public void OpenExternalHyperlink(TDocument fromDoc, String sModule, String sField, String sArg, boolean /*Boolean*/ fromUserVersion, boolean /*Boolean*/ showError)
	{	
	}

public void HandleAction(short iAction, TDictionary theInfo) {
	}


/**
 * Answers information requests given as dictionaries. Only type 6 is handled: it reads a language
 * number and a string, converts the text to UTF-16 through a single-verse object, and returns it
 * in a new dictionary. Any other type sets outInfo to null.
 */
public void HandleActionResponse(short iInfoType, TDictionary inInfo, VarParameter<TDictionary> outInfo) { 
boolean /*Boolean*/ isOK = false;
int theLanguage = 0;
String theString = null;
TSingleVerse uniVerse = null;
TTextChars uniText = null;
boolean /*Boolean*/ res = false;
StringBuilder chars = null;

switch (iInfoType){
	case 6:
// send utf.string Str to convert to utf.unicodestring UStr:
		if (inInfo != null){
			VarParameter<Integer> theLanguageParam = new VarParameter<Integer>(theLanguage);
			isOK = lanroRo.__Global.GetDictionaryNumberOK(inInfo, "utf.language LONGINT",theLanguageParam);
			theLanguage=theLanguageParam.Value;
			if (isOK) {				
				VarParameter<String> theStringParam = new VarParameter<String>(theString);
				isOK = lanroRo.__Global.GetDictionaryStringOK(inInfo, "utf.string Str", theStringParam);
				theString=theStringParam.Value;
				if (isOK) {
					uniVerse = new TSingleVerse(null);
					uniText = new TTextChars();
					uniText.ITTextChars(false /*Boolean*/, false /*Boolean*/);
					uniText.AddNewString(theString);
					// The language read as an int is narrowed to short for this call.
					res = ixmeMex.__Global.AddTextCharsToSingleVerseOK(uniVerse, uniText, (short) theLanguage);
					if (res) {
						uniVerse.ConvertTextToUnicode(true /*Boolean*/);
						if (uniVerse.getfNumUnicode() > 0) {
							VarParameter<TDictionary> outInfoParam = new VarParameter<TDictionary>(outInfo.Value);
							// A fresh dictionary is created in outInfo only once there is Unicode
							// to return.
							lanroRo.__Global.CreateDictionary(outInfoParam);
							outInfo.Value = outInfoParam.Value;
							chars = new StringBuilder();
							int numberUInt16s = uniVerse.fTheUnicode.NumUInt16s();
							int index = 1;
							// Units are read with 1-based indices. The bound is raised by one so
							// the do-while stops after the last index; for example, 3 units give a
							// bound of 4 and reads at indices 1, 2 and 3.
							if (index <= numberUInt16s)
								{
									numberUInt16s += 1;
									do
									{
										// Masking to 16 bits keeps each value a single UTF-16 code
										// unit.
										chars.append((char) (uniVerse.fTheUnicode.UInt16AtIndex(index) & 0xffff));
									}
									while (++index != numberUInt16s);
								}
								
							lanroRo.__Global.SetDictionaryUnicodeString(outInfo.Value, "utf.unicodestring UStr", chars.toString());
						}
					}
					// Both temporary objects are freed whether or not the conversion succeeded,
					// but only on the path where both were created.
					uniVerse.Free();
					uniText.Free();
				}
			}
		}						
		break;
	default: 
		outInfo.Value = null;
		break;
}

};


	
public void CheckForApplicationUpdate() {
	}
	
public void DoAutoSaveSessionStuff(boolean /*Boolean*/ forSaving) {
	}

public boolean /*Boolean*/ IsLinkedToDropbox() {
	boolean /*Boolean*/ result = false;
return result;

}
	
public void ToggleDropboxLinking() {
	}

	public void StartDropboxSync(short syncType, boolean /*Boolean*/ fromAutomaticSync)
	{
	}
	
	public void ResumeDropboxSync()
	{
	}
	
	public void Terminate()
	{
	}
	
public void DidDropboxChange(int changeType) {
	}

public boolean /*Boolean*/ IsDropboxAvailable() {
	boolean /*Boolean*/ result = false;
return result;

}

/**
 * Acts only on string list 7500 with main index 129 or 197 and an alert response of 1. It builds a
 * URL from the stored module abbreviation and opens it in the browser.
 */
public void RespondToModalSheetDialog(short strListID, short mainIdx, short alertResponse, TAccordModel sheetOriginator, TObject theErrorInfo) {
	String myURL;
	
	if ((strListID == (short) 7500) && ((mainIdx == (short) 129) || (mainIdx == (short) 197)))
		if ((short) alertResponse == 1)
			{
				myURL = fModalResponseModAbbr;
				// The stored abbreviation is cleared before use, so a later sheet response cannot
				// reuse it.
				fModalResponseModAbbr = "";
				// The abbreviation is merged into alert string 10617, item 6, to form the URL
				// text.
				VarParameter<String> _0_param = new VarParameter<String>(myURL);lanroRo.__Global.MergeStringForAlert((short) 10617, (short) 6, _0_param);myURL = _0_param.Value;
				lanroRo.__Global.OpenURLInPreferredBrowser(myURL);
			}
			
}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		// Returns the shared singleton descriptor, so every instance reports the same metaclass
		// object.
		return TApplication.MetaClass.Instance;
	}

	/**
	 * Singleton type descriptor that lets code create a TApplication without naming the class
	 * directly.
	 */
	public static class MetaClass extends TObject.MetaClass
	{
		public static final TApplication.MetaClass Instance = new TApplication.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TApplication.class;
		}

		@Override
		public Object new__2()
		{
			// Runs the normal constructor, so an instance created this way also registers itself
			// as the global program and initialises the toolbox.
			return new TApplication();
		}
	}
	
}

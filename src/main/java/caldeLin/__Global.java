/*
 * Finds, opens and caches program modules in five lists of open modules, chosen by a list type
 * from 1 to 5; GetLoadedModuleList maps any other value to the first list. SelectModule and its
 * variants all pass through SelectModuleWithTextVersion. It reuses a module that
 * FindOpenModuleByName finds open, or else resolves the file path, builds the module object for
 * its type and adds it to the list. Notes files take an extra route through OpenTheNotesModule,
 * which may convert an old-format file with ConvertOldNotesToNewNotes and CreateNewNotesFile. On
 * top of this sit helpers that find a substitute module in the extra-info dictionaries, resolve
 * external-link targets by category, pick a fallback text module and build a book-cover picture.
 * Most methods report failure through a cancel parameter passed by reference, and later steps are
 * skipped once it is set.
 */
package caldeLin;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;

import lanroRo.TDictionary;
import lanroRo.TStrArray;

import zalviVan.TFile;

import torteRix.TAccordPic;

import p030Settings.FolderRec;
import p030Settings.UserDefaultRec;
import p030Settings.VersionTypeRec;

import torreVo.TDocument;

import evvoVio.TProtoVersion;

import p205Version.TVersion;

import jalviVik.THelpsVersion;
import jalviVik.TLoadedModulesList;
import jalviVik.TNewUserNotes;
import jalviVik.TParallelVersion;
import jalviVik.TProtoUserNotes;
import jalviVik.TUserNotes;

import galveFen.SettingsManager;

public class __Global {
	public static final int kShortAudio = 1;
	public static final int kContentsField = 2;
	public static final int kAudioWithPlayer = 2;
	public static final int kTitleField = 1;
	public static final int kGreekField = 4;
	public static final int kScriptureField = 3;
	public static final int kRomanStyle = 120;
	public static final int kHebrewField = 5;
	public static final int kTransliterateField = 6;
	public static final int kGreekStyle = 60;
	public static final int kVideoWithPlayer = 3;
	public static final char kStartTLGTitleChar = (char)1;
	public static final char kStartTLGLineChar = (char)2;
	public static final char kStartTLGStyleChar = (char)3;
	public static final char kStartTLGItalicsTitleChar = (char)4;
	public static final int kTLGBlockSize = 8192;
	public static final int kMaxTLGHeading = 3;
	public static final int kMaxTLGRef = 4;
	public static final int kImportTLG = 3;
	public static final int kImportText = 2;
	public static final int kImportHTML = 1;
	public static final int kExternalToolCode = 999;
	public static final int kExternalURLCode = 998;
	public static final int kInternalWebResource = 4;
	public static final int kResourceFileCode = 997;
	public static final int kExternalTableCode = 1000;
	public static final int kExternalPictCode = 2000;
	public static final int kMaxPictRatioCode = 2010;
	public static final int kPictForceMaxThumbSizeCode = 2011;
	public static final int kPictDoThumbSizeScalingCode = 2012;
	public static final int kMaxExternalPictCode = 2020;
	public static final int kForceMaxThumbSizeCode = 11;
	public static final int kDoThumbSizeScalingCode = 12;
	public static final int kImportWordInfoBlock = 256;
	public static final int kImportCharBlock = 1024;
	public static final char kNewLanguageASCIIChar = (char)0x83;
	public static final int kHighBitASCII = 0x80;
	public static final char kHighBitASCIIChar = (char)kHighBitASCII;
	public static final char kEndofASCIIChar = (char)0xff;
	public static final int kEndOfBlock = 0xfe;
	public static final int kEndOfASCII = 0xff;
	public static final int kInitModulo = 15000;
	public static final int kNumImportDivideBlocks = 100;
	public static final int kUserModuleRefFontSize = 12;
	public static final int kMinAccordanceVersion = 50;
	public static final int kMaxTitleLength = 128;
	/**
	 * The list for type 4; the other four lists live in jalviVik.__Global.
	 */
	public static TLoadedModulesList gUserModuleList;
	
	/**
	 * Creates the five lists of open modules the first time one is asked for (nothing in the
	 * start-up creates them; every open goes through GetLoadedModuleList).
	 */
	public static synchronized void EnsureLoadedModuleLists() {
		// The method is synchronized, so concurrent first calls through it create each list at
		// most once.
		if (jalviVik.__Global.gVersionList == null)
			jalviVik.__Global.gVersionList = new TLoadedModulesList();
		if (jalviVik.__Global.gHelpsList == null)
			jalviVik.__Global.gHelpsList = new TLoadedModulesList();
		if (jalviVik.__Global.gParallelList == null)
			jalviVik.__Global.gParallelList = new TLoadedModulesList();
		if (gUserModuleList == null)
			gUserModuleList = new TLoadedModulesList();
		if (jalviVik.__Global.gUserNotesList == null)
			jalviVik.__Global.gUserNotesList = new TLoadedModulesList();
	}

	/**
	 * Maps list types 1 to 5 onto the open-module lists. Any other value falls back to the type-1
	 * list instead of failing.
	 */
	public static TLoadedModulesList GetLoadedModuleList(short moduleListType) {
		TLoadedModulesList result;
		EnsureLoadedModuleLists();
		switch (moduleListType) {
			case 1: 
				result = jalviVik.__Global.gVersionList;
			break;
			case 2: 
				result = jalviVik.__Global.gHelpsList;
			break;
			case 3: 
				result = jalviVik.__Global.gParallelList;
			break;
			case 4: 
				result = gUserModuleList;
			break;
			case 5: 
				result = jalviVik.__Global.gUserNotesList;
			break;
			default: 
				result = jalviVik.__Global.gVersionList;
		}
		return result;
	}
	
	/**
	 * Searches the list for listType by name. Type 5 compares the notes file name, type 4 the file
	 * name with its extension, and every other type fVersionAbbr. When nothing matches, it returns
	 * null and sets cancel to true, which callers read as "must be opened".
	 */
	public static TObject FindOpenModuleByName(short listType, String docAbr, @ValueTypeParameter VarParameter<Boolean> cancel) {
		short i = (short)0;
		TObject theModule = null;
		boolean found;
		found = false;
		TLoadedModulesList aLoadedModulesList = GetLoadedModuleList((short)listType);
		i = (short)0;
		// The index passed to FindOpenModuleAtIndex runs from 1 up to the module count.
		while (((i < jalviVik.__Global.GetNumLoadedModules(aLoadedModulesList))&&!(found))) {
			i++;
			theModule = jalviVik.__Global.FindOpenModuleAtIndex(aLoadedModulesList, (short)i);
			String testName;
			switch (listType) {
				case 5: 
					testName = zalviVan.__Global.GetFileName(((TProtoUserNotes)theModule).fTheFile);
				break;
				case 4: 
					testName = zalviVan.__Global.GetFileNameWithExt(((TProtoVersion)theModule).fTheFile);
				break;
				default: 
					testName = ((TProtoVersion)theModule).fVersionAbbr;
			}
			found = lanroRo.__Global.EqualStrings(docAbr, testName);
		}
		if (!found) {
			theModule = null;	
		}
		cancel.Value = !found;
		return theModule;
	}
	
	/**
	 * Creates a notes file named notesName in the managed folder at slot 6. hasError is the
	 * negation of the result of GetNewFileFromRefFileOK.
	 */
	public static void CreateNewNotesFile(String notesName, VarParameter<TFile> notesFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
		notesFile.Value = null;
		hasError.Value = false;
		TFile destFolder = SettingsManager.GetInstance().mManagedFoldersArray[6];
		// new-format notes use the .amynotes extension, old-format notes .acc4
		String fileName = (p001Global.__Global.gUseNewUserNotesFormat ? zenroVio.__Global.CONCAT(new String[]{notesName, ".", "amynotes"}) : zenroVio.__Global.CONCAT(new String[]{notesName, ".", "acc4"}));
		if (!(hasError.Value)) {
			VarParameter notesFileRef =  new VarParameter<TFile>(notesFile.Value);
			boolean bResult = zalviVan.__Global.GetNewFileFromRefFileOK(fileName, 18012, destFolder, 32, notesFileRef);
			notesFile.Value = (TFile)notesFileRef.Value;
			hasError.Value = !bResult;
		}
	}
	
	/**
	 * Converts the old-format notes file aModuleFile into a new-format file of the same name and
	 * returns the opened TNewUserNotes through theModule. Each step runs only if all earlier ones
	 * succeeded: check that the name is unique, open the old file, load it as TUserNotes, create
	 * the new file, write its header, store its path in the settings record, open the new notes
	 * and copy the notes across.
	 */
	static void ConvertOldNotesToNewNotes(VarParameter<TFile> aModuleFile, TVersion textVersion, VarParameter<TObject> theModule, @ValueTypeParameter VarParameter<Boolean> cancel) {
		int numNotes = 0;
		boolean found = false;
		int saveINote = 0;
		String newUserFilePathName = null;

		TFile notesFile = null;
		String notesName = zalviVan.__Global.GetFileName(aModuleFile.Value);
		String upperNotesName = notesName;
		{
			VarParameter stringRef = new VarParameter<String>(upperNotesName);
			lanroRo.__Global.OTUpperString(stringRef, false);
			upperNotesName = (String)stringRef.Value;
		}
		cancel.Value = false;
		found = false;
		numNotes = p030Settings.__Global.GetNumUserNotes();
		// a notes name that occurs more than once cannot be converted
		{
			// Names are compared in upper case. saveINote keeps the 1-based position of the first
			// match and stays 0 when none matches.
			int forEnd1 = numNotes;
			int i = 1;
			for (; i <= forEnd1;i++) {
				String upperTestName = zenroVio.__Global.StrXXTypeToString((p030Settings.__Global.gUserNotes.get(i-1)), 31);
				{
					VarParameter stringRef = new VarParameter<String>(upperTestName);
					lanroRo.__Global.OTUpperString(stringRef, false);
					upperTestName = (String)stringRef.Value;
				}
				if (RemObjects.Elements.System.__Global.op_Equality(upperNotesName, upperTestName)) {
					if (found) {
						cancel.Value = true;
					} else {
						found = true;
						saveINote = i;
					}
				}
			}
		}
		// A duplicate name stops the conversion before any file is touched and shows a stop alert
		// naming the file.
		if (cancel.Value) {
			String paramStr1 = notesName;
			sybeVik.__Global.ShowStopAlert((short)7500, (short)2, paramStr1);
		} else {
			VarParameter cancelRef =  new VarParameter<Boolean>(cancel.Value);
			zalviVan.__Global.OpenTFile(aModuleFile.Value, cancelRef);
			cancel.Value = (Boolean)cancelRef.Value;
			TUserNotes oldNotes = null;
			if (!cancel.Value) {
				VarParameter cancelRefCopy =  new VarParameter<Boolean>(cancel.Value);
				oldNotes = new TUserNotes(aModuleFile.Value, textVersion, cancelRefCopy);
				cancel.Value = (Boolean)cancelRefCopy.Value;
			}
			if (!cancel.Value) {
				VarParameter errorCopy =  new VarParameter<Boolean>(cancel.Value);
				VarParameter notesFileCopy =  new VarParameter<TFile>(notesFile);
				CreateNewNotesFile(notesName, notesFileCopy, errorCopy);
				cancel.Value = (Boolean)errorCopy.Value;
				notesFile = (TFile)notesFileCopy.Value;
			}
			if (!cancel.Value) {
				VarParameter cancelCopy =  new VarParameter<Boolean>(cancel.Value);
				jalviVik.__Global.WriteNewUserNotesFileHeader(notesFile, null, 0, cancelCopy);
				cancel.Value = (Boolean)cancelCopy.Value;
			}
			TFile userNotesFolder;
			if (!cancel.Value) {
				userNotesFolder = SettingsManager.GetInstance().mManagedFoldersArray[6];
				{
					VarParameter fileRefCopy =  new VarParameter<TFile>(notesFile);
					VarParameter stringRefCopy =  new VarParameter<String>(newUserFilePathName);
					boolean bResult = zalviVan.__Global.GetTFileMinimumPathNameOK(userNotesFolder, fileRefCopy, stringRefCopy);

					notesFile = (TFile)fileRefCopy.Value;
					newUserFilePathName = (String)stringRefCopy.Value;
					cancel.Value = !bResult;
				}
			}
			if (!cancel.Value) {
				{
					VarParameter cancelRefCopy =  new VarParameter<Boolean>(cancel.Value);
					// Reads the settings record at saveINote, replaces its name and path fields
					// using the 31- and 255-byte limits passed to StrToByteArray, and writes it
					// back to the same slot.
					ByteBuffer h = p030Settings.__Global.gUserNotesSettingsFile.ReadDataType((short)200, saveINote, false, cancelRefCopy);
					cancel.Value = (Boolean)cancelRefCopy.Value;
					UserDefaultRec userNotesDefault = p030Settings.__Global.GetFromByteBufferUserDefaultRec(h, 0);
					userNotesDefault.docName = zenroVio.__Global.StrToByteArray(notesName, 31);
					userNotesDefault.filePathName = zenroVio.__Global.StrToByteArray(newUserFilePathName, 255);
					{
						ByteBuffer myBBG = p030Settings.__Global.GetByteBufferFromUserDefaultRec(userNotesDefault);
						{
							VarParameter cancelRefCopy2 =  new VarParameter<Boolean>(cancel.Value);
							p030Settings.__Global.gUserNotesSettingsFile.WriteDataType((short)200, saveINote, myBBG, false, cancelRefCopy2);
							cancel.Value = (Boolean)cancelRefCopy2.Value;
						}
					}
				}
			}
			if (!cancel.Value) {
				VarParameter cancelRefCopy =  new VarParameter<Boolean>(cancel.Value);
				{
					TNewUserNotes TheNewNotesName = new TNewUserNotes(notesFile, cancelRefCopy);
					cancel.Value = (Boolean)cancelRefCopy.Value;
					theModule.Value = TheNewNotesName;
				}
			}
			if (!cancel.Value) {
				VarParameter cancelRefCopy =  new VarParameter<Boolean>(cancel.Value);
				// The old notes are loaded for display before OldNotesToNewNotes copies them into
				// the new module.
				oldNotes.LoadNotesDisplay();
				{
					TNewUserNotes newNotes = (((theModule.Value) instanceof TNewUserNotes) ? ((TNewUserNotes)(theModule.Value)) : null);
					{
						jalviVik.__Global.OldNotesToNewNotes(oldNotes, newNotes, cancelRefCopy);
						cancel.Value = (Boolean)cancelRefCopy.Value;
					}
				}
			}
			// oldNotes is freed whenever it was created, even after a later step failed.
			if (oldNotes != null) {
				oldNotes.Free();
			}
			// The caller's file is swapped only on full success, so OpenTheNotesModule closes the
			// new file after a conversion and the old one after a failure.
			if ((notesFile != null)&&!cancel.Value) {
				aModuleFile.Value = notesFile;
			}
		}

	}
	/**
	 * Builds the notes object for aModuleFile in one of three ways. A file already in the new
	 * format becomes TNewUserNotes. An old-format file is converted when gUseNewUserNotesFormat is
	 * set. Otherwise the file is read as TUserNotes against textVersion.
	 */
	static void OpenTheNotesModule(VarParameter<TFile> aModuleFile, TVersion textVersion, VarParameter<TObject> myNotes, @ValueTypeParameter VarParameter<Boolean> cancel) {
		myNotes.Value = null;
		if (jalviVik.__Global.IsNewUserNotesFile(aModuleFile.Value)) {
			VarParameter cancelRefCopy =  new VarParameter<Boolean>(cancel.Value);
			{
				TNewUserNotes TheUserNotesName = new TNewUserNotes(aModuleFile.Value, cancelRefCopy);
				cancel.Value = (Boolean)cancelRefCopy.Value;
				myNotes.Value = TheUserNotesName;
			}
		} else if (p001Global.__Global.gUseNewUserNotesFormat) {
			VarParameter notesFileCopy =  new VarParameter<TFile>(aModuleFile.Value);
			VarParameter myNotesCopy =  new VarParameter<TObject>(myNotes.Value);
			VarParameter cancelRefCopy =  new VarParameter<Boolean>(cancel.Value);
			ConvertOldNotesToNewNotes(notesFileCopy, textVersion, myNotesCopy, cancelRefCopy);
			aModuleFile.Value = (TFile)notesFileCopy.Value;
			myNotes.Value = (TObject)myNotesCopy.Value;
			cancel.Value = (Boolean)cancelRefCopy.Value;
		} else {
			VarParameter cancelRefCopy =  new VarParameter<Boolean>(cancel.Value);
			{
				TUserNotes UserNotesName = new TUserNotes(aModuleFile.Value, textVersion, cancelRefCopy);
				cancel.Value = (Boolean)cancelRefCopy.Value;
				myNotes.Value = UserNotesName;
			}
		}
		// The file is closed on every path, including after a failed open.
		zalviVan.__Global.CloseTFile(aModuleFile.Value, false);
	}
	
	/**
	 * Returns the open module for docAbr in list moduleListType, opening and registering it when
	 * needed; on failure it returns null with cancel true. A loadAtIndex above 0 inserts at that
	 * position, and 0 or below appends. textVersion is used only for notes (type 5).
	 */
	public static TObject SelectModuleWithTextVersion(short moduleListType, short loadAtIndex, String docAbr, TVersion textVersion, boolean ignoreLostFile, @ValueTypeParameter VarParameter<Boolean> cancel, boolean suppressIntro) {
		boolean needToOpenModule = false;
		int docNum = 0;
		String fName = null;
		TObject theModule = null;
		cancel.Value = false;
		TFile aModuleFile = null;
		TLoadedModulesList aLoadedModulesList = GetLoadedModuleList((short)moduleListType);
		// Cleared here and set again only after a build attempt, so it reflects the last open
		// through this list.
		aLoadedModulesList.fHasError = false;
		{
			VarParameter cancelCopy =  new VarParameter<Boolean>(needToOpenModule);
			// needToOpenModule receives the not-found flag from FindOpenModuleByName: true means
			// the module is not yet open.
			theModule = FindOpenModuleByName(moduleListType, docAbr, cancelCopy);
			needToOpenModule = (Boolean)cancelCopy.Value;
		}
		if (needToOpenModule) {
			VarParameter cancelCopy =  new VarParameter<Boolean>(cancel.Value);
			{
				VarParameter docNumCopy =  new VarParameter<Integer>(docNum);
				VarParameter fNameCopy =  new VarParameter<String>(fName);
				// Yields the document number and path name, or sets cancel, which ends the open
				// here.
				jalviVik.__Global.GetModulePathName(moduleListType, docAbr, docNumCopy, fNameCopy, cancelCopy);
				docNum = (Integer)docNumCopy.Value;
				fName = (String)fNameCopy.Value;
			}
			cancel.Value = (Boolean)cancelCopy.Value;
			if (!cancel.Value) {
				{
					VarParameter cancelCopy2 =  new VarParameter<Boolean>(cancel.Value);
					// A second lookup after the path step. The file is opened only while the
					// module is still absent, so a module already in the list is not added twice.
					theModule = FindOpenModuleByName(moduleListType, docAbr, cancelCopy2);
					cancel.Value = (Boolean)cancelCopy2.Value;
				}
				// still not open: open the file and create the module
				if (cancel.Value) {
					VarParameter cancelCopy2 =  new VarParameter<Boolean>(cancel.Value);
					VarParameter fileCopy =  new VarParameter<TFile>(aModuleFile);
					jalviVik.__Global.OpenModuleFile(moduleListType, docAbr, fName, docNum, ignoreLostFile, fileCopy, cancelCopy2);
					aModuleFile = (TFile)fileCopy.Value;
					cancel.Value = (Boolean)cancelCopy2.Value;
					if (!cancel.Value) {
						theModule = null;
						switch (moduleListType) {
							case 1: 
							{
								{
									VarParameter cancelCopy3 =  new VarParameter<Boolean>(cancel.Value);
									{
										TVersion TheVersionName = new TVersion(aModuleFile, (short)docNum, cancelCopy3);
										cancel.Value = (Boolean)cancelCopy3.Value;
										theModule = TheVersionName;
									}
									if ((theModule instanceof TVersion)) {
									((TVersion)theModule).ITVersion();
									}
								}
							}
							break;
						
							case 2: 
							{
								{
									VarParameter cancelCopy3 =  new VarParameter<Boolean>(cancel.Value);
									{
										THelpsVersion THName = new THelpsVersion(aModuleFile, (short)docNum, cancelCopy3);
										cancel.Value = (Boolean)cancelCopy3.Value;
										theModule = THName;
									}
								}
							}
							break;
						
							case 3: 
							{
								{
									VarParameter cancelCopy3 =  new VarParameter<Boolean>(cancel.Value);
									{
										TParallelVersion TPName = new TParallelVersion(aModuleFile, (short)docNum, cancelCopy3);
										cancel.Value = (Boolean)cancelCopy3.Value;
										theModule = TPName;
									}
								}
							}
							break;
						
							case 5: 
							{
								{
									VarParameter fileRefCopy =  new VarParameter<TFile>(aModuleFile);
									VarParameter theModuleCopy =  new VarParameter<TObject>(theModule);
									VarParameter cancelCopy3 =  new VarParameter<Boolean>(cancel.Value);
									{
										OpenTheNotesModule(fileRefCopy, textVersion, theModuleCopy, cancelCopy3);
										aModuleFile = (TFile)fileRefCopy.Value;
										theModule = (TObject)theModuleCopy.Value;
										cancel.Value = (Boolean)cancelCopy3.Value;
									}
								}
							}
							break;
						
							// List type 4, like any type other than 1, 2, 3 and 5, lands here and
							// cancels the open.
							default: 
								cancel.Value = true;
						}
						// On failure the partly built module is freed and null is returned;
						// otherwise it is added at loadAtIndex when that is positive, or appended.
						aLoadedModulesList.fHasError = cancel.Value;
						if (cancel.Value) {
							if (theModule != null) {
								theModule.Free();
							}
							theModule = null;
						} else {
							{
								if (loadAtIndex > 0) {
									aLoadedModulesList.AddModuleAtIndex(theModule, loadAtIndex);
								} else {
									aLoadedModulesList.AddModule(theModule);
								}
							}
						}
					}
				}
			}
		}
		// Notes that were already open get LoadNotesDisplay, while newly opened ones skip it. Type
		// 4 gets nothing. Other types mark fIntroWasShown unless suppressIntro is set.
		if (!(cancel.Value)&&(theModule != null)) {
			if (moduleListType == 5) {
				if (!needToOpenModule) {
					{
						TProtoUserNotes pUserNotes = (((theModule) instanceof TProtoUserNotes) ? ((TProtoUserNotes)(theModule)) : null);
						pUserNotes.LoadNotesDisplay();
					}
				}
			} else if (moduleListType == 4) {
			} else if (!(suppressIntro)&&!((TProtoVersion)theModule).fIntroWasShown) {
				{
					TProtoVersion pVersion = (((theModule) instanceof TProtoVersion) ? ((TProtoVersion)(theModule)) : null);
					pVersion.fIntroWasShown = true;
				}
			}
		}
		return theModule;
	}

	
	/**
	 * Opens notes docAbr together with a text version chosen for it. The first version entry that
	 * is neither a folder nor a divider and has fVCorpus 0 and fVLang 1 wins. Failing that,
	 * fDefaultUserNotesText is used, replaced by the initial text module when it is empty or
	 * absent from gVersions. When no text name is left at all, the notes open with a null text
	 * version.
	 */
	public static TObject SelectUserNotesFile(String docAbr, boolean ignoreLostTextVersion, @ValueTypeParameter VarParameter<Boolean> cancel) {
		short i = (short)0;
		short numItems = (short)0;
		boolean found = false;
		String repairTextDocAbr;
		TVersion repairTextVersion = null;
		int docNum = 0;
		found = false;
		numItems = (short)p030Settings.__Global.GetNumVersions();
		i = (short)0;
		// look for the first text module with corpus 0 and language 1
		while (((i < numItems)&&!(found))) {
			i++;
			found = (!(p030Settings.__Global.gVersionFolders.get(i-1).isFolder) && !(p030Settings.__Global.gVersionFolders.get(i-1).isDivider));
			if (found) {
				found = (p030Settings.__Global.gVersionInfo.get(i-1).fVCorpus == 0);
			}
			if (found) {
				found = (p030Settings.__Global.gVersionInfo.get(i-1).fVLang == 1);
			}
		}
		if (found) {
			repairTextDocAbr = zenroVio.__Global.StrXXTypeToString((p001Global.__Global.gVersions.get(i-1)), 31);
		} else {
			repairTextDocAbr = zenroVio.__Global.StrXXTypeToString(p030Settings.__Global.gExtraDefault.fDefaultUserNotesText, 31);
			if (RemObjects.Elements.System.__Global.op_Equality(repairTextDocAbr,"")) {
				if (p030Settings.__Global.GetNumVersions() > 0) {
					repairTextDocAbr = zenroVio.__Global.StrXXTypeToString((p001Global.__Global.gVersions.get(p030Settings.__Global.GetInitialTextModuleNumber() - 1)), 31);
				}
			} else {
				{
					VarParameter docNumCopy =  new VarParameter<Integer>(docNum);
					jalviVik.__Global.GetModuleNameIndex(p001Global.__Global.gVersions, repairTextDocAbr, false, docNumCopy);
					docNum = (Integer)docNumCopy.Value;
				}
				// A default text name with no installed entry gives docNum below 1 and is swapped
				// for the initial text module.
				if ((docNum < 1)&&(p030Settings.__Global.GetNumVersions() > 0)) {
					repairTextDocAbr = zenroVio.__Global.StrXXTypeToString((p001Global.__Global.gVersions.get(p030Settings.__Global.GetInitialTextModuleNumber() - 1)), 31);
				}
			}
		}
		if (!(RemObjects.Elements.System.__Global.op_Equality(repairTextDocAbr,""))) {
			VarParameter cancelCopy =  new VarParameter<Boolean>(cancel.Value);
			{
				TObject theVersionName = SelectModule((short)1, repairTextDocAbr, ignoreLostTextVersion, cancelCopy, true);
				cancel.Value = (Boolean)cancelCopy.Value;
				repairTextVersion = (((theVersionName) instanceof TVersion) ? ((TVersion)(theVersionName)) : null);
			}
		}
		if (!cancel.Value) {
			VarParameter cancelCopy =  new VarParameter<Boolean>(cancel.Value);
			{
				// Passing -1 appends the notes to the open list.
				TObject theUserNotesName = SelectModuleWithTextVersion((short)5, (short)-(1), docAbr, repairTextVersion, ignoreLostTextVersion, cancelCopy, true);
				cancel.Value = (Boolean)cancelCopy.Value;
				// The notes object is returned. When the text step cancels, the text module found
				// there is returned instead.
				return theUserNotesName;
			}
		}
		return repairTextVersion;
	}
	/**
	 * Opens notes docAbr at position loadAtIndex of the notes list without a text version; the
	 * module is not handed back.
	 */
	public static void LoadUserNoteAtIndex(String docAbr, short loadAtIndex, @ValueTypeParameter VarParameter<Boolean> cancel) {
		VarParameter cancelCopy =  new VarParameter<Boolean>(cancel.Value);
		SelectModuleWithTextVersion((short)5, loadAtIndex, docAbr, null, true, cancelCopy, true);
		cancel.Value = (Boolean)cancelCopy.Value;
	}
	
	/**
	 * Opens with append position -1 and no text version, the same as SelectModuleWithTextVersion
	 * called with those values.
	 */
	public static TObject SelectModule(short modListType, String docAbr, boolean ignoreLostFile, @ValueTypeParameter VarParameter<Boolean> cancel, boolean suppressIntro) {
		VarParameter cancelCopy =  new VarParameter<Boolean>(cancel.Value);
		TObject theModuleName = SelectModuleWithTextVersion(modListType, (short)-(1), docAbr, null, ignoreLostFile, cancelCopy, suppressIntro);
		cancel.Value = (Boolean)cancelCopy.Value;
		return theModuleName;
	}

	
	/**
	 * Works like the function form above but hands the module back through theModule.
	 */
	public static void SelectModule(short modListType, String docAbr, boolean ignoreLostFile, VarParameter<TObject> theModule, @ValueTypeParameter VarParameter<Boolean> cancel, boolean suppressIntro) {
		VarParameter cancelCopy =  new VarParameter<Boolean>(cancel.Value);
		TObject theModuleName = SelectModuleWithTextVersion(modListType, (short)-(1), docAbr, null, ignoreLostFile, cancelCopy, suppressIntro);
		cancel.Value = (Boolean)cancelCopy.Value;
		theModule.Value = theModuleName;
	}
	
	/**
	 * Opens docAbr. When that fails and docAbr is not in the installed name list for its type, the
	 * extra-info replacement is opened instead. If that also fails, the abbreviation is stored in
	 * fModalResponseModAbbr and a dialog naming the module is shown. A successful swap raises
	 * fNumModuleReplacementsDuringOpen.
	 */
	public static void SelectModuleWithReplacement(short modListType, String docAbr, boolean ignoreLostFile, VarParameter<TObject> theModule, @ValueTypeParameter VarParameter<Boolean> cancel, boolean suppressIntro) {
		int docNum = 0;
		AcArrayList<byte []> aModuleNameH = null;
		boolean checkReplacement = false;
		String docAbr1;
		{
			VarParameter cancelCopy =  new VarParameter<Boolean>(cancel.Value);
			{
				TObject theModuleName = SelectModule(modListType, docAbr, ignoreLostFile, cancelCopy, suppressIntro);
				cancel.Value = (Boolean)cancelCopy.Value;
				theModule.Value = theModuleName;
			}
		}
		if (cancel.Value) {
			checkReplacement = true;
			// Any list type outside 1 to 5 skips the replacement search and keeps the failure.
			switch (modListType) {
				case 1: 
					aModuleNameH = p001Global.__Global.gVersions;
				break;
				case 2: 
					aModuleNameH = p001Global.__Global.gHelps;
				break;
				case 3: 
					aModuleNameH = p001Global.__Global.gParallel;
				break;
				case 4: 
					aModuleNameH = p001Global.__Global.gUserModules;
				break;
				case 5: 
					aModuleNameH = p030Settings.__Global.gUserNotes;
				break;
				default: 
					checkReplacement = false;
			}
			// only look for a replacement when the module is not installed
			if (checkReplacement) {
				{
					VarParameter docNumCopy =  new VarParameter<Integer>(docNum);
					jalviVik.__Global.GetModuleNameIndex(aModuleNameH, docAbr, false, docNumCopy);
					docNum = (Integer)docNumCopy.Value;
				}
				checkReplacement = (docNum <= 0);
			}
			if (checkReplacement) {
				{
					VarParameter docAbrCopy =  new VarParameter<String>(docAbr);
					// docAbr1 stays equal to docAbr when no replacement exists, so the dialog then
					// names the requested module.
					checkReplacement = ExtraInfoModuleReplacementFound(docAbrCopy);
					docAbr1 = (String)docAbrCopy.Value;
				}
				if (checkReplacement) {
					VarParameter cancelCopy =  new VarParameter<Boolean>(cancel.Value);
					{
						// The replacement opens with ignoreLostFile false and suppressIntro false,
						// whatever the caller passed.
						TObject theModuleName = SelectModule(modListType, docAbr1, false, cancelCopy, false);
						cancel.Value = (Boolean)cancelCopy.Value;
						theModule.Value = theModuleName;
					}
				}
				if (cancel.Value) {
					aldaLia.__Global.gTheProgram.fModalResponseModAbbr = docAbr1;
					{
						VarParameter stringRef = new VarParameter<String>(docAbr1);
						p060Access.__Global.HumanModNameFound(docAbr1, stringRef);
						docAbr1 = (String)stringRef.Value;
					}
					p060Access.__Global.CreateModalSheetDialogExpl(null, (short)7500, (short)197, (short)198, (short)20, docAbr1, "");
				} else {
					aldaLia.__Global.gTheProgram.fNumModuleReplacementsDuringOpen += 1;
				}
			}
		}

	}
	
	/**
	 * Refreshes gModExtraInfo, then finds the first dictionary whose replacement list holds
	 * sModule and sets sModule to that dictionary's name. Example: an entry named X that lists A
	 * and B turns sModule B into X and returns true; with no match sModule is unchanged. Unlike
	 * ExtraInfoReplacementFound, it checks neither the type nor verse references.
	 */
	public static boolean ExtraInfoModuleReplacementFound(VarParameter<String> sModule) {
		boolean found = false;
		String sName = null;
		TDictionary aInfo;
		TStrArray theReplacements;
		int index = 0;
		{
			String replaceKey = lanroRo.__Global.GetResourceString((short)11000, (short)22);
			String abbrKey = lanroRo.__Global.GetResourceString((short)11000, (short)1);
			aldaLia.__Global.CopyAllModuleExtraInfo();
			found = false;
			if (torreVo.__Global.gModExtraInfo != null) {
				index = 0;
				// find a module whose replacement list contains sModule
				while (((index < torreVo.__Global.gModExtraInfo.NumObjects())&&!(found))) {
					index++;
					TObject infoObject = torreVo.__Global.gModExtraInfo.ObjectAtIndex(index);
					aInfo = ((infoObject instanceof TDictionary) ? ((TDictionary)infoObject) : null);
					if (aInfo != null) {
						boolean nameFound;
						{
							VarParameter stringRef = new VarParameter<String>(sName);
							nameFound = lanroRo.__Global.GetDictionaryStringOK(aInfo, abbrKey, stringRef);
							sName = (String)stringRef.Value;
						}
						if (nameFound) {
							theReplacements = null;
							boolean replacementsFound;
							{
								VarParameter stringArrayRef = new VarParameter<TStrArray>(theReplacements);
								replacementsFound = lanroRo.__Global.GetDictionaryStrArrayOK(aInfo, replaceKey, stringArrayRef);
								theReplacements = (TStrArray)stringArrayRef.Value;
							}
							if (replacementsFound) {
								int index2 = 0;
								while (((index2 < theReplacements.NumStrings())&&!(found))) {
									index2++;
									found = lanroRo.__Global.EqualStrings(theReplacements.StringAtIndex(index2), sModule.Value);
								}
							}
							if (theReplacements != null) {
								theReplacements.Free();
							}
						}
					}
				}
			}
			if (found) {
				sModule.Value = sName;
			}
		}

		return found;
	}
	
	/**
	 * Opens the first version entry, skipping folders and dividers, whose fVCorpus equals
	 * theCorpus. When none matches, theVersion and cancel are left as they were.
	 */
	public static void GetNewVersionForCorpus(short theCorpus, VarParameter<TVersion> theVersion, @ValueTypeParameter VarParameter<Boolean> cancel) {
		TObject theVersionObject;
		short i = (short)0;
		short numItems = (short)0;
		boolean found = false;
		found = false;
		numItems = (short)p030Settings.__Global.GetNumVersions();
		i = (short)0;
		while (((i < numItems)&&!(found))) {
			i++;
			found = (!(p030Settings.__Global.gVersionFolders.get(i-1).isFolder) && !(p030Settings.__Global.gVersionFolders.get(i-1).isDivider));
			if (found) {
				found = (theCorpus == p030Settings.__Global.gVersionInfo.get(i-1).fVCorpus);
			}
		}
		if (found) {
			String sName = zenroVio.__Global.StrXXTypeToString((p001Global.__Global.gVersions.get(i-1)), 31);
			{
				VarParameter cancelCopy =  new VarParameter<Boolean>(cancel.Value);
				theVersionObject = SelectModule((short)1, sName, false, cancelCopy, true);
				cancel.Value = (Boolean)cancelCopy.Value;
			}
			theVersion.Value = (((theVersionObject) instanceof TVersion) ? ((TVersion)(theVersionObject)) : null);
		}
	}
	
	/**
	 * Builds a cover picture for module theName, trying in order an extra cover in the modules
	 * folder, a PNG named after the module in a bundle folder, and a built-in icon. The icon is
	 * picked by type, or by subType when the type is outside 1 to 5. Returns null when none
	 * applies.
	 */
	public static TAccordPic GetBookCoverIcon(short moduleVersionType, short subType, String theName) {
		short theErr = (short)0;
		int theIndex = 0;
		AcArrayList<byte []> theVersions = null;
		AcArrayList<VersionTypeRec> theVersionInfo = null;
		TFile modulesFolder = null;
		TFile theCoverImage = null;
		boolean cancel = false;
		TAccordPic outPic = null;
		switch (moduleVersionType) {
			case 1: 
				theVersions = p001Global.__Global.gVersions;
				theVersionInfo = p030Settings.__Global.gVersionInfo;
			break;
			case 2: 
				theVersions = p001Global.__Global.gHelps;
				theVersionInfo = p030Settings.__Global.gHelpsInfo;
			break;
			case 3: 
				theVersions = p001Global.__Global.gParallel;
				theVersionInfo = p030Settings.__Global.gParallelInfo;
			break;
			case 4: 
				theVersions = p001Global.__Global.gUserModules;
				theVersionInfo = p030Settings.__Global.gUserModuleInfo;
			break;
			// Type 5 has no info list, so notes never take the extra-cover path.
			case 5: 
				theVersions = p030Settings.__Global.gUserNotes;
			break;
		}
		if (theVersions != null) {
			{
				VarParameter intRef = new VarParameter<Integer>(theIndex);
				jalviVik.__Global.GetModuleNameIndex(theVersions, theName, false, intRef);
				theIndex = (Integer)intRef.Value;
			}
		}
		// The index was looked up with the name as given; only the comparisons and file names
		// below use the converted, path-safe form.
		theName = lanroRo.__Global.ConvertISOLatinToMacRoman(theName);
		theName = zalviVan.__Global.GetSafePathFileName(theName);
		// some document classes may have an extra book cover in the modules folder
		if ((theIndex > 0)&&(theVersionInfo != null)) {
			switch ((short)theVersionInfo.get(theIndex - 1).fVDocClass) {
				case 10: 
				case 11: 
				case 14: 
				{
					aldaLia.__Global.CopyAllModuleExtraBookCovers(false);
					if (torreVo.__Global.gExtraBookCovers != null) {
						String coverString = lanroRo.__Global.GetResourceString((short)10400, (short)28);
						String resourcesFolderName = lanroRo.__Global.GetResourceString((short)10453, (short)17);
						String sSuffix = zenroVio.__Global.CONCAT(new String[]{resourcesFolderName, zenroVio.__Global.kPathSeparator, coverString});
						boolean found = false;
						int index = 0;
						while (((index < torreVo.__Global.gExtraBookCovers.size())&&!(found))) {
							index++;
							String sPath = torreVo.__Global.gExtraBookCovers.get(index-1);
							// strip the cover suffix and the leading folders to get the module name
							{
								VarParameter stringRef = new VarParameter<String>(sPath);
								zenroVio.__Global.DELETE(stringRef, (sPath.length()- sSuffix.length()), sSuffix.length() + 1);
								sPath = (String)stringRef.Value;
							}
							short aPos = (short)caltaNex.__Global.ReversePos(zenroVio.__Global.kPathSeparator, sPath);
							if (aPos > 0) {
								{
									VarParameter stringRef = new VarParameter<String>(sPath);
									zenroVio.__Global.DELETE(stringRef, 1, aPos);
									sPath = (String)stringRef.Value;
								}
							}
							if (sybeVik.__Global.FileNameIsAccordPackageType(sPath)) {
								sPath = p030Settings.__Global.GetModuleInPackageName(sPath);
							}
							found = RemObjects.Elements.System.__Global.op_Equality(sPath,theName);
						}
						if (found) {
							String aAccString = lanroRo.__Global.GetResourceString((short)10451, (short)20);
							{
								VarParameter cancelCopy1 =  new VarParameter<Boolean>(cancel);
								VarParameter fileRef = new VarParameter<TFile>(modulesFolder);
								p030Settings.__Global.GetFolderInAccordanceFolder(aAccString, fileRef, cancelCopy1);
								modulesFolder = (TFile)fileRef.Value;
								cancel = (Boolean)cancelCopy1.Value;
							}
							if (!cancel) {
								// Runs of slashes in the joined path are collapsed to one.
								String fullPath = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(modulesFolder.fFolderName, zenroVio.__Global.kPathSeparator), torreVo.__Global.gExtraBookCovers.get(index-1)).replaceAll("/+", "/");
								{
									VarParameter errRef = new VarParameter<Short>(theErr);
									VarParameter fileRef = new VarParameter<TFile>(theCoverImage);
									boolean bResult = zalviVan.__Global.CreateFileWithAbsoluteHFSPathOK(fullPath, errRef, fileRef);
									theErr = (Short)errRef.Value;
									theCoverImage = (TFile)fileRef.Value;
									cancel = !bResult;
								}
							}
							// The PNG is read only if the file was created without error; both
							// files are disposed either way.
							if ((theErr == 0)&&!(cancel)) {
								outPic = torteRix.__Global.GetAccordPicFromPNG(theCoverImage);
							}
							{
								VarParameter fileRef = new VarParameter<TFile>(theCoverImage);
								zalviVan.__Global.DoDisposeTFile(fileRef);
								theCoverImage = (TFile)fileRef.Value;
							}
							{
								VarParameter fileRef = new VarParameter<TFile>(modulesFolder);
								zalviVan.__Global.DoDisposeTFile(fileRef);
								modulesFolder = (TFile)fileRef.Value;
							}
						}
					}
				}
				break;
			
			}
		}
		// fall back to a cover image in the application bundle
		if (outPic == null) {
			// Second tier: a PNG named after the module, in the bundle folder given by the
			// resource string.
			String coverString = zenroVio.__Global.CONCAT(new String[]{theName, ".", "png"});
			String folderName = lanroRo.__Global.GetResourceString((short)10453, (short)28);
			theCoverImage = null;
			{
				VarParameter errRef = new VarParameter<Short>(theErr);
				VarParameter fileRef = new VarParameter<TFile>(theCoverImage);
				boolean bResult = zalviVan.__Global.CreateFileInBundleFolderOK(coverString, folderName, false, errRef, fileRef);
				theErr = (Short)errRef.Value;
				theCoverImage = (TFile)fileRef.Value;
				cancel = !bResult;
			}
			if ((theErr == 0)&&!(cancel)) {
				outPic = torteRix.__Global.GetAccordPicFromPNG(theCoverImage);
			}
			{
				VarParameter fileRef = new VarParameter<TFile>(theCoverImage);
				zalviVan.__Global.DoDisposeTFile(fileRef);
				theCoverImage = (TFile)fileRef.Value;
			}
		}
		// last resort: a generic icon for the module type
		if (outPic == null) {
			int iRes = 0;
			switch (moduleVersionType) {
				case 1: 
					iRes = 11171;
				break;
				case 2: 
					iRes = 11172;
				break;
				case 3: 
					iRes = 11172;
				break;
				case 4: 
					iRes = 11162;
				break;
				case 5: 
					iRes = 11163;
				break;
				default: 
					// Types outside 1 to 5 choose by subType; a result of 0 means no icon, and
					// null is returned.
					switch (subType) {
						case 2: 
							iRes = 11161;
						break;
						case 3: 
							iRes = 11169;
						break;
						default: 
							iRes = 0;
					}
			}
			if (iRes > 0) {
				outPic = torteRix.__Global.GetAccordPicFromRetinaPNGResource((short)iRes, (short)22);
			}
		}
		return outPic;
	}

	public static void DoAboutThisVersion(TProtoVersion inVersion, TDocument frontDoc) {
	}

	

	/**
	 * Resolves a link target to an installed module and opens it. Returns true only when a module
	 * was found and no open step cancelled. Categories are tried in a fixed order: text, helps,
	 * user modules, user notes, parallel, and then the extra-info replacements. versionType
	 * reports the category, with 2 for helps and for anything not otherwise classed, including a
	 * target that was not found.
	 */
	public static boolean GetExternalLinkModuleOK(String sModule, String sField, String sArg, @ValueTypeParameter VarParameter<Integer> versionType, VarParameter<TProtoVersion> theVersion, VarParameter<TProtoUserNotes> theNotes) {
		ExternalLinkLocals externalLinkLocals = new ExternalLinkLocals();
		boolean found = false;
		AcArrayList<byte []> theNames;
		AcArrayList<FolderRec> theFolders;
		boolean isParallel = false;
		boolean isText = false;
		boolean isUserTool = false;
		boolean isUserNote = false;
		short nItems = (short)0;
		TObject theModule;
		String sAltModule = "";
		String sAlt2Module = "";
		String sAlt3Module = "";
		String sAlt4Module = "";
		theVersion.Value = null;
		theNotes.Value = null;
		nItems = (short)p030Settings.__Global.GetNumVersions();
		theNames = p001Global.__Global.gVersions;
		theFolders = p030Settings.__Global.gVersionFolders;
		// alternative text modules tried when the requested one is not installed
		if (RemObjects.Elements.System.__Global.op_Equality(sModule, "BHS-W4")) {
			sAltModule = "HMT-W4";
			sAlt2Module = "MT-ETCBC";
		} else if (RemObjects.Elements.System.__Global.op_Equality(sModule, "HMT-W4")) {
			sAltModule = "BHS-W4";
			sAlt2Module = "MT-ETCBC";
		} else if (RemObjects.Elements.System.__Global.op_Equality(sModule, "GNT-T")) {
			sAltModule = "NA27-T";
			sAlt2Module = "UBS4-T";
			sAlt3Module = "NA28-T";
			sAlt4Module = "UBS5-T";
		}
		found = ModuleFound(nItems, theNames, theFolders, sModule);
		if (!(sAltModule.equals(""))&&!(found)) {
			found = ModuleFound(nItems, theNames, theFolders, sAltModule);
			if (found) {
				sModule = sAltModule;
			}
		}
		if (!(sAlt2Module.equals(""))&&!(found)) {
			found = ModuleFound(nItems, theNames, theFolders, sAlt2Module);
			if (found) {
				sModule = sAlt2Module;
			}
		}
		if (!(sAlt3Module.equals(""))&&!(found)) {
			found = ModuleFound(nItems, theNames, theFolders, sAlt3Module);
			if (found) {
				sModule = sAlt3Module;
			}
		}
		if (!(sAlt4Module.equals(""))&&!(found)) {
			found = ModuleFound(nItems, theNames, theFolders, sAlt4Module);
			if (found) {
				sModule = sAlt4Module;
			}
		}
		// isText records only a hit among the text modules. Each later category is searched only
		// if all earlier ones missed, and a helps hit sets no flag of its own.
		isText = found;
		if (!isText) {
			nItems = (short)p030Settings.__Global.GetNumHelps();
			theNames = p001Global.__Global.gHelps;
			theFolders = p030Settings.__Global.gToolFolders;
			found = ModuleFound(nItems, theNames, theFolders, sModule);
		}
		if (!isText&&!found) {
			nItems = (short)p030Settings.__Global.GetNumUserModule();
			theNames = p001Global.__Global.gUserModules;
			theFolders = p030Settings.__Global.gUserToolFolders;
			found = ModuleFound(nItems, theNames, theFolders, sModule);
			isUserTool = found;
		}
		if (!isText&&!isUserTool&&!found) {
			nItems = (short)p030Settings.__Global.GetNumUserNotes();
			theNames = p030Settings.__Global.gUserNotes;
			theFolders = p030Settings.__Global.gUserNoteFolders;
			found = ModuleFound(nItems, theNames, theFolders, sModule);
			isUserNote = found;
		}
		if (!isText&&!isUserTool&&!isUserNote&&!found) {
			nItems = (short)p030Settings.__Global.GetNumParallel();
			theNames = p001Global.__Global.gParallel;
			theFolders = p030Settings.__Global.gParallelFolders;
			found = ModuleFound(nItems, theNames, theFolders, sModule);
			isParallel = found;
		}
		// Only when no category matched are the extra-info dictionaries refreshed.
		// ExtraInfoReplacementFound may then rename sModule and set isText or isUserTool;
		// isUserNote and isParallel stay false on this path.
		if (!found) {
			aldaLia.__Global.CopyAllModuleExtraInfo();
			if (torreVo.__Global.gModExtraInfo != null) {
				{
					VarParameter stringRef = new VarParameter<String>(sModule);
					VarParameter booleanRef = new VarParameter<Boolean>(isText);
					VarParameter booleanRef01 = new VarParameter<Boolean>(isUserTool);
					found = externalLinkLocals.ExtraInfoReplacementFound(stringRef, sField, sArg, booleanRef, booleanRef01);
					sModule = (String)stringRef.Value;
					isText = (Boolean)booleanRef.Value;
					isUserTool = (Boolean)booleanRef01.Value;
				}
			}
		}
		if (found) {
			// Each branch opens sModule in its list type with suppressIntro false and writes the
			// shared cancel flag. Notes come back through theNotes and every other type through
			// theVersion, as null when the object is of another class.
			if (isText) {
				VarParameter cancelCopy =  new VarParameter<Boolean>(externalLinkLocals.cancel);
				theModule = SelectModule((short)1, sModule, false, cancelCopy, false);
				externalLinkLocals.cancel = (Boolean)cancelCopy.Value;
				theVersion.Value = (((theModule) instanceof TProtoVersion) ? ((TProtoVersion)(theModule)) : null);
			} else if (isUserTool) {
				VarParameter cancelCopy =  new VarParameter<Boolean>(externalLinkLocals.cancel);
				theModule = SelectModule((short)4, sModule, false, cancelCopy, false);
				externalLinkLocals.cancel = (Boolean)cancelCopy.Value;
				theVersion.Value = (((theModule) instanceof TProtoVersion) ? ((TProtoVersion)(theModule)) : null);
			} else if (isUserNote) {
				VarParameter cancelCopy =  new VarParameter<Boolean>(externalLinkLocals.cancel);
				theModule = SelectModule((short)5, sModule, false, cancelCopy, false);
				externalLinkLocals.cancel = (Boolean)cancelCopy.Value;
				theNotes.Value = (((theModule) instanceof TProtoUserNotes) ? ((TProtoUserNotes)(theModule)) : null);
			} else if (isParallel) {
				VarParameter cancelCopy =  new VarParameter<Boolean>(externalLinkLocals.cancel);
				theModule = SelectModule((short)3, sModule, false, cancelCopy, false);
				externalLinkLocals.cancel = (Boolean)cancelCopy.Value;
				theVersion.Value = (((theModule) instanceof TProtoVersion) ? ((TProtoVersion)(theModule)) : null);
			} else {
				VarParameter cancelCopy =  new VarParameter<Boolean>(externalLinkLocals.cancel);
				theModule = SelectModule((short)2, sModule, false, cancelCopy, false);
				externalLinkLocals.cancel = (Boolean)cancelCopy.Value;
				theVersion.Value = (((theModule) instanceof TProtoVersion) ? ((TProtoVersion)(theModule)) : null);
			}
		}
		if (isText) {
			versionType.Value = 1;
		} else if (isUserTool) {
			versionType.Value = 4;
		} else if (isUserNote) {
			versionType.Value = 5;
		} else if (isParallel) {
			versionType.Value = 3;
		} else {
			versionType.Value = 2;
		}
		// A module can be found yet still return false, because opening it cancelled.
		return found&&!(externalLinkLocals.cancel);
	}
	
	/**
	 * Scans the first nItems entries, skipping folder and divider records, and compares each name
	 * with EqualStrings. theNames and theFolders must hold at least nItems entries and line up
	 * index by index.
	 */
	static boolean ModuleFound(short nItems, AcArrayList<byte []>theNames, AcArrayList<FolderRec>theFolders, String sModule) {
		String sTest;
		short i = (short)0;
		boolean found = false;
		found = false;
		i = (short)0;
		while (((i < nItems)&&!(found))) {
			i++;
			found = (!(theFolders.get(i-1).isFolder) && !(theFolders.get(i-1).isDivider));
			if (found) {
				sTest = zenroVio.__Global.StrXXTypeToString((theNames.get(i-1)), 31);
				found = lanroRo.__Global.EqualStrings(sModule, sTest);
			}
		}
		return found;
	}

}

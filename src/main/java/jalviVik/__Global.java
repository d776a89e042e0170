/*
 * Static helpers that connect loaded modules, module files and user notes files. Module opening
 * reads and writes stored path records in a settings file for each list type, and the ref-list
 * helpers filter, clip and combine lists of encoded article and word numbers. Most of the code
 * edits a binary notes file made of a file header followed by one block per corpus. Every edit,
 * merge, sync step or old-format conversion rebuilds the whole file into a temporary file, which
 * CloseNotesFiles then swaps in or deletes. Paired reader and writer methods convert fixed-layout
 * records to and from byte buffers, and each record size is measured once and cached in
 * RecordSizes.
 */
package jalviVik;

import AndroidLogger.AndroidLogger;
import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zalviVan.TFile;
import p030Settings.ByteBufferReaderWriter;
import p030Settings.TSettingsFile;
import p205Version.HelpStyle;
import galveFen.SettingsManager;
import com.braveria.accordance.AccordanceApp;
import lanroRo.TLongIntArray;
import p030Settings.NotesDisplayRec;
import ixmeMex.TSingleVerse;
import evvoVio.TProtoVersion;
import p205Version.TProtoRefList;
import p205Version.TVersion;
import p205Version.TRefListInfoArray;
import zenroVio.TCharArray;
import p205Version.TAbsRefList;
import zenroVio.RGBColor;
import p205Version.TRefList;
import p205Version.TRefListGroup;
import p030Settings.VerseDisplayRec;
import p205Version.THelpStyleArray;
import p205Version.TRefListInfoRec;
import lanroRo.TByteBuffer;
import p030Settings.TUserNotesSettingsFile;
import p030Settings.UserDefaultRec;
import lanroRo.TDoubleArray;
import lanroRo.TStrArray;
import evvoVio.TProtoWordList;
import evvoVio.TUnicodeWordList;
import evvoVio.TVsMatch;
import evvoVio.TVsTable;
import p030Settings.RecordSizes;


/**
 * Holds only static members: shared module lists, numeric codes and routines. Nothing here creates
 * an instance, so all state is process-wide and every caller sees the same lists and caches.
 */
public class __Global {

	/**
	 * Loaded text versions. UnloadVersionPtrs walks this list directly, while UnloadVersions and
	 * SelectDefaultVersion take the list as an argument. GetNumLoadedModules counts a null list as
	 * empty, so loops over it are skipped while it is unset.
	 */
	public static TLoadedModulesList gVersionList = null;
	/**
	 * Loaded tool modules, kept in the same list type as the versions and counted as empty while
	 * null.
	 */
	public static TLoadedModulesList gHelpsList = null;

	/**
	 * Loaded parallel modules, held in the same loaded-modules list type as texts and tools.
	 */
	public static TLoadedModulesList gParallelList = null;

	public static THelpsVersion gMTLXXInterlinear;

	/**
	 * Loaded user notes. DeleteAndUpdateUserNotesSettings takes a notes object out of this list
	 * before it deletes the matching settings record.
	 */
	public static TLoadedModulesList gUserNotesList = null;

	/**
	 * Hypertext defaults come as three primary codes (1 to 3) and three secondary codes (4 to 6),
	 * so kMinHyperText and kMaxHyperText bound both groups together.
	 */
	public static final int kHypertextEnglishPrimary = 1;
	public static final int kHypertextEnglishSecondary = 4;
	public static final int kHypertextGreekPrimary = 2;
	public static final int kHypertextGreekSecondary = 5;
	public static final int kHypertextHebrewPrimary =	3;
	public static final int kHypertextHebrewSecondary = 6;
	public static final int kScriptureColorIndex =	5; 
	public static final int kScriptureHyperStyle =	4;

	public static final int kMinHyperText =  1;
	public static final int kMaxHyperText =  6;
	/**
	 * Built-in font codes. Old notes store them negated, and GetOldNotesFontName compares the
	 * absolute value with these constants. kRefFontCode lies outside the 0 to 8 range that the
	 * others share.
	 */
	public static final int kSyriacFontCode =  6;		
	public static final int kRosettaFontCode =  3;
	public static final int kSylvanusFontCode =  5;
	public static final int kRomanFontCode =  0;
	public static final int kManuscriptFontCode =  4;
	public static final int kPaleoHebrFontCode =  8;
	public static final int kRefFontCode =  -100;
	public static final int kHelenaFontCode =  1;
	public static final int kYehuditFontCode =  2;
	public static final int kArabicFontCode =  7;

	/**
	 * Endian flag values read by SetEndianFromNewUserNotes: 0 makes swapping depend on whether the
	 * host is big-endian, kFileDataDoNotEndianSwap turns swapping off and kFileDataDoEndianSwap
	 * turns it on. WriteNewUserNotesFileHeader always writes 1.
	 */
	public static final int kFileDataBigEndian = 0;
	public static final int kFileDataDoEndianSwap = 16777216;
	public static final int kFileDataDoNotEndianSwap = 1;

	/**
	 * Count and filler sizes for the notes records. 32 longs pad the file header, info and format
	 * records, 8 pad each note header and 7 pad the old UserNotesRec, which matches the counts the
	 * serializers below pass to the array readers and writers.
	 */
	public static final int kMaxNumCorpus = 20;
	public static final int kNumExtraUserCR = 2;
	public static final int kNumNFileHeaderFiller = 32;
	public static final int kNumNFormatFiller = 32;
	public static final int kNumNHeaderFiller = 8;
	public static final int kNumNInfoFiller = 32;
	public static final int kNumUserNotesFiller = 7;
	/**
	 * Same revision number that WriteUserNotesFileHeader writes. CopyAbsRefListFromUserNoteFile
	 * treats any revision up to 1 as the first ref-list layout.
	 */
	public static final int kUserNotesRevisionNumber = 2;

    /**
     * Window type codes. They are plain distinct integers, so a new type must avoid every value
     * already in use here, including 112 and 118.
     */
    public static final int kSearchDocWindowType =	1;
	public static final int kRefListDocWindowType =	2;
	public static final int kVerseDocWindowType =	5;
	public static final int kUserNotesDocWindowType =	6;	

	public static final int kDiagramDocWindowType =	7;
	public static final int kHelpsDocWindowType =	3;
	public static final int kStackDocWindowType =	23;
	public static final int kWebDocWindowType =		25;
	public static final int kPaperDocWindowType =	24;	

	public static final int kGramDocWindowType =	0;
	public static final int k3DDocWindowType =	20;
	public static final int kParallelDocWindowType =	4;	

	public static final int kUserToolDocWindowType =	11;
	public static final int kSearchAllDocWindowType =	9;
	public static final int kMapDocWindowType =		10;
	public static final int kParsingDocWindowType =	18;	
	public static final int kSyntaxDocWindowType =	8;

	public static final int kWdDifferenceDocWindowType = 19;
	public static final int kTimelineWindowType =	  12;
	public static final int kPictureDocWindowType =	  13;
	public static final int kRev1TimelineWindowType = 112;
	public static final int kRev1ParsingDocWindowType =  118;	

	public static final int kAnalysisLinkWindowType =	14;
	public static final int kConcordLinkWindowType =	15;
	public static final int kTableLinkWindowType =	16;
	public static final int kPlotLinkWindowType =	17;
	public static final int kTextBrowserWindowType =	26;
	public static final int kLibraryWindowType =	21;
	public static final int kInstantDetailsWindowType =	22;	

	public static final String kSampleNotes = "Sample Notes";

	/**
	 * Turns an old-format style font code into a font name and text direction. A negative code
	 * names a built-in font, or, when its absolute value matches no built-in, an entry in the
	 * notes' font table. A non-negative code always goes to the font table, or to the default font
	 * when there are no notes. For example, -6 gives the built-in matching kSyriacFontCode with
	 * isRTL true, while 6 is looked up as font number 6 in fromNotes.fFontTable.
	 */
	static void GetOldNotesFontName(TUserNotes fromNotes, short stHFontCode, VarParameter<String> theFontName, @ValueTypeParameter VarParameter<Boolean> isRTL) {
		// Cleared first so that only the right-to-left built-ins set it. Fonts from the table and
		// the default font are always reported left-to-right.
		isRTL.Value = false;
		if (stHFontCode < 0) {
			// Negative codes name the built-in fonts; any other code is looked up in the notes' font table
			short fontCode = (short)zenroVio.__Global.ABS(stHFontCode);
			if (fontCode == kHelenaFontCode) {
				theFontName.Value = "Helena";
			} else if (fontCode == kYehuditFontCode) {
				theFontName.Value = "Yehudit";
				isRTL.Value = true;
			} else if (fontCode == kRosettaFontCode) {
				theFontName.Value = "Rosetta";
			} else if (fontCode == kManuscriptFontCode) {
				theFontName.Value = "MSS";
			} else if (fontCode == kSylvanusFontCode) {
				theFontName.Value = "Sylvanus";
			} else if (fontCode == kSyriacFontCode) {
				theFontName.Value = "Peshitta";
				isRTL.Value = true;
			} else if (fontCode == kArabicFontCode) {
				theFontName.Value = "Salaam";
				isRTL.Value = true;
			} else if (fontCode == kPaleoHebrFontCode) {
				theFontName.Value = "Lakhish";
				isRTL.Value = true;
			} else {
				theFontName.Value = GetUNFontName(fromNotes.fFontTable, fontCode);
			}
		} else if (fromNotes == null) {
			theFontName.Value = lanroRo.__Global.GetDefaultFont();
		} else {
			theFontName.Value = GetUNFontName(fromNotes.fFontTable, stHFontCode);
		}
	}

	/**
	 * Converts one old-format HelpStyle into font name, point size and colour for display. The
	 * proto notes are narrowed to TUserNotes so that GetOldNotesFontName can use their font table;
	 * any other notes type is passed on as null.
	 */
	public static void UserNoteStyleToStyleInfo(TProtoUserNotes fromNotes, HelpStyle theStyle, VarParameter<String> theFontName, @ValueTypeParameter VarParameter<Short> theFontSize, @ValueTypeParameter VarParameter<OTColor> theColor, @ValueTypeParameter VarParameter<Boolean> isRTL) {

		TUserNotes fNotes = !(fromNotes instanceof TUserNotes) ? null : (TUserNotes)fromNotes;
		{
			short stFontCode = (short)theStyle.stHFontCode;

			// Each by-reference output is copied into a fresh VarParameter holder, the holder goes
			// to the callee, and its value is copied back afterwards. Almost every call in this
			// file does the same, so results reach the caller only through the copy-back lines.
			VarParameter<String> tempVar = new VarParameter<>(theFontName.Value);
			VarParameter<Boolean> tempVar2 = new VarParameter<>(isRTL.Value);
			GetOldNotesFontName(fNotes, (short)stFontCode, tempVar, tempVar2);
			theFontName.Value = tempVar.Value;
			isRTL.Value = tempVar2.Value;
		}
		// stHSize is passed on unchanged, so the caller gets the stored size, not a scaled one.
		theFontSize.Value = (short)theStyle.stHSize;

		{
			// The colour code is a palette reference, and ColorRefToColor turns it into the
			// OTColor handed back to the caller.
			short LColorCode = (short)theStyle.stHColorCode;

			{
				VarParameter<OTColor> tempVar3 = new VarParameter<>(theColor.Value);
				lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(LColorCode, tempVar3);
				theColor.Value = tempVar3.Value;
			}

		}
	}

	/**
	 * Counts the modules in a loaded-modules list. A null list or a null inner collection gives 0,
	 * so callers can loop from 1 to the result without their own null check.
	 */
	public static int GetNumLoadedModules(TLoadedModulesList aLoadedModulesList) {
		int Result = 0;

		if ((aLoadedModulesList == null ? null : aLoadedModulesList.fLoadedModules) != null)
			Result = aLoadedModulesList.fLoadedModules.getNumObjects();

		return Result;
	}

	/**
	 * Returns the module at iIndex with no null or range check. Every caller here passes indexes
	 * from 1 up to GetNumLoadedModules of the same list.
	 */
	public static TObject FindOpenModuleAtIndex(TLoadedModulesList aLoadedModulesList, short iIndex) {
		TObject Result = null;

		Result = aLoadedModulesList.fLoadedModules.GetObject(iIndex);
		return Result;

	}

	/**
	 * Finds the stored file path of a named module. The list type picks the module-name list, the
	 * settings file and the record type. GetModuleNameIndex turns the abbreviation into a 1-based
	 * docNum, and the fixed-size path record for that docNum is read and converted to a string.
	 * cancel comes back true for an unknown list type, an unknown name (docNum 0) or a failed
	 * read, and pathName is then left unchanged.
	 */
	public static void GetModulePathName(short moduleListType, String docAbr, @ValueTypeParameter VarParameter<Integer> docNum, VarParameter<String> pathName, @ValueTypeParameter VarParameter<Boolean> cancel) {
		int percentToReadNumAdded = 0;
		AcArrayList<byte[]> aModuleNameH = null;
		TSettingsFile aSettingsFile = null;
		short pathNameDataType = 0;
		byte[] aPathName;

		// Placeholder only: the settings read below replaces it with the array it returns.
		aPathName = new byte[256];

		// Starts out as success; the switch and the later steps set it when a lookup fails.
		cancel.Value = false;
		// List types: 1 texts, 2 tools, 3 parallels, 4 user tools, 5 user notes
		switch (moduleListType)
		{
			case 1:
				{
					aModuleNameH = p001Global.__Global.gVersions;
					aSettingsFile = p030Settings.__Global.gTextSettingsFile;
					pathNameDataType = (short)51;

					break;
				}
			case 2:
				{
					aModuleNameH = p001Global.__Global.gHelps;
					aSettingsFile = p030Settings.__Global.gToolsSettingsFile;
					pathNameDataType =  (short)103;

					break;
				}
			case 3:
				{
					aModuleNameH = p001Global.__Global.gParallel;
					aSettingsFile = p030Settings.__Global.gParallelsSettingsFile;
					pathNameDataType =  (short)152;

					break;
				}
			case 4:
				{
					aModuleNameH = p001Global.__Global.gUserModules;
					aSettingsFile = p030Settings.__Global.gUserToolsSettingsFile;
					pathNameDataType =  (short)103;

					break;
				}
			case 5:
				{
					aModuleNameH = p030Settings.__Global.gUserNotes;
					aSettingsFile = p030Settings.__Global.gUserNotesSettingsFile;
					pathNameDataType =  (short)202;

					break;
				}
			default:
				{
					cancel.Value = true;
					break;
				}
		}

		if (!cancel.Value) {
			{
				VarParameter<Integer> tempVar4 = new VarParameter<>(docNum.Value);
				GetModuleNameIndex(aModuleNameH, docAbr, false, tempVar4);
				docNum.Value = tempVar4.Value;
			}
			// GetModuleNameIndex reports a missing name as index 0, so zero here cancels before
			// any settings read.
			cancel.Value = (docNum.Value == 0);	

			if (!cancel.Value) {
				percentToReadNumAdded = 0;
				{
					VarParameter<Boolean> tempVar5 = new VarParameter<>(cancel.Value);
					VarParameter<Integer> tempVar6 = new VarParameter<>(percentToReadNumAdded);
					VarParameter<byte[]> tempVar7 = new VarParameter<>((byte[])null);
					// The record is SizeOfStr(255) bytes long. ReadDataType may set cancel through
					// its own holder, and that value is copied back below before the path is used.
					ByteBufferReaderWriter.GetArrayOfByteValue(aSettingsFile.ReadDataType((short)pathNameDataType, docNum.Value, true, tempVar5), tempVar6, jalreTor.__Global.SizeOfStr(255), tempVar7);
					cancel.Value = tempVar5.Value;
					percentToReadNumAdded = tempVar6.Value;
					aPathName = tempVar7.Value;
				}

			}

			if (!cancel.Value) {
				// Converts at most 255 characters of the stored bytes into the returned path.
				pathName.Value = zenroVio.__Global.StrXXTypeToString(aPathName, 255);
			}
		}
	}

	/**
	 * Opens the file of a module and keeps its stored path up to date. Each list type chooses a
	 * settings file, a record type and a base folder. User tools and notes open by name from their
	 * managed folder; the other types try the main folder first and then the module's package
	 * folder. If the file is still missing, the user may be asked to locate it, and any path found
	 * is written back to the settings record for docNum. cancel is true on return when no usable
	 * file was opened.
	 */
	public static void OpenModuleFile(short moduleListType, String docAbr, String fileName, int docNum, boolean ignoreLostFile, VarParameter<TFile> aFile, @ValueTypeParameter VarParameter<Boolean> cancel) {

		short eCode;
		String pathName = null;
		TSettingsFile aSettingsFile = null;
		String fileAbr;
		short pathNameDataType;
		int percentToReadNumAdded;

		eCode = 0;

		AndroidLogger.Log(0, "accord-debug", "Opening module: " + docAbr);

		pathNameDataType = 0;
		percentToReadNumAdded = 0;

		cancel.Value = false;

		aFile.Value = null;
		fileAbr = "";
		SettingsManager mySettingsManager = SettingsManager.GetInstance();

		// Entry 5 of the managed folders is the folder passed to GetTFileMinimumPathNameOK when a
		// text, tool or parallel path is saved; user tools switch to entry 7 and user notes to
		// entry 6 below.
		TFile pathNameFolder = mySettingsManager.mManagedFoldersArray[5];
		// File type given to FindLostFileOK if the user has to locate the file: 1 by default, 6
		// for user tools and 5 for user notes.
		short fileType = 1;

		// List types: 1 texts, 2 tools, 3 parallels, 4 user tools, 5 user notes
		switch (moduleListType)
		{
			case 1:
				{
					aSettingsFile = p030Settings.__Global.gTextSettingsFile;
					pathNameDataType = (short)51;
					// fileAbr names the package folder in the retry below. User tools and notes
					// never take that retry, so their abbreviation stays empty.
					fileAbr = "atext";

					break;
				}
			case 2:
				{
					aSettingsFile = p030Settings.__Global.gToolsSettingsFile;
					pathNameDataType = (short)103;
					fileAbr = "atool";

					break;
				}
			case 3:
				{
					aSettingsFile = p030Settings.__Global.gParallelsSettingsFile;
					pathNameDataType = (short)152;
					fileAbr = "atool";

					break;
				}
			case 4:
				{
					aSettingsFile = p030Settings.__Global.gUserToolsSettingsFile;
					pathNameDataType = (short)103;
					pathNameFolder = mySettingsManager.mManagedFoldersArray[7];
					fileType = 6;

					break;
				}
			case 5:
				{
					aSettingsFile = p030Settings.__Global.gUserNotesSettingsFile;
					pathNameDataType = (short)202;
					pathNameFolder = mySettingsManager.mManagedFoldersArray[6];
					fileType = 5;

					break;
				}
			default:
				{
					cancel.Value = true;
					break;
				}
		}

		if (!cancel.Value)
		{

			// User tools and notes are opened with the user-file helper from managed folder 10.
			// They skip the package retry and their stored path is not rewritten here.
			if ((moduleListType == 4) || (moduleListType == 5))
			{
				{
					VarParameter<Short> tempVar8 = new VarParameter<>(eCode);
					VarParameter<TFile> tempVar9 = new VarParameter<>(aFile.Value);
					cancel.Value = !p030Settings.__Global.CreateUserFileInFolderAndOpenOK(fileName, mySettingsManager.mManagedFoldersArray[10], tempVar8, tempVar9);
					eCode = tempVar8.Value;
					aFile.Value = tempVar9.Value;
				}
			}

			else
			{
				{
					VarParameter<Short> tempVar10 = new VarParameter<>(eCode);
					VarParameter<TFile> tempVar11 = new VarParameter<>(aFile.Value);
					cancel.Value = !p030Settings.__Global.CreateFileInFolderAndOpenOK(fileName, mySettingsManager.mManagedFoldersArray[0], tempVar10, tempVar11);
					eCode = tempVar10.Value;
					aFile.Value = tempVar11.Value;
				}
				caltaNex.__Global.WinLogException("#-# OpenModuleFile", "1st CreateFileInFolderAndOpenOK fileName, cancel", fileName, cancel.Value ? 1 : 0);

				// A retry happens when the open failed outright or returned an error code that
				// AskUserToLocateFile marks for locating.
				if (lanroRo.__Global.AskUserToLocateFile(eCode) || cancel.Value)
				{
					String saveFileName;

					// The caller's name is kept so that, if the package retry fails too, the
					// lost-file search below gets that name back.
					saveFileName = fileName;
					fileName = sybeVik.__Global.RemoveAccordExtensionFromFilename(fileName);
					// Only a file that is not already inside a package gets a second try inside
					// the module's package folder.
					if (!p030Settings.__Global.ModuleFileIsInPackage(aFile.Value)) {
						String UFileName;

						{
							VarParameter<String> tempVar12 = new VarParameter<>(fileName);
							lanroRo.__Global.StripPathName(tempVar12);
							UFileName = tempVar12.Value;
						}
						// Retry inside the module's package folder
						fileName = zenroVio.__Global.CONCAT(new String[]{fileName, ".", fileAbr, zenroVio.__Global.kPathSeparator, UFileName});
						{
							// The retry path just built is the name without extension, a dot,
							// fileAbr, a path separator and then the bare file name. With stripped
							// name N, last path part U and kind atext it is N.atext, separator, U,
							// relative to the main managed folder.
							VarParameter<Short> tempVar13 = new VarParameter<>(eCode);
							VarParameter<TFile> tempVar14 = new VarParameter<>(aFile.Value);
							cancel.Value = !p030Settings.__Global.CreateFileInFolderAndOpenOK(fileName, mySettingsManager.mManagedFoldersArray[0], tempVar13, tempVar14);
							eCode = tempVar13.Value;
							aFile.Value = tempVar14.Value;
						}
						caltaNex.__Global.WinLogException("#-# OpenModuleFile", "2nd CreateFileInFolderAndOpenOK fileName, cancel", fileName, cancel.Value ? 1 : 0);

						// If the package file is missing too, fileName goes back to the caller's
						// name for the lost-file prompt.
						if (lanroRo.__Global.AskUserToLocateFile(eCode) || cancel.Value) {
							fileName = saveFileName;
						}
						else
						{
							VarParameter<TFile> tempVar15 = new VarParameter<>(aFile.Value);
							VarParameter<String> tempVar16 = new VarParameter<>(pathName);
							// On success the opened file's path is reduced against pathNameFolder
							// and stored as the docNum record, so the next open of this module
							// finds the file in one step.
							cancel.Value = !zalviVan.__Global.GetTFileMinimumPathNameOK(pathNameFolder, tempVar15, tempVar16);
							aFile.Value = tempVar15.Value;
							pathName = tempVar16.Value;
							if (!cancel.Value)
							{
								byte[] a;
								ByteBuffer myBBG;
								a = zenroVio.__Global.StrToByteArray(pathName, 255);
								// The path is stored in a record exactly SizeOfStr(255) bytes
								// long, the same size GetModulePathName reads back.
								myBBG = ByteBuffer.allocate(jalreTor.__Global.SizeOfStr(255));
								percentToReadNumAdded = 0;
								{
									VarParameter<Integer> tempVar17 = new VarParameter<>(percentToReadNumAdded);
									ByteBufferReaderWriter.SetArrayOfByteValue(myBBG, tempVar17, jalreTor.__Global.SizeOfStr(255), a);
									percentToReadNumAdded = tempVar17.Value;
								}
								((Buffer) myBBG).position(0);

								// The rewind just above casts to Buffer so the call also works on
								// runtimes before Java 9, where ByteBuffer does not override
								// position. Rewinding makes WriteDataType take the record from its
								// first byte.
								VarParameter<Boolean> tempVar19 = new VarParameter<>(cancel.Value);
								aSettingsFile.WriteDataType((short)pathNameDataType, docNum, myBBG,true,tempVar19);
								cancel.Value = tempVar19.Value;
							}
						}

					}
				}
			}
		}

		// Final fallback, reached when every open attempt above failed, or when an unknown list
		// type already set cancel.
		if (lanroRo.__Global.AskUserToLocateFile(eCode) || cancel.Value) {

			{
				VarParameter<TFile> tempVar20 = new VarParameter<>(aFile.Value);
				// The failed handle is disposed before the search, so aFile only ever holds a file
				// that was actually found.
				zalviVan.__Global.DoDisposeTFile(tempVar20);
				aFile.Value = tempVar20.Value;
			}
			// Clearing the error code here means that a successful search leaves no stale error
			// for the user-list check at the end.
			eCode = 0;

			// Callers that can do without the file get a silent cancel instead of a dialog.
			if (ignoreLostFile)
			{
				cancel.Value = true;
			}
			else
			{
				{
					CloseSearchAllProgressDialog();

					caltaNex.__Global.WinLogException("#-# OpenModuleFile BEFORE FindLostFileOK fileName, abr, filetype", fileName, docAbr, fileType);
					VarParameter<String> tempVar21 = new VarParameter<>(fileName);
					VarParameter<TFile> tempVar22 = new VarParameter<>(aFile.Value);
					// FindLostFileOK lets the user pick the file and may change both fileName and
					// aFile through their holders.
					cancel.Value = !zalviVan.__Global.FindLostFileOK(tempVar21, docAbr, (short)fileType, (short)8, (short)3, (short)59, tempVar22);
					fileName = tempVar21.Value;
					aFile.Value = tempVar22.Value;
				}
				if (!cancel.Value)
				{
					{
						// A located file's path is saved the same way as after the package retry,
						// so the prompt does not come back on the next open.
						VarParameter<TFile> tempVar23 = new VarParameter<>(aFile.Value);
						VarParameter<String> tempVar24 = new VarParameter<>(pathName);
						cancel.Value = !zalviVan.__Global.GetTFileMinimumPathNameOK(pathNameFolder, tempVar23, tempVar24);
						aFile.Value = tempVar23.Value;
						pathName = tempVar24.Value;
					}
					if (!cancel.Value)
					{
						byte[] a;
						ByteBuffer myBBG;
						a = zenroVio.__Global.StrToByteArray(pathName, 255);
						myBBG = ByteBuffer.allocate(jalreTor.__Global.SizeOfStr(255));
						percentToReadNumAdded = 0;
						{
							VarParameter<Integer> tempVar25 = new VarParameter<>(percentToReadNumAdded);
							ByteBufferReaderWriter.SetArrayOfByteValue(myBBG, tempVar25, jalreTor.__Global.SizeOfStr(255), a);
							percentToReadNumAdded = tempVar25.Value;
						}
						((Buffer) myBBG).position(0);
						VarParameter<Boolean> tempVar27 = new VarParameter<>(cancel.Value);
						aSettingsFile.WriteDataType((short)pathNameDataType, docNum, myBBG, true,tempVar27);
						cancel.Value = tempVar27.Value;
					}
				}
			}

		}

		// Only user tools and notes report errors here. Their open can succeed yet leave a nonzero
		// error code, which this step turns into a cancel plus an alert showing just the file
		// name.
		if ((!cancel.Value)
		&& ((moduleListType == 4)
		|| (moduleListType == 5)))
		{
			cancel.Value = (eCode != 0);
			if (cancel.Value)
			{
				{
					VarParameter<String> tempVar28 = new VarParameter<>(fileName);
					lanroRo.__Global.StripPathName(tempVar28);
					fileName = tempVar28.Value;
				}
				// Code -49 gets its own stop alert (resource 7500, item 3); every other code goes
				// through the generic I/O error dialog.
				if (eCode == -49){
					sybeVik.__Global.ShowStopAlert((short)7500, (short)3, fileName);
				}
				else {
					lanroRo.__Global.ShowIOError(eCode, jalreTor.__Global.StrToUStr(fileName));
				}
			}
		}
	}

	// ---- merged from __Global.2.java ----


// ----------
// Purpose:	Attempt to find the module name in an array of loaded module names.
//		A module is considered found at the first instance of a matching name.
//		Pass back the 1-based module name index in the array, or 0 when not found.
// ----------
public static void GetModuleNameIndex(AcArrayList<byte[]> aModuleNameH,
			String moduleName,
			boolean doShowError,
			@ValueTypeParameter VarParameter<Integer> moduleNameIndex)
{
	// The loop increments the index before comparing, so a match leaves the 1-based index of the
	// first equal name: for names A, B, B and the target B the result is 2. A full pass without a
	// match resets the index to 0, which callers test as not found. Names are compared as strings
	// of at most 31 characters.
	Integer firstIndex = 0;
	String sTest;
	boolean found;
	short numItems;

	// The count is narrowed to short, so the name list is expected to stay within short range.
	numItems = (short) sybeVik.__Global.GetNumSHandle31(aModuleNameH);
	moduleNameIndex.Value = firstIndex;
	found = false;
	while (!(moduleNameIndex.Value >= numItems || found)) {
		moduleNameIndex.Value = moduleNameIndex.Value + 1;
		// get the ModuleName at the index
		sTest = zenroVio.__Global.StrXXTypeToString(aModuleNameH.get(moduleNameIndex.Value - 1), 31);
		found = lanroRo.__Global.EqualStrings(moduleName, sTest);
	}
	if (!found) {
		moduleNameIndex.Value = firstIndex;
		if (doShowError) {
			p060Access.__Global.ShowModalError((short)7500, (short)38, moduleName);
		}
	}
}

// ----------
// Purpose:	Unload versions from the Loaded array.
// ----------
public static void UnloadVersions(TLoadedModulesList aVersionList, TProtoVersion exceptVersion)
{
	// Versions are deleted from the end toward the start, so removing index i never shifts the
	// versions below i that are still to be visited. With 3 loaded and index 3 deleted first,
	// indexes 1 and 2 still point at the same versions. Before deleting, the abbreviation and
	// intro state are handed to AddDeletedModule.
	TProtoVersion theVersion;
	TObject theModule;
	short numLoaded;
	short iIndex;
	short oneShort = 1;
	short stopIndex;

	// With fewer than one loaded module the loop is skipped entirely.
	numLoaded = (short) GetNumLoadedModules(aVersionList);
	if (numLoaded >= oneShort) {
		// A stop value of 0 ends the countdown right after index 1.
		stopIndex = (short)(oneShort - 1);
		for (iIndex = numLoaded; iIndex != stopIndex; iIndex--) {			// unload from end to beginning
			// Get the module by Ref
			theModule = FindOpenModuleAtIndex(aVersionList, (short) iIndex);
			if (theModule instanceof TProtoVersion) {
				theVersion = (TProtoVersion) theModule;
			} else {
				theVersion = null;
			}
			// don't unload the current version or any version in the backstack
			if ((theVersion != exceptVersion) && !AccordanceApp.HasVersionInBackstack(theVersion)) {
				// remember the VersionAbbr and Intro state
				aVersionList.AddDeletedModule(theVersion.fVersionAbbr, theVersion.fIntroWasShown);
				// Delete the Module; Unload from Loaded Array
				aVersionList.DeleteModuleFromList(theVersion);
			}
		}
	}
}

// ----------
// Purpose:	Check whether a version matches the given language criteria.
// ----------
static boolean SelectDefaultVersion$VersionFound(TVersion theVersion, short language, boolean isKeyNumber)
{
	// Decides whether a version suits a requested language. A null version never matches. For
	// request 1 the version must use key numbers when isKeyNumber is set, or otherwise have
	// language 1. For any other request, version languages 6, 7 and 8 match only request 3,
	// version language 1 matches only request 2, and any other language must equal the request.
	// All of these also need fHasTags. For example, a tagged language-7 version matches request 3,
	// while an untagged one does not.
	boolean done;

	done = (theVersion != null);
	if (done) {
		if (language == 1) {
			if (isKeyNumber) {
				done = theVersion.fUseKeyNumber;
			} else {
				done = (theVersion.fLanguage == language);
			}
		} else {
			// Subtracting 6 maps languages 6, 7 and 8 onto cases 0, 1 and 2, and all three accept
			// request 3.
			switch(theVersion.fLanguage - 6) {
				case 0:
				case 2:
					done = (language == 3);
					break;

				case 1:
					done = (language == 3);
					break;

				default:
					if (theVersion.fLanguage == 6) {
						done = (language == 3);
						break;
					}
					if (theVersion.fLanguage == 8) {
						done = (language == 3);
						break;
					}
					if (theVersion.fLanguage == 7) {
						done = (language == 3);
						break;
					}
					if (theVersion.fLanguage == 1) {
						done = (language == 2);
						break;
					}
					done = (theVersion.fLanguage == language);
					break;
			}
			// This tag requirement applies only to requests other than 1.
			if (done) {
				done = theVersion.fHasTags;
			}
		}
	}
	return done;
}

/**
 * Scans the list from index 1 and returns the first TVersion that VersionFound accepts, or null
 * when none does. Modules that are not TVersion become null, which VersionFound always rejects, so
 * they are passed over without ending the search.
 */
static TVersion SelectDefaultVersion$GetFirstLoadedVersion(TLoadedModulesList aVersionList, short language, boolean isKeyNumber)
{
	boolean done;
	TVersion theVersion;
	TObject theModule;
	short iIndex;

	theVersion = null;
	iIndex = 0;
	done = false;
	// The count is read again on every pass, so the bound follows the list's current size.
	while ((iIndex < GetNumLoadedModules(aVersionList)) && !done) {
		iIndex++;
		// Get the module by ref
		theModule = FindOpenModuleAtIndex(aVersionList, (short) iIndex);
		if (theModule instanceof TVersion) {
			theVersion = (TVersion) theModule;
		} else {
			theVersion = null;
		}
		done = SelectDefaultVersion$VersionFound(theVersion, (short)language, isKeyNumber);
	}
	if (done) {
		return theVersion;
	}
	return null;
}

// ----------
// Purpose:	Set the default version to the first loaded version matching the language criteria.
// ----------
public static void SelectDefaultVersion(TLoadedModulesList aVersionList, short language, boolean isKeyNumber, VarParameter<TVersion> theVersion)
{
	// The result may be null when no loaded version fits, and the caller's value is overwritten in
	// both cases.
	theVersion.Value = SelectDefaultVersion$GetFirstLoadedVersion(aVersionList, language, isKeyNumber);
}

// ----------
// Purpose:	Unload the verse pointers and sntc ptrs of the versions in the Loaded Array.
// ----------
public static void UnloadVersionPtrs(TProtoVersion exceptVersion)
{
	// Frees the verse and sentence pointer data of every version in gVersionList except
	// exceptVersion, and skips versions that have no text list. Indexes run from 1 to the count;
	// an empty list gives no iterations because the stop value is then 1.
	short numLoaded;
	TVersion theVersion;
	TObject theModule;
	short iIndex;
	short lstIndex;

	numLoaded = (short) GetNumLoadedModules(gVersionList);
	for (iIndex = 1, lstIndex = (short)(numLoaded+1); iIndex != lstIndex; iIndex++) {
		// Get the module by Ref
		theModule = FindOpenModuleAtIndex(gVersionList, (short) iIndex);
		if (theModule instanceof TVersion) {
			theVersion = (TVersion) theModule;
		} else {
			theVersion = null;
		}
		// don't unload the exceptVersion
		if ((theVersion != exceptVersion) && (theVersion.fTextList != null)) {
			// unload the pointers
			theVersion.fTextList.UnloadVersePtrs();
			theVersion.fTextList.UnloadSntcPtrs();
		}
	}
}


// ----------
// Purpose:	Append a value to the refList.
// ----------
public static void AppendValueToRefList(TProtoRefList aRefList, int newValue)
{
	// The insert position is one past the current count, so the value always lands at the end:
	// with fNumRefs 4 it goes in at position 5.
	aRefList.InsertNewRefNumFromPos(newValue, aRefList.fNumRefs + 1);
}

// ----------
// Purpose:	Append one refList to another. Append the refList 'aRefList' to the refList 'fromRefList'.
// ----------
static void AppendRefList(THelpsRefList fromRefList, THelpsRefList aRefList)
{
	// The count is raised before copying, and the copy loop uses the count taken from aRefList
	// beforehand. Values are read 1-based from aRefList and appended as 64-bit paragraph numbers
	// when the target is a paragraph list, and as 32-bit refs otherwise. An empty aRefList leaves
	// fromRefList untouched.
	int iCount;
	int numRefs;

	if (aRefList.fNumRefs > 0) {
		numRefs = aRefList.fNumRefs;
		fromRefList.fNumRefs += aRefList.fNumRefs;
		if (fromRefList.fIsParagraphList) {
			for (iCount = 1; iCount != (numRefs+1); iCount++) {
				fromRefList.fTheParagraphs.AddSInt64(aRefList.fTheParagraphs.SInt64AtIndex(iCount));
			}
		} else {
			for (iCount = 1; iCount != (numRefs+1); iCount++) {
				fromRefList.fTheRefs.AddLongInt(aRefList.fTheRefs.LongIntAtIndex(iCount));
			}
		}
	}
}

// ----------
// Purpose:	Subtract one refList from another.
// ----------
public static void SubtractRefList(THelpsRefList fromRefList, THelpsRefList refList)
{
	// Removes every occurrence in fromRefList of each value in refList. Each scan runs from the
	// last ref to the first, so a removal never moves entries still to be checked. A match at the
	// last position is dropped by lowering the count alone; earlier matches are also removed from
	// the array. For example, subtracting [5] from [5, 7, 5] first lowers the count to 2, then
	// removes index 1, leaving the single ref 7.
	TLongIntArray theIndices;
	int theValue;
	int iRef;
	int iCount;
	int numRefs;

	theIndices = refList.fTheRefs;
	numRefs = refList.fNumRefs;
	for (iCount = 1; iCount <= numRefs; iCount++) {
		theValue = theIndices.LongIntAtIndex(iCount);
		if (fromRefList.fNumRefs >= 1) {
			// search from last to first
			for (iRef = fromRefList.fNumRefs; iRef != (0); iRef--) {
				if (fromRefList.fTheRefs.LongIntAtIndex(iRef) == theValue) {
					if (iRef < fromRefList.fNumRefs) {
						fromRefList.fTheRefs.RemoveLongIntAtIndex(iRef);
					}
					fromRefList.fNumRefs--;
				}
			}
		}
	}
}

// ----------
// Purpose:	Add values to a refList, given the range boundaries. 
// ----------
public static void FillRefListFromRange(THelpsRefList refList, TToolsRange theToolsRange)
{
	// Fills a list with one ref per article in every range, in range order. For helps modules each
	// article number is multiplied by the module's modulo factor; for other versions the factor is
	// 1. So a range 3 to 5 with factor 1000 appends 3000, 4000 and 5000. Afterwards the flags mark
	// the list as partial and built from ranges.
	TProtoVersion fromVersion;
	int iRange;
	int iArticle;
	boolean hasError;
	int modValue;
	ToolsRangeRec theRange;

	hasError = false;
	if (refList.fFromVersion.fIsHelps) {
		fromVersion = refList.fFromVersion;
		// fIsHelps is taken to mean a THelpsVersion, whose modulo factor keeps article numbers
		// apart from word positions within one ref value.
		modValue = (fromVersion instanceof THelpsVersion ? (THelpsVersion) fromVersion : null).fModuloFactor;
	} else {
		modValue = 1;
	}
	for (iRange = 0; iRange < (theToolsRange.getfNumRanges()); iRange++) {
		if (hasError) {
			break;
		}
		theRange = theToolsRange.fTheRanges.get(iRange);
		for (iArticle = theRange.firstArticle; iArticle <= theRange.lastArticle; iArticle++) {
			AppendValueToRefList(refList, (iArticle * modValue));
		}
	}
	refList.fHasAllRefs = false;
	refList.fIsFilledFromRange = true;
}

// Purpose:	Clip a list of refs to some range array.
//
static void ClipToToolsRange(THelpsRefList inList, TToolsRange theToolsRange)
{
	// Keeps only refs whose article lies inside one of the ranges. A list marked as holding all
	// refs is rebuilt from the ranges instead. Otherwise refs and ranges are both walked in
	// ascending order, and each run that is kept slides down in place. For articles [1, 3, 4, 8]
	// and range 3 to 4, the run at positions 2 to 3 moves to 1 to 2 and the list is cut to 2 refs.
	boolean hasError;
	int iRange;
	int modValue;
	int iStart;
	int iStop;
	int iRef;
	int iCount;
	boolean done;
	boolean allDone;
	ToolsRangeRec theRange;
	TProtoVersion fromVersion;

	hasError = false;
	if (inList.fHasAllRefs) {
		FillRefListFromRange(inList, theToolsRange);
	} else {
		if (inList.fFromVersion.fIsHelps) {
			fromVersion = inList.fFromVersion;
			modValue = (fromVersion instanceof THelpsVersion ? (THelpsVersion) fromVersion : null).fModuloFactor;
		} else {
			modValue = 1;
		}
		iRef = 0;				// cnt of new item in handle
		iStart = 1;				// iStart past a range
		allDone = theToolsRange.getfNumRanges() <= 0;
		for (iRange = 0; iRange != theToolsRange.getfNumRanges(); iRange++) {
			if (allDone) {
				break;
			}
			theRange = theToolsRange.fTheRanges.get(iRange);
			// Move iStart to where first ref in range
			do {
				// The article of a ref is the ref divided by modValue. The scan stops at the first
				// ref at or after the range start, or past the end of the list.
				done = ((inList.fTheRefs.LongIntAtIndex(iStart)/modValue) >= theRange.firstArticle);
				if (!done) {
					iStart++;
				}
			} while (!done && (iStart <= inList.fNumRefs));
			if (done) {				// Found a ref at or after the start of this range; check it is not past its end
				done = ((inList.fTheRefs.LongIntAtIndex(iStart)/modValue) <= theRange.lastArticle);
			}

			if (done) {				// Clip to range
				// Move iStop to where last ref out of range
				iStop = iStart;
				do {
					// iStop stops on the first ref beyond the range, or one past the list, and the
					// decrement below turns it into the last ref inside.
					done = ((inList.fTheRefs.LongIntAtIndex(iStop)/modValue) > theRange.lastArticle);
					if (!done) {
						iStop++;
					}
				} while (!done && (iStop <= inList.fNumRefs));
				// Running off the end of the list means no refs remain for later ranges, so the
				// outer loop ends after this one.
				allDone = iStop > inList.fNumRefs;
				iStop--;
				// slide the refs (iStart..iStop) to end of section
				if (iStart > (iRef + 1)) {
					for (iCount = 0; iCount != (iStop - iStart + 1); iCount++) {
						// SetLongIntAtIndex takes the value first and the 1-based index second.
						inList.fTheRefs.SetLongIntAtIndex(inList.fTheRefs.LongIntAtIndex((iStart + iCount)), (iRef+1) + iCount);
					}
				}
				// now we have an in-place new selector (different length from the input selector)
				iRef = iRef + (iStop - iStart) + 1;
				iStart = iStop + 1;
			}
			if (!allDone) {
				// The last range also ends the walk.
				allDone = (iRange + 1) >= theToolsRange.getfNumRanges();
			}
		}
		// reset the stuff in the new list
		if ((iRef < inList.fNumRefs) && !hasError) {
			// When no ref falls inside any range, iRef stays 0 and the list becomes empty.
			inList.fNumRefs = iRef;
			inList.fTheRefs.ReduceNumLongIntsTo(inList.fNumRefs);
		}
	}
}

// ---------------------------------------------
// Helps Function Value Routines
// ---------------------------------------------

// ----------
// Purpose:	Select per subfield criteria: [Word Number / Num in Range] [is] [not] n
// Prior:	Helps Versions.
// ----------
public static void ModifyFromField(THelpsRefList inList,
                            short theFieldPos,
                            boolean isNeg,
                            int withinValue,
                            int withinRangeLimit,
                            @ValueTypeParameter VarParameter<Boolean> hasError)
{
	// Each ref packs an article and a word position as article * modValue + position. Field 5
	// tests the word position itself; any other field tests the words remaining after it, numWords
	// - position. With a positive range limit, a ref is a hit when withinValue <= delta <= limit;
	// otherwise it is a hit when delta <= withinValue, and isNeg inverts the result. Example with
	// modValue 1000: ref 12007 has article 12 and position 7, so field 5 with withinValue 5 and no
	// limit misses, and hits when negated.
	THelpsVersion fromVersion;
	THelpsRefList resultList;
	int modValue;
	int lastArticleNum;
	int numWords;
	int theValue;
	int index;
	int wdPos;
	int delta;
	int theArticle;
	boolean isHit;

	lastArticleNum = 0;
	numWords = 0;
	TProtoVersion fFromVersion = inList.fFromVersion;
	fromVersion = (fFromVersion instanceof THelpsVersion ? (THelpsVersion) fFromVersion : null);
	if (fromVersion.fIsHelps) {
		modValue = fromVersion.fModuloFactor;
		// Hits go into a separate list, so inList is replaced only when no error occurred; the
		// temporary list is freed in both cases.
		resultList = new THelpsRefList();
		resultList.ITHelpsRefList(fromVersion);
		for (index = 0; (index < inList.fNumRefs) && !hasError.Value; index++) {
			theValue = inList.fTheRefs.LongIntAtIndex(index + 1);
			wdPos = theValue % modValue;
			if (theFieldPos == 5) {                        // Word Number
				delta = wdPos;
			} else {                                      // Num in Range
				theArticle = theValue / modValue;
				if (theArticle != lastArticleNum) {        // only get the num words of the article when new article
					VarParameter<Integer> _ref_numWords = new VarParameter<Integer>(numWords);
					VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError.Value);
					ModifyFromField$GetNumArticleWords(fromVersion, theArticle, _ref_numWords, _ref_hasError);
					numWords = _ref_numWords.Value;
					hasError.Value = _ref_hasError.Value;
					lastArticleNum = theArticle;
				}
				delta = numWords - wdPos;
			}
			// Now the 'word number' or the 'num w in range' stuff is here
			if (withinRangeLimit > 0) {
				isHit = (delta <= withinRangeLimit) && (delta >= withinValue);
			} else {
				isHit = (delta <= withinValue);
			}
			if (isNeg) {
				isHit = !isHit;
			}
			if (isHit) {
				AppendValueToRefList(resultList, theValue);
			}
		}
		if (!hasError.Value) {
			inList.CopyRefList(resultList);
		}
		resultList.Free();
	}
}

// ----------
// Purpose:	Count the words of an article, summed over its paragraphs.
// ----------
static void ModifyFromField$GetNumArticleWords(THelpsVersion fromVersion,
                            int theArticle,
                            @ValueTypeParameter VarParameter<Integer> numWords,
                            @ValueTypeParameter VarParameter<Boolean> hasError)
{
	// Counts the words of one article, starting from 1. The article runs from its own paragraph
	// pointer to one before the next article's pointer, or to the last paragraph for the final
	// article. With pointers 10 and 13 for articles 3 and 4 and paragraph word counts 4, 5 and 6,
	// article 3 gives 1 + 15 = 16. GetNumWords takes 0-based paragraph numbers, hence the - 1.
	THelpsDisplayList displayList;
	int startParagraph;
	int stopParagraph;
	int iParagraph;
	int numParagraphWds;

	numParagraphWds = 0;
	// get the displayList
	displayList = fromVersion.fTheDisplay;
	startParagraph = fromVersion.fParagraphPtrs.LongIntAtIndex(theArticle);
	if (theArticle >= fromVersion.fNumArticles) {
		stopParagraph = fromVersion.fTheDisplay.fNVerses;
	} else {
		stopParagraph = fromVersion.fParagraphPtrs.LongIntAtIndex(theArticle + 1) - 1;
	}
	numWords.Value = 1;
	for (iParagraph = startParagraph; iParagraph <= stopParagraph; iParagraph++) {
		VarParameter<Integer> _ref_numParagraphWds = new VarParameter<Integer>(numParagraphWds);
		VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError.Value);
		displayList.GetNumWords(iParagraph - 1, _ref_numParagraphWds, _ref_hasError);
		numParagraphWds = _ref_numParagraphWds.Value;
		hasError.Value = _ref_hasError.Value;
		numWords.Value = numWords.Value + numParagraphWds;
	}
}

// ---------------------------------------------
// Notes specific Routines: seek the interface between the display and note types
// ---------------------------------------------

// ----------
// Purpose:	Get the old or new format notes from the proto notes.
// ----------
public static void GetNotesFromProtoNotes(TProtoUserNotes protoNotes,
							VarParameter<TUserNotes> oldNotes,
							VarParameter<TNewUserNotes> newNotes)
{
	// At most one output is set: the new-format object when fIsNewNotesFormat holds, the
	// old-format one otherwise. Both stay null for null input or when the object's class does not
	// match its format flag.
	oldNotes.Value = null;
	newNotes.Value = null;
	if (protoNotes != null) {
		if (protoNotes.fIsNewNotesFormat) {
			newNotes.Value = (protoNotes instanceof TNewUserNotes ? (TNewUserNotes) protoNotes : null);
		} else {
			oldNotes.Value = (protoNotes instanceof TUserNotes ? (TUserNotes) protoNotes : null);
		}
	}
}

// ----------
// Purpose:	Get all the notes on the fly for this Paragraph and merge into single verse hyperlist. 
// ----------
public static void AddNotesHyperStylesToSingleVerse(byte hitStyle,
                                      int iParagraph,
                                      OTColor hitColor,
                                      TProtoUserNotes protoNotes,
							short theCorpus,	//notesCorpus
                                      TProtoVersion refVersion,
                                      TSingleVerse aSingleVerse)
{
	// Marks every hyperlink range of a paragraph's note in a single verse with the hyper style
	// flag, the hit style and the hit colour. Old notes read their ranges from the display list.
	// New notes read them from the file through GetNewNotesInfoForCorpus, and then a range for the
	// verse reference is added in front, shifting the others. Null notes set the error at once, so
	// nothing is added.
	int iHyper;
	int hStart;
	int hStop;
	byte fontStyle;
	OTColor hitColorLocal;
	TUserNotes theNotes = null;
	TNewUserNotes theNewNotes = null;
	int nChars;
	int nStyles;
	int nHyper;
	boolean hasError;
	AcArrayList<HyperInfoRec> hyperInfo;
	AcArrayList<NewNoteHyperRec> newhyperInfo;

	nChars = 0;
	nStyles = 0;
	// Null notes are the only error known before any reading; every later step is skipped while it
	// is set.
	hasError = (protoNotes == null);
	nHyper = 0;
	// Prepare Notes for use with list of Hypertexts
	hyperInfo = null;
	newhyperInfo = null;
	{
		VarParameter<TUserNotes> _ref_theNotes = new VarParameter<TUserNotes>(theNotes);
		VarParameter<TNewUserNotes> _ref_newNotes = new VarParameter<TNewUserNotes>(theNewNotes);
		GetNotesFromProtoNotes(protoNotes, _ref_theNotes, _ref_newNotes);
		theNotes = _ref_theNotes.Value;
		theNewNotes = _ref_newNotes.Value;
	}
	// Only the list for the notes' format is created. The other stays null, and the drawing loop
	// uses that to tell the formats apart.
	if (theNotes != null) {
		hyperInfo = new AcArrayList<HyperInfoRec>();
	} else {
		newhyperInfo = new AcArrayList<NewNoteHyperRec>();
	}
	if (!hasError) {
		// first add note hilites
		if (theNotes != null) {
			{
				// fill up the HyperInfo record
				VarParameter<Integer> _ref_nHyper = new VarParameter<Integer>(nHyper);
				VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError);
				theNotes.fTheDisplay.GetHyperInfo(hyperInfo, iParagraph, _ref_nHyper, _ref_hasError);
				nHyper = _ref_nHyper.Value;
				hasError = _ref_hasError.Value;
			}
		} else {
			{
				// fill up the NewHyperInfo record
				VarParameter<Integer> _ref_nChars = new VarParameter<Integer>(nChars);
				VarParameter<Integer> _ref_nStyles = new VarParameter<Integer>(nStyles);
				VarParameter<Integer> _ref_nHyper = new VarParameter<Integer>(nHyper);
				// infoChars and infoStyles are not needed
				VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError);
				// Null char and style buffers mean that only the counts and the hyperlink records
				// are filled.
				GetNewNotesInfoForCorpus(iParagraph, theCorpus, theNewNotes, _ref_nChars, _ref_nStyles, 
								_ref_nHyper, null,
								null, newhyperInfo, _ref_hasError);
				nChars = _ref_nChars.Value;
				nStyles = _ref_nStyles.Value;
				nHyper = _ref_nHyper.Value;
				hasError = _ref_hasError.Value;
			}
			if (!hasError) {
				{
					// Prepend a ref place holder at start of notes so first can be custom formatted
					VarParameter<Integer> _ref_nChars = new VarParameter<Integer>(nChars);
					VarParameter<Integer> _ref_nStyles = new VarParameter<Integer>(nStyles);
					VarParameter<Integer> _ref_nHyper = new VarParameter<Integer>(nHyper);
					// infoChars and infoStyles are not needed
					VarParameter<NotesDisplayRec> _ref_notesDefaultDisplay = new VarParameter<NotesDisplayRec>((NotesDisplayRec) protoNotes.fNotesDefaultDisplay);
					VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError);
					// PrependUserNotesReference inserts a range at index 0 covering the reference
					// text and shifts the other ranges by the reference length. This makes the
					// new-format ranges line up with the note as displayed, reference first.
					PrependUserNotesReference(iParagraph - 32767, refVersion, _ref_nChars, _ref_nStyles, 
										_ref_nHyper, null,
										null, newhyperInfo, _ref_notesDefaultDisplay, _ref_hasError);
					nChars = _ref_nChars.Value;
					nStyles = _ref_nStyles.Value;
					nHyper = _ref_nHyper.Value;
					// The display record travels by reference, so any change made while the
					// reference is built is stored back on the notes.
					protoNotes.fNotesDefaultDisplay = (NotesDisplayRec) _ref_notesDefaultDisplay.Value;
					hasError = _ref_hasError.Value;
				}
			}
		}
	}
	if (!hasError) {
		// add hyhilite styles to singleVerse
		for (iHyper = 1; iHyper <= nHyper; iHyper++) {
			if (hyperInfo != null) {
				hStart = hyperInfo.get(iHyper - 1).hStartChar;
				hStop = hyperInfo.get(iHyper - 1).hStopChar;
			} else {
				hStart = newhyperInfo.get(iHyper - 1).startChar;
				hStop = newhyperInfo.get(iHyper - 1).stopChar;
			}
			// add Hyper Style flag
			fontStyle = (byte) lanroRo.__Global.GetStyleParameter(0);
			{
				VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError);
				boolean tempVar = true;
				aSingleVerse.AddAStyle(hStart, hStop, fontStyle, tempVar, _ref_hasError);
				hasError = _ref_hasError.Value;
			}

			// add other flag
			{
				VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError);
				boolean tempVar2 = true;
				aSingleVerse.AddAStyle(hStart, hStop, (byte) hitStyle, tempVar2, _ref_hasError);
				hasError = _ref_hasError.Value;
			}
			// then highlight the hits
			if (!hasError) {
				if (hitColor != null) {
					// A copy is passed so that the verse never shares the caller's colour object.
					hitColorLocal = (OTColor) hitColor.clone();
				} else hitColorLocal = hitColor;
				{
					VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError);
					aSingleVerse.AddColor(hStart, hStop, hitColorLocal, _ref_hasError);
					hasError = _ref_hasError.Value;
				}
			}
		}
	}

	// clean up heap stuff
	if (hyperInfo != null) {
		hyperInfo.clear();
	}
	if (newhyperInfo != null) {
		newhyperInfo.clear();
	}
}

public static boolean IsUnicodeNotes(TProtoUserNotes theNotes)
{
	// Only non-null notes in the new format count as Unicode notes.
	boolean returnValue;

	returnValue = theNotes != null;
	if (returnValue) {
		returnValue = theNotes.fIsNewNotesFormat;
	}
	return returnValue;
}

// ----------
// Purpose:	Determine if the file is a new user notes file, by looking at the file's filename suffix.
// ----------
public static boolean IsNewUserNotesFile(TFile aDocFile)
{
	// Takes the text after the last dot of the file name and compares it with the new-notes
	// suffix. With the dot at 1-based position p, copying starts at p + 1: the name a.amynotes has
	// its dot at 2 and yields amynotes. A name without a dot keeps the empty suffix and is not a
	// new notes file.
	String theSuffix;
	short thePos;
	String fName;

	theSuffix = "";
	fName = zalviVan.__Global.GetFileNameWithExt(aDocFile);
	// take the text after the last '.'
	thePos = (short) caltaNex.__Global.ReversePos(".", fName);
	if (thePos > 0) {
		theSuffix = zenroVio.__Global.COPY(fName, (thePos + 1), fName.length());
	}
	return RemObjects.Elements.System.__Global.op_Equality(theSuffix, "amynotes");
}

public static void SetEndianFromNewUserNotes(int endianFlag, TFile aDocFile)
{
	// Sets byte swapping from a file header's endian flag. Flag 0 swaps only when the host is not
	// big-endian, flag 1 never swaps, and kFileDataDoEndianSwap always swaps. Any other value
	// leaves the file's current setting unchanged.
	switch(endianFlag) {
		case 0:
			zalviVan.__Global.SetDoEndianSwap(aDocFile, !p001Global.__Global.gIsBigEndian);
			break;

		case 1:
			zalviVan.__Global.SetDoEndianSwap(aDocFile, false);
			break;

		case 16777216:
			zalviVan.__Global.SetDoEndianSwap(aDocFile, true);
			break;
	}
}

	// ---- merged from __Global.3.java ----


public static void WriteNewUserNotesFileHeader(TFile aDocFile, TNewUserNotes allNotes, int newNumCorpus, @ValueTypeParameter VarParameter<Boolean> hasError) {
	// Starts a notes file over: truncates it to zero bytes, turns byte swapping off and writes a
	// header with endian flag 1 and revision 0. Corpus and tool counts come from allNotes when it
	// is given. With null notes, newNumCorpus is used and the tool count is 0;
	// MergeNotes2CorpusIntoNotes1 supplies its computed total this way.
	int newNumTools;
	NewNotesFileHeaderRec theFileHeader;
	java.nio.ByteBuffer theBuffer;
	int recordSize;
	int index;
	VarParameter fileSizeParam = new VarParameter(hasError.Value);
	zalviVan.__Global.SetFileSize(aDocFile, 0, false,fileSizeParam);
	hasError.Value = (boolean)fileSizeParam.Value;
	// Data is written unswapped, in line with endian flag 1, which SetEndianFromNewUserNotes reads
	// back as no swap.
	zalviVan.__Global.SetDoEndianSwap(aDocFile, false);
	newNumTools = 0;
	if (allNotes != null) {
		newNumCorpus = allNotes.getfNumCorpus();
		newNumTools = allNotes.getfNumTools();
	}
	theFileHeader = new NewNotesFileHeaderRec();
	theFileHeader.endianFlag = 1;
	theFileHeader.revNumber = 0;
	theFileHeader.numCorpus = newNumCorpus;
	theFileHeader.numTools = newNumTools;
	for (index = 1; index <= 32;++index) {
		theFileHeader.filler_0Base[index - 1] = (byte)0;
	}
	if (!hasError.Value.booleanValue()) {
		theBuffer = GetByteBufferFromNewNotesFileHeaderRec(theFileHeader);
		recordSize = GetRecordSize(theFileHeader);
		VarParameter hasErrorParam = new VarParameter(hasError.Value);
		// As with the other sequential writes in this file, position -1 is passed; the header
		// follows the truncation to zero length.
		aDocFile.PosWriteFile(theBuffer, -1, recordSize, true, hasErrorParam);
		hasError.Value = (boolean)hasErrorParam.Value;
	}
	return;
}

/**
 * Linear search for the corpus block whose fTheCorpus matches; stillLooking turns true on a match
 * and ends the loop. The output is that block, or null when nothing matches or the list is empty.
 */
public static void GetTheNotesFromCorpus(TNewUserNotes allNotes, int theCorpus, VarParameter<TNewUserNoteInfo> theNotes) {
	boolean stillLooking;
	int iCorpus;
	stillLooking = false;
	for (iCorpus = 0; iCorpus < (allNotes.getfNumCorpus()) && !(stillLooking); ) {
		iCorpus = iCorpus + 1;
		theNotes.Value = allNotes.fTextNotes.get(iCorpus - 1);
		stillLooking = ((TNewUserNoteInfo)theNotes.Value).fTheCorpus == theCorpus;
	}
	if (!stillLooking) {
		theNotes.Value = null;
	}
	return;
}

/**
 * Returns the 1-based position of the corpus in fTextNotes, or 0 when it is absent. Callers treat
 * 0 as not found and subtract 1 before indexing.
 */
static void CorpusToNotesIndex(int theCorpus, TNewUserNotes allNotes, @ValueTypeParameter VarParameter<Integer> theCorpusIndex) {
	boolean stillLooking;
	stillLooking = false;
	theCorpusIndex.Value = 0;
	while (((theCorpusIndex.Value < allNotes.getfNumCorpus()) && !(stillLooking))) {
		theCorpusIndex.Value = theCorpusIndex.Value + 1;
		stillLooking = theCorpus == allNotes.fTextNotes.get((int)theCorpusIndex.Value - 1).fTheCorpus;
	}
	if (!stillLooking) {
		theCorpusIndex.Value = 0;
	}
}

/**
 * Commits or discards a rebuilt notes file. Without an error the new file is flushed and
 * CompleteFileSwap puts it in place of the old one. With an error the temporary file is closed if
 * open, then deleted and disposed, so the original stays as it was. Each rebuild routine in this
 * file ends with this call.
 */
static void CloseNotesFiles(TFile oldFile, TFile newFile, boolean hasError) {
	if (!hasError) {
		zalviVan.__Global.FlushTFile(newFile);
		VarParameter newFileParam = new VarParameter(newFile);
		p030Settings.__Global.CompleteFileSwap(oldFile, newFileParam);
		newFile = (TFile)newFileParam.Value;
	} else {
		if (newFile != null) {
			if (zalviVan.__Global.FileIsOpen(newFile)) {
				zalviVan.__Global.CloseTFile(newFile, false);
			}
			VarParameter hasErrorParam = new VarParameter(hasError);
			zalviVan.__Global.DeleteTFile(newFile, true, hasErrorParam);
			hasError = (boolean)hasErrorParam.Value;
			VarParameter newFileParam1 = new VarParameter(newFile);
			zalviVan.__Global.DoDisposeTFile(newFileParam1);
			newFile = (TFile)newFileParam1.Value;
		}
	}
}

/**
 * Writes numNotes note headers one after another and stops at the first write error. The size is
 * the cached NewNoteHeaderRec size; theHeader is null and only selects that GetRecordSize
 * overload.
 */
static void WriteNoteHeaders(TFile newFile, int numNotes, AcArrayList<NewNoteHeaderRec> theNotes, @ValueTypeParameter VarParameter<Boolean> hasError) {
	NewNoteHeaderRec theHeader = null;
	java.nio.ByteBuffer theBuffer;
	int recordSize;
	int iNote;
	for (iNote = 0; iNote < numNotes && !hasError.Value.booleanValue(); ){
		iNote = iNote + 1;
		theBuffer = GetByteBufferFromNewNotesFileHeaderRec(theNotes.get(iNote - 1));
		recordSize = GetRecordSize(theHeader);
		VarParameter hasErrorParam = new VarParameter(hasError.Value);
		newFile.PosWriteFile(theBuffer, -1, recordSize, true, hasErrorParam);
		hasError.Value = (boolean)hasErrorParam.Value;
	}
	return;
}

static int GetTotalCorpusSize(int iCorpus, TNewUserNotes allNotes) {
	NewNoteHeaderRec noteHeaderRec = null;
	NewNoteStyleRec noteStyleRec = null;
	NewNoteHyperRec noteHyperRec = null;
	NewNoteFormatRec noteFormatRec = null;
	int theSize;
	theSize = 4;
	theSize = theSize + 8 + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numNotes * p205Version.__Global.sizeOfRefListInfo();
	theSize = theSize + GetRecordSize(allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo);
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numNotes * GetRecordSize(noteHeaderRec);
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numURLItems * 4;
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numPictItems * 4;
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numChars;
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numStyles * GetRecordSize(noteStyleRec);
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numHyper * GetRecordSize(noteHyperRec);
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numFormat * GetRecordSize(noteFormatRec);
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numURLChars;
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numPictBytes;
	return theSize;
}

/**
 * Applies one note insert, delete or update to a corpus and rebuilds the whole notes file.
 * OldRecord first captures the corpus's counts and byte spans from before the edit, and then the
 * in-memory headers are changed. A temporary file gets a fresh file header followed by every
 * corpus block: CopyTheNotes copies the unchanged blocks and SaveNewNotes rebuilds the edited one.
 * oldFilePos tracks the matching read position in the old file. An unknown corpus sets hasError
 * and changes nothing.
 */
static void InsertNewTextInfo(int insertPos, int theCorpus, VarParameter<TextInfoRec> textInfo, TNewUserNotes allNotes, @ValueTypeParameter VarParameter<Boolean> hasError) {
	TNewUserNoteInfo notesInfo;
	OldRecord oldValues;
	TFile newFile;
	int oldFilePos;
	int iCorpus;
	int theCorpusIndex;
	NewNotesFileHeaderRec fileHeaderRec = null;
	theCorpusIndex = 0;
	newFile = null;
	VarParameter theCorpusIndexParam = new VarParameter(theCorpusIndex);
	CorpusToNotesIndex(theCorpus, allNotes, theCorpusIndexParam);
	theCorpusIndex = (int)theCorpusIndexParam.Value; 
	hasError.Value = theCorpusIndex == 0;
	if (!(hasError.Value)) {
		notesInfo = allNotes.fTextNotes.get(theCorpusIndex - 1);
		oldValues = new OldRecord();
		VarParameter oldValuesParam0 = new VarParameter(oldValues);
		// Must run before the headers change, because it reads the note counts and start positions
		// as they are in the old file.
		InsertNewTextInfo$InitOldValues(notesInfo, insertPos, textInfo.Value.isInsert, oldValuesParam0);
		oldValues = (OldRecord)oldValuesParam0.Value;
		// isInsert takes precedence over isDelete, and a record with neither flag updates the note
		// at insertPos.
		if (textInfo.Value.isInsert) {
			VarParameter hasErrorParam1 = new VarParameter(hasError.Value);
			VarParameter textInfoParam1 = new VarParameter(textInfo.Value);
			InsertNewTextInfo$InsertNewNoteHeader(insertPos, notesInfo, textInfoParam1, hasErrorParam1);
			textInfo.Value = (TextInfoRec)textInfoParam1.Value;
			hasError.Value = (boolean)hasErrorParam1.Value;
		} else if (textInfo.Value.isDelete) {
			VarParameter hasErrorParam2 = new VarParameter(hasError.Value);
			VarParameter oldValuesParam = new VarParameter(oldValues);
			InsertNewTextInfo$DeleteNewNoteHeader(insertPos, notesInfo, oldValuesParam, hasErrorParam2);
			oldValues = (OldRecord)oldValuesParam.Value;
			hasError.Value = (boolean)hasErrorParam2.Value;
		} else {
			VarParameter textInfoParam3 = new VarParameter(textInfo.Value);
			VarParameter oldValuesParam3 = new VarParameter(oldValues);
			VarParameter hasErrorParam3 = new VarParameter(hasError.Value); 
			InsertNewTextInfo$UpdateNewNoteHeader(insertPos, notesInfo, textInfoParam3, oldValuesParam3, hasErrorParam3);
			textInfo.Value = (TextInfoRec)textInfoParam3.Value;
			oldValues = (OldRecord)oldValuesParam3.Value;
			hasError.Value = (boolean)hasErrorParam3.Value;
		}
		if (!(hasError.Value)) {
			VarParameter newFileParam5 = new VarParameter(newFile);
			VarParameter hasErrorParam5 = new VarParameter(hasError.Value);
			p030Settings.__Global.CreateNewTempFile(allNotes.fTheFile, newFileParam5, hasErrorParam5);
			newFile = (TFile)newFileParam5.Value;
			hasError.Value = (boolean)hasErrorParam5.Value;
		}
		if (!(hasError.Value)) {
			VarParameter hasErrorParam6 = new VarParameter(hasError.Value);
			WriteNewUserNotesFileHeader(newFile, allNotes, 0, hasErrorParam6);
			hasError.Value = (boolean)hasErrorParam6.Value;
		}
		// The first corpus block in the old file begins right after the file header.
		oldFilePos = GetRecordSize(fileHeaderRec);
		// Copy every corpus to the new file, writing the changed one with the new note
		for (iCorpus = 0; ((iCorpus < allNotes.getfNumCorpus()) && !(hasError.Value)); ) {
			iCorpus = iCorpus + 1;
			notesInfo = allNotes.fTextNotes.get(iCorpus - 1); 
			if (iCorpus == theCorpusIndex) {
				VarParameter textInfoParam1 = new VarParameter(textInfo.Value);
				VarParameter oldValuesParam1 = new VarParameter(oldValues);
				VarParameter oldFilePosParam = new VarParameter(oldFilePos);
				VarParameter hasErrorParam1 = new VarParameter(hasError.Value);
				InsertNewTextInfo$SaveNewNotes(allNotes.fTheFile, newFile, insertPos, notesInfo, textInfoParam1, oldValuesParam1, oldFilePosParam, hasErrorParam1);
				textInfo.Value = (TextInfoRec)textInfoParam1.Value;
				oldValues = (OldRecord)oldValuesParam1.Value;
				oldFilePos = (int)oldFilePosParam.Value;
				hasError.Value = (boolean)hasErrorParam1.Value;
			} else {
			VarParameter oldFilePosParam2 = new VarParameter(oldFilePos);
			VarParameter hasErrorParam2 = new VarParameter(hasError.Value);
			InsertNewTextInfo$CopyTheNotes(allNotes.fTheFile, newFile, notesInfo, oldFilePosParam2, hasErrorParam2);
			oldFilePos = (int)oldFilePosParam2.Value; 
			hasError.Value = (boolean)hasErrorParam2.Value;

			}
		}
		// Commits the temporary file or discards it, depending on the error state.
		CloseNotesFiles(allNotes.fTheFile, newFile, hasError.Value.booleanValue());
	}
}

/**
 * Captures the edited corpus's old totals and the byte spans around the edited note. numPre* are
 * the chars, style bytes and hyperlink bytes before insertPos; numPost* are those after the note,
 * or after insertPos itself when inserting. charStart is a 0-based char offset, while styleStart
 * and hyperStart are 1-based record numbers. Example for an update: 100 chars in all and a note
 * with charStart 40 and nChars 10 give 40 chars before and 50 after.
 */
static void InsertNewTextInfo$InitOldValues(TNewUserNoteInfo notesInfo, int insertPos, boolean isInsert, VarParameter<OldRecord> oldValues) {
	int numNotes;
	NewNoteHeaderRec noteHeader;
	NewNoteStyleRec noteStyleRec = null;
	NewNoteHyperRec noteHyperRec = null;
	numNotes = notesInfo.fNotesInfo.numNotes;
	if (insertPos <= numNotes) {
		// An append uses a blank header, since no note exists at that position.
		noteHeader = notesInfo.fTheNotes.get(insertPos - 1);
	} else {
		noteHeader = new NewNoteHeaderRec(); 
	}
	oldValues.Value.oldNumNotes = numNotes;
	oldValues.Value.oldNumFormat = notesInfo.fNotesInfo.numFormat;
	oldValues.Value.oldNumURL = notesInfo.fNotesInfo.numURLItems;
	oldValues.Value.oldNumPicture = notesInfo.fNotesInfo.numPictItems;
	oldValues.Value.oldURLSize = notesInfo.fNotesInfo.numURLChars;
	oldValues.Value.oldPictSize = notesInfo.fNotesInfo.numPictBytes;
	// Old note sizes are recorded only when a note already sits at insertPos, which is the delete
	// and update case.
	if (!isInsert) {
		oldValues.Value.oldNumChars = noteHeader.nChars;
		oldValues.Value.oldNumStyles = noteHeader.nStyles;
		oldValues.Value.oldNumHyper = noteHeader.nHyper;
	}
	// Appending: all existing data comes before the new note and nothing follows it.
	if (insertPos > numNotes) {
		oldValues.Value.numPreChars = notesInfo.fNotesInfo.numChars;
		oldValues.Value.numPreStyleBytes = notesInfo.fNotesInfo.numStyles * GetRecordSize(noteStyleRec);
		oldValues.Value.numPreHyperBytes = notesInfo.fNotesInfo.numHyper * GetRecordSize(noteHyperRec);
	} else {
		// Position 1 has nothing before it, so the pre spans keep the values OldRecord was created
		// with.
		if (insertPos > 1) {
			oldValues.Value.numPreChars = noteHeader.charStart;
			oldValues.Value.numPreStyleBytes = (noteHeader.styleStart - 1) * GetRecordSize(noteStyleRec);
			oldValues.Value.numPreHyperBytes = (noteHeader.hyperStart - 1) * GetRecordSize(noteHyperRec);
		}
	}
	if (insertPos <= numNotes) {
		int charStart;
		int styleStart;
		int hyperStart;
		charStart = noteHeader.charStart;
		styleStart = (noteHeader.styleStart - 1) * GetRecordSize(noteStyleRec);
		hyperStart = (noteHeader.hyperStart - 1) * GetRecordSize(noteHyperRec);
		// For delete and update the post spans start after the old note; an insert keeps them
		// starting at the note it pushes down.
		if (!isInsert) {
			charStart = charStart + noteHeader.nChars;
			styleStart = styleStart + noteHeader.nStyles * GetRecordSize(noteStyleRec);
			hyperStart = hyperStart + noteHeader.nHyper * GetRecordSize(noteHyperRec);
		}
		oldValues.Value.numPostCharBytes = notesInfo.fNotesInfo.numChars - charStart;
		oldValues.Value.numPostStyleBytes = notesInfo.fNotesInfo.numStyles * GetRecordSize(noteStyleRec) - styleStart;
		oldValues.Value.numPostHyperBytes = notesInfo.fNotesInfo.numHyper * GetRecordSize(noteHyperRec) - hyperStart;
	}
}

/**
 * Builds the header for a new note at insertPos and keeps every start offset consistent. Book and
 * verse come from the ref list at insertPos, so the caller must insert the reference first. An
 * appended note starts at the current totals; otherwise it takes over the starts of the note it
 * displaces, and every later note moves by the new sizes. Example: notes with charStart 0 and 30,
 * inserting 15 chars at 2, give the new note charStart 30 and move the old second note to 45.
 */
static void InsertNewTextInfo$InsertNewNoteHeader(int insertPos, TNewUserNoteInfo notesInfo, VarParameter<TextInfoRec> textInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
	int index;
	NewNoteHeaderRec headerRec;
	TextInfoRec textRec;
	short theBkNum;
	short theVsNum;
	theBkNum = (short)0;
	theVsNum = (short)0;
	if (!hasError.Value.booleanValue()) {
		// The headers from insertPos on move up one slot when the new header is added below.
		headerRec = new NewNoteHeaderRec();
		textRec = textInfo.Value;
		NewNoteHeaderRec r = headerRec;
		TRefListInfoArray fRefList = notesInfo.fNotesRefList.fRefList;
		VarParameter theBkNumParam = new VarParameter(theBkNum);
		VarParameter theVsNumParam = new VarParameter(theVsNum);
		fRefList.GetBkVsAtIndex(insertPos,theBkNumParam,theVsNumParam);
		theBkNum = (short)theBkNumParam.Value; 
		theVsNum = (short)theVsNumParam.Value;
		r.bkNum = (short)theBkNum;
		r.vsNum = (short)theVsNum;
		if (insertPos >= notesInfo.getfNumNotes() + 1) {
			NewNotesInfoRec fNotesInfo = notesInfo.fNotesInfo;
			// charStart is a 0-based offset equal to the existing char count, while styleStart and
			// hyperStart are 1-based, so an appended note starts one past the existing record
			// counts.
			r.charStart = fNotesInfo.numChars;
			r.styleStart = fNotesInfo.numStyles + 1;
			r.hyperStart = fNotesInfo.numHyper + 1;
		} else {
			r.charStart = notesInfo.fTheNotes.get(insertPos - 1).charStart;
			r.styleStart = notesInfo.fTheNotes.get(insertPos - 1).styleStart;
			r.hyperStart = notesInfo.fTheNotes.get(insertPos - 1).hyperStart;
		}
		textRec = textInfo.Value;
		r.nChars = textRec.getnTextChars();
		r.nStyles = textRec.getnTextStyles();
		r.nHyper = textRec.getnTextHyper();
		r.timeStamp = lanroRo.__Global.GetCurrentTimeAsDouble();
	  	
		// Adding at insertPos - 1 puts the header at 1-based position insertPos and moves the rest
		// up.
		notesInfo.fTheNotes.add(insertPos - 1, headerRec);
		textRec = textInfo.Value;
		NewNotesInfoRec r2 = notesInfo.fNotesInfo;
		// The note count is taken from the list after the insert.
		r2.numNotes = notesInfo.getfNumNotes();
		r2.numChars = r2.numChars + textRec.getnTextChars();
		r2.numStyles = r2.numStyles + textRec.getnTextStyles();
		r2.numHyper = r2.numHyper + textRec.getnTextHyper();
		// Shift the start positions of the following notes
		for (index = insertPos + 1; index <= notesInfo.getfNumNotes(); ++index) {
			NewNoteHeaderRec tempVar3 = notesInfo.fTheNotes.get((int)index - 1);
			tempVar3.charStart = tempVar3.charStart + textRec.getnTextChars();
			
			tempVar3.styleStart = tempVar3.styleStart + textRec.getnTextStyles();
			
			tempVar3.hyperStart = tempVar3.hyperStart + textRec.getnTextHyper();
			
		}
	}
	
}

/**
 * Removes the header at insertPos and subtracts the removed note's sizes, taken from OldRecord,
 * from the totals and from the start offsets of every later note. After the removal the next note
 * sits at insertPos, so the shift loop begins there. InitOldValues must have run with isInsert
 * false to record those sizes.
 */
static void InsertNewTextInfo$DeleteNewNoteHeader(int insertPos, TNewUserNoteInfo notesInfo, VarParameter<OldRecord> oldValues,
		@ValueTypeParameter VarParameter<Boolean> hasError) {
	int index;
	NewNoteHeaderRec headerRec;
	OldRecord oldVals = oldValues.Value;
	NewNotesInfoRec notesInfoRec;
	headerRec = notesInfo.fTheNotes.remove(insertPos-1);
	notesInfoRec = notesInfo.fNotesInfo;
	notesInfoRec.numNotes = notesInfo.getfNumNotes();
	notesInfoRec.numChars = notesInfoRec.numChars- oldVals.oldNumChars;
	notesInfoRec.numStyles =  notesInfoRec.numStyles  - oldVals.oldNumStyles;
	notesInfoRec.numHyper =  notesInfoRec.numHyper  - oldVals.oldNumHyper;  
	for (index = insertPos; index <= notesInfo.getfNumNotes(); ++index) {
		NewNoteHeaderRec tempVar2 = notesInfo.fTheNotes.get(index - 1);
		tempVar2.charStart = tempVar2.charStart - oldVals.oldNumChars;
		tempVar2.styleStart = tempVar2.styleStart - oldVals.oldNumStyles;
		tempVar2.hyperStart = tempVar2.hyperStart - oldVals.oldNumHyper;
	}
}

/**
 * Replaces the sizes of the note at insertPos, stamps it with the current time and shifts later
 * notes by the change in size. Example: 10 old chars replaced by 25 add 15 to the corpus total and
 * to every later charStart; a shorter note gives negative deltas.
 */
static void InsertNewTextInfo$UpdateNewNoteHeader(int insertPos, TNewUserNoteInfo notesInfo, VarParameter<TextInfoRec> textInfo,
		VarParameter<OldRecord> oldValues, @ValueTypeParameter VarParameter<Boolean> hasError) {
	int index;
	NewNoteHeaderRec headerRec;
	TextInfoRec textRec;
	OldRecord oldVals;
	int numChars;
	int numStyles;
	int numHyper;
	NewNotesInfoRec notesInfoRec;
	textRec = textInfo.Value;
	oldVals = oldValues.Value;
	numChars = textRec.getnTextChars() - oldVals.oldNumChars;
	numStyles = textRec.getnTextStyles() - oldVals.oldNumStyles;
	numHyper = textRec.getnTextHyper() - oldVals.oldNumHyper;
	notesInfoRec = notesInfo.fNotesInfo;
	notesInfoRec.numChars = notesInfoRec.numChars + numChars;
	notesInfoRec.numStyles = notesInfoRec.numStyles + numStyles;
	notesInfoRec.numHyper = notesInfoRec.numHyper + numHyper; 
	headerRec = notesInfo.fTheNotes .get( insertPos -1);
	textRec = textInfo.Value;
	headerRec.nChars = textRec.getnTextChars();
	headerRec.nStyles = textRec.getnTextStyles();
	headerRec.nHyper = textRec.getnTextHyper();
	headerRec.timeStamp = lanroRo.__Global.GetCurrentTimeAsDouble();
	for (index = insertPos + 1; index <= notesInfo.getfNumNotes(); ++index) {
		NewNoteHeaderRec tempVar2 = notesInfo.fTheNotes.get(index - 1);
		tempVar2.charStart = tempVar2.charStart + numChars;
		tempVar2.styleStart = tempVar2.styleStart + numStyles;
		tempVar2.hyperStart = tempVar2.hyperStart + numHyper;
	}
}


	// ---- merged from __Global.4.java ----
 
	
    static void InsertNewTextInfo$WriteNewCharacters(TFile oldFile, TFile newFile, @ValueTypeParameter VarParameter<Integer> oldFilePos,
                                                int numChars, TCharArray theChars,VarParameter<OldRecord> oldValues, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        // Splices the character data of the edited corpus: copy the chars before the note from the
        // old file, write the new chars, skip the old note's chars in the old file, then copy the
        // rest. oldFilePos ends just past the old char region, ready for WriteNewStyles. When
        // theChars is null, only the skip and the copies take place.
        OldRecord oldRecord = oldValues.Value;
        
        if (oldRecord.numPreChars > 0)
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.CopyFromOldFileToNewFile((int)oldFilePos.Value, (int)oldRecord.numPreChars,oldFile, newFile, parameter);
            hasError.Value = parameter.Value;
            oldFilePos.Value = oldFilePos.Value + oldRecord.numPreChars;
        }
        if (theChars != null)
        {
            // The array's own length decides how many chars are written.
            int i = theChars.NumChars();
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            newFile.PosWriteArrayOfChar(theChars, -1, i, true, parameter);
            hasError.Value = parameter.Value;
        }
        // skip the old characters, which are replaced by the new ones
        oldFilePos.Value = oldFilePos.Value + oldRecord.oldNumChars;
        if (oldRecord.numPostCharBytes > 0)
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.CopyFromOldFileToNewFile((int)oldFilePos.Value, (int)oldRecord.numPostCharBytes, oldFile, newFile, parameter);
            hasError.Value = parameter.Value;
            oldFilePos.Value = oldFilePos.Value + oldRecord.numPostCharBytes;
        }
    }

    static void InsertNewTextInfo$WriteNewStyles(TFile oldFile, TFile newFile, @ValueTypeParameter VarParameter<Integer> oldFilePos,
                                            int numStyles, AcArrayList<NewNoteStyleRec> theStyles,VarParameter<OldRecord> oldValues , @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        // Same three-part splice for style records: leading bytes are copied, new records written,
        // the old note's records skipped by count times record size, and trailing bytes copied.
        // aNewStyleRec is null and only selects the GetRecordSize overload.
        NewNoteStyleRec aNewStyleRec = null;
        
        if (oldValues.Value.numPreStyleBytes > 0)
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.CopyFromOldFileToNewFile((int) oldFilePos.Value, (int)oldValues.Value.numPreStyleBytes, oldFile, newFile, parameter);
            hasError.Value =  parameter.Value;
            oldFilePos.Value = oldFilePos.Value + oldValues.Value.numPreStyleBytes;
        }
        
        // Writing is skipped when the note has no styles, but the old records are still skipped
        // below.
        if ((Boolean)((numStyles > 0) && (!hasError.Value)))
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            WriteHandleNewNotesStyleArrayList(newFile, theStyles, numStyles, parameter);
            hasError.Value = parameter.Value;
        }
        // skip the old style records
        oldFilePos.Value = oldFilePos.Value + (oldValues.Value.oldNumStyles * GetRecordSize(aNewStyleRec));
        if ((Boolean)((oldValues.Value.numPostStyleBytes > 0) && (!hasError.Value)))
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.CopyFromOldFileToNewFile((int)oldFilePos.Value, (int)oldValues.Value.numPostStyleBytes, oldFile, newFile, parameter);
            hasError.Value = parameter.Value;
            oldFilePos.Value = oldFilePos.Value + oldValues.Value.numPostStyleBytes;
        }
    }

    static void InsertNewTextInfo$WriteNewHyper(TFile oldFile, TFile newFile,@ValueTypeParameter VarParameter<Integer> oldFilePos,
                                            int numHyper, AcArrayList<NewNoteHyperRec> theHyper,VarParameter<OldRecord> oldValues , @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        // Splices the hyperlink records the way WriteNewStyles does for styles, leaving oldFilePos
        // at the end of the old hyperlink region, where SaveNewNotes carries on with format data.
        NewNoteHyperRec aNewHyperRec = null;
        
        if (oldValues.Value.numPreHyperBytes > 0)
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.CopyFromOldFileToNewFile((int)oldFilePos.Value, (int)(oldValues.Value.numPreHyperBytes), oldFile, newFile, parameter);
            hasError.Value = parameter.Value;
            oldFilePos.Value = oldFilePos.Value + (oldValues.Value.numPreHyperBytes);
        }
        
        if ((Boolean)((numHyper > 0) && (!hasError.Value)))
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            WriteHandleNewNotesHyperArrayList(newFile, theHyper, numHyper, parameter);
            hasError.Value = parameter.Value;
        }
        // skip the old hyperlink records
        oldFilePos.Value = oldFilePos.Value + (oldValues.Value.oldNumHyper* GetRecordSize(aNewHyperRec));
        if ((Boolean)((oldValues.Value.numPostHyperBytes > 0) && (!hasError.Value)))
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.CopyFromOldFileToNewFile((int)oldFilePos.Value, (int)oldValues.Value.numPostHyperBytes, oldFile, newFile, parameter);
            hasError.Value = parameter.Value;
            oldFilePos.Value = oldFilePos.Value  +  (oldValues.Value.numPostHyperBytes);
        }
    }

    static void InsertNewTextInfo$SaveNewNotes(TFile oldFile, TFile newFile,int insertPos,TNewUserNoteInfo notesInfo,
                             VarParameter<TextInfoRec> textInfo,VarParameter<OldRecord> oldValues,@ValueTypeParameter VarParameter<Integer> oldFilePos,
                             @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Writes the edited corpus block to the new file. The fixed part comes from memory: corpus
        // number, ref list, updated info record, headers, then the URL and picture pointer arrays.
        // oldFilePos then moves past the same parts in the old file using the pre-edit counts, and
        // chars, styles and hyperlinks are spliced. Format, URL and picture data are copied
        // unchanged because the edit does not touch them.
        int filePos;
        int offset;
        
        NewNoteFormatRec aNewFormat = null;
        NewNoteHeaderRec aNewHeader = null;
        
        int fTheCorpus = notesInfo.fTheCorpus;
        VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
        zalviVan.__Global.WriteLongInt(newFile, fTheCorpus, parameter);
        hasError.Value = parameter.Value;
        TAbsRefList fNotesRefList = (TAbsRefList) notesInfo.fNotesRefList;
        VarParameter<Boolean> parameterHasError1 = new VarParameter<Boolean>(hasError.Value);
        fNotesRefList.SaveAbsRefList(newFile, parameterHasError1);
        hasError.Value = parameterHasError1.Value;

        if (!hasError.Value)
        {
            VarParameter<Boolean> parameterHasError = new VarParameter<Boolean>(hasError.Value);
            newFile.PosWriteFile(GetByteBufferFromNewNotesInfoRec(notesInfo.fNotesInfo), -1,GetRecordSize((NewNotesInfoRec) notesInfo.fNotesInfo), true, parameterHasError);
            hasError.Value = parameterHasError.Value;
        }
        if (!hasError.Value)
        {
            VarParameter<Boolean> parameterHasError1b = new VarParameter<Boolean>(hasError.Value);
            // fFilePos is the position right after the info record, where the headers start.
            // Readers such as GetAllVerseInfo compute every data offset from it, so it must match
            // the new file.
            filePos = zalviVan.__Global.GetFilePosition(newFile, parameterHasError1b);
            hasError.Value = parameterHasError1b.Value;
            if (!hasError.Value)
                notesInfo.fFilePos = filePos;
        }
        int getfNumNotes = notesInfo.getfNumNotes();
        AcArrayList<NewNoteHeaderRec> fTheNotes = (AcArrayList<NewNoteHeaderRec>) notesInfo.fTheNotes;
        VarParameter<Boolean> parameterHasError2 = new VarParameter<Boolean>(hasError.Value);
        WriteNoteHeaders(newFile, getfNumNotes, fTheNotes,parameterHasError2 );
        hasError.Value = parameterHasError2.Value;
        if (notesInfo.fNotesInfo.numURLItems > 0 && (!hasError.Value))
        {
            int numURLItems = notesInfo.fNotesInfo.numURLItems;
            AcArrayList<Integer> fUrlPointers = (AcArrayList<Integer>) notesInfo.fUrlPointers;
            VarParameter<Boolean> parameterHasError3 = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.WriteThePointers(newFile, numURLItems, fUrlPointers, parameterHasError3);
            hasError.Value = parameterHasError3.Value;
        }
        if ((notesInfo.fNotesInfo.numPictItems > 0) && (!hasError.Value))
        {
            int numPictItems = notesInfo.fNotesInfo.numPictItems;
            AcArrayList<Integer> fPicturePointers = (AcArrayList<Integer>) notesInfo.fPicturePointers;
            VarParameter<Boolean> parameterHasError3 = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.WriteThePointers(newFile, numPictItems, fPicturePointers, parameterHasError3);
            hasError.Value = parameterHasError3.Value;
        }
        if (hasError.Value)
            return;
        else
        {
            OldRecord oldValue = oldValues.Value;
            // skip the old corpus, reference list, notes info and note headers
            oldFilePos.Value += 4;
            // The old ref list had one entry per old note, so its size uses oldNumNotes.
            oldFilePos.Value +=  8 + (oldValue.oldNumNotes * p205Version.__Global.sizeOfRefListInfo());
            // The info record has a fixed size, so the current record also gives the old size.
            oldFilePos.Value += GetRecordSize((NewNotesInfoRec) notesInfo.fNotesInfo) +  (oldValue.oldNumNotes * GetRecordSize((NewNoteHeaderRec) aNewHeader));
            
            // skip the old URL and picture file byte offsets
            oldFilePos.Value += (oldValue.oldNumURL * 4) + (oldValue.oldNumPicture * 4);

            TextInfoRec aOldTextInfo = (TextInfoRec) textInfo.Value;
            
            // Each splice step gets oldFilePos through a holder and hands back the advanced
            // position, which keeps the old and new files in step.
            VarParameter<Integer> parameterOffset = new VarParameter<Integer>(oldFilePos.Value);
            int fnTextChars = aOldTextInfo.getnTextChars();
            TCharArray fTheChars = aOldTextInfo.theChars;
            VarParameter<OldRecord> parameterOldValues = new VarParameter<OldRecord>(oldValues.Value);
            VarParameter<Boolean> parameterHasError4 = new VarParameter<Boolean>(hasError.Value);
            InsertNewTextInfo$WriteNewCharacters(oldFile, newFile, parameterOffset, fnTextChars, fTheChars, parameterOldValues, parameterHasError4);
            oldFilePos.Value = parameterOffset.Value;
            oldValues.Value = parameterOldValues.Value;
            hasError.Value = parameterHasError4.Value;
            
            if (!hasError.Value)
            {
                aOldTextInfo = (TextInfoRec) textInfo.Value;
                
                VarParameter<Integer> parameterOffset2 = new VarParameter<Integer>(oldFilePos.Value);
                int fnTextStyles = aOldTextInfo.getnTextStyles();
                AcArrayList<NewNoteStyleRec> fTheStyles = (AcArrayList<NewNoteStyleRec>) aOldTextInfo.theStyles;
                VarParameter<OldRecord> parameterOldValues2 = new VarParameter<OldRecord>(oldValues.Value);
                VarParameter<Boolean> parameterHasError5 = new VarParameter<Boolean>(hasError.Value);
                InsertNewTextInfo$WriteNewStyles(oldFile, newFile, parameterOffset2, fnTextStyles, fTheStyles, parameterOldValues2, parameterHasError5);
                oldFilePos.Value = parameterOffset2.Value;
                oldValues.Value = parameterOldValues2.Value;
                hasError.Value = parameterHasError5.Value;
            }
            
            if (!hasError.Value)
            {
                aOldTextInfo = (TextInfoRec) textInfo.Value;
                
                VarParameter<Integer> parameterOffset3 = new VarParameter<Integer>(oldFilePos.Value);
                int fnTextHyper = aOldTextInfo.getnTextHyper();
                AcArrayList<NewNoteHyperRec> fTheHyperList = (AcArrayList<NewNoteHyperRec>) aOldTextInfo.theHyper;
                VarParameter<OldRecord> parameterOldValues3 = new VarParameter<OldRecord>(oldValues.Value);
                VarParameter<Boolean> parameterHasError6 = new VarParameter<Boolean>(hasError.Value);
                InsertNewTextInfo$WriteNewHyper(oldFile, newFile, parameterOffset3, fnTextHyper, fTheHyperList, parameterOldValues3, parameterHasError6);
                oldFilePos.Value = parameterOffset3.Value;
                oldValues.Value = parameterOldValues3.Value;
                hasError.Value = parameterHasError6.Value;
            }
            
            // Format, URL and picture data are copied byte for byte with their old sizes.
            if ((oldValue.oldNumFormat > 0) && (!hasError.Value))
            {
                offset = oldValue.oldNumFormat * GetRecordSize((NewNoteFormatRec) aNewFormat);
                VarParameter<Boolean> parameterHasError7 = new VarParameter<Boolean>(hasError.Value);
                p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value,offset, oldFile, newFile,parameterHasError7);
                hasError.Value = parameterHasError7.Value;
                oldFilePos.Value = oldFilePos.Value +  offset;
            }
            
            if ((oldValue.oldURLSize > 0) && (!hasError.Value))
            {
                int oldURLSize = oldValue.oldURLSize;
                VarParameter<Boolean> parameterHasError8 = new VarParameter<Boolean>(hasError.Value);
                p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value,oldURLSize, oldFile, newFile,parameterHasError8);
                hasError.Value = parameterHasError8.Value;
                oldFilePos.Value = oldFilePos.Value +  oldValue.oldURLSize;
            }
            
            if ((oldValue.oldPictSize > 0) && (!hasError.Value))
            {
                int oldPictSize = oldValue.oldPictSize;
                VarParameter<Boolean> parameterHasError9 = new VarParameter<Boolean>(hasError.Value);
                p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value,oldPictSize, oldFile, newFile,parameterHasError9);
                hasError.Value = parameterHasError9.Value;
                oldFilePos.Value = oldFilePos.Value +  oldValue.oldPictSize;
            }
        }
    }


	// ---- merged from __Global.5.java ----


	static void InsertNewTextInfo$CopyTheNotes(TFile oldFile, TFile newFile, TNewUserNoteInfo notesInfo, @ValueTypeParameter VarParameter<Integer> oldFilePos, @ValueTypeParameter VarParameter<Boolean> hasError) {
		// Rewrites an unchanged corpus block into the new file. The fixed parts are serialized
		// from memory and fFilePos is updated to the new header position; then the variable data
		// is copied from the old file. oldFilePos first skips the old fixed parts, so on entry it
		// must hold the block's start, and it ends at the start of the next block. The error
		// holder goes straight to the callees instead of through copies.
		int filePos;
		NewNoteStyleRec myNewNoteStyleRec = null;
		NewNoteHyperRec myNewNoteHyperRec = null;
		NewNoteFormatRec myNewNoteFormatRec = null;
		NewNoteHeaderRec myNewNoteHeaderRec = null;
		
		// filePos first serves as scratch for the corpus number and counts before it holds a real
		// position.
		filePos = notesInfo.fTheCorpus;
		zalviVan.__Global.WriteLongInt(newFile, filePos, hasError);
		
		notesInfo.fNotesRefList.SaveAbsRefList(newFile, hasError);
		if (!hasError.Value) {
			newFile.PosWriteFile(GetByteBufferFromNewNotesInfoRec(notesInfo.fNotesInfo), -1, GetRecordSize(notesInfo.fNotesInfo), true, hasError);
		}
		if (!hasError.Value) {
			filePos = zalviVan.__Global.GetFilePosition(newFile, hasError);
			if (!hasError.Value) {
				notesInfo.fFilePos = filePos;
			}
		}
		
		filePos = notesInfo.getfNumNotes();
		WriteNoteHeaders(newFile, filePos, notesInfo.fTheNotes, hasError);
		if (((notesInfo.fNotesInfo.numURLItems > 0) && !hasError.Value)) {
			filePos = notesInfo.fNotesInfo.numURLItems;
			p030Settings.__Global.WriteThePointers(newFile, filePos, notesInfo.fUrlPointers, hasError);
		}
		if (((notesInfo.fNotesInfo.numPictItems > 0) && !hasError.Value)) {
			filePos = notesInfo.fNotesInfo.numPictItems;
			p030Settings.__Global.WriteThePointers(newFile, filePos, notesInfo.fPicturePointers, hasError);
		}
		
		if (!hasError.Value) {
			// skip to current note info rec
			// 4 = the corpus
			oldFilePos.Value += 4;
			// the saved ref list: 8 plus size ref list info per item
			oldFilePos.Value += 8 + notesInfo.fNotesRefList.fNumItems *  p205Version.__Global.sizeOfRefListInfo();
			// the notes info rec
			oldFilePos.Value += GetRecordSize(notesInfo.fNotesInfo);
			// the total byte size of the text notes headers
			oldFilePos.Value += (notesInfo.fNotesInfo.numNotes * GetRecordSize(myNewNoteHeaderRec));
			// the URL pointers
			oldFilePos.Value += (notesInfo.fNotesInfo.numURLItems * 4);
			// the PICT pointers
			oldFilePos.Value += (notesInfo.fNotesInfo.numPictItems * 4);
			
			// text notes
			int n = ((int)(notesInfo.fNotesInfo.numChars));
			// Char data is always copied; the format, URL and picture copies below run only for
			// nonzero sizes.
			p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value, n, oldFile, newFile, hasError);
			oldFilePos.Value += n;
		}
		
		if (!hasError.Value) {
			int n = ((int)((notesInfo.fNotesInfo.numStyles * GetRecordSize(myNewNoteStyleRec))));
			p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value, n, oldFile, newFile, hasError);
			oldFilePos.Value += n;
		}
		
		if (!hasError.Value) {
			int n = ((int)((notesInfo.fNotesInfo.numHyper * GetRecordSize(myNewNoteHyperRec))));
			p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value, n, oldFile, newFile, hasError);
			oldFilePos.Value += n;
		}
		
		if (((notesInfo.fNotesInfo.numFormat > 0) && !hasError.Value)) {
			int n = ((int)((notesInfo.fNotesInfo.numFormat * GetRecordSize(myNewNoteFormatRec))));
			p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value, n, oldFile, newFile, hasError);
			oldFilePos.Value += n;
		}
		if (((notesInfo.fNotesInfo.numURLChars > 0) && !hasError.Value)) {
			p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value, notesInfo.fNotesInfo.numURLChars, oldFile, newFile, hasError);
			oldFilePos.Value += notesInfo.fNotesInfo.numURLChars;
		}
		if (((notesInfo.fNotesInfo.numPictBytes > 0) && !hasError.Value)) {
			p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value, notesInfo.fNotesInfo.numPictBytes, oldFile, newFile, hasError);
			oldFilePos.Value += notesInfo.fNotesInfo.numPictBytes;
		}
	}

	/**
	 * Creates an empty corpus entry with a blank name and a new ref list, and appends it to
	 * fTextNotes, creating that list on first use. The entry is returned even when its constructor
	 * reports an error, but it is then not added to the list. Nothing is written to disk here.
	 */
	static void AddNewNotesCorpus(TNewUserNotes allNotes, int theCorpus, VarParameter<TNewUserNoteInfo> theNotes, @ValueTypeParameter VarParameter<Boolean> hasError) {
		NewNotesInfoRec myRec;
		TAbsRefList notesRefList;
		
		// do init
		myRec = new NewNotesInfoRec();
		notesRefList = new TAbsRefList();
		notesRefList.ITAbsRefList();
		
		TNewUserNoteInfo info = new TNewUserNoteInfo(allNotes, theCorpus, zenroVio.__Global.StrToByteArray("", 255), notesRefList, new VarParameter<NewNotesInfoRec>(myRec), hasError);
		theNotes.Value = info;
		if (hasError.Value) return;
		
		// add to list
		if (allNotes.fTextNotes == null) {
			allNotes.fTextNotes = new AcArrayList<TNewUserNoteInfo>();
		}
		allNotes.fTextNotes.add(theNotes.Value);
	}
	
	/**
	 * Finds the notes block for the version's corpus and adds a new in-memory block when the
	 * corpus has no notes yet. hasError is cleared first, so it reports only a failure of that
	 * addition.
	 */
	static void GetCorpusNotesFromVersion(TVersion inVersion, TNewUserNotes allNotes, @ValueTypeParameter VarParameter<Integer> theCorpus, VarParameter<TNewUserNoteInfo> theNotes, @ValueTypeParameter VarParameter<Boolean> hasError) {
		int theCorpusIndex = 0;
	// identify the corpus and get the index
		theCorpus.Value = ((int)(inVersion.fTheCorpus));
	
		hasError.Value = false;
		VarParameter<Integer> corpusIndexParam = new VarParameter<Integer>(theCorpusIndex);
		CorpusToNotesIndex(theCorpus.Value, allNotes, corpusIndexParam);
		theCorpusIndex = corpusIndexParam.Value;
		boolean addNewCorpus = (theCorpusIndex == 0);
		if (addNewCorpus) {
			AddNewNotesCorpus(allNotes, theCorpus.Value, theNotes, hasError);
		} else {
			theNotes.Value = allNotes.fTextNotes.get(theCorpusIndex - 1);
		}
	}
	
	/**
	 * Reads one note's text, style records and hyperlink records from the notes file. Offsets
	 * start at fFilePos, the first header. The char region lies past all headers and both pointer
	 * arrays, then comes the style region, then the hyperlink region. saveFilePos returns the
	 * start of the hyperlink region, which GetCompleteVerseInfo builds on. A note index outside 1
	 * to numNotes returns zeros and reads nothing.
	 */
	static void GetAllVerseInfo(int iNote, TNewUserNoteInfo theNotes, @ValueTypeParameter VarParameter<Integer> nNoteChars, @ValueTypeParameter VarParameter<Integer> nNoteStyles, @ValueTypeParameter VarParameter<Integer> nNoteHyper, @ValueTypeParameter VarParameter<Integer> saveFilePos, TCharArray theChars, AcArrayList<NewNoteStyleRec> styleInfo, AcArrayList<NewNoteHyperRec> hyperInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
		NewNoteHeaderRec myRec;
		ByteBuffer myBBG;
		int i, iCntr2;
		TFile aFile;
		int theSize;
		int charStyleSize;
		int charHyperSize, nOrigChars;
		NewNoteStyleRec myNewNoteStyleRec = null;
		NewNoteHyperRec myNewNoteHyperRec = null;
		
		nNoteChars.Value = 0;
		nNoteStyles.Value = 0;
		nNoteHyper.Value = 0;
		saveFilePos.Value = 0;
		if ((iNote <= 0) || (iNote > theNotes.fNotesInfo.numNotes)) {
			return;
		}
		
		aFile = theNotes.fFromNotes.fTheFile;
		int filePos = theNotes.fFilePos;
		// The record passed only picks the header-size overload; every header has the same size.
		filePos += theNotes.fNotesInfo.numNotes * GetRecordSize(theNotes.fTheNotes.get(iNote - 1));
		// skip the url and pict pointers
		filePos += (theNotes.fNotesInfo.numURLItems + theNotes.fNotesInfo.numPictItems) * 4;
		// saveFilePos marks the start of the char region and moves on region by region below.
		saveFilePos.Value = filePos;
		
		
		// get the text
		myRec = theNotes.fTheNotes.get(iNote - 1);
		// charStart is a 0-based offset inside the char region.
		filePos += myRec.charStart;
		nOrigChars = myRec.nChars;
		// Two extra characters are reported and filled with code 13 after the text, so a
		// three-char note yields five chars.
		nNoteChars.Value = ((int)(myRec.nChars + 2));
		if (theChars != null) {
			if (!hasError.Value) {
				// load the file into the char array
				zalviVan.__Global.FillCharArrayFromFile(aFile, theChars, filePos, 0, nOrigChars, hasError);
			}
			if (!hasError.Value) {
				{
					i = nNoteChars.Value;
					for (iCntr2 = (nOrigChars); iCntr2 <= (i - 1); iCntr2 += 1) {
						theChars.SetCharAtIndex(((byte)(13)), iCntr2);
					}
				}
			}
		}
		
		// load styles
		if (!hasError.Value) {
			// The style region begins after every note's chars, and a note's records start
			// (styleStart - 1) record sizes into it.
			saveFilePos.Value = saveFilePos.Value + theNotes.fNotesInfo.numChars;
			myRec = theNotes.fTheNotes.get(iNote - 1);
			filePos = saveFilePos.Value + (myRec.styleStart - 1) * GetRecordSize(myNewNoteStyleRec);
			nNoteStyles.Value = myRec.nStyles;
			if ((styleInfo != null) && (nNoteStyles.Value > 0)) {
				charStyleSize = GetRecordSize(myNewNoteStyleRec);
				theSize = nNoteStyles.Value * charStyleSize;
				myBBG = ByteBuffer.allocate(theSize);
				zalviVan.__Global.CheckSetEndianness(theNotes.fFromNotes.fTheFile, myBBG);
				// Emptied first so the list holds only this note's styles.
				styleInfo.clear();
				theNotes.fFromNotes.fTheFile.PosReadFile(myBBG, filePos, theSize, true, hasError);
				myBBG.position(0);
				{
					i = nNoteStyles.Value;
					for (iCntr2 = 0; iCntr2 <= (i - 1); iCntr2 += 1) {
						styleInfo.add(GetFromByteBufferNewNoteStyleRec(myBBG, iCntr2 * charStyleSize));
					}
				}
			}
		}
		
		// load hyperlinks
		if (!hasError.Value) {
			// The hyperlink region follows all style records; saveFilePos keeps this start for the
			// caller.
			saveFilePos.Value = saveFilePos.Value + theNotes.fNotesInfo.numStyles * GetRecordSize(myNewNoteStyleRec);
			myRec = theNotes.fTheNotes.get(iNote - 1);
			filePos = saveFilePos.Value + (myRec.hyperStart - 1) * GetRecordSize(myNewNoteHyperRec);
			nNoteHyper.Value = myRec.nHyper;
			if ((hyperInfo != null) && (nNoteHyper.Value > 0)) {
				charHyperSize = GetRecordSize(myNewNoteHyperRec);
				theSize = nNoteHyper.Value * charHyperSize;
				myBBG = ByteBuffer.allocate(theSize);
				zalviVan.__Global.CheckSetEndianness(theNotes.fFromNotes.fTheFile, myBBG);
				hyperInfo.clear();
				theNotes.fFromNotes.fTheFile.PosReadFile(myBBG, filePos, theSize, true, hasError);
				myBBG.position(0);
				{
					i = nNoteHyper.Value;
					for (iCntr2 = 0; iCntr2 <= (i - 1); iCntr2 += 1) {
						hyperInfo.add(GetFromByteBufferNewNoteHyperRec(myBBG, iCntr2 * charHyperSize));
					}
				}
			}
		}
	}
	
	/**
	 * Opens the notes file if needed, reads note iNote of the given corpus through GetAllVerseInfo
	 * and closes the file again. The close happens even when the file was already open on entry.
	 * An unknown corpus leaves the counts and buffers as the caller passed them.
	 */
	public static void GetNewNotesInfoForCorpus(int iNote, int theCorpus, TNewUserNotes allNotes, @ValueTypeParameter VarParameter<Integer> nChars, @ValueTypeParameter VarParameter<Integer> nStyles, @ValueTypeParameter VarParameter<Integer> nHyper, TCharArray theChars, AcArrayList<NewNoteStyleRec> styleInfo, AcArrayList<NewNoteHyperRec> hyperInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
		TNewUserNoteInfo theNotes;
		int theCorpusIndex = 0;
		int saveFilePos = 0;
		
		if (!zalviVan.__Global.FileIsOpen(allNotes.fTheFile)) {
			zalviVan.__Global.OpenTFile(allNotes.fTheFile, hasError);
		}
		
		if (!hasError.Value) {
		// identify the corpus and get the index
			VarParameter<Integer> corpusIndexParam = new VarParameter<Integer>(theCorpusIndex);
			CorpusToNotesIndex(theCorpus, allNotes, corpusIndexParam);
			theCorpusIndex = corpusIndexParam.Value;
			if (theCorpusIndex > 0) {
				theNotes = allNotes.fTextNotes.get(theCorpusIndex - 1);
				// The region position that GetAllVerseInfo reports is not needed here and is
				// discarded.
				GetAllVerseInfo(iNote, theNotes, nChars, nStyles, nHyper, new VarParameter<Integer>(saveFilePos), theChars, styleInfo, hyperInfo, hasError);
			}
		}
		
		zalviVan.__Global.CloseTFile(allNotes.fTheFile, false);
	}
	
	/**
	 * Reads the font name as at most 27 characters, takes the stored size as it is, and converts
	 * the stored RGB colour to the display colour type.
	 */
	public static void NewUserNoteStyleToStyleInfo(NewNoteStyleRec theStyle, VarParameter<String> theFontName, @ValueTypeParameter VarParameter<Short> theFontSize, @ValueTypeParameter VarParameter<OTColor> theColor) {
		theFontName.Value = zenroVio.__Global.StrXXTypeToString(theStyle.fontName, 27);
		theFontSize.Value = ((short)(theStyle.fontSize));
		RGBColor color = theStyle.color;
		theColor.Value = lanroRo.__Global.RGBColorToOT(color);
	}
	
	/**
	 * Lets the corpus's notes ref list update refList. Without notes for the corpus, or without a
	 * ref list, refList is left as it was.
	 */
	public static void NewUpdateRefList(TRefList refList, TNewUserNotes allNotes, TVersion inVersion, TRefListGroup markList, boolean showAll, boolean showMissingVerse, @ValueTypeParameter VarParameter<Boolean> hasError) {
		TNewUserNoteInfo theNotes = null;
		int theCorpus;
		
		theCorpus = inVersion.fTheCorpus;
		
		VarParameter<TNewUserNoteInfo> notesParam = new VarParameter<TNewUserNoteInfo>(theNotes);
		GetTheNotesFromCorpus(allNotes, theCorpus, notesParam);
		theNotes = notesParam.Value;
		if (theNotes != null) {
			if (theNotes.fNotesRefList != null) {
				theNotes.fNotesRefList.UpdateRefList(refList, inVersion, markList, showAll, showMissingVerse, false);
			}
		}
	}

	/**
	 * Disposes the char array through its holder and empties and drops the style and hyperlink
	 * lists, so the record keeps no data afterwards.
	 */
	static void DisposeNewTextInfo(VarParameter<TextInfoRec> textInfo) {
		VarParameter<TCharArray> charsParam = new VarParameter<TCharArray>(textInfo.Value.theChars);
		sybeVik.__Global.DoDisposeObject(charsParam);
		textInfo.Value.theChars = charsParam.Value;
		if (textInfo.Value.theStyles != null) {
			textInfo.Value.theStyles.clear();
			textInfo.Value.theStyles = null;
		}
		if (textInfo.Value.theHyper != null) {
			textInfo.Value.theHyper.clear();
			textInfo.Value.theHyper = null;
		}
	}

	

	// ---- merged from __Global.6.java ----


  public static void PrependUserNotesReference(int absVsNum,
    TProtoVersion refVersion,
    @ValueTypeParameter VarParameter<Integer> nChars,
    @ValueTypeParameter VarParameter<Integer> nStyles,
    @ValueTypeParameter VarParameter<Integer> nHyper, TCharArray theCharsH,
    AcArrayList<NewNoteStyleRec> styleInfo,
    AcArrayList<NewNoteHyperRec> hyperInfo,
    VarParameter<NotesDisplayRec> notesDisplay, @ValueTypeParameter VarParameter<Boolean> hasError) {
  // Prepend a reference to the verse in the user text notes record.
  //   Adjust the styles and hyperlinks accordingly, but give the ref
  //   style info from the notes display settings
    short refLength = (short) 0;
    // Builds the verse reference text for absVsNum and inserts it in front of the note data. Helps
    // modules (fIsHelps) get no reference: sRef stays empty and nothing changes. For text
    // versions, the reference uses display settings derived from the notes display record, with
    // fRefDisplay forced to 1.
    VerseDisplayRec displayInfo = null;
    String sRef = "";
  
    if (!refVersion.fIsHelps) {
      VarParameter displayInfoHolder = new VarParameter<>(displayInfo);
      p030Settings.__Global.GetVerseDisplayRecFromNotesDisplayRec(notesDisplay.Value, displayInfoHolder);
      displayInfo = (VerseDisplayRec) displayInfoHolder.Value;
      displayInfo.fRefDisplay = (short) 1;
      // GetVerseReference below gets absVsNum narrowed to short and returns both the text and its
      // reported length through holders.
      VarParameter refLengthHolder = new VarParameter<>(Short.valueOf(refLength));
      VarParameter sRefHolder = new VarParameter<>(sRef);
      (refVersion instanceof TVersion ? (TVersion) refVersion : null).GetVerseReference((short) absVsNum, true, false, new VarParameter<>(displayInfo), refLengthHolder, sRefHolder);
      refLength = ((Short) refLengthHolder.Value).shortValue();
      sRef = (String) sRefHolder.Value;
    }
  
    // An empty reference means there is nothing to insert, so counts and lists stay untouched.
    if (!RemObjects.Elements.System.__Global.op_Equality(sRef, "")) {
      VarParameter nCharsHolder = new VarParameter<>(nChars.Value);
      VarParameter nStylesHolder = new VarParameter<>(nStyles.Value);
      VarParameter nHyperHolder = new VarParameter<>(nHyper.Value);
      VarParameter notesDisplayHolder = new VarParameter<>(notesDisplay.Value);
      VarParameter hasErrorHolder = new VarParameter<>(hasError.Value);
      PrependUserNotesReference$InsertVerseRef((short) refLength, sRef, nCharsHolder, nStylesHolder, nHyperHolder, new VarParameter<>(theCharsH), new VarParameter<>(styleInfo), new VarParameter<>(hyperInfo), notesDisplayHolder, hasErrorHolder);
      nChars.Value = (Integer) nCharsHolder.Value;
      nStyles.Value = (Integer) nStylesHolder.Value;
      nHyper.Value = (Integer) nHyperHolder.Value;
      notesDisplay.Value = (NotesDisplayRec) notesDisplayHolder.Value;
      hasError.Value = (Boolean) hasErrorHolder.Value;
    }
  }
  
  /**
   * Puts the reference text at character 0 and fixes up everything behind it. The char count grows
   * by the reference length. A style record with the reference font, size, face and colour is
   * inserted first, and later style starts shift by that length. A hyperlink record covering the
   * first refLen chars is inserted first, and later ranges shift too: with reference length 7, a
   * range 0 to 5 becomes 7 to 12. Null buffers are skipped, so callers can ask for only some
   * parts.
   */
  static void PrependUserNotesReference$InsertVerseRef (
    short refLen, String sRef,
    @ValueTypeParameter VarParameter<Integer> nChars,
    @ValueTypeParameter VarParameter<Integer> nStyles,
    @ValueTypeParameter VarParameter<Integer> nHyper, VarParameter<TCharArray> theCharsH,
    VarParameter<AcArrayList<NewNoteStyleRec>> styleInfo,
    VarParameter<AcArrayList<NewNoteHyperRec>> hyperInfo,
    VarParameter<NotesDisplayRec> notesDisplay, @ValueTypeParameter VarParameter<Boolean> hasError) {
    short insertLen;
    int saveNChar;
    OTColor aColor = new OTColor();
    // The error flag is reset on entry, and nothing below sets it again.
    hasError.Value = false;
    NewNoteStyleRec newStyle;
    NewNoteHyperRec newHyper;
    insertLen = (short) sRef.length();
    saveNChar = nChars.Value;
    nChars.Value = nChars.Value + insertLen;
    if (theCharsH.Value != null)
      theCharsH.Value.InsertStringAtIndex(sRef, 0, false);
  
    if (styleInfo.Value != null && !hasError.Value) {
      nStyles.Value = nStyles.Value + 1;
      newStyle = new NewNoteStyleRec();
      NotesDisplayRec n = notesDisplay.Value;
      zenroVio.__Global.ArrayCopy(n.fRefFontName, newStyle.fontName);
      VarParameter fontSizeHolder = new VarParameter<>(Short.valueOf((short) newStyle.fontSize));
      // FontRefToFontSize turns the stored size index into a point size.
      caltaNex.__Global.FontRefToFontSize((short) n.fRefFontSize, fontSizeHolder);
      newStyle.fontSize = ((Short) fontSizeHolder.Value).shortValue();
      newStyle.fontFace = (short) n.fRefStyle;
      
      // 21 selects the custom reference colour
      if (n.fRefColor == 21){
        newStyle.color = n.fCustomRefColor != null ? (RGBColor) n.fCustomRefColor.clone() : null;
      }
        
      else {
        VarParameter colorHolder2 = new VarParameter<>(aColor);
        lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) n.fRefColor, colorHolder2);
        aColor = (OTColor) colorHolder2.Value;

        RGBColor newColor = lanroRo.__Global.OTColorToRGB(aColor != null ? (OTColor) aColor.clone() : null);
        newStyle.color = newColor != null ? (RGBColor) newColor.clone() : null;
      }
      // Adding at 0 moves the note's own styles up one slot, which is why the shift loop starts at
      // index 1.
      styleInfo.Value.add(0, newStyle);
      // shift the styles that follow the inserted reference
      int forStopVar1 = nStyles.Value - 1;
      int iRec = 1;
      if (iRec <= (forStopVar1)) {
        do {
          styleInfo.Value.get(iRec).startChar = styleInfo.Value.get(iRec).startChar + insertLen;
        } while (++iRec != (forStopVar1 + 1));
      }
    }
  
    if (hyperInfo.Value != null && !hasError.Value) {
      nHyper.Value = nHyper.Value + 1;
      newHyper = new NewNoteHyperRec();
      newHyper.startChar = 0;
      // The range ends at refLen, the length reported with the reference, while the shift uses the
      // string's length.
      newHyper.stopChar = refLen;
      hyperInfo.Value.add(0, newHyper);
      // shift the hyperlinks that follow the inserted reference
      int forStopVar = nHyper.Value - 1;
      int iRec = 1;
      if (iRec <= forStopVar) {
        do {
          hyperInfo.Value.get(iRec).startChar = hyperInfo.Value.get(iRec).startChar + insertLen;
          hyperInfo.Value.get(iRec).stopChar = hyperInfo.Value.get(iRec).stopChar + insertLen;
        } while (++iRec != forStopVar + 1);
      }
    }
  }


  /**
   * The conversions folder sits beside managed folder 6, takes its name from a resource string and
   * is created if needed. A handle for the same file name is made in that folder; when this works
   * with no error, GetUniqueFileInDestFolder supplies a free name and a nonzero result renames the
   * earlier archive to it. Every TFile handle made here is freed at the end.
   */
  public static void ArchiveNotesFiles (TFile notesFile, boolean doCopy) {
  // copy or move the notes file into the conversions folder,
  // renaming an archive file of the same name that is already there
    TFile theParentFolder = null;
    TFile oldNotesFolder = null;
    short theErr = (short) 0;
    boolean hasError = false;
    String newUserFileName = null;
    TFile managedFolder = SettingsManager.GetInstance().mManagedFoldersArray[6];
  
    VarParameter parentFolderPointer = new VarParameter<>(theParentFolder);
    VarParameter hasErrorPointer = new VarParameter<>(Boolean.valueOf(hasError));
  
    zalviVan.__Global.GetParentFolder(managedFolder, parentFolderPointer, hasErrorPointer);
  
    theParentFolder = (TFile) parentFolderPointer.Value;
    if (!((Boolean) hasErrorPointer.Value).booleanValue()) {
      String conversionsFolderName = lanroRo.__Global.GetResourceString((short) p001Global.__Global.gPreferencesFileNamesID, (short) 40);
  
      VarParameter errPointer = new VarParameter<>(Short.valueOf((short) theErr));
      VarParameter folderPointer = new VarParameter<>(oldNotesFolder);
      boolean hasFolder = zalviVan.__Global.CreateFileFolderInFolderOK(conversionsFolderName, conversionsFolderName, theParentFolder, errPointer, folderPointer);
      theErr = ((Short) errPointer.Value).shortValue();
      oldNotesFolder = (TFile) folderPointer.Value;
      if (hasFolder) {
        TFile theOldFile = null;
        String fileName = zalviVan.__Global.GetFileNameWithExt(notesFile);
        VarParameter archiveError = new VarParameter<>(Short.valueOf((short) theErr));
        VarParameter archiveFilePointer = new VarParameter<>(theOldFile);
        boolean hasArchive = zalviVan.__Global.CreateFileInFolderOK(fileName, oldNotesFolder,
            archiveError, archiveFilePointer);
        theErr = ((Short) archiveError.Value).shortValue();
        theOldFile = (TFile) archiveFilePointer.Value;
            
        if (hasArchive) {
          // Success alone is not enough: the error code must also be 0 before the earlier archive
          // gets renamed.
          hasArchive = (theErr == 0);
        }
          
        if (hasArchive) {
          TFile tempFile = null;
          VarParameter archiveError2 = new VarParameter<>(Short.valueOf((short) theErr));
          VarParameter tempFilePointer = new VarParameter<>(tempFile);
          boolean hasTempFile = zalviVan.__Global.CreateFileInFolderOK(fileName, oldNotesFolder,
              archiveError2, tempFilePointer);
          tempFile = (TFile) tempFilePointer.Value;
          if (hasTempFile) {
            VarParameter uniqueFilePointer = new VarParameter<>(tempFile);
            VarParameter newNamePointer = new VarParameter<>(newUserFileName);
            short result = zalviVan.__Global.GetUniqueFileInDestFolder(fileName, oldNotesFolder, uniqueFilePointer, newNamePointer);
            tempFile = (TFile) uniqueFilePointer.Value;
            newUserFileName = (String) newNamePointer.Value;
            if (result != 0) {
              zalviVan.__Global.RenameFileOK(theOldFile, newUserFileName);
            }
          }
          if (tempFile != null) {
            tempFile.Free();
          }
        }
        // then copy or move the original to the folder
        if (doCopy) {
          zalviVan.__Global.RecursiveCopyTFileOK(notesFile, oldNotesFolder);
        }
  
        else {
          zalviVan.__Global.MoveFileToFolderOK(notesFile, oldNotesFolder);
        }

        if (theOldFile != null) {
          theOldFile.Free();
        }
      }
    }
    if (theParentFolder != null) {
      theParentFolder.Free();
    }
    if (oldNotesFolder != null) {
      oldNotesFolder.Free();
    }
  }

static void OldNotesCodeToLanguageCode (TUserNotes oldNotes,
  short oldFontCode,
  @ValueTypeParameter VarParameter<Short> languageCode, VarParameter<String> theFontName,
  @ValueTypeParameter VarParameter<Boolean> isRTL) {
// convert old notes (font) codes to language codes,
//		 and return font name and isRTL
  
  GetOldNotesFontName(oldNotes, oldFontCode, theFontName, isRTL);
  
  // The font name found for the old code goes to OldFontNameToLanguage, which yields the language
  // code and may replace the name; both results are copied back.
  VarParameter fontNameParam = new VarParameter<>(theFontName.Value);
  VarParameter langCodeParam = new VarParameter<>(Short.valueOf((short) languageCode.Value.shortValue()));
  p100Text.__Global.OldFontNameToLanguage(fontNameParam, langCodeParam);
  theFontName.Value = (String) fontNameParam.Value;

  languageCode.Value = ((Short) langCodeParam.Value).shortValue();
}

static void OldStylesToNewStyles (
  int numStyles, THelpStyleArray oldStyles, AcArrayList<NewNoteStyleRec> newStyles,
  TUserNotes oldNotes, @ValueTypeParameter VarParameter<Boolean> hasError) {
	
  // Converts numStyles old style records into new-format style records appended to newStyles. Each
  // gets its start, a font name and language code derived from the old font code, a size, face,
  // superscript, colour and small-caps flag. Languages 2 to 8 and 10 switch to one fixed font, and
  // languages 3, 6, 7 and 8 are also shrunk to 80%, so size 15 becomes 12.
  HelpStyle oldStyle = null;
  short languageCode = (short) 0;
  String theFontName = null;
  boolean isRTL = false;
  OTColor aColor = new OTColor();
  short colorCode = (short) 0;
  NewNoteStyleRec newStyle;
  
  for (int iStyle = 1; iStyle <= numStyles; iStyle++) {
    VarParameter oldStylePtr = new VarParameter<>(oldStyle);
    oldStyles.GetStyleAtIndex(iStyle, oldStylePtr);
    oldStyle = (HelpStyle) oldStylePtr.Value;
    newStyle = new NewNoteStyleRec();
    newStyle.startChar = oldStyle.stHStartChar;
    // the old start char is stored as an unsigned 16-bit value
    if (newStyle.startChar < 0) {
      // Adding 32767 + 32767 + 2, that is 65536, undoes the sign of a 16-bit value: -1 becomes
      // 65535.
      newStyle.startChar = newStyle.startChar + 32767 + 32767 + 2;
    }
    short fontCode = (short) oldStyle.stHFontCode;
    VarParameter languageCodePtr = new VarParameter<>(Short.valueOf((short) languageCode));
    VarParameter theFontNamePtr = new VarParameter<>(theFontName);
    VarParameter isRTLPtr = new VarParameter<>(Boolean.valueOf(isRTL));
    OldNotesCodeToLanguageCode(oldNotes, fontCode, languageCodePtr, theFontNamePtr, isRTLPtr);
    languageCode = ((Short)languageCodePtr.Value).shortValue();
    theFontName = (String) theFontNamePtr.Value;
    isRTL = ((Boolean) isRTLPtr.Value).booleanValue();
    newStyle.fontName = zenroVio.__Global.StrToByteArray(theFontName, 27);
  
    switch (languageCode) {
      // these languages are shown in Times New Roman
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 10:
        newStyle.fontName = zenroVio.__Global.StrToByteArray("TimesNewRomanPSMT", 27);
        break;
      default:
        break;
    }
    newStyle.specialFontCode = (short) languageCode;
    newStyle.fontSize = (short) oldStyle.stHSize;

    switch (languageCode) {
      // scale down the font size for these languages
      case 3:
      case 6:
      case 7:
      case 8:
        newStyle.fontSize = (short) caltaNex.__Global.RoundToL(newStyle.fontSize * 0.8);
        break;
      default:
        break;
    }
    // The old face byte is translated into the style parameter form that new notes use.
    newStyle.fontFace = (short) lanroRo.__Global.StyleToStyleParameter((byte) oldStyle.stHFace);
    newStyle.fontSuperscript = (short) oldStyle.stHSuperScript;

    colorCode = (short) oldStyle.stHColorCode;
    VarParameter colorPtr = new VarParameter<>(aColor);
    lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(colorCode, colorPtr);
    aColor = (OTColor) colorPtr.Value;
  
    // The palette colour becomes an RGB value, and a copy is stored so the record owns its colour.
    RGBColor rgbColor = lanroRo.__Global.OTColorToRGB(aColor != null ? (OTColor) aColor.clone() : null);
    newStyle.color = rgbColor != null ? (RGBColor) rgbColor.clone() : null;
    newStyle.useSmallCaps = oldStyle.stHUseSmallCaps;
  
    newStyles.add(newStyle);
  }

}

static void OldHyperToNewHyper (
  int numHyper, AcArrayList<HyperInfoRec> oldHyper, AcArrayList<NewNoteHyperRec> newHyper,
  @ValueTypeParameter VarParameter<Boolean> hasError) {
	
  // Copies only the start and stop positions of the first numHyper old records. The output list is
  // emptied first and stays empty when an error is already set.
  NewNoteHyperRec newHyperItem;
  HyperInfoRec hyperInfo;
  
  newHyper.clear();
  if (!hasError.Value) {
    for (int iHyper = 1; iHyper <= numHyper; iHyper++) {
      newHyperItem = new NewNoteHyperRec();
      hyperInfo = oldHyper.get(iHyper - 1);
  
      newHyperItem.startChar = hyperInfo.hStartChar;
      newHyperItem.stopChar = hyperInfo.hStopChar;
      newHyper.add(newHyperItem);
    }
  }

}

static void InitNotesHeadersFromOldNotes (
  TUserNotes oldNotes,
  TNewUserNoteInfo theNotes,
  @ValueTypeParameter VarParameter<Boolean> hasError) {
		
  // Rebuilds the header list and ref list of a new corpus from the old notes' ref list. Each
  // reference is inserted at the same 1-based position. Its header gets the book and verse plus
  // the old timestamp, or 0.0 when the old notes have no timestamp table. Start offsets and sizes
  // stay at their defaults; UpdateNewNotesFromData fills them while the text is converted.
  int iVerse;
  NewNoteHeaderRec headerRec;
  TRefListInfoRec theRef = null;
  TAbsRefList oldRefList;
  int numItems;
  TAbsRefList newRefList;
  
  theNotes.fTheNotes.clear();
  oldRefList = oldNotes.fNotesRefList;
  newRefList = theNotes.fNotesRefList;
  for (iVerse = 0, numItems = oldRefList.fNumItems; ((iVerse < numItems) && (!hasError.Value)); ) {
      iVerse++;
      VarParameter recPointer = new VarParameter<>(theRef);
      oldRefList.fRefList.FillRefListInfoAtIndex(recPointer, iVerse);
      theRef = (TRefListInfoRec) recPointer.Value;
      newRefList.InsertReference(iVerse, theRef);
  
      if (!hasError.Value) {
        headerRec = new NewNoteHeaderRec();
        headerRec.bkNum = theRef.fBkNum;
        headerRec.vsNum = theRef.fBkVerse;
  
        if (oldNotes.fTimeStamp == null) {
          headerRec.timeStamp = 0.0;
        } else {
          headerRec.timeStamp = oldNotes.fTimeStamp.DoubleAtIndex(iVerse);
        }
  
        theNotes.fTheNotes.add(headerRec);
      }

  }

}

static void CreateNewFileForNotesConversion (
  TNewUserNotes allNotes,
  VarParameter<TFile> newFile,
  @ValueTypeParameter VarParameter<Boolean> hasError) {
		
  // Starts the converted file: a temporary file with a new file header, then the fixed part of the
  // first corpus block (corpus number, ref list, info record and headers). The info record and
  // headers are placeholders at this point. fFilePos records where the headers begin, so
  // FinishNewFile can seek back and rewrite them with final values, which works only while their
  // sizes stay the same. Only corpus index 0 is written, the single corpus that OldNotesToNewNotes
  // creates.
  int filePos;
  TFile fTheFile = allNotes.fTheFile;

  VarParameter fileParam = new VarParameter<>(newFile.Value);
  VarParameter hasErrorParam = new VarParameter<>(Boolean.valueOf(hasError.Value));
  p030Settings.__Global.CreateNewTempFile(fTheFile, fileParam, hasErrorParam);
  newFile.Value = (TFile) fileParam.Value;
  hasError.Value =  ((Boolean) hasErrorParam.Value).booleanValue();
  if (!hasError.Value) {
    VarParameter hasError2 = new VarParameter<>(Boolean.valueOf(hasError.Value));
    WriteNewUserNotesFileHeader(newFile.Value, allNotes, 0, hasError2);
    hasError.Value = ((Boolean) hasError2.Value).booleanValue();
  }
  if (!hasError.Value) {
    VarParameter corpusParam = new VarParameter<>(Boolean.valueOf(hasError.Value));
    zalviVan.__Global.WriteLongInt(newFile.Value,
    allNotes.fTextNotes.get(0).fTheCorpus,
    corpusParam);
    hasError.Value = ((Boolean) corpusParam.Value).booleanValue();
  }
  if (!hasError.Value) {
    VarParameter refListParam = new VarParameter<>(Boolean.valueOf(hasError.Value));
    allNotes.fTextNotes.get(0).fNotesRefList.SaveAbsRefList(newFile.Value,
              refListParam);
    hasError.Value = ((Boolean) refListParam.Value).booleanValue();
  }
  if (!hasError.Value) {
    VarParameter hasErrorParam11 = new VarParameter<>(Boolean.valueOf(hasError.Value));
    newFile.Value.PosWriteFile(
    GetByteBufferFromNewNotesInfoRec(allNotes.fTextNotes.get(0).fNotesInfo),
    -1,
    GetRecordSize(allNotes.fTextNotes.get(0).fNotesInfo),
    true,
    hasErrorParam11);
    hasError.Value = ((Boolean) hasErrorParam11.Value).booleanValue();
  }
  if (!hasError.Value) {
    VarParameter hasErrorParam2 = new VarParameter<>(Boolean.valueOf(hasError.Value));
    filePos = zalviVan.__Global.GetFilePosition(newFile.Value,
        hasErrorParam2);
    hasError.Value = ((Boolean) hasErrorParam2.Value).booleanValue();

    if (!hasError.Value) {
      allNotes.fTextNotes.get(0).fFilePos = filePos;
    }
  }
  if (!hasError.Value) {
    VarParameter headersParam = new VarParameter<>(Boolean.valueOf(hasError.Value));
    WriteNoteHeaders(newFile.Value, allNotes.fTextNotes.get(0).getfNumNotes(),
      allNotes.fTextNotes.get(0).fTheNotes, headersParam);
    hasError.Value = ((Boolean) headersParam.Value).booleanValue();
  }

}



	// ---- merged from __Global.7.java ----


    static void InitNewFileData(VarParameter<NewFileDataRec> newFileData, boolean isNewMerge, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        // Resets a NewFileDataRec before a conversion or a merge. Counts go to zero and the char,
        // style and hyperlink containers are created. Format, URL and picture containers are
        // created only when isNewMerge is set and stay null otherwise; later code checks for null
        // before it uses them.
        newFileData.Value.nDataChars = 0;
        newFileData.Value.nDataStyles = 0;
        newFileData.Value.nDataHyper = 0;

        newFileData.Value.totalNumChars = 0;
        newFileData.Value.totalNumHyper = 0;

        newFileData.Value.nDataFormat = 0;
        newFileData.Value.nDataURL = 0;
        newFileData.Value.nDataPict = 0;
        newFileData.Value.nURLChars = 0;
        newFileData.Value.nPictBytes = 0;

        newFileData.Value.theChars = new TCharArray(0);
        newFileData.Value.newStyles = new AcArrayList<NewNoteStyleRec>(  );
        newFileData.Value.totalStyles = new AcArrayList<NewNoteStyleRec>(  );
        newFileData.Value.newHyper = new AcArrayList<NewNoteHyperRec>(  );
        newFileData.Value.totalHyper = new AcArrayList<NewNoteHyperRec>(  );
        newFileData.Value.newFormat = null;
        newFileData.Value.totalFormat = null;
        newFileData.Value.newURL = null;
        newFileData.Value.totalURL = null;
        newFileData.Value.newURLChars = null;
        newFileData.Value.totalURLChars = null;
        newFileData.Value.newPict = null;
        newFileData.Value.totalPict = null;
        newFileData.Value.newPictBytes = null;
        newFileData.Value.totalPictBytes = null;

        if (isNewMerge) {
            newFileData.Value.newFormat = new AcArrayList<NewNoteFormatRec>(  );
            newFileData.Value.totalFormat = new AcArrayList<NewNoteFormatRec>(  );
            newFileData.Value.newURL = new TLongIntArray();
            newFileData.Value.totalURL = new TLongIntArray();
            newFileData.Value.newURLChars = new TCharArray(0);
            newFileData.Value.totalURLChars = new TCharArray(0);
            newFileData.Value.newPict = new TLongIntArray();
            newFileData.Value.totalPict = new TLongIntArray();
            newFileData.Value.newPictBytes = new TByteBuffer();
            newFileData.Value.totalPictBytes = new TByteBuffer();
            }
    }



    /**
     * Conversion setup: the data record without merge containers, plus fresh lists for the
     * old-format styles and hyperlinks.
     */
    static void InitAllHandles(VarParameter<NewFileDataRec> newFileData, VarParameter<THelpStyleArray> oldStyles, VarParameter<AcArrayList<HyperInfoRec>> oldHyper, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        InitNewFileData(newFileData, false, hasError);

        oldStyles.Value = new THelpStyleArray();
        oldHyper.Value = new AcArrayList<HyperInfoRec>(  );
    }






    /**
     * Empties and drops every container of the record. The null checks let it run on records made
     * with or without the merge containers.
     */
    static void DisposeNewFileData(VarParameter<NewFileDataRec> newFileData)
    {


        {
            VarParameter param = new VarParameter<>(newFileData.Value.theChars);
            sybeVik.__Global.DoDisposeObject(param);
            newFileData.Value.theChars = ((TCharArray)param.Value);
        }
        if (newFileData.Value.newStyles != null) {
            newFileData.Value.newStyles.clear();
            newFileData.Value.newStyles = null;
        }
        if (newFileData.Value.totalStyles != null) {
            newFileData.Value.totalStyles.clear();
            newFileData.Value.totalStyles = null;
        }
        if (newFileData.Value.newHyper != null) {
            newFileData.Value.newHyper.clear();
            newFileData.Value.newHyper = null;
        }
        if (newFileData.Value.totalHyper != null) {
            newFileData.Value.totalHyper.clear();
            newFileData.Value.totalHyper = null;
        }
        if (newFileData.Value.newFormat != null) {
            newFileData.Value.newFormat.clear();
            newFileData.Value.newFormat = null;
        }
        if (newFileData.Value.totalFormat != null) {
            newFileData.Value.totalFormat.clear();
            newFileData.Value.totalFormat = null;
        }
        if (newFileData.Value.newURL != null) {
            newFileData.Value.newURL.Clear();
            newFileData.Value.newURL = null;
        }
        if (newFileData.Value.totalURL != null) {
            newFileData.Value.totalURL.Clear();
            newFileData.Value.totalURL = null;
        }
        if (newFileData.Value.newURLChars != null) {
            newFileData.Value.newURLChars.Clear();
            newFileData.Value.newURLChars = null;
        }
        if (newFileData.Value.totalURLChars != null) {
            newFileData.Value.totalURLChars.Clear();
            newFileData.Value.totalURLChars = null;
        }
        if (newFileData.Value.newPict != null) {
            newFileData.Value.newPict.Clear();
            newFileData.Value.newPict = null;
        }
        if (newFileData.Value.totalPict != null) {
            newFileData.Value.totalPict.Clear();
            newFileData.Value.totalPict = null;
        }


        if (newFileData.Value.newPictBytes != null) {
            newFileData.Value.newPictBytes.Clear();
            newFileData.Value.newPictBytes = null;
        }
        if (newFileData.Value.totalPictBytes != null) {
            newFileData.Value.totalPictBytes.Clear();
            newFileData.Value.totalPictBytes = null;
        }

    }

    /**
     * oldHyper is only emptied, not set to null, because the caller's reference is passed by
     * value.
     */
    static void DisposeAllHandles(VarParameter<NewFileDataRec> newFileData, VarParameter<THelpStyleArray> oldStyles, AcArrayList<HyperInfoRec> oldHyper)
    {


        DisposeNewFileData(newFileData);


        if (oldStyles.Value != null) {
            oldStyles.Value.Clear();
            oldStyles.Value = null;
        }
        if (oldHyper != null) {
            oldHyper.clear();
        }

    }








    // UpdateNewNotesFromData
    static void UpdateNewNotesFromData(int iVerse, AcArrayList<NewNoteHeaderRec> theNotes, TFile newFile, VarParameter<NewFileDataRec> newFileData, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        // Records the note just loaded into newFileData as note iVerse of the output. Its header
        // gets a 0-based char start equal to the chars already written, and 1-based style and
        // hyperlink starts one past the records gathered so far. The chars go straight to the
        // file, while styles, hyperlinks, formats, URLs and pictures collect in the total
        // containers for FinishNewFile. URL and picture offsets move onto the totals: with 40 URL
        // chars so far and a note whose first offset is 5, offsets 5 and 12 become 40 and 47.
        NewNoteHeaderRec note = null;
        int iStyle;
        int iHyper;
        int iFormat;
        int iURL;
        int iPict;

        // Fill the NewNoteHeaderRec
        note = theNotes.get(iVerse-1);
        // The header starts must be taken before the totals grow below.
        note.charStart = newFileData.Value.totalNumChars;
        note.nChars = newFileData.Value.nDataChars;
        note.styleStart = newFileData.Value.gettotalNumStyles() + 1;
        note.nStyles = newFileData.Value.nDataStyles;
        note.hyperStart = newFileData.Value.totalNumHyper + 1;
        note.nHyper = newFileData.Value.nDataHyper;

        // ---- Save the new data ----

        // Write the char data
        newFile.PosWriteArrayOfChar(newFileData.Value.theChars, ((int)-1), newFileData.Value.nDataChars, false, hasError);
        // Chars are streamed, so the char total is also the next note's char offset.
        newFileData.Value.totalNumChars += newFileData.Value.nDataChars;

        if (!hasError.Value) {
            // Put the style data in the array
            for (iStyle = 1; iStyle <= newFileData.Value.nDataStyles; iStyle++) {
                newFileData.Value.totalStyles.add(newFileData.Value.newStyles.get(iStyle-1));
            }

            // Put the hyper data in the array
            for (iHyper = 1; iHyper <= newFileData.Value.nDataHyper; iHyper++) {
                newFileData.Value.totalHyper.set(newFileData.Value.totalNumHyper + iHyper - 1, newFileData.Value.newHyper.get(iHyper-1));
            }

            newFileData.Value.totalNumHyper += newFileData.Value.nDataHyper;

            // Save new format data
            for (iFormat = 1; iFormat <= newFileData.Value.nDataFormat; iFormat++) {
                newFileData.Value.totalFormat.add(newFileData.Value.newFormat.get(iFormat-1));
            }

            // Save URL data
            int offset;
            if (newFileData.Value.nDataURL > 0) {
                // The offset turns this note's URL offsets into offsets within all URL chars
                // collected so far.
                offset = newFileData.Value.gettotalNumURLChars() - newFileData.Value.newURL.LongIntAtIndex(1);
                for (iURL = 1; iURL <= newFileData.Value.nDataURL; iURL++) {
                    newFileData.Value.totalURL.SetLongIntAtIndex(newFileData.Value.newURL.LongIntAtIndex(iURL) + offset, newFileData.Value.gettotalNumURL() + iURL);
                }
                // The note's URL chars are appended after the ones already gathered.
                sybeVik.__Global.MoveCharArray(newFileData.Value.newURLChars, 0, newFileData.Value.gettotalNumURLChars(), newFileData.Value.nURLChars, newFileData.Value.totalURLChars);
            }

            // Save Picture data
            if (newFileData.Value.nDataPict > 0) {
                // Pictures are moved the same way, using the picture byte totals.
                offset = newFileData.Value.gettotalNumPictBytes() - newFileData.Value.newPict.LongIntAtIndex(1);
                for (iPict = 1; iPict <= newFileData.Value.nDataPict; iPict++) {
                    newFileData.Value.totalPict.SetLongIntAtIndex(newFileData.Value.newPict.LongIntAtIndex(iPict) + offset, newFileData.Value.gettotalNumPict() + iPict);
                }
                newFileData.Value.newPictBytes.GetByteBuffer(0, newFileData.Value.gettotalNumPictBytes(), newFileData.Value.nPictBytes, newFileData.Value.totalPictBytes);
            }
        }
    }

    // FinishNewFile
    static void FinishNewFile(TFile newFile, VarParameter<NewFileDataRec> newFileData, int saveFilePos, int numNotes, VarParameter<NewNotesInfoRec> notesInfoRec, AcArrayList<NewNoteHeaderRec> newNoteHeaders, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        // Completes a rebuilt corpus block. The gathered style and hyperlink records are written
        // after the streamed chars and the end of file is remembered. The info record and note
        // headers are then rewritten in place with their final values, and the position returns to
        // the end. saveFilePos must be the position right after the info record, so the record
        // starts one record size earlier.
        int j;
        int saveFileLength = 0;
        ByteBuffer myBBG;
        int tempInt1;

        // Write the style data
        AcArrayList<NewNoteStyleRec> _Parent = newFileData.Value.totalStyles;
        int __Size = newFileData.Value.gettotalNumStyles();
        WriteHandleNewNotesStyleArrayList(newFile, _Parent, __Size, hasError);
        if (!hasError.Value) {
            // Write the hyper data
            AcArrayList<NewNoteHyperRec> _Parent_ = newFileData.Value.totalHyper;
            int __Size_ = newFileData.Value.totalNumHyper;
            WriteHandleNewNotesHyperArrayList(newFile, _Parent_, __Size_, hasError);
        }

        // Save the current end of file
        if (!hasError.Value) {
            saveFileLength = zalviVan.__Global.GetFileSizeLONG(newFile, hasError);
        }

        // Write the  revised note info record before the note data
        if (!hasError.Value) {
            j = saveFilePos - GetRecordSize(notesInfoRec.Value);
            zalviVan.__Global.SetFilePosition(newFile, j, ((short)-1), hasError);
        }
        if (!hasError.Value) {
            myBBG = GetByteBufferFromNewNotesInfoRec(notesInfoRec.Value);
            tempInt1 = GetRecordSize(notesInfoRec.Value);
            newFile.PosWriteFile(myBBG, -1, tempInt1, true, hasError);
        }

        // Write the note headers
        if (!hasError.Value) {
            // The headers are written over the placeholders, so numNotes must equal the
            // placeholder count or following data would be overwritten.
            WriteNoteHeaders(newFile, numNotes, newNoteHeaders, hasError);
        }

        // Back to the end of the old data
        if (!hasError.Value) {
            // Returning to the saved end lets any further data follow the block.
            zalviVan.__Global.SetFilePosition(newFile, saveFileLength, ((short)-1), hasError);
        }
    }




    // GetCompleteVerseInfo
    static void GetCompleteVerseInfo(int iNote, TNewUserNoteInfo theNotes, VarParameter<NewFileDataRec> theFileData, @ValueTypeParameter VarParameter<Boolean> hasError)
    {


        // Loads everything of one note for a merge or copy: text, styles and hyperlinks through
        // GetAllVerseInfo, then format records, URL offsets and chars, and picture offsets and
        // bytes. The do/while(false) wrapper is a block that can be left early: an invalid note
        // index leaves theFileData untouched. Region positions go on from where GetAllVerseInfo
        // stopped: hyperlinks, then formats, URL chars and picture bytes. The pointer arrays sit
        // right after the headers, URL pointers first.
        NewNoteHeaderRec note;
        TFile aFile;

        int pointerFilePos;


        int filePos;
        ByteBuffer myBBG;
        NewNotesInfoRec fNotesInfo;
        int tempInt1;
        int tempInt2;
        // Typed nulls select the matching GetRecordSize overload
        NewNoteHyperRec tempNewNoteHyperRec = null;
        NewNoteFormatRec tempNewNoteFormatRec = null;

        int saveFilePos = 0;
        do {
            if (!((iNote > 0) && (iNote <= theNotes.fNotesInfo.numNotes))) break;

            // Find the note char data
            VarParameter<Integer> nDataCharsParam = new VarParameter<>(theFileData.Value.nDataChars);
            VarParameter<Integer> nDataStylesParam = new VarParameter<>(theFileData.Value.nDataStyles);
            VarParameter<Integer> nDataHyperParam = new VarParameter<>(theFileData.Value.nDataHyper);
            VarParameter<Integer> saveFilePosParam = new VarParameter<>(saveFilePos);
            GetAllVerseInfo(iNote, theNotes, nDataCharsParam, nDataStylesParam, nDataHyperParam, saveFilePosParam, theFileData.Value.theChars, theFileData.Value.newStyles, theFileData.Value.newHyper, hasError);
            theFileData.Value.nDataChars = nDataCharsParam.Value;
            theFileData.Value.nDataStyles = nDataStylesParam.Value;
            theFileData.Value.nDataHyper = nDataHyperParam.Value;
            saveFilePos = saveFilePosParam.Value;

            theFileData.Value.nDataFormat = 0;
            theFileData.Value.nDataURL = 0;
            theFileData.Value.nDataPict = 0;

            aFile = theNotes.fFromNotes.fTheFile;
            note = theNotes.fTheNotes.get(iNote-1);
            // pointerFilePos is the start of the URL pointer array, directly after all headers.
            pointerFilePos = theNotes.fFilePos + theNotes.fNotesInfo.numNotes * GetRecordSize(note);

            // Find the new format data
            if (!hasError.Value)
            {
                // Skipping all hyperlink records reaches the format region; formatStart is
                // 1-based.
                saveFilePos += theNotes.fNotesInfo.numHyper * GetRecordSize(tempNewNoteHyperRec);

                // Calc the offset to the first format's data
                filePos = saveFilePos + (note.formatStart - 1) * GetRecordSize(tempNewNoteFormatRec);

                // Fill the format array
                theFileData.Value.nDataFormat = note.nFormat;

                if (theFileData.Value.newFormat != null && theFileData.Value.nDataFormat > 0)
                {
                    tempInt1 = GetRecordSize(tempNewNoteFormatRec);
                    tempInt2 = tempInt1 * theFileData.Value.nDataFormat;
                    myBBG = ByteBuffer.allocate(tempInt2);
                    zalviVan.__Global.CheckSetEndianness(aFile, myBBG);
                    // Emptied first so the list holds only this note's formats.
                    theFileData.Value.newFormat.clear();     // Start empty

                    aFile.PosReadFile(myBBG, filePos, tempInt2, true, hasError);
                    myBBG.position(0);

                    for (int iCntr = 0, last = (theFileData.Value.nDataFormat - 1); iCntr <= last; iCntr++) {
                        theFileData.Value.newFormat.add(GetFromByteBufferNewNoteFormatRec(myBBG, iCntr*tempInt1));
                    }
                }
            }



            // Calc the offset where url data starts
            if (!hasError.Value) {
                // After the format region comes the URL char region, whose start saveFilePos now
                // holds. The note's URL pointers begin at its 1-based urlStart entry, 4 bytes per
                // entry, past pointerFilePos.
                saveFilePos += theNotes.fNotesInfo.numFormat * GetRecordSize(tempNewNoteFormatRec);

                // Calc the offset to this notes url data
                filePos = pointerFilePos + (note.urlStart - 1) * 4;

                // Fill the URL start offsets
                theFileData.Value.nDataURL = note.nUrl;
                if (theFileData.Value.newURL != null && theFileData.Value.nDataURL > 0)
                {
                    // One more offset than the note has URLs is read, so the next offset can bound
                    // this note's URL chars.
                    zalviVan.__Global.FillLongIntArrayFromFile(aFile, theFileData.Value.newURL, filePos, 0, theFileData.Value.nDataURL + 1, hasError);

                    // Convert to offset from beginning of url data
                    if (!hasError.Value)
                    {
                        // Stored offsets are relative to the start of the URL char region.
                        filePos = saveFilePos + theFileData.Value.newURL.LongIntAtIndex(1);

                        // The note's URL char count runs either to the end of the URL data or up
                        // to the following offset, chosen by the test below.
                        fNotesInfo = theNotes.fNotesInfo;

                        // Length of this note's url chars
                        if (note.urlStart + theFileData.Value.nDataURL >= fNotesInfo.numURLChars)
                            theFileData.Value.nURLChars = fNotesInfo.numURLChars - theFileData.Value.newURL.LongIntAtIndex(1);
                        else
                            theFileData.Value.nURLChars = theFileData.Value.newURL.LongIntAtIndex(theFileData.Value.nDataURL + 1) - 1 - theFileData.Value.newURL.LongIntAtIndex(1);

                        zalviVan.__Global.FillCharArrayFromFile(aFile, theFileData.Value.newURLChars, filePos, 0, theFileData.Value.nURLChars, hasError);
                    }
                }
            }

            // Calc the offset where picture data starts
            if (!hasError.Value) {
                // Calc the offset to this notes picture data
                filePos = pointerFilePos + (theNotes.fNotesInfo.numURLItems + (note.pictStart - 1)) * 4;

                // Fill the picture start offsets
                theFileData.Value.nDataPict = note.nPict;
                // Picture pointers follow all URL pointers in the same pointer area, at the note's
                // 1-based pictStart.
                if (theFileData.Value.newPict != null && theFileData.Value.nDataPict > 0) {
                    theFileData.Value.newPict.Clear();
                    zalviVan.__Global.FillLongIntArrayFromFile(aFile, theFileData.Value.newPict, filePos, 0, theFileData.Value.nDataPict + 1, hasError);

                    // Convert to offset from beginning of picture data
                    if (!hasError.Value)
                    {
                        // Picture bytes lie after the URL chars, so their region starts
                        // numURLChars past saveFilePos.
                        filePos = theNotes.fNotesInfo.numURLChars + saveFilePos + theFileData.Value.newPict.LongIntAtIndex(1);

                        fNotesInfo = theNotes.fNotesInfo;

                        // Length of this note's picture bytes
                        if (note.pictStart + theFileData.Value.nDataPict >= fNotesInfo.numPictBytes)
                            theFileData.Value.nPictBytes = fNotesInfo.numPictBytes - theFileData.Value.newPict.LongIntAtIndex(1);
                        else
                            theFileData.Value.nPictBytes = theFileData.Value.newPict.LongIntAtIndex(theFileData.Value.nDataPict + 1) - 1 - theFileData.Value.newPict.LongIntAtIndex(1);

                        aFile.PosReadBytes(theFileData.Value.newPictBytes, filePos, theFileData.Value.nPictBytes, true, hasError);
                    }
                }
            }
        } while (false);
    }


	// ---- merged from __Global.8.java ----


static void GetNewMergedHeaders(TNewUserNoteInfo notes1, TNewUserNoteInfo notes2, VarParameter<TAbsRefList> newRefList, VarParameter<AcArrayList<NewNoteHeaderRec>> newNoteHeaders, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	// Merges two corpora's ref lists and headers. The result starts as a copy of notes1. Each
	// notes2 reference missing from it is inserted where RefListFound says, the headers from that
	// position on move one slot later, and a new header with the reference's book, verse and
	// notes2 timestamp fills the gap. References present in both lists keep the notes1 header.
	TAbsRefList refList1 = notes1.fNotesRefList;
	TAbsRefList refList2 = notes2.fNotesRefList;
	NewNoteHeaderRec headerRec = new NewNoteHeaderRec();
	newNoteHeaders.Value = new AcArrayList<NewNoteHeaderRec>();
	
	newNoteHeaders.Value.addAll(notes1.fTheNotes);   // merge in copy of notes 1
	newRefList.Value = new TAbsRefList();
	newRefList.Value.ITAbsRefList();
	newRefList.Value.CopyAbsRefList(refList1);   // create copy of the reflist for merging in notes2
	TRefListInfoRec theRef = null;
	int insertPos = 0;
	
	for (int iVerse = 0; iVerse < notes2.getfNumNotes() && !(hasError.Value); iVerse++)   // get reflist for 2nd file
	{
        // go through all of the second list's entries.  See if they are already found in 1st list.  If so,
		// don't add to new list.  If not, add to new list and copy the bkNum, vsNum and timeStamp in corresponding
		// list 2 header rec.
	VarParameter<TRefListInfoRec> refParam = new VarParameter<TRefListInfoRec>(theRef);
    refList2.fRefList.FillRefListInfoAtIndex(refParam, iVerse + 1);
	theRef = refParam.Value;
	
	VarParameter<TRefListInfoRec> foundRefParam = new VarParameter<TRefListInfoRec>(theRef);
	VarParameter<Integer> insertPosParam = new VarParameter<Integer>(insertPos);
	boolean recFound = newRefList.Value.RefListFound(foundRefParam, insertPosParam);
	theRef = foundRefParam.Value;
	insertPos = insertPosParam.Value;
	if (!recFound)
	{
	newRefList.Value.InsertReference(insertPos, theRef);   // theRef returned from RefListFound if not found
	int iIndex = insertPos + 1;
	
	// Moving from the end backward copies each header before its slot gets overwritten.
	for (int iDown = newRefList.Value.fNumItems; iDown >= iIndex; iDown--)
	{
	newNoteHeaders.Value.set(iDown - 1, newNoteHeaders.Value.get(iDown - 1 - 1));
	}
	
	headerRec = new NewNoteHeaderRec();
	headerRec.bkNum = theRef.fBkNum;
	headerRec.vsNum = theRef.fBkVerse;
	headerRec.timeStamp = notes2.fTheNotes.get (iVerse).timeStamp;
	// insertPos is 1-based, hence the - 1.
	newNoteHeaders.Value.set(insertPos - 1, headerRec);
	}
	}
}

static void WriteHeadersForNotesMerge(TFile newFile, int theCorpus, TAbsRefList newRefList, AcArrayList<NewNoteHeaderRec> newNoteHeaders, @ValueTypeParameter VarParameter<Integer> saveFilePos, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	// Writes the fixed part of the merged corpus block: corpus number, merged ref list, an info
	// record holding only the note count, and placeholder headers. saveFilePos gets the position
	// right after the info record, which FinishNewFile later uses to rewrite the record and the
	// headers with final values.
	VarParameter<Boolean> param0 = new VarParameter<Boolean>(hasError.Value);
	zalviVan.__Global.WriteLongInt (newFile, theCorpus, param0);
	hasError.Value = param0.Value;
	
	if (!hasError.Value)   // write new refList from merged info
	{
		VarParameter<Boolean> param1 = new VarParameter<Boolean>(hasError.Value);
	newRefList.SaveAbsRefList(newFile, param1);
		hasError.Value = param1.Value;
	}
	
	if (!hasError.Value)   // write numNotes field in header
	{
	
	NewNotesInfoRec notesInfoRec = new NewNotesInfoRec();
	notesInfoRec.numNotes = newRefList.fNumItems;
	
	ByteBuffer buffer = __Global.GetByteBufferFromNewNotesInfoRec(notesInfoRec);
	int recordSize = __Global.GetRecordSize (notesInfoRec);
	
	VarParameter<Boolean> param2 = new VarParameter<Boolean>(hasError.Value);
	newFile.PosWriteFile(buffer, -1, recordSize, true, param2);
	hasError.Value = param2.Value;
	}
	
	if (!hasError.Value)
	{
		VarParameter<Boolean> param3 = new VarParameter<Boolean>(hasError.Value);
	int filePos = zalviVan.__Global.GetFilePosition(newFile, param3);
		hasError.Value = param3.Value;
	saveFilePos.Value = filePos;
	}
	
	if (!hasError.Value)   // write note headers
	{
	int fNumItems = newRefList.fNumItems;
		VarParameter<Boolean> param4 = new VarParameter<Boolean>(hasError.Value);
	__Global.WriteNoteHeaders(newFile, fNumItems, newNoteHeaders, param4);
		hasError.Value = param4.Value;
	}
}

static void MergeSameVerse(TFile newFile, VarParameter<NewFileDataRec> newFileData, VarParameter<NewFileDataRec> newFileData2, AcArrayList<NewNoteHeaderRec> newNoteHeaders, TNewUserNoteInfo notes1, TNewUserNoteInfo notes2, int iVerse, int insertPos1, int insertPos2, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	// Combines the notes both sources have for one verse. Notes2's data is appended to notes1's,
	// with notes2's char positions shifted by notes1's char count: if notes1 has 10 chars and
	// notes2 has a style at 3, that style starts at 13 in the merged note. Notes2's style and
	// hyperlink records are changed in place before being appended. The merged note is then
	// written as note iVerse.
	VarParameter<Boolean> param0 = new VarParameter<Boolean>(hasError.Value);
	__Global.GetCompleteVerseInfo(insertPos1, notes1, newFileData, param0);
	hasError.Value = param0.Value;
	if (!hasError.Value)
	{
		VarParameter<Boolean> param1 = new VarParameter<Boolean>(hasError.Value);
		__Global.GetCompleteVerseInfo(insertPos2, notes2, newFileData2, param1);
		hasError.Value = param1.Value;
	}
	
	if (!hasError.Value)   // combine note data
	{
	sybeVik.__Global.MoveCharArray(newFileData2.Value.theChars,0, newFileData.Value.nDataChars, newFileData2.Value.nDataChars, newFileData.Value.theChars);   // append chars
	
	for (int iIndex = 1, stop = newFileData2.Value.nDataStyles; iIndex <= stop; iIndex++)   // append styles at appropriate offset
	{
	NewNoteStyleRec rec = newFileData2.Value.newStyles.get(iIndex - 1);   // get the record and change it in place
	rec.startChar = rec.startChar + newFileData.Value.nDataChars;
	newFileData.Value.newStyles.add(newFileData2.Value.newStyles.get(iIndex - 1));
	}
	
	for (int iIndex = 1, stop = newFileData2.Value.nDataHyper; iIndex <= stop; iIndex++)   // append hyper at appropriate offset
	{
	NewNoteHyperRec rec = newFileData2.Value.newHyper.get(iIndex - 1);   // get the record and change it in place
	rec.startChar = rec.startChar + newFileData.Value.nDataChars;
	rec.stopChar = rec.stopChar + newFileData.Value.nDataChars;
	newFileData.Value.newHyper.add(newFileData2.Value.newHyper.get(iIndex - 1));
	}
	
	newFileData.Value.nDataChars += newFileData2.Value.nDataChars;
	newFileData.Value.nDataStyles += newFileData2.Value.nDataStyles;
	newFileData.Value.nDataHyper += newFileData2.Value.nDataHyper;
	
	if (newFileData.Value.newFormat != null)
	for (int iIndex = 1, stop = newFileData2.Value.nDataFormat; iIndex <= stop; iIndex++)
	{
	newFileData.Value.newFormat.add(newFileData2.Value.newFormat.get(iIndex - 1));
	}
	
	if (newFileData.Value.newURL != null)
	for (int iIndex = 1, stop = newFileData2.Value.nDataURL; iIndex <= stop; iIndex++)
	{
	// Notes2's URL offsets are shifted by notes1's URL char count and stored after notes1's
	// entries; this uses the counts from before they are summed below.
	newFileData.Value.newURL.SetLongIntAtIndex(newFileData2.Value.newURL.LongIntAtIndex(iIndex) + newFileData.Value.nURLChars, newFileData.Value.nDataURL + iIndex);
	}
	
	if (newFileData.Value.newURLChars != null)
	sybeVik.__Global.MoveCharArray(newFileData2.Value.newURLChars,0, newFileData.Value.nURLChars, newFileData2.Value.nURLChars, newFileData.Value.newURLChars);
	
	if (newFileData.Value.newPict != null)   // modify new offset in pictBytes field by adding to cur offset - same for URLs
	{
	for (int iIndex = 1, stop = newFileData2.Value.nDataPict; iIndex <= stop; iIndex++)
	{
	newFileData.Value.newPict.SetLongIntAtIndex(newFileData2.Value.newPict.LongIntAtIndex(iIndex) + newFileData.Value.nPictBytes, newFileData.Value.nDataPict + iIndex);
	}
	}
	
	if (newFileData.Value.newPictBytes != null)
	{
	newFileData.Value.newPictBytes.PutByteBuffer(newFileData.Value.nPictBytes,0, newFileData2.Value.nPictBytes, newFileData2.Value.newPictBytes);
	}
	
	// The counts are summed only after all offsets were shifted using notes1's own values.
	newFileData.Value.nDataFormat += newFileData2.Value.nDataFormat;
	newFileData.Value.nDataURL += newFileData2.Value.nDataURL;
	newFileData.Value.nDataPict += newFileData2.Value.nDataPict;
	newFileData.Value.nURLChars += newFileData2.Value.nURLChars;
	newFileData.Value.nPictBytes += newFileData2.Value.nPictBytes;
	}
	
	if (!hasError.Value)
	{
		VarParameter<Boolean> param2 = new VarParameter<Boolean>(hasError.Value);
	__Global.UpdateNewNotesFromData(iVerse, newNoteHeaders, newFile, newFileData, param2);
		hasError.Value = param2.Value;
	}
}

static void CopyFromNotes(TFile newFile, VarParameter<NewFileDataRec> newFileData, AcArrayList<NewNoteHeaderRec> newNoteHeaders, TNewUserNoteInfo theNotes, int iVerse, int insertPos, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	// Loads a verse that only one source has and writes it unchanged as note iVerse of the merged
	// block.
	VarParameter<Boolean> param0 = new VarParameter<Boolean>(hasError.Value);
	__Global.GetCompleteVerseInfo(insertPos, theNotes, newFileData, param0);
	hasError.Value = param0.Value;
	
	VarParameter<Boolean> param1 = new VarParameter<Boolean>(hasError.Value);
	__Global.UpdateNewNotesFromData(iVerse, newNoteHeaders, newFile, newFileData, param1);
	hasError.Value = param1.Value;
}

static void MergeNotesTogether(TFile newFile, TNewUserNoteInfo notes1, TNewUserNoteInfo notes2, TAbsRefList newRefList, AcArrayList<NewNoteHeaderRec> newNoteHeaders, int saveFilePos, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	// Writes the data of every merged verse in ref-list order. For each reference, RefListFound
	// gives the note positions in both sources; a verse in both is merged, a verse in one is
	// copied. Afterwards an info record with the final totals is built and FinishNewFile rewrites
	// the fixed part. Both data records are disposed in every case.
	TRefListInfoRec theRef = null;
	NewFileDataRec newFileData = new NewFileDataRec();
	NewFileDataRec newFileData2 = new NewFileDataRec();
	int insertPos2 = 0;
	int insertPos1 = 0;
	
	VarParameter<NewFileDataRec> dataParam0 = new VarParameter<NewFileDataRec>(newFileData);
	VarParameter<Boolean> param0 = new VarParameter<Boolean>(hasError.Value);
	// Both records get the merge containers, since merged notes may carry format, URL and picture
	// data.
	__Global.InitNewFileData (dataParam0, true, param0);
	newFileData = dataParam0.Value;
	hasError.Value = param0.Value;
	VarParameter<NewFileDataRec> dataParam1 = new VarParameter<NewFileDataRec>(newFileData2);
	VarParameter<Boolean> param1 = new VarParameter<Boolean>(hasError.Value);
	__Global.InitNewFileData (dataParam1, true, param1);
	newFileData2 = dataParam1.Value;
	hasError.Value = param1.Value;
	
	TAbsRefList refList1 = notes1.fNotesRefList;
	TAbsRefList refList2 = notes2.fNotesRefList;
	
	for (int iNote = 1; iNote <= newRefList.fNumItems && !(hasError.Value); iNote++)   // go through each verse in newRefList
	{
	VarParameter<TRefListInfoRec> refParam = new VarParameter<TRefListInfoRec>(theRef);
	newRefList.fRefList.FillRefListInfoAtIndex(refParam, iNote);
	theRef = refParam.Value;
	
	VarParameter<TRefListInfoRec> refParam1 = new VarParameter<TRefListInfoRec>(theRef);
	VarParameter<Integer> insertPosParam1 = new VarParameter<Integer>(insertPos1);
	boolean refListFound1 = refList1.RefListFound(refParam1, insertPosParam1);
	theRef = refParam1.Value;
	insertPos1 = insertPosParam1.Value;
	VarParameter<TRefListInfoRec> refParam2 = new VarParameter<TRefListInfoRec>(theRef);
	VarParameter<Integer> insertPosParam2 = new VarParameter<Integer>(insertPos2);
	boolean refListFound2 = refList2.RefListFound(refParam2, insertPosParam2);
	theRef = refParam2.Value;
	insertPos2 = insertPosParam2.Value;
	
	if (refListFound1 && refListFound2)   // verse in both lists
	{
		VarParameter<NewFileDataRec> dataParam2 = new VarParameter<NewFileDataRec>(newFileData);
		VarParameter<NewFileDataRec> dataParam3 = new VarParameter<NewFileDataRec>(newFileData2);
		VarParameter<Boolean> param2 = new VarParameter<Boolean>(hasError.Value);
	__Global.MergeSameVerse(newFile, dataParam2, dataParam3, newNoteHeaders, notes1, notes2, iNote, insertPos1, insertPos2, param2);
		newFileData = dataParam2.Value;
		newFileData2 = dataParam3.Value;
		hasError.Value = param2.Value;
	}
	else if (refListFound1)   // verse just in 1st reflist
	{
		VarParameter<NewFileDataRec> dataParam2 = new VarParameter<NewFileDataRec>(newFileData);
		VarParameter<Boolean> param3 = new VarParameter<Boolean>(hasError.Value);
	__Global.CopyFromNotes(newFile, dataParam2, newNoteHeaders, notes1, iNote, insertPos1, param3);
		newFileData = dataParam2.Value;
		hasError.Value = param3.Value;
	}
	else if (refListFound2)   // verse just in 2nd reflist
	{
		VarParameter<NewFileDataRec> dataParam2 = new VarParameter<NewFileDataRec>(newFileData);
		VarParameter<Boolean> param4 = new VarParameter<Boolean>(hasError.Value);
	__Global.CopyFromNotes(newFile, dataParam2, newNoteHeaders, notes2, iNote, insertPos2, param4);
		newFileData = dataParam2.Value;
		hasError.Value = param4.Value;
	}
	}
	
	if (!hasError.Value)   // finish up: write rest of data
	{
	
	NewNotesInfoRec notesInfo = new NewNotesInfoRec();
	notesInfo.numNotes = newRefList.fNumItems;
	notesInfo.numChars = newFileData.totalNumChars;
	notesInfo.numStyles = newFileData.gettotalNumStyles();
	notesInfo.numHyper = newFileData.totalNumHyper;
	
		VarParameter<NewFileDataRec> dataParam2 = new VarParameter<NewFileDataRec>(newFileData);
		VarParameter<Boolean> param5 = new VarParameter<Boolean>(hasError.Value);
	__Global.FinishNewFile(newFile, dataParam2, saveFilePos, newRefList.fNumItems, new VarParameter<NewNotesInfoRec>(notesInfo), newNoteHeaders, param5);
		newFileData = dataParam2.Value;
		hasError.Value = param5.Value;
	}
	
	__Global.DisposeNewFileData (new VarParameter<NewFileDataRec>(newFileData));
	__Global.DisposeNewFileData (new VarParameter<NewFileDataRec>(newFileData2));
}

static void MergeNewNotesWithSameCorpus(TFile newFile, int iCorpus, int iNotes2Corpus, int theCorpus, TNewUserNotes allNotes1, TNewUserNotes allNotes2, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	// Merges the notes2 corpus into the matching notes1 corpus in three steps: merged ref list and
	// headers in memory, fixed part of the block written, then all note data merged and the fixed
	// part finalized.
	TNewUserNoteInfo notes1;
	TNewUserNoteInfo notes2;
	AcArrayList<NewNoteHeaderRec> newNoteHeaders = null;
	TAbsRefList newRefList = null;
	int saveFilePos = 0;
	
	notes1 = allNotes1.fTextNotes.get(iCorpus - 1);
	notes2 = allNotes2.fTextNotes.get(iNotes2Corpus - 1);
	
	VarParameter<TAbsRefList> refListParam = new VarParameter<TAbsRefList>(newRefList);
	VarParameter<AcArrayList<NewNoteHeaderRec>> headersParam = new VarParameter<AcArrayList<NewNoteHeaderRec>>(newNoteHeaders);
	VarParameter<Boolean> param0 = new VarParameter<Boolean>(hasError.Value);
	__Global.GetNewMergedHeaders(notes1, notes2, refListParam, headersParam, param0);
	newRefList = refListParam.Value;
	newNoteHeaders = headersParam.Value;
	hasError.Value = param0.Value;   // merge refLists into new list
	
	if (!hasError.Value)   // write merged header and notes
	{
		VarParameter<Integer> filePosParam = new VarParameter<Integer>(saveFilePos);
		VarParameter<Boolean> param1 = new VarParameter<Boolean>(hasError.Value);
	__Global.WriteHeadersForNotesMerge(newFile, theCorpus, newRefList, newNoteHeaders, filePosParam, param1);
		saveFilePos = filePosParam.Value;
		hasError.Value = param1.Value;
	}
	
	if (!hasError.Value)
	{
		notes1 = allNotes1.fTextNotes.get(iCorpus - 1);
		notes2 = allNotes2.fTextNotes.get(iNotes2Corpus - 1);
		VarParameter<Boolean> param2 = new VarParameter<Boolean>(hasError.Value);
	__Global.MergeNotesTogether(newFile, notes1, notes2, newRefList, newNoteHeaders, saveFilePos, param2);
		hasError.Value = param2.Value;   // merge notes of the 2 using newRefList and new headers
	}
}

static void CopyAllNotesFromCorpus(TFile newFile, int iCorpus, @ValueTypeParameter VarParameter<Integer> filePos, TNewUserNotes allNotes, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	// Copies one whole corpus block byte for byte from filePos in the notes file and moves filePos
	// to the start of the next block; GetTotalCorpusSize gives the size.
	int corpusSize;   // total # of bytes for this corpus
	
	corpusSize = __Global.GetTotalCorpusSize(iCorpus, allNotes);
	
	VarParameter<Boolean> param0 = new VarParameter<Boolean>(hasError.Value);
	p030Settings.__Global.CopyFromOldFileToNewFile(filePos.Value, corpusSize, allNotes.fTheFile, newFile, param0);
	hasError.Value = param0.Value;
	
	filePos.Value += corpusSize;
}


	// ---- merged from __Global.9.java ----


  static void MergeNotes2CorpusIntoNotes1(TNewUserNotes allNotes1, TNewUserNotes allNotes2, int iNotes2Corpus, @ValueTypeParameter VarParameter<Boolean> hasError) {
    // Rebuilds notes1's file with one corpus of notes2 merged in. The header's corpus count is 1,
    // for the merged or added corpus, plus one for each notes1 corpus with another number: with
    // notes1 corpora 5 and 7, merging 7 gives 2 and merging 9 gives 3. Notes1 blocks are copied or
    // merged in order, and a corpus that notes1 lacks is appended by copying its block from
    // notes2's file.
    NewNotesFileHeaderRec myNewNotesFileHeaderRec = null;
    int theCorpus, totalNumCorpus, numCorpus, iCorpus;

    TFile newFile = null;
    int filePos;
    boolean found;

    theCorpus = allNotes2.fTextNotes.get(iNotes2Corpus - 1).fTheCorpus;  //corpus we merge from allNotes2 into some corpus in allNotes1
    totalNumCorpus = 1;  //may be adjusted below
    numCorpus = allNotes1.getfNumCorpus();
    for (iCorpus = 1; iCorpus <= numCorpus; iCorpus++) {
      //check id's of initial corpus numbers in the list: if unique, increment totalNumCorpus
      if (allNotes1.fTextNotes.get(iCorpus - 1).fTheCorpus != theCorpus) totalNumCorpus++;
    }
    if (!hasError.Value) {
      VarParameter<TFile> newFileParam = new VarParameter<TFile>(newFile);
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      p030Settings.__Global.CreateNewTempFile(allNotes1.fTheFile, newFileParam, hasErrorParam);
      newFile = newFileParam.Value;
      hasError.Value = hasErrorParam.Value;
    }
    if (!hasError.Value) {
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      WriteNewUserNotesFileHeader(newFile, null, totalNumCorpus, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }

    filePos = GetRecordSize(myNewNotesFileHeaderRec);
    found = false;
    for (iCorpus = 0; !(iCorpus >= allNotes1.getfNumCorpus() || hasError.Value); iCorpus++) {
      if (allNotes1.fTextNotes.get(iCorpus + 1 - 1).fTheCorpus == theCorpus) {
        VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
        MergeNewNotesWithSameCorpus(newFile, iCorpus + 1, iNotes2Corpus, theCorpus, allNotes1, allNotes2, hasErrorParam);
        hasError.Value = hasErrorParam.Value;
        // The read position skips the whole old block, although this block was merged rather than
        // copied.
        filePos += GetTotalCorpusSize(iCorpus + 1, allNotes1);
        found = true;
      } else {
        VarParameter<Integer> filePosParam = new VarParameter<Integer>(filePos);
        VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
        CopyAllNotesFromCorpus(newFile, iCorpus + 1, filePosParam, allNotes1, hasErrorParam);
        filePos = filePosParam.Value;
        hasError.Value = hasErrorParam.Value;
      }
    }
      
    if (!found) {
      // The notes2 block's offset is the file header size plus the sizes of all notes2 blocks
      // before it.
      filePos = GetRecordSize(myNewNotesFileHeaderRec);
      for (iCorpus = 1; iCorpus <= iNotes2Corpus - 1; iCorpus++) {
        filePos += GetTotalCorpusSize(iCorpus, allNotes2);
      }
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      CopyAllNotesFromCorpus(newFile, iNotes2Corpus, (VarParameter<Integer>)new VarParameter<Integer>(filePos), allNotes2, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    // Only a temporary file that was actually created is committed or discarded.
    if (newFile != null) CloseNotesFiles(allNotes1.fTheFile, newFile, hasError.Value);
  }



  public static void MergeNewUserNotesCorpus(TNewUserNotes allNotes1, TNewUserNotes allNotes2, int iNotes2Corpus, @ValueTypeParameter VarParameter<Boolean> hasError) {
    //merge corpus number iNotes2Corpus in allNotes2 into allNotes1
    //when exiting function, allNotes1.fTheFile and allNotes2.fTheFile are closed.
    if (!zalviVan.__Global.FileIsOpen(allNotes1.fTheFile)) {  //must be open to merge into !
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      zalviVan.__Global.OpenTFile(allNotes1.fTheFile, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    if (!zalviVan.__Global.FileIsOpen(allNotes2.fTheFile) && !hasError.Value) {
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      zalviVan.__Global.OpenTFile(allNotes2.fTheFile, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    if (!hasError.Value) {
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      MergeNotes2CorpusIntoNotes1(allNotes1, allNotes2, iNotes2Corpus, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    zalviVan.__Global.CloseTFile(allNotes1.fTheFile, false);
    zalviVan.__Global.CloseTFile(allNotes2.fTheFile, false);
  }



  /**
   * Builds one flag list per source corpus, with one false entry per note. DoInitialSync sets an
   * entry when it copies that note across, and CheckNotesForConflict reads it to skip notes that
   * were just copied.
   */
  static void InitBooleanHandles(int numCorpus, TNewUserNotes allNotes2, VarParameter<AcArrayList<Boolean>[]> theBHandles, @ValueTypeParameter VarParameter<Boolean> hasError) {
    int iCorpus, iIndex, numNotes;
    AcArrayList<Boolean> notesAdded = null;
    for (iCorpus = 0; !(iCorpus >= numCorpus || hasError.Value); iCorpus++) {
      numNotes = allNotes2.fTextNotes.get(iCorpus + 1 - 1).getfNumNotes();
      notesAdded = new AcArrayList<Boolean>();
      if (!hasError.Value) {
        for (iIndex = 1; iIndex <= numNotes; iIndex++) {
          notesAdded.set(iIndex - 1, false);
        }
      }
      if (!hasError.Value) theBHandles.Value[iCorpus + 1 - 1] = notesAdded;
    }
  }



  /**
   * Empties and drops each corpus flag list that exists.
   */
  static void DisposeBooleanHandles(int numCorpus, VarParameter<AcArrayList<Boolean>[]> theBHandles) {
    int iCorpus;
    for (iCorpus = 1; iCorpus <= numCorpus; iCorpus++) {
      if (theBHandles.Value[iCorpus - 1] != null) {
        theBHandles.Value[iCorpus - 1].clear();
        theBHandles.Value[iCorpus - 1] = null;
      }
    }
  }



  /**
   * Copies note fromIndex of one notes file into another at toIndex. The note's text, styles and
   * hyperlinks are read into a fresh TextInfoRec, its reference is inserted into the destination
   * ref list, and InsertNewTextInfo then rebuilds the destination file. The reference goes first
   * because the new header takes its book and verse from the ref list. Only the source file is
   * closed here.
   */
  static void AddEntireNewNote(TNewUserNotes fromAllNotes, TNewUserNotes toAllNotes, int iFromCorpus, int iToCorpus, int fromIndex, int toIndex, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TextInfoRec textInfo;
    TRefListInfoRec theRef;
    int filePos, iTemp1, iTemp2, iTemp3;
    filePos = 0; iTemp1 = 0; iTemp2 = 0; iTemp3 = 0;

    if (!zalviVan.__Global.FileIsOpen(fromAllNotes.fTheFile)) {  //must be open to extract from !
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      zalviVan.__Global.OpenTFile(fromAllNotes.fTheFile, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    if (!zalviVan.__Global.FileIsOpen(toAllNotes.fTheFile)) {
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      zalviVan.__Global.OpenTFile(toAllNotes.fTheFile, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    VarParameter<Boolean> initErrorParam = new VarParameter<Boolean>(hasError.Value);
    textInfo = new TextInfoRec(initErrorParam);
    hasError.Value = initErrorParam.Value;
    if (!hasError.Value) {
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      GetAllVerseInfo(fromIndex, fromAllNotes.fTextNotes.get(iFromCorpus - 1), (VarParameter<Integer>)new VarParameter<Integer>(iTemp1), (VarParameter<Integer>)new VarParameter<Integer>(iTemp2), (VarParameter<Integer>)new VarParameter<Integer>(iTemp3), (VarParameter<Integer>)new VarParameter<Integer>(filePos), textInfo.theChars, textInfo.theStyles, textInfo.theHyper, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    if (!hasError.Value) {
      theRef = null;
      VarParameter<TRefListInfoRec> refParam = new VarParameter<TRefListInfoRec>(theRef);
      fromAllNotes.fTextNotes.get(iFromCorpus - 1).fNotesRefList.fRefList.FillRefListInfoAtIndex(refParam, fromIndex);
      theRef = refParam.Value;
      toAllNotes.fTextNotes.get(iToCorpus - 1).fNotesRefList.InsertReference(toIndex, theRef);
      if (!hasError.Value) {
        VarParameter<TextInfoRec> textInfoParam = new VarParameter<TextInfoRec>(textInfo);
        VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
        InsertNewTextInfo(toIndex, toAllNotes.fTextNotes.get(iToCorpus - 1).fTheCorpus, textInfoParam, toAllNotes, hasErrorParam);
        textInfo = textInfoParam.Value;
        hasError.Value = hasErrorParam.Value;
      }
    }
    DisposeNewTextInfo((VarParameter<TextInfoRec>)new VarParameter<TextInfoRec>(textInfo));
    zalviVan.__Global.CloseTFile(fromAllNotes.fTheFile, false);
  }



  /**
   * Removes the reference at deletePos, then has InsertNewTextInfo rebuild the file with a freshly
   * built TextInfoRec; that routine picks insert, delete or update from the record's flags.
   */
  static void DeleteEntireNewNote(TNewUserNotes allNotes, int iCorpus, int deletePos, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TextInfoRec textInfo;

    allNotes.fTextNotes.get(iCorpus - 1).fNotesRefList.DeleteItem(deletePos);
    if (!hasError.Value) {
      if (!zalviVan.__Global.FileIsOpen(allNotes.fTheFile)) {
        VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
        zalviVan.__Global.OpenTFile(allNotes.fTheFile, hasErrorParam);
        hasError.Value = hasErrorParam.Value;
      }
      textInfo = new TextInfoRec();
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      InsertNewTextInfo(deletePos, allNotes.fTextNotes.get(iCorpus - 1).fTheCorpus, (VarParameter<TextInfoRec>)new VarParameter<TextInfoRec>(textInfo), allNotes, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
  }



  /**
   * Replacing means deleting at toIndex and then adding the source note at the same position; the
   * add is skipped if the delete failed.
   */
  static void ReplaceNewNote(TNewUserNotes fromAllNotes, TNewUserNotes toAllNotes, int iFromCorpus, int iToCorpus, int fromIndex, int toIndex, @ValueTypeParameter VarParameter<Boolean> hasError) {
    VarParameter<Boolean> deleteErrorParam = new VarParameter<Boolean>(hasError.Value);
    DeleteEntireNewNote(toAllNotes, iToCorpus, toIndex, deleteErrorParam);
    hasError.Value = deleteErrorParam.Value;
    if (!hasError.Value) {
      VarParameter<Boolean> addErrorParam = new VarParameter<Boolean>(hasError.Value);
      AddEntireNewNote(fromAllNotes, toAllNotes, iFromCorpus, iToCorpus, fromIndex, toIndex, addErrorParam);
      hasError.Value = addErrorParam.Value;
    }
  }



  /**
   * First sync pass over the source notes. Corpora and notes are walked from last to first, so
   * deleting a note never shifts the ones still to be visited. A source note missing from the
   * target is deleted when its timestamp is at or before priorSyncTime, and otherwise copied to
   * the target with its flag set. With priorSyncTime 100, a missing note stamped 90 is deleted and
   * one stamped 120 is copied. Corpora the target lacks are skipped.
   */
  static void DoInitialSync(TNewUserNotes fromUserNotes, TNewUserNotes toUserNotes, double priorSyncTime, VarParameter<AcArrayList<Boolean>[]> theBHandles, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TRefListInfoRec theRef;
    int iCorpus, iVerse, theCorpus, iToCorpus;
    int insertPos;
    int numCorpus = 0;  //add notes to target allUserNotes that are newer in source UserNotes.
    iToCorpus = 0;
    insertPos = 0;
    numCorpus = fromUserNotes.getfNumCorpus();
    VarParameter<AcArrayList<Boolean>[]> handlesParam = new VarParameter<AcArrayList<Boolean>[]>(theBHandles.Value);
    VarParameter<Boolean> initErrorParam = new VarParameter<Boolean>(hasError.Value);
    InitBooleanHandles(numCorpus, fromUserNotes, handlesParam, initErrorParam);  //init theBHandles to false
    theBHandles.Value = handlesParam.Value;
    hasError.Value = initErrorParam.Value;
    theRef = null;
    for (iCorpus = numCorpus; !(iCorpus < 1 || hasError.Value); iCorpus--) {
      theCorpus = fromUserNotes.fTextNotes.get(iCorpus - 1).fTheCorpus;
      TAbsRefList fromRefList = fromUserNotes.fTextNotes.get(iCorpus - 1).fNotesRefList;
      int numNotes = fromUserNotes.fTextNotes.get(iCorpus - 1).getfNumNotes();
      VarParameter<Integer> toCorpusParam = new VarParameter<Integer>(iToCorpus);
      boolean hasCorpus = toUserNotes.HasNotesCorpusInfo(theCorpus, toCorpusParam);
      iToCorpus = toCorpusParam.Value;
      if (hasCorpus) {
        TAbsRefList toRefList = toUserNotes.fTextNotes.get(iToCorpus - 1).fNotesRefList;
        for (iVerse = numNotes; !(iVerse < 1 || hasError.Value); iVerse--) {
          TRefListInfoArray fRefList = fromRefList.fRefList;
          VarParameter<TRefListInfoRec> fillRefParam = new VarParameter<TRefListInfoRec>(theRef);
          fRefList.FillRefListInfoAtIndex(fillRefParam, iVerse);
          theRef = fillRefParam.Value;
          VarParameter<TRefListInfoRec> findRefParam = new VarParameter<TRefListInfoRec>(theRef);
          VarParameter<Integer> insertPosParam = new VarParameter<Integer>(insertPos);
          boolean refFound = toRefList.RefListFound(findRefParam, insertPosParam);
          theRef = findRefParam.Value;
          insertPos = insertPosParam.Value;
          if (!refFound) {
            if (fromUserNotes.fTextNotes.get(iCorpus - 1).fTheNotes.get(iVerse - 1).timeStamp <= priorSyncTime) {
              VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
              DeleteEntireNewNote(fromUserNotes, iCorpus, iVerse, hasErrorParam);
              hasError.Value = hasErrorParam.Value;
              // The flag entry is removed together with the note, so the flags keep lining up with
              // the remaining notes.
              if (fromUserNotes.fTextNotes.get(iCorpus - 1).getfNumNotes() - iVerse + 1 > 0) theBHandles.Value[iCorpus - 1].remove(iVerse - 1);
            } else {
              VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
              AddEntireNewNote(fromUserNotes, toUserNotes, iCorpus, iToCorpus, iVerse, insertPos, hasErrorParam);
              hasError.Value = hasErrorParam.Value;
              theBHandles.Value[iCorpus - 1].set(iVerse - 1, true);  //NOTE zero-based array
            }
          }
        }
      }
    }
  }


	// ---- merged from __Global.10.java ----


static void CheckNotesForConflict(boolean isInitialPass, TNewUserNotes fromUserNotes, TNewUserNotes toUserNotes, double priorSyncTime, @ValueTypeParameter VarParameter<Integer> iToCorpus, @ValueTypeParameter VarParameter<Integer> toNotesIndex, @ValueTypeParameter VarParameter<Integer> fromNotesIndex, VarParameter<AcArrayList<Boolean>[]> theBHandles, @ValueTypeParameter VarParameter<Boolean> hasConflict, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	// Resolves target notes against the source after the initial sync, walking target corpora and
	// notes backwards. For a note in both: if neither changed since priorSyncTime it is skipped;
	// if only one changed, the newer copy replaces the older; if both changed, it is a conflict
	// unless the source note was just copied. A target note missing from the source is deleted if
	// unchanged and copied to the source otherwise. The first conflict stops the scan and returns
	// both note indexes for resuming.
	int iVerse = 0;
	int iFromCorpus = 0;
	int insertPos = 0;
	TRefListInfoRec theRef = null;

	if (isInitialPass)
	{
		// Starting one past the last corpus lets the loop's decrement land on the last one.
		iToCorpus.Value = toUserNotes.getfNumCorpus() + 1;
	}
	else
	{
		// resuming: step back up so the current corpus is checked again
		iToCorpus.Value++;
	}
	boolean resumeIVerse = (!isInitialPass);
	while ((iToCorpus.Value > 1) && (!hasConflict.Value) && (!hasError.Value))
	{
		iToCorpus.Value--;
		int theCorpus = toUserNotes.fTextNotes.get( iToCorpus.Value - 1).fTheCorpus;
		TAbsRefList theRefList = toUserNotes.fTextNotes.get( iToCorpus.Value - 1).fNotesRefList;
		AcArrayList<NewNoteHeaderRec> theToNotesH = toUserNotes.fTextNotes.get( iToCorpus.Value - 1).fTheNotes;
		if (resumeIVerse)
		{
			// Resuming starts from the conflicting note, and the decrement below moves on to the
			// note before it.
			iVerse = toNotesIndex.Value;
		}
		else
		{
			iVerse = toUserNotes.fTextNotes.get( iToCorpus.Value - 1).getfNumNotes() + 1;
		}
		VarParameter<Integer> tempVar_iFromCorpus = new VarParameter<Integer>(iFromCorpus);
		boolean hasFromCorpus = fromUserNotes.HasNotesCorpusInfo(theCorpus, tempVar_iFromCorpus);
		iFromCorpus = tempVar_iFromCorpus.Value;
		if (hasFromCorpus)
		{
			var theFromNotesH = fromUserNotes.fTextNotes.get( iFromCorpus - 1).fTheNotes;
			TAbsRefList fromRefList = fromUserNotes.fTextNotes.get( iFromCorpus - 1).fNotesRefList;
			while ((iVerse > 1) && (!hasConflict.Value) && (!hasError.Value))
			{
				iVerse--;
				double toNoteTime = theToNotesH.get(iVerse - 1).timeStamp;
				TRefListInfoRec tempVar_theRef;
				var refParam = new VarParameter<TRefListInfoRec>(theRef);
				theRefList.fRefList.FillRefListInfoAtIndex(refParam, iVerse);
				tempVar_theRef = refParam.Value;
				VarParameter<TRefListInfoRec> tempVar_theRef2 = new VarParameter<TRefListInfoRec>(tempVar_theRef);
				VarParameter<Integer> tempVar_insertPos = new VarParameter<Integer>(insertPos);
				boolean found = fromRefList.RefListFound(tempVar_theRef2, tempVar_insertPos);
				theRef = tempVar_theRef2.Value;
				insertPos = tempVar_insertPos.Value;
				if (found)
				{
					double fromNoteTime = theFromNotesH.get( insertPos - 1).timeStamp;
					if ((toNoteTime <= priorSyncTime) && (fromNoteTime <= priorSyncTime))
					{ //neither changed since the prior sync
						continue;
					}
					// Example with priorSyncTime 100: target 150 with source 90 copies the target
					// note over the source note, while target 150 with source 130 is a conflict.
					hasConflict.Value = (!(toNoteTime <= priorSyncTime) && !(fromNoteTime <= priorSyncTime));
					if (hasConflict.Value)
					{
						if (theBHandles.Value[iFromCorpus - 1] != null)
						{
							// A source note whose flag is true was just copied, so its new
							// timestamp does not count as a conflict.
							var bValue = theBHandles.Value[iFromCorpus - 1].get(insertPos - 1);
							Boolean tempVar_bValue;
							if (bValue != null)
							{
								tempVar_bValue = !bValue;
							}
							else
							{
								tempVar_bValue = null;
							}
							hasConflict.Value = tempVar_bValue != null ? tempVar_bValue : false;
						}
					}
					else if (!(fromNoteTime <= priorSyncTime))
					{
						int intValue = iToCorpus.Value;
						var boolValue = new VarParameter<Boolean>(hasError.Value);
						ReplaceNewNote(fromUserNotes, toUserNotes, iFromCorpus, intValue, insertPos, iVerse, boolValue);
						hasError.Value = boolValue.Value;
					}
					else if (!(toNoteTime <= priorSyncTime))
					{
						int intValue = iToCorpus.Value;
						var boolValue = new VarParameter<Boolean>(hasError.Value);
						ReplaceNewNote(toUserNotes, fromUserNotes, intValue, iFromCorpus, iVerse, insertPos, boolValue);
						hasError.Value = boolValue.Value;
					}
				}
				else
				{
					if (toNoteTime <= priorSyncTime)
					{
						int intValue = iToCorpus.Value;
						var boolValue = new VarParameter<Boolean>(hasError.Value);
						DeleteEntireNewNote(toUserNotes, intValue, iVerse, boolValue);
						hasError.Value = boolValue.Value;
					}
					else
					{
						int intValue = iToCorpus.Value;
						var boolValue = new VarParameter<Boolean>(hasError.Value);
						AddEntireNewNote(toUserNotes, fromUserNotes, intValue, iFromCorpus, iVerse, insertPos, boolValue);
						hasError.Value = boolValue.Value;
					}
				}
			}
		}
		resumeIVerse = false;
	}
	if (!hasError.Value)
	{
		if (hasConflict.Value)
		{
			// These indexes let the next call resume at the conflicting note.
			toNotesIndex.Value = iVerse;
			fromNotesIndex.Value = insertPos;
		}
		else
		{
			toNotesIndex.Value = 0;
			fromNotesIndex.Value = 0;
		}
	}
}

/**
 * Adds a font name to a notes font table, or returns its existing number. With fontNum 0 the first
 * gap in the ascending numbering is used: numbers 1, 2 and 4 have 4 in slot 3, so the font gets
 * number 3 at position 3. With no gap it gets the count + 1 at the end. A given fontNum is
 * inserted before the first larger number, which keeps the table ascending. Names are stored as
 * 31-character strings.
 */
public static void AddNewUNFont(TUserNotesFonts theNotesFonts, @ValueTypeParameter VarParameter<Integer> fontNum, String fontName)
{
	boolean found;
	short newFontNum = GetUNFontNumber(theNotesFonts, fontName);
	// GetUNFontNumber returns 0 for a name that is not in the table.
	if (newFontNum == 0)
	{ //not there already
		found = false;
		int iIndex = 0;
		if (fontNum.Value == 0) //just put into first available slot
		{
			while ((iIndex < theNotesFonts.getfNumFonts()) && (!found))
			{
				iIndex++;
				var fontNumber = theNotesFonts.fFontNum.get( iIndex - 1);
				found = (fontNumber == null || iIndex != (int)fontNumber);
			}
			if (found) //yes - available hole
			{
				fontNum.Value = iIndex;
			}
			else //no, all taken
			{
				fontNum.Value = iIndex + 1;
			}
		}
		else //specified where to put - keep in order
		{
			while ((iIndex < theNotesFonts.getfNumFonts()) && (!found))
			{
				iIndex++;
				var fontNumber = theNotesFonts.fFontNum.get(iIndex - 1);
				found = (fontNumber != null ? fontNum.Value < fontNumber : false);
			}
		}
		if (!found) //add on to end
		{
			iIndex = theNotesFonts.getfNumFonts() + 1;
		}
		theNotesFonts.fFontNum.add(iIndex - 1, fontNum.Value);
		theNotesFonts.fFontName.add(iIndex - 1, zenroVio.__Global.StrToByteArray(fontName, 31));
	}
	else
	{
		fontNum.Value = (int) newFontNum;
	}
}

/**
 * Linear lookup of the name stored with fontNum; a number that is not in the table yields the
 * application's default font.
 */
public static String GetUNFontName(TUserNotesFonts theNotesFonts, short fontNum)
{
	String result;
	boolean found;
	found = false;
	int iIndex = 0;
	while ((iIndex < theNotesFonts.getfNumFonts()) && (!found))
	{
		iIndex++;
		var fontNumber = theNotesFonts.fFontNum.get( iIndex - 1);
		found = (fontNumber != null ? fontNum == ((int)fontNumber) : false);
	}
	if (found)
	{
		result = zenroVio.__Global.StrXXTypeToString(theNotesFonts.fFontName.get( iIndex - 1), 31);
	}
	else
	{
		result = lanroRo.__Global.GetDefaultFont();
	}
	return result;
}

/**
 * Finds a name by exact comparison with each stored 31-character name. A null name or a missing
 * entry gives 0.
 */
public static short GetUNFontNumber(TUserNotesFonts theNotesFonts, String fontName)
{
	short result;
	boolean found;
	found = false;
	int iIndex = 0;
	while ((iIndex < theNotesFonts.getfNumFonts()) && (!found))
	{
		iIndex++;
		byte[] nameBytes = theNotesFonts.fFontName.get(iIndex - 1);
		found = (fontName != null && nameBytes != null && fontName.equals(zenroVio.__Global.StrXXTypeToString(nameBytes, 31)));
	}
	if (found)
	{
		var fontNumber = theNotesFonts.fFontNum.get(iIndex - 1);
		result = (short)(fontNumber != null ? (int)fontNumber : 0);
	}
	else
	{
		result = 0;
	}
	return result;
}

/**
 * Reads a font table written by SaveUNFonts: a count, that many font numbers, then that many
 * fixed-size names read as one block. A negative count, or one whose name block would exceed the
 * int range, sets the error before anything is allocated. Each name is appended only when its
 * bytes could be read.
 */
public static void RecallUNFonts(TUserNotesFonts theNotesFonts, TFile theFile, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	byte[] fontNameBytes = null;
	int hSize;
	int iSize;
	Boolean errorBefore = hasError.Value;
	var boolValue = new VarParameter<Boolean>(errorBefore);
	int nItems = zalviVan.__Global.ReadLongInt(theFile, boolValue);
	hasError.Value = boolValue.Value;
	iSize = jalreTor.__Global.SizeOfStr(31);
	// With names of size S, any count above Integer.MAX_VALUE / S would overflow count * S.
	if ((nItems < 0) || ((iSize > 0) && (nItems > Integer.MAX_VALUE / iSize)))
	{
		hasError.Value = true;
		return;
	}
	Boolean errorBefore2 = hasError.Value;
	var boolValue2 = new VarParameter<Boolean>(errorBefore2);
	var listObj = theFile.PosReadFileLongIntArrayList(-1, nItems, true, boolValue2);
	hasError.Value = boolValue2.Value;
	theNotesFonts.fFontNum = listObj;
	hSize = nItems * iSize;
	theNotesFonts.fFontName.clear();
	ByteBuffer myBBG = ByteBuffer.allocate(hSize);
	zalviVan.__Global.CheckSetEndianness(theFile, myBBG);
	Boolean errorBefore3 = hasError.Value;
	var boolValue3 = new VarParameter<Boolean>(errorBefore3);
	theFile.PosReadFile(myBBG, -1, hSize, true, boolValue3);
	hasError.Value = boolValue3.Value;
	myBBG.position(0);
	int step = 1;
	int last = nItems - 1;
	int iCntr = 0;
	if (iCntr <= last)
	{
		final int end = last + 1;
		do
		{
			// Each name sits at a fixed offset: its index times the name size.
			int offset = iCntr * iSize;
			Integer offsetObj = offset;
			var intValue = new VarParameter<Integer>(offsetObj);
			int strSize = jalreTor.__Global.SizeOfStr(31);
			var byteArray = new VarParameter<byte[]>(fontNameBytes);
			boolean gotName = ByteBufferReaderWriter.GetArrayOfByteValue(myBBG, intValue, strSize, byteArray);
			offsetObj = intValue.Value;
			offset = (int)offsetObj;
			fontNameBytes = byteArray.Value;
			if (gotName)
			{
				theNotesFonts.fFontName.add(fontNameBytes);
			}
		} while ((iCntr += step) != end);
	}
}

/**
 * Writes the font table as a count, the font numbers at 4 bytes each, then the names as fixed-size
 * 31-character strings, the layout RecallUNFonts reads.
 */
public static void SaveUNFonts(TUserNotesFonts theNotesFonts, TFile theFile, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	int numFontsToWrite = theNotesFonts.getfNumFonts();
	var boolValue = new VarParameter<Boolean>(hasError.Value);
	zalviVan.__Global.WriteLongInt(theFile, numFontsToWrite, boolValue);
	hasError.Value = boolValue.Value;
	int recSize = theNotesFonts.getfNumFonts() * 4;
	var hObj = theNotesFonts.fFontNum;
	var boolValue2 = new VarParameter<Boolean>(hasError.Value);
	p030Settings.__Global.WriteHandleLongIntArrayList(theFile, hObj, recSize, boolValue2);
	hasError.Value = boolValue2.Value;
	var hObj2 = theNotesFonts.fFontName;
	int numFonts = theNotesFonts.getfNumFonts();
	var boolValue3 = new VarParameter<Boolean>(hasError.Value);
	WriteHandlesStr31ArrayList(theFile, hObj2, numFonts, boolValue3);
	hasError.Value = boolValue3.Value;
}

//================================================
// User Notes Settings Routines
//================================================

public static void DeleteAndUpdateUserNotesSettings(short theItemNum, TProtoUserNotes theNotes, boolean updateLibrary, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	// Removes user notes number theItemNum (1-based) from the application: the loaded object if
	// one is given, its name in gUserNotes, and its record among the stored settings records. The
	// settings records are read into a list, the item is deleted, and the list is written back
	// with a count one lower. The name then leaves the recent list, the library window is rebuilt
	// on request, and the settings file is closed.
	int numNotesInSettings = 0;
	int iCntr;
	ByteBuffer myBBG = null;
	UserDefaultRec myUserDefaultRec = null;
	AcArrayList<UserDefaultRec> aNotesInstallH;
	String saveName;

	if (theNotes != null)
	{
		// The name is taken before removal: from the object's file when one is given, from the
		// name list otherwise.
		saveName = zalviVan.__Global.GetFileName(theNotes.fTheFile);
		gUserNotesList.DeleteModuleFromList(theNotes);
	}
	else
	{
		saveName = zenroVio.__Global.StrXXTypeToString(p030Settings.__Global.gUserNotes.get(theItemNum - 1), 31);
	}
	byte[] removedItem = p030Settings.__Global.gUserNotes.remove(theItemNum - 1);
	hasError.Value = false;
	int iSize = p030Settings.__Global.GetRecordSize(myUserDefaultRec);
	aNotesInstallH = new AcArrayList<>();
	if (!hasError.Value)
	{
		TUserNotesSettingsFile tempVal = p030Settings.__Global.gUserNotesSettingsFile;
		var intValue = new VarParameter<Integer>(numNotesInSettings);
		var boolValue = new VarParameter<Boolean>(hasError.Value);
		var bufValue = new VarParameter<ByteBuffer>(myBBG);
		p030Settings.__Global.FillNumDataAndDataTypeH(tempVal, (short)200, bufValue, false, intValue, boolValue);
		myBBG = bufValue.Value;
		numNotesInSettings = intValue.Value;
		hasError.Value = boolValue.Value;
		myBBG.position(0);
		int step = 1;
		// The record count comes from the buffer size: a 300-byte buffer of 60-byte records gives
		// records 0 to 4.
		int last = myBBG.capacity() / iSize - 1;
		iCntr = 0;
		if (iCntr <= last)
		{
			final int end = last + 1;
			do
			{
				aNotesInstallH.add(p030Settings.__Global.GetFromByteBufferUserDefaultRec(myBBG, iCntr * iSize));
			} while ((iCntr += step) != end);
		}
	}
	if (!hasError.Value)
	{
		var numNotesObj = numNotesInSettings;
		var intValue = new VarParameter<Integer>(numNotesObj);
		// DeleteNotesItem removes list entry theItemNum - 1 and lowers the count to match.
		DeleteNotesItem((short)theItemNum, intValue, aNotesInstallH);
		numNotesInSettings = intValue.Value;
		int iNum = aNotesInstallH.size();
		// The buffer is rebuilt from the shortened list, in list order.
		myBBG = ByteBuffer.allocate(iSize * iNum);
		zalviVan.__Global.CheckSetEndianness(p030Settings.__Global.gUserNotesSettingsFile.fTheFile, myBBG);
		int step = 1;
		int last = iNum - 1;
		iCntr = 0;
		if (iCntr <= last)
		{
			final int end = last + 1;
			do
			{
				myBBG.put(p030Settings.__Global.GetByteBufferFromUserDefaultRec(aNotesInstallH.get(iCntr)));
			} while ((iCntr += step) != end);
		}
		TUserNotesSettingsFile tempVal = p030Settings.__Global.gUserNotesSettingsFile;
		var boolValue = new VarParameter<Boolean>(hasError.Value);
		p030Settings.__Global.UpdateFromNumDataAndDataTypeH(tempVal, (short)200, numNotesInSettings, myBBG, false, boolValue);
		hasError.Value = boolValue.Value;
	}
	p060Access.__Global.RemoveModFromRecents((short)5, zenroVio.__Global.StrToByteArray(saveName, 31));
	if (updateLibrary)
	{
		torreVo.__Global.gTheProtoProgram.RebuildLibraryWindow((short)0);
	}
	zalviVan.__Global.CloseTFile(p030Settings.__Global.gUserNotesSettingsFile.fTheFile, true);
}

static void StripInitReference(TCharArray theChars, THelpStyleArray oldStyles, AcArrayList<HyperInfoRec> oldHyper, @ValueTypeParameter VarParameter<Integer> lastChar, @ValueTypeParameter VarParameter<Integer> nDataStyles, @ValueTypeParameter VarParameter<Integer> nDataHyper, @ValueTypeParameter VarParameter<Integer> iVerse, TUserNotes oldNotes)
{
	// Removes a leading verse reference line, such as 'Jn 3:16' followed by carriage returns, from
	// an old note. The first carriage return must come within 12 chars. The text before it, after
	// dropping one leading digit and surrounding blanks, must be one word, a blank, a number, ':'
	// or '.', and then only digits. For 'Jn 3:16\r\rText' the first return is at 7, text resumes
	// at 9, and 9 chars are removed. Style starts move back by that amount, never below 0, and the
	// first hyperlink record is dropped.
	short startShort = 0;
	short stopShort = 0;
	short lastVsChar = 0;
	short colonPos = 0;
	String sVerse = null;

	int initChar = 0;
	boolean stop = false;
	while ((initChar < lastChar.Value) && (!stop))
	{
		stop = (theChars.CharAtIndex(initChar) & 0xff) == 13;
		if (!stop)
		{
			initChar++;
		}
	}
	boolean isLink = (initChar < 12);

	if (isLink)
	{
		lastVsChar = (short)initChar;
		stop = false;
		while ((initChar < lastChar.Value) && (!stop))
		{
			stop = (theChars.CharAtIndex(initChar) & 0xff) != 13;
			if (!stop)
			{
				initChar++;
			}
		}
		sVerse = theChars.CharArrayToString(0, lastVsChar);
		char theChar;
		theChar = lanroRo.__Global.StrChar(sVerse, 1);
		if ((theChar >= '0') && (theChar <= '9')) //then take away
		{
			var strValue = sVerse;
			VarParameter<String> tempVar_sVerse = new VarParameter<String>(strValue);
			zenroVio.__Global.DELETE(tempVar_sVerse, 1, 1);
			sVerse = tempVar_sVerse.Value;
		}
		VarParameter<String> tempVar_sVerse2 = new VarParameter<String>(sVerse);
		caltaNex.__Global.StripBlanks(tempVar_sVerse2);
		sVerse = tempVar_sVerse2.Value;
		int intValue = sVerse.indexOf(' ') + 1;
		short blankPos = (short)intValue;
		isLink = blankPos > 0;
		if (isLink) //check for single blank char
		{
			var strValue = sVerse;
			VarParameter<String> tempVar_sVerse3 = new VarParameter<String>(strValue);
			zenroVio.__Global.DELETE(tempVar_sVerse3, 1, blankPos);
			sVerse = tempVar_sVerse3.Value;
			intValue = sVerse.indexOf(' ') + 1;
			isLink = ((short)intValue) == 0;
		}
	}
	if (isLink) //must have 1 or 2 numbers
	{
		int intValue = sVerse.indexOf(':') + 1;
		colonPos = (short)intValue;
		isLink = colonPos > 0;
		if (!isLink) //check for point too
		{
			intValue = sVerse.indexOf('.') + 1;
			colonPos = (short)intValue;
			isLink = colonPos > 0;
		}
	}
	if (isLink)
	{
		var strValue = sVerse;
		VarParameter<String> tempVar_sVerse4 = new VarParameter<String>(strValue);
		zenroVio.__Global.DELETE(tempVar_sVerse4, 1, colonPos);
		sVerse = tempVar_sVerse4.Value;
		isLink = sVerse.length() > 0;
		int iChar = 0;
		while ((iChar < sVerse.length()) && (isLink))
		{
			iChar++;
			isLink = (sVerse.charAt(iChar - 1) >= '0') && (sVerse.charAt(iChar - 1) <= '9');
		}
	}
	if (isLink)
	{
		theChars.RemoveCharsAtIndex(0, initChar, true);
		int numStyles = nDataStyles.Value;
		int step = 1;
		int iStyle = 1;
		if (iStyle <= numStyles)
		{
			final int end = numStyles + 1;
			do
			{
				var tempInt = (oldStyles.StartCharAtIndex(iStyle) - initChar);
				if (tempInt < 0)
				{
					tempInt = 0;
				}
				oldStyles.SetStartCharAtIndex(tempInt, iStyle);
			} while ((iStyle += step) != end);
		}
		nDataStyles.Value--;
		int lastHyper = nDataHyper.Value - 1;
		int step2 = 1;
		int iHyper = 1;
		if (iHyper <= lastHyper)
		{
			final int end2 = lastHyper + 1;
			do
			{
				oldHyper.set(iHyper - 1, oldHyper.get(iHyper + 1 - 1));
				oldHyper.get(iHyper - 1).hStartChar -= (short)initChar;
				if (oldHyper.get(iHyper - 1).hStartChar < 0)
				{
					oldHyper.get(iHyper - 1).hStartChar = 0;
				}
				oldHyper.get(iHyper - 1).hStopChar -= (short)initChar;
			} while ((iHyper += step2) != end2);
		}
		nDataHyper.Value--;
	}
}

	// ---- merged from __Global.11.java ----


    static void TextToUTF8Unicode(TCharArray theChars, THelpStyleArray oldStyles, AcArrayList<HyperInfoRec>
            oldHyper, @ValueTypeParameter VarParameter<Integer> lastChar, @ValueTypeParameter VarParameter<Integer>
            nDataStyles, @ValueTypeParameter VarParameter<Integer> nDataHyper, TUserNotes oldNotes, @ValueTypeParameter
            VarParameter<Boolean> hasError) {

        TCharArray newChars = null;
        boolean ignoreRTL;
        int nNewChars;
        int iChar;
        int iStyle;
        int iLastFixedStyle;
        int iLastFixedHyper1;
        int iLastFixedHyper2;
        int iHyper;

        short i;

        short languageCode;
        short fontCode;

        String theFontName;
        String sUTF8;

        sUTF8 = null;
        newChars = new TCharArray(lastChar.Value);

        ignoreRTL = false;

        nNewChars = 0;
        iChar = 0;
        iStyle = 0;
        iLastFixedStyle = 0;
        iLastFixedHyper1 = 0;
        iLastFixedHyper2 = 0;
        iHyper = 0;

        languageCode = 0;
        fontCode = 0;
        theFontName = null;
        while (iChar < lastChar.Value) {
            if ((iStyle < nDataStyles.Value) && (iChar >= oldStyles.StartCharAtIndex(iStyle + 1)))
                iStyle = iStyle + 1;
            if ((iStyle > 0) && (iChar == oldStyles.StartCharAtIndex(iStyle))) {
                if (iStyle > iLastFixedStyle) {
                    // Move the style start to its position in the converted text
                    oldStyles.SetStartCharAtIndex(nNewChars, iStyle);
                    fontCode = (short) (short) oldStyles.FontCodeAtIndex(iStyle);

                    {
                        VarParameter languageCodeRef = new VarParameter(languageCode);
                        VarParameter fontNameRef = new VarParameter(theFontName);
                        VarParameter ignoreRtlRef = new VarParameter(ignoreRTL);
                        OldNotesCodeToLanguageCode(oldNotes, fontCode, languageCodeRef, fontNameRef, ignoreRtlRef);
                        languageCode = (Short) languageCodeRef.Value;
                        theFontName = (String) fontNameRef.Value;
                        ignoreRTL = (Boolean) ignoreRtlRef.Value;
                    }
                    iLastFixedStyle = iStyle;
                }
            }

            if ((iHyper < nDataHyper.Value) && (iChar >= oldHyper.get(iHyper + 1 - 1).hStartChar))
                iHyper = iHyper + 1;

            if (iHyper > 0) {
                if (iChar == oldHyper.get(iHyper - 1).hStartChar) {
                    if (iHyper > iLastFixedHyper1) {
                        oldHyper.get(iHyper - 1).hStartChar = (short) (short) (nNewChars);
                        iLastFixedHyper1 = iHyper;
                    }
                }
                if (iChar == oldHyper.get(iHyper - 1).hStopChar) {
                    if (iHyper > iLastFixedHyper2) {
                        oldHyper.get(iHyper - 1).hStopChar = (short) (short) (nNewChars);
                        iLastFixedHyper2 = iHyper;
                    }
                }
            }

            {
                short langCode = (short) languageCode;
                int charCount = lastChar.Value;
                VarParameter charIndexRef = new VarParameter(iChar);
                VarParameter utf8Ref = new VarParameter(sUTF8);
                p100Text.__Global.GetUTF8FromChars(langCode, theChars, charCount, charIndexRef, utf8Ref);
                iChar = (Integer) charIndexRef.Value;
                sUTF8 = (String) utf8Ref.Value;
            }
            // Copy the UTF-8 bytes of this character into the new buffer
            final short b = (short) (short) sUTF8.length();
            for (i = (short) 1; i <= b; i++) {
                newChars.SetCharAtIndex((byte) (byte) sUTF8.charAt(i - 1), nNewChars);
                nNewChars++;
            }

            iChar++;
        }


        if (!hasError.Value) {
            lastChar.Value = nNewChars;
            theChars.ResizeArray(lastChar.Value);
            if (!hasError.Value)
                sybeVik.__Global.MoveCharArray(newChars, 0, 0, lastChar.Value, theChars);
        }

        newChars.Free();
    }

    public static void OldNotesToNewNotes(TUserNotes oldNotes, TNewUserNotes allNotes, @ValueTypeParameter VarParameter<Boolean> hasError) {
        TNewUserNoteInfo theNotes;
        int iVerse;

        THelpStyleArray oldStyles;

        TFile newFile;

        NewFileDataRec newFileData;

        AcArrayList<HyperInfoRec> oldHyper;

        newFileData = new NewFileDataRec();

        oldStyles = null;
        oldHyper = null;
        theNotes = null;
        newFile = null;
        hasError.Value = false;

        if (!zalviVan.__Global.FileIsOpen(oldNotes.fTheFile)) {
            TFile fTheFile = oldNotes.fTheFile;
            {
                VarParameter openErrorRef = new VarParameter(hasError.Value);
                zalviVan.__Global.OpenTFile(fTheFile, openErrorRef);
                hasError.Value = (Boolean) openErrorRef.Value;
            }
        }
        if (!zalviVan.__Global.FileIsOpen(allNotes.fTheFile) && !hasError.Value) {
            TFile fTheFile = allNotes.fTheFile;
            {
                VarParameter openErrorRef = new VarParameter(hasError.Value);
                zalviVan.__Global.OpenTFile(fTheFile, openErrorRef);
                hasError.Value = (Boolean) openErrorRef.Value;
            }
        }

        // An error from opening either file is kept, so the conversion steps below are skipped.

        if (!hasError.Value) {
            short fTheCorpus = oldNotes.fTheCorpus;
            VarParameter notesRef = new VarParameter(theNotes);
            VarParameter addErrorRef = new VarParameter(hasError.Value);
            AddNewNotesCorpus(allNotes, fTheCorpus, notesRef, addErrorRef);
            theNotes = (TNewUserNoteInfo) notesRef.Value;
            hasError.Value = (Boolean) addErrorRef.Value;
        }


        if (!hasError.Value) {
            VarParameter initErrorRef = new VarParameter(hasError.Value);
            InitNotesHeadersFromOldNotes(oldNotes, theNotes, initErrorRef);
            hasError.Value = (Boolean) initErrorRef.Value;
        }

        if (!hasError.Value) {
            VarParameter newFileRef = new VarParameter(newFile);
            VarParameter createErrorRef = new VarParameter(hasError.Value);
            CreateNewFileForNotesConversion(allNotes, newFileRef, createErrorRef);
            newFile = (TFile) newFileRef.Value;
            hasError.Value = (Boolean) createErrorRef.Value;
        }

        if (!hasError.Value) {
            oldNotes.LoadNotesDisplay();
            {
                VarParameter newFileDataRef = new VarParameter(newFileData);
                VarParameter oldStylesRef = new VarParameter(oldStyles);
                VarParameter oldHyperRef = new VarParameter(oldHyper);
                VarParameter initErrorRef = new VarParameter(hasError.Value);
                InitAllHandles(newFileDataRef, oldStylesRef, oldHyperRef, initErrorRef);
                newFileData = (NewFileDataRec) newFileDataRef.Value;
                oldStyles = (THelpStyleArray) oldStylesRef.Value;
                oldHyper = (AcArrayList<HyperInfoRec>) oldHyperRef.Value;
                hasError.Value = (Boolean) initErrorRef.Value;
            }

            iVerse = 0;

            while ((iVerse < oldNotes.fNotesRefList.fNumItems) && !hasError.Value) {
                iVerse = iVerse + 1;
                newFileData.nDataChars = 0;
                newFileData.nDataStyles = 0;
                newFileData.nDataHyper = 0;

                if (!hasError.Value) {
                    newFileData.theChars = new TCharArray(0);
                    TUserDisplayList fTheDisplay = oldNotes.fTheDisplay;
                    TCharArray theChars = newFileData.theChars;
                    VarParameter charsRef = new VarParameter(newFileData.nDataChars);
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    fTheDisplay.GetSingleVerse(iVerse, theChars, charsRef, errorRef);
                    newFileData.nDataChars = (Integer) charsRef.Value;
                    hasError.Value = (Boolean) errorRef.Value;
                }

                if (!hasError.Value) {
                    TUserDisplayList fTheDisplay = oldNotes.fTheDisplay;
                    VarParameter stylesRef = new VarParameter(newFileData.nDataStyles);
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    fTheDisplay.GetStyleInfo(oldStyles, iVerse, stylesRef, true, errorRef);
                    newFileData.nDataStyles = (Integer) stylesRef.Value;
                    hasError.Value = (Boolean) errorRef.Value;
                }

                if (!hasError.Value) {
                    TUserDisplayList fTheDisplay = oldNotes.fTheDisplay;
                    VarParameter hyperRef = new VarParameter(newFileData.nDataHyper);
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    fTheDisplay.GetHyperInfo(oldHyper, iVerse, hyperRef, errorRef);
                    newFileData.nDataHyper = (Integer) hyperRef.Value;
                    hasError.Value = (Boolean) errorRef.Value;
                }

                if (!hasError.Value) {
                    TCharArray theChars = newFileData.theChars;
                    VarParameter charsRef = new VarParameter(newFileData.nDataChars);
                    VarParameter stylesRef = new VarParameter(newFileData.nDataStyles);
                    VarParameter hyperRef = new VarParameter(newFileData.nDataHyper);
                    VarParameter verseRef = new VarParameter(iVerse);
                    StripInitReference(theChars, oldStyles, oldHyper, charsRef, stylesRef, hyperRef, verseRef, oldNotes);
                    newFileData.nDataChars = (Integer) charsRef.Value;
                    newFileData.nDataStyles = (Integer) stylesRef.Value;
                    newFileData.nDataHyper = (Integer) hyperRef.Value;
                    iVerse = (Integer) verseRef.Value;
                }


                if (!hasError.Value) {
                    TCharArray theChars = newFileData.theChars;
                    VarParameter charsRef = new VarParameter(newFileData.nDataChars);
                    VarParameter stylesRef = new VarParameter(newFileData.nDataStyles);
                    VarParameter hyperRef = new VarParameter(newFileData.nDataHyper);
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    TextToUTF8Unicode(theChars, oldStyles, oldHyper, charsRef, stylesRef, hyperRef, oldNotes, errorRef);
                    newFileData.nDataChars = (Integer) charsRef.Value;
                    newFileData.nDataStyles = (Integer) stylesRef.Value;
                    newFileData.nDataHyper = (Integer) hyperRef.Value;
                    hasError.Value = (Boolean) errorRef.Value;
                }


                if (!hasError.Value) {
                    int nDataStyles = newFileData.nDataStyles;
                    AcArrayList<NewNoteStyleRec> newStyles = newFileData.newStyles;
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    jalviVik.__Global.OldStylesToNewStyles(nDataStyles, oldStyles, newStyles, oldNotes, errorRef);
                    hasError.Value = (Boolean) errorRef.Value;
                }
                if (!hasError.Value) {
                    int nDataHyper = newFileData.nDataHyper;
                    AcArrayList<NewNoteHyperRec> newHyper = newFileData.newHyper;
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    OldHyperToNewHyper(nDataHyper, oldHyper, newHyper, errorRef);
                    hasError.Value = (Boolean) errorRef.Value;
                }
                if (!hasError.Value) {
                    AcArrayList<NewNoteHeaderRec> fTheNotes = theNotes.fTheNotes;
                    VarParameter newFileDataRef2 = new VarParameter(newFileData);
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    UpdateNewNotesFromData(iVerse, fTheNotes, newFile, newFileDataRef2, errorRef);
                    newFileData = (NewFileDataRec) newFileDataRef2.Value;
                    hasError.Value = (Boolean) errorRef.Value;
                }
            }

            if (!hasError.Value) {
                NewNotesInfoRec fNotesInfo = theNotes.fNotesInfo;
                fNotesInfo.numNotes = oldNotes.fNotesRefList.fNumItems;
                fNotesInfo.numChars = newFileData.totalNumChars;
                fNotesInfo.numStyles = newFileData.gettotalNumStyles();
                fNotesInfo.numHyper = newFileData.totalNumHyper;
                {
                    VarParameter newFileDataRef3 = new VarParameter(newFileData);
                    int fFilePos = theNotes.fFilePos;
                    int getfNumNotes = theNotes.getfNumNotes();
                    VarParameter notesInfoRef = new VarParameter(theNotes.fNotesInfo);
                    AcArrayList<NewNoteHeaderRec> fTheNotes = theNotes.fTheNotes;
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    FinishNewFile(newFile, newFileDataRef3, fFilePos, getfNumNotes, notesInfoRef, fTheNotes, errorRef);
                    newFileData = (NewFileDataRec) newFileDataRef3.Value;
                    theNotes.fNotesInfo = (NewNotesInfoRec) notesInfoRef.Value;
                    hasError.Value = (Boolean) errorRef.Value;
                }
            }
            {
                VarParameter disposeDataRef = new VarParameter(newFileData);
                VarParameter disposeStylesRef = new VarParameter(oldStyles);
                DisposeAllHandles(disposeDataRef, disposeStylesRef, oldHyper);
                newFileData = (NewFileDataRec) disposeDataRef.Value;
                oldStyles = (THelpStyleArray) disposeStylesRef.Value;
            }
        }

        zalviVan.__Global.CloseTFile(oldNotes.fTheFile, false);
        if (newFile != null)
            CloseNotesFiles(allNotes.fTheFile, newFile, hasError.Value);
        if (!hasError.Value)
            ArchiveNotesFiles(oldNotes.fTheFile, false);
    }

    static void GetRemainingSpace(TFile notesFile, @ValueTypeParameter VarParameter<Integer> theSpace) {
        boolean hasError;
        int filePos;

        hasError = false;

        theSpace.Value = 0;

        {
            VarParameter sizeErrorRef = new VarParameter(hasError);
            int fileSize = zalviVan.__Global.GetFileSizeLONG(notesFile, sizeErrorRef);
            hasError = (Boolean) sizeErrorRef.Value;
            if (!hasError) {
                VarParameter posErrorRef = new VarParameter(hasError);
                filePos = zalviVan.__Global.GetFilePosition(notesFile, posErrorRef);
                hasError = (Boolean) posErrorRef.Value;
                theSpace.Value = fileSize - filePos;
            }
        }
    }

    static int GetNumChars(int iIndex, TUserDisplayList inDisplay) {

        if ((iIndex <= 0) || (iIndex > inDisplay.fNVerses))
            return 0;
        if (iIndex == inDisplay.fNVerses) {
            Integer tempVar = inDisplay.fCharPtrs.get(iIndex - 1);
            return (tempVar != null ? inDisplay.fNChars + 1 - tempVar : 0);
        } else {
            Integer tempVar2 = inDisplay.fCharPtrs.get(iIndex + 1 - 1);
            Integer tempVar3 = (tempVar2 != null ? inDisplay.fCharPtrs.get(iIndex - 1) : null);
            return (tempVar2 != null && tempVar3 != null ? tempVar2 - tempVar3 : 0);
        }
    }

    static int GetNumStyles(int iIndex, TUserDisplayList inDisplay) {

        if ((iIndex <= 0) || (iIndex > inDisplay.fNVerses))
            return 0;
        if (iIndex == inDisplay.fNVerses) {
            Integer tempVar = inDisplay.fStylePtrs.get(iIndex - 1);
            return (tempVar != null ? inDisplay.fNStyles + 1 - tempVar : 0);
        } else {
            Integer tempVar2 = inDisplay.fStylePtrs.get(iIndex + 1 - 1);
            Integer tempVar3 = (tempVar2 != null ? inDisplay.fStylePtrs.get(iIndex - 1) : null);
            return (tempVar2 != null && tempVar3 != null ? tempVar2 - tempVar3 : 0);
        }
    }

    static int GetNumHyper(int iIndex, TUserDisplayList inDisplay) {
        if ((iIndex <= 0) || (iIndex > inDisplay.fNVerses))
            return 0;
        if (iIndex == inDisplay.fNVerses) {
            Integer tempVar = inDisplay.fHyperPtrs.get(iIndex - 1);
            return (tempVar != null ? inDisplay.fNHyper + 1 - tempVar : 0);
        } else {
            Integer tempVar2 = inDisplay.fHyperPtrs.get(iIndex + 1 - 1);
            Integer tempVar3 = (tempVar2 != null ? inDisplay.fHyperPtrs.get(iIndex - 1) : null);
            return (tempVar2 != null && tempVar3 != null ? tempVar2 - tempVar3 : 0);
        }
    }

    public static void GetNotesSingleVerse(TUserDisplayList inDisplay, int absVsNum, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> nChars, @ValueTypeParameter VarParameter<Boolean> hasError) {
        int filePos;
        int i;

        if (absVsNum <= 0)
            nChars.Value = 0;
        else {
            nChars.Value = GetNumChars(absVsNum, inDisplay) + 2;
            theChars.ResizeArray(nChars.Value);
            if (!hasError.Value) {
                Integer tempVar = inDisplay.fCharPtrs.get(absVsNum - 1);
                Integer tempVar2 = (tempVar != null ? tempVar - 1 : null);
                Integer tempVar3 = (tempVar2 != null ? inDisplay.fCharsFPos + tempVar2 : 0);
                filePos = (tempVar3 != null ? tempVar3 : 0);
                {
                    TFile aFile = inDisplay.fFromNotes.fTheFile;
                    int charCount = nChars.Value;
                    VarParameter fillErrorRef = new VarParameter(hasError.Value);
                    zalviVan.__Global.FillCharArrayFromFile(aFile, theChars, filePos, 0, charCount, fillErrorRef);
                    hasError.Value = (Boolean) fillErrorRef.Value;
                }
                // The last two characters of the verse become carriage returns
                final int b = nChars.Value - 1;
                for (i = nChars.Value - 2; i <= b; i++) {
                    theChars.SetCharAtIndex('\r', i);
                }
            }
        }
    }


    public static void GetNotesStyleInfo(TUserDisplayList inDisplay, THelpStyleArray styleInfo, int paragraphIndex, @ValueTypeParameter VarParameter<Integer> nStyles, boolean canUsePrevStyle, @ValueTypeParameter VarParameter<Boolean> hasError) {
        int filePos;

        if (paragraphIndex <= 0)
            nStyles.Value = 0;
        else
            nStyles.Value = GetNumStyles(paragraphIndex, inDisplay);

        if (nStyles.Value > 0) {
            TFile aFile = inDisplay.fFromNotes.fTheFile;
            Integer tempVar = inDisplay.fStylePtrs.get(paragraphIndex - 1);
            Integer tempVar2 = (tempVar != null ? tempVar - 1 : null);
            // Each stored style record takes 12 bytes
            Integer tempVar3 = (tempVar2 != null ? tempVar2 * 12 : null);
            Integer tempVar4 = (tempVar3 != null ? inDisplay.fStyleFPos + tempVar3 : 0);
            filePos = (tempVar4 != null ? tempVar4 : 0);
            {
                int styleCount = nStyles.Value;
                VarParameter readErrorRef = new VarParameter(hasError.Value);
                styleInfo.ReadStylesFromFile(aFile, styleCount, filePos, readErrorRef);
                hasError.Value = (Boolean) readErrorRef.Value;
            }
        } else {
            styleInfo.Clear();
        }
    }

	// ---- merged from __Global.12.java ----




  public static void GetNotesHyperInfo(TUserDisplayList inDisplay,
                                       AcArrayList<HyperInfoRec> hyperInfo,
                                       int paragraphIndex,
                                       @ValueTypeParameter VarParameter<Integer> nHyper,
                                       @ValueTypeParameter VarParameter<Boolean> hasError) {

    HyperInfoRec myHyperInfoRec = null;

    if (paragraphIndex <= 0) {
      nHyper.Value = 0;
    }
    else {
      nHyper.Value = GetNumHyper(paragraphIndex, inDisplay);
    }
    if (nHyper.Value > 0) {
      int iSize = GetRecordSize(myHyperInfoRec);
      int nBytes = nHyper.Value * iSize;
      hyperInfo.clear();
      boolean atCond = !(nBytes <= 0 || hasError.Value);
      if (atCond) {
        TFile aFile = inDisplay.fFromNotes.fTheFile;
        Integer ptrValue = inDisplay.fHyperPtrs.get(paragraphIndex - 1);
        // hyper pointers are 1-based record indexes after fHyperFPos
        int filePos = 0;
        if (ptrValue != null) {
          filePos = inDisplay.fHyperFPos + ((ptrValue - 1) * GetRecordSize(myHyperInfoRec));
        }

        ByteBuffer myBBG = ByteBuffer.allocate(nBytes);
        zalviVan.__Global.CheckSetEndianness(aFile, myBBG);

        VarParameter<Boolean> readError = new VarParameter<Boolean>(hasError.Value);
        aFile.PosReadFile(myBBG, filePos, nBytes, true, readError);
        hasError.Value = readError.Value;
        myBBG.position(0);

        int finishVal = (int) nHyper.Value - 1;
        for (int counter = 0; true; counter++) {
          HyperInfoRec myReadHyperInfoRec = GetFromByteBufferHyperInfoRec(myBBG, counter * iSize);

          hyperInfo.add(myReadHyperInfoRec);

          if (counter == finishVal) break;
        }
      }
    }
  }

  static void WriteLongIntArrayListAtPos(TFile aDocFile,
                                         AcArrayList<Integer> longIntList,
                                         int startPos,
                                         int hNum,
                                         @ValueTypeParameter VarParameter<Boolean> hasError) {

    if (!hasError.Value) {
      Long dataSize = (long) hNum * 4;
      ByteBuffer myBBG = ByteBuffer.allocate((int) (long) dataSize);
      zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
      int lim = hNum - 1;
      if (lim >= 0) {
        for (int counter = 0; true; counter++) {
          Integer profile = longIntList.get(counter);
          int longInt = profile != null ? (Integer) profile : (Integer) 0;
          myBBG.putInt(longInt);
          if (counter == lim) break;
        }
      }
      myBBG.position(0);
      zalviVan.__Global.SetPositionMode(aDocFile, (short) -1);
      VarParameter<Boolean> writeError = new VarParameter<Boolean>(hasError.Value);
      aDocFile.PosWriteFile(myBBG, startPos, (int) (long) dataSize,
              true, writeError);
      hasError.Value = writeError.Value;
    }
  }

  static void WriteHyperArray(int numHyper, AcArrayList<HyperInfoRec> theHyper,
                              TFile newFile, @ValueTypeParameter VarParameter<Boolean> hasError) {

    VarParameter<Boolean> writeError = new VarParameter<Boolean>(hasError.Value);
    WriteHandleHyperArrayList(newFile, theHyper, numHyper, writeError);
    hasError.Value = writeError.Value;
  }

  static void CreateTempFile(TUserNotes fromNotes, VarParameter<TFile> newFile, @ValueTypeParameter VarParameter<Boolean> hasError) {

    short err = 0;
    TFile tempFolder = null;

    TFile aFile = fromNotes.fTheFile;
    newFile.Value = null;
    String newUserFileName = zalviVan.__Global.GetFileNameWithExt(aFile);

    VarParameter<TFile> folderParam = new VarParameter<TFile>(tempFolder);
    VarParameter<Boolean> folderError = new VarParameter<Boolean>(hasError.Value);
    zalviVan.__Global.GetDomainTypeFolder(aFile, true, 18028, folderParam, folderError);
    tempFolder = folderParam.Value;
    hasError.Value = folderError.Value;

    VarParameter<Short> errParam = new VarParameter<Short>(err);
    VarParameter<TFile> fileParam = new VarParameter<TFile>(newFile.Value);
    boolean created = zalviVan.__Global.CreateFileInFolderOK(newUserFileName, tempFolder,
            errParam, fileParam);
    err = errParam.Value;
    newFile.Value = fileParam.Value;
    hasError.Value = !created;

    if (!hasError.Value) {

      String tempFileName = zalviVan.__Global.GetFileNameWithExt(newFile.Value);

      VarParameter<TFile> uniqueFile = new VarParameter<TFile>(newFile.Value);
      VarParameter<String> uniqueName = new VarParameter<String>(newUserFileName);
      err = zalviVan.__Global.GetUniqueFileInDestFolder(tempFileName, tempFolder, uniqueFile, uniqueName);
      newFile.Value = uniqueFile.Value;
      newUserFileName = uniqueName.Value;

      hasError.Value = err == 0;

    }


    if (!hasError.Value) {

      VarParameter<TFile> refFile = new VarParameter<TFile>(newFile.Value);
      boolean fromRef = zalviVan.__Global.GetNewFileFromRefFileOK(newUserFileName,
              18012, newFile.Value, 0, refFile);
      newFile.Value = refFile.Value;
      hasError.Value = !fromRef;

    }

    zalviVan.__Global.DoDisposeTFile(new VarParameter<TFile>(tempFolder));

  }

  static void WriteFileHeaders(TUserNotes fromNotes, TFile newFile,
                               @ValueTypeParameter VarParameter<Boolean> hasError) {


    VarParameter<Boolean> headerError = new VarParameter<Boolean>(hasError.Value);
    WriteUserNotesFileHeader(newFile, headerError);
    hasError.Value = headerError.Value;

    if (!hasError.Value) {
      VarParameter<Boolean> refError = new VarParameter<Boolean>(hasError.Value);
      fromNotes.fNotesRefList.SaveAbsRefList(newFile, refError);
      hasError.Value = refError.Value;
    }
  }

  static void WritePointerArrays(TUserDisplayList userDisplay, TFile newFile,
                                 @ValueTypeParameter VarParameter<Boolean> hasError) {

    VarParameter<Boolean> countError = new VarParameter<Boolean>(hasError.Value);
    zalviVan.__Global.WriteLongInt(newFile, userDisplay.fNVerses, countError);
    hasError.Value = countError.Value;

    if (!hasError.Value) {
      int hSize = 4 * (int) userDisplay.fNVerses;
      VarParameter<Boolean> charError = new VarParameter<Boolean>(hasError.Value);
      p030Settings.__Global.WriteHandleLongIntArrayList(newFile, userDisplay.fCharPtrs, hSize, charError);
      hasError.Value = charError.Value;

      VarParameter<Boolean> styleError = new VarParameter<Boolean>(hasError.Value);
      p030Settings.__Global.WriteHandleLongIntArrayList(newFile, userDisplay.fStylePtrs, hSize, styleError);
      hasError.Value = styleError.Value;

      VarParameter<Boolean> hyperError = new VarParameter<Boolean>(hasError.Value);
      p030Settings.__Global.WriteHandleLongIntArrayList(newFile, userDisplay.fHyperPtrs, hSize, hyperError);
      hasError.Value = hyperError.Value;

    }
  }

  static void WriteRepairedCharData(TUserDisplayList userDisplay, TFile newFile,
                                    @ValueTypeParameter VarParameter<Boolean> hasError) {


    VarParameter<Boolean> charCountError = new VarParameter<Boolean>(hasError.Value);
    zalviVan.__Global.WriteLongInt(newFile, userDisplay.fNChars, charCountError);
    hasError.Value = charCountError.Value;
    if (!hasError.Value) {

      VarParameter<Boolean> charError = new VarParameter<Boolean>(hasError.Value);
      newFile.PosWriteArrayOfChar(userDisplay.fRepairTheChars, -1, userDisplay.fNChars,
              true, charError);
      hasError.Value = charError.Value;
    }

    VarParameter<Boolean> styleCountError = new VarParameter<Boolean>(hasError.Value);
    zalviVan.__Global.WriteLongInt(newFile, userDisplay.fNStyles, styleCountError);
    hasError.Value = styleCountError.Value;
    if (!hasError.Value) {

      // write our repair style list to the file
      VarParameter<Boolean> styleError = new VarParameter<Boolean>(hasError.Value);
      userDisplay.fRepairStyleInfo.SaveStylesToFile(userDisplay.fNStyles, -1, newFile, styleError);
      hasError.Value = styleError.Value;
    }

    VarParameter<Boolean> hyperCountError = new VarParameter<Boolean>(hasError.Value);
    zalviVan.__Global.WriteLongInt(newFile, userDisplay.fNHyper, hyperCountError);
    hasError.Value = hyperCountError.Value;
    if (!hasError.Value) {

      VarParameter<Boolean> hyperError = new VarParameter<Boolean>(hasError.Value);
      WriteHandleHyperArrayList(newFile, userDisplay.fRepairHyperInfo, userDisplay.fNHyper, hyperError);
      hasError.Value = hyperError.Value;
    }
  }

  static void UpdateTimeStamp(int insertPos, int numVerses, TDoubleArray theTimeStamp,
                              boolean newItemAdded, boolean updateHandle,
                              @ValueTypeParameter VarParameter<Boolean> hasError) {

    if (newItemAdded) {
      // make room for timestamp for new entry
      int stopAt = (int) insertPos + 1;
      int index = (int) numVerses;
      if (index >= stopAt) {
        int finishVal = (int) stopAt - 1;
        do {
          theTimeStamp.SetDoubleAtIndex(theTimeStamp.DoubleAtIndex(index - 1), index);
          index--;
        } while (!(index == finishVal));
      }
    }
    // now add new timestamp at indicated insertPos
    theTimeStamp.SetDoubleAtIndex(lanroRo.__Global.GetCurrentTimeAsDouble(), insertPos);
  }

  static void SaveTimeStamp(TFile theFile, int numVerses, TUserNotes fromNotes,
                            @ValueTypeParameter VarParameter<Boolean> hasError) {

    int hSize = (int) (8 * numVerses);
    VarParameter<Boolean> writeError = new VarParameter<Boolean>(hasError.Value);
    zalviVan.__Global.WriteDoubleArrayToFile(theFile, fromNotes.fTimeStamp, -1, hSize, true, writeError);
    hasError.Value = writeError.Value;
  }

  public static boolean CreateTHelpsVersionFromFileOK
          (TFile inFile, short inDocNum, VarParameter<THelpsVersion> outVersion) {
    boolean createTHelpsVersionFromFileOK = false;
    Boolean err;

    outVersion.Value = null;
    createTHelpsVersionFromFileOK = true;
    err = (inFile == null);
    if (!err) {
      VarParameter<Boolean> versionError = new VarParameter<Boolean>(err);
      THelpsVersion version = new THelpsVersion(inFile, (short) inDocNum, versionError);
      err = versionError.Value;
      outVersion.Value = version;
    }
    if (err) {
      createTHelpsVersionFromFileOK = false;
    }
    return createTHelpsVersionFromFileOK;
  }


  public static void AddNewWordGroup(short iIndex, TFile aFile,
                                     TProtoVersion fromVersion,
                                     AcArrayList<HelpWdListInfo> wdGroups,
                                     boolean useLargeIndex,
                                     @ValueTypeParameter VarParameter<Boolean> hasError) {

    TProtoWordList aWordList = null;
    THelpsIndexList aWdIndex;
    WordListFormatRec wordListFormat = null;


    if (!hasError.Value) {    // get name and type of this word group from file
      ByteBuffer myBBG = ByteBuffer.allocate(GetRecordSize(wordListFormat));
      zalviVan.__Global.CheckSetEndianness(aFile, myBBG);
      VarParameter<Boolean> readError = new VarParameter<Boolean>(hasError.Value);
      aFile.PosReadFile(myBBG, -1, GetRecordSize(wordListFormat), true, readError);
      hasError.Value = readError.Value;
      myBBG.position(0);
      wordListFormat = GetFromByteBufferWordListFormatRec(myBBG, 0);
    }
    if (hasError.Value) {
      // fall back to an empty group name and language 1
      wordListFormat = new WordListFormatRec();
      wordListFormat.groupName = zenroVio.__Global.StrToByteArray("", 31);
      wordListFormat.language = 1;
    }

    if (!hasError.Value) {
      if (wordListFormat.language < 0) { // we have scripture
        if (wordListFormat.language == -1) { // we have our bible wordlist object
          VarParameter<Boolean> listError = new VarParameter<Boolean>(hasError.Value);
          aWordList = new TScriptureList(aFile, fromVersion, (short) 0, fromVersion.fBookNames,
                  fromVersion.fBookAbbr, fromVersion.fVsTable, fromVersion.fVsMatch,
                  listError);
          hasError.Value = listError.Value;
        }
        else { // we have one of our non-biblical scripture objects
          short corpus = (short) (!(fromVersion instanceof THelpsVersion) ? null : ((THelpsVersion) fromVersion)).fTheCorpus;
          TStrArray fNonBiblicalBookNames = (!(fromVersion instanceof THelpsVersion) ? null : ((THelpsVersion) fromVersion)).fNonBiblicalBookNames;
          TStrArray fNonBiblicalBookAbbr = (!(fromVersion instanceof THelpsVersion) ? null : ((THelpsVersion) fromVersion)).fNonBiblicalBookAbbr;
          TVsTable fNonBiblicalVsTable = (!(fromVersion instanceof THelpsVersion) ? null : ((THelpsVersion) fromVersion)).fNonBiblicalVsTable;
          TVsMatch fNonBiblicalVsMatch = (fromVersion instanceof THelpsVersion ? ((THelpsVersion) fromVersion) : null).fNonBiblicalVsMatch;
          VarParameter<Boolean> listError = new VarParameter<Boolean>(hasError.Value);
          aWordList = new TScriptureList(aFile, fromVersion, corpus, fNonBiblicalBookNames,
                                         fNonBiblicalBookAbbr, fNonBiblicalVsTable, fNonBiblicalVsMatch,
                                         listError);
          hasError.Value = listError.Value;
        }
      }
      else if (useLargeIndex) {// large-index wordlist
        VarParameter<Boolean> listError = new VarParameter<Boolean>(hasError.Value);
        aWordList = new TUserToolsWdList(aFile, fromVersion, (short) wordListFormat.language,
                true, listError);
        hasError.Value = listError.Value;
      }
      else if (fromVersion.fIsUnicodeText) {// unicode
        VarParameter<Boolean> listError = new VarParameter<Boolean>(hasError.Value);
        aWordList = new TUnicodeWordList(aFile, fromVersion, false,
                listError);
        hasError.Value = listError.Value;
      }
      else {// treat as an old wordlist

        VarParameter<Boolean> listError = new VarParameter<Boolean>(hasError.Value);
        aWordList = new TToolsWdList(aFile, fromVersion, (short) wordListFormat.language,
                true, false, listError);
        hasError.Value = listError.Value;
      }
    }

    if (!hasError.Value) {  // build corresponding wordlist index
      VarParameter<Boolean> indexError = new VarParameter<Boolean>(hasError.Value);
      aWdIndex = new THelpsIndexList(aFile, fromVersion, indexError);
      hasError.Value = indexError.Value;
    }
    else {
      aWdIndex = null;
    }



    HelpWdListInfo myHelpWdListInfo = new HelpWdListInfo();

    myHelpWdListInfo.wdGroupList = aWordList;
    myHelpWdListInfo.wdGroupIndex = aWdIndex;
    zenroVio.__Global.ArrayCopy(wordListFormat.groupName, myHelpWdListInfo.wdGroupName);
    myHelpWdListInfo.wdGroupLanguage = (short) wordListFormat.language;
    myHelpWdListInfo.wdGroupIsScripture = wordListFormat.language < 0;
    myHelpWdListInfo.filler = false;

    wdGroups.add(myHelpWdListInfo);

  }



  public static void FilterWordsRefList(THelpsRefList toolsRefList,
                                        THelpsRefList wordsRefList,
                                        @ValueTypeParameter VarParameter<Boolean> hasError) {


    THelpsRefList resultList;
    int wordIndex = 0, articleIndex = 0, modVal = 0, theArticle = 0;
    Boolean foundMatch;

    if (toolsRefList.fHasAllRefs ? true : wordsRefList.fHasAllRefs) {
      // don't need to go through all the hassle, as we are
      //   not going to filter anything out
      if (toolsRefList.fHasAllRefs) {
        toolsRefList.CopyRefList(wordsRefList);
      }
    }
    else {

      resultList = new THelpsRefList();
      resultList.ITHelpsRefList(toolsRefList.fFromVersion);

      modVal = (!(toolsRefList.fFromVersion instanceof THelpsVersion) ? null : (THelpsVersion) toolsRefList.fFromVersion).fModuloFactor;

      wordIndex = 0;
      articleIndex = 0;
      while ((articleIndex < toolsRefList.fNumRefs)
              && (wordIndex < wordsRefList.fNumRefs)
              && !hasError.Value) {
        articleIndex++;
        theArticle = (int) toolsRefList.fTheRefs.LongIntAtIndex(articleIndex) / modVal;
        foundMatch = false;


        // look for first word ref whose article >= theArticle
        while ((wordIndex < wordsRefList.fNumRefs) && !foundMatch) {
          wordIndex++;
          foundMatch = (int) wordsRefList.fTheRefs.LongIntAtIndex(wordIndex) / modVal >= theArticle;
          if (foundMatch) {
            if ((int) wordsRefList.fTheRefs.LongIntAtIndex(wordIndex) / modVal > theArticle ) {

              wordIndex--;
            }
          }
        }

        // transfer all word refs that lie in the same article
        if ((wordIndex > 0) && ((int) wordsRefList.fTheRefs.LongIntAtIndex(wordIndex) / modVal == theArticle)) {

          do {

            AppendValueToRefList(resultList, wordsRefList.fTheRefs.LongIntAtIndex(wordIndex));

            if (!hasError.Value) {
              wordIndex++; // to next word

              foundMatch = wordIndex <= wordsRefList.fNumRefs;
              if (foundMatch) {
                foundMatch = (int) wordsRefList.fTheRefs.LongIntAtIndex(wordIndex) / modVal == theArticle;
                if (!foundMatch) {
                  wordIndex--;
                }
              }
            }
          }
          while (!(!foundMatch || hasError.Value));
        }

        // advance to next article
        foundMatch = false;
        while ((articleIndex < toolsRefList.fNumRefs) && !foundMatch) {
          articleIndex++;
          foundMatch = (int) toolsRefList.fTheRefs.LongIntAtIndex(articleIndex) / modVal != theArticle;
          if (foundMatch) {
            articleIndex--;
          }
        }
      }


      if (!hasError.Value) {
        toolsRefList.CopyRefList(resultList);
      }
      resultList.Free();
    }
  }




	// ---- merged from __Global.13.java ----
	
	/**
	 * Counts up the total number of words in all paragraphs of a given article.
	 * The count starts at 1.
	 */
	public static void GetNumWordsForArticle(THelpsVersion inVersion, int theArticle, 
			@ValueTypeParameter VarParameter<Integer> numWords)
	{
		int				i,numParagraphWds;
		boolean			hasError,isOK;
		int				startParagraph,stopParagraph;
		
		numWords.Value = 0;
		isOK = (inVersion != null);
		if (isOK)
			isOK = (theArticle > 0) && (theArticle <= inVersion.fNumArticles);
		if (isOK)
		{
			numParagraphWds = 0;
			hasError = false;
			startParagraph = inVersion.fParagraphPtrs.LongIntAtIndex(theArticle);
			if (theArticle >= inVersion.fNumArticles)
				stopParagraph = inVersion.fTheDisplay.fNVerses;
			else
				stopParagraph = inVersion.fParagraphPtrs.LongIntAtIndex(theArticle + 1) - 1;
			
			numWords.Value = 1;
			for (i = startParagraph; i <= stopParagraph; i++)
			{
				VarParameter<Integer> numWdsParam = new VarParameter<Integer>(numParagraphWds);
				VarParameter<Boolean> errorParam = new VarParameter<Boolean>(hasError);
				inVersion.fTheDisplay.GetNumWords(i - 1, numWdsParam, errorParam);
				numParagraphWds = numWdsParam.Value;
				hasError = errorParam.Value;
				numWords.Value += numParagraphWds;
			}
		}
	}
	
	public static void GetParagraphsForArticle(THelpsVersion inVersion, 
			int theArticle, @ValueTypeParameter VarParameter<Integer> startParagraph, 
			@ValueTypeParameter VarParameter<Integer> stopParagraph)
	{
		stopParagraph.Value = startParagraph.Value = 1;
		boolean isOK = (inVersion != null);
		if (isOK)
			isOK = (theArticle > 0) && (theArticle <= inVersion.fNumArticles);
		if (isOK)
		{
			startParagraph.Value = inVersion.fParagraphPtrs.LongIntAtIndex(theArticle);
			if (theArticle >= inVersion.fNumArticles)
				stopParagraph.Value = inVersion.fTheDisplay.fNVerses;
			else
				stopParagraph.Value = inVersion.fParagraphPtrs.LongIntAtIndex(theArticle + 1) - 1;
		}
	}
	
	public static void GetArticleName(THelpsVersion theVersion, int theArticleNum, 
			VarParameter<String> theArticleName, @ValueTypeParameter VarParameter<Integer> absVsNum,
			@ValueTypeParameter VarParameter<Short> articleLanguage,
			@ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int				theWdNum;
		boolean			getRefScripture,hasText,useThisText;
		short			stdRefNum;
		TProtoWordList	wdGroupList;
		TScriptureList	refScriptureList;
		TNewTitleWdList	theTitles;
		int				id;
		Integer			titleLanguage;

		absVsNum.Value = 0;
		articleLanguage.Value = (short) theVersion.fWdGroups.get(0).wdGroupLanguage;
		hasError.Value = false;
		if (theArticleNum <= 0)
			theWdNum = 0;
		else
			theWdNum = theVersion.fIndexWords.LongIntAtIndex(theArticleNum);

		if (theVersion.fTitleList == null)
			wdGroupList = theVersion.fWdGroups.get(0).wdGroupList;
		else
			wdGroupList = theVersion.fTitleList;
		VarParameter<Boolean> loadErrorParam = new VarParameter<Boolean>(hasError.Value);
		wdGroupList.LoadWords(loadErrorParam);
		hasError.Value = loadErrorParam.Value;
		if (hasError.Value)
			hasText = false;
		else
		{
			hasText = (theWdNum > 0) && (theWdNum <= wdGroupList.GetNumItems());
		}
		
		if (hasText)
		{
			// helps type 3 takes its titles from scripture references
			getRefScripture = (theVersion.fHelpsType == 3) && (theVersion.fTitleList == null);
			if (getRefScripture)
			{
				refScriptureList = (wdGroupList instanceof TScriptureList) ? (TScriptureList) wdGroupList : null;
				VarParameter<Integer> absVsNumParam = new VarParameter<Integer>(absVsNum.Value);
				hasText = refScriptureList.GetAbsVsNumOK(theWdNum, absVsNumParam);
				absVsNum.Value = absVsNumParam.Value;
				if (hasText)
				{
					stdRefNum = (short) absVsNum.Value.intValue();
					theVersion.GetStdRefString(stdRefNum, theArticleName);
				}
			}
			else
			{
				useThisText = theVersion.fUseMultiLingualTitles && (theArticleNum > 0) && (theArticleNum <= theVersion.fNumArticles);
				if (useThisText)
					id = theVersion.fIndexWords.LongIntAtIndex(theArticleNum);
				else
					id = 0;
				if (id != 0)
				{
					theTitles = (theVersion.fTitleList instanceof TNewTitleWdList) ? (TNewTitleWdList) theVersion.fTitleList : null;
					titleLanguage = theTitles.fMixedLanguage.get(id - 1);
					articleLanguage.Value = (short) (titleLanguage != null ? titleLanguage.intValue() : 0);
				}
				wdGroupList.GetWord(theWdNum,
									false,false,theArticleName);
				if (theVersion.fHelpsType == 3)
					if (theArticleNum <= theVersion.fNumRefToolIndexWords)
					{
						theWdNum = theVersion.fRefToolIndexWords.LongIntAtIndex(theArticleNum);
						if (theWdNum > 0)
						{
							wdGroupList = theVersion.fWdGroups.get(0).wdGroupList;
							VarParameter<Boolean> refErrorParam = new VarParameter<Boolean>(hasError.Value);
							wdGroupList.LoadWords(refErrorParam);
							hasError.Value = refErrorParam.Value;
							refScriptureList = (wdGroupList instanceof TScriptureList) ? (TScriptureList) wdGroupList : null;
							VarParameter<Integer> absVsNumParam = new VarParameter<Integer>(absVsNum.Value);
							refScriptureList.GetAbsVsNumOK(theWdNum, absVsNumParam);
							absVsNum.Value = absVsNumParam.Value;
						}
					}
			}
		}
		if (!hasText)
			theArticleName.Value = "";
	}
// end GetArticleName

	public static void DeleteNotesItem(short nDelete, 
			@ValueTypeParameter VarParameter<Integer> numNotes,
			AcArrayList<UserDefaultRec> aNotesInstallH)
	{
		aNotesInstallH.remove(nDelete - 1);	// nDelete is 1-based
		numNotes.Value = numNotes.Value - 1;
	}
// DeleteNotesItem

	public static void WriteUserNotesFileHeader(TFile aDocFile, 
			@ValueTypeParameter VarParameter<Boolean> hasError)
	{	
		int revNum = 2;
		
		VarParameter<Boolean> sizeErrorParam = new VarParameter<Boolean>(hasError.Value);
		zalviVan.__Global.SetFileSize(aDocFile, 0, false, sizeErrorParam);
		hasError.Value = sizeErrorParam.Value;
		VarParameter<Boolean> writeErrorParam = new VarParameter<Boolean>(hasError.Value);
		zalviVan.__Global.WriteLongInt(aDocFile, revNum, writeErrorParam);
		hasError.Value = writeErrorParam.Value;
	}
	
	public static void WriteUserNotesInfo(short theNotesCorpus, TFile aDocFile, 
			boolean useFontAndTimeTables, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		UserNotesRec		theUserNotesInfo;
		int		i;
		
		theUserNotesInfo = new UserNotesRec();
		theUserNotesInfo.theCorpus = theNotesCorpus;
		theUserNotesInfo.useFontTable = useFontAndTimeTables;
		theUserNotesInfo.hasTimeStamp = useFontAndTimeTables;
		for (i = 1; i <= 7; i++)
			theUserNotesInfo.filler_0Base[i - 1] = 0;
		
		if (!hasError.Value)
		{
			ByteBuffer myBBG = GetByteBufferFromUserNotesRec(theUserNotesInfo);
			zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
			VarParameter<Boolean> writeErrorParam = new VarParameter<Boolean>(hasError.Value);
			aDocFile.PosWriteFile(myBBG,-1,GetRecordSize(theUserNotesInfo),true,
								  writeErrorParam);
			hasError.Value = writeErrorParam.Value;
			theUserNotesInfo = GetFromByteBufferUserNotesRec(myBBG, 0);
		}
	}
	
	public static TAbsRefList CopyAbsRefListFromUserNoteFile(TFile aNoteFile)
	{
		int         revisionNum = 0,iNewNotesFileSize,newFileSize = 0;
		boolean		isNewFile,hasError;
		boolean     firstRevision = true;
		TAbsRefList	absRefList;
		UserNotesRec		myUserNotesRec = null;
		
		iNewNotesFileSize = 4/*version*/ + 4 + GetRecordSize(myUserNotesRec);
		
		absRefList = new TAbsRefList();
		absRefList.ITAbsRefList();
		hasError = (aNoteFile == null);
		if (!hasError)
		{
			VarParameter<Boolean> sizeErrorParam = new VarParameter<Boolean>(hasError);
			newFileSize = zalviVan.__Global.GetFileSizeLONG(aNoteFile, sizeErrorParam);
			hasError = sizeErrorParam.Value;
		}
		
		if (!hasError)
		{
			VarParameter<Boolean> posErrorParam = new VarParameter<Boolean>(hasError);
			zalviVan.__Global.SetFilePosition(aNoteFile, 0, (short)-1, posErrorParam);
			hasError = posErrorParam.Value;
		}
		if (!hasError)
		{
			if (newFileSize == 0)
				revisionNum = 0;
			else
			{
				VarParameter<Boolean> readErrorParam = new VarParameter<Boolean>(hasError);
				revisionNum = zalviVan.__Global.ReadLongInt(aNoteFile, readErrorParam);
				hasError = readErrorParam.Value;
			}
		}
		
		if (!hasError)
		{
			isNewFile = (newFileSize <= iNewNotesFileSize);
			if (!isNewFile)
			{
				if (revisionNum <= 1)
					firstRevision = true;
				else
					firstRevision = false;
			    absRefList.RecallAbsRefList(aNoteFile,firstRevision,new VarParameter<Boolean>(hasError));
			}
		}
		
		return absRefList;
	}
// CopyAbsRefListFromUserNoteFile

	
	public static void CloseSearchAllProgressDialog()
	{}

	public static void GetCitationDefaultFontInfo(TProtoVersion theVersion,
			VarParameter<VerseDisplayRec> displayInfo,
			boolean hasDisplayInfo, VarParameter<String> fontName,
			@ValueTypeParameter VarParameter<Short> fontSize,
			@ValueTypeParameter VarParameter<OTColor> fontColor,
			@ValueTypeParameter VarParameter<Byte> fontFace,
			@ValueTypeParameter VarParameter<Boolean> isRTL)
	{
		short        fontIndex;
		
		isRTL.Value = false;
		fontIndex = 0;
		if (hasDisplayInfo)
		{
			fontName.Value = zenroVio.__Global.StrXXTypeToString(displayInfo.Value.fFontName, 31);
			fontIndex = (short) displayInfo.Value.fFontSize;
			// 21 selects the custom text color
			if (displayInfo.Value.fTextColor == 21)
			{
				RGBColor customColor = displayInfo.Value.fCustomTextColor;
				OTColor color = lanroRo.__Global.RGBColorToOT(customColor != null
						? (RGBColor) customColor.clone() : null);
				fontColor.Value = color != null ? (OTColor) color.clone() : null;
			}
			else
				lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(
						(short) displayInfo.Value.fTextColor, fontColor);
			
			if (RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "Yehudit") ||
			    RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "Peshitta") ||
			    RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "Salaam"))
				isRTL.Value = true;
		}
		else
		{
			short language = (short) theVersion.fLanguage;
			VarParameter parameter = new VarParameter<>(Short.valueOf((short) fontIndex));
			VarParameter parameter1 = new VarParameter<>((String) fontName.Value);
			VarParameter parameter2 = new VarParameter<>(isRTL.Value);
			sybeVik.__Global.GetLanguageFontAndSize(language, (short)6, true, parameter, parameter1, parameter2);
			fontIndex = (short) ((Short) parameter.Value).shortValue();
			fontName.Value = (String) parameter1.Value;
			isRTL.Value = (Boolean) parameter2.Value;
			
			VarParameter parameter5 = new VarParameter<>((OTColor) fontColor.Value);
			lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)1,
					parameter5);
			fontColor.Value = (OTColor) parameter5.Value;
		}
		fontFace.Value = (byte) lanroRo.__Global.GetStyleParameter(0);
		
		if (p030Settings.__Global.gDefault.citScaleFontSize)
		{
			fontIndex = (short) p030Settings.__Global.gDefault.citTheScaledFontSize;
			// enlarge the scaled size for some languages
			switch (theVersion.fLanguage)
			{
			case 2:
				fontIndex = (short) (fontIndex + 1);
				break;
			case 3:
			case 6:
			case 8:
				fontIndex = (short) (fontIndex + 4);
				break;
			case 7:
				fontIndex = (short) (fontIndex + 5);
				break;
			}
			if (fontIndex > 19)
				fontIndex = 19;
		}
		
		VarParameter parameter2 = new VarParameter<>((short) fontSize.Value.shortValue());
		caltaNex.__Global.FontRefToFontSize((short) fontIndex, parameter2);
		fontSize.Value = (short) ((Short) parameter2.Value);
	}
	
	public static void AddTextStyleData(TProtoVersion theVersion, TSingleVerse aSingleVerse,
				VarParameter<VerseDisplayRec> displayInfo, boolean hasDisplayInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		String      fontName = null;
		short        fontSize;
		int							numChars;
		byte						fontFace;
		boolean						isRTL;
		OTColor								fontColor;
		
		fontSize = 0;
		fontColor = new OTColor();
		fontFace = 0;
		isRTL = false;
		
		VarParameter<String> fontNameParam = new VarParameter<String>(fontName);
		VarParameter<Short> fontSizeParam = new VarParameter<Short>(fontSize);
		VarParameter<OTColor> fontColorParam = new VarParameter<OTColor>(fontColor);
		VarParameter<Byte> fontFaceParam = new VarParameter<Byte>(fontFace);
		VarParameter<Boolean> isRTLParam = new VarParameter<Boolean>(isRTL);
		GetCitationDefaultFontInfo(theVersion, displayInfo, hasDisplayInfo, fontNameParam,
								   fontSizeParam, fontColorParam, 
								   fontFaceParam, 
								   isRTLParam);
		fontName = fontNameParam.Value;
		fontSize = fontSizeParam.Value;
		fontColor = fontColorParam.Value;
		fontFace = fontFaceParam.Value;
		isRTL = isRTLParam.Value;
		
		// Call SetAStyle to set the text attributes for the single verse
		numChars = aSingleVerse.fNumChars - aSingleVerse.fPrevNumChars;
		VarParameter<Boolean> errorParam = new VarParameter<Boolean>(hasError.Value);
		aSingleVerse.SetAStyle(0,numChars,fontName,(short)fontSize,fontFace,
							   isRTL,false,new VarParameter<OTColor>(fontColor),
							   (short)0,false,errorParam);
		hasError.Value = errorParam.Value;
	}

	// ---- merged from __Global.14.java ----


	public static void AddStyleData(
			TProtoVersion theVersion, 
			int nStyles, 
			int nChars,
			THelpStyleArray styleInfo, 
			TSingleVerse aSingleVerse, 
			VarParameter<VerseDisplayRec> displayInfo, 
			boolean hasDisplayInfo, 
			@ValueTypeParameter VarParameter<Boolean> hasError
			)
	{
		boolean fontSnapped;
		boolean hasErrorByVal;
		String ifontName;
		boolean isRTL;
		short ifontSize;
		int iStyle;
		boolean boolTemp;
		VarParameter<OTColor> theColor;
		byte ifontFace;
		short theStartChar;
		short theStopChar;
		OTColor fontColor;
		short defaultFontSize;
		String defaultFontName;
		byte fontFace;
		boolean fontIsRTL;
			VerseDisplayRec displayRec;
			displayRec = displayInfo.Value;
			VarParameter<VerseDisplayRec> displayRecByRef = new VarParameter<VerseDisplayRec>(displayRec); 
			defaultFontName = null;
			defaultFontSize = 0;
			fontColor = new OTColor();
			fontFace = 0;
			fontIsRTL = false;

		VarParameter<String> defaultFontNameRef = new VarParameter<String>(defaultFontName);
		VarParameter<Short> defaultFontSizeRef = new VarParameter<Short>(defaultFontSize);
		VarParameter<OTColor> fontColorRef = new VarParameter<OTColor>(fontColor);
		VarParameter<Byte> fontFaceRef = new VarParameter<Byte>(fontFace);
		VarParameter<Boolean> fontIsRTLRef = new VarParameter<Boolean>(fontIsRTL);
		GetCitationDefaultFontInfo(
			theVersion, 
			displayRecByRef,  			
			hasDisplayInfo, 
			defaultFontNameRef,
			defaultFontSizeRef,
			fontColorRef,
			fontFaceRef,
			fontIsRTLRef
			);
			displayInfo.Value = displayRecByRef.Value;
			defaultFontName = defaultFontNameRef.Value;
			defaultFontSize = defaultFontSizeRef.Value;
			fontColor = fontColorRef.Value;
			// face and direction are read back but not used below
			fontFace = fontFaceRef.Value;
			fontIsRTL = fontIsRTLRef.Value;

			iStyle =0;
			while (iStyle<nStyles && !hasError.Value) {
					iStyle++;
					HelpStyle style = new HelpStyle();
					
					VarParameter<HelpStyle> styleRef = new VarParameter<HelpStyle>(style);
					styleInfo.GetStyleAtIndex(iStyle, styleRef);
					style = styleRef.Value;
					theStartChar = (short)style.stHStartChar;
					if(iStyle==nStyles)
						theStopChar = (short)(aSingleVerse.fNumChars - aSingleVerse.fPrevNumChars);
					else
						theStopChar = (short)styleInfo.StartCharAtIndex(iStyle+1);
					
					// font codes 2, 6, 7 and 8 are right-to-left
					isRTL = false;
					switch (style.stHFontCode)
					{
						case 2:
						case 6:
						case 7:
						case 8:
							isRTL = true;
							break;
					}

					// sizes are relative to a 12 point base
					ifontSize = (short)caltaNex.__Global.RoundToL((double)(style.stHSize * defaultFontSize) / 12);
					VarParameter<Short> ifontSizeRef = new VarParameter<Short>(ifontSize);
					caltaNex.__Global.SnapFontSize(ifontSizeRef);
					ifontSize = ifontSizeRef.Value;
								
					switch (style.stHFontCode)
					{
						case 1:
							ifontName = "Helena";
							break;		
						case 2:
							ifontName = "Yehudit";
								break;		
						case 3:
							ifontName = "Rosetta";
								break;
						case 4:
							ifontName = "MSS";
								break;
						case 5:
							ifontName = "Sylvanus";
								break;
						case 6:
							ifontName = "Peshitta";
								break;
						case 7:
							ifontName = "Salaam";
								break;
						case 8:
							ifontName = "Lakhish";
								break;
						default:{
							ifontName = defaultFontName;
						}	
					}
						ifontFace = (byte)style.stHFace;
						theColor = new VarParameter<OTColor>(fontColor); 
						boolTemp = style.stHUseSmallCaps;
						fontSnapped = (boolean) false;
						hasErrorByVal = (boolean) hasError.Value.booleanValue();
						VarParameter<Boolean> hasErrorRef = new VarParameter<Boolean>(hasErrorByVal);
						aSingleVerse.SetAStyle(
									theStartChar, 
									theStopChar, 
									ifontName, 
									(short)ifontSize, 
									ifontFace, 
									isRTL, 
									(boolean)fontSnapped,
									theColor, 
									(short)style.stHSuperScript, 
									(boolean)boolTemp, 
									hasErrorRef
									);
						fontColor = (OTColor)theColor.Value;
						hasError.Value = (boolean)hasErrorRef.Value;						
			}

	}


	public static boolean IsUnicodePunctuation(
			VarParameter<String> thePunct
			)
	{
		boolean result;
		short h;
		boolean compareResult;

		result = false;
		switch(thePunct.Value.length()){
		case 1:
				switch ((short)thePunct.Value.charAt(0))
				{
				case 46: // "."
				case 44: // ","
				case 63: // "?"
				case 33: // "!"
				case 59: // 3B = semicolon
				case 58: // 3A = colon
				case 40: // 28 = parenthesis
				case 41: // 29
				case 91: // 5B = square brackets
				case 93: // 5D
				case 34: // 22
				case 39: // 27
				case 9: // Tab
				case 27: // Escape
				case 60: // "<"
				case 62: // ">"
					result = true;
					break;
				} 
			break;
		case 2: // 2 bytes
			compareResult = RemObjects.Elements.System.__Global.op_Equality(Character.toString(thePunct.Value.charAt(0)),'\u00C2');
			if (compareResult){
				compareResult = RemObjects.Elements.System.__Global.op_Equality(Character.toString(thePunct.Value.charAt(1)),'\u00A0');		// nbsp
				if (!compareResult){
					compareResult = RemObjects.Elements.System.__Global.op_Equality(Character.toString(thePunct.Value.charAt(1)),'\u00B6');		// pilcrow
				}
			}
			result = compareResult;
			break;
		case 3: // 3 bytes
				switch((short)thePunct.Value.charAt(0)){
					case 226:
					if((short)thePunct.Value.charAt(1)==128){
						h = (short)thePunct.Value.charAt(2);
						if(h>=144 && h<=149){	// Unicode 2010 - 2015 Punctuation - Dashes
							result = true;
						}
						else{
							if(h>=152 && h<=159){	// Unicode 2018 - 201F Punctuation - Single quotes 	
								result = true;
							}
						}
					}
					break;

					case 227:
					if((short)thePunct.Value.charAt(1)==128){
						h = (short)thePunct.Value.charAt(2);
						if(h>=129 && h<=131){	// Unicode 3001 - 3003 Punctuation
							result = true;
						}
					}
					break;

					case 239:
					if((short)thePunct.Value.charAt(1)==188){
						h = (short)thePunct.Value.charAt(2);
						// Unicode FF01 - FF0F and FF1A - FF1F fullwidth punctuation
						if(h>=129 && h<=143 || h>=154 && h<=159){
							result = true;
						}
					}
					break;
					default:
					break;
				}
			break;
		default:
			break;
		}
		return result;
	}


	public static ToolsRangeRec GetFromByteBufferToolsRangeRec(
			ByteBuffer myRecordByteBuffer, 
			int baseOffset
			)
	{
		int offset;
		ToolsRangeRec myRec;

		offset = baseOffset;
		myRec = new ToolsRangeRec();

		VarParameter<Integer> offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> firstArticleRef = new VarParameter<Integer>(myRec.firstArticle); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, firstArticleRef);
		offset = offsetRef.Value;
		myRec.firstArticle = firstArticleRef.Value;
		
		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> lastArticleRef = new VarParameter<Integer>(myRec.lastArticle); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, lastArticleRef);
		offset = offsetRef.Value;
		myRec.lastArticle = lastArticleRef.Value;

		if (p030Settings.RecordSizes.ToolsRangeRec == 0) {
			p030Settings.RecordSizes.ToolsRangeRec = offset - baseOffset;
		}

		return myRec;
	}


	public static java.nio.ByteBuffer GetByteBufferFromToolsRangeRec(
			ToolsRangeRec myRec
		)
	{
			java.nio.ByteBuffer myRecordByteBuffer;
			int offset;

			myRecordByteBuffer = java.nio.ByteBuffer.allocate(__Global.GetRecordSize(myRec));
			offset = 0;

			VarParameter<Integer> offsetRef = new VarParameter<Integer>(offset); 
			p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.firstArticle);
			offset = offsetRef.Value;

			offsetRef = new VarParameter<Integer>(offset); 
			p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.lastArticle);
			offset = offsetRef.Value;

			return myRecordByteBuffer;
	}


	public static int GetRecordSize(
			ToolsRangeRec myRec
		)
	{
		int result;

		if (p030Settings.RecordSizes.ToolsRangeRec == 0) {
		    GetFromByteBufferToolsRangeRec(null, 0);
		}
		result = p030Settings.RecordSizes.ToolsRangeRec;

		return result;
	}


	public static HelpFormatRec GetFromByteBufferHelpFormatRec(
			ByteBuffer myRecordByteBuffer, 
			int baseOffset
			)
	{
		int offset;
		HelpFormatRec myRec;

		offset = baseOffset;
		myRec = new HelpFormatRec();

		VarParameter<Integer> offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> moduloFactorRef = new VarParameter<Integer>(myRec.moduloFactor); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, moduloFactorRef);
		offset = offsetRef.Value;
		myRec.moduloFactor = moduloFactorRef.Value;
		
		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> hyperTextEnglishDefaultRef = new VarParameter<Integer>(myRec.hyperTextEnglishDefault); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, hyperTextEnglishDefaultRef);
		offset = offsetRef.Value;
		myRec.hyperTextEnglishDefault = hyperTextEnglishDefaultRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> hyperTextGreekDefaultRef = new VarParameter<Integer>(myRec.hyperTextGreekDefault); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, hyperTextGreekDefaultRef);
		offset = offsetRef.Value;
		myRec.hyperTextGreekDefault = hyperTextGreekDefaultRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> hyperTextHebrewDefaultRef = new VarParameter<Integer>(myRec.hyperTextHebrewDefault); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, hyperTextHebrewDefaultRef);
		offset = offsetRef.Value;
		myRec.hyperTextHebrewDefault = hyperTextHebrewDefaultRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> hyperText2EnglishDefaultRef = new VarParameter<Integer>(myRec.hyperText2EnglishDefault); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, hyperText2EnglishDefaultRef);
		offset = offsetRef.Value;
		myRec.hyperText2EnglishDefault = hyperText2EnglishDefaultRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> hyperText2GreekDefaultRef = new VarParameter<Integer>(myRec.hyperText2GreekDefault); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, hyperText2GreekDefaultRef);
		offset = offsetRef.Value;
		myRec.hyperText2GreekDefault = hyperText2GreekDefaultRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> hyperText2HebrewDefaultRef = new VarParameter<Integer>(myRec.hyperText2HebrewDefault); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, hyperText2HebrewDefaultRef);
		offset = offsetRef.Value;
		myRec.hyperText2HebrewDefault = hyperText2HebrewDefaultRef.Value;

		short tempMarkHitsByArticle = (short) myRec.markHitsByArticle;
		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Short> markHitsByArticleRef = new VarParameter<Short>(tempMarkHitsByArticle); 
		p030Settings.ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer, offsetRef, markHitsByArticleRef);
		offset = offsetRef.Value;
		myRec.markHitsByArticle = markHitsByArticleRef.Value;

		short tempShowAllText = (short) myRec.showAllText;
		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Short> showAllTextRef = new VarParameter<Short>(tempShowAllText); 
		p030Settings.ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer, offsetRef, showAllTextRef);
		offset = offsetRef.Value;
		myRec.showAllText = showAllTextRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> exceptionIndexRef = new VarParameter<Integer>(myRec.exceptionIndex); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, exceptionIndexRef);
		offset = offsetRef.Value;
		myRec.exceptionIndex = exceptionIndexRef.Value;

		if (p030Settings.RecordSizes.HelpFormatRec == 0) {
			p030Settings.RecordSizes.HelpFormatRec = offset - baseOffset;
		}

		return myRec;
	}


	public static java.nio.ByteBuffer GetByteBufferFromHelpFormatRec(
			HelpFormatRec myRec
			)
	{
		java.nio.ByteBuffer myRecordByteBuffer;
		int offset;

		myRecordByteBuffer = java.nio.ByteBuffer.allocate(__Global.GetRecordSize(myRec));
		offset = 0;

		VarParameter<Integer> offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.moduloFactor);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.hyperTextEnglishDefault);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.hyperTextGreekDefault);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.hyperTextHebrewDefault);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.hyperText2EnglishDefault);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.hyperText2GreekDefault);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.hyperText2HebrewDefault);
		offset = offsetRef.Value;

		short tempMarkHitsByArticle = (short) myRec.markHitsByArticle;
		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, offsetRef, tempMarkHitsByArticle);
		offset = offsetRef.Value;

		short tempShowAllText = (short) myRec.showAllText;
		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, offsetRef, tempShowAllText);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.exceptionIndex);
		offset = offsetRef.Value;

		return myRecordByteBuffer;
	}


	public static int GetRecordSize(
			HelpFormatRec myRec
			)
	{
		int result;

		if(RecordSizes.HelpFormatRec == 0) {
			GetFromByteBufferHelpFormatRec(null, 0);
		}

		result = RecordSizes.HelpFormatRec;

		return result;
	}


	public static NewNotesFileHeaderRec GetFromByteBufferNewNotesFileHeaderRec(
		    ByteBuffer myRecordByteBuffer, 
			int baseOffset 
			)
	{

		int offset;
		NewNotesFileHeaderRec myRec; 

		offset = baseOffset;
		myRec = new NewNotesFileHeaderRec();

		VarParameter<Integer> endianFlagOffsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> endianFlagRef = new VarParameter<Integer>(myRec.endianFlag); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, endianFlagRef);
		offset = endianFlagOffsetRef.Value;
		myRec.endianFlag = endianFlagRef.Value;

		endianFlagOffsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> revNumberRef = new VarParameter<Integer>(myRec.revNumber ); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, revNumberRef );
		offset = endianFlagOffsetRef.Value;
		myRec.revNumber = revNumberRef.Value;

		endianFlagOffsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> numCorpusRef = new VarParameter<Integer>(myRec.numCorpus ); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, numCorpusRef );
		offset = endianFlagOffsetRef.Value;
		myRec.numCorpus = numCorpusRef.Value;

		endianFlagOffsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> numToolsRef = new VarParameter<Integer>(myRec.numTools ); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, numToolsRef);
		offset = endianFlagOffsetRef.Value;
		myRec.numTools = numToolsRef.Value;

		endianFlagOffsetRef = new VarParameter<Integer>(offset); 
		VarParameter<int[]> filler_0BaseRef = new VarParameter<int[]>(null); 
		boolean filler_0BaseHasData = p030Settings.ByteBufferReaderWriter.GetArrayOfLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, 32, filler_0BaseRef);
		offset = endianFlagOffsetRef.Value;
		if (filler_0BaseHasData) {
			Object nativeArray = ((int[]) filler_0BaseRef.Value).clone();

			myRec.filler_0Base = nativeArray instanceof int[] ? (int[]) nativeArray : null;
		}

		if (RecordSizes.NewNotesFileHeaderRec == 0) {
			RecordSizes.NewNotesFileHeaderRec = offset - baseOffset;
		}

		return myRec;
	}


	public static java.nio.ByteBuffer GetByteBufferFromNewNotesFileHeaderRec(
			NewNotesFileHeaderRec myRec
		)
	{
		java.nio.ByteBuffer myRecordByteBuffer;
		int offset;

		myRecordByteBuffer = java.nio.ByteBuffer.allocate(__Global.GetRecordSize(myRec));
		offset = 0;

		VarParameter<Integer> endianFlagOffsetRef = new VarParameter<Integer>(offset); 
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, myRec.endianFlag);
		offset = endianFlagOffsetRef.Value;
		
		endianFlagOffsetRef.Value = offset;
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, myRec.revNumber);
		offset = endianFlagOffsetRef.Value;
		
		endianFlagOffsetRef.Value = offset;
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, myRec.numCorpus);
		offset = endianFlagOffsetRef.Value;
		  
		endianFlagOffsetRef.Value = offset;
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, myRec.numTools); 
		offset = endianFlagOffsetRef.Value;
		  
		endianFlagOffsetRef.Value = offset;
		ByteBufferReaderWriter.SetArrayOfLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, 32, myRec.filler_0Base);
		offset = endianFlagOffsetRef.Value;
		  
		return myRecordByteBuffer;
	}


	// ---- merged from __Global.15.java ----

	
	public static int GetRecordSize(NewNotesFileHeaderRec myRec) {
		if (RecordSizes.NewNotesFileHeaderRec == 0) {
			GetFromByteBufferNewNotesFileHeaderRec(null, 0);
		}
		return RecordSizes.NewNotesFileHeaderRec;
	}
	
	
	public static NewNoteHeaderRec GetFromByteBufferNewNoteHeaderRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
		int[] fillerArray = null;
		int offset = baseOffset;
		NewNoteHeaderRec myRec = new NewNoteHeaderRec();
		
		VarParameter <Integer> bkNumOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> bkNumRef = new VarParameter <Integer> (myRec.bkNum);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, bkNumOffsetRef, bkNumRef);
		offset = bkNumOffsetRef.Value;
		myRec.bkNum = bkNumRef.Value;
		
		VarParameter <Integer> vsNumOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> vsNumRef = new VarParameter <Integer> (myRec.vsNum);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, vsNumOffsetRef, vsNumRef);
		offset = vsNumOffsetRef.Value;
		myRec.vsNum = vsNumRef.Value;
		
		VarParameter <Integer> charNumOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> charNumRef = new VarParameter <Integer> (myRec.charNum);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, charNumOffsetRef, charNumRef);
		offset = charNumOffsetRef.Value;
		myRec.charNum = charNumRef.Value;
		
		VarParameter <Integer> numExtraVerseOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numExtraVerseRef = new VarParameter <Integer> (myRec.numExtraVerse);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numExtraVerseOffsetRef, numExtraVerseRef);
		offset = numExtraVerseOffsetRef.Value;
		myRec.numExtraVerse = numExtraVerseRef.Value;
		
		VarParameter <Integer> charStartOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> charStartRef = new VarParameter <Integer> (myRec.charStart);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, charStartOffsetRef, charStartRef);
		offset = charStartOffsetRef.Value;
		myRec.charStart = charStartRef.Value;
		
		VarParameter <Integer> nCharsOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> nCharsRef = new VarParameter <Integer> (myRec.nChars);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, nCharsOffsetRef, nCharsRef);
		offset = nCharsOffsetRef.Value;
		myRec.nChars = nCharsRef.Value;
		
		VarParameter <Integer> styleStartOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> styleStartRef = new VarParameter <Integer> (myRec.styleStart);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, styleStartOffsetRef, styleStartRef);
		offset = styleStartOffsetRef.Value;
		myRec.styleStart = styleStartRef.Value;
		
		VarParameter <Integer> nStylesOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> nStylesRef = new VarParameter <Integer> (myRec.nStyles);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, nStylesOffsetRef, nStylesRef);
		offset = nStylesOffsetRef.Value;
		myRec.nStyles = nStylesRef.Value;
		
		VarParameter <Integer> hyperStartOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> hyperStartRef = new VarParameter <Integer> (myRec.hyperStart);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, hyperStartOffsetRef, hyperStartRef);
		offset = hyperStartOffsetRef.Value;
		myRec.hyperStart = hyperStartRef.Value;
		
		VarParameter <Integer> nHyperOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> nHyperRef = new VarParameter <Integer> (myRec.nHyper);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, nHyperOffsetRef, nHyperRef);
		offset = nHyperOffsetRef.Value;
		myRec.nHyper = nHyperRef.Value;
		
		VarParameter <Integer> formatStartOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> formatStartRef = new VarParameter <Integer> (myRec.formatStart);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, formatStartOffsetRef, formatStartRef);
		offset = formatStartOffsetRef.Value;
		myRec.formatStart = formatStartRef.Value;
		
		VarParameter <Integer> nFormatOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> nFormatRef = new VarParameter <Integer> (myRec.nFormat);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, nFormatOffsetRef, nFormatRef);
		offset = nFormatOffsetRef.Value;
		myRec.nFormat = nFormatRef.Value;
		
		VarParameter <Integer> urlStartOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> urlStartRef = new VarParameter <Integer> (myRec.urlStart);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, urlStartOffsetRef, urlStartRef);
		offset = urlStartOffsetRef.Value;
		myRec.urlStart = urlStartRef.Value;
		
		VarParameter <Integer> nUrlOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> nUrlRef = new VarParameter <Integer> (myRec.nUrl);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, nUrlOffsetRef, nUrlRef);
		offset = nUrlOffsetRef.Value;
		myRec.nUrl = nUrlRef.Value;
		
		VarParameter <Integer> pictStartOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> pictStartRef = new VarParameter <Integer> (myRec.pictStart);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, pictStartOffsetRef, pictStartRef);
		offset = pictStartOffsetRef.Value;
		myRec.pictStart = pictStartRef.Value;
		
		VarParameter <Integer> nPictOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> nPictRef = new VarParameter <Integer> (myRec.nPict);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, nPictOffsetRef, nPictRef);
		offset = nPictOffsetRef.Value;
		myRec.nPict = nPictRef.Value;
		
		VarParameter <Integer> timeStampOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Double> timeStampRef = new VarParameter <Double> (myRec.timeStamp);
		ByteBufferReaderWriter.GetDoubleValue(myRecordByteBuffer, timeStampOffsetRef, timeStampRef);
		offset = timeStampOffsetRef.Value;
		myRec.timeStamp = timeStampRef.Value;
		
		VarParameter <Integer> fillerOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <int[]> fillerRef = new VarParameter <int[]> (fillerArray);
		boolean fillerFound = ByteBufferReaderWriter.GetArrayOfLongIntValue(myRecordByteBuffer, fillerOffsetRef, 8, fillerRef);
		offset = fillerOffsetRef.Value;
		fillerArray = fillerRef.Value;
		if (fillerFound) {
			myRec.filler_0Base = (int[])fillerArray.clone();
		}
		
		if (RecordSizes.NewNoteHeaderRec == 0) {
			RecordSizes.NewNoteHeaderRec = offset - baseOffset;
		}
		return myRec;
	}
	
	
	public static ByteBuffer GetByteBufferFromNewNotesFileHeaderRec(NewNoteHeaderRec myRec) {
		ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
		int offset = 0;
		
		VarParameter <Integer> bkNumOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, bkNumOffsetRef, myRec.bkNum);
		offset = bkNumOffsetRef.Value;
		
		VarParameter <Integer> vsNumOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, vsNumOffsetRef, myRec.vsNum);
		offset = vsNumOffsetRef.Value;
		
		VarParameter <Integer> charNumOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, charNumOffsetRef, myRec.charNum);
		offset = charNumOffsetRef.Value;
		
		VarParameter <Integer> numExtraVerseOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numExtraVerseOffsetRef, myRec.numExtraVerse);
		offset = numExtraVerseOffsetRef.Value;
		
		VarParameter <Integer> charStartOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, charStartOffsetRef, myRec.charStart);
		offset = charStartOffsetRef.Value;
		
		VarParameter <Integer> nCharsOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, nCharsOffsetRef, myRec.nChars);
		offset = nCharsOffsetRef.Value;
		
		VarParameter <Integer> styleStartOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, styleStartOffsetRef, myRec.styleStart);
		offset = styleStartOffsetRef.Value;
		
		VarParameter <Integer> nStylesOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, nStylesOffsetRef, myRec.nStyles);
		offset = nStylesOffsetRef.Value;
		
		VarParameter <Integer> hyperStartOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, hyperStartOffsetRef, myRec.hyperStart);
		offset = hyperStartOffsetRef.Value;
		
		VarParameter <Integer> nHyperOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, nHyperOffsetRef, myRec.nHyper);
		offset = nHyperOffsetRef.Value;
		
		VarParameter <Integer> formatStartOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, formatStartOffsetRef, myRec.formatStart);
		offset = formatStartOffsetRef.Value;
		
		VarParameter <Integer> nFormatOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, nFormatOffsetRef, myRec.nFormat);
		offset = nFormatOffsetRef.Value;
		
		VarParameter <Integer> urlStartOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, urlStartOffsetRef, myRec.urlStart);
		offset = urlStartOffsetRef.Value;
		
		VarParameter <Integer> nUrlOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, nUrlOffsetRef, myRec.nUrl);
		offset = nUrlOffsetRef.Value;
		
		VarParameter <Integer> pictStartOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, pictStartOffsetRef, myRec.pictStart);
		offset = pictStartOffsetRef.Value;
		
		VarParameter <Integer> nPictOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, nPictOffsetRef, myRec.nPict);
		offset = nPictOffsetRef.Value;
		
		VarParameter <Integer> timeStampOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetDoubleValue(myRecordByteBuffer, timeStampOffsetRef, myRec.timeStamp);
		offset = timeStampOffsetRef.Value;
		
		VarParameter <Integer> fillerOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetArrayOfLongIntValue(myRecordByteBuffer, fillerOffsetRef, 8, myRec.filler_0Base);
		offset = fillerOffsetRef.Value;
		
		return myRecordByteBuffer;
	}
	
	
	public static int GetRecordSize(NewNoteHeaderRec myRec) {
		if (RecordSizes.NewNoteHeaderRec == 0) {
			GetFromByteBufferNewNoteHeaderRec(null, 0);
		}
		return RecordSizes.NewNoteHeaderRec;
	}
	
	
	public static NewNotesInfoRec GetFromByteBufferNewNotesInfoRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
		int[] fillerArray = null;
		int offset = baseOffset;
		NewNotesInfoRec myRec = new NewNotesInfoRec();
		
		VarParameter <Integer> numNotesOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numNotesRef = new VarParameter <Integer> (myRec.numNotes);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numNotesOffsetRef, numNotesRef);
		offset = numNotesOffsetRef.Value;
		myRec.numNotes = numNotesRef.Value;
		
		VarParameter <Integer> numCharsOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numCharsRef = new VarParameter <Integer> (myRec.numChars);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numCharsOffsetRef, numCharsRef);
		offset = numCharsOffsetRef.Value;
		myRec.numChars = numCharsRef.Value;
		
		VarParameter <Integer> numStylesOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numStylesRef = new VarParameter <Integer> (myRec.numStyles);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numStylesOffsetRef, numStylesRef);
		offset = numStylesOffsetRef.Value;
		myRec.numStyles = numStylesRef.Value;
		
		VarParameter <Integer> numHyperOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numHyperRef = new VarParameter <Integer> (myRec.numHyper);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numHyperOffsetRef, numHyperRef);
		offset = numHyperOffsetRef.Value;
		myRec.numHyper = numHyperRef.Value;
		
		VarParameter <Integer> numFormatOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numFormatRef = new VarParameter <Integer> (myRec.numFormat);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numFormatOffsetRef, numFormatRef);
		offset = numFormatOffsetRef.Value;
		myRec.numFormat = numFormatRef.Value;
		
		VarParameter <Integer> numURLItemsOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numURLItemsRef = new VarParameter <Integer> (myRec.numURLItems);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numURLItemsOffsetRef, numURLItemsRef);
		offset = numURLItemsOffsetRef.Value;
		myRec.numURLItems = numURLItemsRef.Value;
		
		VarParameter <Integer> numURLCharsOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numURLCharsRef = new VarParameter <Integer> (myRec.numURLChars);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numURLCharsOffsetRef, numURLCharsRef);
		offset = numURLCharsOffsetRef.Value;
		myRec.numURLChars = numURLCharsRef.Value;
		
		VarParameter <Integer> numPictItemsOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numPictItemsRef = new VarParameter <Integer> (myRec.numPictItems);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numPictItemsOffsetRef, numPictItemsRef);
		offset = numPictItemsOffsetRef.Value;
		myRec.numPictItems = numPictItemsRef.Value;
		
		VarParameter <Integer> numPictBytesOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numPictBytesRef = new VarParameter <Integer> (myRec.numPictBytes);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numPictBytesOffsetRef, numPictBytesRef);
		offset = numPictBytesOffsetRef.Value;
		myRec.numPictBytes = numPictBytesRef.Value;
		
		VarParameter <Integer> fillerOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <int[]> fillerRef = new VarParameter <int[]> (fillerArray);
		boolean fillerFound = ByteBufferReaderWriter.GetArrayOfLongIntValue(myRecordByteBuffer, fillerOffsetRef, 32, fillerRef);
		offset = fillerOffsetRef.Value;
		fillerArray = fillerRef.Value;
		if (fillerFound) {
			myRec.filler_0Base = (int[])fillerArray.clone();
		}
		
		if (RecordSizes.NewNotesInfoRec == 0) {
			RecordSizes.NewNotesInfoRec = offset - baseOffset;
		}
		return myRec;
	}
	
	
	public static ByteBuffer GetByteBufferFromNewNotesInfoRec(NewNotesInfoRec myRec) {
		ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
		int offset = 0;
		
		VarParameter <Integer> numNotesOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numNotesOffsetRef, myRec.numNotes);
		offset = numNotesOffsetRef.Value;
		
		VarParameter <Integer> numCharsOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numCharsOffsetRef, myRec.numChars);
		offset = numCharsOffsetRef.Value;
		
		VarParameter <Integer> numStylesOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numStylesOffsetRef, myRec.numStyles);
		offset = numStylesOffsetRef.Value;
		
		VarParameter <Integer> numHyperOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numHyperOffsetRef, myRec.numHyper);
		offset = numHyperOffsetRef.Value;
		
		VarParameter <Integer> numFormatOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numFormatOffsetRef, myRec.numFormat);
		offset = numFormatOffsetRef.Value;
		
		VarParameter <Integer> numURLItemsOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numURLItemsOffsetRef, myRec.numURLItems);
		offset = numURLItemsOffsetRef.Value;
		
		VarParameter <Integer> numURLCharsOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numURLCharsOffsetRef, myRec.numURLChars);
		offset = numURLCharsOffsetRef.Value;
		
		VarParameter <Integer> numPictItemsOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numPictItemsOffsetRef, myRec.numPictItems);
		offset = numPictItemsOffsetRef.Value;
		
		VarParameter <Integer> numPictBytesOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numPictBytesOffsetRef, myRec.numPictBytes);
		offset = numPictBytesOffsetRef.Value;
		
		VarParameter <Integer> fillerOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetArrayOfLongIntValue(myRecordByteBuffer, fillerOffsetRef, 32, myRec.filler_0Base);
		offset = fillerOffsetRef.Value;
		
		return myRecordByteBuffer;
	}
	
	
	public static int GetRecordSize(NewNotesInfoRec myRec) {
		if (RecordSizes.NewNotesInfoRec == 0) {
			GetFromByteBufferNewNotesInfoRec(null, 0);
		}
		return RecordSizes.NewNotesInfoRec;
	}
	

	// ---- merged from __Global.16.java ----

  public static ByteBuffer GetByteBufferFromNewNoteStyleRec(NewNoteStyleRec myRec)
  {
    ByteBuffer myRecordByteBuffer = (ByteBuffer) ByteBuffer.allocate(__Global.GetRecordSize(myRec));
    int offset = 0;

    VarParameter<Integer> LVarOffset12 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset12,myRec.startChar);
    offset = LVarOffset12.Value;
    VarParameter<Integer> LVarOffset13 = new VarParameter(offset);
    ByteBufferReaderWriter.SetArrayOfByteValue(myRecordByteBuffer,LVarOffset13,jalreTor.__Global.SizeOfStr(127),myRec.fontName);
    offset = LVarOffset13.Value;
    VarParameter<Integer> LVarOffset14 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset14,((short)myRec.specialFontCode));
    offset = LVarOffset14.Value;
    VarParameter<Integer> LVarOffset15 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset15,((short)myRec.fontSize));
    offset = LVarOffset15.Value;
    VarParameter<Integer> LVarOffset16 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset16,((short)myRec.fontFace));
    offset = LVarOffset16.Value;
    VarParameter<Integer> LVarOffset17 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset17,((short)myRec.fontSuperscript));
    offset = LVarOffset17.Value;
    VarParameter<Integer> LVarOffset18 = new VarParameter(offset);
    ByteBufferReaderWriter.SetRGBColorValue(myRecordByteBuffer,LVarOffset18,myRec.color == null ? null : (RGBColor)myRec.color.clone());
    offset = LVarOffset18.Value;
    VarParameter<Integer> LVarOffset19 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset19,((short)myRec.iFiller1));
    offset = LVarOffset19.Value;
    VarParameter<Integer> LVarOffset20 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset20,((short)myRec.iFiller2));
    offset = LVarOffset20.Value;
    VarParameter<Integer> LVarOffset21 = new VarParameter(offset);
    ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer,LVarOffset21,myRec.useSmallCaps);
    offset = LVarOffset21.Value;
    VarParameter<Integer> LVarOffset22 = new VarParameter(offset);
    ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer,LVarOffset22,myRec.bFiller);
    offset = LVarOffset22.Value;
    VarParameter<Integer> LVarOffset23 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset23,myRec.filler);
    offset = LVarOffset23.Value;
    return myRecordByteBuffer;
  }
  public static NewNoteStyleRec GetFromByteBufferNewNoteStyleRec(ByteBuffer myRecordByteBuffer, int baseOffset)
  {
    byte[] fontNameBytes = null;
    int offset = baseOffset;
    NewNoteStyleRec myRec = new NewNoteStyleRec();

    VarParameter<Integer> LVarOffset24 = new VarParameter(offset);
    VarParameter<Integer> LRefAccess1 = new VarParameter(myRec.startChar);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset24,LRefAccess1);
    offset = LVarOffset24.Value;
    myRec.startChar = LRefAccess1.Value;
    VarParameter<Integer> LVarOffset25 = new VarParameter(offset);
    VarParameter<byte[]> LRefAccess2 = new VarParameter(fontNameBytes);
    boolean succeeded=ByteBufferReaderWriter.GetArrayOfByteValue(myRecordByteBuffer,LVarOffset25,jalreTor.__Global.SizeOfStr(127),LRefAccess2);
    offset = LVarOffset25.Value;
    fontNameBytes = LRefAccess2.Value;
    if (succeeded)
      myRec.fontName = fontNameBytes;
    VarParameter<Integer> LVarOffset26 = new VarParameter(offset);
    VarParameter<Short> LRefAccess3 = new VarParameter((short)(myRec.specialFontCode));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset26,LRefAccess3);
    offset = LVarOffset26.Value;
    myRec.specialFontCode = LRefAccess3.Value;
    VarParameter<Integer> LVarOffset27 = new VarParameter(offset);
    VarParameter<Short> LRefAccess4 = new VarParameter((short)(myRec.fontSize));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset27,LRefAccess4);
    offset = LVarOffset27.Value;
    myRec.fontSize = LRefAccess4.Value;
    VarParameter<Integer> LVarOffset28 = new VarParameter(offset);
    VarParameter<Short> LRefAccess5 = new VarParameter((short)(myRec.fontFace));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset28,LRefAccess5);
    offset = LVarOffset28.Value;
    myRec.fontFace = LRefAccess5.Value;
    VarParameter<Integer> LVarOffset29 = new VarParameter(offset);
    VarParameter<Short> LRefAccess6 = new VarParameter((short)(myRec.fontSuperscript));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset29,LRefAccess6);
    offset = LVarOffset29.Value;
    myRec.fontSuperscript = LRefAccess6.Value;
    VarParameter<Integer> LVarOffset30 = new VarParameter(offset);
    VarParameter<RGBColor> LRefAccess7 = new VarParameter(myRec.color);
    ByteBufferReaderWriter.GetRGBColorValue(myRecordByteBuffer,LVarOffset30,LRefAccess7);
    offset = LVarOffset30.Value;
    myRec.color = LRefAccess7.Value;
    VarParameter<Integer> LVarOffset31 = new VarParameter(offset);
    VarParameter<Short> LRefAccess8 = new VarParameter((short)(myRec.iFiller1));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset31,LRefAccess8);
    offset = LVarOffset31.Value;
    myRec.iFiller1 = LRefAccess8.Value;
    VarParameter<Integer> LVarOffset32 = new VarParameter(offset);
    VarParameter<Short> LRefAccess9 = new VarParameter((short)(myRec.iFiller2));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset32,LRefAccess9);
    offset = LVarOffset32.Value;
    myRec.iFiller2 = LRefAccess9.Value;
    VarParameter<Integer> LVarOffset33 = new VarParameter(offset);
    VarParameter<Boolean> LRefAccess10 = new VarParameter(myRec.useSmallCaps);
    ByteBufferReaderWriter.GetBooleanValue(myRecordByteBuffer,LVarOffset33,LRefAccess10);
    offset = LVarOffset33.Value;
    myRec.useSmallCaps = LRefAccess10.Value;
    VarParameter<Integer> LVarOffset34 = new VarParameter(offset);
    VarParameter<Boolean> LRefAccess11 = new VarParameter(myRec.bFiller);
    ByteBufferReaderWriter.GetBooleanValue(myRecordByteBuffer,LVarOffset34,LRefAccess11);
    offset = LVarOffset34.Value;
    myRec.bFiller = LRefAccess11.Value;
    VarParameter<Integer> LVarOffset35 = new VarParameter(offset);
    VarParameter<Integer> LRefAccess12 = new VarParameter(myRec.filler);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset35,LRefAccess12);
    offset = LVarOffset35.Value;
    myRec.filler = LRefAccess12.Value;
    if (RecordSizes.NewNoteStyleRec == 0)
      RecordSizes.NewNoteStyleRec = offset - baseOffset;
    return myRec;
  }
  public static int GetRecordSize(NewNoteStyleRec myRec)
  {
    // A read pass without a buffer measures and caches the record size.
    if (RecordSizes.NewNoteStyleRec == 0){
       GetFromByteBufferNewNoteStyleRec(null,0);
      }
    return RecordSizes.NewNoteStyleRec;
  }
  public static ByteBuffer GetByteBufferFromNewNoteHyperRec(NewNoteHyperRec myRec)
  {
    ByteBuffer myRecordByteBuffer = (ByteBuffer) ByteBuffer.allocate(__Global.GetRecordSize(myRec));
    int offset = 0;

    VarParameter<Integer> LVarOffset36 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset36,myRec.startChar);
    offset = LVarOffset36.Value;
    VarParameter<Integer> LVarOffset37 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset37,myRec.stopChar);
    offset = LVarOffset37.Value;
    VarParameter<Integer> LVarOffset38 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset38,myRec.iIndex);
    offset = LVarOffset38.Value;
    VarParameter<Integer> LVarOffset39 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset39,((short)myRec.hyperType));
    offset = LVarOffset39.Value;
    VarParameter<Integer> LVarOffset40 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset40,((short)myRec.iFiller));
    offset = LVarOffset40.Value;
    VarParameter<Integer> LVarOffset41 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset41,myRec.filler);
    offset = LVarOffset41.Value;
    return myRecordByteBuffer;
  }
  public static NewNoteHyperRec GetFromByteBufferNewNoteHyperRec(ByteBuffer myRecordByteBuffer, int baseOffset)
  {
    int offset = baseOffset;
    NewNoteHyperRec myRec = new NewNoteHyperRec();

    VarParameter<Integer> LVarOffset42 = new VarParameter(offset);
    VarParameter<Integer> LRefAccess13 = new VarParameter(myRec.startChar);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset42,LRefAccess13);
    offset = LVarOffset42.Value;
    myRec.startChar = LRefAccess13.Value;
    VarParameter<Integer> LVarOffset43 = new VarParameter(offset);
    VarParameter<Integer> LRefAccess14 = new VarParameter(myRec.stopChar);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset43,LRefAccess14);
    offset = LVarOffset43.Value;
    myRec.stopChar = LRefAccess14.Value;
    VarParameter<Integer> LVarOffset44 = new VarParameter(offset);
    VarParameter<Integer> LRefAccess15 = new VarParameter(myRec.iIndex);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset44,LRefAccess15);
    offset = LVarOffset44.Value;
    myRec.iIndex = LRefAccess15.Value;
    VarParameter<Integer> LVarOffset45 = new VarParameter(offset);
    VarParameter<Short> LRefAccess16 = new VarParameter((short)(myRec.hyperType));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset45,LRefAccess16);
    offset = LVarOffset45.Value;
    myRec.hyperType = LRefAccess16.Value;
    VarParameter<Integer> LVarOffset46 = new VarParameter(offset);
    VarParameter<Short> LRefAccess17 = new VarParameter((short)(myRec.iFiller));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset46,LRefAccess17);
    offset = LVarOffset46.Value;
    myRec.iFiller = LRefAccess17.Value;
    VarParameter<Integer> LVarOffset47 = new VarParameter(offset);
    VarParameter<Integer> LRefAccess18 = new VarParameter(myRec.filler);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset47,LRefAccess18);
    offset = LVarOffset47.Value;
    myRec.filler = LRefAccess18.Value;
    if (RecordSizes.NewNoteHyperRec == 0)
      RecordSizes.NewNoteHyperRec = offset - baseOffset;
    return myRec;
  }
  public static int GetRecordSize(NewNoteHyperRec myRec)
  {
    // A read pass without a buffer measures and caches the record size.
    if (RecordSizes.NewNoteHyperRec == 0){
       GetFromByteBufferNewNoteHyperRec(null,0);
      }
    return RecordSizes.NewNoteHyperRec;
  }
  public static ByteBuffer GetByteBufferFromNewNoteFormatRec(NewNoteFormatRec myRec)
  {
    ByteBuffer myRecordByteBuffer = (ByteBuffer) ByteBuffer.allocate(__Global.GetRecordSize(myRec));
    int offset = 0;

    VarParameter<Integer> LVarOffset48 = new VarParameter(offset);
    ByteBufferReaderWriter.SetArrayOfLongIntValue(myRecordByteBuffer,LVarOffset48,32,myRec.filler_0Base);
    offset = LVarOffset48.Value;
    return myRecordByteBuffer;
  }
  public static NewNoteFormatRec GetFromByteBufferNewNoteFormatRec(ByteBuffer myRecordByteBuffer, int baseOffset)
  {
    int[] formatArray = null;
    int offset = baseOffset;
    NewNoteFormatRec myRec = new NewNoteFormatRec();

    VarParameter<Integer> LVarOffset49 = new VarParameter(offset);
    VarParameter<int[]> LRefAccess19 = new VarParameter(formatArray);
    boolean succeeded=ByteBufferReaderWriter.GetArrayOfLongIntValue(myRecordByteBuffer,LVarOffset49,32,LRefAccess19);
    offset = LVarOffset49.Value;
    formatArray = LRefAccess19.Value;
    if (succeeded)
      myRec.filler_0Base = formatArray.clone();
    if (RecordSizes.NewNoteFormatRec == 0)
      RecordSizes.NewNoteFormatRec = offset - baseOffset;
    return myRec;
  }
  public static int GetRecordSize(NewNoteFormatRec myRec)
  {
    // A read pass without a buffer measures and caches the record size.
    if (RecordSizes.NewNoteFormatRec == 0){
       GetFromByteBufferNewNoteFormatRec(null,0);
      }
    return RecordSizes.NewNoteFormatRec;
  }
  public static ByteBuffer GetByteBufferFromHyperInfoRec(HyperInfoRec myRec)
  {
    ByteBuffer myRecordByteBuffer = (ByteBuffer) ByteBuffer.allocate(__Global.GetRecordSize(myRec));
    int offset = 0;

    VarParameter<Integer> LVarOffset50 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset50,((short)myRec.hStartChar));
    offset = LVarOffset50.Value;
    VarParameter<Integer> LVarOffset51 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset51,((short)myRec.hStopChar));
    offset = LVarOffset51.Value;
    VarParameter<Integer> LVarOffset52 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset52,((short)myRec.hIndexGroup));
    offset = LVarOffset52.Value;
    VarParameter<Integer> LVarOffset53 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset53,((short)myRec.hNumRange));
    offset = LVarOffset53.Value;
    VarParameter<Integer> LVarOffset54 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset54,myRec.hTheIndex);
    offset = LVarOffset54.Value;
    return myRecordByteBuffer;
  }
  public static HyperInfoRec GetFromByteBufferHyperInfoRec(ByteBuffer myRecordByteBuffer, int baseOffset)
  {
    int offset = baseOffset;
    HyperInfoRec myRec = new HyperInfoRec();

    VarParameter<Integer> LVarOffset55 = new VarParameter(offset);
    VarParameter<Short> LRefAccess20 = new VarParameter((short)(myRec.hStartChar));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset55,LRefAccess20);
    offset = LVarOffset55.Value;
    myRec.hStartChar = LRefAccess20.Value;
    VarParameter<Integer> LVarOffset56 = new VarParameter(offset);
    VarParameter<Short> LRefAccess21 = new VarParameter((short)(myRec.hStopChar));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset56,LRefAccess21);
    offset = LVarOffset56.Value;
    myRec.hStopChar = LRefAccess21.Value;
    VarParameter<Integer> LVarOffset57 = new VarParameter(offset);
    VarParameter<Short> LRefAccess22 = new VarParameter((short)(myRec.hIndexGroup));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset57,LRefAccess22);
    offset = LVarOffset57.Value;
    myRec.hIndexGroup = LRefAccess22.Value;
    VarParameter<Integer> LVarOffset58 = new VarParameter(offset);
    VarParameter<Short> LRefAccess23 = new VarParameter((short)(myRec.hNumRange));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset58,LRefAccess23);
    offset = LVarOffset58.Value;
    myRec.hNumRange = LRefAccess23.Value;
    VarParameter<Integer> LVarOffset59 = new VarParameter(offset);
    VarParameter<Integer> LRefAccess24 = new VarParameter(myRec.hTheIndex);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset59,LRefAccess24);
    offset = LVarOffset59.Value;
    myRec.hTheIndex = LRefAccess24.Value;
    if (RecordSizes.HyperInfoRec == 0)
      RecordSizes.HyperInfoRec = offset - baseOffset;
    return myRec;
  }
  public static int GetRecordSize(HyperInfoRec myRec)
  {
    // A read pass without a buffer measures and caches the record size.
    if (RecordSizes.HyperInfoRec == 0){
       GetFromByteBufferHyperInfoRec(null,0);
      }
    return RecordSizes.HyperInfoRec;
  }
  public static UserNotesRec GetFromByteBufferUserNotesRec(ByteBuffer myRecordByteBuffer, int baseOffset)
  {
    int[] fillerArray = null;
    int offset = baseOffset;
    UserNotesRec myRec = new UserNotesRec();

    VarParameter<Integer> LVarOffset64 = new VarParameter(offset);
    VarParameter<Short> LRefAccess25 = new VarParameter((short)(myRec.theCorpus));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset64,LRefAccess25);
    offset = LVarOffset64.Value;
    myRec.theCorpus = LRefAccess25.Value;
    VarParameter<Integer> LVarOffset65 = new VarParameter(offset);
    VarParameter<Boolean> LRefAccess26 = new VarParameter(myRec.useFontTable);
    ByteBufferReaderWriter.GetBooleanValue(myRecordByteBuffer,LVarOffset65,LRefAccess26);
    offset = LVarOffset65.Value;
    myRec.useFontTable = LRefAccess26.Value;
    VarParameter<Integer> LVarOffset66 = new VarParameter(offset);
    VarParameter<Boolean> LRefAccess27 = new VarParameter(myRec.hasTimeStamp);
    ByteBufferReaderWriter.GetBooleanValue(myRecordByteBuffer,LVarOffset66,LRefAccess27);
    offset = LVarOffset66.Value;
    myRec.hasTimeStamp = LRefAccess27.Value;
    VarParameter<Integer> LVarOffset67 = new VarParameter(offset);
    VarParameter<int[]> LRefAccess28 = new VarParameter(fillerArray);
    boolean succeeded=ByteBufferReaderWriter.GetArrayOfLongIntValue(myRecordByteBuffer,LVarOffset67,7,LRefAccess28);
    offset = LVarOffset67.Value;
    fillerArray = LRefAccess28.Value;
    if (succeeded)
      myRec.filler_0Base = fillerArray.clone();
    if (RecordSizes.UserNotesRec == 0)
      RecordSizes.UserNotesRec = offset - baseOffset;
    return myRec;
  }

	// ---- merged from __Global.17.java ----


    public static ByteBuffer GetByteBufferFromUserNotesRec(UserNotesRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        int offset = 0;
        /* Field: theCorpus: SInt16 */
        VarParameter corpusRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, corpusRef, (short) myRec.theCorpus);
        offset = (int) corpusRef.Value;
        /* Field: useFontTable: Boolean */
        VarParameter useFontTableRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer, useFontTableRef, myRec.useFontTable);
        offset = (int) useFontTableRef.Value;
        /* Field: hasTimeStamp: Boolean */
        VarParameter hasTimeStampRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer, hasTimeStampRef, myRec.hasTimeStamp);
        offset = (int) hasTimeStampRef.Value;
        /* Field: filler: 7 LongInts - 0 based array */
        VarParameter fillerRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetArrayOfLongIntValue(myRecordByteBuffer, fillerRef, 7, myRec.filler_0Base);
        offset = (int) fillerRef.Value;
        return myRecordByteBuffer;
    }


    public static int GetRecordSize(UserNotesRec myRec) {
        if (RecordSizes.UserNotesRec == 0)
            GetFromByteBufferUserNotesRec(null, 0);
        return RecordSizes.UserNotesRec;
    }


    public static WordListFormatRec GetFromByteBufferWordListFormatRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        byte[] tempArrayOfByte = null;
        boolean dummyBoolean;
        int offset = baseOffset;
        WordListFormatRec myRec = new WordListFormatRec();
        /* Field: groupName: Str31 */
        VarParameter groupNameOffsetRef = new VarParameter(offset);
        int nameSize = jalreTor.__Global.SizeOfStr(31);
        VarParameter groupNameRef = new VarParameter(tempArrayOfByte);
        dummyBoolean = ByteBufferReaderWriter.GetArrayOfByteValue(myRecordByteBuffer, groupNameOffsetRef, nameSize, groupNameRef);
        offset = (int) groupNameOffsetRef.Value;
        tempArrayOfByte = (byte[]) groupNameRef.Value;
        if (dummyBoolean) {
            myRec.groupName = tempArrayOfByte;
        }
        /* Field: language: LongInt */
        VarParameter languageOffsetRef = new VarParameter(offset);
        VarParameter languageRef = new VarParameter(myRec.language);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, languageOffsetRef, languageRef);
        offset = (int) languageOffsetRef.Value;
        myRec.language = (int) languageRef.Value;
        if (RecordSizes.WordListFormatRec == 0)
            RecordSizes.WordListFormatRec = (int) (offset - baseOffset);
        return myRec;
    }


    public static ByteBuffer GetByteBufferFromWordListFormatRec(WordListFormatRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        int offset = 0;
        /* Field: groupName: Str31 */
        VarParameter groupNameRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetArrayOfByteValue(myRecordByteBuffer, groupNameRef,
                jalreTor.__Global.SizeOfStr(31), myRec.groupName);
        offset = (int) groupNameRef.Value;
        /* Field: language: LongInt */
        VarParameter languageRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, languageRef, myRec.language);
        offset = (int) languageRef.Value;
        return myRecordByteBuffer;
    }


    public static int GetRecordSize(WordListFormatRec myRec) {
        if (RecordSizes.WordListFormatRec == 0)
            GetFromByteBufferWordListFormatRec(null, 0);
        return RecordSizes.WordListFormatRec;
    }


    public static SpecialEntryRec GetFromByteBufferSpecialEntryRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        int offset = baseOffset;
        SpecialEntryRec myRec = new SpecialEntryRec();
        /* Field: hasSpecialEntry: SInt16 */
        VarParameter hasSpecialEntryOffsetRef = new VarParameter(offset);
        VarParameter hasSpecialEntryRef = new VarParameter((short) myRec.hasSpecialEntry);
        ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer, hasSpecialEntryOffsetRef, hasSpecialEntryRef);
        offset = (int) hasSpecialEntryOffsetRef.Value;
        myRec.hasSpecialEntry = (short) (short) hasSpecialEntryRef.Value;
        /* Field: hasVerseTable: SInt16 */
        VarParameter hasVerseTableOffsetRef = new VarParameter(offset);
        VarParameter hasVerseTableRef = new VarParameter((short) myRec.hasVerseTable);
        ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer, hasVerseTableOffsetRef, hasVerseTableRef);
        offset = (int) hasVerseTableOffsetRef.Value;
        myRec.hasVerseTable = (short) (short) hasVerseTableRef.Value;
        if (RecordSizes.SpecialEntryRec == 0)
            RecordSizes.SpecialEntryRec = (int) (offset - baseOffset);
        return myRec;
    }


    public static ByteBuffer GetByteBufferFromSpecialEntryRec(SpecialEntryRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        int offset = 0;
        /* Field: hasSpecialEntry: SInt16 */
        VarParameter hasSpecialEntryOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, hasSpecialEntryOffsetRef, (short) myRec.hasSpecialEntry);
        offset = (int) hasSpecialEntryOffsetRef.Value;
        /* Field: hasVerseTable: SInt16 */
        VarParameter hasVerseTableOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, hasVerseTableOffsetRef, (short) myRec.hasVerseTable);
        offset = (int) hasVerseTableOffsetRef.Value;
        return myRecordByteBuffer;
    }


    public static int GetRecordSize(SpecialEntryRec myRec) {
        if (RecordSizes.SpecialEntryRec == 0)
            GetFromByteBufferSpecialEntryRec(null, 0);
        return RecordSizes.SpecialEntryRec;
    }


    public static ParallelFormatRec GetFromByteBufferParallelFormatRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        int offset = baseOffset;
        ParallelFormatRec myRec = new ParallelFormatRec();
        /* Field: hyperTextDefault: LongInt */
        VarParameter hyperTextDefaultOffsetRef = new VarParameter(offset);
        VarParameter hyperTextDefaultRef = new VarParameter(myRec.hyperTextDefault);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, hyperTextDefaultOffsetRef, hyperTextDefaultRef);
        offset = (int) hyperTextDefaultOffsetRef.Value;
        myRec.hyperTextDefault = (int) hyperTextDefaultRef.Value;
        /* Field: defaultNumPanes: LongInt */
        VarParameter defaultNumPanesOffsetRef = new VarParameter(offset);
        VarParameter defaultNumPanesRef = new VarParameter(myRec.defaultNumPanes);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, defaultNumPanesOffsetRef, defaultNumPanesRef);
        offset = (int) defaultNumPanesOffsetRef.Value;
        myRec.defaultNumPanes = (int) defaultNumPanesRef.Value;
        /* Field: canMixText: LongInt */
        VarParameter canMixTextOffsetRef = new VarParameter(offset);
        VarParameter canMixTextRef = new VarParameter(myRec.canMixText);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, canMixTextOffsetRef, canMixTextRef);
        offset = (int) canMixTextOffsetRef.Value;
        myRec.canMixText = (int) canMixTextRef.Value;
        /* Field: numGroups: LongInt */
        VarParameter numGroupsOffsetRef = new VarParameter(offset);
        VarParameter numGroupsRef = new VarParameter(myRec.numGroups);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numGroupsOffsetRef, numGroupsRef);
        offset = (int) numGroupsOffsetRef.Value;
        myRec.numGroups = (int) numGroupsRef.Value;
        if (RecordSizes.ParallelFormatRec == 0)
            RecordSizes.ParallelFormatRec = (int) (offset - baseOffset);
        return myRec;
    }


    public static ByteBuffer GetByteBufferFromParallelFormatRec(ParallelFormatRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        int offset = 0;
        /* Field: hyperTextDefault: LongInt */
        VarParameter hyperTextDefaultOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, hyperTextDefaultOffsetRef, myRec.hyperTextDefault);
        offset = (int) hyperTextDefaultOffsetRef.Value;
        /* Field: defaultNumPanes: LongInt */
        VarParameter defaultNumPanesOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, defaultNumPanesOffsetRef, myRec.defaultNumPanes);
        offset = (int) defaultNumPanesOffsetRef.Value;
        /* Field: canMixText: LongInt */
        VarParameter canMixTextOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, canMixTextOffsetRef, myRec.canMixText);
        offset = (int) canMixTextOffsetRef.Value;
        /* Field: numGroups: LongInt */
        VarParameter numGroupsOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numGroupsOffsetRef, myRec.numGroups);
        offset = (int) numGroupsOffsetRef.Value;
        return myRecordByteBuffer;
    }


    public static int GetRecordSize(ParallelFormatRec myRec) {
        if (RecordSizes.ParallelFormatRec == 0)
            GetFromByteBufferParallelFormatRec(null, 0);
        return RecordSizes.ParallelFormatRec;
    }


    public static FontChangeRec GetFromByteBufferFontChangeRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        int offset = baseOffset;
        FontChangeRec myRec = new FontChangeRec();
        /* Field: oldFNum: LongInt */
        VarParameter oldFNumOffsetRef = new VarParameter(offset);
        VarParameter oldFNumRef = new VarParameter(myRec.oldFNum);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, oldFNumOffsetRef, oldFNumRef);
        offset = (int) oldFNumOffsetRef.Value;
        myRec.oldFNum = (int) oldFNumRef.Value;
        /* Field: newFNum: LongInt */
        VarParameter newFNumOffsetRef = new VarParameter(offset);
        VarParameter newFNumRef = new VarParameter(myRec.newFNum);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, newFNumOffsetRef, newFNumRef);
        offset = (int) newFNumOffsetRef.Value;
        myRec.newFNum = (int) newFNumRef.Value;
        if (RecordSizes.FontChangeRec == 0)
            RecordSizes.FontChangeRec = (int) (offset - baseOffset);
        return myRec;
    }


    public static ByteBuffer GetByteBufferFromFontChangeRec(FontChangeRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        int offset = 0;
        /* Field: oldFNum: LongInt */
        VarParameter oldFNumOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, oldFNumOffsetRef, myRec.oldFNum);
        offset = (int) oldFNumOffsetRef.Value;
        /* Field: newFNum: LongInt */
        VarParameter newFNumOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, newFNumOffsetRef, myRec.newFNum);
        offset = (int) newFNumOffsetRef.Value;
        return myRecordByteBuffer;
    }


    public static int GetRecordSize(FontChangeRec myRec) {
        if (RecordSizes.FontChangeRec == 0)
            GetFromByteBufferFontChangeRec(null, 0);
        return RecordSizes.FontChangeRec;
    }


    public static void WriteHandleHyperArrayList(TFile aDocFile, AcArrayList<HyperInfoRec> h, int hNum,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        HyperInfoRec myHyperInfoRec = null;
        if (!hasError.Value) {
            int iCntr;
            int iSize;
            ByteBuffer myBBG;
            iSize = GetRecordSize(myHyperInfoRec);
            myBBG = ByteBuffer.allocate(iSize * hNum);
            zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
            for (iCntr = 0; iCntr <= hNum - 1; iCntr++)
                myBBG.put(GetByteBufferFromHyperInfoRec(h.get(iCntr)));
            myBBG.position(0);
            VarParameter writeErrorRef = new VarParameter(hasError.Value);
            aDocFile.PosWriteFile(myBBG, -1, iSize * hNum, true, writeErrorRef);
            hasError.Value = (boolean) writeErrorRef.Value;
        }
    }


    public static void WriteHandleNewNotesHyperArrayList(TFile aDocFile, AcArrayList<NewNoteHyperRec> h, int hNum,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        NewNoteHyperRec myNewNoteHyperRec = null;
        if (!hasError.Value) {
            int iCntr;
            int iSize;
            ByteBuffer myBBG;
            iSize = GetRecordSize(myNewNoteHyperRec);
            myBBG = ByteBuffer.allocate(iSize * hNum);
            zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
            for (iCntr = 0; iCntr <= hNum - 1; iCntr++)
                myBBG.put(GetByteBufferFromNewNoteHyperRec(h.get(iCntr)));
            myBBG.position(0);
            VarParameter writeErrorRef = new VarParameter(hasError.Value);
            aDocFile.PosWriteFile(myBBG, -1, iSize * hNum, true, writeErrorRef);
            hasError.Value = (boolean) writeErrorRef.Value;
        }
    }


    public static void WriteHandleNewNotesStyleArrayList(TFile aDocFile, AcArrayList<NewNoteStyleRec> h, int hNum,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        NewNoteStyleRec myNewNoteStyleRec = null;
        if (!hasError.Value) {
            int iCntr;
            int iSize;
            ByteBuffer myBBG;
            iSize = GetRecordSize(myNewNoteStyleRec);
            myBBG = ByteBuffer.allocate(iSize * hNum);
            zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
            for (iCntr = 0; iCntr <= hNum - 1; iCntr++)
                myBBG.put(GetByteBufferFromNewNoteStyleRec(h.get(iCntr)));
            myBBG.position(0);
            VarParameter writeErrorRef = new VarParameter(hasError.Value);
            aDocFile.PosWriteFile(myBBG, -1, iSize * hNum, true, writeErrorRef);
            hasError.Value = (boolean) writeErrorRef.Value;
        }
    }


    static void WriteHandlesStr31ArrayList(TFile aDocFile, AcArrayList<byte[]> h, int hNum,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        int iCntr;
        int iSize, offset;
        ByteBuffer myBBG;
        if (!hasError.Value) {
            iSize = jalreTor.__Global.SizeOfStr(31);
            myBBG = ByteBuffer.allocate(iSize * hNum);
            for (iCntr = 0; iCntr <= hNum - 1; iCntr++) {
                offset = iCntr * iSize;
                VarParameter offsetRef = new VarParameter(offset);
                ByteBufferReaderWriter.SetArrayOfByteValue(myBBG, offsetRef, iSize, h.get(iCntr));
            }
            myBBG.position(0);
            VarParameter writeErrorRef = new VarParameter(hasError.Value);
            aDocFile.PosWriteFile(myBBG, -1, iSize * hNum, true, writeErrorRef);
            hasError.Value = (boolean) writeErrorRef.Value;
        }
    }


    public static short CorpusOfTextModuleNamed(byte[] modName) {
        boolean found;
        int numInstalled, corpus;
        short index;
        corpus = 0;
        numInstalled = p030Settings.__Global.GetNumVersions();
        found = false;
        index = 0;
        while ((index < numInstalled) && !found) {
            index++;
            found = !((p030Settings.__Global.gVersionFolders.get(index - 1).isFolder)
                    || (p030Settings.__Global.gVersionFolders.get(index - 1).isDivider));
            if (found)
                found = lanroRo.__Global.EqualStrings(zenroVio.__Global.StrXXTypeToString(modName, 31),
                        zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gVersions.get(index - 1), 31));
            if (found)
                corpus = p030Settings.__Global.gVersionInfo.get(index - 1).fVCorpus;
        }
        return (short) corpus;
    }


    public static void GetArraysFromToolIndex(THelpsIndexList toolIndexList, VarParameter<TLongIntArray> thePointers,
                                              VarParameter<TLongIntArray> theIndices,
                                              @ValueTypeParameter VarParameter<Boolean> hasError) {
        thePointers.Value = new TLongIntArray(toolIndexList.fNWords);
        theIndices.Value = new TLongIntArray(toolIndexList.fNVsIndices);
        if (!hasError.Value) {
            zalviVan.__Global.SetPositionMode(toolIndexList.fTheFile, (short) -1);
            TFile fTheFile = toolIndexList.fTheFile;
            TLongIntArray array = thePointers.Value;
            int fVsIndxPtrsFPos = toolIndexList.fVsIndxPtrsFPos;
            int fNWords = toolIndexList.fNWords;
            VarParameter pointersErrorRef;
            VarParameter pointersErrorResultRef = pointersErrorRef = new VarParameter(hasError.Value);
            zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, array, fVsIndxPtrsFPos, 1, fNWords, pointersErrorRef);
            hasError.Value = (boolean) pointersErrorResultRef.Value;
        }
        if (!hasError.Value) {
            TFile fTheFile = toolIndexList.fTheFile;
            TLongIntArray array = theIndices.Value;
            int fVsIndexFPos = toolIndexList.fVsIndexFPos;
            int fNVsIndices = toolIndexList.fNVsIndices;
            VarParameter indicesErrorRef;
            VarParameter indicesErrorResultRef = indicesErrorRef = new VarParameter(hasError.Value);
            zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, array, fVsIndexFPos, 1, fNVsIndices, indicesErrorRef);
            hasError.Value = (boolean) indicesErrorResultRef.Value;
        }
    }

	// ---- merged from __Global.18.java ----


    public static void AbsVerseToToolArticle(short toAbsVsNum, TProtoVersion fromVersion, THelpsVersion toToolVersion, @ValueTypeParameter VarParameter<Integer> theArticleNum, @ValueTypeParameter VarParameter<Boolean> ident) {
        short bkNum = 0;
        short vsNum = 0;
        int longAbsVsNum = 0;
        int thePos = 0;
        TScriptureList theScriptureList = null;
        boolean isInText = false;
        boolean hasError;
        theArticleNum.Value = 1;
        ident.Value = false;
        hasError = false;
        VarParameter bkNumParam = new VarParameter<>(bkNum);
        VarParameter vsNumParam = new VarParameter<>(vsNum);
        p205Version.__Global.VersionAbsVsNumToAbsBookVerse(toAbsVsNum, fromVersion, ((short) (toToolVersion.fTheCorpus)), bkNumParam, vsNumParam);
        bkNum = (short) bkNumParam.Value;
        vsNum = (short) vsNumParam.Value;
        if (bkNum == 0 || vsNum == 0) {
            hasError = true;
        }
        if (!hasError) {
            VarParameter longAbsVsNumParam = new VarParameter<>(longAbsVsNum);
            VarParameter isInTextParam = new VarParameter<>(isInText);
            p205Version.__Global.AbsBookVerseToVersionAbsVsNum(toToolVersion, ((short) (toToolVersion.fTheCorpus)), ((short) bkNum), ((short) vsNum), ((VarParameter<Integer>) longAbsVsNumParam), ((VarParameter<Boolean>) isInTextParam));
            longAbsVsNum = (int) longAbsVsNumParam.Value;
            isInText = (boolean) isInTextParam.Value;
            toAbsVsNum = (short) (longAbsVsNum);
            hasError = !isInText;
        }
        if (!hasError) {
            hasError = !toToolVersion.fWdGroups.get(0).wdGroupIsScripture;
        }
        if (!hasError) {
            theScriptureList = toToolVersion.fWdGroups.get(0).wdGroupList instanceof TScriptureList ? (TScriptureList) toToolVersion.fWdGroups.get(0).wdGroupList : null;
            VarParameter hasErrorParam = new VarParameter<>(hasError);
            theScriptureList.LoadWords(((VarParameter<Boolean>) hasErrorParam));
            hasError = (boolean) hasErrorParam.Value;
        }
        if (!hasError) {
            VarParameter thePosParam = new VarParameter<>(thePos);
            VarParameter identParam = new VarParameter<>(ident.Value);
            theScriptureList.GetVersePos(((short) toAbsVsNum), ((VarParameter<Integer>) thePosParam), ((VarParameter<Boolean>) identParam));
            thePos = (int) thePosParam.Value;
            ident.Value = (boolean) identParam.Value;
            if (!ident.Value && thePos > 1) {
                thePos -= 1;
            }
            if (toToolVersion.fTitleList != null) {
                VarParameter theArticleNumParam = new VarParameter<>(theArticleNum.Value);
                toToolVersion.GetArticleNumFromScripturePos(thePos, ((VarParameter<Integer>) theArticleNumParam));
                theArticleNum.Value = (int) theArticleNumParam.Value;

            } else {
                int numScriptureItems = theScriptureList.GetNumItems();
                if (thePos > numScriptureItems) {
                    thePos = numScriptureItems;
                }
                boolean foundTitle;
                do {
                    theArticleNum.Value = toToolVersion.fInvIndexWords.LongIntAtIndex(thePos);
                    foundTitle = theArticleNum.Value > 0;
                    if (!foundTitle) {
                        thePos -= 1;
                    }
                } while (!((foundTitle || thePos <= 0)));
                if (!foundTitle) {
                    theArticleNum.Value = 1;
                }
            }
        }
    }

}

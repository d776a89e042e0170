package jalviVik;

import AndroidLogger.AndroidLogger_2;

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

public class __Global {

	/**
	 * These lists stay null until assigned, and GetNumLoadedModules treats null as empty.
	 */
	public static TLoadedModulesList gVersionList = null;
	public static TLoadedModulesList gHelpsList = null;

	public static TLoadedModulesList gParallelList = null;

	public static THelpsVersion gMTLXXInterlinear;

	public static TLoadedModulesList gUserNotesList = null;

	public static final int kHypertextEnglishPrimary = 1;
	public static final int kHypertextEnglishSecondary = 4;
	public static final int kHypertextGreekPrimary = 2;
	public static final int kHypertextGreekSecondary = 5;
	public static final int kHypertextHebrewPrimary =	3;
	public static final int kHypertextHebrewSecondary = 6;
	public static final int kScriptureColorIndex =	5; 
	public static final int kScriptureHyperStyle =	4;

	/**
	 * Bounds of the six kHypertext constants above.
	 */
	public static final int kMinHyperText =  1;
	public static final int kMaxHyperText =  6;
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

	public static final int kFileDataBigEndian = 0;
	/**
	 * Byte-swapped form of kFileDataDoNotEndianSwap: the 32-bit value 1 read in the other byte
	 * order is 0x01000000, which is 16777216.
	 */
	public static final int kFileDataDoEndianSwap = 16777216;
	public static final int kFileDataDoNotEndianSwap = 1;

	public static final int kMaxNumCorpus = 20;
	public static final int kNumExtraUserCR = 2;
	public static final int kNumNFileHeaderFiller = 32;
	public static final int kNumNFormatFiller = 32;
	public static final int kNumNHeaderFiller = 8;
	public static final int kNumNInfoFiller = 32;
	public static final int kNumUserNotesFiller = 7;
	public static final int kUserNotesRevisionNumber = 2;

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
	/**
	 * The Rev1 types are the timeline and parsing types plus 100 (112 = 12 + 100, 118 = 18 + 100).
	 */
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

	static void GetOldNotesFontName(TUserNotes fromNotes, short stHFontCode, VarParameter<String> theFontName, @ValueTypeParameter VarParameter<Boolean> isRTL) {
		// Cleared first so that only the right-to-left fonts below set it.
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

	public static void UserNoteStyleToStyleInfo(TProtoUserNotes fromNotes, HelpStyle theStyle, VarParameter<String> theFontName, @ValueTypeParameter VarParameter<Short> theFontSize, @ValueTypeParameter VarParameter<OTColor> theColor, @ValueTypeParameter VarParameter<Boolean> isRTL) {

		// Any other TProtoUserNotes subtype becomes null, so non-negative font codes then resolve
		// to the default font.
		TUserNotes fNotes = !(fromNotes instanceof TUserNotes) ? null : (TUserNotes)fromNotes;
		{
			short stFontCode = (short)theStyle.stHFontCode;

			// The caller's values are copied into temporaries and copied back after the call.
			VarParameter<String> tempVar = new VarParameter<>(theFontName.Value);
			VarParameter<Boolean> tempVar2 = new VarParameter<>(isRTL.Value);
			GetOldNotesFontName(fNotes, (short)stFontCode, tempVar, tempVar2);
			theFontName.Value = tempVar.Value;
			isRTL.Value = tempVar2.Value;
		}
		theFontSize.Value = (short)theStyle.stHSize;

		{
			short LColorCode = (short)theStyle.stHColorCode;

			{
				VarParameter<OTColor> tempVar3 = new VarParameter<>(theColor.Value);
				lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(LColorCode, tempVar3);
				theColor.Value = tempVar3.Value;
			}

		}
	}

	/**
	 * Returns 0 when the list or its fLoadedModules is null, so it can be called while the global
	 * lists are still null.
	 */
	public static int GetNumLoadedModules(TLoadedModulesList aLoadedModulesList) {
		int Result = 0;

		if ((aLoadedModulesList == null ? null : aLoadedModulesList.fLoadedModules) != null)
			Result = aLoadedModulesList.fLoadedModules.getNumObjects();

		return Result;
	}

	/**
	 * Unlike GetNumLoadedModules, this expects a non-null list with fLoadedModules set.
	 */
	public static TObject FindOpenModuleAtIndex(TLoadedModulesList aLoadedModulesList, short iIndex) {
		TObject Result = null;

		Result = aLoadedModulesList.fLoadedModules.GetObject(iIndex);
		return Result;

	}

	/**
	 * docNum is set from the module list. pathName is set only when the lookup and the read both
	 * succeed. cancel is true for an unknown list type, a name not found or a failed read.
	 */
	public static void GetModulePathName(short moduleListType, String docAbr, @ValueTypeParameter VarParameter<Integer> docNum, VarParameter<String> pathName, @ValueTypeParameter VarParameter<Boolean> cancel) {
		int percentToReadNumAdded = 0;
		AcArrayList<byte[]> aModuleNameH = null;
		TSettingsFile aSettingsFile = null;
		short pathNameDataType = 0;
		byte[] aPathName;

		aPathName = new byte[256];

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
					// Tools and user tools share record type 103 but are kept in different
					// settings files.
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
			// A docNum of 0 is treated as not found and cancels before the settings file is read.
			cancel.Value = (docNum.Value == 0);	

			if (!cancel.Value) {
				percentToReadNumAdded = 0;
				{
					VarParameter<Boolean> tempVar5 = new VarParameter<>(cancel.Value);
					VarParameter<Integer> tempVar6 = new VarParameter<>(percentToReadNumAdded);
					VarParameter<byte[]> tempVar7 = new VarParameter<>((byte[])null);
					// Reads the path record for docNum as a string of up to 255 characters. The
					// result replaces the 256-byte buffer allocated above.
					ByteBufferReaderWriter.GetArrayOfByteValue(aSettingsFile.ReadDataType((short)pathNameDataType, docNum.Value, true, tempVar5), tempVar6, jalreTor.__Global.SizeOfStr(255), tempVar7);
					cancel.Value = tempVar5.Value;
					percentToReadNumAdded = tempVar6.Value;
					aPathName = tempVar7.Value;
				}

			}

			if (!cancel.Value) {
				pathName.Value = zenroVio.__Global.StrXXTypeToString(aPathName, 255);
			}
		}
	}

	/**
	 * docNum selects the settings record that receives the new path when the file is found in
	 * another place.
	 */
	public static void OpenModuleFile(short moduleListType, String docAbr, String fileName, int docNum, boolean ignoreLostFile, VarParameter<TFile> aFile, @ValueTypeParameter VarParameter<Boolean> cancel) {

		short eCode;
		String pathName = null;
		TSettingsFile aSettingsFile = null;
		String fileAbr;
		short pathNameDataType;
		int percentToReadNumAdded;

		eCode = 0;

		AndroidLogger_2.Log(0, "accord-debug", "Opening module: " + docAbr);

		pathNameDataType = 0;
		percentToReadNumAdded = 0;

		cancel.Value = false;

		aFile.Value = null;
		fileAbr = "";
		SettingsManager mySettingsManager = SettingsManager.GetInstance();

		// Stored path names are made relative to this folder. User tools use folder 7 and user
		// notes use folder 6 instead. fileType is passed on to FindLostFileOK.
		TFile pathNameFolder = mySettingsManager.mManagedFoldersArray[5];
		short fileType = 1;

		// List types: 1 texts, 2 tools, 3 parallels, 4 user tools, 5 user notes
		switch (moduleListType)
		{
			case 1:
				{
					aSettingsFile = p030Settings.__Global.gTextSettingsFile;
					pathNameDataType = (short)51;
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

			// User tools and user notes open from managed folder 10 and get no package retry.
			// Texts, tools and parallels open from folder 0.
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

				if (lanroRo.__Global.AskUserToLocateFile(eCode) || cancel.Value)
				{
					String saveFileName;

					saveFileName = fileName;
					// The extension is removed so the name can be rebuilt as a package path. For
					// example, a name reduced to "KJV" with fileAbr "atext" becomes "KJV.atext",
					// kPathSeparator, "KJV".
					fileName = sybeVik.__Global.RemoveAccordExtensionFromFilename(fileName);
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
							VarParameter<Short> tempVar13 = new VarParameter<>(eCode);
							VarParameter<TFile> tempVar14 = new VarParameter<>(aFile.Value);
							cancel.Value = !p030Settings.__Global.CreateFileInFolderAndOpenOK(fileName, mySettingsManager.mManagedFoldersArray[0], tempVar13, tempVar14);
							eCode = tempVar13.Value;
							aFile.Value = tempVar14.Value;
						}
						caltaNex.__Global.WinLogException("#-# OpenModuleFile", "2nd CreateFileInFolderAndOpenOK fileName, cancel", fileName, cancel.Value ? 1 : 0);

						// On a second failure the original name is restored, so the lost-file
						// search below asks for the name the caller passed, not the package path.
						if (lanroRo.__Global.AskUserToLocateFile(eCode) || cancel.Value) {
							fileName = saveFileName;
						}
						else
						{
							VarParameter<TFile> tempVar15 = new VarParameter<>(aFile.Value);
							VarParameter<String> tempVar16 = new VarParameter<>(pathName);
							// The found file's path, relative to pathNameFolder, is written back
							// into record pathNameDataType for docNum. Later lookups of this
							// module then go straight to the package location.
							cancel.Value = !zalviVan.__Global.GetTFileMinimumPathNameOK(pathNameFolder, tempVar15, tempVar16);
							aFile.Value = tempVar15.Value;
							pathName = tempVar16.Value;
							if (!cancel.Value)
							{
								byte[] a;
								ByteBuffer myBBG;
								a = zenroVio.__Global.StrToByteArray(pathName, 255);
								myBBG = ByteBuffer.allocate(jalreTor.__Global.SizeOfStr(255));
								percentToReadNumAdded = 0;
								{
									VarParameter<Integer> tempVar17 = new VarParameter<>(percentToReadNumAdded);
									ByteBufferReaderWriter.SetArrayOfByteValue(myBBG, tempVar17, jalreTor.__Global.SizeOfStr(255), a);
									percentToReadNumAdded = tempVar17.Value;
								}
								((Buffer) myBBG).position(0);

								VarParameter<Boolean> tempVar19 = new VarParameter<>(cancel.Value);
								aSettingsFile.WriteDataType((short)pathNameDataType, docNum, myBBG,true,tempVar19);
								cancel.Value = tempVar19.Value;
							}
						}

					}
				}
			}
		}

		// This runs when either open attempt failed and also when the list type was rejected. The
		// file is disposed and eCode cleared, so the user-file error report at the end stays
		// silent on this path.
		if (lanroRo.__Global.AskUserToLocateFile(eCode) || cancel.Value) {

			{
				VarParameter<TFile> tempVar20 = new VarParameter<>(aFile.Value);
				zalviVan.__Global.DoDisposeTFile(tempVar20);
				aFile.Value = tempVar20.Value;
			}
			eCode = 0;

			// With ignoreLostFile the caller gets cancel = true without any prompt.
			if (ignoreLostFile)
			{
				cancel.Value = true;
			}
			else
			{
				{
					// The search-all progress dialog is closed before FindLostFileOK asks the user
					// to locate the file.
					CloseSearchAllProgressDialog();

					caltaNex.__Global.WinLogException("#-# OpenModuleFile BEFORE FindLostFileOK fileName, abr, filetype", fileName, docAbr, fileType);
					VarParameter<String> tempVar21 = new VarParameter<>(fileName);
					VarParameter<TFile> tempVar22 = new VarParameter<>(aFile.Value);
					cancel.Value = !zalviVan.__Global.FindLostFileOK(tempVar21, docAbr, (short)fileType, (short)8, (short)3, (short)59, tempVar22);
					fileName = tempVar21.Value;
					aFile.Value = tempVar22.Value;
				}
				if (!cancel.Value)
				{
					{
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

		if ((!cancel.Value)
		&& ((moduleListType == 4)
		|| (moduleListType == 5)))
		{
			// Only user tools and user notes report open errors here. A code of -49 gets stop
			// alert 7500, and any other code goes to ShowIOError with the bare file name.
			cancel.Value = (eCode != 0);
			if (cancel.Value)
			{
				{
					VarParameter<String> tempVar28 = new VarParameter<>(fileName);
					lanroRo.__Global.StripPathName(tempVar28);
					fileName = tempVar28.Value;
				}
				if (eCode == -49){
					sybeVik.__Global.ShowStopAlert((short)7500, (short)3, fileName);
				}
				else {
					lanroRo.__Global.ShowIOError(eCode, jalreTor.__Global.StrToUStr(fileName));
				}
			}
		}
	}
}

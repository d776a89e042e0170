package evvoVio;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;

import lanroRo.TDictionary;
import lanroRo.TStrArray;

import zalviVan.TFile;

import p030Settings.ConcordDisplayRec;
import p030Settings.GraphicsDisplayRec;
import p030Settings.StatisticsDisplayRec;
import p030Settings.TextHeader;
import p030Settings.VersionInfoRec;
import p030Settings.WdFreqDisplayRec;

import p100Text.TError;

/**
 * Base of every module object (text, tool, parallel). The constructor reads the part every module
 * file starts with, in this order: the full module name (a str[255], whose first byte 255 marks a
 * little-endian file), the VersionInfoRec, the TextHeader, and the about text (a 4-byte count and
 * that many bytes). It then hands the VersionInfoRec to InitVersionFlags and the rest of the file to
 * LoadRemainingFiles, both of which the subclasses override. The file stays open for the reads the
 * lists make on demand.
 */
public class TProtoVersion extends TObject
{
	public TFile fTheFile;
	public short fTheDocNum;
	public String fVersionAbbr;
	public String fVersionName;
	public short fLanguage;
	public short fTheCorpus;
	public int fNBks;
	public TStrArray fBookNames;
	public TStrArray fNativeBookNames;
	public TStrArray fBookAbbr;
	public TVsTable fVsTable;
	public TVsMatch fVsMatch;
	public TVsTable fNonBiblicalVsTable;
	public TVsMatch fNonBiblicalVsMatch;
	public ByteBuffer fCopyrt;
	public TDictionary fExtraInfo;
	public TFile fTheResourcesFolder;
	public StatisticsDisplayRec fStatisticsDocDisplay;
	public GraphicsDisplayRec fGraphicsDocDisplay;
	public WdFreqDisplayRec fWdFreqDocDisplay;
	public ConcordDisplayRec fConcordDocDisplay;
	public boolean fIsHelps;
	public boolean fIsParallel;
	public boolean fHasTags;
	public boolean fIsUnicodeText;
	public boolean fUseKeyNumber;
	public boolean fUseEnhancedStrongs;
	public boolean fUseUnicodeCharForWd;
	public boolean fUseUnicodeIndexing;
	public boolean fHasNativeBookName;
	public boolean fHasLongAbbreviations;
	public boolean fHasLargeTabTable;
	public boolean fUseNewTables;
	public boolean fUseNewCopticSorting;
	public boolean fUseCDRom;
	public boolean fUseGroupUnlocking;
	public boolean fHasDisplay;
	public boolean fHasResourcesFolder;
	public boolean fIntroWasShown;

	public TProtoVersion(TFile aFile, short docNum, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		super();
		byte[] fullModuleName = null;
		VersionInfoRec docRec = new VersionInfoRec();
		fTheFile = aFile;
		fTheDocNum = docNum;
		fVersionAbbr = "";
		fVersionName = "";
		fLanguage = 1;
		fNBks = 0;
		fBookNames = null;
		fNativeBookNames = null;
		fBookAbbr = null;
		fVsTable = null;
		fVsMatch = null;
		fNonBiblicalVsTable = null;
		fNonBiblicalVsMatch = null;
		fCopyrt = ByteBuffer.allocate(0);
		fExtraInfo = null;
		fTheResourcesFolder = null;
		fIsHelps = false;
		fIsParallel = false;
		fIntroWasShown = false;
		hasError.Value = aFile == null;
		if (!hasError.Value)
		{
			VarParameter<byte[]> nameRef = new VarParameter<byte[]>(fullModuleName);
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
			zalviVan.__Global.SetEndianFlagByFullModuleName(aFile, nameRef, readErr);
			fullModuleName = nameRef.Value;
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value)
			fVersionName = FullModuleNameToString(fullModuleName);
		if (!hasError.Value)
		{
			VarParameter<VersionInfoRec> docRecRef = new VarParameter<VersionInfoRec>(docRec);
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
			__Global.ReadVersionInfoRec(aFile, docRecRef, readErr);
			docRec = docRecRef.Value;
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value)
		{
			TextHeader myTextHeader = null;
			int headerSize = p030Settings.__Global.GetRecordSize(myTextHeader);
			ByteBuffer myBBG = ByteBuffer.allocate(headerSize);
			zalviVan.__Global.CheckSetEndianness(aFile, myBBG);
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
			aFile.PosReadFile(myBBG, -1, headerSize, true, readErr);
			hasError.Value = readErr.Value;
		}
		{
			VarParameter<VersionInfoRec> docRecRef = new VarParameter<VersionInfoRec>(docRec);
			InitVersionFlags(docRecRef, hasError.Value);
		}
		if (!hasError.Value)
		{
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
			LoadCopyright(aFile, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value)
		{
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
			LoadRemainingFiles(aFile, readErr);
			hasError.Value = readErr.Value;
		}
	}

	/**
	 * The name is a Pascal string. In a little-endian file the length byte is 255, so the name
	 * runs to its first zero byte instead.
	 */
	static String FullModuleNameToString(byte[] fullModuleName)
	{
		if (fullModuleName == null || fullModuleName.length == 0)
			return "";
		if ((fullModuleName[0] & 0xff) != 255)
			return zenroVio.__Global.StrXXTypeToString(fullModuleName, 255);
		int nChars = 0;
		while (nChars + 1 < fullModuleName.length && fullModuleName[nChars + 1] != 0)
			nChars++;
		byte[] theName = new byte[nChars + 1];
		theName[0] = (byte)nChars;
		System.arraycopy(fullModuleName, 1, theName, 1, nChars);
		return zenroVio.__Global.StrXXTypeToString(theName, 255);
	}

	/**
	 * The about text: a 4-byte count, then that many bytes.
	 */
	void LoadCopyright(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
		int nBytes = zalviVan.__Global.ReadLongInt(aFile, readErr);
		hasError.Value = readErr.Value;
		if (nBytes < 0)
		{
			hasError.Value = true;
			nBytes = 0;
		}
		fCopyrt = ByteBuffer.allocate(nBytes);
		if (nBytes > 0 && !hasError.Value)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			aFile.PosReadFile(fCopyrt, -1, nBytes, true, readErr);
			hasError.Value = readErr.Value;
			fCopyrt.position(0);
		}
	}

	/**
	 * The settings every module shares: abbreviation from the record's name, corpus and language.
	 * Subclasses decode their own flag bits.
	 */
	public void InitVersionFlags(VarParameter<VersionInfoRec> docRec, boolean hasError)
	{
		if (!hasError)
		{
			fVersionAbbr = zenroVio.__Global.StrXXTypeToString(docRec.Value.fDocName, 31);
			fTheCorpus = (short)docRec.Value.fCorpus;
			fLanguage = (short)docRec.Value.fLang;
		}
		else
		{
			fVersionAbbr = "";
			fTheCorpus = 0;
			fLanguage = 0;
		}
	}

	/**
	 * Reads what follows the common header; the base module has nothing more.
	 */
	public void LoadRemainingFiles(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
	}

	/**
	 * The book count, then one str[31] name per book, then, with native book names, one more
	 * str[31] per book. The abbreviation list is created empty for NewFillAbbrev.
	 */
	public void LoadBookInfo(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
		int nBooks = zalviVan.__Global.ReadLongInt(aFile, readErr);
		hasError.Value = readErr.Value;
		if (nBooks < 0 || nBooks > Short.MAX_VALUE)
		{
			hasError.Value = true;
			nBooks = 0;
		}
		fNBks = nBooks;
		fBookNames = new TStrArray();
		fBookAbbr = new TStrArray();
		int strSize = jalreTor.__Global.SizeOfStr(31);
		if (!hasError.Value && nBooks > 0)
		{
			VarParameter<TStrArray> namesRef = new VarParameter<TStrArray>(fBookNames);
			readErr = new VarParameter<Boolean>(hasError.Value);
			zalviVan.__Global.FillStrArrayFromFile(aFile, namesRef, -1, nBooks, strSize, readErr);
			fBookNames = namesRef.Value;
			hasError.Value = readErr.Value;
		}
		if (fHasNativeBookName)
		{
			fNativeBookNames = new TStrArray();
			if (!hasError.Value && nBooks > 0)
			{
				VarParameter<TStrArray> namesRef = new VarParameter<TStrArray>(fNativeBookNames);
				readErr = new VarParameter<Boolean>(hasError.Value);
				zalviVan.__Global.FillStrArrayFromFile(aFile, namesRef, -1, nBooks, strSize, readErr);
				fNativeBookNames = namesRef.Value;
				hasError.Value = readErr.Value;
			}
		}
		else
			fNativeBookNames = null;
	}

	/**
	 * One abbreviation per book, a str[15] each, or a str[31] with long abbreviations, added to
	 * abbrArray.
	 */
	public void NewFillAbbrev(TFile aFile, TStrArray abbrArray, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int strSize = jalreTor.__Global.SizeOfStr(fHasLongAbbreviations ? 31 : 15);
		if (abbrArray == null)
		{
			abbrArray = new TStrArray();
			fBookAbbr = abbrArray;
		}
		if (!hasError.Value && fNBks > 0)
		{
			VarParameter<TStrArray> abbrRef = new VarParameter<TStrArray>(abbrArray);
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
			zalviVan.__Global.FillStrArrayFromFile(aFile, abbrRef, -1, fNBks, strSize, readErr);
			hasError.Value = readErr.Value;
		}
	}

	/**
	 * The verse table of the fNBks books read by LoadBookInfo.
	 */
	public void GetVerseTable(boolean useVerseChapterString, TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
		TVsTable aTable = new TVsTable(aFile, fNBks, useVerseChapterString, false, readErr);
		hasError.Value = readErr.Value;
		fVsTable = aTable;
	}

	/**
	 * The table matching this module's books and verses to the standard ones, in the new or the
	 * old layout.
	 */
	public void GetVsMatchingTable(boolean useNewTable, TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
		TVsMatch aMatch = new TVsMatch(aFile, this, fVsTable, useNewTable, readErr);
		hasError.Value = readErr.Value;
		fVsMatch = aMatch;
		if (!hasError.Value && !useNewTable)
			fVsMatch.InitBookExceptionPtrs();
	}

	/**
	 * Opens the module file again when it has been closed, so that lists can read on demand.
	 */
	public void RefreshFileHandle()
	{
		if (fTheFile != null && !zalviVan.__Global.FileIsOpen(fTheFile))
		{
			VarParameter<Boolean> openErr = new VarParameter<Boolean>(false);
			zalviVan.__Global.OpenTFile(fTheFile, openErr);
		}
	}

	/**
	 * Parses sRef against this module's books and verse table into verse groups.
	 */
	public void RefToVerseGroup(VarParameter<String> sRef, AcArrayList<VerseGroup> theVGroup, @ValueTypeParameter VarParameter<Short> nVGroup, TError errorMessage, boolean sortMerge, boolean doAccumulate, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		__Global.GenRefToVerseGroup(this, fVsTable, fVsMatch, fBookNames, fNativeBookNames, false, sRef, theVGroup, nVGroup, errorMessage, sortMerge, doAccumulate, hasError);
	}

	/**
	 * Parses a single reference into this module's absolute verse number.
	 */
	public void SimpleRefToAbsVerse(VarParameter<String> sRef, @ValueTypeParameter VarParameter<Short> absVsNum, TError errorMessage)
	{
		__Global.GenSimpleRefToAbsVerse(this, fVsTable, fVsMatch, fBookNames, fNativeBookNames, false, sRef, absVsNum, errorMessage);
	}

	/**
	 * The reference of absVsNum as book abbreviation, chapter and verse, for example "John 1:1",
	 * which the reference parser of another module reads back.
	 */
	public void GetStdRefString(short absVsNum, VarParameter<String> sRef)
	{
		sRef.Value = "";
		if (fVsTable != null && fBookAbbr != null)
		{
			VarParameter<Short> bkNum = new VarParameter<Short>((short)0);
			VarParameter<String> sNum = new VarParameter<String>("");
			fVsTable.AbsVsToStrRef(absVsNum, false, false, bkNum, sNum);
			sRef.Value = zenroVio.__Global.CONCAT(new String[]{fBookAbbr.StringAtIndex(bkNum.Value), " ", sNum.Value});
		}
	}

	/**
	 * The module's entry in the extra-info files, looked up once and kept.
	 */
	public TDictionary GetExtraInfoForModule()
	{
		if (fExtraInfo == null)
			fExtraInfo = aldaLia.__Global.CopyExtraInfoForModule(fTheFile);
		return fExtraInfo;
	}

	public int GetNumDisplayIndices()
	{
		return 0;
	}

	public void UnloadAllWordLists()
	{
	}

	public boolean VersionUseJustify()
	{
		return false;
	}

	public boolean IsUserModule()
	{
		return false;
	}

	public boolean VersionHasFont(short theFont)
	{
		return fLanguage == theFont;
	}

	@Override
	public void Free()
	{
		if (fVsTable != null)
		{
			fVsTable.Free();
			fVsTable = null;
		}
		if (fVsMatch != null)
		{
			fVsMatch.Free();
			fVsMatch = null;
		}
		if (fNonBiblicalVsTable != null)
		{
			fNonBiblicalVsTable.Free();
			fNonBiblicalVsTable = null;
		}
		if (fNonBiblicalVsMatch != null)
		{
			fNonBiblicalVsMatch.Free();
			fNonBiblicalVsMatch = null;
		}
		if (fBookNames != null)
		{
			fBookNames.Clear();
			fBookNames = null;
		}
		if (fNativeBookNames != null)
		{
			fNativeBookNames.Clear();
			fNativeBookNames = null;
		}
		if (fBookAbbr != null)
		{
			fBookAbbr.Clear();
			fBookAbbr = null;
		}
		if (fTheFile != null)
		{
			zalviVan.__Global.CloseTFile(fTheFile, false);
			VarParameter<TFile> fileRef = new VarParameter<TFile>(fTheFile);
			zalviVan.__Global.DoDisposeTFile(fileRef);
			fTheFile = fileRef.Value;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TProtoVersion.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TProtoVersion.MetaClass Instance = new TProtoVersion.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TProtoVersion.class;
		}

		public Object new_(TFile aFile, short docNum, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			VarParameter<Boolean> tempErr = new VarParameter<Boolean>(hasError.Value);
			TProtoVersion returnValue = new TProtoVersion(aFile, docNum, tempErr);
			hasError.Value = tempErr.Value;
			return returnValue;
		}
	}
}

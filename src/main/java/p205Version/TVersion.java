package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;

import lanroRo.TByteBuffer;
import lanroRo.TLongIntArray;

import zalviVan.TFile;

import p030Settings.VerseDisplayRec;
import p030Settings.VersionInfoRec;

import evvoVio.TExactWordList;
import evvoVio.TGkHebWordList;
import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;
import evvoVio.TVsTable;
import evvoVio.TWordList;
import evvoVio.VerseGroup;

/**
 * A Bible text module. After the header TProtoVersion reads, the file holds, in this order: the
 * book names and abbreviations, the verse table, the sentence table (with sentences), the verse
 * matching table, the word list, the mark (punctuation) list, the exact-form list (with exact
 * forms), the tag and lexical lists (tagged or key-numbered texts), the four key lists
 * (key-numbered texts), one verse index per word list, the text list, the poetry bytes (with
 * poetry) and the display list (with a display). Absolute verse numbers count from -32766 for the
 * first verse of the text.
 */
public class TVersion extends TProtoVersion
{
	public TProtoWordList fWordList;
	public TProtoWordList fMarkList;
	public TExactWordList fExactWdList;
	public TExactWordList fExactLexList;
	public TWordList fTagList;
	public TWordList fLexList;
	public TWordList[] fKeyList;
	public TIndexList fWdIndexList;
	public TIndexList fTagIndexList;
	public TIndexList fLexIndexList;
	public TTextList fTextList;
	public TDisplayList fTheDisplay;
	public TVsTable fSntcTable;
	public TByteBuffer fPoetryInfo;
	public VerseDisplayRec fDefaultDisplay;
	public TSyntax[] fVersionSyntax;
	public TDiagram fVersionDiagram;
	public short fDisplayLanguage;
	public int fTheParagraphChar;
	public boolean fHasSentences;
	public boolean fHasNoPointing;
	public boolean fHasPoetryInfo;
	public boolean fHasExactWords;
	public boolean fUseVerseChapterString;
	public boolean fUseMorphSeparator;
	public boolean fUsePointedForms;
	public boolean fIsUserBible;

	/**
	 * After the base constructor has read the file, the text's own display settings are read from
	 * its slot in the text settings file.
	 */
	public TVersion(TFile aFile, short docNum, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		super(aFile, docNum, hasError);
		VerseDisplayRec displayInfo = null;
		if (!hasError.Value && p030Settings.__Global.gTextSettingsFile != null)
		{
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(false);
			ByteBuffer tempBBG = p030Settings.__Global.gTextSettingsFile.ReadDataType((short)53, docNum, true, readErr);
			if (!readErr.Value && tempBBG != null)
			{
				tempBBG.position(0);
				displayInfo = p030Settings.__Global.GetFromByteBufferVerseDisplayRec(tempBBG, 0);
			}
		}
		if (displayInfo == null)
		{
			VarParameter<VerseDisplayRec> displayRef = new VarParameter<VerseDisplayRec>(displayInfo);
			p030Settings.__Global.GetDefaultDisplayInfo(displayRef);
			displayInfo = displayRef.Value;
		}
		if (displayInfo == null)
			displayInfo = new VerseDisplayRec();
		fDefaultDisplay = displayInfo;
	}

	/**
	 * Set up after construction, whether or not it succeeded: no syntax databases or diagram are
	 * attached yet.
	 */
	public void ITVersion()
	{
		fVersionSyntax = new TSyntax[10];
		fVersionDiagram = null;
	}

	/**
	 * Text flag bits: 1 CD-ROM, 2 tags, 4 key numbers, 8 new matching tables, 16 sentences, 32
	 * group unlocking, 64 enhanced Strong's, 128 native book names, 256 poetry bytes, 512 no
	 * pointing, 1024 exact forms, 2048 long abbreviations, 4096 morph separators, 8192 pointed
	 * forms, 16384 new Coptic sorting. Display bits: any value above 0 means a display list, 2
	 * chapter strings, 4 Unicode text, 8 a Unicode character per word, 16 Unicode indexing.
	 */
	@Override
	public void InitVersionFlags(VarParameter<VersionInfoRec> docRec, boolean hasError)
	{
		super.InitVersionFlags(docRec, hasError);
		int theFlags = hasError ? 0 : docRec.Value.fFlags;
		int theDisplay = hasError ? 0 : docRec.Value.fDisplay;
		fUseCDRom = (theFlags & 1) != 0;
		fHasTags = (theFlags & 2) != 0;
		fUseKeyNumber = (theFlags & 4) != 0;
		fUseNewTables = (theFlags & 8) != 0;
		fHasSentences = (theFlags & 16) != 0;
		fUseGroupUnlocking = (theFlags & 32) != 0;
		fUseEnhancedStrongs = (theFlags & 64) != 0;
		fHasNativeBookName = (theFlags & 128) != 0;
		fHasPoetryInfo = (theFlags & 256) != 0;
		fHasNoPointing = (theFlags & 512) != 0;
		fHasExactWords = (theFlags & 1024) != 0;
		fHasLongAbbreviations = (theFlags & 2048) != 0;
		fUseMorphSeparator = (theFlags & 4096) != 0;
		fUsePointedForms = (theFlags & 8192) != 0;
		fUseNewCopticSorting = (theFlags & 16384) != 0;
		fHasDisplay = theDisplay >= 1;
		fUseVerseChapterString = (theDisplay & 2) != 0;
		fIsUnicodeText = (theDisplay & 4) != 0;
		fUseUnicodeCharForWd = (theDisplay & 8) != 0;
		fUseUnicodeIndexing = (theDisplay & 16) != 0;
		fIsUserBible = !hasError && docRec.Value.fDocClass == 4;
		fDisplayLanguage = fLanguage;
		fHasResourcesFolder = false;
		fKeyList = new TWordList[4];
	}

	/**
	 * Reads the body of the text in file order; each step is skipped once an earlier one failed.
	 */
	@Override
	public void LoadRemainingFiles(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		fWordList = null;
		fMarkList = null;
		fExactWdList = null;
		fExactLexList = null;
		fTagList = null;
		fLexList = null;
		fWdIndexList = null;
		fTagIndexList = null;
		fLexIndexList = null;
		fTextList = null;
		fTheDisplay = null;
		fSntcTable = null;
		fPoetryInfo = null;
		fTheParagraphChar = 0;
		VarParameter<Boolean> readErr;
		if (!hasError.Value)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			LoadBookInfo(aFile, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			NewFillAbbrev(aFile, fBookAbbr, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			GetVerseTable(fUseVerseChapterString, aFile, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value && fHasSentences)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			fSntcTable = new TVsTable(aFile, fNBks, false, false, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			GetVsMatchingTable(fUseNewTables, aFile, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value)
			fWordList = ReadWordList(aFile, fLanguage, true, fHasNoPointing, false, false, false, hasError);
		if (!hasError.Value)
			fMarkList = ReadWordList(aFile, (short)1, false, false, false, false, false, hasError);
		if (!hasError.Value && fHasExactWords)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			fExactWdList = new TExactWordList(aFile, fLanguage, this, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value && (fHasTags || fUseKeyNumber))
			fTagList = ReadWordList(aFile, fUseKeyNumber ? (short)1 : fLanguage, true, fHasNoPointing, true, false, false, hasError);
		if (!hasError.Value && (fHasTags || fUseEnhancedStrongs))
			fLexList = ReadWordList(aFile, fLanguage, true, fHasNoPointing, false, true, false, hasError);
		if (!hasError.Value && fHasExactWords && fLexList != null)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			fExactLexList = new TExactWordList(aFile, fLanguage, this, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value && fUseKeyNumber)
		{
			for (int iList = 0; iList < 4 && !hasError.Value; iList++)
				fKeyList[iList] = ReadWordList(aFile, (short)1, false, false, false, false, true, hasError);
		}
		if (!hasError.Value)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			fWdIndexList = new TIndexList(aFile, this, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value && fTagList != null)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			fTagIndexList = new TIndexList(aFile, this, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value && fLexList != null)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			fLexIndexList = new TIndexList(aFile, this, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			fTextList = new TTextList(aFile, this, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value && fHasPoetryInfo)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			int nBytes = zalviVan.__Global.ReadLongInt(aFile, readErr);
			hasError.Value = readErr.Value;
			if (nBytes < 0)
			{
				hasError.Value = true;
				nBytes = 0;
			}
			fPoetryInfo = new TByteBuffer();
			fPoetryInfo.ITByteBuffer(nBytes);
			if (!hasError.Value && nBytes > 0)
			{
				readErr = new VarParameter<Boolean>(hasError.Value);
				aFile.PosReadBytes(fPoetryInfo, -1, nBytes, true, readErr);
				hasError.Value = readErr.Value;
			}
		}
		if (!hasError.Value && fHasDisplay)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			fTheDisplay = new TDisplayList(aFile, this, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value)
			fTheParagraphChar = FindParagraphMark();
	}

	/**
	 * Greek and Hebrew style languages get the folding word list; the others the plain one.
	 */
	TWordList ReadWordList(TFile aFile, short theLanguage, boolean hasIndex, boolean noPointing, boolean isTagList, boolean isLexList, boolean isKeyList, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		TWordList theList;
		VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
		switch (theLanguage)
		{
			case 2:
			case 3:
			case 8:
			case 10:
				theList = new TGkHebWordList(aFile, theLanguage, this, hasIndex, noPointing, isTagList, isLexList, isKeyList, readErr);
				break;
			default:
				theList = new TWordList(aFile, theLanguage, this, hasIndex, noPointing, isTagList, isLexList, isKeyList, readErr);
				break;
		}
		hasError.Value = readErr.Value;
		return theList;
	}

	/**
	 * The paragraph marker is the mark whose text starts with '@'; its number, or 0 without one.
	 */
	int FindParagraphMark()
	{
		int Result = 0;
		if (fMarkList != null)
		{
			int nMarks = fMarkList.getfNWords();
			for (int iMark = 1; iMark <= nMarks && Result == 0; iMark++)
			{
				VarParameter<String> sMark = new VarParameter<String>("");
				fMarkList.GetBasicWord(iMark, sMark);
				if (sMark.Value.length() > 0 && sMark.Value.charAt(0) == '@')
					Result = iMark;
			}
		}
		return Result;
	}

	/**
	 * The text-list entry of the paragraph marker.
	 */
	public int GetParagraphWdIndex()
	{
		return fTheParagraphChar + 32500;
	}

	/**
	 * The reference for verse vsNum as the pane shows it. With the reference first (any display
	 * but 3 and 5) sRef is the reference and a blank; after the text (3) it is a blank and the
	 * reference; with no reference (5) it is empty. refLength is the length of the reference
	 * itself. A full reference names the book and chapter, otherwise only the verse is given.
	 */
	public void GetVerseReference(short vsNum, boolean fullReference, boolean doInterlinear, VarParameter<VerseDisplayRec> displayInfo, @ValueTypeParameter VarParameter<Short> refLength, VarParameter<String> sRef)
	{
		String theRef = "";
		short refDisplay = displayInfo.Value != null ? displayInfo.Value.fRefDisplay : 0;
		if (refDisplay != 5 && fVsTable != null)
		{
			VarParameter<Short> bkNum = new VarParameter<Short>((short)0);
			VarParameter<String> sNum = new VarParameter<String>("");
			fVsTable.AbsVsToStrRef(vsNum, !fullReference, false, bkNum, sNum);
			if (fullReference)
			{
				String bookName = "";
				if (displayInfo.Value != null && displayInfo.Value.fUseNativeBookName && fHasNativeBookName && fNativeBookNames != null)
					bookName = fNativeBookNames.StringAtIndex(bkNum.Value);
				else if (fBookAbbr != null)
					bookName = evvoVio.__Global.GetBkAbbreviation(bkNum.Value, this);
				theRef = zenroVio.__Global.CONCAT(new String[]{bookName, " ", sNum.Value});
			}
			else
				theRef = sNum.Value;
		}
		refLength.Value = (short)theRef.length();
		if (refDisplay == 5)
			sRef.Value = "";
		else if (refDisplay == 3)
			sRef.Value = zenroVio.__Global.CONCAT(new String[]{" ", theRef});
		else
			sRef.Value = zenroVio.__Global.CONCAT(new String[]{theRef, " "});
	}

	/**
	 * The gloss of the text's language, when one is loaded.
	 */
	public TGloss GetVersionGloss()
	{
		TGloss Result;
		switch (fLanguage)
		{
			case 2:
				Result = __Global.gGreekGloss;
				break;
			case 3:
			case 8:
				Result = __Global.gHebrewGloss;
				break;
			default:
				Result = null;
				break;
		}
		return Result;
	}

	/**
	 * A variant entry in a tag or lexical unit is 32767.
	 */
	public boolean WordPosIsVariant(int wdPos, TLongIntArray theWords)
	{
		return theWords != null && wdPos >= 1 && wdPos <= theWords.NumLongInts() && theWords.LongIntAtIndex(wdPos) == 32767;
	}

	public int GetActualWdNum(int maxWords, int wdNum, @ValueTypeParameter VarParameter<Boolean> isPunct, @ValueTypeParameter VarParameter<Boolean> isVariant)
	{
		return __Global.GetActualWdNum(maxWords, (short)wdNum, isPunct, isVariant);
	}

	/**
	 * Turns the verse groups into the groups of sentences that contain them.
	 */
	public void VsGroupToSntcs(AcArrayList<VerseGroup> theVGroup, @ValueTypeParameter VarParameter<Short> nVGroup, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		hasError.Value = fTextList == null || !fHasSentences;
		for (int iGroup = 1; iGroup <= nVGroup.Value && !hasError.Value; iGroup++)
		{
			VerseGroup aGroup = theVGroup.get(iGroup - 1);
			VarParameter<Integer> firstSntc = new VarParameter<Integer>(0);
			VarParameter<Integer> lastSntc = new VarParameter<Integer>(0);
			hasError.Value = !fTextList.VerseRangeToSntcRangeOK(aGroup.firstVs, aGroup.lastVs, firstSntc, lastSntc);
			if (!hasError.Value)
			{
				aGroup.firstVs = firstSntc.Value;
				aGroup.lastVs = (short)(int)lastSntc.Value;
			}
		}
	}

	@Override
	public int GetNumDisplayIndices()
	{
		int Result;
		if (fTheDisplay != null)
			Result = fTheDisplay.fNVerses;
		else if (fTextList != null)
			Result = fTextList.fNVerses;
		else
			Result = 0;
		return Result;
	}

	@Override
	public void UnloadAllWordLists()
	{
		if (fWordList != null)
			fWordList.UnloadWords();
		if (fTagList != null)
			fTagList.UnloadWords();
		if (fLexList != null)
			fLexList.UnloadWords();
	}

	@Override
	public boolean VersionHasFont(short theFont)
	{
		return fDisplayLanguage == theFont;
	}

	@Override
	public void Free()
	{
		if (fWordList != null)
		{
			fWordList.Free();
			fWordList = null;
		}
		if (fMarkList != null)
		{
			fMarkList.Free();
			fMarkList = null;
		}
		if (fExactWdList != null)
		{
			fExactWdList.Free();
			fExactWdList = null;
		}
		if (fExactLexList != null)
		{
			fExactLexList.Free();
			fExactLexList = null;
		}
		if (fTagList != null)
		{
			fTagList.Free();
			fTagList = null;
		}
		if (fLexList != null)
		{
			fLexList.Free();
			fLexList = null;
		}
		if (fKeyList != null)
		{
			for (int iList = 0; iList < fKeyList.length; iList++)
				if (fKeyList[iList] != null)
				{
					fKeyList[iList].Free();
					fKeyList[iList] = null;
				}
		}
		if (fWdIndexList != null)
		{
			fWdIndexList.Free();
			fWdIndexList = null;
		}
		if (fTagIndexList != null)
		{
			fTagIndexList.Free();
			fTagIndexList = null;
		}
		if (fLexIndexList != null)
		{
			fLexIndexList.Free();
			fLexIndexList = null;
		}
		if (fTextList != null)
		{
			fTextList.Free();
			fTextList = null;
		}
		if (fTheDisplay != null)
		{
			fTheDisplay.Free();
			fTheDisplay = null;
		}
		if (fSntcTable != null)
		{
			fSntcTable.Free();
			fSntcTable = null;
		}
		if (fPoetryInfo != null)
		{
			fPoetryInfo.Free();
			fPoetryInfo = null;
		}
		if (fVersionSyntax != null)
		{
			for (int iSyntax = 0; iSyntax < fVersionSyntax.length; iSyntax++)
				if (fVersionSyntax[iSyntax] != null)
				{
					fVersionSyntax[iSyntax].Free();
					fVersionSyntax[iSyntax] = null;
				}
		}
		if (fVersionDiagram != null)
		{
			fVersionDiagram.Free();
			fVersionDiagram = null;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TVersion.MetaClass.Instance;
	}

	public static class MetaClass extends TProtoVersion.MetaClass
	{
		public static final TVersion.MetaClass Instance = new TVersion.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TVersion.class;
		}

		@Override
		public Object new_(TFile aFile, short docNum, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			VarParameter<Boolean> tempErr = new VarParameter<Boolean>(hasError.Value);
			TVersion returnValue = new TVersion(aFile, docNum, tempErr);
			hasError.Value = tempErr.Value;
			return returnValue;
		}
	}
}

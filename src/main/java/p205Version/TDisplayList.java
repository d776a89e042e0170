package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import lanroRo.TByteBuffer;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import zalviVan.TFile;

import evvoVio.TProtoVersion;

import jalviVik.HyperInfoRec;

import p100Text.TTabTableArray;

/**
 * The formatted text of a module, one paragraph per verse of a text or per paragraph of a tool.
 * Paragraphs are addressed like absolute verses (paragraph 1 is -32766) by GetSingleVerse and
 * GetStyleInfo, and 0-based by GetWdInfo and GetNumWords. The file holds the paragraph count, then
 * four sections, each a table of cumulative counts (4 bytes per paragraph: the number of items in
 * paragraphs 1 to p), the total (4 bytes) and the items: the characters (1 byte each, MacRoman or,
 * for Unicode text, UTF-8, a CR ending a line), the style runs (12 bytes each: start character
 * within the paragraph, font code, size, superscript and colour code as 2-byte values, then the
 * face byte and the small-caps byte), the words (2 bytes each: the start character of the word
 * within the paragraph) and the hypertext links (12 bytes each: start and stop character, group
 * and range as 2-byte values, then a 4-byte index). The tables are loaded at once; the items are
 * read on demand.
 */
public class TDisplayList extends TObject
{
	public TFile fTheFile;
	public TProtoVersion fFromVersion;
	public int fNVerses;
	public int fNChars;
	public int fNStyles;
	public int fNWords;
	public int fNHyper;
	public TLongIntArray fCharPtrs;
	public TLongIntArray fStylePtrs;
	public TLongIntArray fWdIndexPtrs;
	public TLongIntArray fHyperPtrs;
	public int fCharsFPos;
	public int fStylesFPos;
	public int fWdInfoFPos;
	public int fHyperFPos;
	/** Justify value of each paragraph (1-based), or null when the module has none. */
	public TLongIntArray fJustifyInfo;

	public TDisplayList(TFile aFile, TProtoVersion fromVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		super();
		fTheFile = aFile;
		fFromVersion = fromVersion;
		fCharPtrs = new TLongIntArray();
		fStylePtrs = new TLongIntArray();
		fWdIndexPtrs = new TLongIntArray();
		fHyperPtrs = new TLongIntArray();
		hasError.Value = false;
		VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
		fNVerses = zalviVan.__Global.ReadLongInt(aFile, readErr);
		hasError.Value = readErr.Value;
		if (fNVerses < 0)
		{
			hasError.Value = true;
			fNVerses = 0;
		}
		VarParameter<Integer> nItems = new VarParameter<Integer>(0);
		VarParameter<Integer> itemsFPos = new VarParameter<Integer>(0);
		if (!hasError.Value)
			ReadSection(aFile, fCharPtrs, 1, nItems, itemsFPos, hasError);
		fNChars = nItems.Value;
		fCharsFPos = itemsFPos.Value;
		if (!hasError.Value)
			ReadSection(aFile, fStylePtrs, 12, nItems, itemsFPos, hasError);
		fNStyles = nItems.Value;
		fStylesFPos = itemsFPos.Value;
		if (!hasError.Value)
			ReadSection(aFile, fWdIndexPtrs, 2, nItems, itemsFPos, hasError);
		fNWords = nItems.Value;
		fWdInfoFPos = itemsFPos.Value;
		if (!hasError.Value)
			ReadSection(aFile, fHyperPtrs, 12, nItems, itemsFPos, hasError);
		fNHyper = nItems.Value;
		fHyperFPos = itemsFPos.Value;
	}

	/**
	 * Reads a section's table into thePtrs, then its total, and skips its items, leaving their
	 * count and position.
	 */
	void ReadSection(TFile aFile, TLongIntArray thePtrs, int itemSize, @ValueTypeParameter VarParameter<Integer> nItems, @ValueTypeParameter VarParameter<Integer> itemsFPos, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		nItems.Value = 0;
		itemsFPos.Value = 0;
		VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
		zalviVan.__Global.FillLongIntArrayFromFile(aFile, thePtrs, -1, 1, fNVerses, readErr);
		hasError.Value = readErr.Value;
		if (!hasError.Value)
		{
			VarParameter<Integer> countRef = new VarParameter<Integer>(0);
			VarParameter<Integer> posRef = new VarParameter<Integer>(0);
			readErr = new VarParameter<Boolean>(hasError.Value);
			zalviVan.__Global.DoTFileLoadAdvance(aFile, (short)itemSize, countRef, posRef, readErr);
			hasError.Value = readErr.Value;
			nItems.Value = countRef.Value;
			itemsFPos.Value = posRef.Value;
		}
	}

	/**
	 * The first item (0-based) and the item count of paragraph p (1-based) in a section.
	 */
	static boolean GetItemRangeOK(TLongIntArray thePtrs, int p, int nParagraphs, @ValueTypeParameter VarParameter<Integer> firstItem, @ValueTypeParameter VarParameter<Integer> numItems)
	{
		boolean isOK = p >= 1 && p <= nParagraphs;
		firstItem.Value = 0;
		numItems.Value = 0;
		if (isOK)
		{
			if (p > 1)
				firstItem.Value = thePtrs.LongIntAtIndex(p - 1);
			numItems.Value = thePtrs.LongIntAtIndex(p) - firstItem.Value;
			isOK = numItems.Value >= 0;
		}
		return isOK;
	}

	/**
	 * Puts the characters of paragraph absIndex into theChars from position nChars on, dropping
	 * whatever theChars held past that position; nChars returns their number.
	 */
	public void GetSingleVerse(int absIndex, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> nChars, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int offset = nChars.Value;
		VarParameter<Integer> firstChar = new VarParameter<Integer>(0);
		VarParameter<Integer> numChars = new VarParameter<Integer>(0);
		nChars.Value = 0;
		hasError.Value = !GetItemRangeOK(fCharPtrs, absIndex + 32767, fNVerses, firstChar, numChars);
		if (!hasError.Value)
		{
			if (offset < 0)
				offset = 0;
			if (offset > theChars.NumChars())
				offset = theChars.NumChars();
			theChars.ResizeArray(offset);
			if (numChars.Value > 0)
			{
				zalviVan.__Global.SetPositionMode(fTheFile, (short)-1);
				VarParameter<Boolean> readErr = new VarParameter<Boolean>(false);
				zalviVan.__Global.FillCharArrayFromFile(fTheFile, theChars, fCharsFPos + firstChar.Value, offset, numChars.Value, readErr);
				hasError.Value = readErr.Value;
			}
			if (!hasError.Value)
				nChars.Value = numChars.Value;
		}
	}

	/**
	 * Fills theStyles with the style runs of paragraph absIndex. With usePreviousStyle, a paragraph
	 * that does not begin with a run of its own starts with the last run before it.
	 */
	public void GetStyleInfo(THelpStyleArray theStyles, int absIndex, @ValueTypeParameter VarParameter<Integer> nStyles, boolean usePreviousStyle, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		VarParameter<Integer> firstStyle = new VarParameter<Integer>(0);
		VarParameter<Integer> numStyles = new VarParameter<Integer>(0);
		nStyles.Value = 0;
		hasError.Value = theStyles == null || !GetItemRangeOK(fStylePtrs, absIndex + 32767, fNVerses, firstStyle, numStyles);
		if (!hasError.Value)
		{
			theStyles.Clear();
			zalviVan.__Global.SetPositionMode(fTheFile, (short)-1);
			if (numStyles.Value > 0)
			{
				VarParameter<Boolean> readErr = new VarParameter<Boolean>(false);
				theStyles.ReadStylesFromFile(fTheFile, numStyles.Value, fStylesFPos + firstStyle.Value * 12, readErr);
				hasError.Value = readErr.Value;
			}
			boolean doPrepend = usePreviousStyle && firstStyle.Value > 0 && !hasError.Value;
			if (doPrepend && numStyles.Value > 0)
				doPrepend = theStyles.StartCharAtIndex(1) > 0;
			if (doPrepend)
			{
				VarParameter<Boolean> readErr = new VarParameter<Boolean>(false);
				theStyles.PrependStyleFromFile(fTheFile, fStylesFPos + (firstStyle.Value - 1) * 12, readErr);
				hasError.Value = readErr.Value;
				if (!hasError.Value)
				{
					theStyles.SetStartCharAtIndex(0, 1);
					numStyles.Value = numStyles.Value + 1;
				}
			}
			if (!hasError.Value)
				nStyles.Value = numStyles.Value;
		}
	}

	/**
	 * The word starts (0-based characters) of paragraph index0 + 1, 1-based in wdInfo, which is
	 * created when it is null.
	 */
	public void GetWdInfo(VarParameter<TIntArray> wdInfo, int index0, @ValueTypeParameter VarParameter<Integer> nWords, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		VarParameter<Integer> firstWord = new VarParameter<Integer>(0);
		VarParameter<Integer> numWords = new VarParameter<Integer>(0);
		nWords.Value = 0;
		if (wdInfo.Value == null)
			wdInfo.Value = new TIntArray();
		else
			wdInfo.Value.Clear();
		hasError.Value = !GetItemRangeOK(fWdIndexPtrs, index0 + 1, fNVerses, firstWord, numWords);
		if (!hasError.Value && numWords.Value > 0)
		{
			zalviVan.__Global.SetPositionMode(fTheFile, (short)-1);
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(false);
			zalviVan.__Global.FillIntArrayFromFile(fTheFile, wdInfo.Value, fWdInfoFPos + firstWord.Value * 2, 1, numWords.Value, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value)
			nWords.Value = numWords.Value;
	}

	public void GetNumWords(int index0, @ValueTypeParameter VarParameter<Integer> nWords, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		VarParameter<Integer> firstWord = new VarParameter<Integer>(0);
		VarParameter<Integer> numWords = new VarParameter<Integer>(0);
		hasError.Value = !GetItemRangeOK(fWdIndexPtrs, index0 + 1, fNVerses, firstWord, numWords);
		nWords.Value = hasError.Value ? 0 : numWords.Value;
	}

	/**
	 * The word of verse vsNum holding character charPos (1-based, counted after refOffset
	 * characters): the first word ending after it (a word's entry is its end, where the next word
	 * starts). wdInfo is used when it holds the verse's words and wdNum their count; otherwise the
	 * verse is read. cancel when no word qualifies.
	 */
	public void GetWordNumInVerse(int vsNum, short charPos, short refOffset, TIntArray wdInfo, @ValueTypeParameter VarParameter<Short> wdNum, @ValueTypeParameter VarParameter<Boolean> cancel)
	{
		TIntArray theWords = wdInfo;
		int numWords = wdNum.Value;
		cancel.Value = false;
		if (theWords == null || numWords <= 0 || numWords > theWords.NumInts())
		{
			VarParameter<TIntArray> wordsRef = new VarParameter<TIntArray>(null);
			VarParameter<Integer> countRef = new VarParameter<Integer>(0);
			GetWdInfo(wordsRef, vsNum + 32767 - 1, countRef, cancel);
			theWords = wordsRef.Value;
			numWords = countRef.Value;
		}
		int thePos = charPos - 1 - refOffset;
		int found = 0;
		for (int iWord = 1; iWord <= numWords && !cancel.Value && (found == 0); iWord++)
			if (theWords.IntAtIndex(iWord) > thePos)
				found = iWord;
		if (!cancel.Value)
			cancel.Value = found == 0;
		wdNum.Value = (short)found;
	}

	/**
	 * The hypertext links of paragraph absIndex, added to hyperInfo.
	 */
	public void GetHyperInfo(AcArrayList<HyperInfoRec> hyperInfo, int absIndex, @ValueTypeParameter VarParameter<Integer> nHyper, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		VarParameter<Integer> firstHyper = new VarParameter<Integer>(0);
		VarParameter<Integer> numHyper = new VarParameter<Integer>(0);
		nHyper.Value = 0;
		hasError.Value = hyperInfo == null || !GetItemRangeOK(fHyperPtrs, absIndex + 32767, fNVerses, firstHyper, numHyper);
		if (!hasError.Value && numHyper.Value > 0)
		{
			int hSize = numHyper.Value * 12;
			TByteBuffer aByteBuff = new TByteBuffer();
			aByteBuff.ITByteBuffer(hSize);
			zalviVan.__Global.SetPositionMode(fTheFile, (short)-1);
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(false);
			fTheFile.PosReadBytes(aByteBuff, fHyperFPos + firstHyper.Value * 12, hSize, true, readErr);
			hasError.Value = readErr.Value;
			boolean doSwap = zalviVan.__Global.DoEndianSwap(fTheFile);
			for (int iHyper = 0; iHyper < numHyper.Value && !hasError.Value; iHyper++)
			{
				int offset = iHyper * 12;
				HyperInfoRec aHyper = new HyperInfoRec();
				aHyper.hStartChar = aByteBuff.GetInt(offset, doSwap);
				aHyper.hStopChar = (short)aByteBuff.GetInt(offset + 2, doSwap);
				aHyper.hIndexGroup = aByteBuff.GetInt(offset + 4, doSwap);
				aHyper.hNumRange = (short)aByteBuff.GetInt(offset + 6, doSwap);
				aHyper.hTheIndex = aByteBuff.GetLongInt(offset + 8, doSwap);
				hyperInfo.add(aHyper);
			}
			aByteBuff.Free();
			if (!hasError.Value)
				nHyper.Value = numHyper.Value;
		}
	}

	/**
	 * How paragraph index (in the form GetSingleVerse takes) is set out: theJustify 0 for plain
	 * text, above 1 a left indent in points at 12 pt, -30000 - n or below the display's tab table n;
	 * numTabs and theTabs give the display's tab tables (none here; THelpsDisplayList has them).
	 */
	public void GetJustifyInfo(int index, @ValueTypeParameter VarParameter<Integer> theJustify, @ValueTypeParameter VarParameter<Integer> numTabs, VarParameter<TTabTableArray> theTabs, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int p = index + 32767;
		hasError.Value = p < 1 || p > fNVerses;
		theJustify.Value = 0;
		numTabs.Value = 0;
		theTabs.Value = null;
		if (!hasError.Value && fJustifyInfo != null && p <= fJustifyInfo.NumLongInts())
			theJustify.Value = fJustifyInfo.LongIntAtIndex(p);
	}

	@Override
	public void Free()
	{
		if (fJustifyInfo != null)
		{
			fJustifyInfo.Clear();
			fJustifyInfo = null;
		}
		if (fCharPtrs != null)
		{
			fCharPtrs.Clear();
			fCharPtrs = null;
		}
		if (fStylePtrs != null)
		{
			fStylePtrs.Clear();
			fStylePtrs = null;
		}
		if (fWdIndexPtrs != null)
		{
			fWdIndexPtrs.Clear();
			fWdIndexPtrs = null;
		}
		if (fHyperPtrs != null)
		{
			fHyperPtrs.Clear();
			fHyperPtrs = null;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TDisplayList.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TDisplayList.MetaClass Instance = new TDisplayList.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TDisplayList.class;
		}

		public Object new_(TFile aFile, TProtoVersion fromVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			VarParameter<Boolean> tempErr = new VarParameter<Boolean>(hasError.Value);
			TDisplayList returnValue = new TDisplayList(aFile, fromVersion, tempErr);
			hasError.Value = tempErr.Value;
			return returnValue;
		}
	}
}

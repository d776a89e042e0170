package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import zalviVan.TFile;

/**
 * The running text of a module as word-list numbers, one 2-byte entry per word or mark, in up to
 * three parallel streams of equal length: stream 0 the words (positive entries index the word
 * list, negative ones the same words capitalised, 32500 + n the mark list, and between the word
 * count and 32500 the exact forms, counted down from 32500), 1 the tags and 2 the lexical forms.
 * The file holds the verse count, one 4-byte pointer per verse (the 1-based entry where the verse
 * starts), the stream count and each stream's code (2 bytes), the entry count, the entries of each
 * stream, and, with sentences, the sentence count and one pointer per sentence. Units are numbered
 * like absolute verses: unit 1 of the text is -32766. Pointers are loaded when first needed; the
 * entries are read from the file for each unit.
 */
public class TTextList extends TObject
{
	public TVersion fFromVersion;
	public TFile fTheFile;
	public int fNVerses;
	public int fNSntcs;
	public int fNEntries;
	public int fNumStreams;
	public short[] fStreamCodes;
	public int[] fStreamFPos;
	public int fVsPtrsFPos;
	public int fSntcPtrsFPos;
	public TLongIntArray fVsPtrs;
	public TLongIntArray fSntcPtrs;
	public boolean fVsPtrsLoaded;
	public boolean fSntcPtrsLoaded;

	public TTextList(TFile aFile, TVersion fromVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		super();
		fFromVersion = fromVersion;
		fTheFile = aFile;
		fVsPtrs = null;
		fSntcPtrs = null;
		fVsPtrsLoaded = false;
		fSntcPtrsLoaded = false;
		fNSntcs = 0;
		fSntcPtrsFPos = 0;
		hasError.Value = false;
		VarParameter<Integer> nItems = new VarParameter<Integer>(0);
		VarParameter<Integer> markPos = new VarParameter<Integer>(0);
		VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
		zalviVan.__Global.DoTFileLoadAdvance(aFile, (short)4, nItems, markPos, readErr);
		hasError.Value = readErr.Value;
		fNVerses = nItems.Value;
		fVsPtrsFPos = markPos.Value;
		fNumStreams = 0;
		if (!hasError.Value)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			fNumStreams = zalviVan.__Global.ReadLongInt(aFile, readErr);
			hasError.Value = readErr.Value;
			if (fNumStreams < 0 || fNumStreams > 3)
			{
				hasError.Value = true;
				fNumStreams = 0;
			}
		}
		fStreamCodes = new short[fNumStreams];
		fStreamFPos = new int[fNumStreams];
		if (!hasError.Value && fNumStreams > 0)
		{
			TIntArray theCodes = new TIntArray(fNumStreams);
			readErr = new VarParameter<Boolean>(hasError.Value);
			zalviVan.__Global.FillIntArrayFromFile(aFile, theCodes, -1, 1, fNumStreams, readErr);
			hasError.Value = readErr.Value;
			for (int iStream = 1; iStream <= fNumStreams && !hasError.Value; iStream++)
				fStreamCodes[iStream - 1] = theCodes.IntAtIndex(iStream);
			theCodes.Free();
		}
		fNEntries = 0;
		if (!hasError.Value)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			fNEntries = zalviVan.__Global.ReadLongInt(aFile, readErr);
			hasError.Value = readErr.Value;
			if (fNEntries < 0)
			{
				hasError.Value = true;
				fNEntries = 0;
			}
		}
		for (int iStream = 0; iStream < fNumStreams && !hasError.Value; iStream++)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			fStreamFPos[iStream] = zalviVan.__Global.GetFilePosition(aFile, readErr);
			hasError.Value = readErr.Value;
			if (!hasError.Value)
			{
				readErr = new VarParameter<Boolean>(hasError.Value);
				zalviVan.__Global.SetFilePosition(aFile, fNEntries * 2, (short)0, readErr);
				hasError.Value = readErr.Value;
			}
		}
		if (!hasError.Value && fromVersion != null && fromVersion.fHasSentences)
		{
			nItems = new VarParameter<Integer>(0);
			markPos = new VarParameter<Integer>(0);
			readErr = new VarParameter<Boolean>(hasError.Value);
			zalviVan.__Global.DoTFileLoadAdvance(aFile, (short)4, nItems, markPos, readErr);
			hasError.Value = readErr.Value;
			fNSntcs = nItems.Value;
			fSntcPtrsFPos = markPos.Value;
		}
	}

	/**
	 * Loads the verse or sentence pointers once; ptrs is the cached array, indexed by unit + 32767,
	 * and maxUnits the number of units.
	 */
	public void GetTextPointers(boolean byVerse, VarParameter<TLongIntArray> ptrs, @ValueTypeParameter VarParameter<Integer> maxUnits, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		hasError.Value = false;
		if (byVerse)
		{
			if (!fVsPtrsLoaded)
			{
				fVsPtrs = new TLongIntArray(fNVerses);
				zalviVan.__Global.SetPositionMode(fTheFile, (short)-1);
				VarParameter<Boolean> readErr = new VarParameter<Boolean>(false);
				zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, fVsPtrs, fVsPtrsFPos, 1, fNVerses, readErr);
				hasError.Value = readErr.Value;
				fVsPtrsLoaded = !hasError.Value;
			}
			ptrs.Value = fVsPtrs;
			maxUnits.Value = fNVerses;
		}
		else
		{
			if (!fSntcPtrsLoaded)
			{
				fSntcPtrs = new TLongIntArray(fNSntcs);
				if (fNSntcs > 0)
				{
					zalviVan.__Global.SetPositionMode(fTheFile, (short)-1);
					VarParameter<Boolean> readErr = new VarParameter<Boolean>(false);
					zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, fSntcPtrs, fSntcPtrsFPos, 1, fNSntcs, readErr);
					hasError.Value = readErr.Value;
				}
				fSntcPtrsLoaded = !hasError.Value;
			}
			ptrs.Value = fSntcPtrs;
			maxUnits.Value = fNSntcs;
		}
	}

	public void UnloadVersePtrs()
	{
		if (fVsPtrs != null)
		{
			fVsPtrs.Clear();
			fVsPtrs = null;
		}
		fVsPtrsLoaded = false;
	}

	public void UnloadSntcPtrs()
	{
		if (fSntcPtrs != null)
		{
			fSntcPtrs.Clear();
			fSntcPtrs = null;
		}
		fSntcPtrsLoaded = false;
	}

	/**
	 * The 1-based entries of a unit: first and one past the last.
	 */
	boolean GetUnitBoundsOK(int unitNum, boolean byVerse, @ValueTypeParameter VarParameter<Integer> firstEntry, @ValueTypeParameter VarParameter<Integer> endEntry)
	{
		VarParameter<TLongIntArray> ptrs = new VarParameter<TLongIntArray>(null);
		VarParameter<Integer> maxUnits = new VarParameter<Integer>(0);
		VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
		GetTextPointers(byVerse, ptrs, maxUnits, hasError);
		int index = unitNum + 32767;
		boolean isOK = !hasError.Value && index >= 1 && index <= maxUnits.Value;
		if (isOK)
		{
			firstEntry.Value = ptrs.Value.LongIntAtIndex(index);
			if (index < maxUnits.Value)
				endEntry.Value = ptrs.Value.LongIntAtIndex(index + 1);
			else
				endEntry.Value = fNEntries + 1;
			isOK = firstEntry.Value >= 1 && endEntry.Value >= firstEntry.Value && endEntry.Value <= fNEntries + 1;
		}
		return isOK;
	}

	/**
	 * Fills theWords (1-based, emptied first) with the entries of one verse or sentence in the
	 * stream of tagCode (0 words, 1 tags, 2 lexical forms); nWds is their number. A unit outside
	 * the text or a stream the module lacks gives an error.
	 */
	public void GetTextUnit(int unitNum, boolean byVerse, short tagCode, TLongIntArray theWords, @ValueTypeParameter VarParameter<Integer> nWds, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		nWds.Value = 0;
		hasError.Value = false;
		if (theWords != null)
			theWords.Clear();
		int iStream = 0;
		while (iStream < fNumStreams && fStreamCodes[iStream] != tagCode)
			iStream++;
		VarParameter<Integer> firstEntry = new VarParameter<Integer>(0);
		VarParameter<Integer> endEntry = new VarParameter<Integer>(0);
		hasError.Value = iStream >= fNumStreams || theWords == null;
		if (!hasError.Value)
			hasError.Value = !GetUnitBoundsOK(unitNum, byVerse, firstEntry, endEntry);
		if (!hasError.Value)
		{
			int nEntries = endEntry.Value - firstEntry.Value;
			if (nEntries > 0)
			{
				TIntArray theEntries = new TIntArray(nEntries);
				zalviVan.__Global.SetPositionMode(fTheFile, (short)-1);
				VarParameter<Boolean> readErr = new VarParameter<Boolean>(false);
				zalviVan.__Global.FillIntArrayFromFile(fTheFile, theEntries, fStreamFPos[iStream] + (firstEntry.Value - 1) * 2, 1, nEntries, readErr);
				hasError.Value = readErr.Value;
				if (!hasError.Value)
				{
					for (int iEntry = 1; iEntry <= nEntries; iEntry++)
						theWords.AddLongInt(theEntries.IntAtIndex(iEntry));
					nWds.Value = nEntries;
				}
				theEntries.Free();
			}
		}
	}

	/**
	 * Syntax units come from syntax databases, which these modules do not carry.
	 */
	public void GetSyntaxTextUnit(int syntaxIndex, boolean doRefCount, TLongIntArray theData, @ValueTypeParameter VarParameter<Integer> numData, @ValueTypeParameter VarParameter<Integer> numRef, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	/**
	 * The sentence that holds a given entry: the last sentence starting at or before it.
	 */
	int EntryToSntc(int theEntry, TLongIntArray sntcPtrs, int nSntcs)
	{
		int low = 1;
		int high = nSntcs;
		while (low < high)
		{
			int mid = (low + high + 1) / 2;
			if (sntcPtrs.LongIntAtIndex(mid) <= theEntry)
				low = mid;
			else
				high = mid - 1;
		}
		return low;
	}

	/**
	 * The first and last sentence (as unit numbers) touching verses firstVs to lastVs.
	 */
	public boolean VerseRangeToSntcRangeOK(int firstVs, int lastVs, @ValueTypeParameter VarParameter<Integer> firstSntc, @ValueTypeParameter VarParameter<Integer> lastSntc)
	{
		VarParameter<TLongIntArray> sntcPtrs = new VarParameter<TLongIntArray>(null);
		VarParameter<Integer> nSntcs = new VarParameter<Integer>(0);
		VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
		GetTextPointers(false, sntcPtrs, nSntcs, hasError);
		VarParameter<Integer> firstEntry = new VarParameter<Integer>(0);
		VarParameter<Integer> endEntry = new VarParameter<Integer>(0);
		VarParameter<Integer> lastFirst = new VarParameter<Integer>(0);
		VarParameter<Integer> lastEnd = new VarParameter<Integer>(0);
		boolean isOK = !hasError.Value && nSntcs.Value > 0;
		if (isOK)
			isOK = GetUnitBoundsOK(firstVs, true, firstEntry, endEntry);
		if (isOK)
			isOK = GetUnitBoundsOK(lastVs, true, lastFirst, lastEnd);
		if (isOK)
		{
			firstSntc.Value = EntryToSntc(firstEntry.Value, sntcPtrs.Value, nSntcs.Value) - 32767;
			lastSntc.Value = EntryToSntc(Math.max(lastEnd.Value - 1, lastFirst.Value), sntcPtrs.Value, nSntcs.Value) - 32767;
		}
		return isOK;
	}

	/**
	 * Replaces a list of sentences by the verses they cover. False when the text has no sentences.
	 */
	public boolean SntcRefToVsRef(TRefList theRefList)
	{
		VarParameter<TLongIntArray> vsPtrs = new VarParameter<TLongIntArray>(null);
		VarParameter<Integer> nVerses = new VarParameter<Integer>(0);
		VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
		GetTextPointers(true, vsPtrs, nVerses, hasError);
		boolean isOK = !hasError.Value && fNSntcs > 0;
		if (isOK)
		{
			TRefList newList = new TRefList();
			newList.ITRefList(theRefList.fFromVersion);
			for (int iRef = 1; iRef <= theRefList.fNumRefs; iRef++)
			{
				VarParameter<Integer> firstEntry = new VarParameter<Integer>(0);
				VarParameter<Integer> endEntry = new VarParameter<Integer>(0);
				if (GetUnitBoundsOK(theRefList.GetVsNumber(iRef), false, firstEntry, endEntry))
				{
					int lastEntry = Math.max(endEntry.Value - 1, firstEntry.Value);
					int firstVs = EntryToSntc(firstEntry.Value, vsPtrs.Value, nVerses.Value);
					int lastVs = EntryToSntc(lastEntry, vsPtrs.Value, nVerses.Value);
					for (int vsIndex = firstVs; vsIndex <= lastVs; vsIndex++)
						newList.InsertNewRefNum(vsIndex - 32767);
				}
			}
			theRefList.CopyRefList(newList);
			newList.Free();
		}
		return isOK;
	}

	@Override
	public void Free()
	{
		UnloadVersePtrs();
		UnloadSntcPtrs();
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TTextList.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TTextList.MetaClass Instance = new TTextList.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TTextList.class;
		}

		public Object new_(TFile aFile, TVersion fromVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			VarParameter<Boolean> tempErr = new VarParameter<Boolean>(hasError.Value);
			TTextList returnValue = new TTextList(aFile, fromVersion, tempErr);
			hasError.Value = tempErr.Value;
			return returnValue;
		}
	}
}

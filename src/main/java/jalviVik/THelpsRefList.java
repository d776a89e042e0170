package jalviVik;

import ObjIntf.TObject;

import lanroRo.TSInt64Array;

import evvoVio.TProtoVersion;

import p205Version.TProtoRefList;

/**
 * A list of places in a tool. Search results hold article × fModuloFactor + word position in
 * fTheRefs; lists of paragraphs hold the paragraph less 32767; a paragraph list keeps 64-bit values
 * in fTheParagraphs. fHasAllRefs stands for every paragraph of the tool.
 */
public class THelpsRefList extends TProtoRefList
{
	public boolean fIsFilledFromRange;

	public THelpsRefList()
	{
		super();
	}

	public void ITHelpsRefList(TProtoVersion fromVersion)
	{
		ITProtoRefList(fromVersion);
		fIsVerseRefList = false;
		fIsFilledFromRange = false;
	}

	/**
	 * A list standing for every paragraph counts all the paragraphs of its tool.
	 */
	@Override
	public int GetNumRefs()
	{
		if (fHasAllRefs)
		{
			THelpsVersion helpsVersion = fFromVersion instanceof THelpsVersion ? (THelpsVersion)fFromVersion : null;
			if (helpsVersion != null && helpsVersion.fTheDisplay != null)
				return helpsVersion.fTheDisplay.fNVerses;
		}
		return fNumRefs;
	}

	/**
	 * The value at the 1-based index. Paragraphs are stored with 32767 subtracted, as
	 * THelpsMainDoc.ReduceRefList leaves them (a list of all paragraphs stands for index - 32767);
	 * with asParagraph the paragraph itself, the stored value plus 32767.
	 */
	public long GetRefListValue(int index, boolean asParagraph)
	{
		long Result;
		if (fHasAllRefs)
			Result = asParagraph ? index : index - 32767;
		else if (fIsParagraphList)
			Result = asParagraph ? fTheParagraphs.SInt64AtIndex(index) + 32767 : fTheParagraphs.SInt64AtIndex(index);
		else if (asParagraph)
			Result = fTheRefs.LongIntAtIndex(index) + 32767;
		else
			Result = fTheRefs.LongIntAtIndex(index);
		return Result;
	}

	@Override
	public void ClearRefList(boolean setAllRefs)
	{
		super.ClearRefList(setAllRefs);
		fIsFilledFromRange = false;
	}

	public void CopyRefList(THelpsRefList fromList)
	{
		fTheRefs.Clear();
		int numToCopy = fromList.fIsParagraphList ? 0 : fromList.fNumRefs;
		for (int i = 1; i <= numToCopy; i++)
			fTheRefs.AddLongInt(fromList.fTheRefs.LongIntAtIndex(i));
		if (fromList.fIsParagraphList)
		{
			if (fTheParagraphs == null)
				fTheParagraphs = new TSInt64Array(100);
			fTheParagraphs.Clear();
			for (int i = 1; i <= fromList.fNumRefs; i++)
				fTheParagraphs.AddSInt64(fromList.fTheParagraphs.SInt64AtIndex(i));
		}
		else if (fTheParagraphs != null)
			fTheParagraphs.Clear();
		fNumRefs = fromList.fNumRefs;
		fFromVersion = fromList.fFromVersion;
		fHasAllRefs = fromList.fHasAllRefs;
		fIsParagraphList = fromList.fIsParagraphList;
		fIsFilledFromRange = fromList.fIsFilledFromRange;
	}

	/**
	 * Merges the values of aList into this list, keeping the order and dropping duplicates.
	 */
	public void AddRefList(THelpsRefList aList)
	{
		if (aList.fHasAllRefs)
		{
			ClearRefList(true);
			return;
		}
		if (fHasAllRefs)
			return;
		if (fIsParagraphList || aList.fIsParagraphList)
		{
			TSInt64Array merged = new TSInt64Array(fNumRefs + aList.fNumRefs);
			int i1 = 1;
			int i2 = 1;
			while (i1 <= fNumRefs || i2 <= aList.fNumRefs)
			{
				long v;
				if (i2 > aList.fNumRefs)
					v = GetRefValueAtIndex(i1++);
				else if (i1 > fNumRefs)
					v = aList.GetRefValueAtIndex(i2++);
				else
				{
					long v1 = GetRefValueAtIndex(i1);
					long v2 = aList.GetRefValueAtIndex(i2);
					if (v1 <= v2)
					{
						v = v1;
						i1++;
						if (v1 == v2)
							i2++;
					}
					else
					{
						v = v2;
						i2++;
					}
				}
				if (merged.NumSInt64s() == 0 || merged.LastSInt64() != v)
					merged.AddSInt64(v);
			}
			fTheParagraphs = merged;
			fIsParagraphList = true;
			fNumRefs = merged.NumSInt64s();
		}
		else
			MergeRefs(aList);
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return THelpsRefList.MetaClass.Instance;
	}

	public static class MetaClass extends TProtoRefList.MetaClass
	{
		public static final THelpsRefList.MetaClass Instance = new THelpsRefList.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return THelpsRefList.class;
		}

		@Override
		public Object new__2()
		{
			return new THelpsRefList();
		}
	}
}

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

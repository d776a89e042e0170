package p205Version;

import ObjIntf.TObject;

import zenroVio.AcArrayList;

import RemObjects.Elements.System.VarParameter;

import lanroRo.TLongIntArray;

import evvoVio.TProtoVersion;
import evvoVio.VerseGroup;

/**
 * A list of absolute verse numbers of a text (verse 1 of the text is -32766), ascending: the
 * verses a pane shows or a search found. fHasACommon marks a search term judged too common to
 * list.
 */
public class TRefList extends TProtoRefList
{
	public boolean fHasACommon;

	public TRefList()
	{
		super();
	}

	public void ITRefList(TProtoVersion fromVersion)
	{
		ITProtoRefList(fromVersion);
		fHasACommon = false;
		fIsVerseRefList = true;
	}

	public TVersion FromVersion()
	{
		return fFromVersion instanceof TVersion ? (TVersion)fFromVersion : null;
	}

	/**
	 * A list standing for every verse (fHasAllRefs) that holds none, as a search with the whole
	 * text as context leaves it, counts all the verses of its text, as FillAllVersesInList would
	 * list them.
	 */
	@Override
	public int GetNumRefs()
	{
		TVersion version = FromVersion();
		if (fHasAllRefs && (fNumRefs == 0) && (version != null))
		{
			if (version.fTextList != null)
				return version.fTextList.fNVerses;
			if (version.fTheDisplay != null)
				return version.fTheDisplay.fNVerses;
		}
		return fNumRefs;
	}

	public int GetVsNumber(int index)
	{
		if (fHasAllRefs && (fNumRefs == 0))
			return index - 32767;
		return fTheRefs.LongIntAtIndex(index);
	}

	public long GetRefListValue(int index, boolean asParagraph)
	{
		return GetVsNumber(index);
	}

	/**
	 * Adds vsNum at its place in the order unless it is already listed.
	 */
	public void InsertNewRefNum(int vsNum)
	{
		VarParameter<Integer> thePos = new VarParameter<Integer>(0);
		if (!RefNumFound(vsNum, thePos))
			InsertNewRefNumFromPos(vsNum, thePos.Value);
	}

	public void CopyRefList(TRefList fromList)
	{
		fTheRefs.Clear();
		for (int i = 1; i <= fromList.fNumRefs; i++)
			fTheRefs.AddLongInt(fromList.fTheRefs.LongIntAtIndex(i));
		fNumRefs = fromList.fNumRefs;
		fFromVersion = fromList.fFromVersion;
		fHasACommon = fromList.fHasACommon;
		fHasAllRefs = fromList.fHasAllRefs;
	}

	/**
	 * Merges the verses of aList into this list, keeping the order and dropping duplicates.
	 */
	public void AddRefList(TRefList aList)
	{
		MergeRefs(aList);
	}

	/**
	 * Keeps only the verses inside one of the first nVGroup groups. A list standing for all verses
	 * is filled with every verse of the groups instead.
	 */
	public void ClipToRange(short nVGroup, AcArrayList<VerseGroup> theVGroup)
	{
		TLongIntArray newRefs = new TLongIntArray();
		if (fHasAllRefs)
		{
			for (int iGroup = 1; iGroup <= nVGroup; iGroup++)
			{
				VerseGroup aGroup = theVGroup.get(iGroup - 1);
				for (int vsNum = aGroup.firstVs; vsNum <= aGroup.lastVs; vsNum++)
					newRefs.AddLongInt(vsNum);
			}
			newRefs.Sort();
			TLongIntArray uniqueRefs = new TLongIntArray();
			for (int i = 1; i <= newRefs.NumLongInts(); i++)
				if (uniqueRefs.NumLongInts() == 0 || uniqueRefs.LastLongInt() != newRefs.LongIntAtIndex(i))
					uniqueRefs.AddLongInt(newRefs.LongIntAtIndex(i));
			newRefs = uniqueRefs;
		}
		else
		{
			for (int i = 1; i <= fNumRefs; i++)
			{
				int vsNum = fTheRefs.LongIntAtIndex(i);
				boolean inRange = false;
				for (int iGroup = 1; iGroup <= nVGroup && !inRange; iGroup++)
				{
					VerseGroup aGroup = theVGroup.get(iGroup - 1);
					inRange = vsNum >= aGroup.firstVs && vsNum <= aGroup.lastVs;
				}
				if (inRange)
					newRefs.AddLongInt(vsNum);
			}
		}
		fTheRefs.Clear();
		fTheRefs = newRefs;
		fNumRefs = newRefs.NumLongInts();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TRefList.MetaClass.Instance;
	}

	public static class MetaClass extends TProtoRefList.MetaClass
	{
		public static final TRefList.MetaClass Instance = new TRefList.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TRefList.class;
		}

		@Override
		public Object new__2()
		{
			return new TRefList();
		}
	}
}

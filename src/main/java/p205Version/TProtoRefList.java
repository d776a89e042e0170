package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TLongIntArray;
import lanroRo.TSInt64Array;

import evvoVio.TProtoVersion;

/**
 * Base of the reference lists: a 1-based list of fNumRefs numbers, ascending, in fTheRefs (or, for
 * a paragraph list, 64-bit numbers in fTheParagraphs). fNumRefs is the count in use; the arrays may
 * hold more entries beyond it. fHasAllRefs stands for every unit of fFromVersion.
 */
public class TProtoRefList extends TObject
{
	public int fNumRefs;
	public TLongIntArray fTheRefs;
	public TSInt64Array fTheParagraphs;
	public TProtoVersion fFromVersion;
	public boolean fHasAllRefs;
	public boolean fIsVerseRefList;
	public boolean fIsParagraphList;

	public TProtoRefList()
	{
		super();
	}

	/**
	 * Sets up an empty list of fromVersion.
	 */
	public void ITProtoRefList(TProtoVersion fromVersion)
	{
		fFromVersion = fromVersion;
		fTheRefs = new TLongIntArray();
		fTheParagraphs = null;
		fNumRefs = 0;
		fHasAllRefs = false;
		fIsParagraphList = false;
	}

	public int GetNumRefs()
	{
		return fNumRefs;
	}

	/**
	 * The value stored at the 1-based index, from the paragraph array in a paragraph list.
	 */
	public long GetRefValueAtIndex(int index)
	{
		if (fIsParagraphList)
			return fTheParagraphs.SInt64AtIndex(index);
		else
			return fTheRefs.LongIntAtIndex(index);
	}

	/**
	 * Binary search of the fNumRefs ascending values for refNum. On a hit index is its position; on
	 * a miss index is the position where refNum would be inserted (1 to fNumRefs + 1).
	 */
	public boolean RefNumFound(int refNum, @ValueTypeParameter VarParameter<Integer> index)
	{
		int low = 1;
		int high = fNumRefs;
		boolean found = false;
		while (low <= high && !found)
		{
			int mid = (low + high) / 2;
			long midValue = GetRefValueAtIndex(mid);
			if (midValue == refNum)
			{
				found = true;
				low = mid;
			}
			else if (midValue < refNum)
				low = mid + 1;
			else
				high = mid - 1;
		}
		index.Value = low;
		return found;
	}

	/**
	 * Inserts refNum at the 1-based position thePos (fNumRefs + 1 appends).
	 */
	public void InsertNewRefNumFromPos(int refNum, int thePos)
	{
		if (thePos < 1)
			thePos = 1;
		if (thePos > fNumRefs + 1)
			thePos = fNumRefs + 1;
		if (fIsParagraphList)
		{
			if (fTheParagraphs == null)
				fTheParagraphs = new TSInt64Array(100);
			if (fTheParagraphs.NumSInt64s() > fNumRefs)
				fTheParagraphs.ReduceNumSInt64sTo(fNumRefs);
			fTheParagraphs.InsertSInt64AtIndex(refNum, thePos);
		}
		else
		{
			if (fTheRefs.NumLongInts() > fNumRefs)
				fTheRefs.ReduceNumLongIntsTo(fNumRefs);
			fTheRefs.InsertLongIntAtIndex(refNum, thePos);
		}
		fNumRefs++;
	}

	/**
	 * Merges the values of aList into this list, keeping the order and dropping duplicates; when
	 * either is a paragraph list the result is one.
	 */
	protected void MergeRefs(TProtoRefList aList)
	{
		if (fHasAllRefs)
			return;
		if (aList.fHasAllRefs)
		{
			ClearRefList(true);
			return;
		}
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
		fNumRefs = merged.NumSInt64s();
		if (fIsParagraphList || aList.fIsParagraphList)
		{
			fTheParagraphs = merged;
			fIsParagraphList = true;
			return;
		}
		fTheRefs.Clear();
		for (int i = 1; i <= fNumRefs; i++)
			fTheRefs.AddLongInt((int) merged.SInt64AtIndex(i));
	}

	/**
	 * Empties the list. With setAllRefs the list then stands for every unit of its version.
	 */
	public void ClearRefList(boolean setAllRefs)
	{
		if (fTheRefs != null)
			fTheRefs.Clear();
		else
			fTheRefs = new TLongIntArray();
		if (fTheParagraphs != null)
			fTheParagraphs.Clear();
		fNumRefs = 0;
		fHasAllRefs = setAllRefs;
	}

	@Override
	public void Free()
	{
		if (fTheRefs != null)
		{
			fTheRefs.Clear();
			fTheRefs = null;
		}
		if (fTheParagraphs != null)
		{
			fTheParagraphs.Clear();
			fTheParagraphs = null;
		}
		fNumRefs = 0;
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TProtoRefList.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TProtoRefList.MetaClass Instance = new TProtoRefList.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TProtoRefList.class;
		}

		@Override
		public Object new__2()
		{
			return new TProtoRefList();
		}
	}
}

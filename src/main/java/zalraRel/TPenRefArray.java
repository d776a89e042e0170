/*
 * Keeps pen references as ordered pairs of ints packed into a long-int array. Pair indices and
 * long-int positions both start at 1. Callers locate a pair with HasRefsAtIndex, which also yields
 * the insertion point, and then insert, set, read or remove pairs by that index.
 */
package zalraRel;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TLongIntArray;
import lanroRo.TUStrArray;

// TPenRefArray - variable-length array for pen references.
// Each pen reference is stored as two consecutive long ints.

public class TPenRefArray extends TLongIntArray
{
	@Override
	public TUStrArray CopyMultiItemNames() {
		TUStrArray Result;
		TUStrArray namesArray;

		namesArray = new TUStrArray(2);
		namesArray.AddString("Book or Article");
		namesArray.AddString("Verse or Paragraph");;
		Result = namesArray;
		
		return Result;
	}

	// Multi-item support.
	public int NumPenRefs() {
		int Result;
		
		Result = NumLongInts() / 2;

		return Result;
	}

	public void InsertRefsAtIndex(int ref1, int ref2, int index) {
		int arrayIndex;

		// Pair n maps to positions 2n-1 and 2n, so pair 3 occupies long ints 5 and 6. ref1 is
		// inserted first so that ref2 lands right after it.
		arrayIndex = (index - 1) * 2 + 1;
		InsertLongIntAtIndex(ref1, arrayIndex);
		InsertLongIntAtIndex(ref2, arrayIndex + 1);
	}

	public void SetRefsAtIndex(int ref1, int ref2, int index) {
		int arrayIndex;

		arrayIndex = (index - 1) * 2 + 1;
		SetLongIntAtIndex(ref1, arrayIndex);
		SetLongIntAtIndex(ref2, arrayIndex + 1);
	}

	public void GetRefsAtIndex(int index, @ValueTypeParameter VarParameter<Integer> ref1, @ValueTypeParameter VarParameter<Integer> ref2) {
		int arrayIndex;

		arrayIndex = (index - 1) * 2 + 1;
		ref1.Value = LongIntAtIndex(arrayIndex);;
		ref2.Value = LongIntAtIndex(arrayIndex + 1);;
	}

	/**
	 * Scans on the assumption that pairs ascend by ref1 and then ref2, and stops at the first
	 * larger pair. In every case, index ends at the pair's position or at the position where it
	 * belongs. Searching (1,5),(2,3) for (1,7) stops on pair 2 and returns false with index 2.
	 */
	public boolean HasRefsAtIndex(int ref1, int ref2, @ValueTypeParameter VarParameter<Integer> index) {
		boolean Result = false;
		;
		int test1;
		int test2;
		int numItems;
		boolean found;
		boolean done;
		VarParameter<Integer> testRef1;
		VarParameter<Integer> testRef2;

		test1 = test2 = 0;;
		numItems = NumPenRefs();;
		index.Value = 0;
		found = false;
		done = false;
		while (! (found || done) && index.Value < numItems) {
				;
				index.Value = index.Value + 1;
				testRef1 = new VarParameter<>(test1);
				testRef2 = new VarParameter<>(test2);
				GetRefsAtIndex(index.Value, testRef1, testRef2);
				test1 = testRef1.Value;
				test2 = testRef2.Value;
				if (test1 == ref1) {
					// With equal ref1, a larger ref2 means the sought pair would come before this
					// one.
					done = test2 > ref2;
				} else {
					done = (test1 > ref1);
				}
				if (! done)
					found = (test1 == ref1) && (test2 == ref2);
		}
		// The scan reached the end without passing a larger pair, so index becomes count + 1, the
		// append position. It is 1 for an empty array.
		if (! found && ! done)
			index.Value = index.Value + 1;;
		Result = found;
		return Result;
	}

	public void RemoveRefsAtIndex(int index) {
		int arrayIndex;

		arrayIndex = (index - 1) * 2 + 1;
		RemoveLongIntsAtIndex(arrayIndex, 2);
	}

	public void ReduceNumRefsTo(int newCount) {
		int longIntCount;

		longIntCount = newCount * 2;
		ReduceNumLongIntsTo(longIntCount);
	}

	public void CopyFromPenRefArray(TPenRefArray inArray, int inOffset, int selfOffset, int numItems) {
		// Offsets and count are given in pairs and doubled into long-int units.
		CopyFrom(inArray, inOffset * 2, selfOffset * 2, numItems * 2);
	}

	public TPenRefArray() {
		super();	}

	public TPenRefArray(int capacity) {
		super(capacity);	}

	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}

	/**
	 * Lets the framework create instances through the metaclass, matching both constructors.
	 */
	public static class MetaClass extends TLongIntArray.MetaClass
	{
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass() {
			super();
		}

		@Override
		public Class ActualType() {
			return TPenRefArray.class;
		}

		@Override
		public Object new__2() {
			return new TPenRefArray();
		}

		@Override
		public Object new__4(int capacity) {
			return new TPenRefArray(capacity);
		}

	}

}

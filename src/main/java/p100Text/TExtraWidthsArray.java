/*
 * Keeps extra-width entries as (extraWidth, atChar) pairs packed into the inherited long-int
 * array. AddExtraWidth keeps the pairs sorted by ascending atChar and merges entries for the same
 * character. Pair indexes are 1-based, and pair n lives at array slots (n-1)*2+1 and the slot
 * after it. The range queries rely on that sorted order to stop scanning early.
 */
package p100Text;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TLongIntArray;
import lanroRo.TUStrArray;

public class TExtraWidthsArray extends TLongIntArray {

	/**
	 * Names the two items of each entry in the order they are stored.
	 */
	@Override
	public TUStrArray CopyMultiItemNames() {
		TUStrArray Result = null;
		Result = new TUStrArray(2);
		Result.AddString("extraWidth");
		Result.AddString("atChar");
		return Result;
	}


	public int NumExtraWidths() {
		int Result = 0;
		// Integer division; each entry takes two long ints.
		Result = NumLongInts() / 2;
		return Result;
	}

	public void AddExtraWidth(int extraWidth, int atChar) {
		int testChar = 0;
		boolean found;
		int index;
		int nWidths;
		// Zero or negative widths are ignored.
		if (extraWidth > 0) {
			found = false;
			index = 0;
			nWidths = NumExtraWidths();
			// Linear scan for the first entry whose atChar is at or past the target. Example: with
			// entries at chars 2 and 7, adding width 3 at char 5 stops at pair 2 (char 7), which
			// is not equal, so the new pair is inserted as pair 2 and the old one shifts up.
			while ((index < nWidths) && !found) {
				index = index + 1;
				testChar = AtCharAtIndex(index);
				found = (testChar >= atChar);
			}
			if (found) {
				if (testChar == atChar)
				{ // increment array entry
					// An entry already at this character accumulates the width instead of gaining
					// a duplicate.
					SetExtraWidthAtIndex(ExtraWidthAtIndex(index) + extraWidth, index);
				} else { // insert new extra width at index
					InsertExtraWidthAtIndex(extraWidth, atChar, index);
				}
			} else { // append new width to end
				AddLongInt(extraWidth);
				AddLongInt(atChar);
			}
		}
	}

	public void InsertExtraWidthAtIndex(int extraWidth, int atChar, int index) {
		int arrayIndex;
		// Converts pair index to array slot, e.g. pair 3 uses slots 5 and 6; inserting the width
		// first and then atChar right after keeps the pair adjacent.
		arrayIndex = (index - 1) * 2 + 1;
		InsertLongIntAtIndex(extraWidth, arrayIndex);
		InsertLongIntAtIndex(atChar, arrayIndex + 1);
	}

	public void SetExtraWidthAtIndex(int extraWidth, int index) {
		int arrayIndex;
		arrayIndex = (index - 1) * 2 + 1;
		SetLongIntAtIndex(extraWidth, arrayIndex);
	}

	public int ExtraWidthAtIndex(int index) {
		int Result = 0;
		int arrayIndex;
		arrayIndex = (index - 1) * 2 + 1;
		Result = LongIntAtIndex(arrayIndex);
		return Result;
	}

	public int AtCharAtIndex(int index) {
		int Result = 0;
		int arrayIndex;
		arrayIndex = (index - 1) * 2 + 1;
		Result = LongIntAtIndex(arrayIndex + 1);
		return Result;
	}

	public int ExtraWidthInRange(int startChar, int numChars) {
		int Result = 0;
		int atChar, extraWidth;
		int index, nWidths;
		boolean inRange;
		extraWidth = 0;
		index = 0;
		nWidths = NumExtraWidths();
		inRange = true;
		// Sums entries with startChar <= atChar < startChar+numChars, e.g. start 4 and count 3
		// covers chars 4 to 6; the loop stops at the first entry past the end.
		while ((index < nWidths) && inRange) {
			index = index + 1;
			atChar = AtCharAtIndex(index);
			inRange = (atChar < (startChar + numChars));
			if (inRange && (atChar >= startChar)) {
				extraWidth = extraWidth + ExtraWidthAtIndex(index);
			}
		}
		Result = extraWidth;
		return Result;
	}

	/**
	 * Returns 0 when no entry lies in the range; atChar is then left at the last character
	 * examined, or unchanged if the array is empty.
	 */
	public int GetFirstExtraWidthInRange(int startChar, int numChars, // in
	@ValueTypeParameter VarParameter<Integer> atChar) // out
	{
		int Result = 0;
		int extraWidth;
		int index, nWidths;
		boolean inRange, found;
		extraWidth = 0;
		index = 0;
		nWidths = NumExtraWidths();
		found = false;
		inRange = true;
		while ((index < nWidths) && inRange && !found) {
			index = index + 1;
			atChar.Value = AtCharAtIndex(index);
			inRange = (atChar.Value < (startChar + numChars));
			if (inRange) {
				found = (atChar.Value >= startChar);
			}
		}
		if (found) {
			extraWidth = ExtraWidthAtIndex(index);
		}
		Result = extraWidth;
		return Result;
	}

	public int GetLastExtraWidthInRange(int startChar, int numChars, // in
	@ValueTypeParameter VarParameter<Integer> atChar) // out
	{
		int Result = 0;
		int extraWidth;
		int index;
		boolean inRange, found;
		extraWidth = 0;
		// Starts one past the last pair and walks backward, stopping once atChar drops below
		// startChar.
		index = NumExtraWidths() + 1;
		found = false;
		inRange = true;
		while ((index > 1) && inRange && !found) {
			index = index - 1;
			atChar.Value = AtCharAtIndex(index);
			inRange = (atChar.Value >= startChar);
			if (inRange) {
				found = atChar.Value < (startChar + numChars);
			}
		}
		if (found) {
			extraWidth = ExtraWidthAtIndex(index);
		}
		Result = extraWidth;
		return Result;
	}

	public TExtraWidthsArray() {
		super();
	}
	/**
	 * The item size is passed straight to the base array.
	 */
	public TExtraWidthsArray(int itemBSizeIn) {
		super(itemBSizeIn);
	}
	@Override
	public TObject.MetaClass GetMetaClass() {
		return TExtraWidthsArray.MetaClass.Instance;
	}

	public static class MetaClass extends TLongIntArray.MetaClass {
		public static final MetaClass Instance = new MetaClass();
		protected MetaClass() {
		}
		@Override
		public Class ActualType() {
			return TExtraWidthsArray.class;
		}
		@Override
		public Object new__2() {
			return new TExtraWidthsArray();
		}

		@Override
		public Object new__4(int itemBSizeIn) {
			return new TExtraWidthsArray(itemBSizeIn);
		}
	}

}

//  /*<-----TExtraWidthsArray ^-------*/

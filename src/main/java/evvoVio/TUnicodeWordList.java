/*
 * Builds a Unicode word list on the TWordList reader and, when hasIndex is set, reads an index: a
 * 4-byte count followed by that many 4-byte positions, stored in fWordIndex. Lookups lowercase
 * both the query and each stored word. When an index is present, WordFound always maps its probe
 * through FixWordIndex, and GetWord does so only with doSort. Each then reads the word with
 * GetBasicWord.
 */
package evvoVio;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zalviVan.TFile;

/**
 * A word list of UTF-8 words, laid out like a TWordList of language 1 (with the index when
 * hasIndex). Words are compared as Unicode text without regard to case, and must be stored in
 * that order.
 */
public class TUnicodeWordList extends TWordList
{
	public TUnicodeWordList(TFile aFile, TProtoVersion theVersion, boolean hasIndex, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		super(aFile, (short)1, theVersion, false, false, false, false, false, hasError);
		fIsUnicodeList = true;
		if (hasIndex && !hasError.Value)
		{
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
			int nIndex = zalviVan.__Global.ReadLongInt(aFile, readErr);
			hasError.Value = readErr.Value;
			// fWordIndex is created even when the count is zero or negative. It then stays empty,
			// because entries are read only for a positive count.
			fWordIndex = new lanroRo.TLongIntArray();
			if (!hasError.Value && nIndex > 0)
			{
				readErr = new VarParameter<Boolean>(hasError.Value);
				zalviVan.__Global.FillLongIntArrayFromFile(aFile, fWordIndex, -1, 1, nIndex, readErr);
				hasError.Value = readErr.Value;
			}
		}
	}

	@Override
	public void FixWord(VarParameter<String> theWd, boolean isWild)
	{
		theWd.Value = theWd.Value.toLowerCase();
	}

	/**
	 * Binary search of the sorted words, case ignored; wdPos is the match or the insertion place.
	 */
	@Override
	public boolean WordFound(VarParameter<String> theWd, @ValueTypeParameter VarParameter<Integer> wdPos)
	{
		String sWord = theWd.Value.toLowerCase();
		int low = 1;
		int high = getfNWords();
		boolean found = false;
		while (low <= high && !found)
		{
			// Binary search over the 1-based positions 1..getfNWords(). For example, with 5 words
			// and a query between the 2nd and 3rd words, mid 3 is greater (high becomes 2), mid 1
			// is less (low becomes 2), and mid 2 is less (low becomes 3). The loop stops and wdPos
			// is 3, the insertion place.
			int mid = (low + high) / 2;
			int sortedPos = mid;
			if (HasWordIndex())
			{
				VarParameter<Integer> posRef = new VarParameter<Integer>(sortedPos);
				FixWordIndex(posRef);
				sortedPos = posRef.Value;
			}
			VarParameter<String> testWord = new VarParameter<String>("");
			GetBasicWord(sortedPos, testWord);
			// compareTo orders strings by their char values, so the stored words must be sorted
			// the same way after lowercasing, or the search can miss.
			int comparison = testWord.Value.toLowerCase().compareTo(sWord);
			if (comparison == 0)
			{
				found = true;
				// On a match, low is set to mid so that the loop exits with wdPos at the matched
				// position.
				low = mid;
			}
			else if (comparison < 0)
				low = mid + 1;
			else
				high = mid - 1;
		}
		wdPos.Value = low;
		return found;
	}

	@Override
	public void GetWord(int wdIndex, boolean doSort, boolean isIndex, VarParameter<String> theWd)
	{
		// Without doSort, wdIndex is used as a raw storage position.
		if (doSort && HasWordIndex())
		{
			VarParameter<Integer> posRef = new VarParameter<Integer>(wdIndex);
			FixWordIndex(posRef);
			wdIndex = posRef.Value;
		}
		GetBasicWord(wdIndex, theWd);
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TUnicodeWordList.MetaClass.Instance;
	}

	public static class MetaClass extends TWordList.MetaClass
	{
		public static final TUnicodeWordList.MetaClass Instance = new TUnicodeWordList.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TUnicodeWordList.class;
		}

		public Object new_(TFile aFile, TProtoVersion theVersion, boolean hasIndex, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			VarParameter<Boolean> tempErr = new VarParameter<Boolean>(hasError.Value);
			TUnicodeWordList returnValue = new TUnicodeWordList(aFile, theVersion, hasIndex, tempErr);
			hasError.Value = tempErr.Value;
			return returnValue;
		}
	}
}

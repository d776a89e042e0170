package evvoVio;

import ObjIntf.TObject;

import lanroRo.TLongIntArray;

/**
 * The word-list positions that one search term matched. fWords holds word numbers in the order
 * they were added; once ReduceWords has run, a run of consecutive numbers is kept as a pair, the
 * negated low bound followed by the high bound. fExactWords holds exact-form numbers, fHasAll
 * stands for every word, and fSyntaxInfo_0Base the syntax codes of the term.
 */
public class TWdGroup extends TObject
{
	public TLongIntArray fWords;
	public TLongIntArray fExactWords;
	public short fNumSyntax;
	public short[] fSyntaxInfo_0Base;
	public String fPunct;
	public boolean fHasAll;
	public boolean fForceExact;
	public boolean fIsReduced;

	public TWdGroup()
	{
		super();
		fWords = new TLongIntArray();
		fExactWords = new TLongIntArray();
		fNumSyntax = 0;
		fSyntaxInfo_0Base = new short[__Global.kMaxSyntaxTerms];
		fPunct = "";
		fHasAll = false;
		fForceExact = false;
		fIsReduced = false;
	}

	public int getfNWords()
	{
		return fWords.NumLongInts();
	}

	public int getfNExactWords()
	{
		return fExactWords.NumLongInts();
	}

	public int NumWords()
	{
		return fWords.NumLongInts();
	}

	public void AddNewWord(int wdNum)
	{
		if (fIsReduced)
		{
			int nWds = fWords.NumLongInts();
			int[] packed = new int[nWds];
			for (int iWd = 1; iWd <= nWds; iWd++)
				packed[iWd - 1] = fWords.LongIntAtIndex(iWd);
			fWords.Clear();
			int k = 0;
			while (k < nWds)
			{
				if (packed[k] < 0 && k + 1 < nWds)
				{
					for (int w = -packed[k]; w <= packed[k + 1]; w++)
						fWords.AddLongInt(w);
					k += 2;
				}
				else
				{
					fWords.AddLongInt(packed[k]);
					k++;
				}
			}
		}
		fWords.AddLongInt(wdNum);
		fIsReduced = false;
	}

	public void AddNewExactWord(int wdNum)
	{
		fExactWords.AddLongInt(wdNum);
	}

	/**
	 * Every word matches, so the single numbers are dropped.
	 */
	public void AddAllWords()
	{
		fWords.Clear();
		fHasAll = true;
	}

	/**
	 * A reduced group is searched through its ranges as well as its single numbers.
	 */
	public boolean HasWord(int wdNum)
	{
		boolean found = fHasAll;
		int iWd = 0;
		int nWds = fWords.NumLongInts();
		while (!found && iWd < nWds)
		{
			iWd++;
			int trialWord = fWords.LongIntAtIndex(iWd);
			if (fIsReduced && trialWord < 0 && iWd < nWds)
			{
				iWd++;
				found = wdNum >= -trialWord && wdNum <= fWords.LongIntAtIndex(iWd);
			}
			else
				found = wdNum == trialWord;
		}
		return found;
	}

	/**
	 * Sorts the numbers, drops duplicates and packs every run of three or more consecutive numbers
	 * into a range pair. Groups holding a negative number are only sorted, since a negative entry
	 * would read as a range.
	 */
	public void ReduceWords()
	{
		if (fIsReduced)
			return;
		int nWds = fWords.NumLongInts();
		int[] theWords = new int[nWds];
		boolean hasNegative = false;
		for (int iWd = 1; iWd <= nWds; iWd++)
		{
			theWords[iWd - 1] = fWords.LongIntAtIndex(iWd);
			hasNegative = hasNegative || theWords[iWd - 1] < 0;
		}
		java.util.Arrays.sort(theWords);
		fWords.Clear();
		int i = 0;
		while (i < nWds)
		{
			int j = i;
			while (j + 1 < nWds && (theWords[j + 1] == theWords[j] || theWords[j + 1] == theWords[j] + 1))
				j++;
			if (!hasNegative && theWords[j] - theWords[i] >= 2)
			{
				fWords.AddLongInt(-theWords[i]);
				fWords.AddLongInt(theWords[j]);
			}
			else
			{
				int lastAdded = 0;
				for (int k = i; k <= j; k++)
					if (k == i || theWords[k] != lastAdded)
					{
						fWords.AddLongInt(theWords[k]);
						lastAdded = theWords[k];
					}
			}
			i = j + 1;
		}
		fIsReduced = true;
	}

	/**
	 * Adds the other group's words, exact words and all-words flag to this one.
	 */
	public void MergeWdGroup(TWdGroup otherGroup)
	{
		if (otherGroup == null)
			return;
		if (otherGroup.fHasAll)
			AddAllWords();
		else if (!fHasAll)
		{
			if (otherGroup.fIsReduced)
			{
				int nWds = otherGroup.fWords.NumLongInts();
				int iWd = 0;
				while (iWd < nWds)
				{
					iWd++;
					int trialWord = otherGroup.fWords.LongIntAtIndex(iWd);
					if (trialWord < 0 && iWd < nWds)
					{
						iWd++;
						for (int w = -trialWord; w <= otherGroup.fWords.LongIntAtIndex(iWd); w++)
							AddNewWord(w);
					}
					else
						AddNewWord(trialWord);
				}
			}
			else
				for (int iWd = 1; iWd <= otherGroup.fWords.NumLongInts(); iWd++)
					AddNewWord(otherGroup.fWords.LongIntAtIndex(iWd));
		}
		for (int iWd = 1; iWd <= otherGroup.fExactWords.NumLongInts(); iWd++)
			AddNewExactWord(otherGroup.fExactWords.LongIntAtIndex(iWd));
	}

	@Override
	public void Free()
	{
		if (fWords != null)
		{
			fWords.Clear();
			fWords = null;
		}
		if (fExactWords != null)
		{
			fExactWords.Clear();
			fExactWords = null;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TWdGroup.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TWdGroup.MetaClass Instance = new TWdGroup.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TWdGroup.class;
		}

		@Override
		public Object new__2()
		{
			return new TWdGroup();
		}
	}
}

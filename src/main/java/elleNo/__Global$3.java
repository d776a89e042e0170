package elleNo;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

/**
 * Locals of GetInflectedWord and its nested routines. inflects holds, for each word of the
 * verse, the 0-based character where it ends (the display's word information), and
 * inflectChars the verse's characters; the bounds found are a start and a stop character.
 */
final class __Global$3
{
	public TLongIntArray tagH;
	public int numInflectChars;
	public TCharArray inflectChars;
	public String sInflect;
	public boolean unicodeCharIsWord;
	public int sLength;

	/**
	 * A variant takes an entry of its own in the tags but no word of its own in the text, so the
	 * variants before the word are not counted.
	 */
	void GetInflectedWord$FixLocalWdIndex(@ValueTypeParameter VarParameter<Integer> locWdIndex)
	{
		int numVariants = 0;
		int lastEntry = Math.min(locWdIndex.Value - 1, tagH.NumLongInts());
		for (int iEntry = 1; iEntry <= lastEntry; iEntry++)
			if (tagH.LongIntAtIndex(iEntry) == 32767)
				numVariants++;
		if (numVariants > 0 && locWdIndex.Value - numVariants >= 1)
			locWdIndex.Value = locWdIndex.Value - numVariants;
	}

	/**
	 * The entries of inflects are the words' ends: word n runs from the end of word n - 1 (word 1
	 * from 0) to its own end. Semitic bounds are 1-based and include the stop character.
	 */
	void GetInflectedWord$GetCharacterBounds(int locWdIndex, TIntArray inflects, boolean isSemitic, boolean isUnicode, boolean unicodeCharIsWd, @ValueTypeParameter VarParameter<Integer> charsStart, @ValueTypeParameter VarParameter<Integer> charStop)
	{
		int numWords = inflects != null ? inflects.NumInts() : 0;
		if (locWdIndex < 1 || locWdIndex > numWords)
		{
			charsStart.Value = 0;
			charStop.Value = 0;
			return;
		}
		charsStart.Value = (locWdIndex > 1) ? (int) inflects.IntAtIndex(locWdIndex - 1) : 0;
		charStop.Value = (int) inflects.IntAtIndex(locWdIndex);
		if (isUnicode && unicodeCharIsWd && charStop.Value > charsStart.Value)
		{
			int charSize = p100Text.__Global.GetUnicodeByteSize(RemObjects.Elements.System.UnsignedByte.valueOf(inflectChars.CharAtIndex(charsStart.Value)));
			if (charSize > 0 && charsStart.Value + charSize < charStop.Value)
				charStop.Value = charsStart.Value + charSize;
		}
		if (isSemitic)
			charsStart.Value = charsStart.Value + 1;
	}

	/**
	 * A word with no characters of its own (two words in one written form) is given the
	 * characters up to the next word that ends further on.
	 */
	void GetInflectedWord$FixNullWords(TIntArray inflects, @ValueTypeParameter VarParameter<Integer> charStop, @ValueTypeParameter VarParameter<Integer> charsStart, @ValueTypeParameter VarParameter<Integer> locWdIndex)
	{
		int numWords = inflects != null ? inflects.NumInts() : 0;
		int nextWord = locWdIndex.Value + 1;
		charStop.Value = numInflectChars;
		while (nextWord <= numWords)
		{
			int nextStart = inflects.IntAtIndex(nextWord);
			if (nextStart > charsStart.Value)
			{
				charStop.Value = nextStart;
				break;
			}
			nextWord++;
		}
	}

	/**
	 * Moves the start past separators (blanks, marks, line ends) that precede the word.
	 */
	void GetInflectedWord$FixCharBoundaries(TCharArray theChars, int numChars, short langID, TLongIntArray tagList, @ValueTypeParameter VarParameter<Integer> charsStart, @ValueTypeParameter VarParameter<Integer> charStop, boolean isUnicode, boolean unicodeCharIsWd)
	{
		while (charsStart.Value < charStop.Value && charsStart.Value < numChars
				&& __Global.IsWordSeparator((byte)(theChars.CharAtIndex(charsStart.Value) & 0xff), langID))
			charsStart.Value = charsStart.Value + 1;
	}

	/**
	 * Moves the stop back over separators that follow the word, never before its first
	 * character.
	 */
	void GetInflectedWord$FixEndCharBoundaries(TCharArray theChars, int numChars, short langID, @ValueTypeParameter VarParameter<Integer> charStop, boolean isUnicode)
	{
		if (charStop.Value > numChars)
			charStop.Value = numChars;
		while (charStop.Value > 1
				&& __Global.IsWordSeparator((byte)(theChars.CharAtIndex(charStop.Value - 1) & 0xff), langID))
			charStop.Value = charStop.Value - 1;
	}
}

package p205Version;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import evvoVio.TBookMatchRec;
import evvoVio.TVsMatch;
import evvoVio.TVsTable;

public class __Global {
	/**
	 * Converts an absolute verse number of aTable, in place, into an absolute verse number of
	 * stdTable. inText reports whether the book has a standard counterpart.
	 */
	public static void VsNumToStdVsNum(final TVsTable aTable, TVsMatch aMatch, final TVsTable stdTable, @ValueTypeParameter VarParameter<Integer> aVsNum, @ValueTypeParameter VarParameter<Boolean> inText) {
		short absBkNum;
		short bkNum;
		short absVsNum;
		int NewVsNum;
		int FirstNewVsNum;
		boolean IsOK;
		TBookMatchRec TempBookMatch;
		
		bkNum = (short) 0;
		absBkNum = 0;
		// Cast to 16 bits; values outside the short range wrap.
		absVsNum = (short)(short) aVsNum.Value.intValue();
		Short tempInlineVar = (short) bkNum;
		VarParameter<Short> tempVP_11 = new VarParameter<Short>(tempInlineVar);
		aTable.AbsVsToBk(absVsNum, tempVP_11);
		bkNum = (short)tempVP_11.Value.shortValue();
		absBkNum = (short)aMatch.fTxtToStdBk.IntAtIndex(bkNum);
		// A book that maps past fNBks has no standard counterpart. aVsNum is then left as the
		// original absolute number of aTable.
		inText.Value = absBkNum <= stdTable.fNBks;
		if (inText.Value.booleanValue())
		{
			// Turns the absolute number into a verse within the book. Book 1 starts at -32767;
			// later books start after fBkVss[bkNum - 1]. With fBkVss[1] = 1000, absolute 1005 in
			// book 2 gives 5, and absolute -32760 in book 1 gives 7.
			if (bkNum == 1)
				aVsNum.Value = aVsNum.Value.intValue() + 32767;
			else
				aVsNum.Value = aVsNum.Value.intValue() - aTable.fBkVss.IntAtIndex(bkNum - 1);
			TempBookMatch = aMatch.fMatchInfo.GetObject(bkNum);
			// Without a match array the in-book number passes through unchanged.
			if (TempBookMatch.fMatch != null)
			{
				NewVsNum = TempBookMatch.fMatch.IntAtIndex(aVsNum.Value.intValue());
				FirstNewVsNum = NewVsNum;
				IsOK = NewVsNum <= TempBookMatch.fNumMatch;
				// The first pass repeats the lookup above before stepping. The verse then advances
				// one at a time until one maps to fNumMatch or below, or the verse itself passes
				// fNumMatch.
				while (!((aVsNum.Value.intValue() > TempBookMatch.fNumMatch) || IsOK))
				{ 
					NewVsNum = TempBookMatch.fMatch.IntAtIndex(aVsNum.Value.intValue());
					IsOK = NewVsNum <= TempBookMatch.fNumMatch;
					if (!IsOK)
						aVsNum.Value = aVsNum.Value.intValue() + 1;
				}
				// If no verse in range was found, the first mapping is kept even though it exceeds
				// fNumMatch.
				if (IsOK)
					aVsNum.Value = NewVsNum;
				else
					aVsNum.Value = FirstNewVsNum;
			} 
			// This reverses the shift above, but with the standard table's book and offsets, so
			// the result is absolute in stdTable.
			if (absBkNum == 1)
				aVsNum.Value = aVsNum.Value.intValue() - 32767;
			else
				aVsNum.Value = aVsNum.Value.intValue() + stdTable.fBkVss.IntAtIndex(absBkNum - 1);
		} 
	}

	static void GetHebrewTagPerson(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		// Masking turns the signed byte into 0 to 255, so high characters can match their cases.
		// Any unlisted character yields 0, as in every tag lookup here.
		switch(aChar & 0x000000FF) { 
			case '1': itemNum.Value = 1;
			break; 
			case '2': itemNum.Value = 2;
			break; 
			case '3': itemNum.Value = 3;
			break; 
			case 'd': itemNum.Value = 6;
			break; 
			case 'n': itemNum.Value = 7;
			break; 
			case 'h': itemNum.Value = 5;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagGender(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'm': itemNum.Value = 1;
			break; 
			case 'f': itemNum.Value = 2;
			break; 
			case 'b': itemNum.Value = 3;
			break; 
			// Here 'b' and 'c' both give 3, while GetHebrewTagAdjGender gives 'c' 4.
			case 'c': itemNum.Value = 3;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagAdjGender(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'm': itemNum.Value = 1;
			break; 
			case 'f': itemNum.Value = 2;
			break; 
			case 'b': itemNum.Value = 3;
			break; 
			case 'c': itemNum.Value = 4;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagAdjectiveClass(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'c': itemNum.Value = 1;
			break; 
			case 'o': itemNum.Value = 2;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagNumber(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 's': itemNum.Value = 1;
			break; 
			case 'p': itemNum.Value = 2;
			break; 
			case 'd': itemNum.Value = 3;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagNounClass(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'c': itemNum.Value = 1;
			break; 
			case 'p': itemNum.Value = 2;
			break; 
			case 'g': itemNum.Value = 3;
			break; 
			case 't': itemNum.Value = 4;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagState(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'a': itemNum.Value = 1;
			break; 
			case 'c': itemNum.Value = 2;
			break; 
			case 'd': itemNum.Value = 3;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagParticle(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'a': itemNum.Value = 1;
			break; 
			case 'c': itemNum.Value = 2;
			break; 
			case 'r': itemNum.Value = 9;
			break; 
			case 'd': itemNum.Value = 3;
			break; 
			case 'g': itemNum.Value = 4;
			break; 
			case 'i': itemNum.Value = 5;
			break; 
			case 'n': itemNum.Value = 6;
			break; 
			case 'o': itemNum.Value = 7;
			break; 
			case 'p': itemNum.Value = 8;
			break; 
			case 'e': itemNum.Value = 11;
			break; 
			case 'x': itemNum.Value = 10;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagPronounClass(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'r': itemNum.Value = 2;
			break; 
			case 'i': itemNum.Value = 1;
			break; 
			case 'd': itemNum.Value = 3;
			break; 
			case 'v': itemNum.Value = 4;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagSuffixClass(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'e': itemNum.Value = 1;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	/**
	 * Codes follow no letter order; each character's number is fixed individually.
	 */
	static void GetHebrewTagStem(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case '1': itemNum.Value = 55;
			break; 
			case '2': itemNum.Value = 56;
			break; 
			case '3': itemNum.Value = 57;
			break; 
			case '4': itemNum.Value = 58;
			break; 
			case '5': itemNum.Value = 59;
			break; 
			case '6': itemNum.Value = 60;
			break; 
			case '7': itemNum.Value = 25;
			break; 
			case '8': itemNum.Value = 26;
			break; 
			case '9': itemNum.Value = 27;
			break; 
			case 'a': itemNum.Value = 9;
			break; 
			case 'b': itemNum.Value = 10;
			break; 
			case 'c': itemNum.Value = 11;
			break; 
			case 'd': itemNum.Value = 12;
			break; 
			case 'e': itemNum.Value = 13;
			break; 
			case 'f': itemNum.Value = 16;
			break; 
			case 'g': itemNum.Value = 17;
			break; 
			case 'h': itemNum.Value = 6;
			break; 
			case 'i': itemNum.Value = 18;
			break; 
			case 'k': itemNum.Value = 14;
			break; 
			case 'l': itemNum.Value = 19;
			break; 
			case 'm': itemNum.Value = 15;
			break; 
			case 'n': itemNum.Value = 2;
			break; 
			case 'o': itemNum.Value = 7;
			break; 
			case 'p': itemNum.Value = 3;
			break; 
			case 'q': itemNum.Value = 1;
			break; 
			case 's': itemNum.Value = 8;
			break; 
			case 't': itemNum.Value = 5;
			break; 
			case 'u': itemNum.Value = 4;
			break; 
			case 'v': itemNum.Value = 21;
			break; 
			case 'w': itemNum.Value = 22;
			break; 
			case 'x': itemNum.Value = 24;
			break; 
			case 'y': itemNum.Value = 20;
			break; 
			case 'z': itemNum.Value = 23;
			break; 
			case '\u00a9': itemNum.Value = 28;
			break; 
			case '\u00ba': itemNum.Value = 29;
			break; 
			case '\u008c': itemNum.Value = 30;
			break; 
			case '\u00a0': itemNum.Value = 31;
			break; 
			case '\u00b8': itemNum.Value = 32;
			break; 
			case '\u00b9': itemNum.Value = 33;
			break; 
			case '\u00c3': itemNum.Value = 34;
			break; 
			case '\u00a7': itemNum.Value = 61;
			break; 
			default: if ((char)(aChar & 0x000000FF) >= 193) 
				{
					// high characters are shifted down by 128 and mapped to stems after the first 35
					switch((char)(byte)((char)(aChar & 0x000000FF) - 128) & 0x000000FF) { 
						case 'A': itemNum.Value = 1;
						break; 
						case 'B': itemNum.Value = 2;
						break; 
						case 'H': itemNum.Value = 3;
						break; 
						case 'E': itemNum.Value = 4;
						break; 
						case 'S': itemNum.Value = 5;
						break; 
						case 'T': itemNum.Value = 6;
						break; 
						case 'F': itemNum.Value = 7;
						break; 
						case 'G': itemNum.Value = 8;
						break; 
						case 'D': itemNum.Value = 9;
						break; 
						case 'I': itemNum.Value = 10;
						break; 
						case 'K': itemNum.Value = 11;
						break; 
						case 'L': itemNum.Value = 12;
						break; 
						case 'V': itemNum.Value = 13;
						break; 
						case 'M': itemNum.Value = 14;
						break; 
						case 'N': itemNum.Value = 15;
						break; 
						case 'O': itemNum.Value = 16;
						break; 
						case 'P': itemNum.Value = 17;
						break; 
						case 'Q': itemNum.Value = 18;
						break; 
						case 'R': itemNum.Value = 19;
						break; 
						default: itemNum.Value = 0;
						break; 
					} 
					if (itemNum.Value.intValue() > 0)
						itemNum.Value = itemNum.Value.intValue() + 35;
				} else 
					itemNum.Value = 0; 
		}
	}

	static void GetHebrewTagAspect(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'p': itemNum.Value = 1;
			break; 
			case 'i': itemNum.Value = 2;
			break; 
			case 'w': itemNum.Value = 3;
			break; 
			case 'v': itemNum.Value = 4;
			break; 
			case 't': itemNum.Value = 7;
			break; 
			case 's': itemNum.Value = 8;
			break; 
			case 'c': itemNum.Value = 5;
			break; 
			case 'a': itemNum.Value = 6;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}
}

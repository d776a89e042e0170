/*
 * Holds a sorted word list read from a file and finds, compares, shows and inserts words in it.
 * The constructor reads a word count, a table of 1-based start pointers into one shared character
 * array, and, for some lists, a word index. WordFound runs a binary search that calls CompWords,
 * which reads characters between two pointers and can route the position through FixWordIndex.
 * StripWord uses ExchangeChar to fold each character to its matching form before DeleteChar
 * decides what to drop. GetWord reverses part of that folding for display. Most methods call
 * LoadWords first, and nothing else here needs to be called in any order.
 */
package evvoVio;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

import lanroRo.TLongIntArray;

import zalviVan.TFile;

public class TWordList extends TProtoWordList
{
	/**
	 * fWordIndex is filled by the constructor only when the language is not 1 and hasIndex is set;
	 * FixWordIndex maps positions through it. fInvWordIndex is only set to null and cleared in
	 * this class.
	 */
	public TLongIntArray fWordIndex, fInvWordIndex;
	/**
	 * fIsExact is set false by the constructor and not read in this class; when fIsTool is true,
	 * StripWord sends every character to DeleteChar.
	 */
	public boolean fIsExact, fIsTool;

	/**
	 * Leaves every field at its default; MetaClass.new__2 uses it.
	 */
	public TWordList( ) 
	{

	}
	
	/**
	 * Reads in order: the word count, that many word pointers, the character count (only when
	 * there is at least one word), the characters, and then, if indexed, the index length and the
	 * index entries; bad carries the read status through each step.
	 */
	public TWordList(TFile f, short theLanguage, TProtoVersion theVersion, boolean hasIndex,
							boolean noPointing, boolean theIsTagList, boolean theIsLexList, boolean theIsKeyList, 
							@ValueTypeParameter VarParameter<Boolean> bad)
	{
		int nWords = 0;
		int nChars = 0;

		fIsScriptureList = false;
		fUsesPointedLemmas = false;
		fLanguage = (short)theLanguage;
		fHasNoPointing = noPointing;
					// Qumran is a special case
		if (((theVersion != null) && !fHasNoPointing) && __Global.IsQumranText(theVersion.fVersionAbbr, theVersion.fIsHelps, theVersion.fHasTags, (short)fLanguage))
		{
			// For these texts, lexicon and tag lists keep their pointing and all other lists drop
			// it, whatever noPointing said.
			if ((theIsLexList) || (theIsTagList))
				fHasNoPointing = false;
			else
				fHasNoPointing = true;
		}
		fIsTagList = theIsTagList;
		fIsLexList = theIsLexList;
		fIsKeyList = theIsKeyList;
		fIsExact = false;
		fIsTool = false;
		fIsUnicodeList = false;
		// Each read below is given the current bad value and its result overwrites bad, so the
		// final value is whatever the last read reported.
		bad.Value = false;
        if (f != null)
        {
            VarParameter<Boolean> badRef = new VarParameter<Boolean>(bad.Value);
            nWords = zalviVan.__Global.ReadLongInt(f, badRef); // number of words
            bad.Value = badRef.Value;
        }
		fWdPtrs = new TLongIntArray(); // list of pointers to start of each word
        if (f != null)
        {
            VarParameter<Boolean> badRef = new VarParameter<Boolean>(bad.Value);
            zalviVan.__Global.FillLongIntArrayFromFile(f, fWdPtrs, -1, 1, nWords, badRef);
            bad.Value = badRef.Value;
        }

        // With zero words no character count is stored, so nothing more is read and fWords stays
        // empty.
        if (nWords == 0)
            nChars = 0;
        else
        {
            VarParameter<Boolean> badRef = new VarParameter<Boolean>(bad.Value);
            nChars = zalviVan.__Global.ReadLongInt(f, badRef); // number of chars corresponding to this word array
            bad.Value = badRef.Value;
        }

		fWords = new TCharArray(nChars); // actual words saved as characters
		if (nChars > 0)
        {
            VarParameter<Boolean> badRef = new VarParameter<Boolean>(bad.Value);
            zalviVan.__Global.FillCharArrayFromFile(f, fWords, -1, 0, nChars, badRef);
            bad.Value = badRef.Value;
        }

		fWordIndex = null; fInvWordIndex = null;
		// nChars is reused here to hold the index length.
		if ((theLanguage != 1) && hasIndex)
		{
			if (f != null)
			{
				VarParameter<Boolean> badRef = new VarParameter<Boolean>(bad.Value);
				nChars = zalviVan.__Global.ReadLongInt(f, badRef);
				bad.Value = badRef.Value;
			}
			fWordIndex = new TLongIntArray();
			if (f != null)
			{
				VarParameter<Boolean> badRef = new VarParameter<Boolean>(bad.Value);
				zalviVan.__Global.FillLongIntArrayFromFile(f, fWordIndex, -1, 1, nChars, badRef);
				bad.Value = badRef.Value;
			}
		}
	}
	
	/**
	 * Each array is cleared and then set to null, and the null checks let Free run more than once
	 * without touching arrays that are already released.
	 */
	@Override
	public void Free()
	{
		if (fWdPtrs != null) { fWdPtrs.Clear(); fWdPtrs = null; }
		if (fWords != null) { fWords.Clear(); fWords = null; }
		if (fWordIndex != null) { fWordIndex.Clear(); fWordIndex = null; }
		if (fInvWordIndex != null) { fInvWordIndex.Clear(); fInvWordIndex = null; }
        super.Free();
	}
	
	@Override
	public int GetNumItems()
	{
		return getfNWords();
	}
	
	@Override
	public boolean HasWordIndex()
	{
		return fWordIndex != null;
	}
	
	/**
	 * The word index returns an int that may read back negative; adding 65536 maps it into the
	 * range 0 to 65535, so a stored -1 becomes 65535.
	 */
	@Override
	public void FixWordIndex(@ValueTypeParameter VarParameter<Integer> wdPos)
	{
			// fix ints saved in the word index
		if (fWordIndex != null)
		{
			wdPos.Value = fWordIndex.LongIntAtIndex( (int)(wdPos.Value) );

			if (wdPos.Value < 0)
			{
				// negative entries are wrapped 16-bit values
				int inbyte = 32767;
				// (32767 + 1) * 2 gives 65536.
				inbyte = (inbyte + 1) * 2;
				wdPos.Value = (Integer)(wdPos.Value + inbyte);
			}
		}
	}
	
	/**
	 * Returns true only when aChar was replaced, and the case is chosen by the current language
	 * code.
	 */
	@Override
	public boolean ExchangeChar(@ValueTypeParameter VarParameter<UnsignedByte> aChar) // exchange individual characters
	{
		boolean exchanged = false;
		byte anOChar = 0;
		short theVersion = 0;
		
        theVersion = (short)(GetCurrentLanguage());
		switch(theVersion)
		{
			case 2:
				// The byte range 65 to 90 is ASCII A to Z, and adding 32 gives the lower-case
				// letter.
				exchanged = ((aChar.Value.byteValue() & 0xff) - 128 >= -63) && ((aChar.Value.byteValue() & 0xff) - 128 <= -38);
				if (exchanged)
					aChar.Value = UnsignedByte.valueOf((byte)((aChar.Value.byteValue() & 0xff) + 32));
				else
				{
                    // Assumed true for the listed special bytes; the default case resets it.
                    exchanged = true;
                    switch (aChar.Value.byteValue() & 0xff)
					{
						case (char)('ê'):
						case (char)('§'):
							aChar.Value = UnsignedByte.valueOf((byte)('s'));
							break;
						case (char)('\u0082'):
							aChar.Value = UnsignedByte.valueOf((byte)(141));
							break;
						default:
							exchanged = false;
							break;
					}
				}
				break;
			case 3:
			case 8:
				// upper case letters mark final forms
				exchanged = ((aChar.Value.byteValue() & 0xff) == 'K') || ((aChar.Value.byteValue() & 0xff) == 'M')
						|| ((aChar.Value.byteValue() & 0xff) == 'N') || ((aChar.Value.byteValue() & 0xff) == 'P')
						|| ((aChar.Value.byteValue() & 0xff) == 'X');
				// K, M, N, P and X are lowered by 32, which GetWord reverses for the last letter
				// of a word.
				if (exchanged)
					aChar.Value = UnsignedByte.valueOf((byte)((aChar.Value.byteValue() & 0xff) + 32));
				else if (fHasNoPointing && !fIsLexList)
				{
					// Only for lists without pointing that are not lexicon lists, 'c' and 'v' both
					// collapse to 'C'.
					exchanged = ((aChar.Value.byteValue() & 0xff) == 'c') || ((aChar.Value.byteValue() & 0xff) == 'v');
					if (exchanged)
						aChar.Value = UnsignedByte.valueOf((byte)('C'));
				}
				break;
			case 4:
				// A few listed bytes map to plain vowels or 'l', and anything else falls back to
				// the A to Z lowering.
				exchanged = true;
				switch (aChar.Value.byteValue() & 0xff)
				{
					case '\u00f6':
						aChar.Value = UnsignedByte.valueOf((byte)('i'));
						break;
					case '\u00ab':
						aChar.Value = UnsignedByte.valueOf((byte)('e'));
						break;
					case '\u00c2':
						aChar.Value = UnsignedByte.valueOf((byte)('l'));
						break;
					case '\u0099':
					case '\u00bf':
					case '\u00af':
						aChar.Value = UnsignedByte.valueOf((byte)('o'));
						break;
					default:
						exchanged = ((aChar.Value.byteValue() & 0xff) - 128 >= -63) && ((aChar.Value.byteValue() & 0xff) - 128 <= -38);
						if (exchanged)
							aChar.Value = UnsignedByte.valueOf((byte)((aChar.Value.byteValue() & 0xff) + 32));
						break;
				}
				break;
			case 5:
				exchanged = false;
				break;
			case 6:
				anOChar = (byte)(aChar.Value.byteValue() & 0xff);
				{
					VarParameter<UnsignedByte> aCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(anOChar & 0xff)));
					evviVel.__Global.ExchangeSyriacCharacter(aCharRef);
					aChar.Value = UnsignedByte.valueOf((byte)(aCharRef.Value.byteValue() & 0xff));
				}
                // These helpers give no flag of their own, so a change is found by comparing with
                // the saved original byte.
                exchanged = ((aChar.Value.byteValue() & 0xff) != (anOChar & 0xff));
				break;
			case 7:
				anOChar = (byte)(aChar.Value.byteValue() & 0xff);
				{
					VarParameter<UnsignedByte> aCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(anOChar & 0xff)));
					evviVel.__Global.ExchangeArabicCharacter(aCharRef);
					aChar.Value = UnsignedByte.valueOf((byte)(aCharRef.Value.byteValue() & 0xff));
				}
                exchanged = ((aChar.Value.byteValue() & 0xff) != (anOChar & 0xff));
				break;
			case 10:
				anOChar = (byte)(aChar.Value.byteValue() & 0xff);
				aChar.Value = UnsignedByte.valueOf((byte)((evviVel.__Global.UncialCharToLowerChar((byte)(aChar.Value.byteValue() & 0xff))) & 0xff));
				exchanged = ((aChar.Value.byteValue() & 0xff) != (anOChar & 0xff));
				break;
			default:
                {
                    VarParameter<UnsignedByte> aCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(aChar.Value.byteValue() & 0xff)));
                    VarParameter<Boolean> exchangedRef = new VarParameter<Boolean>(exchanged);
                    evviVel.__Global.FixDiacriticCharToLowerCase(aCharRef, exchangedRef);
                    aChar.Value = UnsignedByte.valueOf((byte)(aCharRef.Value.byteValue() & 0xff));
                    exchanged = exchangedRef.Value;
                    // An ASCII upper-case letter is lowered only when the diacritic helper left it
                    // alone.
                    if (!exchanged && ((aChar.Value.byteValue() & 0xff) - 128 >= -63) && ((aChar.Value.byteValue() & 0xff) - 128 <= -38))
                    {
                        aChar.Value = UnsignedByte.valueOf((byte)((aChar.Value.byteValue() & 0xff) + 32));
                        exchanged = true;
                    }
                    break;
                }
		}
		return exchanged;
	}
	
	@Override
	public void FixWord(VarParameter<String> theWd,boolean isKeyListWild) // clean up word prior to matching and display
	{
		// Strips only when the key-list and tag-list flags match, which means both are false or
		// both are true; a list with exactly one of them set is returned unchanged.
		if (fIsKeyList == fIsTagList)
        {
            VarParameter<String> theWdRef=new VarParameter<String>(theWd.Value);
            StripWord(theWdRef, fIsKeyList, isKeyListWild);
            theWd.Value = theWdRef.Value;
		}
	}
	
	/**
	 * Each character is first exchanged in place, then, if it qualifies as a candidate, offered to
	 * DeleteChar, which has the final say on removal.
	 */
	@Override
	public void StripWord(VarParameter<String> theWd, boolean doKeyList, boolean isWild) // remove diacritics, etc
	{
		byte theChar = 0, prevChar = 0;
		boolean spot = false, homoLink = false;
		short iChar = 0;
		TCharArray theChars;

		theChars = new TCharArray(theWd.Value.length());
		theChars.StringToCharArray(theWd.Value);
		// Walking from the end means that removing a character never shifts the indices still to
		// be visited.
		for (iChar = (short)(theChars.NumChars()); iChar > 0; --iChar) // remove backwards in order to not confuse array
		{
			theChar = (byte)(theChars.CharAtIndex((int)(iChar - 1)));
			VarParameter<UnsignedByte> theCharRef=new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar & 0xff)));
			spot = ExchangeChar(theCharRef);
			theChar=(byte)(theCharRef.Value.byteValue() & 0xff);
			if (spot)
				theChars.SetCharAtIndex((byte)(theChar & 0xff), (int)(iChar - 1));
			// Every character starts as a deletion candidate, and the branches below narrow that.
			spot = true;
			homoLink = false;
			if (!fIsTool)
			{
				// In a key list only '-' may be deleted; with doKeyList, everything except '-',
				// '_' and digits may be.
				if (fIsKeyList)
					spot = ((theChar & 0xff) == '-');
				else if (doKeyList)
				{
					spot = ((theChar & 0xff) != ('-') && (theChar & 0xff) != ('_'));
					if (spot)
						spot = ((theChar & 0xff) - 128 < -80) || ((theChar & 0xff) - 128 > -71); // keep digits
				}
				else if (((theChar & 0xff) - 128 >= -80) && ((theChar & 0xff) - 128 <= -71))
				{
					// a digit is only a homograph number after a link character
					if (iChar <= 1)
						spot = false;
					else
					{
						// The character before the current one has not been visited yet, so this
						// reads its original byte; for example, in "bar-2" the '2' follows '-' and
						// is treated as a homograph link.
						prevChar = (byte)(theChars.CharAtIndex((int)(iChar - 1 - 1)));
						spot = ((prevChar & 0xff) == ('-') || (prevChar & 0xff) == ('_'));
					}
					homoLink = spot;
				}
			}
			if (spot)
			{
					theCharRef=new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar & 0xff)));
					spot = __Global.DeleteChar((short)(GetCurrentLanguage()), this, theCharRef, isWild, homoLink);
					theChar=(byte)(theCharRef.Value.byteValue() & 0xff);
			}
			// RemoveACharAtIndex is given the same 0-based index as the read above.
			if (spot)
				theChars.RemoveACharAtIndex((int)(iChar - 1), false);
		}
        theWd.Value = theChars.CharArrayToString();
	}
	
	/**
	 * In this class it returns false, so CompWords takes the plain comparison path.
	 */
	public boolean DoFixExactWords()
	{
		return false;
	}
	
	/**
	 * Never asks for a deletion and leaves aChar as it is.
	 */
	public void FixIndividualChar(@ValueTypeParameter VarParameter<UnsignedByte> aChar,@ValueTypeParameter VarParameter<Boolean> doDelete)
	{
		doDelete.Value = false;
	}
	
	/**
	 * Compares wd with the stored word at 1-based position wdPos and sets ident when they match
	 * and greater when wd sorts after it; when wdPos ends up below 1, neither output is written.
	 */
	public void CompWords(int wdPos, VarParameter<String> wd, @ValueTypeParameter VarParameter<Boolean> greater,@ValueTypeParameter VarParameter<Boolean> ident)
	{
		int wdBeg = 0, wdEnd = 0;
		short i = 0, len = 0;
		int iIndex = 0;
		byte aChar = 0, wdChar = 0;
		boolean delChar = false, done = false, hasWdIndex = false;
	
		delChar = false;
		hasWdIndex = HasWordIndex();
		if (hasWdIndex)
		{
			VarParameter<Integer> wdPosRef=new VarParameter<Integer>(wdPos);
			FixWordIndex(wdPosRef);
			wdPos=wdPosRef.Value;
		}
		// The stored word runs from fWdPtrs[wdPos] to the next pointer minus one, and the last
		// word runs to the total character count.
		if (wdPos > 0)
		{
			wdBeg = fWdPtrs.LongIntAtIndex(wdPos);
			if (wdPos == getfNWords())
				wdEnd = getfNChars();
			else
				wdEnd = fWdPtrs.LongIntAtIndex(wdPos + 1) - 1;
			len = (short)(wd.Value.length());
			i = 0;
			// i walks wd and iIndex walks fWords in step, both starting at 1 on their first pass.
			iIndex = wdBeg - 1;
			do
			{
				 ++i;
				 ++iIndex;
				 aChar = (byte)(fWords.CharAtIndex(iIndex - 1));
             
                // When an override returns true, each stored character goes through
                // FixIndividualChar, and characters it flags are skipped until wdEnd.
                if (DoFixExactWords())
				  {
				  do
				  {
                      VarParameter<UnsignedByte> aCharRef=new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(aChar & 0xff)));
                      VarParameter<Boolean> delCharRef=new VarParameter<Boolean>(delChar);
                      FixIndividualChar(aCharRef, delCharRef);
                      aChar=(byte)(aCharRef.Value.byteValue() & 0xff);
                      delChar=(delCharRef.Value);
					 // skip characters marked for deletion
				  
					  if (!delChar)
						 done = true;
					  else
					  {
						  ++iIndex;
						  done = (iIndex >= wdEnd);
						  if (!done)
							aChar = (byte)(fWords.CharAtIndex(iIndex - 1));
					  }
				  }
				  while (!(done));
                  if (!delChar)
                      ident.Value = (lanroRo.__Global.StrChar(wd.Value, (int)i) == (char)(aChar & 0xff));
				  }
				  else
                      ident.Value = (lanroRo.__Global.StrChar(wd.Value, (int)i) == (char)(aChar & 0xff));
			}
        
			while (!(((!ident.Value) || (i >= len)) || (iIndex >= wdEnd)));
			// Equal characters alone are not enough, because both words must end together; for
			// stored "abc" and wd "ab", the loop stops at i = 2 with iIndex one short of wdEnd.
			if (ident.Value)
				ident.Value = (i == len) && (iIndex == wdEnd);
			if (!ident.Value) // otherwise, determine greater
			{
				wdChar = (byte)(lanroRo.__Global.StrChar(wd.Value, (int)i));
				// Prefix case: in the "abc" and "ab" example both characters are 'b', and greater
				// = 2 > 2 is false, so wd sorts before the stored word.
				if ((wdChar & 0xff) == (aChar & 0xff))
					greater.Value = len > (wdEnd - wdBeg);
				else
				{
					// Indexed lists compare characters only after FixCharacter has normalised
					// both.
					if (hasWdIndex)
					{
						{
                            VarParameter<UnsignedByte> wdCharRef=new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(wdChar & 0xff)));
                            __Global.FixCharacter((short)(fLanguage), wdCharRef);
                            wdChar=(byte)(wdCharRef.Value.byteValue() & 0xff);
						}
						{
                            VarParameter<UnsignedByte> aCharRef=new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(aChar & 0xff)));
                            __Global.FixCharacter((short)(fLanguage), aCharRef);
                            aChar=(byte)(aCharRef.Value.byteValue() & 0xff);
						}
					}
					// Subtracting 128 from both sides leaves the order unchanged, so this is an
					// unsigned byte comparison.
					greater.Value = ((wdChar & 0xff) - 128 > (aChar & 0xff) - 128);
				}
			}
		}
	}
	
	/**
	 * Returns true on a match; otherwise wdPos is left at the insertion position. With an empty
	 * list, n2 is 0, the first midpoint repeats the previous 0, greater is still true, and wdPos
	 * becomes 1 with false returned.
	 */
	@Override
	public boolean WordFound(VarParameter<String> theWd, @ValueTypeParameter VarParameter<Integer> wdPos) // binary searching for word
	{
		int n1 = 0, n2 = 0, last = 0;
		boolean bad = false, greater = false, ident = false, done = false;
	
		ident = false;
		wdPos.Value = 0;
		{
            VarParameter<Boolean> badRef=new VarParameter<Boolean>(bad);
            LoadWords(badRef); // load the words first
            bad=badRef.Value;
		}
		if (!bad)
		{
			done = false;
			greater = true;
			// The search runs over positions 1 to fNWords, and CompWords maps them through the
			// word index when there is one.
			n1 = 1;
			n2 = getfNWords(); // binary search from these limits
			do
			{
					last = wdPos.Value;
					wdPos.Value = (n2 + n1) / 2;
					// When the midpoint repeats, the range has converged; if wd was greater than
					// that word, the final probe moves one place up.
					if (wdPos.Value == last)
					{
						if (greater)
							wdPos.Value = wdPos.Value + 1;
						done = true;
					}
					if (wdPos.Value <= getfNWords())
					{
                        VarParameter<String> theWdRef=new VarParameter<String>(theWd.Value);
                        VarParameter<Boolean> greaterRef=new VarParameter<Boolean>(greater);
                        VarParameter<Boolean> identRef=new VarParameter<Boolean>(ident);
                        CompWords(wdPos.Value, theWdRef, greaterRef, identRef);
                        theWd.Value=theWdRef.Value;
                        greater=greaterRef.Value;
                        ident=identRef.Value;
						// For words "b" and "d" and the search word "c", the first probe at 1
						// gives greater, the midpoint repeats, so 2 is probed and is not greater,
						// and wdPos stays 2.
						if (done)
						{
							if (greater && !ident)
								wdPos.Value = wdPos.Value + 1;
						}
						else
						{
							// The probed position stays inside the new range, so convergence
							// relies on the repeated-midpoint test above.
							if (greater)
								n1 = wdPos.Value;
							else
								n2 = wdPos.Value;
							done = ident;
						}
					}
					else
						ident = false;
			}
        
			while (!(done));
		}
		return ident;
	}
	
	/**
	 * Passes false as the first argument of GetSimpleWordGroup and copies all three var parameters
	 * back.
	 */
	@Override
	public void GetCapsSimpleWordGroup(VarParameter<String> theWd, TWdGroup wdGroup, @ValueTypeParameter VarParameter<Integer> wdPos, @ValueTypeParameter VarParameter<Boolean> ignoreLength)
	{
        VarParameter<String> theWdRef=new VarParameter<String>(theWd.Value);
        VarParameter<Integer> wdPosRef=new VarParameter<Integer>(wdPos.Value);
        VarParameter<Boolean> ignoreLengthRef=new VarParameter<Boolean>(ignoreLength.Value);
        GetSimpleWordGroup(false, theWdRef, wdGroup, wdPosRef, ignoreLengthRef);
        theWd.Value=theWdRef.Value;
        wdPos.Value=wdPosRef.Value;
        ignoreLength.Value=ignoreLengthRef.Value;
	}
	
	/**
	 * Gives the same result as WordFound.
	 */
	@Override
	public boolean ExactWordFound(VarParameter<String> theWd, @ValueTypeParameter VarParameter<Integer> wdPos)
	{
        VarParameter<String> theWdRef=new VarParameter<String>(theWd.Value);
        VarParameter<Integer> wdPosRef=new VarParameter<Integer>(wdPos.Value);
        boolean found=WordFound(theWdRef, wdPosRef);
        theWd.Value=theWdRef.Value;
        wdPos.Value=wdPosRef.Value;
		return found;
	}
	
	/**
	 * Returns an empty string when loading fails or wdIndex is outside 1 to fNWords.
	 */
	@Override
	public void GetWord(int wdIndex, boolean doSort, boolean isIndex, VarParameter<String> theWd)
	{
            boolean bad=false;
            int sLen = 0;
            char myChar = 0;
            {
                VarParameter<Boolean> badRef=new VarParameter<Boolean>(bad);
                LoadWords(badRef);
                bad=badRef.Value;
            }
            if (bad)
			 theWd.Value = "";
		 else if ((wdIndex > getfNWords()) || (wdIndex < 1))
			 theWd.Value = "";
		  else {
			 // With doSort on an indexed list, wdIndex is first mapped through the word index;
			 // GetBasicWord runs in every case.
			 if (doSort)
				 if (HasWordIndex())
                {
                    VarParameter<Integer> wdIndexRef=new VarParameter<Integer>(wdIndex);
                    FixWordIndex(wdIndexRef);
                    wdIndex=wdIndexRef.Value;
                }
			{
                VarParameter<String> theWdRef=new VarParameter<String>(theWd.Value);
                GetBasicWord(wdIndex, theWdRef);
                theWd.Value=theWdRef.Value;
            }
			sLen = theWd.Value.length();
			switch (fLanguage)
			{
                 case 2:
                    if (theWd.Value.charAt(sLen - 1) == 's')
                    {
                        VarParameter<String> theWdRef=new VarParameter<String>(theWd.Value);
                        zenroVio.__Global.DELETE(theWdRef, sLen, 1);
                        zenroVio.__Global.INSERT('\u00a7', theWdRef, (short)sLen);
                        theWd.Value=theWdRef.Value;
                    }
                    break;
                 case 3:
                 case 8:
                    // restore the final form of the last letter
                    if (!"kk".equals(theWd.Value))
                    {
                        myChar = theWd.Value.charAt(sLen - 1);
                        // Reverses ExchangeChar: a final k, m, n, p or x is raised by 32 back to
                        // upper case, except in the word "kk" and in one-letter words.
                        if ((myChar == 'k' || myChar == 'm' || myChar == 'n' || myChar == 'p' || myChar == 'x') && (sLen > 1))
                        {
                            VarParameter<String> theWdRef=new VarParameter<String>(theWd.Value);
                            zenroVio.__Global.DELETE(theWdRef, sLen, 1);
                            zenroVio.__Global.INSERT((char)(myChar - 32), theWdRef, (short)sLen);
                            theWd.Value=theWdRef.Value;
                        }
                    }
                    break;
                 case 5:
                 case 6:
                 case 7:
                    break;
                // Unless it is an index entry, a leading ASCII lower-case letter is capitalised
                // for display.
                default:
                    // capitalize the first letter
                    if (!isIndex && (theWd.Value.charAt(0) >= 'a') && (theWd.Value.charAt(0) <= 'z'))
                    {
                        myChar = theWd.Value.charAt(0);
                        VarParameter<String> theWdRef=new VarParameter<String>(theWd.Value);
                        zenroVio.__Global.DELETE(theWdRef, 1, 1);
                        zenroVio.__Global.INSERT((char)(myChar - 32), theWdRef, (short)1);
                        theWd.Value=theWdRef.Value;
                    }
                    break;
            }
        }
    }
	
        /**
         * Inserts theWd's characters at wdPos and adjusts the word pointers; a null theWd counts
         * as length 0.
         */
        @Override
        public void AddNewWord(String theWd, int wdPos, @ValueTypeParameter VarParameter<Boolean> bad)
	{
		int len = 0, wdBeg = 0, n = 0;
	
            len = ( theWd != null ? theWd.length(): 0);
            // A position past the last word appends after the last character; otherwise the new
            // word starts where the word at wdPos started.
            if (wdPos > getfNWords())
                wdBeg = getfNChars() + 1;
            else
                wdBeg = fWdPtrs.LongIntAtIndex(wdPos);
            if (wdPos < getfNWords()) // shift the following word pointers
            {
                n = getfNWords();
                if (n >= (wdPos + 1))
                {
                    // Counts n down from fNWords to wdPos + 1, and each slot takes its
                    // predecessor's pointer moved on by len.
                    for (int stop = (wdPos + 1); true; -- n)
                    {
                        fWdPtrs.SetLongIntAtIndex(fWdPtrs.LongIntAtIndex(n - 1) + len, n);
                        if (n == stop)
                            break;
                    }
                }
            }
            else
                fWdPtrs.SetLongIntAtIndex(wdBeg, wdPos);
            // wdBeg is 1-based, while InsertStringAtIndex takes 0-based indices; appending "xy"
            // after 10 characters with 3 words gives wdBeg 11, a pointer at slot 4, and an insert
            // at 10.
            fWords.InsertStringAtIndex(theWd, (int)(wdBeg - 1), true);

	}

    @Override
    public TObject.MetaClass GetMetaClass()
    {
        return TWordList.MetaClass.Instance;
    }



    /**
     * Factory used to create TWordList instances through the TObject metaclass mechanism.
     */
    public static class MetaClass extends evvoVio.TProtoWordList.MetaClass
    {
        protected MetaClass() { }

        /**
         * The only instance, returned by GetMetaClass.
         */
        public static final TWordList.MetaClass Instance = new TWordList.MetaClass();


        @Override
        public Class ActualType() { return TWordList.class; }

        @Override
        public Object new__2()
        {
            return new TWordList();
        }

        public Object new_(TFile f, short theLanguage, TProtoVersion theVersion,
                           boolean hasIndex, boolean noPointing, boolean theIsTagList,
                           boolean theIsLexList, boolean theIsKeyList,
                           @ValueTypeParameter VarParameter<Boolean> bad
                           )
        {
            // The caller's bad value is copied into a fresh VarParameter and the constructor's
            // result is copied back.
            Boolean bad_tmp = bad.Value;
            VarParameter<Boolean> bad_par = new VarParameter<Boolean>(bad_tmp);
            TWordList r = new TWordList(f, theLanguage, theVersion,
                    hasIndex, noPointing, theIsTagList,
                    theIsLexList, theIsKeyList,
                    bad_par
            );
            bad.Value = (boolean) bad_par.Value;
            return r;
        }
    }
}

package p205Version;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;
import evvoVio.TProtoWordList;
import evvoVio.TWdGroup;

public class __Global
{
	
	//Globals for __TRoot
	public static TRoot gGreekRoot;
	public static TRoot gHebrewRoot;


	static public void AppendRoot(short theLanguage, VarParameter<String>  sLex, boolean isParseWindow)
	{
	int wdPos = 0;  String sRoot = null;
	TWdGroup  tempWdGroup = null;
	boolean ident = false;
	TRoot theRoot;
	byte spacerChar=0;
	
		if (isParseWindow)
			spacerChar = 32;  //space
		else
			spacerChar=9;  //tab
		// Only Greek and Hebrew have root lists; for any other language sLex is left unchanged.
		switch (theLanguage) {
			case 2:  //Greek
				theRoot = gGreekRoot;
				break;
			case 3:  //Hebrew
				theRoot = gHebrewRoot;
				break;
			default:
				theRoot = null;
		}
		if (theRoot != null) {
			tempWdGroup = new TWdGroup();
			String testLemma = sLex.Value;
			{
				TProtoWordList fLemmaList = theRoot.fLemmaList;
				VarParameter<String>  argLexExact = new VarParameter<String>(testLemma);
				VarParameter<Integer> argWdPos= new VarParameter<Integer>(wdPos);
				VarParameter<Boolean>  argOk= new VarParameter<Boolean>(ident);
				// The exact lookup (true) comes first. The looser lookup runs only if it fails,
				// and it fills the same word group.
				fLemmaList.GetSimpleWordGroup(true, argLexExact, tempWdGroup, argWdPos, argOk);
				testLemma = argLexExact.Value;
				wdPos = argWdPos.Value;
				ident = argOk.Value;

				if (!ident)
					{
						TProtoWordList fLemmaListRetry = theRoot.fLemmaList;
						VarParameter<String>  argLexRetry = new VarParameter<String>(testLemma);
						VarParameter<Integer> argWdPosRetry= new VarParameter<Integer>(wdPos);
						VarParameter<Boolean>  argOkRetry= new VarParameter<Boolean>(ident);
						fLemmaListRetry.GetSimpleWordGroup(false, argLexRetry, tempWdGroup, argWdPosRetry, argOkRetry);
					}

			}
			if (tempWdGroup.getfNWords() > 0)
			{
					// Word groups are 1-based, so index 1 is the first match.
					wdPos = tempWdGroup.fWords.LongIntAtIndex(1);
					theRoot.fLemmaRoots.fDontConvertFromMacRoman = true;
					TProtoWordList fLemmaRoots = theRoot.fLemmaRoots;
					VarParameter<String>  ret = new VarParameter<String>(sRoot);
					fLemmaRoots.GetBasicWord(wdPos, ret);
					sRoot = ret.Value;
					if (!RemObjects.Elements.System.__Global.op_Equality(sRoot, sLex.Value)) {//root differs from lexical form
						// DELETE is 1-based, so position length removes the last character:
						// "abc\t" becomes "abc".
						if (!RemObjects.Elements.System.__Global.op_Equality(sRoot, "")
								&& sRoot.charAt(sRoot.length() - 1) == '\t') {//trailing tab
							VarParameter<String> trimmed = new VarParameter<String>(sRoot);
							zenroVio.__Global.DELETE(trimmed, sRoot.length(), 1);
							sRoot = trimmed.Value;
						}
						// Greek gives "lex (root)". Hebrew reverses the parentheses; outside the
						// parse window the root goes before the lexical form, separated by a tab.
						if (theLanguage == 2)
							sLex.Value = (zenroVio.__Global.CONCAT(new String[]{sLex.Value, Character.toString((char)(spacerChar)), "(", sRoot, ")"}));
						else
							if (isParseWindow)
								sLex.Value = (zenroVio.__Global.CONCAT(new String[]{sLex.Value, Character.toString((char)(spacerChar)), ")", sRoot, "("}));
							else
								sLex.Value = (zenroVio.__Global.CONCAT(new String[]{")", sRoot, "(", Character.toString((char)(spacerChar)), sLex.Value}));
					}
				
			}
			// The temporary group is freed whether or not a root was found.
			tempWdGroup.Free();
		}
	}

	// Moves the rough breathing 'h' back over the preceding letters of the word
	static void MoveRoughBreathing(VarParameter<TCharArray> newWord, int startChar)
	{
	byte  priorChar = 0;  byte  tempChar = 0;  boolean isU = false;  int i = 0;  boolean isCons = false;
	
		i = startChar;
		do
			{
				// i is a 1-based position: the breathing sits at 0-based i-1 and the letter before
				// it at i-2. Each pass swaps them, e.g. "ah" from startChar 2 becomes "ha".
				// startChar must be at least 2.
				tempChar = newWord.Value.CharAtIndex(i - 1 - 1);
				if (isU)
					newWord.Value.SetCharAtIndex((byte)(72), i - 1 - 1);
				else
					newWord.Value.SetCharAtIndex((byte)(104), i - 1 - 1);
				newWord.Value.SetCharAtIndex((byte)(tempChar), i - 1);
				i = i - 1;
				if (i < 2)
					priorChar = (byte)32;
				else
					priorChar = newWord.Value.CharAtIndex(i - 1 - 1);
				// An upper-case letter passed over is lowered and the breathing is written as 'H'
				// from then on, so the capital moves onto the breathing.
				if (((char)(priorChar & 0xff) >= 'A') && ((char)(priorChar & 0xff) <= 'Z'))
					{
						isCons = false;
						isU = true;
						newWord.Value.SetCharAtIndex((byte)((newWord.Value.CharAtIndex(i - 1 - 1) & 0xff) + 32), i - 1 - 1);
					}
				else
					{
						// The loop stops at the first non-letter, or at the start of the word (i
						// below 2 reads as a space). So the breathing ends up ahead of the whole
						// run of letters before it.
						if (!(((char)(priorChar & 0xff) >= 'a') && ((char)(priorChar & 0xff) <= 'z')))
							{
								isCons = true;
								break;
							}
						isCons = false;
					}
			}

		while (!isCons);
	}

	static public void GkHebWordToEnglish(VarParameter<String> sEnglishInflect, short language, boolean isEndOfWord)
	{
		short i;

		byte Cur3NewChar = 0;
		byte Cur2NewChar = 0;
		byte prevNewChar = 0;
		byte theChar2 = 0;
		byte nextChar = 0;
		byte nextNextChar = 0;
		byte  saveChar = 0;
		byte  theChar = 0;

		boolean hasFinalHeh = false;

		// Language 1 is returned unchanged; 3 and 8 take the Hebrew path; any language not listed
		// below falls through to Greek transliteration.
		if (language == 1)
			return;
		boolean isHebrew = false;
		boolean nameFound = false;
		if ((language == 3) || (language == 8))
			isHebrew = true;
		if (isHebrew) {
			//check for name of God
			String s = sEnglishInflect.Value;
			VarParameter<String> ret = new VarParameter<String>(s);
			VarParameter<Boolean> tempSFound = new VarParameter<Boolean> (nameFound);
			evviVel.__Global.StripYhwhVowelsString(ret, tempSFound);
			sEnglishInflect.Value = ret.Value;
			nameFound = tempSFound.Value;

			if (!nameFound) {
				//strip all cantillation from the word, working from the end
				i = (short) sEnglishInflect.Value.length();
				// Deleting from the end keeps the positions not yet visited from shifting. DELETE
				// takes a 1-based position, matching i.
				while (i >= 1)
				{
					if (evviVel.__Global.IsHebrewCantillation((byte)(sEnglishInflect.Value.charAt(i-1))))
					{
						VarParameter<String> cut = new VarParameter<String>(sEnglishInflect.Value);
						zenroVio.__Global.DELETE(cut, i, 1);
						sEnglishInflect.Value = cut.Value;
					}
					i = (short)(i - 1);
				}
			}

			//put a dagesh ahead of a preceding vowel
			int length=sEnglishInflect.Value.length();
			TCharArray theChars = new TCharArray( length );
			theChars.StringToCharArray(sEnglishInflect.Value);
			
			{
				short stop = (short) (theChars.NumChars() - 1);
				i = 0;
				if (i <= stop)
					do
					{
						theChar = theChars.CharAtIndex(i);
						// A dagesh right after a vowel is swapped ahead of it, so it directly
						// follows its consonant.
						if ((evviVel.__Global.CharIsDagesh(theChar)) && ((i > 0) && (evviVel.__Global.IsHebrewVowel(theChars.CharAtIndex(i - 1)))))
						{
							theChars.SetCharAtIndex(theChars.CharAtIndex(i - 1), i);
							theChars.SetCharAtIndex(theChar, i - 1);
						}
						i = (short)((i + 1));
					} while (!(i == stop + 1));
					sEnglishInflect.Value = theChars.CharArrayToString();
			}
		}
		boolean isLastQamatsHatuf = false;
			// When the divine name was found, the word is left as StripYhwhVowelsString returned
			// it.
			if (!nameFound)
			{
				TCharArray theChars = new TCharArray(0);
				{
					short length = (short) sEnglishInflect.Value.length();
					byte priorConsonant = 32;
					Cur3NewChar = 32;
					prevNewChar = 32;
					Cur2NewChar = 32;
					i = 1;
					short stop = length;
					if (i <= stop) {
						
						do {
							theChar = (byte) (sEnglishInflect.Value.charAt(i-1));
							theChar2 = 0;
							saveChar = (theChar);
							if (i < length)
								nextChar = (byte) (sEnglishInflect.Value.charAt(i + 1-1));
							else
								nextChar = (byte) (32);
							// The bound keeps index i+2 in range; near the end a space stands in.
							if (i < length - 2)
								nextNextChar = (byte) (sEnglishInflect.Value.charAt(i + 3-1));
							else
								nextNextChar = (byte) (32);
							
							if (isHebrew) {
								if (evviVel.__Global.IsHebrewQamats((byte)(theChar))) {
									VarParameter<UnsignedByte> pNewChar1 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf(theChar));
									VarParameter<String> s = new VarParameter<String>(sEnglishInflect.Value);
									VarParameter<Boolean> b = new VarParameter<Boolean> (hasFinalHeh);
									evviVel.__Global.HebrewToTranslitQamatsString(pNewChar1, s, i, b);
									theChar = pNewChar1.Value.byteValue();
									sEnglishInflect.Value = s.Value;
									hasFinalHeh = b.Value;
									// Once a qamats is read as 'o', the flag stays set for every
									// later character of the word.
									if (!isLastQamatsHatuf) {
										isLastQamatsHatuf = (theChar == 'o');
									}
								} else {

									UnsignedByte pNewChar1 = UnsignedByte.valueOf(theChar);
									UnsignedByte pNewChar2 = UnsignedByte.valueOf(theChar2);
									
									{
										VarParameter<UnsignedByte> tmpNewChar1 = new VarParameter<UnsignedByte>(pNewChar1);
										VarParameter<UnsignedByte> tmpNewChar2 = new VarParameter<UnsignedByte>(pNewChar2);
										evviVel.__Global.HebrewToTransliterateChar(tmpNewChar1, tmpNewChar2, Cur3NewChar, prevNewChar, Cur2NewChar, nextChar, nextNextChar, true, isEndOfWord, isLastQamatsHatuf, true);
										pNewChar1 = tmpNewChar1.Value;
										pNewChar2 = tmpNewChar2.Value;
									}
									theChar = pNewChar1.byteValue();
									theChar2 = pNewChar2.byteValue();
								}
							} else {
								if (language == 6)  //Syriac
								{
									UnsignedByte pNewChar1 = (UnsignedByte.valueOf(theChar ));
									UnsignedByte pNewChar2 = (UnsignedByte.valueOf(theChar2));
									{
										VarParameter<UnsignedByte> tmpNewChar1 = new VarParameter<UnsignedByte>(pNewChar1);
										VarParameter<UnsignedByte> tmpNewChar2 = new VarParameter<UnsignedByte>(pNewChar2);
										evviVel.__Global.SyriacToTransliterateChar(tmpNewChar1, tmpNewChar2, nextChar, true);
										pNewChar1 = tmpNewChar1.Value;
										pNewChar2 = tmpNewChar2.Value;
									}
									theChar = pNewChar1.byteValue();
									theChar2 = pNewChar2.byteValue();
								} else {
									if (language == 7)  //Arabic
									{
										UnsignedByte  pNewChar1 = (UnsignedByte.valueOf(theChar ));
										UnsignedByte  pNewChar2 = (UnsignedByte.valueOf(theChar2));
										
										{
											VarParameter<UnsignedByte>  param1 = new VarParameter<UnsignedByte>(pNewChar1);
											VarParameter<UnsignedByte>  param2 = new VarParameter<UnsignedByte>(pNewChar2);
											
											evviVel.__Global.ArabicToTransliterateChar(param1, param2, nextChar, true);
											pNewChar1 = param1.Value;
											pNewChar2 = param2.Value;
										}
										theChar = pNewChar1.byteValue();
										theChar2 = pNewChar2.byteValue();

									} else {
										if (language == 10)
										{

											UnsignedByte pNewChar1 = (UnsignedByte.valueOf(theChar));
											UnsignedByte pNewChar2 = (UnsignedByte.valueOf(theChar2));
											{
												VarParameter<UnsignedByte> tmpNewChar1 = new VarParameter<UnsignedByte>(pNewChar1);
												VarParameter<UnsignedByte> tmpNewChar2 = new VarParameter<UnsignedByte>(pNewChar2);
												evviVel.__Global.SylvanusToTransliterateChar(tmpNewChar1, tmpNewChar2, Cur2NewChar, nextChar, true);
												pNewChar1 = tmpNewChar1.Value;
												pNewChar2 = tmpNewChar2.Value;
											}
											theChar = pNewChar1.byteValue();
											theChar2 = pNewChar2.byteValue();


										} else {

											UnsignedByte pNewChar1 = (UnsignedByte.valueOf(theChar));
											UnsignedByte pNewChar2 = (UnsignedByte.valueOf(theChar2));
											{
												VarParameter<UnsignedByte> tmpNewChar1 = new VarParameter<UnsignedByte>(pNewChar1);
												VarParameter<UnsignedByte> tmpNewChar2 = new VarParameter<UnsignedByte>(pNewChar2);
												evviVel.__Global.GreekToTransliterateChar(tmpNewChar1, tmpNewChar2, Cur2NewChar, nextChar, true, true);
												pNewChar1 = tmpNewChar1.Value;
												pNewChar2 = tmpNewChar2.Value;
											}
											theChar = pNewChar1.byteValue();
											theChar2 = pNewChar2.byteValue();
										}
									}
								}
							}
							// A zero output byte means "emit nothing", so each input character
							// yields zero, one or two output characters.
							if (theChar != 0)
								theChars.AppendChar(theChar, false);
							if (theChar2 != 0)
								theChars.AppendChar(theChar2, false);
								if (isHebrew) {
									// a final patah under an ending gutteral is written before the consonant
									if (evviVel.__Global.IsHebrewEndingGutteral(priorConsonant)) {
										{
											char c = (char)(nextChar & 0xff);
											// This applies only at a word end (space, '_', CR or
											// '[') and when the prior output is not a word start
											// (space, '_', CR or ']').
											if ((c == ' ') || (c == '_') || (c == 13) || (c == 91)) {
												c = (char)(prevNewChar & 0xff);
												if (!((c == ' ') || (c == '_') || (c == 13) || (c == 93))) {
													if (evviVel.__Global.CharIsPatah(saveChar) && (theChar2 == 0)) {
														{
															int pos = theChars.NumChars();
															theChar = (priorConsonant);
															UnsignedByte tmpNewChar1 = UnsignedByte.valueOf(theChar);
															UnsignedByte tmpNewChar2 = UnsignedByte.valueOf(theChar2);
															{
																VarParameter<UnsignedByte> newChar1Ref = new VarParameter<UnsignedByte>(tmpNewChar1);
																VarParameter<UnsignedByte> newChar2Ref = new VarParameter<UnsignedByte>(tmpNewChar2);
																evviVel.__Global.HebrewToTransliterateChar(newChar1Ref, newChar2Ref, Cur3NewChar, prevNewChar, priorConsonant, nextChar, nextNextChar, true, isEndOfWord, isLastQamatsHatuf, true);
																tmpNewChar1 = newChar1Ref.Value;
																tmpNewChar2 = newChar2Ref.Value;
															}
															theChar = (tmpNewChar1.byteValue());
															theChar2 = (tmpNewChar2.byteValue());
															if (theChar2 == 0) {
																// The final patah has just been appended after its
																// guttural, so the consonant's slots are overwritten
																// with 'a' followed by the consonant, e.g. "ḥa" at
																// the end becomes "aḥ". This assumes the recomputed
																// consonant takes as many slots as its first output.
																theChars.SetCharAtIndex((byte) 'a', pos - 1 - 1);
																theChars.SetCharAtIndex(theChar, pos - 1);
															} else {
																// A two-character consonant takes three slots: 'a'
																// at pos-3, then both consonant characters.
																theChars.SetCharAtIndex((byte) 'a', pos - 2 - 1);
																theChars.SetCharAtIndex(theChar, pos - 1 - 1);
																theChars.SetCharAtIndex(theChar2, pos - 1);
															}
														}
													}
												}
											}
										}
									}
									} else if (language == 2) {
										//an upper-case letter makes a preceding rough breathing upper case
										if (((theChar & 0xff) >= 'A') && ((theChar & 0xff) <= 'Z')
												&& (theChars.CharAtIndex(theChars.NumChars() - 1) == 'h'))
											theChars.SetCharAtIndex((byte) 'H', theChars.NumChars() - 1);

										//a rough breathing after a lower-case letter is moved back before it
										if ((theChar == 'h') && (((Cur2NewChar & 0xff) >= 'a') && ((Cur2NewChar & 0xff) <= 'z')))
											if (theChar2 != 0) {
												VarParameter<TCharArray> cp = new VarParameter<TCharArray>(theChars);
												MoveRoughBreathing(cp, theChars.NumChars() - 1);
												theChars = cp.Value;
											} else {
												VarParameter<TCharArray> cp = new VarParameter<TCharArray>(theChars);
												MoveRoughBreathing(cp, theChars.NumChars());
												theChars = cp.Value;
											}
								}

								Cur3NewChar = prevNewChar;
								// A dagesh does not replace the previous character, so the context
								// passed to the next character skips over it.
								if (!evviVel.__Global.CharIsDagesh(saveChar)) {
									prevNewChar = Cur2NewChar;
								}
								Cur2NewChar = saveChar;
								// priorConsonant tracks the last input character that produced
								// output, not strictly a consonant.
								if ((theChar != 0))
									priorConsonant = saveChar;
								i = (short) (i + 1);
							} while (!(i == stop + 1));
					}
				}
				sEnglishInflect.Value = theChars.CharArrayToString();

			}
		}
	

	static public int GetActualWdNum(int maxWords, short wdNum, @ValueTypeParameter VarParameter<Boolean> isPunct, @ValueTypeParameter VarParameter<Boolean> isVariant )
	{
	int  result = wdNum;
	
		if (wdNum < 0)
			{
				isPunct.Value = Boolean.FALSE;
				isVariant.Value = Boolean.FALSE;
				// Above 32500 words, negative numbers are offset from 32500: -5 gives 32505.
				// Otherwise -5 gives 5. Both flags are cleared for negative input.
				if (maxWords > 32500)
					result = 32500 - result;
				else
					result = zenroVio.__Global.ABS(result);
			}
		else
			{
				// A non-negative number is returned unchanged. 32767 sets both flags, because it
				// is also above 32500.
				isPunct.Value = wdNum > 32500;
				isVariant.Value = wdNum == 32767;
			}

		return result;
	}


}

package ixmeMex;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;
import p100Text.StyleInfoRec;

public class TSingleVerse extends TObject {
    public int fNumChars;
    public TCharArray fTheChars;
    public AcArrayList<StyleInfoRec> fStyleInfo;
    public int fNumStyles;
    public short fHebrewExport;

//---------------------------------------------------------------
// strip the vowels and accents from the Yehudit YHWH
//---------------------------------------------------------------
public void StripYhwhVowels()
	{
	int iChar, iStyle;
	boolean nameFound, doStrip;
	byte newChar;
	short refChar;
	int startChar;

	refChar = 0;
	startChar = 0;

	iChar = 0;
	iStyle = 1;
	VarParameter<Integer> VarParameterOfiStyle = new VarParameter<Integer>(iStyle);
	VarParameter<Integer> VarParameterOfiChar = new VarParameter<Integer>(iChar);
	JumpToStyleChar(VarParameterOfiStyle, VarParameterOfiChar, "Yehudit");
	iStyle = VarParameterOfiStyle.Value;
	iChar = VarParameterOfiChar.Value;
	nameFound = false;
	doStrip = false;
	while (iChar < fNumChars)
		{
		newChar = (byte) (fTheChars.CharAtIndex(iChar) & 0xff);
		if (!doStrip)
			{
			doStrip = (newChar & 0xff) == 0x79;	/* check for "yhwh" */
			if (doStrip)
				{ 	// found possible start, initialize
				// The 'y' at index 0 has matched, so charAt(refChar - 1) is the next letter
				// wanted. refChar 2, 3 and 4 expect 'h', 'w' and 'h', and reaching 4 completes the
				// name.
				refChar = 2;
				startChar = iChar;
				}
			}
		else
			{ 	// found possible
				// if a Hebrew diacritic or cantillation, just continue
				if (!evviVel.__Global.IsHebrewDiacritic(newChar) && !evviVel.__Global.IsHebrewCantillation(newChar))
				{
					// if part of YHWH, increment, other wise false
					if ((newChar & 0xff) == (byte) "yhwh".charAt(refChar - 1))
						{
						// if found full Yehudit
						if (refChar >= "yhwh".length())
							{
							int tempChar, endChar;
							// Only diacritic and cantillation cells between the 'y' and the final
							// 'h' are zeroed. The letters themselves are never touched.
							endChar = iChar - 1;
							for (tempChar = startChar; tempChar <= endChar; tempChar++)
								{
								if (evviVel.__Global.IsHebrewDiacritic((byte) (fTheChars.CharAtIndex(tempChar) & 0xff))
									|| evviVel.__Global.IsHebrewCantillation((byte) (fTheChars.CharAtIndex(tempChar) & 0xff)))
									fTheChars.SetCharAtIndex((byte) 0, tempChar);
								}
							nameFound = true;
							}
						else
						refChar += 1;
						}
					else
					// not part of Yehudit
						doStrip = false;}
			}
		iChar += 1;
		int i = iChar;
		VarParameter<Integer> VarParameterOfiStyle2 = new VarParameter<Integer>(iStyle);
		VarParameter<Integer> VarParameterOfiChar2 = new VarParameter<Integer>(iChar);
		JumpToStyleChar(VarParameterOfiStyle2, VarParameterOfiChar2, "Yehudit");
		iStyle = VarParameterOfiStyle2.Value;
		iChar = VarParameterOfiChar2.Value;
		// A moved index means the next Yehudit run was reached, so a partial match never spans two
		// runs.
		if (i != iChar) doStrip = false;		/* word changed, restart */
		}
	// The zeros written above are the only fillers here, so stripping is needed only when a name
	// was found.
	if (nameFound) StripNullCharFillers(fTheChars);
	}

//---------------------------------------------------------------
// convert Yehudit Hebrew to the Hebrew export font
//---------------------------------------------------------------
public void HebrewToOtherHebrew()
	{
	int iStyle, iChar;
	byte priorChar;
	String toFontName = null;

	// Fillers are added only for export 2, but StripNullCharFillers runs after the loop for every
	// export value.
	if (fHebrewExport == 2)
		AddSpecialNullCharFillers();
	iChar = 0;
	iStyle = 1;
	VarParameter<Integer> VarParameterOfiStyle = new VarParameter<Integer>(iStyle);
	VarParameter<Integer> VarParameterOfiChar = new VarParameter<Integer>(iChar);
	JumpToStyleChar(VarParameterOfiStyle, VarParameterOfiChar, "Yehudit");
	iStyle = VarParameterOfiStyle.Value;
	iChar = VarParameterOfiChar.Value;
	priorChar = 32;
	while (iChar < fNumChars)
		{
		/* convert this character and return to the prior one (if needed) */
		VarParameter<Integer> VarParameterOfi3 = new VarParameter<Integer>(iChar);
		VarParameter<Integer> VarParameterOfi4 = new VarParameter<Integer>(iStyle);
		VarParameter<UnsignedByte> VarParameterOfpriorChar = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (priorChar & 0xff)));
		// FixHebrew may move iChar to the end of the word it consumed, so the loop resumes after
		// that word.
		HebrewToOtherHebrew$FixHebrew(fTheChars, VarParameterOfi3, VarParameterOfi4, VarParameterOfpriorChar);
		iChar = VarParameterOfi3.Value;
		iStyle = VarParameterOfi4.Value;
		priorChar = (byte) (VarParameterOfpriorChar.Value.byteValue() & 0xff);
		/* check for next character */
		iChar += 1;
		VarParameter<Integer> VarParameterOfiStyle2 = new VarParameter<Integer>(iStyle);
		VarParameter<Integer> VarParameterOfiChar2 = new VarParameter<Integer>(iChar);
		JumpToStyleChar(VarParameterOfiStyle2, VarParameterOfiChar2, "Yehudit");
		iStyle = VarParameterOfiStyle2.Value;
		iChar = VarParameterOfiChar2.Value;
		}
	/* now remove the character fillers */
	StripNullCharFillers(fTheChars);
		// For export values other than 2, 3 and 4, toFontName stays null when passed to
		// FixNewStyles.
		switch (fHebrewExport)
		{
		case 2:
		case 3:
		case 4:
			{
			VarParameter<String> VarParameterOfStyleName = new VarParameter<String>(toFontName);
			evviVel.__Global.GetHebrewTextFontNum(fHebrewExport, VarParameterOfStyleName);
			toFontName = VarParameterOfStyleName.Value;
			break;
			}
		default:
			break;
		}
	/* changes to new Hebrew characters */
	FixNewStyles("Yehudit", toFontName);
	}


	/**
	 * Converts one word of Yehudit text in place, starting at charIndex. On return charIndex is at
	 * the last character read into the word, and priorChar holds that word's last unconverted
	 * character.
	 */
	void HebrewToOtherHebrew$FixHebrew(TCharArray theChars, @ValueTypeParameter VarParameter<Integer> charIndex, @ValueTypeParameter VarParameter<Integer> styleIndex, @ValueTypeParameter VarParameter<UnsignedByte> priorChar)
	{
		String charSet;
		boolean firstWasVowel, found;
		int i;
		int maxChar, refChar;
		byte savePriorChar, theChar;
		
		theChar = (byte) (theChars.CharAtIndex(charIndex.Value.intValue()) & 0xff);
		charSet = Character.toString((char) (theChar & 0xff));
		// accumulate all chars in word
		refChar = charIndex.Value.intValue() - 1;
		// A return (13) is a word by itself and gets no lookahead.
		if ((theChar & 0xff) != 13)// not return character
			{
			found = false;
			if (styleIndex.Value.intValue() >= fNumStyles)
				maxChar = fNumChars;
			else
				maxChar = fStyleInfo.get(styleIndex.Value.intValue() + 1 - 1).stStartChar - 1;
			// On the last style maxChar is fNumChars, so charIndex + 1 never passes fNumChars - 1.
			while (!(charIndex.Value.intValue() >= maxChar - 1 || found))
				{
				theChar = (byte) (theChars.CharAtIndex(charIndex.Value.intValue() + 1) & 0xff);
				// check to see if character is keep character: if so jump out
				found = (theChar & 0xff) - 128 >= -31 && (theChar & 0xff) - 128 <= -6;
				if (found)
					{
					// lowercase letters end the word, except e, i and u
					char c = (char) (theChar & 0xff);
					found = !(c == 'e' || c == 'i' || c == 'u');
					}
				else
					{
					// digits
					found = (theChar & 0xff) - 128 >= -80 && (theChar & 0xff) - 128 <= -71;
					if (!found)
						{
						switch ((char) (theChar & 0xff))
							{
							case '(':
							case ')':
							case ',':
							case '.':
							case '/':
							case '<':
							case '>':
							case 'C':
							case 'K':
							case 'M':
							case 'N':
							case 'P':
							case 'X':
							case '[':
							case ']':
							case '^':
							case '_':
							case '{':
							case '}':
								found = true;
								break;

							case '\\':
							case '\u00f8':
							case '\u00f9':
							case '\u00c0':
								found = true;
								break;

							case ':':// word end
							case '\r':// return end
							case '\t':// tab character end
							case '\u00b2':
							case '\u00b3':
								found = true;
								break;

							case '\u00d6':
							case '\u00be':
							case '\u00ad':
							case '\u00b9':
								found = true;
								break;

							default:
								break;
							}
						}
					}

				// add character to word
				if (!found)
					{
					// Anything that does not end the word is added to it, including e, i and u.
					charSet = zenroVio.__Global.CONCAT(new String[]{charSet, Character.toString((char) (theChar & 0xff))});
					charIndex.Value = charIndex.Value.intValue() + 1;
					}
				}
			}
		/* now see if the priorChar was a vowel */
		savePriorChar = (byte) charSet.charAt(charSet.length() - 1);
		firstWasVowel = false;
		switch (fHebrewExport)
		{
		case 2:		/* SBL Hebrew */
			{
			VarParameter<String> VarParameterOfcharSet = new VarParameter<String>(charSet);
			VarParameter<Boolean> VarParameterOffirstWasVowel = new VarParameter<Boolean>(Boolean.valueOf(firstWasVowel));
			evviVel.__Global.HebrewToSBLHebrewSet(VarParameterOfcharSet, VarParameterOffirstWasVowel);
			charSet = VarParameterOfcharSet.Value;
			firstWasVowel = VarParameterOffirstWasVowel.Value;
			break;
			}
		case 3:		/* Super-Hebrew */
		case 4:
			{
			VarParameter<String> VarParameterOfcharSet = new VarParameter<String>(charSet);
			VarParameter<Boolean> VarParameterOffirstWasVowel = new VarParameter<Boolean>(Boolean.valueOf(firstWasVowel));
			evviVel.__Global.HebrewToSuperHebrewSet(VarParameterOfcharSet, fHebrewExport == 3, VarParameterOffirstWasVowel);
			charSet = VarParameterOfcharSet.Value;
			firstWasVowel = VarParameterOffirstWasVowel.Value;
			break;
			}
		default:
			break;
		}
		if (firstWasVowel)
			{
			/* if was vowel point, then switch characters around */
			theChars.SetCharAtIndex((byte) (theChars.CharAtIndex(refChar) & 0xff), refChar + 1);
			theChars.SetCharAtIndex((byte) charSet.charAt(0), refChar);
			}
		else
		// not a vowel point
			for (i = 1; i <= charSet.length(); i += 1)
				{
				// Writes start at the word's first cell, one cell per converted character. A set
				// longer than the characters read runs into the cells after the word.
				theChars.SetCharAtIndex((byte) charSet.charAt(i - 1), refChar + i);
				}
	priorChar.Value = UnsignedByte.valueOf((byte) (savePriorChar & 0xff));
		}
	
	public void ConvertHebrewToTransliterate(short theRTLLanguage,boolean englishOnly)
	{
		boolean hasError;
		String theFontName;
		
		hasError = false;
		
		// if Hebrew, Strip the Hebrew cantillation markings
		if (theRTLLanguage == 3)// hebr
		{
			StripHebrewCantillation(false);
		}
		
		// add Hebrew character fillers, and see if there are any problems
		VarParameter<Boolean> VarParameterOfhasError = new VarParameter<Boolean>(Boolean.valueOf(hasError));
		// If an error is reported, nothing is converted, RemoveNullFillers is not called and the
		// font is left unchanged.
		AddNullFillers(VarParameterOfhasError);
		hasError = VarParameterOfhasError.Value;
		if (! hasError)
		{
			switch (theRTLLanguage)
			{
			case 7:		/* Arabic */
				theFontName = "Salaam";
				break;
				
			case 6:		/* Syriac */
				theFontName = "Peshitta";
				break;
				
			case 8:
				theFontName = "Lakhish";
				break;
				
			// Code 3 (Hebrew) and any unlisted code both read from Yehudit.
			default:
				theFontName = "Yehudit";
				break;
			}
			
			ConvertHebrewToTransliterate$FixTheCharacters(theFontName, (short) theRTLLanguage,(boolean) englishOnly);
			
			// remove the fillers
			RemoveNullFillers();
			
			// change to transliteration font
			FixFontToEnglish(theFontName, !englishOnly,true);
			
		}
	}
	
	
	/**
	 * Transliterates in place in steps of 2. Each source character sits at an even offset from the
	 * run start, with a filler cell after it that takes the converter's second output when that is
	 * nonzero.
	 */
	void ConvertHebrewToTransliterate$FixTheCharacters(String theFontName, short theRTLLanguage,boolean englishOnly)
	{
		byte theChar, savetheChar, theChar2, nextChar, nextNextChar, priorChar, priorPriorChar, prior3Char;
		byte priorConsonant, theRTLPass;
		boolean wasQamatsHatuf;
		int iChar, iPriorChar;
		int iStyle;
		int saveIChar, maxNextChar;
		
		theChar2 = 0;
		wasQamatsHatuf = false;
		iPriorChar = 0;
		
		iChar = 0;
		iStyle = 1;
		VarParameter<Integer> VarParameterOfiStyle = new VarParameter<Integer>(iStyle);
		VarParameter<Integer> VarParameterOfiChar = new VarParameter<Integer>(iChar);
		JumpToStyleChar(VarParameterOfiStyle, VarParameterOfiChar, theFontName);
		iStyle = VarParameterOfiStyle.Value;
		iChar = VarParameterOfiChar.Value;
		prior3Char = 32;
		priorPriorChar = 32;
		priorChar = 32;
		priorConsonant = 32;
		// Bounds for the lookahead reads. With fNumChars 10, nextChar (iChar + 2) is read up to
		// iChar 7, and nextNextChar (iChar + 6) up to iChar 3. Both stop at index 9.
		maxNextChar = (fNumChars - 2);
		while (iChar < fNumChars)
		{
			/* convert this character and return to the prior one (if needed) */
			theChar = (byte) (fTheChars.CharAtIndex(iChar) & 0xff);
			// characters come in pairs, so the next character is 2 ahead
			if (iChar < maxNextChar)
				nextChar = (byte) (fTheChars.CharAtIndex(iChar + 2) & 0xff);
		else
				nextChar = 32;
		// this is for stripping ending gutterals
		if (iChar < (maxNextChar - 4))
			nextNextChar = (byte) (fTheChars.CharAtIndex(iChar + 6) & 0xff);
		else
				nextNextChar = 32;
		// The lookback variables and the patah test use this source character, not its
		// transliteration.
		savetheChar = theChar;
		
		switch (theRTLLanguage)
		{
		case 6:		/* Syriac */
			{
			VarParameter<UnsignedByte> VarParameterOftheChar = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar & 0xff)));
			VarParameter<UnsignedByte> VarParameterOftheChar2 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar2 & 0xff)));
			evviVel.__Global.SyriacToTransliterateChar(VarParameterOftheChar, VarParameterOftheChar2, nextChar, englishOnly);
			theChar = (byte) (VarParameterOftheChar.Value.byteValue() & 0xff);
			theChar2 = (byte) (VarParameterOftheChar2.Value.byteValue() & 0xff);
			break;
			}
		case 7:		/* Arabic */
			{
			VarParameter<UnsignedByte> VarParameterOftheChar3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar & 0xff)));
			VarParameter<UnsignedByte> VarParameterOftheChar4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar2 & 0xff)));
			evviVel.__Global.ArabicToTransliterateChar(VarParameterOftheChar3, VarParameterOftheChar4, nextChar, englishOnly);
			theChar = (byte) (VarParameterOftheChar3.Value.byteValue() & 0xff);
			theChar2 = (byte) (VarParameterOftheChar4.Value.byteValue() & 0xff);
			break;
			}
		/* send it the next character; returns both character and prior character */
		default:
			if (evviVel.__Global.IsHebrewQamats(theChar))
			{
				VarParameter<UnsignedByte> VarParameterOftheChar5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar & 0xff)));
				VarParameter<UnsignedByte> VarParameterOftheChar6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar2 & 0xff)));
				evviVel.__Global.HebrewToTransliterateQamats(VarParameterOftheChar5, VarParameterOftheChar6, fTheChars, iChar, maxNextChar,englishOnly);
				theChar = (byte) (VarParameterOftheChar5.Value.byteValue() & 0xff);
				theChar2 = (byte) (VarParameterOftheChar6.Value.byteValue() & 0xff);
				if (!wasQamatsHatuf)
					wasQamatsHatuf = ((theChar & 0xff) == 111);   /* if transliterate "o", then it was qamats hatuf */
			}
			else
			{
				VarParameter<UnsignedByte> VarParameterOftheChar7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar & 0xff)));
				VarParameter<UnsignedByte> VarParameterOftheChar8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar2 & 0xff)));
				evviVel.__Global.HebrewToTransliterateChar(VarParameterOftheChar7, VarParameterOftheChar8, prior3Char, priorPriorChar, priorChar, nextChar, nextNextChar,englishOnly, true, wasQamatsHatuf, false);
				theChar = (byte) (VarParameterOftheChar7.Value.byteValue() & 0xff);
				theChar2 = (byte) (VarParameterOftheChar8.Value.byteValue() & 0xff);
			}
		break;
		}
		theRTLPass = theChar;
		fTheChars.SetCharAtIndex((byte) theRTLPass, iChar);
		theRTLPass = theChar2;
		if (theRTLPass != 0)
			fTheChars.SetCharAtIndex((byte) theRTLPass, iChar + 1);
		/* a patah under an ending gutteral is moved before the consonant */
		if (theRTLLanguage == 3 && evviVel.__Global.IsHebrewEndingGutteral(priorConsonant))
			{
			// Furtive patah: a patah after a final guttural at a word end is spelled before it.
			// The prior consonant's cell becomes 'a' with an empty filler, and the consonant's
			// transliteration is written at the patah's cells.
			char next = (char) (nextChar & 0xff);
			char priorPrior = (char) (priorPriorChar & 0xff);
			if (next == ' ' || next == '_' || next == '\r' || next == '[')
				if (!(priorPrior == ' ' || priorPrior == '_' || priorPrior == '\r' || priorPrior == ']'))
					if (evviVel.__Global.CharIsPatah(savetheChar) && theChar2 == 0)
						{
						// set the prior character to 'a' and next character in array to NIL
						fTheChars.SetCharAtIndex((byte) 97, iPriorChar); // 'a'
						fTheChars.SetCharAtIndex((byte) 0, iPriorChar + 1); //null
						// replaces prior consonant without consideration for the vowel
							theChar = priorConsonant;
							VarParameter<UnsignedByte> VarParameterOftheChar9 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar & 0xff)));
							VarParameter<UnsignedByte> VarParameterOftheChar10 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar2 & 0xff)));
							evviVel.__Global.HebrewToTransliterateChar(VarParameterOftheChar9, VarParameterOftheChar10, prior3Char, priorPriorChar, priorConsonant, nextChar, nextNextChar,englishOnly, true, wasQamatsHatuf, false);
							theChar = (byte) (VarParameterOftheChar9.Value.byteValue() & 0xff);
							theChar2 = (byte) (VarParameterOftheChar10.Value.byteValue() & 0xff);
						// reset the characters
						fTheChars.SetCharAtIndex((byte) theChar, iChar);
						if (theChar2 != 0)
							fTheChars.SetCharAtIndex((byte) theChar2, iChar + 1);
						}
			}
		prior3Char = priorPriorChar;
		// A dagesh does not count as a letter for the two-back lookback. prior3Char still shifts.
		if (! evviVel.__Global.CharIsDagesh(savetheChar))// if dagesh keep prior priorChar
			priorPriorChar = priorChar;
		priorChar = savetheChar;		// set priorChar to the character received
		if (theChar != 0)
			{
			// This records the last cell that produced output, so priorConsonant and iPriorChar
			// can point at a vowel.
			priorConsonant = savetheChar;		// save position of previous non NIL value for later use
			iPriorChar = iChar;
				}
		iChar += 2;
		 saveIChar = iChar;
VarParameter<Integer> VarParameterOfiStyle2 = new VarParameter<Integer>(iStyle);
VarParameter<Integer> VarParameterOfiChar2 = new VarParameter<Integer>(iChar);
		JumpToStyleChar(VarParameterOfiStyle2, VarParameterOfiChar2, theFontName);
							iStyle = VarParameterOfiStyle2.Value;
							iChar = VarParameterOfiChar2.Value;
			// After a jump to another run, priorChar restarts as a space. priorPriorChar and
			// prior3Char are kept.
			if (iChar > saveIChar) priorChar = 32;
		}
		}

	
}

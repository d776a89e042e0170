package elleNo;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import p100Text.IndexRecord;
import p100Text.TText;

import evvoVio.TProtoVersion;
import evvoVio.TWordList;
import p205Version.TVersion;

public class __Global {

	
	public static void GetGreekHebrewWordFromKey (TProtoVersion theVersion, boolean isTool, boolean isHebrew,
			VarParameter<String> sText) {
		Boolean ok;
		short numKeyChars = 0;
		short i, j, theCommaPos, saveLen;
		String sKey = "", saveSText;
		int wdPos;
		short theMaqqefPos, theParenPos;
		
		wdPos = 0;
		numKeyChars = 4;
		ok = false;
		if (isHebrew)
		{
			ok = zenroVio.__Global.POS("NIV", theVersion.fVersionAbbr) > 0;
		}
		if (ok)
		{
			numKeyChars += 1;
		}
		/* Strip the enclosing parentheses */
		if (zenroVio.__Global.POS('(', sText.Value) > 0)
		{
			zenroVio.__Global.DELETE(sText, 1, 1);
			zenroVio.__Global.DELETE(sText, sText.Value.length(), 1);
		}
		saveSText = "";
		do
		{ 
			theCommaPos = (short) (short)(zenroVio.__Global.POS(',', sText.Value));
			if (theCommaPos == 0)
			{
				sKey = sText.Value;
			}
			else
			{
				sKey = zenroVio.__Global.COPY(sText.Value, 1, theCommaPos - 1);
				zenroVio.__Global.DELETE(sText, 1, theCommaPos);
				while ((RemObjects.Elements.System.__Global.op_Equality(Character.toString(sText.Value.charAt(0)), ' ') && (sText.Value.length() > 0)))
				{
					zenroVio.__Global.DELETE(sText, 1, 1);
				}
			}
			j = numKeyChars;
			if ((sKey.charAt(sKey.length()-1) >= 'a') && (sKey.charAt(sKey.length()-1) <= 'z'))
			{
				j += 1;
			}
			if ((sKey.charAt(sKey.length()-1) >= 'A') && (sKey.charAt(sKey.length()-1) <= 'Z'))
			{
				j += 1;
			}
			/* Pad the key number with leading zeros */
			saveLen = (short) sKey.length();
			// Pads to j characters, where a trailing letter adds one. Greek "123" becomes "G0123"
			// and "45a" becomes "G0045a". A Hebrew key in an NIV version is padded to 5 digits.
			for (i = 1; i <= j - saveLen;  i++)
			{
				sKey = zenroVio.__Global.CONCAT(new String[]{"0", sKey});
			}
			if (isHebrew)
			{
				sKey = zenroVio.__Global.CONCAT(new String[]{"H", sKey});
			}
			else
			{
				sKey = zenroVio.__Global.CONCAT(new String[]{"G", sKey});
			}
			{
				VarParameter<String> __InParam0 = new VarParameter<>(sKey);
				VarParameter<Integer> __InParam1 = new VarParameter<>(wdPos);
				ok = (((theVersion instanceof TVersion) ? (TVersion) theVersion : null)).fKeyList[0].WordFound(__InParam0, __InParam1);
				sKey = __InParam0.Value;
				wdPos = __InParam1.Value;
			}
			if (ok)
			{
				if (isHebrew)
				{
					// Positions found in key list 0 are shifted down by the word count of key list
					// 1 before Hebrew words are read from key list 2.
					wdPos -= (((theVersion instanceof TVersion) ? (TVersion) theVersion : null)).fKeyList[1].getfNWords();
					{
						{
							{
								VarParameter<String> __InParam2 = new VarParameter<>(sKey);
								(((theVersion instanceof TVersion) ? (TVersion) theVersion : null)).fKeyList[2].GetWord(wdPos, false, true, __InParam2);
								sKey = __InParam2.Value;
							}
						}
					}
					if (zenroVio.__Global.POS(',', sKey) > 0)
					{
						// Hebrew words get the parentheses in reverse order, ")word(", and the
						// tool formatting below checks for the same reversed pair.
						sKey = zenroVio.__Global.CONCAT(new String[]{")", sKey, "("});
					}
				}
				else
				{
					{
						{
							VarParameter<String> __InParam3 = new VarParameter<>(sKey);
							(((theVersion instanceof TVersion) ? (TVersion) theVersion : null)).fKeyList[1].GetWord(wdPos, false, true, __InParam3);
							sKey = __InParam3.Value;
						}
					}
					if (zenroVio.__Global.POS(',', sKey) > 0)
					{
						sKey = zenroVio.__Global.CONCAT(new String[]{"(", sKey, ")"});
					}
				}
			}
			if ( !RemObjects.Elements.System.__Global.op_Equality(saveSText, ""))
			{
				if (isTool)
				{
					// Tool display lists keys with commas, while search text joins them with "
					// <AND> ".
					saveSText = zenroVio.__Global.CONCAT(new String[]{saveSText, ", "});
				}
				else
				{
					saveSText = zenroVio.__Global.CONCAT(new String[]{saveSText, " <AND> "});
				}
			}
			saveSText = zenroVio.__Global.CONCAT(new String[]{saveSText, sKey});
		} while (!(theCommaPos == 0));
		sText.Value = saveSText;
		if (isTool)
		{
			if (isHebrew)
			{
				theMaqqefPos = (short) (short)(zenroVio.__Global.POS('_', sText.Value));
				if (theMaqqefPos > 0)
				{
					zenroVio.__Global.DELETE(sText, theMaqqefPos, 1);
					zenroVio.__Global.INSERT(" * ", sText, (short) theMaqqefPos);
				}
			}
			theParenPos = (short) (short)(zenroVio.__Global.POS('(', sText.Value));
			// Only a parenthesis strictly inside the text is changed. One at either end stays as a
			// bracket.
			if ((theParenPos > 1) && (theParenPos < sText.Value.length()))
			{
				if (isHebrew)
				{
					zenroVio.__Global.DELETE(sText, theParenPos, 1);
				}
				else
				{
					sText.Value = zenroVio.__Global.SetCharInString(sText.Value, theParenPos, (byte) ',');
				}
			}
			theParenPos = (short) (short)(zenroVio.__Global.POS(')', sText.Value));
			if ((theParenPos > 1) && (theParenPos < sText.Value.length()))
			{
				if (isHebrew)
				{
					sText.Value = zenroVio.__Global.SetCharInString(sText.Value, theParenPos, (byte) ',');
				}
				else
				{
					zenroVio.__Global.DELETE(sText, theParenPos, 1);
				}
			}
			// Adds the missing opening bracket when the joined text has a comma but does not start
			// with a parenthesis.
			if ((zenroVio.__Global.POS(',', sText.Value) > 0) && (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(sText.Value.charAt(0)),'(')) && (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(sText.Value.charAt(0)),')')))
			{
				if (isHebrew)
				{
					sText.Value = zenroVio.__Global.CONCAT(new String[]{")", sText.Value});
				}
				else
				{
					sText.Value = zenroVio.__Global.CONCAT(new String[]{"(", sText.Value});
				}
			}
			// Adds the closing bracket in the same way when the text does not end with a
			// parenthesis.
			if ((zenroVio.__Global.POS(',', sText.Value) > 0) && (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(sText.Value.charAt(sText.Value.length()-1)),'(')) && (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(sText.Value.charAt(sText.Value.length()-1)),')')))
			{
				if (isHebrew)
				{
					sText.Value = zenroVio.__Global.CONCAT(new String[]{sText.Value, "("});
				}
				else
				{
					sText.Value = zenroVio.__Global.CONCAT(new String[]{sText.Value, ")"});
				}
			}
		}
	}

	public static void GetWordBoundaries (short displayType, IndexRecord indexInfo, TVersion inVersion, TIntArray wdInfo,
			TText localText, @ValueTypeParameter VarParameter<Integer> wordNum, @ValueTypeParameter VarParameter<Integer> startChar,
			@ValueTypeParameter VarParameter<Integer> stopChar) {
		int refLength;
		
		if (displayType == 3)
		{
			refLength = 0;
		}
		else
		{
			refLength = indexInfo.nRef;
		}
		if (refLength == 0)
		{
			// With no reference text the offset is -1. This lets wdInfo values count characters
			// from 1 against a text that starts at 0.
			refLength = -1;
		}
		refLength = refLength + indexInfo.nChar;
	    // With nRef 10, nChar 5, wdInfo[3] 20 and wdInfo[2] 12, stopChar is 35 and startChar is
	    // 27.
	    stopChar.Value = wdInfo.IntAtIndex(wordNum.Value) + refLength;		/* Point to last character */
	    if (wordNum.Value > 1)
		  startChar.Value = wdInfo.IntAtIndex(wordNum.Value - 1) + refLength;
	    else
		{
		  startChar.Value = refLength;
		  if (inVersion.fLanguage != 1)
			startChar.Value += 1;
		}
	    // An empty word, whose end is not past its start, makes the code walk back to an earlier
	    // word whose end lies before startChar, and start from there.
	    if (stopChar.Value <= startChar.Value)
		{
		  while ((wordNum.Value > 1) && (wdInfo.IntAtIndex(wordNum.Value) + refLength >= startChar.Value))
			wordNum.Value -= 1;
		  if ((wordNum.Value == 1) && (wdInfo.IntAtIndex(wordNum.Value) + refLength >= startChar.Value))
			startChar.Value = refLength + 1;
		  else
			startChar.Value = wdInfo.IntAtIndex(wordNum.Value) + refLength;
		}
	    if (inVersion.fHasTags)
		{
		  switch (inVersion.fLanguage-6)
			  {
			// Languages 6 to 8 keep the boundaries as they are. Of the rest, only language 2 skips
			// one leading space in localText.
			case 0:case 1:case 2:
			  break;
			default:
			  if (inVersion.fLanguage==2)
			  {
				boolean hasSpace = (localText != null);
				if (hasSpace)
						hasSpace = ((localText.fTextH.CharAtIndex(startChar.Value-1) & 0xff)==' ') ;
				if (hasSpace)
				   startChar.Value+= 1;						 
			  }
			  break;
		  }
		} 
	  else
		{
		  // Untagged versions shift both ends one character to the right.
		  startChar.Value+=1;
		  stopChar.Value+=1;
		}
	}

	public static void GetWordNumFromLex (String sLex, TWordList theWdList, int numLex, TLongIntArray theLexH,
			TLongIntArray sourceTagH, @ValueTypeParameter VarParameter<Short> wordNum, @ValueTypeParameter VarParameter<Short> numWords) {
		boolean isVariant;
		int i;
		short j, wdPos, numParts;
		boolean anyFound, found, isPunct;
		short lexWdNum;
		int testWdNum;
		VarParameter<String> remainder;
		short iExact;
		String testWord;
		int[] theWords;
		String[] sParts, sFixedParts;
		short partCount, wordOrder;
		
		theWords = new int[256];
		sParts = new String[4];
		testWord = null;
		isPunct = false;
		isVariant = false;
		numParts = 0;
		wordOrder = 0;
		{
			remainder = new VarParameter<>(sLex);
			{
				VarParameter<String[]> __InParam0 = new VarParameter<>(sParts);
				{
					{
						Short __InParam1 = numParts;
						VarParameter<Short> __InParam1__ref = new VarParameter<>(__InParam1);
						BreakIntoParts(remainder, __InParam0, __InParam1__ref);
						numParts = __InParam1__ref.Value;
					}
				}
				sParts = __InParam0.Value;
			}
			sLex = remainder.Value;
		}
		sFixedParts = sParts;
		partCount = (short) numParts;
		for (i = 1; i <= partCount;  i++)
		{
			{
				VarParameter<String> __InParam0 = new VarParameter<>(sFixedParts[i - 1]);
				theWdList.FixWord(__InParam0, false);
				sFixedParts[i - 1] = __InParam0.Value;
			}
		}
		iExact = 0;
		anyFound = false;
		numWords.Value = 0;
		/* First pass compares the words as they are, second pass compares the fixed words */
		while ((iExact < 2) && ( ! anyFound))
		{
			iExact+=1;
			for (i = 1; i <= numLex;  i++)
			{
				{
					lexWdNum = (short) (short)(theLexH.LongIntAtIndex(i));
					{
						VarParameter<Boolean> __InParam1 = new VarParameter<>(isPunct);
						VarParameter<Boolean> __InParam2 = new VarParameter<>(isVariant);
						testWdNum = p205Version.__Global.GetActualWdNum(numLex, lexWdNum, __InParam1, __InParam2);
						isPunct = __InParam1.Value;
						isVariant = __InParam2.Value;
					}
				}
				// Punctuation, variants and non-positive word numbers never match.
				if ((testWdNum > 0) && ( ! isPunct) && ( ! isVariant))
				{
					{
						VarParameter<String> __InParam3 = new VarParameter<>(testWord);
						theWdList.GetBasicWord(testWdNum, __InParam3);
						testWord = __InParam3.Value;
					}
					wdPos = (short) (short)(zenroVio.__Global.POS('_', testWord));
					if (wdPos > 0)
					{
						// Only the part before the first '_' is compared.
						testWord = zenroVio.__Global.COPY(testWord, 1, wdPos - 1);
					}
					{
						VarParameter<String> __InParam4 = new VarParameter<>(testWord);
						caltaNex.__Global.StripBlanks(__InParam4);
						testWord = __InParam4.Value;
					}
					found = false;
					j = (short) 0;
					if (iExact == 1)
					{
						while ((j < numParts) && ( ! found))
						{
							j+=1;
							found = RemObjects.Elements.System.__Global.op_Equality(testWord, sParts[j - 1]);
						}
					}
					else
					{
						{
							VarParameter<String> __InParam5 = new VarParameter<>(testWord);
							theWdList.FixWord(__InParam5, false);
							testWord = __InParam5.Value;
						}
						while ((j < numParts) && ( ! found))
						{
							j+=1;
							found = RemObjects.Elements.System.__Global.op_Equality(testWord, sFixedParts[j - 1]);
						}
					}
					if (found)
					{
						if (numWords.Value < 256)
						{
							numWords.Value = (short) (numWords.Value + 1);
							// theWords holds the index i into theLexH, not the word number.
							// Matches past 256 are dropped, but anyFound is still set.
							theWords[numWords.Value - 1] = i;
						}
						anyFound = true;
					}
				}
			}
		}
		if (numWords.Value > 1)
		{
			{
				short theWordNum = wordNum.Value;
				Short __InParam6 = wordOrder;
				VarParameter<Short> __InParam6__ref = new VarParameter<>(__InParam6);
				GetWordNumFromLex$GetWordOrder(theWordNum, sourceTagH, __InParam6__ref);
				wordOrder = __InParam6__ref.Value;
			}
			if ((wordOrder <= numWords.Value) && (wordOrder > 0))
			{
				// wordOrder picks which of the several matches to keep, so the Nth occurrence of
				// the tag in the source maps to the Nth matching lexical entry. If wordOrder is
				// out of range, the first match is kept.
				theWords[0] = theWords[wordOrder - 1];
				numWords.Value = 1;
			}
		}
		if (numWords.Value > 0)
		{
			wordNum.Value = (short) (short)(theWords[0]);
		}
		else
		{
			// 0 means no lexical entry matched.
			wordNum.Value = 0;
		}
	} 

	static void GetWordNumFromLex$GetWordOrder (short wordNum, TLongIntArray sourceTagH, @ValueTypeParameter VarParameter<Short> wordOrder) {
		short referenceWd;
		short i;
		
		wordOrder.Value = 0;									/* Word (x) of wordNum occurrence with this tag. */
		referenceWd = (short) (short)(sourceTagH.LongIntAtIndex(wordNum));
		// Position wordNum counts too, so the result is at least 1 when wordNum is at least 1.
		// With tags 7,3,7,7 and wordNum 4 it is 3.
		for (i = 1; i <= wordNum;  i++)
		{
			if (sourceTagH.LongIntAtIndex(i) == referenceWd)
			{
				wordOrder.Value = (short) (wordOrder.Value + 1);
			}
		}
	}
}

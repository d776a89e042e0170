package elleNo;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import lanroRo.TIntArray;
import ixmeMex.TSingleVerse;

import p205Version.HelpStyle;
import p205Version.TDisplayList;
import p205Version.THelpStyleArray;
import p205Version.TRefList;
import p205Version.TTextList;
import p205Version.TVersion;

/**
 * Helpers that turn per-verse style runs into font settings, refresh a parse manager's cached
 * verse data for a pane, and map syntax tag characters to item numbers.
 */
public class __Global
{
	/**
	 * Applies each style run to theVerse. Styles are numbered from 1, and the loop stops at the
	 * first run whose SetAStyle reports an error.
	 */
	public static void FillVerseStyle(TSingleVerse theVerse, THelpStyleArray theStyles, int lastStyle, int lastChar, String defaultFontName, short defaultFontSize, short engFontSize, boolean ignoreColor, @ValueTypeParameter VarParameter<Boolean> haveError)
	{
		OTColor theColor = new OTColor();
		String theFontName = null;
		short theFontSize = (short)0, printLastChar = (short)0;
		int stStartChar = 0;
		boolean isRTL = false;
		HelpStyle aStyle = null;
		for (int iLoop = 0; (iLoop < lastStyle) && !haveError.Value; iLoop++)
		{
			VarParameter styleRef = new VarParameter<>(aStyle);
			theStyles.GetStyleAtIndex(iLoop + 1, styleRef);
			aStyle = (HelpStyle) styleRef.Value;

			// Each run ends where the next one starts. Only the final run ends at lastChar.
			if (iLoop + 1 == lastStyle)
				printLastChar = (short)lastChar;
			else
				printLastChar = (short)theStyles.StartCharAtIndex(iLoop + 2);

			switch (aStyle.stHFontCode)
			{
			case 1:
				theFontName = "Helena"; break;
			case 2:
				theFontName = "Yehudit"; break;
			case 3:
				theFontName = "Rosetta"; break;
			case 4:
				theFontName = "MSS";
				break;
			case 5:
				theFontName = "Sylvanus"; break;
			case 6:
				theFontName = "Peshitta"; break;
			case 7:
				theFontName = "Salaam"; break;
			case 8:
				theFontName = "Lakhish"; break;
			case -1:                                        // system
				VarParameter fontNameRef = new VarParameter<>(theFontName);
				lanroRo.__Global.GetSystemDefaultFont(fontNameRef); theFontName = (String) fontNameRef.Value;
				break;
			// Any font code not listed, including 0, uses the caller's main font.
			default:                                              // main font
				theFontName = defaultFontName;
				break;
			}
			// Direction comes from the chosen font name, so a system font can also be treated as
			// right-to-left.
			isRTL = sybeVik.__Global.IsRTLFont(theFontName);
			// System-font runs scale from engFontSize and all others from defaultFontSize. A size
			// of 0 keeps the base size; any other size is taken relative to 12. For example, base
			// 14 and stHSize 18 give 14 * 1.5 = 21 before snapping.
			if (aStyle.stHFontCode == -1)
			{
				if (aStyle.stHSize == 0)
					theFontSize = (short)engFontSize;
				else
					theFontSize = (short)caltaNex.__Global.RoundToL(engFontSize * ((double)aStyle.stHSize / 12.0));
			}
			else
			{
				if (aStyle.stHSize == 0)
					theFontSize = (short)defaultFontSize;
				else
					theFontSize = (short)caltaNex.__Global.RoundToL(defaultFontSize * ((double)aStyle.stHSize / 12.0));
			}

			// Snapping happens after scaling, so the size passed to SetAStyle may differ from the
			// computed value.
			VarParameter fontSizeRef = new VarParameter<>(theFontSize);
			caltaNex.__Global.SnapFontSize(fontSizeRef);
			theFontSize = (short)fontSizeRef.Value;

			if (ignoreColor)
			{
				// color reference 1 is black
				VarParameter colorRef = new VarParameter<>(theColor);
				lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)1, colorRef); theColor = (OTColor) colorRef.Value;
			}
			else
			{
				VarParameter colorRef = new VarParameter<>(theColor);
				lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)aStyle.stHColorCode, colorRef); theColor = (OTColor) colorRef.Value;
			}
			stStartChar = aStyle.stHStartChar;
			VarParameter colorRef = new VarParameter<>(theColor);
			VarParameter haveErrorRef = new VarParameter<>(haveError.Value);
			(theVerse).SetAStyle(stStartChar, printLastChar, theFontName, theFontSize, (byte)aStyle.stHFace, isRTL, false, colorRef, (short)aStyle.stHSuperScript, aStyle.stHUseSmallCaps, haveErrorRef); theColor = (OTColor) colorRef.Value; haveError.Value = (boolean) haveErrorRef.Value;
		}
	}

	/**
	 * Reports whether the cached data in inParse is stale. A change of document, pane, version or
	 * index forces a refresh. Documents of type 7 are refreshed on every call.
	 */
	public static boolean UpdateHandlesNeeded(TTagParseManager inParse, TProtoPane thePane, int theIndex)
	{
		boolean needsUpdate = thePane.fInDoc != inParse.fLastDocument;
		if (!needsUpdate)
			needsUpdate = thePane != inParse.fLastPane;
		if (!needsUpdate)
			needsUpdate = thePane.fTheVersion != inParse.fLastVersion;
		if (!needsUpdate)
			needsUpdate = theIndex != inParse.fLastIndex;
		if (!needsUpdate)
			needsUpdate = thePane.fInDoc.DocumentType() == 7;
		return needsUpdate;
	}

	/**
	 * Reloads the words, tags, inflection, style and syntax data for one reference into inParse.
	 * On return, indexOK says whether everything loaded.
	 */
	public static void DoUpdateHandles(TTagParseManager inParse, TProtoPane thePane, @ValueTypeParameter VarParameter<Integer> theIndex, @ValueTypeParameter VarParameter<Boolean> indexOK)
	{
		int numDocWds = 0, vNumInput = 0;
		TRefList theRef = null;
		boolean hasErr = false;

		indexOK.Value = false;
		// The cache keys are recorded before any loading, so UpdateHandlesNeeded sees them even if
		// a later step fails.
		inParse.fLastDocument = thePane.fInDoc;
		inParse.fLastPane = thePane;
		inParse.fLastVersion = thePane.fTheVersion instanceof TVersion ? (TVersion)thePane.fTheVersion : null;
		inParse.fLastIndex = theIndex.Value;
		VarParameter refListRef = new VarParameter<>(theRef);
		thePane.GetPaneRefList$BN20p205Version$TRefList(refListRef); theRef = (TRefList) refListRef.Value;
		vNumInput = theRef.GetVsNumber(inParse.fLastIndex);
		// Keeps the verse number as it was before CorrectVsNum may change vNumInput.
		// GetReferenceLength receives both values.
		int verseNum = vNumInput;
		inParse.fLastVsNum = vNumInput;
		VarParameter vNumInputRef = new VarParameter<>(vNumInput);
		VarParameter indexOKRef = new VarParameter<>(indexOK.Value);
		thePane.CorrectVsNum(vNumInputRef, indexOKRef); vNumInput = (int) vNumInputRef.Value; indexOK.Value = (boolean) indexOKRef.Value;
		thePane.fTheVersion.RefreshFileHandle();
		if (indexOK.Value)
		{
			short numChars = 0;
			VarParameter numCharsRef = new VarParameter<>(numChars);
			VarParameter indexOKRef2 = new VarParameter<>(indexOK.Value);
			GetReferenceLength(thePane, theRef, inParse.fLastIndex, verseNum, vNumInput, numCharsRef, indexOKRef2); numChars = (short) numCharsRef.Value; indexOK.Value = (boolean) indexOKRef2.Value;
			inParse.fRefLength = numChars;
		}
		if (indexOK.Value)
		{
			TVersion theVersion = thePane.fTheVersion instanceof TVersion ? (TVersion)thePane.fTheVersion : null;
			TTextList aTextList = theVersion.fTextList;
			TDisplayList theDisplay = theVersion.fTheDisplay;
			boolean fileHasTags = theVersion.fHasTags;
			boolean fUseKeyed = theVersion.fUseKeyNumber;
			boolean fHasExtendedStrongs = theVersion.fUseEnhancedStrongs;
			hasErr = (theDisplay == null) || (aTextList == null);
			// The memory check runs only when verse pointers are not yet loaded. It asks for 4
			// bytes per verse plus 20000 in reserve. For example, 31000 verses need 124000 + 20000
			// = 144000.
			if (!hasErr && !aTextList.fVsPtrsLoaded)
			{
				int tagVsSize = 4 * aTextList.fNVerses;
				int reservedSpace = 5000 * 4;    // add reserve space
				tagVsSize = tagVsSize + reservedSpace;
				hasErr = !aldaLia.__Global.gTheProgram.MemoryIsOK(aTextList.fFromVersion, tagVsSize);
			}
			if (!hasErr)
			{
				// fNumWords is reset before each load, so it ends up holding the count from the
				// last load that ran.
				inParse.fNumWords = 0;
				VarParameter countRef = new VarParameter<>(inParse.fNumWords);
				VarParameter errRef = new VarParameter<>(hasErr);
				aTextList.GetTextUnit(vNumInput, (boolean) true, (short)1, inParse.fTagH, countRef, errRef); inParse.fNumWords = (Integer) countRef.Value; hasErr = (Boolean) errRef.Value;// determine nbr of "words"  (all with tags)
				if (fUseKeyed && !hasErr)
				{
					inParse.fNumWords = 0;
					VarParameter countRef2 = new VarParameter<>(inParse.fNumWords);
					VarParameter errRef2 = new VarParameter<>(hasErr);
					aTextList.GetTextUnit(vNumInput, (boolean) true, (short)0, inParse.fLexH, countRef2, errRef2); inParse.fNumWords = (Integer) countRef2.Value; hasErr = (Boolean) errRef2.Value;// Strong numbers when key-numbered version
				}
				if (fHasExtendedStrongs && !hasErr)
				{
					inParse.fNumWords = 0;
					VarParameter countRef3 = new VarParameter<>(inParse.fNumWords);
					VarParameter errRef3 = new VarParameter<>(hasErr);
					aTextList.GetTextUnit(vNumInput, (boolean) true, (short)2, inParse.fStrongsH, countRef3, errRef3); inParse.fNumWords = (Integer) countRef3.Value; hasErr = (Boolean) errRef3.Value;// enhanced Strong's numbers
				}
				if (fileHasTags)
				{
					if (!hasErr)
					{
						inParse.fNumWords = 0;
						VarParameter countRef5 = new VarParameter<>(inParse.fNumWords);
						VarParameter errRef5 = new VarParameter<>(hasErr);
						aTextList.GetTextUnit(vNumInput, true, (short)2, inParse.fLexH, countRef5, errRef5); inParse.fNumWords = (Integer) countRef5.Value; hasErr = (Boolean) errRef5.Value;
					}
					if (!hasErr)
					{
						inParse.fNumWords = 0;
						VarParameter countRef6 = new VarParameter<>(inParse.fNumWords);
						VarParameter errRef6 = new VarParameter<>(hasErr);
						aTextList.GetTextUnit(vNumInput, true, (short)0, inParse.fWordsH, countRef6, errRef6); inParse.fNumWords = (Integer) countRef6.Value; hasErr = (Boolean) errRef6.Value;
					}
				}
			}
			if (!hasErr)
			{
				VarParameter inflectInfoRef = new VarParameter<>(inParse.fInflectInfo);
				VarParameter countRef7 = new VarParameter<>(0);
				VarParameter errRef7 = new VarParameter<>(hasErr);
				theDisplay.GetWdInfo(inflectInfoRef, vNumInput + 32767 - 1, countRef7, errRef7); inParse.fInflectInfo = (TIntArray) inflectInfoRef.Value; inParse.fNumInflect = (Integer) countRef7.Value; hasErr = (Boolean) errRef7.Value;
			}
			if (!hasErr)
			{
				VarParameter countRef8 = new VarParameter<>(0);
				VarParameter errRef8 = new VarParameter<>(hasErr);
				theDisplay.GetSingleVerse(vNumInput, inParse.fInflectChars, countRef8, errRef8); inParse.fNumInflectChars = (Integer) countRef8.Value; hasErr = (Boolean) errRef8.Value;
			}
			if (!hasErr)                                                    // get the style info
			{
				VarParameter countRef9 = new VarParameter<>(0);
				VarParameter errRef9 = new VarParameter<>(hasErr);
				theDisplay.GetStyleInfo(inParse.fStyleInfo, vNumInput, countRef9, false, errRef9); inParse.fNumStyles = (Integer) countRef9.Value; hasErr = (Boolean) errRef9.Value;
			}
			// Errors from GetSyntaxInfo are not folded into hasErr. Only fHasSyntaxData reflects
			// whether syntax data came back.
			if (!hasErr)                                                    // get the syntax info
			{
				int numVerses = 1;
				inParse.fLastVersion.RefreshFileHandle();
				short defaultSyntax = (short)p030Settings.__Global.GetDefaultSyntaxForVersion(inParse.fLastVersion.fLanguage != 3);
				VarParameter numVersesRef = new VarParameter<>(numVerses);
				VarParameter countRef10 = new VarParameter<>(numDocWds);
				VarParameter doInflectRef = new VarParameter<>(false);
				p205Version.__Global.GetSyntaxInfo(inParse.fLastVersion, defaultSyntax, vNumInput, 2, numVersesRef, inParse.fSyntaxTagInfo, true, countRef10, doInflectRef); inParse.fNumSyntaxWds = (Integer) countRef10.Value; inParse.fHasSyntaxData = (Boolean) doInflectRef.Value;
			}
			indexOK.Value = !hasErr;
		}
		// Clearing the index after a failure makes the next call with a nonzero index count as a
		// change, so loading is tried again.
		if (!indexOK.Value)
			inParse.fLastIndex = 0;
		// The word positions are cleared on every call, even when nothing changed.
		inParse.fLastDlgWordNum = 0;
		inParse.fLastHiliteWdNum = 0;
	}

	/**
	 * Leaves sItem empty when the word's first syntax character maps to no item.
	 */
	public static void HolmstedtSyntaxCharsToString(String sWord, String sExtraWd, short speechNum, boolean isDescription, boolean forInterlinear, VarParameter<String> sItem)
	{
		short theItem = 0, extraItem = 0;
		sItem.Value = "";
		Short theItemValue = theItem; VarParameter itemRef = new VarParameter<>(theItemValue); Short extraItemValue = extraItem;
		VarParameter extraItemRef = new VarParameter<>(extraItemValue);
		HolmstedtSyntaxCharsToString$GetHolmstedtItemNums(sWord, sExtraWd, speechNum, itemRef, extraItemRef);
		theItem = (Short) itemRef.Value; extraItem = (Short) extraItemRef.Value;
		if (theItem > 0)
		{
			// Only the first character of sExtraWd is passed on as the sub-character.
			char subChar = lanroRo.__Global.StrChar(sExtraWd, 1);
			VarParameter sItemRef = new VarParameter<>(sItem.Value);
			HolmstedtSyntaxCharsToString$GetHolmstedtString(subChar, theItem, extraItem, isDescription, forInterlinear, sItemRef); sItem.Value = (String) sItemRef.Value;
		}
	}

	// maps the syntax characters of a word to item numbers
	static void HolmstedtSyntaxCharsToString$GetHolmstedtItemNums(String sWord, String sExtraWd, short speechNum, @ValueTypeParameter VarParameter<Short> theItem, @ValueTypeParameter VarParameter<Short> extraItem)
	{
		// A leading '(' is skipped, so the character after it is used. Index 1 is the first
		// character; the length check guards the read at index 2.
		char theChar = ((sWord != null ? sWord.length() : 0) > 1 && lanroRo.__Global.StrChar(sWord, 1) == '(') ? lanroRo.__Global.StrChar(sWord, 2) : lanroRo.__Global.StrChar(sWord, 1);
		char subChar = lanroRo.__Global.StrChar(sExtraWd, 1);
		theItem.Value = 0;
		extraItem.Value = 0;
		switch (theChar)
		{
		case 'A':
			theItem.Value = 6;
			break;
		case 'S':
			theItem.Value = 3;
			break;
		case 'C':
			theItem.Value = 5;
			break;
		case 'T':
			theItem.Value = 17;
			break;
		case 'P':
			theItem.Value = 4;
			break;
		case 'D':
			theItem.Value = 11;
			break;
		case 'U':
			theItem.Value = 15;
			break;
		case 'X':
			theItem.Value = 8;
			break;
		case 'N':
		case 'L':
			// A positive speechNum gives 18 for both N and L, whatever the letter.
			if (speechNum > 0)
				theItem.Value = 18;
			else if (theChar == 'N')
				theItem.Value = 16;
			else
				theItem.Value = 1;
			// The extra item is set only for N and L words. Any other sub-character leaves it at
			// 0.
			switch (subChar)
			{
			case 'C':
				extraItem.Value = 5;
				break;
			case 'T':
				extraItem.Value = 17;
				break;
			case 'S':
				extraItem.Value = 3;
				break;
			case 'X':
				extraItem.Value = 8;
				break;
			case 'D':
				extraItem.Value = 11;
				break;
			case 'A':
				extraItem.Value = 6;
				break;
			}
			break;
		case 'F':
			theItem.Value = 7;
			break;
		case 'V':
			theItem.Value = 9;
			break;
		case 'E':
			theItem.Value = 10;
			break;
		case '&':
			theItem.Value = 20;
			break;
		}
	}
}

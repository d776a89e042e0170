package elleNo;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Point;
import zenroVio.TCharArray;
import lanroRo.TIntArray;
import p100Text.TMultiText;
import p100Text.TText;
import p100Text.TUserTextGrp;
import evvoVio.TProtoWordList;
import evvoVio.TWordList;
import p205Version.TDisplayList;
import jalviVik.THelpsIndexList;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;

public class __Global {

	/**
	 * Finds the bracketed tag that holds the word at theWdPos and returns its text without the
	 * brackets in sPage. initCharPos receives the index of the opening bracket.
	 */
	static void GetPageNumberString$GetTagFromChars(TIntArray wdInfo, TCharArray theChars, int theWdPos, int nChars, @ValueTypeParameter VarParameter<Integer> initCharPos, VarParameter<String> sPage) {
		int lastChar = 0;
		boolean isClosingTag = false;
		boolean isOpeningTag = false;
		int iChar = 0;
		var charCode = 0;
		int initChar = 0;
		initChar = wdInfo.IntAtIndex(theWdPos);
		iChar = initChar;
		isClosingTag = false;
		// Scan forward past the closing ']' or '}'
		while ((iChar < nChars) && (isClosingTag == false)) {
			isClosingTag = false || (((byte)theChars.CharAtIndex(iChar) & 255) == 93) || (((byte)theChars.CharAtIndex(iChar) & 255) == 125);
			iChar++;
		}
		// lastChar is one past the closing bracket. If no closing bracket is found, it is nChars.
		lastChar = iChar;
		iChar = initChar;
		isOpeningTag = false;
		// Scan backward to the opening '[' or '{'
		while ((iChar >= 0) && (isOpeningTag == false)) {
			charCode = (((byte)theChars.CharAtIndex(iChar) & 255) & 255);
			if ((charCode == 91) || (charCode == 123)) {
				isOpeningTag = true;
			}
			iChar--;
		}
		// The backward loop stops one before the opening bracket, so adding 1 lands on it. If no
		// opening bracket exists, iChar ends at -1 and initCharPos becomes 0.
		initCharPos.Value = iChar + 1;
		int numChars = lastChar - initCharPos.Value;
		// Caps the tag at one less than a 255-character string's size before it is copied out.
		if (numChars >= jalreTor.__Global.SizeOfStr(255)) {
			numChars = jalreTor.__Global.SizeOfStr(255) - 1;
		}
		if (isOpeningTag) {
			// COPY from 2 with length-2 removes the first and last characters, so "[12]" becomes
			// "12".
			sPage.Value = theChars.CharArrayToString(initCharPos.Value, numChars);
			// Drop the enclosing brackets
			sPage.Value = zenroVio.__Global.COPY(sPage.Value, 2, sPage.Value.length() - 2);
		} else {
			sPage.Value = "";
		}
	}

	/**
	 * If either fetch reports an error, sPage is left as it was. Both arrays are cleared on every
	 * path.
	 */
	static void GetPageNumberString$GetTagFromArrays(THelpsVersion inTool, int theParagraph, int theWdPos, @ValueTypeParameter VarParameter<Integer> initCharPos, VarParameter<String> sPage) {
		TIntArray wdInfo = null;
		boolean hasError = false;
		int nWords = 0;
		int nChars = 0;
		TCharArray theChars = new TCharArray(0);
		if (!hasError) {
			TDisplayList fTheDisplay = inTool.fTheDisplay;
			VarParameter<Integer> VarParameter = new VarParameter<Integer>(nChars);
			VarParameter<Boolean> VarParameter2 = new VarParameter<Boolean>(hasError);
			fTheDisplay.GetSingleVerse(theParagraph - 32767, theChars, VarParameter, VarParameter2);
			nChars = VarParameter.Value;
			hasError = VarParameter2.Value;
		}
		if (!hasError) {
			TDisplayList fTheDisplay = inTool.fTheDisplay;
			VarParameter<TIntArray> VarParameter = new VarParameter<TIntArray>(wdInfo);
			VarParameter<Integer> VarParameter2 = new VarParameter<Integer>(nWords);
			VarParameter<Boolean> VarParameter3 = new VarParameter<Boolean>(hasError);
			fTheDisplay.GetWdInfo(VarParameter, theParagraph - 1, VarParameter2, VarParameter3);
			wdInfo = VarParameter.Value;
			nWords = VarParameter2.Value;
			hasError = VarParameter3.Value;
		}
		if (!hasError) {
			// A word position past the paragraph's words falls back to page "1"
			if (theWdPos > nWords) {
				sPage.Value = "1";
			} else {
				VarParameter<Integer> VarParameter = new VarParameter<Integer>(initCharPos.Value);
				VarParameter<String> VarParameter2 = new VarParameter<String>(sPage.Value);
				GetPageNumberString$GetTagFromChars(wdInfo, theChars, theWdPos, nChars, VarParameter, VarParameter2);
				initCharPos.Value = VarParameter.Value;
				sPage.Value = VarParameter2.Value;
			}
		}
		theChars.Clear();
		if (wdInfo != null)
			wdInfo.Clear();
	}

	/**
	 * Finds the page tag at or before theParagraph for the page word pageWdIndex. If the index
	 * lookup fails, sPage and initCharPos are left unchanged, and aList is freed either way.
	 */
	public static void GetPageNumberString(THelpsVersion inTool, short theWdGroup, int theParagraph, int pageWdIndex, @ValueTypeParameter VarParameter<Integer> initCharPos, VarParameter<String> sPage) {
		var para2 = 0;
		var refPageNum = 0;
		var theRef = 0;
		var articleNum = 0;
		var para1 = 0;
		boolean doFind = false;
		var articleNum1 = 0;
		var nextRefPara = 0;
		var refWdPos = 0;
		int theWdPos = 0;
		int iPara = 0;
		var testPageNum = 0;
		String sRefPage = null;
		String sTestPage = null;
		int newPageWdIndex = 0;
		TProtoWordList wdGroupList = inTool.fWdGroups.get(theWdGroup - 1).wdGroupList;
		TWordList theWdList = null;
		if (!(wdGroupList instanceof TWordList)) {
			theWdList = null;
		} else {
			theWdList = ((TWordList)wdGroupList);
		}
		THelpsIndexList theWdGroupIndex = inTool.fWdGroups.get(theWdGroup - 1).wdGroupIndex;
		int refPageNum1 = 0;
		int theRef1 = 0;
		int theModula = 0;
		int numParagraphs = 0;
		int numRef = 0;
		int iRef = 0;
		boolean found = false;
		boolean done = false;
		THelpsRefList aList = new THelpsRefList();
		aList.ITHelpsRefList(inTool);
		if (theWdGroupIndex.GetSingleIndexListOK(pageWdIndex, aList)) {
			{
				VarParameter<String> VarParameter = new VarParameter<String>(sRefPage);
				theWdList.GetBasicWord(pageWdIndex, VarParameter);
				sRefPage = VarParameter.Value;
			}
			{
				VarParameter<Integer> VarParameter = new VarParameter<Integer>(refPageNum);
				GetPageNumberString$PageStringToNum(sRefPage, VarParameter);
				refPageNum = VarParameter.Value;
			}
			refPageNum1 = refPageNum;
			theModula = inTool.fModuloFactor;
			numParagraphs = inTool.fTheDisplay.fNVerses;
			numRef = aList.GetNumRefs();
			iRef = 0;
			found = false;
			// iRef is incremented before use, so refs are read from 1 to numRef.
			while ((iRef < numRef) && (found == false)) {
				iRef++;
				theRef = aList.fTheRefs.LongIntAtIndex(iRef);
				// A ref packs article and word offset as article*theModula + offset. With a modulo
				// of 1000, ref 3045 is article 3, word 45.
				articleNum = theRef / theModula;
				para1 = inTool.fParagraphPtrs.LongIntAtIndex(articleNum);
				doFind = true;
				if (iRef < numRef) {
					// The article number of the next ref
					articleNum1 = aList.fTheRefs.LongIntAtIndex(iRef + 1) / theModula;
					nextRefPara = inTool.fParagraphPtrs.LongIntAtIndex(articleNum1);
					// Search this ref's pages only if the next ref starts past theParagraph
					doFind = nextRefPara > theParagraph;
				}
				if (doFind) {
					// Walk forward from the article's first paragraph while the page number stays
					// at or below the referenced page.
					para2 = para1;
					while (doFind && (para2 < numParagraphs)) {
						para2++;
						{
							VarParameter<String> VarParameter = new VarParameter<String>(sTestPage);
							VarParameter<Integer> VarParameter2 = new VarParameter<Integer>(newPageWdIndex);
							theWdGroupIndex.ParagraphToPage(theWdList, para2, VarParameter, VarParameter2);
							sTestPage = VarParameter.Value;
							newPageWdIndex = VarParameter2.Value;
						}
						{
							VarParameter<Integer> VarParameter = new VarParameter<Integer>(testPageNum);
							GetPageNumberString$PageStringToNum(sTestPage, VarParameter);
							testPageNum = VarParameter.Value;
						}
						doFind = testPageNum <= refPageNum1;
					}
					// The walk stops one paragraph past the last accepted one, so step back. para2
					// never drops below para1.
					if (para2 > para1) {
						para2--;
					}
					found = (theParagraph >= para1) && (theParagraph <= para2);
				}
				// Otherwise accept the last ref, or a ref whose article starts after theParagraph,
				// since refs have then passed it.
				if (!found) {
					found = (iRef >= numRef) || false;
					if (!found) {
						found = theParagraph < para1;
					}
				}
				if (found) {
					// theRef1 is the word offset within the article.
					theRef1 = theRef % theModula;
					if (para1 == 1) {
						refWdPos = 0;
					} else {
						// refWdPos is the running word count before para1, and 0 for the first
						// paragraph.
						refWdPos = inTool.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(para1 - 1);
					}
					iPara = para1;
					done = false;
					while ((iPara < para2) && (done == false)) {
						done = (inTool.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(iPara) > (theRef1 + refWdPos));
						if (!done) {
							iPara++;
						}
					}
					// Example: refWdPos 100 and theRef1 45 give a target of 145. If fWdIndexPtrs
					// is 130 at para1 and 170 at para1+1, iPara becomes para1+1 and theWdPos is
					// 45-(130-100)=15.
					theWdPos = theRef1 - (inTool.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(iPara - 1) - refWdPos);
				}
			}
			if (found) {
				{
					VarParameter<Integer> VarParameter = new VarParameter<Integer>(initCharPos.Value);
					VarParameter<String> VarParameter2 = new VarParameter<String>(sPage.Value);
					GetPageNumberString$GetTagFromArrays(inTool, iPara, theWdPos, VarParameter, VarParameter2);
					initCharPos.Value = VarParameter.Value;
					sPage.Value = VarParameter2.Value;
				}
			}
		}
		aList.Free();
	}

	static void GetPageNumberString$PageStringToNum(String sPage, @ValueTypeParameter VarParameter<Integer> pageNum) {
		var firstChar = 0;
		var aPos = (short)0;
		byte lastChar = (byte)0;
		byte theChar = (byte)0;
		pageNum.Value = 0;
		// A first letter of C, I, L, V or X in either case marks a Roman page number. Anything
		// else is read as decimal.
		firstChar = lanroRo.__Global.StrChar(sPage, 1);
		// Roman numerals
		if ((firstChar == 67) || (firstChar == 73) || (firstChar == 76) || (firstChar == 86) || (firstChar == 88) || (firstChar == 99) || (firstChar == 105) || (firstChar == 108) || (firstChar == 118) || (firstChar == 120)) {
			{
				VarParameter<String> VarParameter = new VarParameter<String>(sPage);
				lanroRo.__Global.OTUpperString(VarParameter, false);
				sPage = VarParameter.Value;
			}
			// Starting from a space means the first letter never triggers a subtraction.
			lastChar = (byte)32;
			short stop = (short)sPage.length();
			for (int iChar = 1; iChar <= stop; iChar++) {
				theChar = (byte)lanroRo.__Global.StrChar(sPage, iChar);
				// Only I, V, X, L and C count. A smaller letter before a larger one was already
				// added once, so twice its value is taken back: "IV" is 1+5-2=4 and "XC" is
				// 10+100-20=90.
				switch (((theChar) & 255)) {
				case 73:
					pageNum.Value += 1;
					break;
				case 86:
					pageNum.Value += 5;
					if (((lastChar) & 255) == 73) {
						pageNum.Value -= 2;
					}
					break;
				case 88:
					pageNum.Value += 10;
					if (((lastChar) & 255) == 73) {
						pageNum.Value -= 2;
					}
					break;
				case 76:
					pageNum.Value += 50;
					if (((lastChar) & 255) == 88) {
						pageNum.Value -= 20;
					}
					break;
				case 67:
					pageNum.Value += 100;
					if (((lastChar) & 255) == 88) {
						pageNum.Value -= 20;
					}
					break;
				}
				lastChar = theChar;
			}
		} else {
			aPos = (short)zenroVio.__Global.POS('-', sPage);
			if (aPos > 0) {
				{
					VarParameter<String> VarParameter = new VarParameter<String>(sPage);
					zenroVio.__Global.DELETE(VarParameter, aPos, sPage.length() - (aPos - 1));
					sPage = VarParameter.Value;
				}
			}
			aPos = (short)zenroVio.__Global.POS('\u00d0', sPage);
			if (aPos > 0) {
				{
					VarParameter<String> VarParameter = new VarParameter<String>(sPage);
					zenroVio.__Global.DELETE(VarParameter, aPos, sPage.length() - (aPos - 1));
					sPage = VarParameter.Value;
				}
			}
			{
				VarParameter<Integer> VarParameter = new VarParameter<Integer>(pageNum.Value);
				lanroRo.__Global.OTStringToNum(sPage, VarParameter);
				pageNum.Value = VarParameter.Value;
			}
		}
	}

	public static boolean IsWordSeparator(byte theChar, short language) {
		// && binds tighter than ||, so the language test applies only to bytes 208 and 209. In
		// languages 2 and 3 those bytes are not separators.
		return (((theChar) & 255) == 32) || (((theChar) & 255) == 45) || (((theChar) & 255) == 9) || (((theChar) & 255) == 13) || (((theChar) & 255) == 210) || (((theChar) & 255) == 211) || (((theChar) & 255) == 212) || (((theChar) & 255) == 39) || (((theChar) & 255) == '"') || (((theChar) & 255) == 63) || (((theChar) & 255) == 33) || (((theChar) & 255) == 46) || (((theChar) & 255) == 44) || (((language) & 0xFFFF) != 3) && (((language) & 0xFFFF) != 2) && ((((theChar) & 255) == 208) || (((theChar) & 255) == 209));
	}

	public static void RemoveInflectedPunctuation(short language, VarParameter<String> sInflect, @ValueTypeParameter VarParameter<Boolean> hasEndChars) {
		short sLength = (short)sInflect.Value.length();
		hasEndChars.Value = false;
		if (language == 1) {
			// Strip trailing punctuation
			while (sLength > 0) {
				char endChar = sInflect.Value.charAt(sLength - 1);
				if (!((endChar == ' ') || (endChar == ',') || (endChar == '.') || (endChar == ':') || (endChar == ';') || (endChar == '\u00c8') || (endChar == '\u00d3'))) {
					break;
				}
				{
					VarParameter<String> VarParameter = new VarParameter<String>(sInflect.Value);
					// DELETE is 1-based, so position sLength is the last character.
					zenroVio.__Global.DELETE(VarParameter, sLength, 1);
					sInflect.Value = VarParameter.Value;
				}
				sLength--;
				// hasEndChars reports only trailing removals. Leading removals do not set it.
				hasEndChars.Value = true;
			}
			// Strip leading punctuation
			while (sInflect.Value.length() > 0) {
				char startChar = sInflect.Value.charAt(0);
				if (!((startChar == ' ') || (startChar == ',') || (startChar == '.') || (startChar == ':') || (startChar == ';') || (startChar == '\u00c7') || (startChar == '\u00d2'))) {
					break;
				}
				{
					VarParameter<String> VarParameter = new VarParameter<String>(sInflect.Value);
					zenroVio.__Global.DELETE(VarParameter, 1, 1);
					sInflect.Value = VarParameter.Value;
				}
			}
			return;
		}
		// Strip trailing punctuation
		while (sLength > 0) {
			char endChar = sInflect.Value.charAt(sLength - 1);
			if (!((endChar == ' ') || (endChar == ',') || (endChar == '.') || (endChar == ':') || (endChar == ';') || (endChar == '\u00d3'))) {
				break;
			}
			{
				VarParameter<String> VarParameter = new VarParameter<String>(sInflect.Value);
				zenroVio.__Global.DELETE(VarParameter, sLength, 1);
				sInflect.Value = VarParameter.Value;
			}
			sLength--;
			hasEndChars.Value = true;
		}
		// Strip leading punctuation
		while (sInflect.Value.length() > 0) {
			char startChar = sInflect.Value.charAt(0);
			if (!((startChar == ' ') || (startChar == ',') || (startChar == '.') || (startChar == ':') || (startChar == ';') || (startChar == '\u00d2'))) {
				break;
			}
			{
				VarParameter<String> VarParameter = new VarParameter<String>(sInflect.Value);
				zenroVio.__Global.DELETE(VarParameter, 1, 1);
				sInflect.Value = VarParameter.Value;
			}
		}
	}

	public static boolean CharacterInTextFound(Point thePoint, boolean useExpandedParse, TProtoPane aPane, TUserTextGrp aText, VarParameter<TMultiText> aTextSeg, @ValueTypeParameter VarParameter<Integer> selectPos) {
		boolean result = false;
		result = false;
		// Tagged or key-numbered versions always take the hit test. Otherwise useExpandedParse
		// decides, with the language switch below as a fallback.
		if ((aPane.fTheVersion.fHasTags) || (aPane.fTheVersion.fUseKeyNumber)) {
			result = true;
		} else {
			result = useExpandedParse;
		}
		if (!result) {
			// These languages always locate the character; others only when the text is not Unicode
			switch ((short)aPane.fTheVersion.fLanguage) {
			case 2:
			case 3:
			case 6:
			case 7:
			case 8:
			case 10:
				result = true;
				break;
			default:
				result = !aPane.fTheVersion.fIsUnicodeText;
				break;
			}
		}
		if (result) {
			// The point is cloned so PointToBlinkInText works on a copy.
			Point point = (thePoint != null ? (Point)thePoint.clone() : thePoint);
			{
				VarParameter<TMultiText> VarParameter = new VarParameter<TMultiText>(aTextSeg.Value);
				VarParameter<Integer> VarParameter2 = new VarParameter<Integer>(selectPos.Value);
				PointToBlinkInText(point, aText, VarParameter, VarParameter2);
				aTextSeg.Value = VarParameter.Value;
				selectPos.Value = VarParameter2.Value;
			}
		}
		return result;
	}

	public static void PointToBlinkInText(Point thePoint, TUserTextGrp aText, VarParameter<TMultiText> aTextSeg, @ValueTypeParameter VarParameter<Integer> selectPos) {
		var vInSeg = (short)0;
		var pText = 0;
		TText pTextSeg = null;
		OTPoint pointToBlink = null;
		boolean done = false;
		done = true;
		vInSeg = 0;
		// With a single segment the first one is used directly.
		aTextSeg.Value = ((TMultiText)aText.fTheTexts.get(0));
		if (aText.getfNumText() > 1) {
			// More than one text segment: find the one holding this point.
			TMultiText lastTextSeg = aTextSeg.Value;
			pText = 1;
			done = false;
			// Segments are checked in order. The result is the last segment whose top is at or
			// above the point, or the first segment if the point is above the second.
			while ((pText < aText.getfNumText()) && (done == false)) {
				pText++;
				aTextSeg.Value = ((TMultiText)aText.fTheTexts.get(pText - 1));
				OTRect fDestRect = aTextSeg.Value.fTheHText[0].fDestRect;
				if (fDestRect != null) {
					fDestRect = (OTRect)fDestRect.clone();
				}
				// Stop at the first segment that starts below the point
				done = thePoint.v < lanroRo.__Global.GetOTRectT(fDestRect);
				if (!done) {
					lastTextSeg = aTextSeg.Value;
				}
			}
			aTextSeg.Value = lastTextSeg;
			done = true;
		}
		if (done) {
			// The hit test always uses the segment's first text (vInSeg is 0).
			pTextSeg = aTextSeg.Value.fTheHText[vInSeg];
			// Create a bitmap context for the hit test only if none exists
			boolean hasCGContext = pTextSeg.fRender.HasCGContext();
			if (!hasCGContext) {
				int setTo = 1;
				pTextSeg.fRender.CreateBitmapContextInCurrentView(setTo != 0);
			}
			OTPoint pointToUse = lanroRo.__Global.PointToOTPoint(thePoint != null ? (Point)thePoint.clone() : thePoint);
			pointToBlink = (pointToUse != null ? (OTPoint)pointToUse.clone() : pointToUse);
			boolean isEOLHit = false;
			VarParameter<Boolean> VarParameter = new VarParameter<Boolean>(isEOLHit);
			selectPos.Value = pTextSeg.PointToBlink(pointToBlink, false, VarParameter);
			isEOLHit = VarParameter.Value;
			if (!hasCGContext) {
				pTextSeg.fRender.ReleaseBitmapContext();
			}
			done = !isEOLHit && true;
		}
	}

}

package elleNo;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTColor;
import zenroVio.TCharArray;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import ixmeMex.TSingleVerse;
import evvoVio.TProtoWordList;
import evvoVio.TWdGroup;

import p205Version.DocVerseInfo;
import p205Version.HelpStyle;
import p205Version.THelpStyleArray;
import p205Version.TIndexList;
import p205Version.TRefList;
import p205Version.TVersion;
import jalviVik.THelpsVersion;

public class __Global {

	/**
	 * Gives each style run of aVerse its font, size, face and colour from the helps display
	 * settings; stops at the first run for which err is set.
	 */
	static void GetToolText$FixToolDisplayStyle(TSingleVerse aVerse, int numChars, int numStyles, THelpStyleArray theStyleInfo, THelpsVersion toolVersion, 
				@ValueTypeParameter VarParameter<Boolean> err)
	{
		short byte0 = 0, byte1 = 0, fontSize = 0;
		int n = 0;
		HelpStyle theStyle = null;
		OTColor theColor = new OTColor(), defaultColor = new OTColor();
		boolean isOK = false;
		String sf = null, fontName = null;
		
		// The stored font name is cut off at 31 characters, and an empty name falls back to the
		// default font.
		sf = zenroVio.__Global.StrXXTypeToString(toolVersion.fHelpsDefaultDisplay.fFontName, 31);
		if (RemObjects.Elements.System.__Global.op_Equality(sf, "")) {
			sf = lanroRo.__Global.GetDefaultFont();
		}
		byte0 = (short) toolVersion.fHelpsDefaultDisplay.fFontSize;
		VarParameter p_0 = new VarParameter(fontSize);
		caltaNex.__Global.FontRefToFontSize(byte0,p_0);fontSize = ((Short)p_0.Value).shortValue();
		p_0 = new VarParameter(defaultColor);
		// Colour code 1 is the default colour, used for every run whose colour code is 1 or lower.
		lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1, p_0);defaultColor = (OTColor)p_0.Value;
		
		// byte0 is reset so the first run starts at character 0, whatever start
		// StartCharAtIndex(1) holds.
		byte0 = 0;
		n = 0;
		
		while (true) {
			isOK = false;
			if (n >= numStyles) break;
			if (err.Value) break;
			
			n++;
			
			VarParameter p_1 = new VarParameter(theStyle);
			theStyleInfo.GetStyleAtIndex(n, p_1);theStyle = (HelpStyle)p_1.Value;
			byte1 = (short) byte0;

			// Style indexes are 1-based, and each run ends where the next one starts, or at
			// numChars for the last one.
			if (n == numStyles)
				byte0 = (short) numChars;
			else
				byte0 = (short) theStyleInfo.StartCharAtIndex((int) (n + 1));

			int i1 = theStyle.stHFontCode;
			// isOK is true only for font codes 2, 6, 7 and 8 and is handed on to SetAStyle; any
			// unlisted code uses the default font name.
			switch (i1) {
				case 1 :
					fontName = "Helena";
					break;
				case 2 :
					fontName = "Yehudit";
					isOK = true;
					break;
				case 3 :
					fontName = "Rosetta";
					break;
				case 4 :
					fontName = "MSS";
					break;
				case 5 :
					fontName = "Sylvanus";
					break;
				case 6 :
					fontName = "Peshitta";
					isOK = true;
					break;
				case 7 :
					fontName = "Salaam";
					isOK = true;
					break;
				case 8 :
					fontName = "Lakhish";
					isOK = true;
					break;
				default :
					fontName = sf;
					break;
			}
			
				
			// A style size of 0 means the default size; any other value is read against a base of
			// 12, so fontSize 18 with stHSize 10 gives 15 before snapping.
			if (theStyle.stHSize == 0)
				i1 = fontSize;
			else
				i1 = (short) caltaNex.__Global.RoundToL(fontSize * (theStyle.stHSize / 12.0));
			
			VarParameter p_2 = new VarParameter((short) i1);
			caltaNex.__Global.SnapFontSize(p_2);i1 = ((Short)p_2.Value).shortValue();
			
			// The default colour is cloned so that a change SetAStyle makes through its colour
			// parameter cannot reach defaultColor for later runs.
			if (theStyle.stHColorCode > 1) {
				p_1 = new VarParameter(theColor);
				lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) theStyle.stHColorCode, p_1);theColor = (OTColor)p_1.Value;
			}
			else if (defaultColor != null)
				theColor = (OTColor)defaultColor.clone();
			else
				theColor = defaultColor;
			
			p_1 = new VarParameter(theColor);
			aVerse.SetAStyle(byte1, byte0, fontName, (short) i1, (byte) theStyle.stHFace, isOK, false, p_1, (short) theStyle.stHSuperScript, theStyle.stHUseSmallCaps, err);theColor = (OTColor)p_1.Value;
		}
	}

	/**
	 * Cuts word wdNum out of lexPtr as an inflected form; Hebrew or langID 4 is handled as
	 * Semitic, with inclusive bounds.
	 */
	public static void GetInflectedWord(int wdNum, int nInflects, int numStyles,
				TLongIntArray tagH, TIntArray inflects, TCharArray lexPtr, THelpStyleArray theStyles, boolean isHebrew, boolean isUnicode,
				boolean unicodeCharIsWord, short langID, @ValueTypeParameter VarParameter<Boolean> includesEndChar, VarParameter<String> theWord) 
	{	
		try {
			__Global$3 locals = new __Global$3();
			locals.tagH = tagH;
			locals.numInflectChars = nInflects;
			locals.inflectChars = lexPtr;
			locals.sInflect = theWord.Value; 
			locals.unicodeCharIsWord = unicodeCharIsWord;

			// the word is handed back even when one of the steps fails
			try {
				int charsStart = 0, charStop = 0, locWdIndex = 0;
				boolean prefixDeleted = false, suffixDeleted = false;
				boolean isSemitic = false; 
 
				isSemitic = isHebrew || (langID == 4);
				locWdIndex = wdNum;
	
				// The word index is adjusted only for non-Semitic text and only when tagH has an
				// entry at index wdNum - 2.
				if (!isSemitic)
					if ((locWdIndex > 1) && (locals.tagH != null) && (locals.tagH.NumLongInts() > (locWdIndex - 2))) {
						VarParameter<Integer> p_0 = new VarParameter<Integer>(locWdIndex);
						locals.GetInflectedWord$FixLocalWdIndex(p_0);locWdIndex = p_0.Value;
					}
	
				VarParameter<Integer> p_1 = new VarParameter<Integer>(charsStart);
				VarParameter<Integer> p_2 = new VarParameter<Integer>(charStop);
				locals.GetInflectedWord$GetCharacterBounds(locWdIndex, inflects, isSemitic, isUnicode, locals.unicodeCharIsWord,
					p_1, p_2);charsStart = p_1.Value;charStop = p_2.Value;
		
				if (theStyles != null) {
					p_1 = new VarParameter<Integer>(charsStart);
					p_2 = new VarParameter<Integer>(charStop);
					VarParameter<Boolean> p_3 = new VarParameter<Boolean>(prefixDeleted);
					VarParameter<Boolean> p_4 = new VarParameter<Boolean>(suffixDeleted);
					GetInflectedWord$DeleteSuperscripts(langID,
						numStyles, locals.numInflectChars,
						theStyles, locals.inflectChars,
						p_1, p_2,
						p_3, p_4);
					charsStart = p_1.Value;charStop = p_2.Value;prefixDeleted = p_3.Value;suffixDeleted = p_4.Value;
				}
		
				// Semitic bounds include charStop, so start 3 and stop 7 give length 5.
				if (isSemitic)
					locals.sLength = ((charStop - charsStart) + 1);
				else {
					if ((charStop - charsStart) <= 0) {
						p_1 = new VarParameter<Integer>(charStop);
						p_2 = new VarParameter<Integer>(charsStart);
						locals.GetInflectedWord$FixNullWords(inflects, 
							p_1, p_2, new VarParameter<Integer>(locWdIndex));
						charStop = p_1.Value;charsStart = p_2.Value;
					}
	
					// The start boundary is left alone when it is at 0 or a superscript run was
					// already cut from the front.
					if (((charsStart > 0) && !prefixDeleted)) {
						p_1 = new VarParameter<Integer>(charsStart);
						p_2 = new VarParameter<Integer>(charStop);
						locals.GetInflectedWord$FixCharBoundaries(locals.inflectChars,
							locals.numInflectChars, langID, locals.tagH, p_1, p_2,
							isUnicode, locals.unicodeCharIsWord);
						charsStart = p_1.Value;charStop = p_2.Value;
					}

					if (!suffixDeleted) {
						p_2 = new VarParameter<Integer>(charStop);
						locals.GetInflectedWord$FixEndCharBoundaries(locals.inflectChars,
							locals.numInflectChars, langID, p_2, isUnicode);
						charStop = p_2.Value;
					}
			
					// This runs the superscript pass again only when the first pass cut nothing,
					// since the boundary fixes may have moved the bounds; its flags are not kept.
					if ((theStyles != null) && (!prefixDeleted && !suffixDeleted)) {
						p_1 = new VarParameter<Integer>(charsStart);
						p_2 = new VarParameter<Integer>(charStop);
						GetInflectedWord$DeleteSuperscripts(langID,
							numStyles,
							locals.numInflectChars,
							theStyles,
							locals.inflectChars,
							p_1,
							p_2,
							new VarParameter<Boolean>(prefixDeleted),
							new VarParameter<Boolean>(suffixDeleted));
						charsStart = p_1.Value;charStop = p_2.Value;
					}
			
					locals.sLength = (charStop - charsStart);
				}

				// This turns the Semitic start into a 0-based offset. At 0 or below, the length
				// shrinks instead, so start 3 becomes 2.
				if (isSemitic)	
					if (charsStart <= 0) 
						locals.sLength -= 1;
					else
						charsStart -= 1;
		
				locals.sInflect = locals.inflectChars.CharArrayToString(charsStart, locals.sLength);
				VarParameter<String> p_5 = new VarParameter<String>(locals.sInflect);
				VarParameter<Boolean> p_6 = new VarParameter<Boolean>(includesEndChar.Value);
				RemoveInflectedPunctuation(langID,
					p_5, p_6);
				locals.sInflect = p_5.Value;includesEndChar.Value = p_6.Value;
			} finally {
				theWord.Value = locals.sInflect;
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}
	
	/**
	 * Cuts superscript runs and font-code-4 runs out of the span charStart..charStop, and flags
	 * whether the front or the end was cut.
	 */
	static void GetInflectedWord$DeleteSuperscripts(short langID,
			int numStyles,
			int numInflectChars,
			THelpStyleArray theStyles,
			TCharArray inflectPtr,
			@ValueTypeParameter VarParameter<Integer> charStart,
			@ValueTypeParameter VarParameter<Integer> charStop,
			@ValueTypeParameter VarParameter<Boolean> beginsDeleted,
			@ValueTypeParameter VarParameter<Boolean> endedDeleted)
	{
		boolean isOK = false, doDelete = false;
		int n = 0, styleStart = 0;
		short nx = 0;
		beginsDeleted.Value = false;
		endedDeleted.Value = false;
		n = 0;
		
		// Styles are walked from index 1 until one starts at or past charStop; cutting the end
		// shortens charStop, so the walk stops sooner.
		while ((n < numStyles) && !isOK) {			
			n = (n + 1);
			styleStart = theStyles.StartCharAtIndex(n);
			isOK = (styleStart >= charStop.Value);
			if (!isOK) {
				doDelete = theStyles.SuperScriptAtIndex(n) > 0;
				if (!doDelete)
					doDelete = theStyles.FontCodeAtIndex(n) == 4;
				
				if (doDelete) {
					if (n < numStyles)
						nx = (short) theStyles.StartCharAtIndex(n + 1);
					else
						nx = (short) numInflectChars;
					
					// A run counts as overlapping even when it ends exactly at charStart.
					if ((nx >= charStart.Value) && (styleStart < charStop.Value))
						if (styleStart > charStart.Value) {
							charStop.Value = styleStart;
							endedDeleted.Value = true;
							
							// Trailing word separators are dropped too, but charStop is never
							// taken below 1 here.
							while (charStop.Value > 1) 
								if (IsWordSeparator((byte) (inflectPtr.CharAtIndex(charStop.Value - 1) & 0xFF), langID))
									charStop.Value -= 1;
								else
									break;
						}
						else {
							// The span now starts where the cut run ends, then skips separators
							// without passing numInflectChars - 1.
							charStart.Value = (int) nx;
							beginsDeleted.Value = true;
							
							while (charStart.Value < numInflectChars - 1)
								if (IsWordSeparator((byte) (inflectPtr.CharAtIndex(charStart.Value - 1) & 0xFF), langID))
									charStart.Value += 1;
								else
									break;
						}
				}
			}
		}
	}

	/**
	 * Counts the occurrences of sWord in the whole text; it returns false when the word is not
	 * found or a verse cannot be read.
	 */
	public static boolean GetNumHitsOK(String sWord, short tagType, TVersion theVersion,
				@ValueTypeParameter VarParameter<Integer> totalHits) 
	{
		int iWd = 0, nw = 0, vIdx = 0, testWd = 0;
		boolean isOK = false, isBadHyphen = false, isPunct = false, isVariant = false, hasError = false, hasHit = false;
		TProtoWordList aWdList = null;
		TIndexList theIndexList = null;
		TRefList aRefList = null;
		TWdGroup theWdGroup = null;
		TLongIntArray wordsH = null;
		DocVerseInfo dvInfo = null;

		totalHits.Value = 0;
		
		// tagType 1 searches tags, 2 lexical forms and any other value surface words.
		switch (tagType) {
			case 1 :
				aWdList = theVersion.fTagList;
				theIndexList = theVersion.fTagIndexList;
				break;
			case 2 :
				aWdList = theVersion.fLexList;
				theIndexList = theVersion.fLexIndexList;
				break;
			default :
				aWdList = theVersion.fWordList;
				theIndexList = theVersion.fWdIndexList;
				break;
		}

		aRefList = null;
		theWdGroup = new TWdGroup();
		
		VarParameter p_0 = new VarParameter(sWord);
		VarParameter p_1 = new VarParameter(iWd);
		VarParameter p_2 = new VarParameter(isOK);
		aWdList.WdGroupFound(false, false, p_0, theWdGroup, p_1, p_2, new VarParameter<Boolean>(isBadHyphen));sWord = (String)p_0.Value;isOK = (boolean)p_2.Value;
						
		if (isOK) {
			aRefList = new TRefList();
			aRefList.ITRefList(theVersion);
			dvInfo = new DocVerseInfo();
			dvInfo.vsGroup.clear();
			dvInfo.byVerse = true;
		
			p_0 = new VarParameter(dvInfo);
			p_2 = new VarParameter(isOK);
			theIndexList.WdGroupToRefList(theWdGroup, aRefList, p_0, false, p_2);dvInfo = (DocVerseInfo)p_0.Value;isOK = (boolean)p_2.Value;
		}
		
		if (isOK) {
			hasError = false;
			wordsH = new TLongIntArray();
			
			vIdx = 0;
			
			// Verse indexes in aRefList are 1-based; after an error, totalHits keeps the count
			// from the verses read before it.
			while (true) 
				if (vIdx >= aRefList.fNumRefs) break;
				else if (hasError) break;
				else {
					vIdx += 1;
					nw = 0;
					
					if (!hasError) {
						p_0 = new VarParameter(nw);
						p_1 = new VarParameter(hasError);
						theVersion.fTextList.GetTextUnit(aRefList.GetVsNumber(vIdx), true, (short) tagType, wordsH, p_0, p_1);nw = (int)p_0.Value;hasError = (boolean)p_1.Value;
					}
	
					if (!hasError) {iWd = 0;
						while (iWd < nw)  {iWd += 1;
							hasHit = false;
							VarParameter p_3 = new VarParameter(isPunct);
							VarParameter p_4 = new VarParameter(isVariant);
							testWd = p205Version.__Global.GetActualWdNum(aWdList.getfNWords(), (short) wordsH.LongIntAtIndex(iWd), p_3, p_4);isPunct = (boolean)p_3.Value;isVariant = (boolean)p_4.Value;
							
							// a variant group counts once if any of its readings matches
							if (isVariant) {
								// Each pass reads two entries and keeps going while the last one
								// read is still marked as a variant.
								do {iWd += 1;
									VarParameter p_6 = new VarParameter(isPunct);
									VarParameter p_7 = new VarParameter(isVariant);
									testWd = p205Version.__Global.GetActualWdNum(aWdList.getfNWords(), (short) wordsH.LongIntAtIndex(iWd), p_6, p_7);isPunct = (boolean)p_6.Value;isVariant = (boolean)p_7.Value;
									if (!isPunct) {
										if (theWdGroup.HasWord(testWd)) {
											hasHit = true;
										}
									}
									iWd += 1;
									VarParameter p_9 = new VarParameter(isPunct);
									VarParameter p_10 = new VarParameter(isVariant);
									testWd = p205Version.__Global.GetActualWdNum(aWdList.getfNWords(), (short) wordsH.LongIntAtIndex(iWd), p_9, p_10);isPunct = (boolean)p_9.Value;isVariant = (boolean)p_10.Value;
									if (!isPunct) {
										if (theWdGroup.HasWord(testWd)) {
											hasHit = true;
										}
									}
									} while (isVariant && (iWd < nw));
							}
							else if (!isPunct) {
								if (theWdGroup.HasWord(testWd)) {
									hasHit = true;
								}
							}
							
							// A word or variant group adds at most one hit.
							if (hasHit)
								totalHits.Value += 1;
						}
					}
				}
			
			isOK = !hasError;
			wordsH.Clear();
		}
		
		// The word group is always freed, but the reference list only when the lookup created it.
		theWdGroup.Free();
		
		if (aRefList != null)
			aRefList.Free();

		return isOK;
	}

}

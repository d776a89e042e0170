package p100Text;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTRect;
import zenroVio.TCharArray;

import torreVo.TDocument;

public class __Global {

    static void UserTextGreekHebrewKeyIn$FixFontCharToUnicode(TDocument aUserDocument, short theEntryLanguage, @ValueTypeParameter VarParameter<UnsignedByte> c, VarParameter<String> theUnicodeChar) {
		short numChars = (short)0;
		int extraVal = 0;
		// Four bytes is enough for any single code point in UTF-8.
		byte[] theValue = new byte[4];
		int charIndex = 0;
		int theUnicodeVal = 0;
		short language;
		TCharArray theChars = new TCharArray(1);
		theChars.AppendChar((byte)((c.Value).byteValue() & 0xff), true);
		// theEntryLanguage is only the starting value, and the document may replace it. The
		// resulting language picks the converter. Languages without a case leave theUnicodeVal at
		// 0, so nothing changes.
		VarParameter parameter = new VarParameter(Short.valueOf(theEntryLanguage));
		aUserDocument.GetEntryLanguage(parameter);
		language = (short)((Short)parameter.Value).shortValue();
		switch (language){
			case 2:
				VarParameter indexRef = new VarParameter(charIndex);
				VarParameter valueRef = new VarParameter(theUnicodeVal);
				VarParameter extraRef = new VarParameter(extraVal);
				evviVel.__Global.GreekCharToUnicodeValue(indexRef, theChars, 0, valueRef, extraRef);
				charIndex = ((Integer)indexRef.Value).intValue();
				theUnicodeVal = ((Integer)valueRef.Value).intValue();
				extraVal = ((Integer)extraRef.Value).intValue();
				break;
			case 8:
			case 3:
				VarParameter indexRef1 = new VarParameter(charIndex);
				VarParameter valueRef1 = new VarParameter(theUnicodeVal);
				VarParameter extraRef1 = new VarParameter(extraVal);
				evviVel.__Global.HebrewCharToUnicodeValue(indexRef1, theChars, 0, valueRef1, extraRef1);
				charIndex = ((Integer)indexRef1.Value).intValue();
				theUnicodeVal = ((Integer)valueRef1.Value).intValue();
				extraVal = ((Integer)extraRef1.Value).intValue();
				break;
			case 7:
				VarParameter indexRef2 = new VarParameter(charIndex);
				VarParameter valueRef2 = new VarParameter(theUnicodeVal);
				VarParameter extraRef2 = new VarParameter(extraVal);
				evviVel.__Global.ArabicCharToUnicodeValue(indexRef2, theChars, 0, valueRef2, extraRef2);
				charIndex = ((Integer)indexRef2.Value).intValue();
				theUnicodeVal = ((Integer)valueRef2.Value).intValue();
				extraVal = ((Integer)extraRef2.Value).intValue();
				break;
			case 6:
				VarParameter indexRef3 = new VarParameter(charIndex);
				VarParameter valueRef3 = new VarParameter(theUnicodeVal);
				VarParameter extraRef3 = new VarParameter(extraVal);
				evviVel.__Global.SyriacCharToUnicodeValue(indexRef3, theChars, 0, valueRef3, extraRef3);
				charIndex = ((Integer)indexRef3.Value).intValue();
				theUnicodeVal = ((Integer)valueRef3.Value).intValue();
				extraVal = ((Integer)extraRef3.Value).intValue();
				break;
			case 10:
				VarParameter indexRef4 = new VarParameter(charIndex);
				VarParameter valueRef4 = new VarParameter(theUnicodeVal);
				VarParameter extraRef4 = new VarParameter(extraVal);
				evviVel.__Global.SylvanusCharToUnicodeValue(indexRef4, theChars, 0, valueRef4, extraRef4);
				charIndex = ((Integer)indexRef4.Value).intValue();
				theUnicodeVal = ((Integer)valueRef4.Value).intValue();
				extraVal = ((Integer)extraRef4.Value).intValue();
				break;
			case 0:
			case 1:
			case 4:
			case 5:
			case 9:
			default:{
			}
			break;
		}
		if (theUnicodeVal != 0){
			VarParameter numCharsRef = new VarParameter(numChars);
			VarParameter bytesRef = new VarParameter(theValue);
			UTF16CharValToUTF8(theUnicodeVal, numCharsRef, bytesRef);
			numChars = (short)((Short)numCharsRef.Value).shortValue();
			theValue = (byte[])bytesRef.Value;
			VarParameter stringRef = new VarParameter(theUnicodeChar.Value);
			lanroRo.__Global.OTSetString(stringRef, theValue, 0, numChars);
			theUnicodeChar.Value = (String)stringRef.Value;
			// A nonzero value means the byte was converted: the UTF-8 text goes to theUnicodeChar
			// and c is cleared to 0 so the caller knows the byte was consumed. A zero value leaves
			// both c and theUnicodeChar unchanged.
			c.Value = UnsignedByte.valueOf((byte)0);
		}
    }


    /**
     * Swaps '(' (40) and ')' (41) in place. With no fromText, the whole buffer of the given length
     * is scanned. Otherwise only runs whose style has stRev set are scanned.
     */
    public static void ReverseHebrewParentheses(TCharArray theChars, short length, TText fromText) {
		short lastPos = (short)0;
		short prevPos = (short)0;
		short pendingPos = (short)0;
		short wordPos = (short)0;
		byte flag = (byte)0;
		short charIndex;
		byte theChar;
		boolean reverseOK;
		if (fromText == null){
			short lastIndex = (short)(length - 1);
			charIndex = (short)0;
			if (charIndex <= lastIndex){
				short endIndex = (short)(lastIndex + 1);
				do {
						theChar = (byte)(theChars.CharAtIndex(charIndex) & 0xff);
						if ((((char)(theChar & 0xff) == '(') || ((char)(theChar & 0xff) == ')')) != false){
							if (charIndex > 0){
								reverseOK = (theChars.CharAtIndex(charIndex - 1) & 0xff) != 46;
							}
							else{
								reverseOK = true;
							}
							if (reverseOK){
								if ((theChar & 0xff) == 40){
									theChars.SetCharAtIndex((byte)41, charIndex);
								}
								else{
									theChars.SetCharAtIndex((byte)40, charIndex);
								}
							}
						}
						charIndex++;
				} while (!(charIndex == endIndex));
			}
		}
		else{
			short theStyleRunIndex = (short)0;
			short endRunPos = (short)0;
			while (theStyleRunIndex < fromText.getfNumRuns()){
				theStyleRunIndex++;
				SRun run = (SRun)fromText.fTheRuns.get(theStyleRunIndex - 1);
				short iStop = (short)(short)run.endCPos;
				// A negative run end is clamped to 0, so the run is empty and nothing before it is
				// touched.
				if (iStop < 0){
					iStop = (short)0;
				}
				boolean isRTL = fromText.fStyleTable.get(run.sIndex).stRev;
				if (isRTL){
					int runEnd = (short)(iStop - 1);
					charIndex = (short)endRunPos;
					if (charIndex <= runEnd){
						runEnd++;
						short lastIndex = (short)runEnd;
						do {
								theChar = (byte)(theChars.CharAtIndex(charIndex) & 0xff);
								if ((((char)(theChar & 0xff) == '(') || ((char)(theChar & 0xff) == ')')) != false){
									if (charIndex > 0){
										// Parentheses right after a '.' (46) keep their direction.
										// The check on charIndex > 0 stops a read at index -1 for
										// the first character.
										reverseOK = (theChars.CharAtIndex(charIndex - 1) & 0xff) != 46;
									}
									else{
										reverseOK = true;
									}
									if (reverseOK){
										if ((theChar & 0xff) == 40){
											theChars.SetCharAtIndex((byte)41, charIndex);
										}
										else{
											theChars.SetCharAtIndex((byte)40, charIndex);
										}
									}
								}
								charIndex++;
						} while (!(charIndex == lastIndex));
					}
				}
				// The next run starts where this one ended. This is updated for every run, not
				// just reversed ones, so a left-to-right run is skipped but still moves the start
				// forward.
				endRunPos = (short)iStop;
			}
		}
    }



    public static boolean GetCharsHandleFromTTextOK(TText inText, VarParameter<TCharArray> outChars, @ValueTypeParameter VarParameter<Integer> outLength) {
		boolean ok = true;
		boolean hasError = inText == null;
		if (hasError == false){
			outLength.Value = Integer.valueOf(inText.fLength);
			outChars.Value = new TCharArray(outLength.Value.intValue());
			sybeVik.__Global.MoveCharArray(inText.fTextH, 0, 0, outLength.Value.intValue(), outChars.Value);
		}
		// A null inText gives false and leaves both outputs untouched. Otherwise a new array of
		// fLength characters is filled from the text.
		boolean result = ( hasError ) ? false : ok;
		return result;
    }

	/**
	 * Indexes are 1-based. Incrementing numInfo makes the do-while stop after the last entry, and
	 * the guard skips the loop when there are none.
	 */
	public static void InvalidateInterlinearRects(TUserTextGrp inText){
		int numInfo = inText.getfNumInterlinearInfo();
		int iText = 1;
		if (iText <= numInfo){
			numInfo++;
			do {
				inText.fInterlinearInfo.get(iText - 1).needRectUpdate = true;
			} while (++iText != numInfo);
		}
	}

	public static void InvalidateInterlinearInfo(TUserTextGrp inText){
		int numInfo = inText.getfNumInterlinearInfo();
		int iText = 1;
		if (iText <= numInfo){
			numInfo++;
			do {
				InterlinearInfo aInfo = inText.fInterlinearInfo.get(iText - 1);
				if (aInfo.theColumns != null){
					int numColumns = aInfo.numColumns;
					int iColumn = 1;
					if (iColumn <= numColumns){
						numColumns++;
						do {
							// Rows are cleared and dropped for each column before the column list
							// itself. vsIndex is reset either way.
							if (aInfo.theColumns.get(iColumn - 1).rows != null){
								aInfo.theColumns.get(iColumn - 1).rows.clear();
								aInfo.theColumns.get(iColumn - 1).rows = null;
							}
						} while (++iColumn != numColumns);
					}
					aInfo.theColumns.clear();
					aInfo.theColumns = null;
				}
				inText.fInterlinearInfo.get(iText - 1).vsIndex = 0;
				inText.fInterlinearInfo.get(iText - 1).theColumns = null;
			} while (++iText != numInfo);
		}
	}

	public static void OffsetInterlinearRects(TUserTextGrp inText, int delH, int delV){
		int numInfo = inText.getfNumInterlinearInfo();
		int iText = 1;
		if (iText <= numInfo){
			numInfo++;
			do {
				// Entries without columns are skipped. Each rect is passed through a VarParameter
				// because OffsetOTRect writes its result back by reference.
				if (inText.fInterlinearInfo.get(iText - 1).theColumns != null){
					int numColumns = inText.fInterlinearInfo.get(iText - 1).numColumns;
					int iColumn = 1;
					if (iColumn <= numColumns){
						numColumns++;
						do {
							VarParameter parameter = new VarParameter(inText.fInterlinearInfo.get(iText - 1).theColumns.get(iColumn - 1).columnRect);
							lanroRo.__Global.OffsetOTRect(parameter, delH, delV);
							inText.fInterlinearInfo.get(iText - 1).theColumns.get(iColumn - 1).columnRect = (OTRect)parameter.Value;
						} while (++iColumn != numColumns);
					}
				}
			} while (++iText != numInfo);
		}
	}


	/**
	* Scans the texts of textGrp for the first run of selected segments and
	* stores its start and end text, index and character position in arrowInfo.
	* Falls back to the first segment when no selection is found.
	*/
	public static void GetSelectInfo(TUserTextGrp textGrp, VarParameter<ArrowRec> arrowInfo) {
		int zero = 0;
		short iIndex = (short)0;
		int iText = zero;
		boolean stop = false;
		boolean selectFound = false;
		textGrp.ScrollToSelection();
		arrowInfo.Value.iStartText = 0;
		arrowInfo.Value.iEndText = 0;
		arrowInfo.Value.iStartSel = 0;
		arrowInfo.Value.iEndSel = 0;
		while ((iText < textGrp.getfNumText()) && (stop == false)){
			iText++;
			iIndex = (short)0;
			while ((iIndex < textGrp.fTheTexts.get(iText - 1).fNumHText) && (stop == false)){
				iIndex++;
				if (selectFound != false){
					stop = !textGrp.fTheTexts.get(iText - 1).fHasSelection_0Base[iIndex - 1];
					if (stop != false){
						// If the first unselected segment is in the start text, the selection ends
						// at the segment just before it. Otherwise the end is taken as the last
						// segment of the text before it.
						if (iText == arrowInfo.Value.iStartText){
							arrowInfo.Value.iEndText = iText;
							arrowInfo.Value.iEndIndex = (short)(iIndex - 1);
						}
						else{
							arrowInfo.Value.iEndText = iText - 1;
							arrowInfo.Value.iEndIndex = (short)textGrp.fTheTexts.get(arrowInfo.Value.iEndText - 1).fNumHText;
						}
						arrowInfo.Value.iEndSel = textGrp.fTheTexts.get(arrowInfo.Value.iEndText - 1).fTheHText[arrowInfo.Value.iEndIndex - 1].fSelEnd;
					}
				}
				else{
					selectFound = textGrp.fTheTexts.get(iText - 1).fHasSelection_0Base[iIndex - 1];
					if (selectFound != false){
						arrowInfo.Value.iStartIndex = (short)iIndex;
						arrowInfo.Value.iStartText = iText;
						arrowInfo.Value.iStartSel = textGrp.fTheTexts.get(iText - 1).fTheHText[iIndex - 1].fSelStart;
					}
				}
			}
		}
		// If the scan never found an unselected segment after the selection, the selection runs to
		// the last segment visited.
		if (stop == false){
			arrowInfo.Value.iEndIndex = (short)iIndex;
			arrowInfo.Value.iEndText = iText;
			arrowInfo.Value.iEndSel = textGrp.fTheTexts.get(iText - 1).fTheHText[iIndex - 1].fSelEnd;
		}
		// If no selected segment was found, start and end fall back to segment 1 of text 1.
		if (arrowInfo.Value.iStartText == zero || arrowInfo.Value.iEndText == zero){
			arrowInfo.Value.iStartIndex = (short)1;
			arrowInfo.Value.iEndIndex = (short)arrowInfo.Value.iStartIndex;
			arrowInfo.Value.iStartText = 1;
			arrowInfo.Value.iEndText = 1;
		}
	}



	// For right-justified text the meaning of right and left is swapped.
	public static void MoveRightLeftToLineEnd(TUserText theText, boolean isRight, boolean isShift) {
		int whichLine = 0; Integer lineBox = whichLine;
		TUserTextGrp textGroup = null;
		ClickInfo fClick; ClickInfo theClick = new ClickInfo();
		int refIndex;
		int iText; int iHText;
		int lineStart; int newCharPos;
		ClickIndex newIndex = new ClickIndex();
		VarParameter parameter;
		TMultiText userText = null;
		TText localText = null;
		boolean found;
		boolean hasSelection;
		if (theText != null){
			if (theText.fAText == null){
				textGroup = (!(theText instanceof TUserTextGrp))?null:(TUserTextGrp)theText;
				fClick = textGroup.fClick;
				theClick = (fClick != null)?(ClickInfo)fClick.clone():fClick;
				iHText = theClick.fClickHNum;
				hasSelection = theClick.fStartIndex.nIndex != theClick.fEndIndex.nIndex;
				if (hasSelection == false){
					hasSelection = theClick.fStartIndex.nChar != theClick.fEndIndex.nChar;
				}
				if (hasSelection != false){ // if there is a select...
					if (isRight != false){
						refIndex = theClick.fEndIndex.nIndex;
					}
					else{
						refIndex = theClick.fStartIndex.nIndex;
					}
					iText = 0;
					found = false;
					while (((iText < textGroup.getfNumText()) && (found == false))){
						iText++;
						userText = textGroup.fTheTexts.get(iText - 1);
						// This finds the text whose index range fIndexBegin .. fIndexBegin +
						// fNumIndices - 1 holds the selection end being moved toward. For example,
						// fIndexBegin 5 with fNumIndices 3 covers 5, 6 and 7.
						found = (refIndex >= userText.fIndexBegin) && (refIndex <= (userText.fIndexBegin + (userText.fNumIndices - 1)));
					}
					// With no shift, the group click collapses to the chosen selection end before
					// the line move.
					if (isShift == false){
						fClick = textGroup.fClick;
						fClick.fClickTextNum = iText;
						if (isRight != false){
							fClick.fRefIndex = (fClick.fEndIndex != null)?(ClickIndex)fClick.fEndIndex.clone():fClick.fEndIndex;
							fClick.fStartIndex = (fClick.fEndIndex != null)?(ClickIndex)fClick.fEndIndex.clone():fClick.fEndIndex;
						}
						else{
							fClick.fRefIndex = (fClick.fStartIndex != null)?(ClickIndex)fClick.fStartIndex.clone():fClick.fStartIndex;
							fClick.fEndIndex = (fClick.fStartIndex != null)?(ClickIndex)fClick.fStartIndex.clone():fClick.fStartIndex;
						}
						fClick.fHasClick = true;
						textGroup.InitTextSelection();
					}
				}
				else{
					iText = (int)theClick.fClickTextNum;
				}
				
				if (iText > 0){
					userText = textGroup.fTheTexts.get(iText - 1);
					localText = userText.fTheHText[iHText - 1];
				}
			}
			else{
				localText = theText.fAText;
				if (isShift == false){
					// The comparison with fRightJust swaps the sides for right-justified text.
					// With no shift, the selection collapses to the end on that side first.
					if (isRight != localText.fRightJust){
						localText.SetSelect(localText.fSelEnd, localText.fSelEnd);
					}
					else{
						localText.SetSelect(localText.fSelStart, localText.fSelStart);
					}
				}
			}
		}
		if (localText != null){
			if (isRight != false){
				lineStart = localText.fSelEnd;
				parameter = new VarParameter(lineBox);
				localText.BlinkToLNum(lineStart, parameter);
				whichLine = (int)(Integer)parameter.Value;
			}
			else{
				lineStart = localText.fSelStart;
				parameter = new VarParameter(lineBox);
				localText.BlinkToLNum(lineStart, parameter);
				whichLine = (int)(Integer)parameter.Value;
			}
			if (isRight != localText.fRightJust){
				// On the last line the caret goes to the end of the text. Otherwise it goes one
				// position before the stored end of that line entry.
				newCharPos = ( whichLine == localText.getfNumLines() ) ? localText.fLength : localText.fLinesH.GetObject(whichLine).cEndPos - 1;
			}
			else{
				// Moving toward the line start on the first line gives 0. Otherwise it gives the
				// end position of the previous line entry.
				newCharPos = ( whichLine <= 1 ) ? 0 : localText.fLinesH.GetObject(whichLine - 1).cEndPos;
			}
			// Shift keeps the far end fixed and moves only the end that newCharPos passes.
			if (isShift != false){
				if (newCharPos > localText.fSelEnd){
					localText.SetSelect(localText.fSelStart, newCharPos);
				}
				else{
					localText.SetSelect(newCharPos, localText.fSelEnd);
				}
			}
			else{
				localText.SetSelect(newCharPos, newCharPos);
			}
			// For a group, the new character position is mapped back to a ClickIndex so fClick
			// stays in step with the text selection.
			if (theText.fAText == null){
				parameter = new VarParameter(newIndex);
				textGroup.ClickToIndexInfo(userText, newCharPos, parameter);
				newIndex = (ClickIndex)parameter.Value;
				fClick = textGroup.fClick;
				if (isShift != false){
					if (newCharPos >= localText.fSelEnd){
						fClick.fEndIndex = (newIndex != null)?(ClickIndex)newIndex.clone():newIndex;
					}
					else{
						fClick.fStartIndex = (newIndex != null)?(ClickIndex)newIndex.clone():newIndex;
					}
				}
				else{
					fClick.fRefIndex = (newIndex != null)?(ClickIndex)newIndex.clone():newIndex;
					fClick.fStartIndex = (newIndex != null)?(ClickIndex)newIndex.clone():newIndex;
					fClick.fEndIndex = (newIndex != null)?(ClickIndex)newIndex.clone():newIndex;
				}
			}
		}
	}

}

package fenleLin;

import AndroidLogger.AndroidLogger;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import p100Text.TError;

import evvoVio.TVsTable;

import p205Version.TProtoRefList;
import p205Version.TRefList;
import p205Version.TVersion;

public class TGoToInfo extends TProtoGoToInfo {

	/**
	 * The version whose verse table (fVsTable) converts between absolute verse numbers and book,
	 * chapter and verse. When it is null, GoToNextChap and GoToNextBook beep instead of moving,
	 * and the no-argument GoToVerseEntry does nothing.
	 */
	public TVersion fCurrentVersion;

	public TGoToInfo(TGoToDoc fromSearchDoc, TVersion fromVersion) {
		super(fromSearchDoc, (short) 410);
		
		fCurrentVersion = fromVersion;
	}
	
	// Buttons 401..408: prior/next verse, prior/next chapter, prior/next book, prior/next mark.
	@Override
	public void DoGoToButtonAction(short thisButton, boolean optionKeyWasDown, boolean updateHyper) {
		boolean isPrior;
	
		// Each pair of buttons shares one branch, and the lower number of the pair means prior.
		// Any other button number is ignored. optionKeyWasDown is passed on unchanged, and
		// updateHyper only reaches the mark case.
		switch (thisButton) {
			case 401:
			case 402:
				isPrior = (thisButton == 401);
				GoToNextVerse(isPrior, optionKeyWasDown);
				break;
			case 403:
			case 404:
				isPrior = (thisButton == 403);
				GoToNextChap(isPrior, optionKeyWasDown);
				break;
			case 405:
			case 406:
				isPrior = (thisButton == 405);
				GoToNextBook(isPrior, optionKeyWasDown);
				break;
			case 407:
			case 408:
				isPrior = (thisButton == 407);
				GoToNextMark(isPrior, optionKeyWasDown, updateHyper);
				break;
			default:
				break;
		}
	}

	/**
	 * Moves by position in the document's reference list, not by verse number: one entry per step,
	 * or ten with the option key. Example: index 5 of 8 with option and next gives 15, which is
	 * clamped to 8.
	 */
	public void GoToNextVerse(boolean isPrior, boolean optionKeyWasDown) {
		int vNumIndex, nVerses;
		TProtoRefList aRefList;
		
		aRefList = null;
		
		vNumIndex = fFromSearchDoc.GetCurrentIndex();
		/*var*/VarParameter<TProtoRefList> aRefList2 = new VarParameter<>(aRefList);
		fFromSearchDoc.GetDocRefList(/*var*/aRefList2);
		aRefList = aRefList2.Value;
		nVerses = aRefList.GetNumRefs();
		
		if (optionKeyWasDown) {
			if (isPrior)
				vNumIndex = vNumIndex - 10;
			else
				vNumIndex = vNumIndex + 10;
		} else {
			if (isPrior)
				vNumIndex = vNumIndex - 1;
			else
				vNumIndex = vNumIndex + 1;
		}
		
		// The lower clamp runs first. With an empty list (nVerses 0) the index becomes 1 and is
		// then clamped down to 0, which is what reaches GoToVerse.
		if (vNumIndex < 1)
			vNumIndex = 1;
		if (vNumIndex > nVerses)
			vNumIndex = nVerses;
		
		fFromSearchDoc.GoToVerse(vNumIndex, false);
	}
	
	/**
	 * Turns the current entry into an absolute verse through GetAbsVNumForChapBook, which can also
	 * set notOK. It then converts that verse to book and chapter, shifts the chapter across book
	 * boundaries, and looks up the list index of the target chapter's first verse. It beeps when
	 * the resulting index equals the starting one.
	 */
	public void GoToNextChap(boolean isPrior, boolean optionKeyWasDown) {
		int vNumIndex, absVNum, goToVNum, saveVNumIndex;
		short bkNum, chNum, vsNum, lastChap, newBkNum, newChNum;
		String sChap;
		boolean notOK;
		TProtoRefList refList;
		TRefList aRefList;
		TVsTable aVsTable;
	
		vNumIndex = 0; absVNum = 0; goToVNum = 0; saveVNumIndex = 0;
		bkNum = 0; chNum = 0; vsNum = 0; lastChap = 0; newBkNum = 0; newChNum = 0;
		aRefList = null; aVsTable = null; sChap = null;
		refList = null;
	
		notOK = false;
		if (fCurrentVersion == null)
			notOK = true;
	
		if (!notOK) {
			/*var*/VarParameter<TProtoRefList> refList2 = new VarParameter<>(refList);
			fFromSearchDoc.GetDocRefList(/*var*/refList2);
			refList = refList2.Value;
			if (refList instanceof TRefList)
				aRefList = (TRefList)refList;
			else
				aRefList = null;
	
			vNumIndex = fFromSearchDoc.GetCurrentIndex();
	
			aVsTable = fCurrentVersion.fVsTable;
		
			/*var*/VarParameter<Integer> vNumIndex2 = new VarParameter<>(vNumIndex);
			/*var*/VarParameter<Integer> absVNum2 = new VarParameter<>(absVNum);
			/*var*/VarParameter<Boolean> notOK2 = new VarParameter<>(notOK);
			__Global.GetAbsVNumForChapBook(aRefList, isPrior, /*var*/vNumIndex2, /*var*/absVNum2, /*var*/notOK2);
			vNumIndex = vNumIndex2.Value;
			absVNum = absVNum2.Value;
			notOK = notOK2.Value;
		}
			
		if (!notOK) {
			/*var*/VarParameter<Short> bkNum2 = new VarParameter<>(bkNum);
			/*var*/VarParameter<Short> chNum2 = new VarParameter<>(chNum);
			/*var*/VarParameter<Short> vsNum2 = new VarParameter<>(vsNum);
			/*var*/VarParameter<String> sChap2 = new VarParameter<>(sChap);
			aVsTable.AbsVsToRef((short)absVNum, /*var*/bkNum2, /*var*/chNum2, /*var*/vsNum2, /*var*/sChap2, false);
			bkNum = bkNum2.Value;
			chNum = chNum2.Value;
			vsNum = vsNum2.Value;
			sChap = sChap2.Value;
			
			// Going prior from inside a chapter first bumps the chapter, so the decrement below
			// lands on the start of the current chapter. Example: at 3:5 prior gives 4 then 3, but
			// at 3:1 prior gives 2.
			if ((vsNum > 1) && isPrior) {
				chNum = (short)(chNum + 1);
			}
			
			/*var*/VarParameter<Short> lastChap2 = new VarParameter<>(lastChap);
			aVsTable.BkToLastChap(bkNum, /*var*/lastChap2, false);
			lastChap = lastChap2.Value;
			
			if (optionKeyWasDown) {
				if (isPrior)
					chNum = (short)(chNum - 10);
				else
					chNum = (short)(chNum + 10);
			} else {
				if (isPrior)
					chNum = (short)(chNum - 1);
				else
					chNum = (short)(chNum + 1);
			}
			
			// Borrows chapters from earlier books. Example: book 5 chapter 2 with option and prior
			// gives -8. If book 4 has 34 chapters this becomes 26, so the target is book 4 chapter
			// 26. In book 1 the chapter is clamped to 1.
			while (chNum < 1) {
				if (bkNum > 1) {
					bkNum = (short)(bkNum - 1);
					lastChap2 = new VarParameter<>(lastChap);
					aVsTable.BkToLastChap(bkNum, /*var*/lastChap2, false);
					lastChap = lastChap2.Value;
					chNum = (short)(chNum + lastChap);
				} else
					chNum = 1;
			}
			
			// Carries overflow into later books by subtracting the current book's chapter count
			// before advancing. Example: 45 in a 40-chapter book becomes chapter 5 of the next
			// book. At the last book (fNBks) the loop stops and chNum can stay above lastChap.
			while ((chNum > lastChap) && (bkNum < aVsTable.fNBks)) {
				if (bkNum < aVsTable.fNBks) {
					bkNum = (short)(bkNum + 1);
					chNum = (short)(chNum - lastChap);
					lastChap2 = new VarParameter<>(lastChap);
					aVsTable.BkToLastChap(bkNum, /*var*/lastChap2, false);
					lastChap = lastChap2.Value;
				} else
					chNum = (short)(lastChap + 1);
			}
		}
	
		if (!notOK) {
			saveVNumIndex = vNumIndex;

			// A target past the last chapter of the last book sends the view to the final list
			// entry.
			if (chNum > lastChap) {
				vNumIndex = aRefList.GetNumRefs();
			} else {
				/*var*/VarParameter<Integer> goToVNum2 = new VarParameter<>(goToVNum);
				firstVsOfChapter(aVsTable, bkNum, chNum, /*var*/goToVNum2);
				goToVNum = goToVNum2.Value;
	
				/*var*/VarParameter<Integer> vNumIndex2 = new VarParameter<>(vNumIndex);
				FindVerseIndex(goToVNum, /*var*/vNumIndex2, aRefList, isPrior);
				vNumIndex = vNumIndex2.Value;
	
				// Going prior, FindVerseIndex can settle on an entry beyond the target chapter's
				// start. When that entry belongs to a different book or chapter, the search is
				// repeated from that entry's own chapter start, so the view lands on the first
				// listed verse of a chapter that is actually in the list.
				if (isPrior) {
					absVNum = aRefList.GetVsNumber(vNumIndex);
		
					// 32767 and above are not real verse numbers
					if (absVNum < 32767) {
						/*var*/VarParameter<Short> newBkNum2 = new VarParameter<>(newBkNum);
						/*var*/VarParameter<Short> newChNum2 = new VarParameter<>(newChNum);
						/*var*/VarParameter<Short> vsNum2 = new VarParameter<>(vsNum);
						/*var*/VarParameter<String> sChap2 = new VarParameter<>(sChap);
						aVsTable.AbsVsToRef((short)absVNum, /*var*/newBkNum2, /*var*/newChNum2, /*var*/vsNum2, /*var*/sChap2, false);
						newBkNum = newBkNum2.Value;
						newChNum = newChNum2.Value;
		
						if ((newChNum != chNum) || (newBkNum != bkNum)) {
							goToVNum2 = new VarParameter<>(goToVNum);
							firstVsOfChapter(aVsTable, newBkNum, newChNum, /*var*/goToVNum2);
							goToVNum = goToVNum2.Value;
							vNumIndex2 = new VarParameter<>(vNumIndex);
							FindVerseIndex(goToVNum, /*var*/vNumIndex2, aRefList, isPrior);
							vNumIndex = vNumIndex2.Value;
						}
					}
				}
			}
		
			// An unchanged index counts as failure, so the user hears a beep rather than getting a
			// redundant GoToVerse.
			notOK = (vNumIndex == saveVNumIndex);
		}
	
		if (notOK) {
			lanroRo.__Global.OTBeep(1);		
		} else {
			fFromSearchDoc.GoToVerse(vNumIndex, false);
			// The hyper record receives both the new and the old index (as TPaneDoc.GoToNextChap).
			UpdateHyperRecord(vNumIndex, saveVNumIndex, true);
		}
	}
	
	/**
	 * Converts book and chapter to an absolute chapter, then reads fChapVss at absChNum-1 and adds
	 * 1. Example: absolute chapter 3 reads entry 2 plus one. Absolute chapter 1 gets the fixed
	 * result -32766 instead of a table read.
	 */
	static void firstVsOfChapter(TVsTable aVsTable, short bkNum, short chNum, @ValueTypeParameter VarParameter<Integer> firstVs) {
		short absChNum;
	
		absChNum = 0;
	
		/*var*/VarParameter<Short> absChNum2 = new VarParameter<>(absChNum);
		aVsTable.BkChToAbsChap(bkNum, chNum, /*var*/absChNum2);
		absChNum = absChNum2.Value;
	
		if (absChNum == 1)
			firstVs.Value = (-32767 + 1);
		else {
			firstVs.Value = aVsTable.fChapVss.IntAtIndex(absChNum - 1) + 1;
		}
	}
	
	/**
	 * Works like GoToNextChap but at book level: it clamps below at book 1 and sends anything past
	 * fNBks to the last list entry. This path calls GoToVerse without UpdateHyperRecord.
	 */
	public void GoToNextBook(boolean isPrior, boolean optionKeyWasDown) {
		int vNumIndex, absVNum, goToVNum, firstBkVerse, saveVNumIndex;
		short bkNum, toBkNum;
		boolean notOK;
		TProtoRefList refList;
		TRefList aRefList;
		TVsTable aVsTable;
	
		vNumIndex = 0; absVNum = 0; goToVNum = 0; firstBkVerse = 0; saveVNumIndex = 0;
		bkNum = 0; toBkNum = 0;
		aRefList = null; aVsTable = null;
		refList = null;
	
		notOK = false;
		if (fCurrentVersion == null)
			notOK = true;
	
		if (!notOK) {
			/*var*/VarParameter<TProtoRefList> refList2 = new VarParameter<>(refList);
			fFromSearchDoc.GetDocRefList(/*var*/refList2);
			refList = refList2.Value;
			if (refList instanceof TRefList)
				aRefList = (TRefList)refList;
			else
				aRefList = null;
	
			vNumIndex = fFromSearchDoc.GetCurrentIndex();
	
			aVsTable = fCurrentVersion.fVsTable;
	
			/*var*/VarParameter<Integer> vNumIndex2 = new VarParameter<>(vNumIndex);
			/*var*/VarParameter<Integer> absVNum2 = new VarParameter<>(absVNum);
			/*var*/VarParameter<Boolean> notOK2 = new VarParameter<>(notOK);
			__Global.GetAbsVNumForChapBook(aRefList, isPrior, /*var*/vNumIndex2, /*var*/absVNum2, /*var*/notOK2);
			vNumIndex = vNumIndex2.Value;
			absVNum = absVNum2.Value;
			notOK = notOK2.Value;
		}
	
		if (!notOK) {
			/*var*/VarParameter<Short> bkNum2 = new VarParameter<>(bkNum);
			aVsTable.AbsVsToBk((short)absVNum, /*var*/bkNum2);
			bkNum = bkNum2.Value;
		
			// Going prior from any verse other than the book's first bumps the book, so the
			// decrement returns to the current book's start. Example: a verse inside book 4 gives
			// 5 then 4.
			if (isPrior) {
				/*var*/VarParameter<Integer> firstBkVerse2 = new VarParameter<>(firstBkVerse);
				firstVsOfBook(aVsTable, bkNum, /*var*/firstBkVerse2);
				firstBkVerse = firstBkVerse2.Value;
				if (absVNum != firstBkVerse)
					bkNum = (short)(bkNum + 1);
			}
			
			if (optionKeyWasDown) {
				if (isPrior)
					bkNum = (short)(bkNum - 10);
				else
					bkNum = (short)(bkNum + 10);
			} else {
				if (isPrior)
					bkNum = (short)(bkNum - 1);
				else
					bkNum = (short)(bkNum + 1);
			}
			
			if (bkNum < 1)
				bkNum = 1;
				
			toBkNum = bkNum;
		}
	
		if (!notOK) {
			saveVNumIndex = vNumIndex;
		
			// bkNum was clamped only from below, so a step past the last book is caught here and
			// mapped to the end of the list.
			if (bkNum > aVsTable.fNBks) {
				vNumIndex = aRefList.GetNumRefs();
			} else {
				/*var*/VarParameter<Integer> goToVNum2 = new VarParameter<>(goToVNum);
				firstVsOfBook(aVsTable, bkNum, /*var*/goToVNum2);
				goToVNum = goToVNum2.Value;
	
				/*var*/VarParameter<Integer> vNumIndex2 = new VarParameter<>(vNumIndex);
				FindVerseIndex(goToVNum, /*var*/vNumIndex2, aRefList, isPrior);
				vNumIndex = vNumIndex2.Value;
	
				if (isPrior) {
					absVNum = aRefList.GetVsNumber(vNumIndex);
		
					// 32767 and above are not real verse numbers
					if (absVNum < 32767) {
						/*var*/VarParameter<Short> bkNum2 = new VarParameter<>(bkNum);
						aVsTable.AbsVsToBk((short)absVNum, /*var*/bkNum2);
						bkNum = bkNum2.Value;
		
						// bkNum has just been overwritten with the found entry's book, so toBkNum
						// keeps the requested book for comparison.
						if (bkNum != toBkNum) {
							goToVNum2 = new VarParameter<>(goToVNum);
							firstVsOfBook(aVsTable, bkNum, /*var*/goToVNum2);
							goToVNum = goToVNum2.Value;
							vNumIndex2 = new VarParameter<>(vNumIndex);
							FindVerseIndex(goToVNum, /*var*/vNumIndex2, aRefList, isPrior);
							vNumIndex = vNumIndex2.Value;
						}
					}
				}
			}
		
			notOK = (vNumIndex == saveVNumIndex);
		}
	
		if (notOK) {
			lanroRo.__Global.OTBeep(1);
		} else {
			fFromSearchDoc.GoToVerse(vNumIndex, false);
		}
	}
	
	/**
	 * Book 1 gets the fixed value -32766. Any other book reads fBkVss at bkNum-1 and adds 1.
	 * Example: book 3 reads entry 2 plus one.
	 */
	static void firstVsOfBook(TVsTable aVsTable, short bkNum, @ValueTypeParameter VarParameter<Integer> firstBkVerse) {
		if (bkNum == 1)
			firstBkVerse.Value = (-32767 + 1);
		else {
			firstBkVerse.Value = aVsTable.fBkVss.IntAtIndex(bkNum-1) + 1;
		}
	}

	/**
	 * Searches relative to the index passed in, which callers set to the current index, or to 0
	 * for typed references so the forward scan starts at entry 1. Prior walks backward until an
	 * entry's verse number is at or below the target. Next looks forward first for an exact match,
	 * then for the first real verse above the target.
	 */
	public void FindVerseIndex(int goToVNum, @ValueTypeParameter VarParameter<Integer> vNumIndex, TRefList aRefList, boolean isPrior) {
		int vNum, saveVNumIndex, nVerses;
		boolean found;
	
		saveVNumIndex = vNumIndex.Value;
		
		if (isPrior) {
			vNum = aRefList.GetVsNumber(vNumIndex.Value);
			found = (goToVNum >= vNum);
			while ((vNumIndex.Value > 1) && !found) {
				vNumIndex.Value = vNumIndex.Value - 1;
			
				vNum = aRefList.GetVsNumber(vNumIndex.Value);
			
				found = (goToVNum >= vNum);
			}
			// After stopping on an entry below the target, steps forward one entry, but never onto
			// the starting index. Example: verses [10,20,30,40], start index 4, target 25: the
			// walk stops at index 2 (20), then moves to 3 (30). A target of 20 stays at 2.
			if ((goToVNum > vNum) && (vNumIndex.Value+1 < saveVNumIndex))
				vNumIndex.Value = vNumIndex.Value + 1;
		} else {
			found = false;
			nVerses = aRefList.GetNumRefs();
			while ((vNumIndex.Value < nVerses) && !found) {
				vNumIndex.Value = vNumIndex.Value + 1;
			
				found = (goToVNum == aRefList.GetVsNumber(vNumIndex.Value));
			}
			// Without an exact match, the scan restarts from the saved index and takes the first
			// real verse greater than the target. Example: [10,20,30,40] from 0 with target 25
			// ends at index 3. A target of 50 runs out at index 4, the last entry.
			if (!found) {
				vNumIndex.Value = saveVNumIndex;
				while ((vNumIndex.Value < nVerses) && !found) {
					vNumIndex.Value = vNumIndex.Value + 1;
			
					// 32767 and above are not real verse numbers
					if (aRefList.GetVsNumber(vNumIndex.Value) < 32767) {
						found = (goToVNum < aRefList.GetVsNumber(vNumIndex.Value));
					}
				}
			}
		}
	}

	@Override
	public void GoToVerseEntry(String sRef) {
		TError errorMessage;
		int vNumIndex, saveVNumIndex;
		short absVsNum;
		boolean hasError;
		TProtoRefList refList;
		TRefList aRefList;

		absVsNum = 0;
	
		saveVNumIndex = fFromSearchDoc.GetCurrentIndex();
		refList = null;
		errorMessage = new TError(fVsText, 425, true);
	
		/*var*/VarParameter<String> sRef2 = new VarParameter<>(sRef);
		/*var*/VarParameter<Short> absVsNum2 = new VarParameter<>(absVsNum);
		fCurrentVersion.SimpleRefToAbsVerse(/*var*/sRef2, /*var*/absVsNum2, errorMessage);
		sRef = sRef2.Value;
		absVsNum = absVsNum2.Value;
	
		hasError = errorMessage.fErrorNum != 0;
	
		if (!hasError) {
			vNumIndex = 0;
	
			/*var*/VarParameter<TProtoRefList> refList2 = new VarParameter<>(refList);
			fFromSearchDoc.GetDocRefList(/*var*/refList2);
			refList = refList2.Value;
	
			if (refList instanceof TRefList)
				aRefList = (TRefList)refList;
			else
				aRefList = null;
		
			/*var*/VarParameter<Integer> vNumIndex2 = new VarParameter<>(vNumIndex);
			FindVerseIndex(absVsNum, /*var*/vNumIndex2, aRefList, false);
			vNumIndex = vNumIndex2.Value;
			fFromSearchDoc.GoToVerse(vNumIndex, false);
	
			// A changed index is recorded as a hyper jump, using the index read back from the
			// document after GoToVerse. An unchanged index only refreshes the shown reference.
			if (vNumIndex != saveVNumIndex)
				UpdateHyperRecord(fFromSearchDoc.GetCurrentIndex(), saveVNumIndex, true);
			else
				fFromSearchDoc.UpdateGotoRef(vNumIndex, false);
		}
	
		if (hasError) {AndroidLogger.Log(3, "accord-debug", "ERROR in TGoToInfo.GoToVerseEntry");}
		errorMessage.Free();
	}

	@Override
	public void GoToVerseEntry() {
		TError errorMessage;
		int vNumIndex, saveVNumIndex;
		short absVsNum, numPrepend;
		char theChar, c;
		boolean hasError, found;
		String sRef, stdRef;
		short iChar, thePos;
		TProtoRefList refList;
		TRefList aRefList;

		absVsNum = 0;
	
		iChar = 0;
		refList = null;
		sRef = null; stdRef = null;
	
		if (fCurrentVersion != null) {
			numPrepend = 0;
	
			/*var*/VarParameter<TProtoRefList> refList2 = new VarParameter<>(refList);
			fFromSearchDoc.GetDocRefList(/*var*/refList2);
			refList = refList2.Value;
			if (refList instanceof TRefList)
				aRefList = (TRefList)refList;
			else
				aRefList = null;
		
			saveVNumIndex = fFromSearchDoc.GetCurrentIndex();
	
			/*var*/VarParameter<String> sRef2 = new VarParameter<>(sRef);
			fVsText.GetStringFromText(/*var*/sRef2);
			sRef = sRef2.Value;
	
			if (fCurrentVersion.fVsTable.fChapterStr == null) {
				// Look for a character other than a separator or a digit
				found = false;
				iChar = 0;
				// The scan uses 1-based iChar. found means a character that is neither a space,
				// comma, period or colon nor a digit. Empty text leaves found false and takes the
				// prefix path.
				while ((iChar < sRef.length()) && !found) {
					iChar = (short)(iChar + 1);
					theChar = sRef.charAt(iChar-1);
					found = ! ((theChar == ' ') || (theChar == ',')
						|| (theChar == '.') || (theChar == ':'));
					if (found)
						found = ! ((theChar >= '0' && theChar <= '9'));
				}
	
				// Only numbers were entered: prepend the book (and chapter) of the current verse
				if (!found) {
					absVsNum = (short)aRefList.GetVsNumber(saveVNumIndex);
					/*var*/VarParameter<String> stdRef2 = new VarParameter<>(stdRef);
					fCurrentVersion.GetStdRefString(absVsNum, /*var*/stdRef2);
					stdRef = stdRef2.Value;
			
					// When the first space is the second character, that space is deleted and the
					// search repeated, so thePos marks the following space instead.
					thePos = (short)zenroVio.__Global.POS(' ', stdRef);
					if (thePos == 2) {
						/*var*/VarParameter<String> stdRef3 = new VarParameter<>(stdRef);
						zenroVio.__Global.DELETE(/*var*/stdRef3, 2, 1);
						stdRef = stdRef3.Value;
						thePos = (short)zenroVio.__Global.POS(' ', stdRef);
					}
	
					if (p030Settings.__Global.gDefault.useEuropeanVerseNotation)
						theChar = ',';
					else
						theChar = '.';
					c = lanroRo.__Global.StrChar(sRef, 1);
					// When the typed text starts with a colon or the notation separator, the
					// prefix is cut before the last such character in stdRef. The loop decrements
					// after the match. Example: length 10 with ':' at 7 gives thePos 6, so the
					// typed separator replaces the original verse part.
					if ((c == ':') || (c == theChar)) {
						thePos = (short)stdRef.length();
						found = false;
						while ((thePos > 0) && !found) {
							c = lanroRo.__Global.StrChar(stdRef, thePos);
							found = ((c == ':') || (c == theChar));
							thePos = (short)(thePos - 1);
						}
					}
					stdRef = zenroVio.__Global.COPY(stdRef, 1, thePos);
			
					sRef = zenroVio.__Global.CONCAT(new String[]{stdRef, sRef});
			
					// Kept so that the error range below can be moved back to positions in the
					// text the user typed.
					numPrepend = (short)stdRef.length();
				}
			}
			errorMessage = new TError(fVsText, 425, true);
			/*var*/VarParameter<String> sRef3 = new VarParameter<>(sRef);
			/*var*/VarParameter<Short> absVsNum2 = new VarParameter<>(absVsNum);
			fCurrentVersion.SimpleRefToAbsVerse(/*var*/sRef3, /*var*/absVsNum2, errorMessage);
			sRef = sRef3.Value;
			absVsNum = absVsNum2.Value;
	
			hasError = errorMessage.fErrorNum != 0;
	
			if (!hasError) {
				vNumIndex = 0;
				/*var*/VarParameter<Integer> vNumIndex2 = new VarParameter<>(vNumIndex);
				FindVerseIndex(absVsNum, /*var*/vNumIndex2, aRefList, false);
				vNumIndex = vNumIndex2.Value;
				fFromSearchDoc.GoToVerse(vNumIndex, false);
	
				if (vNumIndex != saveVNumIndex)
					UpdateHyperRecord(fFromSearchDoc.GetCurrentIndex(), saveVNumIndex, true);
				else
					fFromSearchDoc.UpdateGotoRef(vNumIndex, false);
			} else {
				// Subtracting the prefix length makes the error range refer to the user's own
				// text, not the combined string.
				errorMessage.fErrBeg -= numPrepend;
				errorMessage.fErrEnd -= numPrepend;
				if (errorMessage.fErrorNum == 7)
					errorMessage.fErrorNum = 22;
				errorMessage.DisplayErrorMessage();
			}
	
			errorMessage.Free();
		}
	}

	/**
	 * Keeps the place the document shows from index vNumIndex on: category 1 (Scripture) and
	 * the reference of that verse (galveFen.__Global.BookChapVerseToRef); category 0 when the
	 * index names no verse.
	 */
	public void UpdatePlace(int vNumIndex) {
		TProtoRefList refList = null;
		// Starting above every real verse means a missing list, a non-TRefList, or an index
		// outside 1..GetNumRefs all end in category 0.
		int absVNum = 32767;
		short bkNum = 0, chNum = 0, vsNum = 0;
		String sChap = null;

		/*var*/VarParameter<TProtoRefList> refList2 = new VarParameter<>(refList);
		fFromSearchDoc.GetDocRefList(/*var*/refList2);
		refList = refList2.Value;
		if ((refList instanceof TRefList) && (vNumIndex >= 1) && (vNumIndex <= refList.GetNumRefs()))
			absVNum = ((TRefList)refList).GetVsNumber(vNumIndex);

		// 32767 and above are not real verse numbers
		fCategory = ((fCurrentVersion != null) && (absVNum < 32767)) ? 1 : 0;
		// fStart is assigned only for category 1; otherwise it keeps its earlier value.
		if (fCategory == 1) {
			/*var*/VarParameter<Short> bkNum2 = new VarParameter<>(bkNum);
			/*var*/VarParameter<Short> chNum2 = new VarParameter<>(chNum);
			/*var*/VarParameter<Short> vsNum2 = new VarParameter<>(vsNum);
			/*var*/VarParameter<String> sChap2 = new VarParameter<>(sChap);
			fCurrentVersion.fVsTable.AbsVsToRef((short)absVNum, /*var*/bkNum2, /*var*/chNum2, /*var*/vsNum2, /*var*/sChap2, false);
			fStart = galveFen.__Global.BookChapVerseToRef(bkNum2.Value, chNum2.Value, vsNum2.Value);
		}
	}

	@Override
	public boolean SearchDocOK() {
		TProtoRefList refList;
		boolean OK;
	
		refList = null;
	
		/*var*/VarParameter<TProtoRefList> refList2 = new VarParameter<>(refList);
		fFromSearchDoc.GetDocRefList(/*var*/refList2);
		refList = refList2.Value;
	
		OK = refList.GetNumRefs() > 0;
		
		return OK;
	}

	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}

	/**
	 * Reports TGoToInfo as the actual type and builds instances through new__3 from a document and
	 * a version.
	 */
	public static class MetaClass extends TProtoGoToInfo.MetaClass {

		public static final MetaClass Instance = new MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType() {
			return TGoToInfo.class;
		}

		public Object new__3(TGoToDoc fromSearchDoc, TVersion fromVersion) {
			return new TGoToInfo(fromSearchDoc, fromVersion);
		}

	}

}

/*
 * Holds editable text together with its line table, style runs, style table and selection, and
 * maps character positions to highlight rectangles, word bounds and edits. Text is copied out
 * through GetSubStringFromText. Highlight rectangles are built per line from the line table and
 * WidthFromEdge, mirrored for right-justified text and shifted by fDestRect. Word bounds come from
 * walking bytes with IsWordChar inside one style run. DoTextInsert is the edit path: it hides the
 * caret, may move an insertion point that sits between runs of different direction, edits the
 * characters, styles and paragraph info, then leaves the caret after the edit.
 */
package p100Text;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTRect;
import zenroVio.TCharArray;
import lanroRo.TLongIntArray;

/**
 * Line numbers and run numbers are counted from 1, so fLinesH is read with GetObject(n) and
 * fTheRuns with get(n - 1), and every method here keeps that offset.
 */
public class TText extends TObject {
    /**
     * Origin of the drawing area; GetSimpleRectFromChars offsets every highlight rectangle by its
     * left and top.
     */
    public OTRect fDestRect;
    /**
     * Only its width is used here, as the span within which right-justified highlight rectangles
     * are mirrored.
     */
    public OTRect fViewRect;
    /**
     * fSelStart and fSelEnd bound the selection, and an equal pair marks a caret; DoTextInsert
     * always leaves them equal.
     */
    public int fSelStart;
    public int fSelEnd;
    /**
     * fHasBlink chooses between showing a blinking caret and an inverted selection, and fBlinkOn
     * records whether the caret is drawn at the moment, so DoTextInsert toggles it off only when
     * it is on.
     */
    public boolean fHasBlink;
    public boolean fBlinkOn;
    /**
     * Set by every edit so later layout knows the line table no longer matches the text.
     */
    public boolean fNeedsTextCal;
    public boolean fIsActive;
    /**
     * Direction of the paragraph; a run counts as right-to-left when its style's stRev differs
     * from this flag.
     */
    public boolean fRightJust;
    /**
     * Optional; DoTextInsert updates it only when it is not null.
     */
    public TLongIntArray fParagraphInfo;
    /**
     * Logical length used as the limit in the word walk, while fTextH.NumChars() limits the actual
     * reads from the buffer.
     */
    public int fLength;
    /**
     * When set, positions are byte offsets into multi-byte characters and are stepped with
     * GetConsecutiveUnicodeByte and GetUnicodeByteSize instead of by one.
     */
    public boolean fTextIsUnicode;
    public TCharArray fTextH;
    /**
     * Each entry's cEndPos is the position where that line ends; total is the line's bottom and
     * height its height, both used for highlight rectangles.
     */
    public TLineInfoArray fLinesH;
    /**
     * Each run's endCPos is where it ends and sIndex selects its style in fStyleTable.
     */
    public AcArrayList<SRun> fTheRuns;
    public AcArrayList<StyleElem> fStyleTable;
    /**
     * Style applied to newly typed text; its stRev also decides the direction of an insertion in
     * DoTextInsert$FixInsertionPoint.
     */
    public StyleElem fInsertStyle;

/*******************************************************************************

        Function:   GetStringFromText
        Purpose:    Gets a String object containing all the text from this
                        TText.

    *******************************************************************************/


    public void GetStringFromText(VarParameter<String> sText) { // passes back the text string
        // Covers positions 0 to fLength, so an empty text gives whatever GetSubStringFromText
        // returns for length zero.
        sText.Value = GetSubStringFromText(0, fLength);
    }

/*******************************************************************************

        Function:   GetStringFromSelectedText
        Purpose:    Gets a String object containing the text from this
                        TText that is currently highlighted.

    *******************************************************************************/


    public void GetStringFromSelectedText(VarParameter<String> sText) { // passes back the text string
        // The length is taken from the selection bounds, so a caret gives a length of zero.
        int tLength = fSelEnd - fSelStart;
        sText.Value = GetSubStringFromText(fSelStart, tLength);
    }

/*******************************************************************************

        Function:   GetSimpleRectFromChars
        Purpose:    This function is for drawing the highlighting of
                        characters on a single line.

    *******************************************************************************/


    public OTRect GetSimpleRectFromChars(int startChar, int stopChar) {
        int lastChar;
        int firstChar;
        int j;
        int testChar;
        int selectLeft;
        OTRect theRect;
        boolean isReverse;
        int iLine;
        int theBottom;
        int theWidth, runNum;
        theRect = new OTRect();
        runNum = 0;

        boolean found = false;
        int iLine2 = 0;
        while (iLine2 < getfNumLines() && !found) { // need to find the line with our
            iLine2++; // character
            found = (startChar + 1 < fLinesH.GetObject(iLine2).cEndPos) ? true : false;
        }
        iLine = iLine2;


        // The line's total is its bottom edge, so the top is that value minus the line height.
        theBottom = fLinesH.GetObject(iLine).total;
        VarParameter theRectRef = new VarParameter(theRect);
        lanroRo.__Global.SetOTRectB(theRectRef, theBottom);
        theRect = (OTRect) theRectRef.Value;

        theRectRef = new VarParameter(theRect);
        lanroRo.__Global.SetOTRectT(theRectRef, theBottom - fLinesH.GetObject(iLine).height);
        theRect = (OTRect) theRectRef.Value;


        if (iLine == 1) firstChar = 0;
        else firstChar = fLinesH.GetObject(iLine - 1).cEndPos;

        lastChar = fLinesH.GetObject(iLine).cEndPos;

        theRectRef = new VarParameter(theRect);
        // The left and right edges are the pixel distances of startChar and stopChar from the
        // start of the line, both measured by WidthFromEdge.
        lanroRo.__Global.SetOTRectL(theRectRef, WidthFromEdge(firstChar, startChar, lastChar, iLine));
        theRect = (OTRect) theRectRef.Value;
        // this line computes the actual left and right
        // coordinates of the highlighting.
        theRectRef = new VarParameter(theRect);
        lanroRo.__Global.SetOTRectR(theRectRef, WidthFromEdge(firstChar, stopChar, lastChar, iLine));
        theRect = (OTRect) theRectRef.Value;


        // The run is chosen at the middle character, so a selection that spans two runs takes the
        // direction of the run holding its midpoint.
        testChar = (startChar + stopChar) / 2;
        VarParameter runNumRef = new VarParameter(runNum);
        FindRunNum(testChar, runNumRef); // get the run number
        runNum = (Integer) runNumRef.Value;

        // Run numbers count from 1, hence the minus one.
        isReverse = fStyleTable.get(fTheRuns.get(runNum - 1).sIndex).stRev;

        // When the run's direction differs from the paragraph's, the edges are swapped and the
        // flag flipped, so after this block isReverse always equals fRightJust.
        if (isReverse != fRightJust) {
            isReverse = !isReverse;

            selectLeft = lanroRo.__Global.GetOTRectL(theRect != null ? (OTRect) theRect.clone() : theRect);
            j = lanroRo.__Global.GetOTRectR(theRect != null ? (OTRect) theRect.clone() : theRect);
            theRectRef = new VarParameter(theRect);
            lanroRo.__Global.SetOTRectL(theRectRef, j);
            theRect = (OTRect) theRectRef.Value;

            theRectRef = new VarParameter(theRect);
            lanroRo.__Global.SetOTRectR(theRectRef, selectLeft);
            theRect = (OTRect) theRectRef.Value;
        }

        // For right-justified text the edges are mirrored across the view width. Example: a width
        // of 200 with left 10 and right 50 becomes left 150 and right 190.
        if (isReverse) {
            theWidth = lanroRo.__Global.GetOTRectW(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);

            selectLeft = lanroRo.__Global.GetOTRectL(theRect != null ? (OTRect) theRect.clone() : theRect);
            j = lanroRo.__Global.GetOTRectR(theRect != null ? (OTRect) theRect.clone() : theRect);

            theRectRef = new VarParameter(theRect);
            lanroRo.__Global.SetOTRectL(theRectRef, theWidth - j);
            theRect = (OTRect) theRectRef.Value;

            theRectRef = new VarParameter(theRect);
            lanroRo.__Global.SetOTRectR(theRectRef, theWidth - selectLeft);
            theRect = (OTRect) theRectRef.Value;
        }

        theRectRef = new VarParameter(theRect);
        // Converts the coordinates, which are relative to the line, into the coordinates of the
        // destination rectangle.
        lanroRo.__Global.OffsetOTRect(theRectRef, lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect), lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect));
        theRect = (OTRect) theRectRef.Value;


        return theRect;
    }

/*******************************************************************************

        Function:   GetRectsFromChars
        Purpose:    This function is for drawing the highlighting.  It can
                        return multiple rectangles if the selection crosses 2
                        or more lines boundaries.

    *******************************************************************************/


    public AcArrayList<OTRect> GetRectsFromChars(int startChar, int stopChar) {
        AcArrayList<OTRect> selectionRects;
        int iStopLine, iStartLine;
        OTRect theRect;
        int firstChar, lastChar, iLine;

        selectionRects = new AcArrayList<OTRect>();


        boolean found = false;

        iStartLine = 0;
        // Uses the same cEndPos > startChar + 1 test as GetSimpleRectFromChars, so the two methods
        // agree on which line a position falls in.
        while (iStartLine < getfNumLines() && !found) {
            iStartLine++;
            found = (startChar + 1 < fLinesH.GetObject(iStartLine).cEndPos) ? true : false;
        }

        found = false;

        // The search for the stop line begins at the start line, so it can never land on an
        // earlier line.
        iStopLine = iStartLine - 1;
        while (iStopLine < getfNumLines() && !found) {
            iStopLine++;
            found = (stopChar + 1 < fLinesH.GetObject(iStopLine).cEndPos) ? true : false;
        }


        if (iStartLine == iStopLine) {
            theRect = (OTRect) GetSimpleRectFromChars(startChar, stopChar);
            selectionRects.add(theRect != null ? (OTRect) theRect.clone() : theRect);
        } else {
            iLine = iStartLine;

            // The first rectangle runs from startChar to the end of its line.
            theRect = (OTRect) GetSimpleRectFromChars(startChar, fLinesH.GetObject(iLine).cEndPos);
            selectionRects.add(theRect != null ? (OTRect) theRect.clone() : theRect);

            while (iLine < iStopLine) {
                firstChar = fLinesH.GetObject(iLine).cEndPos;
                iLine++;

                // Middle lines are covered from end to end, and the stop line is covered only up
                // to stopChar.
                if (iLine == iStopLine)
                    theRect = (OTRect) GetSimpleRectFromChars(firstChar, stopChar); // last char
                else {
                    lastChar = fLinesH.GetObject(iLine).cEndPos;
                    theRect = (OTRect) GetSimpleRectFromChars(firstChar, lastChar); // first char of
                    // next line,
                    // on same line
                    // as last char
                    // of current
                    // line
                }
                // Clones are stored, so callers get rectangles that share nothing with later
                // calls.
                selectionRects.add(theRect != null ? (OTRect) theRect.clone() : theRect);
            }
        }
        return selectionRects;
    }


/*******************************************************************************

        Function:   GetLocalWord
        Purpose:    Finds the bounds of the word around refCharPos and
                        passes them back in cPos1 and cPos2.

    *******************************************************************************/


    public void GetLocalWord(int refCharPos, @ValueTypeParameter VarParameter<Integer> cPos1, @ValueTypeParameter VarParameter<Integer> cPos2, boolean isEntryText) {
        byte ch;
        short language;
        int rNum, styleLimitCharNum, wordStart;

        ch = 0;
        language = 0;
        rNum = 0;
        boolean isRTL = false;

        VarParameter rNumRef = new VarParameter(rNum);
        // The run at refCharPos decides the direction; right-justified text is treated as
        // left-to-right here.
        FindRunNum(refCharPos, rNumRef); // get the run number
        rNum = (Integer) rNumRef.Value;

        if (fRightJust)
            isRTL = false;
        else {
            VarParameter languageRef = new VarParameter(language);
            VarParameter isRTLRef = new VarParameter(isRTL);
            __Global.GetTextRunNumberInfo(this, rNum, languageRef, isRTLRef);
            language = (Short) languageRef.Value;
            isRTL = (Boolean) isRTLRef.Value;
        }

        // Unless the run before the position is right-to-left, the run after the position supplies
        // the language and direction, and rNum now refers to that run.
        if (!isRTL) {
            rNumRef = new VarParameter(rNum);
            FindRunNum(refCharPos + 1, rNumRef);
            rNum = (Integer) rNumRef.Value;

            VarParameter languageRef = new VarParameter(language);
            VarParameter isRTLRef = new VarParameter(isRTL);
            __Global.GetTextRunNumberInfo(this, rNum, languageRef, isRTLRef);
            language = (Short) languageRef.Value;
            isRTL = (Boolean) isRTLRef.Value;

        }

        // Inside right-to-left runs of left-justified text, the character that belongs to the word
        // lies one position earlier.
        if ((isRTL && (refCharPos > 0)) && (!fRightJust))
            refCharPos--;

        // Clamps the position to the last character so the first read stays inside the buffer.
        if (refCharPos >= fTextH.NumChars())
            refCharPos = fTextH.NumChars() - 1;

        cPos1.Value = refCharPos;
        cPos2.Value = refCharPos;

        // The backward walk may not cross the end of the previous run, so words never span a run
        // boundary.
        if (rNum > 1)
            wordStart = fTheRuns.get(rNum - 1 - 1).endCPos + 1;
        else
            wordStart = 0;

        boolean isWord = true;
        while (isWord) {
            // When cPos1 is outside the buffer, ch keeps its previous value.
            if ((cPos1.Value < fTextH.NumChars()) && (cPos1.Value >= 0))
                ch = (byte) (fTextH.CharAtIndex(cPos1.Value) & 0xff);
            ch = (byte) (ch & 0xff);

            isWord = __Global.IsWordChar(this, ch, cPos1.Value, language, null, 0, isEntryText);

            if (isWord) {
                // A word character before the start of the run ends the walk just like a non-word
                // character does.
                isWord = (cPos1.Value >= wordStart);
            }

            if (isWord) {
                if (fTextIsUnicode) {
                    VarParameter cPos1InOutRef = new VarParameter(cPos1.Value);
                    __Global.GetConsecutiveUnicodeByte(cPos1InOutRef, fLength, fTextH, true); // true ==
                    // previous
                    cPos1.Value = (Integer) cPos1InOutRef.Value;

                    // Landing on 0 is pushed to -1, so the loop ends as if it had backed off the
                    // start of the text.
                    if (cPos1.Value == 0)
                        cPos1.Value = cPos1.Value - 1;
                } else
                    cPos1.Value = cPos1.Value - 1;
            }
            // cPos1 has now stepped one character past the word's start, unless the backward step
            // stopped at the run limit.
            if ((cPos1.Value < 0) || (!isWord)) { // backed off the beginning, or off the word
                // Steps back onto the word when the walk went below 0 or stopped on a non-word
                // character. Example: in "ab cd" with refCharPos 3, if IsWordChar accepts letters
                // and rejects the space, cPos1 moves to 2 on the space and then back to 3.
                boolean doIncrement = cPos1.Value < 0;
                if (!doIncrement)
                    doIncrement = !__Global.IsWordChar(this, (byte) (ch & 0xff), cPos1.Value, language, null, 0, isEntryText);
                if (doIncrement) {
                    if (fTextIsUnicode) {
                        // The forward step is the byte size of the last character read, and it is
                        // skipped if it would reach fLength.
                        if (cPos1.Value + __Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte) (ch & 0xff))) < fLength) {
                            cPos1.Value = cPos1.Value + __Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte) (ch & 0xff)));

                        }
                    } else if (cPos1.Value < fLength)
                        cPos1.Value = cPos1.Value + 1;
                }

                // The forward walk only runs for a valid run number, and it stops at that run's
                // endCPos.
                if ((rNum <= fTheRuns.size()) && (rNum > 0)) {
                    styleLimitCharNum = fTheRuns.get(rNum - 1).endCPos;

                    // walk forward to the end of the word
                    do {
                        if ((cPos2.Value < fTextH.NumChars()) && (cPos2.Value >= 0))
                            ch = (byte) (fTextH.CharAtIndex(cPos2.Value) & 0xff);

                        isWord = __Global.IsWordChar(this, (byte) (ch & 0xff), cPos2.Value, language, null, 0, isEntryText);

                        if (isWord)
                            isWord = (cPos2.Value < styleLimitCharNum);

                        if (isWord) {
                            if (fTextIsUnicode) {
                                VarParameter cPos2InOutRef = new VarParameter(cPos2.Value);
                                __Global.GetConsecutiveUnicodeByte(cPos2InOutRef,
                                        (int) fLength, fTextH, false);
                                cPos2.Value = (Integer) cPos2InOutRef.Value;
                            } else
                                cPos2.Value = cPos2.Value + 1;

                        }
                    } while ((cPos2.Value <= (fLength - 1)) && isWord);

                    if ((cPos2.Value > (fLength - 1)) || !isWord) {

                        // When refCharPos sat on a non-word character, cPos1 may have moved past
                        // cPos2; pulling it back keeps the range from being inverted.
                        if (cPos2.Value < cPos1.Value)
                            cPos1.Value = cPos2.Value;
                    }

                    // include brackets around the word in entry text
                    if (isEntryText) {
                        // Widens the word by one character on each side when a '[' directly
                        // precedes it and a ']' directly follows it; the range checks keep both
                        // reads inside the buffer.
                        if ((((cPos1.Value > 0) && (cPos2.Value < (fLength - 2))) && (cPos1.Value <= fTextH.NumChars())) && ((cPos1.Value > 0) && (cPos2.Value < fTextH.NumChars())) && (cPos2.Value > -1)) {

                            if (((fTextH.CharAtIndex(cPos1.Value - 1) & 0xff) == '[') && ((fTextH.CharAtIndex(cPos2.Value) & 0xff) == ']')) {
                                cPos1.Value = cPos1.Value - 1;
                                cPos2.Value = cPos2.Value + 1;
                            }
                        }
                    }

                }
                // Ends the outer loop after a single pass through the bounds search.
                isWord = false;
            }
        }
    }

/*******************************************************************************

        Function:   DoTextInsert
        Purpose:    This is the main function that handles insertions &
                        deletions.  It will insert or delete text from the
                        TText fields, and it will also handle the deletion of
                        the selection.  A negative length deletes text.

    *******************************************************************************/


    public void DoTextInsert(String addText, int len, boolean forceEntryBoxRTLHandling) {
        TCharArray theChars;

        // The array is sized to the string, or to 0 for null, and is freed after the delegated
        // call; the flag is passed on as ignoreRTLSelect.
        theChars = new TCharArray(addText != null ? addText.length() : 0);
        theChars.StringToCharArray(addText);
        DoTextInsert(theChars, len, forceEntryBoxRTLHandling);
        theChars.Free();
    }


    public void DoTextInsert(TCharArray addText, int len, boolean ignoreRTLSelect) {
        int saveSelStart, startIndex;
        boolean deleteSelectChanged;

        // Set before any change so that layout is redone even if a later step alters nothing
        // visible.
        fNeedsTextCal = true;

        // remove the blink/selection because the text's about to change

        if (fIsActive) {
            // The caret or the highlight has to be erased before the text moves, or the old image
            // would stay on screen at stale positions.
            if (fHasBlink) {
                if (fBlinkOn)
                    ToggleBlink();
            } else
                InvertSelection(fSelStart, fSelStart, fSelEnd, true, true, false, true);
        }

        // saveSelStart is where the edit begins, and the new caret is placed from it after the
        // edit.
        saveSelStart = fSelStart;
        startIndex = 0;

        deleteSelectChanged = false;

        // Only a plain caret can be moved between runs of mixed direction; a selection instead
        // records the style at its start and makes it the insert style.
        if ((fSelStart == fSelEnd) && !ignoreRTLSelect) {
            VarParameter saveSelStartRef = new VarParameter(saveSelStart);
            VarParameter deleteSelectChangedRef = new VarParameter(deleteSelectChanged);
            DoTextInsert$FixInsertionPoint(len, saveSelStartRef, deleteSelectChangedRef);
            saveSelStart = (Integer) saveSelStartRef.Value;
            deleteSelectChanged = (Boolean) deleteSelectChangedRef.Value;

        } else {
            VarParameter startIndexRef = new VarParameter(startIndex);
            DoTextInsert$SaveStartStyleInfo(startIndexRef);
            startIndex = (Integer) startIndexRef.Value;

            fInsertStyle = fStyleTable.get(startIndex);
        }

        // Paragraph info is removed for deletions and for replaced selections before the
        // characters change.
        if ((fParagraphInfo != null) && ((fSelEnd > fSelStart) || (len < 0))) {
            DoTextInsert$DeleteParagraphInfo(len);
        }

        DoTextInsert$InsertTextChars(addText, len);

        // The style-repair steps run in a fixed order: selection removal first, then the general
        // repair, then either deletion cleanup or spreading the start style over the inserted
        // text.
        if (fSelEnd > fSelStart)
            DoTextInsert$FixStyle1();

        DoTextInsert$FixStyle2(len);

        if (len < 0)
            DoTextInsert$FixStyle3();
        else
            DoTextInsert$FixFromStartStyle(startIndex, len);

        if ((fParagraphInfo != null) && (len > 0))
            DoTextInsert$AddParagraphInfo(saveSelStart, len);

        // A negative len moves the caret back. Example: saveSelStart 10 with len 3 gives 13, and
        // with len -1 gives 9.
        fSelStart = saveSelStart + len;
        fSelEnd = fSelStart;

        fBlinkOn = false;

        // If the first adjustment did not move the caret, the new caret is checked once more with
        // length 0 so it lands on the correct side of any run boundary.
        if (!deleteSelectChanged) {

            VarParameter saveSelStartRef = new VarParameter(saveSelStart);
            VarParameter deleteSelectChangedRef = new VarParameter(deleteSelectChanged);
            DoTextInsert$FixInsertionPoint(0, saveSelStartRef, deleteSelectChangedRef);
            saveSelStart = (Integer) saveSelStartRef.Value;
            deleteSelectChanged = (Boolean) deleteSelectChangedRef.Value;


        }

    }

    /**
     * Moves a caret that sits between runs of different direction to where the next insertion or
     * deletion belongs, and reports through deleteSelectChanged, and through saveSelStart when it
     * moves forward, that the edit point changed.
     */
    void DoTextInsert$FixInsertionPoint(int len, @ValueTypeParameter VarParameter<Integer> saveSelStart, @ValueTypeParameter VarParameter<Boolean> deleteSelectChanged) {

        int rNum, lastRevRun, firstRevRun, whichLine, newSelectStart, firstChar, lastChar;
        boolean nextRTL, priorRTL, insertRTL, isReverseRun, isMixed;

        rNum = 0;
        lastRevRun = 0;
        firstRevRun = 0;
        whichLine = 0;
        nextRTL = false;
        isReverseRun = false;
        isMixed = false;

        deleteSelectChanged.Value = false;

        // A direction counts as right-to-left when its stRev differs from the paragraph direction.
        insertRTL = fInsertStyle.stRev != fRightJust;

        VarParameter rNumRef = new VarParameter(rNum);
        FindRunNum(fSelStart, rNumRef); // in the same run as...?
        rNum = (Integer) rNumRef.Value;

        priorRTL = fStyleTable.get(fTheRuns.get(rNum - 1).sIndex).stRev != fRightJust;

        // At the very start or end of the text only right-justified paragraphs are adjusted; in
        // left-justified text isMixed stays false and nothing moves.
        if (((fSelStart == 0) || (fSelStart == fLength))) {
            if (fRightJust) {
                isMixed = !(insertRTL == priorRTL);
                if (fSelStart == fLength)
                    nextRTL = false;
                else
                    nextRTL = priorRTL;
            }
        }

        else if (fSelStart == fTheRuns.get(rNum - 1).endCPos) { // the insertion point is at the end of a run

            // On the last run there is no next run, so the next direction equals the prior one and
            // no mixing is detected.
            if (rNum < getfNumRuns()) {
                nextRTL = fStyleTable.get(fTheRuns.get((rNum + 1) - 1).sIndex).stRev != fRightJust;
            } else
                nextRTL = priorRTL;

            if (nextRTL != priorRTL) { // directly between 2 runs of different direction
                // Deleting with a right-to-left run after the caret is always mixed; otherwise the
                // insert direction is compared with whichever side is right-to-left.
                if ((len < 0) && nextRTL)
                    isMixed = true;
                else if (priorRTL)
                    isMixed = !(insertRTL == priorRTL);
                else
                    isMixed = !(insertRTL == nextRTL);
            }
        }

        if (isMixed) {
            VarParameter whichLineRef = new VarParameter(whichLine);
            BlinkToLNum(fSelStart, whichLineRef); // the line that it is in
            whichLine = (Integer) whichLineRef.Value;

            // Bounds the current line so that the reverse-run searches stay on it.
            if (whichLine == 1) firstChar = 0;
            else firstChar = fLinesH.GetObject(whichLine - 1).cEndPos;

            lastChar = fLinesH.GetObject(whichLine).cEndPos;

            if (nextRTL || (fSelStart == 0)) {
                // Deleting moves the caret forward by one; inserting moves it to the end of the
                // last reverse run on the line after the current run.
                if (len < 0) { // deleting

                    if (fSelStart > 0)
                        fSelStart++;
                } else {
                    if ((fSelStart > 0) && (rNum < getfNumRuns()))
                        rNum++;

                    VarParameter lastRevRunRef = new VarParameter(lastRevRun);
                    VarParameter isReverseRunRef = new VarParameter(isReverseRun);
                    GetLastReverseRun(rNum, lastChar, lastRevRunRef, isReverseRunRef);
                    lastRevRun = (Integer) lastRevRunRef.Value;
                    isReverseRun = (Boolean) isReverseRunRef.Value;

                    fSelStart = fTheRuns.get(lastRevRun - 1).endCPos; // start the
                    // typing
                    // after
                    // the mixed
                    // runs

                }

                saveSelStart.Value = fSelStart;
                deleteSelectChanged.Value = true;
            } else {
                VarParameter firstRevRunRef = new VarParameter(firstRevRun);
                GetFirstReverseRun(rNum, firstChar, firstRevRunRef);
                firstRevRun = (Integer) firstRevRunRef.Value;

                if (firstRevRun == 1) newSelectStart = 0;
                else newSelectStart = fTheRuns.get(firstRevRun - 1 - 1).endCPos;

                // The move is kept for insertions, and for deletions only when enough characters
                // precede the new start. Example: len -2 requires newSelectStart of at least 2.
                if ((len > 0) || (newSelectStart >= -len)) {
                    fSelStart = newSelectStart;
                    deleteSelectChanged.Value = true;
                }
            }

            // Any move collapses the selection to a caret at the new position.
            fSelEnd = fSelStart;
        }

    }
}

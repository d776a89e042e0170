package p100Text;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

/**
 * Group of multi-texts, each split into fNumHText TText pieces. Text and piece numbers are 1-based
 * throughout, so every lookup subtracts 1.
 */
public class TUserTextGrp extends TUserText
{
    public ClickInfo fClick;
    public short fLastRefArrowWidth;
    public boolean fIsActive;
    public int fTopIndex;
    public AcArrayList<TMultiText> fTheTexts;

    @Override
    public void SetText(TCharArray aText,int len)
    {
    }

    @Override
    public int LengthAfterInsert(int nInsert)
    {
        return 0;
    }

    @Override
    public void DeActivate(boolean clearTextSelection, boolean faded)
    {
        short iIndex = 0;

        for (int iText = 1,endText = getfNumText(); iText <= endText; iText++)
        {
            short numHText = (short) fTheTexts.get(iText-1).fNumHText;
            for (iIndex = 1; iIndex <= numHText; iIndex++)
            {
                // Blinking carets are hidden before deactivation. fHasBlink is only cleared when
                // the selection is cleared too.
                if (fTheTexts.get(iText-1).fTheHText[iIndex-1].fHasBlink)
                {
                    fTheTexts.get(iText-1).fTheHText[iIndex-1].fRender.HideBlink();
                }
                if (clearTextSelection)
                {
                    fTheTexts.get(iText-1).fTheHText[iIndex-1].SetSelect(0,0);
                    fTheTexts.get(iText-1).fTheHText[iIndex-1].fHasBlink = false;
                }
                fTheTexts.get(iText-1).fTheHText[iIndex-1].DeActivate(faded);
            }
        }
        if (clearTextSelection)
        {
            // The recorded click is dropped only with the selection; otherwise it survives for
            // reactivation.
            fClick.fHasClick = false;
        }
        fIsActive = false;
    }

    @Override
    public void ArrowIn(short arrowChar, boolean isShift, boolean cntlKey)
    {
        int saveTopIndex = fTopIndex;
        ArrowRec arrowRec = new ArrowRec();

        // Cloned so later edits to arrowRec do not change fLastArrowClick until it is stored back
        // at the end.
        arrowRec.saveArrowClick = (fLastArrowClick != null) ? (ClickIndex) fLastArrowClick.clone() : null;
        // arrow key codes: 28 left, 29 right, 30 up, 31 down
        arrowRec.isUp = (arrowChar == 30);
        arrowRec.isDown = (arrowChar == 31);
        arrowRec.isLeft = (arrowChar == 28);
        arrowRec.isRight = (arrowChar == 29);
        arrowRec.isVert = (arrowRec.isDown || arrowRec.isUp);

        // Only the first piece's justification is checked. It decides whether left or right counts
        // as moving toward the bottom.
        if (fTheTexts.get(0).fTheHText[0].fRightJust)
        {
            arrowRec.toBottom = (arrowRec.isDown || arrowRec.isLeft);
            arrowRec.isRightArrow = arrowRec.isRight;
        }
        else
        {
            arrowRec.toBottom = (arrowRec.isDown || arrowRec.isRight);
            arrowRec.isRightArrow = !arrowRec.isRight;
        }

        VarParameter<ArrowRec> arrowParam = new VarParameter<>(arrowRec);
        // Fills the start and end text, piece and selection positions that the moves below start
        // from.
        __Global.GetSelectInfo(this, arrowParam);
        if (arrowParam.Value.isVert)
        {
            ArrowIn$GoVertical(arrowParam);
        }
        else
        {
            ArrowIn$GoHoriz(arrowParam);
        }


        // Word snapping runs after the move, so it works on the new caret position.
        if (cntlKey)
        {
            ArrowIn$FixToWordEnd(arrowParam);
        }
        // Without shift the selection collapses to the moved end.
        if (!isShift)
        {
            ArrowIn$InitSelection(arrowParam);
        }

        ArrowIn$UpdateSelection(arrowParam);
        arrowRec = arrowParam.Value;

        InitTextSelection();
        ScrollToSelection();

        fLastArrowClick = (arrowRec.saveArrowClick != null) ? (ClickIndex) arrowRec.saveArrowClick.clone() : null;
        // The document scrolls only when ScrollToSelection changed fTopIndex.
        if (fTopIndex != saveTopIndex)
        {
            fInDocument.ScrollToVIndex(fTopIndex, false, false, false, true);
        }
    }

    void ArrowIn$FixVertSelection(VarParameter<ArrowRec> arrowRec, @ValueTypeParameter VarParameter<Short> curIndex, @ValueTypeParameter VarParameter<Integer> curText, @ValueTypeParameter VarParameter<Integer> newTextSel)
    {
        int refWidth = 0;

        boolean nextIsVert = false;
        TText aText;
        TMultiText aMultiText;
        int cStart;
        int cEnd;
        int curLine = 0;

        aText = fTheTexts.get((int)curText.Value-1).fTheHText[(int)curIndex.Value-1];
        VarParameter<Integer> lineParam = new VarParameter<>(curLine);
        aText.BlinkToLNum(newTextSel.Value, lineParam);
        curLine = lineParam.Value;
        if (curLine == 1)
        {
            cStart = 0;
        }
        else
        {
            cStart = aText.fLinesH.GetObject(curLine-1).cEndPos;
        }

        cEnd = aText.fLinesH.GetObject(curLine).cEndPos;
        refWidth = aText.WidthFromEdge(cStart, newTextSel.Value, cEnd, curLine);

        // A negative fLastRefArrowWidth means no reference column is set yet. GoHoriz sets it to
        // -1, so the first vertical move after a horizontal one captures the current column.
        if (fLastRefArrowWidth < 0)
        {
            fLastRefArrowWidth = ((Number)refWidth).shortValue();
        }

        // The reference only widens, so repeated up/down keeps the widest column reached. After a
        // short line the caret returns to the original column.
        if (refWidth < fLastRefArrowWidth)
        {
            refWidth = fLastRefArrowWidth;
        }

        // Moving down from the last line crosses into the next text instead of the next line.
        nextIsVert = ((curLine == aText.getfNumLines()) && arrowRec.Value.isDown);

        if ((arrowRec.Value.isDown && !nextIsVert))
        {
            aText.WidthToBlink(refWidth, curLine+1, false, newTextSel);
            // If the column lookup on the next line lands at fLength, there is no room on this
            // text, so it also crosses into the next text.
            nextIsVert = (newTextSel.Value == aText.fLength);
        }

        if (nextIsVert)
        {
            if (curText.Value == getfNumText())
            {
                // At the last text, try to append one; if that fails, the caret stops at the end
                // of this text.
                if (!AddNextTextOK(1, new VarParameter<>(false)))
                {
                    newTextSel.Value = aText.fLength;
                }
            }
            if (curText.Value < getfNumText())
            {
                curText.Value = curText.Value + 1;
                aMultiText = fTheTexts.get(curText.Value-1);
                // The neighbouring text may have fewer pieces, so clamp the piece number to its
                // count.
                if (curIndex.Value > aMultiText.fNumHText)
                {
                    curIndex.Value = (short) aMultiText.fNumHText;
                }
                aText = fTheTexts.get(curText.Value-1).fTheHText[(int)curIndex.Value-1];
                aText.WidthToBlink(refWidth, 1, false, newTextSel);
                // A caret landing at fLength is pulled back one, so it stays at most fLength - 1.
                if (newTextSel.Value >= aText.fLength)
                {
                    newTextSel.Value = newTextSel.Value - 1;
                }
            }
        }
        else
        {
            nextIsVert = ((curLine == 1) && arrowRec.Value.isUp);
            if (nextIsVert)
            {
                if (curText.Value == 1)
                {
                    // Prepending a text shifts the current one to number 2, so the decrement below
                    // lands on the new first text. If it fails, the caret goes to position 0.
                    if (AddPriorTextOK(new VarParameter<>(false)))
                    {
                        curText.Value = 2;
                    }
                    else
                    {
                        newTextSel.Value = 0;
                    }
                }
                if (curText.Value > 1)
                {
                    curText.Value = curText.Value - 1;
                    aMultiText = fTheTexts.get(curText.Value-1);
                    if (curIndex.Value > aMultiText.fNumHText)
                    {
                        curIndex.Value = (short)aMultiText.fNumHText;
                    }
                    aText = fTheTexts.get(curText.Value - 1).fTheHText[(int) curIndex.Value - 1];
                    curLine = aText.getfNumLines();
                    if (curLine < 1)
                    {
                        curLine = 1;
                    }
                    aText.WidthToBlink(refWidth, curLine, false, newTextSel);

                }
            }
            else
            {
                if (arrowRec.Value.isDown)
                {
                    curLine++;
                }
                else
                {
                    curLine--;
                }
                aText.WidthToBlink(refWidth, curLine, false, newTextSel);
                if (newTextSel.Value >= aText.fLength)
                {
                    newTextSel.Value = newTextSel.Value - 1;
                }
            }
        }
    }

    void ArrowIn$FixHorizSelection(VarParameter<ArrowRec> arrowRec, @ValueTypeParameter VarParameter<Integer> curText, @ValueTypeParameter VarParameter<Integer> newTextSel, @ValueTypeParameter VarParameter<Short> curIndex, boolean doReverseArrow)
    {
        TText aText;
        boolean isRight, isLeft;
        TMultiText aMultiText;

        aText = fTheTexts.get((int)curText.Value-1).fTheHText[(int)curIndex.Value-1];
        isRight = arrowRec.Value.isRight;
        isLeft = arrowRec.Value.isLeft;
        // Right from the last position (fLength - 1) goes to position 0 of the next piece, or
        // piece 1 of the next text.
        if (newTextSel.Value == (aText.fLength - 1) && isRight)
        {
            if ((curText.Value == getfNumText()) && (curIndex.Value >= fTheTexts.get(curText.Value-1).fNumHText))
            {
                if (!AddNextTextOK(1, new VarParameter<>(false)))
                {
                    newTextSel.Value = aText.fLength;
                }
            }

            if ((curText.Value < getfNumText()) || (curIndex.Value < fTheTexts.get(curText.Value-1).fNumHText))
            {
                if (curIndex.Value < fTheTexts.get(curText.Value -1).fNumHText)
                {
                    curIndex.Value = (short) (curIndex.Value + 1);
                }
                else
                {
                    curText.Value = curText.Value + 1;
                    curIndex.Value = 1;
                }
                aText = fTheTexts.get(curText.Value-1).fTheHText[(int)curIndex.Value-1];
                newTextSel.Value = 0;
            }
        }
        else
        {
           // Left from position 0 goes to the last position of the previous piece, or the last
           // piece of the previous text.
           if (newTextSel.Value == 0 && isLeft)
           {
               if ((curText.Value == 1) && (curIndex.Value == 1))
               {
                   if (AddPriorTextOK(new VarParameter<>(false)))
                   {
                       curText.Value = 2;
                   }
                   else
                   {
                       newTextSel.Value = 0;
                   }
               }
               if ((curText.Value > 1) || (curIndex.Value > 1))
               {
                   if (curIndex.Value > 1)
                   {
                       curIndex.Value = (short) (curIndex.Value - 1);
                   }
                   else
                   {
                       curText.Value = curText.Value - 1;
                       aMultiText = fTheTexts.get(curText.Value - 1);
                       curIndex.Value = (short) aMultiText.fNumHText;
                   }

                   aText = fTheTexts.get(curText.Value-1).fTheHText[(int) curIndex.Value - 1];
                   newTextSel.Value = aText.fLength - 1;
               }
           }
           else
           {
               // Unicode text leaves the step to GetConsecutiveUnicodeByte, not a plain one-byte
               // step.
               if (fTextIsUnicode)
               {
                   __Global.GetConsecutiveUnicodeByte(newTextSel,
                                                              aText.fLength, aText.fTextH, arrowRec.Value.isLeft);
               }
               else if (arrowRec.Value.isRight)
               {
                   newTextSel.Value = newTextSel.Value + 1;
               }
               else
               {
                   newTextSel.Value = newTextSel.Value - 1;
               }
           }
        }

        // Second FixRTLArrows pass, with false, after the move; GoHoriz makes the first pass, with
        // true, before it.
        aText.FixRTLArrows(false, isRight, new VarParameter<>(doReverseArrow), newTextSel);
    }

    /**
     * Decides which end of the selection the arrow moves. An anchor nIndex of 0 means none is
     * saved: the anchor is then placed at the opposite end, so moving toward the bottom moves the
     * end. Otherwise the end that has passed the anchor moves, comparing piece numbers first and
     * characters within the same piece. If nothing matches, setToEnd keeps its prior value.
     */
    void ArrowIn$GetSetToEnd(VarParameter<ArrowRec> arrowRec)
    {
        if (arrowRec.Value.saveArrowClick.nIndex == 0)
        {
            if (arrowRec.Value.toBottom)
            {
                arrowRec.Value.saveArrowClick.nIndex = fClick.fStartIndex.nIndex;
                arrowRec.Value.saveArrowClick.nChar = fClick.fStartIndex.nChar;
            }
            else
            {
                arrowRec.Value.saveArrowClick.nIndex = fClick.fEndIndex.nIndex;
                arrowRec.Value.saveArrowClick.nChar = fClick.fEndIndex.nChar;
            }
            arrowRec.Value.setToEnd = arrowRec.Value.toBottom;
        }
        else if (fClick.fStartIndex.nIndex < arrowRec.Value.saveArrowClick.nIndex)
        {
            arrowRec.Value.setToEnd = false;
        }
        else if (fClick.fEndIndex.nIndex > arrowRec.Value.saveArrowClick.nIndex)
        {
            arrowRec.Value.setToEnd = true;
        }
        else if (fClick.fStartIndex.nChar > fClick.fEndIndex.nChar)
        {
            if (fClick.fStartIndex.nChar > arrowRec.Value.saveArrowClick.nChar)
            {
                arrowRec.Value.setToEnd = true;
            }
            else if (fClick.fEndIndex.nChar < arrowRec.Value.saveArrowClick.nChar)
            {
                arrowRec.Value.setToEnd = false;
            }
        }
        else if (fClick.fStartIndex.nChar < arrowRec.Value.saveArrowClick.nChar)
        {
            arrowRec.Value.setToEnd = false;
        }
        else if (fClick.fEndIndex.nChar > arrowRec.Value.saveArrowClick.nChar)
        {
            arrowRec.Value.setToEnd = true;
        }
    }

    void ArrowIn$GoHoriz(VarParameter<ArrowRec> arrowInfo)
    {
        int   newSel = 0;
        int   curTextSel = 0;
        TText aText;
        boolean reverseArrow;

        fLastRefArrowWidth = -1;
        ArrowIn$GetSetToEnd(arrowInfo);
        ArrowRec arrowRec = arrowInfo.Value;
        if (arrowRec.setToEnd)
        {
            aText = fTheTexts.get(arrowRec.iEndText-1).fTheHText[arrowRec.iEndIndex-1];
            curTextSel = aText.fSelEnd;
            newSel = curTextSel;
        }
        else
        {
            aText = fTheTexts.get(arrowRec.iStartText-1).fTheHText[arrowRec.iStartIndex-1];
            curTextSel = aText.fSelStart;
            newSel = curTextSel;
        }

        reverseArrow = false;
        VarParameter<Boolean> reverseParam = new VarParameter<>(reverseArrow);
        VarParameter<Integer> selParam = new VarParameter<>(newSel);
        aText.FixRTLArrows(true, arrowRec.isRight, reverseParam, selParam);
        reverseArrow = reverseParam.Value;
        newSel = selParam.Value;

        // Inside a reversed (right-to-left) run, left and right swap before the move is applied.
        if (reverseArrow)
        {
            arrowRec.isLeft = arrowRec.isLeft ^ true;
            arrowRec.isRight = arrowRec.isRight ^ true;
        }

        if (arrowRec.setToEnd)
        {
            VarParameter<Integer> textParam = new VarParameter<>(arrowRec.iEndText);
            VarParameter<Integer> newSelParam = new VarParameter<>(newSel);
            VarParameter<Short> indexParam = new VarParameter<>((short) arrowRec.iEndIndex);
            ArrowIn$FixHorizSelection(arrowInfo, textParam, newSelParam, indexParam, reverseArrow);
            arrowRec.iEndText = textParam.Value;
            newSel = newSelParam.Value;
            arrowRec.iEndIndex = indexParam.Value;
            arrowRec.iEndSel = newSel;
        }
        else
        {
            VarParameter<Integer> textParam = new VarParameter<>(arrowRec.iStartText);
            VarParameter<Integer> newSelParam = new VarParameter<>(newSel);
            VarParameter<Short> indexParam = new VarParameter<>((short) arrowRec.iStartIndex);
            ArrowIn$FixHorizSelection(arrowInfo, textParam, newSelParam, indexParam, reverseArrow);
            arrowRec.iStartText = textParam.Value;
            newSel = newSelParam.Value;
            arrowRec.iStartIndex = indexParam.Value;
            arrowRec.iStartSel = newSel;
        }
    }

    void ArrowIn$GoVertical(VarParameter<ArrowRec> arrowInfo)
    {
        ArrowIn$GetSetToEnd(arrowInfo);
        ArrowRec arrowRec = arrowInfo.Value;
        if (arrowRec.setToEnd)
        {
            VarParameter<Short> indexParam = new VarParameter<>((short) arrowRec.iEndIndex);
            VarParameter<Integer> textParam = new VarParameter<>(arrowRec.iEndText);
            VarParameter<Integer> selParam = new VarParameter<>(arrowRec.iEndSel);
            ArrowIn$FixVertSelection(arrowInfo, indexParam, textParam, selParam);
            arrowRec.iEndIndex = indexParam.Value;
            arrowRec.iEndText = textParam.Value;
            arrowRec.iEndSel = selParam.Value;
        }
        else
        {
            VarParameter<Short> indexParam = new VarParameter<>((short) arrowRec.iStartIndex);
            VarParameter<Integer> textParam = new VarParameter<>(arrowRec.iStartText);
            VarParameter<Integer> selParam = new VarParameter<>(arrowRec.iStartSel);
            ArrowIn$FixVertSelection(arrowInfo, indexParam, textParam, selParam);
            arrowRec.iStartIndex = indexParam.Value;
            arrowRec.iStartText = textParam.Value;
            arrowRec.iStartSel = selParam.Value;
        }
    }

    void ArrowIn$FixToWordEnd(VarParameter<ArrowRec> arrowInfo)
    {
        int   aByte = 0;
        int   cPos1 = 0;
        int   cPos2 = 0;
        int   rNum = 0;
        int   iText = 0;
        boolean down;
        TText aText;
        ArrowRec arrowRec = arrowInfo.Value;

        if (arrowRec.setToEnd)
        {
            iText = arrowRec.iEndText;
            aByte = arrowRec.iEndSel;
        }
        else
        {
            iText = arrowRec.iStartText;
            aByte = arrowRec.iStartSel;
        }

        // Word lookup always uses the first piece of the text.
        aText = fTheTexts.get(iText-1).fTheHText[0];
        // Backward direction: up for vertical moves, left for horizontal ones.
        down = (arrowRec.isUp || arrowRec.isDown) ? arrowRec.isUp : arrowRec.isLeft;
        if ((down) && !arrowRec.isRightArrow)
        {
            VarParameter<Integer> runParam = new VarParameter<>(rNum);
            boolean inRTL = aText.InsertInRTL(aByte - 1, runParam);
            rNum = runParam.Value;
            // If the byte before the caret sits in a run whose direction is opposite to the
            // justification, backward holds only when the caret is not at that run's end.
            if (inRTL != aText.fRightJust)
            {
                down = (aByte != aText.fTheRuns.get(rNum-1).endCPos);
            }
        }
        // Step back one so the word looked up is the one before the caret; at position 0 there is
        // none before it.
        if ((aByte > 0) && down)
        {
            aByte--;
        }
        VarParameter<Integer> pos1Param = new VarParameter<>(cPos1);
        VarParameter<Integer> pos2Param = new VarParameter<>(cPos2);
        aText.GetLocalWord(aByte, pos1Param, pos2Param, false);
        cPos1 = pos1Param.Value;
        cPos2 = pos2Param.Value;
        if (arrowRec.isLeft || arrowRec.isRight)
        {
            VarParameter<Integer> byteParam = new VarParameter<>(aByte);
            aText.FixLocalWordRTL(arrowRec.isLeft,  new VarParameter<>(cPos1),  new VarParameter<>(cPos2),  byteParam);
            aByte = byteParam.Value;
            // Clamp so the position stays below fLength; for example, fLength 10 gives at most 9.
            if (aByte >= aText.fLength)
            {
                aByte--;
            }
        }
        else
        {
            if (cPos1 >= aText.fLength)
            {
                cPos1--;
            }
            if (cPos2 >= aText.fLength)
            {
                cPos2--;
            }
            aByte = arrowRec.toBottom ? cPos2 : cPos1;
        }
        if (arrowRec.setToEnd)
        {
            arrowRec.iEndSel = aByte;
            // The end is moved one back and the start one forward, depending on direction, so a
            // word boundary lands on the word rather than the gap.
            if ( !arrowRec.toBottom)
            {
                arrowRec.iEndSel--;
            }
        }
        else
        {
            arrowRec.iStartSel = aByte;
            if (arrowRec.toBottom)
            {
                arrowRec.iStartSel++;
            }
        }
    }
}

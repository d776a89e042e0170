/*
 * Maps an active-highlighter point to a position in a text group and updates the group's click
 * info. PointToTextInfo yields the text number, hilite number and multi-text. PointToBlink in that
 * hilite's TText yields the character offset returned through selectPos, and ClickToIndexInfo
 * turns the offset into a ClickIndex. On initialization all three stored indices are set to that
 * index. Otherwise the point is compared with the stored reference index, snapped to a word
 * boundary, and the start and end indices are ordered around the reference.
 */
package com.braveria.accordance.ui;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTPoint;

import p100Text.ClickIndex;
import p100Text.ClickInfo;
import p100Text.TMultiText;
import p100Text.TText;
import p100Text.TUserTextGrp;

import oblaRex.TPaneText;

final class TPaneContentPresenter$6
{
    public TPaneText textGroup;

    // Extrapolate text information from view-centric info and store it in the text group's click info.
    // When not initializing, the selection is extended from the reference index to the clicked word.
    void DidMoveActiveHighlighter$GetClickInfo(OTPoint thePoint, boolean isInitialize, @ValueTypeParameter VarParameter<Integer> selectPos)
    {
        short hNum = 0;
        int textPosRef = 0;
        Integer startWdRef = 0;
        Integer endWdRef = 0;
        ClickIndex index = new ClickIndex();
        TMultiText aText = null;
        boolean atEnd = false;

        TUserTextGrp textGrpRef = this.textGroup;
        OTPoint thePointRef = thePoint != null ? (OTPoint) thePoint.clone() : thePoint;
        VarParameter<Integer> textPosVarRef = new VarParameter<Integer>(textPosRef);
        VarParameter<Short> hNumVarRef = new VarParameter<Short>(hNum);
        VarParameter<TMultiText> aTextRef = new VarParameter<TMultiText>(aText);
        textGrpRef.PointToTextInfo(thePointRef, textPosVarRef, hNumVarRef, aTextRef);
        textPosRef = textPosVarRef.Value;
        // hNum is one-based, because fTheHText is read at hNum - 1; hNum 1 reads element 0, so
        // PointToTextInfo must return at least 1 and a non-null aText.
        hNum = (short) hNumVarRef.Value;
        aText = aTextRef.Value;

        ClickInfo click = this.textGroup.fClick;
        // The text number and hilite number are recorded on every call, before the initialize
        // check.
        click.fHasClick = true;
        click.fClickTextNum = textPosRef;
        click.fClickHNum = hNum;

        TText htext = aText.fTheHText[hNum - 1];
        OTPoint thePointRef1 = thePoint != null ? (OTPoint) thePoint.clone() : thePoint;
        VarParameter<Boolean> atEndRef = new VarParameter<Boolean>(atEnd);
        // selectPos is both the caller's output and the offset passed to ClickToIndexInfo.
        selectPos.Value = htext.PointToBlink(thePointRef1, false, atEndRef);
        atEnd = atEndRef.Value;

        textGrpRef = this.textGroup;
        VarParameter<ClickIndex> clickIndexRef = new VarParameter<ClickIndex>(index);
        textGrpRef.ClickToIndexInfo(aText, selectPos.Value.intValue(), clickIndexRef);
        index = clickIndexRef.Value;

        ClickInfo clicks = this.textGroup.fClick;
        if (isInitialize)
        {
            // Each of the three fields receives its own clone of index, and a null index stays
            // null.
            clicks.fStartIndex = index == null ? index : (ClickIndex) index.clone();
            clicks.fEndIndex = index == null ? index : (ClickIndex) index.clone();//initialize another "point" for double or triple click
            clicks.fRefIndex = index == null ? index : (ClickIndex) index.clone();//remember clicked text if double or triple click
        }
        else
        {
            //test if we're before or after last clicked info (one click)
            boolean isPrev;
            VarParameter<ClickIndex> refIndexRef = new VarParameter<ClickIndex>(clicks.fRefIndex);
            VarParameter<ClickIndex> indexRef = new VarParameter<ClickIndex>(index);
            // Both indices are passed by reference and written back; a true result makes the
            // clicked point the selection end and the reference its start, and false does the
            // reverse.
            isPrev = TPaneContentPresenter.DidMoveActiveHighlighter$IndexIsAfter(refIndexRef, indexRef);
            clicks.fRefIndex = refIndexRef.Value;
            index = indexRef.Value;
            if (isPrev)
            {
                // Unless words are single Unicode characters, the offset snaps to the end of its
                // word; if GetLocalWord reports 5 to 9 for offset 7, selectPos becomes 9.
                if (!this.textGroup.fUseUnicodeCharForWd)
                {
                    TText htextref = aText.fTheHText[hNum - 1];
                    int selectLocRef = selectPos.Value;
                    VarParameter<Integer> startWdLocalRef = new VarParameter<Integer>(startWdRef);
                    VarParameter<Integer> endWdLocalRef = new VarParameter<Integer>(endWdRef);
                    htextref.GetLocalWord(selectLocRef, startWdLocalRef, endWdLocalRef, false);
                    startWdRef = startWdLocalRef.Value;
                    endWdRef = endWdLocalRef.Value;
                    int selectLocalRef = endWdRef;
                    selectPos.Value = selectLocalRef;
                }
                textGrpRef = this.textGroup;
                int selectLocTemp = selectPos.Value;
                VarParameter<ClickIndex> indexVarRef = new VarParameter<ClickIndex>(index);
                // The index is recomputed from the snapped offset, so the stored end matches the
                // word boundary rather than the raw click.
                textGrpRef.ClickToIndexInfo(aText, selectLocTemp, indexVarRef);
                index = indexVarRef.Value;
                clicks.fEndIndex = index == null ? index : (ClickIndex) index.clone();
                clicks.fStartIndex = clicks.fRefIndex == null ? clicks.fRefIndex : (ClickIndex) clicks.fRefIndex.clone();
            }
            else
            {
                // Here the offset snaps to the word start instead; for a word from 5 to 9, offset
                // 7 becomes 5.
                if (!this.textGroup.fUseUnicodeCharForWd)
                {
                    TText htext1 = aText.fTheHText[hNum - 1];
                    int selectLocalRef = selectPos.Value;
                    VarParameter<Integer> startWdLocalRef = new VarParameter<Integer>(startWdRef);
                    VarParameter<Integer> endWdLocalRef = new VarParameter<Integer>(endWdRef);
                    htext1.GetLocalWord(selectLocalRef, startWdLocalRef, endWdLocalRef, false);
                    startWdRef = startWdLocalRef.Value;
                    endWdRef = endWdLocalRef.Value;
                    int selectLocalRef1 = startWdRef;
                    selectPos.Value = selectLocalRef1;
                }
                textGrpRef = this.textGroup;
                int selectLocTemp1 = selectPos.Value;
                VarParameter<ClickIndex> indexVarRef = new VarParameter<ClickIndex>(index);
                textGrpRef.ClickToIndexInfo(aText, selectLocTemp1, indexVarRef);
                index = indexVarRef.Value;
                clicks.fStartIndex = index == null ? index : (ClickIndex) index.clone();
                clicks.fEndIndex = clicks.fRefIndex == null ? clicks.fRefIndex : (ClickIndex) clicks.fRefIndex.clone();
            }
        }

        // This field is reset to -1 on every call, whichever branch ran.
        this.textGroup.fLastRefArrowWidth = -1;
    }

    public TPaneContentPresenter$6() {}
}

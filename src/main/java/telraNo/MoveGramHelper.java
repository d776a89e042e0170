/*
 * Records where a gram sits before a drag, then removes it and shifts it toward its drop spot.
 * getOldMoveInfo probes the document at a point inside the gram's bounds to get the old clause,
 * column and position. When that probe lands on the gram itself, it climbs out through
 * getParentClause. deleteAndMoveGram then deletes the gram from that list and offsets it from its
 * old top-left to the top-left computed for the target. The caller must set owner before any call,
 * and must set newInter before deleteAndMoveGram.
 */
package telraNo;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.Point;
import zenroVio.Rect;

final class MoveGramHelper {

	/**
	 * Column container whose document and top-level columns are searched and edited.
	 */
	public TElements owner;
	/**
	 * Target inter-gram for the move, or null; deleteAndMoveGram passes it to GetTopLeft when
	 * computing the new top-left.
	 */
	public TInterGram newInter;

    /**
     * Depth-first search through clause columns for the column whose first item is
     * oldClause.Value; a null inClause starts at the document's top level. On a hit, oldClause
     * becomes the clause that holds it (null at top level) and oldColumn its 1-based number, so a
     * match at index 2 gives column 3. found is one object shared by every recursion level, so
     * once set it also ends the loops of all enclosing calls.
     */
    void getParentClause(TSyntaxClause inClause, 
                                 VarParameter<TSyntaxClause> oldClause, 
                                 @ValueTypeParameter VarParameter<Short> oldColumn, 
                                 @ValueTypeParameter VarParameter<Boolean> found) {
    	short i;
    	TSyntaxClause testClause;
    	TElements theColumns;
    
    	if (inClause == null)
    		theColumns = this.owner.fFromDoc.fColumnList;
    	else
    		theColumns = inClause.fClauseColumns;
     
    	for (i = 0; i < theColumns.getfNColumn() && !found.Value; i++)
    		if (theColumns.fColumns.get(i).fIsClause) {
    			testClause = (theColumns.fColumns.get(i).fTheList.get(0) instanceof TSyntaxClause) ? 
    							((TSyntaxClause)theColumns.fColumns.get(i).fTheList.get(0)) : null;
    			found.Value = oldClause.Value == testClause;
    			if (found.Value) {
    				oldClause.Value = inClause;
    				oldColumn.Value = (short)(i + 1);
    			} else 
    				this.getParentClause(testClause, oldClause, oldColumn, found);
    		}
    }


    void getOldMoveInfo(TGramObject theGram, 
                VarParameter<TSyntaxClause> oldClause, 
                @ValueTypeParameter VarParameter<Short> oldColumn, 
                @ValueTypeParameter VarParameter<Short> oldPos) {
        Point refPoint;
        boolean isConnectionArea;
        TInterGram oldInter;
        
        refPoint = new Point();
        
        isConnectionArea = false; oldInter = null;
        
        oldClause.Value = null; 
        oldColumn.Value = oldPos.Value = (short) 0;
        
        // The reference point sits 58 pixels in from the gram's leading edge at its vertical
        // middle. The leading edge is the right edge when fConstructType is 3 and the left edge
        // otherwise. This point is what gets mapped back to a column and position.
        if (this.owner.fFromDoc.fConstructType == 3)
            refPoint.h = theGram.fBoundsRect.getRight() - 58;
        else
            refPoint.h = theGram.fBoundsRect.getLeft() + 58;
        refPoint.v = (theGram.fBoundsRect.getTop() + theGram.fBoundsRect.getBottom())/2;
        
        // Outside an inter-gram the document resolves the point; the inter-gram and
        // connection-area results go into throwaway parameters and are discarded.
        if (theGram.fFromInter == null) {
            this.owner.fFromDoc.PosFromPoint((Point)refPoint.clone(), 
                    	oldColumn, oldPos, 
                    	oldClause, new VarParameter<TInterGram>(oldInter), 
                    	new VarParameter<Boolean>(isConnectionArea), true);
            
            // When the probe resolves to the gram itself, it climbs to the clause holding it and
            // uses position 1 of that column.
            if (oldClause.Value == theGram) {
                boolean found;
                found = false;
                
                this.getParentClause(null, oldClause, oldColumn, 
                                    new VarParameter<Boolean>(found));
                oldPos.Value = (short) 1;
            }    
        } else {
            theGram.fFromInter.PosFromPoint((Point)refPoint.clone(), oldPos);
        }
    }

    void deleteAndMoveGram(TGramObject theGram, TSyntaxClause oldClause, 
                                   TSyntaxClause newClause, short oldColumn, 
                                   short oldPos, short newColumn, 
                                   short newPos) {
        short theLeft, theRight;
        Point tLeftOld, tLeftNew;
        short delH, delV;
        TColumnList aList;
        boolean isClause;
        short extraWidth;
        VarParameter<Short> leftParam, rightParam;
        
        theLeft = theRight = 0;
        extraWidth = 0;
    
        // When fConstructType is 3, a clause gram's horizontal offset is reduced by how far its
        // width exceeds 116. For example, width limits 100 and 300 give extraWidth 84, so delH
        // shrinks by 84. Clause types are only 501 and 502, except when fHebrewSyntaxType is 1,
        // where any type with 500 as its hundreds counts (537/100*100 = 500).
        if (this.owner.fFromDoc.fConstructType == 3) {
            isClause = false;
            if ((short)this.owner.fFromDoc.fHebrewSyntaxType != 1)
                isClause = (theGram.fGramType == 501 || theGram.fGramType == 502);
            else
                isClause = (theGram.fGramType / 100 * 100) == 500;
                
            if (isClause)  {
                leftParam = new VarParameter<Short>(theLeft);
                rightParam = new VarParameter<Short>(theRight);
                ((theGram instanceof TSyntaxClause) ? 
                     ((TSyntaxClause)theGram) : null).GetWidthLimits(leftParam, rightParam); 
                theLeft = leftParam.Value;
                theRight = rightParam.Value;
                extraWidth  = (short) (theRight - theLeft - 116);
            }      
        }       
        
        // The old list is a top-level column of owner, a column of oldClause (1-based oldColumn),
        // or the inter-gram's list when the gram sits in one.
        if (theGram.fFromInter == null) {
            if (oldClause == null) 
                aList = this.owner.fColumns.get(oldColumn - 1);
            else
                aList = oldClause.fClauseColumns.fColumns.get(oldColumn - 1);
        } else
            aList = theGram.fFromInter.fInterList;
        
        aList.DeleteGramByPlace((short)oldPos, (short)oldColumn, 
                                 oldClause, false);
        
        // The old top-left comes from the gram's current bounds, and the new one is computed after
        // the deletion, using newInter.
        tLeftOld = lanroRo.__Global.RectTopLeft(
                                 theGram.fBoundsRect != null ? (Rect)theGram.fBoundsRect.clone() : theGram.fBoundsRect);
        if (tLeftOld != null)
            tLeftOld = (Point)tLeftOld.clone();
        tLeftNew = this.owner.fFromDoc.GetTopLeft(this.newInter, newClause, 
                                 (short)newColumn, (short)newPos);
        if (tLeftNew != null)
            tLeftNew = (Point)tLeftNew.clone();
        // Example: old top-left (40, 10), new (90, 30) and extraWidth 0 give an offset of (50,
        // 20).
        delH = (short)(tLeftNew.h - tLeftOld.h - extraWidth);
        delV = (short)(tLeftNew.v - tLeftOld.v);
        theGram.OffsetObject(new VarParameter<Short>(delH), new VarParameter<Short>(
        	    delV), false, true, true);
    }

	public MoveGramHelper() {
	}

}

/*
 * Holds an ordered set of column lists, either a document's top level or the columns inside one
 * clause, and passes most operations to each column in turn. Positions passed in are 1-based while
 * fColumns is 0-based, so column n is fColumns.get(n - 1). MoveGram drives a drag in a fixed
 * order: MoveGramHelper reads the old place, getNewMoveInfo resolves the drop point and
 * checkClauseMoveOK validates the move. The gram is then deleted, offset, reinserted and, if its
 * inter-gram changed, laid out again. Drawing paints a divider band, then column boxes and their
 * items until the columns reach the view's edge.
 */
package telraNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTRect;
import zenroVio.Point;
import zenroVio.Rect;

import lanroRo.TPath;
import lanroRo.TRender;

import zalviVan.TFile;

import p100Text.TUserText;

public class TElements extends TObject {
	public TGramDoc fFromDoc;
	public TSyntaxClause fInClause; // nil if outside clause
	/**
	 * Columns in display order; getfNColumn reports this list's size as a short.
	 */
	public AcArrayList<TColumnList> fColumns;
	
	public short getfNColumn() {
		return (short)fColumns.size();
	}
	
	public TElements(TGramDoc fromDoc, TSyntaxClause inClause) {
		super();
		this.fFromDoc = fromDoc;
		this.fInClause = inClause;
		fColumns = new AcArrayList<TColumnList>();
	}

	@Override
	public void Free() {
		short i;
		
		// Frees columns from last to first. i starts at count + 1 and is decremented after the
		// test, so with 3 columns the body runs for i = 3, 2, 1. Each slot is nulled, then the
		// list is cleared and dropped, so the object cannot be used after Free.
		for (i = (short)(this.getfNColumn() + 1); i-- > 1; ) {
			this.fColumns.get(i - 1).Free();		
			this.fColumns.set(i - 1, null);
		}
		this.fColumns.clear();
		
		this.fColumns = null;
		super.Free();
	}
	
	/**
	 * Stops at the first column reporting a selected gram.
	 */
	public boolean HasGramSelected() {
		boolean result;
		short i;
		
		result = false;
		
		for (i = 0; i < this.getfNColumn() && !result; i++)
			result = this.fColumns.get(i).HasGramSelected();
		
		return result;
	}

	/**
	 * columnPos is 1-based; passing count + 1 appends a new empty column.
	 */
	public void InsertBlankColumn(short columnPos) {
		this.fColumns.add(columnPos - 1, new TColumnList(this.fFromDoc, null));
	}
	
	public void InsertGramInColumn(TGramObject theGram, 
	                   short columnPos, short thePos) {
		short tempPos;
		
		// Pads with empty columns until columnPos exists, e.g. inserting into column 5 of a
		// 3-column set first adds columns 4 and 5.
		while (columnPos > this.getfNColumn())
			InsertBlankColumn( (short)(this.getfNColumn() + 1));
		
		// A position past the end is clamped so the gram is appended: with 2 grams, thePos 7
		// becomes 3.
		tempPos = (short) (this.fColumns.get(columnPos - 1).getfNList() + 1);
		if (thePos > tempPos)
			thePos = tempPos;
		
		this.fColumns.get(columnPos - 1)
		  .InsertNewGram(theGram, null, (short)columnPos, (short)thePos);
	}
	
	public void InitMoveFlags() {
		short i;
		
		for (i = 1; i <= this.getfNColumn(); i++)
			this.fColumns.get(i - 1).InitMoveFlags();
	}
	
	/**
	 * Resets all outputs to null or 0, then has the document resolve the drop point to a clause,
	 * column, position and inter-gram. The last argument is false here, whereas MoveGramHelper
	 * passes true when finding the old place. doMove changes only when the point lands in a
	 * connection area, and then becomes true only if an inter-gram was found; otherwise the
	 * caller's value stands.
	 */
	void getNewMoveInfo(TGramObject theGram, 
	             Point finalPoint, VarParameter<TSyntaxClause> newClause, 
	             @ValueTypeParameter VarParameter<Short> newColumn, 
	             @ValueTypeParameter VarParameter<Short> newPos, 
	             VarParameter<TInterGram> newInter, 
	             @ValueTypeParameter VarParameter<Boolean> doMove) {
		VarParameter<Boolean> isConnectionArea;
		
		newClause.Value = null;
		newColumn.Value = newPos.Value = (short) 0;
		newInter.Value = null;
		
		isConnectionArea = new VarParameter<Boolean>(false); 
		this.fFromDoc.PosFromPoint(finalPoint != null ? (Point)finalPoint.clone() : finalPoint, 
		    	newColumn, newPos, 
		    	newClause, newInter, isConnectionArea, false);
		if (isConnectionArea.Value) {
			doMove.Value = (newInter.Value != null); 
		}
	}
	
    /**
     * Validates a move, setting doMove to whether it passed and showing error 7004 with a reason
     * code on failure. A clause gram gets 4 if dropped into an inter-gram and 2 if the target
     * column exists and already holds grams. It gets 5 if CheckClauseNesting reports a conflict, a
     * check made only while no code is set. Any other gram gets 7 when the target column is a
     * clause column.
     */
    void checkClauseMoveOK(TGramObject theGram, 
                    TSyntaxClause newClause,
                    short newColumn, 
                    TInterGram newInter, 
                    @ValueTypeParameter VarParameter<Boolean> doMove) {
	    boolean isClause;
	    short errorNum;
	    TElements theColumns;
	    boolean found;
	    VarParameter<Boolean> foundParam;
	    
	    errorNum = 0;
	    isClause = false;
	    // Same clause-type test as deleteAndMoveGram: 501 or 502, or any 5xx type when
	    // fHebrewSyntaxType is 1.
	    if ((short)this.fFromDoc.fHebrewSyntaxType != 1)
	        isClause = theGram.fGramType == 501 || theGram.fGramType == 502;
	    else
	        isClause = (theGram.fGramType / 100 * 100) == 500;
	      
	    if (newClause == null)
	        theColumns = this.fFromDoc.fColumnList;
	    else
	        theColumns = newClause.fClauseColumns;
	        
	    if (isClause) {
	        if (newInter != null)       
	            errorNum = 4;
	        else {
	            // A column number past the end means a new empty column, so only existing columns
	            // are checked for contents.
	            if (newColumn <= theColumns.getfNColumn())
	                if (theColumns.fColumns.get(newColumn - 1).getfNList() > 0)  
	                    errorNum = 2;
	            if (errorNum == 0) {
	               found = false;
	               foundParam = new VarParameter<Boolean>(found);
	               __Global.CheckClauseNesting(theGram, newClause, foundParam);
	               found = foundParam.Value;
	               if (found)
	                   errorNum = 5;
	            }
	        }
	    } else {
	        if (theColumns.getfNColumn() >= newColumn)
	            if (theColumns.fColumns.get(newColumn - 1).fIsClause)
	                errorNum = 7;
	    }
	    if (errorNum != 0) {
	        p060Access.__Global.ShowError((short)7004, (short)errorNum, "");
	    }
	    doMove.Value = (errorNum == 0);
	}

    /**
     * Inserts into the inter-gram's list if there is one, otherwise into the target column,
     * padding with empty columns as needed. The position is clamped to count + 1, so an oversized
     * newPos appends.
     */
    void addNewGramToNewList(TGramObject theGram, TSyntaxClause newClause, 
                                  short newColumn, short newPos, 
                                  TInterGram newInter) {
        TElements theColumns;
        TColumnList aList;
        
        if (newInter == null) {
            if (newClause == null)
                theColumns = this;
            else
                theColumns = newClause.fClauseColumns;
                
            while (newColumn > theColumns.getfNColumn()) 
                theColumns.InsertBlankColumn((short)(theColumns.getfNColumn() + 1));
                
            aList = theColumns.fColumns.get(newColumn - 1);
        } else
            aList = newInter.fInterList;
            
        aList.InsertNewGram(theGram, newClause,
                  newColumn, 
                  (short)(newPos > (aList.getfNList() + 1) ? (aList.getfNList() + 1) : newPos));
    }

    /**
     * Lays out a gram again after it entered or left an inter-gram. The label is refreshed and the
     * right edge is reset to the left edge plus the width GetRectWidth gives for that inter-gram.
     * Inside an inter-gram the bounds are then inset by 5 horizontally. A rect one pixel taller
     * than the bounds is invalidated, the text's view and destination rects are set from
     * GetTextRect and recalculated, and the text box is resized last.
     */
    void fixGramInter(TGramObject theGram, TInterGram newInter) {
        short rWidth;
        Rect aRect;
        OTRect theOTRect;
        VarParameter<Short> widthParam;
        VarParameter<Rect> rectParam;

        rWidth = 0;
        theGram.fFromInter = newInter;
        theGram.GetLabel();

        widthParam = new VarParameter<Short>(rWidth);
        theGram.GetRectWidth(newInter, widthParam);
        rWidth = widthParam.Value;
        theGram.fBoundsRect.setRight(theGram.fBoundsRect.getLeft() + rWidth);
        if (newInter != null) {
            rectParam = new VarParameter<Rect>(theGram.fBoundsRect);
            lanroRo.__Global.OTInsetRect(rectParam, (short)5, (short)0);
            theGram.fBoundsRect = rectParam.Value;
        }

        aRect = theGram.fBoundsRect != null ? (Rect)theGram.fBoundsRect.clone() : theGram.fBoundsRect;
        aRect.setBottom(aRect.getBottom() + 1);
        this.fFromDoc.InvalDocRect(aRect != null ? (Rect)aRect.clone() : aRect);

        if (theGram.fText != null) {
            rectParam = new VarParameter<Rect>(aRect);
            theGram.GetTextRect(rectParam);
            aRect = rectParam.Value;
            theOTRect = lanroRo.__Global.OTRectFromRect(aRect != null ? (Rect)aRect.clone() : aRect);
            theGram.fText.fAText.fViewRect = theOTRect != null ? (OTRect)theOTRect.clone() : theOTRect;
            theGram.fText.fAText.fDestRect = theOTRect != null ? (OTRect)theOTRect.clone() : theOTRect;
            theGram.fText.fAText.CalText();
        }
        theGram.AdjustTextBoxSize();
    }


    /**
     * Moves theGram to the place under finalPoint. The old place is read first, while the gram's
     * bounds still describe where it sits. lastNewPos carries the position of the previous gram in
     * a series and receives newPos after a successful move. fDidMove is set whether or not
     * anything moved.
     */
    public void MoveGram(TGramObject theGram, Point finalPoint, 
                   @ValueTypeParameter VarParameter<Short> lastNewPos, 
                   boolean inSeries) {
        short oldColumn, newColumn, newPos;
        short oldPos;
        TSyntaxClause newClause, oldClause;
        boolean doMove;
        MoveGramHelper helper;
        VarParameter<TSyntaxClause> clauseParam;
        VarParameter<Short> columnParam, posParam;
        VarParameter<TInterGram> interParam;
        VarParameter<Boolean> doMoveParam;
        
        helper = new MoveGramHelper();
        helper.owner = this;

        oldColumn = newColumn = newPos = oldPos = 0;
        newClause = oldClause = null;
        doMove = true;

        clauseParam = new VarParameter<TSyntaxClause>(oldClause);
        columnParam = new VarParameter<Short>(oldColumn);
        posParam = new VarParameter<Short>(oldPos);
        helper.getOldMoveInfo(theGram, clauseParam, columnParam, posParam);
        oldClause = clauseParam.Value;
        oldColumn = columnParam.Value;
        oldPos = posParam.Value;

        if (finalPoint != null)
            finalPoint = (Point)finalPoint.clone();
        clauseParam = new VarParameter<TSyntaxClause>(newClause);
        columnParam = new VarParameter<Short>(newColumn);
        posParam = new VarParameter<Short>(newPos);
        interParam = new VarParameter<TInterGram>(helper.newInter);
        doMoveParam = new VarParameter<Boolean>(doMove);
        this.getNewMoveInfo(theGram, finalPoint, clauseParam, columnParam, posParam, 
                          interParam, doMoveParam);
        newClause = clauseParam.Value;
        newColumn = columnParam.Value;
        newPos = posParam.Value;
        helper.newInter = interParam.Value;
        doMove = doMoveParam.Value;
                          
        // In a series the drop position is ignored: if the previous gram went to position 4, this
        // one goes to 5.
        if (inSeries)
            newPos = (short)(lastNewPos.Value + 1);
        //First see if position changed.
        if (doMove) {
            // A move goes ahead only if column, position, clause or inter-gram differs from the
            // old place.
            doMove = oldColumn != newColumn || oldPos != newPos || oldClause != newClause;
            if (!doMove)
                doMove = (helper.newInter != theGram.fFromInter);
        }
        if (doMove) {
            doMoveParam = new VarParameter<Boolean>(doMove);
            checkClauseMoveOK(theGram, newClause, newColumn, helper.newInter, doMoveParam);
            doMove = doMoveParam.Value;
        }
        if (doMove) {
            // Order matters here. The deletion and offset use the old list and helper.newInter,
            // and insertion follows once the gram has left its old list. fixGramInter is tested
            // against fFromInter before that field is reassigned.
            helper.deleteAndMoveGram(theGram, oldClause, newClause, 
                                     oldColumn, oldPos, newColumn, newPos);
            this.addNewGramToNewList(theGram, newClause, newColumn, 
                                       newPos, helper.newInter);
            if (helper.newInter != theGram.fFromInter)
                this.fixGramInter(theGram, helper.newInter);
            
            this.fFromDoc.MarkField();
            lastNewPos.Value = newPos;
        }
        theGram.fDidMove = true;
    }


	/**
	 * Shifts every column by delPoint. The walk runs last-to-first when delPoint.h is positive and
	 * fConstructType is not 3, or when delPoint.h is not positive and fConstructType is 3;
	 * otherwise it runs first-to-last. For example, h = 10 with fConstructType not 3 compares true
	 * == true and goes last-to-first.
	 */
	public void MoveColumnItems(Point delPoint, Point finalPoint) {
		short i;
		boolean isLeftBound;
		
		isLeftBound = (delPoint.h > 0) == (this.fFromDoc.fConstructType != 3);

		if(isLeftBound){
			for (i = this.getfNColumn(); i >= 1; i--)
				this.fColumns.get(i - 1).MoveColumn(
					delPoint != null ? (Point)delPoint.clone() : delPoint, 
					finalPoint != null ? (Point)finalPoint.clone() : finalPoint);
		}else{
			for (i = 1; i <= this.getfNColumn(); i++)
				this.fColumns.get(i - 1).MoveColumn(
					delPoint != null ? (Point)delPoint.clone() : delPoint, 
					finalPoint != null ? (Point)finalPoint.clone() : finalPoint);
		}
	}
    
    /**
     * Offsets every gram in every column vertically by delV. Values travel through VarParameters,
     * so whatever OffsetObject writes back is what the next gram receives.
     */
    public void VertMoveColumns(short delV){
    	short delH; 
    	short iColumn, iGram;
    	TGramObject theGram;
    	VarParameter<Short> hParam, vParam;
    	
		delH = 0;
		
    	for (iColumn = 1; iColumn <= this.getfNColumn(); iColumn++) {
    		for (iGram = 1; iGram <= this.fColumns.get(iColumn - 1).getfNList(); iGram++) {
    			theGram = this.fColumns.get(iColumn - 1).fTheList.get(iGram - 1);
    			
    			hParam = new VarParameter<Short>(delH);
    			vParam = new VarParameter<Short>(delV);
    			theGram.OffsetObject(hParam, vParam, false, true, true);
    			delH = hParam.Value;
    			delV = vParam.Value;
    		}
    	}
    }
    
    public void UpdateHorizScroll(short delH){
    	short iColumn;
    	
    	for (iColumn = 1; iColumn <= this.getfNColumn(); iColumn++)
    		this.fColumns.get(iColumn - 1).UpdateHorizScroll((short)delH);
    }

    
	/**
	 * Column numbers past the end are ignored.
	 */
	public void DeleteGramInColumn(TGramObject theGram, short columnPos) {
		if (columnPos <= this.getfNColumn())
			this.fColumns.get(columnPos - 1).DeleteAGram(theGram, (short)columnPos);
	}
	
    /**
     * Walks from the last column to the first, passing each column its 1-based number.
     */
    public void DeleteSelection() {
        short i;

        for (i = this.getfNColumn(); i >= 1; i--)
            this.fColumns.get(i - 1).DeleteSelection((short)i);
    }
    
    public void SelectFromRect(Rect inRect) {
        short i;

        for (i = 1; i <= this.getfNColumn(); i++)
            this.fColumns.get(i - 1).SelectFromRect(inRect != null ? (Rect)inRect.clone() : inRect);
    }


	public void DeselectAll() {
		short iColumn;
		
		for (iColumn = 1; iColumn <= this.getfNColumn(); iColumn++)
			this.fColumns.get(iColumn - 1).DeselectAll();
	}
	
	public void GetMultDragPath(TPath inPath, TPath addedPath) {
		short iColumn;
		
		for (iColumn = 1; iColumn <= this.getfNColumn(); iColumn++)
			this.fColumns.get(iColumn - 1).GetMultDragPath(inPath, addedPath);
	}

	/**
	 * Draws a one-pixel vertical line from one pixel above the rect's top to its bottom. It sits
	 * on the left edge when fConstructType is 3 and the right edge otherwise. The last column uses
	 * color 18 dimmed by 1.5, the others color 2 dimmed by 2.5. Afterwards render state is
	 * restored and the pen reset.
	 */
	void drawVerticalDivider(TRender inRender, Rect cRect, boolean isLastColumn) {
		short lColorIndex;
		float lightnessFac;
		OTColor dividerColor;
		VarParameter<OTColor> colorParam;
		
		dividerColor = new OTColor();
		if(isLastColumn){
			lColorIndex = 18;
			lightnessFac = 1.5f;
		}else{
			lColorIndex = 2;
			lightnessFac = 2.5f;
		}
		inRender.SaveRenderState();
		colorParam = new VarParameter<OTColor>(dividerColor);
		lanroRo.__Global.ColorRefToDimColor((short)lColorIndex, lightnessFac, colorParam);
		dividerColor = colorParam.Value;
		inRender.SetForeColor(dividerColor != null ? (OTColor)dividerColor.clone() : dividerColor);
		inRender.SetPenSize((short)1, (short)1);
		if (this.fFromDoc.fConstructType==3) {
			inRender.DoMoveTo(cRect.getLeft(), cRect.getTop() - 1);
			inRender.DoLineTo(cRect.getLeft(), cRect.getBottom());
		} else {
			inRender.DoMoveTo(cRect.getRight(), cRect.getTop() - 1);
			inRender.DoLineTo(cRect.getRight(), cRect.getBottom());
		}
		inRender.DoStrokePath();
		inRender.RestoreRenderState();
		inRender.SetPenNormal();
	}

	/**
	 * Draws a divider band 5 pixels tall, starting 4 pixels above refVertPos. At top level it
	 * spans the view frame minus 135 pixels on the leading side, the right side when
	 * fConstructType is 3 and the left otherwise. It loses 16 pixels more when view control 1000
	 * is visible. Inside a clause it spans the clause's width limits.
	 */
	void drawVerticalSeparator(TRender inRender, short refVertPos) {
		Rect cRect, contentRect;
		short myLeft, myRight, top;
		boolean isHebrew;
		VarParameter<Short> leftParam, rightParam;
		VarParameter<Rect> rectParam;

		myLeft = 0; 
		myRight = 0;

		// Draw the divider just above the columns.
		top = (short)(refVertPos - 4);

		isHebrew = false;
		if (this.fFromDoc.fConstructType == 3) {
			isHebrew = true;
		}
		inRender.SetPenNormal();

		cRect = torreVo.__Global.GetViewFrameBounds(this.fFromDoc);
		cRect = cRect != null ? (Rect)cRect.clone() : cRect;
		cRect.setTop(top);
		cRect.setBottom((short)(top + 5));

		if (this.fInClause == null) {
			cRect.setRight(torreVo.__Global.GetViewFrameBounds(this.fFromDoc).getRight());
			if(isHebrew){
				cRect.setRight(cRect.getRight() - 135);
				if(!torreVo.__Global.ViewControlIsInvisible(this.fFromDoc.GetAccordView(), 1000))
					cRect.setRight(cRect.getRight() - 16);        		
			}else{
				cRect.setLeft(cRect.getLeft() + 135);        		        		
				if(!torreVo.__Global.ViewControlIsInvisible(this.fFromDoc.GetAccordView(), 1000))
					cRect.setLeft(cRect.getLeft() + 16);        		        		
			}
		} else {
			leftParam = new VarParameter<Short>(myLeft);
			rightParam = new VarParameter<Short>(myRight);
			this.fInClause.GetWidthLimits(leftParam, rightParam);
			myLeft = leftParam.Value;
			myRight = rightParam.Value;
			cRect.setLeft(myLeft);
			cRect.setRight(myRight);
		}
		
		// Without the Aqua interface, fConstructType 3 widens the band by 2 pixels on the right.
		if(isHebrew&&!p001Global.__Global.gHasAquaInterface){
			cRect.setRight(cRect.getRight() + 2);        		
		}
		
		contentRect = cRect != null ? (Rect)cRect.clone() : cRect;
		rectParam = new VarParameter<Rect>(contentRect);
		// Only the drawn copy is shifted by the print offset; cRect stays unshifted, and the
		// clause divider below applies the offset itself.
		lanroRo.__Global.OTOffsetRect(rectParam, (short)this.fFromDoc.fPrintOffset.h, (short)this.fFromDoc.fPrintOffset.v);
		contentRect = rectParam.Value;
		lanroRo.__Global.DrawContentDivider(inRender, 
			contentRect != null ? (Rect)contentRect.clone() : contentRect, true, 
			this.fFromDoc.fInWindow.IsFrontWindow(), false);

		// Inside a clause, also draws a last-column-style vertical line rising fVDividerOffset + 1
		// pixels from the band's bottom. The rect is narrowed to 116 pixels on the side whose edge
		// drawVerticalDivider strokes.
		if (this.fInClause != null) {
			cRect.setTop(cRect.getBottom() - this.fInClause.fVDividerOffset - 1);

			if(isHebrew){
				cRect.setRight(cRect.getLeft() + 116);        		
			}else{
				cRect.setLeft(cRect.getRight() - 116);        		        		
			}
			
			rectParam = new VarParameter<Rect>(cRect);
			lanroRo.__Global.OTOffsetRect(rectParam, (short)this.fFromDoc.fPrintOffset.h, (short)this.fFromDoc.fPrintOffset.v);
			cRect = rectParam.Value;

			drawVerticalDivider(inRender, cRect != null ? (Rect)cRect.clone() : cRect, true);
		}
	}

	/**
	 * Shades even-numbered columns only, so column 2 is filled while columns 1 and 3 are left
	 * blank. Top-level columns use color 2 and clause columns color 1, both dimmed by 14. The fill
	 * starts one pixel right of the rect's left edge.
	 */
	void drawColumnBackground(TRender inRender, short iColumn, Rect cRect) {
		OTColor	columnColor;
		short	lColorIndex;
		float	lightnessFac;
		VarParameter<OTColor> colorParam;
		
		columnColor = new OTColor();
		
		if(!jalreTor.__Global.odd(iColumn)){
			lightnessFac = 14f;
			inRender.SaveRenderState();
			if(this.fInClause==null){
				lColorIndex = 2;
			} else {
				lColorIndex = 1;
			}
			colorParam = new VarParameter<OTColor>(columnColor);
			lanroRo.__Global.ColorRefToDimColor((short)lColorIndex, lightnessFac, colorParam);
			columnColor = colorParam.Value;
			inRender.SetForeColor(columnColor != null ? (OTColor)columnColor.clone() : columnColor);
			cRect.setLeft(cRect.getLeft() + 1);
			inRender.DoPaintRect(cRect != null ? (Rect)cRect.clone() : cRect);
			inRender.RestoreRenderState();
		}
	}

	/**
	 * Precondition: the column holds at least one gram. Draws a horizontal line across cRect at
	 * the bottom of the column's last gram, shifted by the print offset.
	 */
	void drawBottomLine(TRender inRender, Rect cRect, TColumnList theColumn){
		OTColor dividerColor;
		VarParameter<OTColor> colorParam;
		
		dividerColor = new OTColor();
		inRender.SaveRenderState();
		colorParam = new VarParameter<OTColor>(dividerColor);
		lanroRo.__Global.ColorRefToDimColor((short)2, 2.5f, colorParam);
		dividerColor = colorParam.Value;
		inRender.SetForeColor(dividerColor != null ? (OTColor)dividerColor.clone() : dividerColor);

		cRect.setBottom(theColumn.fTheList.get(theColumn.getfNList() - 1).fBoundsRect.getBottom() + this.fFromDoc
		                .fPrintOffset.v);

		inRender.DoMoveTo(cRect.getLeft(), cRect.getBottom());
		inRender.DoLineTo(cRect.getRight(), cRect.getBottom());
		inRender.DoStrokePath();

		inRender.RestoreRenderState();
	}

	/**
	 * Walks column numbers from 1 up to a cap: 30 at top level, or the clause's fNumReserve inside
	 * one. Numbers past the existing columns are drawn as empty boxes. Clause columns only draw
	 * their items. Every other column gets its rect from GetColumnRect and may draw a divider,
	 * shading, items and a bottom line.
	 */
	void drawAllColumns(TRender inRender, short refVertPos, TPath updatePath) {
		short childVertPos;
		short iColumn, maxColumns;
		TColumnList theColumn;
		boolean doSpaceBoxes, done;
		Rect cRect, diffRect, savecRect;
		OTRect pathBounds;
		VarParameter<Rect> rectParam;
		
		cRect = new Rect();
		diffRect = new Rect();

		childVertPos = (short)(refVertPos + 1);

		if (this.fInClause == null) 
			maxColumns = 30;
		else
			maxColumns = (short)this.fInClause.fNumReserve;
		
		iColumn = 0;
		done = false;
		while (iColumn < maxColumns && !done) {
			iColumn++;
            if (iColumn > this.getfNColumn())
                theColumn = null;
            else
                theColumn = this.fColumns.get(iColumn - 1);

            // Clause columns draw their own contents without column boxes.
            if (theColumn != null && theColumn.fIsClause) {
            	theColumn.DrawListItems(inRender, (short)childVertPos, updatePath, false);
            	continue;
            }

            rectParam = new VarParameter<Rect>(cRect);
          	__Global.GetColumnRect(this.fFromDoc, this.fInClause, 
          							(short)iColumn, 
          							(short)childVertPos, rectParam);
          	cRect = rectParam.Value;
            savecRect = cRect != null ? (Rect)cRect.clone() : cRect;

            // With no update path every column is drawn; otherwise only columns whose rect meets
            // the path's bounds are drawn.
            doSpaceBoxes = updatePath == null;
            if (!doSpaceBoxes) {
            	pathBounds = updatePath.GetPathBounds();
            	if (pathBounds != null)
            		pathBounds = (OTRect)pathBounds.clone();
            	rectParam = new VarParameter<Rect>(diffRect);
            	doSpaceBoxes = 
            		lanroRo.__Global.OTSectRect(cRect != null ? (Rect)cRect.clone() : cRect, 
            			            lanroRo.__Global.RectFromOTRect(pathBounds), 
            			            rectParam);
            	diffRect = rectParam.Value;
            }

            // done is cleared again below while the column falls short of the view edge, so the
            // loop stops at the first column reaching that edge or at the cap.
            done = true;
            if (doSpaceBoxes) {
            	rectParam = new VarParameter<Rect>(cRect);
            	lanroRo.__Global.OTOffsetRect(rectParam, 
                    				(short)this.fFromDoc.fPrintOffset.h, 
                    				(short)this.fFromDoc.fPrintOffset.v);
            	cRect = rectParam.Value;
                
            	// Only the column numbered the cap, not the last existing column, gets the
            	// last-column divider style.
            	drawVerticalDivider(inRender, cRect != null ? (Rect)cRect.clone() : cRect, iColumn == maxColumns);
            	
                drawColumnBackground(inRender, (short)iColumn, cRect != null ? (Rect)cRect.clone() : cRect);
                
                if(theColumn != null){
                	theColumn.DrawListItems(inRender, (short)childVertPos, updatePath, false);
                	if(theColumn.getfNList() > 0){
                		// A bottom line is drawn when the last gram's type is in the 200s, e.g.
                		// 215/100 == 2.
                		if (theColumn.fTheList.get(theColumn.getfNList()-1).fGramType/100 == 2)
                			drawBottomLine(inRender, cRect != null ? (Rect)cRect.clone() : cRect, theColumn);
                	}
                }
            }
            // Keep drawing until the columns reach the edge of the view.
            if (this.fFromDoc.fConstructType==3) {
				// With fConstructType 3 drawing continues while the column's left edge is right of
				// 0; otherwise while its right edge is left of the view frame's right edge.
				if(savecRect.getLeft() > 0) done = false;
			} 
			else
				if(savecRect.getRight() < torreVo.__Global.GetViewFrameBounds(this.fFromDoc).getRight()) done = false;
		}
  	}
  			
	public void DrawColumnItems(TRender inRender, 
                  						short refVertPos, 
                  						TPath updatePath) {
		// The divider band is drawn before the columns.
		drawVerticalSeparator(inRender, (short)refVertPos);
		drawAllColumns(inRender, (short)refVertPos, updatePath);
	}

    /**
     * Asks each column in order and stops at the first hit; that column fills in r, theGram and
     * isLabel.
     */
    public boolean CursorOnColumn(Point thePoint, @ValueTypeParameter VarParameter<Rect> r, 
            VarParameter<TGramObject> theGram, @ValueTypeParameter VarParameter<Boolean> isLabel) {
        boolean result;
        short i;
        boolean found;
        
        result = false;
    
        for (i = 0; i < this.getfNColumn() && !result; i++) {
            found = this.fColumns.get(i).CursorOnList(
               thePoint != null ? (Point)thePoint.clone() : thePoint, r, theGram, isLabel);
            if (found) 
                result = true;
        }
        return result;
    }

    /**
     * Only clause columns are checked; the first item of each is the clause gram, and its handles
     * are tested.
     */
    public boolean CursorOnHandles(Point thePoint, VarParameter<TGramObject> theGram) {
        boolean result;
        short i;
        boolean found;
        TGramObject theClause;
        
        result = false;
    
        for (i = 0; i < this.getfNColumn() && !result; i++) {
            if (this.fColumns.get(i).fIsClause) {
                theClause = this.fColumns.get(i).fTheList.get(0);
                found = theClause.CursorOnGramHandle(
                         thePoint != null ? (Point)thePoint.clone() : thePoint, 
                         theGram);
                if (found)
                    result = true;
            }
        }
        return result;
    }


	/**
	 * Returns true for the first column whose list holds aText; that column sets aGram.
	 */
	public boolean TextInColumn(TUserText aText, VarParameter<TGramObject> aGram) {
		boolean result;
		short i;
		boolean found;
		
		result = false;
	
		for (i = 0; i < this.getfNColumn() && !result; i++) {
			found = this.fColumns.get(i)
			.TextInList(aText, aGram);
			if (found) 
				result = true;
		}
		return result;
	}

	/**
	 * Stops at the first column that sets hasError, so later columns are not written.
	 */
	public void SaveColumnInfo(TFile aDocFile, 
	            @ValueTypeParameter VarParameter<Boolean> hasError) {
		short i;
		
		for (i = 0; i < this.getfNColumn() && !hasError.Value; i++) {
			this.fColumns.get(i)
			.SaveListInfo(aDocFile, hasError);
		}
	}
	
	/**
	 * Reads nColumns columns in order, inserting each at its index with its 1-based number and the
	 * enclosing clause. It stops at the first error, leaving the columns already read in place.
	 */
	public void GetColumnInfo(short nColumns, TFile aDocFile, 
	                @ValueTypeParameter VarParameter<Boolean> hasError) {
		TColumnList theColumn;
		short i;
		
		for (i = 0; i < nColumns && !hasError.Value; i++) {
			theColumn = new TColumnList(this.fFromDoc, null);
			this.fColumns.add(i, theColumn);
			theColumn.GetListInfo((short)(i+1), null, this.fInClause, 
			            aDocFile, hasError);
		}
	}
	
	/**
	 * Copies each column into the same-numbered column of newColumns, which FillNewColumn is first
	 * asked to provide. hasError passes between duplicateInfo and FillNewColumn through a separate
	 * parameter. destColumn is set to the 1-based column number before each copy, and copying
	 * stops once hasError is set.
	 */
	public void CopyToNewColumns(TElements newColumns, TSyntaxClause destClause, 
	                TInterGram fromInter, 
	                final VarParameter<GramDuplicateRec> duplicateInfo) {
	    short i, columnsNeeded;
	    TGramDoc newDoc;
	    VarParameter<Boolean> hasErrorParam;
	
	    newDoc = duplicateInfo.Value.newDoc;
	    columnsNeeded = this.getfNColumn();
	    
	    hasErrorParam = new VarParameter<Boolean>(duplicateInfo.Value.hasError);
		__Global.FillNewColumn(newDoc, newColumns, columnsNeeded, hasErrorParam);
		duplicateInfo.Value.hasError = hasErrorParam.Value;
	
		for (i = 0; i < this.getfNColumn() && !duplicateInfo.Value.hasError; i++) {
			duplicateInfo.Value.destColumn = (short)(i + 1);
	    	this.fColumns.get(i).CopyToNewList
	    		(newColumns.fColumns.get(i), destClause, fromInter, duplicateInfo);
		}
	}
	
	/**
	 * Searches columns in order until one sets oldGram; if oldGram.Value is not null on entry,
	 * nothing is searched. When the column found the gram but left inColumn at 0, this column's
	 * 1-based number is filled in.
	 */
	public void GetDuplicateGram(final VarParameter<TGramObject> oldGram, final VarParameter<TSyntaxClause> inClause, 
	                    @ValueTypeParameter VarParameter<Short> inColumn, 
	                    @ValueTypeParameter VarParameter<Short> inPos) {
    	short i;
    	boolean setColumn;
	
		for (i = 0; i < this.getfNColumn() && oldGram.Value == null; i++) {
		    this.fColumns.get(i)
		    .GetDuplicateGram(oldGram, inClause, inColumn, inPos);
		    setColumn = oldGram.Value != null && inColumn.Value == 0;
		    if (setColumn)
		        inColumn.Value = (short)(i + 1);
		}
	}
	
	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}
	
	/**
	 * Runtime class descriptor: ActualType reports TElements and new_ builds one from a document
	 * and an enclosing clause.
	 */
	public static class MetaClass extends TObject.MetaClass {
		public static final MetaClass Instance = new MetaClass();
		
		protected MetaClass() { }
		
		@Override
		public Class<?> ActualType() {
			return TElements.class;
		}
		
		public Object new_(TGramDoc fromDoc, TSyntaxClause inClause) {
			return new TElements(fromDoc, inClause);
		}
		
	}
}

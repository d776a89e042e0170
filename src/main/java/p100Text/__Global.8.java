package p100Text;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTRect;
import zenroVio.Rect;
import lanroRo.TRender;

public class __Global {

	/**
	 * Moves the destination rect of every horizontal text in the group by numPixels. Both loops
	 * are 1-based over 0-based storage.
	 */
	public static void UserTextScrollToPixel(TUserTextGrp aTUserTextGrp, 
																						int numPixels)
	{
		int iText = 0;
		short iIndex = 0;
		TMultiText aTMultiText = null;
		TText aTText = null;
		VarParameter<OTRect> rectParam = null;
		
		for (iText = 1;iText <= aTUserTextGrp.getfNumText(); iText++) 
		{
			aTMultiText = aTUserTextGrp.fTheTexts.get(iText - 1);
			for (iIndex = 1;iIndex <= aTMultiText.fNumHText; iIndex++) 
			{
				aTText = aTMultiText.fTheHText[iIndex -1];
				rectParam = new VarParameter<>(aTText.fDestRect);
				lanroRo.__Global.OffsetOTRectT(rectParam, numPixels);
				// The adjusted rect is read back from rectParam and stored, so the text holds the
				// shifted value.
				aTText.fDestRect = rectParam.Value;
			}
		}
	}
	
	  public static void UserTextScrollToLine(TUserText aTUserText, int lineNum)
	  {
	    aTUserText.ScrollToLineOK(lineNum);
	  }
	
	  public static void UserTextScrollToIndex(TUserText aTUserText, int indexNum,
	                                          boolean doIndexMapping, boolean getNewText, 
	                                          boolean doUpdate, boolean doUpdateDoc)
	  {
	    // A null text is ignored.
	    if (aTUserText != null)
	      aTUserText.ScrollToIndexOK(indexNum, doIndexMapping, getNewText, 
	                              doUpdate, doUpdateDoc);
	  }
	
	  /**
	   * Runs only if the alert is confirmed. The selection is set to one character: the preceding
	   * space if there is one, otherwise the character at the caret. The colon is then inserted
	   * over that selection.
	   */
	  public static void FixColonSeparator(TUserText aText)
	  {
	    String sText = "";
	    short iChar = 0;
	
	    if (p060Access.__Global.AlertOK((short)151, (short)4, sText)) 
	    {
	      if (aText.fAText != null) 
	      {
	        sText = ":";
	        // The & 0xff reads the character as an unsigned byte before it is compared with a
	        // space.
	        iChar = (short)(aText.fAText.fTextH.CharAtIndex(aText.fAText.fSelStart - 1) & 0xff);
	        if (iChar == ' ') 
	          aText.fAText.SetSelect(aText.fAText.fSelStart-1, 
	                                aText.fAText.fSelStart);
	        else
	          aText.fAText.SetSelect(aText.fAText.fSelStart, 
	                                aText.fAText.fSelStart + 1);
	        aText.fAText.DoTextInsert(sText, 1, false);
	        aText.fAText.FixText(0, 0, true,true);
	      }
	    }
	  }

	
	  /**
	   * Converts through global coordinates only when both renders exist and differ. Otherwise
	   * inRect is returned unchanged.
	   */
	  public static void TextRectToDocRect(TText aText, 
	                                                @ValueTypeParameter VarParameter<OTRect> inRect)
	  {
	    TRender inRender = null;
	    TRender docRender = null;

	    inRender = GetTTextRender(aText);
	    // aText is dereferenced here, so a null text throws.
	    if (aText.fInDocument != null) 
	      docRender = aText.fInDocument.GetRenderFromView();
	    else
	      docRender = null;
	    if ((inRender != null) && (docRender != null)) 
	    {
	      if (inRender != docRender) 
	      {
	        inRender.SetLocalOTRectToGlobal(inRect);
	        docRender.SetGlobalOTRectToLocal(inRect);
	      }
	    }
	  }

	  
	public static void GetUserTextViewRectInDoc(TUserText aTUserText, @ValueTypeParameter VarParameter<OTRect> viewRect)
	{
		TText aTText = null;
		
		aTUserText.GetViewRect(viewRect);
		aTText = aTUserText.fAText;
		TextRectToDocRect(aTText, viewRect);
	}
	
	    public static void OpenDuplicateText(TUserText fromUserText, 
	                                               TRender newTextRender, 
	                                               OTRect newViewRect,
	                                               VarParameter<TText> newText, boolean allowDefaultPrintSize)
	    {
	      short iStart = 0;
	      short iCount = 0;
	      short fontRef = 0;
	      short fontSize = 0;
	      short fontFace = 0;
	      boolean isRgt = false;
	      boolean isRev = false;
	      String sTextFont = "";
	      SRun aRun = null;
	      StyleElem aStyleElem = null;
	      OTColor theColor = null;
	      OTColor oldColor = null;
	      boolean useDefaultFontSize;
	      short superScript = 0;
	      boolean useSmallCaps = false;
	      VarParameter<Short> sizeParam = null;
	
	      if (!allowDefaultPrintSize)                   
	        useDefaultFontSize = false;
	      else
	        useDefaultFontSize= p030Settings.__Global.gDefault.usePrintDefaultFontSize;
	
	      if (fromUserText.fAText == null) {
	        newText.Value = null;
	      } 
	      else {
	        isRgt = fromUserText.fAText.fRightJust;
	        aStyleElem = fromUserText.fAText.fStyleTable.get(fromUserText.fAText.fTheRuns.get(0).sIndex);
	        theColor = lanroRo.__Global.RGBColorToOT(aStyleElem.stColor);
	        // The new text starts with the font, size and colour of the first run's style, so
	        // fromUserText.fAText must have at least one run.
	        newText.Value = new TText( fromUserText, newTextRender, newViewRect,
																																		zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31), 
	                      												    (short)aStyleElem.stSize, theColor, isRgt);
	        
	        newText.Value.fTextIsUnicode = fromUserText.fTextIsUnicode;
	        newText.Value.fUseUnicodeCharForWd = fromUserText.fUseUnicodeCharForWd;
	        newText.Value.fNoWrapping = fromUserText.fAText.fNoWrapping;
	               
	        // The characters must be in place before the run styles below are applied over their
	        // ranges.
	        newText.Value.SetText( fromUserText.fAText.fTextH, 0, fromUserText.fAText.fLength, false);
	        short newFontIndex = (short)p030Settings.__Global.gDefault.printFontSize;
	
	        iStart = 0;
	        // Runs are taken as consecutive ranges. Each one starts where the previous run's
	        // endCPos ended, with the first starting at 0.
	        for (iCount = 1; iCount <= fromUserText.fAText.getfNumRuns(); iCount++) {
	          aRun = fromUserText.fAText.fTheRuns.get(iCount - 1);
	          short iStop = (short)aRun.endCPos;
	          aStyleElem = fromUserText.fAText.fStyleTable.get(aRun.sIndex);
	          sTextFont = zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31);
	          if (useDefaultFontSize) {
	            fontRef = newFontIndex;
	            // In default print size mode these fonts go up 3 size steps and Salaam goes up 4,
	            // capped at step 19. For example, printFontSize 17 for Salaam gives 21, which is
	            // capped to 19.
	            if ("Yehudit".equals(zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31))
								|| "Peshitta".equals(zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31))
								|| "Lakhish".equals(zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31))) 
		        {
								fontRef += 3;
		        }
	            if ("Salaam".equals(zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31))) 
								fontRef += 4;
		          if (fontRef > 19) {
								fontRef = 19;
		          }
	            sizeParam = new VarParameter<>(fontSize);
	            caltaNex.__Global.FontRefToFontSize(fontRef, sizeParam);
	            fontSize = sizeParam.Value;
	          }
	          else
	            fontSize = (short)aStyleElem.stSize;
	          fontFace = (short)aStyleElem.stFace;
	          isRev = aStyleElem.stRev;
	          theColor = lanroRo.__Global.RGBColorToOT(aStyleElem.stColor);
	          oldColor = theColor;
	          superScript = (short)aStyleElem.stSuperScript;
	          useSmallCaps = aStyleElem.stUseSmallCaps;
	          newText.Value.SetStyle( iStart, iStop, 
																																				sTextFont, (short)fontSize, 
																																				(byte)fontFace, new VarParameter<>(theColor), (short)superScript, 
																																				useSmallCaps, isRev, false);
	          theColor = oldColor;
	          iStart = iStop;
	        }
	        newText.Value.UpdateParagraphInfo( fromUserText.fAText.fParagraphInfo, 
	                 fromUserText.fAText.getfNumParagraphs(), fromUserText.fAText.fNumTabs, 
	                 fromUserText.fAText.fTabInfo);
	        newText.Value.fTabPixels = fromUserText.fAText.fTabPixels;
	        // Tab widths are scaled from a 12-point base to the default print size, using integer
	        // division. For example, 36 tab pixels at size 16 give 36*16/12 = 48. The per-font
	        // step increases above are not applied here.
	        if (useDefaultFontSize) {
	          sizeParam = new VarParameter<>(fontSize);
	          caltaNex.__Global.FontRefToFontSize((short)newFontIndex, sizeParam);
	          fontSize = sizeParam.Value;
	          newText.Value.fTabPixels = (newText.Value.fTabPixels * fontSize) / 12;
	        }
	        // Layout is recalculated last, once text, styles, paragraphs and tab widths are all
	        // final.
	        newText.Value.CalText();
	      }
	    }  // OpenDuplicateText

	  
	/**
	 * hasError is only ever set to false here, so both guarded steps always run. The new text
	 * receives new lists built from the source's styles and runs.
	 */
	public static void DuplicateTextFontInfo(TText aText, TText aNewText, 
	                                                @ValueTypeParameter VarParameter<Boolean> hasError)
	{
	    hasError.Value = false;
	    aNewText.fStyleTable = new AcArrayList<StyleElem>(aText.fStyleTable);
	    aNewText.fTheRuns =  new AcArrayList<SRun>(aText.fTheRuns);
	    // Paragraph info is copied only when the source has paragraphs. The new text keeps its own
	    // tab settings.
	    if (aText.getfNumParagraphs() > 0 && !hasError.Value)
	      {
	        aNewText.UpdateParagraphInfo(aText.fParagraphInfo,
	              aText.getfNumParagraphs(), 
	              aNewText.fNumTabs,
	              aNewText.fTabInfo);
	      }
	    if ( !hasError.Value )
	      {
	        aNewText.DoFullTextCal();
	        aNewText.SetTextInsertStyle();
	      }
	}
	

	public static void FixDeletedHolem(TUserText theText, short selStart, 
		byte theNextChar, byte theNextNextChar, byte deletePrevChar, 
		byte deletePrevPrevChar ) {
		// Bytes are masked to 0..255 so the signed byte 191 matches case 191. After an 'l' the
		// neighbour takes 191, otherwise 'O'.
		switch ((char)(theNextChar & 0xff)) {
		case 'O':
		case 191:
			if (deletePrevChar == 'l') {
				theText.SetCharacter(selStart + 1, (byte) 191);
			} else {
				theText.SetCharacter(selStart + 1, (byte) 'O');
			}
			break;
		}
		switch ((char)(deletePrevChar & 0xff)) {
		case 'O':
		case 191:
			if (deletePrevPrevChar == 'l') {
				theText.SetCharacter(selStart - 1, (byte) 191);
			} else {
				theText.SetCharacter(selStart - 1, (byte) 'O');
			}
			break;
		}
	}

	
	
	public static void FixNextHolem( TUserText theText, 
	                                      byte   thePrevChar, 
	                                      byte   thePrevPrevChar,
	                                      byte   theNextChar,
	                                      @ValueTypeParameter VarParameter<UnsignedByte> theChar)
	{
	  // theChar is masked the same way. For 'O' or 191, the form is chosen from the neighbours:
	  // 191 after 'l' or before 'a', otherwise 'O'.
	  switch( (char) (theChar.Value.byteValue() & 0xff)){
	    case 'a':
	      // An 'O' typed just before this 'a', and not itself after 'w', is re-keyed as 191 before
	      // the 'a' goes in. theChar is left unchanged in this case.
	      if (thePrevChar == 'O' && (thePrevPrevChar != 'w' )) {
	        theText.KeyIn((byte)8, "");
	        theText.KeyIn((byte)191,"");
	      }
				break;
	    case 'O':
	    case 191:
	      if ((thePrevChar == 'l') || (theNextChar == 'a')) {
	        theChar.Value = UnsignedByte.valueOf((byte)191);
	      }
	      else
	        theChar.Value = UnsignedByte.valueOf((byte)'O');
	      break;
	  }
	} // FixNextHolem
	
	/**
	 * Moves every style by deltaIndex size steps and keeps the result within steps 1 to 19. For
	 * example, step 18 with a delta of 2 becomes 19. An empty style table skips the loop.
	 */
	public static void InitTextToStandardSize(TText theText, short deltaIndex)
	{
	  short i = 0;
	  short fontIndex = 0;
	  short fontFace = 0;
	  short fontSize = 0;
	  boolean isRev = false;
	  String fontName;
	  StyleElem aStyleElem = null;
	  StyleElem bStyleElem = null;
	  OTColor aOTColor = null;
	  VarParameter<Short> indexParam = null;
	  VarParameter<Short> sizeParam = null;
	  VarParameter<StyleElem> elemParam = null;
	
	  for (i = 0; i <= (short)(theText.getfNumStyleTable() - 1); i++) 
	  {
	    aStyleElem  = theText.fStyleTable.get(i);
	    fontSize = (short)aStyleElem.stSize;
	    indexParam = new VarParameter<>(fontIndex);
	    caltaNex.__Global.FontSizeToFontRef(fontSize, indexParam);
	    fontIndex = indexParam.Value;
	    fontIndex += deltaIndex;
	    if (fontIndex > 19)
	      fontIndex = 19;
	    if (fontIndex < 1)
	      fontIndex = 1;
	    sizeParam = new VarParameter<>((short)aStyleElem.stSize);
	    caltaNex.__Global.FontRefToFontSize(fontIndex, sizeParam);
	    aStyleElem.stSize = sizeParam.Value;
	    aOTColor = lanroRo.__Global.RGBColorToOT(aStyleElem.stColor);
	    fontName = zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31);
	    fontSize = (short)aStyleElem.stSize;
	    fontFace = (short)aStyleElem.stFace;
	    isRev = aStyleElem.stRev;
	    elemParam = new VarParameter<>(bStyleElem);
	    // The rebuilt element is stored at the same index, so runs that refer to it by sIndex keep
	    // their style.
	    theText.InitStyleElem( fontName, fontSize, (byte) fontFace, isRev, 
	                           new VarParameter<>(aOTColor),
	                           (short)aStyleElem.stSuperScript, 
	                           aStyleElem.stUseSmallCaps, 
	                           elemParam);
	    bStyleElem = elemParam.Value;
	    aStyleElem = bStyleElem;
	    theText.fStyleTable.set(i, aStyleElem);
	  }
	  // A single full recalculation runs after all sizes have changed rather than once per style.
	  theText.DoFullTextCal();
	} // InitTextToStandardSize	

	/**
	 * Strokes or shades the border of one table cell. The low four bits of tableDrawCode select
	 * the sides; values of 0x10 and above instead select a shade fill when drawFillOnly is set.
	 */
	public static void DrawTableLines(TText localText, TRender inRender, short iIndex, 
			short numHText, short tableDrawCode, OTRect boxRect, OTRect inRect, boolean drawFillOnly)
		{
			short iSide = 0;
		    short countSide = 0;
		    Rect boxPixRect = new Rect();
		    Rect sideRect = new Rect();
		    OTRect boxClipRect = new OTRect();
		    OTRect temp1Rect = new OTRect();
		    OTRect theClipRect = new OTRect();
		    OTColor theColor = new OTColor();
		    short tempCode = 0;
		    VarParameter<OTRect> rectParam = null;
		    VarParameter<OTColor> colorParam = null;
		    
		    rectParam = new VarParameter<>(boxRect);
		    lanroRo.__Global.SetOTRectT(rectParam, lanroRo.__Global.GetOTRectT(boxRect) - 1);
		    boxRect = rectParam.Value;
		    rectParam = new VarParameter<>(boxRect);
		    lanroRo.__Global.SetOTRectB(rectParam, lanroRo.__Global.GetOTRectB(boxRect) - 1);
		    boxRect = rectParam.Value;
		    // The first cell extends 2 to the left and later cells extend 8. The last cell extends
		    // 2 to the right and the others extend 8, so neighbouring cells overlap at their
		    // shared edges.
		    if (iIndex <= 1)
		    {
		    	rectParam = new VarParameter<>(boxRect);
		    	lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(boxRect) - 2);
		    	boxRect = rectParam.Value;
		    }
		      else {
		        rectParam = new VarParameter<>(boxRect);
		        lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(boxRect) - 8);
		        boxRect = rectParam.Value;
		      }
		      if (iIndex >= numHText) {
		        rectParam = new VarParameter<>(boxRect);
		        lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(boxRect) + 2);
		        boxRect = rectParam.Value;
		      }
		      else {
		        rectParam = new VarParameter<>(boxRect);
		        lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(boxRect) + 8);
		        boxRect = rectParam.Value;
		      }
		      
		      // This save is paired with the restore at the end, which runs even when the box
		      // misses inRect and nothing is drawn.
		      inRender.SaveRenderState();
		 
		      // work on a copy so that boxRect keeps its bounds
		      boxClipRect = (OTRect) boxRect.clone();
		      // The clip is one pixel wider and taller than the box so the right and bottom
		      // strokes stay inside it.
		      rectParam = new VarParameter<>(boxClipRect);
		      lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(boxClipRect) + 1);
		      boxClipRect = rectParam.Value;
		      rectParam = new VarParameter<>(boxClipRect);
		      lanroRo.__Global.SetOTRectB(rectParam, lanroRo.__Global.GetOTRectB(boxClipRect) + 1);
		      boxClipRect = rectParam.Value;
		      rectParam = new VarParameter<>(theClipRect);
		      if (lanroRo.__Global.SectOTRect(boxClipRect, inRect, rectParam)) 
		      {
		        theClipRect = rectParam.Value;
		        if (localText != null)
		          localText.FixScrollClipping(theClipRect);
		        
		        if (drawFillOnly) {
		          // Handle special case of shade fill area
		          if (tableDrawCode >= 0x10) {
		            temp1Rect = (OTRect) boxRect.clone();
		            rectParam = new VarParameter<>(temp1Rect);
		            // The fill is shifted down one pixel, which matches the one-pixel lift applied
		            // to top and bottom above.
		            lanroRo.__Global.OffsetOTRect(rectParam, 0, 1);
		            temp1Rect = rectParam.Value;
		              
		            inRender.SaveRenderState();
		            tempCode = 1;
		            // The bands are tested from the highest down, and each matching band is
		            // subtracted before the next test. For example, 0x25 fails the 0x30 test, dims
		            // colour ref 1 by 1.7 and leaves 5, so the 0x10 test is skipped.
		            if (tableDrawCode >= 0x30) {
		              colorParam = new VarParameter<>(theColor);
		              lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(tempCode, colorParam);
		              theColor = colorParam.Value;
		              tableDrawCode -= 0x30;
		            }
		            
		            if (tableDrawCode >= 0x20) {
		              colorParam = new VarParameter<>(theColor);
		              lanroRo.__Global.ColorRefToDimColor(tempCode, 1.7f, colorParam);  
		              theColor = colorParam.Value;
		              tableDrawCode -= 0x20;
		            }
		            if (tableDrawCode >= 0x10) {
		              tempCode = 2;
		              colorParam = new VarParameter<>(theColor);
		              lanroRo.__Global.ColorRefToDimColor(tempCode, 4.0f, colorParam);  
		              theColor = colorParam.Value;
		              tableDrawCode -= 0x10;
		            }
		            inRender.SetForeColor(theColor);
		            inRender.DoPaintRect(lanroRo.__Global.RectFromOTRect(temp1Rect));
		          
		            inRender.RestoreRenderState();
		          }
		        }
		        else {
		          boxPixRect = lanroRo.__Global.RectFromOTRect(boxRect);
		                
		          sideRect = boxPixRect;
		          
		          countSide = 4;     // bottom, top, left, right
		          
		          // Each pass tests the lowest bit and then halves the code, so bit 0 is bottom,
		          // bit 1 top, bit 2 left and bit 3 right. For example, 5 (binary 0101) draws the
		          // bottom and the left side only.
		          for (iSide = 1; iSide <= countSide; iSide++) {
		            if ((tableDrawCode % 2) == 1) {
		              switch (iSide - 1) {
		                case 0:    // Bottom
		                  inRender.DoMoveTo(sideRect.getLeft(), sideRect.getBottom());
		                  inRender.DoLineTo(sideRect.getRight(), sideRect.getBottom());
		                  break;
		                case 1:   // top
		                  inRender.DoMoveTo(sideRect.getLeft(), sideRect.getTop());
		                  inRender.DoLineTo(sideRect.getRight(), sideRect.getTop());
		                  break;
		                case 2:   // left
		                  inRender.DoMoveTo(sideRect.getLeft(), sideRect.getTop());
		                  inRender.DoLineTo(sideRect.getLeft(), sideRect.getBottom());
		                  break;
		                case 3:   // right
		                  inRender.DoMoveTo(sideRect.getRight(), sideRect.getTop());
		                  inRender.DoLineTo(sideRect.getRight(), sideRect.getBottom());
		                  break;
		              }
		            }
		            tableDrawCode = (short)(tableDrawCode / 2);
		          }
		          // All selected sides go into one path, which is stroked once after the loop.
		          inRender.DoStrokePath();
		        }
		      }
		      inRender.RestoreRenderState();
		  }
	
	}

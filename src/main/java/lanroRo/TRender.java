package lanroRo;

import AppContext.AppContext;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;

import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Point;
import zenroVio.Rect;
import zenroVio.TCharArray;

import p001Global.GradientInfo;

import jalreTor.TBitmap;
import jalreTor.TPortableNetworkGraphic;

import obveMex.AcFont;
import obveMex.DrawingBrush;
import obveMex.DrawingContext;
import obveMex.DrawingPen;
import obveMex.TextMetrics;

public class TRender extends TObject
{
	/**
	 * The context every drawing call goes through. ITRender creates one, SetCGContextRef swaps in
	 * another, and ReleaseCGContextRef sets it to null, after which the many methods that read
	 * fThePaint or fThePath from it directly cannot be used.
	 */
	public DrawingContext fTheCGContext;
	public DrawingContext fLastHDC;
	/**
	 * Read only by UpdateCGContextClipping, where it decides whether the clip box's top edge is
	 * mirrored against the render height.
	 */
	public boolean fInTextCoordMode;
	/**
	 * Pen location. DoMoveTo and DoLineTo set it absolutely, DoMove and DoLine add to it, and text
	 * drawing advances the horizontal part by the measured text width.
	 */
	public float fCurrentH;
	public float fCurrentV;
	public boolean fHadDarkShadow;
	public short fSpecialGlyph;
	/**
	 * Fill opacity from 0 to 1. DoPaintRect applies it to the paint alpha, and DoRoundRect
	 * switches to a gradient fill whenever it is not exactly 1.0. SetCurrentTransparency changes
	 * it only for fills, not strokes.
	 */
	public float fAlphaDraw;
	public boolean fIsWhiteBackground;
	public short fLastPatternResID;
	/**
	 * Packed ARGB shadow colour. SetDropShadow makes it black with the requested alpha;
	 * SetColorDropShadow uses the caller's colour scaled to 8 bits.
	 */
	public int fShadowColor;
	public TAccordWindow fTheAccordWindow;
	public int fNumSaveDC;
	public boolean fCaret;
	public int fShadowOffsetY;
	public boolean fForceATSUI;
	public int fShadowOffsetX;
	public short fCaretHeight;
	public boolean fHasUnderlineStyle;
	public boolean fNeedToFreePort;
	public DrawingPen fOriginalPen;
	/**
	 * Set by SetForeColor. A drawing call that sees it pushes fSaveColor onto the paint through
	 * UpdateCurrentColor, then clears it.
	 */
	public boolean fNeedColorUpdate;
	public Object fPathPoints;
	/**
	 * Canvas save count from the latest SaveRenderState, reused by RestoreRenderState when the
	 * state stack is empty.
	 */
	public int fSaveCount;
	public Region fOriginalRegion;
	public int fShadowBlur;
	public boolean fTextIsUnicode;
	public short fCurrFontIndex;//1-based index into the font cache
	public boolean fOnSheetWindow;
	public String fSaveFont;
	public boolean fDoRoundRectGradient;
	public DrawingBrush fBkBrush;
	public int fReferenceCount;
	public short fNumPoints;
	/**
	 * Stroke width in pixels. SetPenSize stores the larger of the two dimensions. GetSquarePen
	 * uses it, and DoFrameRect offsets the frame by half of it.
	 */
	public short fThePenWidth;
	/**
	 * Current foreground colour as an Android colour int. It is the source for UpdateCurrentColor,
	 * GetTheForeColor and the gradient colour in DoFillPath.
	 */
	public int fSaveColor;
	public int fSaveColorPen;
	public short fSaveSize;
	/**
	 * Paint colour and style recorded by SaveRenderState and put back by RestoreRenderState,
	 * because Canvas.save does not cover Paint settings.
	 */
	public int fHoldAndroidPaintColor;
	public DrawingBrush fOriginalBrush;
	/**
	 * Set by SetBackColor. While it is set, DoEraseRect builds a new solid brush from fBackColor
	 * instead of using fBkBrush, then clears it.
	 */
	public boolean fNeedBackColorUpdate;
	public DrawingBrush fPatternBrush;
	public AcFont fOriginalFont;
	public boolean fFontRenderingErrorMessageShown;
	public boolean fUseDarkShadow;
	public boolean fHasShadowDrawing;
	/**
	 * Pattern selector. Zero draws solid. Any other value sends DoPaintRect through the path fill.
	 * DoLineTo skips drawing for 100 to 102, and DoFillPath maps 1 to no fill and 7 to 10 to
	 * translucent gradients.
	 */
	public short fThePatternIndex;
	public int fSaveColorText;
	public int fBackColor;
	/**
	 * Set by the text setters. GetTextWidth, GetCurrentFontInfo and BaseDrawTextAtPt rebuild the
	 * font through SetTextFontFromPort before they measure or draw.
	 */
	public boolean fNeedFontUpdate;
	public byte fSaveStyle;
	public int fSaveTextDrawingMode;
	public int fShadowAlpha;
	public DrawingBrush fTheHbrush;
	public DrawingPen fTheHpen;
	public Paint.Style FHoldAndroidPaintStyle;
	public boolean fHadAngleTransform;
	/**
	 * Pixels per typographic point: densityDpi times the user's fontScale divided by 72. At 480
	 * dpi and fontScale 1.0 this is about 6.67, so a 9 pt font becomes 60 px.
	 */
	public float mContextPixelDensityScaleFactor;
	public Rect fPaintClippingRect;

	/**
	 * A path counts as set only when the context, its path and at least one segment exist. Callers
	 * treat false as a cue to call BeginPath, so a path with no segments yet is handled like no
	 * path.
	 */
	public boolean getfPathSet()
	{
		return fTheCGContext != null && fTheCGContext.fThePath != null && !fTheCGContext.fThePath.isEmpty();
	}

	/**
	 * ITRender resets fTheAccordWindow to null, which is why the second constructor assigns the
	 * window and the sheet flag only after calling ITRender.
	 */
	public TRender()
	{
		super();
		fPaintClippingRect = new Rect();
		ITRender();
	}
	public TRender(TAccordWindow theAccordWindow, boolean onSheetWindow)
	{
		super();
		fPaintClippingRect = new Rect();
		ITRender();
		fTheAccordWindow = theAccordWindow;
		fOnSheetWindow = onSheetWindow;
	}
	/**
	 * Resets every field to its starting value and creates a fresh DrawingContext, so HasCGContext
	 * is true right after construction. It reads display metrics through AppContext.GetUIContext,
	 * so a UI context must already be available.
	 */
	public void ITRender()
	{
		// Example: densityDpi 320 and fontScale 1.3 give 320 * 1.3 / 72 = 5.78 pixels per point.
		mContextPixelDensityScaleFactor = (float)(AppContext.GetUIContext().getResources().getDisplayMetrics().densityDpi
				* AppContext.GetUIContext().getResources().getConfiguration().fontScale / 72.0);
		fTheCGContext = new DrawingContext();
		
		fLastHDC = null;
		fBkBrush =null;			
		fAlphaDraw = (float) 1.0;
		fTheHbrush = null;
		fTheAccordWindow = null;
		fCaret = false;
		fCaretHeight = (short)0;
		fCurrentH = 0;
		fCurrentV = 0;
		fNumSaveDC = 0;
		fReferenceCount = 0;
		fPathPoints = null;
		fIsWhiteBackground = true;
		fThePatternIndex = (short) 0;
		fThePenWidth = 1;
		fSpecialGlyph = (short)0;//default to not special
		fSaveTextDrawingMode = 0;
		// fSaveSize is only recorded here. The paint's text size is not set until SetTextSize
		// runs.
		fSaveFont = __Global.GetModernFont();
		fSaveSize = (short)50;//default font size
		fSaveStyle = (byte)0;
		fHasUnderlineStyle = false;
		fHadAngleTransform = false;
		fHasShadowDrawing = false;
		fUseDarkShadow = false;
		fHadDarkShadow = false;
		// Mid-grey default shadow colour, kept until SetDropShadow or SetColorDropShadow replaces
		// it.
		fShadowColor = Color.rgb(0x80, 128, 128);
		fFontRenderingErrorMessageShown = false;
		fInTextCoordMode = false;
		fNeedFontUpdate = false;
		fNeedColorUpdate = false;
		fNeedBackColorUpdate = false;
		fNeedToFreePort = false;
		fForceATSUI = false;
		fTextIsUnicode = false;
		fOriginalFont = null;
		fOriginalPen = null;
		fOriginalBrush = null;
		fOriginalRegion = null;
		fPatternBrush = null;
		fLastPatternResID = (short)0;
		fDoRoundRectGradient = false;
		// The four brushes are created as empty objects rather than left null. This lets
		// SetBackColor write fBkBrush.mColor, and lets DoPaintImagePattern fill with fPatternBrush
		// before any LoadPattern call.
		fOriginalBrush = new DrawingBrush();
		fTheHbrush = new DrawingBrush();
		fBkBrush = new DrawingBrush();
		fPatternBrush = new DrawingBrush();
		
		return;
	}

	/**
	 * Uses a caller-supplied context and marks a single reference. fNeedToFreePort is left as it
	 * is.
	 */
	public void SetCGContextRef(DrawingContext aCGContext)
	{
		fTheCGContext = aCGContext;
		fReferenceCount = 1;
		return;
	}
	/**
	 * Drops the context reference only. Objects selected into the context are not put back here;
	 * ReleaseTheCGContext and Free do that.
	 */
	public void ReleaseCGContextRef()
	{
		fTheCGContext = null;
		fReferenceCount = 0;
		return;
	}
	/**
	 * Lazily obtains a context from GetDC when none is held, and records in fNeedToFreePort that
	 * it was obtained this way. GetCGContextRefWithGetDC below follows the same steps.
	 */
	public DrawingContext GetCGContextRef()
	{
		if (fTheCGContext == null)
		{
			fTheCGContext = obveMex.__Global.GetDC();
			fNeedToFreePort = true;
		}
		return fTheCGContext;
	}
	public DrawingContext GetCGContextRefWithGetDC()
	{
		if (fTheCGContext == null)
			{
			fTheCGContext = obveMex.__Global.GetDC();
			fNeedToFreePort = true;
			}
		return fTheCGContext;
	}
	/**
	 * Installs a one-pixel black pen and a white brush. Any earlier originals are reselected
	 * first, and then the objects handed back when the new pen and brush are selected become the
	 * originals that Free restores. The white brush also becomes fBkBrush, so DoEraseRect fills
	 * white until SetBackColor marks a new background.
	 */
	public void SetRenderPenBrush()//quick pen and brush setup for drawing on or off screen
	{
		UpdateCGContext(true);

		if (fTheHpen != null)
		{
			obveMex.__Global.SelectObject(fTheCGContext, fOriginalPen);
		}
		fTheHpen = obveMex.__Global.CreatePen((short) 1, Color.rgb(0, 0, 0));
		fBkBrush = obveMex.__Global.CreateSolidBrush(Color.rgb(255, 255, 255));
		if (fOriginalPen != null)
		{
			obveMex.__Global.SelectObject(fTheCGContext, fOriginalPen);
		}
		if (fOriginalBrush != null)
		{
			obveMex.__Global.SelectObject(fTheCGContext, fOriginalBrush);
		}
		fOriginalPen = obveMex.__Global.SelectObject(fTheCGContext,fTheHpen);
		fOriginalBrush = obveMex.__Global.SelectObject(fTheCGContext,fBkBrush);
		UpdateCGContext(false);
		return;
	}	
	
	/**
	 * Puts the original font, pen and brush back into the context before the object is released. A
	 * failure is logged rather than thrown, so the path points are still cleared and the base Free
	 * still runs.
	 */
	@Override
	public void Free()
	{
		try{
		   if (fOriginalFont != null)
		    {
		         obveMex.__Global.SelectObject(fTheCGContext,(fOriginalFont));
		    }
		   if (fOriginalPen != null)
		    {
		     obveMex.__Global.SelectObject(fTheCGContext,fOriginalPen);
		     
		    }
		   if (fOriginalBrush != null)
		    {
		     obveMex.__Global.SelectObject(fTheCGContext,fOriginalBrush);	   
		    }
		}
			catch (Throwable e) 
			{	zenroVio.__Global.LogException("TRender.Free", "SelectObject(s)", "fOriginalFont, fOriginalPen, fOriginalBrush", 0);
			}

		fPathPoints = null;
		super.Free();
		return;
	}
	public void CreateBitmapContextInCurrentView(boolean forText){return;};
	public void ReleaseBitmapContext(){return;};
	/**
	 * Records the paint colour and style, which Canvas.save does not cover, and pushes a canvas
	 * save. Saves nest (a text's update saves, and so do the drawing calls inside it); pair each
	 * call with RestoreRenderState.
	 */
	public void SaveRenderState()
	{
		// The canvas save count is refreshed only when a canvas exists. Without one, the previous
		// fSaveCount is pushed again with the current paint colour and style.
		fHoldAndroidPaintColor = fTheCGContext.fThePaint.getColor();
		FHoldAndroidPaintStyle = fTheCGContext.fThePaint.getStyle();
		if (fTheCGContext.fTheCanvas != null)
		    fSaveCount = fTheCGContext.fTheCanvas.save();
		fSavedStates.push(new Object[] { fSaveCount, fHoldAndroidPaintColor, FHoldAndroidPaintStyle });
		
	return;
	}
	/**
	 * The count, colour and style of each save not restored yet, the latest first.
	 */
	java.util.ArrayDeque<Object[]> fSavedStates = new java.util.ArrayDeque<Object[]>();
	/**
	 * Returns the canvas to the count taken by the matching SaveRenderState, which also drops any
	 * clipping set since. Then it puts back the paint colour and style.
	 */
	public void RestoreRenderState()
	{
		// On an empty stack poll returns null and the fields keep their last values, so an
		// unmatched restore repeats the previous restore's count, colour and style.
		Object[] theState = fSavedStates.poll();
		if (theState != null)
		{
			fSaveCount = (Integer) theState[0];
			fHoldAndroidPaintColor = (Integer) theState[1];
			FHoldAndroidPaintStyle = (Paint.Style) theState[2];
		}
		if (fTheCGContext.fTheCanvas != null)
			fTheCGContext.fTheCanvas.restoreToCount(fSaveCount);
		fTheCGContext.fThePaint.setColor(fHoldAndroidPaintColor);
		fTheCGContext.fThePaint.setStyle(FHoldAndroidPaintStyle);
		return;
	}
	/**
	 * Only the original font is reselected. The context stays held, and the pen and brush stay
	 * selected.
	 */
	public void ReleaseTheCGContext()
	{
		if (fTheCGContext != null)
		{
			if (fOriginalFont != null)
			obveMex.__Global.SelectObject(fTheCGContext,fOriginalFont);		
		}
	}

	public void UpdateCGContext(boolean doNewContext)
	{	return;
	}
	public void SetCGCoordMode(boolean forText)
	{
		return;
	}
	public void FlushCGContext()
	{
		return;
	}
	/**
	 * Right and bottom are inclusive pixel indices: an 800 x 600 canvas gives 0, 0, 799, 599. With
	 * no canvas the result is a 1 x 1 rectangle at the origin. A clone is returned, so callers may
	 * change it freely.
	 */
	public Rect GetRenderRect()
	{
		Rect Result = new Rect();
		Rect renderRect = new Rect();
		renderRect.setLeft(0); 
		renderRect.setTop(0); 
		if (fTheCGContext.fTheCanvas != null) {
			renderRect.setRight(fTheCGContext.fTheCanvas.getWidth()-1); 
			renderRect.setBottom(fTheCGContext.fTheCanvas.getHeight()-1); }
		else
			{ renderRect.setRight(1); renderRect.setBottom(1);}
		Result = (Rect)renderRect.clone();
		return Result;
	}
	/**
	 * Same bounds as GetRenderRect, converted to an OTRect through OTRectFromRect.
	 */
	public OTRect GetRenderOTRect()
	{
		OTRect Result = new OTRect();
		Rect rect = GetRenderRect();
		OTRect rect1 = __Global.OTRectFromRect((rect!=null)?(Rect)rect.clone():null);
		Result = (rect1!=null)?(OTRect)rect1.clone():null;
		return Result;
	}
	public boolean HasCGContext()
	{
		boolean Result = (fTheCGContext != null);
		return Result;
	}
	public void ClearCGContext(){ return; };
	/**
	 * Copies the canvas clip bounds into the OTRect's long fields. Without a canvas the rect stays
	 * as newly constructed.
	 */
	public OTRect GetClippingOTRect()
	{
		OTRect clipRect = new OTRect();

		if (fTheCGContext.fTheCanvas != null)
		{
			android.graphics.Rect    canvasRect  = fTheCGContext.fTheCanvas.getClipBounds  ();
			clipRect.topL =  canvasRect.top;
			clipRect.bottomL =  canvasRect.bottom;
			clipRect.leftL =  canvasRect.left ;
			clipRect.rightL =  canvasRect.right ;
		}
		return clipRect;
	};
	/**
	 * Reads the paint's current colour back as the foreground colour, so the next
	 * UpdateCurrentColor leaves the paint unchanged.
	 */
	public void SetQuartzColorsFromPort()
	{
		fSaveColor = fTheCGContext.fThePaint.getColor();
	return;
	}
	public void UpdateCurrentColor()
	{
		if (fTheCGContext != null)
		{
			fTheCGContext.fThePaint.setColor(fSaveColor);
		}
		return;
	}
	/**
	 * Converts the 16-bit colour to an Android int, then applies it to text colour, a square pen
	 * of the current width, and the DC brush colour. It also marks fNeedColorUpdate so that the
	 * next drawing call pushes the colour to fThePaint. The pen is created even without a context,
	 * but it is selected only when a context exists.
	 */
	public void SetForeColor(OTColor theColor) 
	{
		fSaveColor = obveMex.__Global.MacRGBToAndroidRGB((theColor!=null)?(OTColor)theColor.clone():null);
		if (fTheCGContext != null) 
		{ 
		   obveMex.__Global.SetTextColor(fTheCGContext,fSaveColor);	
		   fSaveColorText = fSaveColor;
		}	
		if (fTheHpen != null && fTheCGContext != null)
		{
			// Reselecting fOriginalPen before the new pen means the object handed back at the next
			// SelectObject is the reselected original, not a previously created square pen.
			obveMex.__Global.SelectObject(fTheCGContext,fOriginalPen);
		}
		fTheHpen = __Global.GetSquarePen((short)fThePenWidth, fSaveColor);
		if (fTheCGContext != null)
		{
			fOriginalPen = obveMex.__Global.SelectObject(fTheCGContext,fTheHpen);
		   obveMex.__Global.SetDCBrushColor(fTheCGContext,fSaveColor);
			fSaveColorPen = fSaveColor;
		}
        fNeedColorUpdate = true;		
		return ;
	};
	/**
	 * Converts fSaveColor back to the 16-bit form that SetForeColor accepted.
	 */
	public OTColor GetTheForeColor()
	{
		OTColor Result= new OTColor();
		Result =obveMex.__Global.AndroidRBGToMacRGB(fSaveColor);
		return Result;
	};					
	/**
	 * Updates both the stored background and fBkBrush's colour, and marks the background as
	 * changed so DoEraseRect builds a new brush for its next fill.
	 */
	public void SetBackColor(OTColor theColor) {
		fBackColor = obveMex.__Global.MacRGBToAndroidRGB((theColor!=null)?(OTColor)theColor.clone():null);
		fNeedBackColorUpdate = true;
		fBkBrush.mColor = fBackColor;
		return ;
	};	
	public void SetDrawingBackground(boolean isGray){return;};
	/**
	 * Stores rounded shadow settings only when a context exists. Offsets and blur become whole
	 * pixels, so a blur of 0.4 rounds to 0, and alpha is scaled to 0..255, so 0.2 gives 51.
	 */
	public void SetDropShadow(float xOffset, float yOffset, float blur, float alpha)
	{
		if (fTheCGContext != null)
		{
			fHasShadowDrawing = true;
			fShadowOffsetX= obveMex.__Global.ROUND(xOffset);
			fShadowOffsetY = obveMex.__Global.ROUND(yOffset);
			fShadowAlpha = obveMex.__Global.ROUND(255*alpha);
			fShadowBlur= obveMex.__Global.ROUND(blur);
			fShadowColor = Color.argb(fShadowAlpha, 0, 0, 0);
		}
		return;
	};
	/**
	 * Like SetDropShadow but coloured. theColor must not be null. Each 16-bit channel is scaled by
	 * 255/65535 with MULDIV, so 25700 becomes 100 and 65535 becomes 255.
	 */
	public void SetColorDropShadow(float xOffset, float yOffset, float blur, float alpha, OTColor theColor)
	{
		if (fTheCGContext != null)
		{
			fHasShadowDrawing = true;
			fShadowOffsetX=obveMex.__Global.ROUND(xOffset);
			fShadowOffsetY=obveMex.__Global.ROUND(yOffset);
			fShadowAlpha=obveMex.__Global.ROUND(255*alpha);
			fShadowBlur=obveMex.__Global.ROUND(blur);
			//scale the 16-bit color components down to 8 bits
			int iColorRed = obveMex.__Global.MULDIV(obveMex.__Global.ROUND((int)(theColor.red&0xffff & 0xffff)),255,65535);
			int iColorGreen =obveMex.__Global.MULDIV(obveMex.__Global.ROUND((int)(theColor.green&0xffff & 0xffff)),255,65535);
			int iColorBlue =obveMex.__Global.MULDIV(obveMex.__Global.ROUND((int)(theColor.blue&0xffff & 0xffff)),255,65535);
			fShadowColor = Color.argb(fShadowAlpha, iColorRed, iColorGreen, iColorBlue);
		}
		return;		
	};
	/**
	 * Clears only the shadow flag. Offsets, blur and colour stay stored for the next
	 * SetDropShadow.
	 */
	public void RemoveDropShadow()
	{
		if ((fTheCGContext != null) && fHasShadowDrawing)
		{
			fHasShadowDrawing = false;
		}
	};
   
	/**
	 * Uses the larger dimension as the square pen width: (1, 3) gives 3. Without a context both
	 * fThePenWidth and the paint keep their previous values.
	 */
	public void SetPenSize(short width, short height)
	{
		if (HasCGContext())
		{
			if (height > width)
			{
				fThePenWidth= (short) height;
			}
			else
			{
				fThePenWidth= (short) width;
			}
            fTheCGContext.fThePaint.setStrokeWidth(fThePenWidth);
		}
		return;
	};
	/**
	 * Records width 1 while stroking at 0.5 px, so fThePenWidth / 2 in DoFrameRect is 0 and the
	 * frame is not offset.
	 */
	public void SetPenHalfPixel()
	{
		if (fTheCGContext != null)
		{
			fThePenWidth= (short) 1;
			fTheCGContext.fThePaint.setStrokeWidth(0.5f);
		}			
		
		return;
	};
	/**
	 * Resets both the pattern to solid (0) and the pen to 1 x 1, so lines and rect fills go back
	 * to the direct drawing branch.
	 */
	public void SetPenNormal()
	{
		fThePatternIndex= (short) 0;
		SetPenSize((short) 1, (short) 1);
		return;
	};
	/**
	 * Rounds the float pen location to whole coordinates.
	 */
	public OTPoint GetPenLocationAsOTPoint() 
	{
		OTPoint Result = new OTPoint();
		VarParameter<OTPoint> var_Point = new VarParameter<OTPoint>(Result);
		__Global.SetOTPointH(var_Point, obveMex.__Global.ROUND(fCurrentH));
		__Global.SetOTPointV(var_Point, obveMex.__Global.ROUND(fCurrentV));
		Result = var_Point.Value;
		return  Result;
	};
     
	public float GetPenLocationH() 
	{
		float Result;
		Result = fCurrentH;
		return Result;
	};

	/**
	 * Only the pattern id is stored. DoLineTo, DoPaintRect and DoFillPath read it on their next
	 * call.
	 */
	public void SetCurrentPattern(short thePatternID, boolean useXORForDragging) 
	{
		
		fThePatternIndex = (short) thePatternID;
		return ;
	};	
	/**
	 * Pushes any pending foreground colour first. Only a fill alpha is kept; a stroke alpha is
	 * accepted but not stored.
	 */
	public void SetCurrentTransparency(float alpha, boolean forStroke)
	{
		if (fNeedColorUpdate)
			UpdateCurrentColor();
		fNeedColorUpdate = false;
		if (!forStroke)
			{
			fAlphaDraw=alpha; 
			}		
		return;
	};
	/**
	 * Global and local coordinates are the same space here, so this and the next five conversions
	 * only replace the value with a copy from CopyPoint or CopyRect.
	 */
	public void SetGlobalPointToLocal(@ValueTypeParameter VarParameter<Point> thePoint)
	{
		thePoint.Value = __Global.CopyPoint(thePoint.Value);
		 return; 
	};
	public void SetLocalPointToGlobal(@ValueTypeParameter VarParameter<Point> thePoint)
	{		
		thePoint.Value = __Global.CopyPoint(thePoint.Value);
		return; 
	};
	public void SetGlobalRectToLocal(@ValueTypeParameter VarParameter<Rect> theRect)
	{	theRect.Value = __Global.CopyRect(theRect.Value);
		 return; 
	};
	public void SetLocalRectToGlobal(@ValueTypeParameter VarParameter<Rect> theRect)
	{
		theRect.Value = __Global.CopyRect(theRect.Value);
		 return; 	
	};
	public void SetGlobalOTRectToLocal(@ValueTypeParameter VarParameter<OTRect> theOTRect)
	{
		theOTRect.Value =__Global.CopyRect(theOTRect.Value);
		 return; 
	};
	public void SetLocalOTRectToGlobal(@ValueTypeParameter VarParameter<OTRect> theOTRect)
	{
		theOTRect.Value =__Global.CopyRect(theOTRect.Value);
	 return; 
	};
	/**
	 * Sets the pen location absolutely and moves the context's current point to match.
	 */
	public void DoMoveTo(float h, float v) 
	{
		fCurrentH = h;
		fCurrentV = v;
		obveMex.__Global.MoveTo(fTheCGContext,h,v);	
		return;
	};
	/**
	 * Moves relative to the stored pen location, e.g. from (10, 20) a move of (5, -5) ends at (15,
	 * 15).
	 */
	public void DoMove(float h, float v)
	{
		fCurrentH += h;
		fCurrentV += v;	
		obveMex.__Global.MoveTo(fTheCGContext,fCurrentH,fCurrentV);
		return;
	};
	/**
	 * Pushes any pending colour, then draws from the stored pen location to (h, v). With pattern
	 * 100 to 102 nothing is drawn, but the pen still moves to (h, v), so later relative moves stay
	 * correct.
	 */
	public void DoLineTo(float h, float v) 
	{
		if (fNeedColorUpdate) 
		{UpdateCurrentColor();}
		fNeedColorUpdate = false;
		switch (fThePatternIndex)
		{	case 100:
			case 101:
			case 102://pattern lines are not drawn
				break;
			default:
			   obveMex.__Global.DrawLineTo(fTheCGContext,(float) fCurrentH, (float)fCurrentV, (float)h, (float)v);
		}	
		fCurrentH = h;
		fCurrentV = v;
		return;
	}; 
	/**
	 * Relative line: the pen location is advanced first, and the context's LineTo draws to the new
	 * point. Unlike DoLineTo, the pattern index is not checked.
	 */
	public void DoLine(float h, float v)
	{
	      fCurrentH += h;
			fCurrentV += v;
			if (fNeedColorUpdate)
				{
				UpdateCurrentColor();
				}
			fNeedColorUpdate = false;
			obveMex.__Global.LineTo(fTheCGContext,fCurrentH,fCurrentV);
		return; 
	};
	public void DrawArcPath(Rect theRect, float fromAngle, float toAngle, boolean isFrame) { return;};
	public void DrawPopupButton(String theTitle, Rect inRect, short frameType, boolean isFrontWindow, boolean isActive, boolean hasTransparentBg, boolean isSmall) { return;};
	public void DrawComboPopupButton(String theTitle, Rect inRect, boolean isFrontWindow, boolean isActive)  { return;};
	/**
	 * Draws an upper-cased 9 pt title, truncated to fit, inside inRect with a small drop shadow.
	 * The title is drawn twice: first one pixel higher in one colour, then at the centred baseline
	 * in another. Example: for top 0, bottom 20, ascent 9 and descent 3, the baselines are (20 + 9
	 * - 3) / 2 - 1 = 12 and then 13. A 100 px wide rect leaves 100 - 22 = 78 px for the title.
	 */
	public void DrawTokenPopupButton(String theTitle, Rect inRect, boolean isFrontWindow, boolean isActive) 
	{
		short ascent = (short) 0;
		short descent = (short) 0;
		short leading = (short) 0;
		Rect arrowRect = new Rect();
		Rect  popupRect = new Rect();
		Point drawPoint = new Point();
		OTColor theColor = new OTColor();
		String  ustrTitle;
		// Works on a clone, so the caller's rectangle is not changed.
		popupRect = (inRect!=null)?(Rect)inRect.clone():null;//avoid modifying inRect
		SetQuartzColorsFromPort();
		UpdateCGContext(true);
		arrowRect = (popupRect!=null)?(Rect)popupRect.clone():null;
		arrowRect.setLeft(arrowRect.getRight()-5-3) ;
		arrowRect.setTop(arrowRect.getTop()+6);
		arrowRect.setRight(arrowRect.getLeft()+5);
		arrowRect.setBottom(arrowRect.getTop()+4);
		float red = 0.584f;
		float green = 0.706f;
		float blue = 0.827f;
		VarParameter<OTColor> var_theColor = new VarParameter<OTColor>(theColor);
		__Global.SetOTColorRGB(var_theColor, (int)(red * 65535), (int)(green * 65535),(int) (65535 * blue));
		theColor = var_theColor.Value;
		// The state is saved before the shadow and coord mode change, and restored after
		// RemoveDropShadow near the end, which puts the paint colour and style back.
		SaveRenderState();
		SetDropShadow(0.0f,1.0f,0.4f,0.5f);

		  SetCGCoordMode(true);
		VarParameter<String> var_theTitle = new VarParameter<String>(theTitle);
		__Global.OTUpperUString(var_theTitle, true);
		ustrTitle = var_theTitle.Value;
	    SetAllTextFontInfo(p001Global.__Global.gsaAndroidFonts[0], (short) 9 ,
		                 (byte) __Global.GetStyleParameter(0));
		VarParameter<Short> var_ascent = new VarParameter<Short>(ascent);
		VarParameter<Short> var_descent = new VarParameter<Short>(descent);
		VarParameter<Short> var_leading = new VarParameter<Short>(leading);
		GetCurrentFontInfo(var_ascent, var_descent, var_leading);
		ascent = var_ascent.Value;
		descent = var_descent.Value;
		leading = var_leading.Value;
		var_theColor = new VarParameter<OTColor>(theColor);
		__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)2,var_theColor);
		theColor = var_theColor.Value;
		SetForeColor(theColor);
		drawPoint.h = popupRect.getLeft()+(short)7;
		drawPoint.v =(popupRect.getBottom()+(short)popupRect.getTop()+ascent-descent) / (short)2 -(short)1;
		int tWidth = popupRect.getRight()-popupRect.getLeft()-7-5-10;
		VarParameter<String> var_ustrTitle = new VarParameter<String>(ustrTitle);
		TruncateUnicodeToWidth(tWidth, var_ustrTitle);  
		ustrTitle = var_ustrTitle.Value;
		DrawUnicodeAtPt(ustrTitle,drawPoint, 0.0);

		var_theColor = new VarParameter<OTColor>(theColor);
		__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)13,var_theColor);
		theColor = var_theColor.Value;
		SetForeColor(theColor);
		fNeedFontUpdate = false;
		
		GetCurrentFontInfo(var_ascent, var_descent, var_leading);
		ascent = var_ascent.Value;
		descent = var_descent.Value;
		leading = var_leading.Value;
		
		drawPoint.h = popupRect.getLeft()+(short)7;
		drawPoint.v =(popupRect.getBottom()+(short)popupRect.getTop()+ascent-descent) / (short)2 ;
		DrawUnicodeAtPt(ustrTitle,drawPoint, 0.0);
		SetCGCoordMode(false);
		RemoveDropShadow();
		RestoreRenderState();
		UpdateCGContext(false);
		return; 
	};  
	public void DrawThemeSegment(short contentSuiteResID, short contentSuiteResItem, short extraContentHOffset, short extraContentVOffset, int segmentPosition, Rect inRect, boolean segmentIsDown, boolean isFrontWindow, boolean isActive) { return;};
	public void DrawIconPopupAddDownArrow(Bitmap theIconRef, Rect inRect, boolean useWhiteBackground, boolean isFrontWindow, boolean isActive, boolean addDownArrow) { return;};
	public void DrawBevelIconPopupAddDownArrow(String theString, Bitmap theIconRef, Rect inRect, boolean useWhiteBackground, boolean isFrontWindow, boolean isActive, boolean addDownArrow, boolean bIsModern) { return;};
	/**
	 * Fills rcl with the background brush, then fills the two regions with two system colour
	 * brushes. When active, the elliptic region's rect moves its top-left by one pixel; otherwise
	 * it pulls its bottom-right in by one.
	 */
	public void DrawCircularButton(String theString, Bitmap theIconRef, Rect inRect, boolean isFrontWindow, boolean isActive, boolean addDownArrow) 
	{	
		Rect rcl = new Rect();
		Region hrgnButtonS, hrgnButton;
		
		UpdateCGContext(true);
		hrgnButton = obveMex.__Global.CreateRectRgn((short)0, (short)0, (short)0, (short)0);
		  obveMex.__Global.FillRect(fTheCGContext,(Rect)rcl.clone(),fBkBrush);
		if (isActive)
		{
			rcl.setTop(rcl.getTop()+1);
			rcl.setLeft(rcl.getLeft()+1);
			hrgnButtonS = obveMex.__Global.CreateEllipticRgnIndirect((Rect)rcl.clone());

			obveMex.__Global.FillRgn(fTheCGContext,hrgnButton,obveMex.__Global.GetSysColorBrush((short)16));
			obveMex.__Global.FillRgn(fTheCGContext,hrgnButtonS,obveMex.__Global.GetSysColorBrush((short)15));
		}
		else
		{
			rcl.setBottom(rcl.getBottom()-1);
			rcl.setRight(rcl.getRight()-1);
			hrgnButtonS = obveMex.__Global.CreateEllipticRgnIndirect((Rect)rcl.clone());
			obveMex.__Global.FillRgn(fTheCGContext,hrgnButton,obveMex.__Global.GetSysColorBrush((short)16));
			obveMex.__Global.FillRgn(fTheCGContext,hrgnButtonS,obveMex.__Global.GetSysColorBrush((short)15));
		}
		 UpdateCGContext(false);
		return;};
	public	void DrawCustomThumbSlider(short contentSuiteResID, short contentSuiteResItem, int scrollValue, int scrollMax, Rect inRect, Bitmap theThumbIconRef, boolean isFrontWindow, boolean isActive) { return;};
	public	void DrawGridControl(short corners, String theTitle, Rect inRect, boolean isPressed) { return;};

	/**
	 * Reads the current clip box and re-applies it as a clip. Only when GetClipBox returns 2 and
	 * text coordinate mode is on is the top edge mirrored to render height minus old top minus
	 * clip height. The adjusted box is then passed through SetClippingFromRect.
	 */
	public void UpdateCGContextClipping()
	{
		short trC;
		Rect yourRect, rcl = new Rect();
		
		 if (fTheCGContext != null)
			{
			  VarParameter<Rect> var_rcl = new VarParameter<Rect>(rcl);
			  trC = obveMex.__Global.GetClipBox(fTheCGContext,var_rcl); 
			  rcl = var_rcl.Value;
			  if (2 == trC)
			    { 
    			 if (fInTextCoordMode)
				    {
					//flip the clip box into text coordinates
					yourRect = GetRenderRect();	
					int vHeight = yourRect.getBottom()-yourRect.getTop();
					rcl.setTop(vHeight-rcl.getTop()-(rcl.getBottom()-rcl.getTop()));
				    }	
				 }
			  yourRect = (Rect) __Global.CopyRect(rcl);
			  SetClippingFromRect(yourRect);
			}	
		 return;
	};


	/**
	 * Canvas.clipRect intersects with the existing clip, so clipping here can only shrink the
	 * drawable area until a RestoreRenderState restores an earlier save. Nothing happens without a
	 * context or canvas.
	 */
	public void SetClippingFromRect(Rect theRect)
	{
	 final android.graphics.Rect myARect = new    android.graphics.Rect(theRect.getLeft(),theRect.getTop(),theRect.getRight(),theRect.getBottom());
         if (fTheCGContext!= null && fTheCGContext.fTheCanvas != null) fTheCGContext.fTheCanvas.clipRect(myARect);
       return;
	};
	/**
	 * Converts the OTRect with RectFromOTRect and clips with the result.
	 */
	public void SetClippingFromOTRect(OTRect theRect)
	{
		Rect myRect = (Rect)__Global.RectFromOTRect(theRect);
		SetClippingFromRect(myRect); 
		return;
	};
	public TAccordWindow GetAccordWindow()
	{
		TAccordWindow Result = null;
		Result = this.fTheAccordWindow;
		return Result;
	}; 

	public int FixHorizXCoordL(int aVal)
	{
		
		return aVal;
	};

	public float FixHorizXCoordS(float aVal)
	{	
		
		return aVal;
	};
	public int FixHorizXCoordI(int aVal)
	{
		int lVal;
		lVal = aVal;
		lVal = FixHorizXCoordL(lVal);
		aVal = lVal;
		return aVal;
	};
	public  int UNFixHorizXCoordL(int aVal)
	{
		
		return aVal;
	};
	public float UNFixHorizXCoordS(float aVal)
	{
		
		return aVal;
	};
	public int UNFixHorizXCoordI(int aVal)
	{
		int lVal;
		lVal = aVal;
		lVal = UNFixHorizXCoordL(lVal);
		aVal = lVal;
		return aVal;
	};
	public int FixVertYCoordL(int aVal)
	{
		
		return aVal;
	};
	public float FixVertYCoordS(float aVal)
	{
		
		return aVal;
	};
	public int FixVertYCoordI(int aVal)
	{
		int lVal;
		lVal = aVal;
		lVal = FixVertYCoordL(lVal);
		aVal = lVal;
		return aVal;
	};
	public int UNFixVertYCoordL(int aVal)
	{

		return aVal;
	};
	public float UNFixVertYCoordS(float aVal)
	{

		return aVal;
	};
	public int UNFixVertYCoordI(int aVal)
	{
		int lVal;
		lVal = aVal;
		lVal = UNFixVertYCoordL(lVal);
		aVal = lVal;
		return aVal;
	};
	/**
	 * Converts points to pixels with the density factor set in ITRender, e.g. 11 pt at 6.67 px/pt
	 * gives about 73.3 px.
	 */
	public float GetPixelsFromPoint(int iPts)
	{
		float Result;
		Result= ((float)iPts)*mContextPixelDensityScaleFactor;
		return Result; 
	}
    
	/**
	 * Pushes any pending colour before drawing. Coordinates are cast to short, so values above
	 * 32767 wrap.
	 */
	public void DoPaintOval(Rect theRect)
	{
		UpdateCGContext(true);	
		if (fNeedColorUpdate)
			UpdateCurrentColor();
		fNeedColorUpdate = false;
		obveMex.__Global.Ellipse(fTheCGContext, (short)theRect.getLeft(),(short)theRect.getTop(),(short) theRect.getRight(),(short) theRect.getBottom());
		  UpdateCGContext(false);
		return;
	};

	/**
	 * Same Ellipse call as DoPaintOval, but without the colour push, so a colour set by
	 * SetForeColor and not yet pushed is not applied.
	 */
	public void DoFrameOval(Rect theRect)
	{
		obveMex.__Global.Ellipse(fTheCGContext, (short)theRect.getLeft(),(short)theRect.getTop(),(short) theRect.getRight(),(short) theRect.getBottom());
		return;
	};

	/**
	 * Draws an arc from the top-centre point to the left-middle point when bLeft is true,
	 * otherwise from the right-middle point to the top-centre point. Half sizes are truncated: a
	 * width of 21 gives xMid 10. Nothing is drawn when fBkBrush is null.
	 */
	public void DoDrawOvalPart(Rect theRect, boolean bLeft)	
	{
		int xMid, yMid;
		UpdateCGContext(true);
		 xMid=zenroVio.__Global.TRUNC((float)((theRect.getRight()-theRect.getLeft())/2.0));
		 yMid=zenroVio.__Global.TRUNC((float)((theRect.getBottom()-theRect.getTop())/2.0));
		 if ((fBkBrush != null))
			{
			if (bLeft)
				obveMex.__Global.Arc(fTheCGContext, theRect.getLeft(),theRect.getTop(),theRect.getRight(),theRect.getBottom(),theRect.getLeft()+xMid,theRect.getTop(),theRect.getLeft(),theRect.getTop()+yMid);
			else
				obveMex.__Global.Arc(fTheCGContext, theRect.getLeft(),theRect.getTop(),theRect.getRight(),theRect.getBottom(),theRect.getRight(),theRect.getTop()+yMid,theRect.getLeft()+xMid,theRect.getTop());
			}
		 UpdateCGContext(false);
		return;
	};

	/**
	 * Converts degrees to radians (pi/180) and places both end points on a circle at the rect's
	 * centre, with the radius taken from the vertical half-height. Y is subtracted because screen
	 * y grows downward, so angles run counterclockwise from 3 o'clock. Example: rect 0,0,100,100
	 * from 0 to 90 degrees gives centre (50, 50), radius 50, start (100, 50) and end (50, 0). The
	 * wedge is filled with Pie.
	 */
	public void DoPaintArc(Rect theRect, float fromAngle, float toAngle)
	{
		OTPoint pt = new OTPoint();
	    int radius;
	    int x1, y1, x2, y2;
	    float fromRadians, toRadians;
	    double dDegToRad;

		UpdateCGContext(true);
	    dDegToRad=0.017453292519943334;
	    fromRadians=(float) (fromAngle*dDegToRad); //convert to radians
	    toRadians=(float) (toAngle*dDegToRad);
	    pt.x = (((int)theRect.getRight()+(int)theRect.getLeft()) / 2) ;
	    pt.y = (((int)theRect.getTop()+(int)theRect.getBottom()) / 2) ;

 	    obveMex.__Global.SetArcDirection(fTheCGContext, (short) 2);
	    radius = pt.y - theRect.getTop();

		x1=(pt.x)+zenroVio.__Global.TRUNC((radius)*Math.cos(fromRadians));
		y1=(pt.y)-zenroVio.__Global.TRUNC((radius)*Math.sin(fromRadians));
	    x2=pt.x+zenroVio.__Global.TRUNC(radius*(Math.cos(toRadians)));
	    y2=pt.y-zenroVio.__Global.TRUNC(radius*Math.sin(toRadians));
		obveMex.__Global.Pie(fTheCGContext,(short)theRect.getLeft(),(short)theRect.getTop(),(short)theRect.getRight(),(short) theRect.getBottom(),(short)x1,(short)y1,(short)x2,(short)y2);

		UpdateCGContext(false);
		return;
	};

	/**
	 * Same end point calculation as DoPaintArc, but draws only the outline with Arc rather than a
	 * filled Pie.
	 */
	public void DoFrameArc(Rect theRect, float fromAngle, float toAngle)
	{
		OTPoint pt = new OTPoint();
	    int radius;
	    int x1, y1, x2, y2;
	    float fromRadians,toRadians;
	    double dDegToRad;

		UpdateCGContext(true);
	    dDegToRad=0.017453292519943334;
	    fromRadians=(float) (fromAngle*dDegToRad); //convert to radians
	    toRadians=(float) (toAngle*dDegToRad);
	    pt.x = (((int)theRect.getRight()+(int)theRect.getLeft()) / 2) ;
	    pt.y = (((int)theRect.getTop()+(int)theRect.getBottom()) / 2) ;

 	    obveMex.__Global.SetArcDirection(fTheCGContext, (short) 2);
	    radius = pt.y - theRect.getTop();

		x1=(pt.x)+zenroVio.__Global.TRUNC((radius)*Math.cos(fromRadians));
		y1=(pt.y)-zenroVio.__Global.TRUNC((radius)*Math.sin(fromRadians));
	    x2=pt.x+zenroVio.__Global.TRUNC(radius*(Math.cos(toRadians)));
	    y2=pt.y-zenroVio.__Global.TRUNC(radius*Math.sin(toRadians));
		obveMex.__Global.Arc(fTheCGContext,(short)theRect.getLeft(),(short)theRect.getTop(),(short)theRect.getRight(),(short) theRect.getBottom(),(short)x1,(short)y1,(short)x2,(short)y2);

		UpdateCGContext(false);
		return;
	};

    /**
     * A non-zero pattern goes through DoAddRect and DoFillPath so that DoFillPath's pattern rules
     * apply. Otherwise the rect is drawn directly with a temporary alpha: fAlphaDraw 0.5 gives
     * (int)127.5 = 127, and the paint's previous alpha is restored afterwards.
     */
    public void DoPaintRect(Rect theRect)
	{
		UpdateCGContext(true);
		fNeedColorUpdate = false;
	  	if (fThePatternIndex != 0)
	  	{
	  		DoAddRect((theRect!=null)?(Rect)theRect.clone():null,false);
	  		DoFillPath();
	  	}
	  	else
	  	{
	  		int saveAlpha = fTheCGContext.fThePaint.getAlpha();
	  		if (fAlphaDraw != 1.0)
		  	{
	  			fTheCGContext.fThePaint.setAlpha((int)(fAlphaDraw*255));
		  	}
	  		obveMex.__Global.Rectangle(fTheCGContext, theRect.getLeft(),theRect.getTop(),theRect.getRight(), theRect.getBottom());
	  		fTheCGContext.fThePaint.setAlpha(saveAlpha);
	  	}		
		UpdateCGContext(false);	
		return;
	};
	/**
	 * Offsets and inflates a copy of the rect by half the pen width using integer division, so
	 * widths 2 and 3 adjust by 1 and width 1 by 0. The paint is switched to STROKE only for this
	 * call, and the previous style is put back.
	 */
	public void DoFrameRect(Rect theRect) 
	{
		Rect winRect = __Global.CopyRect(theRect);
		winRect = (winRect!=null)?(Rect)winRect.clone():null;
		UpdateCGContext(true);
		fNeedColorUpdate = false;
		 int adjust;
		 adjust = fThePenWidth/2;
		 VarParameter<Rect> var_winRect = new VarParameter<Rect>(winRect);
		 obveMex.__Global.OffsetRect(var_winRect,(short)adjust,(short)adjust);   
		 obveMex.__Global.InflateRect(var_winRect,(short)adjust,(short)adjust);
		 Rect rcl = var_winRect.Value;
		 Paint.Style holdStyle = fTheCGContext.fThePaint.getStyle();
		 fTheCGContext.fThePaint.setStyle(Paint.Style.STROKE);
		 obveMex.__Global.Rectangle(fTheCGContext, rcl.getLeft(),rcl.getTop(),rcl.getRight(), rcl.getBottom());
		 fTheCGContext.fThePaint.setStyle(holdStyle);
		 UpdateCGContext(false);
		return;
	};
	/**
	 * Fills with a new solid brush of fBackColor while a background change is pending, otherwise
	 * with fBkBrush, and then clears the pending flag.
	 */
	public void DoEraseRect(Rect theRect)
	{
		DrawingBrush hbrCurrent;
		UpdateCGContext(true);
		if (fNeedBackColorUpdate)
		   hbrCurrent= obveMex.__Global.CreateSolidBrush(fBackColor);
		else
		   hbrCurrent = fBkBrush;

		obveMex.__Global.FillRect(fTheCGContext,__Global.CopyRect(theRect),hbrCurrent);
		UpdateCGContext(false);
		fNeedBackColorUpdate = false;
		return;
	};	
    /**
     * fDoRoundRectGradient is raised only for the duration of the DoPaintRect call.
     */
    public void DoPaintOTRect(OTRect theRect)
	{
	   fDoRoundRectGradient = true;
	   DoPaintRect( __Global.RectFromOTRect(theRect));
	   fDoRoundRectGradient = false;
	   return;
	};
	public void DoFrameOTRect(OTRect theRect)
	{
	   DoFrameRect(__Global.RectFromOTRect(theRect)); 
		return;
	};

	public void DoEraseOTRect(final OTRect theRect)
	{
		DoEraseRect(__Global.RectFromOTRect(theRect));
	};
    
	// Adds a rectangle to the current path, starting a path if none is set.
	public void DoAddRect(Rect theRect, boolean doCGOffset)
	{		
		if (fNeedColorUpdate)
		   UpdateCurrentColor();
		fNeedColorUpdate = false;
	
	if (getfPathSet() == false)
	{
		
		obveMex.__Global.BeginPath(fTheCGContext);
	}
	if (HasCGContext())
	{
		// With doCGOffset the rect is shifted one pixel right and down before it is added to the
		// path.
		if (doCGOffset == true)
		{
			VarParameter<Rect> var_theRect = new VarParameter<Rect>(theRect);
		 	__Global.OTOffsetRect(var_theRect,(short) 1,(short) 1);
		 	theRect = var_theRect.Value;
		}
	obveMex.__Global.Rectangle(fTheCGContext, theRect.getLeft(),theRect.getTop(),theRect.getRight(), theRect.getBottom());
	
	}
	return;
	};
	/**
	 * Loads Resources/images/<resID>.png, with the platform separator, from the running folder
	 * into a pattern brush. It runs when resID differs from fLastPatternResID, the pattern last
	 * loaded, or no pattern brush is held. Load failures are logged and leave the brush and
	 * fLastPatternResID as they were. The picture and
	 * bitmap are released whether or not loading worked.
	 */
	public void LoadPattern(short resID)
	{	String strFileName,strFullName;
		TBitmap aTbmp;
		TPortableNetworkGraphic aPicture;
		boolean bException;
		 strFullName = null;
		bException = false;
		
		if ((fLastPatternResID != resID ) || fPatternBrush == null)
			 {
		 aTbmp = null;
		 aPicture = null;
		 strFileName	= "Resources"+zenroVio.__Global.kPathSeparator+"images"+zenroVio.__Global.kPathSeparator+Short.toString((short)resID)+".png";
		 					    VarParameter<String> var_lPath = new VarParameter<String>(strFullName);
								__Global.PrependRunningFolder(strFileName,var_lPath);
								strFullName=var_lPath.Value;
			try{
				// A missing file is not an exception: aPicture stays null, nothing is logged, and
				// the brush and fLastPatternResID are unchanged, so the next call with the same id
				// tries again.
				if (__Global.FileExists( strFullName))
				        {
				    	aPicture = new TPortableNetworkGraphic();
				        aPicture.LoadFromFile(strFullName);	
						}
				if (aPicture != null)
					{
					aTbmp = new TBitmap();
					aTbmp.Assign(aPicture); //to bmp
					}	
			}
				catch (Throwable e) 
				{	bException = true;
					zenroVio.__Global.LogException("TRender.LoadPattern", "FileExists or Creates or LoadFromFile", "resID", resID);
				}		
			
			
	    if (!bException && aTbmp != null)
			{
			fPatternBrush = obveMex.__Global.CreateDIBPatternBrush(aTbmp.fBitmap,0);
			fLastPatternResID = resID;
			}

		if (aPicture != null)
		{
			aPicture.ReleaseHandle();
			aPicture.Free();
		}
		if (aTbmp != null)
		{
			aTbmp.ReleaseHandle();
			aTbmp.Free();
		}
	  

		}		
		return;
	};
	/**
	 * Fills with whatever fPatternBrush currently holds. Call LoadPattern first to get an image
	 * pattern.
	 */
	public void DoPaintImagePattern(Rect theRect)
	{
		UpdateCGContext(true);

		obveMex.__Global.FillRect(fTheCGContext,__Global.CopyRect(theRect), fPatternBrush);


		UpdateCGContext(false);	
		return;
	};
	/**
	 * Example: with a 12 px caret shown, ShowBlink(14) hides it and shows it again at 14, while
	 * ShowBlink(12) changes nothing.
	 */
	public void ShowBlink(int blinkHeight)
	{
		if (fCaret && fCaretHeight != blinkHeight)
		{
			HideBlink();
		}
		if (!fCaret)
		{
			fCaret = true;
			fCaretHeight = (short)blinkHeight;
		}
		return;
	};
    
	public void HideBlink()
	{
	    if (fCaret)
			{
			fCaret = false;
			fCaretHeight= (short) 0;//reset caret to no height
			}
		
		return;
	};

	/**
	 * The visible caret height is the height of the blink rect intersected with the clip rect. A
	 * blink rect from 10 to 30 clipped to 0 to 20 gives 10. No overlap hides the caret.
	 */
	public void FixBlink(OTRect blinkRect, OTRect clipRect) 
	{
		short newBlinkHeight ;
		boolean isVisible;				
	    Rect theRect,theClipRect ;	
	    newBlinkHeight = (short)0;
		
		theRect = __Global.RectFromOTRect((blinkRect));
		theClipRect = __Global.RectFromOTRect(clipRect);
		VarParameter<Rect> var_theRect = new VarParameter<Rect>(theRect);
		isVisible = __Global.OTSectRect((theRect!=null)?(Rect)theRect.clone():null,(theClipRect!=null)?(Rect)theClipRect.clone():null,var_theRect);
		theRect = var_theRect.Value;
		if (isVisible)
			{ 
			newBlinkHeight = (short) (theRect.getBottom () - theRect.getTop ());
			if (newBlinkHeight != fCaretHeight)
				{ 
				ShowBlink(newBlinkHeight);
				}
			}
		else
			HideBlink();
		return;
	};

	public void DoInvertCursorRect(OTRect theRectOT,OTRect theClipRectOT,boolean doShow)
	{
		return;
	};

	public void HideTheCaret()
	{
		return; 
	}

	public void RemoveBlink()
	{
		return; 
	}
  
	/**
	 * Appends a rounded-rect outline to the current path, starting one if needed. Each corner lies
	 * in a square box of side outerRadius, which is twice hOvalSize limited to half the width and
	 * half the height. When that limit applies, the arc inset hCorner becomes half of the limited
	 * value. Example: a 100 x 40 rect with hOvalSize 12 gives outerRadius 24, limited to 20, and
	 * hCorner 10.
	 */
	public void BuildRoundRect(Rect theRect, short hOvalSize, short corners, boolean forFill, boolean doHole) 
	{
		short outerRadius ;
        Rect rclBL, rclBR, rclTL, rclTR ;
        int hCorner;
        int vCorner ;
		
		UpdateCGContext(true);	 
		if (getfPathSet() == false)
		{
		obveMex.__Global.BeginPath(fTheCGContext);
		}
		hCorner = hOvalSize;
		vCorner = hCorner;

		// For outlines the right and bottom edges are pulled in by one so the stroke stays inside
		// the rect. This changes the passed Rect, which is why callers pass clones.
		if (forFill == false)
		 {
			theRect.setRight(theRect.getRight()-1);
			theRect.setBottom(theRect.getBottom()-1);
		 }
 		if (fNeedColorUpdate)
			UpdateCurrentColor();
		fNeedColorUpdate = false;
        rclBL = (theRect!=null)?(Rect)theRect.clone():null;
        rclBR = (theRect!=null)?(Rect)theRect.clone():null;
        rclTL = (theRect!=null)?(Rect)theRect.clone():null;
        rclTR = (theRect!=null)?(Rect)theRect.clone():null;

		outerRadius= (short) ((int)hCorner*2);
		if (outerRadius > (theRect.getRight()-theRect.getLeft())/2) 
		 {outerRadius=(short)((theRect.getRight()-theRect.getLeft())/2);}
		if (outerRadius > (theRect.getBottom()-theRect.getTop())/2) 
		 {outerRadius=(short)((theRect.getBottom()-theRect.getTop())/2);}
	    if (((int)hCorner*2) > outerRadius) {hCorner=(short)(outerRadius/2);vCorner=hCorner;} 
	    rclTR.setBottom(theRect.getTop()+outerRadius);
		if (rclTR.getBottom() > theRect.getBottom()) {rclTR.setBottom( theRect.getBottom());}
		rclTR.setLeft(theRect.getRight()-outerRadius);
		if (rclTR.getLeft() < theRect.getLeft()) 
		 { rclTR.setLeft( theRect.getLeft()); } 
		rclBR.setLeft(theRect.getRight()-outerRadius);
		if (rclBR.getLeft() < theRect.getLeft()) {rclBR.setLeft( theRect.getLeft());}
		rclBR.setTop(theRect.getBottom()-outerRadius);
		if (rclBR.getTop() < theRect.getTop()) {rclBR.setTop( theRect.getTop());}
        rclBL.setRight(theRect.getLeft()+outerRadius);
		if (rclBL.getRight() > theRect.getRight()) {rclBL.setRight( theRect.getRight());}
		rclBL.setTop( theRect.getBottom()-outerRadius);
		if (rclBL.getTop() < theRect.getTop()) {rclBL.setTop( theRect.getTop());}
		rclTL.setBottom(theRect.getTop()+outerRadius);
		if (rclTL.getBottom() > theRect.getBottom()) {rclTL.setBottom( theRect.getBottom());}
		rclTL.setRight(theRect.getLeft()+outerRadius);
		if (rclTL.getRight() > theRect.getRight()) {rclTL.setRight( theRect.getRight());}
		// corner bits: 1 top left, 2 bottom left, 4 bottom right, 8 top right
		if (doHole == true)
		{ 
			obveMex.__Global.SetArcDirection(fTheCGContext, (short) 2);
			obveMex.__Global.MoveTo(fTheCGContext, theRect.getRight()-hCorner, theRect.getTop());
			if ((corners&8) > 0)
				obveMex.__Global.ArcTo(fTheCGContext, rclTR.getLeft(), theRect.getTop(), theRect.getRight(), rclTR.getBottom(),theRect.getRight()-hCorner, theRect.getTop(), theRect.getRight(), theRect.getTop()+vCorner);
			else
				{obveMex.__Global.LineTo(fTheCGContext, theRect.getRight(), theRect.getTop());
				 obveMex.__Global.LineTo(fTheCGContext, theRect.getRight(), rclTR.getBottom()); }
			obveMex.__Global.LineTo(fTheCGContext, theRect.getRight(), rclBR.getTop());
			if ((corners&4) > 0)
				obveMex.__Global.ArcTo(fTheCGContext, theRect.getRight(), rclBR.getTop(), rclBR.getLeft(), theRect.getBottom(), theRect.getRight(), rclBR.getTop()+vCorner, theRect.getRight()-hCorner, theRect.getBottom());
			else
				{obveMex.__Global.LineTo(fTheCGContext, theRect.getRight(), theRect.getBottom());
				 obveMex.__Global.LineTo(fTheCGContext, rclBR.getLeft(), theRect.getBottom()); }
			obveMex.__Global.LineTo(fTheCGContext, rclBL.getRight(), theRect.getBottom());
			if ((corners&2) > 0)
				obveMex.__Global.ArcTo(fTheCGContext, theRect.getLeft(), rclBL.getTop(), rclBL.getRight(), theRect.getBottom(), rclBL.getRight()-hCorner, theRect.getBottom(), theRect.getLeft(), rclBL.getTop()+vCorner);
			else
				{obveMex.__Global.LineTo(fTheCGContext, theRect.getLeft(), theRect.getBottom());
				 obveMex.__Global.LineTo(fTheCGContext, theRect.getLeft(), rclBL.getTop());}
			obveMex.__Global.LineTo(fTheCGContext, theRect.getLeft(), rclTL.getBottom());
			if ((corners&1) > 0)
				obveMex.__Global.ArcTo(fTheCGContext, theRect.getLeft(), theRect.getTop(), rclTL.getRight(), rclTL.getBottom(), theRect.getLeft(), rclTL.getBottom()-vCorner, theRect.getLeft()+hCorner, theRect.getTop());
			else
				{obveMex.__Global.LineTo(fTheCGContext, theRect.getLeft(), theRect.getTop());				
				 obveMex.__Global.LineTo(fTheCGContext, rclTL.getRight(), theRect.getTop());}
			}      
		else
		{
			obveMex.__Global.SetArcDirection(fTheCGContext, (short) 1);
			// LEFT SIDE
			obveMex.__Global.MoveTo(fTheCGContext, rclTL.getRight(), theRect.getTop());
			if ((corners&1) > 0)
				obveMex.__Global.ArcTo(fTheCGContext, rclTL.getLeft(),rclTL.getTop(), rclTL.getRight(), rclTL.getBottom(), rclTL.getLeft()+hCorner, rclTL.getTop(), rclTL.getLeft(), rclTL.getBottom()-vCorner);
			else
				{obveMex.__Global.LineTo(fTheCGContext, rclTL.getLeft(), rclTL.getTop());
				 obveMex.__Global.LineTo(fTheCGContext, rclTL.getLeft(), rclTL.getBottom());	}
			obveMex.__Global.LineTo(fTheCGContext, rclBL.getLeft(), rclBL.getTop());
			if ((corners&2) > 0)
				obveMex.__Global.ArcTo(fTheCGContext, rclBL.getLeft(), rclBL.getTop(), rclBL.getRight(), rclBL.getBottom(), rclBL.getLeft(), rclBL.getBottom()-vCorner, rclBL.getRight()-hCorner, rclBL.getBottom());
			else
				{obveMex.__Global.LineTo(fTheCGContext, rclBL.getLeft(), rclBL.getBottom());
				 obveMex.__Global.LineTo(fTheCGContext, rclBL.getRight(), rclBL.getBottom());}

			// BOTTOM
			obveMex.__Global.LineTo(fTheCGContext, rclBR.getLeft(), rclBR.getBottom());
			if ((corners&4) > 0)
				obveMex.__Global.ArcTo(fTheCGContext, rclBR.getRight(), rclBR.getTop(), rclBR.getLeft(), rclBR.getBottom(), rclBR.getRight()-hCorner, rclBR.getBottom(), rclBR.getRight(), rclBR.getTop()+vCorner);
			else
				{obveMex.__Global.LineTo(fTheCGContext, rclBR.getRight(), rclBR.getBottom());
				 obveMex.__Global.LineTo(fTheCGContext, rclBR.getRight(), rclBR.getTop());				}

			// RIGHT
			obveMex.__Global.LineTo(fTheCGContext, rclTR.getRight(), rclTR.getBottom());
			if ((corners&8) > 0)
				obveMex.__Global.ArcTo(fTheCGContext, rclTR.getLeft(), rclTR.getTop(), rclTR.getRight(), rclTR.getBottom(), rclTR.getRight(), rclTR.getTop()+vCorner, rclTR.getRight()-hCorner, rclTR.getTop());
			else
				{obveMex.__Global.LineTo(fTheCGContext, rclTR.getRight(), rclTR.getTop());
				 obveMex.__Global.LineTo(fTheCGContext, rclTR.getLeft(), rclTR.getTop());}
		}
		obveMex.__Global.CloseFigure(fTheCGContext);
		
		UpdateCGContext(false);
		return;
	};
		
	/**
	 * A zero oval size copies the other size, and if both are zero both become 4: (0, 6) gives (6,
	 * 6). Only hOvalSize shapes the corners in BuildRoundRect. When painting with fAlphaDraw below
	 * 1.0, a single-colour gradient at that alpha is drawn over the rect instead of filling a
	 * path. Without doPaint, the shape becomes the clip.
	 */
	public void DoRoundRect(Rect theRect, short hOvalSize, short vOvalSize, 
				short corners, boolean doPaint)    
	{
		GradientInfo gradInfo =new GradientInfo(); 
		
		if ((hOvalSize == 0) && (vOvalSize != 0))
			hOvalSize= (short) vOvalSize;
		if ((vOvalSize == 0) && (hOvalSize != 0)) 
			vOvalSize= (short) hOvalSize; 
		if (vOvalSize== (short)0)
			vOvalSize = (short) 4;
		if (hOvalSize== (short)0)
				hOvalSize = (short)4;

		if (doPaint)
		{
			UpdateCGContext(true);
			fNeedColorUpdate = false;
			if (fAlphaDraw != 1.0)
			{
				fDoRoundRectGradient = true;
				gradInfo.extendEdges = true;
				gradInfo.clipToRect = true;
				gradInfo.angle = (short)0;//suppress angle
				OTColor color = GetTheForeColor();
				gradInfo.topLeftColor =(color!=null)?(OTColor)color.clone():null;
				OTColor color1 = gradInfo.topLeftColor;
				gradInfo.botRightColor =(color1!=null)?(OTColor)color1.clone():null;
				gradInfo.useMiddleColor = false;
				gradInfo.isRadial = false;
				gradInfo.inRect =(theRect!=null)?(Rect)theRect.clone():null;
				gradInfo.topLeftAlpha = fAlphaDraw;
				gradInfo.botRightAlpha = fAlphaDraw;
				 __Global.DrawGradient((GradientInfo)gradInfo.clone(),this);
				fDoRoundRectGradient = false;
			}
			else
			{
				// Any earlier path is discarded so the fill covers only this rounded rect.
				if (getfPathSet() == true)
				{
					fTheCGContext.fThePath.reset();
				} 
				BuildRoundRect((theRect!=null)?(Rect)theRect.clone():null, (short)hOvalSize, (short)corners, true, false);
				if (getfPathSet() == true)
				{
					obveMex.__Global.EndPath(fTheCGContext);
					SavePath();
				}
				DoFillPath();	
			}
			UpdateCGContext(false);
		}
		else
		{
			if (getfPathSet() == true)
            {            
			    fTheCGContext.fThePath.reset();                
            }			
			if (fNeedColorUpdate) 
            {
                    UpdateCurrentColor();
            }
			fNeedColorUpdate = false;
			short nW, nH ;
			 nW= (short) (theRect.getRight()-theRect.getLeft());
			 nH= (short) (theRect.getBottom()-theRect.getTop());
			// When the rect is no larger than the oval size in both directions and all four corner
			// bits are set, a plain ellipse is used instead of corner arcs.
			if ((nW<= hOvalSize) && (nH <= hOvalSize) && corners == 0xF)
			{
				obveMex.__Global.BeginPath(fTheCGContext);
				obveMex.__Global.Ellipse(fTheCGContext, (short)theRect.getLeft(),(short)theRect.getTop(),(short) theRect.getRight(),(short) theRect.getBottom());
			}
			else	
				BuildRoundRect((theRect!=null)?(Rect)theRect.clone():null, (short) hOvalSize , (short)corners, true, false);
			if (getfPathSet() == true)
			{			
				obveMex.__Global.EndPath(fTheCGContext);
				SavePath();
			}		
			if (doPaint == false)
			{
				DoClipPath();
			}			
		}
		return;		
	};
   
	/**
	 * Builds the same outline as the clip branch of DoRoundRect, then strokes it. DoStrokePath
	 * also resets the path afterwards.
	 */
	public void DoFrameRoundRect(Rect theRect, short hOvalSize, short vOvalSize, short corners)
	{
		if (getfPathSet() == true)
		{
			fTheCGContext.fThePath.reset();
		}   
		short nW = (short) (theRect.getRight()-theRect.getLeft());
		short nH = (short) (theRect.getBottom()-theRect.getTop());
		if ((nW<=hOvalSize) && (nH<=hOvalSize) && corners==0xF)
		{
			obveMex.__Global.BeginPath(fTheCGContext);
			obveMex.__Global.Arc(fTheCGContext, theRect.getLeft(),theRect.getTop(),theRect.getRight(), theRect.getBottom(),
                          nW/2, theRect.getTop(), nW/2, theRect.getTop());
		}
		else
		{
			BuildRoundRect((theRect!=null)?(Rect)theRect.clone():null, (short)hOvalSize, (short)corners, true, false);
		}
		if (getfPathSet() == true)
			{
				DoStrokePath();
			}
		return;
	};
	/**
	 * The path argument is not used. The context's current path is stroked and filled as it
	 * stands.
	 */
	public void DoPaintPathArea(TPath thePath)
	{			
		obveMex.__Global.StrokeAndFillPath(fTheCGContext);
		return;
	};
	
	/**
	 * Strokes the context's current path and ignores the argument. Unlike DoStrokePath, the path
	 * is not reset.
	 */
	public void DoFramePath(TPath thePath)
	{
		obveMex.__Global.StrokePath(fTheCGContext);
		return;
	};
	public  void DoBeginPath() 
	{
		if (getfPathSet() == false)
		{
		    obveMex.__Global.BeginPath(fTheCGContext);
		}
		return;
	};
	public void SetTheAntialias(boolean shouldAntialias){ return;};
	public void DoAddPathForDrawing(TPath thePath) {     return;};
	/**
	 * Strokes and then resets, so the next shape does not redraw this outline.
	 */
	public void DoStrokePath()
	{
		if ((getfPathSet() == true) && HasCGContext())
		{
		   obveMex.__Global.StrokePath(fTheCGContext);
		   fTheCGContext.fThePath.reset();
		}
		return;
	};
	/**
	 * Turns the current path into a clip region when its bounds have positive width and height.
	 * Otherwise a zero rect is clipped, and because SetClippingFromRect intersects, nothing can be
	 * drawn until a RestoreRenderState. The path is reset in both cases.
	 */
	public void DoClipPath()
	{
		Rect myRect, zeroRect = new Rect();
		Region tempRgn;
		
		if ((getfPathSet() == true) && HasCGContext())
		{
			obveMex.__Global.EndPath(fTheCGContext);
		    myRect = obveMex.__Global.GetPathBounds(fTheCGContext);
			if ((myRect.getRight() > myRect.getLeft()) && (myRect.getBottom() > myRect.getTop()))
			{
				tempRgn = obveMex.__Global.PathToRegion(fTheCGContext);			
				obveMex.__Global.SelectClipRgn(fTheCGContext, tempRgn);				
			}
			else
 			{  //empty path clips everything away
				VarParameter<Rect> var_zeroRect = new VarParameter<Rect>(zeroRect);
				__Global.OTSetRect(var_zeroRect,(short)0, (short)0, (short)0, (short)0);
				zeroRect = var_zeroRect.Value;
				SetClippingFromRect(zeroRect);
			}
			fTheCGContext.fThePath.reset();
			}
		return;
	};
  
	public void SavePath(){ return;};
	public void RestorePath(){ return;};
	/**
	 * Fills the current path according to fThePatternIndex: 0 and 2 fill plainly, 1 discards the
	 * path, 7 to 10 use alphas 0.15, 0.3, 0.4 and 0.5, and any other value fills plainly. The path
	 * is reset on every exit.
	 */
	public void DoFillPath()
	{
		OTColor myColor;
	    Rect bounds = new Rect();
			GradientInfo gradInfo =new GradientInfo(); 
			if ((getfPathSet()== true) && (HasCGContext()))
			{
				obveMex.__Global.EndPath(fTheCGContext);
				myColor = obveMex.__Global.AndroidRBGToMacRGB(fSaveColor);	
			float theAlpha;
		 	switch (fThePatternIndex)
				{
				case 0:
				case 2:
						obveMex.__Global.FillPath(fTheCGContext);
						fTheCGContext.fThePath.reset();
						return;
				case 1://no fill
						fTheCGContext.fThePath.reset();
						return;
				// patterns 7 to 10 are drawn as translucent gradients
				case 7:
					theAlpha = 0.15f; break;
				case 8:
					theAlpha = 0.3f; break;
				case 9:
					theAlpha = 0.4f; break;
				case 10:
					theAlpha = 0.5f; break;
				default:
						 obveMex.__Global.FillPath(fTheCGContext);
						 fTheCGContext.fThePath.reset();
						 return;
				}
			// For the translucent patterns, the path region's bounding box is filled with a
			// single-colour gradient while the clip is set to that region. SaveRenderState and
			// RestoreRenderState remove that clip again afterwards.
			Region tempRgn;
			tempRgn = obveMex.__Global.PathToRegion(fTheCGContext);
			obveMex.__Global.GetRgnBox(tempRgn,bounds);	  
			gradInfo.extendEdges = true;
			gradInfo.clipToRect = false;
			gradInfo.angle = (short)0;//suppress angle
			gradInfo.topLeftColor = (myColor!=null)?(OTColor)myColor.clone():null;
			gradInfo.botRightColor = (myColor!=null)?(OTColor)myColor.clone():null;
			gradInfo.useMiddleColor = false;
			
			gradInfo.isRadial = false;
			Rect rect = __Global.CopyRect((Rect)bounds.clone());
			gradInfo.inRect =(rect!=null)?(Rect)rect.clone():null;
			gradInfo.topLeftAlpha = theAlpha;
			gradInfo.botRightAlpha = theAlpha;
			SaveRenderState();
			obveMex.__Global.SelectClipRgn(fTheCGContext, tempRgn);				
		    __Global.DrawGradient((GradientInfo)gradInfo.clone(),this);
			RestoreRenderState();
			 fTheCGContext.fThePath.reset();
			 return;
			}	
			fTheCGContext.fThePath.reset();
			return;	
	};
	/**
	 * Nothing is drawn when no icon is found for resID.
	 */
	public void DrawIconResourceInRect(short resID, Rect theRect)
	{
		Bitmap theImage = null;
		VarParameter<Bitmap> var_lPath = new VarParameter<Bitmap>(theImage);
		__Global.GetIconRefFromResource(resID, true, var_lPath);
		theImage = var_lPath.Value;
		if (theImage != null )
		{

			PlotImage(theRect, theImage);
			ReleaseImage(theImage);
		}

		return;	
		 		
	};
 	/**
 	 * Scales the whole bitmap (a null source rect) into iconRect using the current paint, so paint
 	 * alpha and colour filters apply. The canvas must not be null. Save and restore keep the
 	 * paint's colour and style unchanged for the caller.
 	 */
 	public void PlotImage(Rect iconRect, Bitmap theImage)
	{
			int ngpRight, ngpBottom;
			android.graphics.Rect destRect;
			SaveRenderState();
			UpdateCGContext(true);
			if (fNeedColorUpdate) {UpdateCurrentColor();}
			fNeedColorUpdate = false;
			 
			ngpRight = iconRect.getRight()- iconRect.getLeft();
			ngpBottom = iconRect.getBottom()- iconRect.getTop();
			destRect = new android.graphics.Rect(iconRect.getLeft(),iconRect.getTop(),
										 iconRect.getLeft()+ngpRight,(iconRect.getTop()+ngpBottom));
			fTheCGContext.fTheCanvas.drawBitmap( theImage, null, destRect,fTheCGContext.fThePaint);
			RestoreRenderState();
		UpdateCGContext(false);
		return;	
	};

	public void ReleaseImage(Bitmap theImage)
	{
		return;	
	};
   
	public void SetTextDrawingMode(int mode)
	{
		fSaveTextDrawingMode = mode;
		return;
	};
    
	/**
	 * Rebuilds the font from fSaveFont, fSaveSize and fSaveStyle through a helper object that gets
	 * the context and the device's vertical resolution.
	 */
	public void SetTextFontFromPort()
	{
		TRender$2 locals = new TRender$2();
		locals.$self = this;
				UpdateCGContext(true);
				locals.aDC = fTheCGContext;
				//90 = LOGPIXELSY
				locals.nYLogPix = (short) obveMex.__Global.ROUND((short)obveMex.__Global.GetDeviceCaps(locals.aDC,(short) 90));
			    locals.SetTextFontFromPort$SetTheQuartzFont();
				UpdateCGContext(false);
				return;
	};

	/**
	 * Sets font, size and style in that order. Each setter marks fNeedFontUpdate, so the font is
	 * rebuilt once on the next measure or draw.
	 */
	public void SetAllTextFontInfo(String theFont, short theSize, byte theFace)
	{
		SetTextFont(theFont);
		SetTextSize((short) theSize);
		SetTextFace((byte)theFace);
		return;
	};

	public void SetTextFontSizeInfo(String theFont, short theSize)
	{
		SetTextFont(theFont);
		SetTextSize((short) theSize);
		return;
	};
	public void SetTextFont(String theFont) 
	{
	    fSaveFont = theFont;
	    fNeedFontUpdate = true;
		return;
	};
    
	/**
	 * A size of 0 is ignored. Otherwise the point size is stored and the paint is given the pixel
	 * size truncated to a whole number, e.g. 11 pt at 6.67 px/pt gives 73 px.
	 */
	public void SetTextSize(short theSize)
	{
		short mySize;
		 if (theSize != 0)
		 {
			fSaveSize = (short)theSize;//size in points
			mySize = (short) (int) GetPixelsFromPoint(theSize);
			fTheCGContext.fThePaint.setTextSize(mySize);
		    fNeedFontUpdate = true;
		 }
		return;
	};
	/**
	 * Stores the style byte and marks the font as changed.
	 */
	public void SetTextFace(byte theFace)    {
		fSaveStyle = theFace;
		fNeedFontUpdate = true;
		return;
	};
	public void SetSmallDefaultFont()    
	{
		SetTextFont(__Global.GetDefaultFont());
		SetTextSize((short) 11);
		SetTextFace((byte)__Global.GetStyleParameter(0));
		return;
	};
	public void SetLargeDefaultFont()    
	{
		SetTextFont(__Global.GetDefaultFont());
		SetTextSize((short) 60);
		SetTextFace((byte)__Global.GetStyleParameter(0));
		return;	
	};
	public void SetFontForControls()    
	{
		SetSmallDefaultFont();
		return;	
	};
	public String GetTextFont()    
	{
		String Result;Result = fSaveFont;
		return Result;	
		};
	public short GetTextSize()    {
		short Result;Result = fSaveSize;
		return Result;
		};
	public byte GetTextFace()    {
		byte Result;Result = (byte)fSaveStyle;
		return Result;
		};
    
	/**
	 * Rebuilds the font if it is marked as changed, selects the cached font at fCurrFontIndex - 1,
	 * reads ascent, descent and leading, then selects the previous font again. fCurrFontIndex must
	 * be at least 1, because 0 makes the cache lookup use index -1.
	 */
	public void GetCurrentFontInfo(@ValueTypeParameter VarParameter<Short> theAscent, @ValueTypeParameter VarParameter<Short> theDescent, @ValueTypeParameter VarParameter<Short> theLeading)
	{
		TextMetrics fInfo = new TextMetrics();
		AcFont hFontOld;
		if (fNeedFontUpdate) {SetTextFontFromPort();}
		
		hFontOld = obveMex.__Global.SelectObject(fTheCGContext,__Global.gFontCache.get(fCurrFontIndex-1));
		VarParameter<TextMetrics> var_fInfo = new VarParameter<TextMetrics>(fInfo);
		obveMex.__Global.GetTextMetrics(fTheCGContext,var_fInfo);
		fInfo = var_fInfo.Value;
		    theAscent.Value = (short)fInfo.tmAscent;
			theDescent.Value = (short)fInfo.tmDescent;
			theLeading.Value = (short)fInfo.tmLeading;  
	    obveMex.__Global.SelectObject(fTheCGContext,hFontOld);
	
		return;
	};
    
	/**
	 * Shows the font alert at most once per renderer, controlled by
	 * fFontRenderingErrorMessageShown. When a context exists it is flushed before the alert and
	 * put back into text coordinate mode after it.
	 */
	public void CheckForFontRenderingProblem(boolean hasFontError)
	{
          boolean hadContext;	
		String fontName;
		
		if (hasFontError && !fFontRenderingErrorMessageShown)
		{
			hadContext = HasCGContext();
			if (hadContext)
				{FlushCGContext(); 
				}
			
			fontName = GetTextFont();
		    
			// warn once about a problem rendering with the current font
			__Global.OTShowStandardAlert(2, (short) 7014, (short) 1, (short) 2, (short) 1, (short) 0, (short) 0, fontName, "", null);
			fFontRenderingErrorMessageShown = true;
			if (hadContext)
				{SetCGCoordMode(true);
				}
		}
		return;
	};
   
	/**
	 * Measures a single byte by wrapping it in a one-character array.
	 */
	public short GetCharacterWidth(byte inChar)
	{
		short Result;
		TCharArray aCharArray;
		
		aCharArray = new TCharArray(1);
	    aCharArray.AppendChar(inChar, true);
	    Result= (short) GetTextWidth(aCharArray, 0, 1, false);
	 
		return Result;
	};
    	
	/**
	 * Rebuilds the font if it is marked as changed and clears the flag, then measures the range as
	 * UTF-8 when fTextIsUnicode is set, or as plain characters otherwise. A null array measures 0.
	 */
	public int GetTextWidth(TCharArray theChars, int textStart, int textLength, boolean forceUTF16Text)
	{
				int theWidth = 0;
				if (fNeedFontUpdate)
					SetTextFontFromPort();
				fNeedFontUpdate = false;
				if (theChars != null)
				{
				 __Global.SetupDimensionRender(this);
				 if (fTextIsUnicode)
				   {
				   String theStr = theChars.CharArrayToUTF8String(textStart, textLength);
				   theWidth = __Global.MeasureStringWidth(theStr,fTheCGContext);
				   }
				 else
				   {
					 String theStr = theChars.CharArrayToString(textStart, textLength);
					 theWidth = __Global.MeasureStringWidth(theStr,fTheCGContext);
				   }
				}
				return theWidth;
	};
	public float GetTextWidthReal(TCharArray textPtr, int textStart, int textLength, boolean forceUTF16Text)
    {
        float Result;

        Result= (float) GetTextWidth(textPtr, textStart, textLength, forceUTF16Text);
        return Result;
    }
   
	/**
	 * Copies the string into a TCharArray and measures every character in it.
	 */
	public int GetStringWidth(String theString) 
	{
		int Result;
		int length;
		TCharArray aCharArray;
		
		length = theString.length();
		aCharArray = new TCharArray(length);
		
		aCharArray.StringToCharArray(theString);
	    Result= GetTextWidth(aCharArray, 0, aCharArray.NumChars(), false);
	    
		return Result;
	};
 
	public int GetUnicodeWidth(String theString)
	{
		int Result;
		TCharArray aCharArray;
		
		aCharArray = new TCharArray(theString.length());
		  aCharArray.UStringToCharArray(theString);
	    Result= GetTextWidth(aCharArray, 0, aCharArray.NumChars(), false);
	    return Result;
	};
	// adds an ellipsis character
	public void TruncateStringToWidth(int maxWidth, VarParameter<String> theString)
	{
		// iWidth is a short, so widths above 32767 wrap. When the string is too wide, the budget
		// is maxWidth minus the width of the appended character. A budget of 10 or less gives an
		// empty string: maxWidth 15 with an 8 px character gives 7. Otherwise characters are
		// deleted from the end and the string re-measured until it fits, trailing blanks are
		// stripped, and the character is appended.
		short iWidth;
		int savePutItBack, strLength;
		String testString;
		iWidth=(short) GetStringWidth(theString.Value);
		if (iWidth > maxWidth)
		{
			savePutItBack = maxWidth-GetStringWidth("\u00c9");
			if (savePutItBack > 10)
			{
				strLength = theString.Value.length();
				testString = theString.Value;
				while (iWidth > savePutItBack)
				{
					VarParameter<String> var_testString = new VarParameter<String>(testString);
					zenroVio.__Global.DELETE(var_testString, testString.length(), 1);	
					testString = var_testString.Value;
					iWidth = (short) GetStringWidth(testString);
				}
				if (testString.length() < strLength)
				{
					VarParameter<String> var_testString = new VarParameter<String>(testString);
					caltaNex.__Global.StripBlanks(var_testString);
					testString = var_testString.Value;
					theString.Value = zenroVio.__Global.CONCAT(new String[]{testString,"\u00c9"});
				}
			}
			else
			 theString.Value = "";
		}
	     return;
	};

	public void TruncateUnicodeToWidth( int maxWidth, VarParameter<String> theString)
	{
		// Same steps as TruncateStringToWidth but measured through GetUnicodeWidth, with U+2026 as
		// the suffix and StripUBlanks for trailing blanks. Example: maxWidth 100 and a 9 px
		// ellipsis leave a 91 px budget for the text.
		short iWidth;
		int savePutItBack, strLength;
		String testString;
		String unicodeEllipsis = "\u2026";
		iWidth=(short) GetUnicodeWidth(theString.Value);
		if (iWidth > maxWidth)
		{
			savePutItBack = maxWidth-GetUnicodeWidth(unicodeEllipsis);
			if (savePutItBack > 10) 
			{
				strLength = theString.Value.length();
				testString = theString.Value;
			    while (iWidth > savePutItBack)
			    {
			    	VarParameter<String> var_testString = new VarParameter<String>(testString);
			    	zenroVio.__Global.DELETE(var_testString, testString.length(), 1);	
			    	testString = var_testString.Value;
			    	iWidth = (short) GetUnicodeWidth(testString);
			    }
			    if (testString.length() < strLength)
			    {
			    	VarParameter<String> var_testString = new VarParameter<String>(testString);
			    	caltaNex.__Global.StripUBlanks(var_testString);
			    	testString = var_testString.Value;
			    	theString.Value  = zenroVio.__Global.CONCAT(new String[]{testString, unicodeEllipsis});
			    }
			}
			else
			 theString.Value = "";
		}
		return;
	};

	/**
	 * Picks the text: with fTextIsUnicode it converts textLength bytes of theCharsByteArray, up to
	 * 1023, from UTF-8; otherwise it takes textLength characters of textObject from charOffset. It
	 * draws at the baseline with a transparent background, advances the pen by the measured width,
	 * and restores the previous font and opaque mode.
	 */
	void BaseDrawTextAtPt$BaseDrawQuartzTextAtPt(String textObject, final byte[] theCharsByteArray, int charOffset, int textLength, int tableType, int deltaStrikeThrough, Point atPoint, double angle, boolean drawLocalizedText, boolean useCurrentPoint, boolean isUTF16Content)
	{
		short nLen;
		AcFont lfAngled, hFontOld, hfontNew;
		int textWidth;
		boolean bErr;
		int dwErr;	
		String pchText_Str = null;
	
		bErr = false;
		dwErr = 0;
		new AcFont();
		UpdateCGContext(true);
		String tempStr = textObject;
		if (charOffset > 0) {
			tempStr = tempStr.substring(charOffset-1);
		}
		if (fTextIsUnicode == true)
		{
            VarParameter<String> var_pchText = new VarParameter<String>(pchText_Str);
			jalreTor.__Global.Utf8ToUnicode(var_pchText,1023, theCharsByteArray, textLength);
			pchText_Str = var_pchText.Value;
		}
		else
		{
			 pchText_Str =  textObject.substring(charOffset, charOffset + textLength);
		}
		// The strike-through flag is written into the shared cached font. fHadAngleTransform keeps
		// this branch running on the next call, so a later plain draw passes through it once to
		// clear the flag on the cached font.
		if ((angle != 0.0) || fHadAngleTransform || (deltaStrikeThrough != 0)) 
		{
			lfAngled = __Global.gFontCache.get(fCurrFontIndex-1);
			lfAngled.fIsStrikeThrough = (deltaStrikeThrough != 0);
			hfontNew = lfAngled;
			hfontNew.fFontName = __Global.gFontCache.get(fCurrFontIndex-1).fFontName;
			hfontNew.fTypeFace = obveMex.__Global.CreateFontIndirect(lfAngled);			
			hFontOld = obveMex.__Global.SelectObject(fTheCGContext,hfontNew);
			fHadAngleTransform = (angle != 0.0) || (deltaStrikeThrough != 0);
		}
		else 
			hFontOld = obveMex.__Global.SelectObject(fTheCGContext,__Global.gFontCache.get(fCurrFontIndex-1));
		// With useCurrentPoint the rounded pen location replaces atPoint. BaseDrawTextAtPt passes
		// a clone, so the caller's point is not changed.
		if (useCurrentPoint == true)
		{
			atPoint.h = obveMex.__Global.ROUND(fCurrentH); 
			atPoint.v = obveMex.__Global.ROUND(fCurrentV); 
		}	
		nLen = (short) pchText_Str.length();
		textWidth = __Global.MeasureStringWidth(pchText_Str, fTheCGContext);
		obveMex.__Global.SetBkMode(fTheCGContext, (short) 1);//TRANSPARENT
		obveMex.__Global.SetTextAlign(fTheCGContext, 24);//TA_BASELINE

		obveMex.__Global.DrawString(fTheCGContext,atPoint.h, atPoint.v ,pchText_Str,nLen) ;
       if (bErr == true) { dwErr = obveMex.__Global.GetLastError();}
	   if ((dwErr != 0))
	       {CheckForFontRenderingProblem(bErr);
           }
		fCurrentH += textWidth;
    	obveMex.__Global.SelectObject(fTheCGContext,hFontOld);
		obveMex.__Global.SetBkMode(fTheCGContext,(short) 2);//OPAQUE
	
		UpdateCGContext(false);
		return;
	};
  	
	/**
	 * Pushes any pending colour and font before drawing, so the inner routine always sees the
	 * current paint and cached font.
	 */
	public void BaseDrawTextAtPt(String textObject, final byte[] theCharsByteArray,final int charOffset, final int textLength, final int tableType, final int deltaStrikeThrough, Point atPoint, final double angle, final boolean drawLocalizedText, final boolean useCurrentPoint, final boolean isUTF16Content) 
	{
		if (fNeedColorUpdate)
			UpdateCurrentColor();
		fNeedColorUpdate = false;
		if (fNeedFontUpdate == true)
			SetTextFontFromPort();
		fNeedFontUpdate = false;
		BaseDrawTextAtPt$BaseDrawQuartzTextAtPt(textObject,theCharsByteArray,charOffset,textLength,tableType,deltaStrikeThrough,(atPoint!=null)?(Point)atPoint.clone():null,angle,drawLocalizedText,useCurrentPoint,isUTF16Content);	
		return;
	};
	
	/**
	 * Converts the OTPoint and draws as non-UTF-16, non-localized text with table type 0.
	 */
	public void DrawTextAtOTPoint(String textPtr,final byte[] theCharsByteArray,final int charOffset,final int textLength,final int deltaStrikeThrough, OTPoint atPoint, final double angle, final boolean useCurrentPt) 
	{
		Point point = __Global.OTPointToPoint(atPoint);
		BaseDrawTextAtPt(textPtr,theCharsByteArray,charOffset,textLength,0,deltaStrikeThrough,point,angle,false,useCurrentPt,false);
		return;
	};
	/**
	 * An empty string returns at once without touching the pen location.
	 */
	public void DrawStringAtPt(String sText,Point atPoint, double angle)
	{
		int nLen;
		OTPoint oPoint1;
		nLen = sText.length();
		
		if (nLen == 0)
		{
		    return;
		}
		
		oPoint1 = __Global.PointToOTPoint(atPoint);
		DrawTextAtOTPoint(sText, null, 0, nLen, 0, oPoint1, angle, false);
		
		return;
		};
    
	/**
	 * Draws the string as UTF-16 content at atPoint. An empty string draws nothing.
	 */
	public void DrawUnicodeAtPt(String sText,Point atPoint, double angle)
			{
				int nLen;
				nLen = sText.length();

				if (nLen == 0) { return; }
				BaseDrawTextAtPt(sText, null, 0, nLen, 0, 0, atPoint, angle, false, false, true);
				return;
			};

	/**
	 * No empty-string check here, so an empty string still goes through the font and colour push.
	 */
	public void DrawStringAtOTPoint(String sText,OTPoint atPoint, double angle)
			{
				DrawTextAtOTPoint(sText, null, 0, sText.length(), 0, atPoint, angle, false);
				return;
			};

	/**
	 * Draws at the current pen location: useCurrentPt is true, so the zero point is replaced by
	 * the rounded pen location, and the pen then advances by the text width.
	 */
	public void DrawAString(String sText, double angle)
			{
				Point atPoint = new Point();
				int length;
				OTPoint oPoint1;
				atPoint.h = 0;        	  atPoint.v = 0;
				length = sText.length();
				
				oPoint1 = __Global.PointToOTPoint(atPoint);
				DrawTextAtOTPoint(sText, null, 0, length, 0, oPoint1, angle, true);
				return;
			};

	/**
	 * Unicode counterpart of DrawAString: the text is drawn at the current pen location, which
	 * then advances.
	 */
	public void DrawAUnicode(String sText, double angle)
			{
				Point atPoint = new Point();
				atPoint.h = 0;        	  atPoint.v = 0;
				BaseDrawTextAtPt(sText, null, 0, sText.length(), 0, 0, atPoint, angle, false, true, true);
				return;
			};
	
	public void DrawZoneTitleBar(OTColor activeZoneColor, String theTitle, Rect titleBarRect, Rect tabPaneRect, boolean zoneIsActive, boolean isFrontWindow, boolean isOnlyZone, boolean noTabs) { return; };
	
	/**
	 * Draws one tab: a vertical gradient background widened by 7 px on each side, then the
	 * centred, shadowed title. Tabs to the right of the front tab start one pixel further right.
	 * The front tab uses stronger dim factors for background and text. A plus button makes the
	 * gradient translucent, from 0.5 at the top to 0.8 at the bottom.
	 */
	public void DrawTab(String theTitle, short extraTitleOffset, Rect inRect, short visibleTabNum, short visibleFrontTabIndex, boolean tabControlIsActive, boolean isFrontWindow, boolean isRearSelect, boolean isPlusButton)
	{
		Point drawPt = new Point();
		Rect tabRect;
		OTColor initColor, textColor;
		GradientInfo gradInfo;
		boolean isFrontTab, isLeftOfFront;
		initColor = new OTColor();
		textColor= new OTColor() ;
		gradInfo =new GradientInfo(); 
		short maxWidth, sWidth;  
		isFrontTab = (visibleFrontTabIndex == visibleTabNum); 
		isLeftOfFront = (visibleTabNum < visibleFrontTabIndex);
		tabRect = (inRect!=null)?(Rect)inRect.clone():null;
		VarParameter<Rect> var_tabRect = new VarParameter<Rect>(tabRect);
		__Global.OTInsetRect(var_tabRect, (short) -7, (short) -1);
		tabRect = var_tabRect.Value;
		if ((!isFrontTab) && (!isLeftOfFront)) 
			tabRect.setLeft( tabRect.getLeft()+1);
		SaveRenderState();
		UpdateCGContext(true);
		SetPenNormal();
		VarParameter<OTColor> var_initColor = new VarParameter<OTColor>(initColor);
		__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)2,var_initColor);
		initColor = var_initColor.Value;
		VarParameter<GradientInfo> var_gradInfo = new VarParameter<GradientInfo>(gradInfo);
		__Global.InitVertGradient((Rect)tabRect.clone(),(initColor!=null)?(OTColor)initColor.clone():null,var_gradInfo);
		gradInfo = var_gradInfo.Value;
		gradInfo.clipToRect = false;
		gradInfo.extendEdges    = true;
		if (isPlusButton)
		{
			gradInfo.topLeftAlpha   = 0.5f;
			gradInfo.botRightAlpha   = 0.8f;
		}
		VarParameter<OTColor> var_topLeftColor = new VarParameter<OTColor>(gradInfo.topLeftColor);
		VarParameter<OTColor> var_botRightColor = new VarParameter<OTColor>(gradInfo.botRightColor);
		VarParameter<OTColor> var_textColor = new VarParameter<OTColor>(textColor);
		if (isFrontTab)
		{
			__Global.ColorRefToDimColor((short)2,3.9f,var_topLeftColor);
			gradInfo.topLeftColor = var_topLeftColor.Value;
			__Global.ColorRefToDimColor((short)2,3.9f,var_botRightColor);
			gradInfo.botRightColor = var_botRightColor.Value;
			DrawIndividualClassicTab((Rect)tabRect.clone(),(GradientInfo)gradInfo.clone());
			__Global.ColorRefToDimColor((short)1,1.46f,var_textColor);
			textColor = var_textColor.Value;
		}
		else
		{		
			__Global.ColorRefToDimColor((short)1,3.15f,var_topLeftColor);
			gradInfo.topLeftColor = var_topLeftColor.Value;
			__Global.ColorRefToDimColor((short)1,3.15f,var_botRightColor);
			gradInfo.botRightColor = var_botRightColor.Value;
			DrawIndividualClassicTab((Rect)tabRect.clone(),(GradientInfo)gradInfo.clone());
			__Global.ColorRefToDimColor((short)1,1.6f,var_textColor);
			textColor = var_textColor.Value;
		}
		SetCGCoordMode(true);
		SetForeColor(textColor);					 
		SetAllTextFontInfo(p001Global.__Global.gsaAndroidFonts[0],(short)11,(byte)__Global.GetStyleParameter(0));
   		// The title budget is the tab width minus 52, and 15 less for the front tab. Adding 20 to
   		// the front tab's measured width shifts its title 10 px left. Example: a 120 px back tab
   		// allows 68 px, and a 40 px title starts at (120 - 40) / 2 = 40; as the front tab the same
   		// title starts at 30.
   		maxWidth= (short) (inRect.getRight()-inRect.getLeft()-52);
		if (isFrontTab) maxWidth = (short) (maxWidth - 15);   
		VarParameter<String> var_theTitle = new VarParameter<String>(theTitle);
		TruncateUnicodeToWidth(maxWidth,var_theTitle);
		theTitle=var_theTitle.Value;
		sWidth= (short) GetUnicodeWidth(theTitle);		 
		if  (isFrontTab) sWidth = (short) (sWidth + 20);
		drawPt.h = (inRect.getRight()+inRect.getLeft() - sWidth)/2 ;
		drawPt.v = inRect.getTop()+15;		

		__Global.AddEmbossShadow(this, false, false);
 		DrawUnicodeAtPt(theTitle,drawPt, 0.0);
 		RemoveDropShadow();
 		SetCGCoordMode(false);
		UpdateCGContext(false);
		RestoreRenderState();
		return;
	};
    
	void DrawIndividualClassicTab(Rect inRect, GradientInfo gradInfo)
	{
		UpdateCGContext(false);
		return;
	};
	/**
	 * Fills boundsRect with a vertical gradient derived from a dimmed colour. Save and restore
	 * keep the paint colour and style unchanged for the caller.
	 */
	public void DrawTabPane(OTColor activeZoneColor, Rect boundsRect, boolean tabsAreVisible, boolean tabControlIsActive, boolean isFrontWindow, boolean isOnlyZone) 
	{
		Rect fillRect;
		OTColor inColor;
 		GradientInfo gradInfo;
 		
 		inColor = 	new OTColor(); 
		gradInfo =new GradientInfo(); 
		fillRect = (boundsRect!=null)?(Rect)boundsRect.clone():null;
		SaveRenderState();
		UpdateCGContext(true);
		VarParameter<OTColor> var_inColor = new VarParameter<OTColor>(inColor);
		__Global.ColorRefToDimColor((short)2,3.9f,var_inColor);
		inColor = var_inColor.Value;
		VarParameter<GradientInfo> var_gradInfo = new VarParameter<GradientInfo>(gradInfo);
		__Global.InitVertGradient((fillRect!=null)?(Rect)fillRect.clone():null,(inColor!=null)?(OTColor)inColor.clone():null,var_gradInfo);
		gradInfo = var_gradInfo.Value;
		VarParameter<OTColor> var_botRightColor = new VarParameter<OTColor>(gradInfo.botRightColor);
		__Global.ColorRefToDimColor((short)2,3.9f,var_botRightColor);
		gradInfo.botRightColor = var_botRightColor.Value;
		__Global.DrawGradient((gradInfo!=null)?(GradientInfo)gradInfo.clone():null,this);
		UpdateCGContext(false);
		RestoreRenderState();
		return;	
	};
	public void DrawTabPaneDivider(Rect boundsRect, boolean frontTabVisible, short frontTabH, short frontTabWidth)
	{
		float startX, stopX, frontTabX, rightX, yPos;	
		OTColor edgeColor = new OTColor();
		startX = (float)(boundsRect.getLeft()*1.0);
		frontTabX = (float) (startX+frontTabH*1.0+1.0);
		rightX = (float) (boundsRect.getRight()*1.0);
		yPos = (float) (boundsRect.getBottom()*1.0-5);
		SaveRenderState();
		VarParameter<OTColor> var_edgeColor = new VarParameter<OTColor>(edgeColor);
		__Global.SetOTColorRGB(var_edgeColor,zenroVio.__Global.TRUNC(65535*0.5),zenroVio.__Global.TRUNC(65535*0.5),zenroVio.__Global.TRUNC(65535*0.5));
		edgeColor = var_edgeColor.Value;
		SetForeColor(edgeColor);
		float shadowBlur;
		float shadowAlpha;
		if (frontTabVisible)
		{
			shadowBlur = 2.5f;
			shadowAlpha = 0.2f;		
		}
		else {
			shadowBlur = 1.5f;
			shadowAlpha = 0.1f;					
		}
		
		SetDropShadow(0.0f,1.0f,shadowBlur,shadowAlpha);
		if (frontTabVisible) 
		{
			//line left of the front tab, then right of it
			stopX = frontTabX - 7;
			DoMoveTo(startX,yPos);
			DoLineTo(stopX,yPos);
			startX = (float) (stopX +frontTabWidth*1.0+14.0-1.0);
			stopX = rightX;
			DoMoveTo(startX ,yPos);
			DoLineTo(stopX,yPos);
		}
		else {
			stopX = rightX;
			DoMoveTo(startX,yPos);
			DoLineTo(stopX,yPos);
		}
		RemoveDropShadow();
		RestoreRenderState();
		return;
	};
	
	/**
	 * Class-level factory: one shared Instance reports TRender as its type and builds instances
	 * with either constructor.
	 */
	public static class MetaClass extends TObject.MetaClass
	{
	    public static final TRender.MetaClass Instance = new TRender.MetaClass();

	    protected MetaClass() { }
	    @Override
	    public Class ActualType() 
	    {
	        return TRender.class;
	    }
	    @Override
	    public  Object new__2 () 
	    {
	        return new TRender();
	    }
	    public  Object new_ (TAccordWindow theAccordWindow, boolean onSheetWindow) 
	    {
	        return new TRender(theAccordWindow, onSheetWindow);
	    }
	}
	/**
	 * Returns the shared MetaClass instance, so every TRender reports the same metaclass object.
	 */
	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TRender.MetaClass.Instance;
	}
}

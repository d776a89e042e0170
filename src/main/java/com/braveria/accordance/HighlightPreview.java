/*
 * Previews one highlight style in a custom view. It hands the view's canvas to a TRender and asks
 * the global TColorHilite to draw the style's color pattern over the view's drawing rectangle.
 * onLayout caches that rectangle and a baseline for onDraw to use, and nothing is drawn until
 * fTheStyle is set.
 */
package com.braveria.accordance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import zenroVio.OTRect;

import lanroRo.TRender;

import p030Settings.THiliteStyle;

import zalraRel.TColorHilite;

public class HighlightPreview extends View{
	TRender fRender;
	public THiliteStyle fTheStyle;
	Rect fViewRect; 
	int fBaseline;
	
    public HighlightPreview(Context context) {
        super(context);
        Init(context, null);
    }

    public HighlightPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, attrs);
    }
    
    void Init(Context context, AttributeSet attrs) {
    	fRender = new TRender();
    	fViewRect = new Rect();
    }
	
    @Override      
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    	getDrawingRect(fViewRect);
    	// The baseline sits 20 pixels above the bottom, for example 60 when the rect's bottom is
    	// 80.
    	fBaseline = fViewRect.bottom - 20;
    }
    
    @Override
    protected void onDraw(Canvas theCanvas) {
    	if(fTheStyle == null)
    		return;
    	
    	// The renderer's canvas is replaced on every draw with the one Android passes in.
    	fRender.fTheCGContext.fTheCanvas = theCanvas;
    	
    	theCanvas.save();
    	TColorHilite gHiliteInfo = zalraRel.__Global.gHiliteInfo;
    	OTRect rect = lanroRo.__Global.OTRectFromAndroidRect(fViewRect);
    	gHiliteInfo.DrawColorPattern(fRender, fTheStyle, fBaseline, rect != null ? (OTRect)rect.clone() : rect);
    	theCanvas.restore();
    }
}

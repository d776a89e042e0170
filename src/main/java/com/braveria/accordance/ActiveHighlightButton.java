package com.braveria.accordance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import zenroVio.OTRect;

import lanroRo.TRender;

import p030Settings.THiliteStyle;

import zalraRel.TColorHilite;

/**
 * Swatch button for a highlight style: the top-bar active-highlight button and the buttons of the
 * active-highlight palettes. The image (ah_swatch_preview) is drawn first and the style's sample
 * over it, as HighlightPreview draws it. With SetHasGlow(true) the button can show a glow in the
 * outline colour around the swatch, switched by SetGlowVisible (the top-bar button shows it while
 * active highlighting is on).
 */
public class ActiveHighlightButton extends AppCompatImageView {
	THiliteStyle fTheStyle;
	boolean fHasGlow;
	boolean fGlowVisible;
	int fOutlineColor;
	TRender fRender;
	Rect fViewRect;
	RectF fGlowRect;
	Paint fGlowPaint;
	Paint fOutlinePaint;

	public ActiveHighlightButton(Context context) {
		super(context);
		Init(context, null);
	}

	public ActiveHighlightButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init(context, attrs);
	}

	void Init(Context context, AttributeSet attrs) {
		fTheStyle = null;
		fHasGlow = false;
		fGlowVisible = false;
		fOutlineColor = Color.BLACK;
		fViewRect = new Rect();
		fGlowRect = new RectF();
		fGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fGlowPaint.setStyle(Paint.Style.FILL);
		fOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fOutlinePaint.setStyle(Paint.Style.STROKE);
		fOutlinePaint.setStrokeWidth(lanroRo.__Global.DpToPx(2, context));
	}

	public void SetHighlightStyle(THiliteStyle theStyle) {
		fTheStyle = theStyle;
		invalidate();
	}

	public THiliteStyle GetHighlightStyle() {
		return fTheStyle;
	}

	/**
	 * Whether this button can show a glow at all. Palette buttons have none.
	 */
	public void SetHasGlow(boolean hasGlow) {
		fHasGlow = hasGlow;
		invalidate();
	}

	/**
	 * Shows or hides the glow; it is drawn only when SetHasGlow(true) was called too.
	 */
	public void SetGlowVisible(boolean isVisible) {
		fGlowVisible = isVisible;
		invalidate();
	}

	/**
	 * Colour of the glow and of the ring drawn around the swatch while the glow shows.
	 */
	public void SetOutlineColor(int theColor) {
		fOutlineColor = theColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas theCanvas) {
		boolean showGlow = fHasGlow && fGlowVisible;

		// The glow fills the whole button behind the swatch, which sits inside the padding.
		if (showGlow) {
			float corner = lanroRo.__Global.DpToPx(6, getContext());
			fGlowRect.set(0, 0, getWidth(), getHeight());
			fGlowPaint.setColor(fOutlineColor);
			fGlowPaint.setAlpha(0x50);
			theCanvas.drawRoundRect(fGlowRect, corner, corner, fGlowPaint);
		}

		super.onDraw(theCanvas);

		// The sample is drawn inside the swatch's border, like HighlightPreview does it across its
		// bounds. Nothing is drawn before a style is set or while no highlight file is open.
		TColorHilite hiliteInfo = zalraRel.__Global.gHiliteInfo;
		if ((fTheStyle != null) && (hiliteInfo != null)) {
			int inset = lanroRo.__Global.DpToPx(3, getContext());
			fViewRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
					getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
			if ((fViewRect.width() > 0) && (fViewRect.height() > 0)) {
				if (fRender == null)
					fRender = new TRender();
				fRender.fTheCGContext.fTheCanvas = theCanvas;
				int baseline = fViewRect.bottom - fViewRect.height() / 4;
				theCanvas.save();
				theCanvas.clipRect(fViewRect);
				OTRect rect = lanroRo.__Global.OTRectFromAndroidRect(fViewRect);
				hiliteInfo.DrawColorPattern(fRender, fTheStyle, baseline, rect != null ? (OTRect) rect.clone() : rect);
				theCanvas.restore();
			}
		}

		// A ring in the outline colour marks the button while the glow shows.
		if (showGlow) {
			float halfStroke = fOutlinePaint.getStrokeWidth() / 2;
			float corner = lanroRo.__Global.DpToPx(4, getContext());
			fGlowRect.set(getPaddingLeft() - halfStroke, getPaddingTop() - halfStroke,
					getWidth() - getPaddingRight() + halfStroke, getHeight() - getPaddingBottom() + halfStroke);
			fOutlinePaint.setColor(fOutlineColor);
			theCanvas.drawRoundRect(fGlowRect, corner, corner, fOutlinePaint);
		}
	}
}

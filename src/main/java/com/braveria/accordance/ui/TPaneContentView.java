package com.braveria.accordance.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braveria.accordance.R;

/**
 * The view of one reading pane. It draws what its presenter's pane document lays out (through the
 * presenter's render, on this view's canvas), draws the two handles of a text selection over it,
 * and hands every touch to the presenter.
 */
public class TPaneContentView extends View
{
	public TPaneContentPresenter fPresenter;
	Paint fHandlePaint;
	int fHandleColor;

	public TPaneContentView(Context context)
	{
		super(context);
		CommonConstruction(context);
	}

	public TPaneContentView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		CommonConstruction(context);
	}

	public TPaneContentView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		CommonConstruction(context);
	}

	void CommonConstruction(Context context)
	{
		fPresenter = null;
		TypedArray theValues = context.obtainStyledAttributes(new int[] { R.attr.themeAccentColor });
		fHandleColor = theValues.getColor(0, Color.rgb(0x1E, 0x6F, 0xB5));
		theValues.recycle();
		fHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fHandlePaint.setColor(fHandleColor);
		fHandlePaint.setStyle(Paint.Style.FILL);
		setFocusable(true);
		setClickable(true);
	}

	public void SetPresenter(TPaneContentPresenter thePresenter)
	{
		fPresenter = thePresenter;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		if (fPresenter != null)
			fPresenter.OnViewSizeChanged(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (fPresenter != null)
		{
			fPresenter.OnDraw(canvas);
			DrawSelector(canvas, fPresenter.fStartSelector);
			DrawSelector(canvas, fPresenter.fEndSelector);
		}
	}

	/**
	 * A handle is the caret line of its end of the selection with a round knob, above the line
	 * for the start and below it for the end.
	 */
	void DrawSelector(Canvas canvas, TextSelectorModel theSelector)
	{
		if ((theSelector == null) || !theSelector.IsVisible())
			return;
		float lineWidth = lanroRo.__Global.DpToPx(2.0f);
		float knobRadius = lanroRo.__Global.DpToPx(TPaneContentPresenter.kSelectorKnobDp / 2.0f);
		float x = theSelector.GetLocX();
		float bottom = theSelector.GetLocY();
		float top = bottom - theSelector.GetHeight();
		canvas.drawRect(x - lineWidth / 2, top, x + lineWidth / 2, bottom, fHandlePaint);
		if (theSelector.IsTop())
			canvas.drawCircle(x, top - knobRadius, knobRadius, fHandlePaint);
		else
			canvas.drawCircle(x, bottom + knobRadius, knobRadius, fHandlePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if ((fPresenter != null) && fPresenter.OnTouchEvent(event))
			return true;
		return super.onTouchEvent(event);
	}

	@Override
	public void computeScroll()
	{
		super.computeScroll();
		if (fPresenter != null)
			fPresenter.ComputeFling();
	}
}

package com.braveria.accordance;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two-segment toggle. Its two segments are the first two TextView children given in the layout:
 * child 0 is button 0 and child 1 is button 1. The selected segment is filled with the theme's
 * accent colour; a tap selects a segment and tells the listener which one.
 */
public class DualButton extends LinearLayout
{
	int fSelected;
	DualButtonSelectionListener fListener;
	int fAccentColor;

	public DualButton(Context context)
	{
		super(context);
		CommonConstruction(context);
	}

	public DualButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		CommonConstruction(context);
	}

	public DualButton(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		CommonConstruction(context);
	}

	void CommonConstruction(Context context)
	{
		fSelected = 0;
		fListener = null;
		TypedArray theValues = context.obtainStyledAttributes(new int[] { R.attr.themeAccentColor });
		fAccentColor = theValues.getColor(0, Color.rgb(0x1E, 0x6F, 0xB5));
		theValues.recycle();

		GradientDrawable theOutline = new GradientDrawable();
		theOutline.setColor(Color.TRANSPARENT);
		theOutline.setStroke(lanroRo.__Global.DpToPx(1), fAccentColor);
		theOutline.setCornerRadius(lanroRo.__Global.DpToPx(4));
		setBackground(theOutline);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// The segments come from the layout, so their taps can be wired only now.
		for (int i = 0; i <= 1; i++)
		{
			final int btnNum = i;
			TextView theSegment = GetSegment(i);
			if (theSegment != null)
			{
				theSegment.setClickable(true);
				theSegment.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OnSegmentClick(btnNum);
					}
				});
			}
		}
		UpdateSegments();
	}

	TextView GetSegment(int btnNum)
	{
		View theChild = (btnNum < getChildCount()) ? getChildAt(btnNum) : null;
		return (theChild instanceof TextView) ? (TextView) theChild : null;
	}

	void OnSegmentClick(int btnNum)
	{
		SetSelected(btnNum);
		if (fListener != null)
			fListener.OnItemSelected(btnNum);
	}

	/**
	 * Selects a segment without telling the listener.
	 */
	public void SetSelected(int btnNum)
	{
		fSelected = btnNum;
		UpdateSegments();
	}

	public int GetSelected()
	{
		return fSelected;
	}

	public void SetListener(DualButtonSelectionListener listener)
	{
		fListener = listener;
	}

	void UpdateSegments()
	{
		for (int i = 0; i <= 1; i++)
		{
			TextView theSegment = GetSegment(i);
			if (theSegment != null)
			{
				boolean isSelected = (i == fSelected);
				theSegment.setBackgroundColor(isSelected ? fAccentColor : Color.TRANSPARENT);
				theSegment.setTextColor(isSelected ? Color.WHITE : fAccentColor);
				theSegment.setSelected(isSelected);
			}
		}
	}
}

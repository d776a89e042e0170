package com.braveria.accordance.ui;

/**
 * One handle of a text selection in a pane: the point (pane pixels) the handle marks, the height
 * of the text line there, whether it marks the start (top) or the end of the selection, and
 * whether it is shown. The presenter moves the handles and the pane view draws them.
 */
public class TextSelectorModel
{
	public int fLocX;
	public int fLocY;
	public int fHeight;
	public boolean fIsTop;
	public boolean fIsVisible;

	public TextSelectorModel(boolean isTop)
	{
		fIsTop = isTop;
		fLocX = 0;
		fLocY = 0;
		fHeight = 0;
		fIsVisible = false;
	}

	public int GetLocX()
	{
		return fLocX;
	}

	public int GetLocY()
	{
		return fLocY;
	}

	public int GetHeight()
	{
		return fHeight;
	}

	public void SetLocation(int x, int y)
	{
		fLocX = x;
		fLocY = y;
	}

	public void SetHeight(int height)
	{
		fHeight = height;
	}

	public boolean IsTop()
	{
		return fIsTop;
	}

	public boolean IsVisible()
	{
		return fIsVisible;
	}

	public void SetVisible(boolean isVisible)
	{
		fIsVisible = isVisible;
	}

	/**
	 * The touch area is the handle's line plus a knob below (end handle) or above (start handle)
	 * the line, widened by slop pixels on every side.
	 */
	public boolean HitTest(int x, int y, int knobSize, int slop)
	{
		if (!fIsVisible)
			return false;
		int top = fIsTop ? fLocY - fHeight - knobSize : fLocY - fHeight;
		int bottom = fIsTop ? fLocY : fLocY + knobSize;
		return (x >= fLocX - knobSize - slop) && (x <= fLocX + knobSize + slop)
				&& (y >= top - slop) && (y <= bottom + slop);
	}
}

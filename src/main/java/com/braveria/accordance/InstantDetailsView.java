package com.braveria.accordance;

import android.content.Context;
import android.util.AttributeSet;

import ixmeMex.TSingleVerse;

/**
 * The instant-details area of the main screen's bottom sheet: the canvas view that draws the
 * details verse (and, once fetched, the expanded details below it). It reports the height of its
 * text so the sheet can be sized, and scrolls its text only when the sheet is too short for it
 * (fIsScrollAllowed).
 */
public class InstantDetailsView extends InstantDetailsCanvasView
{
	public boolean fIsScrollAllowed;

	public InstantDetailsView(Context myContext)
	{
		super(myContext);
		fIsScrollAllowed = false;
	}

	public InstantDetailsView(Context myContext, AttributeSet attrs)
	{
		super(myContext, attrs);
		fIsScrollAllowed = false;
	}

	/**
	 * A new verse replaces the shown details at once (the expanded details are dropped).
	 */
	@Override
	public void SetTText(TSingleVerse mySingleVerse)
	{
		SetViewMode((short) kInstantDetailsViewNormal);
		super.SetTText(mySingleVerse, null);
		invalidate();
	}

	/**
	 * The verse with its expanded details, one after the other.
	 */
	@Override
	public void SetTText(TSingleVerse mySingleVerse, TSingleVerse mySingleVerseExpanded)
	{
		SetViewMode((short) ((mySingleVerseExpanded != null) ? kInstantDetailsViewAll : kInstantDetailsViewNormal));
		super.SetTText(mySingleVerse, mySingleVerseExpanded);
		invalidate();
	}

	/**
	 * Empties the view. The verses belong to the caller, so they are dropped, not freed.
	 */
	public void Clear()
	{
		ClearTText();
		mSingleVerse = null;
		mSingleVerseExpanded = null;
		invalidate();
	}

	/**
	 * Height in pixels of the laid-out details text; 0 when there is none. The text is laid out
	 * at the view's width when it has not been drawn yet.
	 */
	public int GetContentHeight()
	{
		if (mTText == null)
		{
			if ((mSingleVerse == null) && (mSingleVerseExpanded == null))
				return 0;
			mRect.leftL = 0;
			mRect.topL = 0;
			mRect.rightL = getWidth();
			mRect.bottomL = getHeight();
			SetupTText();
		}
		if ((mTText == null) || (mTText.getfNumLines() <= 0))
			return 0;
		return mTText.fLinesH.GetObject(mTText.getfNumLines()).total;
	}

	/**
	 * True when the first line of the text is at the top of the view (or there is no text).
	 */
	public boolean IsScrollAtTop()
	{
		if (mTText == null)
			return true;
		return lanroRo.__Global.GetOTRectT(mTText.fDestRect) >= lanroRo.__Global.GetOTRectT(mTText.fViewRect);
	}

	@Override
	public void QuickScroll(float distanceY)
	{
		if (fIsScrollAllowed && (mTText != null))
			super.QuickScroll(distanceY);
	}
}

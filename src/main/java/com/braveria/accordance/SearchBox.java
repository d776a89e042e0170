package com.braveria.accordance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search field of the main screen and the library. The keyboard's search (or enter) key runs the
 * search listener; touching the box to type tells the active listener.
 */
public class SearchBox extends AppCompatEditText
{
	/**
	 * Runs the search typed in the box.
	 */
	public interface SearchBoxListener
	{
		public void onSearch();
	}

	SearchBoxListener fSearchListener;
	TextViewOnActiveListener fActiveListener;

	public SearchBox(Context context)
	{
		super(context);
		CommonConstruction();
	}

	public SearchBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		CommonConstruction();
	}

	public SearchBox(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		CommonConstruction();
	}

	void CommonConstruction()
	{
		fSearchListener = null;
		fActiveListener = null;
		setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return OnEditorAction(actionId, event);
			}
		});
	}

	boolean OnEditorAction(int actionId, KeyEvent event)
	{
		boolean isSearchKey = (actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)
				|| ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN));
		if (isSearchKey && (fSearchListener != null))
		{
			fSearchListener.onSearch();
			return true;
		}
		return false;
	}

	/**
	 * A hardware enter key searches instead of starting a new line.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_ENTER) && (fSearchListener != null))
		{
			fSearchListener.onSearch();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A touch on the box makes it active. (Focus alone does not: a cleared focus may come back
	 * to the box by itself.)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if ((event.getActionMasked() == MotionEvent.ACTION_DOWN) && (fActiveListener != null))
			fActiveListener.onSearchActive();
		return super.onTouchEvent(event);
	}

	public void SetOnSearchListener(SearchBoxListener listener)
	{
		fSearchListener = listener;
	}

	public void SetOnActiveListener(TextViewOnActiveListener listener)
	{
		fActiveListener = listener;
	}

	/**
	 * Empties the box and runs the empty search, which takes the pane back to its whole text.
	 */
	public void ClearSearch()
	{
		setText("");
		if (fSearchListener != null)
			fSearchListener.onSearch();
	}
}

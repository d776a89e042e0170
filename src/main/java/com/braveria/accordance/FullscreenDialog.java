package com.braveria.accordance;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the dialogs that cover the whole screen (library, highlight chooser, account). The
 * dialog has no title bar and its window is stretched over the screen once it exists.
 */
public class FullscreenDialog extends DialogFragment
{
	public FullscreenDialog()
	{
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// No title; the theme stays the activity's dialog theme, so the app's colours apply.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		Dialog theDialog = getDialog();
		Window theWindow = (theDialog != null) ? theDialog.getWindow() : null;
		if (theWindow != null)
			theWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}
}

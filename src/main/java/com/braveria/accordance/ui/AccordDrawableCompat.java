package com.braveria.accordance.ui;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Tints a drawable with one colour over its own pixels (source-atop), through the blend-mode
 * filter where the platform has it and the Porter-Duff filter before that.
 */
public class AccordDrawableCompat
{
	/**
	 * A null drawable (a view without a background) is left alone.
	 */
	public static void setColorFilter(Drawable theDrawable, int themeColor)
	{
		if (theDrawable == null)
			return;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			theDrawable.setColorFilter(new BlendModeColorFilter(themeColor, BlendMode.SRC_ATOP));
		else
			theDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
	}
}

package com.braveria.accordance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.core.content.ContextCompat;

/**
 * A linear layout to hold the palette items, but we also want to be able to add the spaces without having to actually
 * create them with XML
 */
public class ActiveHighlightPaletteLayout extends LinearLayout {

    /**
     * Side of the square previews in the palette (40 dp, as the palette builders size them).
     */
    public int previewHeight;

    void Init(Context context, AttributeSet attrs)
    {
        setOrientation(HORIZONTAL);
        previewHeight = lanroRo.__Global.DpToPx(40, context);

        ActiveHighlightPaletteLayout.LayoutParams lp = new ActiveHighlightPaletteLayout.LayoutParams(
                ActiveHighlightPaletteLayout.LayoutParams.WRAP_CONTENT, ActiveHighlightPaletteLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setBackground(ContextCompat.getDrawable(context, R.drawable.text_select_bar));
        setElevation(lanroRo.__Global.DpToPx(8, context));

        int verticalPaddingPx = lanroRo.__Global.DpToPx(4, context);
        int horizontalPaddingPx = lanroRo.__Global.DpToPx(8, context);
        setPadding(horizontalPaddingPx, verticalPaddingPx, horizontalPaddingPx, verticalPaddingPx);
    }

    public ActiveHighlightPaletteLayout(Context context) {
        super( context );
        Init(context, null);
    }

    public ActiveHighlightPaletteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, attrs);
    }

    @Override
    public void addView(View child) {
        if (getChildCount() > 0)
        {
            final Space spacer = new Space(getContext());
            int spacerSizePx = lanroRo.__Global.DpToPx(6, getContext());
            spacer.setLayoutParams(new LayoutParams(spacerSizePx, spacerSizePx));
            super.addView(spacer);
        }
        super.addView(child);
    }
}

/*
 * Applies styling spans to the range iStart to iEnd of selectedSpannable. SetSpan turns a style
 * code into an Android span, and SetColorSpan applies a foreground color. All three fields must be
 * set before either method is called.
 */
package com.braveria.accordance.ui;

final class TPaneContentPresenter$5
{
    public android.text.SpannableString selectedSpannable;
    public int iStart;
    public int iEnd;

    /**
     * Set span of logical style: bold, italic, strong, emphasis
     * @param theSpan the style type to apply
     */
    void GetSelectedText$SetSpan(int theSpan)
    {
        android.text.ParcelableSpan thisSpan = null;
        // Codes outside 0 to 7 leave thisSpan null, so nothing is applied.
        switch (theSpan)
        {
            case 0:
            {
                thisSpan = new android.text.style.StyleSpan(android.graphics.Typeface.BOLD);
                break;
            }
            case 1:
            {
                thisSpan = new android.text.style.StyleSpan(android.graphics.Typeface.ITALIC);
                break;
            }
            case 2:
            {
                thisSpan = new android.text.style.StyleSpan(android.graphics.Typeface.BOLD_ITALIC);
                break;
            }
            case 3:
            {
                thisSpan = new android.text.style.UnderlineSpan();
                break;
            }
            case 4:
            {
                thisSpan = new android.text.style.RelativeSizeSpan((float) 0.75);
                break;
            }
            case 5:
            {
                // Also make the text smaller
                GetSelectedText$SetSpan(4);
                thisSpan = new android.text.style.SuperscriptSpan();
                break;
            }
            case 6:
            {
                // Also make the text smaller
                GetSelectedText$SetSpan(4);
                thisSpan = new android.text.style.SubscriptSpan();
                break;
            }
            case 7:
            {
                thisSpan = new android.text.style.AlignmentSpan.Standard(android.text.Layout.Alignment.ALIGN_OPPOSITE);
                break;
            }
        }
        if (thisSpan != null)
        {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either boundary from taking the
            // style.
            this.selectedSpannable.setSpan(thisSpan, this.iStart, this.iEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    void GetSelectedText$SetColorSpan(int color)
    {
        this.selectedSpannable.setSpan(new android.text.style.ForegroundColorSpan(color), this.iStart, this.iEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public TPaneContentPresenter$5() {}
}

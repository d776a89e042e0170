/*
 * Handles a text selector dragged past the top or bottom of the view. One method tests whether the
 * drag crossed an edge zone, and the other scrolls one text row and moves the other selector by
 * the distance actually scrolled.
 */
package com.braveria.accordance.ui;

final class TPaneContentPresenter$2
{
    public TPaneContentPresenter $self;
    public boolean isTopSelector;
    public TextSelectorModel otherSelector;
    public int toY;
    public int viewHeight;

    boolean OnTextSelectorDragged$WasDraggedBeyondBounds()
    {
        // The edge zone is half the other selector's height; with height 40 and viewHeight 800, a
        // top drag counts below y 20 and a bottom drag above y 780.
        return isTopSelector ? toY < otherSelector.GetHeight() / 2 : toY > viewHeight - otherSelector.GetHeight() / 2;
    }

    // Scroll the text by one row and shift the other selector by the amount scrolled
    void OnTextSelectorDragged$ScrollForDragBeyondBounds()
    {
        float rowHeight = this.$self.GetTextLineHeight();
        if (isTopSelector)
        {
            this.$self.DoScroll(Math.round(rowHeight));
        }
        else
        {
            this.$self.DoScroll(Math.round(-rowHeight));
        }
        // The offset is read back from AccordanceApp.miScrolled instead of using the row height,
        // and zero leaves the selector in place.
        int amountScrolled = com.braveria.accordance.AccordanceApp.miScrolled;
        if (amountScrolled != 0)
        {
            // Update the location of the selector
            this.otherSelector.SetLocation(this.otherSelector.GetLocX(), this.otherSelector.GetLocY() - amountScrolled);
        }
    }

    public TPaneContentPresenter$2() {}
}

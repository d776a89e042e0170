package obveMex;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Drawing state handed to the GDI-style routines of __Global: the canvas drawn on, the paint that
 * carries colour, stroke and text settings, the current path and the selected font. The canvas is
 * supplied by the view that draws; the paint and path are owned here.
 */
public class DrawingContext
{
    public Canvas fTheCanvas;
    public Paint fThePaint;
    public Path fThePath;
    public AcFont fTheFont;
    public boolean bArcDirectionClockwise;

    public DrawingContext()
    {
        fTheCanvas = null;
        fThePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fThePath = new Path();
        fTheFont = null;
        // AD_COUNTERCLOCKWISE is the GDI default arc direction.
        bArcDirectionClockwise = false;
    }
}

package torteRix;

import ObjIntf.TObject;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zenroVio.OTRect;
import zenroVio.Rect;

import jalreTor.TBitmap;

import lanroRo.TRender;

/**
 * A picture: a bitmap held in fThePicture, its size in pixels (fPictW, fPictH) and the alpha it is
 * drawn with (fDrawAlpha, 1 = opaque). It is made from a PNG file path, from a Bitmap, or empty
 * and filled by Copy.
 */
public class TAccordPic extends TObject
{
	public TBitmap fThePicture;
	public int fPictW;
	public int fPictH;
	public float fDrawAlpha;

	public TAccordPic()
	{
		super();
		fThePicture = null;
		fPictW = 0;
		fPictH = 0;
		fDrawAlpha = 1.0F;
	}

	/**
	 * Reads the image file at thePath. A file that cannot be decoded leaves the picture empty, which
	 * IsValid reports.
	 */
	public TAccordPic(String thePath)
	{
		this();
		Bitmap theBitmap = null;

		if ((thePath != null) && (thePath.length() > 0))
			theBitmap = BitmapFactory.decodeFile(thePath);
		SetBitmap(theBitmap);
	}

	public TAccordPic(Bitmap theBitmap)
	{
		this();
		SetBitmap(theBitmap);
	}

	void SetBitmap(Bitmap theBitmap)
	{
		if (theBitmap != null)
		{
			fThePicture = new TBitmap();
			fThePicture.fBitmap = theBitmap;
			fPictW = theBitmap.getWidth();
			fPictH = theBitmap.getHeight();
		}
		else
		{
			fThePicture = null;
			fPictW = 0;
			fPictH = 0;
		}
	}

	@Override
	public void Free()
	{
		if (fThePicture != null)
			fThePicture.ReleaseHandle();
		fThePicture = null;
		fPictW = 0;
		fPictH = 0;
		super.Free();
	}

	public boolean IsValid()
	{
		return (fThePicture != null) && (fThePicture.fBitmap != null) && (fPictW > 0) && (fPictH > 0);
	}

	/**
	 * Makes this picture show the same bitmap as fromPicture; the bitmap is shared, so either may
	 * be freed without the other losing it.
	 */
	public void Copy(TAccordPic fromPicture)
	{
		if ((fromPicture != null) && (fromPicture.fThePicture != null))
			SetBitmap(fromPicture.fThePicture.fBitmap);
		else
			SetBitmap(null);
		if (fromPicture != null)
			fDrawAlpha = fromPicture.fDrawAlpha;
	}

	/**
	 * The picture's own rect, (0, 0) to (width, height).
	 */
	public Rect GetOriginalBounds()
	{
		Rect theRect = new Rect();
		theRect.setLeft(0);
		theRect.setTop(0);
		theRect.setRight(fPictW);
		theRect.setBottom(fPictH);
		return theRect;
	}

	/**
	 * Scales the picture into theRect on the render's canvas, at fDrawAlpha times the render's
	 * alpha. Nothing is drawn without a picture or a canvas.
	 */
	public void DrawInRect(Rect theRect, TRender inRender)
	{
		Canvas theCanvas;
		Paint thePaint;

		if (IsValid() && (theRect != null) && (inRender != null) && (inRender.fTheCGContext != null))
		{
			theCanvas = inRender.fTheCGContext.fTheCanvas;
			if (theCanvas != null)
			{
				thePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
				thePaint.setAlpha(Math.max(0, Math.min(255, Math.round(255 * fDrawAlpha * inRender.fAlphaDraw))));
				theCanvas.drawBitmap(fThePicture.fBitmap, null, new RectF(theRect.getLeft(), theRect.getTop(), theRect.getRight(), theRect.getBottom()), thePaint);
			}
		}
	}

	public void DrawInOTRect(OTRect theRect, TRender inRender)
	{
		Rect aRect = new Rect();

		aRect.setLeft(theRect.leftL);
		aRect.setTop(theRect.topL);
		aRect.setRight(theRect.rightL);
		aRect.setBottom(theRect.bottomL);
		DrawInRect(aRect, inRender);
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass()
		{
		}

		@Override
		public Class ActualType()
		{
			return TAccordPic.class;
		}

		@Override
		public Object new__2()
		{
			return new TAccordPic();
		}

		public Object new__3(String thePath)
		{
			return new TAccordPic(thePath);
		}
	}
}

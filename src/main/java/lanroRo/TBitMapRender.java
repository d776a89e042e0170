/*
 * An offscreen bitmap renderer built on TRender. InitABitmap creates a bitmap compatible with the
 * renderer's drawing context, sized from a frame, and selects it into fTheCGContext while
 * remembering the bitmap it replaced. Free puts that earlier bitmap back before deleting the
 * context, then recycles the Android bitmap. CopyBitsFromRenderBits blits a region of another
 * renderer's context into this context at the origin. InitABitmap should run before any copy,
 * since both use fTheCGContext.
 */
package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.ArrayUtils;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.graphics.Bitmap;
import android.graphics.Color;

import zenroVio.ARGB;
import zenroVio.Rect;

public class TBitMapRender extends TRender
{
	public TAccordWindow fTheCompatibleWindow;
	public Bitmap fOldBitmap;
	public Bitmap fTheBitmap;
	public Rect fRenderFrame;
	public ARGB[] fPDibBits;
	public int fBytesPerRow;
	public boolean fIsCaptureImage;
	public Object fBitmapData;

	public TBitMapRender()
	{
		fRenderFrame = new Rect();
		fPDibBits = new ARGB[5000001];
		ArrayUtils.fill(fPDibBits, new ARGB());
		// The fields below are assigned after ITRender, so their values hold even if base
		// initialisation also sets them.
		super.ITRender();
		fTheCompatibleWindow = null;
		fOldBitmap = null;
		fPDibBits = null;
		fBackColor = Color.rgb(255, 255, 255);
		fBitmapData = null;
		// OTSetRect fills its Rect through a VarParameter, so the zeroed rect has to be read back
		// into fRenderFrame.
		VarParameter lTemp = new VarParameter<Rect>((Rect)(fRenderFrame));
		__Global.OTSetRect(lTemp, (short) 0, (short) 0, (short) 0, (short) 0);
		fRenderFrame = (Rect)lTemp.Value;
	}

	public void Free()
	{
		if (fTheCGContext != null)
		{
			// The bitmap that InitABitmap displaced is selected back into the context before
			// DeleteDC, undoing that swap.
			if (fOldBitmap != null)
			{
				obveMex.__Global.SelectObject(fTheCGContext, fOldBitmap);
			}
			obveMex.__Global.DeleteDC(fTheCGContext);
		}

		if (fTheBitmap != null)
		{
			// recycle frees the Android pixel memory; nulling the field stops a later Free from
			// touching the recycled bitmap.
			fTheBitmap.recycle();
			fTheBitmap = null;
		}

		if (fBitmapData != null)
		{
			fBitmapData = null;
		}

		super.Free();
	}

	public void InitNewBitmap(TRender fromRender, Rect bitMapFrame, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		hasError.Value = false;
	}

	public void InitNewCopyBitmap(TRender fromRender, Rect bitMapFrame, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		hasError.Value = false;
	}

	public void InitNewHWNDBitmap(TAccordWindow fromWnd, Rect bitMapFrame, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		hasError.Value = false;
	}

	public ARGB[] GetBitmapPtr()
	{
		return fPDibBits;
	}

	public int BytesPerRow()
	{
		return fBytesPerRow;
	}

	public void ReverseCGCoordinates(boolean toQD)
	{
	}

	public Rect GetRenderRect()
	{
		return fRenderFrame;
	}

	public void DoClipBitmapToPath(TPath aPath)
	{
		DoBeginPath();
	}

	public void InitABitmap(Rect bitMapFrame, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		short nW = 0;
		short nH = 0;

		Bitmap theBitmap;
		fOldBitmap = null;

		hasError.Value = false;
		fIsCaptureImage = true;

		// The size comes from the frame edges and is narrowed to short, e.g. left 10 and right 110
		// give nW 100.
		nW = (short)(bitMapFrame.getRight() - bitMapFrame.getLeft());
		nH = (short)(bitMapFrame.getBottom() - bitMapFrame.getTop());

		theBitmap = obveMex.__Global.CreateCompatibleBitmap(fTheCGContext, nW, nH);
		fOldBitmap = obveMex.__Global.SelectObject(fTheCGContext, theBitmap);

		// A null return from SelectObject counts as failure; the frame and bitmap are stored only
		// on success, so fRenderFrame keeps its earlier value when hasError is set.
		if (fOldBitmap != null)
		{
			fRenderFrame = bitMapFrame != null ? (Rect) bitMapFrame.clone() : bitMapFrame;
			fTheBitmap = theBitmap;
		}
		else
		{
			hasError.Value = true;
		}
	}

	public void CopyBitsFromRenderBits(Rect fromRect, TRender fromRender)
	{
		// Copies a block the size of fromRect from the source at the rect's top-left to (0,0)
		// here, e.g. fromRect 20,30 to 120,80 copies 100 by 50 pixels starting at source (20,30).
		obveMex.__Global.BitBlt(fTheCGContext, (short) 0, (short) 0, (short)(fromRect.getRight() - fromRect.getLeft()), (short)(fromRect.getBottom() - fromRect.getTop()), fromRender.fTheCGContext, (short)(fromRect.getLeft()), (short)(fromRect.getTop()), 1087111266);

		fTheBitmap = obveMex.__Global.SelectObject(fTheCGContext, fTheBitmap);
	}

	public static class MetaClass extends TRender.MetaClass
	{
		public static final TBitMapRender.MetaClass Instance = new TBitMapRender.MetaClass();

		protected MetaClass()
		{
		}

		public Class ActualType()
		{
			return TBitMapRender.class;
		}

		public Object new__2()
		{
			return new TBitMapRender();
		}
	}

	public TObject.MetaClass GetMetaClass()
	{
		return TBitMapRender.MetaClass.Instance;
	}
}

/*
 * Models one node in a tree of views. Each view records its parent view, its child list, the
 * window it belongs to and its model. A child built from a parent view takes the parent's window,
 * while a view built from a window is a root with no parent. Drawing uses the view's own renderer
 * when it has one and otherwise the window's renderer. Showing or hiding flips fShouldHide and
 * asks the window to redraw around the frame. The tracking, drag and hit-test hooks here do
 * nothing or return fixed defaults, for subclasses to override.
 */
package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTPoint;
import zenroVio.Point;
import zenroVio.Rect;

import p001Global.AccordEvent;

import obveMex.AcFont;

public class TAccordView extends TObject
{
	public TAccordViewList fSubViews;
	public TAccordView fSuperView;
	public TAccordWindow fFromWindow;
	public TAccordModel fTheModel;
	public TRender fViewRender;
	public boolean fControlsAreHidden;
	public Rect fFrameBounds;
	public String fTitle;
	public AcFont fTheFont;
	public boolean fIsChecked;
	public boolean fContinuousClick;
	public short fControlFontIndex;
	public int fValue;
	public int fMin;
	public int fMax;
	public boolean fShouldHide;

	public TAccordView()
	{
		fFrameBounds = new Rect();
	}

	/**
	 * The window comes from the parent, so theSuperView must be non-null; the frame is cloned so
	 * later edits to the caller's Rect do not move this view.
	 */
	public TAccordView(TAccordView theSuperView, Rect frameBounds, TAccordModel theModel)
	{
		fFrameBounds = new Rect();

		fSuperView = theSuperView;
		fFromWindow = theSuperView.fFromWindow;
		fFrameBounds = frameBounds != null ? (Rect) frameBounds.clone() : frameBounds;
		fTheModel = theModel;
		fControlsAreHidden = false;
		fIsChecked = false;
		fViewRender = null;
		fTitle = "";
		fTheFont = null;
		fSubViews = new TAccordViewList();
		fContinuousClick = false;
	}

	/**
	 * Builds a root view with no parent; unlike the other constructor it leaves fTitle, fTheFont,
	 * fIsChecked and fContinuousClick at their Java defaults.
	 */
	public TAccordView(TAccordWindow fromWindow, Rect frameBounds, TAccordModel theModel)
	{
		fFrameBounds = new Rect();

		fSuperView = null;
		fFromWindow = fromWindow;
		fFrameBounds = frameBounds != null ? (Rect) frameBounds.clone() : frameBounds;
		fTheModel = theModel;
		fControlsAreHidden = false;
		fSubViews = new TAccordViewList();
	}

	public void Free()
	{
		int iIndex;
		TAccordView TheSubView;

		// Child views are counted from the list's underlying group and visited from that count
		// down to 1, e.g. 3, 2, 1 for three children; each non-null child is freed before the list
		// itself.
		iIndex = fSubViews != null ? fSubViews.fTheViews.getNumObjects() : 0;
		if (iIndex >= 1)
		{
			do
			{
				TheSubView = fSubViews.GetAccordView(iIndex);
				if (TheSubView != null)
				{
					fSubViews.GetAccordView(iIndex).Free();
				}
				--iIndex;
			}
			while (!(iIndex == 0));
		}

		if (fSubViews != null)
		{
			fSubViews.Free();
		}

		if (fViewRender != null)
		{
			fViewRender = null;
		}

		super.Free();
	}

	public int GetViewItemNumber()
	{
		return 0;
	}

	/**
	 * A view without its own renderer draws through its window's renderer, so fFromWindow must be
	 * set whenever fViewRender is null.
	 */
	public TRender GetViewRender()
	{
		if (fViewRender == null)
		{
			return fFromWindow.fWindowRender;
		}
		else
		{
			return fViewRender;
		}
	}

	public Rect GetViewFrame()
	{
		return fFrameBounds;
	}

	public void SetViewFrame(Rect theRect)
	{
		// Stores a copy, so the caller's Rect can change afterwards without moving the view.
		fFrameBounds = theRect != null ? (Rect) theRect.clone() : theRect;
	}

	public Rect GetViewBounds()
	{
		return fFrameBounds;
	}

	public void ViewNeedsDisplay()
	{
		Rect theRect = new Rect();
		// Works on a copy so the inset below leaves fFrameBounds itself unchanged.
		theRect = fFrameBounds != null ? (Rect) fFrameBounds.clone() : fFrameBounds;

		VarParameter lTemp = new VarParameter<Rect>((Rect)(theRect));
		// The same -5 is passed for both directions before the adjusted rect is handed to the
		// window for invalidation.
		short p2 = -5;
		short p3 = -5;
		__Global.OTInsetRect(lTemp, p2, p3);
		theRect = (Rect)lTemp.Value;

		__Global.InvalidateAccordWindowRect(fFromWindow, theRect != null ? (Rect) theRect.clone() : theRect);
	}

	public Rect GetBestViewRect()
	{
		return fFrameBounds;
	}

	/**
	 * The text, drag and tracking hooks from here on do nothing or return fixed values (-1, false)
	 * in this class.
	 */
	public void SetControlItemText(String strText)
	{
	}

	public short AddTextDragFlavors(Object theDragRef)
	{
		return -1;
	}

	public void DoTrackControl(Point thePoint, AccordEvent accEvent, @ValueTypeParameter VarParameter<Boolean> didTrack)
	{
	}

	public void InitTracking(OTPoint thePoint, AccordEvent accEvent, @ValueTypeParameter VarParameter<Short> trackType, @ValueTypeParameter VarParameter<Boolean> checkForEqualPt)
	{
	}

	public void DoTracking(short trackType, OTPoint oldPoint, @ValueTypeParameter VarParameter<OTPoint> thePoint, @ValueTypeParameter VarParameter<Boolean> doEscape)
	{
	}

	public void FinishTracking(OTPoint thePoint, short trackType)
	{
	}

	public void StartDrag(OTPoint thePoint, AccordEvent accEvent, @ValueTypeParameter VarParameter<Boolean> didDrag)
	{
	}

	public boolean PointInView(Point atLocalPt)
	{
		return false;
	}

	public void DisposeTheAccordView()
	{
		// Runs only for views that __Global still reports as valid, and hides the view first so a
		// visible view asks for a redraw before disposal.
		if (__Global.HasValidViewReference(this))
		{
			ShowHideTheAccordView(false);

			__Global.DisposeAccordView(this);
		}
	}

	public void ShowHideTheAccordView(boolean doShow)
	{
		// fShouldHide is the inverse of visibility, so doShow == fShouldHide means the state is
		// changing; e.g. a visible view (fShouldHide false) asked to hide (doShow false) redraws,
		// while repeating the same call does nothing.
		if (doShow == fShouldHide)
			SetAccordViewVisibility(doShow);

		fShouldHide = !doShow;
	}

	public void SetAccordViewVisibility(boolean doShow)
	{
		// Here visibility only triggers a redraw of the frame area; doShow itself is not
		// consulted.
		ViewNeedsDisplay();
	}

	public void ConvertRectToView(TAccordView destinationView, @ValueTypeParameter VarParameter<Rect> theRect)
	{
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TAccordView.MetaClass Instance = new TAccordView.MetaClass();

		protected MetaClass()
		{
		}

		public Class ActualType()
		{
			return TAccordView.class;
		}

		public Object new__2()
		{
			return new TAccordView();
		}

		public Object new_(TAccordView theSuperView, Rect frameBounds, TAccordModel theModel)
		{
			return new TAccordView(theSuperView, frameBounds, theModel);
		}

		public Object new__3(TAccordWindow fromWindow, Rect frameBounds, TAccordModel theModel)
		{
			return new TAccordView(fromWindow, frameBounds, theModel);
		}
	}

	public TObject.MetaClass GetMetaClass()
	{
		return TAccordView.MetaClass.Instance;
	}
}

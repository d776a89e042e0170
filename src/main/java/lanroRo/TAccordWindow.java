/*
 * Holds the state of one window: the native handle, the renderer that views fall back to, the
 * current document, the sheet and overlay window links, and flags for drag and draw modes.
 * Document access reduces to the single fTheDocument, because indexed lookup returns null. Action
 * lookups route through GetFrontDocument. View, overlay and hit-test queries return empty results,
 * and the move, size and background hooks do nothing, for subclasses to fill in.
 */
package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.Point;
import zenroVio.Rect;

public class TAccordWindow extends TObject
{
	public short fWindowResID;
	public Object fTheWindow;
	public TRender fWindowRender;
	public TAccordModel fTheDocument;
	public TAccordWindow fSheetParentWindow;
	public TAccordWindow fDragOverlayWindow;
	public boolean fInDrawMode;
	public boolean fIsDialog;
	public String fSaveParentWindowTitle;
	public String fWindowTitle;
	public boolean fIsBehindSheet;
	public boolean fIsSystemAlertSheet;
	public Rect fOriginalRectToDrag;
	public int flVerticalDragAdjustment;
	public boolean fDragHiliteDrawn;
	public boolean fMarkerHiliteDrawn;
	public boolean fIsAllGrayBkgr;
	public boolean fIsSizable;
	public int fExtStyle;
	public int fiDispXLP;
	public int fiDispYLP;

	public TAccordWindow() 
	{
		super();
		fWindowResID = 0;
		// fTheWindow is typed Object, so 0 is stored as a boxed Integer rather than null.
		fTheWindow = 0; 
		fWindowRender = null; 
		fTheDocument = null;
		fSheetParentWindow = null;
		fDragOverlayWindow = null;
		fInDrawMode = false;
		fIsDialog = false;
		fSaveParentWindowTitle = "";
		fWindowTitle ="";
		fIsBehindSheet = false;
		fIsSystemAlertSheet = false;
		fOriginalRectToDrag = new Rect();
		fDragHiliteDrawn = false;
		fMarkerHiliteDrawn = false;
		fIsAllGrayBkgr = false;
		fIsSizable = false;
		// Fields not set here, such as flVerticalDragAdjustment, fiDispXLP and fiDispYLP, start at
		// Java's default of 0.
		fExtStyle = 0;
	}

	public TAccordView GetAccordView()
	{
		return null;
	}

	public TRender GetWindowRender()
	{                            
		return fWindowRender;
	}

	public TAccordModel GetFrontDocument()
	{
		return fTheDocument;
	}

	/**
	 * Action lookups go through GetFrontDocument, so a subclass that overrides it also changes
	 * which document actions target.
	 */
	public TAccordModel GetFrontDocumentForAction()
	{
		return GetFrontDocument();
	}

	public TAccordModel GetDocument(int theIndex)
	{
		return null;
	}

	public void SelectNewDocument(TAccordModel whichDoc, boolean activateNewDocument, boolean showNewDocumentControls)
	{
	}

	public int SetOverlayWindowGroup(Object anOverlayWindow)
	{
		return 0;
	}

	public void GetContentSubViewFromPoint(Point thePoint, VarParameter<TAccordModel> theSubAccordModel, @ValueTypeParameter VarParameter<Boolean> found)
	{
		// Clears both out-parameters, so a call on this class reports no view found at the point.
		theSubAccordModel.Value = null;
		found.Value = false;
	}

	public void MoveSizeMainframe(Rect theSizeRect, boolean isMove, boolean isSize)
	{
	}

	public void DrawOverlayWindowBackground(boolean doDrawing)
	{
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TAccordWindow.MetaClass Instance = new TAccordWindow.MetaClass();

		protected MetaClass()
		{
		}

		public Class ActualType()
		{
			return TAccordWindow.class;
		}

		public Object new__2()
		{
			return new TAccordWindow();
		}
	}

	public TObject.MetaClass GetMetaClass()
	{
		return TAccordWindow.MetaClass.Instance;
	}
}

/*
 * Provides the base document behaviour for views shown in an Accord window. It holds window, undo,
 * help-tag and print state, and supplies default answers, mostly no-ops or fixed values, that
 * document subclasses override. Many methods forward to the hosting TWindow in fInWindow, or to
 * __Global helpers working on the document's AccordView. DocumentType() is the hub: CanDuplicate,
 * DoCloseOK, GetMinGrowSize, UpdateModuleClassInfo and GetContextualHelpID all branch on its code,
 * so a subclass that changes the code changes all of those answers. Saving to a file follows a
 * fixed sequence: get the file, truncate it, write through an overridable hook, and delete it on
 * error. The nested MetaClass creates instances through its factory methods.
 */
package torreVo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import com.braveria.accordance.ui.TPaneContentPresenter;

import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Point;
import zenroVio.Rect;

import p001Global.AccordEvent;
import p001Global.ControlItemInfoRec;
import p001Global.HelpTagInfoRec;

import lanroRo.TAccordModel;
import lanroRo.TAccordView;
import lanroRo.TAccordWindow;
import lanroRo.TBitMapRender;
import lanroRo.TDictionary;
import lanroRo.TRender;

import zalviVan.TFile;

public class TDocument extends TAccordHybrid{
	/**
	 * Hosting window. It is set from the view's fFromWindow only when that object is a TWindow,
	 * and is null otherwise. Most window-related methods dereference it directly, so they expect a
	 * document built with the model constructor.
	 */
	public TWindow fInWindow;
	/**
	 * Undo record owned by this document; ClearUndo frees it and resets the field to null.
	 */
	public TUndo fUndo;
	/**
	 * Help-tag timing state; the model constructor zeroes its times and rect and clears its flags.
	 */
	public HelpTagTimerLabelRec fHelpTagTimerInfo;
	public short fDragPictureIndex;
	/**
	 * Set by MarkField; no method in this class resets it.
	 */
	public boolean fIsDirty;
	public boolean fForceImmediateClose;
	/**
	 * Records the last value passed to ShowHideAllControls. DocumentIsVisible() does not read it
	 * and asks the view instead.
	 */
	public boolean fDocumentIsVisible;
	public boolean fCanUpdateWName;
	public boolean fHasAlertError;
	public int fPrintErrorNum;
	public int fPrintPageCount;
	public Rect fPrintRect;
	public boolean fPrintSelectionOnly;
	public boolean fUseDefaultPrintInfo;
	public boolean fFontBarVisible;
	public boolean fShowingControlMenu;
	public TPaneContentPresenter fPresenter;
	public boolean fSelectionDrawn;
	public boolean fHadSelection;
	public boolean fHasSelection;
	
	/**
	 * No-argument constructor used by MetaClass.new__2. It only allocates fPrintRect, so fInWindow
	 * stays null. Flags such as fCanUpdateWName and fUseDefaultPrintInfo keep Java's default
	 * false, whereas the model constructor sets them to true.
	 */
	public TDocument()
	{
		super();
		fPrintRect = new Rect();
	}
	
	/**
	 * Runs the super constructor before reading GetAccordView(), which is then used to pick up the
	 * hosting window.
	 */
	public TDocument(TAccordModel inSuperAccordModel) {
		super(inSuperAccordModel);
		fPrintRect = new Rect() ;
		TAccordWindow temp = GetAccordView().fFromWindow;
       
		fInWindow = ((temp instanceof TWindow) ? (TWindow)temp : null) ;
		fInWindow = GetAccordView().fFromWindow instanceof TWindow ? (TWindow) GetAccordView().fFromWindow : null ;
		fUndo = null;
		fHelpTagTimerInfo = new HelpTagTimerLabelRec();
		fHelpTagTimerInfo.fTimeInWindow = 0;
		fHelpTagTimerInfo.fTimeInControl = 0;
		fHelpTagTimerInfo.fLastControlWithHelpTag = null;
		// OTSetRect writes through the VarParameter wrapper, so the zeroed rect must be read back
		// from temp1.Value and stored in the record. fPrintRect is zeroed the same way further
		// down.
		VarParameter<Rect> temp1 = new VarParameter<Rect>(fHelpTagTimerInfo.fLastHelpTagRect);
		lanroRo.__Global.OTSetRect(temp1, (short) 0, (short) 0, (short) 0, (short) 0);
		fHelpTagTimerInfo.fLastHelpTagRect = temp1.Value;
		fHelpTagTimerInfo.fWasCommandKeyDown = false;
		fHelpTagTimerInfo.fShowingLibraryTag = false;
		fDragPictureIndex = (short) 0;
		fIsDirty = false;
		fForceImmediateClose = false;
		fDocumentIsVisible = false;
		fCanUpdateWName = true;
		fHasAlertError = false;
		fPrintErrorNum = 0;
		fPrintPageCount = 0;
		VarParameter<Rect> temp2 = new VarParameter<Rect>(fPrintRect);
		lanroRo.__Global.OTSetRect(temp2, (short) 0, (short) 0, (short) 0, (short) 0);
		fPrintRect = temp2.Value;
		fPrintSelectionOnly = false;
		fUseDefaultPrintInfo = true;
		fFontBarVisible = false;
		fShowingControlMenu = false;
	}
	
	  @Override
	  public void Free() {
	    // Sub-models are addressed by a 1-based index. With SubCount 3 the loop frees indices 3, 2
	    // and 1, then stops when i reaches 0. The SubCount >= 1 guard keeps the do-while from
	    // running at all when there are no sub-models; starting at 0, it would decrement straight
	    // past its stop value.
	    short SubCount = (short)__Global.GetNumSubModels(this);
	    if (SubCount >= 1) {
	      short i = SubCount;
	      // free the sub models from the last one down to the first
	      do  {
	        TAccordModel SubView = fSubModels.GetAccordModel(i);
	        if (SubView != null)
	            SubView.Free();
	        i--;
	      }
	      while (i != 0)    ;
	    }
	    // The base class is freed only after every sub-model has been released.
	    super.Free();
	  }
	  
	  
	/**
	 * Returns the hosting window as the general window type; it is null when the view's window was
	 * not a TWindow.
	 */
	public TAccordWindow GetDocWindow() {
		return fInWindow;
	}
	
	public  int GetDocVersionNumber() {
		return 0;
	}
	
	/**
	 * The hybrid type reported to the base class is the document type code, so subclasses only
	 * need to override DocumentType.
	 */
	@Override
	public  short AccordHybridType() 
	{
		return DocumentType();
	}
	
	  /**
	   * Type code 1 for the base document; for example, GetMinGrowSize gives it a minimum of 250
	   * high by 336 wide.
	   */
	  public short DocumentType(){
		    return 1;
		    }
	
	  public short LinkDocumentType() {
	    return  0;
	  }
	  
	  public  boolean IsEntryDocument() {
		  return false;
	  }
	  
	  /**
	   * A base document has no panes, so both pane questions answer false.
	   */
	  public  boolean HasPanes() {
			return false;
		}
	  public boolean HasVersePanes(){
			return false;
			}
	  
	  public boolean CanBind(){
			return false;
			}
		
	  public boolean SearchWindowModeIsWords(){
			return false;
			}
	  
		/**
		 * Fixed language code 1 for documents that do not override this.
		 */
		public void GetEntryLanguage(@ValueTypeParameter VarParameter<Short> language){
			language.Value = (short) 1;
			}
		
		public boolean CanPrintThisDocument(){
			return false;
			}
		
		/**
		 * The default lets printing or saving go ahead and reports zero indices through
		 * numIndices.
		 */
		public boolean PrintSaveOK( boolean forPrint, boolean forSelection, boolean forRTF, boolean forTaggedData, @ValueTypeParameter VarParameter<Integer>numIndices){
			numIndices.Value = 0; 
			return true;
			}
		
		public void UpdatePrintMargins(){
			return;
			}
		
		/**
		 * Resets the cursor, then asks PrintSaveOK for permission and an index count. Only on
		 * success is that count handed to DoPrinting. In the base class PrintSaveOK answers true
		 * with 0, so DoPrinting(forSelection, 0) runs and does nothing.
		 */
		public void DoPrint(boolean forSelection)
		{
			int numIndices = 0;
			lanroRo.__Global.OTInitCursor();
			
			// Wraps the count so PrintSaveOK can write it back; the value is read out on both
			// branches.
			VarParameter<Integer> temp4 = new VarParameter<Integer>(Integer.valueOf(numIndices));

			if (PrintSaveOK(true, forSelection, false, false, temp4))
			{
				numIndices = temp4.Value;
				DoPrinting(forSelection, numIndices);
			}
			else {
				numIndices = temp4.Value;
			}

		}
		
		public void DoPrinting( boolean forSelection, int numIndices)
		{
			
		}
		
	public boolean InitDocPrintingOK(boolean forSelection)
	{
		return false;
	}
	
	/**
	 * Builds and zeroes a new rect on every call via OTSetRect, so callers get a fresh object,
	 * never fPrintRect.
	 */
	public Rect GetPaperRect() {
		Rect theRect = new Rect(); 
		Rect temp = null;
		VarParameter<Rect> temp5 = new VarParameter<Rect>(theRect); 
		lanroRo.__Global.OTSetRect(temp5, (short) 0, (short) 0, (short) 0, (short) 0);
		
		temp = temp5.Value;
		return temp;
	}
	
	public void CreatePrintText(TRender thePrRender){
		return;
		}
	
	public void DisposePrintText(){
		 return;
		}
	
	public void PrintDocStuff(int thePageNum, boolean reallyPrint, boolean firstPage, @ValueTypeParameter VarParameter<Boolean> allPagesDone){
			 allPagesDone.Value = true;
		}
	
	public void CloseDocPrinting(){
		return;
		}
	
	public boolean CanRecycle() {
		return false;
	}
	
	public boolean IsRecycledDocument() {
			return false;
	}
		
	public void SetRecycleStatus(boolean doRecycle) { 
		return;
	}
	
	/**
	 * True only when this document is the one the hosting window currently holds and that window
	 * is frontmost. A background tab in the front window answers false.
	 */
	public boolean IsFrontDocument() {
	    if (this == fInWindow.fTheDocument)
	      return fInWindow.IsFrontWindow();
	    else
	      return false;
	  }
	
	/**
	 * Checks the live visibility of the view rather than a stored flag.
	 */
	public boolean  DocumentIsVisible()
	{
		return lanroRo.__Global.IsAccordViewVisible(GetAccordView());	
	}
	
	public  boolean CanShow()
	{
			return true;
	}
	
	public void RestoreFrontDocumentAndFree()
	{
		// The window performs both the restore and the freeing, given this document.
		fInWindow.RestoreFrontDocumentAndFree(this);
	}
	
	/**
	 * Finds the control under thePoint and decides whether a help tag can be shown for it. The
	 * result is true only when a control was hit, it is visible, and its help tag has a positive
	 * minContentIndex or a non-empty minInsertString. cInfo is replaced with a fresh record first,
	 * so callers get an empty record when nothing is hit.
	 */
	public boolean GetControlItemInfoFromPointOK(Point thePoint , VarParameter<TControl> pControl, VarParameter<ControlItemInfoRec> cInfo)
	{
		boolean result = false;
		cInfo.Value = new ControlItemInfoRec();
	    TAccordView controlView = GetAccordView(); 
	    VarParameter<Boolean> temp3 = new VarParameter<Boolean>(Boolean.valueOf(result));
	    VarParameter<TControl> temp4 = new VarParameter<TControl>(pControl.Value);

	    // Passes a clone of the point; temp4 and temp3 carry the found control and the hit flag
	    // back.
	    __Global.GetAnyViewControlFromPoint( controlView,  ((thePoint != null) ? (Point)thePoint.clone() : null),  temp4, temp3);           
	    pControl.Value = temp4.Value;
	    result = temp3.Value.booleanValue();
	    if (result)
	    {
	    	
	      // Visibility is recorded first, but the item info is fetched either way, so cInfo is
	      // filled even for an invisible control.
	      result = !pControl.Value.IsInvisible();   // can't show tags for invisible controls
	      short controlItem = (short)pControl.Value.GetViewItemNumber();//get the helpTag
	      
	      VarParameter<ControlItemInfoRec> temp11 = new VarParameter<ControlItemInfoRec>(cInfo.Value);
	      GetControlItemInfo( controlItem, temp11);//get the helpTag
	      cInfo.Value = temp11.Value; 
	      if (result)     // check for a value string
	      {
	        HelpTagInfoRec helpTag = cInfo.Value.helpTag;
	        // Example: minContentIndex 0 with a non-empty insert string still gives true; an index
	        // of 0 with an empty string gives false.
	        result = (helpTag.minContentIndex > 0) || (!RemObjects.Elements.System.__Global.op_Equality(helpTag.minInsertString, ""));   // helpTag not zero
	      }
	    }
		return result;
	}
	
	/**
	 * Shows or hides every control of the view and records that state in fDocumentIsVisible; the
	 * third argument is always false here.
	 */
	public void ShowHideAllControls(boolean showControls)
	{
		__Global.ShowHideAllViewControls(GetAccordView(), showControls, false);
		fDocumentIsVisible = showControls;
	}
	
	public void DisposeAllControls()
	{
		__Global.DisposeAllViewControls(GetAccordView());
	}
	
	/**
	 * Delegates to the window. The incoming pRect value is passed through and replaced by whatever
	 * the window writes.
	 */
	public void GetDocPortRect(@RemObjects.Elements.System.ValueTypeParameter VarParameter<Rect> pRect)
	{
		
		TWindow in1 = fInWindow;
		VarParameter<Rect> temp2 = new VarParameter<Rect>(pRect.Value);
		in1.GetDocPortRect(temp2);
		pRect.Value = temp2.Value;

	}
	
	/**
	 * On the render taken from the view, SetDrawingBackground(false) gives the white background
	 * and SetDrawingBackground(true) the gray one.
	 */
	public void SetWhiteBackground()
	{
		GetRenderFromView().SetDrawingBackground(false);
	}
	
	public void SetGrayBackground()
	{
		GetRenderFromView().SetDrawingBackground(true);
	}
	
	/**
	 * Passes the window its own copy of the rect.
	 */
	public void DrawGrayRect(Rect grayRect)
	{
		fInWindow.DrawGrayRect( ((grayRect != null) ? (Rect)grayRect.clone() : null));
	}
	
	public void SetWindowSizing(Rect pRect)
	{
		fInWindow.SetWindowSizing( ((pRect != null) ? (Rect)pRect.clone() : null));
	}
	
	public  boolean NeedToResize()
	{
		return false;
	}
	
	/**
	 * Fills the minimum create size from GetMinGrowSize. For the base type 1 that is height 250
	 * and width 336.
	 */
	public void GetWindowMinCreateSize(@RemObjects.Elements.System.ValueTypeParameter VarParameter<Short> wHeight, @RemObjects.Elements.System.ValueTypeParameter VarParameter<Short> wWidth)
	{
		wHeight.Value = (short)GetMinGrowSize(true);
		wWidth.Value = (short)GetMinGrowSize(false);
	}
	
	public void SetDocumentTitle(String theTitle)
	{
		fAccordModelTitle = theTitle;
	}
	
	  /**
	   * Brings the window forward before making this the selected document inside it.
	   */
	  public void SelectDocument() {
	    fInWindow.SelectThisWindow();
	    __Global.SelectNewDocumentInWindow( fInWindow,  this);
	  }
	  
	  /**
	   * Decides whether to show the hosting window. Types 54 and 56, and floating windows, qualify
	   * outright. Otherwise the window is shown unless the program is duplicating a workspace or
	   * opening a window file. Any positive decision is then vetoed while the library or instant
	   * details is being relaunched.
	   */
	  public void ShowDocument() {
	    // The program refreshes its mouse-position info before the visibility decision is made.
	    __Global.gTheProtoProgram.DoMousePositionBasedInfoUpdate();//ask App to update from mouse pos
	    boolean doShow = false;
	    
	    doShow = ((DocumentType() == 54) || (DocumentType() == 56));
	    if (!doShow)
	      doShow = fInWindow.fIsFloating;

	    if (!doShow)
	      doShow = !__Global.gTheProtoProgram.fNowDuplicatingWorkspace    // do show if not Duplicating Backup
	      	&& !__Global.gTheProtoProgram.fNowOpeningWindowFile;          // do show if not Opening a Window List
	    
	    if (doShow)
	      doShow = !__Global.gTheProtoProgram.fRelaunchLibrary            // don't show if Relaunching Library
	        && !__Global.gTheProtoProgram.fRelaunchInstantDetails;        // don't show if Relaunching Instant Details
	    
	    // Logs the decision as 1 or 0 whether or not the window is then shown.
	    caltaNex.__Global.WinLogException("## TDocument.ShowDocument", "", "doShow", doShow ? 1 : 0);
	    if (doShow)
	      fInWindow.ShowThisWindow();
	  }
	  
	  public void InvalDocRect(Rect theRect)
	  {
		  lanroRo.__Global.InvalidateAccordWindowRect(fInWindow, ((theRect != null) ? (Rect)theRect.clone() : null));
	  }
	  
	  /**
	   * On a composited window the rect is left invalid; validation happens only for
	   * non-composited windows.
	   */
	  public void ValidDocRect(Rect theRect)
	  {
		  boolean temp = false;
		    	temp = lanroRo.__Global.IsAccordWindowComposited(fInWindow);
		  
		  if (!temp)
		    lanroRo.__Global.ValidateAccordWindowRect(fInWindow, ((theRect != null) ? (Rect)theRect.clone() : null));
	  }
	  
		public void SelectForErrorDisplay(){
			fInWindow.SelectForErrorDisplay(this);
			}
		
		  public void InstallDocTimer(short timerID)
		  {
		    return;
		  }
		  
		  public void RemoveDocTimer(short timerID)
		  {
		    return;
		  }
		
		public void DoActInact(boolean becomingActive){
			}
		
		/**
		 * True for the listed type codes. Any other type, including the base type 1, falls back to
		 * IsEntryDocument, which answers false here.
		 */
		public boolean CanDuplicate(){
			boolean result = false;
			short documentType = (short)this.DocumentType();
			switch (documentType)
			{
				case 3:
				case 4:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 16:
				case 18:
				case 19:
				case 51:
					result = true;
					break;
				default:
					result = IsEntryDocument();
					break;
			}
			return result;
			}
		
		 public void DoDuplicate(){
		 	return;
		 	}
		
		/**
		 * Copies the recycled state from fromDoc only when this document can recycle;
		 * fromVersionIndex is set to 0 in every case.
		 */
		public void CopyRecycleTieStatus(TDocument fromDoc, @ValueTypeParameter VarParameter<Integer> fromVersionIndex){
			if (CanRecycle())
				SetRecycleStatus(fromDoc.IsRecycledDocument());
			fromVersionIndex.Value = 0;
			}
		
		public void FixUniqueDocName(){
			fInWindow.FixUniqueWindowName(this, false, null);
			}
		
		 public void DoFixBeforeClose(){
		 	return;
		 	}
		 
		/**
		 * Closes this document's tab, passing whether the Option key is down; with no window it
		 * does nothing.
		 */
		public void DoClose(){
			if (fInWindow != null)
				fInWindow.DoCloseTab(this, false, lanroRo.__Global.OptionKeyIsPressed());
			return;
			}
		
		@Override
		public  boolean DoCloseOK(){
			boolean closeOK = true;
			closeOK = CanCloseThisDoc();
			
			if (closeOK)    // the doc must first be able to close itself before we call the app close dialog
			{
				
				short documentType = (short)DocumentType();
				  switch (documentType)
				  {
				    case 70:
				    case 71:
				      break;
				      
				    default:
				      //	call big DoCloseDialog in Program Object to decide which button
				      closeOK = !fInWindow.DoCheckBeforeClose();
				      if (!closeOK)
				      	closeOK = __Global.gTheProtoProgram.DoCloseDlgOK( this,  fAccordModelTitle);
				      break;
				  }
			}
			
			return closeOK;
			}
		
		public boolean CanCloseThisDoc(){
			return true;
			}
		
		public boolean UserLayerPaletteCloseOK(){
			return true;
			}
		
		public boolean CanClose(){
			return true;
			}
		
		public void DoClosePane(TObject pane, boolean onlyPane){
			return;
			}
		
		  /**
		   * Shows a caution alert when more than 500 indices are involved, except for types 17 and
		   * 9. For example, 501 indices shows it and 500 does not.
		   */
		  public void ShowCopyrightNotice( int numIndices)
		  {
			    boolean showCaution = false;
				showCaution = (DocumentType() != 17) && (DocumentType() != 9) && (numIndices > 500);
			    
			    // no copyright warnings for these two document types
			    if (showCaution)
			      sybeVik.__Global.ShowCautionAlertExpl( (short)400, (short)57, (short)58, "");
			  }
		  
		  
		 public boolean HasSpecialSaveMethod(){
		 	return false;
		 	}
				    
		public boolean CanSave(){
			return false;
			}
		
		public  boolean CanSaveAs(){
			return false;
			}
		
		public boolean CanSaveText(){
			return false;
			}
		
		  public void SaveFileInfo( TFile theFile, @RemObjects.Elements.System.ValueTypeParameter VarParameter<Boolean> wasError){
		  }
		  
		  public void SaveTextFile(TFile theFile, boolean doRTF, boolean doTagged, @RemObjects.Elements.System.ValueTypeParameter VarParameter<Boolean> wasError){
				}
		  
		  /**
		   * Writes the document's text to a file obtained from refFile. The steps are: get the
		   * file, truncate it if it already existed, set position mode 0, call SaveTextFile (the
		   * per-type hook), and delete the file if the hook reports an error. wasError carries the
		   * outcome, and each step runs only if the earlier ones succeeded.
		   */
		  public void SaveCurrentDocText( boolean isRTFText,  boolean doTagged, TFile refFile, @ValueTypeParameter VarParameter<Boolean> wasError)
		  {
			  boolean fileReturned = false;
			  TFile resultFile = null;
			  String refFileName = "";
			  
			  VarParameter<TFile> temp2 = new VarParameter<TFile>(refFile);
			    fileReturned = zalviVan.__Global.GetNewFileFromRefFileOK( refFileName, 18002, refFile, 16, temp2);
			    resultFile = temp2.Value;
			    // Failing to get a file counts as the error.
			    wasError.Value = !fileReturned;//if got file not error
			    
			    // Only a file that was not newly created is cut to size 0, so old content cannot
			    // trail the new text.
			    if (!wasError.Value && !zalviVan.__Global.GetFileWasCreated(resultFile))     // deleting previous contents of existing file
			    {
			      VarParameter<Boolean> temp3 = new VarParameter<Boolean>(Boolean.valueOf(wasError.Value));
			      zalviVan.__Global.SetFileSize( resultFile,  0,  true, temp3);
			      wasError.Value = temp3.Value.booleanValue();
			    }
			    
			    if (!wasError.Value)     //Call method that actually writes text into theFile
			      // Important:  This is the call that's overloaded by each TDocument type
			    {
			     zalviVan.__Global.SetPositionMode(resultFile, (short) 0);
			      VarParameter<Boolean> temp4 = new VarParameter<Boolean>(Boolean.valueOf(wasError.Value));
			      SaveTextFile(resultFile, isRTFText, doTagged, temp4);
			      wasError.Value = temp4.Value.booleanValue();
			      
			      // On a write error the file is closed before DeleteTFile, and wasError then
			      // holds whatever the delete writes back.
			      if (wasError.Value)     // if error,delete the file
			      {
			      	zalviVan.__Global.CloseTFile(resultFile, true);
			        VarParameter<Boolean> temp5 = new VarParameter<Boolean>(Boolean.valueOf(wasError.Value));
			        zalviVan.__Global.DeleteTFile(resultFile, true, temp5);
			        wasError.Value = temp5.Value.booleanValue();
			      }
			    }
			    
			  	// Closes the file at the end on every path, including after the error branch's own
			  	// close.
			  	zalviVan.__Global.CloseTFile(resultFile, true);
			  }
		  
		  /**
		   * Same get, truncate, write and delete-on-error sequence as SaveCurrentDocText, but it
		   * uses the caller's file type and SavePictFile as the write hook.
		   */
		  public void SaveCurrentDocPict( TFile refFile, int refFileType, @ValueTypeParameter VarParameter<Boolean> wasError)
			  {
				  boolean fileReturned = false;
				  TFile resultFile = null;
				  String refFileName = "";
				  
				  VarParameter<TFile> temp2 = new VarParameter<TFile>(refFile);
				    fileReturned = zalviVan.__Global.GetNewFileFromRefFileOK( refFileName, refFileType, refFile, 16, temp2);
				    resultFile = temp2.Value;
				    wasError.Value = !fileReturned;
				    
				    if (!wasError.Value && !zalviVan.__Global.GetFileWasCreated(resultFile))     // deleting previous contents of existing file
				    {
				      VarParameter<Boolean> temp3 = new VarParameter<Boolean>(Boolean.valueOf(wasError.Value));
				      zalviVan.__Global.SetFileSize( resultFile,  0,  true, temp3);
				      wasError.Value = temp3.Value.booleanValue();
				    }
				    
				    if (!wasError.Value)     //Call method that actually writes picture into theFile
				      // Important:  This is the call that's overloaded by each TDocument type
				    {
				     zalviVan.__Global.SetPositionMode(resultFile, (short) 0);
				      VarParameter<Boolean> temp4 = new VarParameter<Boolean>(Boolean.valueOf(wasError.Value));
				      SavePictFile(resultFile, temp4);
				      wasError.Value = temp4.Value.booleanValue();
				      
				      if (wasError.Value)     // if error,delete the file
				      {
				      	zalviVan.__Global.CloseTFile(resultFile, true);
				        VarParameter<Boolean> temp5 = new VarParameter<Boolean>(Boolean.valueOf(wasError.Value));
				        zalviVan.__Global.DeleteTFile(resultFile, true, temp5);
				        wasError.Value = temp5.Value.booleanValue();
				      }
				    }
				    
				  	zalviVan.__Global.CloseTFile(resultFile, true);
				  }
			 
	
		  public void SavePictFile(TFile pictFile, @ValueTypeParameter VarParameter<Boolean> wasError){
				}
		  
		  public void GetPictBitmap( boolean forWebPicture,  boolean useHiResMulti, VarParameter<TBitMapRender> theBits, @ValueTypeParameter VarParameter<Boolean> wasError){
		  }
		  
		  public void DoEditUpdate(boolean forPrint, boolean processWhileNoteOpen, boolean selectDoc)
		  {
		  }
		  
		  public void DoSaveText(short saveTypeCode){
		  }
		  
		  public void GetSavePictPrompt( @ValueTypeParameter VarParameter<Short> theRefNum){
			  theRefNum.Value = (short) 0;
		  }
		  
		  /**
		   * Converts the view's frame bounds to an OTRect. Both flags are ignored here, and a null
		   * frame gives a null result.
		   */
		  public void GetPictureFrame(boolean forWebPicture, boolean useHiResMulti, @ValueTypeParameter VarParameter<OTRect> theFrame){
			  Rect frameBounds = __Global.GetViewFrameBounds(this);
			  OTRect otFrame = lanroRo.__Global.OTRectFromRect((frameBounds != null) ? (Rect)frameBounds.clone() : null);
			  theFrame.Value = (otFrame != null) ? (OTRect)otFrame.clone() : null;
		  }
		  
		  public void FixDocumentBeforeGrow(){
		  }
		  
		  /**
		   * Minimum window size per document type: height when vertical is true, width otherwise.
		   * Unlisted types get 130 high and 160 wide. For example, type 4 gives 180 by 250 and
		   * type 71 gives 70 by 150.
		   */
		  public short GetMinGrowSize(boolean vertical)
		  {
		    short result = 0;
		    if (vertical)    // vertical: return height by type
		      switch (DocumentType())      
		      {
		        case 1:
		        case 6:
		        case 15:
		        case 17:
		          result = 250;
		          break;
		          
		        case 2:
		        case 10:
		        case 18:
		          result = 300;
		          break;
		          
		        case 4:
		          result = 180;
		          break;
		          
		        case 7:
		          result = 350;
		          break;
		          
		        case 9:
		        case 11:
		        case 12:
		          result = 200;
		          break;
		          
		        case 14:
		          result = 176;
		          break;
		          
		        case 71:
		          result = 70;
		          break;
		          
		        default:
		          result = 130;
		          break;
		      }
		    else    // horizontal: return width by type
		      switch (DocumentType())    
		      {
		        case 1:
		        case 6:
		        case 17:
		          result = 336;
		          break;
		          
		        case 2:
		          result = 370;
		          break;
		          
		        case 3:
		          result = 270;
		          break;
		          
		        case 4:
		        case 11:
		        case 12:
		          result = 250;
		          break;
		          
		        case 7:
		          result = 496;
		          break;
		          
		        case 9:
		        case 14:
		          result = 300;
		          break;
		          
		        case 10:
		          result = 470;
		          break;
		          
		        case 13:
		        case 16:
		        case 19:
		          result = 176;
		          break;
		          
		        case 15:
		          result = 340;
		          break;
		          
		        case 18:
		          result = 310;
		          break;
		          
		        case 50:
		        case 52:
		          result = 320;
		          break;
		          
		        case 70:
		        case 71:
		          result = 150;
		          break;
		          
		        default:
		          result = 160;
		          break;
		      }
		    
		    return result;

		  }
		  
		  public void DoOverlayWindowResize( Rect optionsRect){
		  }
		  
		  public void DrawTheSelection(boolean reverseIt){
		  }
		  
		  public void RemoveSelection(boolean clearStyles){
		  }
		  
		  /**
		   * The default reports the action as a double click.
		   */
		  public void DoOKButton( boolean fromFormSearch, boolean searchFromCurrIndex, @ValueTypeParameter VarParameter<Boolean> doubleClicked){
			  doubleClicked.Value = true;
		  }
		  
		 public short TileWidth() {
			return 1;
			}
		 
		  public void DoZoomSizing( boolean makeMax,  boolean changeAllPanes)
		  {
		  }
		  
		public void DoDoubleClickAction(Point thePoint, boolean commandKeyPressed){
			}
		
		/**
		 * Triple-click detection is delegated to the program object, given this document and a
		 * copy of the point.
		 */
		public boolean IsTripleClick(int clickCount, Point thePoint){
			return __Global.gTheProtoProgram.IsTripleClick(this,  clickCount, ((thePoint != null) ? (Point)thePoint.clone() : null));
		}
		
		public void DoTripleClickAction(Point mousePt, boolean commandKeyPressed){
		}
		
		public boolean DoDocumentControlActionFound(Point mousePt, AccordEvent theEvent)
		  {
		    return false;
		  }
		
		public void DoTyping(AccordEvent theEvent){
		}
		
		public void InitTracking(OTPoint startPt, AccordEvent theEvent, @ValueTypeParameter VarParameter<Short> trackHandle, @ValueTypeParameter VarParameter<Boolean> dragging){
		}
		
		public void DoTracking( short trackHandle, OTPoint theStartPt, @ValueTypeParameter VarParameter<OTPoint> theCurrentPt, @ValueTypeParameter VarParameter<Boolean> returnBool){
		}
		
		public void FinishTracking( OTPoint theEndPt, short trackHandle){
		}
		
		public boolean HasInstantDetailsClickHold(OTPoint thePoint){
			return false;
			}
		
		public void StartDrag(OTPoint mouseDownPt, AccordEvent clickEvent, @ValueTypeParameter VarParameter<Boolean> canDrag){
			}
		
		public void CheckHelpTagStatus()
		  {
		  }
		
		/**
		 * Picks the view's scroll control for the wheel: item 1001 for horizontal, 1000 for
		 * vertical. The point and the wheel deltas are not read; pControl receives what
		 * GetViewControl finds.
		 */
		@Override
		public void GetScrollWheelControlFromPoint(Point localPtInDoc, boolean horizontal, @RemObjects.Elements.System.ValueTypeParameter VarParameter<Integer> wheelDeltaHRef, @RemObjects.Elements.System.ValueTypeParameter VarParameter<Integer> wheelDeltaV, VarParameter<TControl> pControl)
		  {
		    int controlItem = (horizontal) ? 1001 : 1000;
		    
		    VarParameter<TControl> temp2 = new VarParameter<TControl>(pControl.Value);
		    TAccordView controlView = GetAccordView(); 
		    __Global.GetViewControl(controlView,  controlItem, temp2);
		    pControl.Value = temp2.Value;
		  }
		
		public boolean HandleRightClickPopupSelectOK(AccordEvent theEvent){
			return fInWindow.HandleRightClickPopupSelectOK( ((theEvent != null) ? (AccordEvent)theEvent.clone() : null));
			}
		
		@Override
	  public boolean HandleMouseMovedEventOK( Point localPt, AccordEvent theEvent){
		  boolean isInVisibleWindow = fInWindow.fIsFloating || (fInWindow.IsFrontWindow() && (!lanroRo.__Global.AccordWindowIsAlertSheet(fInWindow)) && (!fInWindow.fIsBehindSheet));
		  boolean didLink = false;
		  
		  if (isInVisibleWindow)
		    FixCursor(((localPt != null) ? (Point)localPt.clone() : null), ((theEvent != null) ? (AccordEvent)theEvent.clone() : null));
		  else
		    lanroRo.__Global.SetCurrentCursor((short) 0);
		  
		  VarParameter<AccordEvent> temp1 = new VarParameter<AccordEvent>(theEvent);
		  boolean hadInstantDetailsFade = __Global.gTheProtoProgram.UpdateInstantParseDetailsOK(((localPt != null) ? (Point)localPt.clone() : null), this, null, temp1);
		  if (hadInstantDetailsFade)    
		    __Global.gTheProtoProgram.ManagePaletteFadeTimer((short) 101, (short) 3);
		  else
		    __Global.gTheProtoProgram.ManagePaletteFadeTimer((short) 101, (short) 1);
		  
		  if (isInVisibleWindow)
		    didLink = __Global.gTheProtoProgram.UpdateCrossHilitingOK(this,  ((localPt != null) ? (Point)localPt.clone() : null));
		  
		  // The note-icon call sits first in the OR, so it always runs in a visible window even
		  // when cross highlighting already linked.
		  if (isInVisibleWindow)
		    didLink = __Global.gTheProtoProgram.UpdateAddUserNoteIconOK(this,  ((localPt != null) ? (Point)localPt.clone() : null)) || didLink;
		  
		  // In slide-show mode every mouse move also drives timer 104 with mode 2.
		  if (__Global.gIsSlideShowMode)    // auto hide in full screen cursor mode
		    __Global.gTheProtoProgram.ManagePaletteFadeTimer((short) 104, (short) 2);
		  
		  return (isInVisibleWindow || didLink || hadInstantDetailsFade);
		}
		
		public boolean InAnObject(Point localPt, AccordEvent theEvent, boolean dragObject, @RemObjects.Elements.System.ValueTypeParameter VarParameter<Boolean> startDrag, @RemObjects.Elements.System.ValueTypeParameter VarParameter<Boolean> dragText)
		  {
		    dragText.Value = false;
		    startDrag.Value = false;
		    return false;
		  }
		
		public void DoSelectObject(OTPoint theStartPoint, boolean forShiftOption, boolean pushUndoInfo, boolean mouseDown)
		  {
		    return;
		  }
		
		public void UpdateTieHelpTag(VarParameter<ControlItemInfoRec> cToolTipInfo)
		  {
		    return;
		  }
		
		public boolean HasDraggableSelection(Point localPt)
		  {
		    return false;
		  }
		
		/**
		 * Handles command keys that are not menu items and returns false for any code not listed.
		 * Codes 55 and 354 zoom with makeMax true, codes 56 and 355 with it false. changeAllPanes
		 * is true only for 354 and 355.
		 */
		public boolean DoNonMenuCommandKeyFound(int theKeyCode)
		  {
		    boolean result = true;
		    switch (theKeyCode)
		    {
		      case 50:
		        CancelModalDialog();
		        break;
		        
		      case 323:
		        // Code 323 closes this tab with both flags true, unlike DoClose, which passes the
		        // Option key state.
		        fInWindow.DoCloseTab(this, true, true);
		        break;
		        
		      case 55:
		      case 354:
		        DoZoomSizing(true, (theKeyCode == 354));
		        break;
		        
		      case 56:
		      case 355:
		        DoZoomSizing(false, (theKeyCode == 355));
		        break;
		        
		      default:
		        result = false;
		        break;
		    }
		    return result;
		  }
		
		public void CancelModalDialog(){
			return;
			}
		
		public boolean CRCanTerminate()
		  {
		    return true;
		  }
		
		public boolean UseSmartQuotes()
		  {
		    return false;
		  }
		
		public void DoArrowKeys(short theChar, boolean isRightDirection, boolean forAdvance)
		  {
		    return;
		  }
		
		public void DoPageKeys(short theChar)
		  {
		    return;
		  }
		
		public void TypeKey(short theHigh, String uniChar, boolean canTypeChars, boolean noOpenDocModCheck)
		  {
		    return;
		  }
		
		public boolean DoDeleteOK()
		  {
		    return false;
		  }
		
		public void DoTerminate()
		  {
		    return;
		  }
		
		public boolean DoAdvance(boolean reverseDirection)
		  {
		    return true;
		  }
		
		public void AdvanceToNextPane(boolean reverseDirection, boolean forAdvance)
		  {
		    return;
		  }
		
		public void FixEntryAfterTextFieldChange()
		  {
		    return;
		  }
		
		@Override
		public  void SetControlDetailsBeforeUpdate()
		  {
		    __Global.SetViewControlDetailsBeforeUpdate(GetAccordView());
		  }
		
		

		
		/**
		 * Lets the base class fill in class info first, then overwrites fModuleClass from the type
		 * code and resets fLanguageClass. For example, type 2 gives 4, types 13, 16 and 19 give
		 * 4096, and unlisted types, including 1, give 0. Sub-models are updated only after this
		 * document's own values are set, and only when doComposites is true.
		 */
		@Override
		public void UpdateModuleClassInfo(boolean doComposites){
			super.UpdateModuleClassInfo(doComposites);
			switch(this.DocumentType())
			{
				case 2:
					fModuleClass = 4;
					break;
					
				case 3:
				case 4:
					fModuleClass = 8;
					break;
					
				case 7:
					fModuleClass = 64;
					break;
					
				case 9:
					fModuleClass = 128;
					break;
					
				case 10:
					fModuleClass = 256;
					break;
					
				case 11:
				case 12:
					fModuleClass = 512;
					break;
					
				case 13:
				case 16:
				case 19:
					fModuleClass = 4096;
					break;
					
				case 14:
					fModuleClass = 1024;
					break;
					
				case 15:
					fModuleClass = 2048;
					break;
					
				case 18:
					fModuleClass = 8192;
					break;							
					
				default:
					fModuleClass = 0;	
					
			}
			fLanguageClass = 0;
			
			if (doComposites)
			      __Global.UpdateSuperAccordModelSubModelsClassInfo(this);
		}
		
		public void DoUndo(){
			return;
			}
		
		/**
		 * Frees the undo record and clears the field, so a second call finds null and does
		 * nothing.
		 */
		public void ClearUndo(){
			if (fUndo!= null)
			{
				fUndo.Free();
				fUndo = null;
			}
			return;
			}
		
		/**
		 * Clearing is allowed exactly when cutting is, and by default never requires the command
		 * key.
		 */
		public boolean CanClear( @ValueTypeParameter VarParameter<Boolean> needCommandKey){
			needCommandKey.Value = false;
			return CanCut();
			}
		
		public boolean CanCut(){
			return false;
			}
		
		  public boolean CanCopy( @RemObjects.Elements.System.ValueTypeParameter VarParameter<Boolean> isTextCopy, @ValueTypeParameter VarParameter<Boolean> isPictCopy)
		  {
		    return false;
		  }
		  
		  public boolean CanPaste()
		  {
		    return false;
		  }
		  
		  public boolean CanSelectAll()
		  {
		    return false;
		  }
		  
		  public boolean CanCopyStyle()
		  {
		    return false;
		  }
		  
		  public boolean CanPasteStyle()
		  {
		    return false;
		  }
		  
		  public boolean CanEditText()
		  {
		    return false;
		  }
		  
		  public void DoClear()
		  {
		    return;
		  }
		  
		  public void DoSelectAll()
		  {
		    return;
		  }
		  
		  public void DoCut( Object theScrap)
		  {
		    return;
		  }
		  
		  public void DoCopy( Object theScrap)
		  {
		    return;
		  }
		  
		  public void DoPaste( Object fromScrap, boolean pasteAndMatchStyle)
		  {
		    ;
		  }
		  
		  public boolean HaveSelection()
		  {
		    return false;
		  }
		  
		  public void DoIdle()
		  {
		    return;
		  }
		  
		  public void DoNullEvent()
		  {
		    return;
		  }
		  
		  /**
		   * The default resets to the standard cursor; HandleMouseMovedEventOK calls this for
		   * visible windows.
		   */
		  public void FixCursor(Point localPt, AccordEvent theEvent)
		  {
		    lanroRo.__Global.OTInitCursor();
		    return;
		  }
		  
		  public void ActInactScroll(boolean becomingActive)
		  {
		    return;
		  }
		  
		  public void MarkField()
		  {
		    fIsDirty = true;
		  }
		  
		  public void MarkNeedToSave()
		  {
		    return;
		  }
		  
		  public void UnmarkNeedToSave()
		  {
		    return;
		  }
		  
		  public void MarkTextEntered()
		  {
		    return;
		  }
		
		  public boolean IsInList(AccordEvent theEvent)
		  {
		    return false;
		  }
		  
		  /**
		   * Centering is handled entirely by the window; all six flags pass through unchanged.
		   */
		  public void CenterWindow( boolean centerVert,  boolean centerHoriz,  boolean postOnDesktopTop,  boolean resizeToFit,  boolean doVisibleRegion,  boolean dontOffsetWithScroll)
		  {
		    fInWindow.CenterWindow( centerVert,  centerHoriz,  postOnDesktopTop,  resizeToFit,  doVisibleRegion,  dontOffsetWithScroll);
		    
		  }
		  
		  public void ScrollToVIndex( int newVIndex, boolean skipUserNotes, boolean sendingScrollsToEntry, boolean forceDisplay, boolean fromSearch){
		  }
		  
		  public void AutoSetLink( short linkDirection, TDocument aDoc){
		  }
		  
		  public void UpdateLinkWindow(){
		  }
		  
		  public void UpdateLinkWindowNames(){
		  }
		  
		  public void SelectFromRect(Rect theRect){
		  }
		  
		  public boolean TextInEntryBox(){
			  return false;
		  }
		  
		  public boolean HasVersionInDoc( TObject exclVersion, TObject navText){
			  return false;
		  }
		  
		  public Object GetSearchVersion()
		  {
			  return null;
		  }
		  
		  public void BindWindow( TDocument toBindWindow){
		  }
		  
		  public void UnbindWindow(){
		  }
		  
		  public void SnapVertPageDivider(@ValueTypeParameter VarParameter<Integer> theVPos){
		  }
		  
		  public TObject GetDocVersion()
		  {
			  return null;
		  }
		  
		  /**
		   * Moves the window 100 units right of its current left while keeping its top, but only
		   * when NeedToResize says so. The base answers false, so nothing moves. Example: a port
		   * rect with left 40 and top 60 gives MoveAccordWindow x 140 and y 60.
		   */
		  public void OffsetRecycledWindow()
		  {
		    Rect pRect= new Rect();
		    
		    if (NeedToResize())    // get window out of the way
		    {
		      VarParameter<Rect> temp3 = new VarParameter<Rect>(pRect);
		      GetDocPortRect(temp3);
		      pRect = temp3.Value;
		      lanroRo.__Global.MoveAccordWindow( GetDocWindow(), (short)(100 + pRect.getLeft()), (short)pRect.getTop(), false);     // x,y only get offset
		    }
		  }
		  
		  public void DrawThePicture( TRender theRender, OTPoint bitsHandle, boolean calledForCopy, boolean forThumbnail){
		  }
		  
		  /**
		   * The clip rect is a copy of the view's frame bounds, or null when there are none.
		   */
		  public void GetClipRect(@ValueTypeParameter VarParameter<Rect> clipRect)
		  {
			  Rect frameBounds = __Global.GetViewFrameBounds(this);
			  
			  clipRect.Value = (frameBounds != null) ? (Rect)frameBounds.clone() : null;
		  }
		  
		  public boolean  ApplicationMemoryOK( TObject excludeVersion, int moreMemNeeded){
			  return true;
		  }
		  
		  /**
		   * Maps the type code to a contextual help index. For example, base type 1 gives 2 and
		   * type 18 gives 109; unlisted types give 0.
		   */
		  public void GetContextualHelpID(@ValueTypeParameter VarParameter<Short> index)
		  {
			  switch (DocumentType())
			  {
			  case 1:
				  index.Value = (short) 2;
				  break;
			  case 5:
				  index.Value = (short) 4;
				  break;
			  case 6:
				  index.Value = (short) 3;
				  break;
			  case 7:
				  index.Value = (short) 21;
				  break;
			  case 8:
				  index.Value = (short) 16;
				  break;
			  case 9:
				  index.Value = (short) 22;
				  break;
			  case 11:
				  index.Value = (short) 18;
				  break;
			  case 12:
				  index.Value = (short) 19;
				  break;
			  case 15:
				  index.Value = (short) 20;
				  break;
			  case 17:
				  index.Value = (short) 24;
				  break;
			  case 18:
				  index.Value = (short) 109;
				  break;
			  case 51:
				  index.Value = (short) 94;
				  break;
			  case 70:
				  index.Value = (short) 7;
				  break;
			  default:
				  index.Value = (short) 0;
				  break;
			  }
			  return;
		  }
		  
		  public void HandleAction(short code, TDictionary theInfo){
			  return;
		  }
		  
		  /**
		   * The default answers with no response dictionary.
		   */
		  public void HandleActionResponse(short code, TDictionary queryInfo, VarParameter<TDictionary> responseInfo){
			  responseInfo.Value = null;
		  }
		  
		  public void HandleAddNoteIconTimer()
		      {
		        return;
		      }
		      
		      public void UpdateZoomNormalize(boolean isNewWindow, boolean forPopoverAdjust)
		      {
		        return;
		      }
		      
		      public void GetInstantDetails( Point localPt, TDictionary detailsDict, TObject detailsVersion, TDictionary detailsModProperty)
		      {
		        return;
		      }
		      
		      /**
		       * Returns the shared MetaClass singleton, through which generic code creates
		       * TDocument instances.
		       */
		      @Override
		public TObject.MetaClass GetMetaClass() {
				return MetaClass.Instance;
		}
		
		
		 /**
		  * Factory for TDocument. ActualType names the class, new__2 builds through the
		  * no-argument constructor, and new__3 builds through the model constructor, the only one
		  * that links the hosting window.
		  */
		 public static class MetaClass extends TAccordHybrid.MetaClass
		  {
		      @Override
		      public Class ActualType()
		      {
		          return TDocument.class;
		      }

		      @Override
		public Object new__2()
		      {
		        return new TDocument();
		      }
		      /**
		       * Single shared instance, created in the static initialiser; the protected
		       * constructor leaves room for subclass metaclasses to extend this one.
		       */
		      public static final TDocument.MetaClass Instance;
		      static {
		          Instance = new TDocument.MetaClass();
		      }
		      protected MetaClass()
		      {}
		      @Override
		      public Object new__3(TAccordModel inSuperAccordModel)
		      {
		        return new TDocument( inSuperAccordModel);
		      }
				}

		
}

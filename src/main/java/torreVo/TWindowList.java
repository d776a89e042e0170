/*
 * Keeps an ordered list of TWindow objects and answers window and document queries over it, where
 * index 0 is the front position that PutWindowAtBeginning fills and that GetFirstWindow and
 * GetFrontDocument read first. Public positions are 1-based (GetWindowPos, GetWindow) and are
 * turned into 0-based list indices with "- 1". Name and document searches walk the list or a
 * TDocumentList that __Global fills through a VarParameter, and each search frees that list when
 * done. FindWindowByName and FindDocumentByName return a match only when it is the single one.
 */
package torreVo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import lanroRo.TAccordModel;

public class TWindowList extends TObject
{

	/**
	 * Windows in front-to-back order; AddNewWindow adds a window only if it is not already here.
	 */
	public AcArrayList<TWindow> fTheWindows = new AcArrayList<TWindow>();

	public TWindowList()
	{
		super();
		if (fTheWindows != null)
			fTheWindows.clear();
	}

	@Override
	public void Free()
	{
		// Only the list is emptied here; the windows themselves are not freed by this method.
		if (fTheWindows != null)
			fTheWindows.clear();
		super.Free();
	}

	//-----------------------------------------------------------------------------------------------------
	public void AddNewWindow(TWindow theWindow)
	{
		// Skipping windows already present keeps each window at one position when added through
		// this method, so GetWindowPos finds a single place for it.
		if (!fTheWindows.contains(theWindow))
			fTheWindows.add(theWindow);
	}

	//-----------------------------------------------------------------------------------------------------
	public void RemoveWindow(TWindow theWindow)
	{
		fTheWindows.remove(theWindow);
	}

	//-----------------------------------------------------------------------------------------------------
	public void RemoveAndFreeFirstWindow()
	{
		int numItems = fTheWindows.size();
		if (numItems > 0) {
			TWindow w = fTheWindows.get(0);
			// The window is taken out of the list before it is freed, so the list never keeps a
			// freed window, and fIsBeingFreed is set before Free runs.
			RemoveWindow(w);
			w.fIsBeingFreed = true;
			w.Free();
		}
	}

	//-----------------------------------------------------------------------------------------------------
	// Returns the 1-based position of the window in the list, or 0 if it is not there.
	public int GetWindowPos(TWindow theWindow)
	{
		boolean	found = false;
		int iIndex = 0;
		// Matching is by reference, and iIndex is raised before the compare so it already holds
		// the 1-based position; a match at list index 2 returns 3, and no match returns 0.
		while (iIndex < fTheWindows.size() && !found) {
			iIndex++;
			found = theWindow == fTheWindows.get(iIndex-1);
		}
		return (found) ? iIndex : 0;
	}

	//-----------------------------------------------------------------------------------------------------
	public void PutWindowAtBeginning(TWindow theWindow)
	{
		int pos = GetWindowPos(theWindow);
		if (pos > 0) {
			int iIndex = pos;

			// shift the windows in front of it back by one place
			while (iIndex >= 2) {
				fTheWindows.set(iIndex-1, fTheWindows.get(iIndex-1-1));
				iIndex--;
			}
			fTheWindows.set(0, theWindow);
		}
	}

	//-----------------------------------------------------------------------------------------------------
	public TWindow GetFirstWindow()
	{
		boolean	ok;
		TWindow		aWindow = null;

		if (fTheWindows.size() < 1)
			return null;

		int iIndex = 0;
		ok = false;
		// Returns the first window that WindowIsOK accepts for this list, scanning from the front.
		while (iIndex < fTheWindows.size() && !ok) {
			iIndex++;
			aWindow = fTheWindows.get(iIndex-1);
			ok = __Global.WindowIsOK(aWindow, this);
		}
		// Without this, the last window examined would be returned even though it failed the
		// check.
		if (!ok)
			aWindow = null;
		return aWindow;
	}

	//-----------------------------------------------------------------------------------------------------
	public TWindow GetFirstWorkspace()
	{
		boolean	ok;
		TWindow		aWindow = null;

		if (fTheWindows.size() < 1)
			return null;

		int iIndex = 0;
		ok = false;
		while (iIndex < fTheWindows.size() && !ok) {
			iIndex++;
			aWindow = fTheWindows.get(iIndex-1);
			ok = __Global.WindowIsOK(aWindow, this);
			// IsWorkspace is only asked of a window that has already passed WindowIsOK.
			if (ok)
				ok = aWindow.IsWorkspace();
		}
		if (!ok)
			aWindow = null;
		return aWindow;
	}

	//-----------------------------------------------------------------------------------------------------
	public TDocument GetFrontDocument()
	{
		TDocument	returnValue;
		TWindow	aWindow;
		TDocument	theDocument;

		theDocument = null;

		aWindow = GetFirstWindow();
		// Null when no window passes WindowIsOK.
		if (aWindow != null)
			theDocument = __Global.GetWindowFrontDocument(aWindow);
		returnValue = theDocument;
		return returnValue;
	}

	//-----------------------------------------------------------------------------------------------------
	public TWindow GetLastWindow()
	{
		boolean	first;
		TWindow		aWindow;

		if (fTheWindows.size() < 1)
			return null;	// window list is empty

		// Scans backwards from the last entry and stops at the first visible window, so the result
		// is the visible window nearest the back.
		int iIndex = fTheWindows.size();

		aWindow = fTheWindows.get(iIndex-1);

		first = false;
		while (iIndex >= 1 && !first) {
			aWindow = fTheWindows.get(iIndex-1);
			if (aWindow.WindowIsVisible()) {
				first = true;
			} else
				iIndex--;
		}
		if (!first)
			aWindow = null;		// no visible windows

		return aWindow;
	}

	//-----------------------------------------------------------------------------------------------------
	public TWindow GetWindow(int iIndex)
	{
		// Positions are 1-based: 0, negative values and values past the count give null.
		if (iIndex < 1 || iIndex > fTheWindows.size())
			return null;

		return fTheWindows.get(iIndex - 1);
	}

	//-----------------------------------------------------------------------------------------------------
	public TWindow FindNextVisWindow()
	{
		boolean found = false;
		// Starting at 1 means the first examined entry is list index 1, so the front window is
		// never returned; with fewer than two windows the result is null.
		int iIndex = 1;
		while (iIndex < fTheWindows.size() && !found) {
			iIndex++;
			TWindow aWindow = fTheWindows.get(iIndex-1);
			found = aWindow.WindowIsVisible();
		}
		return (found) ? fTheWindows.get(iIndex-1) : null;
	}

	//-----------------------------------------------------------------------------------------------------
	public int NumWindows()
	{
		return fTheWindows.size();
	}

	//-----------------------------------------------------------------------------------------------------
	public TWindow FindNextVisWindowWithContent()
	{
		boolean	found;

		// Without gHasAquaInterface collapse state is not checked and the plain visibility search
		// is used.
		if (!p001Global.__Global.gHasAquaInterface)
			return FindNextVisWindow();

		TWindow aWindow = null;

		found = false;
		int iIndex = 1;
		// Like FindNextVisWindow this skips the front window, and it also rejects a visible window
		// that IsAccordWindowCollapsed reports as collapsed.
		while ((iIndex < fTheWindows.size()) && !found) {
			iIndex++;
			aWindow = fTheWindows.get(iIndex-1);
			found = aWindow.WindowIsVisible();
			if (found)
				found = !lanroRo.__Global.IsAccordWindowCollapsed(aWindow);
		}
		return(found) ? aWindow : null;
	}

	//-----------------------------------------------------------------------------------------------------
	public TWindow FindWindowByName(
			String wName,
			TWindow exceptWindow,
			boolean doExactMatch)
	{
		short sLength;

		TWindow saveWindow = null;
		boolean	found;

		found = false;
		// An empty name returns null without scanning any window.
		sLength = (short)wName.length();

		if (sLength>0) {
			boolean theIDMatch=false;
			boolean done = false;
			int iIndex = 0;			// loop until a second match is found or the list ends
			String theTitle = null;
			while (iIndex < fTheWindows.size() && !done ) {
				iIndex++;
				TWindow aWindow = fTheWindows.get(iIndex-1);
				// exceptWindow is never counted as a match.
				if (aWindow != exceptWindow) {
					boolean isWorkspace = aWindow.IsWorkspace();
					VarParameter<String> wtitleRef = new VarParameter<String>(theTitle);
					lanroRo.__Global.GetAccordWindowTitle(aWindow ,isWorkspace , wtitleRef);
					theTitle = wtitleRef.Value;
					// A non-exact match compares only the first sLength characters of the title,
					// taken with COPY from position 1; with titles "Draft 1" and "Draft 2",
					// "Draft" non-exact finds both and gives null, while "Draft 1" exact gives the
					// first.
					if (doExactMatch)
						theIDMatch = lanroRo.__Global.EqualUStrings(theTitle, wName);
					else
						theIDMatch = lanroRo.__Global.EqualUStrings(zenroVio.__Global.COPY(theTitle,1,sLength), wName);

					if (theIDMatch) {
						if (found) {			// a second match makes the name ambiguous
							found = false;
							done = true;
						} else {
							found = true;
							saveWindow = aWindow;
						}
					}
				}
			}
		}
		return (found) ? saveWindow : null;
	}

	//-----------------------------------------------------------------------------------------------------
	public TDocument FindDocumentByName(
			String wName,
			TDocument exceptDoc,
			boolean doExactMatch)
	{
		TDocument saveDocument;
		boolean	found;

		TDocumentList theDocs = null;

		saveDocument = null;
		found = false;
		short sLength = (short)wName.length ();

		if (sLength > 0) {
			boolean done = false;
			boolean theIDMatch = false;

			int iIndex = 0;
			VarParameter<TDocumentList> theDocumentListRef = new VarParameter<TDocumentList>(theDocs);
			// Only documents reachable from this window list are searched, and they are matched by
			// fAccordModelTitle.
			__Global.GetAllDocumentsFromList(this, theDocumentListRef);
			theDocs = theDocumentListRef.Value;
			while (iIndex < theDocs.NumDocs() && !done) {
				iIndex++;
				TDocument theDocument = theDocs.GetDocument(iIndex);
				if (theDocument != exceptDoc) {
					String theTitle = theDocument.fAccordModelTitle;

					if (doExactMatch)
						theIDMatch = lanroRo.__Global.EqualUStrings(theTitle, wName);
					else
						theIDMatch = lanroRo.__Global.EqualUStrings(zenroVio.__Global.COPY(theTitle,1,sLength), wName);

					// As in FindWindowByName, a second match clears found and stops the scan, so
					// an ambiguous name returns null.
					if (theIDMatch) {
						if (found) {
							found = false;
							done = true;
						} else {
							found = true;
							saveDocument = theDocument;
						}
					}
				}
			}
			// The document list exists only when the name is non-empty, so it is freed inside this
			// branch.
			theDocs.Free();
		}
		return (found) ? saveDocument : null;
	}

	//-----------------------------------------------------------------------------------------------------
	public TDocument FindFirstDocumentByName(
			String wName,
			TDocument exceptDoc)
	{
		boolean found;

		TDocument theDocument = null;
		TDocument myTDocument = null;

		found = false;

		if (wName.length () > 0) {
			TDocumentList theDocs = null;
			int	iIndex = 0;
			VarParameter<TDocumentList> theDocumentListRef = new VarParameter<TDocumentList>(theDocs);
			__Global.GetAllDocumentsFromList(this, theDocumentListRef);
			theDocs = theDocumentListRef.Value;
			// Exact match only and no ambiguity check: the first matching document wins.
			while (iIndex < theDocs.NumDocs() && !found) {
				iIndex++;
				theDocument = theDocs.GetDocument(iIndex);
				if (theDocument != exceptDoc) {
					String theTitle = theDocument.fAccordModelTitle;
					found = lanroRo.__Global.EqualUStrings (theTitle, wName);
				}
			}
			// theDocument still holds the last one examined when nothing matched, so it is only
			// handed back when found.
			if (found)
				myTDocument = theDocument;
			theDocs.Free();
		}
		return myTDocument;
	}

	//-----------------------------------------------------------------------------------------------------
	public void GetNumLinkDocs(
			TDocument exceptDoc,
			boolean isRefTool,
			short menuItem,
			@ValueTypeParameter VarParameter<Short> numDocs)
	{
		numDocs.Value = (short)0;
		TDocumentList theDocs = null;
		VarParameter<TDocumentList> theDocumentListRef = new VarParameter<TDocumentList>(theDocs);
		// Unlike the name searches this uses GetAllDocuments, so it counts over those documents
		// and not only the ones reached through this list.
		__Global.GetAllDocuments(theDocumentListRef);
		theDocs = theDocumentListRef.Value;
		int iEnd = theDocs.NumDocs();
		int	iIndex = 1;
		// The guard keeps the do-while from running on an empty list; the post-increment test then
		// visits 1 through iEnd inclusive, e.g. 1, 2, 3 for three documents.
		if (iIndex <= iEnd) {
			do {
				TDocument theDocument = theDocs.GetDocument(iIndex);
				TWindow theWindow = theDocument.fInWindow;
				boolean docOK = true;
				if (docOK)
					docOK = theWindow.LinkDocFound (theDocument, exceptDoc, isRefTool, (short)menuItem);
				// A document counts when the window it is in reports LinkDocFound for it.
				if (docOK) {
					numDocs.Value = (short)(numDocs.Value + 1);
				}
			} while (!(iIndex++ == iEnd));
		}
		theDocs.Free();
	}

	//-----------------------------------------------------------------------------------------------------
	public boolean HasTDocument(TDocument aDocument)
	{
		boolean found;

		int theDocIndex = 0;
		found = false;
		int windIndex = 0;
		while (windIndex < fTheWindows.size() && !found) {
			windIndex++;
			// When the current document zone is not the content itself, each sub-model of the
			// content is searched; otherwise the content is searched as a whole.
			if (fTheWindows.get(windIndex - 1).fCurrentDocumentZone != fTheWindows.get(windIndex - 1).fTheContent) {
				// search each sub-model of the window content
				int iIndex = 0;
				while (iIndex < __Global.GetNumSubModels(fTheWindows.get(windIndex - 1).fTheContent) && !found) {
					iIndex++;
					TAccordModel aZone = __Global.GetAccordSubModel(fTheWindows.get(windIndex - 1).fTheContent, iIndex);
					VarParameter<Integer> theIndexRef = new VarParameter<Integer>(theDocIndex);
					found = __Global.SubModelFound(aZone, aDocument, theIndexRef);
					// The index that SubModelFound reports is carried along but only the boolean
					// is returned.
					theDocIndex = theIndexRef.Value;
				}
			} else {
				TAccordHybrid list = fTheWindows.get(windIndex - 1).fTheContent;
				VarParameter<Integer> theIndexRef = new VarParameter<Integer>(theDocIndex);
				found = __Global.SubModelFound(list, aDocument,theIndexRef);
				theDocIndex = theIndexRef.Value;
			}
		}
		return found;
	}

	//-----------------------------------------------------------------------------------------------------
	public boolean HasDialogWithParent(boolean bringSheetToFront)
	{
		boolean	found;

		found = false;
		int iIndex = 0;
		TWindow aWindow = null;
		// The loop stops at the first alert sheet, so aWindow is that sheet when found is true.
		while (iIndex < fTheWindows.size() && !found) {
			iIndex++;
			aWindow = fTheWindows.get(iIndex - 1);
			found = lanroRo.__Global.AccordWindowIsAlertSheet(aWindow);
		}
		if (found && bringSheetToFront)
			aWindow.SelectThisWindow();
		return found;
	}

	//-----------------------------------------------------------------------------------------------------
	public boolean HasSheetParent(short theDocType)
	{
		boolean	found;
		boolean isParentFront;

		found = false;
		int iIndex = 0;
		while (iIndex < fTheWindows.size() && !found ) {
			iIndex++;
			TWindow aWindow = fTheWindows.get(iIndex - 1);
			found = lanroRo.__Global.AccordWindowIsAlertSheet(aWindow);
			if (found) {
				// A sheet with no parent window does not count, and the scan goes on to later
				// windows.
				if (aWindow.fSheetParentWindow == null) {
					found = false;
				} else {
					// The sheet counts only if its parent's front document has the requested
					// document type.
					isParentFront = __Global.GetWindowFrontDocument(aWindow.fSheetParentWindow).DocumentType() == theDocType;
					found = isParentFront;
				}
			}
		}
		return found;
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		// Every list shares the single MetaClass instance.
		return MetaClass.Instance;
	}

	/**
	 * Gives the runtime type of TWindowList and a factory, new__2, that builds an empty list.
	 */
	public static class MetaClass extends TObject.MetaClass
	{

		public static final MetaClass Instance = new MetaClass();

		protected MetaClass()
		{
		}

		@Override
		public Class ActualType()
		{
			return TWindowList.class;
		}

		@Override
		public Object new__2()
		{
			return new TWindowList();
		}
	}
}

/*
 * Lists the module updates from the shared global update doc in a recycler view and lets the user
 * filter and download them. onCreateView builds the view, creates __Global.gUpdateDoc if it is
 * absent and registers this fragment on it. UpdateMainArrayFromDoc rebuilds fMainArray from the
 * doc's module list. UpdateSearchResults chooses either fMainArray or a filtered copy and puts a
 * fresh adapter over it. DownloadSelectedModules passes fModulesToDownload back to the doc's info
 * object.
 */
package com.braveria.accordance;

import com.braveria.accordance.EmptyRecyclerView;

import AndroidLogger.AndroidLogger;

import EasyInstallUpdatesDoc.TUpdateDoc;

import RemObjects.Elements.System.VarParameter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obreDex.TModuleInfo;
import obreDex.TModuleInfoList;
import obreDex.TUpdateInfo;

//=========================================================================================TModuleUpdatesFragment
//
//The fragment for displaying available Module updates
//
public class TModuleUpdatesFragment extends TProtoEasyInstallUpdatesFragment {

	//=====================================================================================public members

	//-------------------------------------------------------------------------------------fUpdatesAdapter
	public ModuleUpdatesAdapter fUpdatesAdapter;

	//=====================================================================================static methods
	//--------------------------------------------------------------------------------------newInstance
	//Returns a new instance of this fragment
	public static TModuleUpdatesFragment newInstance() {
		TModuleUpdatesFragment theFragment = new TModuleUpdatesFragment();
		return theFragment;
	}

	//=====================================================================================constructors
	public TModuleUpdatesFragment() {}

	public TModuleUpdatesFragment(int i) {
		super(i);
	}

	//=====================================================================================public methods
	//--------------------------------------------------------------------------------onCreateView
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View theView;

		AndroidLogger.LogBreadcrumb("Opening Module Updates Screen");

		//Call the inherited handler
		super.onCreateView(inflater, container, savedInstanceState);

		// The view is not attached to the container here (false) because it is returned to the
		// framework instead.
		theView = inflater.inflate(R.layout.easy_install_fragment, container, false);

		//Set our global current doc object
		if (__Global.gUpdateDoc == null)
			__Global.gUpdateDoc = new TUpdateDoc();

		// The doc keeps a reference to this fragment, replacing whatever fragment was registered
		// before.
		__Global.gUpdateDoc.fProtoEasyInstallUpdatesFragment = this;

		// The instanceof checks yield null when the id is missing or has another type, but the
		// next lines dereference fRecyclerView, so the layout must contain an EmptyRecyclerView.
		fRecyclerView = theView.findViewById(R.id.easy_install_recycler_view) instanceof EmptyRecyclerView ? (EmptyRecyclerView) theView.findViewById(R.id.easy_install_recycler_view) : null;
		fEmptyView = theView.findViewById(R.id.easy_install_empty_view) instanceof TextView ? (TextView) theView.findViewById(R.id.easy_install_empty_view) : null;
		fRecyclerView.SetEmptyView(fEmptyView);

		RecyclerView.LayoutManager layoutMgr = new LinearLayoutManager(getActivity());
		fRecyclerView.setLayoutManager(layoutMgr);

		// When fMainArray is null or empty, no adapter is set and the UI lock, search and scroll
		// restore are all skipped.
		boolean hasItems = (fMainArray != null && fMainArray.size() > 0);
		if (hasItems) {
			fUpdatesAdapter = new ModuleUpdatesAdapter(fMainArray, this);
			fRecyclerView.setAdapter(fUpdatesAdapter);
			EasyInstallUpdatesActivity easyInstallActivity = (EasyInstallUpdatesActivity) getActivity();
			easyInstallActivity.SetLockedUI(false);
			// This reapplies the activity's saved search, which replaces the adapter set just
			// above; fSavedSearch must be non-null because UpdateSearchResults calls length() on
			// it.
			UpdateSearchResults(easyInstallActivity.fSavedSearch);
			//Jump to the last saved scroll position, but can't do it until after the recycler view is fully setup
			//The scroll position is kept in the activity, not the fragment, so we refer to the activity to restore it
			fRecyclerView.post(() -> {
				// The posted runnable runs after the recycler view has been laid out, so the saved
				// position can be applied.
				fRecyclerView.scrollToPosition(((EasyInstallUpdatesActivity) getActivity()).fSavedScrollPosition);
			});
		}

		return theView;
	}

	//--------------------------------------------------------------------------------GetDoc
	//Return the global update doc
	@Override
	public TUpdateDoc GetDoc() {
		return __Global.gUpdateDoc;
	}

	//--------------------------------------------------------------------------------UpdateMainArrayFromDoc
	//Updates the fMainArray ArrayList from the recently downloaded doc
	@Override
	public void UpdateMainArrayFromDoc() {
		TUpdateInfo theDoc;
		int aSize = 0;
		String fullBuildVersionStr = null;
		boolean err = false;
		// The VarParameter wrappers act as out parameters, and their results are read back through
		// .Value.
		var outStr = new VarParameter<String>(fullBuildVersionStr);
		var outErr = new VarParameter<Boolean>(err);
		lanroRo.__Global.GetBuildVersionCodeString(outStr, outErr);
		fullBuildVersionStr = outStr.Value;
		err = outErr.Value;

		// The existing list is cleared and reused rather than replaced.
		if (fMainArray != null)
			fMainArray.clear();
		else if (fMainArray == null)
			fMainArray = new ArrayList();

		if (__Global.gUpdateDoc != null) {
			theDoc = __Global.gUpdateDoc.fInfo;
			TModuleInfoList aMI = theDoc.fModules;
			Integer c = aMI == null ? null : aMI.NumItems();
			// Module items are indexed from 1 to NumItems inclusive, so 3 items give i = 1, 2, 3.
			// A null module list gives no iterations.
			for (int i = 1, endLoop = i + (c != null ? c : 0); i < endLoop; ++i) {
				// sc is true only when fAsyncUpdateArrayFromDoc exists and is not cancelled. With
				// no task, sc is false and the loop breaks on the first item, leaving fMainArray
				// empty.
				boolean sc = (fAsyncUpdateArrayFromDoc != null ? Boolean.valueOf(fAsyncUpdateArrayFromDoc.isCancelled()) : null) != null ? !Boolean.valueOf(fAsyncUpdateArrayFromDoc.isCancelled()) : false;
				if (sc) {
					//Only add the item to the list if it is downloadable AND the minimum required Accordance version is not larger than what the user is running
					aMI = theDoc.fModules;
					if (aMI.GetItemDownloadable(i)) {
						TModuleInfo aM = aMI.GetItem(i);
						var outErr2 = new VarParameter<Boolean>(err);
						// A module is skipped when its required version is newer than the running
						// build string.
						boolean isLater = p030Settings.__Global.IsFirstVersionNewer(aM.requiredAccVersion, fullBuildVersionStr, outErr2);
						err = outErr2.Value;
						boolean verIsTooNew = isLater;
						if (!verIsTooNew) {
							String theCode = aMI.GetItemCode(i);
							String theTitle = aMI.GetItemTitle(i);
							String theVersion = aMI.GetItemVersion(i);
							String theCurrentVersion = aMI.GetItemCurrentVersion(i);
							var outSize = new VarParameter<Integer>(aSize);
							theDoc.SumFileSizes(aM, outSize);
							aSize = outSize.Value;

							AccordModule aModule = new AccordModule(theTitle, theCode, aM.size, theVersion, theCurrentVersion);
							// New entries start unchecked, so nothing is selected for download
							// until the user checks it.
							aModule.SetChecked(false);
							fMainArray.add(aModule);
						}
					}
				} else {
					// Cancellation stops the scan and keeps only the modules added so far.
					break;
				}
			}
		}
	}

	//--------------------------------------------------------------------------------DownloadSelectedModules
	//Download all modules that are checked in the module list
	@Override
	public void DownloadSelectedModules() {
		// Nothing is downloaded unless the list, the global doc and its info object are all
		// non-null.
		if (fModulesToDownload != null) {
			TUpdateDoc aCurrDoc = __Global.gUpdateDoc;
			if (aCurrDoc != null) {
				TUpdateInfo theInfo = aCurrDoc.fInfo;
				if (theInfo != null)
					theInfo.DownloadTheseItems(fModulesToDownload);
			}
		}
	}

	//--------------------------------------------------------------------------------UpdateSearchResults
	//Update the search results given the search string
	@Override
	public void UpdateSearchResults(String s) {
		super.UpdateSearchResults(s);

		ArrayList<AccordModule> theDataArray;
		String theSearch, theTitle, theCode;
		AccordModule theModule;
		boolean containsString;

		if (fSearchContentsArray != null)
			fSearchContentsArray.clear();

		// An empty search string shows the full fMainArray. A null string would throw here.
		fIsDisplayingSearchResults = s.length() > 0;
		theDataArray = fIsDisplayingSearchResults ? fSearchContentsArray : fMainArray;

		if (fIsDisplayingSearchResults) {
			theSearch = s.toLowerCase();
			for (int i = 0, endLoop = i + fMainArray.size(); i != endLoop; ++i) {
				theModule = fMainArray.get(i);
				theTitle = theModule.GetName();
				theTitle = theTitle.toLowerCase();
				theCode = theModule.GetCode();
				theCode = theCode.toLowerCase();
				// Matching is a case-insensitive substring test on the title or the code, so the
				// search "KJ" matches the code "kjv".
				containsString =
						theTitle.contains(theSearch) ? true :
								theCode.contains(theSearch);

				if (containsString)
					fSearchContentsArray.add(theModule);
			}
		}

		if (fRecyclerView != null) {
			// The old adapter is detached before the new one is built over the chosen array.
			fRecyclerView.setAdapter(null);
		}
		fUpdatesAdapter = new ModuleUpdatesAdapter(theDataArray, this);
		if (fRecyclerView != null) {
			fRecyclerView.setAdapter(fUpdatesAdapter);
		}

		// The activity may be null if the fragment is detached, so the menu update is skipped in
		// that case.
		EasyInstallUpdatesActivity aActivity = (EasyInstallUpdatesActivity) getActivity();
		if (aActivity != null)
			aActivity.UpdateMenuButtons(this.AreAnyItemsSelected());
	}
}

/*
 * Lists the modules that can be installed with Easy Install, and starts their download either
 * online or from files the user places on the device. UpdateMainArrayFromDoc rebuilds fMainArray
 * from the shared global TEasyInstallDoc, dropping entries that fail the build-version check or
 * are marked as not for mobile. UpdateSearchResults filters that array into fSearchContentsArray
 * and rebuilds the adapter. DownloadSelectedModules checks for a local marker file: if it is
 * there, it writes an install list and waits for the user; if not, it hands fModulesToDownload
 * straight to the doc's info object. The doc keeps a back-reference to this fragment, set in
 * onCreateView.
 */
package com.braveria.accordance;

import com.braveria.accordance.AlertHandler;
import com.braveria.accordance.EmptyRecyclerView;

import AndroidLogger.AndroidLogger;

import EasyInstallUpdatesDoc.TEasyInstallDoc;

import RemObjects.Elements.System.VarParameter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import zalviVan.TFile;

import obreDex.TEasyInstallInfo;
import obreDex.TModuleInfo;
import obreDex.TModuleInfoList;

public class TEasyInstallFragment extends TProtoEasyInstallUpdatesFragment {
    /**
     * Replaced by a new adapter each time UpdateSearchResults runs, so holding a reference to an
     * old one across a search shows stale data.
     */
    public EasyInstallAdapter fEasyInstallAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        // Logged before any setup so the breadcrumb is recorded even if inflation fails.
        AndroidLogger.LogBreadcrumb("Opening Easy Install Screen");

        // The base view is not used; this fragment returns its own inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);

        View theView = inflater.inflate(R.layout.easy_install_fragment, container, false);

        // The doc is a process-wide global shared with other screens, so it is created only when
        // absent and reused otherwise.
        if (__Global.gEasyInstallDoc == null) {
            __Global.gEasyInstallDoc = new TEasyInstallDoc();
        }

        TEasyInstallDoc theDoc = __Global.gEasyInstallDoc;
        // Registers this fragment on the doc so the doc can call back into the currently shown
        // list.
        theDoc.fProtoEasyInstallUpdatesFragment = this;

        // Setup our recycler view and view if it's empty with a textview
        fRecyclerView = theView.findViewById(R.id.easy_install_recycler_view) instanceof EmptyRecyclerView ? (EmptyRecyclerView)theView.findViewById(R.id.easy_install_recycler_view) : null;
        fEmptyView = theView.findViewById(R.id.easy_install_empty_view) instanceof TextView ? (TextView)theView.findViewById(R.id.easy_install_empty_view) : null;
        fRecyclerView.SetEmptyView(fEmptyView);

        RecyclerView.LayoutManager layoutMgr = new LinearLayoutManager(getActivity());
        fRecyclerView.setLayoutManager(layoutMgr);

        // The list is only non-empty when the view is being recreated after the array was already
        // filled; on a first open nothing is attached here.
        boolean haveModList = (fMainArray != null) && (fMainArray.size() > 0);
        if (haveModList) {
            fEasyInstallAdapter = new EasyInstallAdapter(fMainArray, this);
            fRecyclerView.setAdapter(fEasyInstallAdapter);

            EasyInstallUpdatesActivity theActivity = ((EasyInstallUpdatesActivity)getActivity());

            // Just do this just in case our disabled state is a little wonky
            theActivity.SetLockedUI(false);

            // Reapplies the activity's saved search, which also builds and attaches the adapter
            // again with the filtered rows.
            UpdateSearchResults(theActivity.fSavedSearch);
            // Posting defers the scroll until the recycler view has laid out its new adapter;
            // scrolling immediately could target rows that do not exist yet.
            fRecyclerView.post(() -> fRecyclerView.scrollToPosition(((EasyInstallUpdatesActivity) getActivity()).fSavedScrollPosition));
        }

        return theView;
    }



    public static TEasyInstallFragment newInstance() {
        TEasyInstallFragment theFragment = new TEasyInstallFragment();
        return theFragment;
    }

    public TEasyInstallFragment() {
    }

    public TEasyInstallFragment(int i) {
        // Forwards the argument to the base class constructor unchanged.
        super(i);
    }

    @Override
    public boolean IsEasyInstallFragment() {
        return true;
    }

    @Override
    public TEasyInstallDoc GetDoc() {
        // Returns the shared global rather than a per-fragment doc; it stays null until something
        // creates it, as onCreateView does.
        TEasyInstallDoc theDoc = __Global.gEasyInstallDoc;
        return theDoc;
    }

    @Override
    public void UpdateMainArrayFromDoc() {
        String shortName = null;
        String longName = null;
        int numKBytes = 0;
        Integer numItems = 0;
        boolean alreadyInstalled = false;
        String requiredAccVersion = null;
        boolean isNewer = false;
        boolean isNewerAmError = false;
        boolean ignorable = false;

        String buildCode = null;
        boolean needToReportBadVersion = false;
        // VarParameter wraps a value so the callee can write it back; the results are copied out
        // of each wrapper right after the call.
        VarParameter<String> buildCodeRef = new VarParameter<String>(buildCode);
        VarParameter<Boolean> needToReportBadVersionRef = new VarParameter<Boolean>(needToReportBadVersion);
        lanroRo.__Global.GetBuildVersionCodeString(buildCodeRef, needToReportBadVersionRef);
        buildCode = buildCodeRef.Value;
        needToReportBadVersion = needToReportBadVersionRef.Value;

        // Clearing an existing array keeps the same list object that an attached adapter may
        // already reference.
        if (fMainArray != null) {
            fMainArray.clear();
        }
        if (fMainArray == null) {
            fMainArray = new ArrayList<>();
        }

        TModuleInfoList theList = null;

        if ((__Global.gEasyInstallDoc != null) && (__Global.gEasyInstallDoc.fInfo != null)) {
            theList = __Global.gEasyInstallDoc.fInfo.CopyPackagesToDisplay(true);
        }

        // With no doc or no info, numItems becomes null, forEndVar becomes 0 and the loop is
        // skipped, leaving the array empty.
        numItems = theList == null ? null : theList.NumItems();
        int forEndVar = numItems != null ? numItems : 0;
        // Item indexes are 1-based, so the do-while stops once anIndex reaches forEndVar + 1.
        int anIndex = 1;
        if (anIndex <= forEndVar) {
            do {
                // Only handle items while the update task exists and is not cancelled
                Boolean isCancelled = fAsyncUpdateArrayFromDoc == null ? null : Boolean.valueOf(fAsyncUpdateArrayFromDoc.isCancelled());
                Boolean keepGoing = isCancelled != null ? Boolean.valueOf(! isCancelled) : null;
                if (keepGoing != null ? keepGoing : false) {

                    TModuleInfo theRec = theList.GetItem(anIndex);

                    // Despite its name, alreadyInstalled acts as an include flag: a required
                    // version of '0' keeps the item without any version check.
                    alreadyInstalled = RemObjects.Elements.System.__Global.op_Equality(theRec.requiredAccVersion, '0');

                    // When the build code needs a bad-version report, only the '0' items are kept,
                    // because this check is skipped and the flag stays false.
                    if ((! alreadyInstalled) && (! needToReportBadVersion)) {
                        requiredAccVersion = theRec.requiredAccVersion;
                        VarParameter<Boolean> isNewerErrorRef = new VarParameter<Boolean>(isNewerAmError);
                        isNewer = p030Settings.__Global.IsFirstVersionNewer(requiredAccVersion, buildCode, isNewerErrorRef);
                        isNewerAmError = isNewerErrorRef.Value;
                        // The item is kept when its required version is not newer than the running
                        // build, unless the comparison reported an error. For example, required 12
                        // against build 13 is not newer, so it is kept; required 14 is newer, so
                        // it is dropped.
                        alreadyInstalled = ! (isNewer);
                        if (alreadyInstalled) {
                            alreadyInstalled = ! (isNewerAmError);
                        }
                    }

                    if (alreadyInstalled) {
                        shortName = theList.GetItemCode(anIndex);
                        longName = theList.GetItemTitle(anIndex);
                        // The code and title are read only for items that passed the version
                        // check, and the result is passed to the mobile filter.
                        ignorable = UpdateMainArrayFromDoc$IgnoreOnAndroid(shortName, longName);
                        alreadyInstalled = ! (ignorable);
                    }

                    if (alreadyInstalled) {
                        VarParameter<Integer> kBytesRef = new VarParameter<Integer>(numKBytes);
                        // SumFileSizes writes the module's total size in kilobytes into the
                        // reference, which sets the size shown on the row.
                        __Global.gEasyInstallDoc.fInfo.SumFileSizes(theRec, kBytesRef);
                        numKBytes = kBytesRef.Value;

                        AccordModule aModule = new AccordModule(longName, shortName, numKBytes, "", "");
                        // New rows always start unchecked, so a rebuild clears any earlier
                        // selection.
                        aModule.SetChecked(false);
                        fMainArray.add(aModule);
                    }
                }

                anIndex++;
            } while (anIndex != forEndVar + 1);
        }
        AndroidLogger.LogBreadcrumb("Updated EI list from doc");
    }

    /**
     * Returns true when the item should be hidden on this platform, judged by its title first and
     * then by its code.
     */
    static boolean UpdateMainArrayFromDoc$IgnoreOnAndroid(String aCode, String aTitle) {
        String[] theArray = {"EPISTLES", "GOSPELS", "HARMONY", "OLD TESTAMENT", "OT IN NT", "Q (SAYINGS)", "SYNOPTICS", "TANAKH",
                "GNT-T.DIAGRAM", "TIMELINE", "ATLAS FILES", "ALTITUDE DATA", "BEIGE", "BROWNS", "COLORS", "GREEN", "GRAYS", "INFRARED",
                "LIGHT COLORS", "LIGHT BROWNS", "NIGHT VISION", "SATELLITE", "VIVID COLORS", "WHITE"};
        boolean isIgnorable = false;

        // Case-insensitive, so a title containing "Not for iOS" is hidden just as "NOT FOR IOS"
        // is.
        isIgnorable = aTitle.toUpperCase().contains("NOT FOR MOBILE") ? true : aTitle.toUpperCase().contains("NOT FOR IOS");

        if (! (isIgnorable)) {
            int forEndVar = theArray.length - 1;
            int I = 0;
            if (I <= forEndVar) {
                do {
                    // The code is upper-cased and must equal a whole entry; for example, code
                    // "timeline" matches "TIMELINE", but "timeline2" matches nothing.
                    if (RemObjects.Elements.System.__Global.op_Equality(theArray[I], aCode.toUpperCase())) {
                        isIgnorable = true;
                        break;
                    }
                    I++;
                } while (I != forEndVar + 1);
            }
        }

        return isIgnorable;
    }

    @Override
    public void DownloadSelectedModules() {
        boolean exItem = false;
        TFile theTargetFile = null;
        short exErr = 0;

        // Without a download list, nothing happens in either mode.
        if (fModulesToDownload != null) {
            TFile gUserFilesParentFolder = p030Settings.__Global.gUserFilesParentFolder;
            VarParameter<Short> exErrRef = new VarParameter<Short>(exErr);
            VarParameter<TFile> targetFileRef = new VarParameter<TFile>(theTargetFile);
            // The local marker file "EasyInstallLocal.iAccord" in the user files folder decides
            // the mode: if a handle is obtained and the file exists, the offline path runs.
            exItem = zalviVan.__Global.CreateFileInFolderOK("EasyInstallLocal.iAccord", gUserFilesParentFolder, exErrRef, targetFileRef);
            exErr = exErrRef.Value;
            theTargetFile = targetFileRef.Value;

            if (exItem) {
                exItem = zalviVan.__Global.FileExistsInFileSystem(theTargetFile);
            }

            if (exItem) {
                // EASY INSTALL LOCAL DOWNLOAD OPTION, aka Offline
                AndroidLogger.LogBreadcrumb("Performing offline install");

                if (__Global.gEasyInstallDoc != null) {
                    TEasyInstallDoc tempVar = __Global.gEasyInstallDoc;
                    if (tempVar.fInfo != null) {
                        TEasyInstallDoc tempVar2 = __Global.gEasyInstallDoc;
                        TEasyInstallInfo tempVar3 = tempVar2.fInfo;
                        // Flags the doc's info object for an install from files placed on the
                        // device.
                        tempVar3.SetExternalDriveInstall(zalviVan.__Global.FileExistsInFileSystem(theTargetFile));
                    }
                }
                VarParameter<TFile> theTargetRef = new VarParameter<TFile>(theTargetFile);
                // The marker file handle is no longer needed once the mode is chosen, so it is
                // disposed before the list is built.
                zalviVan.__Global.DoDisposeTFile(theTargetRef);
                theTargetFile = theTargetRef.Value;
                String moduleString = "";
                TModuleInfoList downloadableList = null;
                if ((__Global.gEasyInstallDoc != null) && (__Global.gEasyInstallDoc.fInfo != null))
                    downloadableList = __Global.gEasyInstallDoc.fInfo.CopyPackagesToDisplay(true);
                String nl = Character.toString('\n');

                int forEndVar10 = fModulesToDownload.NumStrings();
                int I = 1;
                if (I <= forEndVar10) {
                    do {
                        // On the first pass only, the stored user name, if the keychain lookup
                        // finds one, becomes the first line of the list.
                        if (I == 1) {

                            String signInTitle = "Accordance Easy Install";
                            String userNameToCheck = null;
                            String passwordToCheck = null;
                            VarParameter<String> userNameToCheckRef = new VarParameter<String>(userNameToCheck);
                            VarParameter<String> passwordToCheckRef = new VarParameter<String>(passwordToCheck);
                            boolean haveUserPassword = lanroRo.__Global.OTGetKeychainPasswordOK(signInTitle, userNameToCheckRef, passwordToCheckRef);
                            userNameToCheck = userNameToCheckRef.Value;
                            passwordToCheck = passwordToCheckRef.Value;
                            if (haveUserPassword) {
                                moduleString = String.format("%s%s%s", moduleString, userNameToCheck, nl);
                            }
                        }

                        String anItem = fModulesToDownload.StringAtIndex(I);
                        TModuleInfo aFoundItem = null;
                        VarParameter<TModuleInfo> aFoundItemRef = new VarParameter<TModuleInfo>(aFoundItem);
                        // Each selected name that resolves adds a line such as "MODULE.zip", so
                        // the file holds a user line and then one zip name per module, each ending
                        // in a newline.
                        boolean haveItem = DownloadSelectedModules$RecursivelyGetItemFromText(anItem, downloadableList, aFoundItemRef);
                        aFoundItem = aFoundItemRef.Value;
                        if (haveItem)
                            moduleString = String.format("%s%s.zip%s", moduleString, aFoundItem.filename, nl);
                        I++;
                    } while (I != forEndVar10 + 1);
                }
                // The package copy is released once every selected name has been resolved.
                downloadableList.Free();

                String documentsDirectory = p030Settings.__Global.gUserFilesParentFolder.fFileURI.getPath();
                // The list is written as install_list.txt in the same user files folder that was
                // checked for the marker file.
                File urlFile = new File(documentsDirectory, "install_list.txt");

                zalviVan.__Global.WriteStringToFileOK(moduleString, urlFile);

                // Local Easy Install done.
                AlertHandler.ShowAndroidAlert(getActivity(),
                        "Local Easy Install Mode",
                        "Tap Ready when the files have been added to the device locally.",
                        "Ready",
                        null,
                        3,
                        (_DynamicEventParam0, _DynamicEventParam1) -> LocalFilesReady()
                );

            } else {

                // The online path logs the request first, then clears the external-drive flag so
                // the doc's download uses the network path, and finally starts the download.
                DownloadSelectedModules$LogBreadcrumbForDownload();

                if (__Global.gEasyInstallDoc != null) {
                    TEasyInstallDoc tempVar11 = __Global.gEasyInstallDoc;
                    if (tempVar11.fInfo != null)
                        __Global.gEasyInstallDoc.fInfo.fUseExternalDrive = false;
                }
                if (__Global.gEasyInstallDoc != null) {
                    TEasyInstallDoc tempVar12 = __Global.gEasyInstallDoc;
                    if (tempVar12.fInfo != null)
                        __Global.gEasyInstallDoc.fInfo.DownloadTheseItems(fModulesToDownload);
                }
            }
        }

    }

    /**
     * Searches the list and nested bundles depth-first, stopping at the first match. A match
     * requires installStatus 0 and a name equal to either the title or the code.
     */
    boolean DownloadSelectedModules$RecursivelyGetItemFromText(String aItem, TModuleInfoList aArray, VarParameter<TModuleInfo> aFoundItemRef) {
        boolean result = false;
        TModuleInfo aFoundItem = aFoundItemRef.Value;
        // The short index is 0-based, but GetItem is 1-based, hence the I + 1 on the next line.
        for (short I = 0; !(result || I >= aArray.NumItems()); I++) {
            TModuleInfo aInfo = aArray.GetItem(I + 1);

            // The install-status test runs before any name comparison, so an item with another
            // status is never matched, even by name.
            result = aInfo.installStatus == 0;
            if (result) {
                result = lanroRo.__Global.StringsAreEqualU(aItem, aInfo.title, false, false);
                if (! (result))
                    result = lanroRo.__Global.StringsAreEqualU(aItem, aInfo.code, false, false);
            }
            if (result)
                aFoundItem = aInfo;
            else {
                // On a miss, that item's bundled items are searched; a hit there ends the outer
                // loop as well, because result becomes true.
                if (aInfo.bundledItems != null) {
                    VarParameter<TModuleInfo> aFoundItemRef2 = new VarParameter<TModuleInfo>(aFoundItem);
                    result = DownloadSelectedModules$RecursivelyGetItemFromText(aItem, aInfo.bundledItems, aFoundItemRef2);
                    aFoundItem = aFoundItemRef2.Value;
                }
            }
        }
        // The found item, or the value passed in if none matched, is written back to the caller's
        // reference.
        aFoundItemRef.Value = aFoundItem;
        return result;
    }

    void DownloadSelectedModules$LogBreadcrumbForDownload() {
        AndroidLogger.LogBreadcrumb("Requesting EI modules download");
        if (fModulesToDownload != null) {
            AndroidLogger.LogBreadcrumb(String.format("%d modules requested for download", fModulesToDownload.NumStrings()));
            StringBuilder logInfoSb = new StringBuilder();
            // For "A" and "B", this builds "modules: { A, B, }" and the replace below turns it
            // into "modules: { A, B }"; an empty list gives "modules: { }".
            logInfoSb.append("modules: { ");
            int forEndVar = fModulesToDownload.NumStrings();
            int I = 1;
            if (I <= forEndVar) {
                do {
                    logInfoSb.append(fModulesToDownload.StringAtIndex(I));
                    logInfoSb.append(", ");
                    I++;
                } while (I != forEndVar + 1);
            }
            logInfoSb.append('}');
            AndroidLogger.LogBreadcrumb(logInfoSb.toString().replace(", }", " }"));
        }
    }

    /**
     * Called from the alert's Ready button. The doc may have been cleared while the alert was
     * open, so it is checked again before starting the install.
     */
    public void LocalFilesReady() {
        if( __Global.gEasyInstallDoc != null && __Global.gEasyInstallDoc.fInfo  != null ) // Check that the doc still exists
            __Global.gEasyInstallDoc.fInfo.DownloadTheseItems(fModulesToDownload);
    }

    // Override these so we can get the fragment search results up and running:
    @Override
    public void UpdateSearchResults(String aSearchString) {
        // The base class runs first, then this class applies its own filtering on top.
        super.UpdateSearchResults(aSearchString);

        if (fSearchContentsArray != null) {
            fSearchContentsArray.clear();
        }
        // An empty search string shows the whole main array instead of search results.
        fIsDisplayingSearchResults = aSearchString.length() > 0;
        ArrayList<AccordModule> theArray = null;

        if (fIsDisplayingSearchResults) {
            // Both sides are lower-cased, so the match is a case-insensitive substring test on the
            // name and then on the code.
            String lifeSearchString = aSearchString.toLowerCase();
            String titleString = null;
            String codeString = null;
            AccordModule aMod = null;
            boolean foundIt = false;

            int forEndVar = fMainArray.size() - 1;
            int I = 0;
            if (I <= forEndVar) {
                do {
                    aMod = fMainArray.get(I);
                    titleString = aMod.GetName();
                    titleString = titleString.toLowerCase();
                    codeString = aMod.GetCode();
                    codeString = codeString.toLowerCase();

                    foundIt = titleString.contains(lifeSearchString);
                    if (! (foundIt)) {
                        foundIt = codeString.contains(lifeSearchString);
                    }

                    if (foundIt) {
                        fSearchContentsArray.add(aMod);
                    }
                    I++;
                } while (I != forEndVar + 1);
            }

            theArray = fSearchContentsArray;
        } else {
            theArray = fMainArray;
        }

        if (fRecyclerView != null) {
            // Detaching first makes the recycler view drop the old adapter before the new one,
            // built on the chosen array, is attached.
            fRecyclerView.setAdapter(null );
        }
        fEasyInstallAdapter = new EasyInstallAdapter(theArray, this);
        if (fRecyclerView != null) {
            fRecyclerView.setAdapter(fEasyInstallAdapter );
        }

        EasyInstallUpdatesActivity theActivity = ((EasyInstallUpdatesActivity)getActivity());
        if( theActivity != null ){
            // Menu buttons follow the selection state after every rebuild; the activity may be
            // gone if the fragment is detached, hence the null check.
            theActivity.UpdateMenuButtons( AreAnyItemsSelected() );
        }

    }
}

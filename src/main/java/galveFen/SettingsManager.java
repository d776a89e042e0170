/*
 * Keeps the app's persistent settings and on-disk layout in one lazily created singleton. It wraps
 * SharedPreferences for typed values, holds a table of managed folders, and keeps recent modules,
 * recent highlight styles, search history and a navigation backstack, which are stored in
 * preferences as indexed keys or delimited strings. Startup goes through CheckInit, which builds
 * the folder table first (CheckInitGFolders) and then opens the settings files, copies bundled
 * assets out and loads search options. Most other methods read mManagedFoldersArray and the
 * p030Settings globals that step fills, so it must run before them. Bundled module zips are
 * unpacked into the DefaultInstall folder (slot 15) and installed there, while
 * FinishAddNewDocument copies one module file into the folder chosen by its document class and
 * records it in the settings files. A value written through a SetPreference overload must be read
 * back with the GetPreference overload of the same type.
 */
package galveFen;

import AndroidLogger.AndroidLogger;

import AppContext.AppContext;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedShort;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.braveria.accordance.AsyncAppInit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashSet;

import zenroVio.AcArrayList;
import zenroVio.RGBColor;

import lanroRo.TDictionary;
import lanroRo.TLongIntArray;
import jalreTor.__Extensions;

import zalviVan.TFile;

import p030Settings.HelpsDisplayRec;
import p030Settings.TAccordanceSettingsFile;
import p030Settings.TParallelsSettingsFile;
import p030Settings.TSyntaxSettingsFile;
import p030Settings.TTextSettingsFile;
import p030Settings.TToolsSettingsFile;
import p030Settings.TextHeader;
import p030Settings.VerseDisplayRec;
import p030Settings.VersionInfoRec;

import aldaLia.TTargetApplication;

import obreDex.TModuleInstaller;

import evvoVio.TProtoVersion;

import p205Version.TRefList;
import p205Version.TVersion;

import jalviVik.HelpWdListInfo;
import jalviVik.THelpsVersion;

import drateVex.TEntryDoc;

import elleNo.TTagParseManager;

import quadaTec.TMainDoc;

public class SettingsManager {

	/**
	 * Cleared by PopIntentBackstack on every call, even when the backstack is empty; nothing else
	 * in this class sets it.
	 */
	public boolean mbCheckBackstack;
	/**
	 * In FinishAddNewDocument, a name containing this extension makes the destination file get the
	 * name from GetFileNameWithExt instead of the one from GetFileName.
	 */
	public static final String kExtensionForNow = ".acc2";
	/**
	 * Name of the private SharedPreferences file that every GetPreference and SetPreference call
	 * in this class opens.
	 */
	public static final String kPreferencesName = "com.braveria.accordance";
	public static final String kSettingsFirstSuccessfulLogin = "FirstSuccessfulLogin";
	public static final String kSettingsHasPromptedLogin = "HasPromptedLogin";
	public static final String kSettingsSearchStored = "SettingsSearchOptionsStored";
	public static final String kSettingsInstantDetailsSettingsEnglish = "SettingsInstantDetailsSettingsEnglish";
	public static final String kSettingsInstantDetailsSettingsGreek = "SettingsInstantDetailsSettingsGreek";
	public static final String kSettingsInstantDetailsSettingsHebrew = "SettingsInstantDetailsSettingsHebrew";
	public static final String kSettingsInstantDetailsSettingsLatin = "SettingsInstantDetailsSettingsLatin";
	public static final String kSettingsInstantDetailsSettingsVerseReference = "SettingsInstantDetailsSettingsVerseReference";
	public static final String kSettingsInstantDetailsSettingsGreekKeyNumber = "SettingsInstantDetailsSettingsGreekKeyNumber";
	public static final String kSettingsInstantDetailsSettingsHebrewKeyNumber = "SettingsInstantDetailsSettingsHebrewKeyNumber";
	public static final String kSettingsInstantDetailsSettingsHypertextText = "SettingsInstantDetailsSettingsHypertextText";
	public static final String kSettingsInstantDetailsSettingsHypertextAltText = "SettingsInstantDetailsSettingsHypertextAltText";
	public static final String kSettingsInstantDetailsSettingsCopySuperscripts = "SettingsInstantDetailsSettingsCopySuperscripts";
	public static final String kSettingsInstantDetailsSettingsCopyCantillation = "SettingsInstantDetailsSettingsCopyCantillation";
	public static final String kSettingsSourceTextOldTestament = "SettingsSourceTextOldTestament";
	public static final String kSettingsSourceTextNewTestament = "SettingsSourceTextNewTestament";
	public static final String kSettingsSourceTextKeyedText = "SettingsSourceTextKeyedText";
	public static final String kToolbarSearchText = "ToolbarSearchText";
	public static final String kSettingsHiliteFile = "SettingsHiliteFile";
	public static final String kSettingsImageViewer = "SettingsInstantDetailsSettingsImageViewer";
	public static final String kSettingsKeepScreenOnWhileReading = "SettingsKeepScreenOnWhileReading";
	public static final int kImageViewerInternal = 0;
	public static final int kImageViewerExternal = 1;
	/**
	 * Instant-details codes 0 to 11; GetInstantDetailsKey turns each into its preference key, with
	 * 9 to 11 mapping onto the kSettingsSourceText keys.
	 */
	public static final int kInstantDetailsEnglish = 0;
	public static final int kInstantDetailsGreek = 1;
	public static final int kInstantDetailsHebrew = 2;
	public static final int kInstantDetailsLatin = 3;
	public static final int kInstantDetailsVerseReference = 4;
	public static final int kInstantDetailsGreekKeyNumber = 5;
	public static final int kInstantDetailsHebrewKeyNumber = 6;
	public static final int kInstantDetailsHypertextText = 7;
	public static final int kInstantDetailsHypertextAltText = 8;
	public static final int kInstantDetailsSourceTextOT = 9;
	public static final int kInstantDetailsSourceTextNT = 10;
	public static final int kInstantDetailsSourceTextKeyed = 11;

	/**
	 * Key names for saved state; any of them passed to SetJointSaveValue is written under the same
	 * name to both the Bundle and preferences.
	 */
	public static final String kPreferencesLastActivityType = "LastActivityType";
	public static final String kSelectedDocName= "SelectedDocName";
	public static final String kOriginalDocName = "OriginalDocName";
	public static final String kBundleVerseChooserList0Grid1 = "VerseChooserList0Grid1";
	public static final String kIsTOCPrimary = "IsTOCPrimary";

    /**
     * SaveRecents and LoadRecents append _<index> to kBundleRecentsDocName for each entry, and
     * kBundleNumberOfRecents holds the count.
     */
    public static final String kBundleRecentsDocName = "RecentsDocName";
	public static final String kBundleMainDocName = "MainDocName";
    public static final String kBundleLastSearchString = "LastSearchString";

    public static final String kBundleLastTextDocName = "LastTextDocName";
    public static final String kBundleLastText2ndPaneDocName = "LastText2ndPaneDocName";
    public static final String kBundleLastReferenceToolDocName = "LastReferenceToolDocName";
    public static final String kBundleLastSearchIndex = "LastSearchIndex";
    public static final String kBundleLastUN = "LastUN";
    public static final String kBundleLastPW = "LastPW";

    public static final String kBundleSecondDocName = "SecondDocName";
	/**
	 * kBundleNumberOfBackstack holds the entry count, and kBundleBackstackContents_<index> holds
	 * each tab-separated entry written by SaveBackstack.
	 */
	public static final String kBundleNumberOfBackstack = "NumberOfBackstack";
    public static final String kBundleBackstackContents = "BackstackContents";
    public static final String kBundleIsFirstStartup = "IsFirstStartup";
    public static final String kBundleIsReadingMode = "IsReadingMode";
    public static final String kBundleIsMenuHidden = "IsMenuHidden";
    public static final String kBundleMainScrollOffset= "MainScrollOffset";
    public static final String kBundleLastToolDocName = "LastToolDocName";
    public static final String kBundleIsLinked = "IsLinked";
    public static final String kBundleSecondScrollOffset= "SecondScrollOffset";
    public static final String kBundleLastRefChars = "LastRefChars";
	public static final String kBundleFirstPaneScreenPercent = "FirstPaneScreenPercent";
	public static final String kBundleLastNumPanes = "LastNumPanes";
	public static final String kBundleLastTextScrollOffset = "LastTextScrollOffset";
	public static final String kBundleNumberOfRecents = "RecentsNumberOf";
    public static final String kBundleIsFloatBarOpen = "IsFloatBarOpen";

	public static final String kSettingsRunAddiOSModsThenRefresh = "RunAddiOSModsThenRefresh";

	/**
	 * Codes accepted by GetUserFolder; any other code leaves the folder name unset.
	 */
	public static final int kUserFolderPreferences = 0;
	public static final int kUserFolderHighlights = 1;
	public static final int kUserFolderUserNotes = 2;
	/**
	 * The only code GetResourceFolder maps to a folder name.
	 */
	public static final int kResourceFolderWatermarks = 0;
	/**
	 * Singleton instance, created by GetInstance on its first call.
	 */
	static SettingsManager fSettingsManager;
	public VerseDisplayRec mVerseDisplayRec;
	public HelpsDisplayRec mHelpsDisplayRec;
	public SettingsSearchOptions mSettingsSearchOptions;
	/**
	 * Seventeen slots filled by CheckInitGFolders and read by fixed index throughout: e.g. 3
	 * texts, 4 tools, 5 PreferencesMain, 6 user notes, 8 highlights, 9 Temp, 12 gloss folder, 15
	 * DefaultInstall.
	 */
	public TFile[] mManagedFoldersArray;
	/**
	 * Recent module names, newest first; AddModuleToRecentsList keeps it to at most 15 entries.
	 */
	AcArrayList<String> fRecentsList;
	/**
	 * Read from preferences as an int in the constructor and overwritten by
	 * isExternalStorageSupported; GetFilesFolder checks it after the removable-storage preference.
	 */
	public boolean mbIsUsingExternalStorage;
	public Bitmap fBitmapForImageView;
	public TDictionary fHypertextDictCache;
	/**
	 * Thirty-int buffer handed to the main settings file initializer in CheckInitBasic.
	 */
	int[] mTPrint_0Base = new int[30];
	/**
	 * Snapshot of a document's reference list, kept between PutRefList and GetRefList.
	 */
	public TLongIntArray fTheRefs;
	/**
	 * Stack of tab-separated navigation entries; the last element is the top, which
	 * PopIntentBackstack reads and removes.
	 */
	public AcArrayList<String> mIntentBackstack;

	/**
	 * Preference keys, one per SettingsSearchOptions field; SaveSearchSettings stores the boolean
	 * fields as int 1 or 0.
	 */
	public static final String kSettingsSearchOptionsfIsFlexSearchText = "SettingsSearchOptionsfIsFlexSearchText";
    public static final String kSettingsSearchOptionsfIsFlexSearchTool = "SettingsSearchOptionsfIsFlexSearchTool";
    public static final String kSettingsSearchOptionsfAddSearchContextIndex = "SettingsSearchOptionsfAddSearchContextIndex";
    public static final String kSettingsSearchOptionsfSearchRangeIndex = "SettingsSearchOptionsfSearchRangeIndex";
    public static final String kSettingsSearchOptionsfIsReferenceSearch = "SettingsSearchOptionsfIsReferenceSearch";
    public static final String kSettingsSearchOptionsfTheWdGroup = "SettingsSearchOptionsfTheWdGroup";
    public static final String kSettingsSearchOptionsfSetSearchContextText = "SettingsSearchOptionsfSetSearchContextText";
    public static final String kSettingsSearchOptionsfSetSearchContextTool = "SettingsSearchOptionsfSetSearchContextTool";

	private static final String kSettingsHasInstalledFreeStarterModules = "SettingsHasInstalledFreeStarterModules";
	private static final String kSettingsCanDownloadFreeStarterModulesViaCellNetwork = "SettingsCanDownloadFreeStarterModulesViaCellNetwork";
	/**
	 * Keys for the colors saved by BackupDisplayBeforeNightMode and read back by
	 * RestoreDisplayFromNightMode.
	 */
	private static final String kSettingsIsPreNightModeCurrent = "SettingsIsPreNightModeCurrent";
	private static final String kSettingsPreNightModeTextColor = "SettingsPreNightModeTextColor";
	private static final String kSettingsPreNightModeTextPaneColor = "SettingsPreNightModeTextPaneColor";
	private static final String kSettingsPreNightModeTextRefColor = "SettingsPreNightModeTextRefColor";
	private static final String kSettingsPreNightModeTextHitsColor = "SettingsPreNightModeTextHitsColor";
	private static final String kSettingsPreNightModeTextCustomColor = "SettingsPreNightModeTextCustomColor";
	private static final String kSettingsPreNightModeTextCustomPaneColor = "SettingsPreNightModeTextCustomPaneColor";
	private static final String kSettingsPreNightModeTextCustomRefColor = "SettingsPreNightModeTextCustomRefColor";
	private static final String kSettingsPreNightModeTextCustomHitsColor = "SettingsPreNightModeTextCustomHitsColor";
	private static final String kSettingsPreNightModeToolTextColor = "SettingsPreNightModeToolTextColor";
	private static final String kSettingsPreNightModeToolRefColor = "SettingsPreNightModeToolRefColor";
	private static final String kSettingsPreNightModeToolHyperColor = "SettingsPreNightModeToolHyperColor";
	private static final String kSettingsPreNightModeToolHitsColor = "SettingsPreNightModeToolHitsColor";
	private static final String kSettingsPreNightModeToolCustomTextColor = "SettingsPreNightModeToolCustomTextColor";
	private static final String kSettingsPreNightModeToolCustomRefColor = "SettingsPreNightModeToolCustomRefColor";
	private static final String kSettingsPreNightModeToolCustomHyperColor = "SettingsPreNightModeToolCustomHyperColor";
	private static final String kSettingsPreNightModeToolCustomHitsColor = "SettingsPreNightModeToolCustomHitsColor";

	public static final String kSettingsIsUsingExternalStorage = "SettingsIsUsingExternalStorage";
    public static final String kSettingsIsUsingRemovableStorage = "SettingsIsUsingRemovableStorage";
    public static final String kSettingsIsRunningSdTransfer = "SettingsIsRunningSdTransfer";
    /**
     * Asset folder that holds the bundled module zips CheckCopyAssetsAndRaw unpacks.
     */
    public static final String kBundledModulesFolder = "bundled_modules";

	/**
	 * Runs from GetInstance. The recents list is loaded from preferences here, but the folders are
	 * not set up until CheckInit runs.
	 */
	public SettingsManager() {
		p001Global.__Global.gUserIsAdministrator = true;
		fRecentsList = new AcArrayList<String>();
		mManagedFoldersArray = new TFile[17];
		LoadRecents();
		// This flag is read as an int, so it must be written with the int SetPreference overload;
		// SharedPreferences throws ClassCastException if the key holds a boolean.
		mbIsUsingExternalStorage = GetPreference(kSettingsIsUsingExternalStorage, 0) != 0;
		fTheRefs = new TLongIntArray();
		mIntentBackstack = new AcArrayList<String>();
	}

	/**
	 * Runs the init stages chosen by iSettingsType: -1 runs basic, tools and search in that order,
	 * 0 basic, 1 tools and more, 2 search. A stage returning false stops the sequence; an unknown
	 * type does nothing and reports true.
	 */
	public boolean CheckInit(int iSettingsType) {
		switch (iSettingsType) {
			case -1: {
				if (!CheckInitBasic()) {
					return false;
				}
				if (!CheckInitToolsAndMore()) {
					return false;
				}
				CheckInitSearch();
				break;
			}
			case 0: {
				if (!CheckInitBasic()) {
					return false;
				}
				break;
			}
			case 1: {
				if (!CheckInitToolsAndMore()) {
					return false;
				}
				break;
			}
			case 2: {
				CheckInitSearch();
				break;
			}
		}
		return true;
	}

	/*
	 * Check that necessary Assets in Default Accordance
	 * folders are present. Assets are copied out of Asset bundle.
	 */
	public void CheckCopyAssetsAndRaw() {
		// Mutable holder so the anonymous Runnable and the loop below can share progress values,
		// since locals captured by the Runnable must be effectively final.
		final class ProgressState {
			float curMaxProgress; // running, explicitly updated max
			float progressPercentage; // percent of total installation
			Handler smoothProgressHandler;
			Runnable smoothProgressRunnable;
		}
		final ProgressState p = new ProgressState();
		// The smoothing Runnable runs on the main thread, while the loop that updates p keeps
		// going on the caller's thread.
		p.smoothProgressHandler = new Handler(Looper.getMainLooper());
		// Reports the percent one step at a time from progressPercentage up to curMaxProgress,
		// reading p when it runs. With four zips and i = 1, progress is 25 and the max is 50, so
		// it reports 26 through 50.
		p.smoothProgressRunnable = new Runnable() { public void run() {
				int mCurProgress = (int) p.progressPercentage;
				while (mCurProgress++ < p.curMaxProgress) {
					TTargetApplication mProgram = aldaLia.__Global.gTheProgram;
					if (mProgram != null) {
						AsyncAppInit mInit = mProgram.fAsyncAppInit;
						if (mInit != null) {
							mInit.UpdateProgressPercent(mCurProgress);
						}
					}
				}
			} };

		// Each zip counts for an equal share of the bar; for the fourth of four, progress starts
		// at 75 and the smoothing target is 100.
		String[]
		zips = new String[] {
				"esvi.zip", "esvi_notes.zip", "easton.zip",
				"km_hebrew_dictionary.zip"
			};
		for (int i = 0; i < zips.length; i ++) {
			p.progressPercentage = (float)(100 * ((double)i / zips.length));

			TTargetApplication mProgram = aldaLia.__Global.gTheProgram;
			if (mProgram != null) {
				AsyncAppInit mInit = mProgram.fAsyncAppInit;
				if (mInit != null) {
					mInit.UpdateProgressPercent((int) (p.progressPercentage));
				}
			}

			p.curMaxProgress = (float)(100 * (((double)(i + 1)) / zips.length));
			// A pending run from the previous zip is dropped before posting, so at most one
			// smoothing pass per zip is queued; a pass already running is not stopped.
			p.smoothProgressHandler.removeCallbacks(p.smoothProgressRunnable);
			p.smoothProgressHandler.post(p.smoothProgressRunnable);

			// Unzipping is synchronous, so the next zip's progress update only happens after this
			// one is fully extracted.
			String path = SettingsManager.kBundledModulesFolder + zenroVio.__Global.kPathSeparator + zips[i];
			ExtractAssetZipToDefaultInstall(path);
		}

		// This module is extracted and installed on a pool thread apart from the loop, and
		// InstallAssetModules skips its file name so it is not installed a second time.
		AsyncAssetModuleInstaller task =
			new AsyncAssetModuleInstaller(
				"mounce_greek_dictionary.zip",
				"Mounce Greek Dictionary.atool");
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		if (zips.length > 0) {
			TFile dest = SettingsManager.GetInstance()
				.mManagedFoldersArray[15];
			String pathName = dest.GetAbsolutePath();
			// Installs the module files found below the DefaultInstall folder once all the zips
			// are extracted.
			InstallAssetModules(pathName);
		}
	}

	/**
	 * Opens the asset at assetPath and unzips it into the DefaultInstall folder (slot 15), which
	 * CheckInitGFolders must have created. Any failure is passed on unchecked through rethrow.
	 */
	public void ExtractAssetZipToDefaultInstall(String assetPath) {
		try {
			Context context = AppContext.GetApplicationContext();
			String defaultInstall =
				GetInstance().mManagedFoldersArray[15].fFileURI.getPath();
			try (
				InputStream theInputStream = context.getResources().getAssets().open(assetPath);
			) {
				// The try-with-resources closes the asset stream whether or not unzipping
				// succeeds.
				zalviVan.__Global.unZip(theInputStream, defaultInstall);
			}
		}
		catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public void InstallAssetModules(String sTo) {
		// Installs the .atool and .atext modules found below sTo.
		int theFileType = 0;
		short eCode = 0;
		String fileName = null;
		TFile aFile = null;
		final String kMounceFileName = "Mounce Greek Dictionary.atool";
		AcArrayList<String> theDesiredFileNames = new AcArrayList<String>();
		AcArrayList<String> theFound = new AcArrayList<String>();
		// Both patterns are searched one after the other into the same theFound list, so results
		// for both types collect before anything is installed.
		theDesiredFileNames.add("*.atool");
		theDesiredFileNames.add("*.atext");

		fileName = null;
		String pathName = new String(sTo);

		for (int i = 0; i < theDesiredFileNames.size(); i ++) {
			String searchFile = theDesiredFileNames.get(i);
			// fileName is passed through each search call as an in/out value.
			VarParameter<String> fileNameParam = new VarParameter<>(fileName);
			zalviVan.__Global.RecursiveFindFileType(
				pathName, searchFile, false, false, fileNameParam, pathName, theFound);
			fileName = fileNameParam.Value;
		}

		String mFileName = "";
		if (theFound.size() > 0)
		{
			// One installer instance is reused for every file found.
			TModuleInstaller aInstaller = new TModuleInstaller(
					null, true, false /* shouldPostVersionNotifications */ );
			for (int i = 0; i < theFound.size(); i ++) {
				// This module is installed separately by AsyncAssetModuleInstaller.
				mFileName = new String(theFound.get(i));
				// Compared before the separators are stripped below, with case ignored.
				if (mFileName.equalsIgnoreCase(kMounceFileName)) {
					continue;
				}

				// One trailing and then one leading separator are removed; e.g. /Foo.atext/
				// becomes Foo.atext.
				if (mFileName.endsWith(zenroVio.__Global.kPathSeparator)) {
					mFileName = mFileName.substring(0, (int)(mFileName.length() - 1));
				}
				if (mFileName.startsWith(zenroVio.__Global.kPathSeparator)) {
					mFileName = mFileName.substring(1, (int)(mFileName.length()));
				}

				// Type 1 marks a text module and 2 a tool module for InstallFile; if neither
				// suffix matches, theFileType keeps its value from the previous file.
				if (sybeVik.__Global.StrEndsIn(mFileName, "atext", false)) {
					theFileType = 1;
				}
				else if (sybeVik.__Global.StrEndsIn(mFileName, "atool", false)) {
					theFileType = 2;
				}

				TFile dest = mManagedFoldersArray[15];
				VarParameter<Short> eCodeParam = new VarParameter<>(eCode);
				VarParameter<TFile> aFileParam = new VarParameter<>(aFile);
				// The found name is opened inside DefaultInstall (slot 15) rather than sTo;
				// CheckCopyAssetsAndRaw passes that same folder as sTo. A null aFile shows up as
				// nil in the log line.
				p030Settings.__Global.CreateFileInFolderAndOpenOK(mFileName, dest, eCodeParam, aFileParam);
				eCode = eCodeParam.Value;
				aFile = aFileParam.Value;
				String message = String.format(
						"Installing %s in %s. TFile is %snil.",
						mFileName,
						mManagedFoldersArray[15].fFolderName,
						aFile == null ? "" : "not ");
				AndroidLogger.Log(
					0,
					"accord-init", message);
				VarParameter<TFile> installParam = new VarParameter<>(aFile);
				// InstallFile takes aFile as an in/out parameter and may replace it.
				aInstaller.InstallFile((short)theFileType, installParam);
				aFile = installParam.Value;
			}
		}
	}

	/**
	 * Sets mbIsUsingExternalStorage as a side effect, so later GetFilesFolder calls follow this
	 * answer; getExternalFilesDir returns null when shared storage is unavailable.
	 */
	public boolean isExternalStorageSupported() {
		Context context = AppContext.GetApplicationContext();
		boolean isSupported = context.getExternalFilesDir(null) != null;
		return (mbIsUsingExternalStorage = isSupported);
	}

	/**
	 * Picks the base folder in priority order: removable storage when that preference is true,
	 * then external storage when mbIsUsingExternalStorage is set, else the app's internal files
	 * directory. Every path built on it moves when these settings change.
	 */
	public java.io.File GetFilesFolder() {
		Context ctx = AppContext.GetApplicationContext();
		java.io.File checkFile = null;
		if (GetPreference(kSettingsIsUsingRemovableStorage, false)) {
			checkFile = new java.io.File(StorageInfo.GetInstance().GetRemovableStoragePath());
			return checkFile;
		}

		if (mbIsUsingExternalStorage) {
			checkFile = new java.io.File(StorageInfo.GetInstance().GetExternalStoragePath());
			return checkFile;
		}

		return ctx.getFilesDir();
	}

	/**
	 * Maps two folder codes: 18028 to the Temp slot (9) and 18029 to the user preferences folder;
	 * any other code returns null.
	 */
	public TFile GetAppFolder(int folder) {
		TFile theFolder = null;
		switch (folder) {
			case 18028:
				theFolder = mManagedFoldersArray[9];
				break;
			case 18029:
				theFolder = p030Settings.__Global.gUserPreferencesFolder;
				break;
		}

		return theFolder;
	}

	/**
	 * Builds <files folder>/Resources/<name> and wraps it in a new TFile; only
	 * kResourceFolderWatermarks sets a name.
	 */
	public TFile GetResourceFolder(int folder) {
		String folderName = null;

		switch (folder) {
			case kResourceFolderWatermarks:
				folderName = "watermarks";
				break;
		}

		String filesFolderPath = GetFilesFolder().getAbsolutePath();

		String fullPath = zenroVio.__Global.CONCAT(new String[] {filesFolderPath,
				zenroVio.__Global.kPathSeparator, "Resources", zenroVio.__Global.kPathSeparator,
				folderName});
		TFile theFolder = new TFile();
		theFolder.ITFileWithAbsolutePath(fullPath, true);

		return theFolder;
	}

	/**
	 * Joins the files folder with the chosen folder's fFolderName, so the result sits directly
	 * under GetFilesFolder. The slot or gUserPreferencesFolder must already be set, which
	 * CheckInitGFolders ensures.
	 */
	public TFile GetUserFolder(int theCode) {
		String folderName = null;

		switch (theCode) {
			case kUserFolderPreferences:
				folderName = p030Settings.__Global.gUserPreferencesFolder.fFolderName;
				break;
			case kUserFolderHighlights:
				folderName = mManagedFoldersArray[8].fFolderName;
				break;
			case kUserFolderUserNotes:
				folderName = mManagedFoldersArray[6].fFolderName;
				break;
		}

		String filesFolderPath = GetFilesFolder().getAbsolutePath();

		String fullPath = zenroVio.__Global.CONCAT(new String[] {filesFolderPath,
				zenroVio.__Global.kPathSeparator, folderName});
		TFile theFolder = new TFile();
		theFolder.ITFileWithAbsolutePath(fullPath, true);

		return theFolder;
	}

	/**
	 * Copies one asset out of the app package into the files folder and, for text and tool
	 * modules, registers it. aType picks the target: 1 texts folder, 3 gloss folder (asset read
	 * from gloss folder/), 4 Resources/watermarks, 5 Resources/icons, anything else the tools
	 * folder.
	 */
	public void CopyOutAsset(String fileName, short aType) {
		String assetName = fileName;

		TFile aFile = null;

		short eCode = 0;

		// The target is resolved against GetFilesFolder, so after a storage switch copies land in
		// the new location.
		java.io.File aOutFolder = GetFilesFolder();
		String relativeOutPath;

		switch (aType) {
			case 1:
				relativeOutPath = mManagedFoldersArray[3].fFolderName + zenroVio.__Global.kPathSeparator + fileName;
				break;
			case 3:
				relativeOutPath = mManagedFoldersArray[12].fFolderName + zenroVio.__Global.kPathSeparator + fileName;
				assetName = "gloss folder" + zenroVio.__Global.kPathSeparator + fileName;
				break;
			case 4:
				relativeOutPath = "Resources" + zenroVio.__Global.kPathSeparator + "watermarks"
						+ zenroVio.__Global.kPathSeparator + fileName;
				assetName = "watermarks" + zenroVio.__Global.kPathSeparator + fileName;
				break;
			case 5:
				relativeOutPath = "Resources" + zenroVio.__Global.kPathSeparator + "icons"
						+ zenroVio.__Global.kPathSeparator + fileName;
				assetName = "icons" + zenroVio.__Global.kPathSeparator + fileName;
				break;
			default:
				relativeOutPath = mManagedFoldersArray[4].fFolderName + zenroVio.__Global.kPathSeparator + fileName;
		}

		try {
			java.io.File myFile = new java.io.File(aOutFolder, relativeOutPath);
			// A file that exists and has content is left alone, so each asset is copied once and
			// later calls cost little; a zero-length file, e.g. from an interrupted copy, is
			// replaced.
			boolean shouldOverwrite = ! myFile.exists() || myFile.length() == 0;
			if (shouldOverwrite) {
				myFile.delete();
				// Creates the parent folders, since the Resources subfolders are not among the
				// managed folders.
				myFile.getParentFile().mkdirs();

				int iRead;
				// Copies in 1 KB chunks until read returns -1; both streams close at the end of
				// the try block.
				byte[] myBytes = new byte[1024];
				try (
					InputStream myInputStream = AppContext.GetApplicationContext().getResources().getAssets().open(assetName);
					FileOutputStream myFileOutputStream = new FileOutputStream(myFile);
				) {
					while ((iRead = myInputStream.read(myBytes)) != -1) {
						myFileOutputStream.write(myBytes, 0, iRead);
					}
				}

				// Glosses, watermarks and icons are plain files; other assets are registered as documents.
				boolean isResourceAsset = aType == 3 || aType == 4 || aType == 5;
				if (!isResourceAsset) {
					// Type 1 assets are opened by name in the texts folder, others in the tools
					// folder, and then handed to FinishAddNewDocument.
					if (aType == 1) {
						TFile dest = mManagedFoldersArray[3];
						VarParameter<Short> eCodeParam = new VarParameter<>(eCode);
						VarParameter<TFile> aFileParam = new VarParameter<>(aFile);
						p030Settings.__Global.CreateFileInFolderAndOpenOK(
								assetName, dest, eCodeParam, aFileParam);
						eCode = eCodeParam.Value;
						aFile = aFileParam.Value;
					}
					else {
						TFile dest = mManagedFoldersArray[4];
						VarParameter<Short> eCodeParam = new VarParameter<>(eCode);
						VarParameter<TFile> aFileParam = new VarParameter<>(aFile);
						p030Settings.__Global.CreateFileInFolderAndOpenOK(
								assetName, dest, eCodeParam, aFileParam);
						eCode = eCodeParam.Value;
						aFile = aFileParam.Value;
					}

					// false keeps the main-settings sync off; the TFile is freed once
					// FinishAddNewDocument returns.
					FinishAddNewDocument(aFile, false);
					aFile.Free();
				}
			}
		}
		catch (Exception e) {
			// Errors are logged at level 4 and swallowed, so callers such as CheckInitBasic go on
			// with the remaining assets.
			AndroidLogger.Log(
				4,
				"accord-init",
				"Error copying " + assetName + " :: " + e.getMessage());
		}
	}

	/**
	 * Makes a TFile for each empty managed slot and for gUserPreferencesFolder, each from a folder
	 * name and a parent path relative to the files folder, then creates all the directories on
	 * disk. Slots already set are kept, so repeat calls are cheap, and every path returns true.
	 */
	public boolean CheckInitGFolders() {
		if (mManagedFoldersArray[0] == null) {
			mManagedFoldersArray[0] = new TFile();
			// Slot 0 is built with an empty name and an empty parent.
			mManagedFoldersArray[0].ITFileWithRelativeParentPath("", "", true);
		}
		if (mManagedFoldersArray[1] == null) {
			mManagedFoldersArray[1] = new TFile();
			// Slot 1 is the top-level app folder; slot 2 and the texts and tools slots 3 and 4 sit
			// beneath it.
			mManagedFoldersArray[1].ITFileWithRelativeParentPath(
					"Accordance", "", true);
		}
		if (mManagedFoldersArray[2] == null) {
			mManagedFoldersArray[2] = new TFile();
			mManagedFoldersArray[2].ITFileWithRelativeParentPath(
					"Modules", "Accordance", true);
		}
		if (mManagedFoldersArray[3] == null) {
			mManagedFoldersArray[3] = new TFile();
			mManagedFoldersArray[3].ITFileWithRelativeParentPath(
					"Texts", "Accordance"+ zenroVio.__Global.kPathSeparator +"Modules", true);
		}
		if (mManagedFoldersArray[4] == null) {
			mManagedFoldersArray[4] = new TFile();
			mManagedFoldersArray[4].ITFileWithRelativeParentPath(
					"Tools", "Accordance"+ zenroVio.__Global.kPathSeparator + "Modules", true);
		}
		// The user preferences folder is kept in a p030Settings global rather than a slot; the
		// settings files opened in the init stages are read from it.
		if (p030Settings.__Global.gUserPreferencesFolder == null) {
			p030Settings.__Global.gUserPreferencesFolder = new TFile();
			p030Settings.__Global.gUserPreferencesFolder.ITFileWithRelativeParentPath(
				"PreferencesUser", "Accordance", true);
		}
		if (mManagedFoldersArray[5] == null) {
			mManagedFoldersArray[5] = new TFile();
			mManagedFoldersArray[5].ITFileWithRelativeParentPath(
					"PreferencesMain", "Accordance", true);
		}
		if (mManagedFoldersArray[10] == null) {
			mManagedFoldersArray[10] = new TFile();
			mManagedFoldersArray[10].ITFileWithRelativeParentPath(
				"UserFilesParent", "Accordance", true);
			// The user files folders are also published to p030Settings globals for code that
			// reads them there.
			p030Settings.__Global.gUserFilesParentFolder = mManagedFoldersArray[10];
		}
		if (mManagedFoldersArray[6] == null) {
			mManagedFoldersArray[6] = new TFile();
			mManagedFoldersArray[6].ITFileWithRelativeParentPath("User Notes",
					"Accordance"+ zenroVio.__Global.kPathSeparator+"UserFilesParent", true);
			p030Settings.__Global.gUserNotesFolder = mManagedFoldersArray[6];
		}
		if (mManagedFoldersArray[7] == null) {
			mManagedFoldersArray[7] = new TFile();
			mManagedFoldersArray[7].ITFileWithRelativeParentPath(
					"User Tools", "Accordance"+ zenroVio.__Global.kPathSeparator+"UserFilesParent", true);
			p030Settings.__Global.gUserToolsFolder = mManagedFoldersArray[7];
		}
		if (mManagedFoldersArray[8] == null) {
			mManagedFoldersArray[8] = new TFile();
			mManagedFoldersArray[8].ITFileWithRelativeParentPath(
					"Highlights", "Accordance"+ zenroVio.__Global.kPathSeparator+"UserFilesParent", true);
			p030Settings.__Global.gHighlightsFolder = mManagedFoldersArray[8];
		}

		if (mManagedFoldersArray[9] == null) {
			mManagedFoldersArray[9] = new TFile();
			mManagedFoldersArray[9].ITFileWithRelativeParentPath("Temp", "Accordance", true);
			// Unlike the other slots, Temp has its fFolderName overwritten to include the parent
			// path.
			mManagedFoldersArray[9].fFolderName = "Accordance"+ zenroVio.__Global.kPathSeparator + "Temp";
		}

	    if (mManagedFoldersArray[11] == null) {
			mManagedFoldersArray[11] = new TFile();
			mManagedFoldersArray[11].ITFileWithRelativeParentPath("AutoSave", "Accordance", true);
		}
		if (mManagedFoldersArray[12] == null) { // GlossFolder
			mManagedFoldersArray[12] = new TFile();
			mManagedFoldersArray[12].ITFileWithRelativeParentPath("GlossFolder", "Accordance", true);
		}
		if(mManagedFoldersArray[13] == null) {
			mManagedFoldersArray[13] = new TFile();
			mManagedFoldersArray[13].ITFileWithRelativeParentPath("DefaultSave", "Accordance", true);
		}
		if(mManagedFoldersArray[14] == null) {
			mManagedFoldersArray[14] = new TFile();
			mManagedFoldersArray[14].ITFileWithRelativeParentPath("DefaultOpen", "Accordance", true);
		}
		if(mManagedFoldersArray[15] == null) {
			mManagedFoldersArray[15] = new TFile();
			mManagedFoldersArray[15].ITFileWithRelativeParentPath("DefaultInstall", "Accordance", true);
		}
		if(mManagedFoldersArray[16] == null) {
			mManagedFoldersArray[16] = new TFile();
			mManagedFoldersArray[16].ITFileWithRelativeParentPath("Downloads", "Accordance", true);
		}
		// The folders themselves, made where they are missing.
		for (TFile aFolder : mManagedFoldersArray)
			new java.io.File(aFolder.GetAbsolutePath()).mkdirs();
		// The preferences folder needs its own mkdirs because it is not in the array.
		new java.io.File(p030Settings.__Global.gUserPreferencesFolder.GetAbsolutePath()).mkdirs();

		return true;
	}

	/**
	 * First init stage: sets up the thread lock, folders and gloss files, opens the text settings
	 * file, loads the default records from the main settings file and loads stored search options.
	 * It returns false only when folder setup fails; read errors are tracked in hasError but do
	 * not change the result.
	 */
	public boolean CheckInitBasic() {
		boolean hasError = false;
		String[] myGlosses = new String[] {
				"biblio formats",
				"biblio info",
				"greek roots",
				"greek words",
				"hebrew roots",
				"hebrew words"
		};

		// Created once, so later thread-manager code shares one lock object.
		if (torreVo.__Global.gThreadManagerLock == null) {
			torreVo.__Global.gThreadManagerLock = new Object();
		}
		if (!CheckInitGFolders()) {
			return false;
		}

		// Each gloss is copied as type 3 from the gloss folder asset; copies that exist with
		// content are skipped.
		for (int i = 0; i < myGlosses.length; i ++) {
			CopyOutAsset(myGlosses[i], (short) 3);
		}

		if (p030Settings.__Global.gTextSettingsFile == null) {
			p030Settings.__Global.gTextSettingsFile = new TTextSettingsFile();
			VarParameter<Boolean> hasErrorParam = new VarParameter<>(hasError);
			p030Settings.__Global.gTextSettingsFile.ITTextSettingsFile(p030Settings.__Global.gUserPreferencesFolder,
					null, true, hasErrorParam);
			hasError = hasErrorParam.Value;
		}
		// Both default records are reloaded together when either is missing; the settings file is
		// opened only for this read and closed afterwards.
		if (p030Settings.__Global.gDefault == null || p030Settings.__Global.gExtraDefault == null) {
			p030Settings.__Global.gAccordanceSettingsFile = new TAccordanceSettingsFile();
			VarParameter<Boolean> hasErrorParam = new VarParameter<>(hasError);
			p030Settings.__Global.gAccordanceSettingsFile.ITAccordanceSettingsFile(
					p030Settings.__Global.gUserPreferencesFolder, mTPrint_0Base, 0, hasErrorParam);
			hasError = hasErrorParam.Value;

			ByteBuffer myBBG;
			// Data type 10 fills gDefault from offset 0; type 11, which fills gExtraDefault, is
			// read only when no error has occurred so far.
			if (!hasError) {
				VarParameter<Boolean> readErrorParam = new VarParameter<>(hasError);
				myBBG = p030Settings.__Global.gAccordanceSettingsFile.ReadDataType((short) 10,
						0, false, readErrorParam);
				hasError = readErrorParam.Value;
				p030Settings.__Global.gDefault = p030Settings.__Global.GetFromByteBufferDefaultRec(myBBG, 0);
			}
			if (!hasError) {
				VarParameter<Boolean> readErrorParam = new VarParameter<>(hasError);
				myBBG = p030Settings.__Global.gAccordanceSettingsFile.ReadDataType((short) 11,
						0, true, readErrorParam);
				p030Settings.__Global.gExtraDefault = p030Settings.__Global.GetFromByteBufferExtraDefaultRec(myBBG, 0);
			}

			p030Settings.__Global.CloseSettingsFile(p030Settings.__Global.gAccordanceSettingsFile);
		}

		// Stored search options replace mSettingsSearchOptions only when the stored flag is set.
		LoadSearchSettings();
		return true;
	}

	/**
	 * Second init stage: folders, the tag parse manager, the tools, parallels and syntax settings
	 * files, the highlight file, bookmarks and My Places, version info, module extra info, then
	 * watermark and icon assets. Each global is created only while still null, so the stage can be
	 * rerun; it returns false only if folder setup fails.
	 */
	public boolean CheckInitToolsAndMore() {
		boolean hasError = false;
		String[] arrIcons = new String[] { "11250.png", "11255.png", "11260.png", "11261.png",
				"11171.png", "11172.png"
		};

		if (!CheckInitGFolders()) {
			return false;
		}

		if (p030Settings.__Global.gTagParseManager == null) {
			p030Settings.__Global.gTagParseManager = new TTagParseManager();
		}
		if (p030Settings.__Global.gToolsSettingsFile == null) {
			p030Settings.__Global.gToolsSettingsFile = new TToolsSettingsFile();
			VarParameter<Boolean> hasErrorParam = new VarParameter<>(hasError);
			p030Settings.__Global.gToolsSettingsFile.ITToolsSettingsFile(p030Settings.__Global.gUserPreferencesFolder,
					true, false, hasErrorParam);
			hasError = hasErrorParam.Value;
		}
		if (p030Settings.__Global.gParallelsSettingsFile == null) {
			p030Settings.__Global.gParallelsSettingsFile = new TParallelsSettingsFile();
			VarParameter<Boolean> hasErrorParam = new VarParameter<>(hasError);
			p030Settings.__Global.gParallelsSettingsFile.ITParallelsSettingsFile(
					p030Settings.__Global.gUserPreferencesFolder, hasErrorParam);
			hasError = hasErrorParam.Value;
		}
		if (p030Settings.__Global.gSyntaxSettingsFile == null) {
			p030Settings.__Global.gSyntaxSettingsFile = new TSyntaxSettingsFile();
			VarParameter<Boolean> hasErrorParam = new VarParameter<>(hasError);
			p030Settings.__Global.gSyntaxSettingsFile.ITSyntaxSettingsFile(
					p030Settings.__Global.gUserPreferencesFolder, hasErrorParam);
		}
		// The highlights file named in gDefault, in the highlights folder set up above.
		if (zalraRel.__Global.gHiliteInfo == null) {
			zalraRel.__Global.InitColorHiliteFile(true);
		}
		// The bookmarks and My Places files in PreferencesUser (gBookmarks, gMyPlaces).
		if (torreVo.__Global.gBookmarks == null)
			elleNo.__Global.LoadBookmarksFromFile(new VarParameter<Boolean>(false));
		if (torreVo.__Global.gMyPlaces == null)
			elleNo.__Global.LoadMyPlacesFromFile(new VarParameter<Boolean>(false));
		// Version info is rebuilt only when the version list is null or empty.
		if (p001Global.__Global.gVersions == null || p001Global.__Global.gVersions.size() == 0) {
			p030Settings.__Global.InitVersionInfo();
		}

		aldaLia.__Global.CopyAllModuleExtraInfo();

		// The watermark copy is skipped when this one file already exists; its presence stands for
		// the whole set.
		java.io.File testFile = new java.io.File(GetFilesFolder(),
				 "Resources" + zenroVio.__Global.kPathSeparator + "watermarks"
				 + zenroVio.__Global.kPathSeparator + 130 + ".png");
		if (!testFile.exists()) {
			// Watermarks are copied on a separate thread so this stage returns without waiting;
			// CopyOutAsset skips any file already copied with content.
			Thread t = new Thread(new Runnable() {
				public void run() {
					// The watermark pictures (Resources/watermarks/<n>.png) the highlight symbols
					// are drawn from, copied out of the assets.
					try {
						String[] theWatermarks = AppContext.GetApplicationContext().getAssets().list("watermarks");
						if (theWatermarks != null) {
							for (String aName : theWatermarks) {
								CopyOutAsset(aName, (short) 4);
							}
						}
					}
					catch (java.io.IOException e) {
						AndroidLogger.Log(4, "accord-init", "Error listing watermarks :: " + e.getMessage());
					}
				}
			});
			t.start();

		}

		// Icons are copied on the calling thread on every call; CopyOutAsset skips those that
		// already exist with content.
		for (String s : arrIcons) {
			CopyOutAsset(s, (short) 5);
		}

		return true;
	}

	/**
	 * Third init stage: loads range and context names once, keyed on gRangeNames being null;
	 * errors are not reported back to CheckInit.
	 */
	public void CheckInitSearch() {
		boolean hasError = false;
		if (p030Settings.__Global.gRangeNames == null) {
			VarParameter<Boolean> rangeErrorParam = new VarParameter<>(hasError);
			__Global.GetRangeNames(rangeErrorParam);
			hasError = rangeErrorParam.Value;
			VarParameter<Boolean> contextErrorParam = new VarParameter<>(hasError);
			__Global.GetContextNames(contextErrorParam);
		}
	}

	/**
	 * Copies a module file into the folder for its document class and records it in the settings
	 * files. It reads the header and file type, picks destFolder, copies only when the target is
	 * new or older, logs, builds a path relative to a base folder, saves per-class settings and
	 * logs again. Any failure sets cancel, which skips the later steps, and the TFiles used here
	 * are disposed at the end.
	 */
	public void FinishAddNewDocument(TFile aFile, boolean SyncToMainSettings) {
		TFile sourceFile = aFile;
		short theErr = 0;

		int ignoreLong = 0;

		long aSourceModDate = 0;
		long aExistingModDate = 0;

		int fdType = 0;

		VersionInfoRec versionInfo = null;
		TextHeader headerInfo = null;
		VerseDisplayRec defaultDisplayInfo = null;
		String pathName = null;

		boolean isSyntaxFile = false;

		TFile destFile = null;
		TFile destFolder = null;
		TFile modulesFolder = null;
		TFile textsFolder = null;
		TFile toolsFolder = null;
		TFile sourcePackageFolder = null;
		TFile destPackageFolder = null;

		boolean isTextPackage = false;
		boolean isHelpsPackage = false;
		boolean cancel = false;

		String aFileName = zalviVan.__Global.GetFileName(aFile);
		String aExt = zalviVan.__Global.GetFileNameWithExt(aFile);

		{
			VarParameter<VersionInfoRec> versionInfoParam = new VarParameter<>(versionInfo);
			VarParameter<TextHeader> headerInfoParam = new VarParameter<>(headerInfo);
			VarParameter<Integer> ignoreLongParam = new VarParameter<>(ignoreLong);
			VarParameter<Boolean> isSyntaxFileParam = new VarParameter<>(isSyntaxFile);
			// GetDocInfoOK fills versionInfo and headerInfo and reports whether this is a syntax
			// file; a false result cancels the whole add.
			cancel = !(p030Settings.__Global.GetDocInfoOK(aFile, true, versionInfoParam,
					headerInfoParam, ignoreLongParam, isSyntaxFileParam));
			versionInfo = versionInfoParam.Value;
			headerInfo = headerInfoParam.Value;
			isSyntaxFile = isSyntaxFileParam.Value;
		}

		if (!cancel) {
			VarParameter<Integer> fdTypeParam = new VarParameter<>(fdType);
			cancel = !(zalviVan.__Global.GetFileTypeOK(aFile, fdTypeParam));
			fdType = fdTypeParam.Value;
		}

		if (!cancel) {

			pathName = aFileName;

			// Classes 10 and 11 are packages, where the parent folder rather than the single file
			// is the unit that gets copied.
			if (versionInfo != null) {
				if (versionInfo.fDocClass == 10) {
					isTextPackage = true;
				} else {
					isTextPackage = false;
				}
				if (versionInfo.fDocClass == 11) {
					isHelpsPackage = true;
				} else {
					isHelpsPackage = false;
				}
			}

			// The modules folder name comes from a resource string;
			// CreateAccordAppSupportModulesFolders makes or finds the modules, texts and tools
			// folders under slot 1.
			String modulesFolderName = lanroRo.__Global.GetResourceString((short) 10451, (short) 20);

			// creates Modules folder in Accordance Folder in App support folder
			// if not existing
			VarParameter<TFile> modulesFolderParam = new VarParameter<>(modulesFolder);
			VarParameter<TFile> textsFolderParam = new VarParameter<>(textsFolder);
			VarParameter<TFile> toolsFolderParam = new VarParameter<>(toolsFolder);
			VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
			p030Settings.__Global.CreateAccordAppSupportModulesFolders(
					mManagedFoldersArray[1], modulesFolderName, modulesFolderParam,
					textsFolderParam, toolsFolderParam, cancelParam);
			modulesFolder = modulesFolderParam.Value;
			textsFolder = textsFolderParam.Value;
			toolsFolder = toolsFolderParam.Value;
			cancel = cancelParam.Value;
		}

		if (!cancel) {

			if (isSyntaxFile) {

				destFolder = mManagedFoldersArray[12]; // gloss folder

				aFileName = zalviVan.__Global.GetFileNameWithExt(aFile);
			} else {

				// Routing by class: 0 and 10 go to texts, 4 to user notes or user tools, 1, 3 and
				// 11 to tools, 2 and 20 to the gloss folder. Any other class leaves destFolder
				// null, which sends the add to the else branch below that uses the source file
				// where it is.
				switch ((short) versionInfo.fDocClass) {
					case 0:
					case 10:
						destFolder = textsFolder;

						// For a package, aFileName becomes the name of the parent folder that is
						// copied.
						if (isTextPackage) {
							VarParameter<TFile> packageParam = new VarParameter<>(sourcePackageFolder);
							VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
							zalviVan.__Global.GetParentFolder(aFile, packageParam, cancelParam);
							sourcePackageFolder = packageParam.Value;
							cancel = cancelParam.Value;
							if (!cancel) {
								aFileName = zalviVan.__Global.GetFileNameWithExt(sourcePackageFolder);
							}
						}

						break;

					case 4: {
						// fdType 18012 sends a user file to the notes folder; any other type goes
						// to user tools.
						if (fdType == 18012) {
							destFolder = mManagedFoldersArray[6]; // user notes
						} else {
							destFolder = mManagedFoldersArray[7]; // user tools
						}

						break;
					}

					case 1:
					case 11:
					case 3:
						destFolder = toolsFolder;

						if (isHelpsPackage) {
							VarParameter<TFile> packageParam = new VarParameter<>(sourcePackageFolder);
							VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
							zalviVan.__Global.GetParentFolder(aFile, packageParam, cancelParam);
							sourcePackageFolder = packageParam.Value;
							cancel = cancelParam.Value;
							if (!cancel) {
								aFileName = zalviVan.__Global.GetFileNameWithExt(sourcePackageFolder);
							}
						}

						break;

					case 2:
					case 20:
						destFolder = mManagedFoldersArray[12]; // gloss folder
						break;
				}
			}
		}

		if (destFolder != null) {

			boolean mustCopy = true;

			boolean isPackage = isTextPackage || isHelpsPackage;

			// A package already at the destination has its folder and inner file looked up, and
			// mustCopy is left to the date comparison below; a new package keeps mustCopy true.
			if (isPackage) {

				if (zalviVan.__Global.FileFolderInFolderExists(aFileName, destFolder)) {

					VarParameter<Short> errParam = new VarParameter<>(theErr);
					VarParameter<TFile> packageParam = new VarParameter<>(destPackageFolder);
					cancel = !zalviVan.__Global.CreateFileInFolderOK(
							aFileName, destFolder, errParam, packageParam);
					theErr = errParam.Value;
					destPackageFolder = packageParam.Value;

					if (!cancel) {

						VarParameter<Short> fileErrParam = new VarParameter<>(theErr);
						VarParameter<TFile> destFileParam = new VarParameter<>(destFile);
						cancel = !zalviVan.__Global.CreateFileInFolderOK(aExt, destPackageFolder,
								fileErrParam, destFileParam);
						theErr = fileErrParam.Value;
						destFile = destFileParam.Value;
					}
					mustCopy = false;

				}
			} else {

				VarParameter<Short> errParam = new VarParameter<>(theErr);
				VarParameter<TFile> destFileParam = new VarParameter<>(destFile);
				// Names carrying kExtensionForNow get the with-extension name, so the copy keeps
				// that extension.
				if (aExt.contains(kExtensionForNow)) {
					cancel = !zalviVan.__Global.CreateFileInFolderOK(
							aExt, destFolder, errParam, destFileParam);
				} else {
					cancel = !zalviVan.__Global.CreateFileInFolderOK(
							aFileName, destFolder, errParam, destFileParam);
				}
				theErr = errParam.Value;
				destFile = destFileParam.Value;

				if (!cancel) {
					// -43: the destination did not exist before
					mustCopy = (theErr == -43);
				}

			}

			if (!cancel) {

				// An existing target is replaced only when both modification dates can be read and
				// the source is strictly newer; e.g. source 200 and target 150 copies, equal dates
				// skip.
				if (!mustCopy) {
					mustCopy = (theErr == 0);
					if (mustCopy) {
						VarParameter<Long> dateParam = new VarParameter<>(aSourceModDate);
						mustCopy = zalviVan.__Global.GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(
								aFile, dateParam);
						aSourceModDate = dateParam.Value;
					}
					if (mustCopy) {
						VarParameter<Long> dateParam = new VarParameter<>(aExistingModDate);
						mustCopy = zalviVan.__Global.GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(
								destFile, dateParam);
						aExistingModDate = dateParam.Value;
					}
					if (mustCopy) {
						mustCopy = (aSourceModDate > aExistingModDate);
					}
				}

				if (mustCopy) {

					if (isPackage) {

						// The old package is deleted and its handles disposed before copying, so
						// the new copy does not mix with stale files.
						if (destPackageFolder != null) {
							cancel = !(zalviVan.__Global.RecursiveDeleteTFileOK(destPackageFolder));

							VarParameter<TFile> packageParam = new VarParameter<>(destPackageFolder);
							zalviVan.__Global.DoDisposeTFile(packageParam);
							destPackageFolder = packageParam.Value;
							VarParameter<TFile> destFileParam = new VarParameter<>(destFile);
							zalviVan.__Global.DoDisposeTFile(destFileParam);
							destFile = destFileParam.Value;
						}

						if (!cancel) {

							// After the recursive copy, the package folder and the file inside it
							// are looked up again to get handles on the new copy.
							cancel = !(zalviVan.__Global.RecursiveCopyTFileOK(sourcePackageFolder, destFolder));

							if (!cancel) {
								VarParameter<Short> errParam = new VarParameter<>(theErr);
								VarParameter<TFile> packageParam = new VarParameter<>(destPackageFolder);
								cancel = !zalviVan.__Global.CreateFileInFolderOK(aFileName, destFolder,
										errParam, packageParam);
								theErr = errParam.Value;
								destPackageFolder = packageParam.Value;
							}
							if (!cancel) {
								VarParameter<Short> errParam = new VarParameter<>(theErr);
								VarParameter<TFile> destFileParam = new VarParameter<>(destFile);
								cancel = !zalviVan.__Global.CreateFileInFolderOK(
										aExt, destPackageFolder, errParam, destFileParam);
								destFile = destFileParam.Value;
							}

						}

					} else {

						// Plain files are copied with their file type and dates kept, which keeps
						// the next date comparison meaningful.
						cancel = !(p030Settings.__Global.CopyTFileWithFileTypePreserveDatesOK(
								aFile, destFile, fdType));

						// When aFileName and aExt differ, the copy is renamed to aExt; if that
						// name is taken, the existing file is deleted and the rename tried once
						// more.
						if (!lanroRo.__Global.EqualStrings(aExt, aFileName)) {

							if (!zalviVan.__Global.RenameFileOK(destFile, aExt)) {

								if (zalviVan.__Global.FileInFolderExists(aExt, destFolder)) {

									VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
									p030Settings.__Global.DeleteFileInFolder(aExt, destFolder, cancelParam);
									cancel = cancelParam.Value;

									if (!cancel) {
										cancel = !(zalviVan.__Global.RenameFileOK(destFile, aExt));
									}

								}
							}
						}
					}

					if (!cancel) {

						VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
						// Action code 5 records the copy from aFile to destFile in the module log.
						p030Settings.__Global.WriteFileActionLogInfo(
								p030Settings.__Global.gModuleLogFile,
								(short) 5,
								aFile, destFile, true, cancelParam);
						cancel = cancelParam.Value;
					}
				} else {

					// A skipped copy counts as success only when the target lookup returned error
					// 0; the skip is then logged with action code 8.
					if (theErr != 0) {
						cancel = true;
					} else {
						cancel = false;
					}

					if (!cancel) {
						VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
						p030Settings.__Global.WriteModuleActionLogInfo(p030Settings.__Global.gModuleLogFile,
								(short) 8, aFileName, true, cancelParam);
						cancel = cancelParam.Value;
					}

				}

			}

			if (!cancel) {

				// pathName is made relative to destFolder for class 4 user files and to slot 5
				// (PreferencesMain) for everything else.
				boolean hilite = (versionInfo == null) ? false
						: (versionInfo.fDocClass == 4);
				VarParameter<TFile> destFileParam = new VarParameter<>(destFile);
				VarParameter<String> pathNameParam = new VarParameter<>(pathName);
				if (hilite) {
					cancel = !zalviVan.__Global.GetTFileMinimumPathNameOK(
							destFolder, destFileParam, pathNameParam);
				} else {
					cancel = !zalviVan.__Global.GetTFileMinimumPathNameOK(
							mManagedFoldersArray[5], destFileParam, pathNameParam);
				}
				destFile = destFileParam.Value;
				pathName = pathNameParam.Value;

			}

		}

		else {

			// With no destination folder, the source file is referenced in place, relative to slot
			// 5.
			VarParameter<TFile> sourceFileParam = new VarParameter<>(aFile);
			VarParameter<String> pathNameParam = new VarParameter<>(pathName);
			cancel = !zalviVan.__Global.GetTFileMinimumPathNameOK(
					mManagedFoldersArray[5], sourceFileParam, pathNameParam);
			sourceFile = sourceFileParam.Value;
			pathName = pathNameParam.Value;
		}

		// The folder handles from CreateAccordAppSupportModulesFolders are released whether or not
		// the add succeeded.
		zalviVan.__Global.DoDisposeTFile(new VarParameter<>(modulesFolder));
		zalviVan.__Global.DoDisposeTFile(new VarParameter<>(textsFolder));
		zalviVan.__Global.DoDisposeTFile(new VarParameter<>(toolsFolder));

		if (!cancel) {

			if (isSyntaxFile) {
				// The syntax header's fixed-length fields (31 and 255) become the abbreviation and
				// description saved for the new syntax file.
				String abbreviation = zenroVio.__Global.StrXXTypeToString(headerInfo.morphTextName, 31);
				String description = zenroVio.__Global.StrXXTypeToString(headerInfo.syntaxDescription, 255);

				VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
				p030Settings.__Global.SaveSettingsForNewSyntaxFile(SyncToMainSettings, aFileName, abbreviation,
						pathName, description, (short) headerInfo.minimumVersion, (short) headerInfo.hebrewDatabase,
						cancelParam);
				cancel = cancelParam.Value;
			} else {

				aldaLia.__Global.FreeExtraInfo();

				VarParameter<VersionInfoRec> versionInfoParam = new VarParameter<>(versionInfo);
				VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
				// Classes 0 and 10 are saved as texts with the default display record, 3 as
				// parallels, 1 and 11 as tools and 4 as a user module; other classes save nothing.
				switch ((short) versionInfo.fDocClass) {
					case 0:
					case 10: {
						VarParameter<VerseDisplayRec> displayParam = new VarParameter<>(defaultDisplayInfo);
						p030Settings.__Global.GetDefaultDisplayInfo(displayParam);
						defaultDisplayInfo = displayParam.Value;
						VarParameter<VerseDisplayRec> newDisplayParam = new VarParameter<>(defaultDisplayInfo);
						p030Settings.__Global.SaveSettingsForNewText(SyncToMainSettings, versionInfoParam,
								newDisplayParam, pathName, cancelParam);
						break;
					}

					case 3:
						p030Settings.__Global.SaveParallelSettings(SyncToMainSettings, versionInfoParam, pathName,
								cancelParam);
						break;

					case 1:
					case 11:
						p030Settings.__Global.SaveToolsSettings(SyncToMainSettings, versionInfoParam, pathName,
								cancelParam);
						break;

					case 4:
						p030Settings.__Global.SaveUserModuleSettings(aFileName, pathName, versionInfoParam,
								cancelParam);
						break;

					default:
						break;
				}
				versionInfo = versionInfoParam.Value;
				cancel = cancelParam.Value;
			}
		}

		if (versionInfo != null && !cancel) {

			switch ((short) versionInfo.fDocClass) {

				case 0:
				case 10:
				case 1:
				case 11:
				case 3: {

					VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
					p030Settings.__Global.WriteModuleActionLogInfo(p030Settings.__Global.gModuleLogFile,
							(short) 8, aFileName, true, cancelParam);
					cancel = cancelParam.Value;

					// The same entry also goes to the main module log when the caller asked for
					// sync and the global sync option is on.
					if (SyncToMainSettings && p001Global.__Global.gSyncMainSettingsToUserChanges) {
						VarParameter<Boolean> mainCancelParam = new VarParameter<>(cancel);
						p030Settings.__Global.WriteModuleActionLogInfo(p030Settings.__Global.gMainModuleLogFile,
								(short) 8, aFileName, true,
								mainCancelParam);
						cancel = mainCancelParam.Value;
					}

					break;
				}
			}

		}

		// Only package classes 10 and 11 are checked into the extra info, using the source file.
		if (versionInfo != null && !cancel && !isSyntaxFile) {
			switch ((short) versionInfo.fDocClass) {
				case 10:
				case 11:
					aldaLia.__Global.CheckFileInExtraInfo(sourceFile);
					break;
			}
		}

		// Each of these handles is disposed, including sourceFile, which starts as the caller's
		// aFile.
		zalviVan.__Global.DoDisposeTFile(new VarParameter<>(sourceFile));
		zalviVan.__Global.DoDisposeTFile(new VarParameter<>(destFile));
		zalviVan.__Global.DoDisposeTFile(new VarParameter<>(sourcePackageFolder));
		zalviVan.__Global.DoDisposeTFile(new VarParameter<>(destPackageFolder));
	}

	/**
	 * Opens the private preferences file by name on every call; Android returns the same cached
	 * instance for a name, so repeated calls are cheap.
	 */
	public SharedPreferences GetSharedPreferences() {
		Context context = AppContext.GetApplicationContext();
		return context.getSharedPreferences(
			SettingsManager.kPreferencesName, Context.MODE_PRIVATE);
	}

	public SharedPreferences.Editor GetPreferenceEditor() {
		return GetSharedPreferences().edit();
	}

	/**
	 * apply() updates the in-memory values at once and writes to disk in the background; any
	 * exception is swallowed, so a failed save is silent.
	 */
	public void PreferenceEditorCommit(final SharedPreferences.Editor myEditor) {
		try {
			myEditor.apply();
		}
		catch (Throwable e) {
		}
	}

	public boolean HasPreference(String sKey) {
		return GetSharedPreferences().contains(sKey);
	}

	/**
	 * Each setter opens its own editor and applies it at once, so setting many keys means many
	 * separate applies.
	 */
	public void SetPreference(String sKey, boolean bBool) {
		SharedPreferences.Editor myEditor = GetPreferenceEditor();
		myEditor.putBoolean(sKey, bBool);
		PreferenceEditorCommit(myEditor);
	}

	public void SetPreference(String sKey, int iInt) {
		SharedPreferences.Editor myEditor = GetPreferenceEditor();
		myEditor.putInt(sKey, iInt);
		PreferenceEditorCommit(myEditor);
	}

	public void SetPreference(String sKey, long iInt64) {
		SharedPreferences.Editor myEditor = GetPreferenceEditor();
		myEditor.putLong(sKey, iInt64);
		PreferenceEditorCommit(myEditor);
	}

	/**
	 * A null Long or Float is stored as 0.
	 */
	public void SetPreference(String sKey, Long lLong) {
		SharedPreferences.Editor myEditor = GetPreferenceEditor();
		myEditor.putLong(sKey, lLong != null ? lLong : 0L);
		PreferenceEditorCommit(myEditor);
	}

	public void SetPreference(String sKey, Float fFloat) {
		SharedPreferences.Editor myEditor = GetPreferenceEditor();
		myEditor.putFloat(sKey, fFloat != null ? fFloat : 0F);
		PreferenceEditorCommit(myEditor);
	}

	/**
	 * SharedPreferences has no double type, so a double is stored as its raw 64-bit pattern in a
	 * long entry; e.g. 1.0 is stored as the long 4607182418800017408. Only the double getter
	 * decodes it correctly.
	 */
	public void SetPreference(String sKey, double dDouble) {
		SharedPreferences.Editor prefEditor = GetPreferenceEditor();
		long rawLongBits = Double.doubleToRawLongBits(dDouble);
		prefEditor.putLong(sKey, rawLongBits);
		PreferenceEditorCommit(prefEditor);
	}

	public void SetPreference(String sKey, String sString) {
		SharedPreferences.Editor myEditor = GetPreferenceEditor();
		myEditor.putString(sKey, sString);
		PreferenceEditorCommit(myEditor);
	}

	/**
	 * Colors are stored as red_green_blue decimal strings; masking and printing as unsigned turn a
	 * short of -1 into 65535.
	 */
	public void SetPreference(String sKey, RGBColor rgb) {
		SharedPreferences.Editor myEditor = GetPreferenceEditor();
		String rgbString = zenroVio.__Global.CONCAT(new String[] {
				UnsignedShort.toString((short) (rgb.red & 0xffff)), "_",
				UnsignedShort.toString((short) (rgb.green & 0xffff)), "_",
				UnsignedShort.toString((short) (rgb.blue & 0xffff))});
		myEditor.putString(sKey, rgbString);
		PreferenceEditorCommit(myEditor);
	}

	/**
	 * Each getter must match the type the key was written with; SharedPreferences throws
	 * ClassCastException on a mismatch.
	 */
	public boolean GetPreference(String sKey, boolean bDefault) {
		return GetSharedPreferences().getBoolean(sKey, bDefault);
	}

	public int GetPreference(String sKey, int iDefault) {
		return GetSharedPreferences().getInt(sKey, iDefault);
	}

	public long GetPreference(String sKey, long iDefault) {
		return GetSharedPreferences().getLong(sKey, iDefault);
	}

	public Long GetPreference(String sKey, Long lDefault) {
		return GetSharedPreferences().getLong(sKey, lDefault != null ? lDefault : 0L);
	}

	public Float GetPreference(String sKey, Float fDefault) {
		return GetSharedPreferences().getFloat(sKey, fDefault != null ? fDefault : 0F);
	}

	/**
	 * Reads the long written by the double setter; the default goes through the same encoding, so
	 * a missing key returns dDefault unchanged.
	 */
	public double GetPreference(String sKey, double dDefault) {
		return Double.longBitsToDouble(GetSharedPreferences().getLong(sKey, Double.doubleToRawLongBits(dDefault)));
	}

	public String GetPreference(String sKey, String sDefault) {
		return GetSharedPreferences().getString(sKey, sDefault);
	}

	/**
	 * Parses the red_green_blue string, with a missing key read as 0_0_0; each part is cast back
	 * to short, so 65535 becomes -1 again.
	 */
	public RGBColor GetPreference(String sKey, RGBColor rgbDefault) {
		RGBColor rgb = new RGBColor();
		String[] rgbArray = GetSharedPreferences().getString(sKey, "0_0_0").split("_");
		rgb.red = (short) Integer.parseInt(rgbArray[0]);
		rgb.green = (short) Integer.parseInt(rgbArray[1]);
		rgb.blue = (short) Integer.parseInt(rgbArray[2]);
		return rgb;
	}

	public void DeletePreference(String sKey) {
		GetPreferenceEditor().remove(sKey).apply();
	}

	/**
	 * Writes the value to the Bundle when one is given and always to preferences, so it survives
	 * both recreation and a full restart.
	 */
	public void SetJointSaveValue(Bundle outstate, String myKey, int myInt) {
		if (outstate != null) {
			outstate.putInt(myKey, myInt);
		}
		SetPreference(myKey, myInt);
	}

	public void SetJointSaveValue(Bundle outstate, String myKey, float mySingle) {

		if (outstate != null) {
			outstate.putFloat(myKey, mySingle);
		}
		// Uses the boxed Float overload of SetPreference.
		SetPreference(myKey, Float.valueOf(mySingle));
	}

	public void SetJointSaveValue(Bundle outstate, String myKey, String myStr) {
		if (outstate != null) {
			outstate.putString(myKey, myStr);
		}
		SetPreference(myKey, myStr);
	}

	/**
	 * Counts total launches and launches of the current version. When the stored last version
	 * equals the current one, its counter goes up by one; otherwise it restarts at 1 and the new
	 * version is stored, e.g. seven runs on version A and then one on B leave 1 and B.
	 */
	public void LogAppLaunch() {
		SetPreference("SettingsInstallNumRuns", GetPreference("SettingsInstallNumRuns", 0) + 1);

		String curVersion = null;
		boolean hasError = false;

		VarParameter<String> curVersionParam = new VarParameter<>(curVersion);
		VarParameter<Boolean> hasErrorParam = new VarParameter<>(hasError);
		lanroRo.__Global.GetVersionCodeString(curVersionParam, hasErrorParam);
		curVersion = curVersionParam.Value;
		// With the empty default, the first launch takes the else branch and starts the
		// per-version count at 1.
		String prevVersion = GetPreference("SettingsLastVersionLaunched", "");

		if (curVersion.equals(prevVersion)) {
			SetPreference("SettingsVersionNumRuns", GetPreference("SettingsVersionNumRuns", 0) + 1);
		} else {
			SetPreference("SettingsVersionNumRuns", 1);
			SetPreference("SettingsLastVersionLaunched", curVersion);
		}
	}

	public boolean HasInstalledFreeStarterModules() {
		return GetPreference(kSettingsHasInstalledFreeStarterModules, false);
	}

	/**
	 * Returns the stored int flag, or 0 when it was never set.
	 */
	public int CanDownloadModulesViaCellNetwork() {
		return GetPreference(kSettingsCanDownloadFreeStarterModulesViaCellNetwork, 0);
	}

	/**
	 * Saves the current text and tool colors before night mode changes them;
	 * RestoreDisplayFromNightMode reads the same keys back.
	 */
	public void BackupDisplayBeforeNightMode(VerseDisplayRec verseDisplay, HelpsDisplayRec toolDisplay) {
		SetPreference(kSettingsIsPreNightModeCurrent, true);

		// Short color indices widen to the int setter; custom colors use the RGBColor string form.
		SetPreference(kSettingsPreNightModeTextColor, verseDisplay.fTextColor);
		SetPreference(kSettingsPreNightModeTextPaneColor, verseDisplay.fPaneColor);
		SetPreference(kSettingsPreNightModeTextRefColor, verseDisplay.fRefColor);
		SetPreference(kSettingsPreNightModeTextHitsColor, verseDisplay.fHitsColor);

		SetPreference(kSettingsPreNightModeTextCustomColor, verseDisplay.fCustomTextColor);
		SetPreference(kSettingsPreNightModeTextCustomPaneColor, verseDisplay.fCustomPaneColor);
		SetPreference(kSettingsPreNightModeTextCustomRefColor, verseDisplay.fCustomRefColor);
		SetPreference(kSettingsPreNightModeTextCustomHitsColor, verseDisplay.fCustomHitsColor);

		SetPreference(kSettingsPreNightModeToolTextColor, toolDisplay.fTextColor);
		// The tool pane color is stored under the ToolRefColor keys, and the restore path reads it
		// from those same keys into fPaneColor.
		SetPreference(kSettingsPreNightModeToolRefColor, toolDisplay.fPaneColor);
		SetPreference(kSettingsPreNightModeToolHyperColor, toolDisplay.fHyperColor);
		SetPreference(kSettingsPreNightModeToolHitsColor, toolDisplay.fHitsColor);

		SetPreference(kSettingsPreNightModeToolCustomTextColor, toolDisplay.fCustomTextColor);
		SetPreference(kSettingsPreNightModeToolCustomRefColor, toolDisplay.fCustomPaneColor);
		SetPreference(kSettingsPreNightModeToolCustomHyperColor, toolDisplay.fCustomHyperColor);
		SetPreference(kSettingsPreNightModeToolCustomHitsColor, toolDisplay.fCustomHitsColor);
	}

	/**
	 * Clears the pre-night-mode flag and writes the saved colors into the caller's records in
	 * place; keys never written come back as 0 or as a 0_0_0 color.
	 */
	public void RestoreDisplayFromNightMode(VarParameter<VerseDisplayRec> verseDisplay, VarParameter<HelpsDisplayRec> toolDisplay) {
		SetPreference(kSettingsIsPreNightModeCurrent, false);

		verseDisplay.Value.fTextColor = (short) GetPreference(kSettingsPreNightModeTextColor, 0);
		verseDisplay.Value.fPaneColor = (short) GetPreference(kSettingsPreNightModeTextPaneColor, 0);
		verseDisplay.Value.fRefColor = (short) GetPreference(kSettingsPreNightModeTextRefColor, 0);
		verseDisplay.Value.fHitsColor = (short) GetPreference(kSettingsPreNightModeTextHitsColor, 0);

		verseDisplay.Value.fCustomTextColor = GetPreference(kSettingsPreNightModeTextCustomColor, new RGBColor());
		verseDisplay.Value.fCustomPaneColor = GetPreference(kSettingsPreNightModeTextCustomPaneColor, new RGBColor());
		verseDisplay.Value.fCustomRefColor = GetPreference(kSettingsPreNightModeTextCustomRefColor, new RGBColor());
		verseDisplay.Value.fCustomHitsColor = GetPreference(kSettingsPreNightModeTextCustomHitsColor, new RGBColor());

		toolDisplay.Value.fTextColor = (short) GetPreference(kSettingsPreNightModeToolTextColor, 0);
		toolDisplay.Value.fPaneColor = (short) GetPreference(kSettingsPreNightModeToolRefColor, 0);
		toolDisplay.Value.fHyperColor = (short) GetPreference(kSettingsPreNightModeToolHyperColor, 0);
		toolDisplay.Value.fHitsColor = (short) GetPreference(kSettingsPreNightModeToolHitsColor, 0);

		toolDisplay.Value.fCustomTextColor = GetPreference(kSettingsPreNightModeToolCustomTextColor, new RGBColor());
		toolDisplay.Value.fCustomPaneColor = GetPreference(kSettingsPreNightModeToolCustomRefColor, new RGBColor());
		toolDisplay.Value.fCustomHyperColor = GetPreference(kSettingsPreNightModeToolCustomHyperColor, new RGBColor());
		toolDisplay.Value.fCustomHitsColor = GetPreference(kSettingsPreNightModeToolCustomHitsColor, new RGBColor());
	}

	/**
	 * Moves or inserts sDocName at the front, matching without regard to case, and saves after the
	 * change.
	 */
	public void AddModuleToRecentsList(String sDocName) {
		// Remove the module if already exists, then have it top of list.
		{
			for (int i = 0; i < fRecentsList.size(); i ++) {
				if (sDocName.equalsIgnoreCase(fRecentsList.get(i))) {
					fRecentsList.remove(i);
					// A match is moved to the front without changing the list size, and the stored
					// spelling is replaced by sDocName.
					fRecentsList.add(0, sDocName);

					// Save content change
					SaveRecents();
					return;
				}
			}
		}

		// Size limit of list.
		if (fRecentsList.size() >= 15) {
			// At 15 entries the last one (index 14) is dropped before inserting, so the list stays
			// at 15.
			fRecentsList.remove(14);
		}

		fRecentsList.add(0, sDocName);
		SaveRecents();
	}

	/**
	 * Removes the first match, ignoring case, and saves; returns false when there is none.
	 */
	public boolean RemoveModuleFromRecentsList(String sDocName) {
		for (int i = 0; i < fRecentsList.size(); i ++) {
			if (sDocName.equalsIgnoreCase(fRecentsList.get(i))) {
				fRecentsList.remove(i);
				SaveRecents();
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns false when iOffset is past the end or the entry is empty, otherwise puts the entry
	 * in sDocName; iOffset must not be negative.
	 */
	public boolean GetModuleFromRecentsList(int iOffset, VarParameter<String> sDocName) {
		if (iOffset > fRecentsList.size() - 1) {
			return false;
		}

		if (fRecentsList.get(iOffset).length() == 0) {
			return false;
		}

		boolean b3;
		sDocName.Value = fRecentsList.get(iOffset);

		b3 = !((sDocName.Value == null) || (sDocName.Value.length() < 1));

		return b3;
	}

	/**
	 * Writes the count and then one key per entry, RecentsDocName_0 for the newest; keys above a
	 * smaller new count stay in storage but LoadRecents does not read them.
	 */
	public void SaveRecents() {
		int numRecents = fRecentsList.size();
		if (numRecents > 15) {
			numRecents = 15;
		}
		SetPreference(kBundleNumberOfRecents, (int) numRecents);

		for (int i = 0; i < numRecents; i ++) {
			String key = kBundleRecentsDocName + "_" + Integer.toString(i);
			SetPreference(key, fRecentsList.get(i));
		}
	}

	/**
	 * Reads up to 15 indexed keys and drops empty values, so the loaded list can be shorter than
	 * the stored count.
	 */
	public void LoadRecents() {
		fRecentsList.clear();

		int numRecents = GetPreference(kBundleNumberOfRecents, 0);
		if (numRecents > 15) {
			numRecents = 15;
		}

		for (int i = 0; i < numRecents; i ++) {
			String key = kBundleRecentsDocName + "_" + Integer.toString(i);
			String value = GetPreference(key, "");
			if (value.length() > 0) {
				fRecentsList.add(value);
			}
		}
	}

	/**
	 * Blanks every indexed key up to the stored count and resets the count to 0.
	 */
	public void ClearRecents() {

		fRecentsList.clear();

		int numberStored = GetPreference(kBundleNumberOfRecents, 0);
		for (int i = 0; i < numberStored; i ++) {
			String key = kBundleRecentsDocName + "_" + Integer.toString(i);
			SetPreference(key, "");
		}

		SetPreference(kBundleNumberOfRecents, 0);
	}

	public int GetNumberOfRecents() {
		return fRecentsList.size();
	}

	/**
	 * Saves the backstack bottom to top as BackstackContents_<index> keys plus a count;
	 * LoadBackstack rebuilds it in the same order.
	 */
	public void SaveBackstack() {
		int iMax = mIntentBackstack.size();
		SetPreference(kBundleNumberOfBackstack, (int) iMax);

		for (int i = 0; i < iMax; i ++) {
			String myKey = kBundleBackstackContents + "_" + Integer.toString(i);
			SetPreference(myKey, mIntentBackstack.get(i));
		}
	}

	public void LoadBackstack() {
		mIntentBackstack.clear();

		// Entries with empty values are skipped while loading.
		int iMax = GetPreference(kBundleNumberOfBackstack, 0);
		for (int i = 0; i < iMax; i ++) {
			String itemKey = kBundleBackstackContents + "_" + Integer.toString(i);
			String itemValue = GetPreference(itemKey, "");
			if (itemValue.length() > 0) {
				mIntentBackstack.add(itemValue);
			}
		}
	}

	/*
	 * Highlighter.
	 */

	public void AddRecentHighlight(int styleNum) {
		// Rebuilds the stored list as a string like 3_5_7_ and moves styleNum to the front: for 5
		// it becomes 5_3_7_, and when 5 already leads the string is unchanged. The list is kept
		// per highlight file, with no length limit.
		int[] recents = GetRecentHighlights();

		// Create String from recents then modify it.
		String recentsString = "";
		if (recents != null) {
			for (int i = 0; i < recents.length; i ++) {
				int style = recents[i];
				recentsString = zenroVio.__Global.CONCAT(new String[] {recentsString, Integer.toString(style), "_"});
			}
		}

		String insertString = Integer.toString(styleNum) + "_";

		// Only an occurrence preceded by an underscore is removed, so whole numbers match:
		// inserting 5 leaves 15_ alone.
		recentsString = recentsString.replace("_" + insertString, "_");
		if (!recentsString.startsWith(insertString)) {
			recentsString = zenroVio.__Global.CONCAT(new String[] {insertString, recentsString});
		}

		// The key is HighlightsRecents_<current highlight file name without .hlt>, so gHiliteInfo
		// must already be loaded.
		String curHiliteFile = zalraRel.__Global.gHiliteInfo.fTheFile.fFileName.replace(".hlt", "");

		SetPreference(
				zenroVio.__Global.CONCAT(new String[] {"HighlightsRecents", "_", curHiliteFile}), recentsString);
	}

	/**
	 * Parses the per-file list; an empty string gives an empty array, and split drops the trailing
	 * empty part, so 5_3_7_ gives [5, 3, 7].
	 */
	public int[] GetRecentHighlights() {
		String curHiliteFile = zalraRel.__Global.gHiliteInfo.fTheFile.fFileName.replace(".hlt", "");

		String recentsString =
				GetPreference(
						zenroVio.__Global.CONCAT(new String[] {"HighlightsRecents", "_", curHiliteFile}), "");

		int[] recents;
		if (recentsString.isEmpty()) {
			recents = new int[0]; // none
		} else {
			String[] recentsSplit = recentsString.split("_");
			recents = new int[recentsSplit.length];

			try {
				for (int i = 0; i < recentsSplit.length; i ++) {
					Integer num = Integer.valueOf(recentsSplit[i]);
					recents[i] = num != null ? num : 0;
				}
			} catch (Throwable t) {
				// Attempt to repair a malformed string and reparse.
				recentsString = recentsString.replace("_-_", "_");
				// E.g. 3_-_5_- becomes 3_5_ after these steps and parses as [3, 5].
				if (recentsString.endsWith("-")) {
					recentsString = recentsString.substring(0, (int)(recentsString.length() - 1));
				}
				recentsSplit = recentsString.replace("__", "_").split("_");
				recents = new int[recentsSplit.length];

				try {
					for (int i = 0; i < recentsSplit.length; i ++) {
						Integer num = Integer.valueOf(recentsSplit[i]);
						recents[i] = num != null ? num : 0;
					}
				} catch (Throwable t2) {
					// Conversion still failed, the stored value is invalid. Blank it out.
					ClearRecentHighlights();
					recents = new int[0]; // none
				}
			}

		}

		return recents;
	}

	public void ClearRecentHighlights() {
		String curHiliteFile = zalraRel.__Global.gHiliteInfo.fTheFile.fFileName.replace(".hlt", "");
		SetPreference(
				zenroVio.__Global.CONCAT(new String[] {"HighlightsRecents", "_", curHiliteFile}), "");
	}

	/**
	 * Stored as an int under HighlightsDefaultPage, 0 when never set.
	 */
	public int GetHighlightChooserDefaultPage() {
		return GetPreference("HighlightsDefaultPage", 0);
	}

	public void SetHighlightChooserDefaultPage(int choice) {
		SetPreference("HighlightsDefaultPage", choice);
	}

	/**
	 * Reinitializes only when the version list is null or empty; stage 1 runs only if stage 0
	 * succeeded, and the search stage is not run here.
	 */
	public void OnRestart() {

		if (p001Global.__Global.gVersions == null || p001Global.__Global.gVersions.size() == 0) {
			//Endianess
			if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
				p001Global.__Global.gIsBigEndian = true;
			} else {
				p001Global.__Global.gIsBigEndian = false;
			}

			// A fresh font cache is put in place before the init stages run.
			lanroRo.__Global.gFontCache = new AcArrayList<>();
			if (!CheckInit(0)) {
				return;
			}
			CheckInit(1);
		}
	}

	/**
	 * Creates the single instance on its first call, without locking.
	 */
	public static SettingsManager GetInstance() {
		if (fSettingsManager == null) {
			fSettingsManager = new SettingsManager();
		}

		return fSettingsManager;
	}

	/**
	 * Reloads from preferences first, and when nothing is stored and no options exist yet, creates
	 * a new SettingsSearchOptions. When options are stored, each call builds a new object, so
	 * unsaved edits to an earlier returned object are not seen by the next caller.
	 */
	public SettingsSearchOptions GetSearchSettings() {
		LoadSearchSettings();

		if (mSettingsSearchOptions == null) {
			mSettingsSearchOptions = new SettingsSearchOptions();
		}

		return mSettingsSearchOptions;
	}

	/**
	 * Acts only when the stored flag is positive; otherwise mSettingsSearchOptions is left as it
	 * was. Missing keys read as 1, booleans are true for 1, and index fields below 1 are raised to
	 * 1, so a stored 0 range becomes 1.
	 */
	public void LoadSearchSettings() {
		if (GetPreference(kSettingsSearchStored, 0) > 0) {
			mSettingsSearchOptions = new SettingsSearchOptions();
			mSettingsSearchOptions.fIsFlexSearchText = GetPreference(kSettingsSearchOptionsfIsFlexSearchText, 1) == 1;
			mSettingsSearchOptions.fIsFlexSearchTool = GetPreference(kSettingsSearchOptionsfIsFlexSearchTool, 1) == 1;
			mSettingsSearchOptions.fAddSearchContextIndex =
				(short) GetPreference(kSettingsSearchOptionsfAddSearchContextIndex, 1);
			if (mSettingsSearchOptions.fAddSearchContextIndex < 1) {
			mSettingsSearchOptions.fAddSearchContextIndex = 1;
			}
			mSettingsSearchOptions.fSearchRangeIndex =
				(short) GetPreference(kSettingsSearchOptionsfSearchRangeIndex, 1);
			if (mSettingsSearchOptions.fSearchRangeIndex < 1) {
			mSettingsSearchOptions.fSearchRangeIndex = 1;
			}
			mSettingsSearchOptions.fIsReferenceSearch = GetPreference(kSettingsSearchOptionsfIsReferenceSearch,
					1) == 1;
			mSettingsSearchOptions.fTheWdGroup = (short) GetPreference(kSettingsSearchOptionsfTheWdGroup, 1);
			if (mSettingsSearchOptions.fTheWdGroup < 1) {
			mSettingsSearchOptions.fTheWdGroup = 1;
			}
			mSettingsSearchOptions.fSetSearchContextText =
				(short) GetPreference(kSettingsSearchOptionsfSetSearchContextText, 1);
			if (mSettingsSearchOptions.fSetSearchContextText < 1) {
			mSettingsSearchOptions.fSetSearchContextText = 1;
			}
			mSettingsSearchOptions.fSetSearchContextTool =
				(short) GetPreference(kSettingsSearchOptionsfSetSearchContextTool, 1);
			if (mSettingsSearchOptions.fSetSearchContextTool < 1) {
			mSettingsSearchOptions.fSetSearchContextTool = 1;
			}
		}
	}

	/**
	 * Sets the stored flag and writes every field, booleans as 1 or 0; mSettingsSearchOptions must
	 * not be null.
	 */
	public void SaveSearchSettings() {
		SetPreference(kSettingsSearchStored, 1);
		if (mSettingsSearchOptions.fIsFlexSearchText) {
			SetPreference(kSettingsSearchOptionsfIsFlexSearchText, 1);
		} else {
			SetPreference(kSettingsSearchOptionsfIsFlexSearchText, 0);
		}
		if (mSettingsSearchOptions.fIsFlexSearchTool) {
			SetPreference(kSettingsSearchOptionsfIsFlexSearchTool, 1);
		} else {
			SetPreference(kSettingsSearchOptionsfIsFlexSearchTool, 0);
		}
		SetPreference(kSettingsSearchOptionsfAddSearchContextIndex, mSettingsSearchOptions.fAddSearchContextIndex);
		SetPreference(kSettingsSearchOptionsfSearchRangeIndex, mSettingsSearchOptions.fSearchRangeIndex);
		if (mSettingsSearchOptions.fIsReferenceSearch) {
			SetPreference(kSettingsSearchOptionsfIsReferenceSearch, 1);
		} else {
			SetPreference(kSettingsSearchOptionsfIsReferenceSearch, 0);
		}
		SetPreference(kSettingsSearchOptionsfTheWdGroup, mSettingsSearchOptions.fTheWdGroup);
		SetPreference(kSettingsSearchOptionsfSetSearchContextText, mSettingsSearchOptions.fSetSearchContextText);
		SetPreference(kSettingsSearchOptionsfSetSearchContextTool, mSettingsSearchOptions.fSetSearchContextTool);
	}

	/**
	 * Clears only the flag; the field keys stay, and later loads leave the in-memory options as
	 * they are.
	 */
	public void DeleteSearchSettings() {
		SetPreference(kSettingsSearchStored, 0);
	}

	/**
	 * Adds a search to the text (moduleType 0) or tool (moduleType 1) history, ignoring null or
	 * blank strings. Copies the options into a history item, fills in display names, removes the
	 * first equal item already stored, adds the new one and saves the history string.
	 */
	public void AddSearchToHistory(String theSearch, SettingsSearchOptions searchOptions, TEntryDoc theDoc,
			TProtoVersion theVersion, String docName, int moduleType) {
		SearchHistoryItem historyItem = null;

		if (theSearch == null ? false
				: __Extensions.isNotEmpty(theSearch.trim())) {
			if (moduleType == 1) {
				historyItem = new ToolSearchHistoryItem();
				ToolSearchHistoryItem item = (ToolSearchHistoryItem) historyItem;
				item.search = theSearch;
				item.isFlex = searchOptions.fIsFlexSearchTool;
				item.searchWdGroup = searchOptions.fTheWdGroup;

				boolean ignore = false;
				VarParameter<Boolean> ignoreParam = new VarParameter<>(ignore);
				// The tool module is looked up by docName for the word group name; group numbers
				// are 1-based, so group 1 reads fWdGroups entry 0.
				TObject obj =
					caldeLin.__Global.SelectModule(
						(short) 2, docName, false,
						ignoreParam, false);
				HelpWdListInfo info;
				THelpsVersion theHelpsVersion = obj instanceof THelpsVersion ? (THelpsVersion) obj : null;
				byte[] wdGroupName = (theHelpsVersion != null &&
					(info = theHelpsVersion.fWdGroups.get(item.searchWdGroup - 1)) != null) ?
					info.wdGroupName : null;
				item.searchWdGroupName = zenroVio.__Global.SetStringFromMacRomanStrXX(wdGroupName, 31);
			} else if (moduleType == 0) {
				historyItem = new TextSearchHistoryItem();
				TextSearchHistoryItem item = (TextSearchHistoryItem) historyItem;
				item.search = theSearch;
				item.isFlex = searchOptions.fIsFlexSearchText;
				item.searchType = searchOptions.fIsReferenceSearch ? 1 : 0;
				item.searchContext = searchOptions.fAddSearchContextIndex;
				item.searchRange = searchOptions.fSearchRangeIndex;
				item.searchWithin = searchOptions.fSetSearchContextText;

				TMainDoc theMainDoc = theDoc instanceof TMainDoc ? (TMainDoc) theDoc : null;
				TVersion theTVersion = theVersion instanceof TVersion ? (TVersion) theVersion : null;

				boolean okToSearch = theMainDoc != null && theTVersion != null;

				if (okToSearch) {
					boolean disablePara = false;
					boolean disableClause = false;
					boolean disableSntc = false;

					{
						// A bracket search mode above 1 disables the paragraph and clause entries;
						// a version without sentences disables the clause and sentence entries.
						boolean isBracketSearch = theMainDoc.fBracketSearchMode > 1;

						disablePara = theTVersion.fSntcTable == null || isBracketSearch;

						if (theTVersion.fHasSentences) {
							disableClause = theTVersion.fIsUserBible || isBracketSearch;
						} else {
							disableSntc = true;
							disableClause = true;
						}
					}

					boolean isDisabled;
					ArrayList<String> searchWithinNamesList = new ArrayList<String>();

					// Builds the enabled names from resource entries 1 to 6, skipping 3, 4 or 5
					// when disabled; searchWithin is a 1-based index into this filtered list, so
					// with only clause disabled, searchWithin 3 picks resource entry 4.
					for (int i = 1; i <= 6; ++i) {
						isDisabled = false;
						switch(i){
							case 3:
								isDisabled = disableClause;
								break;
							case 4:
								isDisabled = disableSntc;
								break;
							case 5:
								isDisabled = disablePara;
								break;
						}
						if (!isDisabled) {
							searchWithinNamesList.add(lanroRo.__Global.GetResourceString(
								(short) 9410, (short) i));
						}
						// Checked after each addition, so the name settles once the list reaches
						// searchWithin entries; searchWithin must be at least 1, which
						// LoadSearchSettings keeps for stored values.
						if (item.searchWithin <= searchWithinNamesList.size()) {
							item.searchWithinName = searchWithinNamesList.get(item.searchWithin - 1);
						}
					}
				}
			}

			SearchHistory history = GetSearchHistory(moduleType);
			Iterable<SearchHistoryItem> iterable = history.GetItems();
			if (iterable != null) {
				int i = 0;
				for (SearchHistoryItem item : iterable)
				{
					// Equality comes from the item classes' equals; only the first match is
					// removed before the new item is added.
					if (item.equals(historyItem)) {
						history.RemoveItem(i);
						break;
					}
					i++;
				}
			}
			history.AddItem(historyItem);

			SaveSearchHistory(history);
		}
	}

	/**
	 * Builds a history from the string stored under ToolSearchHistory or TextSearchHistory; other
	 * module types return null.
	 */
	public SearchHistory GetSearchHistory(int moduleType) {
		SearchHistory Result = null;
		if (moduleType == 1) {
			Result = new SearchHistory(moduleType, GetPreference("ToolSearchHistory", ""));
		} else if (moduleType == 0) {
			Result = new SearchHistory(moduleType, GetPreference("TextSearchHistory", ""));
		}
		return Result;
	}

	/**
	 * Writes the history's string form back under the key for its module type.
	 */
	public void SaveSearchHistory(SearchHistory history) {
		if (history.moduleType == 0) {
			SetPreference("TextSearchHistory", history.toString());
		}
		else if (history.moduleType == 1) {
			SetPreference("ToolSearchHistory", history.toString());
		}
	}

	public void ClearSearchHistory(int moduleType) {
		if (moduleType == 0) {
			SetPreference("TextSearchHistory", "");
		} else if (moduleType == 1) {
			SetPreference("ToolSearchHistory", "");
		}
	}

	/**
	 * Clears the snapshot first, so a null document or reference list leaves it empty; otherwise
	 * it copies all of the document's references.
	 */
	public void PutRefList(TMainDoc doc) {
		fTheRefs.Clear();

		TLongIntArray theRefs = doc == null ? null : doc.fRefList == null ? null
				: doc.fRefList.fTheRefs;

		if (theRefs != null) {
			fTheRefs.CopyFrom(theRefs, theRefs.NumLongInts());
		}
	}

	/**
	 * Copies the snapshot back only when it holds at least one reference (and the document has a
	 * list), and returns whether it did. fNumRefs is set to match the copied count.
	 */
	public boolean GetRefList(TMainDoc doc) {
		Integer howMany = null;
		TRefList aRefList = doc == null ? null : doc.fRefList;
		TLongIntArray theRefs = aRefList == null ? null : aRefList.fTheRefs;

		if (theRefs != null) {
			howMany = fTheRefs.NumLongInts();
		}

		boolean mustAddRefs = (howMany == null || howMany <= 0) ? false : true;

		if (mustAddRefs) {
			if (theRefs != null) {
				theRefs.Clear();
			}
			if (theRefs != null) {
				theRefs.CopyFrom(fTheRefs, fTheRefs.NumLongInts());
			}
			if (aRefList != null) {
				aRefList.fNumRefs = fTheRefs.NumLongInts();
			}

		}

		return mustAddRefs;

	}

	/**
	 * Returns the preference key for an instant-details code from 0 to 11, or null for any other
	 * code.
	 */
	public String GetInstantDetailsKey(int iType) {
		switch (iType) {
			case kInstantDetailsEnglish:
				return kSettingsInstantDetailsSettingsEnglish;
			case kInstantDetailsGreek:
				return kSettingsInstantDetailsSettingsGreek;
			case kInstantDetailsHebrew:
				return kSettingsInstantDetailsSettingsHebrew;
			case kInstantDetailsLatin:
				return kSettingsInstantDetailsSettingsLatin;
			case kInstantDetailsVerseReference:
				return kSettingsInstantDetailsSettingsVerseReference;
			case kInstantDetailsGreekKeyNumber:
				return kSettingsInstantDetailsSettingsGreekKeyNumber;
			case kInstantDetailsHebrewKeyNumber:
				return kSettingsInstantDetailsSettingsHebrewKeyNumber;
			case kInstantDetailsHypertextText:
				return kSettingsInstantDetailsSettingsHypertextText;
			case kInstantDetailsHypertextAltText:
				return kSettingsInstantDetailsSettingsHypertextAltText;
			case kInstantDetailsSourceTextOT:
				return kSettingsSourceTextOldTestament;
			case kInstantDetailsSourceTextNT:
				return kSettingsSourceTextNewTestament;
			case kInstantDetailsSourceTextKeyed:
				return kSettingsSourceTextKeyedText;
		}

		return null;
	}

	/**
	 * Appends one entry of 16 tab-separated fields: seven strings, three ints, four flags as 1 or
	 * 0, the pane count and the pane percent, in the order PopIntentBackstack reads them. String
	 * fields must not contain tabs, and a null string is written as the text null.
	 */
	public void PushIntentBackstack(
		short numPanes,
		String sDocName,
		String sDocName2,
		String sSearchString,
		String sSearchRefChars,
		String sDefaultToolDocName,
		String sDefaultText2ndPaneDocName,
		String sLastRefToolDocName,
		int iTopIndex,
		int i2ndPane_miScrollToTopIndex,
		int iToolSearchWdGroupIndex,
		float paneScreenPercent,
		boolean bIsReadingMode,
		boolean bIsFABHidden,
		boolean bIsToolbarHidden,
		boolean mIsLocked
	) {
		StringBuilder builder = new StringBuilder();
		builder.append(sDocName);
		builder.append('\t');
		builder.append(sDocName2);
		builder.append('\t');
		builder.append(sSearchString);
		builder.append('\t');
		builder.append(sSearchRefChars);
		builder.append('\t');
		builder.append(sDefaultToolDocName);
		builder.append('\t');
		builder.append(sDefaultText2ndPaneDocName);
		builder.append('\t');
		builder.append(sLastRefToolDocName);
		builder.append('\t');
		builder.append(Integer.toString(iTopIndex));
		builder.append('\t');
		builder.append(Integer.toString(i2ndPane_miScrollToTopIndex));
		builder.append('\t');
		builder.append(Integer.toString(iToolSearchWdGroupIndex));
		builder.append('\t');
		builder.append(SettingsManager.boolToIntString(bIsReadingMode));
		builder.append('\t');
		builder.append(SettingsManager.boolToIntString(bIsFABHidden));
		builder.append('\t');
		builder.append(SettingsManager.boolToIntString(bIsToolbarHidden));
		builder.append('\t');
		builder.append(SettingsManager.boolToIntString(mIsLocked));
		builder.append('\t');
		// numPanes and paneScreenPercent go last in the entry although they come first in the
		// parameter list.
		builder.append(Short.toString(numPanes));
		builder.append('\t');
		builder.append(Float.toString(paneScreenPercent));
		String sBackStack = builder.toString();

		mIntentBackstack.add(sBackStack);
	}

	/**
	 * Encodes a flag as 1 or 0 for a backstack entry.
	 */
	static String boolToIntString(boolean aBool) {
		return(aBool ? "1" : "0");
	}

	/**
	 * Pops the top entry and splits it into the out parameters; with an empty backstack they are
	 * left unchanged. Fields must follow the PushIntentBackstack order; an entry with fewer than
	 * 16 fields or a non-numeric number field throws.
	 */
	public void PopIntentBackstack(
		@ValueTypeParameter VarParameter<Short> numPanes,
		VarParameter<String> sDocName,
		VarParameter<String> sDocName2,
		VarParameter<String> sSearchString,
		VarParameter<String> sSearchRefChars,
		VarParameter<String> sDefaultToolDocName,
		VarParameter<String> sDefaultText2ndPaneDocName,
		VarParameter<String> sLastRefToolDocName,
		@ValueTypeParameter VarParameter<Integer> iTopIndex,
		@ValueTypeParameter VarParameter<Integer> i2ndPane_miScrollToTopIndex,
		@ValueTypeParameter VarParameter<Integer> iToolSearchWdGroupIndex,
		@ValueTypeParameter VarParameter<Float> paneScreenPercent,
		@ValueTypeParameter VarParameter<Boolean> bIsReadingMode,
		@ValueTypeParameter VarParameter<Boolean> bIsFABHidden,
		@ValueTypeParameter VarParameter<Boolean> bIsToolbarHidden,
		@ValueTypeParameter VarParameter<Boolean> mIsLocked
	) {

		mbCheckBackstack = false;
		if (!HasIntentInBackstack()) {
			return;
		}

		// split drops trailing empty fields, but the last field is the pane percent text, which is
		// never empty, so a complete entry keeps all 16.
		String[] saInfo = mIntentBackstack.get(mIntentBackstack.size() - 1).split("\t");
		sDocName.Value = new String(saInfo[0]);
		sDocName2.Value = new String(saInfo[1]);
		sSearchString.Value = new String(saInfo[2]);
		sSearchRefChars.Value = new String(saInfo[3]);
		sDefaultToolDocName.Value = new String(saInfo[4]);
		sDefaultText2ndPaneDocName.Value = saInfo[5];
		sLastRefToolDocName.Value = new String(saInfo[6]);
		iTopIndex.Value = Integer.parseInt(saInfo[7]);
		i2ndPane_miScrollToTopIndex.Value = Integer.parseInt(saInfo[8]);
		iToolSearchWdGroupIndex.Value = Integer.parseInt(saInfo[9]);
		// Any value other than 1 counts as false.
		if (1 == Integer.parseInt(saInfo[10]))
			bIsReadingMode.Value = true;
		else
			bIsReadingMode.Value = false;
		if (1 == Integer.parseInt(saInfo[11]))
			bIsFABHidden.Value = true;
		else
			bIsFABHidden.Value = false;
		if (1 == Integer.parseInt(saInfo[12]))
			bIsToolbarHidden.Value = true;
		else
			bIsToolbarHidden.Value = false;
		if (1 == Integer.parseInt(saInfo[13]))
			mIsLocked.Value = true;
		else
			mIsLocked.Value = false;
		numPanes.Value = (short) Integer.parseInt(saInfo[14]);
		paneScreenPercent.Value = Float.parseFloat(saInfo[15]);

		// The entry is removed only after every field has parsed, so a parse failure leaves it on
		// the stack.
		mIntentBackstack.remove(mIntentBackstack.size() - 1);
	}

	public boolean HasIntentInBackstack() {
		return mIntentBackstack.size() > 0;
	}

	/**
	 * Collects the nonempty first and second document names from every entry, without duplicates.
	 */
	public HashSet<String> VersionsInBackstack() {
		HashSet<String> versionsSet = new HashSet<>();
		if (mIntentBackstack != null) {
			for (int i = 0; i < mIntentBackstack.size(); i++) {
				String[] saInfo = mIntentBackstack.get(i).split("\t");
				String sDocName = saInfo[0];
				String sDocName2 = saInfo[1];
				if (!sDocName.isEmpty()) {
					versionsSet.add(sDocName);
				}
				if (!sDocName2.isEmpty()) {
					versionsSet.add(sDocName2);
				}
			}
		}
		return versionsSet;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to the type parameter is erased, so the original exception object is thrown
		// unchanged; the RuntimeException return type lets callers write throw rethrow(e).
		throw (T) thrown;
	}
}

package EasyInstallUpdatesDoc;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

import android.os.Looper;

import com.braveria.accordance.EasyInstallUpdatesActivity;
import com.braveria.accordance.TProtoEasyInstallUpdatesFragment;

import lanroRo.TDictionary;

import torreVo.TDocument;

import obreDex.TModuleHandler;

/**
 * Document behind the Easy Install and the Updates screens. Its module handler (fInfo of the two
 * kinds) reports each step through doc actions, which this class turns into what the screen
 * shows: 1 open the progress window, 2 its text lines, 3 download progress in bytes, 4 progress
 * as current of max, 5 close it, 8 all downloads done (install them), 9 installing, 10
 * installing done, 11 no login, 13 login result, 14 login request, 15 the module list is ready,
 * 16 error alert, 23 end of a failed run, 40 account status. A report that comes from a worker
 * thread has its values read at once and the screen changed on the main thread.
 */
public class TProtoEasyInstallUpdatesDoc extends TDocument {
	public TProtoEasyInstallUpdatesFragment fProtoEasyInstallUpdatesFragment;
	/**
	 * Size of the file being downloaded in KB (as the module lists keep sizes) and the bytes
	 * received so far.
	 */
	public int fProgressTotal;
	public int fProgressDownloaded;
	/**
	 * The progress window's two text lines.
	 */
	public String fProgressText;
	public String fProgressAltText;

	public TProtoEasyInstallUpdatesDoc() {
		super();
		fProtoEasyInstallUpdatesFragment = null;
		fProgressTotal = 0;
		fProgressDownloaded = 0;
		fProgressText = "";
		fProgressAltText = "";
	}

	/**
	 * The handler that reads the module list and downloads; the two kinds of document each have
	 * their own.
	 */
	public TModuleHandler GetModuleHandler() {
		return null;
	}

	/**
	 * Virtual: reads the module list from the server again.
	 */
	public void Refresh() {
		if (GetModuleHandler() != null)
			GetModuleHandler().DoRefresh();
	}

	/**
	 * Virtual: installs what the handler has downloaded (doc action 8).
	 */
	public void InstallDownloadedFiles() {
		// virtual
	}

	/**
	 * The document is visible while its fragment is on the screen.
	 */
	@Override
	public boolean DocumentIsVisible() {
		return (fProtoEasyInstallUpdatesFragment != null) && fProtoEasyInstallUpdatesFragment.isAdded();
	}

	public EasyInstallUpdatesActivity GetActivity() {
		if (fProtoEasyInstallUpdatesFragment == null)
			return null;
		return (fProtoEasyInstallUpdatesFragment.getActivity() instanceof EasyInstallUpdatesActivity) ? (EasyInstallUpdatesActivity) fProtoEasyInstallUpdatesFragment.getActivity() : null;
	}

	static int GetNumber(TDictionary theInfo, String key, int defaultValue) {
		VarParameter<Integer> valueParam = new VarParameter<>(defaultValue);
		if ((theInfo != null) && lanroRo.__Global.GetDictionaryNumberOK(theInfo, key, valueParam))
			return valueParam.Value;
		return defaultValue;
	}

	static boolean GetBoolean(TDictionary theInfo, String key, boolean defaultValue) {
		VarParameter<Boolean> valueParam = new VarParameter<>(defaultValue);
		if ((theInfo != null) && lanroRo.__Global.GetDictionaryBooleanOK(theInfo, key, valueParam))
			return valueParam.Value;
		return defaultValue;
	}

	static String GetString(TDictionary theInfo, String key, String defaultValue) {
		VarParameter<String> valueParam = new VarParameter<>(defaultValue);
		if ((theInfo != null) && lanroRo.__Global.GetDictionaryStringOK(theInfo, key, valueParam))
			return valueParam.Value;
		return defaultValue;
	}

	/**
	 * A string list entry with its two "%@" inserts filled in, in order.
	 */
	static String GetMergedString(int listID, int index, String insert1, String insert2) {
		VarParameter<String> theText = new VarParameter<>(lanroRo.__Global.GetResourceString((short) listID, (short) index));
		lanroRo.__Global.MergeString("%@", insert1, theText);
		lanroRo.__Global.MergeString("%@", insert2, theText);
		return theText.Value;
	}

	void RunOnScreen(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper())
			r.run();
		else
			aldaLia.__Global.RunOnMainThread(r);
	}

	@Override
	public void HandleAction(short code, TDictionary theInfo) {
		switch (code) {
			case 1: {
				// A title comes without inserts ("Downloading %@" shows as "Downloading").
				String theTitle = GetMergedString(GetNumber(theInfo, "progress.new.strListID LONGINT", 0), GetNumber(theInfo, "progress.new.index LONGINT", 0), "", "").trim();
				int initCurrent = GetNumber(theInfo, "progress.new.initCurrent LONGINT", 0);
				int initMax = GetNumber(theInfo, "progress.new.initMax LONGINT", 100);
				fProgressText = "";
				fProgressAltText = "";
				fProgressTotal = 0;
				fProgressDownloaded = 0;
				RunOnScreen(() -> {
					EasyInstallUpdatesActivity theActivity = GetActivity();
					if (theActivity != null) {
						theActivity.ShowProgress(theTitle, initCurrent, initMax);
						theActivity.SetLockedUI(true);
					}
				});
				break;
			}

			case 2: {
				// The senders store the string list under the "index" key and the item under the
				// "strListID" key.
				int listID = GetNumber(theInfo, "progress.update.index LONGINT", 0);
				int listIndex = GetNumber(theInfo, "progress.update.strListID LONGINT", 0);
				String theText = GetMergedString(listID, listIndex, GetString(theInfo, "progress.update.insertString1 Str", ""), GetString(theInfo, "progress.update.insertString2 Str", ""));
				if (GetBoolean(theInfo, "progress.update.updateText BOLEAN", true)) {
					if (GetBoolean(theInfo, "progress.update.altLine BOOLEAN", false))
						fProgressAltText = theText;
					else
						fProgressText = theText;
				}
				String mainText = fProgressText;
				String altText = fProgressAltText;
				RunOnScreen(() -> {
					EasyInstallUpdatesActivity theActivity = GetActivity();
					if (theActivity != null)
						theActivity.SetProgressText(mainText, altText);
				});
				break;
			}

			case 3: {
				int downloaded = GetNumber(theInfo, "progress.update.downloaded LONGINT", -1);
				int total = GetNumber(theInfo, "progress.update.index LONGINT", -1);
				boolean sumDownload = GetBoolean(theInfo, "progress.update.sumDownload BOOLEAN", false);
				// A total of -1 keeps the current one; a download of -1 starts the count again.
				if (total >= 0)
					fProgressTotal = total;
				if (downloaded < 0)
					fProgressDownloaded = 0;
				else if (sumDownload)
					fProgressDownloaded = fProgressDownloaded + downloaded;
				else
					fProgressDownloaded = downloaded;
				long totalBytes = 1024L * fProgressTotal;
				int percentDone = (totalBytes > 0) ? (int) Math.min(100L, (100L * fProgressDownloaded) / totalBytes) : 0;
				RunOnScreen(() -> {
					EasyInstallUpdatesActivity theActivity = GetActivity();
					if (theActivity != null)
						theActivity.SetProgressValue(percentDone, 100);
				});
				break;
			}

			case 4: {
				// Without values the progress window only shows that work goes on.
				if ((theInfo != null) && theInfo.fHashMap.containsKey("progress.update.current LONGINT")) {
					int current = GetNumber(theInfo, "progress.update.current LONGINT", 0);
					int max = GetNumber(theInfo, "progress.update.max LONGINT", 100);
					RunOnScreen(() -> {
						EasyInstallUpdatesActivity theActivity = GetActivity();
						if (theActivity != null)
							theActivity.SetProgressValue(current, max);
					});
				}
				break;
			}

			case 5:
				RunOnScreen(() -> {
					EasyInstallUpdatesActivity theActivity = GetActivity();
					if (theActivity != null) {
						theActivity.DismissProgress();
						theActivity.SetLockedUI(false);
					}
				});
				break;

			case 8:
				// All downloads are in. They are installed once the handler has finished this
				// step; installing shows its own alerts, so it runs on the main thread.
				aldaLia.__Global.RunOnMainThread(() -> InstallDownloadedFiles());
				break;

			case 9: {
				String theTitle = "Installing";
				RunOnScreen(() -> {
					EasyInstallUpdatesActivity theActivity = GetActivity();
					if (theActivity != null) {
						theActivity.ShowProgress(theTitle, 0, 100);
						theActivity.SetLockedUI(true);
					}
				});
				break;
			}

			case 10:
				// Installing is over: the list is read again, so what was installed leaves it.
				RunOnScreen(() -> {
					EasyInstallUpdatesActivity theActivity = GetActivity();
					if (theActivity != null) {
						theActivity.DismissProgress();
						theActivity.SetLockedUI(false);
					}
					if (DocumentIsVisible())
						Refresh();
				});
				break;

			case 11:
			case 14: {
				boolean doLogin = (code == 11) || GetBoolean(theInfo, "easyinstall.login.doLogin BOOLEAN", false);
				RunOnScreen(() -> {
					EasyInstallUpdatesActivity theActivity = GetActivity();
					if (theActivity != null) {
						theActivity.DismissProgress();
						theActivity.SetLockedUI(false);
						if (doLogin)
							theActivity.ShowLogin();
					}
				});
				break;
			}

			case 13:
				if (GetBoolean(theInfo, "easyinstall.login.success BOOLEAN", false))
					RunOnScreen(() -> Refresh());
				break;

			case 15:
				RunOnScreen(() -> {
					if (fProtoEasyInstallUpdatesFragment != null)
						fProtoEasyInstallUpdatesFragment.StartUpdateArrayFromDoc();
				});
				break;

			case 16: {
				int listID = GetNumber(theInfo, "error.stringListID LONGINT", 0);
				int listIndex = GetNumber(theInfo, "error.index LONGINT", 0);
				String theInsert = GetString(theInfo, "error.string.insert Str", "");
				RunOnScreen(() -> {
					EasyInstallUpdatesActivity theActivity = GetActivity();
					if (theActivity != null) {
						theActivity.DismissProgress();
						theActivity.SetLockedUI(false);
					}
					if (listID != 0)
						sybeVik.__Global.ShowStopAlert((short) listID, (short) listIndex, theInsert);
				});
				break;
			}

			case 23:
				RunOnScreen(() -> {
					EasyInstallUpdatesActivity theActivity = GetActivity();
					if (theActivity != null) {
						theActivity.DismissProgress();
						theActivity.SetLockedUI(false);
					}
				});
				break;

			case 40: {
				// The account status the server reported (and verified when it changed).
				int theStatus = GetNumber(theInfo, "accounts.api.status LONGINT", 0);
				if ((theStatus != 0) && (torreVo.__Global.gTheProtoProgram != null))
					torreVo.__Global.gTheProtoProgram.fAccountStatus = theStatus;
				break;
			}

			default:
				super.HandleAction(code, theInfo);
				break;
		}
	}

	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}

	public static class MetaClass extends TDocument.MetaClass {
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass() {
		}

		@Override
		public Class ActualType() {
			return TProtoEasyInstallUpdatesDoc.class;
		}

		@Override
		public Object new__2() {
			return new TProtoEasyInstallUpdatesDoc();
		}
	}
}

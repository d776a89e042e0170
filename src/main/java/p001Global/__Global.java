package p001Global;

import AppContext.AppContext;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import java.nio.ByteOrder;

import lanroRo.TStrArray;

import zenroVio.AcArrayList;

/**
 * The program's global state: the module name tables, the build and licence mode flags, the fonts
 * offered for text, the search operator names and a few other settings shared by every unit.
 */
public class __Global {

	// ---- module name tables (Pascal str[31], one entry per installed module, 0-based lists) ----
	public static AcArrayList<byte[]> gVersions = new AcArrayList<byte[]>();
	public static AcArrayList<byte[]> gHelps = new AcArrayList<byte[]>();
	public static AcArrayList<byte[]> gParallel = new AcArrayList<byte[]>();
	public static AcArrayList<byte[]> gUserModules = new AcArrayList<byte[]>();

	/** SBL book abbreviations and alternative book names; built when first needed. */
	public static TStrArray gSBLBookAbbrev;
	public static TStrArray gAltBookNames;

	// ---- build and licence mode: a full release, neither demo, store build nor site licence ----
	public static boolean gIsDemoVersion = false;
	public static boolean gIsMacAppStoreTarget = false;
	public static boolean gIsSiteLicense = false;
	/** Set by SettingsManager when it starts. */
	public static boolean gUserIsAdministrator = false;

	// ---- the platform ----
	public static boolean gHasAquaInterface = false;
	public static boolean gHasQuickTime = false;
	public static boolean gIsBigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
	public static int gSystemVersion = 0;
	/** Android draws no menu bar across the screen. */
	public static short gMenuBarHeight = 0;
	public static boolean gIsNightMode = false;

	// ---- program state ----
	public static boolean gIsDoingSearchAll = false;
	public static boolean gShowOptionDebugInfo = false;
	public static boolean gSearchWatchShown = false;
	public static boolean gForceIntoCloseList = false;
	public static boolean gIsAutoScroll = false;
	public static boolean gUseNewUserNotesFormat = true;
	public static boolean gSyncMainSettingsToUserChanges = false;
	public static MessageStateRec gTheMessageState = new MessageStateRec();

	/** The string list that names the settings and preference files. */
	public static short gPreferencesFileNamesID = 10452;

	/** The ellipsis as its UTF-8 bytes, one per char, for UTF-8 titles. */
	public static String gUTF8Ellipsis = "\u00E2\u0080\u00A6";
	/** Mac Roman curly double quotes. */
	public static char gLocalizedSmartDoubleQuoteOpen = '\u00D2';
	public static char gLocalizedSmartDoubleQuoteClose = '\u00D3';

	// ---- fonts offered for text: family names, their display names, and the 19 font size refs ----
	public static String[] gsaAndroidFonts = {"serif", "sans-serif", "sans-serif-condensed", "sans-serif-light", "monospace", "serif-monospace", "casual", "cursive"};
	public static String[] gsaAndroidFontNames = {"Serif", "Sans Serif", "Sans Serif Condensed", "Sans Serif Light", "Monospace", "Serif Monospace", "Casual", "Cursive"};
	public static String[] gsaAndroidFontSizeNames = {"7", "8", "9", "10", "11", "12", "14", "16", "19", "22", "25", "28", "34", "40", "46", "58", "70", "82", "94"};

	/** The string list naming the search operators and commands 1..22. */
	static final short kOpNamesListID = 10800;

	/** Names of the search operators and commands, 1..22 (entry 0 unused); entry 21 is the ANY tag with its brackets. */
	public static String[] gOpNames = LoadOpNames();

	static String[] LoadOpNames() {
		String[] names = new String[23];
		names[0] = "";
		for (int i = 1; i <= 22; i++)
			names[i] = lanroRo.__Global.GetResourceString(kOpNamesListID, (short) i);
		return names;
	}

	/** The character with the given code, as a byte. */
	public static byte chrByte(short code) {
		return (byte) (code & 0xFF);
	}

	/**
	 * Puts search operator or command opNum into the search box at the cursor (replacing a
	 * selection), as "<NAME>" unless the name carries its own brackets, with blanks around it.
	 */
	public static void SetOperation(int opNum) {
		Context ctx = AppContext.GetUIContext();
		if (!(ctx instanceof Activity) || (opNum < 1) || (opNum >= gOpNames.length))
			return;
		View view = ((Activity) ctx).findViewById(com.braveria.accordance.R.id.main_searchbox);
		if (!(view instanceof EditText))
			return;
		EditText searchBox = (EditText) view;
		String opName = gOpNames[opNum];
		String command = (opName.startsWith("<") || opName.startsWith("[")) ? opName : "<" + opName + ">";
		Editable text = searchBox.getText();
		int start = Math.max(0, Math.min(searchBox.getSelectionStart(), searchBox.getSelectionEnd()));
		int end = Math.max(0, Math.max(searchBox.getSelectionStart(), searchBox.getSelectionEnd()));
		if ((start > 0) && (text.charAt(start - 1) != ' '))
			command = " " + command;
		if ((end >= text.length()) || (text.charAt(end) != ' '))
			command = command + " ";
		text.replace(start, end, command);
	}
}

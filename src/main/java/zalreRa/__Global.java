package zalreRa;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {
	public static boolean GetCurrentClipboardOK(VarParameter<Object> clipboardRef) {
		return true;
	}

	public static boolean ClearClipboardOK(VarParameter<Object> clipboardRef) {
		return true;
	}

	public static boolean ClearAndGetCurrentClipboardOK(VarParameter<Object> clipboardRef) {
		return true;
	}

	public static boolean TextToScrapOK(Object clipboardRef, String aText, int tStart, int tLen) {
		return true;
	}

	public static boolean ClipboardHasDataOfType(Object clipboardRef, short dataType) {
		// return true if the given data type is in the clipboard.

		int nFormat = dataType;

		// The format is looked up without opening or closing the clipboard, so a clipboard that
		// the caller holds open stays open for its read.
		boolean isOK = obveMex.__Global.IsClipboardFormatAvailable(nFormat);

		return isOK;
	}

	public static boolean GetDataFromClipboardOK(Object clipboardRef, Object dataH, short dataType, @ValueTypeParameter VarParameter<Integer> dataLen) {
		return false;
	}

	public static boolean AddDataToClipboardOK(Object clipboardRef, Object dataPtr, short dataType, int dataLen) {
		return false;
	}

	/**
	 * Each name is registered separately, so one failure leaves the others usable. A zero id means
	 * registration failed, and the matching flag is set false so callers can skip that format.
	 */
	public static void RegisterClipboardFormats() {
		// On Windows, convert these strings to an integer id using the
		// RegisterClipboardFormat() routine

		zenroVio.__Global.gnFlavorTypeFormat = obveMex.__Global.RegisterClipboardFormat("TextStyle");
		if (zenroVio.__Global.gnFlavorTypeFormat != 0)
			zenroVio.__Global.gbFlavorTypeFormat = true;
		else
			zenroVio.__Global.gbFlavorTypeFormat = false;
		
		// This flag is always cleared here, since no format is registered for it in this routine.
		zenroVio.__Global.gbUSTLRegistered = false;
		
		zenroVio.__Global.gnAccUnicodeFormat = obveMex.__Global.RegisterClipboardFormat("AccordUnicode");
		if (zenroVio.__Global.gnAccUnicodeFormat != 0)
			zenroVio.__Global.gbAccUnicodeFormat = true;
		else
			zenroVio.__Global.gbAccUnicodeFormat = false;
		
		zenroVio.__Global.gnAccDiagramFormat = obveMex.__Global.RegisterClipboardFormat("AccordDiagram");
		if (zenroVio.__Global.gnAccDiagramFormat != 0)
			zenroVio.__Global.gbAccDiagramFormat = true;
		else
			zenroVio.__Global.gbAccDiagramFormat = false;
	}

}

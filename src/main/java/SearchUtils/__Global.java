package SearchUtils;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import elleNo.TProtoPaneDoc;

import evvoVio.TProtoVersion;

import lanroRo.TDictionary;

import zenroVio.TCharArray;

/**
 * Searches and lookups started from a selection or from instant details: opening a module at a
 * word or reference, amplifying into tools, and the start string that a new reading activity is
 * launched with.
 */
public class __Global {

	/**
	 * The start string of a new reading activity (its "Startup_From_Instant_Details" extra):
	 * document name, search string, alternate search string, word group index and scroll index,
	 * separated by tabs. AccordActivity splits it into those five fields, so none may be empty.
	 */
	public static String BuildIntentStart(String docName, String searchString, String altSearchString, String wdGroupIndex, String scrollIndex) {
		return docName + "\t" + searchString + "\t" + altSearchString + "\t" + wdGroupIndex + "\t" + scrollIndex;
	}

	/**
	 * Text written in one of the old language fonts (language 2 Greek, 3 Hebrew, ...; 1 Latin) as
	 * Unicode, through p100Text.GetUTF8FromChars; text that is already Unicode is returned as it
	 * is.
	 */
	public static String LanguageStrToUStr(String theStr, short language) {
		if (theStr == null)
			return "";
		for (int i = 0; i < theStr.length(); i++)
			if (theStr.charAt(i) > 0xFF)
				return theStr;
		int numChars = theStr.length();
		TCharArray theChars = new TCharArray(numChars);
		theChars.StringToCharArray(theStr);
		StringBuilder utf8 = new StringBuilder();
		for (int iChar = 0; iChar < numChars; iChar++) {
			VarParameter<Integer> charIndex = new VarParameter<Integer>(iChar);
			VarParameter<String> sUTF8 = new VarParameter<String>("");
			p100Text.__Global.GetUTF8FromChars(language, theChars, numChars, charIndex, sUTF8);
			iChar = charIndex.Value;
			utf8.append(sUTF8.Value);
		}
		return lanroRo.__Global.ConvertUTF8CodingToUTF16(utf8.toString());
	}

	/** Whether the hypertext lookup in the document goes by verse reference; isMixed when the selection mixes both. */
	public static boolean DoHypertextByReference(TProtoPaneDoc frontDoc, TProtoVersion theVersion, @ValueTypeParameter VarParameter<Boolean> isMixed) {
		throw new UnsupportedOperationException("not written yet");
	}

	/** Whether the selection in the document carries key numbers, and if so whether they are Hebrew and simple roots. */
	public static boolean GetDocKeyNumberOK(TProtoPaneDoc frontDoc, @ValueTypeParameter VarParameter<Boolean> isHebrewKey, @ValueTypeParameter VarParameter<Boolean> isSimpleRoot) {
		throw new UnsupportedOperationException("not written yet");
	}

	/** The language of the hypertext selection in the document. */
	public static boolean GetDocHyperTextLanguageOK(TProtoPaneDoc frontDoc, @ValueTypeParameter VarParameter<Short> theLanguage) {
		throw new UnsupportedOperationException("not written yet");
	}

	/** Whether the tool can be looked up by the key numbers of the text. */
	public static boolean IsTextToToolKeyNumberOK(String textName, String toolName, TDictionary textExtraInfo) {
		throw new UnsupportedOperationException("not written yet");
	}

	/** Amplifies the selection of theDoc into the tool docName. */
	public static void DoAmplify(TProtoPaneDoc theDoc, String docName, boolean fromLink, @ValueTypeParameter VarParameter<Boolean> newDocOK, @ValueTypeParameter VarParameter<Boolean> doAbort, boolean forceKeyNumberUseLexeme, boolean isOptionKey, boolean isShiftKey, boolean fromRightClick) {
		throw new UnsupportedOperationException("not written yet");
	}

	/** Searches the text docName, in a new reading activity, for the selection of theDoc. */
	public static void DoNewBibleHyperWindow(TProtoPaneDoc theDoc, String docName, boolean fromLink, @ValueTypeParameter VarParameter<Boolean> newDocOK, @ValueTypeParameter VarParameter<Boolean> doAbort, boolean isOptionKey, boolean isShiftKey, boolean isTagSearch, boolean fromRightClick) {
		throw new UnsupportedOperationException("not written yet");
	}

	/** Opens the tool docName, in a new reading activity, at the selection of theDoc. */
	public static void DoNewHelpsWindow(TProtoPaneDoc theDoc, String docName, short initIndex, boolean isEntryByVerse, boolean isSimpleRoot, @ValueTypeParameter VarParameter<Boolean> newDocOK, @ValueTypeParameter VarParameter<Boolean> doAbort, @ValueTypeParameter VarParameter<Short> numDocs, boolean isOptionKey, boolean isShiftKey, boolean fromRightClick) {
		throw new UnsupportedOperationException("not written yet");
	}
}

package SearchUtils;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import ObjIntf.TObject;

import elleNo.TProtoPaneDoc;
import elleNo.TTagParseManager;

import ixmeMex.TSingleVerse;

import galveFen.SettingsManager;

import jalviVik.THelpsVersion;

import p205Version.TVersion;

import evvoVio.TProtoVersion;

import lanroRo.TDictionary;

import zenroVio.Point;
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

	/**
	 * The tag-parse manager when it holds the word that the instant details of frontDoc show (the
	 * word last tapped in one of its panes), else null. The text selection is gone by the time the
	 * details' buttons act, so this word is the selection they act on. A lookup that found no tool
	 * article forgets the word (so that the next tap fetches it again): then the details are asked
	 * again where they were last asked (fLastMouseMovedPos).
	 */
	static TTagParseManager GetDetailsWordManager(TProtoPaneDoc frontDoc)
	{
		TTagParseManager theManager = p030Settings.__Global.gTagParseManager;
		if ((frontDoc == null) || (theManager == null) || (theManager.fLastPane == null) || (theManager.fLastVersion == null))
			return null;
		if (theManager.fLastPane.fInDoc != frontDoc)
			return null;
		if (theManager.fLastDlgWordNum == 0)
		{
			TDictionary optionsDict = new TDictionary();
			TDictionary detailsDict = new TDictionary();
			lanroRo.__Global.SetDictionaryBoolean(optionsDict, "instantDetails.forceUpdate BOOLEAN", true);
			TSingleVerse theDetails = new TSingleVerse(frontDoc.GetRenderFromView());
			theManager.fLastPane.GetInstantDetails((Point) theManager.fLastMouseMovedPos.clone(), optionsDict, theDetails, detailsDict);
			theDetails.Free();
			optionsDict.Clear();
			detailsDict.Clear();
		}
		if ((theManager.fLastVersion == null) || (theManager.fLastDlgWordNum == 0))
			return null;
		return theManager;
	}

	/**
	 * The key number ("H430", "G3056") of word wordNum of the manager's verse; "" when it has none.
	 * A word with several keys gives the first.
	 */
	static String GetDetailsKeyNumber(TTagParseManager theManager, short wordNum)
	{
		VarParameter<Short> wordRef = new VarParameter<Short>(wordNum);
		VarParameter<String> sKeys = new VarParameter<String>("");
		elleNo.__Global.GetKeyNumber(wordRef, theManager.fNumWords, theManager.fLastVersion, theManager.fTagH, theManager.fStrongsH,
				theManager.fInflectInfo, new VarParameter<Integer>(0), sKeys, new VarParameter<Boolean>(false), false, new VarParameter<Short>((short) 0));
		String theKey = (sKeys.Value != null) ? sKeys.Value : "";
		int thePos = zenroVio.__Global.POS(',', theKey);
		if (thePos > 0)
			theKey = zenroVio.__Global.COPY(theKey, 1, thePos - 1);
		return theKey.trim();
	}

	/** Word wordNum of the manager's verse as the text shows it. */
	static String GetDetailsInflectedWord(TTagParseManager theManager, short wordNum)
	{
		TVersion theVersion = theManager.fLastVersion;
		VarParameter<String> theWord = new VarParameter<String>("");
		elleNo.__Global.GetInflectedWord(wordNum, theManager.fNumInflectChars, theManager.fNumStyles, theManager.fTagH, theManager.fInflectInfo,
				theManager.fInflectChars, theManager.fStyleInfo, elleNo.__Global.PaneFontIsRightJustified(theManager.fLastPane),
				theVersion.fIsUnicodeText, theVersion.fUseUnicodeCharForWd, (short) theVersion.fLanguage, new VarParameter<Boolean>(false), theWord);
		return (theWord.Value != null) ? theWord.Value.trim() : "";
	}

	/**
	 * Whether the hypertext lookup in the document goes by verse reference: the instant details
	 * show a verse of it (a tap on a verse reference) rather than a word. isMixed when the
	 * selection mixes both; the details show one or the other.
	 */
	public static boolean DoHypertextByReference(TProtoPaneDoc frontDoc, TProtoVersion theVersion, @ValueTypeParameter VarParameter<Boolean> isMixed)
	{
		isMixed.Value = false;
		TTagParseManager theManager = GetDetailsWordManager(frontDoc);
		return (theManager != null) && (theVersion != null) && !theVersion.fIsHelps && (theManager.fLastDlgWordNum < 0);
	}

	/**
	 * Whether the word of the document's instant details carries a key number (the text has key
	 * numbers and the word is tagged with one); if so isHebrewKey for a Hebrew key (H...), and
	 * isSimpleRoot false: key numbers are looked up as they are.
	 */
	public static boolean GetDocKeyNumberOK(TProtoPaneDoc frontDoc, @ValueTypeParameter VarParameter<Boolean> isHebrewKey, @ValueTypeParameter VarParameter<Boolean> isSimpleRoot)
	{
		isHebrewKey.Value = false;
		isSimpleRoot.Value = false;
		TTagParseManager theManager = GetDetailsWordManager(frontDoc);
		if ((theManager == null) || !theManager.fLastVersion.fUseKeyNumber || (theManager.fLastDlgWordNum < 0))
			return false;
		String theKey = GetDetailsKeyNumber(theManager, (short) theManager.fLastDlgWordNum);
		if (theKey.isEmpty())
			return false;
		isHebrewKey.Value = (theKey.charAt(0) == 'H') || (theKey.charAt(0) == 'h');
		return true;
	}

	/** The language of the word of the document's instant details: its text's language. */
	public static boolean GetDocHyperTextLanguageOK(TProtoPaneDoc frontDoc, @ValueTypeParameter VarParameter<Short> theLanguage)
	{
		TTagParseManager theManager = GetDetailsWordManager(frontDoc);
		if (theManager == null)
			return false;
		theLanguage.Value = (short) theManager.fLastVersion.fLanguage;
		return true;
	}

	/**
	 * Whether the tool can be looked up by the key numbers of the text. A text whose extra info
	 * names its Hebrew or Greek key-number tool (keys 11000/15 and 16) keys into those tools only;
	 * a text that names none uses the common key numbers every key-number tool is keyed by.
	 */
	public static boolean IsTextToToolKeyNumberOK(String textName, String toolName, TDictionary textExtraInfo)
	{
		if (textExtraInfo == null)
			return true;
		VarParameter<String> hebrewTool = new VarParameter<String>("");
		VarParameter<String> greekTool = new VarParameter<String>("");
		boolean namesHebrew = lanroRo.__Global.GetDictionaryStringOK(textExtraInfo, lanroRo.__Global.GetResourceString((short) 11000, (short) 15), hebrewTool);
		boolean namesGreek = lanroRo.__Global.GetDictionaryStringOK(textExtraInfo, lanroRo.__Global.GetResourceString((short) 11000, (short) 16), greekTool);
		if (!namesHebrew && !namesGreek)
			return true;
		return (namesHebrew && RemObjects.Elements.System.__Global.op_Equality(hebrewTool.Value, toolName))
				|| (namesGreek && RemObjects.Elements.System.__Global.op_Equality(greekTool.Value, toolName));
	}

	/**
	 * Amplifies the word of theDoc's instant details into a tool, in a new reading activity that
	 * searches the tool for it: into docName when that is a tool, else into the tool that
	 * elleNo.GetHypertextToolsType picks for the word (with isShiftKey the English tool for the
	 * word itself; with forceKeyNumberUseLexeme the lexicon by key number). The word and the word
	 * group are the ones the instant details look the word up with
	 * (TTagParseManager.UpdatePaneWithToolOK). doAbort when there is no word or no tool for it.
	 */
	public static void DoAmplify(TProtoPaneDoc theDoc, String docName, boolean fromLink, @ValueTypeParameter VarParameter<Boolean> newDocOK, @ValueTypeParameter VarParameter<Boolean> doAbort, boolean forceKeyNumberUseLexeme, boolean isOptionKey, boolean isShiftKey, boolean fromRightClick)
	{
		newDocOK.Value = false;
		doAbort.Value = true;
		TTagParseManager theManager = GetDetailsWordManager(theDoc);
		if (theManager == null)
			return;
		VarParameter<String> defaultDoc = new VarParameter<String>("");
		VarParameter<Short> initIndex = new VarParameter<Short>((short) 0);
		VarParameter<Boolean> isEntryByVerse = new VarParameter<Boolean>(false);
		VarParameter<Boolean> isSimpleRoot = new VarParameter<Boolean>(false);
		VarParameter<Boolean> isOK = new VarParameter<Boolean>(true);
		elleNo.__Global.GetHypertextToolsType(theDoc, null, false, forceKeyNumberUseLexeme, fromRightClick, isShiftKey, false,
				defaultDoc, initIndex, isEntryByVerse, isSimpleRoot, isOK);
		if ((docName != null) && galveFen.__Global.ToolExists(docName, true))
		{
			defaultDoc.Value = docName;
			isOK.Value = true;
		}
		if (!isOK.Value || (defaultDoc.Value == null) || defaultDoc.Value.isEmpty())
			return;

		VarParameter<Boolean> cancel = new VarParameter<Boolean>(false);
		TObject theModule = caldeLin.__Global.SelectModule((short) 2, defaultDoc.Value, true, cancel, true);
		VarParameter<THelpsVersion> toolVersion = new VarParameter<THelpsVersion>((theModule instanceof THelpsVersion) ? (THelpsVersion) theModule : null);
		if (cancel.Value || (toolVersion.Value == null))
			return;
		boolean isKeyText = theManager.fLastVersion.fUseKeyNumber;
		boolean isReference = isEntryByVerse.Value;
		VarParameter<Short> wordNum = new VarParameter<Short>((short) Math.abs(theManager.fLastDlgWordNum));
		VarParameter<String> sWord = new VarParameter<String>("");
		VarParameter<String> sAlternateWord = new VarParameter<String>("");
		VarParameter<Boolean> isHebrew = new VarParameter<Boolean>(false);
		theManager.UpdatePaneWithToolOK$GetParseWordFromWdNum(wordNum, theManager.fLastIndex, isKeyText, isReference, isShiftKey, isSimpleRoot.Value,
				toolVersion, defaultDoc, sWord, sAlternateWord, isHebrew, isOK);
		VarParameter<Short> wdGroup = new VarParameter<Short>((short) 1);
		if (isOK.Value)
			theManager.UpdatePaneWithToolOK$GetWordGroupNum(toolVersion.Value, defaultDoc.Value, isKeyText && !isReference, isShiftKey, isSimpleRoot.Value, wdGroup, isOK);
		if (isReference && (toolVersion.Value != null))
			for (int iGroup = 1; iGroup <= toolVersion.Value.fNumWdGroups; iGroup++)
				if (toolVersion.Value.fWdGroups.get(iGroup - 1).wdGroupIsScripture)
				{
					wdGroup.Value = (short) iGroup;
					break;
				}
		if (!isOK.Value || (sWord.Value == null) || sWord.Value.trim().isEmpty())
			return;

		String sSend = BuildIntentStart(defaultDoc.Value, sWord.Value.trim(), " ", Integer.toString(wdGroup.Value), "-1");
		com.braveria.accordance.__Global.RunIntentStart(theDoc, sSend);
		newDocOK.Value = true;
		doAbort.Value = false;
	}

	/**
	 * Searches the text docName, in a new reading activity, for the word of theDoc's instant
	 * details: in a key-numbered text its key number with isOptionKey ([KEY H430]), else the word
	 * as the text shows it; in a tagged text its lexical form, the form as written with
	 * isOptionKey (in quotes, a literal search), its tag with isTagSearch. doAbort when there is no
	 * word.
	 */
	public static void DoNewBibleHyperWindow(TProtoPaneDoc theDoc, String docName, boolean fromLink, @ValueTypeParameter VarParameter<Boolean> newDocOK, @ValueTypeParameter VarParameter<Boolean> doAbort, boolean isOptionKey, boolean isShiftKey, boolean isTagSearch, boolean fromRightClick)
	{
		newDocOK.Value = false;
		doAbort.Value = true;
		TTagParseManager theManager = GetDetailsWordManager(theDoc);
		if ((theManager == null) || (theManager.fLastDlgWordNum < 0) || (docName == null) || docName.isEmpty())
			return;
		short wordNum = (short) theManager.fLastDlgWordNum;
		TVersion theVersion = theManager.fLastVersion;
		String theSearch = "";
		if (theVersion.fUseKeyNumber && isOptionKey)
		{
			String theKey = GetDetailsKeyNumber(theManager, wordNum);
			if (!theKey.isEmpty())
				theSearch = "[" + lanroRo.__Global.GetResourceString((short) 10800, (short) 17) + " " + theKey + "]";
		}
		else if (theVersion.fHasTags && isTagSearch)
		{
			VarParameter<String> theTag = new VarParameter<String>("");
			p205Version.__Global.GetParseWord(theVersion, theManager.fTagH, (short) 1, (short) 0, wordNum, false, true, false, theTag);
			if ((theTag.Value != null) && !theTag.Value.trim().isEmpty())
				theSearch = "[" + lanroRo.__Global.GetResourceString((short) 10800, (short) 22) + " " + theTag.Value.trim() + "]";
		}
		else if (theVersion.fHasTags && !isOptionKey)
		{
			VarParameter<String> theLexeme = new VarParameter<String>("");
			p205Version.__Global.GetParseWord(theVersion, theManager.fLexH, (short) 2, (short) 0, wordNum, false, !isShiftKey, false, theLexeme);
			theSearch = (theLexeme.Value != null) ? theLexeme.Value.trim() : "";
		}
		else
		{
			theSearch = GetDetailsInflectedWord(theManager, wordNum);
			if (theVersion.fHasTags && !theSearch.isEmpty())
				theSearch = "\"" + theSearch + "\"";
		}
		if (theSearch.isEmpty())
			return;

		String sSend = BuildIntentStart(docName, theSearch, " ", "-1", "0");
		com.braveria.accordance.__Global.RunIntentStart(theDoc, sSend);
		newDocOK.Value = true;
		doAbort.Value = false;
	}

	/**
	 * Opens the tool docName, in a new reading activity, searched for the link of theDoc's
	 * instant details: a Scripture link's passage (SettingsManager.fHypertextDictCache) in the
	 * tool's Scripture word group, so the articles that cite it are listed; numDocs counts the
	 * windows opened. doAbort when the details hold no passage or docName is no tool.
	 */
	public static void DoNewHelpsWindow(TProtoPaneDoc theDoc, String docName, short initIndex, boolean isEntryByVerse, boolean isSimpleRoot, @ValueTypeParameter VarParameter<Boolean> newDocOK, @ValueTypeParameter VarParameter<Boolean> doAbort, @ValueTypeParameter VarParameter<Short> numDocs, boolean isOptionKey, boolean isShiftKey, boolean fromRightClick)
	{
		newDocOK.Value = false;
		doAbort.Value = true;
		TDictionary theCache = SettingsManager.GetInstance().fHypertextDictCache;
		if ((theCache == null) || (docName == null) || !galveFen.__Global.ToolExists(docName, true))
			return;
		VarParameter<String> verseDocName = new VarParameter<String>("");
		VarParameter<Integer> absVsNum = new VarParameter<Integer>(0);
		VarParameter<Integer> numRange = new VarParameter<Integer>(0);
		if (!lanroRo.__Global.GetDictionaryStringOK(theCache, "instantDetails.HyperVerseAbbrev Str", verseDocName)
				|| !lanroRo.__Global.GetDictionaryNumberOK(theCache, "instantDetails.HyperAbsVsNum LONGINT", absVsNum))
			return;
		lanroRo.__Global.GetDictionaryNumberOK(theCache, "instantDetails.HyperNumRange LONGINT", numRange);
		VarParameter<Boolean> cancel = new VarParameter<Boolean>(false);
		TObject theText = caldeLin.__Global.SelectModule((short) 1, verseDocName.Value, false, cancel, false);
		TObject theTool = caldeLin.__Global.SelectModule((short) 2, docName, false, cancel, false);
		if (cancel.Value || !(theText instanceof TVersion) || !(theTool instanceof THelpsVersion))
			return;
		THelpsVersion toolVersion = (THelpsVersion) theTool;
		int theGroup = 0;
		for (int iGroup = 1; (iGroup <= toolVersion.fNumWdGroups) && (theGroup == 0); iGroup++)
			if (toolVersion.fWdGroups.get(iGroup - 1).wdGroupIsScripture)
				theGroup = iGroup;
		if (theGroup == 0)
			return;
		String thePassage = elleNo.__Global.GetVerseReferenceString((TVersion) theText, absVsNum.Value, (short) (int) numRange.Value);
		String sSend = BuildIntentStart(docName, thePassage, " ", Integer.toString(theGroup), "-1");
		com.braveria.accordance.__Global.RunIntentStart(theDoc, sSend);
		numDocs.Value = (short) (numDocs.Value + 1);
		newDocOK.Value = true;
		doAbort.Value = false;
	}
}

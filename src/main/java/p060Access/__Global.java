package p060Access;

import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Locale;

import galveFen.SettingsManager;

import lanroRo.TStrArray;

import torreVo.TDocument;

import zalviVan.TFile;

/**
 * Error alerts by string list and number, the human-readable names of modules, the recent-modules
 * list and the English verb forms that a word search can add.
 */
public class __Global {

	// ================================================================================
	// Error alerts
	// ================================================================================

	/** Stop alert: item errNum of string list listID, with the insert for %@. */
	public static void ShowError(short listID, short errNum, String sInsert) {
		sybeVik.__Global.ShowStopAlert(listID, errNum, sInsert);
	}

	public static void ShowErrorU(short listID, short errNum, String sInsertU) {
		sybeVik.__Global.ShowOKAlertU((short) 0, listID, errNum, (short) 0, sInsertU, "");
	}

	public static void ShowErrorExpl(short listID, short errNum, short explanationNum, String sInsert) {
		sybeVik.__Global.ShowStopAlertExpl(listID, errNum, explanationNum, sInsert);
	}

	public static void ShowModalError(short listID, short errNum, String sInsert) {
		sybeVik.__Global.ShowOKAlert((short) 0, listID, errNum, (short) 0, sInsert, "");
	}

	public static void ShowModalError2(short listID, short errNum, String sInsert1, String sInsert2) {
		sybeVik.__Global.ShowOKAlert((short) 0, listID, errNum, (short) 0, sInsert1, sInsert2);
	}

	/** The error as a sheet on the document when it is shown, else as an alert. */
	public static void ShowErrorOnDoc(short listID, short errNum, String sInsert, TDocument onDoc) {
		aldaLia.__Global.ShowUnicodeAlert((short) 0, listID, errNum, (short) 0, (short) 1, (short) 0, (short) 0, sInsert, "", "", "", onDoc);
	}

	public static void ShowErrorOnDoc2(short listID, short errNum, String sInsert1, String sInsert2, TDocument onDoc) {
		aldaLia.__Global.ShowUnicodeAlert((short) 0, listID, errNum, (short) 0, (short) 1, (short) 0, (short) 0, sInsert1, sInsert2, "", "", onDoc);
	}

	/**
	 * A stop alert with an explanation and the button buttonTextID (list 140), as a sheet on the
	 * document when there is one.
	 */
	public static void CreateModalSheetDialogExpl(TDocument onDoc, short listID, short errNum, short explanationNum, short buttonTextID, String sInsert1, String sInsert2) {
		aldaLia.__Global.ShowUnicodeAlert((short) 0, listID, errNum, explanationNum, buttonTextID, (short) 0, (short) 0, sInsert1, sInsert2, "", "", onDoc);
	}

	/**
	 * Caution alert with OK and Cancel; true when OK was chosen. Android alerts answer later,
	 * through their callback, so an alert still open counts as not confirmed.
	 */
	public static boolean AlertOK(short listID, short errNum, String sInsert) {
		short itemHit = aldaLia.__Global.ShowAlert((short) 2, listID, errNum, (short) 0, (short) 1, (short) 2, (short) 0, sInsert, "", null);
		return itemHit == 1;
	}

	// ================================================================================
	// Modules
	// ================================================================================

	/**
	 * The full name of an installed text, tool or parallel module, read from the 256-byte name at
	 * the start of its file; false when the module is not installed or has no name.
	 */
	public static boolean HumanModNameFound(String modName, VarParameter<String> humanName) {
		boolean found = false;
		for (short listType = 1; (listType <= 3) && !found; listType++) {
			VarParameter<Integer> docNum = new VarParameter<Integer>(0);
			VarParameter<String> pathName = new VarParameter<String>("");
			VarParameter<Boolean> cancel = new VarParameter<Boolean>(false);
			jalviVik.__Global.GetModulePathName(listType, modName, docNum, pathName, cancel);
			if (!cancel.Value) {
				VarParameter<TFile> moduleFile = new VarParameter<TFile>(null);
				jalviVik.__Global.OpenModuleFile(listType, modName, pathName.Value, docNum.Value, true, moduleFile, cancel);
				if (!cancel.Value && (moduleFile.Value != null)) {
					ByteBuffer header = ByteBuffer.allocate(256);
					VarParameter<Boolean> readError = new VarParameter<Boolean>(false);
					moduleFile.Value.PosReadFile(header, 0, 256, false, readError);
					if (!readError.Value) {
						String fullName = zenroVio.__Global.StrXXTypeToString(header.array(), 255);
						found = !fullName.trim().isEmpty();
						if (found)
							humanName.Value = fullName;
					}
					zalviVan.__Global.CloseTFile(moduleFile.Value, false);
					zalviVan.__Global.DoDisposeTFile(moduleFile);
				}
			}
		}
		return found;
	}

	/** Puts the module (a Pascal str[31] name) at the top of the recent modules. */
	public static void AddModuleToRecents(short moduleType, byte[] modName) {
		String name = zenroVio.__Global.StrXXTypeToString(modName, 31);
		if (!name.isEmpty())
			SettingsManager.GetInstance().AddModuleToRecentsList(name);
	}

	public static void RemoveModFromRecents(short moduleType, byte[] modName) {
		String name = zenroVio.__Global.StrXXTypeToString(modName, 31);
		if (!name.isEmpty())
			SettingsManager.GetInstance().RemoveModuleFromRecentsList(name);
	}

	// ================================================================================
	// English verb forms
	// ================================================================================

	/** Irregular verbs: the base, then its other forms (present, past, participles, older -est/-eth forms). */
	static final String[][] kIrregularVerbs = {
		{"be", "am", "is", "are", "was", "were", "been", "being", "art", "wast", "wert"},
		{"have", "has", "had", "having", "hast", "hath", "hadst"},
		{"do", "does", "did", "done", "doing", "doth", "dost", "doeth", "doest", "didst"},
		{"go", "goes", "went", "gone", "going", "goeth", "goest", "wentest"},
		{"say", "says", "said", "saying", "saith", "sayest", "sayeth", "saidst"},
		{"come", "comes", "came", "coming", "cometh", "comest", "camest"},
		{"give", "gives", "gave", "given", "giving", "giveth", "givest", "gavest"},
		{"take", "takes", "took", "taken", "taking", "taketh", "takest", "tookest"},
		{"see", "sees", "saw", "seen", "seeing", "seeth", "seest", "sawest"},
		{"know", "knows", "knew", "known", "knowing", "knoweth", "knowest", "knewest"},
		{"make", "makes", "made", "making", "maketh", "makest", "madest"},
		{"speak", "speaks", "spoke", "spake", "spoken", "speaking", "speaketh", "speakest"},
		{"bring", "brings", "brought", "bringing", "bringeth", "bringest", "broughtest"},
		{"eat", "eats", "ate", "eaten", "eating", "eateth", "eatest"},
		{"find", "finds", "found", "finding", "findeth", "findest", "foundest"},
		{"get", "gets", "got", "gotten", "getting", "getteth", "gettest"},
		{"hear", "hears", "heard", "hearing", "heareth", "hearest", "heardest"},
		{"keep", "keeps", "kept", "keeping", "keepeth", "keepest"},
		{"lead", "leads", "led", "leading", "leadeth", "leadest"},
		{"leave", "leaves", "left", "leaving", "leaveth", "leavest"},
		{"lie", "lies", "lay", "lain", "lying", "lieth", "liest", "lied"},
		{"lay", "lays", "laid", "laying", "layeth", "layest"},
		{"rise", "rises", "rose", "risen", "rising", "riseth", "risest"},
		{"run", "runs", "ran", "running", "runneth", "runnest"},
		{"sit", "sits", "sat", "sitting", "sitteth", "sittest"},
		{"stand", "stands", "stood", "standing", "standeth", "standest"},
		{"tell", "tells", "told", "telling", "telleth", "tellest"},
		{"think", "thinks", "thought", "thinking", "thinketh", "thinkest"},
		{"write", "writes", "wrote", "written", "writing", "writeth", "writest"},
		{"begin", "begins", "began", "begun", "beginning", "beginneth", "beginnest"},
		{"bear", "bears", "bore", "bare", "borne", "born", "bearing", "beareth", "bearest"},
		{"beget", "begets", "begat", "begot", "begotten", "begetting", "begetteth"},
		{"build", "builds", "built", "building", "buildeth", "buildest"},
		{"buy", "buys", "bought", "buying", "buyeth", "buyest"},
		{"choose", "chooses", "chose", "chosen", "choosing", "chooseth", "choosest"},
		{"drink", "drinks", "drank", "drunk", "drinking", "drinketh", "drinkest"},
		{"drive", "drives", "drove", "driven", "driving", "driveth", "drivest"},
		{"fall", "falls", "fell", "fallen", "falling", "falleth", "fallest"},
		{"feel", "feels", "felt", "feeling", "feeleth", "feelest"},
		{"fight", "fights", "fought", "fighting", "fighteth", "fightest"},
		{"flee", "flees", "fled", "fleeing", "fleeth", "fleest"},
		{"fly", "flies", "flew", "flown", "flying", "flieth", "fliest"},
		{"forgive", "forgives", "forgave", "forgiven", "forgiving", "forgiveth", "forgivest"},
		{"forsake", "forsakes", "forsook", "forsaken", "forsaking", "forsaketh", "forsakest"},
		{"grow", "grows", "grew", "grown", "growing", "groweth", "growest"},
		{"hide", "hides", "hid", "hidden", "hiding", "hideth", "hidest"},
		{"hold", "holds", "held", "holding", "holdeth", "holdest"},
		{"lose", "loses", "lost", "losing", "loseth", "losest"},
		{"meet", "meets", "met", "meeting", "meeteth", "meetest"},
		{"put", "puts", "putting", "putteth", "puttest"},
		{"seek", "seeks", "sought", "seeking", "seeketh", "seekest"},
		{"sell", "sells", "sold", "selling", "selleth", "sellest"},
		{"send", "sends", "sent", "sending", "sendeth", "sendest"},
		{"set", "sets", "setting", "setteth", "settest"},
		{"shake", "shakes", "shook", "shaken", "shaking", "shaketh", "shakest"},
		{"shine", "shines", "shone", "shined", "shining", "shineth", "shinest"},
		{"sing", "sings", "sang", "sung", "singing", "singeth", "singest"},
		{"slay", "slays", "slew", "slain", "slaying", "slayeth", "slayest"},
		{"smite", "smites", "smote", "smitten", "smiting", "smiteth", "smitest"},
		{"sow", "sows", "sowed", "sown", "sowing", "soweth", "sowest"},
		{"strike", "strikes", "struck", "stricken", "striking", "striketh", "strikest"},
		{"swear", "swears", "swore", "sware", "sworn", "swearing", "sweareth", "swearest"},
		{"teach", "teaches", "taught", "teaching", "teacheth", "teachest"},
		{"throw", "throws", "threw", "thrown", "throwing", "throweth", "throwest"},
		{"understand", "understands", "understood", "understanding", "understandeth", "understandest"},
		{"wear", "wears", "wore", "worn", "wearing", "weareth", "wearest"},
		{"weep", "weeps", "wept", "weeping", "weepeth", "weepest"},
		{"win", "wins", "won", "winning", "winneth", "winnest"},
		{"break", "breaks", "broke", "brake", "broken", "breaking", "breaketh", "breakest"},
		{"draw", "draws", "drew", "drawn", "drawing", "draweth", "drawest"},
		{"shall", "shalt", "should", "shouldest"},
		{"will", "wilt", "would", "wouldest"},
		{"can", "canst", "could", "couldest"},
		{"may", "mayest", "might", "mightest"}
	};

	static HashMap<String, String[]> gIrregularVerbs;

	static boolean IsVowel(char ch) {
		return "aeiou".indexOf(ch) >= 0;
	}

	/** One vowel group and a consonant-vowel-consonant ending (not w, x or y): the final consonant doubles. */
	static boolean DoublesFinalConsonant(String w) {
		int n = w.length();
		if (n < 3)
			return false;
		char last = w.charAt(n - 1);
		if (IsVowel(last) || ("wxy".indexOf(last) >= 0) || !IsVowel(w.charAt(n - 2)) || IsVowel(w.charAt(n - 3)))
			return false;
		int vowelGroups = 0;
		for (int i = 0; i < n; i++)
			if (IsVowel(w.charAt(i)) && ((i == 0) || !IsVowel(w.charAt(i - 1))))
				vowelGroups++;
		return vowelGroups == 1;
	}

	static void AddRegularForms(String w, java.util.List<String> forms) {
		int n = w.length();
		char last = w.charAt(n - 1);
		boolean consonantY = (last == 'y') && (n > 1) && !IsVowel(w.charAt(n - 2));
		String stem = w.substring(0, n - 1);
		// third person
		if (w.endsWith("s") || w.endsWith("x") || w.endsWith("z") || w.endsWith("ch") || w.endsWith("sh") || w.endsWith("o"))
			forms.add(w + "es");
		else if (consonantY)
			forms.add(stem + "ies");
		else
			forms.add(w + "s");
		// past and past participle
		if (last == 'e')
			forms.add(w + "d");
		else if (consonantY)
			forms.add(stem + "ied");
		else if (DoublesFinalConsonant(w))
			forms.add(w + last + "ed");
		else
			forms.add(w + "ed");
		// present participle
		if (w.endsWith("ie"))
			forms.add(w.substring(0, n - 2) + "ying");
		else if ((last == 'e') && !w.endsWith("ee") && !w.endsWith("ye") && !w.endsWith("oe") && (n > 2))
			forms.add(stem + "ing");
		else if (DoublesFinalConsonant(w))
			forms.add(w + last + "ing");
		else
			forms.add(w + "ing");
		// older second and third person singular
		if (last == 'e') {
			forms.add(w + "st");
			forms.add(w + "th");
		} else if (consonantY) {
			forms.add(stem + "iest");
			forms.add(stem + "ieth");
		} else if (DoublesFinalConsonant(w)) {
			forms.add(w + last + "est");
			forms.add(w + last + "eth");
		} else {
			forms.add(w + "est");
			forms.add(w + "eth");
		}
	}

	/** Gives the word the case of the model: all capitals, a capital first letter, or lower case. */
	static String MatchCase(String form, String model) {
		if (model.length() > 1 && model.equals(model.toUpperCase(Locale.ROOT)))
			return form.toUpperCase(Locale.ROOT);
		if ((model.length() > 0) && Character.isUpperCase(model.charAt(0)))
			return Character.toUpperCase(form.charAt(0)) + form.substring(1);
		return form;
	}

	/**
	 * The other forms of an English verb (-s, -ed, -ing, the older -est and -eth, and the forms
	 * of the common irregular verbs), in a new array that the caller frees. Words that are not
	 * verbs give forms that no text contains, which the caller's word-list check drops.
	 */
	public static void GetVerbConjugates(String baseWd, VarParameter<TStrArray> conjugates) {
		TStrArray result = new TStrArray();
		String base = (baseWd != null) ? baseWd.trim() : "";
		String w = base.toLowerCase(Locale.ROOT);
		boolean isWord = w.length() > 1;
		for (int i = 0; (i < w.length()) && isWord; i++)
			isWord = (w.charAt(i) >= 'a') && (w.charAt(i) <= 'z');
		if (isWord) {
			synchronized (kIrregularVerbs) {
				if (gIrregularVerbs == null) {
					gIrregularVerbs = new HashMap<String, String[]>();
					for (String[] verb : kIrregularVerbs)
						gIrregularVerbs.put(verb[0], verb);
				}
			}
			java.util.List<String> forms = new java.util.ArrayList<String>();
			String[] irregular = gIrregularVerbs.get(w);
			if (irregular != null) {
				for (int i = 1; i < irregular.length; i++)
					forms.add(irregular[i]);
			} else {
				AddRegularForms(w, forms);
			}
			for (String form : forms) {
				String cased = MatchCase(form, base);
				if (!cased.equals(base) && !result.ContainsString(cased, true))
					result.AddString(cased);
			}
		}
		conjugates.Value = result;
	}
}

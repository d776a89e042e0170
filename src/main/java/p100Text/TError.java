package p100Text;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import torreVo.TDocument;

public class TError extends TObject { // keeps info about the last error and how to show it
	public TUserText fHiliteText;
	public TDocument fForceRetrySearchDoc;
	public short fErrorListID;
	public short fErrorNum;
	public String fErrorParam1;
	public String fErrorParam2;
	public short fErrorExplanationNum;
	public int fErrorWordPos;
	public short fHiliteOffset;
	public short fSaveErrBeg;
	public short fErrBeg;
	public short fErrEnd;
	public short fRangeBeg;
	public String fSaveError;
	public boolean fSearchReRunWasOK;
	public boolean fFromUnicodeText;
	public boolean fFromRangeDlg;
	public boolean fShowError;           // whether to put up an alert or display text selection
	public boolean fIgnoreParseErrors;

	/**
	 * Starts with no forced-retry document and all error state cleared.
	 */
	public TError(TUserText hiliteText, int hiliteTextNum, boolean showError) {
		super();
		fForceRetrySearchDoc = null;
		InitErrorMessage(hiliteText, showError);
	}
	public void InitErrorMessage(TUserText hiliteText, boolean showError) {
		// Only positions, numbers, texts and flags are reset here; fForceRetrySearchDoc and
		// fSearchReRunWasOK keep their values.
		fErrorListID = fErrorNum = fErrorExplanationNum = fSaveErrBeg = fErrBeg = fErrEnd = fRangeBeg = fHiliteOffset = 0;
		fErrorWordPos = 0;
		fErrorParam1 = "";
		fErrorParam2 = "";
		fSaveError = "";
		fIgnoreParseErrors = false;
		fFromRangeDlg = false;
		fFromUnicodeText = false;
		fHiliteText = hiliteText;
		fShowError = showError;
	}
	/**
	 * fErrorExplanationNum changes only for the listed error numbers; any other number keeps the
	 * previous value, 0 after InitErrorMessage.
	 */
	public void SetErrorInfo(short errorListID, short errorNum, short errorStart, short errorEnd, int errorWdPos, String errorText) {
		fErrorListID = (short)errorListID;
		fErrorNum = (short)errorNum;
		fErrBeg = (short)errorStart;
		fErrEnd = (short)errorEnd;
		fErrorWordPos = errorWdPos;
		fErrorParam1 = errorText;
		// pick the explanation message that belongs to the error
		switch (errorNum) {
			case 63:
				fErrorExplanationNum = 64;
				break;
			case 74:
				fErrorExplanationNum = 75;
				break;
			case 154:
				fErrorExplanationNum = 155;
				break;
			case 161:
				fErrorExplanationNum = 162;
				break;
			case 170:
				fErrorExplanationNum = 171;
				break;
			case 174:
				fErrorExplanationNum = 175;
				break;
			case 177:
				fErrorExplanationNum = 178;
				break;
			case 181:
				fErrorExplanationNum = 182;
				break;
			case 183:
				fErrorExplanationNum = 184;
				break;
			default:
				break;
		}
	}

	public void UpdateErrorOffset(VarParameter<String> sRef) {
		short iIndex;
		// skip initial blanks
		// sRef provides an offset into string so that initial spaces are ignored;
		// note that user-entered strings can contain any amount of leading spaces
		iIndex = 1;
		// StrChar is 1-based. The loop stops at the first non-blank or at the last char, so "  ab"
		// adds 2 to the offset, an all-blank "   " also adds 2, and an empty string adds 0.
		if (!RemObjects.Elements.System.__Global.op_Equality(sRef.Value, ""))
			while ((!((lanroRo.__Global.StrChar(sRef.Value, iIndex) != ' ') || (iIndex >= sRef.Value.length()))))
				iIndex += 1;
		fHiliteOffset = (short)(fHiliteOffset + iIndex - 1);
	}
	public void InitFromLeadingBlanks(// sRef is substring to test for leading blanks
									  // instead of skipping initial blanks, adjust positions, so if leading spaces (and a hilite), they
									  // will be shown, not selected
	@ValueTypeParameter VarParameter<Short> iChar, VarParameter<String> sRef) {
		// start at first char in string
		iChar.Value = (short) 1;
		// This loop may step one past the last char. For "  ab" iChar stops at 3 and becomes 2
		// below, so fErrBeg moves right by two.
		if (!RemObjects.Elements.System.__Global.op_Equality(sRef.Value, ""))
			while ((!((lanroRo.__Global.StrChar(sRef.Value, iChar.Value) != ' ') || (iChar.Value > sRef.Value.length()))))
				iChar.Value = (short)(iChar.Value + 1);
		iChar.Value = (short)(iChar.Value - 1);
		// set char offset from start of line if there are preceding blanks
		fErrBeg += iChar.Value;
		// Collapses the error end and range start onto the same caret position.
		fErrEnd = fErrBeg;
		fRangeBeg = fErrBeg;
		// iChar points to blank before desired info
	}

	public void UpdateHiliteLimits(short hiliteOffset) {
		// set saved error offsets as absolutes
		fErrBeg = fSaveErrBeg;
		fErrBeg += hiliteOffset;
		fErrEnd = fErrBeg;
		// Writing back into fSaveErrBeg means a second call adds hiliteOffset again.
		fSaveErrBeg = fErrBeg;
	}
	public void SaveErrorMessage() {
		// Runs only in text-selection mode and only when a saved message already exists; that
		// message is rebuilt from fErrorParam1, merged with the list and message numbers and
		// fErrorParam2.
		if ((!fShowError)) {
			if (!RemObjects.Elements.System.__Global.op_Equality(fSaveError, "")) {
				String sInsert;
				fSaveError = fErrorParam1;
				sInsert = fSaveError;
				short listNum = fErrorListID;
				short messageNum = fErrorNum;
				String extraParam = fErrorParam2;
				{
					VarParameter _ref = new VarParameter(sInsert);
					lanroRo.__Global.MergeStringForAlert2(listNum, messageNum, extraParam, _ref);
					sInsert = (String)_ref.Value;
				}
				fSaveError = sInsert;
			}
		}
	}

	public void SetSelectionInText() {
		if (!(fHiliteText == null)) {
			// Stored positions are relative to the text after leading blanks; fHiliteOffset maps
			// them back into the full text.
			fHiliteText.SetSelect(fErrBeg + fHiliteOffset, fErrEnd + fHiliteOffset);
			fHiliteText.ScrollToSelection();
		}
	}

	public void DisplayErrorMessage() {
		// Only this one list and message number selects the error in the text; every other error
		// leaves the text untouched.
		if (fShowError && !(fHiliteText == null) && (fErrorNum == 6) && (fErrorListID == 7001)) {
			// select the error in the text
			SetSelectionInText();
			__Global.FixColonSeparator(fHiliteText);
		}
	}
	public void ShowDialogParseError(boolean forceModal) {
		boolean doShowSheet;
		fForceRetrySearchDoc = null;
		// A sheet needs a document to attach to. When forced, or when the hilite text is missing
		// or has no document, the error goes to a modal alert.
		if (forceModal)
			doShowSheet = false;
		else {
			doShowSheet = !(fHiliteText == null);
			if ((doShowSheet))
				doShowSheet = !(fHiliteText.fInDocument == null);
		}
		if ((doShowSheet)) {
			p060Access.__Global.ShowErrorOnDoc2((short)fErrorListID, (short)fErrorNum, fErrorParam1, fErrorParam2, fHiliteText.fInDocument);
		} else {
			p060Access.__Global.ShowModalError2((short)fErrorListID, (short)fErrorNum, fErrorParam1, fErrorParam2);
		}
	}

	@Override
	public TObject.MetaClass GetMetaClass() {
		return TError.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass {
		public static final MetaClass Instance = new MetaClass();
		protected MetaClass() {
		}
		@Override
		public Class ActualType() {
			return TError.class;
		}

		public Object new_(TUserText hiliteText, int hiliteTextNum, boolean showError) {
			return new TError(hiliteText, hiliteTextNum, showError);
		}
	}

}

//  /*<-----TError ^-------*/

package ixmeMex;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;
import lanroRo.TLongIntArray;
import lanroRo.TRender;
import lanroRo.TUInt16Array;
import p100Text.StyleInfoRec;

/**
 * Holds one verse's text as 8-bit chars with style-change records, optional Unicode data, and
 * copies of the export settings used when placing it on the clipboard.
 */
public class TSingleVerse extends TObject{

	public int fNumChars;
	public TCharArray fTheChars;
	public AcArrayList<StyleInfoRec> fStyleInfo;
	public TUInt16Array fTheUnicode;
	public TLongIntArray fUnicodeRunStartPos;
	public int fNumStyles;
	public short fGreekExport;				// copy of export flag for Greek
	public short fHebrewExport;				// copy of export flag for Hebrew
	public boolean fReverseHebrew;				// copy of export flag for Hebrew reversing
	public boolean fStripGreek;				// copy of export flag to strip Greek
	public short fStripHebrew;				// copy of export flag to strip Hebrew
	public boolean fUseUnicode;						// copy of export flag for Unicode export
	public boolean fForceTransliteration;				// text is transliterated independent of format
	public boolean fHasUnicodeChars;				// text has some Unicode

	/**
	 * Stops at the first style record with stRev set; with no styles it returns false.
	 */
	public boolean HasReverseText()
	{
		// are there any stylechanges with rev flag set?
		boolean revFound;
		revFound = false;
		for (int iStyle = 0; iStyle < fNumStyles && !revFound; iStyle++)
			revFound = fStyleInfo.get(iStyle).stRev;
		return revFound;
	}

	public void StripFinalCR()
	{
		int nSkip;

		nSkip = 0;
		// count trailing carriage returns
		while (nSkip < fNumChars &&
						(fTheChars.CharAtIndex(fNumChars-(nSkip+1)) & 0xff) == 13)
			nSkip++;
		if (nSkip > 0) {
			DeleteEnd(nSkip);
		}
	}

	/**
	 * Needs at least one style record. Returns stIsRef of the record before the first one starting
	 * at or after theCharPos-theStartPos; if none does, the last record is used. Example: starts
	 * 0,5,10 and offset 7 select the record starting at 5.
	 */
	public boolean RefFound(int theCharPos, int theStartPos)
	{
		short iIndex;
		boolean wasFound;

		iIndex = 0;
		wasFound = false;
		while (iIndex < fNumStyles && !wasFound) {
			iIndex++;
			wasFound = (theCharPos-theStartPos <= fStyleInfo.get(iIndex-1).stStartChar);
			if (wasFound && iIndex > 1)
				iIndex--;
		}
		return (fStyleInfo.get(iIndex-1).stIsRef);
	}


	public void InitExportFlags(boolean isFileExport, boolean forHebrewImport )
	{
		fStripGreek = p030Settings.__Global.gDefault.stripGreekExport;
		fStripHebrew = ((short)(p030Settings.__Global.gDefault.newStripHebrewExport));
		// A super-clip setting forces mode 4 regardless of the stored conversion setting.
		if (p030Settings.__Global.gDefault.superGreekClip)
			fGreekExport = ((short)(4));
		else fGreekExport = ((short)(p030Settings.__Global.gDefault.greekExportConvert));
		if (p030Settings.__Global.gDefault.superHebrewClip)
			fHebrewExport = ((short)(4));
		else fHebrewExport = ((short)(p030Settings.__Global.gDefault.hebrewExportConvert));
		fUseUnicode = p030Settings.__Global.gDefault.exportUnicode;
		fForceTransliteration = p001Global.__Global.gTheMessageState.copyTransliteration;
		fReverseHebrew = ((p030Settings.__Global.gDefault.reverseHebrewClip) && (!p030Settings.__Global.gDefault.exportUnicode));
		// Reversal is never applied with Unicode export or with Hebrew modes 6 and 7.
		if (fReverseHebrew)
		{
			if ((fHebrewExport == 6) || (fHebrewExport == 7))
				fReverseHebrew = false;
		}
	}

	/**
	 * exportFontInfo must hold at least 10 non-null entries, all cleared first. Greek fills 1 or 2
	 * entries, then Hebrew appends 1 or 3 at index numExportFonts, so at most 5 are used. Example:
	 * Greek 2 and Hebrew 3 give 5 entries.
	 */
	public void GetExportFontInfo(@ValueTypeParameter VarParameter< Short> numExportFonts, VarParameter< ExportFontRec [ ]> exportFontInfo)
	{
		String aTempString = null;

		for (short iIndex = 1; iIndex <= 10; iIndex++)
		{
			exportFontInfo.Value[iIndex - 1].sRefFont = zenroVio.__Global.StrToByteArray("", 31);
			exportFontInfo.Value[iIndex - 1].sNewFont = zenroVio.__Global.StrToByteArray("", 31);
		}
		numExportFonts.Value = ((short)(1));		// default refer to Helena

		// update Greek font changes
		switch (fGreekExport)
		{
			case 2 :
			case 3 :
			case 4 :
				numExportFonts.Value = ((short)(2));	// Helena & Sylvanus
				exportFontInfo.Value[0].sRefFont = zenroVio.__Global.StrToByteArray("Helena", 31);
				VarParameter<String> greekFontName = new VarParameter<>(aTempString);
				evviVel.__Global.GetGreekTextFontNum(((short)(fGreekExport)), greekFontName);
				aTempString = greekFontName.Value;
				exportFontInfo.Value[0].sNewFont = zenroVio.__Global.StrToByteArray(aTempString, 31);
				exportFontInfo.Value[1].sRefFont = zenroVio.__Global.StrToByteArray("Sylvanus", 31);
				exportFontInfo.Value[1].sNewFont = zenroVio.__Global.StrToByteArray("Sylvanus", 31);
				break;
			// Modes 6 and 7 leave the count at 1, so Hebrew entries start at index 1.
			case 6 :
				exportFontInfo.Value[0].sRefFont = zenroVio.__Global.StrToByteArray("Helena", 31);
				exportFontInfo.Value[0].sNewFont = zenroVio.__Global.StrToByteArray("Rosetta", 31);
				break;
			case 7 :
				exportFontInfo.Value[0].sRefFont = zenroVio.__Global.StrToByteArray("Helena", 31);
				exportFontInfo.Value[0].sNewFont = zenroVio.__Global.StrToByteArray("Geneva", 31);
				break;
			default :
				numExportFonts.Value = ((short)(2));
				exportFontInfo.Value[0].sRefFont = zenroVio.__Global.StrToByteArray("Helena", 31);
				exportFontInfo.Value[0].sNewFont = zenroVio.__Global.StrToByteArray("Helena", 31);
				exportFontInfo.Value[1].sRefFont = zenroVio.__Global.StrToByteArray("Sylvanus", 31);
				exportFontInfo.Value[1].sNewFont = zenroVio.__Global.StrToByteArray("Sylvanus", 31);
				break;
		}

		// update Hebrew font changes, appended after the Greek entries
		switch (fHebrewExport)
		{
			case 2 :
			case 3 :
			case 4 :
				exportFontInfo.Value[numExportFonts.Value].sRefFont = zenroVio.__Global.StrToByteArray("Yehudit", 31);
				VarParameter<String> hebrewFontName = new VarParameter<>(aTempString);
				evviVel.__Global.GetHebrewTextFontNum(((short)(fHebrewExport)), hebrewFontName);
				exportFontInfo.Value[numExportFonts.Value].sNewFont = zenroVio.__Global.StrToByteArray(hebrewFontName.Value, 31);
				exportFontInfo.Value[numExportFonts.Value + 1].sRefFont = zenroVio.__Global.StrToByteArray("Peshitta", 31);
				exportFontInfo.Value[numExportFonts.Value + 1].sNewFont = zenroVio.__Global.StrToByteArray("Peshitta", 31);
				exportFontInfo.Value[numExportFonts.Value + 2].sRefFont = zenroVio.__Global.StrToByteArray("Salaam", 31);
				exportFontInfo.Value[numExportFonts.Value + 2].sNewFont = zenroVio.__Global.StrToByteArray("Salaam", 31);
				numExportFonts.Value = ((short)(numExportFonts.Value + 3));
				break;
			case 6 :
				exportFontInfo.Value[numExportFonts.Value].sRefFont = zenroVio.__Global.StrToByteArray("Yehudit", 31);
				exportFontInfo.Value[numExportFonts.Value].sNewFont = zenroVio.__Global.StrToByteArray("Rosetta", 31);
				numExportFonts.Value = ((short)(numExportFonts.Value + 1));
				break;
			case 7 :
				exportFontInfo.Value[numExportFonts.Value].sRefFont = zenroVio.__Global.StrToByteArray("Yehudit", 31);
				exportFontInfo.Value[numExportFonts.Value].sNewFont = zenroVio.__Global.StrToByteArray("Geneva", 31);
				numExportFonts.Value = ((short)(numExportFonts.Value + 1));
				break;
			default :
				exportFontInfo.Value[numExportFonts.Value].sRefFont = zenroVio.__Global.StrToByteArray("Yehudit", 31);
				exportFontInfo.Value[numExportFonts.Value].sNewFont = zenroVio.__Global.StrToByteArray("Yehudit", 31);
				exportFontInfo.Value[numExportFonts.Value + 1].sRefFont = zenroVio.__Global.StrToByteArray("Peshitta", 31);
				exportFontInfo.Value[numExportFonts.Value + 1].sNewFont = zenroVio.__Global.StrToByteArray("Peshitta", 31);
				exportFontInfo.Value[numExportFonts.Value + 2].sRefFont = zenroVio.__Global.StrToByteArray("Salaam", 31);
				exportFontInfo.Value[numExportFonts.Value + 2].sNewFont = zenroVio.__Global.StrToByteArray("Salaam", 31);
				numExportFonts.Value = ((short)(numExportFonts.Value + 3));
				break;
		} // end Hebrew switch
	}

	/**
	 * Export flags are reloaded on every call, so any earlier font fallback to mode 1 does not
	 * persist.
	 */
	public void SetGreekHebrewClip(short viewWidth, boolean isLeftJust, boolean forHebrewImport)
	{
		boolean doModifyClipboard;

		// Now modify clipboard contents if nec before placing its text into clipbd
		InitExportFlags(false, forHebrewImport);// update copies of export flag settings

		// make sure that the proper fonts are in place for doing Greek or Hebrew export
		if (fGreekExport > 1)
			if (!(HasSpecificFont("Helena") || HasSpecificFont("Sylvanus")))
				fGreekExport = ((short)(1));
		if (fHebrewExport > 1)
			if (fHebrewExport >= 6)
			{
				if (!(HasSpecificFont("Yehudit") || HasSpecificFont("Peshitta") || HasSpecificFont("Salaam") || HasSpecificFont("Lakhish")))
					fHebrewExport = ((short)(1));
			}
			else
			{
				if (!HasSpecificFont("Yehudit"))
					fHebrewExport = ((short)(1));
			}

		// if no need to strip fonts from TSingleVerse, skip creation of additional TSingleVerse record
		doModifyClipboard = (fUseUnicode ||
							(fReverseHebrew || fStripGreek || fStripHebrew > 1) || fGreekExport > 1 ||
							fHebrewExport > 1 || p001Global.__Global.gTheMessageState.copyTransliteration);

		if (doModifyClipboard)
		{
			// Layout is reversed before the snapshot so the clipboard copy carries it.
			if (fReverseHebrew)
				SetHebrewRTL(((short)(viewWidth)), isLeftJust, fHebrewExport > 1);

			// Only one clipboard copy exists; it is reused rather than reallocated.
			if (__Global.gSaveClipboard == null)	// allow only one global TSingleVerse for clipBd
				__Global.gSaveClipboard = new TSingleVerse(null);

			__Global.gSaveClipboard.CopyFrom(this);
		}
		else if (__Global.gSaveClipboard != null && __Global.gSaveClipboard != this)
		{	// free TSingleVerse for clipboard if no longer needed
			__Global.gSaveClipboard.Free();
			__Global.gSaveClipboard = null;
		}
	}

	public void FixGreekHebrewClip()
	{
		// The Unicode path replaces all the per-mode conversions below.
		if (fUseUnicode || fHasUnicodeChars)
		{	// if conversion to Unicode is needed, just do it and be done!
			ConvertTextToUnicode(true);
		}
		else
		{
			// These passes run in this fixed order.
			ConvertGrkHebChars((short) 2);
			ConvertGrkHebChars((short) 10);
			ConvertGrkHebChars((short) 3);
			ConvertGrkHebChars((short) 6);
			ConvertGrkHebChars((short) 7);
			ConvertGrkHebChars((short) 8);
			if (fReverseHebrew)
			{	// only do this after all other text-processing on the Hebrew is complete!
				if (HasReverseText())
					FixHebrewRTL();
			}
		}
	}

	public void ModifyAndCopyToClipboard()
	{
		Object aClipboard=null;
		boolean setOK;

		VarParameter clipboardParam = new VarParameter<>(aClipboard);
		setOK = zalreRa.__Global.ClearAndGetCurrentClipboardOK(clipboardParam);
		aClipboard = clipboardParam.Value;
		// Text is converted only once the clipboard was cleared and obtained.
		if (setOK)
		{
			FixGreekHebrewClip();
			// initGlobalCopy is false, so the flags set by an earlier SetGreekHebrewClip are used
			// as they stand.
			CopyToClipboard(aClipboard, ((short)(0)), false, false);
		}
	}


	// delete specified number of chars from the list, starting at index startOffset
	public void DeleteStart(int numChars, int startOffset)
	{
		boolean found;
		int initStyle;
		int iStyle;
		int srcIndex;
		int numStylesToRemove;
		int numNewStyles;
		int nBytes;
		boolean doRemove;

		// Deleting all chars or more skips the array call and just zeroes the count.
		nBytes = fNumChars - numChars;
		if (nBytes <= 0) nBytes = 0;
		else fTheChars.RemoveCharsAtIndex(startOffset, numChars, false);
		fNumChars = nBytes;

		if (fNumStyles > 0)
		{
			// Find the first style change within range and remove and shift all changes up further
			iStyle = 0;
			found = false;
			while (iStyle < fNumStyles && !found)
			{
				iStyle++;
				found = (fStyleInfo.get(iStyle-1).stStartChar >= startOffset);		// find first style string
			}
			// initStyle is the 1-based index of the first record starting at or after startOffset,
			// or fNumStyles if none does.
			initStyle = iStyle;
			nBytes = startOffset+numChars;
			iStyle = initStyle-1;
			found = false;
			while (iStyle < fNumStyles && !found)
			{
				iStyle++;
				found = (fStyleInfo.get(iStyle-1).stStartChar > nBytes);			// found first style string after range
			}
			// iStyle indicates station after range
			if (found)		// shift remaining to cover up deletion
			{	// shift all remaining stylerecs so they abut the preceding rec
				// Records strictly inside the deleted range are overwritten by later ones.
				// Example: starts 0,4,6,12, delete 5 at 4: range end 9, initStyle 2, next record
				// 4, one removed, result 0,4,7.
				numStylesToRemove = iStyle-initStyle-1;
				if (numStylesToRemove < 0) numStylesToRemove = 0;
				numNewStyles = fNumStyles-numStylesToRemove;
				for (srcIndex = initStyle; srcIndex <=  numNewStyles; srcIndex++)
				{
					if (numStylesToRemove > 0)	// replace with later rec
						fStyleInfo.set( (srcIndex-1) , fStyleInfo.get( ((srcIndex+numStylesToRemove)-1) ));
					// The first record always starts at 0.
					if (srcIndex == 1)
						fStyleInfo.get(srcIndex-1).stStartChar = 0;
					else
					{	// shift left, but not before the deletion point
						fStyleInfo.get(srcIndex-1).stStartChar = fStyleInfo.get(srcIndex-1).stStartChar-numChars;
						if (srcIndex == initStyle && fStyleInfo.get(srcIndex-1).stStartChar < startOffset)
							fStyleInfo.get(srcIndex-1).stStartChar = startOffset;
					}
				}
			}
			else
			{	// didn't find start of next style, so just truncate the list at previous item
				// No record starts after the range, so the last one takes the initStyle slot and
				// the list ends there.
				fStyleInfo.set( (initStyle-1) , fStyleInfo.get( ((fNumStyles-1)) ));	// copy last
				if (startOffset < fStyleInfo.get(initStyle-1).stStartChar)
					fStyleInfo.get(initStyle-1).stStartChar = startOffset;
				numNewStyles = initStyle;
			}

			doRemove = (numNewStyles != -1 && numNewStyles < fNumStyles);
			if (doRemove)
			{
				// Now remove the empty space
				fStyleInfo.removeRange(numNewStyles, fNumStyles - 1);
				fNumStyles = numNewStyles;// adjust counter to essential stys
			}
		}

	}

	// delete specified number of chars from end of list
	public void DeleteEnd(int numChars)
	{
		int numStyles;						// local index
		int numStylesToRemove;
		int nBytes;

		// A count of zero or less changes nothing.
		if (numChars > 0)
		{
			nBytes = fNumChars - numChars;
			if (nBytes < 0) nBytes = 0;
			fNumChars = nBytes;

			fTheChars.ResizeArray(fNumChars);	// lop stuff off

			// if there were no style changes, then we need do nothing more, either
			if (fNumStyles > 0)
			{
				numStyles = fNumStyles;								// find first item within range
				// At least one style record is always kept, even if it starts past the new end.
				while ((fStyleInfo.get(numStyles-1).stStartChar >= fNumChars && numStyles > 1))
				{
					numStyles--;
				}
				if (numStyles < fNumStyles)		// are there any changes to make?
				{
					fNumStyles = numStyles;
					numStylesToRemove =  numStyles - numStyles;
					// remove styles from end of array
					if (numStyles <= 0)
					fStyleInfo.clear();			// all gone
					else fStyleInfo.removeRange(numStyles, numStyles+numStylesToRemove-1);
				}
			}
		}
	}

	public void CopyToClipboard(Object theCopyToScrap, short viewWidth, boolean initGlobalCopy, boolean isLeftJust)
	{
		// Filler removal and superscript stripping come before SetGreekHebrewClip so the saved
		// clipboard copy includes them.
		RemoveNullFillers();
		if ( p001Global.__Global.gTheMessageState.doStripSuperscript)
			StripSuperscriptCharacters();
		if (initGlobalCopy)
			SetGreekHebrewClip(((short)(viewWidth)), isLeftJust, false);
		int numChars = fNumChars;
		int numUnicode = getfNumUnicode();
		TCharArray fTheChars = this.fTheChars;
		AcArrayList<StyleInfoRec> fStyleInfo = this.fStyleInfo;
		TUInt16Array fTheUnicode = this.fTheUnicode;
		TLongIntArray fUnicodeRunStartPos = this.fUnicodeRunStartPos;
		VarParameter<Integer> numCharsParam = new VarParameter<>(Integer.valueOf(numChars));
		VarParameter<Integer> numUnicodeParam = new VarParameter<>(Integer.valueOf(numUnicode));
		__Global.CopyInfoToClipboard(theCopyToScrap, fTheChars, fStyleInfo, fTheUnicode,
				fUnicodeRunStartPos,
				numCharsParam, fNumStyles, numUnicodeParam, false, false);
	}

	/**
	 * The result is empty when there is no Unicode data. maxNumChars of zero or less means no
	 * limit.
	 */
	public void CopyToUString(int maxNumChars, VarParameter<String> aUString )
	{
		int numUnicode;

		aUString.Value = "";

		numUnicode = getfNumUnicode();
		if (!(fTheUnicode == null || (numUnicode <= 0)))
		{
			// Too-long text is cut to maxNumChars-1 units plus one marker char, so the result is
			// exactly maxNumChars long.
			if (maxNumChars > 0 && numUnicode > maxNumChars)
			{
				VarParameter<String> stringParam = new VarParameter<>(aUString.Value);
				lanroRo.__Global.OTSetUString(stringParam, fTheUnicode, maxNumChars - 1);
				aUString.Value = stringParam.Value;
				aUString.Value = zenroVio.__Global.CONCAT(new String[]{aUString.Value, "\u00c9"});
			}
			else
			{
				VarParameter<String> stringParam = new VarParameter<>(aUString.Value);
				lanroRo.__Global.OTSetUString(stringParam, fTheUnicode, numUnicode);
				aUString.Value = stringParam.Value;
			}
		}
	}

	public static class MetaClass extends TObject.MetaClass {

		public static final MetaClass Instance = new MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType() {
			return TSingleVerse.class;
		}

		/**
		 * Factory used through the metaclass to build an instance for a given renderer.
		 */
		public Object new_(TRender aRender) {
			return new TSingleVerse(aRender);
		}

	}

	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}
}

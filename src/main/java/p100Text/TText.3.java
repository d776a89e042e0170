/*
 * Keeps styled text as an ordered list of runs, each holding the character offset where it ends
 * and an index into a table of distinct styles, plus a per-insertion style for the caret.
 * InitTextStyle must run first: it makes the single run over the whole text and style entry 0.
 * SetStyle builds a measured style with InitStyleElem, finds or appends its table index with
 * GetElemNum, then rewrites the run list so the given range points at it. Run numbers are 1-based
 * (run n is fTheRuns.get(n - 1)), while sIndex is a 0-based table index. Query methods read the
 * runs, selection and paragraph arrays to report styles, fonts and alignment.
 */
package p100Text;

import java.util.Arrays;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import lanroRo.TLongIntArray;
import lanroRo.TRender;

public class TText extends TObject {
	public TUserText fFromUserText;
	public TUserDocument fInDocument;
	public TRender fRender;
	public int fSelStart, fSelEnd;
	public boolean fRightJust;
	public float fTabScaleFactor;
	public int fTabPixels;
	public int fLeadingPerCent;
	public boolean fShowExtraRows;
	public short fNumExtraRows;
	public TLongIntArray fParagraphInfo;
	public TLongIntArray fParagraphStarts;
	public int fLength;
	public AcArrayList<SRun> fTheRuns;
	public AcArrayList<StyleElem> fStyleTable;
	public StyleElem fInsertStyle;

	public void AppendFontColor(OTColor theColor, int startPos, int stopPos) {
		int firstRun = 0;
		int lastRun = 0;
		int sStart = 0;
		int sEnd = 0;
		VarParameter firstRunRef = new VarParameter<>(firstRun);
		VarParameter lastRunRef = new VarParameter<>(lastRun);

		// Runs are handled from last to first because SetStyle can split or insert runs at and
		// after the run it edits; working backwards keeps the numbers of runs not yet visited
		// valid.
		GetAppendStyleLimits(startPos, stopPos, firstRunRef, lastRunRef);
		firstRun = (Integer) firstRunRef.Value;
		lastRun = (Integer) lastRunRef.Value;
		for (int iRun = lastRun; iRun >= firstRun; iRun--) {

			VarParameter sStartRef = new VarParameter<>(sStart);
			VarParameter sEndRef = new VarParameter<>(sEnd);

			GetAppendCharLimits(startPos, stopPos, iRun, firstRun, lastRun, sStartRef, sEndRef);
			sStart = (Integer) sStartRef.Value;
			sEnd = (Integer) sEndRef.Value;

			// Each run keeps its own font, size, face, superscript, small caps and direction, and
			// only the colour is replaced; doTextCal is false so layout is not recalculated once
			// per run.
			StyleElem styleInfo = this.fStyleTable.get(this.fTheRuns.get(iRun - 1).sIndex);
			String s = zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName, 31);
			short s1 = (short) styleInfo.stSize;
			byte b = (byte) styleInfo.stFace;
			VarParameter colorRef = new VarParameter<>(theColor);
			SetStyle(sStart, sEnd, s, s1, b, colorRef, (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, styleInfo.stRev, false);
			theColor = (OTColor) colorRef.Value;
		}
		// Neighbouring runs that now share a style are merged once all runs are done.
		ConsolidateRuns(firstRun, lastRun);
	}

	public void InitTextStyle(String fontName, short fontSize, byte theFace, @ValueTypeParameter VarParameter<OTColor> theColor,
							  boolean isRTL, boolean doTextCal, boolean forceJustifyChange) {
		// Adds one run ending at fLength with style index 0, and replaces the style table with a
		// new one whose only entry is the style built here.
		StyleElem aStyleElem = null;
		SRun mySRun = new SRun();

		mySRun.endCPos = this.fLength;
		mySRun.sIndex = 0;
		this.fTheRuns.add(mySRun);

		this.fStyleTable = new AcArrayList<>();

		VarParameter colorRef = new VarParameter<>(theColor.Value);

		VarParameter styleRef = new VarParameter<>(aStyleElem);
		InitStyleElem(fontName, (short) fontSize, (byte) theFace, isRTL, colorRef, (short) 0, false, styleRef);
		theColor.Value = (OTColor) colorRef.Value;
		aStyleElem = (StyleElem) styleRef.Value;
		this.fStyleTable.add(aStyleElem);

		if (forceJustifyChange) {
			this.fRightJust = aStyleElem.stRev;
		}

		// Example: a 24-point font gives a factor of 2 times DpToPx(1.0), and fTabPixels of 48.
		this.fTabScaleFactor = (float) ((double) fontSize / 12 * lanroRo.__Global.DpToPx(1.0F));
		this.fTabPixels = fontSize * 2;

		// The insert style is only set here when doTextCal is true, just before the full
		// recalculation.
		if (doTextCal) {
			this.fInsertStyle = aStyleElem;
			DoFullTextCal();
		}

	}

	/**
	 * A size of zero or less falls back to 48. Height is ascent + descent + leading, then scaled
	 * by fLeadingPerCent and the extra-row setting; with 20 measured and fLeadingPerCent 50 it
	 * becomes 20 + 10 = 30, and with one extra row 20 would become 20 * 2 * 1.05 = 42. The size
	 * correction from the document is used only when fUserNotesSizeChangeOK is set, and the
	 * corrected size is what stSize stores. The colour is cloned before and after the RGB
	 * conversion so the style keeps its own object.
	 */
	public void InitStyleElem(String fontName, short fontSize, byte fontFace, boolean isRTL, @ValueTypeParameter VarParameter<OTColor> theColor, short superScript, boolean useSmallCaps, VarParameter<StyleElem> aStyleElem) {
		short ascent = (short) 0;
		short descent = (short) 0;
		short leading = (short) 0;
		if (fontSize <= 0) {
			fontSize = (short) 48;
		}

		if ((this.fInDocument != null)) {
			if ((this.fInDocument.fUserNotesSizeChangeOK)) {
				VarParameter sizeRef = new VarParameter<>(fontSize);
				this.fInDocument.CorrectDisplayTextSize(this.fFromUserText, sizeRef);
				fontSize = (short) (Short) sizeRef.Value;
			}
		}


		VarParameter ascentRef = new VarParameter<>(ascent);
		VarParameter descentRef = new VarParameter<>(descent);
		VarParameter leadingRef = new VarParameter<>(leading);
		lanroRo.__Global.GetFontMeasurementsFromFont(this.fRender, fontName, (short) fontSize, (byte) fontFace, ascentRef, descentRef, leadingRef);
		ascent = (short) (Short) ascentRef.Value;
		descent = (short) (Short) descentRef.Value;
		leading = (short) (Short) leadingRef.Value;

		aStyleElem.Value = new StyleElem();

		aStyleElem.Value.stHeight = (short) ((short) ((short) (ascent + descent)) + leading);
		aStyleElem.Value.stAscent = (short) ascent;

		if (this.fLeadingPerCent > 0) {
			aStyleElem.Value.stHeight = (short) (short) ((short) aStyleElem.Value.stHeight + (short) (caltaNex.__Global.RoundToL(this.fLeadingPerCent * (aStyleElem.Value.stHeight / 100.0))));
		}

		boolean addWhiteSpace = this.fShowExtraRows && this.fNumExtraRows > 0;
		if (addWhiteSpace) {
			aStyleElem.Value.stHeight = (short) (short) ((short) caltaNex.__Global.RoundToL((aStyleElem.Value.stHeight * (this.fNumExtraRows + 1)) * 1.05));
		}

		aStyleElem.Value.stFontName = zenroVio.__Global.StrToByteArray(fontName, 31);
		aStyleElem.Value.stSize = (short) fontSize;
		aStyleElem.Value.stFace = (byte) fontFace;
		StyleElem elem = (StyleElem) aStyleElem.Value;
		OTColor color = theColor.Value;
		RGBColor color1 = lanroRo.__Global.OTColorToRGB((OTColor) ((color != null) ? (OTColor) color.clone() : color));
		elem.stColor = (RGBColor) (((color1 != null) ? (RGBColor) color1.clone() : color1));
		aStyleElem.Value.stSuperScript = (short) superScript;
		aStyleElem.Value.stUseSmallCaps = useSmallCaps;
		aStyleElem.Value.stRev = isRTL;
	}

	/**
	 * Recomputes only stHeight and stAscent from the stored font name, size and face, with the
	 * same leading and extra-row rules as InitStyleElem. Here the document size correction applies
	 * whenever fInDocument is set, and the corrected size is used only for measuring; stSize is
	 * left as it was.
	 */
	public void UpdateStyleElemDetails(VarParameter<StyleElem> aStyleElem) {


		int addWhiteSpace = 0;
		short ascent = (short) 0;
		short descent = (short) 0;
		short leading = (short) 0;
		short theSize = (short) aStyleElem.Value.stSize;


		if (theSize <= 0) {
			theSize = (short) 48;
		}


		if ((this.fInDocument != null)) {
			VarParameter sizeRef = new VarParameter<>(theSize);
			this.fInDocument.CorrectDisplayTextSize(this.fFromUserText, sizeRef);
			theSize = (short) (Short) sizeRef.Value;
		}


		VarParameter ascentRef = new VarParameter<>(ascent);
		VarParameter descentRef = new VarParameter<>(descent);
		VarParameter leadingRef = new VarParameter<>(leading);
		lanroRo.__Global.GetFontMeasurementsFromFont(this.fRender, zenroVio.__Global.StrXXTypeToString(aStyleElem.Value.stFontName, 31), (short) theSize, (byte) aStyleElem.Value.stFace, ascentRef, descentRef, leadingRef);
		ascent = (short) (Short) ascentRef.Value;
		descent = (short) (Short) descentRef.Value;
		leading = (short) (Short) leadingRef.Value;

		aStyleElem.Value.stHeight = (short) ((short) ((short) (ascent + descent)) + leading);
		aStyleElem.Value.stAscent = (short) ascent;

		if (this.fLeadingPerCent > 0) {
			aStyleElem.Value.stHeight = (short) (short) ((short) aStyleElem.Value.stHeight + (short) (caltaNex.__Global.RoundToL(this.fLeadingPerCent * (aStyleElem.Value.stHeight / 100.0))));
		}


		addWhiteSpace = (this.fShowExtraRows && this.fNumExtraRows > 0) ? 1 : 0;
		if (addWhiteSpace != 0) {
			aStyleElem.Value.stHeight = (short) (short) (short) caltaNex.__Global.RoundToL((aStyleElem.Value.stHeight * (this.fNumExtraRows + 1)) * 1.05);
		}
	}

	/**
	 * Compares every stored attribute except stHeight and stAscent, which are derived from the
	 * others; the chain stops at the first difference. Both styles need a non-null stColor.
	 */
	public boolean IdenticalStyles(StyleElem style1, StyleElem style2) {
		boolean sameCase = false;
		// Font names are compared by content, not by array identity.
		sameCase = Arrays.equals(style1.stFontName, style2.stFontName);

		if (sameCase) {
			sameCase = (style1.stSize == style2.stSize);
		}

		if (sameCase) {
			sameCase = (style1.stFace == style2.stFace);
		}

		if (sameCase) {
			sameCase = (style1.stRev == style2.stRev);
		}

		if (sameCase) {
			sameCase = (style1.stColor.red == style2.stColor.red);
		}

		if (sameCase) {
			sameCase = (style1.stColor.green == style2.stColor.green);
		}

		if (sameCase) {
			sameCase = (style1.stColor.blue == style2.stColor.blue);
		}

		if (sameCase) {
			sameCase = (style1.stSuperScript == style2.stSuperScript);
		}

		if (sameCase) {
			sameCase = (style1.stUseSmallCaps == style2.stUseSmallCaps);
		}

		return sameCase;
	}

	/**
	 * atRunNum is 1-based, so the record lands at list index atRunNum - 1. A copy is stored, which
	 * lets SetStyle$InsertNewRun keep editing the same record after inserting it.
	 */
	public void InsertRunRec(VarParameter<SRun> runRec, int atRunNum) {

		this.fTheRuns.add(atRunNum - 1, runRec.Value.GetCopy());
	}

	/**
	 * Linear search, so the style table never gains a duplicate through this path; an unmatched
	 * style is appended and its new 0-based index returned.
	 */
	public void GetElemNum(VarParameter<StyleElem> aStyleElem, @ValueTypeParameter VarParameter<Integer> elemNum) {
		boolean found = false;
		int iElem = 0;
		while ((iElem < this.getfNumStyleTable()) && !found) {
			found = IdenticalStyles(this.fStyleTable.get(iElem), (StyleElem) aStyleElem.Value);
			if (!found) {
				iElem++;
			}
		}

		if (found) {
			elemNum.Value = iElem;
		} else {
			this.fStyleTable.add(aStyleElem.Value);
			elemNum.Value = this.getfNumStyleTable() - 1;
		}
	}

	public void SetStyle(int sStart, int sEnd, String fontName, short fontSize, byte fontFace, @ValueTypeParameter VarParameter<OTColor> theColor, short superScript, boolean useSmallCaps, boolean isRTL, boolean doTextCal) {
		int elemNum = 0;
		int startRun = 0;
		StyleElem aStyleElem = null;

		// An end past the text is clamped, and an empty or reversed range changes nothing.
		if (sEnd > this.fLength) {
			sEnd = this.fLength;
		}

		if (sEnd > sStart) {
			VarParameter colorRef = new VarParameter<>(theColor.Value);
			VarParameter styleRef = new VarParameter<>(aStyleElem);
			InitStyleElem(fontName, (short) fontSize, (byte) fontFace, isRTL, colorRef, (short) superScript, useSmallCaps, styleRef);
			theColor.Value = (OTColor) colorRef.Value;
			aStyleElem = (StyleElem) styleRef.Value;

			VarParameter elemRef = new VarParameter<>(aStyleElem);
			VarParameter elemNumRef = new VarParameter<>(elemNum);
			GetElemNum(elemRef, elemNumRef);
			aStyleElem = (StyleElem) elemRef.Value;
			elemNum = (Integer) elemNumRef.Value;

			VarParameter startRunRef = new VarParameter<>(startRun);

			FindRunNum(sStart, startRunRef);
			startRun = (Integer) startRunRef.Value;

			SetStyle$InsertNewRun(sStart, sEnd, startRun, elemNum);

			if (doTextCal) {
				DoFullTextCal();
				// The insert style follows the change only when the selection end lies inside the
				// restyled range.
				if ((this.fSelEnd > sStart) && (this.fSelEnd <= sEnd)) {
					this.fInsertStyle = aStyleElem;
				}

			}

		}
	}

	/**
	 * Walks the runs after startRun and stops at the first one ending after sEnd; the runs before
	 * it end at or before sEnd, so the new run fully covers them. Example: ends [5, 16, 10, 15,
	 * 20] with startRun 2 and sEnd 16 stop at run 5, step back to 4, and pass startRun + 1 = 3 and
	 * a count of 2 to DeleteRuns.
	 */
	void SetStyle$DeleteExtraRuns(int startRun, int sEnd) {
		int rNum = startRun;
		boolean stop = false;
		while ((rNum < this.getfNumRuns()) && !stop) {
			rNum++;
			stop = (this.fTheRuns.get(rNum - 1)).endCPos > sEnd;
		}

		if (stop) {
			rNum--;
		}

		if (rNum > startRun) {
			int nDelete = rNum - startRun;
			DeleteRuns(startRun + 1, nDelete);
		}
	}

	/**
	 * When sStart falls inside startRun, that run is cut to end at sStart; if sEnd also falls
	 * inside it, a copy of the old run is inserted after it to keep its tail. Example: one run
	 * ending at 20, SetStyle(5, 10) gives ends [5, 10, 20] with the middle run using elemNum.
	 */
	void SetStyle$InsertNewRun(int sStart, int sEnd, int startRun, int elemNum) {
		boolean atBegin;
		SRun aRunRec;
		boolean doSplit;
		// atBegin means sStart is already a run boundary: 0 for the first run, or not after the
		// previous run's end.
		if (startRun == 1) {
			atBegin = (sStart == 0);
		} else {
			atBegin = sStart <= this.fTheRuns.get(startRun - 1 - 1).endCPos;
		}

		doSplit = !atBegin;
		if (doSplit) {
			doSplit = sStart < this.fTheRuns.get(startRun - 1).endCPos;
		}

		if (doSplit) {
			doSplit = sEnd < this.fTheRuns.get(startRun - 1).endCPos;
		}

		if (!atBegin) {
			aRunRec = this.fTheRuns.get(startRun - 1).GetCopy();
			(this.fTheRuns.get(startRun - 1)).endCPos = sStart;
			startRun++;
			if (doSplit) {
				VarParameter runRef = new VarParameter<>(aRunRec);
				InsertRunRec(runRef, startRun);
				aRunRec = (SRun) runRef.Value;
			}
		} else {
			// When the range starts on a boundary no existing run is cut, so a fresh record is
			// filled in.
			aRunRec = new SRun();
		}

		(aRunRec).endCPos = sEnd;
		(aRunRec).sIndex = elemNum;
		// A run ending exactly at sEnd is replaced instead of inserting a new one, which avoids an
		// empty run.
		boolean exactMatch = (startRun <= this.getfNumRuns() && (sEnd == this.fTheRuns.get(startRun - 1).endCPos)) ? true : false;
		if (exactMatch) {
			this.fTheRuns.set(startRun - 1, aRunRec);
		} else {
			VarParameter runRef = new VarParameter<>(aRunRec);
			InsertRunRec(runRef, startRun);
			aRunRec = (SRun) runRef.Value;
		}

		SetStyle$DeleteExtraRuns(startRun, sEnd);
	}

	public void GetSelectionInfo(VarParameter<String> theFontName, @ValueTypeParameter VarParameter<Short> theSize, @ValueTypeParameter VarParameter<Byte> theStyle, @ValueTypeParameter VarParameter<OTColor> theColor, @ValueTypeParameter VarParameter<Short> theSuperScript, @ValueTypeParameter VarParameter<Short> theAlign, @ValueTypeParameter VarParameter<Boolean> hasStyle) {

		boolean found;
		// With only a caret the insert style is reported. With a range, a style is reported only
		// if the selection lies within the first run ending after fSelStart; otherwise hasStyle is
		// false and neutral values are returned: empty name, size 0, style parameter 0 and black.
		if ((this.fSelStart == this.fSelEnd)) {
			hasStyle.Value = true;
			theFontName.Value = zenroVio.__Global.StrXXTypeToString(this.fInsertStyle.stFontName, 31);
			theSize.Value = (short) this.fInsertStyle.stSize;
			theStyle.Value = (byte) this.fInsertStyle.stFace;
			RGBColor stColor = this.fInsertStyle.stColor;
			OTColor color = lanroRo.__Global.RGBColorToOT((RGBColor) ((stColor != null) ? (RGBColor) stColor.clone() : stColor));
			theColor.Value = (OTColor) ((color != null) ? (OTColor) color.clone() : color);
			theSuperScript.Value = (short) this.fInsertStyle.stSuperScript;
		} else {
			found = false;
			int iRun = 0;
			while ((iRun < this.getfNumRuns()) && !found) {
				iRun++;
				found = (this.fSelStart < this.fTheRuns.get(iRun - 1).endCPos);
			}

			if (found) {
				found = (this.fSelEnd <= this.fTheRuns.get(iRun - 1).endCPos);
			}

			hasStyle.Value = found;
			if (found) {
				StyleElem elem = this.fStyleTable.get(this.fTheRuns.get(iRun - 1).sIndex);
				theFontName.Value = zenroVio.__Global.StrXXTypeToString(elem.stFontName, 31);
				theSize.Value = (short) elem.stSize;
				theStyle.Value = (byte) elem.stFace;
				RGBColor stColor = (RGBColor) (elem.stColor);
				OTColor color = lanroRo.__Global.RGBColorToOT((RGBColor) ((stColor != null) ? (RGBColor) stColor.clone() : stColor));
				theColor.Value = (OTColor) ((color != null) ? (OTColor) color.clone() : color);
				theSuperScript.Value = (short) elem.stSuperScript;
			} else {
				theFontName.Value = "";
				short s = (short) 0;
				theSize.Value = s;
				theStyle.Value = (byte) (byte) lanroRo.__Global.GetStyleParameter(0);
				VarParameter colorRef = new VarParameter<>(theColor.Value);
				lanroRo.__Global.SetOTColorRGB(colorRef, 0, 0, 0);
				theColor.Value = (OTColor) colorRef.Value;
				theSuperScript.Value = s;
			}

		}

		// Alignment defaults to 1 and becomes 0 when the selection crosses a paragraph start;
		// otherwise the paragraph's stored value maps 1 to 2 and -1 to 3, and any other value
		// keeps 1.
		theAlign.Value = (short) 1;
		if ((this.fParagraphStarts != null)) {
			int theParagraph = CharacterToParagraph(this.fSelStart);
			if (theParagraph >= this.getfNumParagraphs()) {
				found = true;
			} else {
				found = (this.fSelEnd < this.fParagraphStarts.LongIntAtIndex(theParagraph + 1));
			}

			if (found) {
				// Map the stored paragraph justification to the alignment code reported to the caller.
				int i = this.fParagraphInfo.LongIntAtIndex(theParagraph);
				if (i == 1) {
					theAlign.Value = (short) 2;
				} else if (i == -1) {
					theAlign.Value = (short) 3;
				}

			} else {
				theAlign.Value = (short) 0;
			}

		}
	}

	/**
	 * Returns 1 when there are no paragraph starts. Otherwise it scans upward for the first
	 * paragraph whose start exceeds theCharPos and steps back one; if none does, the last
	 * paragraph is returned. Example: starts 0, 10 and 25 for paragraphs 1 to 3 put position 12 in
	 * paragraph 2.
	 */
	public int CharacterToParagraph(int theCharPos) {
		boolean found;
		int iParagraph = 1;
		if ((this.fParagraphStarts != null)) {
			found = false;
			iParagraph = 1;
			while ((iParagraph < this.getfNumParagraphs()) && !found) {
				iParagraph++;
				found = (theCharPos < this.fParagraphStarts.LongIntAtIndex(iParagraph));
			}

			if (found) {
				iParagraph--;
			}

		}

		return iParagraph;
	}

	/**
	 * With a range selection, the style of the run holding fSelStart is returned, or table entry 0
	 * if no run ends after it; with a caret, the insert style.
	 */
	public void CopyStyle(VarParameter<StyleElem> theStyleInfo) {
		if ((this.fSelStart != this.fSelEnd)) {
			boolean found = false;
			int iRun = 0;
			while ((iRun < this.getfNumRuns()) && !found) {
				iRun++;
				found = (this.fSelStart < this.fTheRuns.get(iRun - 1).endCPos);
			}

			if (found) {
				theStyleInfo.Value = this.fStyleTable.get(this.fTheRuns.get(iRun - 1).sIndex);
				return;
			} else {
				theStyleInfo.Value = this.fStyleTable.get(0);
				return;
			}

		}

		theStyleInfo.Value = this.fInsertStyle;
	}

	/**
	 * Uses <= unlike the other searches, so a position exactly at a run end picks the run on its
	 * left; if no run qualifies the last run is used.
	 */
	public void GetSelCharFont(VarParameter<String> currentFName) {
		boolean found = false;
		int iRun = 0;
		while ((iRun < this.getfNumRuns()) && !found) {
			iRun++;
			found = (this.fSelStart <= this.fTheRuns.get(iRun - 1).endCPos);
		}

		currentFName.Value = zenroVio.__Global.StrXXTypeToString(this.fStyleTable.get(this.fTheRuns.get(iRun - 1).sIndex).stFontName, 31);
	}

	/**
	 * The selected characters are replaced by the insertion. Example: length 100, selection 10 to
	 * 15, 3 inserted gives 98.
	 */
	public int LengthAfterInsert(int nInsert) {
		return this.fLength + nInsert - this.fSelEnd + this.fSelStart;
	}

	/**
	 * isMixed is true when the characters on either side of bPos differ in direction. At a run end
	 * the run is compared with the next run, or with fRightJust after the last run; at position 0
	 * inside a run it is compared with fRightJust, and isRev then reports fRightJust.
	 */
	public boolean BlinkOnMixedBoundary(int bPos, @ValueTypeParameter VarParameter<Integer> rNum, @ValueTypeParameter VarParameter<Boolean> isRev) {
		boolean isMixed = false;
		isRev.Value = false;
		VarParameter rNumRef = new VarParameter<>(rNum.Value.intValue());
		FindRunNum(bPos, rNumRef);
		rNum.Value = ((Integer) rNumRef.Value).intValue();

		isRev.Value = (this.fStyleTable.get(this.fTheRuns.get(rNum.Value - 1).sIndex).stRev);
		int endPos = (this.fTheRuns.get(rNum.Value - 1)).endCPos;

		if (bPos == endPos) {
			if (rNum.Value == this.getfNumRuns()) {
				isMixed = ((boolean) isRev.Value != this.fRightJust);
			} else {
				isMixed = ((boolean) isRev.Value != (boolean) this.fStyleTable.get(this.fTheRuns.get(rNum.Value + 1 - 1).sIndex).stRev);
			}

		} else {

			if (bPos == 0) {

				isMixed = ((boolean) isRev.Value != this.fRightJust);
				isRev.Value = this.fRightJust;
			}

		}

		return isMixed;
	}

}

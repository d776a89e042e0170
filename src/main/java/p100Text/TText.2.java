/*
 * Applies font, size, face, color, superscript and alignment edits to a styled text held as runs,
 * each ending at a character position (endCPos) and pointing into a shared style table (sIndex).
 * With an empty selection an edit only changes fInsertStyle; otherwise GetSelectionStyleLimits
 * finds the covered runs, GetStyleCharLimits clips each to the selection, and SetStyle rewrites
 * that span. After the loop ConsolidateRuns merges neighbours with identical styles, and
 * DoFullTextCal recalculates layout. AppendFontStyle follows the same path for an explicit
 * position range, using GetAppendStyleLimits and GetAppendCharLimits.
 */
package p100Text;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import lanroRo.TLongIntArray;

public class TText extends TObject {
	
	/**
	 * Selection bounds as character positions; fSelStart equal to fSelEnd means an empty
	 * selection, which every Set* method treats as editing fInsertStyle only.
	 */
	public int fSelStart;
	public int fSelEnd;
	public boolean fRightJust;
	/**
	 * One alignment code per paragraph (1, -1 or 0), written by SetTextParagraphAlignment at the
	 * index returned by CharacterToParagraph.
	 */
	public TLongIntArray fParagraphInfo;
	public TLongIntArray fParagraphStarts;
	/**
	 * Runs are addressed by 1-based run numbers throughout, so run n is fTheRuns.get(n - 1); a
	 * run's text starts at the previous run's endCPos.
	 */
	public AcArrayList<SRun> fTheRuns;
	public AcArrayList<StyleElem> fStyleTable;
	/**
	 * Style applied to newly typed text; edited in place when the selection is empty and
	 * reassigned to the first selected run's style otherwise.
	 */
	public StyleElem fInsertStyle;
	
	/**
	 * Gives the character span of run iRun inside the selection: the previous run's end to this
	 * run's end, except that the first run starts at fSelStart and the last ends at fSelEnd. With
	 * runs ending at 10, 25 and 40 and a selection 5..30 covering runs 1 to 3, run 2 yields
	 * 10..25.
	 */
	public void GetStyleCharLimits(int iRun, int firstRun, int lastRun,
			@ValueTypeParameter VarParameter<Integer> sStart, @ValueTypeParameter VarParameter<Integer> sEnd) {
			if (iRun == firstRun)
				sStart.Value = fSelStart;
			else
				sStart.Value = fTheRuns.get(iRun - 1 - 1).endCPos;
			if (iRun == lastRun)
				sEnd.Value = fSelEnd;
			else
				sEnd.Value = fTheRuns.get(iRun - 1).endCPos;
	}
	
	/**
	 * Removes numDelete runs starting at 1-based run deleteBeg by copying later runs down and
	 * trimming the list. With 5 runs, deleteBeg 2 and numDelete 1, the new total is 4, slots 1..3
	 * take slots 2..4, and the now-duplicated last slot is removed.
	 */
	public void DeleteRuns(int deleteBeg, int numDelete) {
		int iRun;
		int iNewRunTotal;
		
		iNewRunTotal = (getfNumRuns() - numDelete);
		// shift the following runs down over the deleted ones, then drop the tail
		if (iNewRunTotal > deleteBeg - 1) {
			for (iRun = deleteBeg;iRun <= iNewRunTotal;iRun++) fTheRuns.set(iRun - 1, fTheRuns.get(iRun + numDelete - 1));
		}
		for (iRun = 0;iRun < numDelete;iRun++) fTheRuns.remove(fTheRuns.size() - 1);
	}
	
	/**
	 * Widens the range by one run on each side so the edited runs can also merge with their
	 * unchanged neighbours.
	 */
	public void ConsolidateRuns(int firstRun, int lastRun) {
		int rNum;
		StyleElem lastStyleInfo;
		StyleElem theStyle;
		
		if (firstRun > 1)
			firstRun--;
		if (lastRun < getfNumRuns())
			lastRun++;
		// Clamp for a lastRun passed in beyond the current run count.
		if (lastRun > getfNumRuns())
			lastRun = getfNumRuns();
		lastStyleInfo = fStyleTable.get(fTheRuns.get(lastRun - 1).sIndex);
		// merge each run into its successor when both have identical styles
		for (rNum = lastRun - 1; rNum >= firstRun; rNum--) {
			theStyle = fStyleTable.get(fTheRuns.get(rNum - 1).sIndex);
			if (IdenticalStyles(theStyle, lastStyleInfo))
				DeleteRuns(rNum, 1);
			else
				lastStyleInfo = theStyle;
		}
	}
	
	public void SetFontName(String theFontName, boolean isReverse) {
		int firstRun = 0;
		int lastRun = 0;
		int iRun;
		int sStart = 0;
		int sEnd = 0;
		StyleElem styleInfo;
		RGBColor stColor;
		OTColor theColor;
		
		theColor = new OTColor();
		
		if (fSelEnd == fSelStart) {
			// The name is stored as a byte array limited by 31, the same limit StrXXTypeToString
			// uses when reading names back.
			fInsertStyle.stFontName = zenroVio.__Global.StrToByteArray(theFontName, 31);
			fInsertStyle.stRev = isReverse;
			styleInfo = fInsertStyle;
			{
				VarParameter styleRef = new VarParameter<>(styleInfo);
				// UpdateStyleElemDetails receives the element through a VarParameter and may hand
				// back a different one, so the result is written back to fInsertStyle.
				UpdateStyleElemDetails(styleRef);
				styleInfo = (StyleElem) styleRef.Value;
			}
			fInsertStyle = styleInfo;
		}
		else {
			{
				VarParameter firstRef = new VarParameter<>(firstRun);
				VarParameter lastRef = new VarParameter<>(lastRun);
				GetSelectionStyleLimits(firstRef, lastRef);
				firstRun = (Integer) firstRef.Value;
				lastRun = (Integer) lastRef.Value;
			}
			// Runs are visited from last to first so that any change SetStyle makes to the run
			// list at or after iRun leaves the numbers of the runs still to be visited unchanged.
			for (iRun = lastRun; iRun >= firstRun; iRun--) {
				{
					VarParameter startRef = new VarParameter<>(sStart);
					VarParameter endRef = new VarParameter<>(sEnd);
					GetStyleCharLimits(iRun, firstRun, lastRun, startRef, endRef);
					sStart = (Integer) startRef.Value;
					sEnd = (Integer) endRef.Value;
				}
				styleInfo = fStyleTable.get(fTheRuns.get(iRun - 1).sIndex);
				// The stored RGB color is cloned and converted to an OTColor because SetStyle
				// takes its color as a VarParameter of that type.
				stColor = ((styleInfo.stColor == null) ? null : ((RGBColor) styleInfo.stColor.clone()));
				theColor = lanroRo.__Global.RGBColorToOT(stColor);
				theColor = ((theColor == null) ? null : ((OTColor) theColor.clone()));
				{
					VarParameter colorRef = new VarParameter<>(theColor);
					// Only the font name and reverse flag come from the arguments; size, face,
					// superscript and small caps are carried over from the run's current style.
					SetStyle(sStart, sEnd, theFontName, (short) styleInfo.stSize, (byte) styleInfo.stFace, colorRef, (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, isReverse, false);
					theColor = (OTColor) colorRef.Value;
				}
				// fInsertStyle ends up as the style element fetched for the first selected run,
				// since the loop reaches it last.
				if (iRun == firstRun)
					fInsertStyle = styleInfo;
			}
			// Merging happens once after all runs are restyled, so adjacent runs that now match
			// collapse into one.
			ConsolidateRuns(firstRun, lastRun);
			DoFullTextCal();
		}
	}
	
	public void SetFontSize(short theFontSize) {
		int firstRun = 0;
		int lastRun = 0;
		int iRun;
		int sStart = 0;
		int sEnd = 0;
		String theFontName;
		StyleElem styleInfo;
		RGBColor stColor;
		OTColor theColor;
		
		theColor = new OTColor();
		
		if (fSelEnd == fSelStart) {
			fInsertStyle.stSize = (short) theFontSize;
			styleInfo = fInsertStyle;
			{
				VarParameter styleRef = new VarParameter<>(styleInfo);
				UpdateStyleElemDetails(styleRef);
				styleInfo = (StyleElem) styleRef.Value;
			}
			fInsertStyle = styleInfo;
		}
		else {
			{
				VarParameter firstRef = new VarParameter<>(firstRun);
				VarParameter lastRef = new VarParameter<>(lastRun);
				GetSelectionStyleLimits(firstRef, lastRef);
				firstRun = (Integer) firstRef.Value;
				lastRun = (Integer) lastRef.Value;
			}
			for (iRun = lastRun; iRun >= firstRun; iRun--) {
				{
					VarParameter startRef = new VarParameter<>(sStart);
					VarParameter endRef = new VarParameter<>(sEnd);
					GetStyleCharLimits(iRun, firstRun, lastRun, startRef, endRef);
					sStart = (Integer) startRef.Value;
					sEnd = (Integer) endRef.Value;
				}
				styleInfo = fStyleTable.get(fTheRuns.get(iRun - 1).sIndex);
				stColor = ((styleInfo.stColor == null) ? null : ((RGBColor) styleInfo.stColor.clone()));
				theColor = lanroRo.__Global.RGBColorToOT(stColor);
				theColor = ((theColor == null) ? null : ((OTColor) theColor.clone()));
				theFontName = zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName, 31);
				{
					VarParameter colorRef = new VarParameter<>(theColor);
					// The new size replaces the run's own size while every other attribute,
					// including the reverse flag, is copied from its style element.
					SetStyle(sStart, sEnd, theFontName, (short) theFontSize, (byte) styleInfo.stFace, colorRef, (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, styleInfo.stRev, false);
					theColor = (OTColor) colorRef.Value;
				}
				if (iRun == firstRun)
					fInsertStyle = styleInfo;
			}
			ConsolidateRuns(firstRun, lastRun);
			DoFullTextCal();
		}
	}
	
	public void SetFontStyle(byte theFontStyle, boolean isPlain) {
		int firstRun = 0;
		int lastRun = 0;
		int iRun;
		int sStart = 0;
		int sEnd = 0;
		String theFontName;
		short theFontSize;
		StyleElem styleInfo;
		RGBColor stColor;
		OTColor theColor;
		byte temp8 = 0;
		
		theColor = new OTColor();
		
		if (fSelEnd == fSelStart) {
			// Plain resets the face to GetStyleParameter(0); any other value is combined with the
			// current face by UpdateStyleItem rather than replacing it.
			if (isPlain)
				fInsertStyle.stFace = (byte) (byte) lanroRo.__Global.GetStyleParameter(0);
			else {
				temp8 = (byte) fInsertStyle.stFace;
				{
					VarParameter faceRef = new VarParameter<>(temp8);
					sybeVik.__Global.UpdateStyleItem((byte) theFontStyle, faceRef);
					temp8 = ((Byte) faceRef.Value).byteValue();
				}
				fInsertStyle.stFace = (byte) temp8;
			}
			styleInfo = fInsertStyle;
			{
				VarParameter styleRef = new VarParameter<>(styleInfo);
				UpdateStyleElemDetails(styleRef);
				styleInfo = (StyleElem) styleRef.Value;
			}
			fInsertStyle = styleInfo;
		}
		else {
			{
				VarParameter firstRef = new VarParameter<>(firstRun);
				VarParameter lastRef = new VarParameter<>(lastRun);
				GetSelectionStyleLimits(firstRef, lastRef);
				firstRun = (Integer) firstRef.Value;
				lastRun = (Integer) lastRef.Value;
			}
			for (iRun = lastRun; iRun >= firstRun; iRun--) {
				{
					VarParameter startRef = new VarParameter<>(sStart);
					VarParameter endRef = new VarParameter<>(sEnd);
					GetStyleCharLimits(iRun, firstRun, lastRun, startRef, endRef);
					sStart = (Integer) startRef.Value;
					sEnd = (Integer) endRef.Value;
				}
				styleInfo = fStyleTable.get(fTheRuns.get(iRun - 1).sIndex);
				// In the selection case the face is written into the style table element itself
				// before SetStyle is called with that face.
				if (isPlain)
					styleInfo.stFace = (byte) (byte) lanroRo.__Global.GetStyleParameter(0);
				else {
					temp8 = (byte) styleInfo.stFace;
					{
						VarParameter faceRef = new VarParameter<>(temp8);
						sybeVik.__Global.UpdateStyleItem((byte) theFontStyle, faceRef);
						temp8 = ((Byte) faceRef.Value).byteValue();
					}
					styleInfo.stFace = (byte) temp8;
				}
				stColor = ((styleInfo.stColor == null) ? null : ((RGBColor) styleInfo.stColor.clone()));
				theColor = lanroRo.__Global.RGBColorToOT(stColor);
				theColor = ((theColor == null) ? null : ((OTColor) theColor.clone()));
				theFontName = zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName, 31);
				theFontSize = (short) styleInfo.stSize;
				{
					VarParameter colorRef = new VarParameter<>(theColor);
					SetStyle(sStart, sEnd, theFontName, theFontSize, (byte) styleInfo.stFace, colorRef, (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, styleInfo.stRev, false);
					theColor = (OTColor) colorRef.Value;
				}
				if (iRun == firstRun)
					fInsertStyle = styleInfo;
			}
			ConsolidateRuns(firstRun, lastRun);
			DoFullTextCal();
		}
	}
	
	/**
	 * Unlike the other setters, the empty-selection branch stores the converted color directly
	 * without calling UpdateStyleElemDetails.
	 */
	public void SetFontColor(OTColor theColor) {
		int firstRun = 0;
		int lastRun = 0;
		int iRun;
		int sStart = 0;
		int sEnd = 0;
		String theFontName;
		short theFontSize;
		byte theFontStyle;
		StyleElem styleInfo;
		RGBColor color;
		
		if (fSelEnd == fSelStart) {
			// The caller's color is cloned before conversion, and the RGB result is cloned again
			// before it is stored.
			color = lanroRo.__Global.OTColorToRGB((theColor == null) ? null : ((OTColor) theColor.clone()));
			fInsertStyle.stColor = ((color == null) ? null : ((RGBColor) color.clone()));
		}
		else {
			{
				VarParameter firstRef = new VarParameter<>(firstRun);
				VarParameter lastRef = new VarParameter<>(lastRun);
				GetSelectionStyleLimits(firstRef, lastRef);
				firstRun = (Integer) firstRef.Value;
				lastRun = (Integer) lastRef.Value;
			}
			for (iRun = lastRun; iRun >= firstRun; iRun--) {
				{
					VarParameter startRef = new VarParameter<>(sStart);
					VarParameter endRef = new VarParameter<>(sEnd);
					GetStyleCharLimits(iRun, firstRun, lastRun, startRef, endRef);
					sStart = (Integer) startRef.Value;
					sEnd = (Integer) endRef.Value;
				}
				styleInfo = fStyleTable.get(fTheRuns.get(iRun - 1).sIndex);
				theFontName = zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName, 31);
				theFontSize = (short) styleInfo.stSize;
				theFontStyle = (byte) styleInfo.stFace;
				{
					// The same theColor VarParameter is reused for every run, so whatever SetStyle
					// leaves in it is what the next iteration passes.
					VarParameter colorRef = new VarParameter<>(theColor);
					SetStyle(sStart, sEnd, theFontName, theFontSize, (byte) theFontStyle, colorRef, (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, styleInfo.stRev, false);
					theColor = (OTColor) colorRef.Value;
				}
				if (iRun == firstRun)
					fInsertStyle = styleInfo;
			}
			ConsolidateRuns(firstRun, lastRun);
			DoFullTextCal();
		}
	}
	
	public void SetFontSuperScript(short offset) {
		int firstRun = 0;
		int lastRun = 0;
		int iRun;
		int theSuper;
		int sStart = 0;
		int sEnd = 0;
		String theFontName;
		short theFontSize;
		byte theFontStyle;
		StyleElem styleInfo;
		RGBColor stColor;
		OTColor theColor;
		
		theColor = new OTColor();
		
		if (fSelEnd == fSelStart) {
			// Offset zero clears the superscript; an offset with the same sign as the current
			// value adds to it, and one with the opposite sign replaces it. From 3, an offset of 2
			// gives 5 and -2 gives -2; from 0 a negative offset adds (0 + -2) while a positive one
			// replaces.
			if (offset == 0)
				fInsertStyle.stSuperScript = (short) 0;
			else if (((fInsertStyle.stSuperScript > 0) ? true : false) == ((offset > 0) ? true : false))
				fInsertStyle.stSuperScript += offset;
			else
				fInsertStyle.stSuperScript = (short) offset;
			styleInfo = fInsertStyle;
			{
				VarParameter styleRef = new VarParameter<>(styleInfo);
				UpdateStyleElemDetails(styleRef);
				styleInfo = (StyleElem) styleRef.Value;
			}
			fInsertStyle = styleInfo;
		}
		else {
			{
				VarParameter firstRef = new VarParameter<>(firstRun);
				VarParameter lastRef = new VarParameter<>(lastRun);
				GetSelectionStyleLimits(firstRef, lastRef);
				firstRun = (Integer) firstRef.Value;
				lastRun = (Integer) lastRef.Value;
			}
			for (iRun = lastRun; iRun >= firstRun; iRun--) {
				{
					VarParameter startRef = new VarParameter<>(sStart);
					VarParameter endRef = new VarParameter<>(sEnd);
					GetStyleCharLimits(iRun, firstRun, lastRun, startRef, endRef);
					sStart = (Integer) startRef.Value;
					sEnd = (Integer) endRef.Value;
				}
				styleInfo = fStyleTable.get(fTheRuns.get(iRun - 1).sIndex);
				// The same rule as the empty-selection case, applied to each run's own current
				// superscript so runs with different offsets are adjusted separately.
				if (offset == 0)
					theSuper = 0;
				else if (((styleInfo.stSuperScript > 0) ? true : false) == ((offset > 0) ? true : false))
					theSuper = styleInfo.stSuperScript + offset;
				else
					theSuper = offset;
				stColor = ((styleInfo.stColor == null) ? null : ((RGBColor) styleInfo.stColor.clone()));
				theColor = lanroRo.__Global.RGBColorToOT(stColor);
				theColor = ((theColor == null) ? null : ((OTColor) theColor.clone()));
				theFontName = zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName, 31);
				theFontSize = (short) styleInfo.stSize;
				theFontStyle = (byte) styleInfo.stFace;
				{
					VarParameter colorRef = new VarParameter<>(theColor);
					SetStyle(sStart, sEnd, theFontName, theFontSize, (byte) theFontStyle, colorRef, (short) theSuper, styleInfo.stUseSmallCaps, styleInfo.stRev, false);
					theColor = (OTColor) colorRef.Value;
				}
				if (iRun == firstRun)
					fInsertStyle = styleInfo;
			}
			ConsolidateRuns(firstRun, lastRun);
			DoFullTextCal();
		}
	}
	
	/**
	 * Justification is a single flag for the whole text, so no run or selection work is needed
	 * before recalculating.
	 */
	public void SetFontJust(boolean doRightJust) {
		fRightJust = doRightJust;
		DoFullTextCal();
	}
	
	public void SetTextParagraphAlignment(short theAlign) {
		boolean ok;
		int startParagragh;
		int endParagraph;
		int theAlignCode;
		int iIndex;
		
		// Alignment is only stored when both paragraph arrays exist; otherwise the call changes
		// nothing and no recalculation happens.
		ok = ((fParagraphInfo != null) && (fParagraphStarts != null));
		if (ok) {
			// Maps alignment 2 to code 1 and 3 to code -1; every other value, including unexpected
			// ones, becomes 0.
			switch (theAlign) {
			  case 2:
				theAlignCode = 1;
				break;
			  case 3:
				theAlignCode = -1;
				break;
			  default:
				theAlignCode = 0;
				break;
			}
			startParagragh = CharacterToParagraph(fSelStart);
			endParagraph = CharacterToParagraph(fSelEnd);
			// Every paragraph from the one holding fSelStart through the one holding fSelEnd is
			// set, inclusive, so an empty selection still updates its paragraph.
			for (iIndex = startParagragh; iIndex <= endParagraph;iIndex++) fParagraphInfo.SetLongIntAtIndex(theAlignCode, iIndex);
			DoFullTextCal();
		}
	}
	
	/**
	 * Finds the first run whose end lies past startPos and the first run, from there on, whose end
	 * reaches stopPos. With runs ending at 10, 25 and 40, startPos 10 and stopPos 25 both give run
	 * 2, because position 10 belongs to the run after the one ending there.
	 */
	public void GetAppendStyleLimits(int startPos, int stopPos,
			@ValueTypeParameter VarParameter<Integer> firstRun, @ValueTypeParameter VarParameter<Integer> lastRun) {
			int iRun;
			boolean found;
			found = false;
			iRun = 0;
			// Stops on the first match; if none matches, iRun is left at the last run number.
			while (((iRun < getfNumRuns()) && (!found))){
				iRun++;
				found = (startPos < fTheRuns.get(iRun - 1).endCPos);
			}
			firstRun.Value = iRun;
			found = false;
			// Stepping back one lets the second search test the first run again, so a range inside
			// a single run yields firstRun equal to lastRun.
			iRun--;
			while (((iRun < getfNumRuns()) && (!found))){
				iRun++;
				// Uses <= here but < above, so a stopPos exactly at a run's end stays in that run
				// instead of reaching into the next.
				found = (stopPos <= fTheRuns.get(iRun - 1).endCPos);
			}
			lastRun.Value = iRun;
	}
	
	/**
	 * Same clipping as GetStyleCharLimits, but to startPos and stopPos instead of the selection
	 * bounds.
	 */
	public void GetAppendCharLimits(int startPos, int stopPos, int iRun, int firstRun,
			int lastRun, @ValueTypeParameter VarParameter<Integer> sStart, @ValueTypeParameter VarParameter<Integer> sEnd) {
			if (iRun == firstRun)
				sStart.Value = startPos;
			else
				sStart.Value = fTheRuns.get(iRun - 1 - 1).endCPos;
			if (iRun == lastRun)
				sEnd.Value = stopPos;
			else
				sEnd.Value = fTheRuns.get(iRun - 1).endCPos;
	}
	
	/**
	 * Applies a face to an explicit position range, independent of the current selection and
	 * fInsertStyle.
	 */
	public void AppendFontStyle(byte theFontStyle, int startPos, int stopPos) {
		int firstRun = 0;
		int lastRun = 0;
		int iRun;
		int sStart = 0;
		int sEnd = 0;
		StyleElem styleInfo;
		RGBColor stColor;
		OTColor theColor;
		byte temp8 = 0;
		
		theColor = new OTColor();
		
		{
			VarParameter firstRef = new VarParameter<>(firstRun);
			VarParameter lastRef = new VarParameter<>(lastRun);
			GetAppendStyleLimits(startPos, stopPos, firstRef, lastRef);
			firstRun = (Integer) firstRef.Value;
			lastRun = (Integer) lastRef.Value;
		}
		for (iRun = lastRun; iRun >= firstRun; iRun--) {
			{
				VarParameter startRef = new VarParameter<>(sStart);
				VarParameter endRef = new VarParameter<>(sEnd);
				GetAppendCharLimits(startPos, stopPos, iRun, firstRun, lastRun, startRef, endRef);
				sStart = (Integer) startRef.Value;
				sEnd = (Integer) endRef.Value;
			}
			styleInfo = fStyleTable.get(fTheRuns.get(iRun - 1).sIndex);
			// A plain face replaces the run's face; any other face is merged into the run's
			// existing face by MergeStyle.
			if (theFontStyle == lanroRo.__Global.GetStyleParameter(0))
				temp8 = (byte) (byte) lanroRo.__Global.GetStyleParameter(0);
			else
				temp8 = (byte) lanroRo.__Global.MergeStyle((byte) styleInfo.stFace, (byte) theFontStyle);
			stColor = ((styleInfo.stColor == null) ? null : ((RGBColor) styleInfo.stColor.clone()));
			theColor = lanroRo.__Global.RGBColorToOT(stColor);
			theColor = ((theColor == null) ? null : ((OTColor) theColor.clone()));
			{
				VarParameter colorRef = new VarParameter<>(theColor);
				SetStyle(sStart, sEnd, zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName, 31), (short) styleInfo.stSize, (byte) temp8, colorRef, (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, styleInfo.stRev, false);
				theColor = (OTColor) colorRef.Value;
			}
		}
		// Ends with merging but makes no DoFullTextCal call of its own, unlike the Set* methods.
		ConsolidateRuns(firstRun, lastRun);
	}

}

/*
 * Lays out a TText's characters into line records. Each style run is visited in order, its font is
 * applied and measured, and its text is split into lines that are appended to the owner's fLinesH
 * list. FixLineBreaks wraps lines by pixel width within a per-line limit from FixMaxWidth.
 * FixSimpleLineBreaks breaks only at carriage returns. Both pass one LineInfoRec through
 * FixTheStyleInfo for each run and through SetLineInfo at each break, which turns the paragraph
 * type into offsets, stores the line and loads the next line's paragraph type.
 */
package p100Text;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

final class TText$2 {
	/**
	 * Owner whose runs, style table, text, render context and line list every method here reads or
	 * changes.
	 */
	public TText $self;
	/**
	 * Scratch value set only by FixTheStyleInfo for superscript runs: the larger of the run's
	 * ascent and the current line's maximum ascent.
	 */
	public short theAscent;

	/**
	 * Finishes the current line. It computes the left offset from the paragraph type, appends a
	 * TLinePosRec ending at rec.nChar, resets the per-line counters, and loads the next line's
	 * paragraph type from lastChar and the current position. Callers must set rec.savePixelWidth
	 * first, since centered and right-aligned offsets are derived from it.
	 */
	void CalText$SetLineInfo(byte lastChar, VarParameter<LineInfoRec> theLineInfo) {
		int theLeftOffset = 0;
		boolean hasTabTable = false;
		TabTable theTabTable = new TabTable();

		LineInfoRec rec = theLineInfo.Value;

		// Forced centering takes precedence over any paragraph type.
		if ($self.fForceCenterJust) {
			theLeftOffset = (lanroRo.__Global.GetOTRectW($self.fDestRect) - rec.savePixelWidth) / 2;
		}
		else if ($self.fParagraphInfo == null) {
			theLeftOffset = 0;
		}
		else {
			// Paragraph type codes as handled here: 0 is left, 1 is centered, -1 is right aligned,
			// values above 1 are an indent in pixels, and values below -1 refer to a tab table.
			switch (rec.theParagraphType) {
				case 0:
					theLeftOffset = 0;
					break;
				case 1:
					theLeftOffset = (lanroRo.__Global.GetOTRectW($self.fDestRect) - rec.savePixelWidth) / 2;
					if (theLeftOffset < 0) {
						theLeftOffset = 0;
					}
					break;
				case -1:
					theLeftOffset = lanroRo.__Global.GetOTRectW($self.fDestRect) - rec.savePixelWidth - 2;
					break;
				default:
					if (rec.theParagraphType > 0) {
						// The first line of an indented paragraph stays at the margin and only the
						// wrapped lines after it are indented, so type 24 gives offset 24.
						if (rec.isNewParagraph) {
							theLeftOffset = 0;
						}
						else {
							theLeftOffset = rec.theParagraphType;
						}
					}
					else if ($self.fFromUserText != null) {
						// Below -10000 the table number is encoded with an offset: -20003 reads
						// table 3 and -10004 reads table 4. Only these ranges ask FixLeftOffset
						// for an offset.
						if (rec.theParagraphType < -10000) {
							if (rec.theParagraphType < -20000) {
								VarParameter<TabTable> tabTableParam = new VarParameter<TabTable>(theTabTable);
								hasTabTable = $self.GetTabTableOK(-20000 - rec.theParagraphType, tabTableParam);
								theTabTable = tabTableParam.Value;
							}
							else {
								VarParameter<TabTable> tabTableParam = new VarParameter<TabTable>(theTabTable);
								hasTabTable = $self.GetTabTableOK(-10000 - rec.theParagraphType, tabTableParam);
								theTabTable = tabTableParam.Value;
							}
							if (hasTabTable) {
								VarParameter<TabTable> tabTableParam = new VarParameter<TabTable>(theTabTable);
								VarParameter<Integer> leftOffsetParam = new VarParameter<Integer>(theLeftOffset);
								TText.CalText$FixLeftOffset(tabTableParam, rec.isNewParagraph, rec.hasTabChar, rec.theParagraphType, leftOffsetParam);
								theTabTable = tabTableParam.Value;
								theLeftOffset = leftOffsetParam.Value;
							}
						}
						else {
							// Between -2 and -10000 the table number is -(type+1), so -5 reads
							// table 4. The offset stays 0 and the table only feeds the underline
							// offset below.
							VarParameter<TabTable> tabTableParam = new VarParameter<TabTable>(theTabTable);
							hasTabTable = $self.GetTabTableOK(-(rec.theParagraphType + 1), tabTableParam);
							theTabTable = tabTableParam.Value;
						}
					}
					// Offsets taken from tab tables are scaled, so 40 with factor 1.5 becomes 60.
					if (hasTabTable && $self.fTabScaleFactor != 1.0) {
						theLeftOffset = caltaNex.__Global.RoundToL(theLeftOffset * $self.fTabScaleFactor);
					}
					break;
			}
			// For indents and tab tables, an offset beyond 80% of the rectangle width is dropped
			// to 0; 250 in a 300-wide rectangle (0.83) resets.
			if ((rec.theParagraphType > 1 || rec.theParagraphType < -1)) {
				if (!(((double) theLeftOffset / lanroRo.__Global.GetOTRectW($self.fDestRect)) <= 0.80)) {
					theLeftOffset = 0;
				}
			}
		}
		// Clears the width, break flag and last blank so the next line starts measuring from zero.
		rec.pixelWidth = 0;
		rec.doBreak = false;
		rec.lastBlank = 0;
		TLinePosRec myLinePosRec = new TLinePosRec();
		myLinePosRec.cEndPos = rec.nChar;
		// Height and ascent are the maxima collected by FixTheStyleInfo over every run that
		// touched this line.
		myLinePosRec.height = rec.maxHeight;
		myLinePosRec.theAscent = rec.maxAscent;
		// totalHeight accumulates, so each record holds the running total down to the bottom of
		// its line.
		rec.totalHeight += myLinePosRec.height;
		myLinePosRec.total = rec.totalHeight;
		myLinePosRec.leftOffset = theLeftOffset;
		myLinePosRec.tabSpace = rec.theTabSpace;
		// -1 means no underline offset; only a tab table can change it.
		myLinePosRec.underlineOffset = -1;
		if (hasTabTable) {
			// A negative first tab stop gives offset 0. For types above -10000 with a negative
			// second stop, it gives the first stop's magnitude modulo 10000 instead, so -10035
			// gives 35.
			if (theTabTable.theTabs_0Base[0] < 0) {
				myLinePosRec.underlineOffset = 0;
				if ((rec.theParagraphType > -10000) && (theTabTable.numTabs > 1) && (theTabTable.theTabs_0Base[1] < 0))
					myLinePosRec.underlineOffset = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[0]) % 10000;
			}
			else {
				// Otherwise the search starts at 0-based stop 1, or stop 2 for types below -10000.
				// The first negative stop found supplies the offset, again as its magnitude modulo
				// 10000.
				int tabIndex = 0;
				if (rec.theParagraphType < -10000)
					tabIndex = 2;
				else
					tabIndex = 1;
				boolean negFound = false;
				while (((tabIndex < theTabTable.numTabs) && (!negFound)))
				{
					tabIndex ++;
					negFound = (theTabTable.theTabs_0Base[tabIndex - 1] < 0);
				}

				if (negFound) {
					myLinePosRec.underlineOffset = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[tabIndex - 1]) % 10000;
				}
			}
		}

		$self.fLinesH.AddObject(myLinePosRec);

		// The run in effect at the break continues onto the next line, so that line's maxima start
		// from the last run's ascent and height rather than from zero.
		rec.maxAscent = rec.lastAscent;
		rec.maxHeight = rec.lastHeight;
		VarParameter<Integer> numParagraphsParam = new VarParameter<Integer>(rec.numParagraphs);
		VarParameter<Integer> paragraphTypeParam = new VarParameter<Integer>(rec.theParagraphType);
		VarParameter<Integer> tabSpaceParam = new VarParameter<Integer>(rec.theTabSpace);
		// Reads the paragraph type and tab spacing for the line starting at nChar; lastChar tells
		// whether that line begins a new paragraph.
		$self.CalText$GetParagraphType((byte) (lastChar & 0xff), theLineInfo.Value.nChar, numParagraphsParam, paragraphTypeParam, tabSpaceParam);
		rec.numParagraphs = numParagraphsParam.Value;
		rec.theParagraphType = paragraphTypeParam.Value;
		rec.theTabSpace = tabSpaceParam.Value;
		// Byte 13 (carriage return) marks a hard paragraph end; this method and FixMaxWidth use
		// the flag to leave a paragraph's first line unindented.
		rec.isNewParagraph = ((lastChar & 0xff) == 13);
	}

	/**
	 * Applies the 1-based run nStyle: it sets the run's font on the renderer, measures it, and
	 * stores the resulting height and ascent back into the style table. It raises the line's
	 * maximum ascent and height when this run is taller. The run's end position is returned in
	 * styleEnd and its small-caps flag in useSmallCaps.
	 */
	void CalText$FixTheStyleInfo(int nStyle, @ValueTypeParameter VarParameter<Integer> styleEnd,
			@ValueTypeParameter VarParameter<Boolean> useSmallCaps, VarParameter<LineInfoRec> theLineInfo) {
		short ascent = 0;
		short descent = 0;
		short leading = 0;

		LineInfoRec rec = theLineInfo.Value;
		// Runs are 1-based here while fTheRuns is indexed from 0, so nStyle must lie between 1 and
		// the run count.
		StyleElem saveStyle = $self.fStyleTable.get($self.fTheRuns.get(nStyle - 1).sIndex);
		styleEnd.Value = $self.fTheRuns.get(nStyle - 1).endCPos;
		short theSize = (short) saveStyle.stSize;
		// The owning document, when present, may change the display size before the font is set
		// and measured.
		if ($self.fInDocument != null) {
			VarParameter<Short> sizeParam = new VarParameter<Short>(theSize);
			$self.fInDocument.CorrectDisplayTextSize($self.fFromUserText, sizeParam);
			theSize = sizeParam.Value;
		}
		$self.fRender.SetAllTextFontInfo(zenroVio.__Global.StrXXTypeToString(saveStyle.stFontName, 31), (short) theSize, (byte) saveStyle.stFace);
		VarParameter<Short> ascentParam = new VarParameter<Short>(ascent);
		VarParameter<Short> descentParam = new VarParameter<Short>(descent);
		VarParameter<Short> leadingParam = new VarParameter<Short>(leading);
		lanroRo.__Global.GetFontMeasurementsFromFont($self.fRender, zenroVio.__Global.StrXXTypeToString(saveStyle.stFontName, 31), (short) theSize, (byte) saveStyle.stFace,
				ascentParam, descentParam, leadingParam);
		ascent = ascentParam.Value;
		descent = descentParam.Value;
		leading = leadingParam.Value;
		// Height is ascent plus descent plus leading as reported by the font measurement; ascent
		// is also kept on its own.
		saveStyle.stHeight = (short) (ascent + descent + leading);
		saveStyle.stAscent = (short) ascent;

		// Extra leading is a percentage of the height, so height 12 at 50 percent adds round(6.0)
		// = 6 for a total of 18.
		if ($self.fLeadingPerCent > 0) {
			saveStyle.stHeight += caltaNex.__Global.RoundToL($self.fLeadingPerCent * (saveStyle.stHeight / 100.0));
		}
		// Extra rows multiply the height and add 5%, so height 12 with one extra row gives
		// round(25.2) = 25.
		if ($self.fShowExtraRows && $self.fNumExtraRows > 0) {
			saveStyle.stHeight = (short) caltaNex.__Global.RoundToL((saveStyle.stHeight * ($self.fNumExtraRows + 1)) * 1.05);
		}
		rec.lastAscent = saveStyle.stAscent;
		rec.lastHeight = saveStyle.stHeight;
		// Superscript levels 1 to 7 raise the run by the level times the larger ascent, divided by
		// 3 in integer math; level 2 with ascent 12 adds 8 to both lastAscent and lastHeight.
		if ((saveStyle.stSuperScript > 0) && (saveStyle.stSuperScript < 8)) {
			if (saveStyle.stAscent > rec.maxAscent)
				theAscent = (short) saveStyle.stAscent;
			else
				theAscent = (short) rec.maxAscent;
			int deltaSuperScript = (saveStyle.stSuperScript * theAscent) / 3;
			rec.lastAscent += deltaSuperScript;
			rec.lastHeight += deltaSuperScript;
		}
		useSmallCaps.Value = saveStyle.stUseSmallCaps;

		// Writes the measured style back so later readers of the table see the updated height and
		// ascent.
		saveStyle = $self.fStyleTable.set($self.fTheRuns.get(nStyle - 1).sIndex, saveStyle);

		// The line's maxima only grow here; SetLineInfo reseeds them at each break.
		if (rec.lastAscent > rec.maxAscent)
			rec.maxAscent = rec.lastAscent;
		if (rec.lastHeight > rec.maxHeight)
			rec.maxHeight = rec.lastHeight;
	}

	/**
	 * Sets maxWidth to the width available for the next line. It takes maxDestWidth, subtracts any
	 * indent or tab-table offset scaled as in SetLineInfo, then applies lower limits. Example:
	 * maxDestWidth 300 with indent 100 gives 200.
	 */
	void CalText$FixMaxWidth(int maxDestWidth, int theParagraphType, boolean isNewParagraph, boolean hasTabChar,
			@ValueTypeParameter VarParameter<Integer> maxWidth) {
		boolean hasLeftJustTabTable = false;
		TabTable theTabTable = new TabTable();
		int delta = 0;

		maxWidth.Value = maxDestWidth;

		// Indents apply only to the wrapped lines after a paragraph's first line, as in
		// SetLineInfo.
		if ((theParagraphType > 1) && (isNewParagraph == false))
			delta = theParagraphType;
		if ((theParagraphType < -1) && ($self.fFromUserText != null))
		{
			VarParameter<TabTable> tabTableParam = new VarParameter<TabTable>(theTabTable);
			// Types from -2 down to -20000 read table -10000 - type here, so -10004 reads table 4;
			// both ranges then go through FixLeftOffset.
			if (theParagraphType < -20000)
				hasLeftJustTabTable = $self.GetTabTableOK(-20000 - theParagraphType, tabTableParam);
			else
				hasLeftJustTabTable = $self.GetTabTableOK(-10000 - theParagraphType, tabTableParam);
			theTabTable = tabTableParam.Value;
			if (hasLeftJustTabTable) {
				VarParameter<Integer> deltaParam = new VarParameter<Integer>(delta);
				// Only the delta is read back from FixLeftOffset; its table argument is a fresh
				// wrapper.
				TText.CalText$FixLeftOffset(new VarParameter<TabTable>(theTabTable), isNewParagraph, hasTabChar, theParagraphType, deltaParam);
				delta = deltaParam.Value;
			}
		}
		if (delta != 0) {
			if ((theParagraphType < -1) && ($self.fTabScaleFactor != 1.0)) {
				delta = caltaNex.__Global.RoundToL(delta * $self.fTabScaleFactor);
			}
			maxWidth.Value -= delta;
			// If less than about 20% of the rectangle width would remain, the full rectangle width
			// is used instead: 300 wide with delta 250 leaves 50 (0.17), which resets to 300.
			if (!(((double) maxWidth.Value / lanroRo.__Global.GetOTRectW($self.fDestRect)) >= 0.19999999999999996))
				maxWidth.Value = lanroRo.__Global.GetOTRectW($self.fDestRect);
		}
		// Lines are never narrower than 40 pixels, whatever the rectangle.
		if (maxWidth.Value < 40)
			maxWidth.Value = 40;
	}

	/**
	 * Wraps the whole text by measured pixel width. Characters are gathered into groups that end
	 * at a blank or control character, an ideograph, a tab, 20 characters or the run end, and each
	 * group's width is added to the line. When a group overflows maxWidth, the line is rewound to
	 * the group start and remeasured one character at a time, and the break moves back to the last
	 * blank if there is one. Each break stores a line through SetLineInfo and recomputes maxWidth.
	 */
	void CalText$FixLineBreaks() {
		short charSize = 0;
		int pictWidth = 0;
		boolean useSmallCaps = false;
		boolean ignoreDrawVerticalLine = false;

		// In multi-column layout each column loses 8 pixels per gap, so 600 wide in 3 columns
		// gives 200 - 16 = 184.
		int maxDestWidth = lanroRo.__Global.GetOTRectW($self.fDestRect);
		if ($self.fNumColumns > 1)
			maxDestWidth = (maxDestWidth / $self.fNumColumns) - caltaNex.__Global.RoundToL(($self.fNumColumns - 1) * 8);
		int maxWidth = maxDestWidth;
		int nStyle = 0;
		int lastBlankStyle = 0;
		int styleEnd = 0;
		int firstChar = 0;
		float oldPixelWidth = 0;
		float lastPixelWidth = 0;
		UnsignedByte ordChar = UnsignedByte.valueOf((byte) 0);
		int numTabs = 0;

		LineInfoRec theLineInfo = new LineInfoRec();

		// The renderer is switched into this mode for measuring and switched back at the end of
		// the method, so both pairs of calls must stay matched.
		$self.fRender.SetCGCoordMode(true);
		$self.fRender.UpdateCGContext(true);

		VarParameter<Integer> numParagraphsParam = new VarParameter<Integer>(theLineInfo.numParagraphs);
		VarParameter<Integer> paragraphTypeParam = new VarParameter<Integer>(theLineInfo.theParagraphType);
		VarParameter<Integer> tabSpaceParam = new VarParameter<Integer>(theLineInfo.theTabSpace);
		// Byte 13 at position 0 makes the first line start a paragraph, the same way SetLineInfo
		// prepares each later line.
		$self.CalText$GetParagraphType((byte) 13, 0, numParagraphsParam, paragraphTypeParam, tabSpaceParam);
		theLineInfo.numParagraphs = numParagraphsParam.Value;
		theLineInfo.theParagraphType = paragraphTypeParam.Value;
		theLineInfo.theTabSpace = tabSpaceParam.Value;
		theLineInfo.isNewParagraph = true;
		VarParameter<Integer> maxWidthParam = new VarParameter<Integer>(maxWidth);
		CalText$FixMaxWidth(maxDestWidth, theLineInfo.theParagraphType, theLineInfo.isNewParagraph, theLineInfo.hasTabChar, maxWidthParam);
		maxWidth = maxWidthParam.Value;

		// Old line records are discarded; every record added below comes from SetLineInfo.
		if ($self.fLinesH != null)
			$self.fLinesH.Clear();

		while (nStyle < $self.getfNumRuns()) {
			nStyle ++;
			VarParameter<Integer> styleEndParam = new VarParameter<Integer>(styleEnd);
			VarParameter<Boolean> useSmallCapsParam = new VarParameter<Boolean>(useSmallCaps);
			VarParameter<LineInfoRec> lineInfoParam = new VarParameter<LineInfoRec>(theLineInfo);
			// The run's font is set before any of its text is measured.
			CalText$FixTheStyleInfo(nStyle, styleEndParam, useSmallCapsParam, lineInfoParam);
			styleEnd = styleEndParam.Value;
			useSmallCaps = useSmallCapsParam.Value;
			theLineInfo = lineInfoParam.Value;
			// Counts picture wraps at this run's end, so one picture break is forced and the next
			// check clears the count instead.
			int pictureWrapCount = 0;
			while (theLineInfo.nChar < styleEnd) {
				firstChar = theLineInfo.nChar;
				boolean done = false;
				boolean charIsEndOfLine = false;
				boolean isPictureBreak = false;
				boolean isTab = false;
				int nCharInGroup = 0;
				// Snapshot of the line state before this group, restored if the group turns out
				// not to fit.
				int oldLastBlank = theLineInfo.lastBlank;
				int oldBlankStyle = lastBlankStyle;
				float oldLastPixelWidth = lastPixelWidth;
				oldPixelWidth = theLineInfo.pixelWidth;
				do {
					ordChar = UnsignedByte.valueOf((byte) ($self.fTextH.CharAtIndex(theLineInfo.nChar) & 0xff));
					boolean isIdeogram = false;
					charIsEndOfLine = false;
					// In Unicode text nChar is a byte position and advances by the byte length
					// read from the lead byte.
					if ($self.fTextIsUnicode) {
						charSize = (short) caltaNex.__Global.GetUnicodeByteSize((char) (ordChar.byteValue() & 0xff));
						theLineInfo.nChar += charSize;
					}
					else {
						theLineInfo.nChar ++;
					}
					nCharInGroup ++;
					// Space and tab set lastBlank to the position after them; any byte from 1 to
					// 32 ends the group, while byte 0 does not.
					if ((ordChar.byteValue() & 0xff) <= 32) {
						isTab = ((ordChar.byteValue() & 0xff) == 9);
						if (((ordChar.byteValue() & 0xff) == 32) || isTab)
							theLineInfo.lastBlank = theLineInfo.nChar;

						charIsEndOfLine = ((ordChar.byteValue() & 0xff) > 0);
					}
					else if (($self.fTextIsUnicode) && ((ordChar.byteValue() & 0xff) >= 226) && ($self.fUseUnicodeCharForWd == false)) {
						isIdeogram = caltaNex.__Global.IsUTF8Ideograph($self.fTextH, theLineInfo.nChar - charSize, charSize);
						charIsEndOfLine = isIdeogram;
					}
					// Per-character mode ends a group after every character.
					if ((!charIsEndOfLine) && ($self.fUseUnicodeCharForWd)) {
						charIsEndOfLine = true;
					}
					if ((charIsEndOfLine) || (nCharInGroup >= 20) || (theLineInfo.nChar >= styleEnd) || isTab) {
						done = true;

						// The tab is stepped back over so it is not measured as text; its width
						// comes from TabWidth below, which then moves past it.
						if (isTab) {
							theLineInfo.nChar --;
							theLineInfo.hasTabChar = true;
						}
						int saveNChar = theLineInfo.nChar;
						float saveTextWidth = $self.SpecialTextWidth($self.fTextH, firstChar, theLineInfo.nChar - firstChar, useSmallCaps, true);
						theLineInfo.pixelWidth += saveTextWidth;
						// Remembers the width and run at the last word end, used when the break
						// later moves back to a blank in an earlier run.
						if (charIsEndOfLine) {
							lastPixelWidth = theLineInfo.pixelWidth;
							lastBlankStyle = nStyle;

						}
						boolean checkBreak = (theLineInfo.pixelWidth >= maxWidth);
						// At the run end a picture may still push the line over, and
						// CheckHyperPict can turn the break on.
						if ((checkBreak == false) && (theLineInfo.nChar == styleEnd)) {
							VarParameter<LineInfoRec> pictLineInfoParam = new VarParameter<LineInfoRec>(theLineInfo);
							VarParameter<Integer> pictWidthParam = new VarParameter<Integer>(pictWidth);
							VarParameter<Boolean> checkBreakParam = new VarParameter<Boolean>(checkBreak);
							$self.CalText$CheckHyperPict(theLineInfo.nChar, maxWidth, false, pictLineInfoParam, pictWidthParam, checkBreakParam);
							theLineInfo = pictLineInfoParam.Value;
							pictWidth = pictWidthParam.Value;
							checkBreak = checkBreakParam.Value;
						}
						// Rewinds to the group start and re-adds characters one at a time until
						// the width reaches maxWidth.
						if (checkBreak) {
							theLineInfo.pixelWidth = oldPixelWidth;
							theLineInfo.nChar = firstChar;
							theLineInfo.lastBlank = oldLastBlank;
							do {
								ordChar = UnsignedByte.valueOf((byte) ($self.fTextH.CharAtIndex(theLineInfo.nChar) & 0xff));
								if (($self.fTextIsUnicode))
									charSize = (short) caltaNex.__Global.GetUnicodeByteSize((char) (ordChar.byteValue() & 0xff));
								else
									charSize = 1;
								theLineInfo.pixelWidth += $self.SpecialTextWidth($self.fTextH, theLineInfo.nChar, charSize, useSmallCaps, true);
								theLineInfo.nChar += charSize;
								checkBreak = (theLineInfo.pixelWidth >= maxWidth);
								if ((checkBreak == false) && (theLineInfo.nChar == styleEnd)) {
									VarParameter<LineInfoRec> pictLineInfoParam = new VarParameter<LineInfoRec>(theLineInfo);
									VarParameter<Integer> pictWidthParam = new VarParameter<Integer>(pictWidth);
									VarParameter<Boolean> pictureBreakParam = new VarParameter<Boolean>(isPictureBreak);
									// The first picture break at a run end forces a line break and
									// sets the count to 1; the next one clears the count without
									// forcing a break. The picture's width is added to
									// oldPixelWidth either way.
									$self.CalText$CheckHyperPict(theLineInfo.nChar, maxWidth, (pictureWrapCount > 0), pictLineInfoParam, pictWidthParam, pictureBreakParam);
									theLineInfo = pictLineInfoParam.Value;
									pictWidth = pictWidthParam.Value;
									isPictureBreak = pictureBreakParam.Value;
									if (isPictureBreak) {
										if (pictureWrapCount <= 0) {
											pictureWrapCount = 1;
											checkBreak = true;
										}
										else
											pictureWrapCount = 0;
										oldPixelWidth += pictWidth;
									}
								}
								if (checkBreak) {
									// { it did not fit }
									theLineInfo.doBreak = true;
									// Breaking at the last blank is used unless in per-character
									// mode or on an ideograph.
									if (((theLineInfo.lastBlank > 0) && ($self.fUseUnicodeCharForWd == false) && (isIdeogram == false))) {
										theLineInfo.nChar = theLineInfo.lastBlank;
										// When the blank lies in an earlier run, the width and run
										// are restored to that point and the run's style is
										// reapplied. nStyle and styleEnd then point at that run,
										// so the run loop continues from there.
										if ((firstChar > theLineInfo.lastBlank) && (oldBlankStyle > 0)) { // { sanity check }
											oldPixelWidth = oldLastPixelWidth;
											nStyle = oldBlankStyle;
											VarParameter<Integer> blankStyleEndParam = new VarParameter<Integer>(styleEnd);
											VarParameter<Boolean> blankSmallCapsParam = new VarParameter<Boolean>(useSmallCaps);
											VarParameter<LineInfoRec> blankLineInfoParam = new VarParameter<LineInfoRec>(theLineInfo);
											CalText$FixTheStyleInfo(nStyle, blankStyleEndParam, blankSmallCapsParam, blankLineInfoParam);
											styleEnd = blankStyleEndParam.Value;
											useSmallCaps = blankSmallCapsParam.Value;
											theLineInfo = blankLineInfoParam.Value;
											firstChar = theLineInfo.nChar;
										}
										// Skips the spaces after the break so the next line does
										// not start with them, stopping at fLength.
										do {
											done = false;
											if (theLineInfo.nChar >= $self.fLength) {
												done = true;
											}
											if (done == false) {
												done = (($self.fTextH.CharAtIndex(theLineInfo.nChar) & 0xff) != 32);
											}
											if (done == false) {
												theLineInfo.nChar ++;
											}
										} while (!(done));
									}
									else {
										// With no usable blank the break moves back one character.
										// It does not when only one character was taken past
										// firstChar, so that character stays and the line always
										// advances.
										boolean doAdjustChar = $self.fUseUnicodeCharForWd || (isPictureBreak) || (isIdeogram);
										if (!doAdjustChar) {
											doAdjustChar = (theLineInfo.nChar > firstChar + charSize);
										}
										if (doAdjustChar) {
											if ($self.fTextIsUnicode) {
												VarParameter<Integer> nCharParam = new VarParameter<Integer>(theLineInfo.nChar);
												__Global.GetConsecutiveUnicodeByte(nCharParam, 0, $self.fTextH, true);
												theLineInfo.nChar = nCharParam.Value;
											}
											else {
												theLineInfo.nChar --;
											}
										}
									}
								}
								else {
									// While the line still fits, a space updates lastBlank and an
									// end-of-line character ends the line.
									if ((ordChar.byteValue() & 0xff) == 32)
										theLineInfo.lastBlank = theLineInfo.nChar;
									if (TText.CalText$IsEndOfLine((short) (ordChar.byteValue() & 0xff)))
										theLineInfo.doBreak = true;
								}

							} while (!((theLineInfo.doBreak) || (isPictureBreak)));
							// savePixelWidth is the line width that SetLineInfo uses for centering
							// and right alignment.
							theLineInfo.savePixelWidth = caltaNex.__Global.RoundToL(oldPixelWidth + $self.SpecialTextWidth($self.fTextH, firstChar, theLineInfo.nChar - firstChar, useSmallCaps, true));
							if (isPictureBreak)
								theLineInfo.doBreak = true;
						}
						else {
							if (isPictureBreak) {
								theLineInfo.doBreak = true;
								isTab = false;
							}
							else
								theLineInfo.doBreak = false;
							// A tab adds the width TabWidth gives for the numTabs-th tab on the
							// line, then nChar moves past the tab byte.
							if (isTab) {
								numTabs ++;
								VarParameter<Boolean> verticalLineParam = new VarParameter<Boolean>(ignoreDrawVerticalLine);
								theLineInfo.pixelWidth += $self.TabWidth(theLineInfo.theTabSpace, numTabs, theLineInfo.pixelWidth, verticalLineParam);
								ignoreDrawVerticalLine = verticalLineParam.Value;
								theLineInfo.doBreak = (theLineInfo.pixelWidth >= (float)maxWidth);
								theLineInfo.nChar ++;
							}
							if (theLineInfo.doBreak == false) {
								theLineInfo.doBreak = TText.CalText$IsEndOfLine((short) (ordChar.byteValue() & 0xff)) && (isTab == false);
								// saveTextWidth is reused when the position is unchanged; after a
								// tab the span is measured again.
								if (theLineInfo.nChar == saveNChar)
									theLineInfo.savePixelWidth = caltaNex.__Global.RoundToL(oldPixelWidth + saveTextWidth);
								else {
									theLineInfo.savePixelWidth = caltaNex.__Global.RoundToL(oldPixelWidth + $self.SpecialTextWidth($self.fTextH, firstChar, theLineInfo.nChar - firstChar, useSmallCaps, true));
								}
							}
						}
						if (theLineInfo.doBreak) {
							// The tab count is per line, so it restarts at each break.
							numTabs = 0;
							VarParameter<LineInfoRec> breakLineInfoParam = new VarParameter<LineInfoRec>(theLineInfo);
							CalText$SetLineInfo((byte) (ordChar.byteValue() & 0xff), breakLineInfoParam);
							theLineInfo = breakLineInfoParam.Value;
							VarParameter<Integer> lineMaxWidthParam = new VarParameter<Integer>(maxWidth);
							// The next line may start or continue a paragraph, so its width limit
							// is recomputed.
							CalText$FixMaxWidth(maxDestWidth, theLineInfo.theParagraphType, theLineInfo.isNewParagraph, theLineInfo.hasTabChar, lineMaxWidthParam);
							maxWidth = lineMaxWidthParam.Value;
							// hasTabChar lasts until a hard line end, so wrapped lines of the same
							// paragraph keep it.
							if (TText.CalText$IsEndOfLine((short) (ordChar.byteValue() & 0xff)))
								theLineInfo.hasTabChar = false;
						}
					}
					else {
						float lastPixelWidth1 = oldPixelWidth;
						oldPixelWidth = lastPixelWidth1;
					}
				} while (!(done));
			}
		}
		// The last line has no break of its own, so it is stored here; at least one record is
		// added even when there are no runs.
		theLineInfo.savePixelWidth = caltaNex.__Global.RoundToL(oldPixelWidth + $self.SpecialTextWidth($self.fTextH, firstChar, theLineInfo.nChar - firstChar, useSmallCaps, true));
		CalText$SetLineInfo((byte) (ordChar.byteValue() & 0xff), new VarParameter<LineInfoRec>(theLineInfo));

		// Column breaks are worked out only after all lines exist.
		if ($self.fNumColumns > 1)
			$self.CalText$FixColumnBreaks();
		$self.fRender.SetCGCoordMode(false);
		$self.fRender.UpdateCGContext(false);
	}

	/**
	 * Builds line records without measuring widths: a line ends only at a carriage return (byte
	 * 13) or at the end of the text. Each run's style is still applied so that line heights and
	 * ascents come from the runs. The final SetLineInfo with byte 13 treats the last line as
	 * ending a paragraph.
	 */
	void CalText$FixSimpleLineBreaks() {
		int styleEnd = 0;
		byte ordChar = 0;
		boolean useSmallCaps = false;

		LineInfoRec theLineInfo = new LineInfoRec();

		VarParameter<Integer> numParagraphsParam = new VarParameter<Integer>(theLineInfo.numParagraphs);
		VarParameter<Integer> paragraphTypeParam = new VarParameter<Integer>(theLineInfo.theParagraphType);
		VarParameter<Integer> tabSpaceParam = new VarParameter<Integer>(theLineInfo.theTabSpace);
		$self.CalText$GetParagraphType((byte) 13, 0, numParagraphsParam, paragraphTypeParam, tabSpaceParam);
		theLineInfo.numParagraphs = numParagraphsParam.Value;
		theLineInfo.theParagraphType = paragraphTypeParam.Value;
		theLineInfo.theTabSpace = tabSpaceParam.Value;
		theLineInfo.isNewParagraph = true;
		
		if ($self.fLinesH != null)
			$self.fLinesH.Clear();		
		int nStyle = 0;
		while (nStyle < $self.getfNumRuns()) {
			nStyle ++;
			VarParameter<Integer> styleEndParam = new VarParameter<Integer>(styleEnd);
			VarParameter<Boolean> useSmallCapsParam = new VarParameter<Boolean>(useSmallCaps);
			VarParameter<LineInfoRec> lineInfoParam = new VarParameter<LineInfoRec>(theLineInfo);
			CalText$FixTheStyleInfo(nStyle, styleEndParam, useSmallCapsParam, lineInfoParam);
			styleEnd = styleEndParam.Value;
			useSmallCaps = useSmallCapsParam.Value;
			theLineInfo = lineInfoParam.Value;
			// Scans byte by byte to the next carriage return or the run end; a run end with no
			// carriage return leaves the line open into the next run.
			while (theLineInfo.nChar < styleEnd) {
				do {
					ordChar = (byte) ($self.fTextH.CharAtIndex(theLineInfo.nChar) & 0xff);
					theLineInfo.nChar ++;
				} while ((ordChar & 0xFF) != 13 && theLineInfo.nChar < styleEnd);
				if ((ordChar & 0xFF) == 13) {
					VarParameter<LineInfoRec> breakLineInfoParam = new VarParameter<LineInfoRec>(theLineInfo);
					CalText$SetLineInfo((byte) (ordChar & 0xff), breakLineInfoParam);
					theLineInfo = breakLineInfoParam.Value;
				}
			}
		}
		// Stores the trailing line, so like FixLineBreaks this always adds at least one record.
		CalText$SetLineInfo((byte) 13, new VarParameter<LineInfoRec>(theLineInfo));
	}

	public TText$2() {}
}

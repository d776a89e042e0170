/*
 * Measures text widths and recalculates the line layout of a text view, working through the shared
 * fRender object. SpecialTextWidth measures one run of bytes. It either splits the run into
 * small-caps and normal pieces, each measured at its own size and face, or, for right-to-left
 * Unicode text, measures a copy with a direction mark added. The CalText$ helpers work out
 * paragraph tab types, left offsets, the size of hyper pictures and column breaks for the
 * line-breaking code. CalText runs that code only when fNeedsTextCal is set, inside a saved render
 * state and a temporary bitmap context. fRender's size, face, coordinate mode and fTextIsUnicode
 * are changed for the duration of a call and put back before it returns.
 */
package p100Text;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTRect;
import zenroVio.TCharArray;
import lanroRo.TLongIntArray;
import lanroRo.TRender;

public class TText extends TObject {

	public OTRect fViewRect; // enclosing rect
	/**
	 * Filled by CalText$FixColumnBreaks with the line number at which each column ends, followed
	 * by getfNumLines()+1 in the slot after the last break.
	 */
	public int[] fColumnLineBreaks;

	public TRender fRender;
	public int fSelStart;
	public boolean fHasBlink;
	public boolean fBlinkOn;
	/**
	 * CalText does its work only while this is true and clears it afterwards.
	 */
	public boolean fNeedsTextCal;
	public boolean fIsActive;
	public boolean fNoWrapping;
	public int fTabPixels;
	/**
	 * Per-paragraph values read by CalText$GetParagraphType; a null array makes every paragraph
	 * type 0.
	 */
	public TLongIntArray fParagraphInfo;
	public TLongIntArray fParagraphStarts;
	public int fNumColumns;
	public boolean fTextIsUnicode;
	public TLineInfoArray fLinesH;

	/**
	 * Returns the width without any trailing carriage return. When forCommand is true the work is
	 * bracketed by UpdateCGContext, otherwise by SetCGCoordMode. fRender's Unicode flag is always
	 * cleared before returning.
	 */
	public float SpecialTextWidth(TCharArray textPtr, int textOff, int textLen, boolean isSmallCaps, boolean forCommand) {
		float Result = 0;
		short theSize = 0;
		short theSmallCapsSize = 0;
		byte theFace = 0;
		int theLen = 0;
		TCharArray aCharsArray = null;
		byte smallCapsFace = 0;
		float theWidth = 0;
		String currUCChar = null;
		boolean currIsSmallCaps = false;
		fRender.fTextIsUnicode = fTextIsUnicode; // TRender looks at this property of the object...
		if (forCommand)
			fRender.UpdateCGContext(true);
		theWidth = 0;
		// Only the low byte is compared, so for "ab\r" with textLen 3 just "ab" (length 2) is
		// measured.
		if (textLen > 0)
		{
			if ((byte)(textPtr.CharAtIndex(textOff + textLen - 1)) == '\r')
				textLen = textLen - 1;
		}
		// Checked again because dropping the CR can leave nothing, e.g. a lone "\r" returns 0
		// without touching the coordinate mode.
		if (textLen > 0)
		{
			if (!forCommand)
				fRender.SetCGCoordMode(true);
			if (isSmallCaps)
			{
				float aWidth = 0;
				String aCharsString = "";
				boolean lastIsSmallCaps = false;
				byte aChar = 0;
				// The normal size and face are captured here so they can be restored. The
				// small-caps size comes from FixSmallCapsSize, and below 9 the face also gets
				// GetStyleParameter(64) added.
				theSize = (short)(fRender.GetTextSize());
				theSmallCapsSize = (short)theSize;
				VarParameter theSmallCapsSizeByRef = new VarParameter(theSmallCapsSize);
				__Global.FixSmallCapsSize(theSmallCapsSizeByRef);
				theSmallCapsSize =  (short)(((Short)theSmallCapsSizeByRef.Value).shortValue());
				theFace = (byte)(fRender.GetTextFace());
				smallCapsFace = (byte)theFace;
				if (theSmallCapsSize < 9)
					smallCapsFace = (byte)(smallCapsFace + lanroRo.__Global.GetStyleParameter(64));
				// Collects consecutive characters with the same small-caps status into
				// aCharsString. Each time the status flips, the pending run is measured with its
				// matching size and face and added to aWidth.
				for (int i = textOff; i < (textOff + textLen); i++)
				{
					aChar = (byte)(textPtr.CharAtIndex(i) & 0xFF);
					if (fTextIsUnicode)
					{
						// UniChar
						int aUniCharSize = 0;
						// The lead byte gives the byte length of the UTF-8 character; the loop
						// index is moved past the extra bytes below.
						aUniCharSize = (int)(__Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte)(aChar & 0xFF))));
						currUCChar = textPtr.CharArrayToString(i, aUniCharSize);
						VarParameter currUCCharByRef = new VarParameter(currUCChar);
						VarParameter currIsSmallCapsByRef = new VarParameter(currIsSmallCaps);
						lanroRo.__Global.CheckUniCharIsSmall(currUCCharByRef, currIsSmallCapsByRef);
						currUCChar = (String)(currUCCharByRef.Value);
						currIsSmallCaps = ((Boolean)currIsSmallCapsByRef.Value).booleanValue();
						i = i + (aUniCharSize - 1);
					}
					else
					{
						// normal
						VarParameter currCharByRef = new VarParameter(UnsignedByte.valueOf((byte)(aChar & 0xFF)));
						VarParameter currIsSmallCapsByRef = new VarParameter(currIsSmallCaps);
						caltaNex.__Global.CheckCharIsSmall(currCharByRef, currIsSmallCapsByRef);
						aChar = (byte)(((UnsignedByte)currCharByRef.Value).byteValue() & 0xFF);
						currIsSmallCaps = ((Boolean)currIsSmallCapsByRef.Value).booleanValue();
					}
					// lastIsSmallCaps starts false, so a leading small-caps character only flips
					// the flag, because the string is still empty.
					if (currIsSmallCaps != lastIsSmallCaps)
					{
						if (!RemObjects.Elements.System.__Global.op_Equality(aCharsString, ""))
						{
							if (lastIsSmallCaps)
							{
								fRender.SetTextSize(theSmallCapsSize);
								fRender.SetTextFace(smallCapsFace);
							}
							else
							{
								fRender.SetTextSize(theSize);
								fRender.SetTextFace(theFace);
							}
							// One buffer is reused for every run and resized to each run's length
							// before it is filled.
							if (aCharsArray == null)
								aCharsArray = new TCharArray((aCharsString != null ? aCharsString.length() : 0));
							aCharsArray.ResizeArray((aCharsString != null ? aCharsString.length() : 0));
							aCharsArray.StringToCharArray(aCharsString);
							aWidth = aWidth + fRender.GetTextWidthReal(aCharsArray, 0, aCharsArray.NumChars(), false);
						}
						lastIsSmallCaps = currIsSmallCaps;
						aCharsString = "";
					}
					if (fTextIsUnicode)
						aCharsString = zenroVio.__Global.CONCAT(new String[]{aCharsString, currUCChar});
					else
						aCharsString = zenroVio.__Global.CONCAT(aCharsString, new byte[]{(byte)(aChar & 0xFF)});
				}
				// Flushes the last run, whose status is currIsSmallCaps since the flag already
				// matches lastIsSmallCaps here.
				if (!RemObjects.Elements.System.__Global.op_Equality(aCharsString, ""))
				{
					if (currIsSmallCaps)
					{
						fRender.SetTextSize(theSmallCapsSize);
						fRender.SetTextFace(smallCapsFace);
					}
					else
					{
						fRender.SetTextSize(theSize);
						fRender.SetTextFace(theFace);
					}
					if (aCharsArray == null)
						aCharsArray = new TCharArray((aCharsString != null ? aCharsString.length() : 0));
					aCharsArray.ResizeArray((aCharsString != null ? aCharsString.length() : 0));
					aCharsArray.StringToCharArray(aCharsString);
					aWidth = aWidth + fRender.GetTextWidthReal(aCharsArray, 0, aCharsArray.NumChars(), false);
				}
				// Only a final small-caps run leaves the render at the small-caps settings;
				// otherwise the normal size and face were the last ones set.
				if (currIsSmallCaps)
				{
					fRender.SetTextSize(theSize);
					fRender.SetTextFace(theFace);
				}
				theWidth = theWidth + aWidth;
			}
			else
			{
				// not smallCaps
				boolean addedUnicodeDir = false;
				String aUC = "";
				theLen = textLen;
				TCharArray theTextPtr = textPtr;
				boolean freeTheTextPtr = false;
				if (fTextIsUnicode)
				{
					// For text whose first main character is right-to-left,
					// DoAddUnicodeDirectionMark returns a new buffer and string. An Alef is
					// appended only if that string ends in a space and the text end lies within
					// its line, as found through BlinkToLNum and cEndPos.
					addedUnicodeDir = __Global.FirstMainCharIsRTL(textPtr, textOff, theLen);
					if (addedUnicodeDir)
					{
						int endPos = textOff + theLen;
						int lnum = 0;
						int leftoverBytes = 0;
						VarParameter theLenByRef = new VarParameter(theLen);
						VarParameter textOffByRef = new VarParameter(textOff);
						VarParameter leftoverBytesByRef = new VarParameter(leftoverBytes);
						VarParameter theTextPtrByRef = new VarParameter(theTextPtr);
						VarParameter aUCByRef = new VarParameter(aUC);
						__Global.DoAddUnicodeDirectionMark(theLenByRef, textOffByRef, leftoverBytesByRef, theTextPtrByRef, aUCByRef);
						theLen = (int)(((Integer)theLenByRef.Value));
						textOff = (int)(((Integer)textOffByRef.Value));
						theTextPtr = (TCharArray)(theTextPtrByRef.Value);
						aUC = (String)(aUCByRef.Value);
						freeTheTextPtr = true;
						addedUnicodeDir = RemObjects.Elements.System.__Global.op_Equality(Character.toString(aUC.charAt((aUC != null ? aUC.length() : 0) - 1)), ' ');
						if (addedUnicodeDir)
						{
							VarParameter lnumByRef = new VarParameter(lnum);
							BlinkToLNum(endPos - 1, lnumByRef);
							lnum = (int)(((Integer)lnumByRef.Value));
							addedUnicodeDir = endPos <= fLinesH.GetObject(lnum).cEndPos;
						}
						if (addedUnicodeDir)
						{
							aUC = zenroVio.__Global.CONCAT(new String[]{aUC, zenroVio.__Global.kUTF8HebrewAlef});
							theTextPtr.StringToCharArray(aUC);
							theLen = (aUC != null ? aUC.length() : 0);
						}
					}
					theWidth = theWidth + fRender.GetTextWidthReal(theTextPtr, textOff, theLen, false);
				}
				else
					theWidth = theWidth + fRender.GetTextWidthReal(theTextPtr, textOff, theLen, false);
				// The Alef is then measured alone and subtracted, so the result is the width with
				// the Alef appended minus the Alef's own width.
				if (addedUnicodeDir)
				{
					aUC = zenroVio.__Global.kUTF8HebrewAlef;
					theTextPtr.StringToCharArray(aUC);
					theLen = (aUC != null ? aUC.length() : 0);
					theWidth = theWidth - fRender.GetTextWidthReal(theTextPtr, 0, theLen, false);
				}
				// Frees only the buffer produced by DoAddUnicodeDirectionMark, never the caller's
				// textPtr.
				if (freeTheTextPtr)
					theTextPtr.Free();
			}
			if (!forCommand)
				fRender.SetCGCoordMode(false);
		}
		if (forCommand)
			fRender.UpdateCGContext(false);
		Result = theWidth;
		// Cleared so that later measurements through fRender do not inherit this object's Unicode
		// setting.
		fRender.fTextIsUnicode = false;
		return Result;
	}

	/**
	 * True for the control codes 1 to 31 and false for NUL, e.g. 13 ('\r') and 9 (tab) give true
	 * and 32 (space) gives false.
	 */
	static boolean CalText$IsEndOfLine(short ch) {
		boolean Result = false;
		if ((short)(ch & 0xFFFF) == 0)
			Result = false;
		else
			Result = ((ch & 0xFFFF) & 0xFFFF) < 32;
		return Result;
	}

	/**
	 * np is the running paragraph index. A CR below the paragraph count advances it and records
	 * the new number in fParagraphStarts at nc, and indexes past the count read the last entry.
	 * Tab size defaults to fTabPixels. A type above 1 or below -10000 is used as the tab size
	 * directly, a type from -10000 to -2 gives type+1 (e.g. -5 gives -4), and -1 to 1 keeps the
	 * default.
	 */
	void CalText$GetParagraphType(byte ch, int nc, @ValueTypeParameter VarParameter<Integer> np, @ValueTypeParameter VarParameter<Integer> gotType, @ValueTypeParameter VarParameter<Integer> gotTabSize) {
		boolean newPara = false;
		gotTabSize.Value = fTabPixels;
		if (this.fParagraphInfo == null)
			gotType.Value = 0;
		else
		{
			newPara = ((byte)(ch & 0xFF)) == '\r' && np.Value < getfNumParagraphs();
			if (newPara)
			{
				np.Value = np.Value + 1;
				fParagraphStarts.SetLongIntAtIndex(nc, np.Value);
			}
			if (np.Value < getfNumParagraphs())
				gotType.Value = this.fParagraphInfo.LongIntAtIndex(np.Value);
			else
				gotType.Value = this.fParagraphInfo.LongIntAtIndex(getfNumParagraphs());
			if (gotType.Value > 1)
				gotTabSize.Value = gotType.Value;
			else
			{
				if (gotType.Value < -1)
				{
					if (gotType.Value < -10000)
						gotTabSize.Value = gotType.Value;
					else
						gotTabSize.Value = (gotType.Value + 1);
				}
			}
		}
	}

	/**
	 * A new paragraph takes the absolute value of the first tab. Otherwise the second tab is used
	 * when there is more than one, and leftOffset is left unchanged when there is one or none. A
	 * type below -20000 with no tab then forces 0.
	 */
	static void CalText$FixLeftOffset(@ValueTypeParameter VarParameter<TabTable> tabs, boolean newPara, boolean gotTab, int gotType, @ValueTypeParameter VarParameter<Integer> leftOffset) {
		if (newPara)
			leftOffset.Value = (int)(zenroVio.__Global.ABS(tabs.Value.theTabs_0Base[0]));
		else
		{
			// not newPara
			if (tabs.Value.numTabs > 1)
				leftOffset.Value = (int)(zenroVio.__Global.ABS(tabs.Value.theTabs_0Base[1]));
			if ((gotType < -20000) && !gotTab)
				leftOffset.Value = 0;
		}
	}

	/**
	 * The picture's width is its style width plus its resource width, and the resource width
	 * starts from the height the style width returned. A positive width needs a wrap when it would
	 * push pixelWidth past lineWidth. It is still added when it is the last item on the line, and
	 * ci is then recorded as lastBlank.
	 */
	void CalText$CheckHyperPict(int ci, int lineWidth, boolean isLastOnLine, VarParameter<LineInfoRec> lineInfo, @ValueTypeParameter VarParameter<Integer> hyperTextPos, @ValueTypeParameter VarParameter<Boolean> hyperNeedWrap) {
		short pictHeight = 0;
		boolean vertOffset = false;
		VarParameter pictHeightByRef = new VarParameter(pictHeight);
		VarParameter vertOffsetByRef = new VarParameter(vertOffset);
		hyperTextPos.Value = (int)(__Global.HyperPictStyleWidth(this, ci, pictHeightByRef, vertOffsetByRef));
		pictHeight = ((Short)pictHeightByRef.Value).shortValue();
		vertOffset = ((Boolean)vertOffsetByRef.Value).booleanValue();
		// the resource width starts from the height the style width returned
		pictHeightByRef = new VarParameter(pictHeight);
		hyperTextPos.Value = hyperTextPos.Value + __Global.HyperResourceWidth(this, ci, pictHeightByRef);
		pictHeight = ((Short)pictHeightByRef.Value).shortValue();
		if (hyperTextPos.Value > 0)
		{
			hyperNeedWrap.Value = (lineInfo.Value.pixelWidth + hyperTextPos.Value) > lineWidth;
			if (isLastOnLine || !hyperNeedWrap.Value)
			{
				lineInfo.Value.pixelWidth = lineInfo.Value.pixelWidth + hyperTextPos.Value;
				// With a vertical offset, extra height is added to maxHeight and maxAscent alike.
				// Otherwise the picture sits on the baseline: ascent 10, height 14 and a 20-high
				// picture give ascent 20 and height 24.
				if (vertOffset) {
					if (pictHeight > lineInfo.Value.maxHeight)
					{
						lineInfo.Value.maxAscent = lineInfo.Value.maxAscent + (pictHeight - lineInfo.Value.maxHeight);
						lineInfo.Value.maxHeight = pictHeight;
					}
				}
				else if (pictHeight > (lineInfo.Value.maxAscent))
				{
					lineInfo.Value.maxHeight = lineInfo.Value.maxHeight + pictHeight - lineInfo.Value.maxAscent;
					lineInfo.Value.maxAscent = pictHeight;
				}
				lineInfo.Value.lastBlank = ci;
			}
		}
	}

	/**
	 * Column height is the view rect's bottom minus top, and total is compared against the total
	 * at the previous break.
	 */
	void CalText$FixColumnBreaks() {
		int colHeight = 0;
		int yOff = 0;
		int prevTotal = 0;
		int lastTotal = 0;
		colHeight = lanroRo.__Global.GetOTRectB(this.fViewRect) - lanroRo.__Global.GetOTRectT(this.fViewRect);
		prevTotal = 0;
		yOff = 0;
		for (int i = 0; i < getfNumLines() && yOff < fNumColumns; i++)
		{
			TLinePosRec lastRec = fLinesH.GetObject(i+1);
			if ((lastRec.total - prevTotal > colHeight))
			{
				yOff = yOff + 1;
				boolean doIt = i == 0;
				if (!doIt && (yOff > 1))
					doIt = (i + 1 - fColumnLineBreaks[yOff - 1 - 1]) <= 1;
				if (doIt)
				{
					fColumnLineBreaks[yOff - 1] = i+1;
					prevTotal = lastRec.total;
				}
				else
				{
					fColumnLineBreaks[yOff - 1] = i;
					prevTotal = lastTotal;
				}
			}
			lastTotal = lastRec.total;
		}
		// Stores the end marker in the slot after the last break found.
		fColumnLineBreaks[yOff+1 - 1] = getfNumLines()+1;
	}

	/**
	 * locals carries $self for the nested line-break routines. A visible caret is hidden before
	 * the render state is saved, and fRender is released and restored in reverse order. The caret
	 * is placed again at fSelStart only when blinking is enabled and the view is active.
	 */
	public void CalText() {
		TText$2 locals = new TText$2();
		locals.$self = this;
		if (fNeedsTextCal)
		{
			if (fBlinkOn)
				ToggleBlink();
			fRender.SaveRenderState();
			fRender.CreateBitmapContextInCurrentView(true);
			if (fNoWrapping)
				locals.CalText$FixSimpleLineBreaks();
			else
				locals.CalText$FixLineBreaks();
			if (fHasBlink && fIsActive)
				FixBlink(fSelStart);
			fRender.ReleaseBitmapContext();
			fRender.RestoreRenderState();
			fNeedsTextCal = false;
		}
	}

}

/*
 * Static helpers that build pane text objects, turn hyperlink records into picture and resource
 * records, and locate the lines and characters that belong to one index of a multi-text. They also
 * edit character buffers in place and add, draw, look up and remove tool and text highlights. The
 * highlight helpers share the global zalraRel.__Global.gHiliteInfo, reached through a tool or
 * corpus slot number that must be greater than zero. Most highlight paths turn a display index
 * into an absolute verse number through the document's ref list, but use the index itself when the
 * pane is a ref tool or the list is a verse ref list. Drawing first runs any pending paragraph
 * update for the tool, and adding a highlight saves the colour settings afterwards.
 */
package oblaRex;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.OTRect;
import zenroVio.Rect;
import zenroVio.TCharArray;

import lanroRo.TLongIntArray;
import lanroRo.TRender;

import p030Settings.NotesDisplayRec;
import p030Settings.VerseDisplayRec;

import torreVo.THyperPictRec;
import torreVo.THyperResourceRec;

import p100Text.TMultiText;
import p100Text.TText;
import p100Text.TUserTextGrp;

import evvoVio.TProtoVersion;

import p205Version.HelpStyle;
import p205Version.THelpStyleArray;
import p205Version.TProtoRefList;
import p205Version.TRefList;
import p205Version.TVersion;

import jalviVik.HyperInfoRec;
import jalviVik.NewNoteHeaderRec;
import jalviVik.THelpsDisplayList;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;
import jalviVik.TNewUserNoteInfo;

import zalraRel.THiliteToolInfoRec;
import zalraRel.THiliteVerseInfoRec;
import zalraRel.TPenRefArray;

import elleNo.TBoldHit;
import elleNo.TProtoPane;
import elleNo.TProtoPaneDoc;

public class __Global
{
	final public static int kMinParagraphs = 1;
	final public static int kMaxCharacters = 1000;
	final public static int kRefStepSize = 50;
	
	public static boolean HasAnyUserNotes()
	{
		boolean Result = false;
		
		return Result;
	}
	
	/**
	 * Scans pen ref pairs forward from the position after refIndex and assumes the pairs are
	 * sorted by first ref, then by second ref. On a match, refIndex is left on the matching entry.
	 * Otherwise refIndex steps back one. For example, with pairs (1,5),(2,3),(2,7),(4,1),
	 * searching (2,5) from 0 stops at index 3 because 7 > 5, and refIndex ends at 2, on (2,3).
	 */
	static boolean HasPenRefs(TPenRefArray theRefs, int ref1, int ref2, @ValueTypeParameter VarParameter<Integer> refIndex)
	{
		boolean Result = false;
		
		int testRef1 = 0, testRef2 = 0;
		Result = false;
		boolean done = false;
		int numRefs = theRefs.NumPenRefs();
		// Ends on a match or at the end of the list. It also ends early once an entry sorts after
		// the target: a larger second ref with the same first ref, or a larger first ref.
		while ((refIndex.Value < numRefs) && (!Result) && (!done)) {
			refIndex.Value++;
			VarParameter<Integer> testRef1Ref = new VarParameter<Integer>(testRef1);
			VarParameter<Integer> testRef2Ref = new VarParameter<Integer>(testRef2);
			theRefs.GetRefsAtIndex(refIndex.Value, testRef1Ref, testRef2Ref);
			testRef1 = testRef1Ref.Value;
			testRef2 = testRef2Ref.Value;
			Result = (ref1 == testRef1) && (ref2 == testRef2);
			if (!Result) { 
				if (ref1 == testRef1) {
					done = testRef2 > ref2;
				} else {
					done = testRef1 > ref1;
				}
			}
		}
		// Reached without a match whether the loop passed the target or ran out of entries, so in
		// both cases refIndex ends one below the last index it examined.
		if (!Result) {
			refIndex.Value--;
		}
		return Result;
	}
	
	/**
	 * Adds to the bold hits an offset equal to the length of the verse reference text for
	 * absVsNum. Helps versions skip the lookup, so their sRef stays empty and no offset is added.
	 */
	static void OffsetHits(int saveNBold, int absVsNum, NotesDisplayRec notesDisplay, TProtoVersion refVersion, TBoldHit boldHits)
	{
		String sRef = "";
		
		VerseDisplayRec displayInfo = null;
		short refLength = 0;
		if (!refVersion.fIsHelps) {
			VarParameter<VerseDisplayRec> refDisplayInfo = new VarParameter<VerseDisplayRec>(displayInfo);
			p030Settings.__Global.GetVerseDisplayRecFromNotesDisplayRec (notesDisplay, refDisplayInfo);
			displayInfo = refDisplayInfo.Value;
			
			// Sets the reference display field to 1 before the lookup, so the length used for the
			// offset comes from that reference form and not from the pane's current setting.
			displayInfo.fRefDisplay = (short)1;
			
			VarParameter<VerseDisplayRec> refDisplayInfo2 = new VarParameter<VerseDisplayRec>(displayInfo);
			VarParameter<Short> refLengthRef = new VarParameter<Short>(refLength);;
			VarParameter<String> sRefRef = new VarParameter<String>(sRef);
			(refVersion instanceof TVersion ? (TVersion) refVersion : null).GetVerseReference((short)absVsNum, true, false, refDisplayInfo2, refLengthRef, sRefRef);
			refLength = refLengthRef.Value;
			sRef = sRefRef.Value;
		}
		// An empty reference, or no bold hit list, leaves the hits unchanged.
		if ((!RemObjects.Elements.System.__Global.op_Equality(sRef, "")) && (boldHits != null)) {
			boldHits.AddOffset(saveNBold, (sRef!=null? sRef.length() : 0));
		}
	}
	
	/**
	 * Builds a pane text object sized to the pane's rectangle and set up with the pane's default
	 * font, colour and right-justification flag. The pane type picks the class and its initial
	 * style. InitPaneText runs last, after the object exists.
	 */
	public static TPaneText CreateSimplePaneText(TProtoPane inPane)
	{
		TPaneText Result = null;
		
		double sumFrac = 0.0F;
		Rect initR = new Rect();
		OTColor fontColor = new OTColor();
		short fontSize = 0;
		
		short initStyle = 0;
		String fontName = null;
		
		VarParameter<Double> fracRef = new VarParameter<Double>(sumFrac);
		VarParameter<Rect> initRRef = new VarParameter<Rect>(initR);
		inPane.GetPaneRect(fracRef, initRRef, true, false);
		initR = initRRef.Value;
		
		VarParameter<String> fontNameRef = new VarParameter<String>(fontName);
		VarParameter<Short> fontSizeRef = new VarParameter<Short>(fontSize);
		VarParameter<OTColor> fontColorRef = new VarParameter<OTColor>(fontColor);
		elleNo.__Global.GetPaneDefaultFontDisplay(inPane, fontNameRef, fontSizeRef, fontColorRef);
		String fontName__copy = fontNameRef.Value;
		short fontSize__copy = fontSizeRef.Value;
		OTColor fontColor__copy = fontColorRef.Value;
		
		boolean isRTL = elleNo.__Global.PaneFontIsRightJustified(inPane);
		
		// Pane type 2004 gets THorizNotesText with style 9, and 2003 gets THorizHelpsText with
		// style 6. Any other type gets a plain TPaneText whose style is the document type.
		switch (inPane.PaneType()) { 
			case 2004:
				// The rect is cloned before conversion, so the new text gets a rect that is
				// separate from the local initR.
				Result = new THorizNotesText(inPane.fInDoc, inPane.fInDoc.GetAccordView(), lanroRo.__Global.OTRectFromRect((initR!=null? ((Rect) initR.clone()) : initR)), fontName__copy, fontSize__copy, new VarParameter<OTColor>(fontColor__copy), isRTL);
				initStyle = (short)9;
				break;
			case 2003:
				Result = new THorizHelpsText(inPane.fInDoc, inPane.fInDoc.GetAccordView(), lanroRo.__Global.OTRectFromRect((initR!=null? ((Rect) initR.clone()) : initR)), fontName__copy, fontSize__copy, new VarParameter<OTColor>(fontColor__copy), isRTL);
				initStyle = (short)6;
				break;
			default:
				Result = new TPaneText(inPane.fInDoc, inPane.fInDoc.GetAccordView(), lanroRo.__Global.OTRectFromRect((initR!=null? ((Rect) initR.clone()) : initR)), fontName__copy, fontSize__copy, new VarParameter<OTColor>(fontColor__copy), isRTL);
				initStyle = (short)inPane.fInDoc.DocumentType();
				break;
		}
		Result.InitPaneText(inPane, (short)initStyle);
		return Result;
	}
	
	/**
	 * Does the same as the default branch of CreateSimplePaneText, but stores the new text in
	 * inPane.fText instead of returning it.
	 */
	public static void InitPaneTextStuff(TProtoPane inPane)
	{
		Rect initR = new Rect();
		double sumFrac = 0.0F;
		
		VarParameter<Double> fracRef = new VarParameter<Double>(sumFrac);
		VarParameter<Rect> initRRef = new VarParameter<Rect>(initR);
		inPane.GetPaneRect(fracRef, initRRef, true, false);
		initR = initRRef.Value;
		
		OTColor fontColor = new OTColor();
		String fontName = null;
		short fontSize = 0;
		VarParameter<String> fontNameRef = new VarParameter<String>(fontName);
		VarParameter<Short> fontSizeRef = new VarParameter<Short>(fontSize);
		VarParameter<OTColor> fontColorRef = new VarParameter<OTColor>(fontColor);
		elleNo.__Global.GetPaneDefaultFontDisplay(inPane, fontNameRef, fontSizeRef, fontColorRef);
		String fontName__copy = fontNameRef.Value;
		short fontSize__copy = fontSizeRef.Value;
		OTColor fontColor__copy = fontColorRef.Value;
		
		inPane.fText = new TPaneText(inPane.fInDoc, inPane.fInDoc.GetAccordView(), lanroRo.__Global.OTRectFromRect((initR!=null? ((Rect) initR.clone()) : initR)), fontName__copy, fontSize__copy, new VarParameter<OTColor>(fontColor__copy), elleNo.__Global.PaneFontIsRightJustified(inPane));
		short initStyle = 0;
		initStyle = (short)inPane.fInDoc.DocumentType();
		TPaneText thePaneText = null;
		{TPaneText _InlineVar0_ = thePaneText;
			if (inPane.fText instanceof TPaneText) { _InlineVar0_ = (TPaneText)inPane.fText; }
			else { _InlineVar0_ = null; }
			thePaneText = _InlineVar0_;}
		thePaneText.InitPaneText(inPane, (short)initStyle);
	}
	
	/**
	 * Copies the stop char and range number into the picture record and clears the thumbnail flags
	 * and aspect ratio. The absolute value of hIndexGroup modulo 2000 then picks the mode.
	 */
	public static void HyperInfoToPictInfo(HyperInfoRec hyperInfo, THyperPictRec pictInfo)
	{
		pictInfo.theCharPos = hyperInfo.hStopChar;
		pictInfo.thePictNum = hyperInfo.hNumRange;
		pictInfo.theAspectRatio = 0;
		pictInfo.forceMaxThumbsize = false;
		pictInfo.doThumbSizeScaling = false;
		// For example, hIndexGroup -2011 gives 2011 % 2000 = 11, which forces the maximum
		// thumbnail size, while 2150 gives 150, which falls to the default branch.
		switch (zenroVio.__Global.ABS(hyperInfo.hIndexGroup) % 2000) { 
			case 11:  // force the maximum thumbnail size
				pictInfo.forceMaxThumbsize = true;
				pictInfo.theAspectRatio = (short)1;
				break;
			case 12:  // scale to thumbnail size
				pictInfo.doThumbSizeScaling = true;
				pictInfo.theAspectRatio = (short)1;
				break;
			default: 
				// Values 11 and 12 stand for modes and are stored as aspect ratio 1. Any other
				// remainder, from 0 to 1999, is stored directly as the aspect ratio, so it fits in
				// a short.
				pictInfo.theAspectRatio = (short) (zenroVio.__Global.ABS(hyperInfo.hIndexGroup) % 2000);
				break;
		}
	}
	
	public static void HyperInfoToResourceInfo(HyperInfoRec hyperInfo, THyperResourceRec resourceInfo)
	{
		resourceInfo.theCharPos = hyperInfo.hStopChar;
		resourceInfo.theResType = hyperInfo.hNumRange;
		// An hIndexGroup of exactly 999 adds 3 to the resource type. For example, hNumRange 2
		// becomes type 5.
		if (hyperInfo.hIndexGroup == 999) { resourceInfo.theResType = resourceInfo.theResType + 3; }
	}
	
	/**
	 * Works out, for one index of a multi-text, where its reference starts, how long the reference
	 * is, and which of its lines lie at or below the top of inRect. Only the first TText piece is
	 * used. The index becomes a 1-based position with index - fIndexBegin + 1, so with fIndexBegin
	 * 10, index 12 reads entry 3 of fIndexInfo.
	 */
	public static void GetTextDisplayLineInfo(TProtoPane inPane, TMultiText theText, int index, OTRect inRect, @ValueTypeParameter VarParameter<Integer> refChar, @ValueTypeParameter VarParameter<Integer> saveRefLine, @ValueTypeParameter VarParameter<Integer> refLength, @ValueTypeParameter VarParameter<Integer> firstLine, @ValueTypeParameter VarParameter<Integer> lastLine, @ValueTypeParameter VarParameter<Boolean> hasMixedDirection)
	{
		TText theTText = theText.fTheHText[0];
		
		int nChar = theText.fIndexInfo.NCharAtIndex(index - theText.fIndexBegin + 1);
		int refDisplayMode = inPane.fPaneDefaultDisplay.verseDisplay.fRefDisplay;
		boolean refAfterVerse = (refDisplayMode == 3);
		// Reference modes 3 and 5 put refChar one before the index's first character. Other modes
		// put it past the reference prefix, at the prefix length plus the start character.
		if ((refDisplayMode == 3) || (refDisplayMode == 5)) {
			refChar.Value = nChar - 1;
		} else {
			refChar.Value = theText.fIndexInfo.NRefAtIndex(index - theText.fIndexBegin + 1) + nChar;
		}
		firstLine.Value = theText.fIndexInfo.NLineAtIndex(index - theText.fIndexBegin + 1);
		refLength.Value = theText.fIndexInfo.NRefAtIndex(index - theText.fIndexBegin + 1);
		// The last index of the text runs to the text's final line. Any other index ends at the
		// start line of the next entry, which is one line earlier when the verse display setting
		// is above 2.
		if (index >= (theText.fNumIndices + theText.fIndexBegin - 1)) { lastLine.Value = theTText.getfNumLines(); } else {
		
			lastLine.Value = theText.fIndexInfo.NLineAtIndex(index + 2 - theText.fIndexBegin);
			if (inPane.fPaneDefaultDisplay.verseDisplay.fVerseDisplay > 2) { lastLine.Value = lastLine.Value - 1; }
		
		}
		// A negative saveRefLine marks that the reference follows the verse, using the last line.
		// Otherwise the first line is stored.
		if (refAfterVerse) { saveRefLine.Value = -lastLine.Value; } else { saveRefLine.Value = firstLine.Value; }
		boolean done = false;
		// Moves firstLine down until that line's bottom, the destination top plus the line's
		// total, reaches the top of inRect, or until firstLine reaches lastLine. firstLine never
		// passes lastLine.
		do {
			int theBottom = lanroRo.__Global.GetOTRectT(theTText.fDestRect != null? (OTRect) theTText.fDestRect.clone() : null) + theTText.fLinesH.GetObject(firstLine.Value).total;
			done = (firstLine.Value >= lastLine.Value);
			if (!done) { done = theBottom >= lanroRo.__Global.GetOTRectT((inRect!=null? ((OTRect) inRect.clone()) : inRect)); }
			if (!done) { firstLine.Value = firstLine.Value + 1; }
		} while (!done);
		// Mixed direction is reported only for right-justified text that does not use native book
		// names.
		hasMixedDirection.Value = theTText.fRightJust && (!inPane.fPaneDefaultDisplay.verseDisplay.fUseNativeBookName);
	}
	
	/**
	 * Asks the pane's version whether to justify, and gives false when the pane has no version.
	 */
	public static boolean PaneUseJustify(TProtoPane inPane)
	{
		boolean Result = false;
		
		Result = false;
		TProtoVersion theVersion = elleNo.__Global.GetPaneVersion(inPane);
		if (theVersion != null) { Result = theVersion.VersionUseJustify(); }
		return Result;
	}
	
	/**
	 * Rewrites an inclusive character range in place, turning tabs into blanks. Every carriage
	 * return becomes a blank too, except the first one when skipFirstCR is true. For example, the
	 * bytes A,13,B,13 with skipFirstCR keep the first CR and blank the second.
	 */
	public static void StripPoetry(TCharArray theChars, int initChar, int finalChar, boolean skipFirstCR)
	{
		boolean isFirst = skipFirstCR;
		for (int iChar = initChar; iChar <= finalChar; iChar++) {
			switch ((theChars.CharAtIndex(iChar) & 0xFF)) { 
				case 9:  // tab
					theChars.SetCharAtIndex((byte)32, iChar);
					break;
				// isFirst is cleared by the first CR seen, so at most one CR in the range is kept.
				case 13: 
					if (isFirst) {
						isFirst = false;
					} else {
						theChars.SetCharAtIndex((byte)32, iChar); // blank any CR
					}
					break;
				default: 
					break;
			}
		}
	}
	
	/**
	 * Writes a zero byte over each blank and underscore in the inclusive range, so their positions
	 * stay in place while the characters are suppressed.
	 */
	public static void StripGkHebSpaces(TCharArray theChars, int initChar, int finalChar)
	{
		for (int iChar = initChar; iChar <= finalChar; iChar++) {
			int theChar = (theChars.CharAtIndex(iChar) & 0xFF);
			if ((theChar == 32) || (theChar == 0x5F)) { // blanks and "_" (0x5F) are both suppressed
				theChars.SetCharAtIndex((byte)0, iChar);
			}
		}
	}
	
	/**
	 * Moves the start of each superscript style one character later when the character it starts
	 * on is a blank. refBlanksLength shifts the style's start position into theChars. Nothing
	 * happens when either array is null.
	 */
	public static void FixSuperscriptStyleBounds(TCharArray theChars, int finalChar, short refBlanksLength, THelpStyleArray theStyles, @ValueTypeParameter VarParameter<Integer> nStyles)
	{
		short firstChar = 0;
		
		HelpStyle theStyle = null;
		
		if (theStyles == null || theChars == null) { return; }
		int iStyle = nStyles.Value + 1;
		if (iStyle > theStyles.NumStyles() + 1) { iStyle = theStyles.NumStyles() + 1; }
		// Styles are walked from the highest down, so a style inserted at iStyle shifts only
		// entries already handled. For example, nStyles 5 with 8 styles visits 5 to 1; a larger
		// nStyles is capped at the number of styles.
		while (iStyle > 1) {
			iStyle--;
			VarParameter<HelpStyle> theStyleRef = new VarParameter<HelpStyle>(theStyle);
			theStyles.GetStyleAtIndex(iStyle, theStyleRef);
			theStyle = theStyleRef.Value;
			if ((theStyle != null) && (theStyle.stHSuperScript > 0)) {
				// The sum is cast to short, and the bounds check that follows skips any style
				// whose shifted start falls outside theChars.
				firstChar = ((short)(theStyle.stHStartChar + refBlanksLength));
				if ((firstChar < theChars.NumChars()) && (firstChar >= 0)) {
					if ((theChars.CharAtIndex(firstChar) & 0xFF) == 32) { // first char is blank, so start the superscript after it
						theStyles.SetStartCharAtIndex(theStyle.stHStartChar + 1, iStyle);
						if ((iStyle > 1) && (theStyles.SuperScriptAtIndex(iStyle - 1) > 0)) { // previous style is superscript too: insert a plain style for the blank
							nStyles.Value = nStyles.Value + 1;
							theStyle.stHSuperScript = 0;
							// The style record is set to plain and pointed back at the blank
							// before it is inserted at iStyle. nStyles grows by one so the
							// caller's count includes the new entry.
							theStyle.stHStartChar--;
							VarParameter<HelpStyle> theStyleRef2 = new VarParameter<HelpStyle>(theStyle);
							theStyles.InsertStyleAtIndex(theStyleRef2, iStyle);
							theStyle = theStyleRef2.Value;
						}
					}
				}
			}
		}
	}
	
	/**
	 * First turns every '*' (42) from 0 to finalChar into a blank. Then, from the last style down
	 * to the first, it blanks the characters of each superscript style and makes that style normal
	 * size 1 with no superscript.
	 */
	public static void SuppressSuperscripts(TCharArray theChars, int finalChar, short refBlanksLength, THelpStyleArray theStyles, @ValueTypeParameter VarParameter<Integer> nStyles)
	{
		short firstChar = 0;
		short lastChar = 0;
		
		for (int iChar = 0; iChar <= finalChar; iChar++) {
			if ((theChars.CharAtIndex(iChar) & 0xFF) == 42) { theChars.SetCharAtIndex((byte)32, iChar); }
		}
		int iStyle = nStyles.Value + 1;
		while (iStyle > 1) {
			iStyle--;
			if (theStyles.SuperScriptAtIndex(iStyle) > 0) {
				firstChar = ((short)(theStyles.StartCharAtIndex(iStyle) + refBlanksLength));
				// A style's range runs from its start to one before the next style's start, both
				// shifted by refBlanksLength. The last style runs to finalChar. For example, with
				// refBlanksLength 4 and styles starting at 10 and 15, the first one blanks chars
				// 14 to 18.
				if (iStyle >= nStyles.Value) { lastChar = ((short)finalChar); } else {
					lastChar = ((short)(theStyles.StartCharAtIndex(iStyle + 1) - 1 + refBlanksLength));
				}
				int currentSetLastChar = lastChar;
				for (int currentSetChar = firstChar, currentSetLastChar__copy = currentSetLastChar; currentSetChar <= currentSetLastChar__copy; currentSetChar++) {
					theChars.SetCharAtIndex((byte)32, currentSetChar);
				}
				// The superscript flag and size are reset after the characters are blanked, so
				// later passes will not treat this style as superscript.
				theStyles.SetSuperScriptAtIndex(0, iStyle);
				theStyles.SetSizeAtIndex(1, iStyle);
			}
		}
	}
	
	/**
	 * Gets the selected text limits for the style. When they are valid it applies the highlight to
	 * each index in the range and then saves the colour highlight settings. Nothing is saved when
	 * the limits are not valid.
	 */
	public static void AddNewToolHilite(short theStyleNum, TProtoPane fromPane) {
		int startIndex = 0;
		int endIndex = 0;
		int startChar = 0;
		int endChar = 0;
		boolean isOK = false;
		VarParameter<Integer> startIndexRef = new VarParameter<Integer>(startIndex);
		VarParameter<Integer> endIndexRef = new VarParameter<Integer>(endIndex);
		VarParameter<Integer> startCharRef = new VarParameter<Integer>(startChar);
		VarParameter<Integer> endCharRef = new VarParameter<Integer>(endChar);
		VarParameter<Boolean> isOKRef = new VarParameter<Boolean>(isOK);
		p240Hilite.__Global.GetToolHiliteTextLimits((short)theStyleNum, fromPane.fText, startIndexRef, endIndexRef, startCharRef, endCharRef, isOKRef);
		startIndex = startIndexRef.Value;
		endIndex = endIndexRef.Value;
		startChar = startCharRef.Value;
		endChar = endCharRef.Value;
		isOK = isOKRef.Value;
		if (isOK) {
			AddNewToolHilite$DoAddToolHiliteInfo((short)theStyleNum, fromPane, startIndex, endIndex, startChar, endChar, true);
			boolean hasError = false;
			zalraRel.__Global.SaveColorHiliteSettings (zalraRel.__Global.gHiliteInfo, new VarParameter<Boolean>(hasError));
		}
	}
	/**
	 * Applies one style to a tool's highlight record for each index from startIndex to endIndex.
	 * An existing paragraph entry is modified and a missing one is added. Style 0 never adds an
	 * entry.
	 */
	static void AddNewToolHilite$DoAddToolHiliteInfo(short theStyleNum, TProtoPane fromPane, int startIndex, int endIndex, int startChar, int endChar, boolean doUpdateCache)
	{
		THelpsVersion theHelpsVersion = null;
		TProtoVersion theProtoVersion = null;
		int iTool = 0;
		TProtoRefList toolRefList = null;
		int atPos = 0;
		
		// A null ref list means each index is already the absolute verse number. This holds for
		// ref tool panes and for documents whose list is a verse ref list.
		if (elleNo.__Global.PaneIsRefTool(fromPane)) { toolRefList = null; } else {
			VarParameter<TProtoRefList> refListRef = new VarParameter<TProtoRefList>(toolRefList);
			fromPane.fInDoc.GetDocRefList(refListRef);
			toolRefList = refListRef.Value;
			if (toolRefList.fIsVerseRefList) { toolRefList = null; }
		}
		
		VarParameter<TProtoVersion> theProtoVersionRef = new VarParameter<TProtoVersion>(theProtoVersion);
		boolean versionOK = elleNo.__Global.GetPaneVersionOK(fromPane, theProtoVersionRef);
		theProtoVersion = theProtoVersionRef.Value;
		if (versionOK) {
			theHelpsVersion = theProtoVersion instanceof THelpsVersion ? (THelpsVersion)theProtoVersion : (THelpsVersion)null;
			VarParameter<Integer> iToolRef = new VarParameter<Integer>(iTool);
			p240Hilite.__Global.VersionToToolHiliteIndex (theHelpsVersion, true, iToolRef);
			iTool = iToolRef.Value;
		}
		// iTool stays 0 when the pane's version is not valid or has no tool slot, and then no
		// highlight is changed.
		if (iTool > 0) {
			THiliteToolInfoRec toolInfo = zalraRel.__Global.gHiliteInfo.fToolInfo.GetObject(iTool);
			for (int index = startIndex, index__copy = endIndex; index <= index__copy; index++) {
				int absVsNum = 0;
				if (toolRefList == null) { absVsNum = index; } else {
					absVsNum = (int)(toolRefList instanceof THelpsRefList ? (THelpsRefList)toolRefList : (THelpsRefList)null).GetRefListValue(index, true);
				}
				// atPos carries over from one index to the next, so each paragraph lookup gets the
				// position left by the previous one.
				VarParameter<Integer> atPosRef = new VarParameter<Integer>(atPos);
				boolean paragraphFound = p240Hilite.__Global.ToolHiliteParagraphFound((int)absVsNum, toolInfo, atPosRef);
				atPos = atPosRef.Value;
				if (paragraphFound) {
					p240Hilite.__Global.ModifyToolHiliteInfo(toolInfo, theHelpsVersion, (short)theStyleNum, atPos, (int)absVsNum, startChar, endChar, index, startIndex, endIndex, false, doUpdateCache);
				} else {
					// Style 0 with no existing paragraph has nothing to remove, and it beeps only
					// when the selection covers a single index.
					if (theStyleNum != 0) {
						p240Hilite.__Global.AddToolHiliteInfo(toolInfo, theHelpsVersion, (short)theStyleNum, atPos, (int)absVsNum, startChar, endChar, index, startIndex, endIndex, doUpdateCache);
					} else {
						if (startIndex == endIndex) {
							lanroRo.__Global.OTBeep(0);
						}
					}
				}
				// Panes are invalidated and the default pane highlight is fixed once per index,
				// including indices that were not changed.
				torreVo.__Global.gTheProtoProgram.InvalHilitePanes(index, theHelpsVersion);
				elleNo.__Global.FixDefaultPaneHilite(fromPane);
			}
		}

	}
	
	/**
	 * Draws tool colour highlights for the part of theText inside inRect. Drawing goes ahead only
	 * when three checks pass in turn: the pane has a valid version, word highlighting is not
	 * hidden, and the version maps to a tool slot above 0.
	 */
	public static void DrawToolColorHiliting(TRender inRender, TProtoPane thePane, TMultiText theText, OTRect inRect) {
		TProtoVersion toolVersion = null;
		boolean showHiliting = false;
		int iTool = 0;
		VarParameter<TProtoVersion> toolVersionRef = new VarParameter<TProtoVersion>(toolVersion);
		showHiliting = elleNo.__Global.GetPaneVersionOK(thePane, toolVersionRef);
		toolVersion = toolVersionRef.Value;
		// The checks are chained through showHiliting, so any check that fails skips every later
		// one.
		if (showHiliting) {
			showHiliting = !elleNo.__Global.GetPaneHideWordHilite (thePane);
		}
		if (showHiliting) {
			VarParameter<Integer> iToolRef = new VarParameter<Integer>(iTool);
			p240Hilite.__Global.VersionToToolHiliteIndex((toolVersion instanceof THelpsVersion ? (THelpsVersion)toolVersion : (THelpsVersion)null), false, iToolRef);
			iTool = iToolRef.Value;
			showHiliting = iTool > 0;
		}
		if (showHiliting) {
			DrawToolColorHiliting$CheckToolHiliteUpdate((toolVersion instanceof THelpsVersion ? (THelpsVersion)toolVersion : (THelpsVersion)null), (int)iTool);
			DrawToolColorHiliting$DrawAllIndices(inRender, iTool, thePane, theText, (inRect!=null? ((OTRect) inRect.clone()) : inRect));;
		}
	}	// DrawToolColorHiliting

	/**
	 * Looks up this tool's abbreviation in the global list of tools waiting for an update. On a
	 * match it rebuilds the tool's highlight paragraphs, passing the 1-based position of that
	 * entry.
	 */
	static void DrawToolColorHiliting$CheckToolHiliteUpdate(THelpsVersion toolVersion, int iTool)
	{
		String toolName = toolVersion.fVersionAbbr;
		int index = 0;
		boolean found = false;
		index = 0;
		found = false;
		// index is raised before each comparison, so after a match it holds the entry's 1-based
		// position.
		while ((index < zalraRel.__Global.gHiliteInfo.fNumHiliteToolsToUpdate) && (!found)) {
			index++;
			found = RemObjects.Elements.System.__Global.op_Equality(toolName, zalraRel.__Global.gHiliteInfo.fHiliteToolsToUpdate.StringAtIndex(index));
		}
		if (found) {
			p240Hilite.__Global.UpdateHiliteToolParagraphs(zalraRel.__Global.gHiliteInfo, toolVersion, iTool, index);
		}
	}
	
	/**
	 * Walks each TText piece of theText and draws the highlighted indices whose characters fall in
	 * the visible part of inRect.
	 */
	static void DrawToolColorHiliting$DrawAllIndices(TRender inRender, int iTool, TProtoPane thePane, TMultiText theText, OTRect inRect)
	{
		short numText = 0;
		int firstChar = 0;
		int lastChar = 0;
		int firstIndex = 0;
		int lastIndex = 0;
		int charOffset = 0;
		short iText = 0;
		TText theTText = null;
	
		// The render state is saved here and restored at the end on every path, including when the
		// rectangles do not overlap.
		inRender.SaveRenderState();
		OTRect clientBounds = inRender.GetRenderOTRect();
		VarParameter<OTRect> inRectRef = new VarParameter<OTRect>(inRect);
		// inRect is narrowed to its overlap with the render bounds. When there is no overlap
		// nothing is drawn.
		boolean SectOTRect__result = lanroRo.__Global.SectOTRect((clientBounds!=null? ((OTRect) clientBounds.clone()) : clientBounds), (inRect!=null? ((OTRect) inRect.clone()) : inRect), inRectRef);
		inRect = inRectRef.Value;
		if (SectOTRect__result) {
			charOffset = 0;
			// Pieces are numbered from 1 but stored from 0, so piece iText is fTheHText[iText -
			// 1].
			for (iText = 1, numText = (short)theText.fNumHText; iText <= numText; iText++) {
				theTText = theText.fTheHText[iText - 1];
				VarParameter<Integer> firstCharRef = new VarParameter<Integer>(firstChar);
				VarParameter<Integer> lastCharRef = new VarParameter<Integer>(lastChar);
				p240Hilite.__Global.GetCharacterRangeOK(theTText, firstCharRef, lastCharRef, (inRect!=null? ((OTRect) inRect.clone()) : inRect));
				firstChar = firstCharRef.Value;
				lastChar = lastCharRef.Value;
				VarParameter<Integer> firstIndexRef = new VarParameter<Integer>(firstIndex);
				VarParameter<Integer> lastIndexRef = new VarParameter<Integer>(lastIndex);
				p240Hilite.__Global.GetIndexRange(theText, firstChar, lastChar, firstIndexRef, lastIndexRef);
				firstIndex = firstIndexRef.Value;
				lastIndex = lastIndexRef.Value;
				if (lastIndex > 0) { // we have some hiliting to draw
					DrawToolColorHiliting$LoopThroughIndices(inRender, iTool, thePane, theText, theTText, (inRect!=null? ((OTRect) inRect.clone()) : inRect), firstIndex, lastIndex, charOffset);
				}
				// charOffset adds each piece's length plus one. For example, pieces of length 100
				// and 50 get offsets 0, 101 and 152 in turn.
				charOffset += theTText.fLength + 1;
			}
		}
		inRender.RestoreRenderState();
	}
	
	/**
	 * Finds the tool paragraph for each index from firstIndex to lastIndex and draws its lines. An
	 * index with no paragraph is skipped. The ref list is resolved the same way as when highlights
	 * are added.
	 */
	static void DrawToolColorHiliting$LoopThroughIndices(TRender inRender, int iTool, TProtoPane thePane, TMultiText theText, TText theTText, OTRect inRect, int firstIndex, int lastIndex, int charOffset)
	{
		THiliteToolInfoRec toolInfo = zalraRel.__Global.gHiliteInfo.fToolInfo.GetObject(iTool);
		TProtoRefList toolRefList = null;
		if (elleNo.__Global.PaneIsRefTool(thePane)) { toolRefList = null; } else {
			VarParameter<TProtoRefList> refListRef = new VarParameter<TProtoRefList>(toolRefList);
			thePane.fInDoc.GetDocRefList(refListRef);
			toolRefList = refListRef.Value;
			if (toolRefList.fIsVerseRefList) { toolRefList = null; }
		}
		
		int atPos = 0;
		
		for (int index = firstIndex, index__copy = lastIndex; index <= index__copy; index++) {
			int absVsNum = 0;
			if (toolRefList == null) { absVsNum = index; } else {
				absVsNum = (int)(toolRefList instanceof THelpsRefList ? (THelpsRefList)toolRefList : (THelpsRefList)null).GetRefListValue(index, true);
			}
			VarParameter<Integer> atPosRef = new VarParameter<Integer>(atPos);
			boolean paragraphFound = p240Hilite.__Global.ToolHiliteParagraphFound((int)absVsNum, toolInfo, atPosRef);
			atPos = atPosRef.Value;
			if (paragraphFound) {
				DrawToolColorHiliting$LoopThroughLines(inRender, toolInfo, theText, theTText, index, atPos, charOffset, (inRect!=null? ((OTRect) inRect.clone()) : inRect));
			}
		}
	}

	/**
	 * Draws one index's tool highlight, line by line. It starts at the first line reaching the top
	 * of inRect and stops at the index's last line or at the first line whose bottom is below
	 * inRect.
	 */
	static void DrawToolColorHiliting$LoopThroughLines(TRender inRender, THiliteToolInfoRec toolInfo, TMultiText theText, TText theTText, int index, int atPos, int charOffset, OTRect inRect)
	{
		short whichLine = 0;
		short lastLine = 0;
		boolean done = false;
		short theBottom = 0;
		
		int refChar = theText.fIndexInfo.NCharAtIndex(index - theText.fIndexBegin + 1);
		whichLine = ((short)theText.fIndexInfo.NLineAtIndex(index - theText.fIndexBegin + 1));
		// The last index runs to the piece's final line. Other indices run to the start line of
		// the next index.
		if (index >= (theText.fNumIndices + theText.fIndexBegin - 1)) { lastLine = ((short)theTText.getfNumLines()); } else {
		
			lastLine = ((short)theText.fIndexInfo.NLineAtIndex(index + 2 - theText.fIndexBegin));
		
		}
		done = false;
		// Skips lines that lie wholly above inRect, without going past lastLine.
		do {
			theBottom = ((short)(lanroRo.__Global.GetOTRectT(theTText.fDestRect != null? (OTRect) theTText.fDestRect.clone() : null) + theTText.fLinesH.GetObject(whichLine).total));
			done = (whichLine >= lastLine);
			if (!done) { done = theBottom >= lanroRo.__Global.GetOTRectT((inRect!=null? ((OTRect) inRect.clone()) : inRect)); }
			if (!done) { whichLine = ((short)(whichLine + 1)); }
		} while (!done);
		// At least one line is drawn. The bottom test uses the line just drawn, so a line that
		// crosses the bottom of inRect is still drawn before the loop ends.
		do {
			p240Hilite.__Global.DrawToolHilite(inRender, toolInfo, atPos, index, refChar, charOffset, theText, theTText, (short)whichLine);
			done = (whichLine >= lastLine);
			if (!done) {
				theBottom = ((short)(lanroRo.__Global.GetOTRectT(theTText.fDestRect != null? (OTRect) theTText.fDestRect.clone() : null) + theTText.fLinesH.GetObject(whichLine).total));
				done = theBottom > lanroRo.__Global.GetOTRectB((inRect!=null? ((OTRect) inRect.clone()) : inRect));
			}
			whichLine = ((short)(whichLine + 1));
		} while (!done);
	}

	
	/**
	 * Prepares tool highlight printing for one verse index. It returns true only when word
	 * highlighting is shown, the version has a tool slot, and that tool has a highlight paragraph
	 * for the verse. theHiliteIndex is reset to 0 first, and iTool is left as passed in when
	 * highlighting is hidden.
	 */
	public static boolean InitToolsPrintHiliteStuffOK(int vsIndex, TProtoPane thePane, @ValueTypeParameter VarParameter<Integer> iTool, @ValueTypeParameter VarParameter<Integer> theHiliteIndex)
	{
		boolean Result = false;
		
		TProtoVersion toolsVersion = null;
		
		TProtoRefList toolRefList = null;
		theHiliteIndex.Value = 0;
		// Each step runs only if the one before it succeeded, and a version check that fails sets
		// iTool to 0.
		Result = !elleNo.__Global.GetPaneHideWordHilite(thePane);
		if (Result) {
			VarParameter<TProtoVersion> toolsVersionRef = new VarParameter<TProtoVersion>(toolsVersion);
			Result = elleNo.__Global.GetPaneVersionOK(thePane, toolsVersionRef);
			toolsVersion = toolsVersionRef.Value;
			if (Result) {
				VarParameter<Integer> iToolRef = new VarParameter<Integer>(iTool.Value);
				p240Hilite.__Global.VersionToToolHiliteIndex(toolsVersion instanceof THelpsVersion ? (THelpsVersion) toolsVersion : null, false, iToolRef);
				iTool.Value = iToolRef.Value;
			} else {
				iTool.Value = 0;
			}
			Result = iTool.Value > 0;
		}
		if (Result) {
			// vsIndex is used directly for ref tool panes and verse ref lists. Any other list maps
			// it through the helps ref list.
			int absVsNum = vsIndex;
			if (!elleNo.__Global.PaneIsRefTool(thePane)) {
				VarParameter<TProtoRefList> toolRefListRef = new VarParameter<TProtoRefList>(toolRefList);
				thePane.fInDoc.GetDocRefList(toolRefListRef);
				toolRefList = toolRefListRef.Value;
				// calculate exact absVsNum
				if (!toolRefList.fIsVerseRefList) {
					absVsNum = (int)(toolRefList instanceof THelpsRefList ? (THelpsRefList) toolRefList : (THelpsRefList)null).GetRefListValue(vsIndex, true);
				}
			}
			THiliteToolInfoRec toolInfo = zalraRel.__Global.gHiliteInfo.fToolInfo.GetObject(iTool.Value);
			VarParameter<Integer> theHiliteIndexRef = new VarParameter<Integer>(theHiliteIndex.Value);
			// The paragraph lookup decides the result and fills theHiliteIndex.
			Result = p240Hilite.__Global.ToolHiliteParagraphFound(absVsNum, toolInfo, theHiliteIndexRef);
			theHiliteIndex.Value = theHiliteIndexRef.Value;
		}
		return Result;
	}
	
	/**
	 * Turns a 1-based note number into a tool index by adding the note's verse number to the
	 * paragraph pointer for its book. For example, a pointer of 120 with vsNum 3 gives 123.
	 */
	static void FixToolIndex(TNewUserNoteInfo theNotes, TProtoVersion docVersion, int localIndex, @ValueTypeParameter VarParameter<Integer> toolIndex)
	{
		THelpsVersion theHelpsVersion = docVersion instanceof THelpsVersion ? (THelpsVersion) docVersion : null;
		NewNoteHeaderRec theRec = theNotes.fTheNotes.get(localIndex - 1);
		toolIndex.Value = (theHelpsVersion.fParagraphPtrs.LongIntAtIndex(theRec.bkNum) + theRec.vsNum);
	}
	
	/**
	 * Splits an external link of the form module,field,argument. The first two commas split it, so
	 * "a,b,c,d" gives argument "c,d". An opening '[' is removed first. A matching closing ']' is
	 * removed only when all three parts are present.
	 */
	public static void ParseExternalLinkText(String sLink, VarParameter<String> sModule, VarParameter<String> sField, VarParameter<String> sArg)
	{
		int thePos = 0;
		// Positions here are 1-based, in the style of Pascal string helpers. POS gives 0 when
		// there is no comma.
		boolean hasBrackets = RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(sLink, 1)), '[');
		if (hasBrackets) {
			VarParameter<String> sLinkRef = new VarParameter<String>(sLink);
			zenroVio.__Global.DELETE(sLinkRef, 1, 1);
			sLink = sLinkRef.Value;
		}
		
		thePos = zenroVio.__Global.POS(',', sLink);
		// With no comma the whole link, minus any '[', becomes the module and is not passed
		// through StripBlanks.
		if (thePos == 0) { sModule.Value = sLink; sField.Value = ""; sArg.Value = ""; } else {
			sModule.Value = zenroVio.__Global.COPY(sLink, 1, thePos - 1);
			VarParameter<String> sModuleRef = new VarParameter<String>(sModule.Value);
			caltaNex.__Global.StripBlanks(sModuleRef);
			sModule.Value = sModuleRef.Value;
			VarParameter<String> sLinkRef = new VarParameter<String>(sLink);
			zenroVio.__Global.DELETE(sLinkRef, 1, thePos);
			sLink = sLinkRef.Value;
			thePos = zenroVio.__Global.POS(',', sLink);
			// With only one comma, the rest becomes the field as it is. StripBlanks is not applied
			// to it and any closing ']' is kept.
			if (thePos == 0) { sField.Value = sLink; sArg.Value = ""; } else {
			
				sField.Value = zenroVio.__Global.COPY(sLink, 1, thePos - 1);
				VarParameter<String> sFieldRef = new VarParameter<String>(sField.Value);
				caltaNex.__Global.StripBlanks(sFieldRef);
				sField.Value = sFieldRef.Value;
				VarParameter<String> sLinkRef2 = new VarParameter<String>(sLink);
				zenroVio.__Global.DELETE(sLinkRef2, 1, thePos);
				sLink = sLinkRef2.Value;
				VarParameter<String> sLinkRef3 = new VarParameter<String>(sLink);
				caltaNex.__Global.StripBlanks(sLinkRef3);
				sLink = sLinkRef3.Value;
				// For example, "[Mod,Fld,arg]" gives module "Mod", field "Fld" and argument "arg".
				if (hasBrackets) {
					if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(sLink, sLink.length())), ']')) {
						VarParameter<String> sLinkRef4 = new VarParameter<String>(sLink);
						zenroVio.__Global.DELETE(sLinkRef4, sLink.length(), 1);
						sLink = sLinkRef4.Value;
					}
				}
				sArg.Value = sLink;
			}
		}
	}
	
	/**
	 * Reads the external link record numbered theIndex from the tool's file and splits it into
	 * module, field and argument. Inside the method Result means failure, so the method returns
	 * its negation. All three outputs start empty.
	 */
	public static boolean GetExternalLinkTextOK(int theIndex, THelpsVersion theToolsVersion, VarParameter<String> sModule, VarParameter<String> sField, VarParameter<String> sArg)
	{
		boolean Result = false;
		
		Result = false;
		THelpsDisplayList theDisplay = null;
	
		// A null tool version, or an index above the number of external links, fails before any
		// file read.
		sModule.Value = ""; sField.Value = ""; sArg.Value = ""; Result = theToolsVersion == null;
		if (!Result) {
			theDisplay = theToolsVersion.fTheDisplay;
			Result = theIndex > theDisplay.fNumExternalHyper;
		}
		if (!Result) {
			// Records have a fixed size, SizeOfStr(127), and are numbered from 1. For example,
			// record 3 starts two record sizes past fExternalHyperFPos.
			int ptrFPos = theDisplay.fExternalHyperFPos + jalreTor.__Global.SizeOfStr((short)127) * (theIndex - 1);
			
			TCharArray theChars = new TCharArray(jalreTor.__Global.SizeOfStr((short)127));
			
			VarParameter<Boolean> result = new VarParameter<Boolean>(Result);
			zalviVan.__Global.FillCharArrayFromFile(theDisplay.fTheFile, theChars, ptrFPos, 0, jalreTor.__Global.SizeOfStr((short)127), result);
			// The read's reported value becomes the failure flag, so the text is parsed only when
			// it is false.
			Result = result.Value.booleanValue();
			sArg.Value = zenroVio.__Global.StrXXTypeToString(theChars, 127);
		}
		if (!Result) {
			VarParameter<String> modParam = new VarParameter<String>(sModule.Value);
			VarParameter<String> fldParam = new VarParameter<String>(sField.Value);
			VarParameter<String> argParam = new VarParameter<String>(sArg.Value);
			// The raw text read into sArg is passed in as the whole link, then replaced by its
			// parsed argument.
			ParseExternalLinkText ((String)sArg.Value, modParam, fldParam, argParam);
			sModule.Value = modParam.Value;
			sField.Value = fldParam.Value;
			sArg.Value = argParam.Value;
		}
		// sArg keeps the raw record text when parsing is skipped because of a read failure.
		return !Result;
	}
	
	/**
	 * Applies the chosen style to every index of the current click selection as the user drags a
	 * selection thumb. Each index gets its own character range, and tool documents and text
	 * documents use different add calls. currentIndex is set to the end index or the start index,
	 * depending on which thumb is moving.
	 */
	public static void AddHilitesForActiveHiliting (short styleNumChosen, TProtoPane inPane, boolean isToolDoc, boolean isMovingEndThumb, @ValueTypeParameter VarParameter<Integer> currentIndex)
	{
		boolean doBeep = false;
		short nText = 0;
		short chosenStyle = 0;
		short chosenAbsStyle = 0;
		
		TUserTextGrp theTextGrp = inPane.fText;
		int startIndex = theTextGrp.fClick.fStartIndex.nIndex, endIndex = theTextGrp.fClick.fEndIndex.nIndex;
		if (isMovingEndThumb) { currentIndex.Value = endIndex; } else { currentIndex.Value = startIndex; }
		
		chosenStyle = 0;
		// A positive choice is replaced by the absolute style number from the style table. Zero
		// and negative choices are passed on unchanged.
		if (styleNumChosen > 0) {
			chosenStyle = ((short)zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(styleNumChosen).absStyleNum);
		} else {
		
			chosenStyle = ((short)styleNumChosen);
		
		}
		chosenAbsStyle = chosenStyle;
		
		TMultiText theMultiText = null;
		
		// find the TMultiText in the TUserTextGrp that holds each index
		for (int index = startIndex, index__copy = endIndex; index <= index__copy; index++) {
			// nText and theMultiText carry over between indices, so each lookup continues from the
			// text that held the previous index.
			VarParameter<Short> nTextRef = new VarParameter<Short>(nText);
			VarParameter<TMultiText> theMultiTextRef = new VarParameter<TMultiText>(theMultiText);
			boolean multiTextOK = AddHilitesForActiveHiliting$GetMultiTextForIndexOK (index, theTextGrp, nTextRef, theMultiTextRef);
			nText = nTextRef.Value;
			theMultiText = theMultiTextRef.Value;
			if (multiTextOK) {
			
				int refLength = theMultiText.fIndexInfo.NRefAtIndex(index - theMultiText.fIndexBegin + 1);
				
				int numChars = 0;
				// numChars is the index's character count. For example, a start at 40 with the
				// next index at 95 gives 95 - 1 - 40 = 54. The last index measures to the length
				// of the first piece.
				if (index >= (theMultiText.fIndexBegin + theMultiText.fNumIndices - 1)) { numChars = theMultiText.fTheHText[0].fLength; } else {
					numChars = theMultiText.fIndexInfo.NCharAtIndex(index + 2 - theMultiText.fIndexBegin) - 1; // - 1 cuz skip the final blank
				}
				numChars = numChars - theMultiText.fIndexInfo.NCharAtIndex(index - theMultiText.fIndexBegin + 1);
				int startChar = 0, endChar = 0;
				// Indices after the first start at 0 in tool documents and at 1 otherwise. The
				// first index starts at the click character, less the reference length.
				if (index > startIndex) {
					if (isToolDoc) { startChar = 0; } else { startChar = 1; }
				} else {
				
					startChar = theTextGrp.fClick.fStartIndex.nChar - refLength;
				
				}
				if (index < endIndex) { endChar = numChars - refLength; } else { endChar = theTextGrp.fClick.fEndIndex.nChar - refLength; }
				// While the end thumb moves, every index before it gets its full character count
				// as endChar, not the count less the reference length.
				if (isMovingEndThumb) {
					if (index < currentIndex.Value) { endChar = numChars; }
				} else {
				
					if (index > currentIndex.Value) {
						if (isToolDoc) { startChar = 0; } else { startChar = 1; }
					}
				
				}
				// Tool documents add each index through the pane's tool highlight call. Other
				// documents use the text highlight call, which reports whether to beep.
				if (isToolDoc) {
					inPane.AddNewToolHiliteInfo((short)chosenStyle, (TProtoPane)inPane, (int)index, (int)index, startChar, endChar, true);
				} else {
					VarParameter<Boolean> doBeepRef = new VarParameter<Boolean>(doBeep);
					inPane.AddNewHiliteInfo ((short)chosenAbsStyle, index, index, startChar, endChar, false, true, doBeepRef);
					doBeep = doBeepRef.Value;
				}
			}
		}
		// The beep happens at most once, after every index is handled. It uses doBeep as left by
		// the last text highlight call.
		if (doBeep) {
			lanroRo.__Global.OTBeep(0);
		}
	}	// AddHilitesForActiveHiliting
	
	/**
	 * Finds the multi-text in the group that holds index, where a text holds indices from
	 * fIndexBegin to fIndexBegin + fNumIndices - 1. The current theMultiText is kept when it
	 * already holds the index. Otherwise textNum moves forward through the 1-based texts, and the
	 * search never goes back.
	 */
	static boolean AddHilitesForActiveHiliting$GetMultiTextForIndexOK(int index, TUserTextGrp theTextGrp, @ValueTypeParameter VarParameter<Short> textNum, VarParameter<TMultiText> theMultiText)
	{
		boolean Result = false;
		
		boolean done = false;
		
		// A null current text, or one that does not hold the index, starts the forward search.
		Result = theMultiText.Value != null;
		if (Result) {
			Result = (index >= theMultiText.Value.fIndexBegin) && (index < (theMultiText.Value.fIndexBegin + theMultiText.Value.fNumIndices));
		}
		done = Result;
		// The search stops at a match or when textNum reaches the number of texts. It returns
		// false and leaves textNum at that count when no later text holds the index.
		while (!done) {
			done = textNum.Value >= theTextGrp.getfNumText();
			if (!done) {
				textNum.Value = ((short)(textNum.Value + 1));
				theMultiText.Value = ((TMultiText)theTextGrp.fTheTexts.get(textNum.Value - 1));
				Result = (theMultiText.Value != null) && (index >= theMultiText.Value.fIndexBegin) && (index < (theMultiText.Value.fIndexBegin + theMultiText.Value.fNumIndices));
				done = Result;
			}
		}
		return Result;
	}
	
	/**
	 * Removes cached highlights that fall outside the current range while a selection thumb is
	 * dragged. The range runs from the initial verse to the verse at currentIndex. Tool panes read
	 * the tool's cache and text panes read the corpus cache. Nothing is deleted when neither thumb
	 * is moving.
	 */
	public static void CheckDeleteCachedHighlights(int currentIndex, TProtoPaneDoc selectedDoc, boolean isTool, boolean isMovingEndThumb, boolean isMovingStartThumb) {
		TLongIntArray cachedVerse = null, cachedPos = null;
		THiliteVerseInfoRec textHiliteInfo = null;
		THiliteToolInfoRec toolHiliteInfo = null;
		int absVsNum = 0;
		int initHiliteVsNum = 0;
		short iCorpus = 0;
		int refIndex = 0;
		boolean isOK = false;
		int iTool = 0;
		
		TProtoRefList aRefList = null;
		VarParameter<TProtoRefList> refListRef = new VarParameter<TProtoRefList>(aRefList);
		selectedDoc.GetDocRefList(refListRef);
		aRefList = refListRef.Value;
		TProtoPane thePane = selectedDoc.fThePane;
		TProtoVersion theVersion = thePane.fTheVersion;
		// A tool slot or corpus slot of 0, or a missing cache array, turns isOK off, and nothing
		// further is done.
		if (isTool) {
			VarParameter<Integer> theValRef = new VarParameter<Integer>(iTool);
			p240Hilite.__Global.VersionToToolHiliteIndex(theVersion instanceof THelpsVersion ? (THelpsVersion) theVersion : null, true, theValRef);
			iTool = theValRef.Value;
			isOK = iTool > 0;
			if (isOK) {
				toolHiliteInfo = zalraRel.__Global.gHiliteInfo.fToolInfo.GetObject(iTool);
				cachedVerse = toolHiliteInfo.fCachedHiliteVerse;
				cachedPos = toolHiliteInfo.fCachedHilitePos;
				isOK = (cachedVerse != null) && (cachedPos != null);
			}
			if (isOK) {
				initHiliteVsNum = toolHiliteInfo.fCachedInitVerse;
				// Pane type 2003 uses currentIndex as the verse number. Other tool panes map it
				// through the helps ref list.
				if (thePane.PaneType() == 2003) { absVsNum = currentIndex; } else {
					absVsNum = (int)(aRefList instanceof THelpsRefList ? (THelpsRefList)aRefList : (THelpsRefList)null).GetRefListValue(currentIndex, true);
				}
			}
		} else {
		
			VarParameter<Short> theValRef = new VarParameter<Short>(iCorpus);
			zalraRel.__Global.VersionToHiliteCorpusIndex(theVersion instanceof TVersion ? (TVersion) theVersion : null, true, theValRef);
			iCorpus = theValRef.Value;
			isOK = iCorpus > 0;
			if (isOK) {
				textHiliteInfo = zalraRel.__Global.gHiliteInfo.fCorpusInfo.GetObject(iCorpus);
				cachedVerse = textHiliteInfo.fCachedHiliteVerse;
				cachedPos = textHiliteInfo.fCachedHilitePos;
				isOK = (cachedVerse != null) && (cachedPos != null);
			}
			if (isOK) {
				initHiliteVsNum = textHiliteInfo.fCachedInitVerse;
				// Text documents take the verse number from the document's TRefList.
				absVsNum = (aRefList instanceof TRefList ? (TRefList) aRefList : null).GetVsNumber(currentIndex);
			}
		}
		
		if (isOK) {
			// Entries are visited from last to first, so removing one does not shift the entries
			// still to be visited.
			for (int index = cachedVerse.NumLongInts(), index__copy = 1; index >= index__copy; index--) {
				int vsNumIndex = cachedVerse.LongIntAtIndex(index);
				int theHiliteIndex = cachedPos.LongIntAtIndex(index);
				boolean doDelete = false;
				// For example, with initial verse 100 and the end thumb moved back to verse 104,
				// cached verses 105 to 107 are deleted, and so are any below 100.
				if (isMovingEndThumb) { doDelete = vsNumIndex > absVsNum; } else if (isMovingStartThumb) { doDelete = vsNumIndex < absVsNum; }
				if (!doDelete) {
					if (isMovingEndThumb) { doDelete = vsNumIndex < initHiliteVsNum; } else if (isMovingStartThumb) { doDelete = vsNumIndex > initHiliteVsNum; }
				}
				// A candidate is deleted only if its highlight still exists. The lookup also gives
				// refIndex, the position the delete call needs.
				if (doDelete) {
					VarParameter<Integer> refIndexRef = new VarParameter<Integer>(refIndex);
					if (isTool) {
						doDelete = p240Hilite.__Global.ToolHiliteParagraphFound (vsNumIndex, toolHiliteInfo, refIndexRef);
					} else {
						doDelete = textHiliteInfo.fAbsRefList.HasAbsVsNum(vsNumIndex, (aRefList instanceof TRefList ? (TRefList) aRefList : null).fFromVersion, refIndexRef);
					}
					refIndex = refIndexRef.Value;
				}
				if (doDelete) {
					if (isTool) {
						zalraRel.__Global.DeleteHiliteToolItem (toolHiliteInfo, refIndex, theHiliteIndex);
					} else {
					
						zalraRel.__Global.DeleteHiliteItem (textHiliteInfo, refIndex, theHiliteIndex);
					
					}
					cachedVerse.RemoveLongIntAtIndex(index);
					cachedPos.RemoveLongIntAtIndex(index);
					// After a deletion, cached positions at or above the removed position drop by
					// one so they still match the highlight list. For example, [3,5,8] with 5
					// removed becomes [3,7].
					for (int iIndex = 1, iIndex__copy = cachedPos.NumLongInts(); iIndex <= iIndex__copy; iIndex++) {
						int oldHilitePos = cachedPos.LongIntAtIndex(iIndex);
						if (oldHilitePos >= theHiliteIndex) {
							cachedPos.SetLongIntAtIndex(oldHilitePos - 1, iIndex);
						}
					}
				}
			}
		}
	}	// CheckDeleteCachedHighlights
}

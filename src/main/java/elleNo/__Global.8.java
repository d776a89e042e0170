package elleNo;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.Point;
import zenroVio.Rect;
import zenroVio.TCharArray;

import lanroRo.TAccordModel;
import lanroRo.TLongIntArray;
import p030Settings.VerseDisplayRec;
import p100Text.IndexRecord;
import p100Text.TMultiText;
import p100Text.TText;
import p100Text.TUserTextGrp;

import evvoVio.TProtoVersion;
import p205Version.HelpStyle;
import p205Version.THelpStyleArray;
import p205Version.TRefList;
import p205Version.TTextList;
import p205Version.TVersion;
import jalviVik.THelpsVersion;

public class __Global {

// theFilter = the superscript marker text to look for; spaces and tabs are removed from the paragraph's marker before comparing.
// fromVersion = version that holds the paragraph.
// paragraphIndex = paragraph to check.
// usePreviousStyle = passed on when reading the paragraph's style information.
public static boolean ParagraphHasSuperscriptMarker(String theFilter, THelpsVersion fromVersion, int paragraphIndex, boolean usePreviousStyle) 
{
	boolean result = false;
	short nSuper, iStyle = 0, iPos, k;
	HelpStyle tStyle, pStyle;
	
	tStyle = null;
	pStyle = null;
	boolean hasFilter = false;
	boolean hasError = false;
	int nChars = 0;												//length of the verse
	int nStyles = 0;											//number of styles in the verse
	THelpStyleArray theStyles = null;							//No specs yet
	TCharArray textH = new TCharArray(0);						//Set text handle to zero
	String theVerseContents  = null;
		
	// Each step runs only if no earlier step failed, so any error leaves the result false.
	if (!hasError) {
		VarParameter<Integer> nCharsParam = new VarParameter<>(nChars);
		VarParameter<Boolean> errorParam = new VarParameter<>(hasError);
		fromVersion.fTheDisplay.GetSingleVerse(paragraphIndex,textH,nCharsParam,errorParam); //get the verse 
		hasError = errorParam.Value;
	}
	if (!hasError)
		hasError = (fromVersion.fTheDisplay.fNStyles == 0);		//Return error if no style info
	if (!hasError)
		theStyles = new THelpStyleArray();						//Make the array
	if (!hasError) {
		VarParameter<Integer> nStylesParam = new VarParameter<>(nStyles);
		VarParameter<Boolean> errorParam = new VarParameter<>(hasError);
		fromVersion.fTheDisplay.GetStyleInfo(theStyles,paragraphIndex,nStylesParam,usePreviousStyle,errorParam);
		nStyles = nStylesParam.Value;
		hasError = errorParam.Value;
	}
	if (!hasError) {
    iStyle = 0;
    hasFilter = false;										//Default Filter not Found
    while ((iStyle < nStyles) && (!hasFilter)) {					//Check each style
      iStyle +=1;
      VarParameter<HelpStyle> styleParam = new VarParameter<>(tStyle);
      theStyles.GetStyleAtIndex(iStyle,styleParam);
      tStyle = styleParam.Value;
      hasFilter = (tStyle.stHSuperScript > 0) || (tStyle.stHFontCode == 4);		//Superscript style
      if (hasFilter && (nStyles > iStyle)) {				//Followed by another
        VarParameter<HelpStyle> nextParam = new VarParameter<>(pStyle);
        theStyles.GetStyleAtIndex(iStyle + 1,nextParam);
        pStyle = nextParam.Value;
        hasFilter = (pStyle.stHSuperScript <= 0) || (pStyle.stHFontCode != 4);		//Check the following style
      }
    }
    // A superscript run counts only when another style follows it, because the next style's start
    // char is what ends the run's text.
    hasFilter = hasFilter && (nStyles > iStyle); 		//got what we wanted?
  }
	if (hasFilter) {
    iPos = (short)tStyle.stHStartChar;									//Start char for this style
    nSuper = (short)theStyles.StartCharAtIndex(iStyle + 1);				//Start of next style
    hasFilter = false;
    // Walk back over adjacent superscript styles so that iPos moves to the start of the whole run,
    // not just its last style.
    while ((iStyle > 1) && (!hasFilter)) {						//Check all the previous styles for the tree, i.e. Not Superscript
      iStyle -=1;
      VarParameter<HelpStyle> styleParam = new VarParameter<>(tStyle);
      theStyles.GetStyleAtIndex(iStyle,styleParam);									//Get previous style
      tStyle = styleParam.Value;
      hasFilter = (tStyle.stHSuperScript <= 0) && (tStyle.stHFontCode != 4);		//Stop at the first style that is not superscript
      if (!hasFilter)												//Still superscript
        iPos = (short)tStyle.stHStartChar;								//Start char is start point
    };
    // Run length in characters, e.g. a run starting at char 10 with the next style at char 13
    // gives 3.
    k = (short )((int )nSuper - (int )iPos);						//Number of characters in style
    theVerseContents = textH.CharArrayToString(iPos,k);			//Get character data
    // Each pass removes one space or tab. A POS result of 0 means none was found, which ends the
    // loop.
    do {
      iPos = (short)zenroVio.__Global.POS(' ',theVerseContents);				//check for space in data
      if (iPos == 0) {											//If no space
        iPos = (short)zenroVio.__Global.POS('\t',theVerseContents);			//check for tab instead
      }
      if (iPos > 0) {											//If have space or tab
        VarParameter<String> contentsParam = new VarParameter<>(theVerseContents);
        zenroVio.__Global.DELETE(contentsParam,iPos,1);				//Remove it
        theVerseContents = contentsParam.Value;
      }
    } while ((iPos != 0));										//Repeat until no spaces or tabs remain
    hasFilter = RemObjects.Elements.System.__Global.op_Equality(theFilter, theVerseContents);						//Check we have our filter.
    result = hasFilter;											//Return result.
  }; //test for superscript
	// Both arrays are cleared on every path, including after an error.
	textH.Clear();												//Get rid of the text
  if (theStyles != null) theStyles.Clear();
	return result;
}
;

static void GetPaneRefLength(TProtoPane thePane, int index, TRefList theRef, short absVsNum, short corrVsNum, @ValueTypeParameter VarParameter<Short> refLength, @ValueTypeParameter VarParameter<Boolean> hasError)
{
  // Measures the verse reference text that the pane shows for a verse
  boolean isContinuous, hasParagraphs, hasDisplay, fullReference;
  TTextList aTextList;
  TLongIntArray textH;
  short vsNum;
  int nWds;
  TProtoVersion fTheVersion;
  TVersion localVersion;
  String sRef;
  __Global$4 closure = new __Global$4();
  closure.thePane = thePane;
  vsNum = 0;
  nWds = 0;
  sRef = null;
  // Check if this version is anywhere near a continuous text presentation

  fTheVersion = closure.thePane.fTheVersion;
  localVersion = (!(fTheVersion instanceof TVersion) ? null : (TVersion )fTheVersion);
  hasDisplay = localVersion.fTheDisplay != null;
  hasParagraphs = localVersion.fSntcTable != null;
  isContinuous = closure.thePane.fPaneDefaultDisplay.verseDisplay.fVerseDisplay <= 2;
  aTextList = localVersion.fTextList;
  hasError.Value = false;
  // The text unit is fetched only for continuous display with paragraph data or without a display.
  // Otherwise textH stays null and is passed on as null.
  if ((isContinuous && (hasParagraphs || !(hasDisplay)))) {
    textH = new TLongIntArray();
    nWds = 0;
    VarParameter<Integer> nWdsParam = new VarParameter<>(nWds);
    VarParameter<Boolean> errorParam = new VarParameter<>(hasError.Value);
    aTextList.GetTextUnit(corrVsNum, true, (short)0, textH, nWdsParam, errorParam);
    nWds = nWdsParam.Value;
    hasError.Value = errorParam.Value;
  }
  else textH = null;
  if (isContinuous) {
    // A full reference is used after a break in the verse sequence or at a new paragraph
    fullReference = GetPaneRefLength$IsVerseSequenceBreak(absVsNum, index, theRef);
    if (!fullReference) {
      VarParameter<Boolean> fullReferenceParam = new VarParameter<>(fullReference);
      closure.GetPaneRefLength$CheckNewParagraph(corrVsNum, textH, nWds, hasParagraphs, fullReferenceParam);
      fullReference = fullReferenceParam.Value;
    }
  }
  else fullReference = true;
  /* Make up reference */

  VarParameter<VerseDisplayRec> displayParam = new VarParameter<>(closure.thePane.fPaneDefaultDisplay.verseDisplay);
  VarParameter<Short> vsNumParam = new VarParameter<>(vsNum);
  VarParameter<String> sRefParam = new VarParameter<>(sRef);
  localVersion.GetVerseReference(corrVsNum, fullReference, false, displayParam, vsNumParam, sRefParam);
  // GetVerseReference may change the display settings, so they are written back to the pane.
  closure.thePane.fPaneDefaultDisplay.verseDisplay = displayParam.Value;
  sRef = sRefParam.Value;

  refLength.Value = (short )sRef.length();
  if ( textH != null) textH.Clear();
}
;

static boolean GetPaneRefLength$IsVerseSequenceBreak(short absVsNum, int index, TRefList theRef) 
{
	boolean result = false;
	short tmp;
	
	result = false;
	// The first entry has no previous verse, so -32767 makes it a break for any verse number above
	// -32766.
	if (index <= 1)
		tmp = (short)-32767;
	else
		tmp = (short)theRef.GetVsNumber(index - 1);
	// No break when the verse repeats or is the next one. With a previous verse of 5, verses 5 and
	// 6 continue the sequence, while 4 or 7 force a full reference.
	if (absVsNum < tmp) {
		result = true;
		return result;
	};
	if (absVsNum > (tmp + 1)) {
		result = true;
		return result;
	};
	return result;
}
;

/* Gets the length of the verse reference when the pane shows references, otherwise zero */
public static void GetReferenceLength(TProtoPane thePane, TRefList theRef, int lastIndex, int verseNum, int corrVsNum, @ValueTypeParameter VarParameter<Short> refLength, @ValueTypeParameter VarParameter<Boolean> isInText) 
{
	boolean hasError;
	
	hasError = false;
	// Only fRefDisplay values 3 to 5 give a zero length. In that case isInText is still true.
	if ((thePane.fPaneDefaultDisplay.verseDisplay.fRefDisplay <= 2) || (thePane.fPaneDefaultDisplay.verseDisplay.fRefDisplay >= 6)) {
		VarParameter<Boolean> errorParam = new VarParameter<>(hasError);
		GetPaneRefLength(thePane, lastIndex, theRef, (short)verseNum, (short)corrVsNum, refLength, errorParam);
		hasError = errorParam.Value;
	}
	else
		refLength.Value = (short)0;
	isInText.Value = !hasError;
}
;

public static boolean PaneFoundInDocument(Point thePoint, TProtoPaneDoc thePaneDoc, boolean includeGutter, VarParameter<TProtoPane> aPane, VarParameter<TUserTextGrp> aText, @ValueTypeParameter VarParameter<Point> thePaneViewPoint) 
{
	int nPanes, iPane;
	Rect aRect;
	boolean hasResult;
	
	aRect = new Rect();
	nPanes = thePaneDoc.fSubModels.GetNumModels();
	iPane = 0;
	hasResult = false;
	// The returned view point is a copy of thePoint and is not offset into the pane.
	thePaneViewPoint.Value = thePoint != null ? (Point)thePoint.clone() : thePoint;
	// Panes are numbered from 1. aPane keeps the last pane examined even when none contains the
	// point.
	while ((iPane < nPanes) && (!hasResult)) {
		iPane += 1;
		TAccordModel model = thePaneDoc.fSubModels.GetAccordModel(iPane);
		aPane.Value = (!(model instanceof TProtoPane) ? null : (TProtoPane )model);
		VarParameter<Rect> rectParam = new VarParameter<>(aRect);
		aPane.Value.GetPaneViewRect(rectParam);
		aRect = rectParam.Value;
		if (includeGutter)
			aRect.setRight(aRect.getRight() + 15);	//include the gutter
		hasResult = lanroRo.__Global.OTPtInRect(thePoint != null ? (Point)thePoint.clone() : thePoint,aRect != null ? (Rect)aRect.clone() : aRect);
		if (hasResult) {
			aText.Value = aPane.Value.fText;
		}
	}; //while...
	// A hit pane that has a text group counts only if it holds at least one text. A hit with no
	// text group still returns true.
	if (hasResult && (aText.Value != null))
		hasResult = aText.Value.getfNumText() > 0;
	return hasResult;
}
;

public static boolean GetLocalTextOK(TUserTextGrp aText, int inIndex, VarParameter<TText> localText, VarParameter<IndexRecord> indexInfo) 
{
	short iText;
	boolean hasLocalText;
	TMultiText aTextSeg;
	
	aTextSeg = null;
	iText = 0;
	hasLocalText = false;
	while ((iText < aText.getfNumText()) && (!hasLocalText)) {
		iText += 1;
		aTextSeg = aText.fTheTexts.get(iText - 1);
		// Segments cover fIndexBegin up to but not including fIndexBegin + fNumIndices. The first
		// segment containing inIndex wins.
		hasLocalText = (inIndex >= aTextSeg.fIndexBegin) && (inIndex < (aTextSeg.fIndexBegin + aTextSeg.fNumIndices));
	}; //while!..
	// When no segment matches, localText and indexInfo are left unchanged.
	if (hasLocalText) {
		localText.Value = aTextSeg.fTheHText[0];
		// Index records are numbered from 1 within the segment. For example, with fIndexBegin 100
		// and inIndex 105, record 6 is fetched.
		indexInfo.Value = aTextSeg.fIndexInfo.IndexRecordAtIndex(inIndex - aTextSeg.fIndexBegin + 1);
	}
	return hasLocalText;
}
;
}

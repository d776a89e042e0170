package oblaRex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.OTRect;
import zenroVio.Rect;

import lanroRo.TAccordView;
import lanroRo.TRender;

import torreVo.TDocument;

import p100Text.TMultiText;
import p100Text.TUserTextGrp;

import evvoVio.TProtoVersion;

import p205Version.TRefList;
import p205Version.TVersion;

import zalraRel.THilitePenInfoRec;
import zalraRel.THiliteVerseInfoRec;

import p240Hilite.TPenIntersectInfo;

import elleNo.TPaneProtoTextElem;
import elleNo.TProtoPane;
import elleNo.TProtoPaneDoc;

/**
 * The text group of a pane. Its multi-texts are pane text elements built from the pane's version:
 * verses for text panes, paragraphs for tool panes (types 2002 and 2003). It also draws the
 * highlights of the verses and tool paragraphs it shows.
 */
public class TPaneText extends TUserTextGrp {

  public TProtoPane fInPane;
  /**
   * The style the text was set up with: the document type, 6 for a tool and 9 for notes.
   */
  public short fInitStyle;

  public TPaneText(TProtoPaneDoc inDoc, TAccordView inView, OTRect view, String fontName, short initSize,
      @ValueTypeParameter VarParameter<OTColor> initColor, boolean rightJust) {
    super(inDoc, inView, view, fontName, initSize, initColor, rightJust);
    fInPane = null;
    fInitStyle = 0;
  }

  /**
   * Ties the text to inPane and takes the Unicode handling of the pane's version.
   */
  public void InitPaneText(TProtoPane inPane, short initStyle) {
    TProtoVersion theVersion;
    fInPane = inPane;
    fInitStyle = initStyle;
    theVersion = elleNo.__Global.GetPaneVersion(inPane);
    if (theVersion != null) {
      fTextIsUnicode = theVersion.fIsUnicodeText;
      fUseUnicodeCharForWd = theVersion.fUseUnicodeCharForWd;
    }
  }

  /**
   * True for the panes that show a tool's paragraphs.
   */
  public boolean IsToolText() {
    short paneType;
    if (fInPane == null) return false;
    paneType = fInPane.PaneType();
    return paneType == 2002 || paneType == 2003;
  }

  /**
   * A new, empty text element of the kind this pane shows.
   */
  public TPaneProtoTextElem NewPaneTextElement() {
    if (IsToolText()) return new THelpsPaneTextElem(fInPane, this);
    return new TPaneTextElem(fInPane, this, true);
  }

  /**
   * Builds the element holding the block of indices that starts at (or, for a first text, around)
   * startIndex, lays it out in the view and puts it at the 1-based position newTextNum. An index
   * outside 1..fTotalIndices gives an empty element.
   */
  @Override
  public void AddMultiTextElement(int newTextNum, int startIndex, boolean isFirstRef, boolean isLastRef,
      @ValueTypeParameter VarParameter<Boolean> hasError) {
    TPaneProtoTextElem aText;
    hasError.Value = false;
    aText = NewPaneTextElement();
    if (startIndex >= 1 && startIndex <= fTotalIndices) {
      VarParameter<Boolean> errorRef = new VarParameter<Boolean>(false);
      aText.AddTextInfo(startIndex, isFirstRef, isLastRef, errorRef);
      hasError.Value = errorRef.Value;
    } else {
      aText.fIndexBegin = startIndex;
      aText.fNumIndices = 0;
    }
    if (hasError.Value) {
      aText.Free();
    } else {
      aText.CalculateText(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect, 0);
      fTheTexts.add(newTextNum - 1, aText);
    }
  }

  /**
   * A text element outside the group, for filling single verses; the caller frees it.
   */
  @Override
  public TMultiText GetTempMultiTextElement() {
    return NewPaneTextElement();
  }

  /**
   * A document index becomes this pane's index (a tool pane maps a verse to its article).
   */
  @Override
  public void MapRefIndexToIndex(@ValueTypeParameter VarParameter<Integer> indexNum) {
    int toIndex = 0;
    int toLastIndex = 0;
    if (fInPane != null) {
      VarParameter<Integer> toIndexRef = new VarParameter<Integer>(toIndex);
      VarParameter<Integer> toLastIndexRef = new VarParameter<Integer>(toLastIndex);
      fInPane.MapPaneIndex(indexNum.Value, toIndexRef, toLastIndexRef, false);
      toIndex = toIndexRef.Value;
      if (toIndex > 0) indexNum.Value = toIndex;
    }
  }

  /**
   * Draws the colour highlights behind text iHText of theText inside inRect: a tool's paragraph
   * highlights in tool panes, verse highlights in text panes.
   */
  @Override
  public void DrawColorHiliting(TMultiText theText, TRender inRender, OTRect inRect, int iMultiText, short iHText) {
    if (fInPane == null || theText.fNumIndices <= 0) return;
    if (IsToolText()) {
      if (iHText == 1) __Global.DrawToolColorHiliting(inRender, fInPane, theText, inRect != null ? (OTRect) inRect.clone() : inRect);
    } else if (iHText == 1) {
      DrawVerseHiliting(theText, inRender, inRect != null ? (OTRect) inRect.clone() : inRect);
      DrawVersePenHiliting(theText, inRender, iMultiText, iHText);
    }
  }

  /**
   * Draws the pen highlights of every verse of theText from the pen modules named after the
   * pane's version; a pen reference is the verse's book and its verse counted from the book start.
   */
  public void DrawVersePenHiliting(TMultiText theText, TRender inRender, int iMultiText, short iHText) {
    TProtoVersion theVersion = elleNo.__Global.GetPaneVersion(fInPane);
    TRefList aRefList = null;
    THilitePenInfoRec penInfoRec;

    if (zalraRel.__Global.gHiliteInfo == null || theVersion == null) return;
    VarParameter<TRefList> refListRef = new VarParameter<TRefList>(aRefList);
    fInPane.GetPaneRefList$BN20p205Version$TRefList(refListRef);
    aRefList = refListRef.Value;
    if (aRefList == null) return;
    for (int iPen = 1; iPen <= zalraRel.__Global.gHiliteInfo.NumPenModules(); iPen++) {
      penInfoRec = zalraRel.__Global.gHiliteInfo.fPenInfo.GetObject(iPen);
      if (!RemObjects.Elements.System.__Global.op_Equality(penInfoRec.fHiliteInfo.moduleName, theVersion.fVersionAbbr)) continue;
      VarParameter<Integer> penIndexRef = new VarParameter<Integer>(0);
      for (int index = theText.fIndexBegin; index < theText.fIndexBegin + theText.fNumIndices; index++) {
        VarParameter<Integer> vsNumRef = new VarParameter<Integer>(aRefList.GetVsNumber(index));
        VarParameter<Boolean> inTextRef = new VarParameter<Boolean>(false);
        fInPane.CorrectVsNum(vsNumRef, inTextRef);
        if (!inTextRef.Value) continue;
        VarParameter<Short> bkNumRef = new VarParameter<Short>((short) 0);
        VarParameter<Short> bkVerseRef = new VarParameter<Short>((short) 0);
        p205Version.__Global.VersionAbsVsNumToAbsBookVerse(vsNumRef.Value, theVersion, (short) theVersion.fTheCorpus, bkNumRef, bkVerseRef);
        if (__Global.HasPenRefs(penInfoRec.fTheRefs, bkNumRef.Value, bkVerseRef.Value, penIndexRef))
          DrawPenItemsAtIndex(inRender, penIndexRef.Value, index, theVersion, penInfoRec, iMultiText, iHText, null);
      }
    }
  }

  /**
   * Draws, line by line, the highlights of every verse of theText that has some, within inRect.
   */
  public void DrawVerseHiliting(TMultiText theText, TRender inRender, OTRect inRect) {
    TProtoVersion paneVersion;
    TVersion theVersion;
    TRefList aRefList = null;
    THiliteVerseInfoRec textHiliteInfo;
    short iCorpus = 0;
    int index;
    int lastIndex;
    int absVsNum;
    int hiliteIndex = 0;
    int refChar = 0;
    int saveRefLine = 0;
    int refLength = 0;
    int firstLine = 0;
    int lastLine = 0;
    int whichLine;
    int theTop;
    boolean hasMixedDirection = false;
    boolean isInText = false;
    boolean hideVerseHilite;
    boolean hideWordHilite;

    if (zalraRel.__Global.gHiliteInfo == null) return;
    paneVersion = elleNo.__Global.GetPaneVersion(fInPane);
    theVersion = paneVersion instanceof TVersion ? (TVersion) paneVersion : null;
    if (theVersion == null) return;
    hideVerseHilite = fInPane.fPaneDefaultDisplay.verseDisplay.fHideVerseHilite;
    hideWordHilite = fInPane.fPaneDefaultDisplay.verseDisplay.fHideWordHilite;
    if (hideVerseHilite && hideWordHilite) return;
    VarParameter<Short> corpusRef = new VarParameter<Short>(iCorpus);
    zalraRel.__Global.VersionToHiliteCorpusIndex(theVersion, false, corpusRef);
    iCorpus = corpusRef.Value;
    if (iCorpus <= 0) return;
    textHiliteInfo = zalraRel.__Global.gHiliteInfo.fCorpusInfo.GetObject(iCorpus);
    if (textHiliteInfo == null || textHiliteInfo.fAbsRefList == null) return;
    VarParameter<TRefList> refListRef = new VarParameter<TRefList>(aRefList);
    fInPane.GetPaneRefList$BN20p205Version$TRefList(refListRef);
    aRefList = refListRef.Value;
    if (aRefList == null) return;

    inRender.SaveRenderState();
    lastIndex = theText.fIndexBegin + theText.fNumIndices - 1;
    for (index = theText.fIndexBegin; index <= lastIndex; index++) {
      absVsNum = aRefList.GetVsNumber(index);
      VarParameter<Integer> vsNumRef = new VarParameter<Integer>(absVsNum);
      VarParameter<Boolean> inTextRef = new VarParameter<Boolean>(isInText);
      fInPane.CorrectVsNum(vsNumRef, inTextRef);
      absVsNum = vsNumRef.Value;
      isInText = inTextRef.Value;
      if (!isInText) continue;
      VarParameter<Integer> hiliteIndexRef = new VarParameter<Integer>(hiliteIndex);
      if (!textHiliteInfo.fAbsRefList.HasAbsVsNum(absVsNum, theVersion, hiliteIndexRef)) continue;
      hiliteIndex = hiliteIndexRef.Value;
      VarParameter<Integer> refCharRef = new VarParameter<Integer>(refChar);
      VarParameter<Integer> saveRefLineRef = new VarParameter<Integer>(saveRefLine);
      VarParameter<Integer> refLengthRef = new VarParameter<Integer>(refLength);
      VarParameter<Integer> firstLineRef = new VarParameter<Integer>(firstLine);
      VarParameter<Integer> lastLineRef = new VarParameter<Integer>(lastLine);
      VarParameter<Boolean> mixedRef = new VarParameter<Boolean>(hasMixedDirection);
      __Global.GetTextDisplayLineInfo(fInPane, theText, index, inRect != null ? (OTRect) inRect.clone() : inRect,
          refCharRef, saveRefLineRef, refLengthRef, firstLineRef, lastLineRef, mixedRef);
      refChar = refCharRef.Value;
      saveRefLine = saveRefLineRef.Value;
      refLength = refLengthRef.Value;
      firstLine = firstLineRef.Value;
      lastLine = lastLineRef.Value;
      hasMixedDirection = mixedRef.Value;
      // Lines are drawn from the first one reaching inRect until one starts below it.
      for (whichLine = firstLine; whichLine <= lastLine; whichLine++) {
        theTop = lanroRo.__Global.GetOTRectT(theText.fTheHText[0].fDestRect != null ? (OTRect) theText.fTheHText[0].fDestRect.clone() : null)
            + theText.fTheHText[0].fLinesH.GetObject(whichLine).total - theText.fTheHText[0].fLinesH.GetObject(whichLine).height;
        if (theTop > lanroRo.__Global.GetOTRectB(inRect != null ? (OTRect) inRect.clone() : inRect)) break;
        zalraRel.__Global.DrawTextHilite(inRender, theVersion, hiliteIndex, index, theText, iCorpus, (short) whichLine,
            (short) refChar, (short) refLength, (short) saveRefLine, hasMixedDirection, hideVerseHilite, hideWordHilite);
      }
    }
    inRender.RestoreRenderState();
  }

  // ---- pen highlights ----

  /**
   * Draws the pen highlights of entry penIndex of penInfoRec for verse index vsIndex, which sits
   * in text iHText of multi-text iMultiText; with intersectInfo it only tests whether its point
   * hits one of them.
   */
  public void DrawPenItemsAtIndex(TRender inRender, int penIndex, int vsIndex, TProtoVersion theVersion,
      THilitePenInfoRec penInfoRec, int iMultiText, short iHText, TPenIntersectInfo intersectInfo) {
    TPaneText$2 locals = new TPaneText$2();
    locals.$self = this;
    locals.intersectInfo = intersectInfo;
    if (intersectInfo == null) inRender.SaveRenderState();
    locals.DrawPenItemsAtIndex$DoDrawPenItemsAtIndex(inRender, penIndex, vsIndex, theVersion, penInfoRec, iMultiText, iHText);
    if (intersectInfo == null) inRender.RestoreRenderState();
  }

  /**
   * The point length away from (theH, theV) at angle degrees (anticlockwise, v downwards).
   */
  static void DrawPenItemsAtIndex$GetArrowLinePos(double angle, double length, double theH, double theV,
      @ValueTypeParameter VarParameter<Double> newH, @ValueTypeParameter VarParameter<Double> newV) {
    double alphaAngle = 3.1415926535898 * angle / 180.0;
    newH.Value = theH + length * jalreTor.__Global.COS(alphaAngle);
    newV.Value = theV - length * jalreTor.__Global.SIN(alphaAngle);
  }

  /**
   * A rectangle or ellipse from h1 to h2 around the vertical centre v1..v2, reaching theRatio
   * pixels above and below it.
   */
  static void DrawPenItemsAtIndex$DrawClosedItem(TRender inRender, float h1, float v1, float h2, float v2,
      float theRatio, boolean isEllipse, TPenIntersectInfo intersectInfo) {
    float left = Math.min(h1, h2);
    float right = Math.max(h1, h2);
    float top = Math.min(v1, v2) - Math.abs(theRatio);
    float bottom = Math.max(v1, v2) + Math.abs(theRatio);
    if (intersectInfo != null) {
      if (!intersectInfo.fFound) {
        if (isEllipse) {
          double cH = (left + right) / 2.0;
          double cV = (top + bottom) / 2.0;
          double rH = (right - left) / 2.0;
          double rV = (bottom - top) / 2.0;
          double dist = 0;
          if (rH > 0 && rV > 0) {
            dist = Math.sqrt(Math.pow((intersectInfo.fPointH - cH) / rH, 2) + Math.pow((intersectInfo.fPointV - cV) / rV, 2));
            // On the outline: the normalised distance is 1 give or take half the pen.
            intersectInfo.fFound = Math.abs(dist - 1.0) * Math.min(rH, rV) < intersectInfo.fPenWidth / 2;
          } else {
            intersectInfo.fFound =
                caltaNex.__Global.DistanceFromSegment(intersectInfo.fPointH, intersectInfo.fPointV, left, top, right, bottom) < intersectInfo.fPenWidth / 2;
          }
        } else {
          intersectInfo.fFound =
              caltaNex.__Global.DistanceFromSegment(intersectInfo.fPointH, intersectInfo.fPointV, left, top, right, top) < intersectInfo.fPenWidth / 2
              || caltaNex.__Global.DistanceFromSegment(intersectInfo.fPointH, intersectInfo.fPointV, right, top, right, bottom) < intersectInfo.fPenWidth / 2
              || caltaNex.__Global.DistanceFromSegment(intersectInfo.fPointH, intersectInfo.fPointV, right, bottom, left, bottom) < intersectInfo.fPenWidth / 2
              || caltaNex.__Global.DistanceFromSegment(intersectInfo.fPointH, intersectInfo.fPointV, left, bottom, left, top) < intersectInfo.fPenWidth / 2;
        }
      }
    } else {
      Rect theRect = new Rect();
      VarParameter<Rect> rectRef = new VarParameter<Rect>(theRect);
      lanroRo.__Global.OTSetRect(rectRef, (short) Math.round(left), (short) Math.round(top), (short) Math.round(right), (short) Math.round(bottom));
      theRect = rectRef.Value;
      if (isEllipse) inRender.DoFrameOval(theRect);
      else inRender.DoFrameRect(theRect);
    }
  }

  /**
   * A level line from h1 to h2 at v1.
   */
  static void DrawPenItemsAtIndex$DrawSimpleFlatLine(TRender inRender, float h1, float v1, float h2, TPenIntersectInfo intersectInfo) {
    DrawPenItemsAtIndex$DrawAngledLine(inRender, h1, v1, h2, v1, intersectInfo);
  }

  /**
   * A straight line from (h1, v1) to (h2, v2).
   */
  static void DrawPenItemsAtIndex$DrawAngledLine(TRender inRender, float h1, float v1, float h2, float v2, TPenIntersectInfo intersectInfo) {
    if (intersectInfo != null) {
      if (!intersectInfo.fFound) {
        intersectInfo.fFound = !(caltaNex.__Global.DistanceFromSegment(intersectInfo.fPointH, intersectInfo.fPointV, h1, v1, h2, v2) >= (double) intersectInfo.fPenWidth / 2);
      }
    } else {
      inRender.DoMoveTo(h1, v1);
      inRender.DoLineTo(h2, v2);
      inRender.DoStrokePath();
    }
  }

  /**
   * A dot at (h, v), for a highlight whose other end could not be placed; it is as wide as two
   * pens.
   */
  static void DrawPenItemsAtIndex$DoDrawPenDotAtIndex(TRender inRender, int h, int v, TPenIntersectInfo intersectInfo) {
    if (intersectInfo != null) {
      if (!intersectInfo.fFound) {
        intersectInfo.fFound = !(caltaNex.__Global.DistanceFromSegment(intersectInfo.fPointH, intersectInfo.fPointV, h, v, h, v) >= (double) intersectInfo.fPenWidth);
      }
    } else {
      int radius = 2;
      Rect theRect = new Rect();
      VarParameter<Rect> rectRef = new VarParameter<Rect>(theRect);
      lanroRo.__Global.OTSetRect(rectRef, (short) (h - radius), (short) (v - radius), (short) (h + radius), (short) (v + radius));
      theRect = rectRef.Value;
      inRender.DoPaintOval(theRect);
    }
  }

  @Override
  public TObject.MetaClass GetMetaClass() {
    return TPaneText.MetaClass.Instance;
  }

  public static class MetaClass extends TUserTextGrp.MetaClass {
    public static final TPaneText.MetaClass Instance = new TPaneText.MetaClass();

    protected MetaClass() {
    }

    @Override
    public Class ActualType() {
      return TPaneText.class;
    }

    @Override
    public Object new_(TDocument document, TAccordView view, OTRect rect, String fontName, short initSize,
        @ValueTypeParameter VarParameter<OTColor> initColor, boolean rightJust) {
      return new TPaneText(document instanceof TProtoPaneDoc ? (TProtoPaneDoc) document : null, view, rect, fontName,
          initSize, initColor, rightJust);
    }
  }
}

package elleNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;

import lanroRo.TLongIntArray;

import p100Text.TText;

import ixmeMex.TSingleVerse;

/**
 * The search hits found while a pane text is built, as character ranges (start, stop) in the
 * text, numbered from 1. Once the text is built the ranges get the hit style and colour.
 * fVsTextPtrs caches the version's text pointers (verse n + 32767 -> first word), which
 * TMainDoc.AddTextHitInfo fetches on first use.
 */
public class TBoldHit extends TObject {

  public TLongIntArray fVsTextPtrs;
  public int fMaxVsNum;
  public TLongIntArray fBoldStart;
  public TLongIntArray fBoldStop;

  public TBoldHit() {
    super();
    fVsTextPtrs = null;
    fMaxVsNum = 0;
    fBoldStart = new TLongIntArray();
    fBoldStop = new TLongIntArray();
  }

  public int getfNumBold() {
    return fBoldStart.NumLongInts();
  }

  /**
   * Drops the ranges collected so far.
   */
  public void InitBoldStuff() {
    fBoldStart.Clear();
    fBoldStop.Clear();
  }

  /**
   * Adds the range [charStart, charStop); an empty range is not kept.
   */
  public void AddNewBold(int charStart, int charStop, @ValueTypeParameter VarParameter<Boolean> gotError) {
    if (charStop > charStart) {
      fBoldStart.AddLongInt(charStart);
      fBoldStop.AddLongInt(charStop);
    }
  }

  /**
   * Shifts the ranges added after the first saveNBold ones by offset characters, for text that was
   * put in front of them afterwards (a verse reference).
   */
  public void AddOffset(int saveNBold, int offset) {
    int iBold;
    for (iBold = saveNBold + 1; iBold <= getfNumBold(); iBold++) {
      fBoldStart.SetLongIntAtIndex(fBoldStart.LongIntAtIndex(iBold) + offset, iBold);
      fBoldStop.SetLongIntAtIndex(fBoldStop.LongIntAtIndex(iBold) + offset, iBold);
    }
  }

  /**
   * Adds hitsStyle to every range, in singleVerse when given, else in aText.
   */
  public void AddNewStyle(byte hitsStyle, TText aText, TSingleVerse singleVerse) {
    int iBold;
    boolean hasError = false;
    for (iBold = 1; iBold <= getfNumBold() && !hasError; iBold++) {
      if (singleVerse == null) {
        aText.AppendFontStyle(hitsStyle, fBoldStart.LongIntAtIndex(iBold), fBoldStop.LongIntAtIndex(iBold));
      } else {
        VarParameter<Boolean> hasErrorRef = new VarParameter<Boolean>(hasError);
        singleVerse.AddAStyle(fBoldStart.LongIntAtIndex(iBold), fBoldStop.LongIntAtIndex(iBold), hitsStyle, true, hasErrorRef);
        hasError = hasErrorRef.Value;
      }
    }
  }

  /**
   * Gives every range hitsColor, in singleVerse when given, else in aText.
   */
  public void AddNewColor(@ValueTypeParameter VarParameter<OTColor> hitsColor, TText aText, TSingleVerse singleVerse) {
    int iBold;
    boolean hasError = false;
    OTColor theColor = hitsColor.Value;
    for (iBold = 1; iBold <= getfNumBold() && !hasError; iBold++) {
      if (singleVerse == null) {
        aText.AppendFontColor(theColor != null ? (OTColor) theColor.clone() : theColor, fBoldStart.LongIntAtIndex(iBold), fBoldStop.LongIntAtIndex(iBold));
      } else {
        VarParameter<Boolean> hasErrorRef = new VarParameter<Boolean>(hasError);
        singleVerse.AddColor(fBoldStart.LongIntAtIndex(iBold), fBoldStop.LongIntAtIndex(iBold), theColor != null ? (OTColor) theColor.clone() : theColor, hasErrorRef);
        hasError = hasErrorRef.Value;
      }
    }
  }

  @Override
  public void Free() {
    if (fBoldStart != null) {
      fBoldStart.Clear();
      fBoldStart = null;
    }
    if (fBoldStop != null) {
      fBoldStop.Clear();
      fBoldStop = null;
    }
    fVsTextPtrs = null;
    super.Free();
  }

  @Override
  public TObject.MetaClass GetMetaClass() {
    return TBoldHit.MetaClass.Instance;
  }

  public static class MetaClass extends TObject.MetaClass {
    public static final TBoldHit.MetaClass Instance = new TBoldHit.MetaClass();

    protected MetaClass() {
    }

    @Override
    public Class ActualType() {
      return TBoldHit.class;
    }

    @Override
    public Object new__2() {
      return new TBoldHit();
    }
  }
}

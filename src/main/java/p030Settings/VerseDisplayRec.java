/*
 * Holds one set of text display settings and starts it at defaults taken from the system fonts,
 * the system style parameters and the black colour; callers can copy a set and test two sets for
 * equality. DuplicateThyself builds a default record and then overwrites every field. CompareSame
 * checks each field that DuplicateThyself copies, so a copy compares same with its source. SameRGB
 * is the colour test CompareSame uses for the four custom colours.
 */
package p030Settings;

import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.RGBColor;

/**
 * Display settings of a Bible text pane: fonts, sizes, colours, reference display and the
 * switches for hiliting, poetry and superscripts. A new record holds the defaults.
 */
public class VerseDisplayRec
  {
    /**
     * Holds at most 31 characters in 32 bytes; the constructor fills it through StrToByteArray
     * with limit 31, and the copy and compare code use the same limit.
     */
    public byte[] /* string[31] */ fFontName  = new byte[32];
    public byte[] /* string[31] */ fRefFontName  = new byte[32];
    public short fPercentLeading;
    public short fFontSize;
    public short fRefFontSize;
    public short fTextColor;
    public short fPaneColor;
    public short fRefColor;
    public short fHitsColor;
    public short fVerseDisplay;
    public short fRefDisplay;
    public short fRefSuperScriptOffset;
    public byte fRefStyle;
    public byte fHitsStyle;
    public boolean fUseNativeBookName;
    public boolean fHideWordHilite;
    public boolean fHideVerseHilite;
    public boolean fHideRedLetter;
    public boolean fDisablePoetry;
    public boolean fRemoveGkHebSpaces;
    public boolean fSuppressSuperscripts;
    /**
     * Field initializers run before the constructor body, so these new RGBColor objects are
     * replaced by the black colours set at its end.
     */
    public RGBColor fCustomTextColor  = new RGBColor();
    public RGBColor fCustomPaneColor  = new RGBColor();
    public RGBColor fCustomRefColor  = new RGBColor();
    public RGBColor fCustomHitsColor  = new RGBColor();
    public VerseDisplayRec () {
    OTColor aColor = new OTColor();
    String aTempString = null;
    RGBColor aRGB = null;
    // The font lookups return their result through a VarParameter, so each call gets a fresh one,
    // and aTempString picks up the answer before it is stored.
    VarParameter<String> fontParam = new VarParameter<>(aTempString);
    lanroRo.__Global.GetSystemDefaultFont(fontParam);
    aTempString = fontParam.Value;
    this.fFontName = zenroVio.__Global.StrToByteArray(aTempString, (short) 31);
    fontParam = new VarParameter<>(aTempString);
    lanroRo.__Global.GetSystemEditDefaultFont(fontParam);
    aTempString = fontParam.Value;
    this.fRefFontName = zenroVio.__Global.StrToByteArray(aTempString, (short) 31);
    this.fPercentLeading = 30;
    this.fFontSize = 4;
    this.fRefFontSize = 4;
    // fPaneColor is set first because fTextColor is copied from it on the next line; swapping the
    // two lines would copy the default 0.
    this.fPaneColor = 1;
    // The text color copies the pane color, as in HelpsDisplayRec.
    this.fTextColor = this.fPaneColor;
    this.fRefColor = 18;
    this.fHitsColor = 3;
    this.fVerseDisplay = 1;
    this.fRefDisplay = 2;
    this.fRefSuperScriptOffset = 0;
    // The cast keeps only the low 8 bits of what GetStyleParameter returns.
    this.fRefStyle = (byte) lanroRo.__Global.GetStyleParameter((short) 2);
    this.fHitsStyle = (byte) lanroRo.__Global.GetStyleParameter((short) 1);
    this.fUseNativeBookName = false;
    this.fHideWordHilite = false;
    this.fHideVerseHilite = false;
    this.fHideRedLetter = false;
    this.fDisablePoetry = false;
    this.fRemoveGkHebSpaces = false;
    this.fSuppressSuperscripts = false;
    // Each custom color gets its own black RGBColor.
    VarParameter<OTColor> colorParam = new VarParameter<>(aColor);
    lanroRo.__Global.GetBlackColor(colorParam);
    aColor = colorParam.Value;
    // aColor is cloned before every conversion and each result is cloned again, so the four fields
    // never share an RGBColor, nor an object with the lookup; a null colour passes through as
    // null.
    aRGB = lanroRo.__Global.OTColorToRGB((aColor != null ? ((OTColor) aColor.clone()) : aColor));
    this.fCustomTextColor = (aRGB != null ? ((RGBColor) aRGB.clone()) : aRGB);
    aRGB = lanroRo.__Global.OTColorToRGB((aColor != null ? ((OTColor) aColor.clone()) : aColor));
    this.fCustomPaneColor = (aRGB != null ? ((RGBColor) aRGB.clone()) : aRGB);
    aRGB = lanroRo.__Global.OTColorToRGB((aColor != null ? ((OTColor) aColor.clone()) : aColor));
    this.fCustomRefColor = (aRGB != null ? ((RGBColor) aRGB.clone()) : aRGB);
    aRGB = lanroRo.__Global.OTColorToRGB((aColor != null ? ((OTColor) aColor.clone()) : aColor));
    this.fCustomHitsColor = (aRGB != null ? ((RGBColor) aRGB.clone()) : aRGB);
  }

    /**
     * Deep copy: the font names and custom colors of the copy are its own objects.
     */
    public VerseDisplayRec DuplicateThyself() {
      // Starting from new VerseDisplayRec() runs the default lookups for fonts, styles and colour
      // on every copy, even though each value is then overwritten below.
      VerseDisplayRec newRec = new VerseDisplayRec();
      newRec.fFontName = zenroVio.__Global.CopyStrXX(this.fFontName, (short) 31);
      newRec.fRefFontName = zenroVio.__Global.CopyStrXX(this.fRefFontName, (short) 31);
      newRec.fPercentLeading = this.fPercentLeading;
      newRec.fFontSize = this.fFontSize;
      newRec.fRefFontSize = this.fRefFontSize;
      newRec.fTextColor = this.fTextColor;
      newRec.fPaneColor = this.fPaneColor;
      newRec.fRefColor = this.fRefColor;
      newRec.fHitsColor = this.fHitsColor;
      newRec.fVerseDisplay = this.fVerseDisplay;
      newRec.fRefDisplay = this.fRefDisplay;
      newRec.fRefSuperScriptOffset = this.fRefSuperScriptOffset;
      newRec.fRefStyle = this.fRefStyle;
      newRec.fHitsStyle = this.fHitsStyle;
      newRec.fUseNativeBookName = this.fUseNativeBookName;
      newRec.fHideWordHilite = this.fHideWordHilite;
      newRec.fHideVerseHilite = this.fHideVerseHilite;
      newRec.fHideRedLetter = this.fHideRedLetter;
      newRec.fDisablePoetry = this.fDisablePoetry;
      newRec.fRemoveGkHebSpaces = this.fRemoveGkHebSpaces;
      newRec.fSuppressSuperscripts = this.fSuppressSuperscripts;
      // A null custom colour stays null in the copy; any other is cloned, so later edits to either
      // record do not reach the other.
      newRec.fCustomTextColor = (this.fCustomTextColor != null ? ((RGBColor) this.fCustomTextColor.clone()) : null);
      newRec.fCustomPaneColor = (this.fCustomPaneColor != null ? ((RGBColor) this.fCustomPaneColor.clone()) : null);
      newRec.fCustomRefColor = (this.fCustomRefColor != null ? ((RGBColor) this.fCustomRefColor.clone()) : null);
      newRec.fCustomHitsColor = (this.fCustomHitsColor != null ? ((RGBColor) this.fCustomHitsColor.clone()) : null);
      return newRec;
    }

    /**
     * Field-by-field equality; names are compared as their 31-character text.
     */
    public boolean CompareSame(VerseDisplayRec other) {
      // other is read without a null check. The checks go from names to numbers to flags to
      // colours, and the first difference returns false.
      if (zenroVio.__Global.StrXXTypeToString(this.fFontName, (short) 31).compareTo(zenroVio.__Global.StrXXTypeToString(other.fFontName, (short) 31)) != 0)
        return false;
      if (zenroVio.__Global.StrXXTypeToString(this.fRefFontName, (short) 31).compareTo(zenroVio.__Global.StrXXTypeToString(other.fRefFontName, (short) 31)) != 0)
        return false;
      if ((other.fPercentLeading != this.fPercentLeading) || (other.fFontSize != this.fFontSize) || (other.fRefFontSize != this.fRefFontSize))
        return false;
      if ((other.fTextColor != this.fTextColor) || (other.fPaneColor != this.fPaneColor) || (other.fRefColor != this.fRefColor) || (other.fHitsColor != this.fHitsColor))
        return false;
      if ((other.fVerseDisplay != this.fVerseDisplay) || (other.fRefDisplay != this.fRefDisplay) || (other.fRefSuperScriptOffset != this.fRefSuperScriptOffset))
        return false;
      if ((other.fRefStyle != this.fRefStyle) || (other.fHitsStyle != this.fHitsStyle))
        return false;
      if ((other.fUseNativeBookName != this.fUseNativeBookName) || (other.fHideWordHilite != this.fHideWordHilite) || (other.fHideVerseHilite != this.fHideVerseHilite) || (other.fHideRedLetter != this.fHideRedLetter))
        return false;
      if ((other.fDisablePoetry != this.fDisablePoetry) || (other.fRemoveGkHebSpaces != this.fRemoveGkHebSpaces) || (other.fSuppressSuperscripts != this.fSuppressSuperscripts))
        return false;
      // Colours are compared last, component by component, not by object identity.
      return SameRGB(other.fCustomTextColor, this.fCustomTextColor) && SameRGB(other.fCustomPaneColor, this.fCustomPaneColor)
          && SameRGB(other.fCustomRefColor, this.fCustomRefColor) && SameRGB(other.fCustomHitsColor, this.fCustomHitsColor);
    }

    /**
     * Each component is masked to its low 16 bits before the comparison, so values are taken in
     * the range 0 to 65535; neither argument is checked for null.
     */
    static boolean SameRGB(RGBColor a, RGBColor b) {
      return ((a.red & 0xFFFF) == (b.red & 0xFFFF)) && ((a.green & 0xFFFF) == (b.green & 0xFFFF)) && ((a.blue & 0xFFFF) == (b.blue & 0xFFFF));
    }
  }

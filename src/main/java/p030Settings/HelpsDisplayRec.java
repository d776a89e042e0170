/*
 * Holds display settings as font and hyperlink name buffers, font size, leading, color and style
 * numbers, two hide flags, four custom RGB colors and three reserved ints. The constructor fills
 * every field with defaults, asking lanroRo helpers for the system default font, style parameters
 * and the black color. DuplicateThyself builds a default instance and then overwrites each field
 * with a copy of this one's. CompareSame checks the same full set of fields one by one, so a new
 * field must be handled the same way in the constructor and in both methods.
 */
package p030Settings;

import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.RGBColor;

public class HelpsDisplayRec
  {
    /**
     * Text fields are 32-byte buffers, and every helper call on them in this class passes 31 as
     * the limit.
     */
    public byte[] /* string[31] */ fFontName  = new byte[32];
    public byte[] /* string[31] */ fDefaultHyperName  = new byte[32];
    public byte[] /* string[31] */ fSecondDefaultHyperName  = new byte[32];
    public short fPercentLeading;
    public short fFontSize;
    public short fPaneColor;
    public short fHyperColor;
    public short fTextColor;
    public short fHitsColor;
    public short fHyperPictDisplay;
    public byte fHitsStyle;
    public byte fHyperStyle;
    public boolean hideWdHilite;
    public boolean fHidePageNumbers;
    public RGBColor fCustomTextColor  = new RGBColor();
    public RGBColor fCustomHitsColor  = new RGBColor();
    public RGBColor fCustomHyperColor  = new RGBColor();
    public RGBColor fCustomPaneColor  = new RGBColor();
    /**
     * Three reserved ints, zeroed by the constructor and copied and compared element by element.
     */
    public int[] /* integer[3] */ fReserved_0Base = new int[3];
    public HelpsDisplayRec () {
    short I = 0;
    OTColor aColor = new OTColor();
    String aTempString = null;
    RGBColor aRGB = null;
    // Only the two hyperlink name buffers are emptied in place; fFontName is replaced below by a
    // new array, so the array from its initializer is discarded.
    zenroVio.__Global.SetByteArrayEmpty(this.fDefaultHyperName, (short) 31);
    zenroVio.__Global.SetByteArrayEmpty(this.fSecondDefaultHyperName, (short) 31);
    this.fPercentLeading = 30;
    // GetSystemDefaultFont returns its result through a VarParameter, so the wrapper is built from
    // the local, passed in, and read back into the local afterwards; GetBlackColor below is called
    // the same way.
    VarParameter<String> fontParam = new VarParameter<>(aTempString);
    lanroRo.__Global.GetSystemDefaultFont(fontParam);
    aTempString = fontParam.Value;
    this.fFontName = zenroVio.__Global.StrToByteArray(aTempString, (short) 31);
    this.fFontSize = 4;
    this.fPaneColor = 1;
    this.fHyperColor = 18;
    // fTextColor takes the pane color's value at this moment, giving 1; a later change to
    // fPaneColor does not carry over.
    this.fTextColor = this.fPaneColor;
    this.fHitsColor = 3;
    this.fHyperPictDisplay = 5;
    // Both style fields come from GetStyleParameter, with selectors 1 and 4, and are narrowed to
    // byte to fit their fields.
    this.fHitsStyle = (byte) lanroRo.__Global.GetStyleParameter((short) 1);
    this.fHyperStyle = (byte) lanroRo.__Global.GetStyleParameter((short) 4);
    this.hideWdHilite = false;
    this.fHidePageNumbers = false;
    VarParameter<OTColor> colorParam = new VarParameter<>(aColor);
    lanroRo.__Global.GetBlackColor(colorParam);
    aColor = colorParam.Value;
    // Each of the four custom colors converts its own clone of aColor and stores a clone of the
    // result, so no two fields get the same RGBColor reference; a null color or a null conversion
    // result leaves that field null.
    aRGB = lanroRo.__Global.OTColorToRGB((aColor != null ? ((OTColor) aColor.clone()) : aColor));
    this.fCustomTextColor = (aRGB != null ? ((RGBColor) aRGB.clone()) : aRGB);
    aRGB = lanroRo.__Global.OTColorToRGB((aColor != null ? ((OTColor) aColor.clone()) : aColor));
    this.fCustomHitsColor = (aRGB != null ? ((RGBColor) aRGB.clone()) : aRGB);
    aRGB = lanroRo.__Global.OTColorToRGB((aColor != null ? ((OTColor) aColor.clone()) : aColor));
    this.fCustomHyperColor = (aRGB != null ? ((RGBColor) aRGB.clone()) : aRGB);
    aRGB = lanroRo.__Global.OTColorToRGB((aColor != null ? ((OTColor) aColor.clone()) : aColor));
    this.fCustomPaneColor = (aRGB != null ? ((RGBColor) aRGB.clone()) : aRGB);
    for (I = 1; I <= 3; I += 1)
      {
        this.fReserved_0Base[I - 1] = 0;
      }
  }

    /**
     * Starts from a default-constructed record, which also runs the font, style and color lookups,
     * then overwrites every field with this record's values. Each text buffer goes through a
     * String and back with limit 31, so the copy gets new arrays and shares no buffer with this
     * record. The custom colors are cloned, and null stays null.
     */
    public HelpsDisplayRec DuplicateThyself() {
      HelpsDisplayRec newHelpsDisplayRec = new HelpsDisplayRec();
      newHelpsDisplayRec.fFontName = zenroVio.__Global.StrToByteArray(zenroVio.__Global.StrXXTypeToString(this.fFontName, (short) 31), (short) 31);
      newHelpsDisplayRec.fDefaultHyperName = zenroVio.__Global.StrToByteArray(zenroVio.__Global.StrXXTypeToString(this.fDefaultHyperName, (short) 31), (short) 31);
      newHelpsDisplayRec.fSecondDefaultHyperName = zenroVio.__Global.StrToByteArray(zenroVio.__Global.StrXXTypeToString(this.fSecondDefaultHyperName, (short) 31), (short) 31);
      newHelpsDisplayRec.fFontSize = (short) this.fFontSize;
      newHelpsDisplayRec.fTextColor = (short) this.fTextColor;
      newHelpsDisplayRec.fHitsColor = (short) this.fHitsColor;
      newHelpsDisplayRec.fHyperColor = (short) this.fHyperColor;
      newHelpsDisplayRec.fHyperPictDisplay = (short) this.fHyperPictDisplay;
      newHelpsDisplayRec.fHitsStyle = (byte) this.fHitsStyle;
      newHelpsDisplayRec.fPaneColor = (short) this.fPaneColor;
      newHelpsDisplayRec.fHyperStyle = (byte) this.fHyperStyle;
      newHelpsDisplayRec.fPercentLeading = (short) this.fPercentLeading;
      newHelpsDisplayRec.hideWdHilite = this.hideWdHilite;
      newHelpsDisplayRec.fHidePageNumbers = this.fHidePageNumbers;
      newHelpsDisplayRec.fCustomTextColor = (this.fCustomTextColor != null ? ((RGBColor) this.fCustomTextColor.clone()) : this.fCustomTextColor);
      newHelpsDisplayRec.fCustomHitsColor = (this.fCustomHitsColor != null ? ((RGBColor) this.fCustomHitsColor.clone()) : this.fCustomHitsColor);
      newHelpsDisplayRec.fCustomHyperColor = (this.fCustomHyperColor != null ? ((RGBColor) this.fCustomHyperColor.clone()) : this.fCustomHyperColor);
      newHelpsDisplayRec.fCustomPaneColor = (this.fCustomPaneColor != null ? ((RGBColor) this.fCustomPaneColor.clone()) : this.fCustomPaneColor);
      // Copies reserved entries 0 to 2 one by one into the copy's own array instead of sharing
      // this record's array.
      for (int I = 0; I <= 2; I += 1)
          {
            newHelpsDisplayRec.fReserved_0Base[I] = this.fReserved_0Base[I];
          }
      return newHelpsDisplayRec;
    }

    /**
     * Returns false at the first mismatch and true only when every field matches. The argument and
     * all eight custom-color fields, four on each side, must be non-null, because their components
     * are read without a null check.
     */
    public boolean CompareSame(HelpsDisplayRec newHelpsDisplayRec) {
        String mystr1 = null;
        String mystr2 = null;
        mystr1 = zenroVio.__Global.StrXXTypeToString(this.fFontName, (short) 31);
        mystr2 = zenroVio.__Global.StrXXTypeToString(newHelpsDisplayRec.fFontName, (short) 31);
        // The text buffers are compared as decoded Strings; compareTo must return 0, so names that
        // differ only in case count as different.
        if (mystr1.compareTo(mystr2) != 0)
          {
            return false;
          }
        mystr1 = zenroVio.__Global.StrXXTypeToString(this.fDefaultHyperName, (short) 31);
        mystr2 = zenroVio.__Global.StrXXTypeToString(newHelpsDisplayRec.fDefaultHyperName, (short) 31);
        if (mystr1.compareTo(mystr2) != 0)
          {
            return false;
          }
        mystr1 = zenroVio.__Global.StrXXTypeToString(this.fSecondDefaultHyperName, (short) 31);
        mystr2 = zenroVio.__Global.StrXXTypeToString(newHelpsDisplayRec.fSecondDefaultHyperName, (short) 31);
        if (mystr1.compareTo(mystr2) != 0)
          {
            return false;
          }
        if (newHelpsDisplayRec.fFontSize != this.fFontSize)
          {
            return false;
          }
        if (newHelpsDisplayRec.fTextColor != this.fTextColor)
          {
            return false;
          }
        if (newHelpsDisplayRec.fHitsColor != this.fHitsColor)
          {
            return false;
          }
        if (newHelpsDisplayRec.fHyperColor != this.fHyperColor)
          {
            return false;
          }
        if (newHelpsDisplayRec.fHyperPictDisplay != this.fHyperPictDisplay)
          {
            return false;
          }
        if (newHelpsDisplayRec.fHitsStyle != this.fHitsStyle)
          {
            return false;
          }
        if (newHelpsDisplayRec.fPaneColor != this.fPaneColor)
          {
            return false;
          }
        if (newHelpsDisplayRec.fHyperStyle != this.fHyperStyle)
          {
            return false;
          }
        if (newHelpsDisplayRec.fPercentLeading != this.fPercentLeading)
          {
            return false;
          }
        if (newHelpsDisplayRec.hideWdHilite != this.hideWdHilite)
          {
            return false;
          }
        if (newHelpsDisplayRec.fHidePageNumbers != this.fHidePageNumbers)
          {
            return false;
          }
        // Each red, green and blue component is masked with 0xFFFF before comparing, so only its
        // low 16 bits count. For example, -1 and 65535 both become 65535 and match, while 65536
        // and 0 both become 0 and also match.
        if (((newHelpsDisplayRec.fCustomTextColor.red) & 0xFFFF) != ((this.fCustomTextColor.red) & 0xFFFF))
          {
            return false;
          }
        if (((newHelpsDisplayRec.fCustomTextColor.green) & 0xFFFF) != ((this.fCustomTextColor.green) & 0xFFFF))
          {
            return false;
          }
        if (((newHelpsDisplayRec.fCustomTextColor.blue) & 0xFFFF) != ((this.fCustomTextColor.blue) & 0xFFFF))
          {
            return false;
          }
        if (((newHelpsDisplayRec.fCustomHitsColor.red) & 0xFFFF) != ((this.fCustomHitsColor.red) & 0xFFFF))
          {
            return false;
          }
        if (((newHelpsDisplayRec.fCustomHitsColor.green) & 0xFFFF) != ((this.fCustomHitsColor.green) & 0xFFFF))
          {
            return false;
          }
        if (((newHelpsDisplayRec.fCustomHitsColor.blue) & 0xFFFF) != ((this.fCustomHitsColor.blue) & 0xFFFF))
          {
            return false;
          }
        if (((newHelpsDisplayRec.fCustomHyperColor.red) & 0xFFFF) != ((this.fCustomHyperColor.red) & 0xFFFF))
          {
            return false;
          }
        if (((newHelpsDisplayRec.fCustomHyperColor.green) & 0xFFFF) != ((this.fCustomHyperColor.green) & 0xFFFF))
          {
            return false;
          }
        if (((newHelpsDisplayRec.fCustomHyperColor.blue) & 0xFFFF) != ((this.fCustomHyperColor.blue) & 0xFFFF))
          {
            return false;
          }
        if (((newHelpsDisplayRec.fCustomPaneColor.red) & 0xFFFF) != ((this.fCustomPaneColor.red) & 0xFFFF))
          {
            return false;
          }
        if (((newHelpsDisplayRec.fCustomPaneColor.green) & 0xFFFF) != ((this.fCustomPaneColor.green) & 0xFFFF))
          {
            return false;
          }
        if (((newHelpsDisplayRec.fCustomPaneColor.blue) & 0xFFFF) != ((this.fCustomPaneColor.blue) & 0xFFFF))
          {
            return false;
          }
        // The reserved ints at positions 0 to 2 are compared last.
        for (int I = 0; I <= 2; I += 1)
          {
            if (newHelpsDisplayRec.fReserved_0Base[I] != this.fReserved_0Base[I])
              {
                return false;
              }
          }
        return true;
    }

  }

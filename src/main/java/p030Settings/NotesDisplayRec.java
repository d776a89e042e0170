/*
 * Sets default note display settings: font names, sizes, leading, color and style numbers, five
 * custom RGB colors and nineteen reserved ints. The global gIsMacAppStoreTarget flag decides the
 * main font, leading and pane color. Several fields copy values assigned earlier, so the order of
 * assignments matters. Each custom color starts as a separate RGB conversion of the color from
 * GetBlackColor.
 */
package p030Settings;

import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.RGBColor;

public class NotesDisplayRec
  {
    public byte[] /* string[31] */ fFontName  = new byte[32];
    public byte[] /* string[31] */ fRefFontName  = new byte[32];
    public byte[] /* string[31] */ fDefaultHyperName  = new byte[32];
    public byte[] /* string[31] */ fSecondDefaultHyperName  = new byte[32];
    public short fPercentLeading;
    public short fPaneColor;
    public short fRefColor;
    public short fHyperColor;
    public short fFontSize;
    public short fRefFontSize;
    public short fRefStyle;
    public short fRefDisplay;
    public short fTextColor;
    public short fHitsColor;
    public short fHyperPictDisplay;
    public short fHitsStyle;
    public short fHyperStyle;
    public short fRefSuperScriptOffset;
    public boolean fStandardizeFontsAndColors;
    public boolean fBFiller;
    public short fSizeOffset;
    public short fIFiller;
    public RGBColor fCustomTextColor  = new RGBColor();
    public RGBColor fCustomHitsColor  = new RGBColor();
    public RGBColor fCustomRefColor  = new RGBColor();
    public RGBColor fCustomHyperColor  = new RGBColor();
    public RGBColor fCustomPaneColor  = new RGBColor();
    public int[] /* integer[19] */ fReserved_0Base = new int[19];
    public NotesDisplayRec () {
    short I = 0;
    OTColor aColor = new OTColor();
    String aTempString = null;
    RGBColor aRGB = null;
    zenroVio.__Global.SetByteArrayEmpty(this.fDefaultHyperName, (short) 31);
    zenroVio.__Global.SetByteArrayEmpty(this.fSecondDefaultHyperName, (short) 31);
    // With the flag set, the main font is a fixed name with leading 60 and pane color 7; without
    // it, the system default font is used with leading 10 and pane color 0.
    if (p001Global.__Global.gIsMacAppStoreTarget)
      {
        this.fFontName = zenroVio.__Global.StrToByteArray("Helvetica Neue Light", (short) 31);
        this.fPercentLeading = 60;
        this.fPaneColor = 7;
      }
    else
      {
        VarParameter<String> fontParam = new VarParameter<>(aTempString);
        lanroRo.__Global.GetSystemDefaultFont(fontParam);
        aTempString = fontParam.Value;
        this.fFontName = zenroVio.__Global.StrToByteArray(aTempString, (short) 31);
        this.fPaneColor = 0;
        this.fPercentLeading = 10;
      }
    // The reference font name is the same in both branches.
    this.fRefFontName = zenroVio.__Global.StrToByteArray("Helvetica Neue", (short) 31);
    this.fRefColor = 18;
    this.fHyperColor = 5;
    this.fFontSize = 7;
    this.fRefFontSize = 4;
    this.fRefStyle = 1;
    this.fRefDisplay = 2;
    this.fTextColor = 1;
    this.fHitsColor = 3;
    // This and fHyperStyle copy values assigned above: fHyperPictDisplay takes fHyperColor's 5 and
    // fHyperStyle takes fRefFontSize's 4. Moving them above those assignments would copy 0
    // instead.
    this.fHyperPictDisplay = this.fHyperColor;
    this.fHitsStyle = 1;
    this.fHyperStyle = this.fRefFontSize;
    this.fRefSuperScriptOffset = 0;
    VarParameter<OTColor> colorParam = new VarParameter<>(aColor);
    lanroRo.__Global.GetBlackColor(colorParam);
    aColor = colorParam.Value;
    // Each conversion gets its own clone of aColor and each field gets a clone of the result, so
    // the five custom colors are not the same RGBColor reference.
    aRGB = lanroRo.__Global.OTColorToRGB((aColor != null ? ((OTColor) aColor.clone()) : aColor));
    this.fCustomTextColor = (aRGB != null ? ((RGBColor) aRGB.clone()) : aRGB);
    aRGB = lanroRo.__Global.OTColorToRGB((aColor != null ? ((OTColor) aColor.clone()) : aColor));
    this.fCustomHitsColor = (aRGB != null ? ((RGBColor) aRGB.clone()) : aRGB);
    aRGB = lanroRo.__Global.OTColorToRGB((aColor != null ? ((OTColor) aColor.clone()) : aColor));
    this.fCustomRefColor = (aRGB != null ? ((RGBColor) aRGB.clone()) : aRGB);
    aRGB = lanroRo.__Global.OTColorToRGB((aColor != null ? ((OTColor) aColor.clone()) : aColor));
    this.fCustomHyperColor = (aRGB != null ? ((RGBColor) aRGB.clone()) : aRGB);
    aRGB = lanroRo.__Global.OTColorToRGB((aColor != null ? ((OTColor) aColor.clone()) : aColor));
    this.fCustomPaneColor = (aRGB != null ? ((RGBColor) aRGB.clone()) : aRGB);
    this.fStandardizeFontsAndColors = false;
    this.fBFiller = false;
    // fSizeOffset copies fRefFontSize, giving 4, and fIFiller copies fRefSuperScriptOffset, giving
    // 0; both are plain value copies taken now.
    this.fSizeOffset = this.fRefFontSize;
    this.fIFiller = this.fRefSuperScriptOffset;
    for (I = 1; I <= 19; I += 1)
      {
        this.fReserved_0Base[I - 1] = 0;
      }
  }
  }

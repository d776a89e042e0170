/*
 * Record of five color shorts and five custom RGB colors. The copy constructor copies the shorts
 * and clones each RGBColor, keeping null as null, and clone() delegates to it, so a cloned
 * record's colors can be edited without changing the source. The no-argument constructor leaves
 * the shorts at 0 and gives each custom color a new default RGBColor.
 */
package p030Settings;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import zenroVio.RGBColor;

@RecordType
public final class NightModeColorsRec implements Cloneable {

    public short fTextColor;
    public short fPaneColor;
    public short fRefColor;
    public short fHyperColor;
    public short fHitsColor;
    public RGBColor fCustomTextColor  = new RGBColor();
    public RGBColor fCustomPaneColor  = new RGBColor();
    public RGBColor fCustomRefColor  = new RGBColor();
    public RGBColor fCustomHyperColor  = new RGBColor();
    public RGBColor fCustomHitsColor  = new RGBColor();
    /**
     * Needs a non-null value, since its fields are read directly.
     */
    public NightModeColorsRec (NightModeColorsRec value) {
      this.fTextColor = (short) value.fTextColor;
      this.fPaneColor = (short) value.fPaneColor;
      this.fRefColor = (short) value.fRefColor;
      this.fHyperColor = (short) value.fHyperColor;
      this.fHitsColor = (short) value.fHitsColor;
      this.fCustomTextColor = (value.fCustomTextColor != null ? ((RGBColor) value.fCustomTextColor.clone()) : value.fCustomTextColor);
      this.fCustomPaneColor = (value.fCustomPaneColor != null ? ((RGBColor) value.fCustomPaneColor.clone()) : value.fCustomPaneColor);
      this.fCustomRefColor = (value.fCustomRefColor != null ? ((RGBColor) value.fCustomRefColor.clone()) : value.fCustomRefColor);
      this.fCustomHyperColor = (value.fCustomHyperColor != null ? ((RGBColor) value.fCustomHyperColor.clone()) : value.fCustomHyperColor);
      this.fCustomHitsColor = (value.fCustomHitsColor != null ? ((RGBColor) value.fCustomHitsColor.clone()) : value.fCustomHitsColor);
    }
    public NightModeColorsRec () {
    }
    @Override
    @ReadOnlyMethod
    public Object clone() {
      return new NightModeColorsRec(this);
    }

  }

/*
 * Builds four label styles plus map toggles with defaults. Each style gets the system default
 * font, size 5, color 1 and the style from GetStyleParameter(0), and then the last two are
 * switched to GetStyleParameter(1). Rivers are shown, and the other three flags start false.
 */
package p030Settings;

import RemObjects.Elements.System.VarParameter;

public class MapDefaultRec
  {
    public LabelStyleRec[] /* array[1..4] of LabelStyleRec */ theStyles = new LabelStyleRec[4];
    public int[] /* integer[4] */ reserved_0Base = new int[4];
    public boolean showRivers;
    public boolean showContinuousAnimation;
    public boolean noFadedRoutes;
    public boolean bFiller2;
    public MapDefaultRec () {
    short I = 0;
    short J = 0;
    LabelStyleRec theLabel = null;
    String aTempString = null;
    for (I = 1; I <= 4; I += 1)
      {
        theLabel = new LabelStyleRec();
        // The system font is looked up again for each of the four styles, and each style gets its
        // own converted byte array.
        VarParameter<String> fontParam = new VarParameter<>(aTempString);
        lanroRo.__Global.GetSystemDefaultFont(fontParam);
        aTempString = fontParam.Value;
        theLabel.theFont = zenroVio.__Global.StrToByteArray(aTempString, (short) 31);
        theLabel.theSize = 5;
        theLabel.theColor = 1;
        theLabel.theStyle = (byte) lanroRo.__Global.GetStyleParameter((short) 0);
        theLabel.iFiller = 0;
        for (J = 1; J <= 4; J += 1)
          {
            theLabel.reserved_0Base[J - 1] = 0;
          }
        this.theStyles[I - 1] = theLabel;
      }
    // Indexes 2 and 3 are the third and fourth styles; this replaces the style the loop gave those
    // two only.
    this.theStyles[2].theStyle = (byte) lanroRo.__Global.GetStyleParameter((short) 1);
    this.theStyles[3].theStyle = (byte) lanroRo.__Global.GetStyleParameter((short) 1);
    this.showRivers = true;
    this.showContinuousAnimation = false;
    this.noFadedRoutes = false;
    this.bFiller2 = false;
    for (I = 1; I <= 4; I += 1)
      {
        this.reserved_0Base[I - 1] = 0;
      }
  }

  }

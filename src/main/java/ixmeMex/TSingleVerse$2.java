package ixmeMex;

import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import zenroVio.ScrpSTElement;

/**
 * Locals of TSingleVerse.FillFromClip and its nested routine.
 */
final class TSingleVerse$2 {
  public TSingleVerse $self;
  public boolean hasError;

  /**
   * Turns the scrap's style entries into styles of the text just added: entry s runs from its
   * scrpStartChar to the next entry's start, the last one to the end of the added text. Font
   * numbers become names, and the right-to-left fonts give reversed runs.
   */
  void FillFromClip$ClipStyleToSingleVsStyle(int numStyles, AcArrayList<ScrpSTElement> styleScrap) {
    int s;
    int startPos;
    int endPos;
    int addedChars;
    String fName = null;
    boolean isRTL;
    short fontSize;
    ScrpSTElement curStyle;

    addedChars = $self.fNumChars - $self.fPrevNumChars;
    if (numStyles > styleScrap.size()) numStyles = styleScrap.size();
    for (s = 1; s <= numStyles && !hasError; s++) {
      curStyle = styleScrap.get(s - 1);
      startPos = curStyle.scrpStartChar;
      if (s == numStyles) endPos = addedChars;
      else endPos = styleScrap.get(s + 1 - 1).scrpStartChar;
      VarParameter<String> fNameRef = new VarParameter<String>(fName);
      lanroRo.__Global.ClassicFontNumToName((short) curStyle.scrpFont, fNameRef);
      fName = fNameRef.Value;
      isRTL = RemObjects.Elements.System.__Global.op_Equality(fName, "Yehudit")
          || RemObjects.Elements.System.__Global.op_Equality(fName, "Peshitta")
          || RemObjects.Elements.System.__Global.op_Equality(fName, "Salaam")
          || RemObjects.Elements.System.__Global.op_Equality(fName, "Lakhish");
      // A zero size falls back to the ascent.
      fontSize = curStyle.scrpSize;
      if (fontSize == 0) fontSize = curStyle.scrpAscent;
      RGBColor scrpColor = curStyle.scrpColor;
      OTColor theColor = lanroRo.__Global.RGBColorToOT(scrpColor != null ? (RGBColor) scrpColor.clone() : scrpColor);
      VarParameter<OTColor> colorRef = new VarParameter<OTColor>(theColor != null ? (OTColor) theColor.clone() : theColor);
      VarParameter<Boolean> errorRef = new VarParameter<Boolean>(hasError);
      $self.SetAStyle(startPos, endPos, fName, fontSize, curStyle.scrpFace, isRTL, false, colorRef, (short) 0, false, errorRef);
      hasError = errorRef.Value;
    }
  }

  public TSingleVerse$2() {
  }
}

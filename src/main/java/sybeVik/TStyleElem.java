/*
 * Holds one style record made of font name and font code, size, height, ascent, color, superscript
 * value, style ID, face bits and three flags, and moves it to and from a TByteBuffer as a fixed
 * sequence of fields. The constructor sets defaults and a color converted from a color reference,
 * while CloneObj, Copy and CopyFrom duplicate a record. GetFromByteBuffer and SetToByteBuffer read
 * and write the current layout field by field, threading one offset cursor through every helper
 * call. GetFromRevByteBuffer and SetToRevByteBuffer handle older layouts 0 and 1. Those layouts
 * reorder fields and omit the font code and style ID, and layout 0 also swaps the font name for a
 * number. Any other revision number falls through to the current layout, and a reader and writer
 * for the same revision must walk the fields in the same order, because each value lands wherever
 * the previous one left the offset.
 */
package sybeVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.RGBColor;

import caltaNex.TRecord;

import lanroRo.TByteBuffer;

/**
 * Subclass of TRecord whose public fields are the record's data. Each field is set by the
 * constructor, copied by CopyFrom, read and written by the byte-buffer methods and listed by
 * DebugDescription, so adding a field means touching all of these, including the current-layout
 * reader and writer as a matched pair.
 */
public class TStyleElem extends TRecord
{
  /**
   * Color of the style. The constructor replaces its first empty RGBColor with one converted from
   * a color reference, and CopyFrom, both readers and both writers clone it, so records copied or
   * loaded through these methods do not hold the same RGBColor object.
   */
  public RGBColor stColor;

  /**
   * Stored as a 16-bit value through the int helpers with doEndian passed along. It is the first
   * field in every layout.
   */
  public short stHeight;

  /**
   * Second field in every layout, read and written like stHeight.
   */
  public short stAscent;

  /**
   * Starts as the empty string, not null. The current layout and revision 1 store it as a string
   * with the argument 32, while revision 0 stores a number that is converted to and from this
   * name.
   */
  public java.lang.String stFontName;

  /**
   * Follows the font name, or the font number in revision 0, in every layout.
   */
  public short stSize;

  /**
   * Written and read only in the current layout. Reading revision 0 or 1 leaves whatever value the
   * record already held, and the revision 0 font number is not copied here.
   */
  public short stFontCode;

  /**
   * Placed directly after the color in every layout.
   */
  public short stSuperScript;

  /**
   * A 32-bit value moved through the long-int helpers. Only the current layout stores it, so it
   * does not survive a save and reload through revision 0 or 1.
   */
  public int stStyleID;

  /**
   * Face bits held in a signed Java byte. Values above 127 show as negative (a stored 0xC1 is
   * -63), but all eight bits are kept through the masking used on read.
   */
  public byte stFace;

  /**
   * One of three boolean flags. Booleans go through their own helpers, which take no doEndian
   * argument.
   */
  public boolean stRev;

  public boolean stUseSmallCaps;

  /**
   * Kept only by the current layout. Revisions 0 and 1 write a constant false for it and, on read,
   * consume the stored value without assigning it.
   */
  public boolean stForceUnicode;

  public TStyleElem()
  {
    super();
    // This first RGBColor is only a placeholder; it is replaced a few steps below by the color
    // converted from the color reference.
    stColor = new RGBColor();
    OTColor theColor = new OTColor();
    stHeight = (short) 0;
    stAscent = (short) 0;
    stFontName = (java.lang.String) "";
    stSize = (short) 0;
    stFontCode = (short) 0;
    // ColorRefToColor returns its result through this by-reference wrapper, so theColor is
    // refreshed from colorRef.Value right after the call, not from the local itself.
    VarParameter colorRef = new VarParameter(theColor);
    lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1, (VarParameter<OTColor>)colorRef);
    theColor = (OTColor) colorRef.Value;
    // theColor is cloned before conversion and the returned RGBColor is cloned again before it is
    // stored, so the record keeps neither the OTColor nor the object the converter returned.
    RGBColor color = lanroRo.__Global.OTColorToRGB(theColor != null ? (OTColor) theColor.clone() : null);
    stColor = color != null ? (RGBColor)color.clone() : null;
    // The remaining numeric fields start at zero and all three flags start false.
    stSuperScript = (short) 0;
    stStyleID = 0;
    stFace = (byte) 0;
    stRev = false;
    stUseSmallCaps = false;
    stForceUnicode = false;
    // ITRecord runs only after every field has its default, so whatever record-level setup it does
    // happens on a fully initialized record.
    ITRecord();
  }

  /**
   * Builds a default TStyleElem and then overwrites all its fields from this record through
   * CopyFrom. The clone's values match this record's but it has its own color object, and it is
   * returned as TRecord to satisfy the override.
   */
  @Override
  public TRecord CloneObj()
  {
    TStyleElem newRec = new TStyleElem();
    // Resolves to the TStyleElem overload of CopyFrom, because the argument is statically a
    // TStyleElem.
    newRec.CopyFrom(this);
    TRecord Result = newRec;
    return Result;
  }

  /**
   * Typed wrapper over CloneObj for callers that want a TStyleElem rather than a TRecord.
   */
  public TStyleElem Copy()
  {
    TRecord record = CloneObj();
    // The instanceof test gives null only if an overriding CloneObj returns a record that is not a
    // TStyleElem; a subclass instance passes the test and is returned as is.
    TStyleElem Result = !(record instanceof TStyleElem) ? (TStyleElem) null : (TStyleElem) record;
    return Result;
  }

  public void CopyFrom(TStyleElem aStyle)
  {
    this.stHeight = (short) aStyle.stHeight;
    this.stAscent = (short) aStyle.stAscent;
    this.stFontName = (java.lang.String) aStyle.stFontName;
    this.stSize = (short) aStyle.stSize;
    this.stFontCode = (short) aStyle.stFontCode;
    RGBColor stColor = aStyle.stColor;
    this.stColor = stColor != null ? (RGBColor)stColor.clone() : null;
    this.stSuperScript = (short) aStyle.stSuperScript;
    this.stStyleID = aStyle.stStyleID;
    this.stFace = (byte) aStyle.stFace;
    this.stRev = aStyle.stRev;
    this.stUseSmallCaps = aStyle.stUseSmallCaps;
    this.stForceUnicode = aStyle.stForceUnicode;
  }

  /**
   * Reads the current layout in this order: height, ascent, font name, size, font code, color,
   * superscript, style ID, face, rev, small caps, force unicode. Each field is assigned only when
   * its helper returns true, so a failed read keeps that field's previous value while later fields
   * are still attempted. baseOffset works as a by-reference cursor: each step starts from its
   * value and copies back whatever offset the helper leaves, whether the read succeeded or not.
   */
  @Override
  public void GetFromByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
  {
    // Scratch holders reused across fields. Their values only seed the wrappers, and the result of
    // each read is taken from the wrapper afterward.
    byte byteHold = (byte) 0;
    short iHold = (short) 0;
    int liHold = 0;
    RGBColor rgbHold = new RGBColor();
    java.lang.String strHold = null;
    boolean bHold = (boolean) false;
    TByteBuffer nullBuffer = null;
    // If myRecordByteBuffer is not a TByteBuffer, null is handed to the helper instead. This check
    // is repeated before every field.
    TByteBuffer heightBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    VarParameter heightRef = new VarParameter(iHold);
    // A fresh wrapper around the current offset. Copying its Value back into baseOffset afterward
    // is what moves the cursor on to the next field.
    VarParameter heightOffset = new VarParameter(baseOffset.Value);
    boolean heightOk = p030Settings.__Global.GetIntValueOK(heightBuffer, doEndian, heightRef, heightOffset);
    // The value read comes back through heightRef, because iHold was only the initial value handed
    // to the wrapper.
    iHold = (short) heightRef.Value;
    baseOffset.Value = (int) heightOffset.Value;
    if (heightOk)
      stHeight = (short) iHold;
    TByteBuffer ascentBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    VarParameter ascentRef = new VarParameter(iHold);
    VarParameter ascentOffset = new VarParameter(baseOffset.Value);
    boolean ascentOk = p030Settings.__Global.GetIntValueOK(ascentBuffer, doEndian, ascentRef, ascentOffset);
    iHold = (short) ascentRef.Value;
    baseOffset.Value = (int) ascentOffset.Value;
    if (ascentOk)
      stAscent = (short) iHold;
    TByteBuffer fontNameBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    VarParameter fontNameRef = new VarParameter(strHold);
    VarParameter fontNameOffset = new VarParameter(baseOffset.Value);
    // The string helper receives 32 here, and SetToByteBuffer passes the same 32. Both sides must
    // agree on it for every later offset to line up.
    boolean fontNameOk = p030Settings.__Global.GetStrValueOK$SN29p010TargetUtility$TByteBufferN17java$lang$IntegerN34RemObjects$Elements$System$LongIntBN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN17java$lang$IntegerN34RemObjects$Elements$System$LongInt(fontNameBuffer, 32, (VarParameter<String>) fontNameRef, fontNameOffset);
    strHold = (java.lang.String) fontNameRef.Value;
    baseOffset.Value = (int) fontNameOffset.Value;
    if (fontNameOk)
      stFontName = (java.lang.String) strHold;
    TByteBuffer sizeBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    VarParameter sizeRef = new VarParameter(iHold);
    VarParameter sizeOffset = new VarParameter(baseOffset.Value);
    boolean sizeOk = p030Settings.__Global.GetIntValueOK(sizeBuffer, doEndian, sizeRef, sizeOffset);
    iHold = (short) sizeRef.Value;
    baseOffset.Value = (int) sizeOffset.Value;
    if (sizeOk)
      stSize = (short) iHold;
    TByteBuffer fontCodeBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    VarParameter fontCodeRef = new VarParameter(iHold);
    VarParameter fontCodeOffset = new VarParameter(baseOffset.Value);
    boolean fontCodeOk = p030Settings.__Global.GetIntValueOK(fontCodeBuffer, doEndian, fontCodeRef, fontCodeOffset);
    iHold = (short) fontCodeRef.Value;
    baseOffset.Value = (int) fontCodeOffset.Value;
    if (fontCodeOk)
      stFontCode = (short) iHold;
    TByteBuffer colorBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    VarParameter colorRef = new VarParameter(rgbHold);
    VarParameter colorOffset = new VarParameter(baseOffset.Value);
    // The color helper takes doEndian like the numeric helpers. The RGBColor it returns is cloned
    // before it is stored.
    boolean colorOk = p030Settings.__Global.GetRGBColorValueOK(colorBuffer, doEndian, colorRef, colorOffset);
    rgbHold = (RGBColor) colorRef.Value;
    baseOffset.Value = (int) colorOffset.Value;
    if (colorOk)
      stColor = rgbHold != null ? (RGBColor)rgbHold.clone() : null;
    TByteBuffer superScriptBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    VarParameter superScriptRef = new VarParameter(iHold);
    VarParameter superScriptOffset = new VarParameter(baseOffset.Value);
    boolean superScriptOk = p030Settings.__Global.GetIntValueOK(superScriptBuffer, doEndian, superScriptRef, superScriptOffset);
    iHold = (short) superScriptRef.Value;
    baseOffset.Value = (int) superScriptOffset.Value;
    if (superScriptOk)
      stSuperScript = (short) iHold;
    TByteBuffer styleIdBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    VarParameter styleIdRef = new VarParameter(liHold);
    VarParameter styleIdOffset = new VarParameter(baseOffset.Value);
    // The style ID is read with the long-int helper into an int, which matches SetLongIntValue on
    // the write side.
    boolean styleIdOk = p030Settings.__Global.GetLongIntValueOK(styleIdBuffer, doEndian, styleIdRef, styleIdOffset);
    liHold = (int) styleIdRef.Value;
    baseOffset.Value = (int) styleIdOffset.Value;
    if (styleIdOk)
      stStyleID = (int) liHold;
    TByteBuffer faceBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    // The byte helper works with UnsignedByte and takes no endian flag, because a single byte has
    // no byte order.
    VarParameter faceRef = new VarParameter(UnsignedByte.valueOf((byte)(byteHold & 255)));
    VarParameter faceOffset = new VarParameter(baseOffset.Value);
    boolean faceOk = p030Settings.__Global.GetByteValueOK(faceBuffer, faceRef, faceOffset);
    // Masking with 255 and then casting back to byte leaves the eight bits as they are. For
    // example, a stored 0xC1 comes back with byteValue -63, masks to 193, and casts back to -63.
    byteHold = (byte)(((UnsignedByte) faceRef.Value).byteValue() & 255);
    baseOffset.Value = (int) faceOffset.Value;
    if (faceOk)
      stFace = (byte)(byteHold & 255);
    TByteBuffer revBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    VarParameter revRef = new VarParameter(bHold);
    VarParameter revOffset = new VarParameter(baseOffset.Value);
    // Boolean reads, like the byte read, take no doEndian.
    boolean revOk = p030Settings.__Global.GetBooleanValueOK(revBuffer, revRef, revOffset);
    bHold = (boolean) revRef.Value;
    baseOffset.Value = (int) revOffset.Value;
    if (revOk)
      stRev = (boolean) bHold;
    TByteBuffer useSmallCapsBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    VarParameter useSmallCapsRef = new VarParameter(bHold);
    VarParameter useSmallCapsOffset = new VarParameter(baseOffset.Value);
    boolean useSmallCapsOk = p030Settings.__Global.GetBooleanValueOK(useSmallCapsBuffer, useSmallCapsRef, useSmallCapsOffset);
    bHold = (boolean) useSmallCapsRef.Value;
    baseOffset.Value = (int) useSmallCapsOffset.Value;
    if (useSmallCapsOk)
      stUseSmallCaps = (boolean) bHold;
    TByteBuffer forceUnicodeBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    VarParameter forceUnicodeRef = new VarParameter(bHold);
    VarParameter forceUnicodeOffset = new VarParameter(baseOffset.Value);
    // Last field of the current layout. It must stay last to match the order SetToByteBuffer
    // writes.
    boolean forceUnicodeOk = p030Settings.__Global.GetBooleanValueOK(forceUnicodeBuffer, forceUnicodeRef, forceUnicodeOffset);
    bHold = (boolean) forceUnicodeRef.Value;
    baseOffset.Value = (int) forceUnicodeOffset.Value;
    if (forceUnicodeOk)
      stForceUnicode = (boolean) bHold;
  }

  /**
   * Reads a record saved in an older layout chosen by revInBuff. Revisions 1 and 0 each have their
   * own field order, and every other value, including negatives and numbers above 1, is read as
   * the current layout through GetFromByteBuffer. Neither older layout holds the font code or the
   * style ID, so those fields keep whatever values the record had before the call.
   */
  @Override
  public void GetFromRevByteBuffer(TObject myRecordByteBuffer, int revInBuff, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
  {
    byte byteHold = (byte) 0;
    short iHold = (short) 0;
    java.lang.String strHold = null;
    boolean bHold = (boolean) false;
    Boolean BoxbHold;
    // bHold is boxed once here, and only the two rev reads start from this box. The later boolean
    // reads wrap the current bHold afresh.
    BoxbHold = (Boolean) bHold;
    RGBColor rgbHold = new RGBColor();
    TByteBuffer nullBuffer = null;
    switch(revInBuff)
    {
    // Revision 1 order is height, ascent, font name, size, face, rev, color, superscript, small
    // caps, force unicode. Face and rev come before the color here, unlike the current layout.
    case 1:
      TByteBuffer heightBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter heightRef1 = new VarParameter(iHold);
      VarParameter heightOffset1 = new VarParameter(baseOffset.Value);
      boolean heightOk1 = p030Settings.__Global.GetIntValueOK(heightBuffer1, doEndian, heightRef1, heightOffset1);
      iHold = (short) heightRef1.Value;
      baseOffset.Value = (int) heightOffset1.Value;
      if (heightOk1)
        stHeight = (short) iHold;
      TByteBuffer ascentBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter ascentRef1 = new VarParameter(iHold);
      VarParameter ascentOffset1 = new VarParameter(baseOffset.Value);
      boolean ascentOk1 = p030Settings.__Global.GetIntValueOK(ascentBuffer1, doEndian, ascentRef1, ascentOffset1);
      iHold = (short) ascentRef1.Value;
      baseOffset.Value = (int) ascentOffset1.Value;
      if (ascentOk1)
        stAscent = (short) iHold;
      TByteBuffer fontNameBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter fontNameRef1 = new VarParameter(strHold);
      VarParameter fontNameOffset1 = new VarParameter(baseOffset.Value);
      // The same 32 argument as the current layout is used, and the revision 1 writer passes it as
      // well.
      boolean fontNameOk1 = p030Settings.__Global.GetStrValueOK$SN29p010TargetUtility$TByteBufferN17java$lang$IntegerN34RemObjects$Elements$System$LongIntBN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN17java$lang$IntegerN34RemObjects$Elements$System$LongInt(fontNameBuffer1, 32, (VarParameter<String>) fontNameRef1, fontNameOffset1);
      strHold = (java.lang.String) fontNameRef1.Value;
      baseOffset.Value = (int) fontNameOffset1.Value;
      if (fontNameOk1)
        stFontName = (java.lang.String) strHold;
      TByteBuffer sizeBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter sizeRef1 = new VarParameter(iHold);
      VarParameter sizeOffset1 = new VarParameter(baseOffset.Value);
      boolean sizeOk1 = p030Settings.__Global.GetIntValueOK(sizeBuffer1, doEndian, sizeRef1, sizeOffset1);
      iHold = (short) sizeRef1.Value;
      baseOffset.Value = (int) sizeOffset1.Value;
      if (sizeOk1)
        stSize = (short) iHold;
      TByteBuffer faceBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      // The face byte is read and masked exactly as in the current layout.
      VarParameter faceRef1 = new VarParameter(UnsignedByte.valueOf((byte)(byteHold & 255)));
      VarParameter faceOffset1 = new VarParameter(baseOffset.Value);
      boolean faceOk1 = p030Settings.__Global.GetByteValueOK(faceBuffer1, faceRef1, faceOffset1);
      byteHold = (byte)(((UnsignedByte) faceRef1.Value).byteValue() & 255);
      baseOffset.Value = (int) faceOffset1.Value;
      if (faceOk1)
        stFace = (byte)(byteHold & 255);
      TByteBuffer revBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter revRef1 = new VarParameter(BoxbHold);
      VarParameter revOffset1 = new VarParameter(baseOffset.Value);
      boolean revOk1 = p030Settings.__Global.GetBooleanValueOK(revBuffer1, revRef1, revOffset1);
      bHold = (boolean) revRef1.Value;
      baseOffset.Value = (int) revOffset1.Value;
      if (revOk1)
        stRev = (boolean) bHold;
      // In this revision the color follows rev and precedes the superscript.
      TByteBuffer colorBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter colorRef1 = new VarParameter(rgbHold);
      VarParameter colorOffset1 = new VarParameter(baseOffset.Value);
      boolean colorOk1 = p030Settings.__Global.GetRGBColorValueOK(colorBuffer1, doEndian, colorRef1, colorOffset1);
      rgbHold = (RGBColor) colorRef1.Value;
      baseOffset.Value = (int) colorOffset1.Value;
      if (colorOk1)
        stColor = rgbHold != null ? (RGBColor)rgbHold.clone() : null;
      TByteBuffer superScriptBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter superScriptRef1 = new VarParameter(iHold);
      VarParameter superScriptOffset1 = new VarParameter(baseOffset.Value);
      boolean superScriptOk1 = p030Settings.__Global.GetIntValueOK(superScriptBuffer1, doEndian, superScriptRef1, superScriptOffset1);
      iHold = (short) superScriptRef1.Value;
      baseOffset.Value = (int) superScriptOffset1.Value;
      if (superScriptOk1)
        stSuperScript = (short) iHold;
      TByteBuffer useSmallCapsBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter useSmallCapsRef1 = new VarParameter(bHold);
      VarParameter useSmallCapsOffset1 = new VarParameter(baseOffset.Value);
      boolean useSmallCapsOk1 = p030Settings.__Global.GetBooleanValueOK(useSmallCapsBuffer1, useSmallCapsRef1, useSmallCapsOffset1);
      bHold = (boolean) useSmallCapsRef1.Value;
      baseOffset.Value = (int) useSmallCapsOffset1.Value;
      if (useSmallCapsOk1)
        stUseSmallCaps = (boolean) bHold;
      // The stored force-unicode flag is skipped in this revision
      TByteBuffer forceUnicodeBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter forceUnicodeRef1 = new VarParameter(bHold);
      VarParameter forceUnicodeOffset1 = new VarParameter(baseOffset.Value);
      // The returned flag is ignored, but the offset is still copied back. The cursor therefore
      // moves past the stored flag and ends where a full read of this layout would.
      p030Settings.__Global.GetBooleanValueOK(forceUnicodeBuffer1, forceUnicodeRef1, forceUnicodeOffset1);
      bHold = (boolean) forceUnicodeRef1.Value;
      baseOffset.Value = (int) forceUnicodeOffset1.Value;
      break;
    // Revision 0 has the same order as revision 1, except that a font number sits where the name
    // would be.
    case 0:
      TByteBuffer heightBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter heightRef = new VarParameter(iHold);
      VarParameter heightOffset = new VarParameter(baseOffset.Value);
      boolean heightOk = p030Settings.__Global.GetIntValueOK(heightBuffer, doEndian, heightRef, heightOffset);
      iHold = (short) heightRef.Value;
      baseOffset.Value = (int) heightOffset.Value;
      if (heightOk)
        stHeight = (short) iHold;
      TByteBuffer ascentBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter ascentRef = new VarParameter(iHold);
      VarParameter ascentOffset = new VarParameter(baseOffset.Value);
      boolean ascentOk = p030Settings.__Global.GetIntValueOK(ascentBuffer, doEndian, ascentRef, ascentOffset);
      iHold = (short) ascentRef.Value;
      baseOffset.Value = (int) ascentOffset.Value;
      if (ascentOk)
        stAscent = (short) iHold;
      // Revision 0 stores the font as a classic font number
      TByteBuffer fontNumBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter fontNumRef = new VarParameter(iHold);
      VarParameter fontNumOffset = new VarParameter(baseOffset.Value);
      // The number is read into iHold and converted only if the read succeeded. A failed read
      // leaves stFontName unchanged.
      boolean fontNumOk = p030Settings.__Global.GetIntValueOK(fontNumBuffer, doEndian, fontNumRef, fontNumOffset);
      iHold = (short) fontNumRef.Value;
      baseOffset.Value = (int) fontNumOffset.Value;
      if (fontNumOk)
      {
        VarParameter fontNameRef = new VarParameter(strHold);
        // ClassicFontNumToName returns the name through fontNameRef. If the call leaves the
        // wrapper untouched, its initial null is what gets stored in stFontName.
        lanroRo.__Global.ClassicFontNumToName((short) iHold, (VarParameter<String>)fontNameRef);
        strHold = (java.lang.String) fontNameRef.Value;
        stFontName = (java.lang.String) strHold;
      }
      TByteBuffer sizeBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter sizeRef = new VarParameter(iHold);
      VarParameter sizeOffset = new VarParameter(baseOffset.Value);
      boolean sizeOk = p030Settings.__Global.GetIntValueOK(sizeBuffer, doEndian, sizeRef, sizeOffset);
      iHold = (short) sizeRef.Value;
      baseOffset.Value = (int) sizeOffset.Value;
      if (sizeOk)
        stSize = (short) iHold;
      TByteBuffer faceBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter faceRef = new VarParameter(UnsignedByte.valueOf((byte)(byteHold & 255)));
      VarParameter faceOffset = new VarParameter(baseOffset.Value);
      boolean faceOk = p030Settings.__Global.GetByteValueOK(faceBuffer, faceRef, faceOffset);
      byteHold = (byte)(((UnsignedByte) faceRef.Value).byteValue() & 255);
      baseOffset.Value = (int) faceOffset.Value;
      if (faceOk)
        stFace = (byte)(byteHold & 255);
      TByteBuffer revBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      // The rev read starts from the boxed BoxbHold, the same as in revision 1.
      VarParameter revRef = new VarParameter(BoxbHold);
      VarParameter revOffset = new VarParameter(baseOffset.Value);
      boolean revOk = p030Settings.__Global.GetBooleanValueOK(revBuffer, revRef, revOffset);
      bHold = (boolean) revRef.Value;
      baseOffset.Value = (int) revOffset.Value;
      if (revOk)
        stRev = (boolean) bHold;
      TByteBuffer colorBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter colorRef = new VarParameter(rgbHold);
      VarParameter colorOffset = new VarParameter(baseOffset.Value);
      boolean colorOk = p030Settings.__Global.GetRGBColorValueOK(colorBuffer, doEndian, colorRef, colorOffset);
      rgbHold = (RGBColor) colorRef.Value;
      baseOffset.Value = (int) colorOffset.Value;
      if (colorOk)
        stColor = rgbHold != null ? (RGBColor)rgbHold.clone() : null;
      TByteBuffer superScriptBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter superScriptRef = new VarParameter(iHold);
      VarParameter superScriptOffset = new VarParameter(baseOffset.Value);
      boolean superScriptOk = p030Settings.__Global.GetIntValueOK(superScriptBuffer, doEndian, superScriptRef, superScriptOffset);
      iHold = (short) superScriptRef.Value;
      baseOffset.Value = (int) superScriptOffset.Value;
      if (superScriptOk)
        stSuperScript = (short) iHold;
      TByteBuffer useSmallCapsBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter useSmallCapsRef = new VarParameter(bHold);
      VarParameter useSmallCapsOffset = new VarParameter(baseOffset.Value);
      boolean useSmallCapsOk = p030Settings.__Global.GetBooleanValueOK(useSmallCapsBuffer, useSmallCapsRef, useSmallCapsOffset);
      bHold = (boolean) useSmallCapsRef.Value;
      baseOffset.Value = (int) useSmallCapsOffset.Value;
      if (useSmallCapsOk)
        stUseSmallCaps = (boolean) bHold;
      // The stored force-unicode flag is skipped in this revision
      TByteBuffer forceUnicodeBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter forceUnicodeRef = new VarParameter(bHold);
      VarParameter forceUnicodeOffset = new VarParameter(baseOffset.Value);
      // Only the offset advance matters here; the value read is dropped so stForceUnicode keeps
      // its prior value.
      p030Settings.__Global.GetBooleanValueOK(forceUnicodeBuffer, forceUnicodeRef, forceUnicodeOffset);
      bHold = (boolean) forceUnicodeRef.Value;
      baseOffset.Value = (int) forceUnicodeOffset.Value;
      break;
    // Every revision other than 0 or 1 uses the current layout. A separate wrapper carries the
    // offset into GetFromByteBuffer, and its final Value is copied back.
    default:
      VarParameter baseOffsetOut = new VarParameter(baseOffset.Value);
      GetFromByteBuffer(myRecordByteBuffer, baseOffsetOut, doEndian);
      baseOffset.Value = (int) baseOffsetOut.Value;
    }
  }

  /**
   * Writes the current layout in exactly the order GetFromByteBuffer reads it. baseOffset is
   * threaded through each helper so every value lands right after the previous one. Nothing is
   * checked between writes, so the cursor is copied back after every field unconditionally.
   */
  @Override
  public void SetToByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
  {
    TByteBuffer nullBuffer = null;
    TByteBuffer heightBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    short height = (short) stHeight;
    VarParameter heightOffset = new VarParameter(baseOffset.Value);
    // The height is written as a 16-bit value with doEndian passed along, mirroring the read side.
    p030Settings.__Global.SetIntValue(heightBuffer, height, doEndian, heightOffset);
    baseOffset.Value = (int) heightOffset.Value;
    TByteBuffer ascentBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    short ascent = (short) stAscent;
    VarParameter ascentOffset = new VarParameter(baseOffset.Value);
    p030Settings.__Global.SetIntValue(ascentBuffer, ascent, doEndian, ascentOffset);
    baseOffset.Value = (int) ascentOffset.Value;
    TByteBuffer fontNameBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    // This local shadows the field of the same name, and its value is this record's font name.
    java.lang.String stFontName = this.stFontName;
    VarParameter fontNameOffset = new VarParameter(baseOffset.Value);
    // Same 32 argument that GetFromByteBuffer passes when reading the name.
    p030Settings.__Global.SetStrValue(fontNameBuffer, stFontName, 32, fontNameOffset);
    baseOffset.Value = (int) fontNameOffset.Value;
    TByteBuffer sizeBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    short size = (short) stSize;
    VarParameter sizeOffset = new VarParameter(baseOffset.Value);
    p030Settings.__Global.SetIntValue(sizeBuffer, size, doEndian, sizeOffset);
    baseOffset.Value = (int) sizeOffset.Value;
    TByteBuffer fontCodeBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    short fontCode = (short) stFontCode;
    VarParameter fontCodeOffset = new VarParameter(baseOffset.Value);
    p030Settings.__Global.SetIntValue(fontCodeBuffer, fontCode, doEndian, fontCodeOffset);
    baseOffset.Value = (int) fontCodeOffset.Value;
    TByteBuffer colorBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    // A clone of the color is handed to the helper, so the record's own object is never passed
    // out. A null color is passed on as null.
    RGBColor color = stColor != null ? (RGBColor)stColor.clone() : null;
    VarParameter colorOffset = new VarParameter(baseOffset.Value);
    p030Settings.__Global.SetRGBColorValue(colorBuffer, color, doEndian, colorOffset);
    baseOffset.Value = (int) colorOffset.Value;
    TByteBuffer superScriptBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    short superScript = (short) stSuperScript;
    VarParameter superScriptOffset = new VarParameter(baseOffset.Value);
    p030Settings.__Global.SetIntValue(superScriptBuffer, superScript, doEndian, superScriptOffset);
    baseOffset.Value = (int) superScriptOffset.Value;
    TByteBuffer styleIdBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    // An int is passed to the long-int helper, matching GetLongIntValueOK on read.
    int stStyleID = (int) this.stStyleID;
    VarParameter styleIdOffset = new VarParameter(baseOffset.Value);
    p030Settings.__Global.SetLongIntValue(styleIdBuffer, stStyleID, doEndian, styleIdOffset);
    baseOffset.Value = (int) styleIdOffset.Value;
    TByteBuffer faceBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    byte face = (byte) stFace;
    VarParameter faceOffset = new VarParameter(baseOffset.Value);
    // The face goes through the byte helper with no endian flag.
    p030Settings.__Global.SetByteValue(faceBuffer, face, faceOffset);
    baseOffset.Value = (int) faceOffset.Value;
    TByteBuffer revBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    boolean stRev = (boolean) this.stRev;
    VarParameter revOffset = new VarParameter(baseOffset.Value);
    p030Settings.__Global.SetBooleanValue(revBuffer, stRev, revOffset);
    baseOffset.Value = (int) revOffset.Value;
    TByteBuffer useSmallCapsBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    boolean stUseSmallCaps = (boolean) this.stUseSmallCaps;
    VarParameter useSmallCapsOffset = new VarParameter(baseOffset.Value);
    p030Settings.__Global.SetBooleanValue(useSmallCapsBuffer, stUseSmallCaps, useSmallCapsOffset);
    baseOffset.Value = (int) useSmallCapsOffset.Value;
    TByteBuffer forceUnicodeBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
    boolean stForceUnicode = (boolean) this.stForceUnicode;
    VarParameter forceUnicodeOffset = new VarParameter(baseOffset.Value);
    // The force-unicode flag is written last, where GetFromByteBuffer expects it.
    p030Settings.__Global.SetBooleanValue(forceUnicodeBuffer, stForceUnicode, forceUnicodeOffset);
    baseOffset.Value = (int) forceUnicodeOffset.Value;
  }

  /**
   * Writes revision 1 or 0 in exactly the order GetFromRevByteBuffer reads it, and any other
   * revInBuff writes the current layout through SetToByteBuffer. Neither older layout writes
   * stFontCode or stStyleID, so those two values do not survive a save and reload through them.
   */
  @Override
  public void SetToRevByteBuffer(TObject myRecordByteBuffer, int revInBuff, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
  {
    // Starts at 0 and is the value handed into ClassicFontNameToNum. Whatever the call leaves in
    // the wrapper is what revision 0 writes.
    short theFontNum = (short) 0;
    TByteBuffer nullBuffer = null;
    switch(revInBuff)
    {
    // Revision 1 stores the name as a string with the 32 argument and writes face and rev before
    // the color, as its reader expects.
    case 1:
      TByteBuffer heightBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      short height = (short) stHeight;
      VarParameter heightOffset1 = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetIntValue(heightBuffer1, height, doEndian, heightOffset1);
      baseOffset.Value = (int) heightOffset1.Value;
      TByteBuffer ascentBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      short ascent = (short) stAscent;
      VarParameter ascentOffset1 = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetIntValue(ascentBuffer1, ascent, doEndian, ascentOffset1);
      baseOffset.Value = (int) ascentOffset1.Value;
      TByteBuffer fontNameBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      java.lang.String stFontName = this.stFontName;
      VarParameter fontNameOffset1 = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetStrValue(fontNameBuffer1, stFontName, 32, fontNameOffset1);
      baseOffset.Value = (int) fontNameOffset1.Value;
      TByteBuffer sizeBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      short size = (short) stSize;
      VarParameter sizeOffset1 = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetIntValue(sizeBuffer1, size, doEndian, sizeOffset1);
      baseOffset.Value = (int) sizeOffset1.Value;
      TByteBuffer faceBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      byte face = (byte) stFace;
      VarParameter faceOffset1 = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetByteValue(faceBuffer1, face, faceOffset1);
      baseOffset.Value = (int) faceOffset1.Value;
      TByteBuffer revBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      boolean stRev = (boolean) this.stRev;
      VarParameter revOffset1 = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetBooleanValue(revBuffer1, stRev, revOffset1);
      baseOffset.Value = (int) revOffset1.Value;
      TByteBuffer colorBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      RGBColor color = stColor != null ? (RGBColor)stColor.clone() : null;
      VarParameter colorOffset1 = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetRGBColorValue(colorBuffer1, color, doEndian, colorOffset1);
      baseOffset.Value = (int) colorOffset1.Value;
      TByteBuffer superScriptBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      short superScript = (short) stSuperScript;
      VarParameter superScriptOffset1 = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetIntValue(superScriptBuffer1, superScript, doEndian, superScriptOffset1);
      baseOffset.Value = (int) superScriptOffset1.Value;
      TByteBuffer useSmallCapsBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      boolean stUseSmallCaps = (boolean) this.stUseSmallCaps;
      VarParameter useSmallCapsOffset1 = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetBooleanValue(useSmallCapsBuffer1, stUseSmallCaps, useSmallCapsOffset1);
      baseOffset.Value = (int) useSmallCapsOffset1.Value;
      // Older revisions always store false for the force-unicode flag
      TByteBuffer forceUnicodeBuffer1 = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter forceUnicodeOffset1 = new VarParameter(baseOffset.Value);
      // A constant false is written in place of stForceUnicode, so the slot still occupies its
      // position and the reader's cursor stays aligned.
      p030Settings.__Global.SetBooleanValue(forceUnicodeBuffer1, false, forceUnicodeOffset1);
      baseOffset.Value = (int) forceUnicodeOffset1.Value;
      break;
    // Revision 0 is the same sequence, with a font number in place of the name.
    case 0:
      TByteBuffer heightBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      short height1 = (short) stHeight;
      VarParameter heightOffset = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetIntValue(heightBuffer, height1, doEndian, heightOffset);
      baseOffset.Value = (int) heightOffset.Value;
      TByteBuffer ascentBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      short ascent1 = (short) stAscent;
      VarParameter ascentOffset = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetIntValue(ascentBuffer, ascent1, doEndian, ascentOffset);
      baseOffset.Value = (int) ascentOffset.Value;
      // Revision 0 stores the font as a classic font number
      java.lang.String stFontName1 = this.stFontName;
      VarParameter fontNumRef = new VarParameter(theFontNum);
      // The name is converted through fontNumRef, and the result is read back into theFontNum
      // after the call.
      lanroRo.__Global.ClassicFontNameToNum(stFontName1, (VarParameter<Short>)fontNumRef);
      theFontNum = (short) fontNumRef.Value;
      TByteBuffer fontNumBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      short fontNum = (short) theFontNum;
      VarParameter fontNumOffset = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetIntValue(fontNumBuffer, fontNum, doEndian, fontNumOffset);
      baseOffset.Value = (int) fontNumOffset.Value;
      TByteBuffer sizeBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      short size1 = (short) stSize;
      VarParameter sizeOffset = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetIntValue(sizeBuffer, size1, doEndian, sizeOffset);
      baseOffset.Value = (int) sizeOffset.Value;
      TByteBuffer faceBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      byte face1 = (byte) stFace;
      VarParameter faceOffset = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetByteValue(faceBuffer, face1, faceOffset);
      baseOffset.Value = (int) faceOffset.Value;
      TByteBuffer revBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      boolean stRev1 = (boolean) this.stRev;
      VarParameter revOffset = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetBooleanValue(revBuffer, stRev1, revOffset);
      baseOffset.Value = (int) revOffset.Value;
      TByteBuffer colorBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      RGBColor color1 = stColor != null ? (RGBColor)stColor.clone() : null;
      VarParameter colorOffset = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetRGBColorValue(colorBuffer, color1, doEndian, colorOffset);
      baseOffset.Value = (int) colorOffset.Value;
      TByteBuffer superScriptBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      short superScript1 = (short) stSuperScript;
      VarParameter superScriptOffset = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetIntValue(superScriptBuffer, superScript1, doEndian, superScriptOffset);
      baseOffset.Value = (int) superScriptOffset.Value;
      TByteBuffer useSmallCapsBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      boolean stUseSmallCaps1 = (boolean) this.stUseSmallCaps;
      VarParameter useSmallCapsOffset = new VarParameter(baseOffset.Value);
      p030Settings.__Global.SetBooleanValue(useSmallCapsBuffer, stUseSmallCaps1, useSmallCapsOffset);
      baseOffset.Value = (int) useSmallCapsOffset.Value;
      // Older revisions always store false for the force-unicode flag
      TByteBuffer forceUnicodeBuffer = !(myRecordByteBuffer instanceof TByteBuffer) ? nullBuffer : (TByteBuffer) myRecordByteBuffer;
      VarParameter forceUnicodeOffset = new VarParameter(baseOffset.Value);
      // The same placeholder false as in revision 1, keeping this layout the same length whatever
      // stForceUnicode holds.
      p030Settings.__Global.SetBooleanValue(forceUnicodeBuffer, false, forceUnicodeOffset);
      baseOffset.Value = (int) forceUnicodeOffset.Value;
      break;
    // Any revision other than 0 or 1, negative or above 1, writes the current layout, matching the
    // default branch on the read side.
    default:
      VarParameter baseOffsetOut = new VarParameter(baseOffset.Value);
      SetToByteBuffer(myRecordByteBuffer, baseOffsetOut, doEndian);
      baseOffset.Value = (int) baseOffsetOut.Value;
    }
  }

  /**
   * Appends this record's fields to the TRecord description, two per line where they are paired.
   * Every new line begins with lineBreak, which is a carriage return, then indentStr, then a tab.
   * Each label is padded with leading spaces to 18 characters so the colons line up; for example,
   * "        stHeight: " is eight spaces, nine characters of name and colon, and one space.
   */
  @Override
  public java.lang.String DebugDescription(java.lang.String indentStr)
  {
    java.lang.String theDebug;
    java.lang.String hexStr = null;
    theDebug = super.DebugDescription(indentStr);
    // The line start used throughout: "\r" plus the caller's indent plus one tab.
    java.lang.String lineBreak = zenroVio.__Global.CONCAT(new java.lang.String[]{"\r", indentStr, "\t"});
    theDebug = zenroVio.__Global.CONCAT(new java.lang.String[]{theDebug, lineBreak});
    // Paired fields such as height and ascent are separated by two tabs, or by one tab after the
    // color and rev.
    theDebug = zenroVio.__Global.CONCAT(new java.lang.String[]{theDebug, "        stHeight: ", __Global.NumToUStr(this.stHeight), "\t", "\t"});
    theDebug = zenroVio.__Global.CONCAT(new java.lang.String[]{theDebug, "        stAscent: ", __Global.NumToUStr(this.stAscent), lineBreak});
    // The font name takes a line of its own and is converted with StrToUStr rather than a number
    // formatter.
    theDebug = zenroVio.__Global.CONCAT(new java.lang.String[]{theDebug, "      stFontName: ", jalreTor.__Global.StrToUStr(this.stFontName), lineBreak});
    theDebug = zenroVio.__Global.CONCAT(new java.lang.String[]{theDebug, "          stSize: ", __Global.NumToUStr(this.stSize), "\t", "\t"});
    theDebug = zenroVio.__Global.CONCAT(new java.lang.String[]{theDebug, "      stFontCode: ", __Global.NumToUStr(this.stFontCode), lineBreak});
    // The color is cloned and turned into a string through hexRef. hexStr starts null and ends up
    // as whatever the helper leaves in the wrapper.
    RGBColor color = this.stColor != null ? (RGBColor)this.stColor.clone() : null;
    VarParameter hexRef = new VarParameter(hexStr);
    lanroRo.__Global.OTRGBColorToHexUString(color, hexRef);
    hexStr = (java.lang.String) hexRef.Value;
    theDebug = zenroVio.__Global.CONCAT(new java.lang.String[]{theDebug, "         stColor: ", hexStr, "\t"});
    theDebug = zenroVio.__Global.CONCAT(new java.lang.String[]{theDebug, "   stSuperScript: ", __Global.NumToUStr(this.stSuperScript), lineBreak});
    theDebug = zenroVio.__Global.CONCAT(new java.lang.String[]{theDebug, "       stStyleID: ", __Global.NumToUStr(this.stStyleID), "\t", "\t"});
    // The face is formatted with NumAsBinaryStringU and an argument of 8, unlike the numeric
    // fields, which use NumToUStr.
    theDebug = zenroVio.__Global.CONCAT(new java.lang.String[]{theDebug, "          stFace: ", __Global.NumAsBinaryStringU(this.stFace, (short) 8), lineBreak});
    theDebug = zenroVio.__Global.CONCAT(new java.lang.String[]{theDebug, "           stRev: ", __Global.BoolToUStr(this.stRev), "\t"});
    theDebug = zenroVio.__Global.CONCAT(new java.lang.String[]{theDebug, "  stUseSmallCaps: ", __Global.BoolToUStr(this.stUseSmallCaps), lineBreak});
    // The final field ends with a bare carriage return rather than lineBreak, so no indent or tab
    // follows the last line.
    theDebug = zenroVio.__Global.CONCAT(new java.lang.String[]{theDebug, "  stForceUnicode: ", __Global.BoolToUStr(this.stForceUnicode), "\r"});
    java.lang.String Result = theDebug;
    return Result;
  }

  /**
   * Returns the shared singleton, so every TStyleElem reports the same metaclass object.
   */
  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return TStyleElem.MetaClass.Instance;
  }

  /**
   * Runtime descriptor for TStyleElem. It reports TStyleElem.class and creates default records
   * through new__2, and is reached through the single Instance.
   */
  public static class MetaClass extends TRecord.MetaClass
  {
    /**
     * Created once when the class is loaded. GetMetaClass returns this object every time.
     */
    public final static TStyleElem.MetaClass Instance = new TStyleElem.MetaClass();

    /**
     * The protected constructor limits creation to this package and subclasses, so Instance is the
     * only object outside those.
     */
    protected MetaClass()
    {
    }

    @Override
    public java.lang.Class ActualType()
    {
      return TStyleElem.class;
    }

    @Override
    public Object new__2()
    {
      // Builds the record through the public constructor, so it starts with the same defaults,
      // including the converted color.
      return new TStyleElem();
    }
  }
}

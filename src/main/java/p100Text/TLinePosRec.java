/*
 * Holds the integer layout measurements kept for one text line: end position, height, ascent,
 * running total, offsets, tab spacing and width. ITLinePosRec zeroes every field and then runs the
 * base record initializer. CloneObj builds a fresh initialized record and copies all eight values
 * into it. DebugDescription renders the values as labelled text, and the metaclass lets the record
 * framework create instances by type.
 */
package p100Text;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import caltaNex.TRecord;

public class TLinePosRec extends TRecord {
  public int cEndPos;
  public int height;
  public int theAscent;
  public int total;
  public int leftOffset;
  public int tabSpace;
  public int underlineOffset;
  public int lineWidth;
  /**
   * Clears each of the eight measurements to zero first, then runs the base record initializer.
   */
  public void ITLinePosRec() {
    this.cEndPos=0;
    this.height=0;
    this.theAscent=0;
    this.total=0;
    this.leftOffset=0;
    this.tabSpace=0;
    this.underlineOffset=0;
    this.lineWidth=0;
    this.ITRecord();
  }
  public TRecord CloneObj() {
    TRecord Result;
    // The copy is initialized before its fields are overwritten, so its base record state is set
    // up too; any field added to the class must also be copied here or the clone keeps zero.
    TLinePosRec newRec = new TLinePosRec();
    newRec.ITLinePosRec();
    newRec.cEndPos=this.cEndPos;
    newRec.height=this.height;
    newRec.theAscent=this.theAscent;
    newRec.total=this.total;
    newRec.leftOffset=this.leftOffset;
    newRec.tabSpace=this.tabSpace;
    newRec.underlineOffset=this.underlineOffset;
    newRec.lineWidth=this.lineWidth;
    Result= newRec
    ;
    return Result;
  }
  public void GetFromByteBuffer(TObject myRecordByteBuffer
   , @ValueTypeParameter VarParameter<Integer> baseOffset,boolean doEndian) {
  }
  public void SetToByteBuffer(TObject myRecordByteBuffer
   , @ValueTypeParameter VarParameter<Integer> baseOffset,boolean doEndian) {
  }
  public String DebugDescription() {
    String Result;
    String theDebug;
    // Builds the name and value pairs one step at a time, starting a new row with a carriage
    // return before height, leftOffset and lineWidth and separating the rest with tabs, so the
    // eight values print in four rows.
    theDebug= zenroVio.__Global.CONCAT(new String[] {"cEndPos: ",lanroRo.__Global.NumAsStringU(this.cEndPos)});
    theDebug= zenroVio.__Global.CONCAT(new String[] {theDebug,"\r","height: ",lanroRo.__Global.NumAsStringU(this.height)});
    theDebug= zenroVio.__Global.CONCAT(new String[] {theDebug,"\t","theAscent: ",lanroRo.__Global.NumAsStringU(this.theAscent)});
    theDebug= zenroVio.__Global.CONCAT(new String[] {theDebug,"\t","total: ",lanroRo.__Global.NumAsStringU(this.total)});
    theDebug= zenroVio.__Global.CONCAT(new String[] {theDebug,"\r","leftOffset: ",lanroRo.__Global.NumAsStringU(this.leftOffset)});
    theDebug= zenroVio.__Global.CONCAT(new String[] {theDebug,"\t","tabSpace: ",lanroRo.__Global.NumAsStringU(this.tabSpace)});
    theDebug= zenroVio.__Global.CONCAT(new String[] {theDebug,"\t","underlineOffset: ",lanroRo.__Global.NumAsStringU(this.underlineOffset)});
    theDebug= zenroVio.__Global.CONCAT(new String[] {theDebug,"\r","lineWidth: ",lanroRo.__Global.NumAsStringU(this.lineWidth)});
      Result = theDebug;
    return Result;
  }
  public MetaClass GetMetaClass() { return TLinePosRec.MetaClass.Instance; }
  public static class MetaClass extends TRecord.MetaClass {
    public static final TLinePosRec.MetaClass Instance = new TLinePosRec.MetaClass();
    protected MetaClass() { }
    public Class ActualType() { return TLinePosRec.class; }
    public Object new__2() {
      return new TLinePosRec();
    }
  }
}

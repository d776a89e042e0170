package caltaNex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TByteBuffer;

/**
 * Base of the record objects that read and write themselves from byte buffers. Subclasses set their
 * fields in an IT... initialiser that calls ITRecord, and override CloneObj and the buffer methods;
 * the base record has no fields, so its buffer methods read and write nothing.
 */
public class TRecord extends TObject implements TObjectDebug {

  public TRecord()
  {
    super();
  }

  public void ITRecord()
  {
  }

  public TRecord CloneObj()
  {
    TRecord Result;
    Result = new TRecord();
    Result.ITRecord();
    return Result;
  }

  /**
   * Bytes the record takes in a buffer: the offset SetToByteBuffer reaches when it writes the record
   * into an empty buffer (which grows as it is written).
   */
  public int SizeOfRec()
  {
    TByteBuffer aByteBuff;
    VarParameter<Integer> offset;
    aByteBuff = new TByteBuffer();
    aByteBuff.ITByteBuffer(0);
    offset = new VarParameter<Integer>(0);
    SetToByteBuffer(aByteBuff, offset, false);
    aByteBuff.Free();
    return offset.Value;
  }

  public void GetFromByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
  {
  }

  public void SetToByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
  {
  }

  /**
   * The base record keeps one layout for every revision.
   */
  public void GetFromRevByteBuffer(TObject myRecordByteBuffer, int revInBuff, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
  {
    GetFromByteBuffer(myRecordByteBuffer, baseOffset, doEndian);
  }

  public void SetToRevByteBuffer(TObject myRecordByteBuffer, int revInBuff, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
  {
    SetToByteBuffer(myRecordByteBuffer, baseOffset, doEndian);
  }

  /**
   * The indent followed by the class name; subclasses append their fields.
   */
  public String DebugDescription(String indentStr)
  {
    return zenroVio.__Global.CONCAT(new String[]{indentStr, getClass().getSimpleName()});
  }

  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TObject.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TRecord.class; }
    @Override public Object new__2()
    {
      return new TRecord();
    }
    protected MetaClass() { super(); }
  }
}

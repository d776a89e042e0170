/*
 * Describes one tool's hilites in an earlier record layout: a tool name, a pointer count and a
 * hilite count. The class supports initialization, cloning and reading from a byte buffer, and a
 * MetaClass supports generic creation. The read consumes a 32-byte name, the two counts and three
 * more long integers. Only the first three values are kept, but the offset ends up past all six,
 * so a following record in the same buffer starts at the right place.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import caltaNex.TRecord;

import lanroRo.TByteBuffer;

//--------------------------------------------------------------------------------------------------
	// TRev1HiliteToolInfoRec
	// ***********************
//--------------------------------------------------------------------------------------------------
public class TRev1HiliteToolInfoRec extends TRecord
{

	/**
	 * Must be called right after new. It sets up the base record through ITRecord and then clears
	 * the three fields.
	 */
	public void ITRev1HiliteToolInfoRec()
	{
		ITRecord();
		toolName = "";									// name of tool
		numPointers = 0;
		numHilite = 0;									// numHilites in this tool
	}

	/**
	 * Copies all three fields onto a freshly initialized instance, which is the same
	 * construct-then-initialize pattern that callers follow.
	 */
	public TRecord CloneObj() // Override
	{
		TRecord Result;
		TRev1HiliteToolInfoRec newRec;

		newRec = new TRev1HiliteToolInfoRec();
		newRec.ITRev1HiliteToolInfoRec();

		newRec.toolName = toolName;
		newRec.numPointers = numPointers;
		newRec.numHilite = numHilite;
		Result = newRec;
		return Result;
	}

/**
 * Each of the three kept fields is assigned only when its own read reports success. The offset is
 * copied back after every read regardless of success. Starting at offset 0, and assuming 4-byte
 * long integers, baseOffset finishes at 32 + 5×4 = 52.
 */
public void GetFromByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian) // Override
{
	boolean returnValue = false;
	int longHold = 0;
	String stringHold = null;

	VarParameter<String> stringParam = new VarParameter<String>(stringHold);
	VarParameter<Integer> offsetParam = new VarParameter<Integer>(baseOffset.Value);
	returnValue = __Global.GetStrValueOK$SN29p010TargetUtility$TByteBufferN17java$lang$IntegerN34RemObjects$Elements$System$LongIntBN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN17java$lang$IntegerN34RemObjects$Elements$System$LongInt(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null,32,stringParam,offsetParam);
	stringHold = stringParam.Value;
	baseOffset.Value = offsetParam.Value;
	if (returnValue == true)
		toolName = stringHold;
	// numPointers
	VarParameter<Integer> longParam = new VarParameter<Integer>(longHold);
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	returnValue = __Global.GetLongIntValueOK(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null,doEndian,longParam,offsetParam);
	longHold = longParam.Value;
	baseOffset.Value = offsetParam.Value;
	if (returnValue == true)
		numPointers = longHold;
	// numHilite
	longParam = new VarParameter<Integer>(longHold);
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	returnValue = __Global.GetLongIntValueOK(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null,doEndian,longParam,offsetParam);
	longHold = longParam.Value;
	baseOffset.Value = offsetParam.Value;
	if (returnValue == true)
		numHilite = longHold;
	// filler
	longParam = new VarParameter<Integer>(longHold);
	// These trailing long integers are read only to move baseOffset past them. Their values and
	// success flags are discarded. Removing any of these reads would shift every record that
	// follows in the buffer.
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	returnValue = __Global.GetLongIntValueOK(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null,doEndian,longParam,offsetParam);
	longHold = longParam.Value;
	baseOffset.Value = offsetParam.Value;
	// filler
	longParam = new VarParameter<Integer>(longHold);
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	returnValue = __Global.GetLongIntValueOK(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null,doEndian,longParam,offsetParam);
	longHold = longParam.Value;
	baseOffset.Value = offsetParam.Value;
	// filler
	longParam = new VarParameter<Integer>(longHold);
	// The value is not even copied back here, because only the advanced offset matters.
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	returnValue = __Global.GetLongIntValueOK(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null,doEndian,longParam,offsetParam);
	baseOffset.Value = offsetParam.Value;
}

public TObject.MetaClass GetMetaClass() // Override
{
 TObject.MetaClass result;
  result = TRev1HiliteToolInfoRec.MetaClass.Instance;
  return result;
 }

 public static class MetaClass extends TRecord.MetaClass
 {
	 public static final TRev1HiliteToolInfoRec.MetaClass Instance = new TRev1HiliteToolInfoRec.MetaClass ();
	 protected MetaClass()
	 {
		super();
	 }
	 public Object new__2()
	 {
	  return new TRev1HiliteToolInfoRec ();
	 }
	 public Class ActualType()
	 {
	  return TRev1HiliteToolInfoRec.class;
	 }
 }
/**
 * Read from a 32-byte string field, and kept only if that read succeeds.
 */
public String toolName; // Pascal type is Str31 // name of tool
public int numPointers;
public int numHilite; // numHilites in this tool
}

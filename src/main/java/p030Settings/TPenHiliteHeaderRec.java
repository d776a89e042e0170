/*
 * Holds the header of one module's pen hilites: a module name, a hilite count and four more
 * integers. The methods reset, copy, read and write these fields. GetFromByteBuffer and
 * SetToByteBuffer walk the same layout, a 32-byte string followed by five long integers, and both
 * advance one shared offset. A header written at some offset can therefore be read back from that
 * same offset. The nested MetaClass lets generic record code create the concrete type. CloneObj
 * shows the expected order of steps: construct, call ITPenHiliteHeaderRec, then assign the fields.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import caltaNex.TRecord;

import lanroRo.TByteBuffer;

//--------------------------------------------------------------------------------------------------
	// TPenHiliteHeaderRec
	// ***********************	
//--------------------------------------------------------------------------------------------------
public class TPenHiliteHeaderRec extends TRecord
{
	/**
	 * Acts as the real initializer and is called right after new. It runs ITRecord first so the
	 * base record part is set up, then empties the name and zeroes every integer field.
	 */
	public void ITPenHiliteHeaderRec()
	{
		ITRecord();
		moduleName = "";					// name of module that contains the pen hilites
		numPointers = 0;
		numHilite = 0;
		moduleType = 0;
		filler1 = 0;
		filler2 = 0;
	}

	/**
	 * Builds a field-by-field copy on a freshly initialized record. Java Strings are immutable, so
	 * sharing moduleName is enough. A field added to the class must also be copied here, or clones
	 * will hold the initializer's defaults.
	 */
	public TRecord CloneObj() // Override
	{
		TRecord Result;
		TPenHiliteHeaderRec newRec;

		newRec = new TPenHiliteHeaderRec();
		newRec.ITPenHiliteHeaderRec();

		newRec.moduleName = moduleName;
		newRec.numPointers = numPointers;
		newRec.numHilite = numHilite;
		newRec.moduleType = moduleType;
		newRec.filler1 = filler1;
		newRec.filler2 = filler2;
		Result = newRec;
		return Result;
	}

/**
 * Reads in on-disk order: a 32-byte Str31 moduleName, then numPointers, numHilite, moduleType,
 * filler1 and filler2 as long integers.
 */
public void GetFromByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian) // Override
{
	// returnValue reflects only the most recent read. Each field is assigned only when its own
	// read succeeds, so a failed read leaves that field's earlier value in place.
	boolean returnValue = false;
	int longHold = 0;
	String stringHold = null;

	VarParameter<String> stringParam = new VarParameter<String>(stringHold);
	// Each helper moves its offset through a fresh VarParameter. Copying the result back into
	// baseOffset after every call makes the next field start where the previous one ended, and
	// gives the caller the end position.
	VarParameter<Integer> offsetParam = new VarParameter<Integer>(baseOffset.Value);
	returnValue = __Global.GetStrValueOK$SN29p010TargetUtility$TByteBufferN17java$lang$IntegerN34RemObjects$Elements$System$LongIntBN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN17java$lang$IntegerN34RemObjects$Elements$System$LongInt(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null,32,stringParam,offsetParam);
	stringHold = stringParam.Value;
	// The offset is copied back whether or not the name read succeeded, so the following integer
	// reads still start from wherever the helper left it.
	baseOffset.Value = offsetParam.Value;
	if (returnValue == true)
		moduleName = stringHold;
	// numPointers
	VarParameter<Integer> longParam = new VarParameter<Integer>(longHold);
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	// doEndian is passed to every integer read so that byte-order handling is the same for all
	// five values.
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
	// moduleType
	longParam = new VarParameter<Integer>(longHold);
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	returnValue = __Global.GetLongIntValueOK(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null,doEndian,longParam,offsetParam);
	longHold = longParam.Value;
	baseOffset.Value = offsetParam.Value;
	if (returnValue == true)
		moduleType = longHold;
	// filler1
	longParam = new VarParameter<Integer>(longHold);
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	returnValue = __Global.GetLongIntValueOK(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null,doEndian,longParam,offsetParam);
	longHold = longParam.Value;
	baseOffset.Value = offsetParam.Value;
	if (returnValue == true)
		filler1 = longHold;
	// filler2
	longParam = new VarParameter<Integer>(longHold);
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	returnValue = __Global.GetLongIntValueOK(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null,doEndian,longParam,offsetParam);
	longHold = longParam.Value;
	baseOffset.Value = offsetParam.Value;
	if (returnValue == true)
		filler2 = longHold;
}

/**
 * Writes the fields in exactly the order GetFromByteBuffer reads them. Changing the order or the
 * 32-byte name width in only one of the two methods breaks round-tripping. If each long integer
 * takes 4 bytes, a write starting at offset 100 leaves baseOffset at 100 + 32 + 5×4 = 152.
 */
public void SetToByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian) // Override
{
	VarParameter<Integer> offsetParam = new VarParameter<Integer>(baseOffset.Value);
	__Global.SetStrValue(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null, moduleName, 32, offsetParam);
	baseOffset.Value = offsetParam.Value;
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	__Global.SetLongIntValue(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null, numPointers, doEndian, offsetParam);
	baseOffset.Value = offsetParam.Value;
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	__Global.SetLongIntValue(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null, numHilite, doEndian, offsetParam);
	baseOffset.Value = offsetParam.Value;
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	__Global.SetLongIntValue(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null, moduleType, doEndian, offsetParam);
	baseOffset.Value = offsetParam.Value;
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	__Global.SetLongIntValue(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null, filler1, doEndian, offsetParam);
	baseOffset.Value = offsetParam.Value;
	offsetParam = new VarParameter<Integer>(baseOffset.Value);
	__Global.SetLongIntValue(myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : (TByteBuffer)null, filler2, doEndian, offsetParam);
	baseOffset.Value = offsetParam.Value;
}


/**
 * Returns the shared singleton metaclass instead of a new one, so identity comparisons on
 * metaclasses work.
 */
public TObject.MetaClass GetMetaClass() // Override
{
 TObject.MetaClass result;
  result = TPenHiliteHeaderRec.MetaClass.Instance;
  return result;
 }

 public static class MetaClass extends TRecord.MetaClass
 {
	 /**
	  * The constructor is protected, so every caller reaches the metaclass through this single
	  * instance.
	  */
	 public static final TPenHiliteHeaderRec.MetaClass Instance = new TPenHiliteHeaderRec.MetaClass ();
	 protected MetaClass()
	 {
		super();
	 }
	 /**
	  * Returns a bare object. ITPenHiliteHeaderRec is not run here, so its fields hold Java
	  * defaults (null name, zero integers) until something initializes it.
	  */
	 public Object new__2()
	 {
	  return new TPenHiliteHeaderRec ();
	 }
	 public Class ActualType()
	 {
	  return TPenHiliteHeaderRec.class;
	 }
 }
public String moduleName; // Pascal type is Str31 // name of module that contains the pen hilites
public int numPointers;
public int numHilite; // numHilites in this module
public int moduleType;
/**
 * filler1 and filler2 carry no meaning in this class. They still pass through read, write and
 * clone so that the record keeps its fixed size.
 */
public int filler1;
public int filler2;
}

package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import caltaNex.TRecord;

import lanroRo.TByteBuffer;

/**
 * Header of one tool's highlights in a highlight file: the tool's name, how many paragraphs carry
 * highlights and how many highlights there are. Layout: the name as a 32-byte Str31, numPointers
 * and numHilite as 4-byte ints and four reserved 4-byte ints, 56 bytes. The older layout is
 * TRev1HiliteToolInfoRec.
 */
public class TColorHiliteToolDataRec extends TRecord
{
	public String toolName;
	public int numPointers;
	public int numHilite;

	public TColorHiliteToolDataRec()
	{
		super();
	}

	public void ITColorHiliteToolDataRec()
	{
		ITRecord();
		toolName = "";
		numPointers = 0;
		numHilite = 0;
	}

	@Override
	public TRecord CloneObj()
	{
		TColorHiliteToolDataRec newRec = new TColorHiliteToolDataRec();
		newRec.ITColorHiliteToolDataRec();
		newRec.toolName = toolName;
		newRec.numPointers = numPointers;
		newRec.numHilite = numHilite;
		return newRec;
	}

	/**
	 * Reads in the order SetToByteBuffer writes; a field keeps its value when its read fails.
	 */
	@Override
	public void GetFromByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
	{
		TByteBuffer aBuff = (myRecordByteBuffer instanceof TByteBuffer) ? (TByteBuffer) myRecordByteBuffer : null;
		VarParameter<String> stringParam = new VarParameter<String>(toolName);
		VarParameter<Integer> offsetParam = new VarParameter<Integer>(baseOffset.Value);

		if (__Global.GetStrValueOK$SN29p010TargetUtility$TByteBufferN17java$lang$IntegerN34RemObjects$Elements$System$LongIntBN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN17java$lang$IntegerN34RemObjects$Elements$System$LongInt(aBuff, 32, stringParam, offsetParam))
			toolName = stringParam.Value;
		baseOffset.Value = offsetParam.Value;
		numPointers = THiliteInfoRec.ReadLong(aBuff, doEndian, baseOffset, numPointers);
		numHilite = THiliteInfoRec.ReadLong(aBuff, doEndian, baseOffset, numHilite);
		// the reserved ints are read only to move past them
		for (int i = 1; i <= 4; i++)
			THiliteInfoRec.ReadLong(aBuff, doEndian, baseOffset, 0);
	}

	@Override
	public void SetToByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
	{
		TByteBuffer aBuff = (myRecordByteBuffer instanceof TByteBuffer) ? (TByteBuffer) myRecordByteBuffer : null;
		int[] theLongs = {numPointers, numHilite, 0, 0, 0, 0};
		VarParameter<Integer> offsetParam = new VarParameter<Integer>(baseOffset.Value);

		__Global.SetStrValue(aBuff, toolName, 32, offsetParam);
		baseOffset.Value = offsetParam.Value;
		for (int aLong : theLongs)
		{
			offsetParam = new VarParameter<Integer>(baseOffset.Value);
			__Global.SetLongIntValue(aBuff, aLong, doEndian, offsetParam);
			baseOffset.Value = offsetParam.Value;
		}
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return MetaClass.Instance;
	}

	public static class MetaClass extends TRecord.MetaClass
	{
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass()
		{
		}

		@Override
		public Class ActualType()
		{
			return TColorHiliteToolDataRec.class;
		}

		@Override
		public Object new__2()
		{
			return new TColorHiliteToolDataRec();
		}
	}
}

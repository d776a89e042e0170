/*
 * Holds one verse-table exception as a TRecord. GetFromByteBuffer and SetToByteBuffer move its two
 * shorts between the record and a TByteBuffer at a caller-held offset, and each call advances that
 * offset by the 4 bytes that SizeOfRec reports, so consecutive records can be read or written in
 * sequence.
 */
package evvoVio;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import caltaNex.TRecord;

import lanroRo.TByteBuffer;

/**
 * One verse-table exception as stored in a module: the reference verse and the shift, two 2-byte
 * values (kNumIntInExceptionArray). A chapter's first record holds the record count in fDiff.
 */
public class TExceptionRec extends TRecord
{
	public short fRefVs;
	public short fDiff;

	public TExceptionRec()
	{
		super();
	}

	public void ITExceptionRec()
	{
		ITRecord();
		fRefVs = 0;
		fDiff = 0;
	}

	@Override
	public TRecord CloneObj()
	{
		TExceptionRec newRec = new TExceptionRec();
		// The copy is set up through ITExceptionRec before its two values are overwritten, so it
		// starts from the same initial state as any new record.
		newRec.ITExceptionRec();
		newRec.fRefVs = fRefVs;
		newRec.fDiff = fDiff;
		return newRec;
	}

	/**
	 * Two 2-byte values.
	 */
	@Override
	public int SizeOfRec()
	{
		return 4;
	}

	@Override
	public void GetFromByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
	{
		// A buffer of another type is skipped, but the offset still advances by 4, which keeps the
		// records after this one aligned.
		TByteBuffer aBuff = myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : null;
		if (aBuff != null)
		{
			fRefVs = aBuff.GetInt(baseOffset.Value, doEndian);
			// fDiff sits 2 bytes after fRefVs: from offset 8 the values come from bytes 8 and 10,
			// and the offset is left at 12.
			fDiff = aBuff.GetInt(baseOffset.Value + 2, doEndian);
		}
		baseOffset.Value = baseOffset.Value + 4;
	}

	@Override
	public void SetToByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
	{
		TByteBuffer aBuff = myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : null;
		if (aBuff != null)
		{
			aBuff.PutInt(baseOffset.Value, fRefVs, doEndian);
			aBuff.PutInt(baseOffset.Value + 2, fDiff, doEndian);
		}
		baseOffset.Value = baseOffset.Value + 4;
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TExceptionRec.MetaClass.Instance;
	}

	public static class MetaClass extends TRecord.MetaClass
	{
		public static final TExceptionRec.MetaClass Instance = new TExceptionRec.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TExceptionRec.class;
		}

		@Override
		public Object new__2()
		{
			return new TExceptionRec();
		}
	}
}

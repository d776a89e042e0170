/*
 * Holds one reference as two shorts, the book and the verse counted from the start of that book,
 * and reads or writes them as a 4-byte record. In the record the book sits at offset 0 and the
 * verse at offset 2. ITRecord-style setup must follow construction: ITRefListInfoRec runs the base
 * setup and zeroes both fields, and CloneObj does the same before it copies them. Both buffer
 * methods move baseOffset on by 4, which matches SizeOfRec.
 */
package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import caltaNex.TRecord;

import lanroRo.TByteBuffer;

/**
 * A standard book and a verse counted from the start of that book, stored as two 2-byte values.
 */
public class TRefListInfoRec extends TRecord
{
	public short fBkNum;
	public short fBkVerse;

	public TRefListInfoRec()
	{
		super();
	}

	public void ITRefListInfoRec()
	{
		ITRecord();
		fBkNum = 0;
		fBkVerse = 0;
	}

	@Override
	public TRecord CloneObj()
	{
		TRefListInfoRec newRec = new TRefListInfoRec();
		newRec.ITRefListInfoRec();
		newRec.fBkNum = fBkNum;
		newRec.fBkVerse = fBkVerse;
		return newRec;
	}

	@Override
	public int SizeOfRec()
	{
		// Must stay equal to the 4-byte step that both buffer methods add to baseOffset, or a
		// caller walking records would lose its place.
		return 4;
	}

	@Override
	public void GetFromByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
	{
		TByteBuffer aBuff = myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : null;
		if (aBuff != null)
		{
			fBkNum = aBuff.GetInt(baseOffset.Value, doEndian);
			// The verse is 2 bytes after the book, so each value takes 2 bytes; doEndian is passed
			// straight through to pick the byte order.
			fBkVerse = aBuff.GetInt(baseOffset.Value + 2, doEndian);
		}
		// Advanced even when the buffer is not a TByteBuffer and nothing was read, so a record at
		// offset 8 always leaves the next one at 12.
		baseOffset.Value = baseOffset.Value + 4;
	}

	@Override
	public void SetToByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
	{
		TByteBuffer aBuff = myRecordByteBuffer instanceof TByteBuffer ? (TByteBuffer)myRecordByteBuffer : null;
		if (aBuff != null)
		{
			aBuff.PutInt(baseOffset.Value, fBkNum, doEndian);
			aBuff.PutInt(baseOffset.Value + 2, fBkVerse, doEndian);
		}
		baseOffset.Value = baseOffset.Value + 4;
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TRefListInfoRec.MetaClass.Instance;
	}

	public static class MetaClass extends TRecord.MetaClass
	{
		public static final TRefListInfoRec.MetaClass Instance = new TRefListInfoRec.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TRefListInfoRec.class;
		}

		@Override
		public Object new__2()
		{
			return new TRefListInfoRec();
		}
	}
}

/*
 * Moves a highlight file's header between its fields and a TByteBuffer. GetFromByteBuffer and
 * SetToByteBuffer walk the same fixed order, and each step advances the shared baseOffset, so a
 * caller reading several records in a row passes one offset through all of them. ReadShort and
 * ReadLong do the single reads and keep a field's old value when a read fails;
 * TColorHiliteToolDataRec reuses ReadLong. A record is made by the constructor or by
 * MetaClass.new__2, then passed through ITHiliteInfoRec.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import caltaNex.TRecord;

import lanroRo.TByteBuffer;

/**
 * Header of a highlight file, written right after the rev number: how many styles, corpora, tools
 * and pen modules follow, the three last used styles and the highest absolute style number given
 * out so far. Layout: six 2-byte ints (numStyles, numCorpus, numTools, lastHiliteStyle1..3), then
 * maxAbsoluteStyleNum and nPenStyleModules as 4-byte ints and four reserved 4-byte ints, 36 bytes.
 */
public class THiliteInfoRec extends TRecord
{
	public short numStyles;
	public short numCorpus;
	public short numTools;
	public short lastHiliteStyle1;
	public short lastHiliteStyle2;
	public short lastHiliteStyle3;
	public int maxAbsoluteStyleNum;
	public int nPenStyleModules;

	/**
	 * Only chains to TRecord; CloneObj shows the pattern of following it with ITHiliteInfoRec so
	 * that ITRecord also runs.
	 */
	public THiliteInfoRec()
	{
		super();
	}

	public void ITHiliteInfoRec()
	{
		ITRecord();
		numStyles = 0;
		numCorpus = 0;
		numTools = 0;
		lastHiliteStyle1 = 0;
		lastHiliteStyle2 = 0;
		lastHiliteStyle3 = 0;
		maxAbsoluteStyleNum = 0;
		nPenStyleModules = 0;
	}

	@Override
	public TRecord CloneObj()
	{
		THiliteInfoRec newRec = new THiliteInfoRec();
		newRec.ITHiliteInfoRec();
		newRec.numStyles = numStyles;
		newRec.numCorpus = numCorpus;
		newRec.numTools = numTools;
		newRec.lastHiliteStyle1 = lastHiliteStyle1;
		newRec.lastHiliteStyle2 = lastHiliteStyle2;
		newRec.lastHiliteStyle3 = lastHiliteStyle3;
		newRec.maxAbsoluteStyleNum = maxAbsoluteStyleNum;
		newRec.nPenStyleModules = nPenStyleModules;
		return newRec;
	}

	/**
	 * The value and the offset go through VarParameters because GetIntValueOK reports both that
	 * way. The offset is copied back on success and on failure alike, and on failure oldValue is
	 * returned, which is why callers pass the field's current value.
	 */
	static short ReadShort(TByteBuffer aBuff, boolean doEndian, @ValueTypeParameter VarParameter<Integer> baseOffset, short oldValue)
	{
		VarParameter<Short> valueParam = new VarParameter<Short>(oldValue);
		VarParameter<Integer> offsetParam = new VarParameter<Integer>(baseOffset.Value);
		boolean isOK = __Global.GetIntValueOK(aBuff, doEndian, valueParam, offsetParam);
		baseOffset.Value = offsetParam.Value;
		return isOK ? valueParam.Value : oldValue;
	}

	static int ReadLong(TByteBuffer aBuff, boolean doEndian, @ValueTypeParameter VarParameter<Integer> baseOffset, int oldValue)
	{
		VarParameter<Integer> valueParam = new VarParameter<Integer>(oldValue);
		VarParameter<Integer> offsetParam = new VarParameter<Integer>(baseOffset.Value);
		boolean isOK = __Global.GetLongIntValueOK(aBuff, doEndian, valueParam, offsetParam);
		baseOffset.Value = offsetParam.Value;
		return isOK ? valueParam.Value : oldValue;
	}

	/**
	 * Reads in the order SetToByteBuffer writes; a field keeps its value when its read fails.
	 */
	@Override
	public void GetFromByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
	{
		TByteBuffer aBuff = (myRecordByteBuffer instanceof TByteBuffer) ? (TByteBuffer) myRecordByteBuffer : null;

		// Offsets trace as follows: starting from 100, the six shorts end at 112, the two named
		// ints at 120 and the reserved ints at 136.
		numStyles = ReadShort(aBuff, doEndian, baseOffset, numStyles);
		numCorpus = ReadShort(aBuff, doEndian, baseOffset, numCorpus);
		numTools = ReadShort(aBuff, doEndian, baseOffset, numTools);
		lastHiliteStyle1 = ReadShort(aBuff, doEndian, baseOffset, lastHiliteStyle1);
		lastHiliteStyle2 = ReadShort(aBuff, doEndian, baseOffset, lastHiliteStyle2);
		lastHiliteStyle3 = ReadShort(aBuff, doEndian, baseOffset, lastHiliteStyle3);
		maxAbsoluteStyleNum = ReadLong(aBuff, doEndian, baseOffset, maxAbsoluteStyleNum);
		nPenStyleModules = ReadLong(aBuff, doEndian, baseOffset, nPenStyleModules);
		// the reserved ints are read only to move past them
		for (int i = 1; i <= 4; i++)
			ReadLong(aBuff, doEndian, baseOffset, 0);
	}

	@Override
	public void SetToByteBuffer(TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
	{
		TByteBuffer aBuff = (myRecordByteBuffer instanceof TByteBuffer) ? (TByteBuffer) myRecordByteBuffer : null;
		short[] theShorts = {numStyles, numCorpus, numTools, lastHiliteStyle1, lastHiliteStyle2, lastHiliteStyle3};
		// The four zeros fill the reserved ints, so a written header takes as many bytes as
		// GetFromByteBuffer moves over; the order of both arrays has to match the reads.
		int[] theLongs = {maxAbsoluteStyleNum, nPenStyleModules, 0, 0, 0, 0};
		VarParameter<Integer> offsetParam;

		for (short aShort : theShorts)
		{
			// A fresh VarParameter for each value starts each write where the previous one left
			// baseOffset.
			offsetParam = new VarParameter<Integer>(baseOffset.Value);
			__Global.SetIntValue(aBuff, aShort, doEndian, offsetParam);
			baseOffset.Value = offsetParam.Value;
		}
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
			return THiliteInfoRec.class;
		}

		/**
		 * Gives a record whose fields are all Java defaults and that has not yet been through
		 * ITHiliteInfoRec.
		 */
		@Override
		public Object new__2()
		{
			return new THiliteInfoRec();
		}
	}
}

/*
 * Record of highlight counters for a corpus that reads and writes itself from a TByteBuffer at a
 * moving offset. The current layout is corpusNum, a zero short, then numTexts, numPointers and
 * numHilite; the rev0 layout holds only the three counters. Each read or write passes the offset
 * through a VarParameter and copies it back, so baseOffset ends just past the record. A MetaClass
 * singleton lets callers create instances from the type.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import caltaNex.TRecord;

public class TColorHiliteDataRec extends TRecord
{
	public short corpusNum;
	public int numTexts;
	public int numPointers;
	public int numHilite;
	
	/**
	 * Initializer to call after construction: runs the base ITRecord setup, then zeroes the four
	 * counters through Init.
	 */
	public void ITColorHiliteDataRec()
	{
		this.ITRecord();
		this.Init();
	}
	
	public void Init()
	{
		this.corpusNum = 0;
		this.numTexts = 0;
		this.numPointers = 0;
		this.numHilite = 0;

	}

	/**
	 * Builds a new instance, runs its initializer, then copies the four counters, giving an
	 * independent copy.
	 */
	public caltaNex.TRecord CloneObj()
	{
		TColorHiliteDataRec tempObj;
		
		tempObj = new TColorHiliteDataRec();
		
		tempObj.ITColorHiliteDataRec();
		
		tempObj.corpusNum = (short)this.corpusNum;
		tempObj.numTexts = this.numTexts;
		tempObj.numPointers = this.numPointers;
		tempObj.numHilite = this.numHilite;
		
		return tempObj;
	}
	
	/**
	 * Reads in the same order SetToByteBuffer writes. A field is assigned only when its read
	 * reports success; otherwise it keeps its previous value. baseOffset is updated after every
	 * read, whether or not the read succeeded.
	 */
	public void GetFromByteBuffer(ObjIntf.TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
	{
		short tempValue = 0;
		int tempLongIntValue = 0;
		boolean tempBool;
		
		RemObjects.Elements.System.VarParameter<Short> tempShortParm;
		RemObjects.Elements.System.VarParameter<Integer> tempLongParm;
		RemObjects.Elements.System.VarParameter<Integer> tempIntParm;
		
		tempShortParm = new RemObjects.Elements.System.VarParameter(tempValue);
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset.Value);
		// A buffer that is not a TByteBuffer is passed on as null.
		tempBool = __Global.GetIntValueOK(myRecordByteBuffer instanceof lanroRo.TByteBuffer ? (lanroRo.TByteBuffer)myRecordByteBuffer : null, doEndian, tempShortParm, tempIntParm);
		tempValue = tempShortParm.Value;
		baseOffset.Value = tempIntParm.Value;
		if (tempBool) this.corpusNum = tempValue;
		// Reads the short that follows corpusNum and ignores its value, but copies back the offset
		// so the counters are read from the right place.
		tempShortParm = new RemObjects.Elements.System.VarParameter(tempValue);
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset.Value);
		__Global.GetIntValueOK(myRecordByteBuffer instanceof lanroRo.TByteBuffer ? (lanroRo.TByteBuffer)myRecordByteBuffer : null, doEndian, tempShortParm, tempIntParm);
		baseOffset.Value = tempIntParm.Value;
	
        // holds nothing here
		
		tempLongParm = new RemObjects.Elements.System.VarParameter(tempLongIntValue);
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset.Value);
		tempBool = __Global.GetLongIntValueOK(myRecordByteBuffer instanceof lanroRo.TByteBuffer ? (lanroRo.TByteBuffer)myRecordByteBuffer : null, doEndian, tempLongParm, tempIntParm);
		tempLongIntValue = tempLongParm.Value;
		baseOffset.Value = tempIntParm.Value;
		if (tempBool) this.numTexts = tempLongIntValue;
		tempLongParm = new RemObjects.Elements.System.VarParameter(tempLongIntValue);
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset.Value);
		tempBool = __Global.GetLongIntValueOK(myRecordByteBuffer instanceof lanroRo.TByteBuffer ? (lanroRo.TByteBuffer)myRecordByteBuffer : null, doEndian, tempLongParm, tempIntParm);
		tempLongIntValue = tempLongParm.Value;
		baseOffset.Value = tempIntParm.Value;
		if (tempBool) this.numPointers = tempLongIntValue;
		tempLongParm = new RemObjects.Elements.System.VarParameter(tempLongIntValue);
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset.Value);
		tempBool = __Global.GetLongIntValueOK(myRecordByteBuffer instanceof lanroRo.TByteBuffer ? (lanroRo.TByteBuffer)myRecordByteBuffer : null, doEndian, tempLongParm, tempIntParm);
		tempLongIntValue = tempLongParm.Value;
		baseOffset.Value = tempIntParm.Value;
		if (tempBool) this.numHilite = tempLongIntValue;
	}
	
	/**
	 * Writes corpusNum, a zero short, then the three counters, updating baseOffset after each
	 * write so the next value goes just after the previous one.
	 */
	public void SetToByteBuffer(ObjIntf.TObject myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
	{
		RemObjects.Elements.System.VarParameter<Integer> tempIntParm;
		
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset.Value);
		__Global.SetIntValue(myRecordByteBuffer instanceof lanroRo.TByteBuffer ? (lanroRo.TByteBuffer)myRecordByteBuffer : null, (short)this.corpusNum, doEndian, tempIntParm);
		baseOffset.Value = tempIntParm.Value;
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset.Value);
		// Writes the zero short that GetFromByteBuffer reads and skips, keeping the two layouts in
		// step.
		__Global.SetIntValue(myRecordByteBuffer instanceof lanroRo.TByteBuffer ? (lanroRo.TByteBuffer)myRecordByteBuffer : null, (short)0, doEndian, tempIntParm);
		baseOffset.Value = tempIntParm.Value;
		
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset.Value);
		__Global.SetLongIntValue(myRecordByteBuffer instanceof lanroRo.TByteBuffer ? (lanroRo.TByteBuffer)myRecordByteBuffer : null, this.numTexts, doEndian, tempIntParm);
		baseOffset.Value = tempIntParm.Value;
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset.Value);
		__Global.SetLongIntValue(myRecordByteBuffer instanceof lanroRo.TByteBuffer ? (lanroRo.TByteBuffer)myRecordByteBuffer : null, this.numPointers, doEndian, tempIntParm);
		baseOffset.Value = tempIntParm.Value;
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset.Value);
		__Global.SetLongIntValue(myRecordByteBuffer instanceof lanroRo.TByteBuffer ? (lanroRo.TByteBuffer)myRecordByteBuffer : null, this.numHilite, doEndian, tempIntParm);
		baseOffset.Value = tempIntParm.Value;
	}
	
	/**
	 * Returns the rev0 record size by running GetFromRev0ByteBuffer from offset 0 with no buffer
	 * and taking the final offset. The result is therefore the total advance of the three
	 * long-integer reads.
	 */
	public int SizeOfRev0Rec()
	{
		int SizeOfRev0Rec;
		int baseOffset = 0;
		
		RemObjects.Elements.System.VarParameter<Integer> tempIntParm;
		
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset);
		// Any of the three reads that reports success will overwrite its counter on this object.
		GetFromRev0ByteBuffer(null, tempIntParm, false);
		SizeOfRev0Rec = tempIntParm.Value;
		return SizeOfRev0Rec;
	}
	
	/**
	 * Reads the rev0 layout, which holds only the three counters and no corpusNum or padding, so
	 * corpusNum is left unchanged. Each counter is set only when its read succeeds, and baseOffset
	 * is updated after every read.
	 */
	public void GetFromRev0ByteBuffer(lanroRo.TByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> baseOffset, boolean doEndian)
	{
		int tempLongIntValue = 0;
		boolean tempBool;
		
		RemObjects.Elements.System.VarParameter<Integer> tempLongParm;
		RemObjects.Elements.System.VarParameter<Integer> tempIntParm;
		
		tempLongParm = new RemObjects.Elements.System.VarParameter(tempLongIntValue);
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset.Value);
		tempBool = __Global.GetLongIntValueOK(myRecordByteBuffer, doEndian, tempLongParm, tempIntParm);
		tempLongIntValue = tempLongParm.Value;
		baseOffset.Value = tempIntParm.Value;
		if (tempBool) this.numTexts = tempLongIntValue;
		tempLongParm = new RemObjects.Elements.System.VarParameter(tempLongIntValue);
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset.Value);
		tempBool = __Global.GetLongIntValueOK(myRecordByteBuffer, doEndian, tempLongParm, tempIntParm);
		tempLongIntValue = tempLongParm.Value;
		baseOffset.Value = tempIntParm.Value;
		if (tempBool) this.numPointers = tempLongIntValue;
		tempLongParm = new RemObjects.Elements.System.VarParameter(tempLongIntValue);
		tempIntParm = new RemObjects.Elements.System.VarParameter(baseOffset.Value);
		tempBool = __Global.GetLongIntValueOK(myRecordByteBuffer, doEndian, tempLongParm, tempIntParm);
		tempLongIntValue = tempLongParm.Value;
		baseOffset.Value = tempIntParm.Value;
		if (tempBool) this.numHilite = tempLongIntValue;
	}
	
	/**
	 * Leaves all counters at their Java defaults; callers that need the base setup call
	 * ITColorHiliteDataRec afterwards, as CloneObj does.
	 */
	public TColorHiliteDataRec() {
	}
	
	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}
	
	/**
	 * Singleton metaclass that reports TColorHiliteDataRec as the actual type and creates new
	 * instances of it.
	 */
	public static class MetaClass extends caltaNex.TRecord.MetaClass {
		
		public static final MetaClass Instance = new MetaClass();
		
		protected MetaClass() {
		}
		
		@Override
		public Class ActualType() {
			return TColorHiliteDataRec.class;
		}
		
		/**
		 * Returns an instance built by the plain constructor, without running
		 * ITColorHiliteDataRec.
		 */
		@Override
		public Object new__2() {
			return new TColorHiliteDataRec();
		}
	}
}

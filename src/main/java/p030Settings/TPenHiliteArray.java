/*
 * Stores pen highlight records in a flat long-int array, 34 slots per record, with 1-based record
 * indexes. SetHiliteAtIndex and GetHiliteAtIndex convert between PenHiliteRec fields and slots.
 * Float fields are stored times 1000 and rounded, so they keep only thousandths.
 * InsertHiliteAtIndex shifts later records up by one record before writing. Remove and Reduce
 * shrink the array by whole records. CopyMultiItemNames labels the 34 slots in slot order.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TLongIntArray;
import lanroRo.TUStrArray;

public class TPenHiliteArray extends TLongIntArray {
	@Override
	public  TUStrArray CopyMultiItemNames() {
		short i;
		String sNum = null;

		// 34 names to match the record width: 24 named fields, then f1 to f10 for the trailing
		// slots.
		TUStrArray r = new TUStrArray(2+32);
		r.AddString("hiliteType");
		r.AddString("startArrowType");
		r.AddString("endArrowType");
		r.AddString("startChar");
		r.AddString("endChar");
		r.AddString("deltaRef");
		r.AddString("startVOffset * 1000");
		r.AddString("endVOffset * 1000");
		r.AddString("startHOffset * 1000");
		r.AddString("endHOffset * 1000");
		r.AddString("normalRatio * 1000");
		r.AddString("penColorIndex");
		r.AddString("penSizeIndex");
		r.AddString("color: red");
		r.AddString("color: green");
		r.AddString("color: blue");
		r.AddString("s angle * 1000");
		r.AddString("s length * 1000");
		r.AddString("s f1");
		r.AddString("s f2");
		r.AddString("e angle * 1000");
		r.AddString("e length * 1000");
		r.AddString("e f1");
		r.AddString("e f2");
		for (i = 1; i <= 10; i++) {
			// OTNumToString returns its text through the wrapper, so sNum is refreshed on each
			// pass.
			VarParameter numRef = new VarParameter<String>(sNum);
			lanroRo.__Global.OTNumToString(i, numRef);
			sNum = (String)numRef.Value;
			r.AddString(jalreTor.__Global.StrToUStr(zenroVio.__Global.CONCAT(new String[] {"f", sNum})));
		}
		return r;
	}

	public int NumPenHilites() {
		// Integer division, so trailing slots that do not fill a whole record are not counted.
		return NumLongInts()/34;
	}

	public void SetHiliteAtIndex( @ValueTypeParameter VarParameter<PenHiliteRec> hiliteInfo,  int index) {
		short iCount;
		int iStart;

		// First slot of the record. For example, index 3 gives 2*34+1 = 69, so the record fills
		// slots 69 to 102.
		iStart = (index-1)*34+1;
		SetLongIntAtIndex((int)hiliteInfo.Value.hiliteType,iStart);
		SetLongIntAtIndex((int)hiliteInfo.Value.startArrowType,iStart+1);
		SetLongIntAtIndex((int)hiliteInfo.Value.endArrowType,iStart+2);
		SetLongIntAtIndex((int)hiliteInfo.Value.startChar,iStart+3);
		SetLongIntAtIndex(hiliteInfo.Value.endChar,iStart+4);
		SetLongIntAtIndex(hiliteInfo.Value.deltaRef,iStart+5);
		// GetHiliteAtIndex divides by 1000.0, so a value of 1.2345 comes back with only three
		// decimals.
		SetLongIntAtIndex(caltaNex.__Global.RoundToL(hiliteInfo.Value.startVOffset*1000),iStart+6);
		SetLongIntAtIndex(caltaNex.__Global.RoundToL(hiliteInfo.Value.endVOffset*1000),iStart+7);
		SetLongIntAtIndex(caltaNex.__Global.RoundToL(hiliteInfo.Value.startHOffset*1000),iStart+8);
		SetLongIntAtIndex(caltaNex.__Global.RoundToL(hiliteInfo.Value.endHOffset*1000),iStart+9);
		SetLongIntAtIndex(caltaNex.__Global.RoundToL(hiliteInfo.Value.normalRatio*1000),iStart+10);
		SetLongIntAtIndex(hiliteInfo.Value.penColorIndex,iStart+11);
		SetLongIntAtIndex(hiliteInfo.Value.penSizeIndex,iStart+12);
		// color components are stored as unsigned 16-bit values
		SetLongIntAtIndex(hiliteInfo.Value.customPenColor.red & 0xffff,iStart+13);
		SetLongIntAtIndex(hiliteInfo.Value.customPenColor.green & 0xffff,iStart+14);
		SetLongIntAtIndex(hiliteInfo.Value.customPenColor.blue & 0xffff,iStart+15);
		SetLongIntAtIndex(caltaNex.__Global.RoundToL(hiliteInfo.Value.startArrow.angle*1000),iStart+16);
		SetLongIntAtIndex(caltaNex.__Global.RoundToL(hiliteInfo.Value.startArrow.length*1000),iStart+17);
		// Slots 18, 19, 22 and 23 are always written as zero, and GetHiliteAtIndex does not read
		// them; it sets the arrow fillers to 0 instead.
		SetLongIntAtIndex(0,iStart+18);
		SetLongIntAtIndex(0,iStart+19);
		SetLongIntAtIndex(caltaNex.__Global.RoundToL(hiliteInfo.Value.endArrow.angle*1000),iStart+20);
		SetLongIntAtIndex(caltaNex.__Global.RoundToL(hiliteInfo.Value.endArrow.length*1000),iStart+21);
		SetLongIntAtIndex(0,iStart+22);
		SetLongIntAtIndex(0,iStart+23);

		// iCount 1 to 10 writes offsets 24 to 33, the last slot of the record.
		for (iCount = 1; iCount <= 10; iCount++) {
			SetLongIntAtIndex(0,iStart+23+iCount);
		}

	}

	public void GetHiliteAtIndex( int index,
			@ValueTypeParameter VarParameter<PenHiliteRec> hiliteInfo) {
		int iStart;

		iStart = (index-1)*34+1;
		// Fields are assigned in place, so hiliteInfo.Value and its customPenColor, startArrow and
		// endArrow must already exist.
		hiliteInfo.Value.hiliteType = (short)LongIntAtIndex(iStart);
		hiliteInfo.Value.startArrowType = (short)LongIntAtIndex(iStart+1);
		hiliteInfo.Value.endArrowType = (short)LongIntAtIndex(iStart+2);
		hiliteInfo.Value.startChar = (int)LongIntAtIndex(iStart+3);
		hiliteInfo.Value.endChar = LongIntAtIndex(iStart+4);
		hiliteInfo.Value.deltaRef = LongIntAtIndex(iStart+5);
		hiliteInfo.Value.startVOffset = (float)(LongIntAtIndex(iStart+6)/1000.0);
		hiliteInfo.Value.endVOffset = (float)(LongIntAtIndex(iStart+7)/1000.0);
		hiliteInfo.Value.startHOffset = (float)(LongIntAtIndex(iStart+8)/1000.0);
		hiliteInfo.Value.endHOffset = (float)(LongIntAtIndex(iStart+9)/1000.0);
		hiliteInfo.Value.normalRatio = (float)(LongIntAtIndex(iStart+10)/1000.0);
		hiliteInfo.Value.penColorIndex = (int)LongIntAtIndex(iStart+11);
		hiliteInfo.Value.penSizeIndex = (int)LongIntAtIndex(iStart+12);
		// The cast back to short restores the 16-bit pattern that was masked with 0xffff when
		// stored.
		hiliteInfo.Value.customPenColor.red = (short)LongIntAtIndex(iStart+13);
		hiliteInfo.Value.customPenColor.green = (short)LongIntAtIndex(iStart+14);
		hiliteInfo.Value.customPenColor.blue = (short)LongIntAtIndex(iStart+15);
		hiliteInfo.Value.startArrow.angle = (float)(LongIntAtIndex(iStart+16)/1000.0);
		hiliteInfo.Value.startArrow.length = (float)(LongIntAtIndex(iStart+17)/1000.0);
		hiliteInfo.Value.startArrow.filler1 = 0;
		hiliteInfo.Value.startArrow.filler2 = 0;
		hiliteInfo.Value.endArrow.angle = (float)(LongIntAtIndex(iStart+20)/1000.0);
		hiliteInfo.Value.endArrow.length = (float)(LongIntAtIndex(iStart+21)/1000.0);
		hiliteInfo.Value.endArrow.filler1 = 0;
		hiliteInfo.Value.endArrow.filler2 = 0;
	}

	public void RemoveHiliteAtIndex(int index) {
		int iStart;

		iStart = (index-1)*34+1;
		// Removes exactly one record's 34 slots.
		RemoveLongIntsAtIndex(iStart,2+32);
	}

	public void ReduceNumHilitesTo(int newCount) {
		int newNumLongInts;

		// Keeps the first newCount records.
		newNumLongInts = newCount*34;
		ReduceNumLongIntsTo(newNumLongInts);
	}

	public void CopyFromHiliteArray(TPenHiliteArray inArray,int inOffset,int selfOffset,int numItems){
		// The offsets and count are in records and are multiplied into slot counts.
		CopyFrom(inArray,inOffset*34,selfOffset*34,numItems*34);
	}
	public void InsertHiliteAtIndex( @ValueTypeParameter VarParameter<PenHiliteRec> hiliteInfo, int index) {
		int nAdjust;

		// nAdjust is the number of records at or after index. For example, with 5 records and
		// index 2, 4 records move from record offset 1 to offset 2. With index equal to the count
		// plus 1, nothing moves and the record is appended.
		nAdjust = NumPenHilites()-(index-1);
		if (nAdjust > 0) {
			CopyFromHiliteArray(this,index-1,index,nAdjust);
		}
		// The record is passed through a fresh wrapper, and any change is copied back to the
		// caller.
		VarParameter hiliteRef = new VarParameter<PenHiliteRec>(hiliteInfo.Value);
		SetHiliteAtIndex(hiliteRef,(int)index);
		hiliteInfo.Value = (PenHiliteRec)hiliteRef.Value;
	}

	public TPenHiliteArray(){}

	public TPenHiliteArray(int i) { super(i); }

	public static class MetaClass extends TLongIntArray.MetaClass {
		public static final TPenHiliteArray.MetaClass Instance = new TPenHiliteArray.MetaClass();
		protected MetaClass() {}
		@Override public Class ActualType() { return TPenHiliteArray.class; }

		@Override public Object new__2() {
			return new TPenHiliteArray();
		}

		@Override public Object new__4(int capacity) {
			return new TPenHiliteArray(capacity);
		}
	}

	@Override public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}
}

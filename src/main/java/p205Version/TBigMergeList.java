/*
 * Merges verse references from two reference lists by index units. The constructor builds one
 * index for each list. Each index entry holds a unit number and the position of that unit's first
 * verse in the list. List1Value and List2Value step through these indexes and record the current
 * entry in fTheCount1 and fTheCount2. AddNewValue then expands those recorded entries: it appends
 * the verses of the current list-1 unit alone, or merges the current units of both lists with
 * repeated words skipped. Since the counters start at 0, a value call must come before
 * AddNewValue.
 */
package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import evvoVio.TVsTable;
import evvoVio.VerseIndex;

public class TBigMergeList extends TMergeList {
	/**
	 * Unit indexes filled by VsListToIndexList. Each entry's firstVsIndex marks where its verses
	 * begin in the matching verse list. Entries are counted from 1 and read through get(i - 1).
	 */
	public AcArrayList<VerseIndex> fVsIndex1;
	public AcArrayList<VerseIndex> fVsIndex2;
	/**
	 * Counter from the latest List1Value or List2Value call, which is the index entry that
	 * AddNewValue expands. It is 0 until the first such call.
	 */
	public int fTheCount1;
	public int fTheCount2;
	
	public TBigMergeList(TRefList refList1, TRefList refList2, TVsTable theVsTable, 
							boolean isNeg, boolean isBook) {
		super(refList1, refList2, theVsTable, isNeg, isBook);
		// numIndex and hasError go through VarParameter wrappers and are copied back after each
		// call, because the table routine reports the entry count and any failure through them.
		int numIndex = 0;
		boolean hasError = false;
		
		if (!hasError)
			fVsIndex1 = new AcArrayList<VerseIndex>();
		else
			fVsIndex1 = null;
		if (!hasError) {
			VarParameter<Integer> numIndexParam = new VarParameter<Integer>(numIndex);
			VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
			theVsTable.VsListToIndexList(isBook, 
					fVsList1, fNumList1, fVsIndex1, numIndexParam, hasErrorParam);
			numIndex = numIndexParam.Value;
			hasError = hasErrorParam.Value;
			fNumIndex1 = numIndex;
		}
		// The second index is built only if the first one succeeded. Otherwise fVsIndex2 stays
		// null, and Free checks for that.
		if (!hasError)
			fVsIndex2 = new AcArrayList<VerseIndex>();
		else
			fVsIndex2 = null;
		if (!hasError) {
			VarParameter<Integer> numIndexParam = new VarParameter<Integer>(numIndex);
			VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
			theVsTable.VsListToIndexList(isBook, 
					fVsList2, fNumList2, fVsIndex2, numIndexParam, hasErrorParam);
			numIndex = numIndexParam.Value;
			fNumIndex2 = numIndex;
		}
		fTheCount1 = 0;
		fTheCount2 = 0;
	}
	
	@Override
	public void Free() {
		if (fVsIndex1 != null) {
			fVsIndex1.clear();
			fVsIndex1 = null;
		}
		if (fVsIndex2 != null) {
			fVsIndex2.clear();
			fVsIndex2 = null;
		}
		super.Free();
	}
	
	@Override
	public short List1Value(@ValueTypeParameter VarParameter<Integer> iCount) {
		iCount.Value++;
		fTheCount1 = iCount.Value;
		return fVsIndex1.get(iCount.Value - 1).unitNum;
	}

	@Override
	public short List2Value(@ValueTypeParameter VarParameter<Integer> iCount) {
		iCount.Value++;
		fTheCount2 = iCount.Value;
		return fVsIndex2.get(iCount.Value - 1).unitNum;
	}

	/**
	 * Gives the inclusive verse-list range of index entry iCount. It runs from the entry's
	 * firstVsIndex to one before the next entry's, or to maxNList for the last entry. With
	 * firstVsIndex values 1, 4, 9 and maxNList 12, entry 2 gives 4..8 and entry 3 gives 9..12.
	 */
	static void addNewValueGetLimits(int iCount, 
					AcArrayList<VerseIndex> theIndex, int maxNIndex, int maxNList, 
					@ValueTypeParameter VarParameter<Integer> limit1, @ValueTypeParameter VarParameter<Integer> limit2) {
		limit1.Value = theIndex.get(iCount - 1).firstVsIndex;
		if (iCount == maxNIndex)
			limit2.Value = maxNList;
		else
			limit2.Value = theIndex.get(iCount + 1 - 1).firstVsIndex - 1;
	}
	
	/**
	 * Appends every list-1 verse value in the range of the current list-1 entry, unchanged and in
	 * list order.
	 */
	void addNewValueAddList1Only() {
		int limit1 = 0;
		int limit2 = 0;
		int iVerse;
		
		VarParameter<Integer> limit1Param = new VarParameter<Integer>(limit1);
		VarParameter<Integer> limit2Param = new VarParameter<Integer>(limit2);
		addNewValueGetLimits(fTheCount1, 
				fVsIndex1, fNumIndex1, fNumList1, limit1Param, limit2Param);
		limit1 = limit1Param.Value;
		limit2 = limit2Param.Value;
		for (iVerse = limit1; iVerse <= limit2; iVerse++)
			AppendValue((short)(fVsList1.LongIntAtIndex(iVerse)));
	}

	/**
	 * Appends merge2's words while they do not exceed merge1's current word, or all of them once
	 * merge1 is done, advancing merge2 after each word and stopping when it runs out. A word is
	 * appended only if it is greater than lastAddedWd, so a word present in both lists goes in
	 * once. The record objects are changed in place, so the caller sees the advanced positions.
	 */
	void addNewValueAddWords(VarParameter<VsMergeRec> merge1, VarParameter<VsMergeRec> merge2, 
				@ValueTypeParameter VarParameter<Short> lastAddedWd, @ValueTypeParameter VarParameter<Boolean> hasError) {
		short wd2;
		boolean doit;
		
		doit = true;
		while ( ((doit && (!merge2.Value.done)) == true) && (!hasError.Value) ) {
			wd2 = (short) (merge2.Value.lastWd);
			doit = true;
			if (!merge1.Value.done)
				doit = merge1.Value.lastWd >= wd2;
			if (doit) {
				if (wd2 > lastAddedWd.Value) {		   //make sure we haven't already added this one
					AppendValue(wd2);
					lastAddedWd.Value = wd2;
				}
				// done is tested before advancing, so a range from iCount to iMax yields iMax -
				// iCount + 1 words.
				merge2.Value.done = (merge2.Value.iCount >= merge2.Value.iMax);
				if (!merge2.Value.done) {
					merge2.Value.iCount++;
					merge2.Value.lastWd = (short) (merge2.Value.vsList.LongIntAtIndex(merge2.Value.iCount));
				}
			}
		}
	}

	void addNewValueAddBothLists() {
			int limit1a = 0;
			int limit1b = 0;
			int limit2a = 0;
			int limit2b = 0;
			short lastAdded = 0;
			boolean hasError = false;
			VsMergeRec merge1;
			VsMergeRec merge2;
			
			VarParameter<Integer> limitAParam = new VarParameter<Integer>(limit1a);
			VarParameter<Integer> limitBParam = new VarParameter<Integer>(limit1b);
			addNewValueGetLimits(fTheCount1,
								 fVsIndex1, fNumIndex1, fNumList1, limitAParam, limitBParam);
			limit1a = limitAParam.Value;
			limit1b = limitBParam.Value;
			limitAParam = new VarParameter<Integer>(limit2a);
			limitBParam = new VarParameter<Integer>(limit2b);
			addNewValueGetLimits(fTheCount2,
								 fVsIndex2, fNumIndex2, fNumList2, limitAParam, limitBParam);
			limit2a = limitAParam.Value;
			limit2b = limitBParam.Value;
			merge1 = new VsMergeRec();
			merge1.vsList = fVsList1;
			merge1.iCount = limit1a;
			merge1.iMax = limit1b;
			// A range whose end lies before its start marks the record done at once, so no word is
			// read from it.
			merge1.done = (merge1.iMax < merge1.iCount);
			if (!merge1.done)
				merge1.lastWd = (short) (merge1.vsList.LongIntAtIndex(merge1.iCount));
			merge2 = new VsMergeRec();
			merge2.vsList = fVsList2;
			merge2.iCount = limit2a;
			merge2.iMax = limit2b;
			merge2.done = (merge2.iMax < merge2.iCount);
			if (!merge2.done)
				merge2.lastWd = (short) (merge2.vsList.LongIntAtIndex(merge2.iCount));
			// start below any word value so the first one is always added
			lastAdded = -32767;
			do {
				VarParameter<VsMergeRec> merge1Param = new VarParameter<VsMergeRec>(merge1);
				VarParameter<VsMergeRec> merge2Param = new VarParameter<VsMergeRec>(merge2);
				VarParameter<Short> lastAddedParam = new VarParameter<Short>(lastAdded);
				VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
				addNewValueAddWords(merge1Param, merge2Param, lastAddedParam, hasErrorParam);
				merge1 = merge1Param.Value;
				merge2 = merge2Param.Value;
				lastAdded = lastAddedParam.Value;
				hasError = hasErrorParam.Value;
				if (!hasError) {
					merge1Param = new VarParameter<VsMergeRec>(merge1);
					merge2Param = new VarParameter<VsMergeRec>(merge2);
					lastAddedParam = new VarParameter<Short>(lastAdded);
					hasErrorParam = new VarParameter<Boolean>(hasError);
					addNewValueAddWords(merge2Param, merge1Param, lastAddedParam, hasErrorParam);
					merge2 = merge2Param.Value;
					merge1 = merge1Param.Value;
					lastAdded = lastAddedParam.Value;
					hasError = hasErrorParam.Value;
				}
			} while ( ( ((merge1.done) && (merge2.done)) != true ) && (!hasError) );
	}
		
		
	@Override
	public void AddNewValue(short val1, boolean isNeg) {
		if (isNeg)
			addNewValueAddList1Only();
		else
			addNewValueAddBothLists();
	}
	
	/**
	 * Class-reference object whose new_ builds a TBigMergeList, so code holding a
	 * TMergeList.MetaClass can create this subclass.
	 */
	public static class MetaClass extends TMergeList.MetaClass {
		public final static MetaClass Instance = new MetaClass();
		// prevent classes from being constructed from outside
		// use our pre-initialized "Instance" field instead (just like static)
		protected MetaClass() { }
		@Override
		public Class ActualType() {
			return TBigMergeList.class;
		}
		@Override
		public Object new_(TRefList refList1, TRefList refList2, TVsTable theVsTable, 
				boolean isNeg, boolean isBook) {
			return new TBigMergeList(refList1, refList2, theVsTable, isNeg, isBook);
		}
	}
	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}
}

/*
 * Reads per-verse picture data from a diagram file. The constructor loads the file's reference
 * list and records two blocks. For the per-verse offset table it keeps the count and file
 * position, but reads the contents only on first use. For the picture data it keeps the byte
 * length and start. DiagramDataFromIndex loads the offset table once, turns an index into an
 * offset and a length, and reads those bytes into the caller's buffer.
 */
package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TByteBuffer;
import lanroRo.TLongIntArray;

import zalviVan.TFile;

public class TDiagram extends TProtoSyntax {
	public TAbsRefList fRefList;
	/**
	 * Per-verse offsets into the picture block. The table stays empty until the first
	 * DiagramDataFromIndex call loads it.
	 */
	public TLongIntArray fThePictPtrs;
	public int fNumVerses;
	public int fPictPtrsFPos;
	public boolean fPictPtrsLoaded;
	public boolean fDoEndianSwap;
	public int fNPictBytes;
	public int fPictFPos;
	
	public TDiagram(TFile aDiagramFile, TVersion inVersion, 
					@ValueTypeParameter VarParameter<Boolean> hasError) {
		super(aDiagramFile, inVersion, hasError);
		int nItems = 0;
		int markPos = 0;
		
		// fRefList stays null if the base constructor failed, and Free checks for that.
		fRefList = null;
		if (!hasError.Value)
			initAbsRefList(aDiagramFile, hasError);
		fThePictPtrs = new TLongIntArray();
		if (!hasError.Value) {
			VarParameter<Integer> nItemsParam = new VarParameter<Integer>(nItems);
			VarParameter<Integer> markPosParam = new VarParameter<Integer>(markPos);
			// Each DoTFileLoadAdvance call yields an item count and the file position of its
			// block. If hasError is already set, the calls are skipped and the fields get 0.
			zalviVan.__Global.DoTFileLoadAdvance(aDiagramFile, (short)4, nItemsParam, markPosParam, hasError);
			nItems = nItemsParam.Value;
			markPos = markPosParam.Value;
		}
		fNumVerses = nItems;
		fPictPtrsFPos = markPos;
		fPictPtrsLoaded = false;
		fDoEndianSwap = zalviVan.__Global.DoEndianSwap(aDiagramFile);
		if (!hasError.Value) {
			VarParameter<Integer> nItemsParam = new VarParameter<Integer>(nItems);
			VarParameter<Integer> markPosParam = new VarParameter<Integer>(markPos);
			zalviVan.__Global.DoTFileLoadAdvance(aDiagramFile, (short)1, nItemsParam, markPosParam, hasError);
			nItems = nItemsParam.Value;
			markPos = markPosParam.Value;
		}
		fNPictBytes = nItems;
		fPictFPos = markPos;
	}
	
	void initAbsRefList(TFile aDiagramFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
		fRefList = new TAbsRefList();
		fRefList.ITAbsRefList();
		fRefList.RecallAbsRefList(aDiagramFile, false, hasError);
	}

	@Override
	public void Free() {
		// Releases the offset table and the reference list before calling the base Free.
		if (fThePictPtrs != null) {
			fThePictPtrs.Clear();
			fThePictPtrs= null;
		}
		if (fRefList != null)
			fRefList.Free();
		super.Free();
	}
	
	public void DiagramDataFromIndex(int index, TByteBuffer theData, 
									@ValueTypeParameter VarParameter<Integer> nBytes, 
									@ValueTypeParameter VarParameter<Boolean> hasError) {
		int theFPos = 0;
		
		// the picture pointer table is read from the file on first use
		if (!fPictPtrsLoaded) {
			nBytes.Value = fNumVerses * 4;
			if (!hasError.Value) {
				zalviVan.__Global.SetPositionMode(fTheSyntaxFile, (short) -1);
				zalviVan.__Global.FillLongIntArrayFromFile(fTheSyntaxFile, fThePictPtrs, 
							     fPictPtrsFPos, 1, fNumVerses, hasError);
			}
			// The loaded flag follows hasError, so a failed load is tried again on the next call.
			fPictPtrsLoaded = (!hasError.Value);
		}
		nBytes.Value = 0;
		if (!hasError.Value) {
			// The next entry's offset ends this entry's bytes, and the last entry runs to
			// fNPictBytes. With offsets 0, 120, 300, fNumVerses 3 and fNPictBytes 450, index 2
			// gives 180 bytes at 120 and index 3 gives 150 bytes at 300. An index past fNumVerses
			// leaves nBytes at 0.
			if (index <= fNumVerses) {
				theFPos = fThePictPtrs.LongIntAtIndex(index);
				if (index == fNumVerses)
					nBytes.Value = fNPictBytes - theFPos;
				else
					nBytes.Value = fThePictPtrs.LongIntAtIndex(index + 1) - theFPos;
			}
			// The buffer is resized to nBytes before any read, including to 0 when the index is
			// out of range.
			theData.ResizeArray(nBytes.Value);
		}
		if ((!(nBytes.Value < 1)) && (!hasError.Value)) {
			// Table offsets are relative to the picture block, so the block's file position is
			// added before the read.
			theFPos += fPictFPos;
			zalviVan.__Global.SetPositionMode(fTheSyntaxFile, (short) -1);
			fTheSyntaxFile.PosReadBytes(theData, theFPos, nBytes.Value, true, hasError);
		}
	}
	
	/**
	 * Class-reference object whose new_ constructs a TDiagram and passes hasError through, so the
	 * caller sees construction failures.
	 */
	public static class MetaClass extends TProtoSyntax.MetaClass {
		public final static MetaClass Instance = new MetaClass();
		// prevent classes from being constructed from outside
		// use our pre-initialized "Instance" field instead (just like static)
		protected MetaClass() { }
		@Override
		public Class ActualType() {
			return TDiagram.class;
		}
		@Override
		public Object new_(TFile aDiagramFile, TVersion inVersion, 
				@ValueTypeParameter VarParameter<Boolean> hasError) {
			return new TDiagram(aDiagramFile, inVersion, hasError);
		}
	}
	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}
}

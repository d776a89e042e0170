/*
 * Holds a list of tool range records and writes them to a file as a 4-byte count followed by each
 * record's bytes. The list is filled through the public fTheRanges field, and Free empties it and
 * sets it to null.
 */
package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;

import zalviVan.TFile;

/**
 * The article ranges a tool search is limited to.
 */
public class TToolsRange extends TObject
{
	public AcArrayList<ToolsRangeRec> fTheRanges;

	public TToolsRange()
	{
		super();
		fTheRanges = new AcArrayList<ToolsRangeRec>();
	}

	public int getfNumRanges()
	{
		// Requires that Free has not been called, since Free sets fTheRanges to null.
		return fTheRanges.size();
	}

	public boolean HasRanges()
	{
		return fTheRanges.size() > 0;
	}

	/**
	 * Writes the range count, then each range record, at the file's current position.
	 */
	public void SaveRanges(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		VarParameter<Boolean> writeErr = new VarParameter<Boolean>(hasError.Value);
		// The count is written even when the list is empty, so an empty range set still takes four
		// bytes.
		zalviVan.__Global.WriteLongInt(aFile, fTheRanges.size(), writeErr);
		hasError.Value = writeErr.Value;
		// Stops after the first failed write, leaving the remaining records unwritten.
		for (int iRange = 0; iRange < fTheRanges.size() && !hasError.Value; iRange++)
		{
			ToolsRangeRec theRange = fTheRanges.get(iRange);
			ByteBuffer myBBG = __Global.GetByteBufferFromToolsRangeRec(theRange);
			int nBytes = __Global.GetRecordSize(theRange);
			// Rewinds the buffer so the write takes the record's bytes from its start.
			myBBG.position(0);
			writeErr = new VarParameter<Boolean>(hasError.Value);
			aFile.PosWriteFile(myBBG, -1, nBytes, true, writeErr);
			hasError.Value = writeErr.Value;
		}
	}

	@Override
	public void Free()
	{
		if (fTheRanges != null)
		{
			fTheRanges.clear();
			fTheRanges = null;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TToolsRange.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TToolsRange.MetaClass Instance = new TToolsRange.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TToolsRange.class;
		}

		@Override
		public Object new__2()
		{
			return new TToolsRange();
		}
	}
}

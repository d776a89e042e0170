package evvoVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import lanroRo.TLongIntArray;
import lanroRo.TSInt64Array;

/**
 * Cursor over one ascending list in the OR merges of this unit: the list (pWds, or parWds when
 * isPar), the 1-based current position iCount, the last position iMax, the current item lastWd,
 * and done once the list is used up.
 */
@RecordType
public final class MergeList implements Cloneable {
	public int iCount;
	public int iMax;
	public long lastWd;
	public boolean done;
	public boolean isPar;
	public TLongIntArray pWds;
	public TSInt64Array parWds;

	public MergeList(MergeList value) {
		iCount = value.iCount;
		iMax = value.iMax;
		lastWd = value.lastWd;
		done = value.done;
		isPar = value.isPar;
		pWds = value.pWds;
		parWds = value.parWds;
	}

	public MergeList() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new MergeList(this);
	}
}

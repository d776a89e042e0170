package p205Version;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import lanroRo.TLongIntArray;

/**
 * Cursor over one verse list in TBigMergeList: the list, the 1-based current position, the last
 * position, the current verse and done once the list is used up.
 */
@RecordType
public final class VsMergeRec implements Cloneable {
	public TLongIntArray vsList;
	public int iCount;
	public int iMax;
	public short lastWd;
	public boolean done;

	public VsMergeRec(VsMergeRec value) {
		vsList = value.vsList;
		iCount = value.iCount;
		iMax = value.iMax;
		lastWd = value.lastWd;
		done = value.done;
	}

	public VsMergeRec() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new VsMergeRec(this);
	}
}

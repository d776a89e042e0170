package evvoVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * One entry of a verse-list index: the book or chapter unit, and the 1-based position in the verse
 * list of the first verse that falls in it.
 */
@RecordType
public final class VerseIndex implements Cloneable {
	public short unitNum;
	public int firstVsIndex;

	public VerseIndex(VerseIndex value) {
		unitNum = value.unitNum;
		firstVsIndex = value.firstVsIndex;
	}

	public VerseIndex() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new VerseIndex(this);
	}
}

package p205Version;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A standard book and a verse counted from the start of that book.
 */
@RecordType
public final class RefListInfo implements Cloneable {
	public short fBkNum;
	public short fBkVerse;

	public RefListInfo(RefListInfo value) {
		fBkNum = value.fBkNum;
		fBkVerse = value.fBkVerse;
	}

	public RefListInfo() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new RefListInfo(this);
	}
}

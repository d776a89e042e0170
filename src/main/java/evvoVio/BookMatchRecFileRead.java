package evvoVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A book-match header as read from a file: four 4-byte values (kNumLongIntInBookMatchRead), the
 * match flag, the inverse flag and the two counts.
 */
@RecordType
public final class BookMatchRecFileRead implements Cloneable {
	public int fMatch;
	public int fInvMatch;
	public int fNumMatch;
	public int fNumInvMatch;

	public BookMatchRecFileRead(BookMatchRecFileRead value) {
		fMatch = value.fMatch;
		fInvMatch = value.fInvMatch;
		fNumMatch = value.fNumMatch;
		fNumInvMatch = value.fNumInvMatch;
	}

	public BookMatchRecFileRead() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new BookMatchRecFileRead(this);
	}
}

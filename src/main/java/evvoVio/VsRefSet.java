package evvoVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A reference as the parser builds it: book, chapter and verse numbers, each 0 until set.
 */
@RecordType
public final class VsRefSet implements Cloneable {
	public short bookNum;
	public short chapterNum;
	public short verseNum;

	public VsRefSet(VsRefSet value) {
		bookNum = value.bookNum;
		chapterNum = value.chapterNum;
		verseNum = value.verseNum;
	}

	public VsRefSet() {
	}

	public VsRefSet myClone() {
		return new VsRefSet(this);
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new VsRefSet(this);
	}
}

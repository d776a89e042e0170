package p205Version;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A run of books a syntax database covers: the books after bookOffset, numBooks of them (4 bytes,
 * as p205Version.__Global.sizeOfSyntaxBookGroup gives).
 */
@RecordType
public final class SyntaxBookGroup implements Cloneable {
	public short bookOffset;
	public short numBooks;

	public SyntaxBookGroup(SyntaxBookGroup value) {
		bookOffset = value.bookOffset;
		numBooks = value.numBooks;
	}

	public SyntaxBookGroup() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new SyntaxBookGroup(this);
	}
}

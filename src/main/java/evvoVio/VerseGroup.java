package evvoVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A range of absolute verse numbers, firstVs to lastVs inclusive. Absolute verses count from
 * -32766, so both ends fit a short.
 */
@RecordType
public final class VerseGroup implements Cloneable {
	public int firstVs;
	public short lastVs;

	public VerseGroup(VerseGroup value) {
		firstVs = value.firstVs;
		lastVs = value.lastVs;
	}

	public VerseGroup(short firstVerse, short lastVerse) {
		firstVs = firstVerse;
		lastVs = lastVerse;
	}

	public VerseGroup() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new VerseGroup(this);
	}
}

package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Whether a tool has a separate entry-title list, and whether it carries a verse table (1) or a
 * verse table and a corpus of its own (2).
 */
@RecordType
public final class SpecialEntryRec implements Cloneable {
	public short hasSpecialEntry;
	public short hasVerseTable;

	public SpecialEntryRec(SpecialEntryRec value) {
		hasSpecialEntry = value.hasSpecialEntry;
		hasVerseTable = value.hasVerseTable;
	}

	public SpecialEntryRec() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new SpecialEntryRec(this);
	}
}

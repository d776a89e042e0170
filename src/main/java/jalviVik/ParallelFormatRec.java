package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Head of a parallel module: its hypertext word group, the number of panes it opens with, whether
 * texts may be mixed, and the number of word groups.
 */
@RecordType
public final class ParallelFormatRec implements Cloneable {
	public int hyperTextDefault;
	public int defaultNumPanes;
	public int canMixText;
	public int numGroups;

	public ParallelFormatRec(ParallelFormatRec value) {
		hyperTextDefault = value.hyperTextDefault;
		defaultNumPanes = value.defaultNumPanes;
		canMixText = value.canMixText;
		numGroups = value.numGroups;
	}

	public ParallelFormatRec() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new ParallelFormatRec(this);
	}
}

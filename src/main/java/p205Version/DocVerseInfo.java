package p205Version;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import zenroVio.AcArrayList;

import evvoVio.VerseGroup;

/**
 * The passage a search is limited to, as verse groups (none for the whole text), and whether it
 * searches by verse or by sentence.
 */
@RecordType
public final class DocVerseInfo implements Cloneable {
	public AcArrayList<VerseGroup> vsGroup = new AcArrayList<VerseGroup>();
	public boolean byVerse;

	public DocVerseInfo(DocVerseInfo value) {
		vsGroup = new AcArrayList<VerseGroup>();
		vsGroup.addAll(value.vsGroup);
		byVerse = value.byVerse;
	}

	public DocVerseInfo() {
	}

	public int getnVGroup() {
		return vsGroup.size();
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new DocVerseInfo(this);
	}
}

package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A range of articles of a tool, both ends included.
 */
@RecordType
public final class ToolsRangeRec implements Cloneable {
	public int firstArticle;
	public int lastArticle;

	public ToolsRangeRec(ToolsRangeRec value) {
		firstArticle = value.firstArticle;
		lastArticle = value.lastArticle;
	}

	public ToolsRangeRec() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new ToolsRangeRec(this);
	}
}

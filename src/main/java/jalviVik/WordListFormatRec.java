package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Head of one word group in a tool: the group name (a str[31]) and its language, negative for
 * groups of Scripture references.
 */
@RecordType
public final class WordListFormatRec implements Cloneable {
	public byte[] groupName = new byte[32];
	public int language;

	public WordListFormatRec(WordListFormatRec value) {
		groupName = value.groupName.clone();
		language = value.language;
	}

	public WordListFormatRec() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new WordListFormatRec(this);
	}
}

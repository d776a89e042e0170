package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import evvoVio.TProtoWordList;

/**
 * One word group of a tool: its word list, the index from words to places in the tool, its name
 * (a str[31]), its language, and whether it lists Scripture references (negative languages).
 */
@RecordType
public final class HelpWdListInfo implements Cloneable {
	public TProtoWordList wdGroupList;
	public THelpsIndexList wdGroupIndex;
	public byte[] wdGroupName = new byte[32];
	public short wdGroupLanguage;
	public boolean wdGroupIsScripture;
	public boolean filler;

	public HelpWdListInfo(HelpWdListInfo value) {
		wdGroupList = value.wdGroupList;
		wdGroupIndex = value.wdGroupIndex;
		wdGroupName = value.wdGroupName.clone();
		wdGroupLanguage = value.wdGroupLanguage;
		wdGroupIsScripture = value.wdGroupIsScripture;
		filler = value.filler;
	}

	public HelpWdListInfo() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new HelpWdListInfo(this);
	}
}

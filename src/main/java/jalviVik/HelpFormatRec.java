package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * The format record at the head of a tool's body: the modulo factor of its references, six default
 * word groups for hypertext, two display switches and the exception list flag.
 */
@RecordType
public final class HelpFormatRec implements Cloneable {
	public int moduloFactor;
	public int hyperTextEnglishDefault;
	public int hyperTextGreekDefault;
	public int hyperTextHebrewDefault;
	public int hyperText2EnglishDefault;
	public int hyperText2GreekDefault;
	public int hyperText2HebrewDefault;
	public short markHitsByArticle;
	public short showAllText;
	public int exceptionIndex;

	public HelpFormatRec(HelpFormatRec value) {
		moduloFactor = value.moduloFactor;
		hyperTextEnglishDefault = value.hyperTextEnglishDefault;
		hyperTextGreekDefault = value.hyperTextGreekDefault;
		hyperTextHebrewDefault = value.hyperTextHebrewDefault;
		hyperText2EnglishDefault = value.hyperText2EnglishDefault;
		hyperText2GreekDefault = value.hyperText2GreekDefault;
		hyperText2HebrewDefault = value.hyperText2HebrewDefault;
		markHitsByArticle = value.markHitsByArticle;
		showAllText = value.showAllText;
		exceptionIndex = value.exceptionIndex;
	}

	public HelpFormatRec() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new HelpFormatRec(this);
	}
}

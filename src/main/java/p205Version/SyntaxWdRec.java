package p205Version;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * The syntax information of one word: its text and the text that closes it (str[255] each), and
 * up to 96 clauses and brackets, each with its type, syntax, speech, level and count codes.
 */
@RecordType
public final class SyntaxWdRec implements Cloneable {
	public byte[] sText = new byte[256];
	public byte[] sEndText = new byte[256];
	public short numClause;
	public short numBracket;
	public byte[] clauseType = new byte[96];
	public byte[] clauseSpeech = new byte[96];
	public byte[] clauseSyntax = new byte[96];
	public short[] clauseLevel = new short[96];
	public short[] clauseCount = new short[96];
	public byte[] bracketType = new byte[96];
	public short[] bracketCount = new short[96];
	public boolean isNewSentence;
	public boolean isCompoundTag;

	public SyntaxWdRec(SyntaxWdRec value) {
		sText = value.sText.clone();
		sEndText = value.sEndText.clone();
		numClause = value.numClause;
		numBracket = value.numBracket;
		clauseType = value.clauseType.clone();
		clauseSpeech = value.clauseSpeech.clone();
		clauseSyntax = value.clauseSyntax.clone();
		clauseLevel = value.clauseLevel.clone();
		clauseCount = value.clauseCount.clone();
		bracketType = value.bracketType.clone();
		bracketCount = value.bracketCount.clone();
		isNewSentence = value.isNewSentence;
		isCompoundTag = value.isCompoundTag;
	}

	public SyntaxWdRec() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new SyntaxWdRec(this);
	}
}

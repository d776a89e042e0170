package p205Version;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class GreekTagPtrRec implements Cloneable {
    public short[] adject = new short[20];
    public short[] article = new short[20];
    public short[] conj = new short[20];
    public short[] noun = new short[20];
    public short[] pronoun = new short[20];
    public short[] verb = new short[20];

    /**
     * Copies array references, not contents, so the copy and value share all six tag arrays and a
     * write through one shows in the other.
     */
    public GreekTagPtrRec(GreekTagPtrRec value) {
        adject = value.adject;
        article = value.article;
        conj = value.conj;
        noun = value.noun;
        pronoun = value.pronoun;
        verb = value.verb;
    }

    public GreekTagPtrRec() { }

    @Override
    @ReadOnlyMethod
    public Object clone() {
        return new GreekTagPtrRec(this);
    }
}

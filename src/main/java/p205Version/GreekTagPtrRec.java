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
     * Copies array contents, so the copy and value each hold their own six tag arrays and a
     * write through one does not show in the other.
     */
    public GreekTagPtrRec(GreekTagPtrRec value) {
        adject = value.adject.clone();
        article = value.article.clone();
        conj = value.conj.clone();
        noun = value.noun.clone();
        pronoun = value.pronoun.clone();
        verb = value.verb.clone();
    }

    public GreekTagPtrRec() { }

    @Override
    @ReadOnlyMethod
    public Object clone() {
        return new GreekTagPtrRec(this);
    }
}

package p205Version;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class HebrewTagPtrRec implements Cloneable {
    public short[] adject = new short[20];
    public short[] noun = new short[20];
    public short[] pronoun = new short[20];
    public short[] suffix = new short[20];
    public short[] verb = new short[20];

    /**
     * Copies only the five array references; clone therefore shares its tag arrays with the
     * source.
     */
    public HebrewTagPtrRec(HebrewTagPtrRec value) {
        adject = value.adject;
        noun = value.noun;
        pronoun = value.pronoun;
        suffix = value.suffix;
        verb = value.verb;
    }

    public HebrewTagPtrRec() { }

    @Override
    @ReadOnlyMethod
    public Object clone() {
        return new HebrewTagPtrRec(this);
    }
}

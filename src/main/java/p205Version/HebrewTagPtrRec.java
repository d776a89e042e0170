/*
 * Record of five Hebrew tag arrays (adject, noun, pronoun, suffix, verb), each 20 shorts, kept as
 * a value type: the copy constructor and clone give a copy whose arrays are separate from the
 * source's.
 */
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
     * Copies the five tag arrays; clone therefore has its own tag arrays, separate from the
     * source.
     */
    public HebrewTagPtrRec(HebrewTagPtrRec value) {
        adject = value.adject.clone();
        noun = value.noun.clone();
        pronoun = value.pronoun.clone();
        suffix = value.suffix.clone();
        verb = value.verb.clone();
    }

    /**
     * Leaves each array as allocated by its field initialiser, all zeros.
     */
    public HebrewTagPtrRec() { }

    @Override
    @ReadOnlyMethod
    public Object clone() {
        return new HebrewTagPtrRec(this);
    }
}

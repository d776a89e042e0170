/*
 * Record of a firstVs and lastVs pair of shorts; the copy constructor copies both, and clone
 * returns such a copy.
 */
package p205Version;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class SntcToVsRec implements Cloneable {
    public short firstVs;
    public short lastVs;

    public SntcToVsRec(SntcToVsRec value) {
        firstVs = (short)value.firstVs;
        lastVs = (short)value.lastVs;
    }

    public SntcToVsRec() { }

    @Override
    @ReadOnlyMethod
    public Object clone() {
        return new SntcToVsRec(this);
    }
}

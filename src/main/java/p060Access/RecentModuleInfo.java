package p060Access;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

//Module info structure used for a recent module list item
@RecordType
public final class RecentModuleInfo implements Cloneable
{

    public short modType;
    public byte[] modName = new byte[32];

    /**
     * A null value throws NullPointerException.
     */
    public RecentModuleInfo(RecentModuleInfo value) {
        this.modType = (short)value.modType;
        // The copy gets its own modName array, so byte edits do not show in the source record.
        this.modName = (value.modName == null ? null : value.modName.clone());
    }

    /**
     * Constructs a blank RecentModuleInfo.
     */
    public RecentModuleInfo() {
    }



    @Override
    @ReadOnlyMethod
    public Object clone() {
        return new RecentModuleInfo(this);
    }

}

/*
 * Reports Java heap usage in megabytes, answers whether an account link exists from a stored
 * access-token preference, and invalidates the main activity when highlight panes change. Each
 * static entry point passes the MetaClass singleton to a matching $meta_ method. The percentage
 * and report methods call back through MetaClass.Instance, so they are built from the same used
 * and max figures that the other helpers return. Several sync and linking overrides have empty
 * bodies. MetaClass creates new instances through new__2 and names TTargetApplication as its
 * actual type.
 */
package aldaLia;

import AndroidLogger.AndroidLogger;

import ObjIntf.TObject;

import com.braveria.accordance.AccordanceApp;
import com.braveria.accordance.AsyncAppInit;

import torreVo.TApplication;

import galveFen.SettingsManager;

public class TTargetApplication extends TApplication {
    public AsyncAppInit fAsyncAppInit;

    /**
     * Free headroom is the maximum heap minus what is in use now, not freeMemory(), because the
     * heap can still grow up to maxMemory(); e.g. total 64 MB, free 16 MB and max 256 MB give 256
     * - (64 - 16) = 208.
     */
    public static long $meta_GetAvailableMemoryMB(MetaClass Self) {
        long usedMemInMB;
        long maxHeapSizeInMB;
        // 1048576 is 1024 * 1024 bytes; the long division truncates, so 1.9 MB in use is reported
        // as 1.
        usedMemInMB = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L;
        maxHeapSizeInMB = Runtime.getRuntime().maxMemory() / 1048576L;
        return (maxHeapSizeInMB - usedMemInMB);
    }

    public static long $meta_GetUsedMemoryMB(MetaClass Self) {
        long usedMemInMB;
        usedMemInMB = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L;
        return usedMemInMB;
    }

    public static float $meta_GetUsedMemoryPercent(MetaClass Self) {
        // Both figures are widened to double before dividing, so 48 MB of 256 MB yields 18.75
        // rather than the 0 that long division would give.
        return (float)((double) MetaClass.Instance.GetUsedMemoryMB() / (double) MetaClass.Instance.GetMaxMemoryMB() * 100);
    }

    public static long $meta_GetMaxMemoryMB(MetaClass Self) {
        long maxHeapSizeInMB;
        maxHeapSizeInMB = Runtime.getRuntime().maxMemory() / 1048576L;
        return maxHeapSizeInMB;
    }

    public static String $meta_GetDebugMemoryReport(MetaClass Self) {
        String result;
        String info;
        info = RemObjects.Elements.System.__Global.op_Addition(Long.valueOf(MetaClass.Instance.GetUsedMemoryMB()), "MB / ");
        info = RemObjects.Elements.System.__Global.op_Addition(info, Long.valueOf(MetaClass.Instance.GetMaxMemoryMB()));
        info = RemObjects.Elements.System.__Global.op_Addition(info, "MB");
        // The finished text reads like "48MB / 256MB (18.75%)", with the percentage rounded to two
        // decimal places.
        info = RemObjects.Elements.System.__Global.op_Addition(info, String.format("%s%.2f%s", " (", MetaClass.Instance.GetUsedMemoryPercent(), "%)"));
        result = info;
        return result;
    }

    public static void $meta_PrintDebugMemoryReport(MetaClass Self, String message) {
        message = RemObjects.Elements.System.__Global.op_Addition(message, ": ");
        message = RemObjects.Elements.System.__Global.op_Addition(message, MetaClass.Instance.GetDebugMemoryReport());
        // Logged at level 1 under the memory tag, with the caller's message and a colon in front
        // of the report.
        AndroidLogger.Log(1, "accord-memory", message);
    }

    @Override
    public boolean IsLinkedToDropbox() {
        boolean result;
        String theDropboxKey;
        // The preference falls back to an empty string when absent, so a missing token and an
        // empty one both count as not linked.
        theDropboxKey = SettingsManager.GetInstance().GetPreference("DropboxAccessToken", "");
        // The null test runs first so isEmpty is only reached with a non-null token.
        result = !RemObjects.Elements.System.__Global.op_Equality(theDropboxKey, null);
        if (result) {
            result = !theDropboxKey.isEmpty();
        }
        return result;
    }

    /**
     * This override and the other sync and linking methods below have empty bodies, so calling
     * them on this class has no effect.
     */
    @Override
    public void ToggleDropboxLinking() {
    }

    public void DisableDropboxLinking() {
    }

    @Override
    public void StartDropboxSync(short syncType, boolean fromAutomaticSync) {
    }

    @Override
    public void DidDropboxChange(int changeType) {
    }

    @Override
    public void ResumeDropboxSync() {
    }

    public void CancelDropboxSync() {
    }

    /**
     * Reports availability unconditionally, whatever the linking state.
     */
    @Override
    public boolean IsDropboxAvailable() {
        boolean result;
        result = true;
        return result;
    }

    /**
     * Both arguments are ignored; the whole activity is invalidated whatever pane index or tool is
     * passed.
     */
    @Override
    public void InvalHilitePanes(int atIndex, TObject forTool) {
        AccordanceApp.InvalidateAccordActivity();
    }

    /**
     * These static wrappers let callers reach the memory helpers without an instance by passing
     * the MetaClass singleton.
     */
    public static long GetAvailableMemoryMB() {
        return $meta_GetAvailableMemoryMB(MetaClass.Instance);
    }

    public static String GetDebugMemoryReport() {
        return $meta_GetDebugMemoryReport(MetaClass.Instance);
    }

    public static long GetMaxMemoryMB() {
        return $meta_GetMaxMemoryMB(MetaClass.Instance);
    }

    public static long GetUsedMemoryMB() {
        return $meta_GetUsedMemoryMB(MetaClass.Instance);
    }

    public static float GetUsedMemoryPercent() {
        return $meta_GetUsedMemoryPercent(MetaClass.Instance);
    }

    public static void PrintDebugMemoryReport(String message) {
        $meta_PrintDebugMemoryReport(MetaClass.Instance, message);
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return MetaClass.Instance;
    }

    public static class MetaClass extends TApplication.MetaClass {
        /**
         * Single shared instance; the protected constructor keeps code outside the package and
         * subclasses from making more.
         */
        public final static MetaClass Instance = new TTargetApplication.MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TTargetApplication.class;
        }

        public long GetAvailableMemoryMB() {
            return $meta_GetAvailableMemoryMB(this);
        }

        public String GetDebugMemoryReport() {
            return $meta_GetDebugMemoryReport(this);
        }

        public long GetMaxMemoryMB() {
            return $meta_GetMaxMemoryMB(this);
        }

        public long GetUsedMemoryMB() {
            return $meta_GetUsedMemoryMB(this);
        }

        public float GetUsedMemoryPercent() {
            return $meta_GetUsedMemoryPercent(this);
        }

        public void PrintDebugMemoryReport(String message) {
            $meta_PrintDebugMemoryReport(this, message);
        }

        /**
         * Builds a plain TTargetApplication, so its fAsyncAppInit field starts out null.
         */
        @Override
        public Object new__2() {
            return new TTargetApplication();
        }
    }
}

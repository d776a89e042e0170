package AndroidLogger;

/**
 * Logging through android.util.Log. Levels are the project's 0..4 scale: 0 trace (Log.v), 1 debug
 * (Log.d), 2 info (Log.i), 3 warning (Log.w), 4 error (Log.e); a level below 0 logs as trace and
 * one above 4 as error.
 */
public class AndroidLogger {
  public static final String kLogTag = "accord";
  public static final String kBreadcrumbTag = "accord-breadcrumb";

  private AndroidLogger()
  {
  }

  public static void Log(int level, String tag, String msg)
  {
    if (tag == null)
      tag = kLogTag;
    if (msg == null)
      msg = "";
    if (level <= 0)
      android.util.Log.v(tag, msg);
    else if (level == 1)
      android.util.Log.d(tag, msg);
    else if (level == 2)
      android.util.Log.i(tag, msg);
    else if (level == 3)
      android.util.Log.w(tag, msg);
    else
      android.util.Log.e(tag, msg);
  }

  /**
   * A step the user took, kept in the log so an error report shows what led up to it.
   */
  public static void LogBreadcrumb(String msg)
  {
    Log(2, kBreadcrumbTag, msg);
  }

  /**
   * Pascal's WriteLn to the debug output.
   */
  public static void WriteLn(String msg)
  {
    Log(1, kLogTag, msg);
  }

  public static void LogException(Throwable e)
  {
    android.util.Log.e(kLogTag, (e != null) ? String.valueOf(e.getMessage()) : "", e);
  }
}

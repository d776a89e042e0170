package AppContext;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the Android contexts for code that has none of its own. The application context is set at
 * start-up (SetApplicationContext from the Application's onCreate, or from the first Activity that
 * calls SetUIContext). The UI context is the current Activity; it is held weakly, so a finished
 * Activity is not kept alive.
 */
public class AppContext {
  private static Context gApplicationContext = null;
  private static WeakReference<Context> gUIContext = null;

  private AppContext()
  {
  }

  public static void SetApplicationContext(Context context)
  {
    gApplicationContext = (context != null) ? context.getApplicationContext() : null;
    if ((gApplicationContext == null) && (context != null))
      gApplicationContext = context;
  }

  public static Context GetApplicationContext()
  {
    return gApplicationContext;
  }

  /**
   * Each Activity sets itself here when it is created; the first one also sets the application
   * context when none is set yet.
   */
  public static void SetUIContext(Context context)
  {
    gUIContext = (context != null) ? new WeakReference<Context>(context) : null;
    if ((gApplicationContext == null) && (context != null))
      SetApplicationContext(context);
  }

  public static Context GetUIContext()
  {
    return (gUIContext != null) ? gUIContext.get() : null;
  }
}

package AnrSupervisor;

import AndroidLogger.AndroidLogger;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Main-thread watchdog. While started, a background thread posts a heartbeat to the main thread
 * and waits for it to run; when the main thread has not run it within kStallTimeoutMs, the stall is
 * logged once with the main thread's stack, and again only after the main thread has answered.
 */
public class AnrSupervisor {
  public static final long kCheckIntervalMs = 1000;
  public static final long kStallTimeoutMs = 5000;

  private static volatile Thread gWatchThread = null;

  private AnrSupervisor()
  {
  }

  public static synchronized void Start()
  {
    if (gWatchThread == null)
    {
      gWatchThread = new Thread(AnrSupervisor::Watch, "AnrSupervisor");
      gWatchThread.setDaemon(true);
      gWatchThread.start();
    }
  }

  public static synchronized void Stop()
  {
    Thread watchThread = gWatchThread;
    gWatchThread = null;
    if (watchThread != null)
      watchThread.interrupt();
  }

  private static void Watch()
  {
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Thread thisThread = Thread.currentThread();
    try
    {
      while (gWatchThread == thisThread)
      {
        AtomicBoolean answered = new AtomicBoolean(false);
        long postedAt = SystemClock.uptimeMillis();
        boolean reported = false;
        mainHandler.post(() -> answered.set(true));
        Thread.sleep(kCheckIntervalMs);
        while ((gWatchThread == thisThread) && !answered.get())
        {
          long waited = SystemClock.uptimeMillis() - postedAt;
          if (!reported && (waited >= kStallTimeoutMs))
          {
            ReportStall(waited);
            reported = true;
          }
          Thread.sleep(kCheckIntervalMs);
        }
        if (reported)
          AndroidLogger.Log(2, "accord-anr", String.format("Main thread answered again after %d ms", SystemClock.uptimeMillis() - postedAt));
      }
    }
    catch (InterruptedException e)
    {
      // Stop interrupts the sleep; the thread ends.
    }
  }

  private static void ReportStall(long waited)
  {
    StringBuilder trace = new StringBuilder();
    for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace())
      trace.append("\n    at ").append(element);
    AndroidLogger.Log(3, "accord-anr", String.format("Main thread has not answered for %d ms%s", waited, trace));
  }
}

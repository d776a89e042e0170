package aldaLia;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's three places to run work: one background thread for disk I/O (so file work runs in
 * the order it was asked for), a small pool for network I/O, and the main (UI) thread.
 */
public class AppExecutors {
    static AppExecutors gInstance;

    public Executor fDiskIOExecutor;
    public Executor fNetworkIOExecutor;
    public Executor fMainThreadExecutor;

    AppExecutors() {
        fDiskIOExecutor = Executors.newSingleThreadExecutor();
        fNetworkIOExecutor = Executors.newFixedThreadPool(3);
        fMainThreadExecutor = new MainThreadExecutor();
    }

    public static synchronized AppExecutors GetInstance() {
        if (gInstance == null)
            gInstance = new AppExecutors();
        return gInstance;
    }

    /**
     * Posts each runnable to the main looper.
     */
    static class MainThreadExecutor implements Executor {
        Handler fMainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            fMainThreadHandler.post(command);
        }
    }
}

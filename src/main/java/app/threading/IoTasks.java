/*
 * Routes IO work to the shared AppExecutors pool and exposes the IO thread's looper.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

public class IoTasks {
    public static final Looper ioLooper = AppExecutors.getIoLooper();

    static {
        new Handler(ioLooper);
    }

    static public void executeOnIo(Runnable task) {
        AppExecutors.getIoExecutor().execute(task);
    }
}

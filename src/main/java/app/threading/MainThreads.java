/*
 * Posts tasks to run on the main thread through a static Handler.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

public class MainThreads {
    static public Handler mainHandler = new Handler(Looper.getMainLooper());

    static public void postToMain(Runnable task) {
        mainHandler.post(task);
    }
}

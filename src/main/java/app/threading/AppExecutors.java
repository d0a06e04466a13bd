/*
 * Holds one shared set of threading resources: a started background HandlerThread whose looper
 * serves IO work, a main-thread Handler, and a bounded pool for IO tasks. The static accessors
 * read them from INSTANCE.
 */
package app.threading;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池执行器
 */
public class AppExecutors {
    public static final AppExecutors INSTANCE = new AppExecutors();
    public final ExecutorService ioExecutor;
    public final Handler mainHandler;
    public final HandlerThread ioThread;

    public AppExecutors() {
        new MainThreadExecutor();
        this.ioThread = new HandlerThread("hy-io-task");        //IO 线程
        // The thread must be started before getIoLooper can return its looper.
        this.ioThread.start();
        this.mainHandler = new Handler(Looper.getMainLooper()); //主线程handler

        // One core thread per processor plus one, e.g. 8 processors give 9 threads; core and max
        // are equal, so the pool never grows past that.
        int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
        // Once all threads are busy and 10 tasks are queued, DiscardPolicy drops further
        // submissions silently, without throwing.
        this.ioExecutor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 60, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(10), new NamedThreadFactory("hy-io-"),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    public static Handler getMainHandler(AppExecutors executors) {
        return executors.mainHandler;
    }

    public static ExecutorService getIoExecutor() {
        return INSTANCE.ioExecutor;
    }

    public static Looper getIoLooper() {
        return INSTANCE.ioThread.getLooper();
    }

    public static class MainThreadExecutor implements Executor {
        public MainThreadExecutor() {}

        @Override
        public void execute(Runnable command) {
            AppExecutors.getMainHandler(AppExecutors.INSTANCE).post(command);
        }
    }
}

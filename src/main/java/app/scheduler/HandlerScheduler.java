/*
 * Runs RxJava Scheduler tasks on an Android Handler. Each task passes through the
 * RxJavaPlugins.onSchedule hook, is wrapped in a ScheduledRunnable and is posted as a delayed
 * Message, which can be marked asynchronous. Workers tag their messages with themselves, so
 * dispose() can drop all of their pending tasks in one call. The wrapper sends any Throwable from
 * a task to RxJavaPlugins.onError.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Schedules actions on a {@link Handler}.
 */
public final class HandlerScheduler extends Scheduler
{
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async)
    {
        this.handler = handler;
        this.async = async;
    }

    @Override public Scheduler.Worker createWorker()
    {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit)
    {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        run = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay is cut to whole milliseconds, so 1500 microseconds posts after 1 ms and
        // anything under 1 ms posts with no delay.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends Worker
    {
        public final Handler handler;
        public final boolean async;

        /**
         * Volatile because dispose() may run on a different thread from schedule(). Once set to
         * true it is never reset.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async)
        {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit)
        {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            if (disposed) {
                return Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removal in case we were racing a call to dispose().
            if (disposed) {
                // Removing by the wrapper drops just this task. Without this re-check, a task
                // posted after dispose() cleared the queue would still run.
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        @Override public void dispose()
        {
            disposed = true;
            // Removes every pending message whose obj is this worker, which covers all tasks
            // queued through schedule().
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override public boolean isDisposed()
        {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable
    {
        public final Handler handler;
        public final Runnable task;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable task)
        {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void dispose()
        {
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed()
        {
            return disposed;
        }

        @Override
        public void run()
        {
            try {
                // Catching here stops a failing task from escaping the Handler's dispatch; the
                // error goes to the global RxJava error handler instead.
                task.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}

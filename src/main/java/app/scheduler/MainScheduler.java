package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import app.core.Scheduler;
import app.hooks.SchedulerSupplier;

import java.util.concurrent.Callable;

public final class MainScheduler
{
    /**
     * The supplier is wrapped so the hook can replace the main-thread scheduler.
     */
    public static final Scheduler mainScheduler = SchedulerSupplier.create(new CallableSupplier());

    public static Scheduler getScheduler()
    {
        // Goes through the hook on every call, so a replacement scheduler takes effect.
        return SchedulerSupplier.get(mainScheduler);
    }

    private static final class CallableSupplier
        implements Callable<Scheduler>
    {
        CallableSupplier() {}

        @Override
        public Scheduler call()
        {
            return MainLooperHolder.instance;
        }
    }

    /**
     * Holder class, so the Handler is created only on first use.
     */
    public static final class MainLooperHolder
    {
        public static final Scheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}

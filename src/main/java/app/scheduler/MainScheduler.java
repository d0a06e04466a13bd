/*
 * Supplies the main-thread Scheduler, a non-async HandlerScheduler on the main Looper. It is
 * created once through RxAndroidPlugins.initMainThreadScheduler, which lets a registered init hook
 * replace it.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

public final class MainScheduler
{
    public static final Scheduler mainScheduler = RxAndroidPlugins.initMainThreadScheduler(new CallableSupplier());

    public static Scheduler getScheduler()
    {
        // The onMainThreadScheduler hook is applied on every call, so a hook set later still takes
        // effect.
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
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

    public static final class MainLooperHolder
    {
        public static final Scheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}

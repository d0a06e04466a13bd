/*
 * Checks MainScheduler: items observed on it wait until the main looper is idled and then arrive
 * in order. A task scheduled on a worker that is disposed before its 100 ms delay never runs, even
 * after the looper clock moves 1 s.
 */
package app.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HandlerSchedulerTest {

    @Test
    public void mainSchedulerRunsOnTheMainLooperAndADisposedWorkerDropsItsTasks() {
        List<String> seen = new ArrayList<>();
        Observable.just("a", "b").observeOn(MainScheduler.getScheduler()).subscribe(seen::add);
        // Nothing yet: the items are queued on the main looper, not delivered inline.
        assertTrue(seen.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("a", "b"), seen);

        Scheduler.Worker worker = MainScheduler.getScheduler().createWorker();
        worker.schedule(() -> seen.add("late"), 100, TimeUnit.MILLISECONDS);
        worker.dispose();
        // Moves the looper clock 1 s, well past the 100 ms delay, so the task would have run had
        // the worker not been disposed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(worker.isDisposed());
        assertEquals(List.of("a", "b"), seen);
    }
}

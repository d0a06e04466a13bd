package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.Supplier;

/** Waiting for the app's answer in a test: requests run on io threads, their results on the main looper. */
public final class Await {
    private Await() {
    }

    /** Runs the main looper until the answer is there (not null), for up to 15 s. */
    public static <T> T await(Supplier<T> answer) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            // Results posted to the main looper run before each check, or a null answer would
            // never change.
            shadowOf(Looper.getMainLooper()).idle();
            T value = answer.get();
            if (value != null) {
                return value;
            }
            // The deadline is checked only after a null read, so a late answer still wins over the
            // failure.
            if (System.currentTimeMillis() > end) {
                fail("no answer from the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}

/*
 * Callback that receives a finished task result, declared to be invoked on a worker thread.
 */
package app.task2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.tracker.task.TaskResult;

@AnyThread
public interface ResultCallback2 {
    @WorkerThread
    void onResult(@NonNull TaskResult result);
}

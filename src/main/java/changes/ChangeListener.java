/*
 * Callback run on a worker thread, given the changed set and the kind of change.
 */
package changes;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

@AnyThread
public interface ChangeListener {

  @WorkerThread
  void onChanged(@NonNull ChangeSet changeSet, @NonNull ChangeType type);
}

/*
 * Declares a single load() step, annotated to run on a worker thread.
 */
package consent;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

@AnyThread
public interface Loadable
{
	@WorkerThread
	void load();
}

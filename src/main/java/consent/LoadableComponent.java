/*
 * Base for components backed by a KeyValueStore: load() is final and only calls restore(), so
 * subclasses put their reading logic in restore().
 */
package consent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import storage.KeyValueStore;

@AnyThread
public abstract class LoadableComponent implements Loadable
{
	@NonNull
	public final KeyValueStore environment;

	public LoadableComponent( @NonNull KeyValueStore environment )
	{
		this.environment = environment;
	}

	@WorkerThread
	public abstract void restore();

	@Override
	@WorkerThread
	public final void load()
	{
		this.restore();
	}
}

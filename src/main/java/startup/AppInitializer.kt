package startup

import android.app.Application
import storage.KeyValueStore

/**
 * First step of MyApp.onCreate: sets up the shared state (the key-value store behind the session
 * and init data) that the later steps read.
 */
object AppInitializer {
    @JvmStatic
    fun init(application: Application) {
        // This must run before UserSessionManager.start. Until then KeyValueStore reads give
        // defaults and writes are dropped.
        KeyValueStore.init(application)
    }
}

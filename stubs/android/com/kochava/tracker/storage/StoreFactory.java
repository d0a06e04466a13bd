// Stand-in for the attribution SDK's (Kochava Tracker) internal key-value store factory (app.storage.StoreFactory in the copy): the app's store (storage.KeyValueStore) serves.
package com.kochava.tracker.storage;

import storage.KeyValueStore;
import worker.LogVisitor;

public final class StoreFactory {
    private StoreFactory() {
    }

    public static KeyValueStore create(LogVisitor executor, int earlyStopTimeoutMs, int midStopTimeoutMs) {
        return KeyValueStore.INSTANCE;
    }
}

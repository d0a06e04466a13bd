package app.nim;

import com.elbevo.chat.data.model.login.InitModel;

import app.util.GsonUtils;
import storage.AppContext;
import storage.KeyValueStore;

/**
 * Holds the server's init data (InitModel); the last one received is kept in
 * storage.KeyValueStore for a launch whose init call fails.
 */
public class InitDataStore {
    private static final InitDataStore INSTANCE = new InitDataStore();

    private InitModel initModel;

    private InitDataStore() {
    }

    public static InitDataStore getInstance() {
        return INSTANCE;
    }

    public InitModel getInitModel() {
        // Read from the store on first use. While the store yields nothing, each call reads it
        // again.
        if (initModel == null) {
            initModel = GsonUtils.fromJson(KeyValueStore.read(AppContext.initModelKey()), InitModel.class);
        }
        return initModel;
    }

    public void saveInitModel(InitModel model) {
        // Memory and store are updated together, so the next launch starts from this model.
        initModel = model;
        KeyValueStore.write(AppContext.initModelKey().withValue(GsonUtils.toJson(model)));
    }
}

package app.jsbridge.handlers;

import android.content.Context;

import com.chat.base.web.jsondata.ResultModel;
import com.elbevo.chat.data.model.login.InitModel;

import java.io.Serializable;
import java.util.Map;

import n2.ActionHandler;
import n2.BridgeCallback;
import app.nim.AppDataManager;

/**
 * Replies with the cached init data as a success. Whatever the store holds, null included, is
 * passed through unchanged.
 */
public class InitInfoHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        InitModel initModel = AppDataManager.InitDataStore.getInstance().getInit();
        callback.respond(ResultModel.Companion.success(initModel));
    }
}

/*
 * Returns the InitModel held by InitDataStore to the web page as a success result, without
 * checking it for null and without reading action or params.
 */
package app.jsbridge.handlers;

import android.content.Context;

import com.chat.base.web.jsondata.ResultModel;
import com.elbevo.chat.data.model.login.InitModel;

import java.io.Serializable;
import java.util.Map;

import handler.ActionHandler;
import handler.BridgeCallback;
import app.nim.InitDataStore;

public class InitInfoHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        InitModel initModel = InitDataStore.getInstance().getInitModel();
        callback.respond(ResultModel.Companion.success(initModel));
    }
}

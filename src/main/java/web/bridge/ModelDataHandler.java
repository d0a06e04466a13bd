/*
 * Passes the whole bridge data map to onData of the hosting BaseActivity's view model and then
 * returns without replying. When the context is not a BaseActivity, or it has no view model, the
 * callback gets NOT_IMPLEMENT.
 */
package web.bridge;

import android.content.Context;

import com.chat.base.basic.BaseActivity;
import com.chat.base.basic.BaseViewModel;
import com.chat.base.web.jsondata.ResultModel;

import java.io.Serializable;
import java.util.Map;

import handler.ActionHandler;
import handler.BridgeCallback;

/**
 * 强制上下文为 BaseActivity 类
 *
 */
public class ModelDataHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> data, BridgeCallback function) {
        if (context instanceof BaseActivity) {
            BaseViewModel baseViewModel = ((BaseActivity) context).getViewModel();
            if (baseViewModel != null) {
                baseViewModel.onData(data);
                return;
            }
        }
        function.respond(ResultModel.Companion.getNOT_IMPLEMENT());
    }
}

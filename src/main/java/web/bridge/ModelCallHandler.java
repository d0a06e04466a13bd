/*
 * Hands a bridge call to the view model of the hosting BaseActivity. When that activity returns a
 * non-null view model, onCall runs and no reply is sent. In every other case the callback gets the
 * NOT_IMPLEMENT result.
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
public class ModelCallHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> data, BridgeCallback function) {
        if (context instanceof BaseActivity) {
            BaseViewModel baseViewModel = ((BaseActivity) context).getViewModel();
            if (baseViewModel != null) {
                baseViewModel.onCall();
                return;
            }
        }
        function.respond(ResultModel.Companion.getNOT_IMPLEMENT());
    }
}

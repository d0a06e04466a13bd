/*
 * Sets the page title on the hosting BaseActivity's view model from the "title" entry of the
 * bridge data, and returns without replying. Without a BaseActivity or a view model, the callback
 * gets NOT_IMPLEMENT.
 */
package web.bridge;

import android.content.Context;

import com.chat.base.basic.BaseActivity;
import com.chat.base.basic.BaseViewModel;
import com.chat.base.web.jsondata.ResultModel;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;

import handler.ActionHandler;
import handler.BridgeCallback;

/**
 * 强制上下文为 BaseActivity 类
 *
 */
public class SetTitleHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> data, BridgeCallback function) {
        String title = BundleParser.INSTANCE.getMapString(data, "title");
        if (context instanceof BaseActivity) {
            BaseViewModel baseViewModel = ((BaseActivity) context).getViewModel();
            if (baseViewModel != null) {
                baseViewModel.setTitle(title);
                return;
            }
        }
        function.respond(
                ResultModel.Companion.getNOT_IMPLEMENT()
        );
    }
}

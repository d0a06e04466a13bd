/*
 * Answers a bridge request with the logged-in user's info from UserSessionManager, or with failure
 * code 6001 and a message when there is none.
 */
package app.jsbridge.handlers;

import android.content.Context;

import com.chat.base.web.jsondata.ResultModel;
import com.elbevo.chat.data.model.user.HsUserInfoModel;

import java.io.Serializable;
import java.util.Map;

import app.util.ObjectUtils;
import handler.ActionHandler;
import handler.BridgeCallback;
import session.UserSessionManager;

public class CurrentUserHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        HsUserInfoModel session = UserSessionManager.getInstance().getUserInfo();

        // A null session fails this check too. The early return keeps the callback from receiving
        // both a failure and a success.
        if (!ObjectUtils.INSTANCE.isNotEmpty(session)) {
            callback.respond(ResultModel.Companion.failStr("6001", "user info is null"));
            return;
        }

        callback.respond(ResultModel.Companion.success(session));
    }
}

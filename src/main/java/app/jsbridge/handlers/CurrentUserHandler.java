package app.jsbridge.handlers;

import android.content.Context;

import com.chat.base.web.jsondata.ResultModel;
import com.elbevo.chat.data.model.user.HsUserInfoModel;

import java.io.Serializable;
import java.util.Map;

import app.util.ObjectUtils;
import n2.ActionHandler;
import n2.BridgeCallback;
import app.nim.AppServices;

/**
 * Returns the logged-in user's info. An empty session is reported as failure code 6001 instead of
 * a null success.
 */
public class CurrentUserHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        HsUserInfoModel session = AppServices.UserSessionManager.getInstance().getUserInfo();

        // The negated isNotEmpty check treats both null and whatever ObjectUtils counts as empty
        // as no session.
        if (!ObjectUtils.instance.isNotEmpty(session)) {
            callback.respond(ResultModel.Companion.failStr("6001", "user info is null"));
            return;
        }

        callback.respond(ResultModel.Companion.success(session));
    }
}

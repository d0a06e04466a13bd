/*
 * Asks for the microphone permission on behalf of a web page and reports the outcome through the
 * bridge callback. Only a FragmentActivity context with scope "record" starts a request.
 */
package web.bridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.chat.base.web.jsondata.ResultModel;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;

import com.tbruyelle.rxpermissions2.RxPermissions;
import handler.ActionHandler;
import handler.BridgeCallback;

public class RecordPermissionHandler implements ActionHandler {

    /**
     * A grant replies with a success that has no body, and a denial replies with code "1001".
     */
    public static void onPermissionResult(BridgeCallback callback, Boolean result) {
        if (result) {
            callback.respond(ResultModel.Companion.success(null));
        } else {
            callback.respond(new ResultModel("1001"));
        }
    }

    /**
     * Any error raised by the permission request replies with code "1000".
     */
    public static void onPermissionError(BridgeCallback callback, Throwable throwable) {
        callback.respond(new ResultModel("1000"));
    }

    @SuppressLint("CheckResult")
    @Override
    public void handle(Context context, String action, Map<String, Serializable> data, BridgeCallback function) {
        String scope = BundleParser.INSTANCE.getMapString(data, "scope");
        if (context instanceof FragmentActivity) {
            RxPermissions permissionRequest = new RxPermissions((FragmentActivity) context);
            if ("record".equals(scope)) {
                // Exactly one of the two lambdas answers the callback, and it does so after the
                // request finishes.
                permissionRequest.request(Manifest.permission.RECORD_AUDIO).subscribe(result -> onPermissionResult(function, result), throwable -> onPermissionError(function, throwable));
                return;
            }
        }
        // Any other scope, or a context that is not a FragmentActivity, still gets a success
        // result whose body names this class.
        function.respond(
                ResultModel.Companion.success("response in " + RecordPermissionHandler.class)
        );
    }
}

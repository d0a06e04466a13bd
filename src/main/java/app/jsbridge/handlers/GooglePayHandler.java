/*
 * Starts a Google Play purchase for a web page and reports the outcome through the bridge
 * callback. handle checks payType, the GoogleConfig switch and the JSON order, and answers code
 * 1000 when any check fails. Otherwise it registers itself with BillingManager and calls pay. Each
 * of onPaySuccess, onError and onSkuDetails responds once, resets BillingManager and unregisters
 * this listener.
 */
package app.jsbridge.handlers;

import android.content.Context;

import com.chat.base.web.WebActivity;
import com.chat.base.web.jsondata.ResultModel;
import com.elbevo.chat.data.model.route.OrderPayModel;
import com.netease.nim.uikit.R;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;
import app.util.GsonUtils;
import app.util.ObjectUtils;
import app.ui.common.ViewUtils;
import handler.ActionHandler;
import handler.BridgeCallback;
import app.billing.BillingManager;
import app.billing.listener.BillingListener;
import app.util.StringHelper;
import app.config.GoogleConfig;

public class GooglePayHandler implements ActionHandler, BillingListener {
    /**
     * Set in handle and read by the listener methods, so an instance serves one purchase at a
     * time; a second handle call replaces it.
     */
    public BridgeCallback callback;

    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        String payType = BundleParser.INSTANCE.getMapString(params, "payType");
        if (!"google".equals(payType)) {
            callback.respond(new ResultModel("1000"));
            return;
        }

        // Check if Google services are disabled
        if (GoogleConfig.servicesDisabled) {
            callback.respond(new ResultModel("1000"));
            ViewUtils.INSTANCE.showToast("Google services are not enabled");
            return;
        }

        // Stored before the JSON checks, so a failed check leaves it set while no listener has
        // been added.
        this.callback = callback;
        String json = BundleParser.INSTANCE.getMapString(params, "params");
        if (StringHelper.isEmpty(json)) {
            callback.respond(new ResultModel("1000"));
            return;
        }

        OrderPayModel orderPay = GsonUtils.fromJson(json, OrderPayModel.class);
        if (ObjectUtils.INSTANCE.isEmpty(orderPay)) {
            callback.respond(new ResultModel("1000"));
            return;
        }

        // The listener is added before pay, so a result that BillingManager reports from inside
        // pay still reaches this handler.
        BillingManager.getInstance().addListener(this);
        // context must be a WebActivity, or this cast throws ClassCastException.
        BillingManager.getInstance().pay((WebActivity) context,
                orderPay.getSku(), orderPay.getOrderID());
    }

    @Override
    public void onPaySuccess() {
        ViewUtils.INSTANCE.showToast(ViewUtils.INSTANCE.getStringById(R.string.base_pay_success));
        callback.respond(ResultModel.Companion.success("success"));
        // Reset BillingManager state and remove listener
        BillingManager.getInstance().resetState();
        BillingManager.getInstance().removeListener(this);
    }

    @Override
    public void onError(int responseCode, String reason, int billingResultResponseCode) {
        // The response code becomes the failure code string; for example, 7 becomes "7".
        // billingResultResponseCode is not sent to the page.
        callback.respond(ResultModel.Companion.failStr(String.valueOf(responseCode), reason));
        // Reset BillingManager state and remove listener
        BillingManager.getInstance().resetState();
        BillingManager.getInstance().removeListener(this);
    }

    @Override
    public void onSkuDetails(java.util.List<com.elbevo.chat.data.model.order.OrderModel> orders) {
        callback.respond(ResultModel.Companion.success(orders));
        BillingManager.getInstance().resetState();
        BillingManager.getInstance().removeListener(this);
    }
}

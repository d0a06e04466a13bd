/*
 * Answers a bridge request for billing product details. handle splits the comma-separated
 * "skuList" into ids, keeps the callback, registers itself with BillingManager and starts a query
 * with request code 1. An empty list or disabled services reply "1000" at once. Each of the three
 * listener events answers the stored callback and then unregisters the handler.
 */
package app.jsbridge.handlers;

import android.content.Context;

import com.chat.base.web.jsondata.ResultModel;
import com.elbevo.chat.data.model.order.OrderModel;
import com.netease.nim.uikit.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.BundleParser;

import app.ui.common.ViewUtils;

import app.billing.BillingManager;

import app.billing.listener.BillingListener;

import app.config.GoogleConfig;

import handler.ActionHandler;
import handler.BridgeCallback;

public class PurchaseRouteHandler implements ActionHandler, BillingListener {

    /**
     * Stored only after both checks pass, so listener events reply to the request that registered
     * this handler.
     */
    public BridgeCallback callback;


    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        String skuList = BundleParser.INSTANCE.getMapString(params, "skuList");
        if (app.util.StringHelper.isEmpty(skuList)) {
            callback.respond(new ResultModel("1000"));
            return;
        }
        if (GoogleConfig.servicesDisabled) {
            callback.respond(new ResultModel("1000"));
            ViewUtils.INSTANCE.showToast("Google services are not enabled");
            return;
        }
        this.callback = callback;
        List<String> list = new ArrayList<>();
        // split keeps spaces and drops trailing empty pieces, so "a, b," gives "a" and " b".
        String[] split = skuList.split(",");
        for (String s : split) {
            list.add(s);
        }
        BillingManager.getInstance().addListener(this);
        BillingManager.getInstance().querySkuDetails(list, 1);
    }

    @Override
    public void onError(int responseCode, String message, int requestCode) {
        callback.respond(ResultModel.Companion.failStr(String.valueOf(responseCode), message));
        BillingManager.getInstance().removeListener(this);
    }

    @Override
    public void onSkuDetails(List<OrderModel> list) {
        callback.respond(ResultModel.Companion.success(list));
        BillingManager.getInstance().removeListener(this);
    }

    /**
     * A successful payment also resets BillingManager state before the handler unregisters.
     */
    @Override
    public void onPaySuccess() {
        ViewUtils.INSTANCE.showToast(ViewUtils.INSTANCE.getStringById(R.string.base_pay_success));
        callback.respond(ResultModel.Companion.success("success"));
        BillingManager.getInstance().resetState();
        BillingManager.getInstance().removeListener(this);
    }
}

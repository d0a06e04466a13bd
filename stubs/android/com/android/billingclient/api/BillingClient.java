// Stand-in for Google Play Billing's BillingClient: no store behind it, so every purchase flow ends
// unpaid (user cancelled) and nothing is owned unless a test sets owned purchases itself.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_NOT_OWNED = 8;

    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /** Test hook: the purchases the store reports as owned (none unless a test sets them). */
    public static void setOwnedPurchasesForTest(List<Purchase> purchases) {
        synchronized (ownedPurchases) {
            ownedPurchases.clear();
            ownedPurchases.addAll(purchases);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        // Setup always reports OK here, posted to the main looper, whereas the real client binds
        // to the Play Store service and can fail or disconnect.
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> owned;
        synchronized (ownedPurchases) {
            owned = new ArrayList<>(ownedPurchases);
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(OK, ""), owned));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                // Each requested SKU yields details holding only its productId and type, with no
                // price or title, unlike the store's real details.
                details.add(new SkuDetails(new JSONObject()
                        .put("productId", sku)
                        .put("type", params.getSkuType())
                        .toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(OK, ""), details));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean removed = false;
        synchronized (ownedPurchases) {
            for (int i = 0; i < ownedPurchases.size(); i++) {
                if (ownedPurchases.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                    ownedPurchases.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        BillingResult result = removed
                ? new BillingResult(OK, "")
                : new BillingResult(ITEM_NOT_OWNED, "Item not owned");
        mainHandler.post(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Every purchase flow ends as user-cancelled with no purchases and shows no UI, while the
        // call itself returns OK.
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(USER_CANCELED, "User canceled"), null));
        return new BillingResult(OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}

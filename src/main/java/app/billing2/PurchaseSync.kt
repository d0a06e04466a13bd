/*
 * Queries in-app purchases through BillingManager's client and passes the purchases and product
 * ids that BillingManager holds to BillingUtils.sync. When BillingUtils.isSupported is true,
 * queryPurchases starts the purchase query with PurchaseSyncRunnable as the callback; otherwise it
 * starts the history query with PurchaseRetryRunnable. Both callbacks call runSync, which calls
 * syncPurchases. Each method returns early once CrashGuard reports it and sends any Throwable to
 * CrashGuard.
 */
package app.billing2

import android.content.Context
import androidx.annotation.RestrictTo
import app.crash.CrashGuard

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object PurchaseSync {

    @JvmStatic
    fun queryPurchases(context: Context) {
        if (CrashGuard.isReported(PurchaseSync::class.java)) return
        try {
            // The billing library is optional; skip when it is not on the classpath
            if (ClassUtils.findClass("com.android.billingclient.api.Purchase") == null) return
            val builder = BillingManager.getClient(context)
            // Nothing is queried without a client and a live connection flag, so a call made
            // before connecting simply does nothing.
            if (builder == null || !BillingManager.connected.get()) return
            if (BillingUtils.isSupported()) {
                builder.queryPurchasesAsync("inapp", PurchaseSyncRunnable)
            } else {
                builder.queryPurchaseHistoryAsync("inapp", PurchaseRetryRunnable)
            }
        } catch (e: Throwable) {
            CrashGuard.report(e, PurchaseSync::class.java)
        }
    }

    fun syncPurchases() {
        if (CrashGuard.isReported(this)) return
        try {
            BillingUtils.sync(BillingManager.purchases, BillingManager.productIds)
            // The clear runs only after a successful sync; if sync throws, the purchases stay for
            // the next callback.
            BillingManager.purchases.clear()
        } catch (e: Throwable) {
            CrashGuard.report(e, this)
        }
    }

    @JvmStatic
    fun runSync(sync: PurchaseSync) {
        if (CrashGuard.isReported(PurchaseSync::class.java)) return
        try {
            sync.syncPurchases()
        } catch (e: Throwable) {
            CrashGuard.report(e, PurchaseSync::class.java)
        }
    }
}

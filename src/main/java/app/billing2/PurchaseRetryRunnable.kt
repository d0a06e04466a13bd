/*
 * Runnable passed as the history-query callback; it runs a purchase sync unless CrashGuard has
 * already flagged it.
 */
package app.billing2

import app.crash.CrashGuard

object PurchaseRetryRunnable : Runnable {
    override fun run() {
        if (CrashGuard.isReported(this)) return
        try {
            PurchaseSync.runSync(PurchaseSync)
        } catch (e: Throwable) {
            CrashGuard.report(e, this)
        }
    }
}

package app.billing.listener

import com.elbevo.chat.data.model.order.OrderModel

/**
 * What BillingManager reports to its listeners: a paid purchase, an error (code, message, the
 * pending action), or the product details asked for.
 */
interface BillingListener {
    /**
     * Called once a purchase is paid. Errors carry the pending action so the caller can retry.
     */
    fun onPaySuccess()
    fun onError(code: Int, msg: String?, action: Int)
    fun onSkuDetails(skuList: MutableList<OrderModel>)
}

/*
 * Callbacks reporting a billing flow's start, a failure with its order id, and loaded orders.
 */
package app.order

import com.elbevo.chat.data.model.order.OrderModel

interface BillingListener {
    fun onStart()
    fun onFailure(code: Int, message: String, orderId: Int)
    fun onOrdersLoaded(orders: List<OrderModel>)
}

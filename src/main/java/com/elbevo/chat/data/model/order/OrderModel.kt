/*
 * Holds one product's details as nullable strings, including price, the micros amount and the
 * currency code, with no parsing or checks.
 */
package com.elbevo.chat.data.model.order

class OrderModel {
    var description: String? = null
    var name: String? = null
    var title: String? = null

    var price: String? = null

    var price_amount_micros: String? = null

    var price_currency_code: String? = null

    var type: String? = null

    var productId: String? = null

    var skuDetailsToken: String? = null

}

/*
 * Mutable holder for an order ID and a sku, both null until set.
 */
package com.elbevo.chat.data.model.route

class OrderPayModel {


    var orderID: String? = null
    var sku: String? = null
}

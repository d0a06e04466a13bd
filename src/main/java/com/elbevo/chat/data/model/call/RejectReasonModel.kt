/*
 * Pairs a required order ID with a non-null reason string.
 */
package com.elbevo.chat.data.model.call

class RejectReasonModel(
    var orderId: String,
    var reason: String
)

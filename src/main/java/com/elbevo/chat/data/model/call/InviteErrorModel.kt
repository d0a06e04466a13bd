/*
 * Pairs an integer reason code with a required ErrorModel.
 */
package com.elbevo.chat.data.model.call

import com.chat.base.data.model.common.ErrorModel

class InviteErrorModel(
    var reason: Int,
    var errorItem: ErrorModel
)

package com.chat.base.data.model.common

/**
 * A failed request or call step: the error code and the message to show.
 */
data class ErrorModel(val errorCode: Int, val errorMessage: String?)

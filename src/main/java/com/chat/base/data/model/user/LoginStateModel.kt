package com.chat.base.data.model.user

/**
 * Login-state event; code 70010 means the session expired and the app restarts to its launch screen.
 */
class LoginStateModel(var code: Int)

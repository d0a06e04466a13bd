/*
 * Carries one mutable follow-status string, which must be supplied as non-null when the object is
 * built.
 */
package com.elbevo.chat.data.model.user

class AccountFollowingStatusEvent(
        var followStatus: String)

/*
 * Wraps a list of NetEase IM recent contacts in one object.
 */
package com.elbevo.chat.data.model.chat

import com.netease.nimlib.sdk.msg.model.RecentContact

class RecentContactModel(var recentContacts: List<RecentContact>)

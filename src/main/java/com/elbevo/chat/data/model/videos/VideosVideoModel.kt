package com.elbevo.chat.data.model.videos

/**
 * One vlog video of the recommendation feed (/queryByPageParam). providerInfo is loaded separately;
 * playState 1 = paused by the user; curPosition is the list row set before a follow refresh.
 */
class VideosVideoModel {
    var userId: String? = null
    var videoUrl: String? = null
    var videoCoverUrl: String? = null
    var followState = 0
    var providerInfo: VideosHostInfoModel? = null
    var playState = 0
    var curPosition = 0
}

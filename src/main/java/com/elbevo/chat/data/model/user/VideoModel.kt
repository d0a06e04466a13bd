package com.elbevo.chat.data.model.user

/**
 * One video of a user's profile: the video and its cover image.
 */
class VideoModel {
    var videoFace: String? = null
    var videoFaceCover: String? = null
}

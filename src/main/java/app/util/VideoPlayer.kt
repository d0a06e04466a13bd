/*
 * Sets up playback on a VideoView. m3u8 sources are always loaded directly as URIs. Other sources
 * go through a proxy cache on newer Android versions. An error listener logs player errors as
 * warnings.
 */
package app.util

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.widget.VideoView

object VideoPlayer {
    @JvmField
    val TAG: String = VideoPlayer::class.java.simpleName

    @JvmStatic
    fun onPlayerError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Logger.logWarning(TAG, "-->MediaPlayer.OnErrorListener：what=$what, extra=$extra")
        // Returning true marks the error as handled, so the VideoView skips its own default error
        // handling.
        return true
    }

    fun attachErrorListener(videoView: VideoView) {
        videoView.setOnErrorListener { mp: MediaPlayer, what: Int, extra: Int ->
            this.onPlayerError(
                mp,
                what,
                extra
            )
        }
    }

    fun playVideo(context: Context, videoView: VideoView, videoPath: String) {
        try {
            val ext = StringUtils.getExtension(videoPath)
            // Above API 23 (M), non-m3u8 paths are swapped for the proxy URL; at M or lower they
            // are set unchanged.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if ("m3u8".equals(ext, ignoreCase = true)) {
                    videoView.setVideoURI(Uri.parse(videoPath))
                } else {
                    val proxyPath = ProxyCacheManager.getProxy(context)
                        .getProxyUrl(videoPath)
                    videoView.setVideoPath(proxyPath)
                }

            } else {
                if ("m3u8".equals(ext, ignoreCase = true)) {
                    videoView.setVideoURI(Uri.parse(videoPath))
                } else {
                    videoView.setVideoPath(videoPath)
                }


            }
        } catch (e: Exception) {
            // Any failure, including one from the proxy lookup, is only printed, and the view is
            // left without a new source.
            e.printStackTrace()
        }
    }
}

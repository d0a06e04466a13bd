/*
 * Queues SVGA gift animations by URL and plays them one at a time on a view the caller supplies,
 * and builds a gift-picking dialog whose events are forwarded to a GiftListener. The head of urls
 * is the item being parsed or shown. playAnimation parses it, the SVGA callback removes it when it
 * finishes and starts the next one, and a parse error empties the queue. setSvgaView must run
 * before playAnimation, and context must be an Activity because the parse callback casts it.
 */
package app.call

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import app.util.AppUtils
import app.util.Logger
import app.util.ObjectUtils
import com.elbevo.chat.data.model.message.GiftModel
import com.elbevo.chat.uikit.chat.ui.InAppGiftDialog
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

class GiftAnimationManager(val context: Context) {

    val tag = GiftAnimationManager::class.java.simpleName
    /**
     * Queue of pending animations; index 0 is the one being parsed or played, and it stays there
     * until onFinished removes it.
     */
    val urls: MutableList<URL> = mutableListOf<URL>()
    var listener: GiftListener? = null
    private var svgaView: SVGAImageView? = null
    /**
     * Set while a URL is being decoded, so a second playAnimation call during the download does
     * not start a parallel parse.
     */
    private var isParsing = false
    /**
     * Each time onFinished is called, the head URL is dropped and the next one, if any, is played,
     * so queued gifts run one after another.
     */
    val callback =
        object : SVGACallback {
            override fun onStep(i: Int, v: Double) {}
            override fun onFinished() {
                if(urls.size > 0){
                    urls.removeAt(0)
                }
                if(urls.size > 0){
                    playAnimation()
                }
            }
            override fun onPause() {}
            override fun onRepeat() {}
        }

    var giftDialog: InAppGiftDialog? = null

    /**
     * Only enqueues; callers trigger playAnimation, which does nothing while another animation is
     * in progress.
     */
    fun addUrl(giftUrl: URL?) {
        urls.add(giftUrl!!)
    }

    fun showGiftDialog(gifts: List<GiftModel?>) {
        val selectListener: InAppGiftDialog.GiftSelectListener =
            object : InAppGiftDialog.GiftSelectListener {
                override fun onSelectionChanged() {}
                override fun onGiftChosen(model: GiftModel?) {
                    listener!!.onGiftSelected(model!!)
                }

                override fun onPrepare() {
                    listener!!.onDialogClosed()
                }
            }
        // Null entries are dropped before the dialog sees the list; the dialog is built here but
        // shown by pauseGiftDialog.
        giftDialog = InAppGiftDialog(context, gifts.filterNotNull(), selectListener)
    }

    fun dismissGiftDialog() {
        if (giftDialog != null && AppUtils.isActivityAlive(context)) {
            giftDialog!!.dismiss()
        }
    }

    fun playAnimation() {
        // Busy guard: with urls [a, b] and a playing, a call here returns, and b starts from
        // onFinished once a ends.
        if (svgaView!!.isAnimating || isParsing) {
            return
        }
        if (ObjectUtils.isEmpty(urls)) {
            return
        }
        svgaView!!.visibility = View.VISIBLE
        val parser = SVGAParser(context)
        isParsing = true
        parser.decodeFromURL(urls[0],
            object : SVGAParser.ParseCompletion {
                @RequiresApi(api = Build.VERSION_CODES.P)
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    isParsing = false
                    // If the activity is finishing by the time decoding completes, the animation
                    // is not started, but the URL stays at the head of the queue.
                    if (!(context as Activity).isFinishing) {
                        if (svgaView != null) {
                            val drawable = SVGADrawable(videoItem)
                            svgaView!!.setImageDrawable(drawable)
                            svgaView!!.startAnimation()
                        }
                    }
                }

                override fun onError() {
                    isParsing = false
                    // Every queued URL is dropped, not only the failed one, so later gifts have to
                    // be added again.
                    urls.clear()
                    Logger.logWarning(tag, "-->SVGAParser onError")
                }
            })
    }

    fun updateProgress(price: Double?) {
        if (giftDialog != null) {
            giftDialog!!.setPrice(price)
        }
    }

    fun pauseGiftDialog() {
        if (giftDialog != null && AppUtils.isActivityAlive(context)) {
            giftDialog!!.show()
        }
    }

    /**
     * Attaches the shared callback, which is what advances the queue after each animation.
     */
    fun setSvgaView(svgaView: SVGAImageView?) {
        this.svgaView = svgaView!!
        svgaView.setCallback(callback)
    }

    interface GiftListener {
        fun onGiftSelected(gift: GiftModel)
        fun onDialogClosed()
    }
}

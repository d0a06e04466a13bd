package browser

import android.app.Activity
import android.content.Context
import android.view.View
import com.chat.base.data.model.picture.BigPictureContentViewOriginModel
import com.chat.base.data.model.picture.BrowseLargerImageModel
import com.chat.base.picture.config.BigPictureConfig
import com.chat.base.picture.ui.BrowserPicActivity
import me.panpf.sketch.SketchImageView

/**
 * The picture browser's launcher (com.chat.base.picture.ui.BrowserPicActivity). Its listeners live
 * for one browsing session: the browser reports its close and clears them when it closes.
 */
class PhotoBrowser {

    /** Told the position of the picture on screen when the browser closes. */
    interface OnCloseListener {
        fun onClose(position: Int)
    }

    interface OnLoadPhotoBeforeShowBigImageListener

    interface OnShowToMaxFinishListener

    interface OnProvideViewListener

    interface OnFinishListener

    /** Loads the picture at position into the browser's view. */
    interface OnPictureLoadListener {
        fun loadPicture(view: SketchImageView?, position: Int)
    }

    companion object {
        private var closeListener: OnCloseListener? = null
        private var loadPhotoBeforeShowBigImageListener: OnLoadPhotoBeforeShowBigImageListener? = null
        private var showToMaxFinishListener: OnShowToMaxFinishListener? = null
        private var provideViewListener: OnProvideViewListener? = null
        private var finishListener: OnFinishListener? = null

        fun closeListener(): OnCloseListener? = closeListener

        fun setOnLoadPhotoBeforeShowBigImageListener(listener: OnLoadPhotoBeforeShowBigImageListener?) {
            loadPhotoBeforeShowBigImageListener = listener
        }

        fun setOnShowToMaxFinishListener(listener: OnShowToMaxFinishListener?) {
            showToMaxFinishListener = listener
        }

        fun setOnProvideViewListener(listener: OnProvideViewListener?) {
            provideViewListener = listener
        }

        fun setOnFinishListener(listener: OnFinishListener?) {
            finishListener = listener
        }
    }

    // Builder of one browsing session: fills a BigPictureConfig and starts BrowserPicActivity.
    private var context: Context? = null
    private val config = BigPictureConfig()
    private var thumbView: View? = null
    private var imageLoader: OnPictureLoadListener? = null

    constructor()

    constructor(context: Context) {
        this.context = context
    }

    fun setStartPosition(index: Int) = apply { config.currentIndex = index }
    fun setImageList(list: List<BrowseLargerImageModel>) = apply { config.imageList = list }
    fun setReportUrl(url: String?) = apply { config.savePath = url }
    fun setUserId(userId: String?) = apply { config.originalPath = userId }
    fun setConfig(showType: Int) = apply { config.showType = showType }
    fun setSaveEnabled(enabled: Boolean) = apply { config.saveEnabled = enabled }
    fun setShowIndicator(show: Boolean) = apply { config.selectedCount = if (show) View.VISIBLE else View.GONE }
    fun setPosition(position: Int, offset: Int) = apply { config.currentIndex = position }
    fun setThumbView(view: View?) = apply { thumbView = view }
    fun setImageLoader(loader: OnPictureLoadListener?) = apply { imageLoader = loader }

    /** Every page opens from the thumbnail's place on screen (zero when there is none). */
    fun show() {
        val origin = BigPictureContentViewOriginModel()
        thumbView?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            origin.left = location[0]; origin.top = location[1]; origin.width = it.width; origin.height = it.height
        }
        config.contentList = config.imageList.orEmpty().map { origin }
        BrowserPicActivity.start(context as Activity, config, -1)
    }
}

package browser

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chat.base.data.model.picture.BigPictureContentViewOriginModel
import com.chat.base.data.model.picture.BrowseLargerImageModel
import com.chat.base.picture.config.BigPictureConfig
import com.chat.base.picture.ui.BrowserPicActivity
import me.panpf.sketch.SketchImageView

/**
 * The picture browser's launcher (com.chat.base.picture.ui.BrowserPicActivity). Its listeners live
 * for one browsing session: the browser reports its close and clears them when it closes.
 */
class PhotoBrowser(private val context: Context? = null) {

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
        private var pictureLoadListener: OnPictureLoadListener? = null

        fun pictureLoadListener(): OnPictureLoadListener? = pictureLoadListener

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

    private val config = BigPictureConfig()
    private var themeColor = 0
    private var positionOffset = 0
    private var thumbList: RecyclerView? = null
    private var thumbViewId = View.NO_ID

    fun setThemeColor(color: Int) = apply { themeColor = color }

    fun setImageList(list: List<BrowseLargerImageModel>) = apply { config.imageList = list }

    fun setBrowseType(type: Int) = apply { config.showType = type }

    fun setEnablePressSave(enabled: Boolean) = apply { config.saveEnabled = enabled }

    /** Opens on picture [position]; its thumbnail is row position + [offset] of the bound list. */
    fun setCurrentPosition(position: Int, offset: Int) = apply {
        config.currentIndex = position
        positionOffset = offset
    }

    /** The report page the browser's block/report entry opens. */
    fun setReport(reportUrl: String?) = apply { config.savePath = reportUrl }

    /** The user whose pictures these are (block/report acts on them). */
    fun setUserId(userId: String?) = apply { config.originalPath = userId }

    /** The list showing the thumbnails, and the id of the thumbnail view in its rows. */
    fun bindRecyclerView(recyclerView: RecyclerView, viewId: Int) = apply {
        thumbList = recyclerView
        thumbViewId = viewId
    }

    fun setOnPictureLoadListener(listener: OnPictureLoadListener?) = apply { pictureLoadListener = listener }

    /** Starts the browser with one origin per picture: where its thumbnail sits on screen (empty when off screen). */
    fun show() {
        val images = config.imageList ?: emptyList()
        config.contentList = images.indices.map { i ->
            val origin = BigPictureContentViewOriginModel()
            val thumb = thumbList?.layoutManager?.findViewByPosition(i + positionOffset)?.findViewById<View>(thumbViewId)
            if (thumb != null) {
                val location = IntArray(2)
                thumb.getLocationOnScreen(location)
                origin.left = location[0]
                origin.top = location[1]
                origin.width = thumb.width
                origin.height = thumb.height
            }
            origin
        }
        BrowserPicActivity.start(context as Activity, config, -1)
    }
}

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
 * As a builder it fills a BigPictureConfig and [start]s the browser over the given pictures.
 */
class PhotoBrowser(private val context: Context) {
    private val config = BigPictureConfig()
    /** Adapter position of the first picture in the list the thumbnails sit in. */
    private var startIndex = 0
    private var recyclerView: RecyclerView? = null
    private var thumbnailId = View.NO_ID
    private var thumbView: View? = null

    fun setStartIndex(index: Int) = apply { startIndex = index }

    fun setImageList(images: List<BrowseLargerImageModel>) = apply { config.imageList = images }

    /** The report page the browser's block/report entry opens. */
    fun setReportUrl(url: String?) = apply { config.savePath = url }

    /** The user the pictures belong to (block/report acts on them); none hides that entry. */
    fun setUserId(userId: String?) = apply { config.originalPath = userId }

    fun setPictureType(type: Int) = apply { config.showType = type }

    fun setSaveEnabled(enabled: Boolean) = apply { config.saveEnabled = enabled }

    /** Opens on the picture at [position]; [indicatorVisibility] is the page indicator's visibility. */
    fun setPosition(position: Int, indicatorVisibility: Int) = apply {
        config.currentIndex = position
        config.selectedCount = indicatorVisibility
    }

    /** The list showing the thumbnails, and the id of each row's picture view. */
    fun setRecyclerView(list: RecyclerView, viewId: Int) = apply {
        recyclerView = list
        thumbnailId = viewId
    }

    /** The view showing the picture the browser opens on (when there is no thumbnail list). */
    fun setThumbView(view: View) = apply { thumbView = view }

    fun setOnPictureLoadListener(listener: OnPictureLoadListener?) = this

    /** Opens the browser; a [requestCode] other than -1 returns its result (blockStatus) to the activity. */
    fun start(requestCode: Int) {
        val images = config.imageList ?: return
        config.contentList = images.indices.map { originOf(it) }
        BrowserPicActivity.start(context as Activity, config, requestCode)
    }

    /** Where picture [index]'s thumbnail is on screen (empty when its row is not shown). */
    private fun originOf(index: Int): BigPictureContentViewOriginModel {
        val origin = BigPictureContentViewOriginModel()
        val row = recyclerView?.layoutManager?.findViewByPosition(index + startIndex)
        val view = row?.let { it.findViewById<View>(thumbnailId) ?: it }
            ?: thumbView?.takeIf { index == config.currentIndex } ?: return origin
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        origin.left = location[0]
        origin.top = location[1]
        origin.width = view.width
        origin.height = view.height
        return origin
    }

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
}

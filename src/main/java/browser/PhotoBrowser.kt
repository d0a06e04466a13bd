package browser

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
}

/*
 * Wraps Glide image loading into ImageViews with shared request options, and adds helpers that
 * read video metadata, look up a MIME type from a URL and write a bitmap as JPEG. Each load call
 * binds the request to the target view's context. It then applies either a preset RequestOptions
 * or one the caller supplies. The preset options objects are created once and reused by every call
 * that applies them.
 */
package app.ui.common

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.webkit.MimeTypeMap
import android.widget.ImageView
import app.callback2.MessageCallback
import com.bumptech.glide.request.RequestOptions
import com.chat.base.R
import com.chat.base.data.model.route.CompressVideoModel
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale

object ImageLoader {
    /**
     * Presets: a plain error image, a circular crop with that same error image, and a circular
     * face crop whose placeholder also serves as the error image.
     */
    private val ERROR_OPTIONS = RequestOptions().error(R.mipmap.ic_pic_default_circle)
    private val URL_FACE_OPTIONS = RequestOptions().circleCrop().error(R.mipmap.ic_pic_default_circle)
    private val FACE_OPTIONS = RequestOptions().circleCrop()
    .placeholder(R.mipmap.ic_face_default_holder).error(R.mipmap.ic_face_default_holder)

    fun loadResource(target: ImageView, resId: Int) {
        com.bumptech.glide.Glide.with(target.context).load(resId).apply(ERROR_OPTIONS).into(target)
    }

    fun loadResourceWith(
        target: ImageView, resId: Int,
        options: RequestOptions?
    ) {
        // The options must be non-null here; a null value throws before the request is built.
        com.bumptech.glide.Glide.with(target.context).load(resId).apply(options!!).into(target)
    }

    fun loadUrl(target: ImageView, url: String?) {
        com.bumptech.glide.Glide.with(target.context).load(url)
            .apply(ERROR_OPTIONS)
            .into(target)
    }


    fun loadUrlWithPlaceholder(target: ImageView, url: String?, placeholder: Int) {
        com.bumptech.glide.Glide.with(target.context).load(url)
            .apply(RequestOptions().error(placeholder))
            .into(target)
    }

    fun loadUrlWith(
        target: ImageView,
        url: String?,
        options: RequestOptions?
    ) {
        com.bumptech.glide.Glide.with(target.context).load(url).apply(options!!)
            .into(target)
    }

    fun loadFaceUrl(target: ImageView, url: String?) {
        com.bumptech.glide.Glide.with(target.context).load(url)
            .apply(FACE_OPTIONS)
            .into(target)
    }


    fun getVideoInfo(url: String?): CompressVideoModel {
        // Runs synchronously and decodes a frame, so call it off the main thread. The retriever is
        // released before returning.
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(url)
            // The frame may be null if none can be decoded. The metadata values are strings, with
            // duration in milliseconds, or null when missing, and they are stored without parsing.
            val bitmap = media.frameAtTime
            val timeS = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val widths = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val heights = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val rotation = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)

            val model = CompressVideoModel()
            model.firstImg = bitmap
            model.videoTime = timeS
            model.height = heights
            model.width = widths
            model.rotation = rotation
            return model
        } finally {
            media.release()
        }
    }

    fun getMimeType(url: String): String? {
        var type: String? = null
        var extension = MimeTypeMap.getFileExtensionFromUrl(url)
        // Fallback when no extension is found: everything after the first '.' is taken, so a.b.JPG
        // yields b.JPG. A URL with no dot gives an empty extension.
        if (TextUtils.isEmpty(extension)) { // 获取不到后缀时，从 url 中 '.' 之后截取
            val index = url.indexOf('.')
            if (index >= 0) extension = url.substring(index + 1) else extension = ""
        }
        // Lowercased first, so JPG and jpg map to the same type.
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
        return type

    }


    /**
     * 是否是无效图片
     *
     * @param bitmap bitmap图片
     * @return true 如果无效，其它返回false
     */
    fun isInvalid(bitmap: Bitmap?): Boolean {
        return bitmap == null || bitmap.width <= 0 || bitmap.height <= 0
    }

    fun saveBitmap(bitmap: Bitmap?, file: File?, callback: MessageCallback?) {
        // A null or zero-sized bitmap returns here without calling the callback at all.
        if (isInvalid(bitmap))  return
        try {

            val fos: OutputStream = BufferedOutputStream(FileOutputStream(file))
            // Written at JPEG quality 80; only an IOException reaches onFailure, with its message.
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, fos)
            fos.flush()
            fos.close()
            callback?.onSuccess()
        } catch (e: IOException) {
            callback?.onFailure(e.message)
        }
    }

}

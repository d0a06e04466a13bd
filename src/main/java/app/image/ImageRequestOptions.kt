package app.image

import com.bumptech.glide.request.RequestOptions
import com.chat.base.R

/**
 * Glide request options of the app's image loads; defaultOptions() shows the default picture when
 * a load fails, as ImageLoader's plain loads do.
 */
open class ImageRequestOptions : RequestOptions() {

    companion object {
        /**
         * Only a failed load shows the default picture. No placeholder is set while loading.
         */
        @JvmStatic
        fun defaultOptions(): RequestOptions = ImageRequestOptions().error(R.mipmap.ic_pic_default_circle)

        /** A face (avatar): cropped to a circle, the default circle picture on failure. */
        @JvmStatic
        fun faceOptions(): RequestOptions = ImageRequestOptions().circleCrop().error(R.mipmap.ic_pic_default_circle)
    }
}

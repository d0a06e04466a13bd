/*
 * Supplies PhotoBrowser with pictures: for each requested position it displays that list entry's
 * imageUrl in the given view, skipping null views.
 */
package com.elbevo.chat.uikit.my

import com.chat.base.data.model.picture.BrowseLargerImageModel
import browser.PhotoBrowser
import me.panpf.sketch.SketchImageView

class PreviewImageLoader(private val list: List<BrowseLargerImageModel>) : PhotoBrowser.OnPictureLoadListener {
    override fun loadPicture(view: SketchImageView?, position: Int) {
        view?.displayImage(
            list[position].imageUrl
        )
    }
}

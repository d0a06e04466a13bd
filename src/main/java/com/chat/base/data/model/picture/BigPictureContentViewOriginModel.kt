package com.chat.base.data.model.picture

import android.os.Parcel
import android.os.Parcelable

/**
 * Where one picture's thumbnail sits on screen (left, top, width, height), so the big picture can
 * open from and close back to it.
 */
class BigPictureContentViewOriginModel : Parcelable {
    var left = 0
    var top = 0
    var width = 0
    var height = 0

    constructor()

    constructor(`in`: Parcel) {
        left = `in`.readInt()
        top = `in`.readInt()
        width = `in`.readInt()
        height = `in`.readInt()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(left)
        dest.writeInt(top)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BigPictureContentViewOriginModel> =
            object : Parcelable.Creator<BigPictureContentViewOriginModel> {
                override fun createFromParcel(source: Parcel) = BigPictureContentViewOriginModel(source)
                override fun newArray(size: Int) = arrayOfNulls<BigPictureContentViewOriginModel>(size)
            }
    }
}

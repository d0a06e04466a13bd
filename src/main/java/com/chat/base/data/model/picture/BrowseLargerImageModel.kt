/*
 * Carries one image's URL and an integer type across Android process or component boundaries as a
 * Parcelable. writeToParcel writes the type and then the URL, and the Parcel constructor reads
 * them back in that same order, so the two must change together. CREATOR rebuilds instances
 * through that constructor.
 */
package com.chat.base.data.model.picture

import android.os.Parcel
import android.os.Parcelable

class BrowseLargerImageModel : Parcelable {
    //单张图片
    var imageUrl: String? = null
    var type = 0 //0单张图片 1 一项图片和文字显示



    constructor(type: Int, imageUrl: String?) {
        this.type = type
        this.imageUrl = imageUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.type)
        dest.writeString(this.imageUrl)
    }

    constructor(`in`: Parcel) {
        this.type = `in`.readInt()
        this.imageUrl = `in`.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrowseLargerImageModel?> =
            object : Parcelable.Creator<BrowseLargerImageModel?> {
                override fun createFromParcel(source: Parcel): BrowseLargerImageModel? {
                    return BrowseLargerImageModel(source)
                }

                override fun newArray(size: Int): Array<BrowseLargerImageModel?> {
                    return arrayOfNulls<BrowseLargerImageModel>(size)
                }
            }
    }
}

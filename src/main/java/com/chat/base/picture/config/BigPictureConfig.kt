/*
 * Carries the settings for a large-image viewer as a Parcelable: display type, two optional image
 * lists, the current index, selection counts, save options and two paths. The Parcel constructor
 * and writeToParcel must handle the fields in the same order: type, image list, original flag,
 * content list, index, save flag, max count, selected count, save path, original path. If one side
 * is reordered, the other side misreads every field that follows. The class is open, so subclasses
 * can extend these settings.
 */
package com.chat.base.picture.config

import android.os.Parcel
import android.os.Parcelable
import com.chat.base.data.model.picture.BigPictureContentViewOriginModel
import com.chat.base.data.model.picture.BrowseLargerImageModel

open class BigPictureConfig : Parcelable {
    /**
     * The default comes from the companion's defaultType when the instance is built. Because
     * defaultType is a var, changing it alters the default for later instances.
     */
    var showType = defaultType //查看的类型   1单张图片的查看， 2  多张图片带保存的  3  预览图片
    var imageList: List<BrowseLargerImageModel>? = null //原单张图片查看时候传递的参数
    var showOriginal = false //是否展示原图
    var contentList:List<BigPictureContentViewOriginModel>?=null //多张图片带保存的时候传递的参数
    var currentIndex = 0 //当前预览的图片的Index
    var saveEnabled = false //保存图片是否可用
    var maxCount = 0//最大选中数量
    var selectedCount = 0//选中普通图片数量
    var savePath:String?=null
    var originalPath:String?=null


    constructor()

    constructor(`in`: Parcel) {
        showType = defaultType
        showType = `in`.readInt()
        // createTypedArrayList yields nullable elements, so this cast narrows them to non-null
        // without checking.
        @Suppress("UNCHECKED_CAST")
        this.imageList = `in`.createTypedArrayList(BrowseLargerImageModel.CREATOR) as List<BrowseLargerImageModel>?
        this.showOriginal = `in`.readByte() != 0.toByte()
        this.contentList = `in`.createTypedArrayList(BigPictureContentViewOriginModel.CREATOR)
        this.currentIndex=`in`.readInt()
        this.saveEnabled=`in`.readByte() != 0.toByte()
        this.maxCount=`in`.readInt()
        this.selectedCount=`in`.readInt()
        this.savePath=`in`.readString()
        this.originalPath=`in`.readString()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(showType)
        // A null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(imageList)
        dest.writeByte((if (showOriginal) 1 else 0).toByte())
        dest.writeTypedList(contentList)
        dest.writeInt(currentIndex)
        dest.writeByte((if (saveEnabled) 1 else 0).toByte())
        dest.writeInt(maxCount)
        dest.writeInt(selectedCount)
        dest.writeString(savePath)
        dest.writeString(originalPath)

    }

    companion object {
        /**
         * These are mutable vars, not constants.
         */
        var defaultType = 1 //默认类型
        var alternateType = 2 //多张图片
        @JvmField
        val CREATOR: Parcelable.Creator<BigPictureConfig?> =
            object : Parcelable.Creator<BigPictureConfig?> {
                override fun createFromParcel(source: Parcel): BigPictureConfig? {
                    return BigPictureConfig(source)
                }
                override fun newArray(size: Int): Array<BigPictureConfig?> {
                    return arrayOfNulls<BigPictureConfig>(size)
                }
            }
    }
}

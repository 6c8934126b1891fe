/*
 * Represents one image or video item as a Parcelable record whose only mutable field is the
 * selected flag. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. A nullable dateAdded goes into the parcel as an int flag, followed by the long only when
 * a value is present.
 */
package com.hs.smart.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 媒体资源
 * @property id 当前的id
 * @property uri 根据id拼接后的uri（android Q为content://.... 之前为/storage/xxx）
 * @property sizeOrDuration 图片为file大小，视频为时长
 * @property mimeType image/xxx 或者 video/xxx
 * @property path android q以下 file path
 * @property selected 当前文件是否已经被选中
 */
data class HsMediaResource(
    val id: Long,
    val uri: Uri?,
    val filename: String,
    val sizeOrDuration: Long,
    val type: FileType,
    val mimeType: String,
    val path: String?,
    val dateAdded: Long?,
    var selected: Boolean = false
) : Parcelable{
    override fun toString(): String {
        // Leaves out id and selected, so two items that differ only in those fields print the
        // same.
        return "HsMediaResource(uri=$uri, filename='$filename', sizeOrDuration=$sizeOrDuration, type=$type, mimeType='$mimeType', path=$path, createTime=$dateAdded)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // A null uri is written as a null marker, and readParcelable gives null back for it.
        parcel.writeParcelable(uri, flags)
        parcel.writeString(filename)
        parcel.writeLong(sizeOrDuration)
        // The enum is stored by name, and valueOf throws IllegalArgumentException when that name
        // is not a FileType constant.
        parcel.writeString(type.name)
        parcel.writeString(mimeType)
        parcel.writeString(path)
        // Flag 0 means null and nothing more is written; for dateAdded = 42, this writes 1 and
        // then 42.
        if (dateAdded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dateAdded)
        }
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<HsMediaResource> {
        override fun createFromParcel(parcel: Parcel): HsMediaResource {
            // Kotlin evaluates named arguments in the order written here, so this order must match
            // writeToParcel; !! throws if filename or mimeType reads back as null.
            return HsMediaResource(
                id = parcel.readLong(),
                uri = parcel.readParcelable(HsMediaResource::class.java.classLoader),
                filename = parcel.readString()!!,
                sizeOrDuration = parcel.readLong(),
                type = FileType.valueOf(parcel.readString()!!),
                mimeType = parcel.readString()!!,
                path = parcel.readString(),
                dateAdded = if (parcel.readInt() == 0) null else parcel.readLong(),
                selected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HsMediaResource?> {
            return arrayOfNulls(size)
        }
    }
}

package com.hs.smart.entity

import android.provider.MediaStore

/**
 * Kind of a media file, numbered like MediaStore's MEDIA_TYPE column. SUBTITLE also marks the date
 * header rows of the album list.
 */
enum class FileType(val value: Int) {
    NONE(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE),
    IMAGE(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
    AUDIO(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO),
    VIDEO(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
    SUBTITLE(MediaStore.Files.FileColumns.MEDIA_TYPE_SUBTITLE);

    companion object {
        /**
         * The type for a MEDIA_TYPE value; values with no type of their own give NONE.
         */
        fun getEnum(value: Int): FileType {
            return entries.firstOrNull { it.value == value } ?: NONE
        }
    }
}

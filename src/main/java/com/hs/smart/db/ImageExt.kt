/*
 * Writes images and videos into the device's shared media collections. The public entry points
 * build a file name and an input stream, or use a Bitmap directly. The saveToAlbum functions then
 * insert a MediaStore row, open an output stream on the returned Uri, write the bytes and call
 * finishPending. On Android 10+ the row is created pending under a relative path and released
 * afterwards. Older versions pick a unique absolute path by querying existing rows, record it in
 * an OutputFileTaker and ask the media scanner to index the result. Each failed step logs and
 * yields null.
 */
@file:JvmName("ImageExt")

package com.hs.smart.db

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.fenlenia.lsapp.bitdogbro.common.R
import com.hs.smart.log.LogUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

/**
 * Image helper for app-specific images.
 */

private const val TAG = "ImageExt"

/**
 * Images go under the Pictures folder and videos under Movies. On Android 10+ these are
 * RELATIVE_PATH prefixes; on older versions they are public directories.
 */
private val ALBUM_DIR = Environment.DIRECTORY_PICTURES
private val ALBUM_DIR_VIDEO = Environment.DIRECTORY_MOVIES

/**
 * Copy image from app's files to an album.
 */
fun copyImageToAlbum(
    context: Context,
    file: File, // input file
    fileName: String, // output file's name (without path) like: "image.png"
    relativePath: String? // output file's relative path under albums (maybe null)
): Uri? {
    // Both checks must pass; a missing or unreadable file is logged and returns null without
    // touching MediaStore.
    if (file.canRead() && file.exists()) {
        // use closes the file stream after saving; the image path ignores duration, so -1 has no
        // effect.
        return file.inputStream().use {
            it.saveToAlbum(
                context = context,
                fileName = fileName,
                relativePath = relativePath,
                isVideo = false,
                duration = -1L
            )
        }
    } else {
        LogUtils.d("check: read file error: $file")
        return null
    }
}


fun saveImageToAlbum(context: Context, bitmap: Bitmap, userId: String, deviceId: String) {
    // Keeps at most the last 10 characters of userId: "abcdefghijkl" (12 chars) gives substring(2,
    // 12) = "cdefghijkl", while a 3-character id clamps the start to 0 and is kept whole; deviceId
    // and the current millisecond time follow.
    val outputFileName = userId.substring(
        maxOf(
            0,
            userId.length - 10
        ), userId.length
    ) + "." + deviceId + "." + System.currentTimeMillis() + ".jpg" // output file's name (without path) like: "vision.d123.123456.jpg"

    // The app-name string becomes the album subfolder, e.g. Pictures/<app name> on Android 10+.
    val album: String? = context.getString(R.string.longplus_app_name)
    // output file's relative path under albums
    ByteArrayOutputStream().use {
        // Encodes at full JPEG quality into memory, then replays those bytes as an input stream so
        // the generic stream saver can write them; the resulting Uri is discarded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        ByteArrayInputStream(it.toByteArray())
            .use {
                it.saveToAlbum(
                    context = context,
                    fileName = outputFileName,
                    relativePath = album,
                    isVideo = false,
                    duration = 0L
                )
            }
    }

}

fun saveVideoToAlbum(
    context: Context,
    file: File, // input file
    userId: String, deviceId: String
): Uri? {
    val outputFileName = userId.substring(
        maxOf(
            0,
            userId.length - 10
        ), userId.length
    ) + "." + deviceId + "." + System.currentTimeMillis() + ".mp4" // output file's name (without path) like: "vision.d123.123456.mp4"
    val shareDirName: String? =
        context.getString(R.string.longplus_app_name) // output file's relative path under albums

    if (file.canRead() && file.exists()) {
        // Stays 0 if metadata extraction fails or finds no duration; the value is in milliseconds,
        // matching MediaStore's DURATION column.
        var duration: Long = 0L
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.let {
                duration = it.toLong()
            }
        } catch (ex: Exception) {
            // A failed probe is only logged, so the video is still saved.
            LogUtils.e(ex.message, ex)
        }

        return file.inputStream().use {
            it.saveToAlbum(
                context = context,
                fileName = outputFileName,
                relativePath = shareDirName,
                isVideo = true,
                duration = duration
            )
        }
    } else {
        LogUtils.e("check: read file error: $file")
        return null
    }
}

/**
 * Save stream content (image or video) to an album.
 */
fun InputStream.saveToAlbum(
    context: Context,
    fileName: String,
    relativePath: String?,
    isVideo: Boolean,
    duration: Long
): Uri? {
    var uri: Uri? = null
    val resolver = context.contentResolver
    // Insertion reserves a row and returns its Uri; before Android 10 it also records the chosen
    // file in outputFileTaker for finishPending.
    val outputFileTaker = OutputFileTaker()
    if (isVideo) {
        uri = insertMediaVideo(
            resolver = resolver,
            fileName = fileName,
            relativePath = relativePath,
            outputFileTaker = outputFileTaker,
            duration = duration
        )
    } else {
        uri = insertMediaImage(
            contentResolver = resolver,
            fileName = fileName,
            relativePath = relativePath,
            outputFileTaker = outputFileTaker,
        )

    }

    LogUtils.d("插入Uri:" + uri);

    // A null Uri means the directory could not be created or the provider rejected the insert.
    if (uri == null) {
        LogUtils.d("insert: error: uri == null")
        return null
    }

    // If the Uri cannot be opened for writing, the save ends with null.
    val outputStream = uri.outputStream(resolver) ?: return null
    // Both streams are closed by use, and finishPending runs only after the whole copy, so the
    // entry is published once its bytes are written.
    outputStream.use { out ->
        this.use {
            it.copyTo(out)
            uri.finishPending(context, resolver, outputFileTaker.file)
        }
    }
    return uri
}

/**
 * Save image to an album.
 */
fun Bitmap.saveToAlbum(
    context: Context,
    fileName: String, // output file's name (without path) like: "image.png"
    relativePath: String? = null, // output file's relative path under albums (maybe null)
    quality: Int = 75
): Uri? {
    val resolver = context.contentResolver
    val outputFileTaker = OutputFileTaker()

    val uri = insertMediaImage(
        contentResolver = resolver,
        fileName = fileName,
        relativePath = relativePath,
        outputFileTaker = outputFileTaker,
    )
    if (uri == null) {
        LogUtils.d("insert: error: uri == null")
        return null
    }
    val outputStream = uri.outputStream(resolver) ?: return null
    // The compress format comes from the same name that set the MIME type, so "a.png" yields PNG
    // bytes labelled image/png; an unknown extension compresses as PNG with no MIME type.
    outputStream.use { out ->
        this.compress(fileName.getBitmapFormat(), quality, out)
        uri.finishPending(context, resolver, outputFileTaker.file)
    }

    return uri
}

/**
 * Turns the provider's FileNotFoundException into null so callers can stop with a null result;
 * other exceptions propagate.
 */
private fun Uri.outputStream(resolver: ContentResolver): OutputStream? {
    try {
        return resolver.openOutputStream(this)
    } catch (e: FileNotFoundException) {
        Log.e(TAG, "save: open stream error: $e")
        return null
    }
}

private fun Uri.finishPending(context: Context, resolver: ContentResolver, outputFile: File?) {
    val values = ContentValues()
    // Before Android 10 there is no pending flag, so an empty update is issued and the media
    // scanner is asked to index the Uri.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        resolver.update(this, values, null, null)
        // Notify MediaProvider about the file so that we can immediately share the image.
        // If this does not happen immediately, the user may be able to pull up the image
        // in another app quickly enough to cause a permissions error.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, this))
    } else {
        // On Android 10+ clearing IS_PENDING makes the row visible to other apps; the same column
        // name serves video rows.
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(this, values, null, null)
    }
}

/**
 * Maps the extension, ignoring case, to a compress format: "a.JPEG" gives JPEG and "a.bmp" falls
 * back to PNG.
 */
private fun String.getBitmapFormat(): Bitmap.CompressFormat {
    return when {
        endsWith(".png", true) -> Bitmap.CompressFormat.PNG
        endsWith(".jpg", true) || endsWith(".jpeg", true) -> Bitmap.CompressFormat.JPEG
        endsWith(".webp", true) -> {
            // Android 11+ selects the explicit lossless WebP variant; older versions use the plain
            // WEBP constant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bitmap.CompressFormat.WEBP_LOSSLESS
            } else {
                Bitmap.CompressFormat.WEBP
            }
        }
        else -> Bitmap.CompressFormat.PNG
    }
}

/**
 * Only image extensions are recognised, so a video name such as "x.mp4" returns null and no MIME
 * type is stored.
 */
private fun String.getMimeType(): String? {
    return when {
        endsWith(".png", true) -> "image/png"
        endsWith(".jpg", true) || endsWith(".jpeg", true) -> "image/jpeg"
        endsWith(".webp", true) -> "image/webp"
        endsWith(".gif", true) -> "image/gif"
        else -> null
    }
}

private fun insertMediaImage(
    contentResolver: ContentResolver,
    fileName: String,
    relativePath: String?,
    outputFileTaker: OutputFileTaker? = null
): Uri? {
    val values = ContentValues()
    val mimeType = fileName.getMimeType()
    if (mimeType != null) {
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
    }
    // MediaStore date columns hold seconds, so milliseconds are divided by 1000; e.g. 5999 ms
    // becomes 5.
    val timeSec = System.currentTimeMillis() / 1000
    values.put(MediaStore.Images.Media.DATE_ADDED, timeSec)
    values.put(MediaStore.Images.Media.DATE_MODIFIED, timeSec)

    val collectionUri: Uri
    // On Android 10+ MediaStore places the file from DISPLAY_NAME and RELATIVE_PATH, e.g.
    // relativePath "Album" gives "Pictures/Album"; IS_PENDING=1 keeps it hidden until
    // finishPending.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val relatePath = if (relativePath != null) {
            "$ALBUM_DIR/$relativePath"
        } else {
            ALBUM_DIR
        }
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relatePath)
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
        val primary = MediaStore.VOLUME_EXTERNAL_PRIMARY
        collectionUri = MediaStore.Images.Media.getContentUri(primary)
    } else {
        // Older versions need a real absolute path in DATA, so the directory is created here and
        // the name is made unique first.
        val albumDir = Environment.getExternalStoragePublicDirectory(ALBUM_DIR)
        val parentDir = if (relativePath == null) {
            albumDir
        } else {
            File(albumDir, relativePath)
        }
        if (!parentDir.exists() && !parentDir.mkdirs()) {
            Log.e(TAG, "save: error: can't create Pictures directory")
            return null
        }
        var outputFile = File(parentDir, fileName)
        var nameNoExtension = outputFile.nameWithoutExtension
        val extension = outputFile.extension
        var exists = contentResolver.queryMediaImage(outputFile.absolutePath)
        var repeat = 1
        // Probes existing rows by exact path: if "a.jpg" is taken it tries "a(1).jpg", then
        // "a(2).jpg", always appending to the original base name.
        while (exists != null) {
            outputFile = File(parentDir, "$nameNoExtension($repeat).$extension")
            exists = contentResolver.queryMediaImage(outputFile.absolutePath)
            repeat++
        }
        values.put(MediaStore.Images.Media.DISPLAY_NAME, outputFile.name)
        val absolutePath = outputFile.absolutePath
        LogUtils.d("save file: $absolutePath")
        values.put(MediaStore.Images.Media.DATA, absolutePath)
        // outputFileTaker receives a file only on this branch.
        outputFileTaker?.file = outputFile
        collectionUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
    return contentResolver.insert(collectionUri, values)
}

private fun insertMediaVideo(
    resolver: ContentResolver,
    fileName: String,
    relativePath: String?,
    outputFileTaker: OutputFileTaker? = null,
    duration: Long
): Uri? {
    val values = ContentValues()
    val mimeType = fileName.getMimeType()
    if (mimeType != null) {
        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
    }
    val timeSec = System.currentTimeMillis() / 1000
    values.put(MediaStore.Video.Media.DATE_ADDED, timeSec)
    values.put(MediaStore.Video.Media.DATE_MODIFIED, timeSec)
    // Stored as given; callers pass milliseconds from the metadata probe, or 0.
    values.put(MediaStore.Video.Media.DURATION, duration)

    val collectionUri: Uri
    // Same layout as for images but under Movies, e.g. Movies/Album on Android 10+.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val relatePath = if (relativePath != null) {
            "$ALBUM_DIR_VIDEO/$relativePath"
        } else {
            ALBUM_DIR_VIDEO
        }
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Video.Media.RELATIVE_PATH, relatePath)
        values.put(MediaStore.Video.Media.IS_PENDING, 1)
        val primary = MediaStore.VOLUME_EXTERNAL_PRIMARY
        collectionUri = MediaStore.Video.Media.getContentUri(primary)
    } else {
        val albumDir = Environment.getExternalStoragePublicDirectory(ALBUM_DIR_VIDEO)

        val parentDir = if (relativePath == null) {
            albumDir
        } else {
            File(albumDir, relativePath)
        }
        if (!parentDir.exists() && !parentDir.mkdirs()) {
            LogUtils.e("save: error: can't create Pictures directory")
            return null
        }
        var outputFile = File(parentDir, fileName)
        var nameNoExtension = outputFile.nameWithoutExtension
        val extension = outputFile.extension
        var exists = resolver.queryMediaVideo(outputFile.absolutePath)
        var repeat = 1
        // Same numbered-suffix search as for images, checked only against video rows: "v.mp4",
        // then "v(1).mp4".
        while (exists != null) {
            outputFile = File(parentDir, "$nameNoExtension($repeat).$extension")
            exists = resolver.queryMediaVideo(outputFile.absolutePath)
            repeat++
        }
        values.put(MediaStore.Video.Media.DISPLAY_NAME, outputFile.name)
        val absolutePath = outputFile.absolutePath
        LogUtils.d("save file: $absolutePath")
        values.put(MediaStore.Video.Media.DATA, absolutePath)
        outputFileTaker?.file = outputFile
        collectionUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }

    return resolver.insert(collectionUri, values)
}

/**
 * Looks up an image row whose DATA column equals the path exactly and returns its content Uri
 * built from _ID, or null when the query fails or matches nothing.
 */
fun ContentResolver.queryMediaImage(imagePath: String): Uri? {
    val query = query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
        ),
        "${MediaStore.Images.Media.DATA} == ?",
        arrayOf(
            imagePath
        ),
        null
    ) ?: return null

    // Only the first match is used: the loop returns on its first row, and use closes the cursor
    // on both exits.
    query.use { cursor ->
        while (cursor.moveToNext()) {
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val id = cursor.getLong(idColumn)
            val contentUri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id
            )
            LogUtils.d("query: path: $imagePath exists uri: $contentUri")
            return contentUri
        }
    }
    return null
}

/**
 * Video counterpart of queryMediaImage, matching DATA in the video collection.
 */
fun ContentResolver.queryMediaVideo(videoPath: String): Uri? {
    val query = query(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
        ),
        "${MediaStore.Video.Media.DATA} == ?",
        arrayOf(
            videoPath
        ),
        null
    ) ?: return null

    query.use { cursor ->
        while (cursor.moveToNext()) {
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
            val id = cursor.getLong(idColumn)
            val contentUri = ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                id
            )
            LogUtils.d("query: path: $videoPath exists uri: $contentUri")
            return contentUri
        }
    }
    return null
}

/*
 * Writes bitmaps and media files into the shared MediaStore album, and reads, scans and deletes
 * entries there. Each public save method builds a display name and hands an InputStream to
 * saveToAlbum, which inserts a row through insertMediaImage or insertMediaVideo, copies the bytes
 * into that row's uri and then calls finishPending. On Android Q and later the row is inserted
 * with IS_PENDING set and a RELATIVE_PATH under Pictures or Movies. Earlier versions write an
 * absolute DATA path and pick a free file name by querying existing rows. The suspend helpers run
 * MediaStore queries, media scans and deletes for HsMediaResource entries.
 */
package com.hs.smart.util

import android.Manifest
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.ContextCompat

import com.fenlenia.lsapp.bitdogbro.common.R
import com.hs.smart.base.BaseApplication
import com.hs.smart.entity.FileType
import com.hs.smart.entity.HsMediaResource
import com.hs.smart.log.LogUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// Public media folders the album copies go to
private val PICTURE_DIR = Environment.DIRECTORY_PICTURES
private val VIDEO_DIR = Environment.DIRECTORY_MOVIES

/**
 * multimedia common tools
 */
object HsMediaTool {
    /**
     * 保存bitmap到指定文件
     */
    fun saveBitmapToFile(bitmap: Bitmap, file: File): File? {
        // The file is returned whenever no exception is thrown, even if compress reports false;
        // only a thrown exception gives null. JPEG at quality 100 is written whatever extension
        // the file has.
        return try {
            FileOutputStream(file).use { fos ->
                var compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                LogUtils.d("保存截图：${file.absolutePath} " + if (compressed) " 成功" else " 失败")
            }
            file
        } catch (ex: Exception) {
            LogUtils.e(ex.message, ex)
            null
        }
    }

    fun saveImageToAlbum(
        context: Context,
        bitmap: Bitmap,
        userId: String,
        deviceId: String
    ) {
        // The bitmap is compressed into memory so saveToAlbum can read it as an ordinary
        // InputStream.
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        // Keeps at most the last 10 characters of userId. Example: a 14-character id gives
        // startIndex 4 and keeps characters 4 to 13; a 6-character id gives -4, which is clamped
        // to 0 and keeps the whole id.
        var startIndex = userId.length - 10
        if (startIndex < 0) {
            startIndex = 0
        }
        val alnum = userId.substring(startIndex, userId.length)
        // Builds a name such as "ab12.cam1.12345.jpg" (suffix, device id, current millis); the
        // ".jpg" ending is what lets getMimeType set image/jpeg.
        val displayName = "$alnum.$deviceId.${System.currentTimeMillis()}.jpg"
        // bitmap.byteCount is the in-memory pixel size; insertMediaImage stores it as SIZE only on
        // the pre-Q path.
        saveToAlbum(
            byteArrayOutputStream.toByteArray().inputStream(),
            context,
            displayName,
            false,
            bitmap.byteCount.toLong()
        )
    }

    fun saveImageToAlbum2(
        context: Context,
        bitmap: Bitmap,
        userId: String,
        fileName: String
    ) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        // Here the name is taken as given with ".jpg" appended, with no user or device prefix.
        val displayName = "$fileName.jpg"
        saveToAlbum(
            byteArrayOutputStream.toByteArray().inputStream(),
            context,
            displayName,
            false,
            bitmap.byteCount.toLong()
        )
    }

    /**
     * 保存视频到系统相册
     */
    fun saveVideoToAlbum(
        context: Context,
        filePath: String,
        userId: String,
        deviceId: String
    ) {
        // Stays 0 when the retriever throws or reports no duration; the value is in milliseconds
        // and ends up in the DURATION column.
        var duration = 0L
        try {
            duration = MediaMetadataRetriever().also { it.setDataSource(filePath) }
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } catch (ex: Exception) {
            LogUtils.e(ex.message, ex)
        }
        // Opening the file sits outside any try, so a missing path throws to the caller, unlike
        // the path-based image overload.
        val fileInputStream = FileInputStream(filePath)
        fileInputStream.use {
            var startIndex = userId.length - 10
            if (startIndex < 0) {
                startIndex = 0
            }
            val alnum = userId.substring(startIndex, userId.length)
            // Keeps only the last path segment; with no separator lastIndexOf gives -1 and
            // substring(0) keeps the whole path.
            val index = filePath.lastIndexOf(File.separator)
            val displayName =
                "$alnum.$deviceId.${filePath.substring(index + 1)}"
            // For videos the duration travels in saveToAlbum's size parameter and is passed on to
            // insertMediaVideo as the duration.
            val insertUri = saveToAlbum(it, context, displayName, true, duration)
            if (insertUri != null) {
                LogUtils.d("转存成功")
            } else {
                LogUtils.d("转存失败")
            }
        }
    }

    /**
     * 保存图片到系统相册
     */
    fun saveImageToAlbum(
        context: Context,
        filePath: String,
        userId: String,
        deviceId: String
    ) {
        try {
            val file = File(filePath)
            // File.length gives 0 for a missing file, but the FileInputStream below would then
            // throw and the catch only logs it.
            val size = file.length()
            val fileInputStream = FileInputStream(filePath)
            fileInputStream.use {
                var startIndex = userId.length - 10
                if (startIndex < 0) {
                    startIndex = 0
                }
                val alnum = userId.substring(startIndex, userId.length)
                val index = filePath.lastIndexOf(File.separator)
                val displayName =
                    "$alnum.$deviceId.${filePath.substring(index + 1)}"
                val insertUri =
                    saveToAlbum(it, context, displayName, false, size)
                if (insertUri != null) {
                    LogUtils.d("转存成功")
                    // The source file is marked for deletion at VM exit only after the album row
                    // was inserted.
                    file.deleteOnExit()
                } else {
                    LogUtils.d("转存失败")
                }
            }
        } catch (ex: Exception) {
            LogUtils.e(ex.message, ex)
        }
    }

    /**
     * Returns null only when the insert fails; exceptions from inserting, opening the output or
     * copying propagate to the caller. The input stream is closed here once an output stream is
     * open.
     */
    private fun saveToAlbum(
        input: InputStream,
        context: Context,
        fileName: String,
        isVideo: Boolean,
        size: Long
    ): Uri? {
        // The app name string resource becomes the subfolder, e.g. Pictures/<app name> or
        // Movies/<app name>.
        val relativePath = context.getString(R.string.longplus_app_name)
        val contentResolver = context.contentResolver
        val insertUri = if (isVideo)
            insertMediaVideo(contentResolver, fileName, relativePath, size)
        else
            insertMediaImage(contentResolver, fileName, relativePath, size)
        LogUtils.d("插入Uri:$insertUri")
        if (insertUri == null) {
            LogUtils.d("insert: error: uri == null")
            return null
        }
        // If the resolver gives no stream, the inserted uri is still returned with nothing written
        // and finishPending not called, so on Q and later the row stays pending.
        val output = contentResolver.openOutputStream(insertUri) ?: return insertUri
        output.use { outputStream ->
            input.use { inputStream ->
                inputStream.copyTo(outputStream)
                // Called after the copy so the row is only published once its bytes have been
                // written.
                finishPending(insertUri, context, contentResolver)
            }
        }
        return insertUri
    }


    private fun finishPending(
        uri: Uri,
        context: Context,
        resolver: ContentResolver
    ) {
        val values = ContentValues()
        // Before Q there is no pending flag; the update with empty values and the scan broadcast
        // let the media scanner pick up the file written at the DATA path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            resolver.update(uri, values, null, null)
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )
        } else {
            // Clearing IS_PENDING makes the item visible to other apps; while it is 1 only the
            // inserting app sees the row.
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
        }
    }

    private fun insertMediaVideo(
        resolver: ContentResolver,
        fileName: String,
        relativePath: String?,
        duration: Long
    ): Uri? {
        val values = ContentValues()
        // getMimeType knows only image endings, so a video name such as ".mp4" gets no MIME_TYPE
        // from this step.
        getMimeType(fileName)?.let {
            values.put(MediaStore.MediaColumns.MIME_TYPE, it)
        }
        // DATE_ADDED and DATE_MODIFIED are in seconds, so milliseconds are divided by 1000, e.g.
        // 12_345_678 ms becomes 12_345.
        val date = System.currentTimeMillis() / 1000
        values.put(MediaStore.MediaColumns.DATE_ADDED, date)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, date)
        values.put(MediaStore.MediaColumns.DURATION, duration)
        val collection: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the provider places the file itself, e.g. RELATIVE_PATH "Movies/<app
            // name>"; a null relativePath puts it directly in Movies. IS_PENDING 1 hides the row
            // until finishPending runs.
            val path =
                if (relativePath != null) "$VIDEO_DIR/$relativePath" else VIDEO_DIR
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, path)
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            collection = MediaStore.Video.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )
        } else {
            // Before Q the code creates the directory and chooses the absolute path itself, so it
            // relies on the storage permission that canWriteInMediaStore checks.
            val movies =
                Environment.getExternalStoragePublicDirectory(VIDEO_DIR)
            val saveDir =
                if (relativePath != null) File(movies, relativePath) else movies
            if (!saveDir.exists()) {
                if (!saveDir.mkdirs()) {
                    LogUtils.e("save: error: can't create Pictures directory")
                    return null
                }
            }
            var file = File(saveDir, fileName)
            val nameWithoutExtension = file.nameWithoutExtension
            val extension = file.extension
            var absolutePath = file.absolutePath
            // Appends a counter until no video row has the path: if clip.mp4 is taken it tries
            // clip(1).mp4, then clip(2).mp4, and so on. Only MediaStore rows are checked, not
            // files on disk.
            var uri =
                queryMediaVideo(resolver, absolutePath)
            var index = 1
            while (uri != null) {
                file = File(
                    saveDir,
                    "${nameWithoutExtension}(${index}).${extension}"
                )
                absolutePath = file.absolutePath
                uri = queryMediaVideo(resolver, absolutePath)
                index++
            }
            values.put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                file.name
            )
            absolutePath = file.absolutePath
            LogUtils.d("save file: $absolutePath")
            // Before Q the DATA column carries the absolute path the provider writes to.
            values.put(MediaStore.MediaColumns.DATA, absolutePath)
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        return resolver.insert(collection, values)
    }

    /**
     * Returns the uri of the first video row whose DATA equals the path exactly, or null when
     * nothing matches or the query returns no cursor.
     */
    private fun queryMediaVideo(
        contentResolver: ContentResolver,
        videoPath: String
    ): Uri? {
        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        contentResolver.query(
            collection,
            arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA),
            "${MediaStore.Video.Media.DATA} == ?",
            arrayOf(videoPath),
            null
        )?.use {
            if (it.moveToNext()) {
                val uri = ContentUris.withAppendedId(
                    collection,
                    it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                )
                LogUtils.d("query: path: $videoPath exists uri: $uri")
                return uri
            }
        }
        return null
    }


    private fun insertMediaImage(
        resolver: ContentResolver,
        fileName: String,
        relativePath: String?,
        size: Long
    ): Uri? {
        val values = ContentValues()
        getMimeType(fileName)?.let {
            values.put(MediaStore.MediaColumns.MIME_TYPE, it)
        }
        val date = System.currentTimeMillis() / 1000
        values.put(MediaStore.MediaColumns.DATE_ADDED, date)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, date)
        val collection: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val path =
                if (relativePath != null) "$PICTURE_DIR/$relativePath" else PICTURE_DIR
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, path)
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            collection = MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )
        } else {
            val pictures =
                Environment.getExternalStoragePublicDirectory(PICTURE_DIR)
            val saveDir =
                if (relativePath != null) File(pictures, relativePath) else pictures
            if (!saveDir.exists()) {
                if (!saveDir.mkdirs()) {
                    LogUtils.e("save: error: can't create Pictures directory")
                    return null
                }
            }
            var file = File(saveDir, fileName)
            val nameWithoutExtension = file.nameWithoutExtension
            val extension = file.extension
            var absolutePath = file.absolutePath
            // Same free-name search as for videos, but against image rows through queryMediaImage.
            var uri =
                queryMediaImage(resolver, absolutePath)
            var index = 1
            while (uri != null) {
                file = File(
                    saveDir,
                    "${nameWithoutExtension}(${index}).${extension}"
                )
                absolutePath = file.absolutePath
                uri = queryMediaImage(resolver, absolutePath)
                index++
            }
            values.put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                file.name
            )
            absolutePath = file.absolutePath
            LogUtils.d("save file: $absolutePath")
            values.put(MediaStore.MediaColumns.DATA, absolutePath)
            // SIZE is set only on this pre-Q path and is narrowed to Int.
            values.put(MediaStore.MediaColumns.SIZE, size.toInt())
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        return resolver.insert(collection, values)
    }

    /**
     * Matching is case-insensitive through Locale.ROOT, so "A.JPG" gives image/jpeg; any other
     * ending, video files included, gives null.
     */
    fun getMimeType(fileNameArg: String): String? {
        val fileName = fileNameArg.lowercase(Locale.ROOT)
        return when {
            fileName.endsWith(".png") -> "image/png"
            fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") -> "image/jpeg"
            fileName.endsWith(".webp") -> "image/webp"
            fileName.endsWith(".gif") -> "image/gif"
            else -> null
        }
    }

    /**
     * Same exact-path lookup as queryMediaVideo, against the image collection; the first matching
     * row's id becomes the returned uri.
     */
    fun queryMediaImage(
        contentResolver: ContentResolver,
        imagePath: String
    ): Uri? {
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        contentResolver.query(
            collection,
            arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA),
            "${MediaStore.Images.Media.DATA} == ?",
            arrayOf(imagePath),
            null
        )?.use {
            if (it.moveToNext()) {
                val uri = ContentUris.withAppendedId(
                    collection,
                    it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                )
                LogUtils.d("query: path: $imagePath exists uri: $uri")
                return uri
            }
        }
        return null
    }

    fun canReadInMediaStore(context: Context): Boolean {
        // Checks only READ_EXTERNAL_STORAGE, on every Android version.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun canWriteInMediaStore(context: Context): Boolean {
        // From Q an app can add its own items to MediaStore without WRITE_EXTERNAL_STORAGE, so no
        // check is made there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun convertMediaUriToContentUri(uri: Uri): Uri? {
        val id = uri.lastPathSegment ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Files.getContentUri(MediaStore.getVolumeName(uri), id.toLong())
        } else {
            MediaStore.Files.getContentUri(uri.pathSegments[0], id.toLong())
        }
    }

    /**
     * Scans a file's path and returns its uri (reversely translated from its path).
     */
    suspend fun scanPath(
        context: Context, path: String, mimeType: String
    ) = suspendCancellableCoroutine<Uri> { cont ->
        MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf(mimeType)) { _, uri ->
            if (uri == null) {
                // A null uri means the scan failed; the continuation is cancelled with an
                // exception naming the path instead of resuming with a uri.
                cont.cancel(Exception("File $path could not be scanned"))
            } else {
                cont.resume(uri)
            }
        }
    }

    /**
     * Scans a file's uri and returns its uri (reversely translated from its path).
     */
    suspend fun scanUri(
        context: Context, uri: Uri, mimeType: String
    ): Uri {
        // Resolves the uri to its DATA path on the calling thread, then scans that path the same
        // way scanPath does. An empty cursor throws; a null cursor leaves path null.
        val projection =
            arrayOf(MediaStore.MediaColumns.DATA)
        var path: String? = null
        context.contentResolver.query(uri, projection, null, null, null)
            ?.use { cursor ->
                if (!cursor.moveToFirst()) {
                    LogUtils.e("Uri $uri could not be found")
                    throw Exception("Uri $uri could not be found")
                }
                path = cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        MediaStore.MediaColumns.DATA
                    )
                )
            }
        return suspendCancellableCoroutine { cont ->
            MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf(mimeType)) { _, scannedUri ->
                if (scannedUri == null) {
                    cont.cancel(Exception("File $path could not be scanned"))
                } else {
                    cont.resume(scannedUri)
                }
            }
        }
    }

    suspend fun queryMediaResources(
        context: Context, limit: Int = 50
    ): List<HsMediaResource> {
        // The cursor work runs on the IO dispatcher, so callers may invoke this from the main
        // thread.
        return withContext(Dispatchers.IO) {
            val result = mutableListOf<HsMediaResource>()
            // The "external" Files collection holds rows of every media type, so images, videos
            // and other files come back together.
            val collection: Uri = MediaStore.Files.getContentUri("external")
                ?: throw Exception("External Storage not available")
            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Video.Media.DURATION
            )
            // Sorted newest first by DATE_ADDED, so the limit keeps the most recent entries.
            val query = context.contentResolver.query(
                collection, projection, null, null, "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
            ) ?: throw Exception("Query could not be executed")
            query.use { cursor ->
                while (cursor.moveToNext() && result.size < limit) {
                    val idColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    val displayNameColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                    val sizeColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                    val mediaTypeColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                    val mimeColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                    val dataColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                    val dateColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                    // Falls back to the size when the duration column can't be read
                    val duration = try {
                        cursor.getLong(
                            cursor.getColumnIndexOrThrow(
                                MediaStore.Video.Media.DURATION
                            )
                        )
                    } catch (ex: Exception) {
                        LogUtils.d(ex.message)
                        cursor.getLong(sizeColumn)
                    }
                    val id = cursor.getLong(idColumn)
                    // Null names, MIME types or paths become empty strings, and the raw MEDIA_TYPE
                    // int is handed to FileType.getEnum.
                    val res = HsMediaResource(
                        id,
                        ContentUris.withAppendedId(collection, id),
                        cursor.getString(displayNameColumn) ?: "",
                        duration,
                        FileType.getEnum(cursor.getInt(mediaTypeColumn)),
                        cursor.getString(mimeColumn) ?: "",
                        cursor.getString(dataColumn) ?: "",
                        cursor.getLong(dateColumn)
                    )
                    result.add(res)
                }
            }
            result
        }
    }

    /**
     * Returns null after a delete attempt, when the resource has no uri, or on any error before Q.
     * On Q and later it returns an IntentSender only when the delete throws
     * RecoverableSecurityException, and rethrows every other exception.
     */
    suspend fun deleteMediaResource(mediaResource: HsMediaResource): IntentSender? {
        if (null != mediaResource.uri) {
            return withContext(Dispatchers.IO) {
                return@withContext try {
                    // The delete also filters by _ID, so only the row with this resource's id can
                    // be removed.
                    val count = BaseApplication.getInstance().contentResolver.delete(
                        mediaResource.uri, "${MediaStore.Files.FileColumns._ID} = ?",
                        arrayOf(mediaResource.id.toString())
                    )
                    LogUtils.d("Delete Row:$count")
                    // When no row was removed, the file at the resource's path is deleted directly
                    // if it still exists.
                    if (count == 0) {
                        if (null != mediaResource.path) {
                            val file = File(mediaResource.path)
                            if (file.exists()) {
                                LogUtils.d("Delete result: ${file.delete()}")
                            }
                        }
                    }
                    null
                } catch (e: Exception) {
                    LogUtils.e(e.message, e)
                    // The error path only tries to recover on Q and later; older versions just log
                    // and return null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val recoverableSecurityException =
                            (e as? RecoverableSecurityException) ?: throw e

                        // The caller can launch this to ask the user for access.
                        recoverableSecurityException.userAction.actionIntent.intentSender
                    } else {
                        null
                    }
                }
            }
        }
        return null
    }
}

package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.app.RemoteAction
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore.Files.FileColumns
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * The phone's media store (the system's MediaProvider, authority "media"; Robolectric has none): what the app saves
 * to the gallery (ImageExt) and what the album lists (HsMediaTool.queryMediaResources). Files go under the
 * external storage at RELATIVE_PATH/DISPLAY_NAME; a pending item is listed once IS_PENDING is cleared.
 */
class PhoneMediaStore : ContentProvider() {

    private val rows = mutableListOf<ContentValues>()
    private var nextId = 1L

    /** The items count as another app's: deleting one asks the user first (RecoverableSecurityException), as Android 10 and later do. */
    var ownedByOtherApp = false

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        val id = nextId++
        val name = row.getAsString(FileColumns.DISPLAY_NAME) ?: "$id"
        val dir = File(Environment.getExternalStorageDirectory(), row.getAsString(FileColumns.RELATIVE_PATH) ?: "")
        row.put(FileColumns._ID, id)
        row.put(FileColumns.DATA, File(dir, name).absolutePath)
        row.put(FileColumns.MEDIA_TYPE, if (uri.path!!.contains("/video/")) FileColumns.MEDIA_TYPE_VIDEO else FileColumns.MEDIA_TYPE_IMAGE)
        synchronized(rows) { rows.add(row) }
        val itemUri = ContentUris.withAppendedId(uri, id)
        // the item's file as the resolver's streams (a ParcelFileDescriptor can't be closed on this JVM)
        val file = File(row.getAsString(FileColumns.DATA))
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(itemUri) { file.parentFile!!.mkdirs(); FileOutputStream(file) }
        shadowOf(context!!.contentResolver).registerInputStreamSupplier(itemUri) { FileInputStream(file) }
        return itemUri
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val row = row(uri) ?: return 0
        values?.let { row.putAll(it) }
        return 1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val row = row(uri) ?: return 0
        if (ownedByOtherApp) throw RecoverableSecurityException(SecurityException("$uri is another app's"), "Delete this item?",
            RemoteAction(Icon.createWithResource(context, android.R.drawable.ic_delete), "Allow", "Allow",
                PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)))
        File(row.getAsString(FileColumns.DATA)).delete()
        synchronized(rows) { rows.remove(row) }
        return 1
    }

    /** The published items, with their size read from their files; the order asked for is newest first. */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(FileColumns._ID, FileColumns.DISPLAY_NAME, FileColumns.DATA)
        val cursor = MatrixCursor(columns)
        val shown = synchronized(rows) { rows.filter { it.getAsInteger(FileColumns.IS_PENDING) != 1 && (row(uri) == null || row(uri) == it) } }
        for (row in shown.sortedByDescending { it.getAsLong(FileColumns.DATE_ADDED) ?: 0L }) {
            row.put(FileColumns.SIZE, File(row.getAsString(FileColumns.DATA)).length())
            cursor.addRow(columns.map { row.get(it) })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = row(uri)?.getAsString(FileColumns.MIME_TYPE)

    private fun row(uri: Uri): ContentValues? {
        val id = uri.lastPathSegment?.toLongOrNull() ?: return null
        return synchronized(rows) { rows.firstOrNull { it.getAsLong(FileColumns._ID) == id } }
    }
}

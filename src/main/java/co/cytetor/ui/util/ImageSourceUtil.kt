/*
 * Loads and decodes image bytes on the IO dispatcher.
 */
package co.cytetor.ui.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import co.cytetor.appmodels.ImageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * The page image of this source as a Bitmap: its bytes read from the downloaded file when there is
 * one, else from the URL, and decoded. Null when they can't be read or decoded.
 */
suspend fun ImageSource.decryptFromSourceToBitmap(): Bitmap? = withContext(Dispatchers.IO) {
    try {
        // The file location wins, and the URL is read only when it is null. With both null the
        // function returns null without any I/O.
        val bytes = fileLocation?.let { File(it).readBytes() }
            ?: url?.let { source -> URL(source).openStream().use { it.readBytes() } }
            ?: return@withContext null
        // Image data that can't be decoded makes decodeByteArray return null rather than throw.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IOException) {
        null
    }
}

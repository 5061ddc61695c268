/*
 * Decodes a response body into a bitmap and shrinks it so its longer side is 500 pixels; returns
 * null when the bytes don't decode as an image.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import okhttp3.ResponseBody

private fun decodeScaledBitmap(body: ResponseBody): Bitmap? {
        val bytes = body.bytes()
        val original = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val max = 500
        if (original.width <= max && original.height <= max) return original
        
        // Scale
        val ratio = max.toDouble() / maxOf(original.width, original.height)
        // Example: 1000x800 gives ratio 0.5, so 500x400; the toInt truncation can make a side one
        // pixel smaller.
        val newWidth = (original.width * ratio).toInt()
        val newHeight = (original.height * ratio).toInt()
        val scaled = Bitmap.createScaledBitmap(original, newWidth, newHeight, false)
        original.recycle()
        return scaled
    }

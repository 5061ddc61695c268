package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import cc.valnerio.astroweather.MainActivity
import cc.valnerio.astroweather.View.LoadingDialog

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URL

/**
 * Shares a community post to a WeChat chat as a link with the post's image as its thumbnail. The
 * image is fetched off the main thread while the loading dialog shows; if it can't be had, the
 * link goes without a picture.
 */
class ShareSuspendBlock(
    activity: MainActivity,
    private val imageUrl: String,
    private val dialog: LoadingDialog,
    private val api: IWXAPI,
    private val title: String,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Fetching and decoding run on the IO dispatcher, and the send below resumes on the
        // caller's context.
        val thumbnail = withContext(Dispatchers.IO) {
            try {
                // decodeStream returns null for data it cannot read, and that also leads to the
                // plain link.
                URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }?.let { thumbnailOf(it) }
            } catch (e: IOException) {
                null
            }
        }
        // The dialog is dismissed on both paths, before either share starts.
        dialog.dismissSafely()
        if (thumbnail == null) {
            MainActivity.shareWebpageWithText(api, title, url)
            return
        }
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val message = WXMediaMessage(webpage)
        message.title = title
        message.thumbData = thumbnail
        val req = SendMessageToWX.Req()
        req.message = message
        req.scene = SendMessageToWX.Req.WXSceneSession
        // Each request gets its own transaction tag.
        req.transaction = System.currentTimeMillis().toString() + "url"
        api.sendReq(req)
    }

    /**
     * WeChat refuses thumbnails over 32 KB: a 150 px JPEG stays well below.
     */
    private fun thumbnailOf(image: Bitmap): ByteArray {
        // Width is fixed at 150 and height keeps the ratio, so 600x400 gives 150x100. maxOf keeps
        // zero sizes from dividing by zero or giving zero height.
        val scaled = Bitmap.createScaledBitmap(image, 150, maxOf(1, 150 * image.height / maxOf(image.width, 1)), true)
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return out.toByteArray()
    }
}

/*
 * Shows one image from the intent's data URI in a zoomable view and lets the user share it as a
 * PNG. onCreate checks the URI, wires up the views and calls loadImage. loadImage either shows a
 * file URI directly or hands a remote load to Glide, with an ImageLoadTarget that holds the
 * activity through a weak reference. The share action copies the file at fileUri into a fresh
 * cache file, or otherwise compresses bitmap into one. It then passes that file to shareFile,
 * which offers it through a FileProvider chooser.
 */
package cc.valnerio.astroweather.Common

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import cc.valnerio.astroweather.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.UUID
import unnamed.ImageLoadTarget
import unnamed.ImageViewerEventListener

/**
 * Full-screen viewer for a single image, with an option to share it.
 */
class ImageViewerActivity : AppCompatActivity() {
    companion object {
        /**
         * Item id of the share action, matched again in onOptionsItemSelected.
         */
        const val SHARE_MENU_ID = 0
    }

    lateinit var uri: Uri
    lateinit var scaleImageView: SubsamplingScaleImageView
    lateinit var loadingIndicator: CircularProgressIndicator
    lateinit var refreshButton: Button

    /**
     * Set from the "cache" extra and decides which Glide request loadImage builds.
     */
    var useCache = true
    /**
     * Sharing uses this path before bitmap. Among the shown code, only loadImage sets it, and only
     * for file URIs.
     */
    var fileUri: Uri? = null
    var bitmap: Bitmap? = null

    /**
     * Also serves as the refresh button's handler, so each call resets which views are visible
     * before it loads.
     */
    fun loadImage() {
        // Local files skip Glide. The image shows at once, no loading indicator is needed, and the
        // URI is kept so that sharing can copy the file.
        if (uri.scheme == "file") {
            refreshButton.visibility = View.GONE
            scaleImageView.visibility = View.VISIBLE
            loadingIndicator.visibility = View.GONE
            fileUri = uri
            scaleImageView.setImage(ImageSource.uri(uri))
        } else {
            refreshButton.visibility = View.GONE
            scaleImageView.visibility = View.GONE
            loadingIndicator.visibility = View.VISIBLE
            // The target reaches the activity only through a weak reference, so a pending load
            // does not keep a finished activity alive.
            val activity = WeakReference(this)
            // With caching on, the image loads as a file with Glide's default caching and the
            // target is tagged 0. Otherwise a bitmap is decoded with the disk and memory caches
            // bypassed, and the target is tagged 1.
            if (useCache) {
                Glide
                    .with(this)
                    .asFile()
                    .load(uri)
                    .into(ImageLoadTarget(activity, 0))
            } else {
                Glide
                    .with(this)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(uri)
                    .into(ImageLoadTarget(activity, 1))
            }
        }
    }

    fun shareFile(file: File) {
        // Wraps the cache file in a content URI under the app's FileProvider authority so the
        // receiving app can read it.
        val u = FileProvider.getUriForFile(
            this,
            "cc.valnerio.astroweather.fileprovider",
            file
        )
        val intent = ShareCompat.IntentBuilder(this)
            .setType("image/png")
            .setStream(u)
            .createChooserIntent()
        // Shows a toast instead when nothing can handle the chooser intent.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast
                .makeText(
                    this,
                    R.string.image_share_error,
                    Toast.LENGTH_SHORT
                )
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)

        // A missing data URI and an empty one both close the viewer before any view is looked up,
        // so the lateinit fields are never read unset.
        if (intent.data == null || Uri.EMPTY.equals(intent.data)) {
            Log.e("ImageViewer", "No file")
            finish()
            return
        }
        uri = intent.data!!

        // A missing extra means true, which selects the cached file load.
        useCache = intent.getBooleanExtra("cache", true)

        loadingIndicator = findViewById(R.id.loading_indicator)
        refreshButton = findViewById(R.id.refresh_button)
        scaleImageView = findViewById(R.id.scale_image_view)
        // Allows zooming up to eight times.
        scaleImageView.maxScale = 8f
        val activity = WeakReference(this)
        scaleImageView.setOnImageEventListener(ImageViewerEventListener(activity))
        // Rotates the image to match its EXIF orientation tag.
        scaleImageView.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
        refreshButton.setOnClickListener {
            loadImage()
        }
        loadImage()

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_baseline_close_24)
            setHomeActionContentDescription(getString(R.string.common_cancel))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds the share item with id SHARE_MENU_ID and always shows it in the toolbar.
        menu.add(
            Menu.NONE,
            SHARE_MENU_ID,
            Menu.NONE,
            R.string.image_share
        )?.apply {
            setIcon(R.drawable.ic_baseline_share_24)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            SHARE_MENU_ID -> {
                // Shared copies go in a screenshots folder inside the app cache. mkdir creates
                // only this one level.
                val cacheDir = File(cacheDir, "screenshots")
                if (!cacheDir.exists()) {
                    cacheDir.mkdir()
                }
                val path = fileUri?.path
                val bitmap = this.bitmap
                // A random UUID name gives each share its own file.
                val file = File(cacheDir, "${UUID.randomUUID()}.png")
                // When neither fileUri nor bitmap is set, nothing is shared, yet the item still
                // counts as handled.
                if (path != null) {
                    try {
                        // Copy failures, such as a missing source file, are caught and reported
                        // with a toast.
                        File(path).copyTo(file, true)
                        shareFile(file)
                    } catch (_: Throwable) {
                        Toast
                            .makeText(
                                this,
                                R.string.image_share_error,
                                Toast.LENGTH_SHORT
                            )
                            .show()
                    }
                } else if (bitmap != null) {
                    try {
                        // use closes the stream even if compress throws. PNG is lossless, so the
                        // quality value of 100 has no effect.
                        FileOutputStream(file).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                            out.flush()
                        }
                        shareFile(file)
                    } catch (_: Throwable) {
                        Toast
                            .makeText(
                                this,
                                R.string.image_share_error,
                                Toast.LENGTH_SHORT
                            )
                            .show()
                    }
                }
            }
            // The close button in the toolbar finishes the viewer.
            android.R.id.home -> {
                finish()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }
}

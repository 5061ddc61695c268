package unnamed

import cc.valnerio.astroweather.Other.QuanziFragment

import kotlinx.coroutines.CoroutineScope

fun createQuanziPost(self: QuanziFragment, title: String, content: String, imageURL: String) {
    // This overwrites any earlier share info held by the fragment.
    self.shareInfo = ShareData(title, content, imageURL)
}

/**
 * The page calls the bridge on a WebView thread; launched on the fragment's lifecycle scope, this
 * stores the share data on the main thread.
 */
class QuanziPostCreator(
    private val self: QuanziFragment,
    private val title: String,
    private val content: String,
    private val imageURL: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        createQuanziPost(self, title, content, imageURL)
    }
}

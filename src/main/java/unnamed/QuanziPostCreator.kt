package unnamed

import cc.valnerio.astroweather.Other.QuanziFragment

fun createQuanziPost(self: QuanziFragment, title: String, content: String, imageURL: String) {
    // This overwrites any earlier share info held by the fragment.
    self.shareInfo = ShareData(title, content, imageURL)
}

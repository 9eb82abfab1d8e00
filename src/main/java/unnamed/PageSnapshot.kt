package unnamed

import kotlinx.serialization.Serializable

/** The agent browser's reading of the current page, as the snapshot script reports it (BrowserSnapshotFormatter renders it). */
@Serializable
data class PageSnapshot(
    @JvmField val url: String = "",
    @JvmField val title: String = "",
    @JvmField val viewport: Viewport? = null,
    @JvmField val frames: List<String> = emptyList(),
    @JvmField val text: String = "",
    @JvmField val textTruncated: Boolean = false,
    @JvmField val elements: List<SnapshotElement> = emptyList(),
    @JvmField val hasMoreElements: Boolean = false,
)

/** The page's viewport in CSS pixels. */
@Serializable
data class Viewport(
    @JvmField val width: Int,
    @JvmField val height: Int,
)

/** One interactive element of a snapshot, addressed by its ref (e1, e2, ...). */
@Serializable
data class SnapshotElement(
    @JvmField val ref: String,
    @JvmField val role: String,
    @JvmField val type: String? = null,
    @JvmField val name: String = "",
    @JvmField val value: String? = null,
    @JvmField val href: String? = null,
    @JvmField val checked: Boolean? = null,
    @JvmField val options: ArrayList<String> = ArrayList(),
)

/** A consent button browser_accept_cookies clicked, and the frame it was in ("main" for the page itself). */
data class ClickRecord(
    @JvmField val label: String,
    @JvmField val frame: String,
)

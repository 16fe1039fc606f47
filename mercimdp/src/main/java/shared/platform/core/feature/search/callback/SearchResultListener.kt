package shared.platform.core.feature.search.callback

/** Told which kind of search (tag) a search page switches to or leaves. */
interface SearchResultListener {
    fun onTagSelected(tag: String)
    fun onTagDeselected(tag: String)
}

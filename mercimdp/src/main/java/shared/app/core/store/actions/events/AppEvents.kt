package shared.app.core.store.actions.events

/** The country or the language changed (type, source). */
data class LocaleChangeEvent(val type: String, val source: String)

/** The launch search answered (its data, or null). */
data class SearchDataLoaded(val data: String?)

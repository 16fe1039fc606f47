package app.shared.core.platform.events.pagedata

/** The page data a web page sends (JSON: {"pageData":{"header":{...}}}), for the screen's header. */
class PageDataEvent(val data: String)

package app.shared.core.platform.config.rating

/** Where the app is when it asks for a rating (logged with the rating); the app's own screens by default. */
object RatingSourceHolder {

    @Volatile
    private var source = "APP"

    @JvmStatic
    fun current(): String = source

    @JvmStatic
    fun set(value: String) {
        source = value
    }
}

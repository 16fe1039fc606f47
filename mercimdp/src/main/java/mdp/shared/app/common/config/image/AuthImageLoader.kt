package mdp.shared.app.common.config.image

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

/** Loads a picture that the server gives only with a header (e.g. the gateway key). */
object AuthImageLoader {

    @JvmStatic
    fun load(context: Context, url: String, headerName: String, headerValue: String): RequestBuilder<Drawable> =
        Glide.with(context).load(GlideUrl(url, LazyHeaders.Builder().addHeader(headerName, headerValue).build()))
}

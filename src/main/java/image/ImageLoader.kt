/*
 * Hands url to Glide for an asynchronous load into imageView.
 */
package image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a picture from a URL into a view through Glide.
 */
object ImageLoader {
    fun load(context: Context, imageView: ImageView?, url: String?) {
        // A null view returns before any request is made; a null url is still passed on.
        imageView ?: return
        Glide.with(context).load(url).into(imageView)
    }
}

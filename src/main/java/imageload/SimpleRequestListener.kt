/*
 * Adapts Glide's two request callbacks to onFailure and onSuccess, dropping the model, the target,
 * the data source and the first-resource flag.
 */
package imageload

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide [RequestListener] reduced to its outcome: [onFailure] or [onSuccess] with the
 * resource. Glide goes on to set the target either way.
 */
abstract class SimpleRequestListener<T> : RequestListener<T> {
    abstract fun onFailure(e: GlideException?)

    abstract fun onSuccess(resource: T)

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
        // e may be null; it reaches onFailure unchanged.
        onFailure(e)
        return false
    }

    override fun onResourceReady(resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        onSuccess(resource)
        return false
    }
}

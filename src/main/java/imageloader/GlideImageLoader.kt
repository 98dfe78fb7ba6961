/*
 * Wraps Glide in a small chained loader. load builds a request for a url on a fresh loader,
 * placeholder adds a placeholder resource, and into starts the request into an ImageView. The
 * request lives in requestBuilder, so these calls must be made in that order on the loader
 * returned by load. loadBitmap works separately and hands the decoded Bitmap, or null on failure,
 * to a callback.
 */
package imageloader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget

/**
 * Silences lint's warning about ignored return values from the Glide builder calls in this class.
 */
@SuppressLint("CheckResult")
class GlideImageLoader(private val context: Context) {
    private var requestBuilder: RequestBuilder<Drawable>? = null

    private fun loadWithTarget(url: String, target: CustomTarget<Bitmap>): GlideImageLoader {
        Glide.with(context).asBitmap().load(url).into(target)
        return this
    }

    /**
     * Does nothing when there is no built request or no view, so a failed or empty load leaves the
     * view untouched.
     */
    fun into(imageView: ImageView?): GlideImageLoader {

        if (requestBuilder != null && imageView != null) {
            if (requestBuilder != null)
                requestBuilder!!.into(imageView)
        }
        return this
    }

    // Returns a new loader that carries the request for the given url
    fun load(imgUrl: String?): GlideImageLoader {
        // The request goes on a new loader, not this one, so callers must chain from the returned
        // loader.
        val imageLoader = GlideImageLoader(context)
        try {
            // A null or empty url, or any Exception or OutOfMemoryError while building, leaves
            // requestBuilder null, and later placeholder and into calls then do nothing.
            if (imgUrl != null && imgUrl.isNotEmpty()) {
                val glideRequest = Glide.with(context)
                if (imgUrl.contains(".gif"))
                    glideRequest.asGif()
                imageLoader.requestBuilder = glideRequest.load(imgUrl)
            }
        } catch (e: OutOfMemoryError) {
        } catch (e: Exception) {
        }

        return imageLoader
    }

    /**
     * The callback runs once, with the Bitmap on success or with null if the load fails.
     */
    fun loadBitmap(url: String, callback: (Bitmap?) -> Unit) {
        loadWithTarget(url, BitmapTarget(callback))
    }

    fun placeholder(resId: Int): GlideImageLoader {
        if (requestBuilder != null) {
            requestBuilder!!.placeholder(resId)
        }
        return this
    }

    private class BitmapTarget(private val callback: (Bitmap?) -> Unit) : CustomTarget<Bitmap>() {


        override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
            callback.invoke(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            callback.invoke(null)
        }

        /**
         * Clearing reports nothing to the callback.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }

}

/*
 * Wraps a Glide request in a small builder. Each load call returns a new ImageLoader holding the
 * request, and into() then sends that request to a view.
 */
package app.imageloader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

@SuppressLint("CheckResult")
class ImageLoader(private var context: Context) {

    private var request: RequestBuilder<Drawable>? = null

    /**
     * Does nothing when either the request or the view is null, and returns this so calls can
     * chain.
     */
    fun into(view: ImageView?): ImageLoader {
        if (request != null && view != null) {
            request?.into(view)
        }
        return this
    }

    fun loadBitmap(bitmap: Bitmap): ImageLoader {

        // The receiver is left untouched. Any error from Glide is swallowed, so the returned
        // loader keeps a null request and a later into() does nothing.
        val imageLoader = ImageLoader(context)

        try {
            imageLoader.request = Glide.with(context).load(bitmap)
        } catch (e: OutOfMemoryError) {
        } catch (e: Exception) {
        }

        return imageLoader
    }

    fun loadUrl(url: String?): ImageLoader {

        val imageLoader = ImageLoader(context)

        try {
            // A null or empty URL also leaves the request null.
            if (!url.isNullOrEmpty()) {
                imageLoader.request = Glide.with(context).load(url)
            }
        } catch (e: OutOfMemoryError) {
        } catch (e: Exception) {
        }

        return imageLoader
    }
}

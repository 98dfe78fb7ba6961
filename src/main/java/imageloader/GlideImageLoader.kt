package imageloader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.b_2
import com.bumptech.glide.h_2
import l2.c_2

@SuppressLint("CheckResult")
class GlideImageLoader(private val context: Context) {
    private var requestBuilder: h_2<Drawable>? = null

    /**
     * Loads the url as a bitmap into the given target and returns this loader, not a new one.
     */
    private fun loadWithTarget(url: String, target: c_2<Bitmap>): GlideImageLoader {
        b_2.t(context).f().B0(url).s0(target)
        return this
    }

    /**
     * Does nothing when no request was built, for example after an empty url or a failed load, or
     * when the view is null.
     */
    fun into(imageView: ImageView?): GlideImageLoader {

        if (requestBuilder != null && imageView != null) {
            if (requestBuilder != null)
                requestBuilder!!.w0(imageView)
        }
        return this
    }

    // Returns a new loader that carries the request for the given url
    fun load(imgUrl: String?): GlideImageLoader {
        val imageLoader = GlideImageLoader(context)
        try {
            // Null or empty urls give a loader with no request. Urls containing ".gif" get an
            // extra call on the request manager before loading. Errors, including
            // OutOfMemoryError, are swallowed, so the caller always gets a loader back.
            if (imgUrl != null && imgUrl.isNotEmpty()) {
                val glideRequest = b_2.t(context)
                if (imgUrl.contains(".gif"))
                    glideRequest.o()
                imageLoader.requestBuilder = glideRequest.v(imgUrl)
            }
        } catch (e: OutOfMemoryError) {
        } catch (e: Exception) {
        }

        return imageLoader
    }

    fun loadBitmap(url: String, callback: (Bitmap?) -> Unit) {
        loadWithTarget(url, BitmapTarget(callback))
    }

    fun placeholder(resId: Int): GlideImageLoader {
        if (requestBuilder != null) {
            requestBuilder!!.U(resId)
        }
        return this
    }

    /**
     * Hands the loaded bitmap to the callback, or null when loading fails. The placeholder
     * callback is ignored.
     */
    private class BitmapTarget(private val callback: (Bitmap?) -> Unit) : c_2<Bitmap>() {


        override fun g(resource: Bitmap, transition: m2.b_2<in Bitmap>?) {
            callback.invoke(resource)
        }

        override fun j(errorDrawable: Drawable?) {
            super.j(errorDrawable)
            callback.invoke(null)
        }

        override fun n(placeholder: Drawable?) {

        }
    }

}

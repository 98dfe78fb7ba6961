/*
 * Extension functions that load a URL into an ImageView, either hiding the view when there is no
 * URL or drawing it with rounded corners through Glide.
 */
package app.installer

import android.view.View
import android.widget.ImageView
import app.imageloader.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImageOrHide(imageUrl: String?) {
    // A null or empty URL sets GONE and skips loading; otherwise loading starts and the view is
    // made visible.
    visibility = if (imageUrl.isNullOrEmpty()) View.GONE else {
        ImageLoader(this.context)
            .loadUrl(imageUrl)
            .into(this)
        View.VISIBLE
    }
}

fun ImageView.loadRoundedImage(imageUrl: String?) {
    Glide
        .with(context)
        .load(imageUrl)
        .apply(RequestOptions.bitmapTransform(RoundedCorners(16)))
        .into(this)
}

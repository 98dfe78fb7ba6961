// Stand-in for the ImageView.loadImage extension the views call: loads the url through GlideImageLoader.
package utils

import android.widget.ImageView
import imageloader.GlideImageLoader

fun ImageView.loadImage(url: String?) {
    GlideImageLoader(context).load(url).into(this)
}

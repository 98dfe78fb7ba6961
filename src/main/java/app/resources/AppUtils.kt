/*
 * Shared helpers for constants, topic names, lenient JSON and number parsing, bitmap loading,
 * notification bundles, HTML styling and a muted-volume check. Many helpers catch their own
 * exceptions and fall back to null, zero, a generated id or the unchanged input. The colour and
 * night-mode helpers read resources through AppInstance's application context, so that instance
 * must exist before they run.
 */
package app.resources

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import app.notify.AppInstance
import com.tortetec.wedroidlibbase.CallUtils
import json.JsonHelper
import com.dorlevex.R
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.Date
import java.util.HashMap

object AppUtils {

    private val zeroDefault:Int by lazy { 0 }
    private val oneDefault:Int by lazy { 1 }
    private val twoDefault:Int by lazy { 2 }
    val zeroValue:Int by lazy { 0 }
    val oneValue:Int by lazy { 1 }
    val twoValue:Int by lazy { 2 }
    val threeValue:Int by lazy { 3 }
    val fourValue:Int by lazy { 4 }
    private val notificationKey:String="from_notification"
    val ordersTopic:String by lazy { "we_hulk_orders" }
    val othersTopic:String by lazy { "we_others" }

    fun orOthersTopic(topic:String?): String {
        return topic ?: othersTopic
    }

    fun emptyToZero(text: String?):String?{
        // Null and empty both become the string "0". Any other text, including blank spaces,
        // passes through unchanged.
        return if(TextUtils.isEmpty(text)) ""+zeroDefault else text
    }

    fun <T> String.fromJson(classOfT: Class<T>): T? {
        return try{
            JsonHelper().fromJson(this, classOfT)
        }catch (ex:Exception){
            null
        }
    }

    fun <T> HashMap<String,String>.fromMap(classOfT: Class<T>): T? {
        return try{
            // Serialises the map to JSON text and parses that text into the target class. An
            // exception in either step yields null.
            JsonHelper().fromJson(JsonHelper().toJson(this), classOfT)
        }catch (ex:Exception){
            null
        }
    }


    fun downloadBitmap(urlString: String?): Bitmap? {
        try {
            val url = URL(urlString)
            // The connection is instrumented for performance monitoring. For a non-HTTP URL the
            // as? cast gives null, so no connect is attempted.
            val urlConnection: HttpURLConnection? = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection as? HttpURLConnection
            urlConnection?.doInput = true
            urlConnection?.connect()
            return BitmapFactory.decodeStream(urlConnection?.inputStream)
        } catch (ignored: Exception) {
        }
        return null
    }

    fun fetchBitmap(context: Context, url: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // submit().get() blocks the calling thread until Glide finishes loading. The image is
            // requested at 500 by 500 pixels.
            bitmap = Glide.with(context).asBitmap().override(500, 500).load(url).submit().get()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        return bitmap
    }

    fun toBundle(map: Map<String,String>): Bundle {
        val bundle = Bundle()
        for ((key, value) in map.entries) {
            bundle.putString(key, value)
        }
        // Put after the map entries, so a map key equal to the marker key is replaced by the
        // boolean flag.
        bundle.putBoolean(notificationKey,true)
        return bundle
    }

    fun parseIntSafe(input: String?): Int {
        return try{
            // Null gives 0. Text that is not an integer, such as "12a", is logged and also gives
            // 0.
            input?.toInt() ?: 0
        }catch (ex:Exception){
            CallUtils.logException(ex)
            0
        }
    }

    fun parseIdOrGenerate(id:String?):Int{
        return try{
            // Null and non-numeric ids both fall back to a time-based id. For example, "abc" at
            // time 1700000012345 gives 12345.
            id?.toIntOrNull() ?: generateShortId()
        }catch (e: NumberFormatException){
            generateShortId()
        }
    }

    // Last five digits of the current time in milliseconds.
    fun generateShortId(): Int {
        val currentTime = Date().time.toString()
        // toInt drops leading zeros, so a time ending in 06789 gives 6789. Results stay within 0
        // to 99999 and repeat every 100000 ms.
        return currentTime.substring(currentTime.length - 5).toInt()
    }

    fun parseHtmlIfTagged(range:CharSequence?):CharSequence?{
        var content = range
        // Only text containing '<' is parsed as HTML. If parsing fails, the error is logged and
        // the original text is returned.
        if(range?.contains("<") == true) {
            try {
               content=  HtmlCompat.fromHtml(range.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } catch (ex: Exception) {
                CallUtils.logException(ex)
            }
        }
        return content
    }

    fun isNotZero(input:String?):Boolean{
        // Only the exact string "0" is rejected, so null, "00" and " 0" all count as not zero.
        return !input.equals("0")
    }

    fun isTrue(input:String?):Boolean{
        // Case-sensitive, so only exactly "true" matches and null gives false.
        return input.equals("true")
    }

    private fun isNightMode():Boolean{
        // Below Android Q this always reports day mode. From Q on, it reports night only when the
        // night bits equal UI_MODE_NIGHT_YES.
        return !(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || when(AppInstance.instance.applicationContext.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)){
            Configuration.UI_MODE_NIGHT_YES -> false
            Configuration.UI_MODE_NIGHT_NO -> true
            else -> true
        })
    }

    // Style 1 uses the text colour of the current theme, style 2 the primary colour; other styles return the plain text.
    fun styledText(style:String?, text:String?):CharSequence{
        // The else branch returns from styledText itself and skips toColoredHtml. For example,
        // style "abc" parses to 0 and returns the text unchanged.
        return toColoredHtml(when(parseIntSafe(style)){
                oneDefault-> if(isNightMode()) R.color.white else R.color.black
                twoDefault-> R.color.colorPrimary
                else-> return text ?: ""
            },text)
    }

    private fun toColoredHtml(@ColorRes color:Int,text:String?): CharSequence {
        // The colour is inserted as the resolved ARGB int in decimal, so opaque black appears as
        // -16777216.
        return HtmlCompat.fromHtml("<p style=\"color:${ContextCompat.getColor(AppInstance.instance.applicationContext,color)}\";>${text}</p>", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun isVolumeMuted(context: Context):Boolean{
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Only the notification stream is checked, and a missing AudioManager counts as not muted.
        return audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)==0
    }

}

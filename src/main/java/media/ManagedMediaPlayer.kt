/*
 * Keeps one shared MediaPlayer for playing raw resources and replaces it on each new play.
 * createAndPlay stops and releases the current player through stopSafely, creates a new one, and
 * starts it under audio focus through SafeMediaPlayer. It passes releasePlayer as the fallback for
 * completion. playUnlessBlocked does nothing when AppUtils reports the volume as muted.
 */
package media

import android.content.Context
import android.media.MediaPlayer
import com.tortetec.wedroidlibbase.CallUtils
import media.SafeMediaPlayer.playWithFocus
import media.SafeMediaPlayer.stopSafely
import app.resources.AppUtils

class ManagedMediaPlayer private constructor() {

    companion object {

        /**
         * Created on the first getInstance call and reused after that.
         */
        private var instance: ManagedMediaPlayer? = null

        fun getInstance(): ManagedMediaPlayer {
            val obj = instance ?: ManagedMediaPlayer()
            instance = obj
            return obj
        }
    }

    /**
     * Null before the first play and after each release.
     */
    private var player: MediaPlayer? = null

    @JvmOverloads
    fun createAndPlay(
        context: Context, resId: Int,
        onCompleted: ((MediaPlayer) -> Unit)?,
        onError: MediaPlayer.OnErrorListener?) {
        try {
            // Stops and releases any earlier player and abandons its audio focus, so at most one
            // plays through this class.
            player.stopSafely {
                player = null
            }
            // MediaPlayer.create returns null when it fails, and the null-safe calls below then
            // skip setup and playback.
            player = MediaPlayer.create(context.applicationContext, resId)
            player?.setOnErrorListener(onError)
            // releasePlayer runs at completion only when onCompleted is null; with a callback, the
            // player stays held until the next play or release.
            player?.playWithFocus(context, onCompleted) { releasePlayer() }
        } catch (e: Exception) {
            CallUtils.logException(e)
        }
    }

    @JvmOverloads
    fun playUnlessBlocked(
        context: Context, resId: Int,
        onCompleted: ((MediaPlayer) -> Unit)? = null,
        onError: MediaPlayer.OnErrorListener? = null) {
        if (!AppUtils.isVolumeMuted(context))
            createAndPlay(context, resId, onCompleted, onError)
    }

    fun releasePlayer() {
        player.stopSafely {
            player = null
        }
    }
}

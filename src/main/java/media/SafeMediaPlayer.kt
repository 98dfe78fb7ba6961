/*
 * Wraps MediaPlayer calls so that exceptions are caught, and starts playback only once audio focus
 * is granted. playWithFocus registers a focus listener that pauses on a transient loss, stops and
 * releases on a permanent loss, and restarts on a gain. It also records in focusReleases a lambda
 * that abandons that focus. The completion listener and stopSafely each remove that entry, so
 * focus is given up on either path. The Result-returning helpers report failures instead of
 * throwing, and the callers in this object ignore those results.
 */
package media

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.OnAudioFocusChangeListener
import android.media.MediaPlayer
import android.os.Build
import com.tortetec.wedroidlibbase.CallUtils
import java.util.WeakHashMap

object SafeMediaPlayer {

    /**
     * Weak keys let entries for players that are no longer referenced elsewhere be dropped. Each
     * value abandons the focus request made for its player.
     */
    private val focusReleases = WeakHashMap<MediaPlayer, () -> Unit>()

    @SuppressLint("NewApi")
    fun MediaPlayer.playWithFocus(
        context: Context,
        onCompleted: ((MediaPlayer) -> Unit)?,
        stopMedia: () -> Unit
    ) {
        try {
            val ad = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // Without an AudioManager, nothing is registered and playback never starts.
            if (ad != null) {
                //Request audio focus
                val afChangeListener = OnAudioFocusChangeListener { focusChange ->
                    if (focusChange == AUDIOFOCUS_LOSS_TRANSIENT) {
                        //loss, but still may again
                        pauseSafe()
                    } else if (focusChange == AUDIOFOCUS_LOSS) {
                        //loss will not back
                        stopSafely()
                    } else if (focusChange == AUDIOFOCUS_GAIN) {
                        // Also covers a delayed grant: with delayed gain accepted, a request
                        // answered with a delayed result starts playback only when this GAIN
                        // arrives.
                        startSafe()
                    }
                }
                // Stored before the request so that stopSafely can abandon focus even if playback
                // never started.
                focusReleases[this] = { ad.abandonAudioFocus(afChangeListener) }
                setOnCompletionListener {
                    focusReleases.remove(it)
                    ad.abandonAudioFocus(afChangeListener)
                    // The caller's callback takes priority; stopMedia runs only when onCompleted
                    // is null.
                    onCompleted?.invoke(it) ?: stopMedia()
                }

                // Request audio focus for playback
                val requestCode: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26 and above, the request asks for transient focus with media usage
                    // and speech content. Older versions ask for full focus on the music stream.
                    val focusRequest = AudioFocusRequest.Builder(
                        AUDIOFOCUS_GAIN_TRANSIENT
                    )
                        .setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build()
                        )
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(afChangeListener)
                        .build()
                    ad.requestAudioFocus(focusRequest)
                } else {
                    ad.requestAudioFocus(
                        afChangeListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN
                    )
                }
                // A failed or delayed result does not start playback here.
                if (requestCode == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    startSafe()
                }
            }
        } catch (e: Exception) {
            // Any exception during setup is logged and not rethrown, so the caller sees no
            // failure.
            CallUtils.logException(e)
        }
    }

    /**
     * Returns a failure instead of throwing, for example when start is called in an invalid player
     * state.
     */
    fun MediaPlayer.startSafe(): Result<Unit> {
        return try {
            start()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun MediaPlayer.pauseSafe(): Result<Unit> {
        return try {
            pause()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun MediaPlayer.releaseSafe(): Result<Unit> {
        return try {
            release()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * A null receiver is a no-op and does not call onDone. Steps run in order: stop if playing,
     * release, abandon focus, then onDone. If isPlaying or stop throws, the rest, including
     * onDone, is skipped silently.
     */
    fun MediaPlayer?.stopSafely(onDone: () -> Unit = { }) {
        if (this == null) return
        try {
            if (isPlaying) { stop() }
            releaseSafe()
            // Removing before invoking means focus is abandoned once; a second call finds no
            // entry.
            focusReleases.remove(this)?.invoke()
            onDone()
        } catch (_: Exception) {
        }
    }
}

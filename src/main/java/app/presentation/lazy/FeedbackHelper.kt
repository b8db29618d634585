/*
 * Holds an untyped host and an enabled flag that back a shared view model lookup, a text direction
 * guess and a short beep. Each method casts host to the type it needs, a BidiFormatter for
 * direction and a Context for the beep, so a host of the wrong type fails with a cast exception at
 * call time. The enabled flag doubles as the fallback answer when direction cannot be decided. The
 * static helper resolves the view model from the activity or the parent fragment.
 */
package app.presentation.lazy

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.anizen.R
import bidi.BidiFormatter
import model.ObserverSlot
import beep.BeepCompletionListener
import beep.BeepErrorListener
import java.io.IOException

class FeedbackHelper {
    @JvmField
    var host: Any? = null

    @JvmField
    var enabled: Boolean = false

    companion object {
        @JvmStatic
        fun obtainViewModel(fragment: Fragment, useActivity: Boolean): ObserverSlot {
            // With useActivity the activity is tried first and the parent fragment only when the
            // activity is null; without it only the parent fragment is used.
            val owner = (when {
                useActivity -> fragment.activity
                else -> null
            } ?: fragment.parentFragment) as ViewModelStoreOwner?
            checkNotNull(owner) { "view model not found" }
            // The owner must also supply a default factory and creation extras, or this cast
            // throws.
            val defaults = owner as HasDefaultViewModelProviderFactory
            val provider = ViewModelProvider(
                owner.viewModelStore,
                defaults.defaultViewModelProviderFactory,
                defaults.defaultViewModelCreationExtras,
            )
            val modelClass = ObserverSlot::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key is the default key prefix plus the class name, so callers sharing an owner
            // get the same stored ObserverSlot.
            return provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass]
        }
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isRtlText(start: Int, text: CharSequence?): Boolean {
        // start may equal text.length but not exceed it; a negative start or null text throws.
        if (text == null || start < 0 || text.length - start < 0) throw IllegalArgumentException()
        // Without a formatter host, the enabled flag answers directly.
        if ((host as BidiFormatter?) == null) return isEnabled()
        // 0: right-to-left, 1: left-to-right, 2: not decided yet
        var dir = 2
        // Only characters before start are scanned, and the first strong one decides: for "abc"
        // with start 2, 'a' is left-to-right, dir becomes 1, the next pass breaks, and the result
        // is false.
        for (i in 0 until start) {
            if (dir != 2) {
                break
            }
            dir = when (Character.getDirectionality(text[i])) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
                else -> 2
            }
        }
        // A prefix with only neutral characters, or an empty one such as start 0, leaves dir at 2
        // and falls back to the enabled flag.
        return when (dir) {
            0 -> true
            1 -> false
            else -> isEnabled()
        }
    }

    fun playBeep() {
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        mediaPlayer.setOnCompletionListener(BeepCompletionListener())
        mediaPlayer.setOnErrorListener(BeepErrorListener())
        try {
            (host as Context).resources.openRawResourceFd(R.raw.zxing_beep).use {
                mediaPlayer.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            mediaPlayer.setVolume(0.1f, 0.1f)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: IOException) {
            Log.w("b", e)
            mediaPlayer.reset()
            mediaPlayer.release()
        }
    }

    constructor()

    constructor(host: Any?) {
        this.host = host
    }

    constructor(host: Any?, enabled: Boolean) {
        this.host = host
        this.enabled = enabled
    }

    /**
     * Delegates to the single-host constructor, then sets the flag.
     */
    constructor(dir: BidiFormatter, enabled: Boolean) : this(dir) {
        this.enabled = enabled
    }
}

package eu.kanade.tachiyomi.ui.player.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import eu.kanade.tachiyomi.ui.player.PlayerActivity

/**
 * The app's Cast options, which the Cast SDK reads through the manifest: the default media
 * receiver, and a media notification with rewind, play/pause, forward and stop casting (play/pause
 * and stop in the compact view) that opens the player.
 */
class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder()
            .setActions(
                listOf(
                    MediaIntentReceiver.ACTION_REWIND,
                    MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                    MediaIntentReceiver.ACTION_FORWARD,
                    MediaIntentReceiver.ACTION_STOP_CASTING,
                ),
                intArrayOf(1, 3),
            )
            .setTargetActivityClassName(PlayerActivity::class.java.name)
            .build()
        return CastOptions.Builder()
            .setReceiverApplicationId(RECEIVER_APP_ID)
            .setNotificationOptions(notificationOptions)
            .build()
    }

    companion object {
        /** Google's default media receiver. */
        const val RECEIVER_APP_ID = "CC1AD845"
    }
}

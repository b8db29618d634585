package eu.kanade.tachiyomi.ui.player.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.NotificationActionsProvider
import com.google.android.gms.cast.framework.media.NotificationOptions
import eu.kanade.tachiyomi.ui.player.PlayerActivity

/**
 * The app's Cast options, which the Cast SDK reads through the manifest: the default media
 * receiver, and a media notification that opens the player, with rewind, play/pause, forward and
 * stop casting (play/pause and stop in the compact view); a photo gets play/pause and stop only.
 */
class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // The actions follow the media (app.cast.notification.NotificationActionsStub, the provider's binder).
        val notificationOptions = NotificationOptions.Builder()
            .setNotificationActionsProvider(object : NotificationActionsProvider(context) {})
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

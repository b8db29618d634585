// Stands in for the Google Cast SDK's framework (play-services-cast-framework 22.1.0 is served as an AAR,
// but it runs through Google Play services and real Cast devices, which this host doesn't have) and for
// the receiver device on the network: CastContext (reads the app's OptionsProvider from the
// manifest's meta-data, as the SDK does), SessionManager, CastSession, SessionManagerListener,
// CastOptions and OptionsProvider. Device discovery (MediaRouter's part) is reduced to
// CastContext.devices, one stand-in device by default; starting a session on one connects at once.
package com.google.android.gms.cast.framework

import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.MediaNotificationService
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.util.concurrent.CopyOnWriteArrayList

class CastOptions private constructor(val receiverApplicationId: String, val notificationOptions: NotificationOptions?) {
    class Builder {
        private var appId = "CC1AD845"
        private var notificationOptions: NotificationOptions? = null
        fun setReceiverApplicationId(id: String) = apply { appId = id }
        fun setNotificationOptions(options: NotificationOptions?) = apply { notificationOptions = options }
        fun build() = CastOptions(appId, notificationOptions)
    }
}

interface OptionsProvider {
    fun getCastOptions(context: Context): CastOptions
    fun getAdditionalSessionProviders(context: Context): List<Any>? = null
}

interface SessionManagerListener<T> {
    fun onSessionStarting(session: T)
    fun onSessionStarted(session: T, sessionId: String)
    fun onSessionStartFailed(session: T, error: Int)
    fun onSessionEnding(session: T)
    fun onSessionEnded(session: T, error: Int)
    fun onSessionResuming(session: T, sessionId: String)
    fun onSessionResumed(session: T, wasSuspended: Boolean)
    fun onSessionResumeFailed(session: T, error: Int)
    fun onSessionSuspended(session: T, reason: Int)
}

class CastSession internal constructor(val context: Context, val castDevice: CastDevice, options: CastOptions) {
    val remoteMediaClient = RemoteMediaClient(this)
    var isConnected = true
        internal set

    init {
        // The SDK's media notification follows the session's media while the options ask for one.
        options.notificationOptions?.let { MediaNotificationService.attach(this, it) }
    }
}

class SessionManager internal constructor(private val context: Context, private val options: CastOptions) {
    private val listeners = CopyOnWriteArrayList<SessionManagerListener<CastSession>>()
    private val main = Handler(Looper.getMainLooper())

    var currentCastSession: CastSession? = null
        private set

    fun addSessionManagerListener(listener: SessionManagerListener<CastSession>, type: Class<CastSession>) {
        listeners += listener
    }

    fun removeSessionManagerListener(listener: SessionManagerListener<CastSession>, type: Class<CastSession>) {
        listeners -= listener
    }

    /** Connects to [device] (the route MediaRouter would select) and starts a session on it. */
    fun startSession(device: CastDevice) {
        endCurrentSession(true)
        val session = CastSession(context, device, options)
        currentCastSession = session
        main.post { listeners.forEach { it.onSessionStarted(session, device.deviceId) } }
    }

    fun endCurrentSession(stopCasting: Boolean) {
        val session = currentCastSession ?: return
        if (stopCasting) session.remoteMediaClient.stop()
        session.isConnected = false
        currentCastSession = null
        MediaNotificationService.detach(session)
        main.post { listeners.forEach { it.onSessionEnded(session, 0) } }
    }
}

class CastContext private constructor(context: Context) {
    val castOptions: CastOptions = run {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val name = info.metaData?.getString(OPTIONS_PROVIDER_KEY)
            ?: throw IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be provided as a metadata in the AndroidManifest.xml with key $OPTIONS_PROVIDER_KEY.")
        (Class.forName(name).getDeclaredConstructor().newInstance() as OptionsProvider).getCastOptions(context)
    }

    val sessionManager = SessionManager(context, castOptions)

    /** The receiver devices found on the network. */
    val devices = CopyOnWriteArrayList(listOf(CastDevice("stand-in-tv", "Living Room TV")))

    init {
        val filter = IntentFilter().apply { MediaIntentReceiver.ACTIONS.forEach(::addAction) }
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(MediaIntentReceiver(), filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(MediaIntentReceiver(), filter)
        }
    }

    companion object {
        const val OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"

        @Volatile private var instance: CastContext? = null
        private var owner: Context? = null

        @JvmStatic
        fun getSharedInstance(context: Context): CastContext = synchronized(this) {
            val app = context.applicationContext
            // A new Application (each Robolectric test has one) gets a new context.
            if (instance == null || owner !== app) {
                owner = app
                instance = CastContext(app)
            }
            instance!!
        }
    }
}

/*
 * Answers binder transactions for a notification actions interface and decides, from the current
 * Cast session's media status, which notification actions to show and which of them to single out.
 * dispatchTransaction maps codes 1 to 4 to replies: a fixed int, a wrapper around host, the action
 * list from getItems, and the int pair from getItemIds. Both getters find the shared CastContext
 * through host's application context. They pick the same one of three cases: a queue of more than
 * one item, media whose metadata type is 4, or anything else, including no session at all.
 */
package app.cast.notification

import android.content.Context
import android.os.Parcel
import android.text.TextUtils

import binder.BinderStub

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaMetadata

import com.google.android.gms.cast.framework.CastContext

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.internal.cast.c0_2
import com.google.android.gms.cast.framework.media.INotificationActionsProvider
import com.google.android.gms.cast.framework.media.NotificationAction
import com.google.android.gms.cast.framework.media.NotificationActionsProvider

import threading.ThreadChecks

import wrappers.ObjectWrapperBinder

/**
 * Binder stub for the notification actions interface. The descriptor string must match what the
 * caller expects; host is the app's notification actions provider (CastOptionsProvider's).
 */
class NotificationActionsStub(
        @JvmField val host: NotificationActionsProvider) :
        BinderStub("com.google.android.gms.cast.framework.media.INotificationActionsProvider"), INotificationActionsProvider {

    /**
     * Each handled reply starts with writeNoException so the reading side finds a clean status
     * header before the payload. Unknown codes return false and write nothing.
     */
    override fun dispatchTransaction(i: Int,
                                     parcel: Parcel,
                                     parcel1: Parcel): Boolean {
        when (i) {
            1 -> {
                parcel1.writeNoException()
                parcel1.writeInt(12451000)
            }
            2 -> {
                val wrapper = ObjectWrapperBinder(host)
                parcel1.writeNoException()
                c0_2.d(parcel1, wrapper)
            }
            3 -> {
                val list = getItems()
                parcel1.writeNoException()
                parcel1.writeTypedList(list)
            }
            4 -> {
                val ints = getItemIds()
                parcel1.writeNoException()
                parcel1.writeIntArray(ints)
            }
            else -> return false
        }
        return true
    }

    override fun getItems(): List<NotificationAction> {
        // The actions are looked up with the provider's application context.
        val context = host.applicationContext
        val castContext: CastContext = CastContext.getSharedInstance(context)
        ThreadChecks.checkMainThread()
        val session = castContext.sessionManager.currentCastSession
        // With no current session, state stays null and the method falls through to the default
        // list.
        var state: MediaStatus? = null
        if (session != null) {
            ThreadChecks.checkMainThread()
            state = session.remoteMediaClient.mediaStatus
        }
        // The queue size is checked before the media type, so a queue of two or more items gets
        // all four actions even when its metadata type is 4.
        if (state != null && state.queueItems.size > 1) {
            return listOf(
                    buildAction("com.google.android.gms.cast.framework.action.REWIND"),
                    buildAction("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"),
                    buildAction("com.google.android.gms.cast.framework.action.FORWARD"),
                    buildAction("com.google.android.gms.cast.framework.action.STOP_CASTING")
            )
        }
        // A second lookup of the session and its status feeds the media type check.
        val castContext2: CastContext = CastContext.getSharedInstance(context)
        ThreadChecks.checkMainThread()
        val session2 = castContext2.sessionManager.currentCastSession
        var state2: MediaStatus? = null
        if (session2 != null) {
            ThreadChecks.checkMainThread()
            state2 = session2.remoteMediaClient.mediaStatus
        }
        if (state2 != null) {
            // Missing media info or metadata also falls through to the default list.
            val mediaInfo: MediaInfo? = state2.mediaInfo
            if (mediaInfo != null) {
                val metadata: MediaMetadata? = mediaInfo.metadata
                // Media of type 4 only gets play/pause and stop.
                if (metadata != null && metadata.mediaType == 4) {
                    return listOf(
                            buildAction("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"),
                            buildAction("com.google.android.gms.cast.framework.action.STOP_CASTING")
                    )
                }
            }
        }
        // The default is the same four actions as the queue case.
        return listOf(
                buildAction("com.google.android.gms.cast.framework.action.REWIND"),
                buildAction("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"),
                buildAction("com.google.android.gms.cast.framework.action.FORWARD"),
                buildAction("com.google.android.gms.cast.framework.action.STOP_CASTING")
        )
    }

    /**
     * Picks its pair by the same three cases as getItems, in the same order. Read as positions in
     * the list getItems returns for that state, [1, 2] picks TOGGLE_PLAYBACK and FORWARD from four
     * actions, [0, 1] picks both of the two, and [1, 3] picks TOGGLE_PLAYBACK and STOP_CASTING.
     */
    override fun getItemIds(): IntArray {
        val context = host.applicationContext
        val castContext: CastContext = CastContext.getSharedInstance(context)
        ThreadChecks.checkMainThread()
        val session = castContext.sessionManager.currentCastSession
        var state: MediaStatus? = null
        if (session != null) {
            ThreadChecks.checkMainThread()
            state = session.remoteMediaClient.mediaStatus
        }
        if (state != null && state.queueItems.size > 1) {
            return intArrayOf(1, 2)
        }
        val castContext2: CastContext = CastContext.getSharedInstance(context)
        ThreadChecks.checkMainThread()
        val session2 = castContext2.sessionManager.currentCastSession
        var state2: MediaStatus? = null
        if (session2 != null) {
            ThreadChecks.checkMainThread()
            state2 = session2.remoteMediaClient.mediaStatus
        }
        if (state2 != null) {
            val mediaInfo: MediaInfo? = state2.mediaInfo
            if (mediaInfo != null) {
                val metadata: MediaMetadata? = mediaInfo.metadata
                if (metadata != null && metadata.mediaType == 4) {
                    return intArrayOf(0, 1)
                }
            }
        }
        return intArrayOf(1, 3)
    }

    /** Creates a notification action after checking that its action name is set. */
    private fun buildAction(action: String): NotificationAction {
        // TextUtils.isEmpty is true for null or a zero-length string. Every action passed in here
        // is a non-empty literal, so the check does not throw for these callers.
        if (TextUtils.isEmpty(action)) {
            throw IllegalArgumentException("action cannot be null or an empty string.")
        }
        return NotificationAction(action, 0, null)
    }
}

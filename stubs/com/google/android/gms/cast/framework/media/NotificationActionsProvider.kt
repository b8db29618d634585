// Stands in for the Cast SDK's NotificationActionsProvider and the interface through which the
// SDK's media notification asks it for its actions (INotificationActionsProvider), from
// play-services-cast-framework (see CastFramework.kt). The SDK's binder for it is the tree's
// app.cast.notification.NotificationActionsStub, which holds the app's own action choice.
package com.google.android.gms.cast.framework.media

import android.content.Context
import app.cast.notification.NotificationActionsStub

interface INotificationActionsProvider {
    /** The notification's actions for the current media. */
    fun getItems(): List<NotificationAction>

    /** Which of those actions the compact view shows. */
    fun getItemIds(): IntArray
}

abstract class NotificationActionsProvider(context: Context) {
    val applicationContext: Context = context.applicationContext

    val binder: INotificationActionsProvider = NotificationActionsStub(this)
}

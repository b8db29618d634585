/*
 * Keeps a context and the RescheduleReceiver class, and on invoke passes both with the caller's
 * flag to i_2.a, so callers supply only the Boolean.
 */
package app.clock

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import app.work.query.i_2

/**
 * Enables or disables the [RescheduleReceiver] component.
 */
class RescheduleReceiverSetter(
    val context: Context,
) {
    private val componentClass: Class<*> = RescheduleReceiver::class.java

    suspend operator fun invoke(value: Boolean) {
        i_2.a(context, componentClass, value)
    }
}

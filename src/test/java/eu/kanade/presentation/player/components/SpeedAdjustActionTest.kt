/*
 * Checks SpeedAdjustAction in two ways. Built with PlayerPreferences and 2, it stores the given
 * speed under pref_player_speed. Built with a lambda and 0 or 1, it passes the speed stepped down
 * or up by 0.01.
 */
package eu.kanade.presentation.player.components

import android.content.Context
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tachiyomi.core.common.preference.AndroidPreferenceStore

@RunWith(RobolectricTestRunner::class)
class SpeedAdjustActionTest {
    @Test
    fun storesTheSpeedAsThePlayerSpeedPreference() {
        val app = RuntimeEnvironment.getApplication()
        // A separate SharedPreferences file keeps this store apart from the app's own preferences.
        val store = AndroidPreferenceStore(app, app.getSharedPreferences("speed", Context.MODE_PRIVATE))
        SpeedAdjustAction(PlayerPreferences(store), 1.75f, 2).invoke()
        assertEquals(1.75f, store.getFloat("pref_player_speed", 1.0f).get(), 0f)
    }

    @Test
    fun stepsTheSpeedDownAndUpByOneHundredth() {
        val sent = mutableListOf<Float>()
        SpeedAdjustAction({ it: Float -> sent += it } as (Float) -> Unit, 1.0f, 0).invoke()
        SpeedAdjustAction({ it: Float -> sent += it } as (Float) -> Unit, 1.0f, 1).invoke()
        assertEquals(listOf(0.99f, 1.01f), sent)
    }
}

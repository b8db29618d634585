package eu.kanade.presentation.util

import cafe.adriel.voyager.core.screen.Screen as VoyagerScreen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey

/** A Voyager screen keyed by its instance, so two screens of one class keep separate state. */
abstract class Screen : VoyagerScreen {
    override val key: ScreenKey = uniqueScreenKey
}

package eu.kanade.presentation.util

import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey

/** A Voyager screen with a key of its own, so two of the same class can stand in one navigator. */
abstract class Screen : cafe.adriel.voyager.core.screen.Screen {

    override val key: ScreenKey = uniqueScreenKey
}

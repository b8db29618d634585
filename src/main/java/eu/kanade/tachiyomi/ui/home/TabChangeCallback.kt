/*
 * Callback whose result depends on kind. Kind 0 returns the size of navigator, treated as a list.
 * Any other kind switches a TabNavigator to HomeScreen.defaultTab, or to LibraryTab when the
 * default tab is already HomeScreen.currentTab.
 */
package eu.kanade.tachiyomi.ui.home

import cafe.adriel.voyager.navigator.tab.TabNavigator
import eu.kanade.tachiyomi.ui.library.LibraryTab

class TabChangeCallback(
    val navigator: Any,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                (navigator as List<*>).size
            }
            else -> {
                val navigatorTyped = navigator as TabNavigator
              val size = HomeScreen.defaultTab
              // Falls back to the library when the default tab is the current one
              if (size != HomeScreen.currentTab) {
                navigatorTyped.current = size
              } else {
                navigatorTyped.current = LibraryTab
              }
              // Unit is returned only because the callback must produce a value of type Any.
              Unit
            }
        }
    }
}

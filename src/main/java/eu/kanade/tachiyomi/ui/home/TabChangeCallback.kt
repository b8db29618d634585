package eu.kanade.tachiyomi.ui.home

import eu.kanade.tachiyomi.ui.library.LibraryTab

/**
 * Kind 0 reports the size of the list passed as navigator; other kinds switch tab and return Unit.
 */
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
                val navigatorTyped = navigator as b9.c_2
              val size = HomeScreen.defaultTab
              // Falls back to the library when the default tab is the current one
              if (size != HomeScreen.currentTab) {
                navigatorTyped.c(size)
              } else {
                navigatorTyped.c(LibraryTab)
              }
              Unit
            }
        }
    }
}

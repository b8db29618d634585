package screenmodel

import kotlinx.coroutines.flow.MutableStateFlow
import registry.KeyedRegistry
import screen.Screen
import screen.lifecycle.ScreenListener

/**
 * Stores screen models and callbacks by key and releases them when their [Screen] is disposed.
 */
object ScreenModelRegistry : ScreenListener {
    /**
     * Map of screenModels
     */
    val screenModels = KeyedRegistry<ScreenModel>()

    /**
     * Map of callbacks
     */
    val screenCallbacks = KeyedRegistry<Pair<Any, (Any) -> Unit>>()

    /**
     * Flow for the current screenKey
     */
    val currentScreenKey = MutableStateFlow<String?>(null)

    /**
     * Function to find the key associated with a [screenModel]
     */
    fun findKey(screenModel: ScreenModel, tag: String): String {

        // The key is chosen in this order. First comes the key of a registered entry equal to the
        // model, found by a linear scan. Next comes the current screen key joined to the tag, e.g.
        // "home:list" for key "home" and tag "list". Last comes "standalone:list" when no screen
        // key is set.
        return screenModels.entries.find { it.value == screenModel }?.key ?: currentScreenKey.value?.let { "$it:$tag" } ?: "standalone:$tag"
    }

    /**
     * Function to safely invoke a lambda on the keys of a copy of [map]
     * where the key starts with [prefix].
     *
     * [mapFn] is invoked with each matching key.
     */
    fun invokeMatching(
        map: Map<String, *>,
        prefix: String,
        mapFn: (Any) -> Any,
    ) = map
        .toMap()
        .asSequence()
        .filter { (key, _) ->
            key.startsWith(prefix)
        }
        .map(ScreenKeyAction.keyExtractor)
        .forEach { key ->
            mapFn(key)
        }


    /**
     * Function called when a [Screen] is disposed.
     */
    override fun onScreenDisposed(screen: Screen) {
        // Get the key of the disposed screen
        val startsWith = screen.key

        // Remove all matching screenModels and close them
        invokeMatching(
            map = screenModels,
            prefix = startsWith,
            mapFn = ScreenKeyAction.callbackRemover,
        )

        // Remove all matching callbacks from the map and invoke them
        invokeMatching(
            map = screenCallbacks,
            prefix = startsWith,
            mapFn = ScreenKeyAction.pairRemover,
        )
    }
}

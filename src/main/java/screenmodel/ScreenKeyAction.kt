package screenmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Represents a lambda action for handling screen model keys and lifecycle events.
 *
 * @param mode The mode that determines the behavior of the lambda.
 */
class ScreenKeyAction(val mode: Int) : (Any) -> Any {

    /**
     * Companion object for creating lambda actions for different modes.
     */
    companion object {
        // Lambda for canceling a CoroutineScope.
        val modelRemover = ScreenKeyAction(0)

        // Lambda for closing the screen model stored under a key and removing it from ScreenModelRegistry.
        val callbackRemover = ScreenKeyAction(1)

        // Lambda for invoking the callback stored under a key and removing it from ScreenModelRegistry.
        val pairRemover = ScreenKeyAction(2)

        // Lambda for extracting the key from an entry in a map.
        val keyExtractor = ScreenKeyAction(3)
    }

    /**
     * Invoke method for executing the lambda action based on the mode.
     *
     * @param p1 The input parameter for the lambda action.
     * @return The result of the lambda action or Unit.
     */
    override fun invoke(p1: Any): Any {
        // The mode picks the action, and any mode other than 0, 1 or 2 extracts a map entry key.
        // Each branch casts p1, so input of the wrong type throws ClassCastException.
        return when (mode) {
            0 -> {
                // Casting p1 to CoroutineScope and canceling it.
                val scope = p1 as CoroutineScope
                // Returns Unit, like the other side-effect modes. Only the key extractor returns a
                // useful value.
                scope.cancel()
            }
            1 -> {
                // Casting p1 to key.
                val key = p1 as String
                // Looking up the screenModel associated with the key in the ScreenModelRegistry screenModels map.
                val screenModelHolder = ScreenModelRegistry.screenModels.map[key]
                // Closing the screenModelHolder if it is not null.
                screenModelHolder?.close()
                // The holder is closed before its entry is removed. Removal happens whether or not
                // a model was found for the key.
                ScreenModelRegistry.screenModels.remove(key)
                Unit
            }
            2 -> {
                // Casting p1 to key.
                val key = p1 as String
                // Looking up the callback associated with the key in the ScreenModelRegistry screenCallbacks map.
                val callback = ScreenModelRegistry.screenCallbacks.map[key]
                // Invoking the callback with its value if it is not null.
                callback?.let {
                    // The callback receives the value stored beside it in the same pair.
                    callback.second(callback.first)
                }
                // The entry is dropped after the callback has run. Removal happens whether or not
                // a callback was found.
                ScreenModelRegistry.screenCallbacks.remove(key)
                Unit
            }
            else -> {
                // Casting p1 to a map entry.
                val entry = p1 as Map.Entry<*, *>
                // Returning the key of the entry.
                entry.key as String
            }
        }
    }
}

// Stand-in for androidx.activity.ComponentActivity (activity's AAR 1.9.3 is served as Android AARs, but built on lifecycle's, savedstate's and Compose's Android builds, where this app composes with their desktop jars (PLAN)): an
// android.app.Activity that is its own LifecycleOwner, ViewModelStoreOwner and
// SavedStateRegistryOwner, moving its Lifecycle with the activity's callbacks, and handing activity
// results to the launchers that asked for them.
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val savedStateRegistryController = SavedStateRegistryController.create(this)
    private var store: ViewModelStore? = null
    private var lastRequestCode = 0

    /** Result callbacks of the launchers in composition, by request code. */
    val resultCallbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    fun nextRequestCode(): Int = ++lastRequestCode

    init {
        savedStateRegistryController.performAttach()
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override val viewModelStore: ViewModelStore
        get() = store ?: ViewModelStore().also { store = it }

    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController.savedStateRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android's Bundle is not the desktop SavedState: state saved by the registry does not
        // outlive the activity here, so the registry starts empty.
        savedStateRegistryController.performRestore(null)
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    @Deprecated("Results reach the launcher that asked for them.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultCallbacks[requestCode]?.invoke(resultCode, data)
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) store?.clear()
        super.onDestroy()
    }

    /** The back handlers in composition (activity-compose's BackHandler), the newest last. */
    val backHandlers = ArrayList<androidx.activity.compose.BackHandlerEntry>()

    @Deprecated("Android's back press")
    override fun onBackPressed() {
        val handler = backHandlers.lastOrNull { it.enabled }
        if (handler != null) handler.onBack() else @Suppress("DEPRECATION") super.onBackPressed()
    }
}

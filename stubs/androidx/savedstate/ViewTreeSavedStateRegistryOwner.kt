// Stand-in for androidx.savedstate.ViewTreeSavedStateRegistryOwner (savedstate's Android AAR,
// served, but this app uses savedstate's desktop jars, which Compose desktop brings (PLAN)): keeps the SavedStateRegistryOwner a view tree belongs to, found from any view in it.
@file:JvmName("ViewTreeSavedStateRegistryOwner")

package androidx.savedstate

import android.view.View
import java.util.WeakHashMap

private val owners = WeakHashMap<View, SavedStateRegistryOwner>()

@JvmName("set")
fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    if (owner == null) owners.remove(this) else owners[this] = owner
}

/** The owner set on this view or the nearest parent that has one. */
@JvmName("get")
fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? {
    var view: View? = this
    while (view != null) {
        owners[view]?.let { return it }
        view = view.parent as? View
    }
    return null
}

// Stand-in for androidx.lifecycle.ViewTreeLifecycleOwner (lifecycle-runtime's Android AAR,
// served, but this app uses lifecycle's desktop jars, which Compose desktop brings (PLAN)): keeps the LifecycleOwner a view tree belongs to, found from any view in that tree.
@file:JvmName("ViewTreeLifecycleOwner")

package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap

private val owners = WeakHashMap<View, LifecycleOwner>()

@JvmName("set")
fun View.setViewTreeLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    if (lifecycleOwner == null) owners.remove(this) else owners[this] = lifecycleOwner
}

/** The owner set on this view or the nearest parent that has one. */
@JvmName("get")
fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
    var view: View? = this
    while (view != null) {
        owners[view]?.let { return it }
        view = view.parent as? View
    }
    return null
}

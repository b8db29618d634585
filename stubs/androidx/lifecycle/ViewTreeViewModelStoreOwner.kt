// Stand-in for androidx.lifecycle.ViewTreeViewModelStoreOwner (lifecycle-viewmodel's Android AAR,
// served, but this app uses lifecycle's desktop jars, which Compose desktop brings (PLAN)): keeps the ViewModelStoreOwner a view tree belongs to, found from any view in it.
@file:JvmName("ViewTreeViewModelStoreOwner")

package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap

private val owners = WeakHashMap<View, ViewModelStoreOwner>()

@JvmName("set")
fun View.setViewTreeViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?) {
    if (viewModelStoreOwner == null) owners.remove(this) else owners[this] = viewModelStoreOwner
}

/** The owner set on this view or the nearest parent that has one. */
@JvmName("get")
fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? {
    var view: View? = this
    while (view != null) {
        owners[view]?.let { return it }
        view = view.parent as? View
    }
    return null
}

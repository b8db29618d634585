// Stand-in for androidx.fragment.app.FragmentContainerView (fragment's AAR is served as Android AARs, but built on lifecycle's, savedstate's and Compose's Android builds, where this app composes with their desktop jars (PLAN)): the
// frame layout that hosts fragments, built from a Context.
package androidx.fragment.app

import android.content.Context
import android.widget.FrameLayout

open class FragmentContainerView(context: Context) : FrameLayout(context)

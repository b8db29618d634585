// Stand-in for androidx.fragment.app.FragmentContainerView (fragment's Android AAR, not served): the
// frame layout that hosts fragments, built from a Context.
package androidx.fragment.app

import android.content.Context
import android.widget.FrameLayout

open class FragmentContainerView(context: Context) : FrameLayout(context)

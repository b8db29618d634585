// Stand-in for Compose UI's Android-only androidx.compose.ui.platform.LocalContext
// (AndroidCompositionLocals.android.kt): the Context of the view that hosts the composition.
@file:JvmName("AndroidCompositionLocals_androidKt")

package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> {
    error("CompositionLocal LocalContext not present")
}

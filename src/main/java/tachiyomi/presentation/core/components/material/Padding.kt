package tachiyomi.presentation.core.components.material

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.dp

/** The app's spacing steps, from the widest to the narrowest. */
class Padding {

    val extraLarge = 32.dp

    val large = 24.dp

    val medium = 16.dp

    val small = 8.dp

    val extraSmall = 4.dp

    /** The space left under an item of a list or dialog. */
    val itemSpacing = 8.dp

    /** The space left between the sections of a list. */
    val spacing = 16.dp
}

val MaterialTheme.padding: Padding
    @Composable
    @ReadOnlyComposable
    get() = Padding()

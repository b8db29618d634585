package tachiyomi.presentation.core.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** Alpha of text and items that come second to the main content beside them. */
const val SECONDARY_ALPHA = 0.78f

/** Dims secondary text and items (counts, captions) against the main content. */
fun Modifier.secondaryItemAlpha(): Modifier = this.alpha(SECONDARY_ALPHA)

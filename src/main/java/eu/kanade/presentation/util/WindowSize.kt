package eu.kanade.presentation.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext

/** Whether the screen is wide enough (600dp or more, a tablet) for a side rail instead of a bottom bar. */
@Composable
@ReadOnlyComposable
fun isWideScreen(): Boolean = LocalContext.current.resources.configuration.screenWidthDp >= 600

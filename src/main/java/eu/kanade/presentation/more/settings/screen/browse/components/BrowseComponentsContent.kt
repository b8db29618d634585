/*
 * Each value is a composable lambda held at top level and typed for one kind of slot: button
 * labels run in a RowScope and list entries in a LazyItemScope, so each can be passed straight in
 * as slot content.
 */
package eu.kanade.presentation.more.settings.screen.browse.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.kanade.presentation.components.Banner
import eu.kanade.presentation.more.stats.Title
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.i18n.stringResource

// Button labels and lazy list items shared by the browse settings screens and their dialogs.

val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(MR.strings.action_cancel))
}

val closeButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(MR.strings.action_close))
}

val okButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(MR.strings.action_ok))
}

/**
 * Unlike the cancel, close and OK labels, this text is a fixed literal rather than a string
 * resource, so it is not translated.
 */
val confirmColorButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "Confirm Color")
}

val generateButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "Generate")
}

val bannerItem: @Composable LazyItemScope.() -> Unit = {
    Banner(MR.strings.banner_message)
}

/**
 * Empty-state row drawn with the stats Title composable; its text is also a fixed literal.
 */
val noBdixNodesItem: @Composable LazyItemScope.() -> Unit = {
    Title("No BDIX Nodes detected in your active extensions.")
}

val noAlertsItem: @Composable LazyItemScope.() -> Unit = {
    Title("System is nominal. No alerts generated.")
}

/**
 * Padding() is constructed on each composition, and only its spacing value is used as the gap
 * height.
 */
val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(Padding().spacing))
}

package eu.kanade.presentation.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import dev.icerock.moko.resources.StringResource

/** One tab of a tabbed screen: its title (with a count badge), its bar actions and its content. */
data class TabContent(
    val titleRes: StringResource,
    val badgeNumber: Int? = null,
    val actions: ImmutableList<AppBar.AppBarAction> = persistentListOf(),
    val content: @Composable (contentPadding: PaddingValues) -> Unit,
)

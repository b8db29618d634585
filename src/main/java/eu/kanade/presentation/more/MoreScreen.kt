/*
 * Builds the More tab as one lazy list: a centred app-name header, two switches, then rows that
 * lead elsewhere, split into groups by dividers. It holds no state of its own. Each switch shows
 * the Boolean it is given and reports a flip through its callback, and each row only calls its
 * click lambda, so the caller owns both the stored values and the navigation. The first navigation
 * row changes with the NavStyle passed in. The download-queue row reads its count through a lambda
 * when that item is drawn.
 */
package eu.kanade.presentation.more

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.automirrored.outlined.Label
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material.icons.outlined.GetApp
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.NewReleases
import androidx.compose.material.icons.outlined.QueryStats
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Storage
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.kanade.domain.ui.model.NavStyle
import eu.kanade.presentation.more.settings.widget.SwitchPreferenceWidget
import eu.kanade.presentation.more.settings.widget.TextPreference
import tachiyomi.core.common.i18n.pluralStringResource
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The More tab's menu: the app's name, the downloaded-only and incognito switches, then the
 * screens it leads to. [downloadQueueCount] gives the number of queued downloads.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreScreen(
    downloadQueueCount: () -> Int,
    downloadedOnly: Boolean,
    onDownloadedOnlyChange: (Boolean) -> Unit,
    incognitoMode: Boolean,
    onIncognitoModeChange: (Boolean) -> Unit,
    navStyle: NavStyle,
    onClickAlt: () -> Unit,
    onClickDownloadQueue: () -> Unit,
    onClickCategories: () -> Unit,
    onClickStats: () -> Unit,
    onClickDataAndStorage: () -> Unit,
    onClickSettings: () -> Unit,
    onClickAbout: () -> Unit,
    onClickHelp: () -> Unit,
) {
    // The Scaffold's content padding is handed to the LazyColumn, so the list is inset by whatever
    // padding the scaffold reports.
    Scaffold { contentPadding ->
        LazyColumn(contentPadding = contentPadding) {
            item {
                // The header fills the width so that TextAlign.Center centres the name across the
                // screen, and the 32 dp above and below sets it apart from the rows.
                Text(
                    text = stringResource(MR.strings.app_name),
                    style = MaterialTheme.typography.headlineMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp),
                )
                HorizontalDivider()
            }
            item {
                // The switch shows downloadedOnly as given. A tap only calls
                // onDownloadedOnlyChange, so the switch stays where it is until the caller passes
                // the new value back in.
                SwitchPreferenceWidget(
                    title = stringResource(MR.strings.label_downloaded_only),
                    subtitle = stringResource(MR.strings.downloaded_only_summary),
                    icon = Icons.Outlined.CloudOff,
                    checked = downloadedOnly,
                    onCheckedChanged = onDownloadedOnlyChange,
                )
            }
            item {
                // Same pattern as the switch above: the caller must update incognitoMode for this
                // switch to move.
                SwitchPreferenceWidget(
                    title = stringResource(MR.strings.pref_incognito_mode),
                    subtitle = stringResource(MR.strings.pref_incognito_mode_summary),
                    icon = Icons.Outlined.VisibilityOff,
                    checked = incognitoMode,
                    onCheckedChanged = onIncognitoModeChange,
                )
            }
            item { HorizontalDivider() }

            item {
                // Title and icon both come from navStyle, so this row stands for whichever tab the
                // style moves into More.
                TextPreference(
                    title = navStyle.moreTab.options.title,
                    icon = when (navStyle) {
                        // The when has no else branch, so a new NavStyle value will not compile
                        // until it gets an icon here.
                        NavStyle.MOVE_UPDATES_TO_MORE -> Icons.Outlined.NewReleases
                        NavStyle.MOVE_HISTORY_TO_MORE -> Icons.Outlined.History
                        NavStyle.MOVE_BROWSE_TO_MORE -> Icons.Outlined.Explore
                    },
                    onPreferenceClick = onClickAlt,
                )
            }
            item {
                // Calling downloadQueueCount here, rather than receiving an Int, means any state
                // the lambda reads is read inside this item.
                val count = downloadQueueCount()
                TextPreference(
                    title = stringResource(MR.strings.label_download_queue),
                    subtitle = if (count > 0) {
                        // With a count of 3 this is the plural summary for 3. The count is passed
                        // once as the quantity and once as the number in the text.
                        LocalContext.current.pluralStringResource(MR.plurals.download_queue_summary, count, count)
                    } else {
                        // An empty queue (a count of 0 or less) shows no subtitle at all.
                        null
                    },
                    icon = Icons.Outlined.GetApp,
                    onPreferenceClick = onClickDownloadQueue,
                )
            }
            item {
                TextPreference(
                    title = stringResource(MR.strings.categories),
                    icon = Icons.AutoMirrored.Outlined.Label,
                    onPreferenceClick = onClickCategories,
                )
            }
            item {
                TextPreference(
                    title = stringResource(MR.strings.label_stats),
                    icon = Icons.Outlined.QueryStats,
                    onPreferenceClick = onClickStats,
                )
            }
            item {
                TextPreference(
                    title = stringResource(MR.strings.label_data_storage),
                    icon = Icons.Outlined.Storage,
                    onPreferenceClick = onClickDataAndStorage,
                )
            }
            // This divider closes the group of screens reached from More; the rows below are
            // settings, about and help.
            item { HorizontalDivider() }

            item {
                TextPreference(
                    title = stringResource(MR.strings.label_settings),
                    icon = Icons.Outlined.Settings,
                    onPreferenceClick = onClickSettings,
                )
            }
            item {
                TextPreference(
                    title = stringResource(MR.strings.pref_category_about),
                    icon = Icons.Outlined.Info,
                    onPreferenceClick = onClickAbout,
                )
            }
            item {
                TextPreference(
                    title = stringResource(MR.strings.label_help),
                    icon = Icons.AutoMirrored.Outlined.HelpOutline,
                    onPreferenceClick = onClickHelp,
                )
            }
        }
    }
}

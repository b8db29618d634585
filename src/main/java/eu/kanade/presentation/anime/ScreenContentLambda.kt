/*
 * Runs one composition step chosen by kind. Most kinds cast target to a screen or tab and call its
 * Content, kind 1 draws ConnectionsLogoIcon for a service, and kind 3 builds a labelled number row
 * around a callback. target, changedBits and kind are fixed at construction, and no other state is
 * kept. The composer argument is cast on every call, and only kind 3 reads changedSlot and
 * changedBits.
 */
package eu.kanade.presentation.anime

import eu.kanade.presentation.components.ConnectionsLogoIcon
import eu.kanade.presentation.more.settings.screen.DiscordAccountsScreen
import eu.kanade.presentation.more.settings.screen.SettingsMainScreen
import eu.kanade.presentation.more.settings.screen.SettingsSearchScreen
import eu.kanade.presentation.more.settings.screen.about.AboutScreen
import eu.kanade.presentation.more.settings.screen.about.OpenSourceLibraryLicenseScreen
import eu.kanade.presentation.more.settings.screen.about.OpenSourceLicensesScreen
import eu.kanade.presentation.more.settings.screen.advanced.ClearDatabaseScreen
import eu.kanade.presentation.more.settings.screen.appearance.AppCustomThemeColorPickerScreen
import eu.kanade.presentation.more.settings.screen.appearance.AppLanguageScreen
import eu.kanade.presentation.more.settings.screen.data.CreateBackupScreen
import eu.kanade.presentation.more.settings.screen.data.RestoreBackupScreen
import eu.kanade.presentation.more.settings.screen.data.SyncSettingsSelector
import eu.kanade.presentation.more.settings.screen.data.SyncTriggerOptionsScreen
import eu.kanade.presentation.more.settings.screen.debug.BackupSchemaScreen
import eu.kanade.presentation.more.settings.screen.debug.DebugInfoScreen
import eu.kanade.presentation.more.settings.screen.debug.WorkerInfoScreen
import eu.kanade.presentation.more.settings.screen.player.PlayerSettingsMainScreen
import eu.kanade.presentation.more.settings.screen.player.editor.PlayerSettingsEditorScreen
import eu.kanade.presentation.more.settings.screen.player.editor.codeeditor.CodeEditScreen
import eu.kanade.tachiyomi.data.connections.ConnectionsService
import eu.kanade.tachiyomi.ui.browse.BrowseTab
import eu.kanade.tachiyomi.ui.browse.migration.search.MigrateSearchScreen
import eu.kanade.tachiyomi.ui.browse.source.browse.RelatedAnimeScreen
import eu.kanade.tachiyomi.ui.category.CategoryScreen
import eu.kanade.tachiyomi.ui.deeplink.DeepLinkScreen
import eu.kanade.tachiyomi.ui.download.DownloadQueueScreen
import eu.kanade.tachiyomi.ui.history.HistoryTab
import eu.kanade.tachiyomi.ui.home.FeedTab
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.composeIn
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.IntValueItem
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Composable content bodies of several screens, selected by [kind].
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalComposeApi::class)
class ScreenContentLambda(
    val target: Any,
    val changedBits: Int,
    val kind: Int,
) : Function2<Any, Int, Unit> {

    /**
     * A shortcut for kind 3 only. The callback becomes target, and changedBits is kept as the
     * number IntValueItem later shows, so ScreenContentLambda(5, cb) shows 5. The argument order
     * is swapped compared with the primary constructor.
     */
    constructor(changedBits: Int, target: Function1<*, *>) : this(target, changedBits, 3)

    override fun invoke(composer: Any, changedSlot: Int) {
        // If the caller passes anything other than a Composer, this cast throws ClassCastException
        // before any branch is chosen.
        val composer = composer as Composer
        val changed = changedSlot
        // Kinds 0 to 28 each select one target type. Any other value, negatives included, falls to
        // the FeedTab branch, so an unknown kind still attempts a FeedTab cast.
        when (kind) {
            // Each Content branch runs that screen's content in the composer; the Compose compiler
            // gives the call its own changed flags.
            0 -> {
                composeIn(composer) { (target as EpisodeOptionsDialogScreen).Content() }
            }

            1 -> {
                // Kind 1 is the only branch that passes target as an argument instead of calling
                // Content on it.
                composeIn(composer) { ConnectionsLogoIcon(target as ConnectionsService) }
            }

            2 -> {
                // Like kind 0, kind 2 calls Content with no arguments, so everything the screen
                // needs must already be held by target.
                composeIn(composer) { (target as DiscordAccountsScreen).Content() }
            }

            3 -> {
                // This cast checks only that target is a Function1. Its parameter type is not
                // checked at runtime because generic types are erased.
                val onValueChanged = target as Function1<*, *>
                // The body is emitted only when shouldExecute returns true. Its first argument is
                // false exactly when the low two bits of changed equal 2; for example, 6 gives false
                // and 7 gives true. Otherwise the else branch calls skipToGroupEnd() instead.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composeIn(composer) {
                        Column {
                            // The row fills the available width and centers its content
                            // vertically. The theme's item spacing below it forms the gap before
                            // the summary text.
                            Row(
                                modifier = Modifier.padding(bottom = Padding().itemSpacing).fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The label is read from string resources during this composition
                                // and handed to IntValueItem; the row does not draw it itself.
                                val label = stringResource(MR.strings.download_setting_title)
                                // changedBits is the value shown, and 0 is passed as given.
                                // Changes are reported only through onValueChanged, so this lambda
                                // never updates changedBits itself.
                                IntValueItem(label, changedBits, 0, onValueChanged as (Int) -> Unit)
                            }
                            // The summary text is placed in the column, under the row.
                            Text(stringResource(MR.strings.download_setting_summary))
                        }
                    }
                } else {
                    // Reached only when shouldExecute returned false; no content is emitted in that case.
                    composer.skipToGroupEnd()
                }
            }

            // Kinds 4 to 21 all cast target to screens imported from the settings packages, each
            // in the same no-argument form.
            4 -> {
                composeIn(composer) { (target as SettingsMainScreen).Content() }
            }

            5 -> {
                composeIn(composer) { (target as SettingsSearchScreen).Content() }
            }

            6 -> {
                composeIn(composer) { (target as AboutScreen).Content() }
            }

            7 -> {
                composeIn(composer) { (target as OpenSourceLibraryLicenseScreen).Content() }
            }

            8 -> {
                composeIn(composer) { (target as OpenSourceLicensesScreen).Content() }
            }

            9 -> {
                composeIn(composer) { (target as ClearDatabaseScreen).Content() }
            }

            10 -> {
                // A target whose class does not match its kind throws ClassCastException when the
                // cast runs, for example a SettingsMainScreen passed with kind 10.
                composeIn(composer) { (target as AppCustomThemeColorPickerScreen).Content() }
            }

            11 -> {
                composeIn(composer) { (target as AppLanguageScreen).Content() }
            }

            12 -> {
                composeIn(composer) { (target as CreateBackupScreen).Content() }
            }

            13 -> {
                composeIn(composer) { (target as RestoreBackupScreen).Content() }
            }

            14 -> {
                composeIn(composer) { (target as SyncSettingsSelector).Content() }
            }

            15 -> {
                composeIn(composer) { (target as SyncTriggerOptionsScreen).Content() }
            }

            16 -> {
                composeIn(composer) { (target as BackupSchemaScreen).Content() }
            }

            17 -> {
                composeIn(composer) { (target as DebugInfoScreen).Content() }
            }

            18 -> {
                composeIn(composer) { (target as WorkerInfoScreen).Content() }
            }

            19 -> {
                composeIn(composer) { (target as PlayerSettingsMainScreen).Content() }
            }

            20 -> {
                composeIn(composer) { (target as PlayerSettingsEditorScreen).Content() }
            }

            21 -> {
                composeIn(composer) { (target as CodeEditScreen).Content() }
            }

            22 -> {
                // Kinds 22 to 28 cast to browse, migration, category, deep link, download and
                // history screens and tabs from the ui packages.
                composeIn(composer) { (target as BrowseTab).Content() }
            }

            23 -> {
                composeIn(composer) { (target as MigrateSearchScreen).Content() }
            }

            24 -> {
                composeIn(composer) { (target as RelatedAnimeScreen).Content() }
            }

            25 -> {
                composeIn(composer) { (target as CategoryScreen).Content() }
            }

            26 -> {
                composeIn(composer) { (target as DeepLinkScreen).Content() }
            }

            27 -> {
                composeIn(composer) { (target as DownloadQueueScreen).Content() }
            }

            28 -> {
                // Kind 28 and the fallback are tabs, and they use the same Content call as the
                // screens.
                composeIn(composer) { (target as HistoryTab).Content() }
            }

            else -> {
                // Because this is the default branch, a FeedTab target works with any unused kind
                // number, such as 29 or -1.
                composeIn(composer) { (target as FeedTab).Content() }
            }
        }
    }
}

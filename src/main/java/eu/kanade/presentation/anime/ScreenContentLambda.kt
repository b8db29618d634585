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
import app.ui2.pf
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.IntValueItem
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Composable content bodies of several screens, selected by [kind].
 */
class ScreenContentLambda(
    val target: Any,
    val changedBits: Int,
    val kind: Int,
) : Function2<Any, Int, Unit> {

    /**
     * Fixes kind to 3. That branch treats target as the value-change callback and changedBits as
     * the value that is shown.
     */
    constructor(changedBits: Int, target: Function1<*, *>) : this(target, changedBits, 3)

    /**
     * Runs the body selected by kind. target is cast to the type that kind expects, so a
     * mismatched pair throws ClassCastException here rather than at construction.
     */
    override fun invoke(composer: Any, changedSlot: Int) {
        val composer = composer as t1.s_2
        val changed = changedSlot
        // Kinds 0 to 28 each name one screen type. Any other value, negative ones included, falls
        // through to the FeedTab branch.
        when (kind) {
            // Each Content branch passes changedBits with bit 0 set, for example 4 becomes 5,
            // whatever bit 0 held before.
            0 -> {
                (target as EpisodeOptionsDialogScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            1 -> {
                ConnectionsLogoIcon(
                    target as ConnectionsService,
                    composer,
                    t1.b_2.v(changedBits or 1),
                )
            }

            2 -> {
                (target as DiscordAccountsScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            3 -> {
                val onValueChanged = target as Function1<*, *>
                // The body is emitted only when P returns true. The second argument is false
                // exactly when the low two bits of changed equal 2; for example, 6 gives false and
                // 7 gives true. When P returns false, the else branch calls S() instead.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Column
                    val columnPolicy = j0.t_2.a(j0.l_2.c, f2.d_2.m, composer, 0)
                    // The hash is read before d0 starts the node, so the value compared below is
                    // the one taken at this position.
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val modifier = f2.p_2.b
                    val columnModifier = f2.a_2.c(modifier, composer)
                    val constructor = e3.k.b
                    composer.d0()
                    // S selects between creating the node with k(constructor) and reusing it with
                    // n0(). Exactly one of the two must run after each d0.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = e3.k.f
                    // The order is fixed: measure policy, locals, key hash, then modifier. The row
                    // block repeats the same order with the same setters, so keep the two in step.
                    t1.b_2.s(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = e3.k.e
                    t1.b_2.s(columnLocals, setLocals, composer)
                    val setKeyHash = e3.k.g
                    // The key hash is written when the node is new or when the stored value from
                    // M() differs. Otherwise the write is skipped.
                    if (composer.S || composer.M() != columnKeyHash) {
                        o4.c_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = e3.k.d
                    t1.b_2.s(columnModifier, setModifier, composer)

                    // Row
                    val rowModifier = androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.foundation.layout.a_2.q(
                            modifier,
                            0.0f,
                            0.0f,
                            0.0f,
                            Padding().itemSpacing,
                            7,
                        ),
                        1.0f,
                    )
                    // Unlike the column policy call, this one passes 54 as its final argument.
                    val rowPolicy = j0.r1_2.a(j0.l_2.f, f2.d_2.k, composer, 54)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val materializedRowModifier = f2.a_2.c(rowModifier, composer)
                    composer.d0()
                    if (composer.S) {
                        // This reuses the constructor taken for the column, so both nodes are
                        // built the same way.
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(rowPolicy, setMeasurePolicy, composer)
                    t1.b_2.s(rowLocals, setLocals, composer)
                    if (composer.S || composer.M() != rowKeyHash) {
                        o4.c_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    t1.b_2.s(materializedRowModifier, setModifier, composer)

                    val label = stringResource(MR.strings.download_setting_title, composer)
                    // Here changedBits is the displayed integer, not a change mask. onValueChanged
                    // receives edits to it.
                    IntValueItem(label, changedBits, 0, onValueChanged, composer, 221616)
                    // This pairs with the row's d0, so the summary text below is placed in the
                    // column, under the row.
                    composer.p(true)
                    pf.b(
                        stringResource(MR.strings.download_setting_summary, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070,
                    )
                    // This pairs with the column's d0 and must stay after the summary text.
                    composer.p(true)
                } else {
                    // Reached only when P returned false; no content is emitted in that case.
                    composer.S()
                }
            }

            4 -> {
                (target as SettingsMainScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            5 -> {
                (target as SettingsSearchScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            6 -> {
                (target as AboutScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            7 -> {
                (target as OpenSourceLibraryLicenseScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            8 -> {
                (target as OpenSourceLicensesScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            9 -> {
                (target as ClearDatabaseScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            10 -> {
                (target as AppCustomThemeColorPickerScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            11 -> {
                (target as AppLanguageScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            12 -> {
                (target as CreateBackupScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            13 -> {
                (target as RestoreBackupScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            14 -> {
                (target as SyncSettingsSelector).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            15 -> {
                (target as SyncTriggerOptionsScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            16 -> {
                (target as BackupSchemaScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            17 -> {
                (target as DebugInfoScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            18 -> {
                (target as WorkerInfoScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            19 -> {
                (target as PlayerSettingsMainScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            20 -> {
                (target as PlayerSettingsEditorScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            21 -> {
                (target as CodeEditScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            22 -> {
                (target as BrowseTab).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            23 -> {
                (target as MigrateSearchScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            24 -> {
                (target as RelatedAnimeScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            25 -> {
                (target as CategoryScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            26 -> {
                (target as DeepLinkScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            27 -> {
                (target as DownloadQueueScreen).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            28 -> {
                (target as HistoryTab).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }

            else -> {
                (target as FeedTab).Content(
                    t1.b_2.v(changedBits or 1),
                    composer,
                )
            }
        }
    }
}

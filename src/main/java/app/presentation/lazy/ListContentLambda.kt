/*
 * Builds list content for several screens from one function object whose kind, set at
 * construction, decides how invoke reads its untyped fields. Kind 0 updates state on an x0_2 and
 * writes the results into two LongRef holders. Kind 1 lays out sources and kind 2 history entries,
 * either as header-plus-group blocks or, for history with enabled false, as one flat run. Any
 * other kind lays out a list of app themes. Each field holds a different type per kind, so the
 * constructor and kind used must match the casts in invoke, or the call fails with
 * ClassCastException.
 */
package app.presentation.lazy

import android.content.Context
import app.textfield.ComposeLambda
import app.presentation.lazy.x0_2
import eu.kanade.domain.ui.model.AppTheme
import eu.kanade.presentation.anime.components.ContentLambda
import eu.kanade.presentation.browse.ExtensionRepoItemFactory
import eu.kanade.presentation.browse.SourceItemContentLambda
import eu.kanade.presentation.browse.SourceUiModel
import eu.kanade.presentation.history.HistoryScreenContentItems2
import eu.kanade.presentation.history.HistoryScreenContentItems3
import eu.kanade.presentation.history.HistoryScreenContentItems4
import eu.kanade.presentation.history.HistoryUiModel
import eu.kanade.presentation.more.settings.widget.AppThemesListItems2
import eu.kanade.presentation.more.settings.widget.AppThemesListItems3
import eu.kanade.presentation.more.settings.widget.AppThemesListItems4
import eu.kanade.tachiyomi.ui.browse.source.SourcesScreenModel
import kotlin.jvm.internal.Ref
import tachiyomi.domain.history.model.HistoryWithRelations

// Selects one of several list-building lambdas by kind
class ListContentLambda : Function1<Any?, Any?> {

    /**
     * The first constructor fixes 0 and the third fixes 2, while the second takes any value;
     * anything other than 0, 1 or 2 falls through to the theme list in invoke.
     */
    val kind: Int

    /**
     * Holds the list or state that invoke walks; for kind 0 it is the LongRef that receives the
     * computed value.
     */
    val items: Any?

    val enabled: Boolean

    /**
     * For kind 0 this is the LongRef reset to 0 on each call, for kind 1 a two-argument callback,
     * and for the theme list the current AppTheme.
     */
    val onSelect: Any?

    val onToggle: Any?

    val extra: Any?

    constructor(onCancel: x0_2, refresh: Ref.LongRef, debounceJob: Ref.LongRef, token: s0.y0_2, canAttemptAutoFocus: Boolean) {
        // Arguments land in fields by slot, not by name: refresh in items, debounceJob in
        // onSelect, onCancel in onToggle and token in extra; kind 0 in invoke reads them back from
        // those slots.
        this.kind = 0
        this.items = refresh
        this.onToggle = onCancel
        this.enabled = canAttemptAutoFocus
        this.extra = token
        this.onSelect = debounceJob
    }

    /**
     * The kind is stored as given, so callers must supply field types that match that kind's
     * branch in invoke.
     */
    constructor(kind: Int, items: Any, onSelect: Any, extra: Any, onToggle: Function1<*, *>, enabled: Boolean) {
        this.kind = kind
        this.items = items
        this.enabled = enabled
        this.onSelect = onSelect
        this.onToggle = onToggle
        this.extra = extra
    }

    /**
     * Always kind 2, the history list; enabled chooses the grouped layout over the flat one.
     */
    constructor(enabled: Boolean, items: List<*>, onSelect: Function1<*, *>, onToggle: Function1<*, *>, extra: Function1<*, *>) {
        this.kind = 2
        this.enabled = enabled
        this.items = items
        this.onSelect = onSelect
        this.onToggle = onToggle
        this.extra = extra
    }

    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val refresh = this.items as Ref.LongRef
                val onCancel = this.onToggle as x0_2
                val token = this.extra as s0.y0_2
                val debounceJob = this.onSelect as Ref.LongRef
                // The argument is only cast as a type check; its value is not used afterwards.
                p1 as l2.b_2
                // The value derived from n and the enabled flag is stored in refresh before y
                // receives it, so the holder and y see the same number.
                refresh.element = g1.d1_2.a(onCancel.n(this.enabled))
                onCancel.y(token, refresh.element)
                debounceJob.element = 0L
                onCancel.v = -1
                return kotlin.Unit
            }
            1 -> {
                val state = this.items as SourcesScreenModel.State
                val onSelectSource = this.onSelect as Function2<*, *, *>
                val onToggleCollapse = this.onToggle as Function1<*, *>
                val onClickRemoveFromFeed = this.extra as Function1<*, *>
                val scope = p1 as l0.h_2
                // For example, [Header A, Item 1, Item 2, Header B, Item 3] yields header-A,
                // island-A with items 1 and 2, header-B, then island-B with item 3.
                val list = state.c
                var i = 0
            while (i < list.size) {
                    val item = list.get(i)
                    if (item is SourceUiModel.Header) {
                        val key = item.a
                        l0.h_2.n(scope, "header-${key}", b2.u_2(true, 141252431, ComposeLambda(item, 6)), 2)
                        // Stepping past the header first makes the group start after it; a header
                        // followed directly by another header still emits an island with an empty
                        // group.
                        i++
                        // Collect the items following the header into one group
                        val group = mutableListOf<Any?>()
                        while (i < list.size && list.get(i) is SourceUiModel.Item) {
                            group.add(list.get(i) as SourceUiModel.Item)
                            i++
                        }
                        // The header and its island share the same key value and differ only by
                        // prefix.
                        l0.h_2.n(scope, "island-${key}", b2.u_2(true, 37797062, SourceItemContentLambda(this.enabled, group, onSelectSource, onToggleCollapse, onClickRemoveFromFeed, 0)), 2)
                        // Skips the outer increment because the inner loop already left i at the
                        // next header or at the end of the list.
                        continue
                    } else if (item is SourceUiModel.Item) {
                        // An Item reached outside any header group gets its own entry, keyed by
                        // invoking the item's i function.
                        l0.h_2.n(scope, "source-${item.a.i.invoke()}", b2.u_2(true, 289884664, SourceItemContentLambda(this.enabled, item, onSelectSource, onToggleCollapse, onClickRemoveFromFeed, 1)), 2)
                        i++
                    }
                }
                return kotlin.Unit
            }
            2 -> {
                val state = this.items as kotlin.collections.List<Any?>
                val onQueueChange = this.onSelect as Function1<*, *>
                val onModelChange = this.onToggle as Function1<*, *>
                val onRecycleModelChange = this.extra as Function1<*, *>
                val scope = p1 as l0.h_2
                // With enabled false the headers are dropped and only the Item entries reach
                // scope.o as one flat run, counted by folderEntries.size.
                if (!this.enabled) {
                    val folderEntries = mutableListOf<Any>()
                    for (i in state) {
                        if (i is HistoryUiModel.Item) {
                            folderEntries.add(i)
                        }
                    }
                    scope.o(folderEntries.size, HistoryScreenContentItems2(ContentLambda(19), folderEntries), HistoryScreenContentItems3(folderEntries), b2.u_2(true, 802480018, HistoryScreenContentItems4(folderEntries, onQueueChange, onModelChange, onRecycleModelChange)))
                } else {
                    var i = 0
                    while (i < state.size) {
                        val model = state.get(i)
                        if (model is HistoryUiModel.Header) {
                            val lastOpenedAt = model.a
                            l0.h_2.n(scope, "historyHeader-${lastOpenedAt.hashCode()}", b2.u_2(true, -1747557469, ComposeLambda(model, 8)), 2)
                            i++

                            // Collect the history entries following the header into one group
                            var token = mutableListOf<Any?>()
                            while (i < state.size && state.get(i) is HistoryUiModel.Item) {
                                // Unlike the sources branch, the group holds each Item's unwrapped
                                // a value rather than the Item itself.
                                token.add((state.get(i) as HistoryUiModel.Item).a)
                                i++
                            }
                            l0.h_2.n(scope, "historyIsland-${lastOpenedAt.hashCode()}", b2.u_2(true, -666476006, ExtensionRepoItemFactory(4, token, onQueueChange, onModelChange, onRecycleModelChange)), 2)
                            continue
                        } else if (model is HistoryUiModel.Item) {
                            val id: HistoryWithRelations = model.a
                            l0.h_2.n(scope, "history-${id.hashCode()}", b2.u_2(true, 667786572, ExtensionRepoItemFactory(5, id, onQueueChange, onModelChange, onRecycleModelChange)), 2)
                            i++
                        }
                    }
                }
                return kotlin.Unit
            }
        }
        // Any kind other than 0, 1 or 2 ends up here: one entry per element of items, each given
        // enabled, the current theme, the change callback and the Context.
        val state = this.items as kotlin.collections.List<Any?>
        val option = this.onSelect as AppTheme
        val onThemeChange = this.onToggle as Function1<*, *>
        val context = this.extra as Context
        val scope = p1 as l0.h_2
        scope.o(state.size, AppThemesListItems2(ContentLambda(24), state), AppThemesListItems3(state), b2.u_2(true, 802480018, AppThemesListItems4(state, this.enabled, option, onThemeChange, context)))
        return kotlin.Unit
    }
}

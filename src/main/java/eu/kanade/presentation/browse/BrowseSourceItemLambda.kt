package eu.kanade.presentation.browse

import layout.RowItemScope
import material.ToggleIndicator
import runtime.Composer
import tachiyomi.domain.source.model.Source

/**
 * The scope, the source and the caller's changed value are all ignored. The indicator depends only
 * on enabled, which is fixed at construction.
 */
class BrowseSourceItemLambda(val enabled: Boolean) :
    Function4<RowItemScope, Source, Composer?, Int, Unit> {

    override fun invoke(
        scope: RowItemScope,
        source: Source,
        composer: Composer?,
        changed: Int,
    ) {
        ToggleIndicator.Indicator(
            enabled,
            null,
            null,
            false,
            null,
            composer,
            48,
            60
        )
    }
}

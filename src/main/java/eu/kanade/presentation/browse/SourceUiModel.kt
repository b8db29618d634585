package eu.kanade.presentation.browse

import tachiyomi.domain.source.model.Source

/** A row of the sources list: a group's header or a source under it. */
sealed interface SourceUiModel {
    /** The header of a group: a language code, or the pinned or last-used group's key. */
    data class Header(val language: String) : SourceUiModel

    data class Item(val source: Source) : SourceUiModel
}

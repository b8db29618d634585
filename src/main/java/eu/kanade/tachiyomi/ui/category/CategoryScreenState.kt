package eu.kanade.tachiyomi.ui.category

import kotlinx.collections.immutable.ImmutableList
import tachiyomi.domain.category.model.Category

/** What the category screen draws once the categories are loaded. */
sealed interface CategoryScreenState {
    data class Success(val categories: ImmutableList<Category>) : CategoryScreenState
}

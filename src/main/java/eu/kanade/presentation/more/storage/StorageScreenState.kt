package eu.kanade.presentation.more.storage

import tachiyomi.domain.category.model.Category

sealed interface StorageScreenState {

    data object Loading : StorageScreenState

    /**
     * The library anime of [selectedCategory] (every category when null) whose files take up
     * space, largest first. [categories] are the ones the filter offers besides "All".
     */
    data class Success(
        val selectedCategory: Category?,
        val categories: List<Category>,
        val items: List<StorageItem>,
    ) : StorageScreenState {
        /** The bytes all [items] take up together. */
        val totalSize: Long
            get() = items.sumOf { it.size }
    }
}

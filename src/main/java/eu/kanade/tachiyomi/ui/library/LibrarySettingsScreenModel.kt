package eu.kanade.tachiyomi.ui.library

import cafe.adriel.voyager.core.model.ScreenModel
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.library.model.LibraryDisplayMode
import tachiyomi.domain.library.model.LibrarySort
import tachiyomi.domain.library.service.LibraryPreferences
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Changes the library's settings from its sort and display dialogs. [category] is the category the
 * sort dialog orders; [onDismiss] closes whichever dialog is open.
 */
class LibrarySettingsScreenModel(
    val category: Category?,
    val onDismiss: () -> Unit,
    val libraryPreferences: LibraryPreferences = LibraryPreferences(Injekt.get()),
) : ScreenModel {

    fun setSort(category: Category?, type: LibrarySort.Type, direction: LibrarySort.Direction) {
        libraryPreferences.sortingMode(category?.id ?: LibraryScreenModel.DEFAULT_ID).set(LibrarySort(type, direction))
    }

    fun setDisplayMode(mode: LibraryDisplayMode) {
        libraryPreferences.displayMode().set(mode)
    }
}

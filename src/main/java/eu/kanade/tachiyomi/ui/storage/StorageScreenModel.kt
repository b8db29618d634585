package eu.kanade.tachiyomi.ui.storage

import android.app.Application
import androidx.compose.ui.graphics.Color
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.presentation.more.storage.StorageItem
import eu.kanade.presentation.more.storage.StorageScreenState
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import tachiyomi.core.common.util.lang.launchCoroutine
import tachiyomi.domain.anime.interactor.GetLibraryAnime
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.library.model.LibraryAnime
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * How much disk each library anime takes up: the files under its download and cover directories
 * in the app's files directory ([filesDir]/downloads/<anime id> and [filesDir]/covers/<anime id>),
 * summed again whenever the library or its categories change, and narrowed to the picked category.
 */
class StorageScreenModel(
    private val filesDir: File = Injekt.get<Application>().filesDir,
    private val getLibraryAnime: GetLibraryAnime = GetLibraryAnime(),
    private val getCategories: GetCategories = Injekt.get(),
) : StateScreenModel<StorageScreenState>(StorageScreenState.Loading) {

    private val selectedCategory = MutableStateFlow<Category?>(null)

    init {
        screenModelScope.launchCoroutine {
            combine(getLibraryAnime.subscribe(), getCategories.subscribe(), selectedCategory) { rows, stored, selected ->
                // The default category is offered only when some anime is in it.
                val categories = if (rows.any { it.category == DEFAULT_ID }) {
                    listOf(Category(DEFAULT_ID, "")) + stored
                } else {
                    stored
                }
                val selection = selected?.takeIf { it in categories }
                StorageScreenState.Success(
                    selectedCategory = selection,
                    categories = categories,
                    items = itemsOf(rows.filter { selection == null || it.category == selection.id }),
                )
            }.collect { mutableState.value = it }
        }
    }

    /** Shows only the anime of [category], or every anime when null. */
    fun setSelectedCategory(category: Category?) {
        selectedCategory.value = category
    }

    /** One item per anime (it has a row per category) whose files take up space, largest first. */
    private fun itemsOf(rows: List<LibraryAnime>): List<StorageItem> = rows
        .distinctBy { it.anime.id }
        .map { it.anime.id to it.anime.title }
        .map { (id, title) -> Triple(id, title, DIRS.sumOf { sizeOf(File(filesDir, "$it/$id")) }) }
        .filter { it.third > 0L }
        .sortedByDescending { it.third }
        .mapIndexed { index, (id, title, size) ->
            StorageItem(id = id, title = title, size = size, color = colorAt(index))
        }

    /** The bytes of every file under [dir]; 0 when it does not exist. */
    private fun sizeOf(dir: File): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /** Hues a golden angle apart, so neighbouring parts of the bar stand apart. */
    private fun colorAt(index: Int): Color = Color.hsl(hue = (index * 137.5f) % 360f, saturation = 0.6f, lightness = 0.55f)

    companion object {
        private const val DEFAULT_ID = 0L
        private val DIRS = listOf("downloads", "covers")
    }
}

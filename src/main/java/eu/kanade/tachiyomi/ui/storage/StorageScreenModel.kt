package eu.kanade.tachiyomi.ui.storage

import android.app.Application
import androidx.compose.ui.graphics.Color
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.presentation.more.storage.StorageItem
import eu.kanade.presentation.more.storage.StorageScreenState
import eu.kanade.tachiyomi.data.download.DownloadProvider
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import tachiyomi.core.common.util.lang.launchCoroutine
import tachiyomi.domain.anime.interactor.GetLibraryAnime
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.library.model.LibraryAnime
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * How much disk each library anime takes up: its downloaded episodes (its folder under the
 * downloads folder, see [DownloadProvider]) and the files under [filesDir]/covers/<anime id>,
 * summed again whenever the library or its categories change, and narrowed to the picked category.
 */
class StorageScreenModel(
    private val filesDir: File = Injekt.get<Application>().filesDir,
    private val getLibraryAnime: GetLibraryAnime = GetLibraryAnime(),
    private val getCategories: GetCategories = Injekt.get(),
    private val downloadProvider: DownloadProvider = Injekt.get(),
    private val sourceManager: SourceManager = Injekt.get(),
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
        .map { it.anime }
        .map { anime -> Triple(anime.id, anime.title, DIRS.sumOf { sizeOf(File(filesDir, "$it/${anime.id}")) } + downloadsSize(anime)) }
        .filter { it.third > 0L }
        .sortedByDescending { it.third }
        .mapIndexed { index, (id, title, size) ->
            StorageItem(id = id, title = title, size = size, color = colorAt(index))
        }

    /** The bytes of the anime's downloaded episodes, in its folder under the downloads folder. */
    private fun downloadsSize(anime: Anime): Long {
        val source = sourceManager.get(anime.source) ?: return 0L
        return downloadProvider.findAnimeDir(anime.title, source)?.let(::sizeOf) ?: 0L
    }

    /** The bytes of every file under [dir]; 0 when it does not exist. */
    private fun sizeOf(dir: File): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /** Hues a golden angle apart, so neighbouring parts of the bar stand apart. */
    private fun colorAt(index: Int): Color = Color.hsl(hue = (index * 137.5f) % 360f, saturation = 0.6f, lightness = 0.55f)

    companion object {
        private const val DEFAULT_ID = 0L
        private val DIRS = listOf("covers")
    }
}

package tachiyomi.domain.anime.interactor

import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.toAnime
import tachiyomi.domain.anime.repository.AnimeRepository
import tachiyomi.domain.anime.service.SeasonRecognition
import tachiyomi.domain.source.service.SourceManager

/**
 * Interactor to discover potential season anime for a given Anime.
 */
class DiscoverSeasons(
    private val sourceManager: SourceManager,
    private val animeRepository: AnimeRepository,
) {

    /**
     * Search for potential seasons of the given anime.
     *
     * @param anime The anime to find seasons for.
     * @return A list of [Anime] that are potential matches.
     */
    suspend fun await(anime: Anime): List<Anime> {
        // Only catalogue sources can be searched. Any other source gives no candidates.
        val source = sourceManager.get(anime.source) as? AnimeCatalogueSource
            ?: return emptyList()

        val originalTitle = anime.title

        // 1. Try searching from the source for remote seasons
        val query = SeasonRecognition.getSearchQuery(originalTitle)

        // Queries shorter than 3 characters give no candidates.
        if (query.length < 3) return emptyList()

        return try {
            // Only the first page of results is considered.
            val searchResults = source.getSearchAnime(1, query, source.getFilterList())

            // Base title for grouping
            val targetBaseId = SeasonRecognition.getBaseTitle(query)
            if (targetBaseId.isEmpty()) return emptyList()

            val strictResults = searchResults.animes
                .filter { result ->
                    val resultTitle = result.title

                    // Filter 1: "No. 1" titles, unless the original is one as well
                    if (Regex("(?i)No\\.?\\s*1").containsMatchIn(resultTitle) &&
                        !Regex("(?i)No\\.?\\s*1").containsMatchIn(originalTitle)
                    ) {
                        return@filter false
                    }

                    // Filter 2: Spinoffs and variants
                    if (SeasonRecognition.spinoffRegex.containsMatchIn(resultTitle)) {
                        return@filter false
                    }

                    // Filter 3: The longest query word must be in the result if it has 4+ chars
                    val longestWord = query.split("\\s+".toRegex()).maxByOrNull { it.length } ?: ""
                    // Words of 3 or fewer characters are never required to appear in the result.
                    if (longestWord.length > 3 && !resultTitle.contains(longestWord, ignoreCase = true)) {
                        return@filter false
                    }

                    // Filter 4: Similarity check
                    val similarity = SeasonRecognition.calculateSimilarity(query, resultTitle)
                    // A result passes with similarity of at least 0.4 or when it contains the
                    // whole query.
                    similarity >= 0.4 || resultTitle.contains(query, ignoreCase = true)
                }

            // 2. Convert SAnime to Anime and check Author
            val candidates = strictResults.take(10) // Only check top 10
                .mapNotNull { sAnime ->
                    try {
                        val details = source.getAnimeDetails(sAnime)
                        
                        val detailsAuthor = details.author?.lowercase()?.trim()
                        val originalAuthor = anime.author?.lowercase()?.trim()
                        
                        // A missing original author accepts every candidate. A missing candidate
                        // author rejects it.
                        val strictAuthorMatch = when {
                            originalAuthor == null -> true
                            originalAuthor.isBlank() -> true
                            detailsAuthor == null -> false
                            detailsAuthor.isBlank() -> false
                            else -> {
                                // Only name parts longer than 2 characters count, so "Hajime
                                // Isayama" matches "isayama hajime" in any order.
                                val originalNames = originalAuthor.split("\\s+".toRegex()).filter { it.length > 2 }.toSet()
                                val detailsNames = detailsAuthor.split("\\s+".toRegex()).filter { it.length > 2 }.toSet()
                                originalNames.intersect(detailsNames).isNotEmpty() ||
                                    detailsAuthor.contains(originalAuthor)
                            }
                        }
                        
                        if (strictAuthorMatch) {
                            // The anime is built from the search result. The fetched details are
                            // used only for the author check.
                            sAnime.toAnime(anime.source)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                }

            // Shorter titles come first.
            candidates.sortedBy { it.title.length }
        } catch (e: Exception) {
            emptyList()
        }
    }
}

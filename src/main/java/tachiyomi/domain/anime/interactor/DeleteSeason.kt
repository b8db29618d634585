/*
 * Holds a public AnimeMergeRepository and has no methods of its own.
 */
package tachiyomi.domain.anime.interactor

import tachiyomi.domain.anime.repository.AnimeMergeRepository

class DeleteSeason(
    val animeMergeRepository: AnimeMergeRepository,
)

/*
 * Wraps a public AnimeMergeRepository and declares no methods of its own.
 */
package tachiyomi.domain.anime.interactor

import tachiyomi.domain.anime.repository.AnimeMergeRepository

class DeleteByMergeId(
    val animeMergeRepository: AnimeMergeRepository,
)

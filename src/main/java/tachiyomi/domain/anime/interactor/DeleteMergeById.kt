/*
 * Only exposes a public AnimeMergeRepository; it declares no methods itself.
 */
package tachiyomi.domain.anime.interactor

import tachiyomi.domain.anime.repository.AnimeMergeRepository

class DeleteMergeById(
    val animeMergeRepository: AnimeMergeRepository,
)

/*
 * Gives Injekt the full generic type of GetAnime so that dependency can be looked up by type.
 */
package eu.kanade.tachiyomi.data.download.model

import tachiyomi.domain.anime.interactor.GetAnime
import uy.kohesive.injekt.api.FullTypeReference

@Suppress("ktlint")
class GetAnimeTypeReference() : FullTypeReference<GetAnime>() {
    constructor(i: Int) : this()
}

/*
 * Gives Injekt the full generic type of GetEpisode so that dependency can be looked up by type.
 */
package eu.kanade.tachiyomi.data.download.model

import tachiyomi.domain.episode.interactor.GetEpisode
import uy.kohesive.injekt.api.FullTypeReference

@Suppress("ktlint")
class GetEpisodeTypeReference() : FullTypeReference<GetEpisode>() {
    constructor(i: Int) : this()
}

/*
 * Gives Injekt the full generic type of SourceManager so that dependency can be looked up by type.
 */
package eu.kanade.tachiyomi.data.download.model

import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.api.FullTypeReference

@Suppress("ktlint")
class SourceManagerTypeReference() : FullTypeReference<SourceManager>() {
    constructor(i: Int) : this()
}

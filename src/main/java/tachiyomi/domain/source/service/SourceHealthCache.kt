package tachiyomi.domain.source.service

import eu.kanade.tachiyomi.network.model.NodeStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The health of each source as last seen, by source id: the browse screen reports whether a
 * source's listing loaded, and the sources list colours each source's dot from it. A source not
 * in the map has not been seen failing.
 */
object SourceHealthCache {
    private val statuses = MutableStateFlow<Map<Long, NodeStatus>>(emptyMap())

    val nodeStatuses: StateFlow<Map<Long, NodeStatus>> = statuses

    fun update(sourceId: Long, status: NodeStatus) {
        statuses.update { it + (sourceId to status) }
    }
}

package eu.kanade.tachiyomi.ui.stats

import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource
import eu.kanade.tachiyomi.extension.ExtensionManager
import eu.kanade.tachiyomi.extension.model.Extension
import eu.kanade.tachiyomi.network.model.ExtensionHealth
import eu.kanade.tachiyomi.network.model.NodeStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import tachiyomi.domain.source.service.SourceHealthCache
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Checks the sources of the installed extensions: each lists its first popular page, timed. A
 * source that answers with anime in time is operational; one that answers slowly, with nothing,
 * or can't be browsed is degraded; one whose request fails is offline. Each status is also kept
 * in [SourceHealthCache] for the sources list.
 */
class ExtensionHealthChecker(
    private val extensionManager: ExtensionManager = Injekt.get(),
) {
    /** One source of an installed extension, what its check measured, and its status. */
    data class ReportEntry(
        val extensionName: String,
        val pkgName: String,
        val health: ExtensionHealth,
        val status: NodeStatus,
    )

    /** Checks every source of every installed extension at once; the entries follow the extensions' order. */
    suspend fun check(): List<ReportEntry> = coroutineScope {
        extensionManager.installedExtensionsFlow.value
            .flatMap { extension -> extension.sources.map { source -> async(Dispatchers.IO) { check(extension, source) } } }
            .awaitAll()
    }

    private suspend fun check(extension: Extension.Installed, source: AnimeSource): ReportEntry {
        val type = when (source) {
            is AnimeHttpSource -> "HTTP"
            is AnimeCatalogueSource -> "Catalogue"
            else -> "Source"
        }
        fun entry(status: NodeStatus, latency: Int, issue: String?): ReportEntry {
            // The sources list colours each source's dot from the last status seen.
            SourceHealthCache.update(source.id, status)
            return ReportEntry(
                extensionName = extension.name,
                pkgName = extension.pkgName,
                health = ExtensionHealth(source.name, status != NodeStatus.OFFLINE, latency, type, issue),
                status = status,
            )
        }

        if (source !is AnimeCatalogueSource) return entry(NodeStatus.DEGRADED, 0, "Can't be browsed")
        val start = System.nanoTime()
        val result = runCatching { withTimeout(TIMEOUT_MS) { source.getPopularAnime(1) } }
        // A timeout is the source's failure; the check itself being cancelled is not.
        currentCoroutineContext().ensureActive()
        val latency = ((System.nanoTime() - start) / 1_000_000).toInt()
        return result.fold(
            onSuccess = { page ->
                when {
                    page.animes.isEmpty() -> entry(NodeStatus.DEGRADED, latency, "The popular page is empty")
                    latency > SLOW_MS -> entry(NodeStatus.DEGRADED, latency, "Slow answer")
                    else -> entry(NodeStatus.OPERATIONAL, latency, null)
                }
            },
            onFailure = { entry(NodeStatus.OFFLINE, latency, it.message ?: it.javaClass.simpleName) },
        )
    }

    companion object {
        const val SLOW_MS = 3_000
        const val TIMEOUT_MS = 20_000L
    }
}

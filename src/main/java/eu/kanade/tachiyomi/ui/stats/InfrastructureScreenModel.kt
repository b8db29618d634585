/*
 * Builds an InfrastructureReport from local data and exposes it as a StateFlow that starts at
 * Loading and becomes Success after each build. init starts the first build. refresh keeps builds
 * from overlapping through the running flag, which the UI also reads to disable its button. Each
 * build reads the source manager, the shared client's settings and the repo table, then turns them
 * into nodes, fixed metrics and three log lines.
 */
package eu.kanade.tachiyomi.ui.stats

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.model.GlobalNetworkMetrics
import eu.kanade.tachiyomi.network.model.InfrastructureReport
import eu.kanade.tachiyomi.network.model.LogLevel
import eu.kanade.tachiyomi.network.model.NetworkDiagnostics
import eu.kanade.tachiyomi.network.model.NodeStatus
import eu.kanade.tachiyomi.network.model.SourceCapabilities
import eu.kanade.tachiyomi.network.model.SourceNode
import eu.kanade.tachiyomi.network.model.SystemLogEntry
import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * What the app's infrastructure really is: the sources the source manager holds, the shared HTTP
 * client's settings and the extension repos added. Nothing is probed over the network, so each
 * node's latency, address and TLS figures stay empty and its status only says it is registered.
 */
class InfrastructureScreenModel(
    private val sourceManager: SourceManager = Injekt.get(),
    private val networkHelper: NetworkHelper = Injekt.get(),
    private val handler: DatabaseHandler = Injekt.get(),
) : ScreenModel {

    /**
     * Once set, the state stays Success: a later refresh replaces the report without passing
     * through Loading, and a build that throws leaves the previous state in place.
     */
    private val mutableState = MutableStateFlow<InfrastructureState>(InfrastructureState.Loading)
    internal val state: StateFlow<InfrastructureState> = mutableState.asStateFlow()

    private val mutableRunning = MutableStateFlow(false)
    val running: StateFlow<Boolean> = mutableRunning.asStateFlow()

    /**
     * With UNLIMITED capacity a send never suspends, and receiveAsFlow hands each event to one
     * collector only.
     */
    private val eventChannel = Channel<Event>(Channel.UNLIMITED)
    val events: Flow<Event> = eventChannel.receiveAsFlow()

    init {
        refresh()
    }

    /** Reads the report again; a refresh already running is not doubled. */
    fun refresh() {
        // compareAndSet checks and claims the flag in one atomic step, so two quick calls start
        // only one build and the second returns at once.
        if (!mutableRunning.compareAndSet(expect = false, update = true)) return
        screenModelScope.launchIO {
            try {
                mutableState.value = InfrastructureState.Success(buildReport())
            } finally {
                // The flag is reset in finally so that a build which throws doesn't leave every
                // later refresh blocked.
                mutableRunning.value = false
            }
        }
    }

    internal suspend fun buildReport(): InfrastructureReport {
        // One timestamp is shared by every log entry of this report.
        val now = System.currentTimeMillis()
        val sources = sourceManager.getCatalogueSources()
        val nodes = sources.map { it.toNode() }
        val client = networkHelper.client
        // Only the size of this list is used, as the repo count in the last log line.
        val repos = handler.await { extensionReposQueries.findAll().executeAsList() }

        // The order is fixed: the source line, then the client line, then the repos line. The
        // source line becomes a WARNING only when no catalogue source is registered.
        val logs = buildList {
            add(
                SystemLogEntry(
                    now,
                    if (sources.isEmpty()) LogLevel.WARNING else LogLevel.INFO,
                    "SourceManager",
                    if (sources.isEmpty()) {
                        "No sources registered: the app loads no extensions"
                    } else {
                        "${sources.size} sources registered"
                    },
                ),
            )
            // Timeouts are shown in whole seconds by integer division, so 10 500 ms reads as 10 s.
            // OkHttp uses 0 for no timeout, which shows here as 0 s.
            add(
                SystemLogEntry(
                    now,
                    LogLevel.INFO,
                    "NetworkHelper",
                    "OkHttp client: connect timeout ${client.connectTimeoutMillis / 1000} s, " +
                        "read timeout ${client.readTimeoutMillis / 1000} s, call timeout ${client.callTimeoutMillis / 1000} s",
                ),
            )
            add(SystemLogEntry(now, LogLevel.INFO, "Extension repos", "${repos.size} repos added"))
        }

        // The saturation, data and latency metrics are fixed at zero because nothing is measured;
        // only the node count comes from the sources.
        return InfrastructureReport(
            nodes = nodes,
            globalMetrics = GlobalNetworkMetrics(
                bdixSaturation = 0,
                totalDataConsumed = 0L,
                avgLatency = 0,
                activeNodeCount = nodes.size,
            ),
            systemLogs = logs,
        )
    }

    /**
     * Every registered source is marked OPERATIONAL with empty diagnostics and an uptime of zero.
     * The version is an HTTP source's versionId, or empty for any other catalogue source. pkgName
     * holds the source's class name, and latestSupport is copied from supportsLatest.
     */
    private fun AnimeCatalogueSource.toNode(): SourceNode {
        val http = this as? AnimeHttpSource
        return SourceNode(
            name = name,
            pkgName = javaClass.name,
            version = http?.versionId?.toString() ?: "",
            status = NodeStatus.OPERATIONAL,
            network = NetworkDiagnostics(latency = 0, topology = "", ipAddress = "", tlsVersion = "", dnsResolved = false),
            capabilities = SourceCapabilities(isApi = false, latestSupport = supportsLatest),
            uptimeScore = 0.0,
        )
    }

    /**
     * One-off signals for the UI, delivered once each through events.
     */
    sealed interface Event {
        data object ReportCopied : Event
    }
}

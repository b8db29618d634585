/*
 * Builds the extensions tab's state as headed sections and runs the tab's actions. The sections
 * are rebuilt whenever the search query, the installed, untrusted or available extensions, or the
 * enabled languages change. The repo read starts once at creation and again on each refresh.
 * Installs and updates each run as one coroutine per package name, kept in a map so that a repeat
 * request is dropped and a cancel can reach the running job. The state's installing set mirrors
 * that map for the UI.
 */
package eu.kanade.tachiyomi.ui.browse.extension

import androidx.compose.runtime.Immutable
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.extension.ExtensionManager
import eu.kanade.tachiyomi.extension.model.Extension
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import logcat.LogPriority
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.core.common.util.system.logcat
import tachiyomi.i18n.MR
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource
import java.util.concurrent.ConcurrentHashMap

/**
 * The extensions tab: the installed extensions (those with an update first), the untrusted ones,
 * and those the repos offer in the enabled languages, by language, narrowed by the search query.
 * The repos are read when the tab opens and on each refresh.
 */
class ExtensionsScreenModel(
    private val preferences: SourcePreferences = Injekt.get(),
    private val extensionManager: ExtensionManager = Injekt.get(),
) : StateScreenModel<ExtensionsScreenModel.State>(State()) {

    /**
     * Holds the running install or update job for each package name. install adds an entry, and
     * only the job's completion handler removes it.
     */
    private val installJobs = ConcurrentHashMap<String, Job>()

    init {
        // combine emits only after all five flows have emitted once. distinctUntilChanged stops
        // state updates that leave the query alone, such as refreshing or installing, from
        // rebuilding the sections. The update count comes from the whole installed list, so the
        // badge ignores the search.
        combine(
            state.map { it.searchQuery }.distinctUntilChanged(),
            extensionManager.installedExtensionsFlow,
            extensionManager.untrustedExtensionsFlow,
            extensionManager.availableExtensionsFlow,
            preferences.enabledLanguages().changes(),
        ) { query, installed, untrusted, available, languages ->
            sections(query, installed, untrusted, available, languages) to installed.count { it.hasUpdate }
        }
            .onEach { (sections, updates) -> mutableState.update { it.copy(sections = sections, updates = updates) } }
            .launchIn(screenModelScope)

        // loading stays true until this first read ends, whether it succeeds or fails.
        findAvailableExtensions()
    }

    private fun sections(
        query: String?,
        installed: List<Extension.Installed>,
        untrusted: List<Extension.Untrusted>,
        available: List<Extension.Available>,
        languages: Set<String>,
    ): ImmutableList<Section> {
        // A null or blank query matches everything; otherwise the name or the package name must
        // contain the trimmed text, case ignored.
        val text = query?.trim().orEmpty()
        fun Extension.matches() = text.isEmpty() || name.contains(text, ignoreCase = true) ||
            pkgName.contains(text, ignoreCase = true)

        // Untrusted packages count as installed, so a package already on the device is never
        // offered again.
        val installedPkgs = installed.map { it.pkgName }.toSet() + untrusted.map { it.pkgName }
        val (updates, current) = installed.filter { it.matches() }.sortedBy { it.name.lowercase() }.partition { it.hasUpdate }
        // Only offered extensions are limited to the enabled languages. Languages sort "all"
        // first, then "other", then alphabetically, because false sorts before true: keys en,
        // other, all, fr come out as all, other, en, fr.
        val offered = available
            .filter { it.pkgName !in installedPkgs && it.lang in languages && it.matches() }
            .groupBy { it.lang }
            .toSortedMap(compareBy<String> { it != "all" }.thenBy { it != "other" }.thenBy { it })

        // An empty group gets no section; the order is updates, installed, untrusted, then one
        // section per language.
        return buildList {
            if (updates.isNotEmpty()) add(Section(Header.Resource(MR.strings.ext_updates_pending), updates))
            if (current.isNotEmpty()) add(Section(Header.Resource(MR.strings.ext_installed), current))
            untrusted.filter { it.matches() }.takeIf { it.isNotEmpty() }
                ?.let { add(Section(Header.Resource(MR.strings.ext_untrusted), it.sortedBy { e -> e.name.lowercase() })) }
            offered.forEach { (lang, extensions) -> add(Section(Header.Language(lang), extensions.sortedBy { it.name.lowercase() })) }
        }.toImmutableList()
    }

    fun search(query: String?) {
        mutableState.update { it.copy(searchQuery = query) }
    }

    /** Reads the repos' offers again; the installed packages are loaded again against them. */
    fun findAvailableExtensions() {
        // Set before the coroutine starts so the indicator shows at once; the finally block clears
        // it on failure too.
        mutableState.update { it.copy(refreshing = true) }
        screenModelScope.launchIO {
            try {
                extensionManager.findAvailableExtensions()
            } catch (e: Exception) {
                logcat(LogPriority.ERROR, e)
            } finally {
                mutableState.update { it.copy(loading = false, refreshing = false) }
            }
        }
    }

    /** Downloads the package and opens the system installer on it. */
    fun installExtension(extension: Extension.Available) {
        install(extension.pkgName) { extensionManager.installExtension(extension) }
    }

    fun updateExtension(extension: Extension.Installed) {
        install(extension.pkgName) { extensionManager.updateExtension(extension) }
    }

    /** Stops the download of [extension]'s package. */
    fun cancelInstall(extension: Extension) {
        installJobs[extension.pkgName]?.cancel()
    }

    private fun install(pkgName: String, block: suspend () -> Unit) {
        // A package that already has a running job is ignored, so repeated taps start only one
        // download.
        if (installJobs.containsKey(pkgName)) return
        mutableState.update { it.copy(installing = (it.installing + pkgName).toImmutableSet()) }
        val job = screenModelScope.launchIO {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logcat(LogPriority.ERROR, e) { "Couldn't install $pkgName" }
            }
        }
        installJobs[pkgName] = job
        // Registered after the job is stored. If the job has already finished, invokeOnCompletion
        // runs the handler at once, so no entry outlives its job. The handler runs on success,
        // failure and cancel alike.
        job.invokeOnCompletion {
            installJobs.remove(pkgName)
            mutableState.update { it.copy(installing = (it.installing - pkgName).toImmutableSet()) }
        }
    }

    fun uninstallExtension(extension: Extension) {
        extensionManager.uninstallExtension(extension)
    }

    fun trustExtension(extension: Extension.Untrusted) {
        screenModelScope.launchIO { extensionManager.trust(extension) }
    }

    /** What heads a section: a label, or the language of the offered extensions under it. */
    sealed interface Header {
        data class Resource(val textRes: StringResource) : Header
        data class Language(val lang: String) : Header
    }

    @Immutable
    data class Section(val header: Header, val items: List<Extension>)

    @Immutable
    data class State(
        @JvmField val loading: Boolean = true,
        val refreshing: Boolean = false,
        val sections: ImmutableList<Section> = persistentListOf(),
        /** How many installed extensions have an update. */
        val updates: Int = 0,
        /** Packages being downloaded for install or update. */
        val installing: ImmutableSet<String> = persistentSetOf(),
        val searchQuery: String? = null,
    ) {
        /**
         * Set in the constructor, so every copy() recomputes it from the new sections.
         */
        @JvmField
        val empty: Boolean = sections.isEmpty()
    }
}

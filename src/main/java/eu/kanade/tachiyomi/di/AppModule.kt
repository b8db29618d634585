/*
 * Registers the app's shared objects with Injekt when the module is imported: the application and
 * context, the database, preferences, network, repositories and the interactors built on them.
 * addSingleton stores a value made right away. addSingletonFactory builds its value on first
 * request and reuses it, and addFactory builds a new one on every request. The lambdas call get()
 * only when they run, so a registration may depend on a type registered further down. The database
 * is the exception: it is opened here, while the module is imported.
 */
package eu.kanade.tachiyomi.di

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import app.cash.sqldelight.db.SqlDriver
import eu.kanade.domain.ai.AiPreferences
import eu.kanade.tachiyomi.data.ai.AiManager
import eu.kanade.tachiyomi.data.cache.CoverCache
import eu.kanade.tachiyomi.data.coil.AnimeCoverFetcher
import coil3.ImageLoader
import coil3.PlatformContext
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.extension.ExtensionManager
import eu.kanade.tachiyomi.source.SourceManagerImpl
import tachiyomi.source.local.LocalSource
import mihon.data.repository.ExtensionRepoRepositoryImpl
import mihon.domain.extensionrepo.interactor.CreateExtensionRepo
import mihon.domain.extensionrepo.interactor.DeleteExtensionRepo
import mihon.domain.extensionrepo.interactor.GetExtensionRepo
import mihon.domain.extensionrepo.interactor.ReplaceExtensionRepo
import mihon.domain.extensionrepo.repository.ExtensionRepoRepository
import mihon.domain.extensionrepo.service.ExtensionRepoService
import tachiyomi.core.common.preference.AndroidPreferenceStore
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.data.Database
import tachiyomi.data.DatabaseHandler
import tachiyomi.data.DatabaseOpener
import tachiyomi.data.ai.ChatRepositoryImpl
import tachiyomi.data.history.HistoryRepositoryImpl
import tachiyomi.data.category.CategoryRepositoryImpl
import tachiyomi.data.source.FeedSavedSearchRepositoryImpl
import tachiyomi.data.source.SavedSearchRepositoryImpl
import tachiyomi.domain.ai.repository.ChatRepository
import tachiyomi.domain.anime.interactor.GetAnime
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.history.interactor.GetHistory
import tachiyomi.domain.history.interactor.RemoveHistory
import tachiyomi.domain.history.repository.HistoryRepository
import tachiyomi.domain.category.interactor.CreateCategoryWithName
import tachiyomi.domain.category.interactor.DeleteCategory
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.category.interactor.RenameCategory
import tachiyomi.domain.category.interactor.ReorderCategory
import tachiyomi.domain.category.repository.CategoryRepository
import tachiyomi.domain.source.interactor.DeleteFeedSavedSearchById
import tachiyomi.domain.source.interactor.DeleteFeedSavedSearchCategory
import tachiyomi.domain.source.interactor.GetFeedSavedSearchCategories
import tachiyomi.domain.source.interactor.GetFeedSavedSearchGlobal
import tachiyomi.domain.source.interactor.GetSavedSearchGlobalFeed
import tachiyomi.domain.source.interactor.GetSavedSearches
import tachiyomi.domain.source.interactor.InsertFeedSavedSearch
import tachiyomi.domain.source.interactor.InsertFeedSavedSearchCategory
import tachiyomi.domain.source.interactor.InsertSavedSearch
import tachiyomi.domain.source.interactor.RenameFeedSavedSearchCategory
import tachiyomi.domain.source.interactor.ReorderFeedSavedSearchCategories
import tachiyomi.domain.source.interactor.UpdateFeedSavedSearch
import tachiyomi.domain.source.repository.FeedSavedSearchRepository
import tachiyomi.domain.source.repository.SavedSearchRepository
import tachiyomi.domain.source.service.SourceManager
import tachiyomi.domain.updates.interactor.GetUpdates
import eu.kanade.domain.base.BasePreferences
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences
import eu.kanade.tachiyomi.ui.player.settings.GesturePreferences
import eu.kanade.tachiyomi.ui.player.settings.DecoderPreferences
import eu.kanade.tachiyomi.ui.player.settings.SubtitlePreferences
import eu.kanade.tachiyomi.ui.player.settings.AudioPreferences
import tachiyomi.domain.library.service.LibraryPreferences
import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar
import uy.kohesive.injekt.api.addFactory
import tachiyomi.data.anime.AnimeRepositoryImpl
import tachiyomi.domain.anime.interactor.SetAnimeFavorite
import tachiyomi.domain.anime.repository.AnimeRepository
import tachiyomi.domain.episode.interactor.GetEpisodesByAnimeId
import tachiyomi.domain.episode.interactor.UpdateEpisode
import tachiyomi.domain.source.interactor.GetRelatedAnime
import eu.kanade.tachiyomi.data.download.DownloadCache
import eu.kanade.tachiyomi.data.download.DownloadManager
import eu.kanade.tachiyomi.data.download.DownloadProvider
import tachiyomi.domain.download.service.DownloadPreferences
import tachiyomi.domain.episode.interactor.GetEpisode
import uy.kohesive.injekt.api.addSingleton
import eu.kanade.domain.track.service.TrackPreferences
import eu.kanade.tachiyomi.data.track.TrackerManager
import tachiyomi.data.track.TrackRepositoryImpl
import tachiyomi.domain.track.repository.TrackRepository
import uy.kohesive.injekt.api.addSingletonFactory
import uy.kohesive.injekt.api.get

/**
 * The app-wide Injekt registrations, imported by [eu.kanade.tachiyomi.App] on start. Each
 * registration is one line here: addSingleton for a ready value, addSingletonFactory for one built
 * on first use.
 */
class AppModule(val app: Application) : InjektModule {
    /**
     * Runs once at import. Only the application, context and database steps do work now; every
     * other registration is a recipe that runs when first requested.
     */
    override fun InjektRegistrar.registerInjectables() {
        // The same object is registered twice, under Application and under Context, so both
        // get<Application>() and get<Context>() resolve to it.
        addSingleton(app)
        addSingleton<Context>(app)

        // The database file lives in the app's files directory and is opened at start.
        val db = DatabaseOpener.open(app.filesDir)
        // Three parts of one open call, registered separately so each class can ask for just the
        // layer it uses.
        addSingleton<SqlDriver>(db.driver)
        addSingleton<Database>(db.database)
        addSingleton<DatabaseHandler>(db.handler)

        // Lazy, so the default shared preferences are opened only when something first asks for a
        // PreferenceStore.
        addSingletonFactory<PreferenceStore> {
            AndroidPreferenceStore(app, PreferenceManager.getDefaultSharedPreferences(app))
        }
        // A single NetworkHelper for the whole app. ExtensionRepoService below takes its client.
        addSingletonFactory { NetworkHelper() }
        addSingletonFactory { AiPreferences(get()) }
        addSingletonFactory<ChatRepository> { ChatRepositoryImpl(get()) }
        // AiManager takes no constructor arguments here, so it resolves any dependencies itself,
        // if it has any.
        addSingletonFactory { AiManager() }

        // The feed: its categories, entries and saved searches, and the sources it shows.
        addSingletonFactory<FeedSavedSearchRepository> { FeedSavedSearchRepositoryImpl(get()) }
        // Saved searches have their own repository, separate from the feed's saved searches above.
        addSingletonFactory<SavedSearchRepository> { SavedSearchRepositoryImpl(get()) }
        addSingletonFactory { SourcePreferences(get()) }
        addSingletonFactory { ExtensionManager(app) }
        // LocalSource(app) is the only source handed over directly. SourceManagerImpl's second
        // argument is resolved by type on first use.
        addSingletonFactory<SourceManager> { SourceManagerImpl(listOf(LocalSource(app)), get()) }
        // From here, addFactory makes a fresh interactor for each request. What each receives from
        // get() is the single instance registered for its parameter type.
        addFactory { GetFeedSavedSearchCategories(get()) }
        addFactory { InsertFeedSavedSearchCategory(get()) }
        addFactory { RenameFeedSavedSearchCategory(get()) }
        addFactory { ReorderFeedSavedSearchCategories(get()) }
        addFactory { DeleteFeedSavedSearchCategory(get()) }
        addFactory { GetFeedSavedSearchGlobal(get()) }
        addFactory { GetSavedSearchGlobalFeed(get()) }
        addFactory { InsertFeedSavedSearch(get()) }
        addFactory { DeleteFeedSavedSearchById(get()) }
        addFactory { UpdateFeedSavedSearch(get()) }
        addFactory { GetSavedSearches(get()) }
        addFactory { InsertSavedSearch(get()) }
        addFactory { GetAnime(get()) }
        // Turns an anime fetched from a source into its local form, through the dependency
        // resolved by get().
        addFactory { NetworkToLocalAnime(get()) }

        // The updates and history tabs.
        addSingletonFactory<HistoryRepository> { HistoryRepositoryImpl(get(), get()) }
        // History readers and removers share the HistoryRepository singleton above, which itself
        // takes two dependencies resolved by type.
        addFactory { GetHistory(get()) }
        addFactory { RemoveHistory(get()) }
        // GetUpdates gets its one dependency by type, like the other interactors.
        addFactory { GetUpdates(get()) }

        // The anime details screen: its repository, episodes and library toggle.
        addSingletonFactory<AnimeRepository> { AnimeRepositoryImpl(get()) }
        // Episode reads and writes and the favourite toggle are fresh per request but share one
        // AnimeRepository.
        addFactory { GetEpisodesByAnimeId(get()) }
        addFactory { UpdateEpisode(get()) }
        addFactory { SetAnimeFavorite(get()) }
        // GetRelatedAnime takes no constructor arguments.
        addFactory { GetRelatedAnime() }
        // CoverCache takes only the application.
        addSingletonFactory { CoverCache(app) }
        // Coil's image loader, built once, with the two anime cover fetcher factories. lazy {
        // get() } defers each lookup until the factory first reads the value, so building the
        // loader resolves none of their dependencies.
        addSingletonFactory {
            ImageLoader.Builder(PlatformContext.INSTANCE).components {
                // Both factories take two lazily resolved dependencies, whose types come from
                // their constructors.
                add(AnimeCoverFetcher.AnimeCoverFactory(lazy { get() }, lazy { get() }))
                add(AnimeCoverFetcher.AnimeFactory(lazy { get() }, lazy { get() }))
            }.build()
        }

        // The settings the More tab and the settings screens read and write.
        addSingletonFactory { BasePreferences(get()) }
        // Each settings group is a separate singleton built on first use from the dependency get()
        // resolves.
        addSingletonFactory { UiPreferences(get()) }
        addSingletonFactory { LibraryPreferences(get()) }
        addSingletonFactory { PlayerPreferences(get()) }
        addSingletonFactory { GesturePreferences(get()) }
        addSingletonFactory { DecoderPreferences(get()) }
        addSingletonFactory { SubtitlePreferences(get()) }
        // Audio settings, the last of the player settings groups.
        addSingletonFactory { AudioPreferences(get()) }

        // Downloads: their settings, folders, index and queue.
        addSingletonFactory { DownloadPreferences(get()) }
        // DownloadProvider, DownloadCache and DownloadManager each take only the application here,
        // and each is built on first request.
        addSingletonFactory { DownloadProvider(app) }
        addSingletonFactory { DownloadCache(app) }
        addSingletonFactory { DownloadManager(app) }
        // GetEpisode is registered with the downloads but, like the other interactors, is new on
        // every request.
        addFactory { GetEpisode(get()) }
        // These four settings classes are named by full package because their types are not
        // imported.
        addSingletonFactory { eu.kanade.domain.backup.service.BackupPreferences(get()) }
        addSingletonFactory { eu.kanade.domain.storage.service.StoragePreferences(get()) }
        addSingletonFactory { eu.kanade.domain.connections.service.ConnectionsPreferences(get()) }
        addSingletonFactory { eu.kanade.domain.sync.service.SyncPreferences(get()) }

        // The browse menu's screens: library categories and extension repos.
        addSingletonFactory<CategoryRepository> { CategoryRepositoryImpl(get()) }
        // Category interactors, each fresh per request, over the single CategoryRepository.
        addFactory { GetCategories(get()) }
        addFactory { CreateCategoryWithName(get()) }
        addFactory { RenameCategory(get()) }
        addFactory { DeleteCategory(get()) }
        addFactory { ReorderCategory(get()) }
        addSingletonFactory<ExtensionRepoRepository> { ExtensionRepoRepositoryImpl(get()) }
        // Uses the shared NetworkHelper's client, so requests to extension repos go through the
        // same HTTP client as the rest of the app.
        addSingletonFactory { ExtensionRepoService(get<NetworkHelper>().client) }
        addFactory { GetExtensionRepo(get()) }
        // CreateExtensionRepo takes two dependencies, both resolved by type.
        addFactory { CreateExtensionRepo(get(), get()) }
        addFactory { DeleteExtensionRepo(get()) }
        addFactory { ReplaceExtensionRepo(get()) }

        // Tracking: the trackers, their log-ins and options, and the anime's entries on them.
        addSingletonFactory { TrackPreferences(get()) }
        // TrackerManager takes no constructor arguments here.
        addSingletonFactory { TrackerManager() }
        // Track entries are stored through this repository, built once over the dependency get()
        // resolves.
        addSingletonFactory<TrackRepository> { TrackRepositoryImpl(get()) }
        // Named by full package because the type is not imported. It is built on first use like
        // the other singletons.
        addSingletonFactory { tachiyomi.data.custombuttons.CustomButtonRepository(get()) }

        // Discord's rich presence: its settings and accounts.
    }
}

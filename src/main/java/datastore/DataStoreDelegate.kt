package datastore

import android.content.Context
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import datastore.core.DataStoreFileFactory
import datastore.core.MigrationAdapter
import datastore.core.SingleProcessDataStore
import datastore.handlers.DefaultCorruptionHandler
import datastore.producer.ProducerFunction
import datastore.preferences.DataStoreImpl
import datastore.preferences.Serializer

/**
 * Delegate class for creating a lazy DataStore instance.
 * Ensures that the DataStore is created only once and then reused.
 *
 * @param produceMigrations A function that provides data migrations based on the context.
 * @param scope The coroutine scope in which the DataStore operates.
 */
class DataStoreDelegate<T>(
    val produceMigrations: (Context) -> List<*>,
    val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStoreImpl<T>> {

    // Cached instance of the DataStore to ensure it is reused.
    @Volatile
    var cachedDataStore: DataStoreImpl<T>? = null

    // Lock object for synchronizing access to the cachedDataStore.
    val lock = Any()

    /**
     * Retrieves the DataStore instance.
     * If the DataStore is not already created, it creates a new one.
     *
     * @param thisRef The context whose application context is used to create the DataStore.
     * @param property The property being accessed.
     * @return The DataStore instance.
     */
    override fun getValue(thisRef: Context, property: KProperty<*>): DataStoreImpl<T> {
        // Double-checked locking. The volatile read skips the lock once the store exists. The
        // second null check inside the lock stops two racing first calls from each building a
        // store.
        return cachedDataStore ?: synchronized(lock) {
            if (cachedDataStore == null) {
                // The application context is used so the cached store never holds a short-lived
                // context such as an activity.
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                val fileFactory = DataStoreFileFactory(applicationContext, this)
                val produceFile = ProducerFunction(1, fileFactory)
                val delegate = SingleProcessDataStore<T>(
                    produceFile = produceFile,               // File for storing data
                    serializer = Serializer,                 // Serializer for data
                    migrationAdapters = listOf(MigrationAdapter(migrations, null)), // Migrations
                    corruptionHandler = DefaultCorruptionHandler(5), // Error handling
                    coroutineScope = scope,                  // Coroutine scope
                )
                // Assigned only after the store is fully built, so a reader outside the lock sees
                // either null or a complete instance.
                cachedDataStore = DataStoreImpl(delegate)    // Cache the created DataStore
            }
            // This is non-null here, because it was set just above or by an earlier holder of the
            // lock.
            cachedDataStore!! // Return the cached DataStore
        }
    }
}

/*
 * Maps a store name to its preferences file and builds a FileStore for it, wiring together a file
 * producer, the preferences format, one migration step with no migrations, a fallback corruption
 * handler and a fresh IO coroutine scope.
 */
package app.storage

import android.content.Context
import datastore.FileStore
import datastore.MigrationStep
import files.StoreFiles
import handlers.FallbackLambda
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import serialization.PreferencesFormat
import store.StoreFactory

/**
 * Opens file-backed preference stores, each running on its own IO scope.
 */
object PreferencesStoreFactory : StoreFactory {
    override fun fileFor(
        context: Context,
        name: String,
    ): File = StoreFiles.preferencesFile(context, name)

    override fun create(
        context: Context,
        name: String,
    ): Any {
        val format = PreferencesFormat
        val fileProducer = StoreFileLambda(context, name, 0)
        val migrations = emptyList<Any>()
        // SupervisorJob keeps one failed child job from cancelling the scope and the store's other
        // work; each call creates a separate scope.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val corruptionHandler = FallbackLambda(5)
        val initializers = listOf(MigrationStep(migrations, null))
        return FileStore(fileProducer, format, initializers, corruptionHandler, scope)
    }
}

package tachiyomi.data

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * All work runs on one thread, so a transaction (held per thread by the driver) sees every
 * statement of its block and no statement of another caller.
 */
class DatabaseHandlerImpl(
    val db: Database,
    private val queryDispatcher: CoroutineDispatcher =
        Executors.newSingleThreadExecutor { Thread(it, "database").apply { isDaemon = true } }
            .asCoroutineDispatcher(),
) : DatabaseHandler {

    override suspend fun <T> await(inTransaction: Boolean, block: suspend Database.() -> T): T {
        return dispatch(inTransaction, block)
    }

    override suspend fun <T : Any> awaitOneOrNull(
        inTransaction: Boolean,
        block: suspend Database.() -> Query<T>,
    ): T? {
        return dispatch(inTransaction) { block(db).executeAsOneOrNull() }
    }

    override suspend fun <T : Any> awaitOneExecutable(
        inTransaction: Boolean,
        block: suspend Database.() -> ExecutableQuery<T>,
    ): T {
        return dispatch(inTransaction) { block(db).executeAsOne() }
    }

    override fun <T : Any> subscribeToList(block: Database.() -> Query<T>): Flow<List<T>> {
        return block(db).asFlow().mapToList(queryDispatcher)
    }

    private suspend fun <T> dispatch(inTransaction: Boolean, block: suspend Database.() -> T): T {
        return withContext(queryDispatcher) {
            if (inTransaction) {
                // The block finishes on this thread before the transaction ends.
                db.transactionWithResult { runBlocking { block(db) } }
            } else {
                block(db)
            }
        }
    }
}

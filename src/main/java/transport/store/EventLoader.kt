/*
 * Packs several unrelated callbacks into one class. The runtime types of source and payload decide
 * which interface method can run, because each method casts them to its own types and a mismatched
 * pair throws ClassCastException. The callbacks turn encoding statistics into download progress
 * and load persisted events with their metadata from SQLite. They also schedule a function on an
 * executor behind a shared cancellation flag, delete events or record dropped ones, and cancel a
 * transition before running a follow-up action.
 */
package transport.store

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import androidx.appcompat.widget.y_2

import cancellation.OnCancelListener

import com.arthenica.ffmpegkit.Statistics
import com.arthenica.ffmpegkit.StatisticsCallback

import concurrency.DirectExecutor
import concurrency.FlagSetter

import eu.kanade.tachiyomi.data.download.model.Download

import futures.Completer
import futures.Resolver

import guard.GuardedWork

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import runner.CancellableTask

import transport.metrics.DropReason
import transport.model.TransportContext
import transport.upload.Uploader

/**
 * Only execute reads kind; every other method relies on source and payload alone.
 */
class EventLoader(
    val kind: Int,
    val source: Any?,
    val payload: Any?,
) : DatabaseFunction, OnCancelListener, StatisticsCallback, Resolver, GuardedWork {

    /**
     * Tags the executor-and-function pairing that attachCompleter expects with kind 5; execute
     * treats 5 like any kind other than 6.
     */
    constructor(executor: Executor, function: Function0<*>) : this(5, executor, function)

    /**
     * Expects source to hold the total in element and payload to be the Download being tracked.
     */
    override fun apply(statistics: Statistics) {
        val source = source as Ref.LongRef
        val download = payload as Download
        // Example: with f at 30000 and a total of 120, elapsed is 30 and percent is 100*30/120 =
        // 25.
        val elapsed = (statistics.f / 1000.0).toLong()
        val element = source.element
        // A zero total would divide by zero, so progress is left unchanged; the size below is
        // still updated.
        if (element != 0L && elapsed > 0L) {
            val percent = (100 * elapsed / element).toInt()
            download.progressFlow.setValue(percent)
        }
        download.updateSize(statistics.e)
    }

    /**
     * Expects source to be the EventStore, payload the TransportContext and input an open
     * database, and returns the events in load order.
     */
    override fun apply(input: Any?): Any? {
        val store = source as EventStore
        val transportContext = payload as TransportContext
        val database = input as SQLiteDatabase
        val list = ArrayList<PersistedEvent>()
        // With no stored context id the event query is skipped and the list stays empty.
        val contextId = EventStore.getContextId(database, transportContext)
        if (contextId != null) {
            // Reads at most loadBatchSize rows for the context, and EventCursorFunction is handed
            // the list to fill.
            EventStore.tryWithCursor(
                database.query(
                    "events",
                    arrayOf(
                        "_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
                        "code", "inline"
                    ),
                    "context_id = ?", arrayOf(contextId.toString()), null, null, null,
                    store.config.loadBatchSize.toString()
                ),
                EventCursorFunction(store, list, transportContext, 1)
            )
        }
        val map = HashMap<Long, MutableSet<Metadata>>()
        // Example: events with ids 3 and 7 give the selection event_id IN (3,7).
        val builder = StringBuilder("event_id IN (")
        for (index in 0 until list.size) {
            builder.append(list[index].id)
            if (index < list.size - 1) {
                builder.append(',')
            }
        }
        val selection = builder.append(')')
        val cursor: Cursor =
            database.query("event_metadata", arrayOf("event_id", "name", "value"), selection.toString(), null, null, null, null)
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Groups metadata rows by event id, creating the set on an id's first row.
                var set = map[eventId]
                if (set == null) {
                    set = HashSet()
                    map[eventId] = set
                }
                set.add(Metadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            cursor.close()
        }
        // Replaces entries in place through the iterator, so order is kept, and events without
        // metadata stay as loaded.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val persistedEvent = iterator.next() as PersistedEvent
            val id = persistedEvent.id
            if (!map.containsKey(id)) {
                continue
            }
            val eventBuilder: y_2 = persistedEvent.event.toBuilder()
            for (metadata in map[id]!!) {
                eventBuilder.a(metadata.name, metadata.value)
            }
            val eventContext = persistedEvent.transportContext
            val event = eventBuilder.c()
            // The replacement keeps the id and context and carries only the rebuilt event.
            iterator.set(PersistedEvent(id, eventContext, event))
        }
        return list
    }

    /**
     * Expects source to be the Executor and payload the function to run, and returns Unit.
     */
    override fun attachCompleter(completer: Completer): Any {
        val executor = source as Executor
        val function = payload as Function0<*>
        // The listener and the task get the same flag instance, which is the state they share.
        val cancelled = AtomicBoolean(false)
        val listener = FlagSetter(cancelled, 1)
        val future = completer.future
        // The listener is attached only when the completer has a future, but the task is scheduled
        // either way.
        if (future != null) {
            future.addListener(listener, DirectExecutor.INSTANCE)
        }
        executor.execute(CancellableTask(cancelled, completer, function))
        return Unit
    }

    /**
     * Kind 6 deletes events by id. Every other kind records dropped-event counts and always
     * returns null.
     */
    override fun execute(): Any? {
        when (kind) {
            6 -> {
                val uploader = source as Uploader
                val ids = payload as Iterable<*>
                val store = uploader.eventStore as EventStore
                // An empty id collection runs nothing, so no statement is compiled.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.toInClause(ids)
                    store.getDatabase().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = source as Uploader
                // Example: an entry mapping a key to 3 records 3 dropped events for that key with
                // reason INVALID_PAYLOD.
                for (entry in (payload as HashMap<*, *>).entries) {
                    val metricsStore = uploader.metricsStore
                    val count = (entry.value as Int).toLong()
                    val key = entry.key as String
                    (metricsStore as EventStore).recordDroppedEvents(count, DropReason.INVALID_PAYLOD, key)
                }
                return null
            }
        }
    }

    /**
     * Cancels the transition first and only then runs the action.
     */
    override fun onCancel() {
        val transition = source as androidx.transition.y_2
        val action = payload as androidx.fragment.app.d_2
        transition.cancel()
        action.run()
    }
}

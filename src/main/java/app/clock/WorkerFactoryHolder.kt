/*
 * Holds seven untyped slots whose meaning depends on which constructor filled them. get reads the
 * slots as injected providers and assembles a SyncTask from what they supply, together with two
 * NavigationState instances. The constructors that take arguments store other kinds of values in
 * the same slots, and get casts every slot to a provider type, so get only works when all seven
 * slots hold providers.
 */
package app.clock

import android.content.Context
import androidx.work.impl.WorkDatabase
import backends.BackendSource
import events.EventExecutor
import inject.Factory
import navigation.NavigationState
import options.Options
import providers.Provider
import runtime.WorkConfiguration
import scheduling.SyncTask
import scheduling.TaskScheduler
import shared.IdTracker
import shared.SingletonProvider
import shared.WorkInfoMappers
import storage.EventStore
import storage.MetricsStore
import tasks.TaskExecutor
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.Executor

class WorkerFactoryHolder : Factory {

    @JvmField var sourceA: Any? = null
    @JvmField var sourceB: Any? = null
    @JvmField var sourceC: Any? = null
    @JvmField var database: Any? = null
    @JvmField var sourceE: Any? = null
    @JvmField var workers: Any? = null
    @JvmField var appContext: Any? = null

    constructor(set: Set<*>?, primaryName: String?, secondaryName: String?) {
        // Null becomes an empty set. sourceA is a read-only view, and sourceB is a read-only
        // snapshot copied into a HashSet.
        val set1: Set<*> = if (set == null) Collections.EMPTY_SET else Collections.unmodifiableSet(set)
        this.sourceA = set1
        val map: Map<*, *> = Collections.EMPTY_MAP
        this.sourceC = map
        this.database = primaryName
        this.sourceE = secondaryName
        this.workers = Options.DEFAULT
        val set2 = HashSet<Any?>(set1)
        val iterator = map.values.iterator()
        if (iterator.hasNext()) {
            // Throws if the map has any values. The map is always empty here, so this never
            // throws.
            throw android.support.v4.media.d_2.h(iterator)
        }
        this.sourceB = Collections.unmodifiableSet(set2)
    }

    constructor(
        context: Context,
        b: WorkConfiguration?,
        e: TaskExecutor?,
        k: ListenerRegistry?,
        l: WorkDatabase?,
        m: WorkInfoMappers?,
        n: ArrayList<*>?,
    ) {
        this.sourceA = b
        this.sourceB = e
        this.sourceC = k
        this.database = l
        this.sourceE = m
        this.workers = n
        // Keeps the application context, not the caller's context.
        this.appContext = context.applicationContext
        IdTracker(20)
    }

    /**
     * All slots start null and must each be assigned a provider before get is called.
     */
    constructor()

    /**
     * Each call asks every provider for a value again. database must be a SingletonProvider, and
     * the values are passed to SyncTask in a fixed positional order.
     */
    override fun get(): Any {
        val context = (sourceA as Provider<*>).get() as Context
        val backends = (sourceB as Provider<*>).get() as BackendSource
        val eventStore = (sourceC as Provider<*>).get() as EventStore
        val scheduler = (database as SingletonProvider<*>).get() as TaskScheduler
        val executor = (sourceE as Provider<*>).get() as Executor
        val eventExecutor = (workers as Provider<*>).get() as EventExecutor
        val first = NavigationState(20)
        val second = NavigationState(19)
        val metricsStore = (appContext as Provider<*>).get() as MetricsStore
        return SyncTask(
            context,
            backends,
            eventStore,
            scheduler,
            executor,
            eventExecutor,
            first,
            second,
            metricsStore
        )
    }
}

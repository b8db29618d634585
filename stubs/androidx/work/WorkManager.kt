// Stand-in for androidx.work (work-runtime 2.10.0 is served as an AAR, with Room's,
// startup's and lifecycle's Android AARs; the app hasn't moved to it yet): the
// members the app calls. Work runs in the app's own process on a coroutine scope, with no database
// and no constraints: a one-time request runs at once, a periodic one after each interval, while
// the process lives. Unique work follows the given policy; the state of each unique name's work
// can be watched as WorkInfo.
package androidx.work

import android.content.Context
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The input of a piece of work: plain values by key. */
class Data(private val values: Map<String, Any?>) {
    fun getString(key: String): String? = values[key] as? String
    fun getLong(key: String, defaultValue: Long): Long = (values[key] as? Long) ?: defaultValue
    fun getInt(key: String, defaultValue: Int): Int = (values[key] as? Int) ?: defaultValue
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = (values[key] as? Boolean) ?: defaultValue

    companion object {
        @JvmField val EMPTY = Data(emptyMap())
    }
}

fun workDataOf(vararg pairs: Pair<String, Any?>): Data = Data(mapOf(*pairs))

class WorkerParameters(val id: UUID, val inputData: Data, val tags: Set<String>)

abstract class ListenableWorker(val applicationContext: Context, private val workerParams: WorkerParameters) {
    val id: UUID get() = workerParams.id
    val inputData: Data get() = workerParams.inputData
    val tags: Set<String> get() = workerParams.tags

    sealed class Result {
        class Success internal constructor() : Result()
        class Failure internal constructor() : Result()
        class Retry internal constructor() : Result()

        companion object {
            @JvmStatic fun success(): Result = Success()
            @JvmStatic fun failure(): Result = Failure()
            @JvmStatic fun retry(): Result = Retry()
        }
    }
}

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    abstract suspend fun doWork(): Result
}

/** What to run: a worker class with its input and tags; [repeatIntervalMillis] > 0 for periodic work. */
abstract class WorkRequest internal constructor(
    val id: UUID,
    val workerClass: Class<out CoroutineWorker>,
    val inputData: Data,
    val tags: Set<String>,
    val repeatIntervalMillis: Long,
) {
    abstract class Builder<B : Builder<B, W>, W : WorkRequest>(internal val workerClass: Class<out CoroutineWorker>) {
        internal var inputData: Data = Data.EMPTY
        internal val tags = LinkedHashSet<String>()

        @Suppress("UNCHECKED_CAST")
        fun setInputData(inputData: Data): B = apply { this.inputData = inputData } as B

        @Suppress("UNCHECKED_CAST")
        fun addTag(tag: String): B = apply { tags += tag } as B

        abstract fun build(): W
    }
}

class OneTimeWorkRequest private constructor(builder: Builder) :
    WorkRequest(UUID.randomUUID(), builder.workerClass, builder.inputData, builder.tags.toSet(), 0) {
    class Builder(workerClass: Class<out CoroutineWorker>) : WorkRequest.Builder<Builder, OneTimeWorkRequest>(workerClass) {
        override fun build() = OneTimeWorkRequest(this)
    }
}

class PeriodicWorkRequest private constructor(builder: Builder) :
    WorkRequest(UUID.randomUUID(), builder.workerClass, builder.inputData, builder.tags.toSet(), builder.intervalMillis) {
    class Builder(workerClass: Class<out CoroutineWorker>, repeatInterval: Long, repeatIntervalTimeUnit: TimeUnit) :
        WorkRequest.Builder<Builder, PeriodicWorkRequest>(workerClass) {
        internal val intervalMillis = repeatIntervalTimeUnit.toMillis(repeatInterval)
        override fun build() = PeriodicWorkRequest(this)
    }
}

inline fun <reified W : CoroutineWorker> OneTimeWorkRequestBuilder(): OneTimeWorkRequest.Builder =
    OneTimeWorkRequest.Builder(W::class.java)

inline fun <reified W : CoroutineWorker> PeriodicWorkRequestBuilder(repeatInterval: Long, repeatIntervalTimeUnit: TimeUnit): PeriodicWorkRequest.Builder =
    PeriodicWorkRequest.Builder(W::class.java, repeatInterval, repeatIntervalTimeUnit)

enum class ExistingWorkPolicy { REPLACE, KEEP, APPEND, APPEND_OR_REPLACE }

enum class ExistingPeriodicWorkPolicy { UPDATE, KEEP, CANCEL_AND_REENQUEUE }

class WorkInfo(val id: UUID, val state: State, val tags: Set<String>) {
    enum class State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        val isFinished: Boolean get() = this == SUCCEEDED || this == FAILED || this == CANCELLED
    }
}

/** The answer of an enqueue or cancel call; here the call is done when it returns. */
interface Operation

class WorkManager private constructor(private val context: Context) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val jobs = HashMap<String, Job>()
    private val infos = MutableStateFlow<Map<String, WorkInfo>>(emptyMap())

    fun enqueueUniqueWork(uniqueWorkName: String, existingWorkPolicy: ExistingWorkPolicy, request: OneTimeWorkRequest): Operation {
        enqueue(uniqueWorkName, request, keep = existingWorkPolicy == ExistingWorkPolicy.KEEP)
        return DONE
    }

    fun enqueueUniquePeriodicWork(uniqueWorkName: String, existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest): Operation {
        enqueue(uniqueWorkName, request, keep = existingPeriodicWorkPolicy == ExistingPeriodicWorkPolicy.KEEP)
        return DONE
    }

    fun cancelUniqueWork(uniqueWorkName: String): Operation {
        synchronized(jobs) { jobs.remove(uniqueWorkName) }?.cancel()
        infos.update { all -> all[uniqueWorkName]?.let { all + (uniqueWorkName to WorkInfo(it.id, WorkInfo.State.CANCELLED, it.tags)) } ?: all }
        return DONE
    }

    fun getWorkInfosForUniqueWorkFlow(uniqueWorkName: String): Flow<List<WorkInfo>> =
        infos.map { listOfNotNull(it[uniqueWorkName]) }

    fun getWorkInfosByTagFlow(tag: String): Flow<List<WorkInfo>> =
        infos.map { all -> all.values.filter { tag in it.tags } }

    private fun enqueue(name: String, request: WorkRequest, keep: Boolean) {
        synchronized(jobs) {
            val running = jobs[name]
            if (keep && running != null && running.isActive) return
            running?.cancel()
            infos.update { it + (name to WorkInfo(request.id, WorkInfo.State.ENQUEUED, request.tags)) }
            jobs[name] = scope.launch {
                if (request.repeatIntervalMillis > 0) {
                    while (true) {
                        delay(request.repeatIntervalMillis)
                        run(name, request)
                        setState(name, request, WorkInfo.State.ENQUEUED)
                    }
                } else {
                    run(name, request)
                }
            }
        }
    }

    private suspend fun run(name: String, request: WorkRequest) {
        setState(name, request, WorkInfo.State.RUNNING)
        val state = try {
            val worker = request.workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
                .newInstance(context, WorkerParameters(request.id, request.inputData, request.tags))
            if (worker.doWork() is ListenableWorker.Result.Success) WorkInfo.State.SUCCEEDED else WorkInfo.State.FAILED
        } catch (e: CancellationException) {
            setState(name, request, WorkInfo.State.CANCELLED)
            throw e
        } catch (e: Exception) {
            Logger.get().error("WM-WorkManager", "Work $name failed", e)
            WorkInfo.State.FAILED
        }
        setState(name, request, state)
    }

    /** Sets the state of [request]'s work, unless another request has taken its name since. */
    private fun setState(name: String, request: WorkRequest, state: WorkInfo.State) {
        infos.update { if (it[name]?.id == request.id) it + (name to WorkInfo(request.id, state, request.tags)) else it }
    }

    companion object {
        private val DONE = object : Operation {}
        private var instance: WorkManager? = null

        /** One WorkManager per application: a new application (as in each test) gets a new one. */
        @JvmStatic
        fun getInstance(context: Context): WorkManager = synchronized(this) {
            val app = context.applicationContext ?: context
            instance?.takeIf { it.context === app } ?: WorkManager(app).also {
                instance?.scope?.coroutineContext?.get(Job)?.cancel()
                instance = it
            }
        }
    }
}

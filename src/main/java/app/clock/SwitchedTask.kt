/*
 * Dispatches on taskId to one of thirty behaviours, each of which casts payload to the type that
 * branch expects and then either performs a side effect or builds and returns a value. Ids 0 to 28
 * are matched explicitly, and every other id falls through to the last branch, which treats
 * payload as a WebViewInterceptor. A taskId paired with a payload of the wrong type fails only
 * when invoke runs, with a ClassCastException. The instance holds no mutable state, so each invoke
 * is independent. Branches that only act return Unit; the rest return a Boolean, Float, Bundle,
 * list, client, store, source or null.
 */
package app.clock

import android.app.ActivityManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import androidx.lifecycle.f1_2
import androidx.lifecycle.q1_2
import androidx.preference.PreferenceManager
import eu.kanade.presentation.more.onboarding.StorageStep
import eu.kanade.presentation.more.settings.screen.player.editor.EditorFileDialog
import eu.kanade.presentation.more.settings.screen.player.editor.PlayerSettingsEditorScreenModel
import eu.kanade.presentation.more.settings.screen.player.editor.codeeditor.CodeEditDialogs
import eu.kanade.presentation.more.settings.screen.player.editor.codeeditor.CodeEditScreenModel
import eu.kanade.tachiyomi.data.download.DownloadNotifier
import eu.kanade.tachiyomi.data.download.Downloader
import eu.kanade.tachiyomi.di.PreferenceModule
import eu.kanade.tachiyomi.extension.ExtensionManager
import eu.kanade.tachiyomi.extension.api.ExtensionApi
import eu.kanade.tachiyomi.extension.util.ExtensionInstaller
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.ProgressResponseBody
import eu.kanade.tachiyomi.network.interceptor.WebViewInterceptor
import eu.kanade.tachiyomi.util.system.DeviceUtil
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.update
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okio.buffer
import tachiyomi.core.common.preference.AndroidPreferenceStore
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.data.Animes
import tachiyomi.data.Database
import tachiyomi.data.History
import tachiyomi.data.data.newInstance

/**
 * payload carries the object each branch works on; taskId selects the branch and must match
 * payload's runtime type.
 */
class SwitchedTask(
    val payload: Any?,
    val taskId: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (taskId) {
        0 -> {
            val controller = payload as a8.t_2
            j8.b_2.a(controller)
            Unit
        }
        1 -> {
            val wm = payload as a8.x_2
            val workDatabase = wm.p
            if (Build.VERSION.SDK_INT >= 34) {
                d8.a_2.b(wm.n).cancelAll()
            }

            val jobScheduler = wm.n.getSystemService("jobscheduler") as JobScheduler?
            val scheduledJobs = d8.d_2.c(wm.n, jobScheduler)
            // A null or empty job list skips the loop; otherwise each listed job's id is passed to
            // d8.d_2.b.
            if (!scheduledJobs.isNullOrEmpty()) {
                for (j in scheduledJobs) {
                    d8.d_2.b(jobScheduler, (j as JobInfo).id)
                }
            }

            val workSpecDao = workDatabase.v()
            val db = workSpecDao.a
            db.b()
            val statementHolder = workSpecDao.n
            val statement = statementHolder.f()
            // The update runs between db.c and db.k, and db.q is reached only if
            // executeUpdateDelete returns normally. The inner finally still calls db.k when the
            // update throws, and the outer finally passes the statement to holder.p in every case.
            try {
                db.c()
                try {
                    statement.executeUpdateDelete()
                    db.q()
                } finally {
                    db.k()
                }
            } finally {
                statementHolder.p(statement)
            }

            val prefs = wm.o
            val logger = wm.r
            a8.l_2.b(prefs, workDatabase, logger)
            Unit
        }
        2 -> {
            ai.o_2.a(payload as ai.s_2)
        }
        3 -> {
            val koin = payload as ai.v_2
            // Short-circuits: koin.y() is called only when koin.l.a is not in ai.v_2.w.
            koin.l.a in ai.v_2.w || koin.y().v()
        }
        4 -> {
            f1_2.h(payload as q1_2)
        }
        5 -> {
            (payload as b0.q0_2).S?.let { it() }
            // Returns true whether or not S was set.
            true
        }
        6 -> {
            val detector = payload as b0.g2_2
            val onEdge = detector.y.i()
            val onLeftSide = detector.z.i()

            // Yields a Float only when y.i() exceeds z.i(), otherwise null. For example, a y.i()
            // of 40 and a g1() of 8 give 48.0f.
            if (onEdge > onLeftSide) {
                (detector.E.value as b0.a2_2).javaClass
                val startX = detector.y.i()
                (startX + detector.g1()).toFloat()
            } else {
                null
            }
        }
        7 -> {
            val listener = payload as b0.d3_2
            val params = e3.g_2.f(listener, b0.q2_2.a) as b0.u_2?
            listener.I = params
            // J follows params: null when the lookup gives null, otherwise a b0.t_2 built from its
            // fields a, b, c and d.
            listener.J = params?.let { b0.t_2(it.a, it.b, it.c, it.d) }
            Unit
        }
        8 -> {
            val nullableProvider = payload as c1.x_2
            nullableProvider.a()
        }
        9 -> {
            val decor = payload as c1.m0_2
            val inputMethodService = (decor.e as View).context.getSystemService("input_method")

            // The non-null cast throws if the service lookup returns null.
            inputMethodService as InputMethodManager
        }
        10 -> {
            val ownerView = (payload as c1.t0_2).a
            // Passing false creates a connection that is not a full editor.
            BaseInputConnection(ownerView, false)
        }
        11 -> {
            val lazy = payload as c2.d_2
            // Throws IllegalArgumentException when l is still null, before lazy.b.b is called.
            val value = lazy.l ?: throw IllegalArgumentException("Value should be initialized")
            lazy.b.b(lazy, value)
        }
        12 -> {
            val dispatcher = payload as c2.l_2
            val bundle: Bundle = yb.d_2.f()
            dispatcher.e.b(bundle)
            (if (!bundle.isEmpty) bundle else null)
        }
        13 -> {
            listOf(payload as Pair<*, *>)
        }
        14 -> {
            val factory = payload as c9.d_2
            val context = factory.b as Context

            // Low-RAM devices get 15 percent of the memory class and others 20 percent; 20 percent
            // is also used if the lookup throws.
            val percent = try {
                val am = context.getSystemService(ActivityManager::class.java) as ActivityManager

                if (am.isLowRamDevice) 0.15 else 0.2
            } catch (_: Exception) {
                0.2
            }
            if (percent !in 0.0..1.0) {
                throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
            }

            val memoryCache = c7.a1_2(3, 0.toByte())

            // The larger memory class is used when the manifest's large-heap flag is set, and a
            // failed lookup falls back to 256 MB.
            val memoryClassMb = try {
                val am = context.getSystemService(ActivityManager::class.java) as ActivityManager

                val isLargeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0

                if (isLargeHeap) am.largeMemoryClass else am.memoryClass
            } catch (_: Exception) {
                256
            }
            // Megabytes are converted to bytes before scaling: 0.2 × 256 × 1048576 = 53687091.2,
            // which truncates to 53687091.
            val maxSize = (percent * (memoryClassMb * 1048576L)).toLong()
            // The same memoryCache instance is passed both to n9.e_2 and to the outer n9.c_2.
            n9.c_2(n9.e_2(maxSize, memoryCache), memoryCache)
        }
        15 -> {
            val factory = payload as q8.f_2
            val historyArgAdapter = History.Adapter()
            val animesArgAdapter = Animes.Adapter()

            // Fresh adapters are built on each call. The animes adapter precedes the history
            // adapter in the argument order.
            Database::class.newInstance(factory, animesArgAdapter, historyArgAdapter)
        }
        16 -> {
            val module = payload as PreferenceModule
            val context = module.context

            // Backed by the context's default shared preferences file.
            AndroidPreferenceStore(
                context = context,
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context),
            )
        }
        17 -> {
            val filtered = payload as d1.n_2
            // The NaN offset is returned unless B is true or the q value is Touch; only in those
            // cases is the position computed by d1.h_2.a.
            if (!filtered.B && filtered.z.q.value != d1.u_2.Touch) {
                // Packed offset with both coordinates NaN
                l2.b_2(9205357640488583168L)
            } else {
                l2.b_2(d1.h_2.a(filtered.y, filtered.z, filtered.A, (filtered.C.value as e4.l_2).a))
            }
        }
        18 -> {
            val container = payload as d2.v_2
            do {
                // Locks on container.g. The c flag skips the body when a pass is already running,
                // and the do-while repeats whole passes for as long as container.b() returns true.
                synchronized(container.g) {
                    if (!container.c) {
                        container.c = true
                        try {
                            val vector = container.f
                            val content = vector.b
                            val size = vector.k
                            // Walks the first k entries of the vector's content. Each entry's full
                            // set elements go to its callback a, and then set.e() is called.
                            for (index in 0 until size) {
                                val scope = content[index] as d2.u_2
                                val set = scope.g
                                val onChanged = scope.a
                                val elements = set.b
                                val metadata = set.a
                                // A metadata array shorter than two words gives a negative
                                // lastIndex, so the scan is skipped.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    // Visit every full slot, eight metadata bytes per group.
                                    var i = 0
                                    while (true) {
                                        var slot = metadata[i]
                                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                            // count is 8 for every group before lastIndex and 7 at
                                            // lastIndex. When i equals lastIndex, the inverse of 0
                                            // is -1, and its sign bit shifted down gives 1.
                                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                                            for (j in 0 until count) {
                                                // A low byte under 128 marks a full slot. Its
                                                // element is at i times 8 plus j, so group 2, byte 3
                                                // gives index 19.
                                                if ((slot and 0xFFL) < 128L) {
                                                    onChanged.invoke(elements[(i shl 3) + j])
                                                }
                                                slot = slot shr 8
                                            }
                                            // Only the last group is short, so the scan stops
                                            // there.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        if (i == lastIndex) {
                                            break
                                        }
                                        i++
                                    }
                                }
                                set.e()
                            }
                        } finally {
                            // Cleared in finally so that an exception from a callback does not
                            // leave c set and block later passes.
                            container.c = false
                        }
                    }
                }
            } while (container.b())
            Unit
        }
        19 -> {
            val step = payload as StorageStep
            val storageDir = step.storage.getDirectory()
            // mkdirs also creates missing parent directories; its result is not checked.
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }
            val preference = step.storagePref
            preference.set(preference.get())
            Unit
        }
        20 -> {
            val model = payload as PlayerSettingsEditorScreenModel
            model.showDialog(EditorFileDialog.Create)
            Unit
        }
        21 -> {
            val screenModel = payload as CodeEditScreenModel
            // update replaces the flow's current dialog atomically, whatever dialog was there
            // before.
            screenModel.dialog.update { CodeEditDialogs.GoBack }
            Unit
        }
        22 -> {
            val urlString = payload as String
            val url = u3.x_2(6, urlString, 0L)
            t1.b_2.m(url)
        }
        23 -> {
            val fraction = payload as yd.e_2
            (fraction as? yd.d_2)?.a ?: 1.0f
        }
        24 -> {
            val downloader = payload as Downloader
            // Each call creates a new notifier from the downloader's context.
            DownloadNotifier(context = downloader.context)
        }
        25 -> {
            val extensionManager = payload as ExtensionManager
            ExtensionInstaller(context = extensionManager.context)
        }
        26 -> {
            val api = payload as ExtensionApi
            (api.preferenceStore.value as PreferenceStore).getLong("last_ext_check", 0L)
        }
        27 -> {
            val helper = payload as NetworkHelper
            val base = helper.client
            // newBuilder starts from the base client's settings, so only the dispatcher and the
            // pool differ. build returns a new client and leaves the base client unchanged.
            val builder = base.newBuilder()
            val dispatcher = Dispatcher().apply { maxRequests = 256 }.apply { maxRequestsPerHost = 32 }
            builder.dispatcher(dispatcher)
            val unit = TimeUnit.MINUTES
            // Keeps up to 64 idle connections, each for at most five minutes.
            builder.connectionPool(ConnectionPool(maxIdleConnections = 64, keepAliveDuration = 5L, timeUnit = unit))
            builder.build()
        }
        28 -> {
            val responseBody = payload as ProgressResponseBody
            val responseBodySource = responseBody.responseBody.source()
            val progressSource = responseBody.source(responseBodySource)
            // Reads from the buffered source go through the source that responseBody.source wraps
            // around the body's own source.
            progressSource.buffer()
        }
        else -> {
            // Every taskId above 28 lands here.
            val interceptor = payload as WebViewInterceptor
            // Skipped on restricted devices, and on API 31 only when restrictedOnApi31 is true.
            if (!DeviceUtil.isRestrictedDevice() &&
                (Build.VERSION.SDK_INT != 31 || !(DeviceUtil.restrictedOnApi31.value as Boolean))
            ) {
                try {
                    // The returned string is discarded and any exception is swallowed, so this
                    // branch always returns Unit.
                    WebSettings.getDefaultUserAgent(interceptor.context)
                } catch (_: Exception) {
                }
            }
            Unit
        }
    }
}

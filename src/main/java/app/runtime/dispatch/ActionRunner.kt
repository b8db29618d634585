/*
 * Performs one of many unrelated actions chosen by opsCode on target, casting target to whatever
 * type the chosen branch needs. invoke is the only entry point. Branches that compute something
 * return it, and side-effect branches return Unit. Any code other than 0 through 28 treats target
 * as a RemoteAction. A target of the wrong type fails with ClassCastException at the branch's
 * cast, and the two constructor values are the only state kept.
 */
package app.runtime.dispatch

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import androidx.compose.foundation.lazy.layout.b_2
import androidx.vectordrawable.graphics.drawable.d_2
import app.database.DatabaseConfig
import app.database.DatabaseHelper
import app.database.Wrapper
import app.focus.ContextMenuData
import axis.ScrollAxis
import contexts.ContextUtils
import documentfile.BaseFile
import elements.Disposable
import elements.ToggleHolder
import eu.kanade.tachiyomi.data.saver.Image
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.net.URI
import java.net.URL
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.Enumeration
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.a_2
import measure.MeasureOutcome
import app.ui.text.ColumnMeasurer
import app.ui.text.ExpandableState
import mihon.core.archive.ArchiveInputStream
import mihon.core.archive.CbzCrypto
import mihon.feature.upcoming.UpcomingScreenModel
import node.ComposeDisposer
import okhttp3.Handshake
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.ZipFileSystem
import okio.internal.ResourceFileSystem
import okio.internal.openZip
import playerui.ColorPickerController
import platform.ScreenState
import provider.StateProvider
import resources.ResourceHandle
import runtime.RecompositionLoop
import runtime.RecompositionPhase
import selection.ToggleNode
import sources.SourceHolder
import tachiyomi.core.common.preference.Preference
import tachiyomi.core.common.preference.refresh
import tachiyomi.domain.release.interactor.GetApplicationRelease
import unit.FrameTime
import unit.TimeSource

class ActionRunner(
    val target: Any?,
        val opsCode: Int,
) : () -> Any? {
    /**
     * The nullable casts in branches 1, 15 and 18 accept a null target and return it unchanged,
     * while every other branch's cast throws on null.
     */
    override operator fun invoke(): Any? {
        return when (opsCode) {
            0 -> {
                // Opens a new stream on each call and hands it to the caller, who is then
                // responsible for closing it.
                val stream: InputStream = (target as BaseFile).openInputStream()
                stream
            }
            1 -> {
                val stream: ArchiveInputStream? = target as ArchiveInputStream?
                CbzCrypto.lazyValue
                stream
            }
            2 -> {
                val model: UpcomingScreenModel = target as UpcomingScreenModel
                // Reads the items preference from the model's preferences at the moment of the
                // call.
                model.preferences.itemsPreference().get()
            }
            3 -> {
                val subject = (target as b_2).j
                // When j is null nothing is disposed, and the branch still returns Unit.
                if (subject != null) {
                    ComposeDisposer.dispose(subject)
                }
                Unit
            }
            4 -> {
                val controller: ColorPickerController = target as ColorPickerController
                controller.requested = true
                Unit
            }
            5 -> {
                val v = (target as ToggleHolder).state
                // Flips the stored flag in place, so true becomes false and false becomes true;
                // the state must already hold a Boolean or the cast fails.
                v.value = !(v.value as Boolean)
                Unit
            }
            6 -> {
                ComposeDisposer.dispose(target as Disposable)
                Unit
            }
            7 -> {
                val provider: StateProvider = target as StateProvider
                provider.owner.state.value
            }
            8 -> {
                d_2(target as SourceHolder, 1)
            }
            // Each peer certificate is cast to X509Certificate, so a certificate of any other type
            // makes the whole call fail.
            9 -> {
                (target as Handshake).peerCertificates.map { it as X509Certificate }
            }
            10 -> {
                val connection: Http2Connection = target as Http2Connection
                connection.writePing(false, 2, 0)
                Unit
            }
            11 -> {
                val webSocket: RealWebSocket = target as RealWebSocket
                webSocket.cancel()
                Unit
            }
            12 -> {
                val writer: WebSocketWriter = target as WebSocketWriter
                writer.closeQuietly()
                Unit
            }
            13 -> {
                // The closeable is read from element at call time, so whatever the ref holds then
                // is what gets closed; a null element fails the cast.
                val ref = target as Ref.ObjectRef<*>
                (ref.element as Closeable).closeQuietly()
                Unit
            }
            14 -> {
                val fileSystem: ResourceFileSystem = target as ResourceFileSystem
                val classLoader: ClassLoader = fileSystem.b
                val systemFileSystem: FileSystem = fileSystem.e
                // Only URLs with the file protocol from this lookup become roots, each converted
                // to an okio path and paired with the system file system.
                val resources: Enumeration<URL> = classLoader.getResources("")
                val fileRoots: MutableList<Pair<FileSystem, Path>> = ArrayList()
                for (item in Collections.list(resources)) {
                    if (item.protocol == "file") {
                        val uri: URI = item.toURI()
                        val element: Path = File(uri).toOkioPath()
                        fileRoots.add(systemFileSystem to element)
                    }
                }
                // Archives are located through their manifest entries, and only jar:file URLs that
                // contain "!" are opened.
                val jarRootsResources: Enumeration<URL> = classLoader.getResources("META-INF/MANIFEST.MF")
                val jarRoots: MutableList<Pair<ZipFileSystem, Path>> = ArrayList()
                for (item in Collections.list(jarRootsResources)) {
                    val url: String = item.toString()
                    val separator: Int = url.indexOf("!")
                    if (url.startsWith("jar:file:") && separator != -1) {
                        // Strip the "jar:" prefix and the in-archive part after "!"
                        val jarPath: String = url.substring(4, separator)
                        // For example, in "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" the "!"
                        // follows b.jar, so substring(4, separator) yields "file:/a/b.jar", which
                        // becomes the archive's file path.
                        val jarUri: URI = URI.create(jarPath)
                        val zipFileSystem: ZipFileSystem = openZip(
                        File(jarUri).toOkioPath(),
                        systemFileSystem,
                        okio.internal.a_2(0),
                    )
                        jarRoots.add(zipFileSystem to ResourceFileSystem.m)
                    }
                }
                // Archive roots come first, followed by directory roots; when neither lookup
                // matches anything, the result is an empty list.
                jarRoots + fileRoots
            }
            15 -> {
                val outcome: MeasureOutcome? = target as MeasureOutcome?
                outcome
            }
            16 -> {
                val node: ToggleNode = target as ToggleNode
                node.onValueChange.invoke(!node.value)
                Unit
            }
            17 -> {
                val config: DatabaseConfig = target as DatabaseConfig
                val context: Context = config.context
                val name: String? = config.name
                // The helper gets an absolute path under noBackupFilesDir only when a name is set
                // and useNoBackupDirectory is true, so "app.db" ends up inside that directory.
                // Otherwise the name is passed through unchanged, null included.
                val configuration: SQLiteOpenHelper = if (name != null && config.useNoBackupDirectory) {
                    val noBackupFilesDir: File = context.noBackupFilesDir
                    DatabaseHelper(
                        context,
                        File(noBackupFilesDir, name).absolutePath,
                        Wrapper(0),
                        config.callback,
                        config.allowDataLossOnRecovery,
                    )
                } else {
                    DatabaseHelper(
                        context,
                        config.name,
                        Wrapper(0),
                        config.callback,
                        config.allowDataLossOnRecovery,
                    )
                }
                // Write-ahead logging is applied before the helper is returned, so callers receive
                // it already configured.
                configuration.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                configuration
            }
            18 -> {
                val state: ScreenState? = target as ScreenState?
                state
            }
            19 -> {
                ColumnMeasurer(target as ScrollAxis, 0.0f)
            }
            20 -> {
                val expandState: ExpandableState = target as ExpandableState
                expandState.currentValue()
            }
            21 -> {
                val source: TimeSource = target as TimeSource
                val nanos: Long = source.now()
                FrameTime(nanos)
            }
            22 -> {
                val loop: RecompositionLoop = target as RecompositionLoop
                // Taking the awaiter and checking the shutdown phase both happen under loop.lock,
                // so the two steps see one consistent state.
                synchronized(loop.lock) {
                    val awaiter = loop.takeFrameContinuation()
                    // The awaiter has already been taken when this check runs, so on shutdown it
                    // is dropped instead of resumed, and the exception carries closeCause as its
                    // cause.
                    if (loop.state.value <= RecompositionPhase.ShuttingDown) {
                        throw CancellationException(
                            "Recomposer shutdown; frame clock awaiter will never resume",
                            loop.closeCause,
                        )
                    }
                    // The block yields the awaiter, which may be null, and resume runs only after
                    // the lock is released, so the resumed code never runs while the lock is held.
                    awaiter
                }?.resume(Unit)
                Unit
            }
            23 -> {
                val release: GetApplicationRelease = target as GetApplicationRelease
                // Reads the stored long for the key built from "__APP_STATE_" and
                // "last_app_check", passing 0L.
                release.preferenceStore.getLong(
                    0L,
                    "__APP_STATE_" + "last_app_check",
                )
            }
            24 -> {
                refresh(target as Preference<*>)
                Unit
            }
            25 -> {
                val image: Image = target as Image
                val output = ByteArrayOutputStream()
                // The bitmap is JPEG-encoded at quality 100 into memory and exposed as a fresh
                // stream over those bytes; only Image.Cover targets pass the cast.
                val q: Int = 100
                (image as Image.Cover).bitmap.compress(Bitmap.CompressFormat.JPEG, q, output)
                val array: ByteArray = output.toByteArray()
                ByteArrayInputStream(array)
            }
            26 -> {
                ContextUtils.fromContext((target as CoroutineScope).coroutineContext)
            }
            27 -> {
                val data: ContextMenuData = target as ContextMenuData
                data.data()
            }
            28 -> {
                val handle: ResourceHandle = target as ResourceHandle
                handle.close()
                Unit
            }
            else -> {
                // This branch handles every opsCode not listed above, so target must be a
                // RemoteAction.
                val action: RemoteAction = target as RemoteAction
                val pendingIntent: PendingIntent = action.actionIntent
                // From API 34 the intent is sent with options built from
                // ActivityOptions.makeBasic(), and a canceled intent is only logged. Below 34 it
                // is sent plainly, and PendingIntent.CanceledException propagates to the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(a_2.a(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }
        }
    }
}

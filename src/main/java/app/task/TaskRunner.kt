/*
 * Packs many unrelated deferred actions into one Runnable, chosen by an integer kind and fed two
 * untyped arguments whose types depend on that kind. The constructor captures the kind and both
 * arguments; run() casts them back and performs the matching action, so a caller must pair each
 * kind with the exact argument types its branch expects or the cast throws ClassCastException. The
 * actions range from delivering callbacks and results, through releasing an executor after a task,
 * to a blocking network login and building a barcode scan result. Any kind outside 0 to 15
 * finishes a scheduled job.
 */
package app.task

import android.app.Activity
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.util.Log
import android.util.LongSparseArray
import androidx.core.view.q_2
import androidx.fragment.app.strictmode.Violation
import app.barcode.ResultMetadataType
import app.bitmap.BitmapUtil
import app.clock.ListenerRegistry
import app.clock.SplashListener
import app.clock.Update
import app.clock.WorkCollector
import app.compat.LambdaDispatcher
import app.database.Wrapper
import app.dispatch.Dispatcher2
import app.executor.CommandExecutor
import app.flow.ProducerPair
import app.host.FragmentHost
import app.host.FragmentRecord
import app.image.ImageInfo
import app.observer.Observer
import app.observer.ObserverHost
import app.observer.ObserverRegistry
import app.result.SendSkipped
import app.result.SendSuccess
import app.scanner.DecodeResult
import app.scanner.ScannerState
import app.splash.CanvasMatrix
import app.state.ResultState
import app.textfield.SplashHost
import app.tracker.ChannelHolder
import app.work.query.WorkTagUtil
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import eu.kanade.tachiyomi.data.connections.ConnectionsManager
import eu.kanade.tachiyomi.data.connections.discord.DiscordAccount
import eu.kanade.tachiyomi.ui.setting.connections.DiscordLoginActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * kind picks the branch in run(); first and second are stored as Any and their meaning changes per
 * kind, for example kinds 9 and 11 both run a task and release an executor but swap which argument
 * is which.
 */
class TaskRunner(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (first as FontRetrievalCallback).onFontRetrieved(second as Typeface)
            // Iterates the listeners while holding the registry's lock so the list is not changed
            // during delivery; each listener gets the same ResultState with false as its second
            // argument.
            1 -> synchronized((first as ListenerRegistry).lock) {
                for (observer in first.listeners) observer.onResult((second as ResultState), false)
            }
            // Hands the Update to the dispatcher's queue with the constant 3 as the second
            // argument.
            2 -> (first as Dispatcher2).queue.dispatch((second as Update), 3)
            3 -> {
                // Logs with first as the policy name, then rethrows the Violation, so the
                // exception escapes run() and reaches whatever thread executes this Runnable.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ${(first as String)}", (second as Violation))
                throw (second as Violation)
            }
            4 -> {
                val host = first as FragmentHost
                val record = second as FragmentRecord
                // Does not act immediately: it posts a further q_2 runnable carrying the record
                // and host onto the host's handler, so that work runs later on the handler's
                // thread.
                host.handler.post(q_2(1, record, host))
            }
            // Falls back to the text Unknown error when the exception has no localized message.
            5 -> ((first as LambdaDispatcher)).invoke((second as Exception).localizedMessage ?: "Unknown error")
            6 -> for (producer in (first as List<ProducerPair>)) {
                // The holder's value is read again for every producer, so each one is tested
                // against the value current at that moment.
                val state = (second as ChannelHolder).value
                // trySend does not suspend and its result is ignored, so a send the channel cannot
                // accept is not retried.
                producer.producerScope.channel.trySend(if (producer.fetcher.test(state = state)) SendSuccess(producer.fetcher.count()) else SendSkipped)
            }
            7 -> BitmapUtil.write((first as ImageInfo), (second as LongSparseArray<*>))
            8 -> {
                ((first as CanvasMatrix).host as SplashHost).getView().bringToFront()
                (second as SplashListener).onFinished(first)
            }
            // The finally block releases the executor even when the task throws, and the exception
            // still propagates after the release.
            9 -> try {
                (first as Runnable).run()
            } finally {
                (second as CommandExecutor).release()
            }
            // execute() is synchronous and blocks the calling thread until the response arrives;
            // any exception, including JSON parsing errors, is caught and only printed.
            10 -> try {
                val client = OkHttpClient()
                val builder = Request.Builder()
                builder.url("https://discord.com/api/v10/users/@me")
                // first is sent verbatim as the Authorization header and is also stored in the
                // account, so it must already be in the form the endpoint accepts.
                builder.addHeader("Authorization", ((first as String)))
                val response = client.newCall((builder.build())).execute()
                // A non-successful response skips the login and only closes the response.
                if (response.isSuccessful) {
                    val json = JSONObject(response.body.string())
                    val id = json.getString("id")
                    val username = json.getString("username")
                    // An empty or absent avatar field gives a null avatar URL; otherwise the URL
                    // is built from the user id and the avatar value.
                    val account = DiscordAccount(id, username, (json.optString("avatar")
                        .takeIf { it.isNotEmpty() }?.let { "https://cdn.discordapp.com/avatars/$id/$it.png" }), first, true)
                        (((second as DiscordLoginActivity).connectionsManager.value as ConnectionsManager).discord).login(account)
                }
                response.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Same task-then-release pattern as kind 9, but here second is the task and first the
            // executor.
            11 -> try {
                ((second as Runnable)).run()
            } finally {
                ((first as CommandExecutor)).release()
            }
            12 -> WorkTagUtil.addTag((first as WorkCollector), ((second as UUID)).toString())
            // Resumes the continuation with Unit on the current thread rather than dispatching it
            // through the given dispatcher.
            13 -> with(first as CancellableContinuation<Unit>) { (second as CoroutineDispatcher).resumeUndispatched(Unit) }
            14 -> {
                val slot = (first as ObserverHost).slot
                // The registry is created lazily on the first registration, and later
                // registrations on the same slot reuse it.
                if (slot.observers == null) {
                    slot.observers = ObserverRegistry()
                }
                slot.observers!!.register((second as Observer))
            }
            15 -> {
                val container = ((((first as Wrapper)).value) as ScannerState)
                val activity = container.activity
                var dstName: String? = null
                // The camera frame is converted and written only when saving is enabled; otherwise
                // dstName stays null and no image path extra is added.
                if (container.saveImage) {
                    val message = ((second as DecodeResult)).message
                    val image = message.image
                    val rotation = message.rotation
                    val yuv_image = YuvImage(image.bytes,message.format,
                        image.width, image.height, null)
                    val ba = ByteArrayOutputStream()
                    // Compresses the full frame to JPEG at quality 90 so BitmapFactory can decode
                    // it, since it cannot decode raw YUV bytes.
                    yuv_image.compressToJpeg(Rect(0, 0, image.width, image.height), 90, ba)
                    val ba2 = ba.toByteArray()
                    val bitmap_options = BitmapFactory.Options()
                    bitmap_options.inSampleSize = 2 // Set the scale to 50%
                    // With inSampleSize 2 each dimension is halved, so a 640x480 frame decodes to
                    // 320x240, a quarter of the pixels.
                    var bmp = BitmapFactory.decodeByteArray(ba2, 0, ba2.size, bitmap_options)
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        // Builds a rotated copy; with a rotation of 90 the 320x240 bitmap becomes
                        // 240x320.
                        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, false)
                    }
                    try {
                        // The file goes into the activity's cache directory under a generated
                        // unique name; if creating or writing it fails, the scan still completes
                        // without an image path.
                        val file = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val out = FileOutputStream(file)
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.close()
                        dstName = file.absolutePath
                    } catch (ioe: IOException) {
                        Log.w("i", "Unable to create temporary file and store bitmap! $ioe")
                    }
                }
                val decodeResult = (second as DecodeResult)
                val barcode = decodeResult.barcode
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                intent.putExtra("SCAN_RESULT", barcode.text)
                intent.putExtra("SCAN_RESULT_FORMAT", barcode.format.toString())
                val rawBytes: ByteArray? = barcode.rawBytes
                // An empty raw byte array is treated like null and left out.
                if (rawBytes != null && rawBytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = barcode.resultMetadata
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[ResultMetadataType.UPC_EAN_EXTENSION].toString())
                    }
                    // Metadata values are cast to the expected types, so a value of another type
                    // would throw ClassCastException here.
                    val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val ecLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                    }
                    @Suppress("UNCHECKED_CAST") val segments = metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (segments != null) {
                        var i = 0
                        // Each segment gets its own extra with a zero-based suffix, so three
                        // segments produce names ending in _0, _1 and _2.
                        for (segment in segments) {
                            intent.putExtra(
                                "SCAN_RESULT_BYTE_SEGMENTS_$i",
                                segment
                            )
                            i++
                        }
                    }
                }
                if (dstName != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", dstName)
                }
                // The result is set before the container finishes so that the caller receives it.
                activity.setResult(Activity.RESULT_OK, intent)
                container.finish()
            }
            else -> ((first as JobInfoSchedulerService)).jobFinished(second as JobParameters, false)
        }
    }
}

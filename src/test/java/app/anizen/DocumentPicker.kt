package app.anizen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * The device's document picker, which Robolectric doesn't have: answers the activity's pending
 * request to create a document (with a file of the asked name in [dir]) or to open one (with the
 * newest file in [dir], or [pick]), or a folder (with [dir]). Returns the file or folder given, or
 * null when nothing asked for a document.
 */
fun Activity.answerDocumentRequest(dir: File, pick: File? = null): File? {
    val shadow = shadowOf(this)
    val request = shadow.peekNextStartedActivityForResult() ?: return null
    val file = when (request.intent.action) {
        Intent.ACTION_CREATE_DOCUMENT -> File(dir, request.intent.getStringExtra(Intent.EXTRA_TITLE) ?: "document")
        Intent.ACTION_OPEN_DOCUMENT -> pick ?: dir.listFiles()?.filter { it.isFile }?.maxByOrNull { it.lastModified() }
        Intent.ACTION_OPEN_DOCUMENT_TREE -> dir
        else -> return null
    } ?: return null
    dir.mkdirs()
    shadow.nextStartedActivityForResult
    shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    return file
}

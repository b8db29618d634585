package documentfile

import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.Log
import app.ui.util.ColorConverter
import app.ui.util.ContentQueries
import documents.QueryExecutor
import eu.kanade.tachiyomi.data.backup.create.BackupCreator
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import transport.store.SchedulerClock

/**
 * Represents a file or directory that can be accessed through different sources:
 * - kind 0: a single content [Uri]
 * - kind 1: a document [Uri] handled through [DocumentsContract]
 * - kind 2: a path inside the app's assets
 */
class UniFile : BaseFile {
    /**
     * Kinds 0 and 1 pair a Context with a Uri, and kind 2 pairs an AssetManager with an asset
     * path. Every accessor casts by kind, so a mismatched pair throws ClassCastException.
     */
    val source: Any
    val location: Comparable<*>
    val kind: Int

    /**
     * Kind is stored as given. Only 0 or 1 suit this constructor, because any other value is read
     * as an asset and the casts fail.
     */
    constructor(context: Context, uri: Uri, kind: Int) {
        // Store the application context to prevent memory leaks
        this.source = context.applicationContext
        this.location = uri
        this.kind = kind
    }

    constructor(assets: AssetManager, path: String) {
        this.source = assets
        this.location = path
        this.kind = 2
    }

    /**
     * Checks if the current [UniFile] is a directory.
     *
     * @return True if it is a directory; false otherwise.
     */
    override val isDirectory: Boolean
        get() {
            return when (kind) {
                0 -> false
                // Only the document directory MIME type counts as a directory. Any other value,
                // null included, gives false.
                1 -> "vnd.android.document/directory" == ContentQueries.queryString(source as Context, location as Uri, "mime_type")
                else -> {
                    try {
                        // An asset path counts as a directory only when it lists at least one
                        // entry. A path that lists nothing, or fails to list, reads false.
                        val list = (source as AssetManager).list(location as String)
                        return list != null && list.isNotEmpty()
                    } catch (e: IOException) {
                        return false
                    }
                }
            }
        }

    /**
     * Checks if the current [UniFile] is a file.
     *
     * @return True if it is a file; false otherwise.
     */
    override val isFile: Boolean
        get() {
            return when (kind) {
                0 -> {
                    // A content URI is a file if a stream can be opened. The stream is closed at
                    // once, and a failure to close is ignored.
                    val closeable: InputStream = try {
                        openInputStream()
                    } catch (e: IOException) {
                        return false
                    }
                    try {
                        closeable.close()
                    } catch (ignored: IOException) {
                    }
                    return true
                }

                1 -> {
                    // A non-empty MIME type other than the directory type means a file.
                    val s = ContentQueries.queryString(source as Context, location as Uri, "mime_type")
                    "vnd.android.document/directory" != s && !TextUtils.isEmpty(s)
                }

                else -> {
                    // An asset is a file when it can be opened. A directory path, which cannot be
                    // opened as a stream, reads false.
                    val closeable: InputStream?
                    try {
                        closeable = openInputStream()
                    } catch (e: IOException) {
                        return false
                    }
                    if (closeable != null) {
                        try {
                            closeable.close()
                        } catch (ignored: IOException) {
                        }
                    }
                    true
                }
            }
        }

    /**
     * Returns a [Uri] for the current [UniFile].
     *
     * @return The [Uri] for the current [UniFile].
     */
    override val uri: Uri
        get() = when (kind) {
            0 -> location as Uri
            1 -> location as Uri
            else -> Uri.Builder().scheme("file").authority("").path("android_asset/" + location as String).build()
        }

    /**
     * Returns the display name of the current [UniFile].
     *
     * @return The display name of the current [UniFile].
     */
    override val name: String?
        get() {
            return when (kind) {
                0 -> ContentQueries.queryString(source as Context, location as Uri, "_display_name")
                1 -> ContentQueries.queryString(source as Context, location as Uri, "_display_name")
                else -> {
                    var s = location as String
                    val i = s.lastIndexOf('/')
                    // Keeps the last path segment. A path with no '/' or ending in '/' is returned
                    // whole, e.g. "fonts/a.ttf" gives "a.ttf" and "fonts/" stays "fonts/".
                    if (i >= 0 && i < s.length - 1) {
                        s = s.substring(i + 1)
                    }
                    s
                }
            }
        }

    /**
     * Returns the MIME type of the current [UniFile].
     *
     * @return The MIME type of the current [UniFile].
     */
    override val type: String?
        get() {
            return when (kind) {
                0 -> {
                    val s = ContentQueries.queryString(source as Context, location as Uri, "mime_type")
                    // An empty provider type falls back to a guess from the display name.
                    if (TextUtils.isEmpty(s)) ColorConverter.mimeTypeOf(name) else s
                }

                1 -> {
                    var s = ContentQueries.queryString(source as Context, location as Uri, "mime_type")
                    // The directory type is cleared, so a directory's type is then guessed from
                    // its name like an untyped file.
                    if ("vnd.android.document/directory" == s) {
                        s = null
                    }
                    if (TextUtils.isEmpty(s)) ColorConverter.mimeTypeOf(name) else s
                }

                else -> {
                    // Asset directories have no type, and asset files get a guess from their name.
                    if (isDirectory) null else ColorConverter.mimeTypeOf(name)
                }
            }
        }

    /**
     * Returns the last modified time of the current [UniFile].
     *
     * @return The last modified time of the current [UniFile], or -1 for assets.
     */
    override fun lastModified(): Long {
        return when (kind) {
            // The column names differ: plain content URIs use date_modified, and documents use
            // last_modified.
            0 -> ContentQueries.queryLong(source as Context, location as Uri, "date_modified")
            1 -> ContentQueries.queryLong(source as Context, location as Uri, "last_modified")
            else -> -1
        }
    }

    /**
     * Returns the length in bytes of the current [UniFile].
     *
     * @return The length in bytes of the current [UniFile], or -1 for assets.
     */
    override fun length(): Long {
        return when (kind) {
            0 -> ContentQueries.queryLong(source as Context, location as Uri, "_size")
            1 -> ContentQueries.queryLong(source as Context, location as Uri, "_size")
            else -> -1
        }
    }

    /**
     * Checks if the current [UniFile] exists.
     *
     * @return True if it exists; false otherwise.
     */
    override fun exists(): Boolean {
        return when (kind) {
            // A plain content URI exists when it can be opened as a file.
            0 -> isFile
            1 -> QueryExecutor.exists(source as Context, location as Uri)
            else -> isDirectory || isFile
        }
    }

    /**
     * Returns an [InputStream] for reading content from the current [UniFile].
     *
     * @return An [InputStream] for the current [UniFile].
     * @throws IOException If the [InputStream] cannot be opened.
     */
    @Throws(IOException::class)
    override fun openInputStream(): InputStream {
        // Resolver exceptions and a null stream are both reported as IOException, so callers
        // handle a single type.
        when (kind) {
            0 -> {
                var stream : InputStream?
                try {
                    stream = (source as Context).contentResolver.openInputStream(location as Uri)
                } catch (e: Exception) {
                    throw IOException("Can't open InputStream")
                }
                if (stream == null) {
                    throw IOException("Can't open InputStream")
                }
                return stream
            }

            1 -> {
                var stream : InputStream?
                try {
                    stream = (source as Context).contentResolver.openInputStream(location as Uri)
                } catch (e: Exception) {
                    throw IOException("Can't open InputStream")
                }
                if (stream == null) {
                    throw IOException("Can't open InputStream")
                }
                return stream
            }

            else -> return (source as AssetManager).open(location as String)
        }
    }

    /**
     * Returns an [OutputStream] for writing content to the current [UniFile].
     *
     * @return An [OutputStream] for the current [UniFile].
     * @throws IOException If the [OutputStream] cannot be opened.
     */
    @Throws(IOException::class)
    override fun openOutputStream(): OutputStream {
        when (kind) {
            0 -> {
                // Writes go through a descriptor opened in "w" mode. Both the ParcelFileDescriptor
                // and its FileDescriptor are passed to ParcelOutputStream.
                val open = try {
                    (source as Context).contentResolver.openFileDescriptor(location as Uri, "w")
                } catch (e: Exception) {
                    throw IOException("Can't get ParcelFileDescriptor")
                } ?: throw IOException("Can't get ParcelFileDescriptor")
                val fd = open.fileDescriptor
                    ?: throw IOException("Can't get FileDescriptor")
                return ParcelOutputStream(open, fd)
            }

            // Documents write through the resolver's output stream, and a null stream is reported
            // as IOException.
            1 -> {
                var stream : OutputStream?
                try {
                    stream = (source as Context).contentResolver.openOutputStream(location as Uri)
                } catch (e: Exception) {
                    throw IOException("Can't open OutputStream")
                }
                if (stream == null) {
                    throw IOException("Can't open OutputStream")
                }
                return stream
            }

            else -> throw IOException("Not support OutputStream for asset file.")
        }
    }

    /**
     * Returns a [UniFile] representing an existing directory with the given display name
     * under the current [UniFile] if it's a directory.
     *
     * @param name The display name of the directory.
     * @return A [UniFile] representing the directory, or null if there is none.
     */
    override fun findDirectory(name: String): UniFile? {
        // Only assets can be searched, because content and document URIs have no children here.
        when (kind) {
            0 -> return null
            1 -> return null
            else -> {
                val g = findChild(name)
                // A child that exists but is a file gives null here.
                return if (g == null || !g.isDirectory) null else g
            }
        }
    }

    /**
     * Returns a [UniFile] representing an existing file with the given display name
     * under the current [UniFile] if it's a directory.
     *
     * @param name The display name of the file.
     * @return A [UniFile] representing the file, or null if there is none.
     */
    override fun findFile(name: String): UniFile? {
        when (kind) {
            0 -> return null
            1 -> return null
            else -> {
                val g = findChild(name)
                // A child that exists but is a directory gives null here.
                return if (g == null || !g.isFile) null else g
            }
        }
    }

    /**
     * Deletes the current [UniFile].
     *
     * @return True if deletion is successful; false otherwise.
     */
    override fun delete(): Boolean {
        // Only documents can be deleted. For them, failures are logged and reported as false.
        when (kind) {
            0 -> return false
            1 -> {
                var result = false
                try {
                    result = DocumentsContract.deleteDocument((source as Context).contentResolver, location as Uri)
                } catch (e: Exception) {
                    Log.e("i", "Failed to renameTo", e)
                }
                return result
            }

            else -> return false
        }
    }

    /**
     * Returns all children of the current [UniFile] if it's a directory.
     *
     * @return All children of the current [UniFile] if it's a directory.
     */
    override fun listFiles(): Array<BaseFile?>? {
        when (kind) {
            0 -> return null
            1 -> return null
            else -> {
                val path = location as String
                val assets = source as AssetManager
                try {
                    val list = assets.list(path)
                    // An empty or unlistable path returns null rather than an empty array.
                    if (list != null && list.isNotEmpty()) {
                        val length = list.size
                        val result = arrayOfNulls<BaseFile>(length)
                        for (x in 0 until length) {
                            result[x] = UniFile(assets, ColorConverter.joinPath(path, list[x]))
                        }
                        return result

                    }
                } catch (e: IOException) {
                }

                return null
            }
        }
    }

    /**
     * Returns the children of this [UniFile] whose names match the backup file name pattern,
     * if it's a directory.
     *
     * @param clock not consulted; children are matched against the backup file name pattern.
     * @return The matching children of the current [UniFile] if it's a directory
     */
    override fun listFiles(clock: SchedulerClock): Array<BaseFile?>? {
        when (kind) {
            0 -> return null
            1 -> return null
            else -> {
                val path = location as String
                val assets = source as AssetManager

                try {
                    val list = assets.list(path)
                    if (list != null && list.isNotEmpty()) {
                        val length = list.size
                        val result = java.util.ArrayList<UniFile>()
                        for (x in 0 until length) {
                            // Only names matching the backup file name pattern are kept, and clock
                            // plays no part in the match.
                            if (BackupCreator.FILENAME_REGEX.matches(list[x])) {
                                result.add(UniFile(assets, ColorConverter.joinPath(path, list[x])));
                            }
                        }

                        // This can be an empty array when entries exist but none match, unlike the
                        // null returned for an empty listing.
                        return result.toArray(arrayOfNulls<BaseFile>(result.size));
                    }
                } catch (e: IOException) {
                }

                return null
            }
        }
    }

    /**
     * Not supported by any kind of [UniFile].
     *
     * @param name The display name of the directory.
     * @return Always false.
     */
    override fun createDirectory(name: String): Boolean {
        when (kind) {
            0 -> return false
            1 -> return false
            else -> return false
        }
    }

    /**
     * Returns a [UniFile] representing the file with the given display name
     * under the current [UniFile] if it's a directory. Does not create a new one if the file doesn't exist.
     *
     * @param name The display name of the file.
     * @return A [UniFile] representing a file with the given display name under the current [UniFile].
     */
    override fun findChild(name: String): UniFile? {
        when (kind) {
            0 -> return null
            1 -> return null
            else -> {
                val path = location as String
                val assets = source as AssetManager
                // An empty name never matches. Otherwise the name must equal a listed entry
                // exactly, case included.
                if (!TextUtils.isEmpty(name)) {
                    try {
                        val list = assets.list(path)
                        if (list != null && list.isNotEmpty()) {
                            val names = list
                            val count = list.size

                            for (index in 0 until count) {
                                val s = names[index]
                                if (name == s) {
                                    return UniFile(assets, ColorConverter.joinPath(path, name))
                                }
                            }
                        }
                    } catch (ignored: IOException) {
                    }
                }

                return null
            }
        }
    }

    /**
     * Returns the file system path of the current [UniFile], if known.
     */
    override val filePath: String?
        get() {
            return when (kind) {
                // Plain content URIs read the _data column, and documents resolve their path
                // through QueryExecutor. Assets have no file path.
                0 -> ContentQueries.queryString(source as Context, location as Uri, "_data")
                1 -> QueryExecutor.filePath(source as Context, location as Uri)
                else -> null
            }
        }
}

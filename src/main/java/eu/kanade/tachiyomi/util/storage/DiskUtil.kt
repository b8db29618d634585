package eu.kanade.tachiyomi.util.storage

import java.security.MessageDigest

object DiskUtil {

    /** A file name for [key]: the hex MD5 of its text, so the same key always names the same file. */
    @JvmStatic
    fun hashKeyForDisk(key: String): String =
        MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
}

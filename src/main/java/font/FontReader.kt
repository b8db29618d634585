/*
 * Wraps an InputStream as a big-endian reader for font data, counting consumed bytes in position
 * and bounding every read by size, which is taken from available() at construction. Reads only
 * move forward. seek returns to an earlier offset by resetting to the mark set in init and
 * skipping again, which works only when the stream supports mark.
 */
package font

import java.io.Closeable
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

class FontReader @Throws(IOException::class) constructor(val stream: InputStream): Closeable {
    /**
     * Relies on available() reporting the whole remaining length, as ByteArrayInputStream does.
     */
    val size = stream.available()
    var position = 0

    init {
        if (stream.markSupported()) {
            // The mark is taken at offset 0 with a read limit of size, so reset in seek always
            // returns to the start.
            stream.mark(size)
        }
    }

    fun readFixed(): Float {
        // Signed 16.16 fixed point: toInt reinterprets the 32 bits as signed, so 0x00018000 gives
        // 1.5 and 0xFFFF0000 gives -1.0.
        return readUInt().toInt()/65536f
    }

    fun readString(length: Int): String {
        return if (position + length <= size) {
            val bytes = ByteArray(length)
            DataInputStream(stream).readFully(bytes, 0, length)
            position += length
            // A leading zero byte is taken to mean UTF-16BE text.
            String(bytes, if (length != 0 && bytes[0] == 0.toByte()) {
                Charsets.UTF_16BE
            } else {
                Charsets.ISO_8859_1
            })
        } else {
            throw EOFException("Reached EOF, file size - $size")
        }
    }

    override fun close() {
        stream.close()
    }


    fun readString(length: Int, encoding: Charset): String {
        return if (position + length <= size) {
            val bytes = ByteArray(length)
            DataInputStream(stream).readFully(bytes, 0, length)
            position += length
            String(bytes, encoding)
        } else {
            throw EOFException("Reached EOF, file size=$size")
        }
    }

    @Throws(IOException::class)
    fun readFully(bytes: ByteArray) {
        if (size - position >= bytes.size) {
            DataInputStream(stream).readFully(bytes)
            position += bytes.size
        } else {
            throw EOFException("Reached EOF, file size=$size")
        }
    }

    fun readUShort(): Int {
        return (readUByte() shl 8) + readUByte()
    }

    fun readUInt(): Long {
        // shl binds more loosely than +, so each step shifts the running sum, giving a big-endian
        // value.
        return (((readUByte().toLong() shl 8) + readUByte() shl 8) + readUByte() shl 8) + readUByte()
    }

    fun readUByte(): Int {
        if (position < size) {
            position++
            val value = stream.read().toByte().toInt()
            return if (value < 0) {
                value + 256 // read as unsigned
            } else value

        } else {
            throw EOFException("Reached EOF, file size=$size")
        }
    }

    fun skip(count: Long) {
        if (position + count <= size && count >= 0) {
            skipFully(count)
            position += count.toInt()
        } else {
            throw EOFException("Reached EOF, file size=$size offset=$count")
        }
    }

    fun seek(offset: Long) {
        if (offset <= size && offset >= 0) {
            if (offset > position) {
                // Skips until the stream reaches the requested offset.
                skipFully(offset - position)
                position = offset.toInt()
            } else if (stream.markSupported()) {
                stream.reset()
                skipFully(offset)
                position = offset.toInt()
            } else if (offset < position) {
                throw IOException("Cannot seek backwards, stream does not support mark")
            }
        } else {
            throw EOFException("Reached EOF, file size=$size offset=$offset")
        }
    }

    /**
     * skip may return 0 without being at the end, so a single read stands in for it; only a read
     * returning -1 ends with EOFException.
     */
    private fun skipFully(count: Long) {
        var left = count
        while (left > 0) {
            val skipped = stream.skip(left)
            if (skipped > 0) left -= skipped
            else if (stream.read() >= 0) left--
            else throw EOFException("Reached EOF, file size=$size")
        }
    }
}

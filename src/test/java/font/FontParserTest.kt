/*
 * Builds a minimal font file in memory and runs FontParser over it to check how name records
 * become maps keyed by locale. font() writes an sfnt header with a single table-directory entry,
 * which points at a 'name' table holding the given records. parse() skips the 4-byte version, then
 * calls readTableDirectory and readTables in that order on one FontReader. The test checks the
 * family, subfamily and full-name maps and the variations flag. It also checks that a file ending
 * exactly where the table ends still parses.
 */
package font

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test

class FontParserTest {

    /**
     * One name record: platform, encoding and language ids, the name id, and the string already
     * encoded to bytes.
     */
    private class NameRecord(val platform: Int, val encoding: Int, val language: Int, val nameId: Int, val bytes: ByteArray)

    /** A font with one 'name' table holding the given records; six bytes of padding follow it. */
    private fun font(records: List<NameRecord>): ByteArray {
        val storage = ByteArrayOutputStream()
        /**
         * Each record's offset is the storage size before its bytes are written. For example,
         * "Demo Sans" in UTF-16BE is 18 bytes, so the next record starts at 18.
         */
        val offsets = records.map { r -> storage.size().also { storage.write(r.bytes) } }
        val table = ByteArrayOutputStream()
        DataOutputStream(table).apply {
            writeShort(0)
            writeShort(records.size)
            // The string storage starts after the 6-byte header and 12 bytes per record, which is
            // 6 + 3 * 12 = 42 for the test's three records.
            writeShort(6 + records.size * 12)
            records.forEachIndexed { i, r ->
                writeShort(r.platform); writeShort(r.encoding); writeShort(r.language)
                writeShort(r.nameId); writeShort(r.bytes.size); writeShort(offsets[i])
            }
            // The string storage follows the records directly, matching the offset written above.
            write(storage.toByteArray())
        }
        val out = ByteArrayOutputStream()
        DataOutputStream(out).apply {
            writeInt(0x00010000)
            writeShort(1)
            // searchRange, entrySelector and rangeShift are left zero.
            writeShort(0); writeShort(0); writeShort(0)
            // Directory entry: the tag, a checksum of 0, offset 28, then the length. Offset 28 is
            // the 12-byte header plus this single 16-byte entry, so the table starts right after
            // the directory.
            writeBytes("name"); writeInt(0); writeInt(28); writeInt(table.size())
            write(table.toByteArray())
            write(ByteArray(6))
        }
        return out.toByteArray()
    }

    private fun parse(bytes: ByteArray): FontParser {
        val parser = FontParser()
        FontReader(ByteArrayInputStream(bytes)).use { reader ->
            reader.skip(4)
            parser.readTableDirectory(reader)
            parser.readTables(reader)
        }
        return parser
    }

    @Test
    fun namesAreKeyedByTheLanguageOfTheirPlatform() {
        // Name ids 1, 2 and 4 feed the families, subfamilies and full names. The Windows records
        // are UTF-16BE and the Mac record is ISO-8859-1, and 0x7777 is a language id that neither
        // map covers.
        val bytes = font(
            listOf(
                NameRecord(3, 1, 0x0409, 1, "Demo Sans".toByteArray(Charsets.UTF_16BE)),
                NameRecord(1, 0, 2, 2, "Fett".toByteArray(Charsets.ISO_8859_1)),
                NameRecord(3, 1, 0x7777, 4, "Demo Sans Bold".toByteArray(Charsets.UTF_16BE)),
            ),
        )
        val parser = parse(bytes)

        assertEquals(mapOf("en-US" to "Demo Sans"), parser.families)
        assertEquals(mapOf("de" to "Fett"), parser.subfamilies)
        // An id neither map knows falls back to the root locale's tag.
        assertEquals(mapOf("und" to "Demo Sans Bold"), parser.fullNames)
        // The font has no variation table, so hasVariations stays false.
        assertEquals(false, parser.hasVariations)
        // Without the padding the name table ends the file, and is read all the same.
        assertEquals(mapOf("en-US" to "Demo Sans"), parse(bytes.copyOf(bytes.size - 6)).families)
    }
}

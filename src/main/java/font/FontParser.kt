/*
 * Reads OpenType/TrueType metadata from a FontReader. readTableDirectory records each table's tag,
 * offset and length, then readTables visits the name, OS/2 and fvar tables in ascending offset
 * order. Along the way it collects localized name strings into per-name-ID maps keyed by language
 * tag, and through readFvar it collects variation axes and named instances. The directory must be
 * read first, since seekTable and readTables look tables up in the tables map. Tables are read in
 * file order because FontReader can only move forward when its stream lacks mark support. At the
 * end, axes and instances take their localized names from axisNames, which the name table fills
 * for IDs 256 through 32767.
 */
package font

import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.IOException
import java.util.Locale
import language.MacLanguageMap
import language.WindowsLanguageMap

class FontParser {
    /**
     * Set true by readTableDirectory when an fvar entry exists, and reset to false by readFvar
     * when that table declares no axes; readTables resolves axis and instance names only while it
     * is true.
     */
    var hasVariations = false
    /**
     * Keyed by the four-character tag; a repeated tag keeps only the last entry read.
     */
    val tables = mutableMapOf<String, TableDirectory>()

    /**
     * Each of these maps goes from a BCP 47 language tag to the string for one name ID, using
     * "und" (Locale.ROOT) when the language ID is not in the platform's map; a later record with
     * the same tag replaces an earlier one.
     */
    val copyrights = mutableMapOf<String, String>()
    val families = mutableMapOf<String, String>()
    val subfamilies = mutableMapOf<String, String>()
    val fullNames = mutableMapOf<String, String>()
    val postScriptNames = mutableMapOf<String, String>()
    val trademarks = mutableMapOf<String, String>()
    val designers = mutableMapOf<String, String>()
    val typographicFamilies = mutableMapOf<String, String>()
    val typographicSubfamilies = mutableMapOf<String, String>()
    val sampleTexts = mutableMapOf<String, String>()

    /**
     * Strings for name IDs 256..32767, keyed first by name ID and then by language tag; fvar axes
     * and instances refer to these IDs.
     */
    val axisNames = mutableMapOf<Int, MutableMap<String, String>>()
    val axes = mutableListOf<VariationAxis>()
    val instances = mutableListOf<NamedInstance>()

    /**
     * Unlike the maps, this keeps only the first name ID 12 string found, whatever its language.
     */
    var designerUrl = ""


    /**
     * Seeks past the 4-byte version, discards the axes array offset and skips the reserved field,
     * so the axis records are taken to start right after the header. Each axis record and each
     * instance record is read from its own buffer, positioned at index times the declared record
     * size, so bytes past the fields read here are ignored. Instance coordinates are read in axes
     * order, so axes must already hold this table's axes.
     */
    @Throws(IOException::class)
    fun readFvar(reader: FontReader) {
        seekTable(reader, "fvar", 4)

        reader.readUShort()
        reader.skip(2)

        val axisCount = reader.readUShort()
        if (axisCount == 0) {
            hasVariations = false
            return
        }

        val axisSize = reader.readUShort()
        val instanceCount = reader.readUShort()
        val instanceSize = reader.readUShort()
        // allocate checks the total size against the bytes remaining before buffering; for
        // example, 3 axes of 20 bytes need 60.
        allocate(reader, axisSize.toLong() * axisCount).let { ba ->
            reader.readFully(ba)
            FontReader(ByteArrayInputStream(ba)).use { fr ->
                (0 until axisCount).forEach {
                    fr.seek((it * axisSize).toLong())
                    val tag = fr.readString(4)
                    val minVal = fr.readFixed()
                    val defVal = fr.readFixed()
                    val maxVal = fr.readFixed()
                    // Discards the axis flags.
                    fr.readUShort()

                    val nameID = fr.readUShort()
                    axes.add(VariationAxis(tag, minVal, defVal, maxVal, nameID))
                }
            }
        }
        if (instanceCount <= 0) return
        // An instance record holds a name ID, a flags field and 4 bytes per axis, plus an optional
        // 2-byte PostScript name ID; with 2 axes, an instanceSize of 14 means that ID is present
        // and 12 means it is not.
        val hasPostScriptNameId = axisCount * 4 + 6 == instanceSize
        allocate(reader, instanceCount.toLong() * instanceSize).let { ba ->
            reader.readFully(ba)
            FontReader(ByteArrayInputStream(ba)).use { fr ->
                (0 until instanceCount).forEach {
                    fr.seek((it * instanceSize).toLong())
                    val nameId = fr.readUShort()
                    // Discards the instance flags.
                    fr.readUShort()
                    val coordinates = linkedMapOf<String, Float>()
                    axes.forEach {
                        coordinates[it.tag] = fr.readFixed()
                    }
                    val postScriptNameId = if (hasPostScriptNameId) {
                        fr.readUShort()
                    } else {
                        null
                    }
                    instances.add(NamedInstance(nameId, coordinates, postScriptNameId))
                }
            }
        }
    }

    /**
     * Expects the reader to sit just past the 4-byte sfnt version. It reads the table count, skips
     * searchRange, entrySelector and rangeShift, then reads 16-byte records of tag, checksum,
     * offset and length.
     */
    @Throws(IOException::class)
    fun readTableDirectory(reader: FontReader) {
        val numTables = reader.readUShort()
        //Skip other headers
        reader.skip(6)
        (0 until numTables).forEach { _ ->
            val entry = TableDirectory()
            ByteArray(4).also {
                reader.readFully(it)
                // ISO-8859-1 maps every byte to one char, so the tag always has four characters.
                entry.tag = runCatching {
                    String(it, Charsets.ISO_8859_1)
                }.getOrElse { "" }
            }
            // Skips the table checksum.
            reader.skip(4)
            entry.offset = reader.readUInt()
            entry.length = reader.readUInt()
            if (entry.tag == "fvar") {
                hasVariations = true
            }
            tables[entry.tag] = entry
        }
    }

    /**
     * Requires readTableDirectory first. Sorting by offset lets the reader move forward through
     * the file; compareBy puts absent (null) tables first, and they are skipped.
     */
    @Throws(IOException::class)
    fun readTables(reader: FontReader) {
        arrayOf(tables["name"], tables["OS/2"], tables["fvar"]).sortedWith(compareBy { it?.offset }).forEach { next ->
            next ?: return@forEach
            when (next.tag) {
                "OS/2" -> {
                    // These OS/2 fields are read and not stored.
                    if (seekTable(reader, "OS/2", 0)) {
                        reader.readUShort()
                        reader.skip(2)
                        reader.readUShort()
                    }

                }
                "name" -> {
                    // Offset 2 skips the table version, leaving the reader at the record count.
                    if (seekTable(reader, "name", 2)) {
                        val recordCount = reader.readUShort()
                        val offsetStorage = reader.readUShort()
                        val nameTag: TableDirectory = tables["name"] ?: throw IOException("Name table not found")
                        // Buffers everything after the 6-byte header, that is, the 12-byte records
                        // and the string storage. A table shorter than 6 bytes gives a negative
                        // length, which allocate rejects.
                        allocate(reader, nameTag.length - 6).let { ba ->
                            reader.readFully(ba)
                            FontReader(ByteArrayInputStream(ba)).use { fr ->
                                (0 until recordCount).forEach { r ->
                                    fr.seek(r * 12L)
                                    val platformId = fr.readUShort()
                                    val encodingId = fr.readUShort()
                                    val languageId = fr.readUShort()
                                    val nameID = fr.readUShort()
                                    val count = fr.readUShort()
                                    val offset = fr.readUShort()
                                    //Only Macintosh or Windows records with encoding 0 or 1
                                    if ((platformId == 1 || platformId == 3) && (encodingId == 0 || encodingId == 1)) {
                                        // Storage offsets count from the table start, while the
                                        // buffer starts 6 bytes in; a storage offset of 30 and a
                                        // string offset of 10 give buffer position 34.
                                        fr.seek((offsetStorage - 6 + offset).toLong())
                                        // Windows strings are read as UTF-16BE; Mac strings go
                                        // through readString, which picks UTF-16BE only when the
                                        // first byte is zero and ISO-8859-1 otherwise.
                                        val value =
                                            if (platformId == 3) fr.readString(count, Charsets.UTF_16BE) else fr.readString(
                                                count
                                            )
                                        //Map the language id to a language tag; unknown ids fall back to the root locale
                                        val lang: String? = when (platformId) {
                                            1 -> MacLanguageMap.languageTags[languageId]
                                            3 -> WindowsLanguageMap.languageTags[languageId]
                                            else -> null
                                        }
                                        when (nameID) {
                                            0 -> copyrights.put(lang ?: Locale.ROOT.toLanguageTag(), value)
                                            1 -> families.put(lang ?: Locale.ROOT.toLanguageTag(), value)
                                            2 -> subfamilies.put(lang ?: Locale.ROOT.toLanguageTag(), value)
                                            4 -> fullNames.put(lang ?: Locale.ROOT.toLanguageTag(), value)
                                            6 -> postScriptNames.put(lang ?: Locale.ROOT.toLanguageTag(), value)
                                            8 -> trademarks.put(lang ?: Locale.ROOT.toLanguageTag(), value)
                                            9 -> designers.put(lang ?: Locale.ROOT.toLanguageTag(), value)
                                            12 -> {
                                                if (designerUrl.isEmpty()) designerUrl = value
                                            }
                                            16 -> typographicFamilies.put(lang ?: Locale.ROOT.toLanguageTag(), value)
                                            17 -> typographicSubfamilies.put(
                                                lang ?: Locale.ROOT.toLanguageTag(),
                                                value
                                            )
                                            19 -> sampleTexts.put(lang ?: Locale.ROOT.toLanguageTag(), value)
                                            else -> {
                                                // Name IDs below 256 that no branch above handles
                                                // are dropped.
                                                if (nameID in 256..32767) {
                                                    val map = axisNames[nameID]
                                                    if (map != null) {
                                                        map[lang ?: Locale.ROOT.toLanguageTag()] = value
                                                    } else {
                                                        axisNames[nameID] =
                                                            mutableMapOf(Pair(lang ?: Locale.ROOT.toLanguageTag(), value))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                "fvar" -> {
                    // Any exception from readFvar is discarded, and axes and instances keep
                    // whatever records were added before the failure.
                    runCatching {
                        readFvar(reader)
                    }
                }
            }
        }
        // Runs after every table is read, since the name table may come after fvar in the file;
        // IDs with no name record resolve to an empty map.
        if (hasVariations) {
            axes.forEach {
                it.names = axisNames[it.nameId] ?: emptyMap()
            }
            instances.forEach {
                it.names = axisNames[it.nameId] ?: emptyMap()
                it.postScriptNames = if (it.postScriptNameId != null) axisNames[it.postScriptNameId] ?: emptyMap() else emptyMap()
            }
        }
    }


    /**
     * Checks the length against the bytes left in the reader, so a corrupt size fails with
     * EOFException instead of causing a huge or negative allocation.
     */
    @Throws(IOException::class)
    private fun allocate(reader: FontReader, length: Long): ByteArray {
        if (length < 0 || length > reader.size.toLong() - reader.position) {
            throw EOFException("Reached EOF, file size=${reader.size}")
        }
        return ByteArray(length.toInt())
    }

    /**
     * Positions the reader offset bytes into the named table; returns false, leaving the reader
     * unmoved, when the table is not in the directory.
     */
    fun seekTable(reader: FontReader, name: String, offset: Long): Boolean {
        tables[name]?.let {
            reader.seek(it.offset + offset)
            return true
        }
        return false
    }
}

/*
 * Holds one table directory entry, filled field by field by FontParser.readTableDirectory: the
 * four-character tag plus the table's byte offset and length within the file. Equality compares
 * all three.
 */
package font

class TableDirectory {
    var tag: String = ""
    var offset = 0L
    var length = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableDirectory) return false
        if (tag != other.tag) return false
        if (offset != other.offset) return false
        return length == other.length
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + length.hashCode()
        return result
    }

    override fun toString(): String {
        return "TableDirectory(tag=$tag, offset=$offset, length=$length)"
    }
}

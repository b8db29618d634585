/*
 * Holds one fvar named instance: its name ID, a map from axis tag to coordinate in axis order, and
 * an optional PostScript name ID. FontParser fills names and postScriptNames afterwards from the
 * name table.
 */
package font

class NamedInstance(
    val nameId: Int,
    val coordinates: LinkedHashMap<String, Float>,
    val postScriptNameId: Int?
) {
    var names: Map<String, String> = emptyMap()
    var postScriptNames: Map<String, String> = emptyMap()

    /**
     * Equality and hashCode use only the IDs and coordinates, not the resolved names.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedInstance) return false
        if (nameId != other.nameId) return false
        if (coordinates != other.coordinates) return false
        return postScriptNameId == other.postScriptNameId
    }

    override fun hashCode(): Int {
        var result = nameId
        result = 31 * result + coordinates.hashCode()
        result = 31 * result + (postScriptNameId ?: 0)
        return result
    }

    override fun toString(): String {
        return "[name=$names, coordinates=$coordinates, postscriptName=$postScriptNames]"
    }
}

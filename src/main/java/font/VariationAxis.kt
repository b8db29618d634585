/*
 * Holds one fvar variation axis: its minimum, default and maximum, decoded from 16.16 fixed point,
 * and the name ID that FontParser later resolves into names, a map from language tag to axis name.
 */
package font

class VariationAxis(
    val tag: String,
    val minValue: Float,
    val defaultValue: Float,
    val maxValue: Float,
    val nameId: Int
) {
    var names = emptyMap<String, String>()
    /**
     * Always empty here, so it never makes two axes unequal.
     */
    val label: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VariationAxis) return false
        if (tag != other.tag) return false
        // Using compareTo rather than == counts NaN as equal to NaN and 0.0 as different from
        // -0.0, which matches Float.hashCode.
        if (minValue.compareTo(other.minValue) != 0) return false
        if (defaultValue.compareTo(other.defaultValue) != 0) return false
        if (maxValue.compareTo(other.maxValue) != 0) return false
        if (nameId != other.nameId) return false
        return label == other.label
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + minValue.hashCode()
        result = 31 * result + defaultValue.hashCode()
        result = 31 * result + maxValue.hashCode()
        result = 31 * result + nameId
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "[tag=$tag, minValue=$minValue, defaultValue=$defaultValue, maxValue=$maxValue, name=$names]"
    }

}

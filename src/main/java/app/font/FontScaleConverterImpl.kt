/*
 * Converts between sp and dp through a pair of same-length lookup arrays, handing both directions
 * to NavigationState.interpolate with the arrays swapped, and compares, hashes and prints
 * instances by array content rather than by array identity.
 */
package app.font

import navigation.NavigationState

class FontScaleConverterImpl(val fromSpValues: FloatArray, val toDpValues: FloatArray) :
        FontScaleConverter {
    init {
        // Construction fails with IllegalArgumentException for empty or unequal arrays, so every
        // sp entry has a dp partner at the same index.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun spToDp(sp: Float): Float {
        return NavigationState.interpolate(sp, fromSpValues, toDpValues)
    }

    override fun dpToSp(dp: Float): Float {
        return NavigationState.interpolate(dp, toDpValues, fromSpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverterImpl) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * Content-based like equals, so two converters built from equal arrays hash alike.
     */
    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=${fromSpValues.contentToString()}, " +
                "toDpValues=${toDpValues.contentToString()}" +
                "}"
    }
}

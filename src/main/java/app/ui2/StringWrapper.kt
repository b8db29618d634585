/*
 * Wraps a String so that equality, hashing and toString all follow the wrapped value alone.
 */
package app.ui2

class StringWrapper(val value: String) {
    override fun equals(other: Any?): Boolean {
        // A plain String with the same text is not equal.
        if (other is StringWrapper) {
            return value == other.value
        }
        return false
    }

    override fun hashCode() = value.hashCode()

    override fun toString() = value
}

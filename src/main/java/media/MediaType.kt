/*
 * Wraps a media type string that is compared and hashed by exact text, so any difference in case
 * or spacing makes two values unequal.
 */
package media

public class MediaType(public val representation: String) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is MediaType) {
      return false
    }
    return representation == other.representation
  }

  override fun hashCode(): Int = representation.hashCode()

  override fun toString(): String = "MediaType(representation='$representation')"

  public companion object {
    /**
     * The wildcard constants are plain instances, and equals never matches them against other
     * types.
     */
    public val TEXT_ANY: MediaType = MediaType("text/*")

    public val ANY: MediaType = MediaType("*/*")
  }
}

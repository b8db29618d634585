/*
 * Carries a picked color with its hex text and source flag as a value type whose equality and hash
 * cover all three fields.
 */
package playerui

import androidx.compose.ui.graphics.Color

/**
 * Selected [color] together with its [hexCode]; [fromUser] tells whether the user picked it.
 */
class ColorEnvelope(
  val color: Color,
  val hexCode: String,
  val fromUser: Boolean
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ColorEnvelope) return false
    if (color != other.color) return false
    if (hexCode != other.hexCode) return false
    if (fromUser != other.fromUser) return false

    return true
  }

  /**
   * The hash folds color, hexCode and fromUser in that order with multiplier 31, matching the
   * fields equals compares.
   */
  override fun hashCode(): Int {
    var result = color.hashCode()
    result = 31 * result + hexCode.hashCode()
    result = 31 * result + fromUser.hashCode()
    return result
  }

  override fun toString(): String {
    return "ColorEnvelope(color=$color, hexCode=$hexCode, fromUser=$fromUser)"
  }
}

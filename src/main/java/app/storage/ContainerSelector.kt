package app.storage

import alignment.HorizontalAlignment
import alignment.VerticalAlignment

/**
 * Identifies a container specification.
 */
data class ContainerSelector(
    val type: ContainerType,
    val numChildren: Int,
    /** Horizontal alignment, if any. */
    val horizontalAlignment: HorizontalAlignment? = null,
    /** Vertical alignment, if any. */
    val verticalAlignment: VerticalAlignment? = null,
)

/*
 * Holds a single Clock instance, exposed through the read-only clock property.
 */
package app.clock

import app.ui.util2.Clock

class ClockHolder(
    val clock: Clock,
)

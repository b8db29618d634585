package tachiyomi.presentation.core.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** What a wheel picker draws behind its selected row (restarted by StatsLabelContent). */
object WheelPickerDefaults {
    /** The selection band: a rounded, outlined surface of [size]. */
    @JvmName("Background")
    @Composable
    fun Background(size: DpSize) {
        Surface(
            modifier = Modifier.size(size),
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.3f),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
            content = {},
        )
    }
}

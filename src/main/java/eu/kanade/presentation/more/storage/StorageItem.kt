package eu.kanade.presentation.more.storage

import androidx.compose.ui.graphics.Color

/**
 * One library anime on the storage screen: the bytes its downloads and covers take up, and the
 * colour of its part of the cumulative bar.
 */
data class StorageItem(
    val id: Long,
    val title: String,
    val size: Long,
    val color: Color,
)

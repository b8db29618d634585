package eu.kanade.presentation.library.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.composeIn

/**
 * The foot of a compact grid item: [title] in white over a dark gradient (nothing when it is
 * null) and, with [onCoverClick], the play button at its end. [kind] is the number the item gives
 * this slot (0; the cover slot is 1).
 */
class TitleItemContent(
    val title: String?,
    val onCoverClick: (() -> Unit)?,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer) {
        Box(modifier = Modifier.fillMaxWidth()) {
            if (title != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xAA000000)))),
                ) {
                    CommonAnimeItemTitle(
                        text = title,
                        style = MaterialTheme.typography.titleSmall.copy(color = Color.White),
                        minLines = 1,
                        modifier = Modifier
                            .padding(8.dp)
                            .padding(end = if (onCoverClick != null) 36.dp else 0.dp),
                    )
                }
            }
            if (onCoverClick != null) {
                CommonAnimeItemSize(
                    width = 28.dp,
                    height = 16.dp,
                    onClick = onCoverClick,
                    modifier = Modifier.align(Alignment.BottomEnd).padding(6.dp),
                )
            }
        }
    }
}

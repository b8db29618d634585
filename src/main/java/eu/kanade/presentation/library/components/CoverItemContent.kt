package eu.kanade.presentation.library.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.composeIn
import eu.kanade.presentation.anime.components.AnimeCover as PresentationCover
import tachiyomi.domain.anime.model.AnimeCover

/**
 * The cover slot of a compact grid item: [cover] draws [model]'s image (on the selection colour
 * while [selected]), and a [progress] between 0 and 1 shows as a bar across its foot. [kind] is the
 * number the item gives this slot (1; the title slot is 0).
 */
class CoverItemContent(
    val selected: Boolean,
    val progress: Float,
    val cover: PresentationCover,
    val model: AnimeCover,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer) {
        Box(modifier = Modifier.fillMaxSize()) {
            cover.Render(
                model = model,
                modifier = Modifier.fillMaxSize(),
                background = if (selected) MaterialTheme.colorScheme.secondaryContainer else null,
            )
            if (progress > 0f && progress <= 1f) {
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.fillMaxWidth().height(3.dp).align(Alignment.BottomCenter),
                )
            }
        }
    }
}

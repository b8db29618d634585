package eu.kanade.presentation.anime.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import tachiyomi.presentation.core.components.Badge
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * How an anime's cover is drawn: its image (fetched through the app's image loader from whatever
 * model the loader takes: an Anime, a domain AnimeCover) over a block of [color] that shows while it
 * loads or when it cannot be loaded. [color] is a Compose colour's packed value.
 */
class AnimeCover(@JvmField val color: Long) {

    /** The cover's shape: width over height. */
    enum class Size(val ratio: Float) {
        Book(2f / 3f),
        Square(1f),
    }

    /**
     * The cover of [model] at [size]'s ratio, clipped to [shape] and raised by [elevation];
     * [background] (or, when null, the cover's own colour) fills it until the image is there. With
     * [onClick] the cover is clickable; [contentDescription] labels it; a [badge] count shows at
     * its top end.
     */
    @JvmName("Render")
    @Composable
    fun Render(
        model: Any?,
        modifier: Modifier = Modifier,
        contentDescription: String? = null,
        shape: Shape = MaterialTheme.shapes.small,
        onClick: (() -> Unit)? = null,
        elevation: Dp = 0.dp,
        background: Color? = null,
        badge: Int? = null,
        size: Size = Size.Book,
        contentScale: ContentScale = ContentScale.Crop,
    ) {
        Box(
            modifier = modifier
                .aspectRatio(size.ratio)
                .shadow(elevation, shape)
                .clip(shape)
                .background(background ?: Color(color.toULong()))
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .then(
                    if (contentDescription != null) {
                        Modifier.semantics { this.contentDescription = contentDescription }
                    } else {
                        Modifier
                    },
                ),
        ) {
            AsyncImage(
                model = model,
                contentDescription = null,
                imageLoader = remember { Injekt.get<ImageLoader>() },
                modifier = Modifier.matchParentSize(),
                contentScale = contentScale,
            )
            if (badge != null) {
                Badge(badge.toString(), Modifier.align(Alignment.TopEnd).padding(4.dp))
            }
        }
    }

    companion object {
        /**
         * The cover of the anime with [id]. The app keeps no colour per anime, so every cover
         * starts from the theme's placeholder colour.
         */
        @Composable
        fun fromId(id: Long): AnimeCover {
            val placeholder = MaterialTheme.colorScheme.surfaceVariant
            return remember(id, placeholder) { AnimeCover(placeholder.value.toLong()) }
        }
    }
}

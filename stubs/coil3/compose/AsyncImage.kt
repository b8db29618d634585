// Stands in for Coil 3's AsyncImage (coil3.compose): draws what [imageLoader] makes of [model] once
// it is loaded; nothing while it loads or when it fails.
package coil3.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import coil3.ImageLoader

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val image by produceState<ImageBitmap?>(null, model, imageLoader) {
        value = model?.let { runCatching { imageLoader.execute(it) }.getOrNull() }
    }
    image?.let { Image(it, contentDescription, modifier, contentScale = contentScale) }
}

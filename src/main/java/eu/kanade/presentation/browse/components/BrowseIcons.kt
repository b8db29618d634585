/*
 * Loads and draws an extension's icon. ExtensionIcon picks a URL by the kind of extension, fetches
 * it off the main thread with the shared network client, decodes it into a bitmap and shows it
 * clipped to a rounded square. Until that succeeds, or if it fails, the first letter of the
 * extension's name is shown on a tinted square of the same size.
 */
package eu.kanade.presentation.browse.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.extension.model.Extension
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * An extension's icon, [size] dp square: the one its repo serves, or its initial while there is
 * none (an untrusted package, a repo that doesn't answer).
 */
@Composable
fun ExtensionIcon(
    extension: Extension,
    modifier: Modifier = Modifier,
    size: Int = 40,
) {
    // An installed extension builds its URL from repoUrl and its package name, e.g. repo "r" and
    // package "p" give "r/icon/p.png"; with no repoUrl, or when untrusted, there is none.
    val url = when (extension) {
        is Extension.Available -> extension.iconUrl
        is Extension.Installed -> extension.repoUrl?.let { "$it/icon/${extension.pkgName}.png" }
        is Extension.Untrusted -> null
    }
    // When url changes the loader runs again, but the old bitmap stays shown until the new result,
    // or null, replaces it.
    val icon by produceState<ImageBitmap?>(null, url) {
        value = url?.let { iconUrl ->
            withContext(Dispatchers.IO) {
                // Any failure, whether a status outside 200–299, a network error or bytes that
                // won't decode, becomes null, so the letter stays.
                runCatching {
                    Injekt.get<NetworkHelper>().client.newCall(GET(iconUrl)).execute().use { response ->
                        check(response.isSuccessful) { "HTTP error ${response.code}" }
                        // use closes the response once the body has been read.
                        org.jetbrains.skia.Image.makeFromEncoded(response.body.bytes()).toComposeImageBitmap()
                    }
                }.getOrNull()
            }
        }
    }
    val shape = RoundedCornerShape(8.dp)
    val current = icon
    if (current != null) {
        Image(bitmap = current, contentDescription = null, modifier = modifier.size(size.dp).clip(shape), contentScale = ContentScale.Crop)
    } else {
        Box(
            modifier = modifier.size(size.dp).clip(shape).background(MaterialTheme.colorScheme.secondaryContainer),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = extension.name.take(1).uppercase(),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
            )
        }
    }
}

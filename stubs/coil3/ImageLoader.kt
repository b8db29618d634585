// Stands in for Coil 3's ImageLoader (coil3; Coil's Android build is not served): fetchers are
// added by data type through components { add(factory) }; execute runs the factory for the data's
// type on the IO dispatcher and decodes the bytes with Skia into a Compose ImageBitmap.
package coil3

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Image

class ImageLoader private constructor(private val factories: List<Pair<KClass<*>, Fetcher.Factory<*>>>) {

    /** The image for [data], or null when no fetcher takes it or it gives nothing. */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(data: Any): ImageBitmap? = withContext(Dispatchers.IO) {
        val factory = factories.firstOrNull { it.first.isInstance(data) }?.second as Fetcher.Factory<Any>?
        val result = factory?.create(data)?.fetch() as SourceFetchResult? ?: return@withContext null
        Image.makeFromEncoded(result.source).toComposeImageBitmap()
    }

    class Builder {
        private val factories = ArrayList<Pair<KClass<*>, Fetcher.Factory<*>>>()

        fun components(block: ComponentRegistry.() -> Unit) = apply { ComponentRegistry(factories).block() }

        fun build() = ImageLoader(factories.toList())
    }

    class ComponentRegistry(@PublishedApi internal val factories: MutableList<Pair<KClass<*>, Fetcher.Factory<*>>>) {
        inline fun <reified T : Any> add(factory: Fetcher.Factory<T>) {
            factories += T::class to factory
        }
    }
}

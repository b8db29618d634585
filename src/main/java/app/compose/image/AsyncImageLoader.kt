/*
 * Builds an image request for a link inside a composition and returns a handle to a painter that
 * persists across recompositions. The request size is fixed to ImageSize.DEFAULT, and the context,
 * image loader and painter options come from composition locals. The painter and its coroutine
 * scope live in the composer's remembered slots and are created only while a slot still holds the
 * EMPTY sentinel. On every call the painter's settings and input are assigned again, so a new link
 * reaches the same painter.
 */
package app.compose.image

import android.content.Context
import android.os.Trace

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.serialization.StateTransform

import composition.CompositionScopes
import composition.GroupComposer
import composition.SlotDefaults

import imageloading.ImageLoaders

import imagepainter.ImagePainter
import imagepainter.PainterInput
import imagepainter.PainterLocals
import imagepainter.PainterOptions

import imagerequest.RequestBuilder

import imagesize.FixedSizeResolver
import imagesize.ImageSize

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope

import layoutscale.ScaleModes

import paintersupport.PainterUtils

import painterwrap.PainterHandle

object AsyncImageLoader {

    fun loadImagePainter(link: String, composer: GroupComposer): PainterHandle {
        // The startGroup and endGroup calls must pair: this outer group closes just before
        // returning, and the inner one closes inside the try block.
        composer.startGroup(-516588309)
        val contextLocal = AndroidCompositionLocals_androidKt.b
        val builder = RequestBuilder(composer.consume(contextLocal) as Context)
        builder.data = link
        val size = ImageSize.DEFAULT
        builder.sizeResolver = FixedSizeResolver(size)
        val request = builder.build()
        val transform: StateTransform = ImagePainter.DEFAULT_TRANSFORM
        val scaleMode = ScaleModes.defaultMode
        val imageLoader = ImageLoaders.forContext(composer.consume(contextLocal) as Context)
        val options = composer.consume(PainterLocals.localOptions) as PainterOptions
        composer.startGroup(-1242991349)
        Trace.beginSection("rememberAsyncImagePainter")
        val painter = try {
            val resolved = PainterUtils.resolveRequest(request, composer)
            PainterUtils.validateRequest(resolved)
            val input = PainterInput(imageLoader, resolved, options)
            // Remembered slots are read by position, so the painter slot must come before the
            // scope slot on every composition.
            var remembered = composer.rememberedValue()
            val empty = SlotDefaults.EMPTY
            if (remembered === empty) {
                remembered = ImagePainter(input)
                composer.updateRememberedValue(remembered)
            }
            val rememberedPainter = remembered as ImagePainter
            var scope = composer.rememberedValue()
            if (scope === empty) {
                scope = CompositionScopes.createScope(EmptyCoroutineContext, composer)
                composer.updateRememberedValue(scope)
            }
            rememberedPainter.scope = scope as CoroutineScope
            rememberedPainter.transform = transform
            rememberedPainter.onStateChange = null
            rememberedPainter.scaleMode = scaleMode
            rememberedPainter.filterQuality = 1
            rememberedPainter.previewMode = PainterUtils.isInspectionMode(composer)
            // setInput runs on every call, so a changed link or changed options reach the existing
            // painter without a new one being created.
            rememberedPainter.setInput(input)
            composer.endGroup(false)
            rememberedPainter
        } finally {
            // The trace section is closed even when resolving the request or setting up the
            // painter throws.
            Trace.endSection()
        }
        val handle = PainterHandle(painter)
        composer.endGroup(false)
        return handle
    }
}

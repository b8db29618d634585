/*
 * Puts image request results into an ImageView and runs any animatable drawable only while the
 * lifecycle owner is started. Placeholder, error and success all go through setDrawable, lifecycle
 * events flip isStarted, and both paths end in updateAnimationState.
 */
package imageview

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import image.Image
import image.toDrawable
import target.Target

/**
 * A [Target] that sets the result on an [ImageView].
 */
class ImageViewTarget(override val view: ImageView) : Target, DefaultLifecycleObserver, LifecycleTarget {

    /**
     * Starts false, so animations stay stopped until onStart arrives.
     */
    var isStarted: Boolean = false

    override fun onStart(placeholder: Image?) = setDrawable(placeholder)

    override fun onError(error: Image?) = setDrawable(error)

    override fun onSuccess(result: Image) = setDrawable(result)

    override val drawable: Drawable? get() = view.drawable

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimationState()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimationState()
    }

    /**
     * Equality and hashCode depend only on the wrapped view.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewTarget) return false
        if (view != other.view) return false
        return true
    }

    override fun hashCode() = view.hashCode()

    override fun toString() = "ImageViewTarget(view=$view)"

    fun updateAnimationState() {
        (view.drawable as? Animatable)?.run {
            if (isStarted) start() else stop()
        }
    }

    fun setDrawable(result: Image?) {
        val drawable = result?.toDrawable(view.resources)
        (view.drawable as? Animatable)?.stop()
        // The old animation was stopped first so it cannot keep running after it is replaced; a
        // null result clears the view.
        view.setImageDrawable(drawable)
        updateAnimationState()
    }
}

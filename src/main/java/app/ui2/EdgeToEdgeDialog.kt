/*
 * Dialog themed from composeView's context whose full content is a y7_2 view, with values read
 * from composeView copied onto that view. The dialogView initializer prepares the window and the
 * view; init then sets the content, copies those values, calls update, and sets the bar appearance
 * from darkIcons. Callers can invoke update again later to replace onDismiss and viewModel and to
 * reapply the secure flag, the layout direction and the soft-input mode. cancel does nothing, so
 * closing goes through onDismiss.
 */
package app.ui2

import android.os.Build
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import app.anizen.R

import java.util.UUID

import kotlinx.coroutines.CoroutineScope

import app.ui2.v8
import app.ui2.y7_2
import app.ui2.z7_2

/**
 * Dialog hosting [dialogView]. [update] applies the secure flag, the layout direction and the soft-input mode.
 */
class EdgeToEdgeDialog(
    var onDismiss: () -> Unit,
    var viewModel: v8,
    val composeView: View,
    layoutDirection: e4.m_2,
    density: e4.c_2,
    uuid: UUID,
    animatable: w.d_2,
    scope: CoroutineScope,
    darkIcons: Boolean,
) : d.m_2(ContextThemeWrapper(composeView.context, R.style.EdgeToEdgeFloatingDialogWindowTheme), 0) {
    /**
     * Property initializers and init blocks run in declaration order, so dialogView exists before
     * init calls setContentView with it.
     */
    val dialogView: y7_2 = run {
        val window = window ?: throw IllegalStateException("Dialog has no window")
        // Window features must be requested before content is set, which is why this happens here,
        // ahead of init's setContentView.
        window.requestFeature(1)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        o9.g_2.A(window, false)
        val y7_ = y7_2(context, viewModel.b, onDismiss, animatable, scope)
        // The tag embeds the dialog's uuid, so separate dialog instances get distinct tag strings.
        y7_.setTag(R.id.compose_view_saveable_id_tag, "Dialog:$uuid")
        y7_.setClipChildren(false)
        y7_.setElevation(density.g0(8.0f))
        y7_.setOutlineProvider(f3.w2_2(3))
        y7_
    }

    init {
        setContentView(dialogView)
        androidx.lifecycle.f1_2.k(dialogView, androidx.lifecycle.f1_2.e(composeView))
        androidx.lifecycle.f1_2.l(dialogView, androidx.lifecycle.f1_2.f(composeView))
        l1.b_2.v(dialogView, l1.b_2.i(composeView))
        // update runs here with the constructor's own values, so the secure flag, the direction
        // and the soft-input mode are applied before the caller can show the dialog.
        update(onDismiss, viewModel, layoutDirection)
        val decorView = window!!.decorView
        val b_ = a8.b_2(decorView)
        // A different controller class is chosen for API 35 and up, for API 30 to 34, and for
        // older versions; each one wraps the same decor-view object b_.
        val c1: w2.c_2 = when {
            Build.VERSION.SDK_INT >= 35 -> androidx.core.view.n2_2(window!!, b_)
            Build.VERSION.SDK_INT >= 30 -> androidx.core.view.m2_2(window!!, b_)
            else -> androidx.core.view.k2_2(window!!, b_)
        }
        c1.P(!darkIcons)
        c1.O(!darkIcons)
        androidx.glance.appwidget.protobuf.y0_2.c(
            onBackPressedDispatcher,
            this,
            z7_2(this, 0),
        )
    }

    fun update(
        onDismiss: () -> Unit,
        viewModel: v8,
        layoutDirection: e4.m_2,
    ) {
        this.onDismiss = onDismiss
        this.viewModel = viewModel
        val mode = viewModel.a
        val params = composeView.rootView.layoutParams as? WindowManager.LayoutParams
        // params is null when the host root view's layout params are not
        // WindowManager.LayoutParams; in that case the host counts as not secure.
        var flagValue = params != null && (params.flags and WindowManager.LayoutParams.FLAG_SECURE) != 0
        // Ordinal 0 keeps the host's FLAG_SECURE state, 1 forces the flag on, 2 forces it off, and
        // any other ordinal throws.
        when (mode.ordinal) {
            0 -> Unit
            1 -> flagValue = true
            2 -> flagValue = false
            else -> throw NoWhenBranchMatchedException()
        }
        val window = window!!
        // Because FLAG_SECURE is the mask, only that bit changes. Passing the flag sets the bit;
        // passing its inverse, which has that bit as zero, clears it.
        window.setFlags(
            if (flagValue) {
                WindowManager.LayoutParams.FLAG_SECURE
            } else {
                WindowManager.LayoutParams.FLAG_SECURE.inv()
            },
            WindowManager.LayoutParams.FLAG_SECURE,
        )
        dialogView.setLayoutDirection(
            when (layoutDirection.ordinal) {
                0 -> 0
                1 -> 1
                else -> throw NoWhenBranchMatchedException()
            },
        )
        window.setLayout(-1, -1)
        // On API 30 and later the window is not adjusted for the soft keyboard; below 30 it is
        // resized instead.
        window.setSoftInputMode(
            if (Build.VERSION.SDK_INT >= 30) {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            } else {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            },
        )
    }

    /**
     * Because cancel has an empty body, calls to cancel leave the dialog open.
     */
    override fun cancel() = Unit

    /**
     * onDismiss runs only when the superclass reports the touch as handled, and that same result
     * is returned.
     */
    override fun onTouchEvent(event: MotionEvent) = super.onTouchEvent(event).also { if (it) onDismiss() }
}

/*
 * Exposes ColorPickerController.setBrightness as a three-argument function reference through the
 * shared setBrightnessRef instance.
 */
package playerui

import app.profile.color.ColorUtil
import app.ui.util.ColorConverter
import graphics.Color2
import kotlin.jvm.internal.FunctionReferenceImpl

class BrightnessSetter(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<ColorPickerController, Float, Boolean, Unit> {

    companion object {
        val setBrightnessRef = BrightnessSetter(
            3, ColorPickerController::class.java, "setBrightness", "setBrightness(FZ)V", 0)
    }

    override fun invoke(p1: ColorPickerController, p2: Float, p3: Boolean) {
        val controller = p1
        val value = p2
        val fireEvent = p3
        val ref = controller.brightness
        // Nothing happens while the controller is disabled or when the brightness already has this
        // value, so repeat calls send no change notice.
        if ((controller.enabled.value as Boolean) && (ref.value as Number).toFloat() != value) {
            ref.value = value

            val color = controller.baseColor.value as Color2
            // The new color keeps the base color's hue and saturation and the current alpha. For
            // hue 120, saturation 0.5, value 0.8 and alpha 1 it packs hsv(120, 0.5, 0.8, 1).
            val (hue, saturation, _) = ColorConverter.colorToHsv(color.value)
            val alpha = (controller.alpha.value as Number).toFloat()
            val packedColor = ColorUtil.hsv(hue, saturation, value, alpha)
            controller.selectedColor.value = Color2(packedColor)

            controller.notifyColorChanged(fireEvent)
        }
    }
}

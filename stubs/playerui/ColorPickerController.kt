// Stand-in for skydoves' colorpicker-compose ColorPickerController (the library is not served; the
// tree holds parts of it under playerui but not the controller): holds the colour picked last, which
// the picker's content reads and sets.
package playerui

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope

class ColorPickerController(@Suppress("unused") private val scope: CoroutineScope) {
    private val _selectedColor = mutableStateOf(Color.White)

    val selectedColor: State<Color>
        get() = _selectedColor

    fun selectByColor(color: Color, fromUser: Boolean) {
        _selectedColor.value = color
    }
}

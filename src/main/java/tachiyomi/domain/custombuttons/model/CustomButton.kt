package tachiyomi.domain.custombuttons.model

/**
 * A button the user added to the player; the primary one is shown on the player itself. Its Lua
 * code runs on press ([content]), on long press ([longPressContent]) and when the player starts
 * ([onStartup]).
 */
data class CustomButton(
    val id: Long,
    val name: String,
    val isPrimary: Boolean,
    val sortIndex: Long = 0,
    val content: String = "",
    val longPressContent: String = "",
    val onStartup: String = "",
)

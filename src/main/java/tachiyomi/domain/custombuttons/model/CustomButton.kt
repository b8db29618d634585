package tachiyomi.domain.custombuttons.model

/** A button the user added to the player; the primary one is shown on the player itself. */
data class CustomButton(
    val id: Long,
    val name: String,
    val isPrimary: Boolean,
)

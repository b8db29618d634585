package eu.kanade.presentation.anime

/** What the cover dialog's edit menu asks for: pick a new cover, or drop the one the user set. */
enum class EditCoverAction {
    EDIT,
    DELETE,
}

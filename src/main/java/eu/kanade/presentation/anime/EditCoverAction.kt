package eu.kanade.presentation.anime

/** What the cover's edit button asks for: [EDIT], pick a new cover. */
enum class EditCoverAction {
    EDIT,
}

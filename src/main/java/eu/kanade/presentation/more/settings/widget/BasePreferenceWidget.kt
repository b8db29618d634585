package eu.kanade.presentation.more.settings.widget

/** Space in dp between a preference's text and its trailing widget (a switch, a checkbox). */
const val padding = 16f

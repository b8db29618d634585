package eu.kanade.tachiyomi.ui.player.controls.components.sheets

/**
 * An entry of the more sheet being opened: [onSelect] gets its [label] and [kind] (0 a sheet,
 * 1 a panel, 2 a dialog or action) when [enabled].
 */
class SheetItem(
    val onSelect: (String, Int) -> Unit,
    val label: String,
    val enabled: Boolean,
    val kind: Int,
) {
    fun open() {
        if (enabled) onSelect(label, kind)
    }
}

package eu.kanade.tachiyomi.data.connections

import androidx.compose.ui.graphics.Color

/**
 * A service the app connects to (Discord). The settings' logout title is drawn for one
 * (SettingsComposableContent); the connections settings list each by its logo ([name] on
 * [logoColor], ConnectionsLogoIcon).
 */
abstract class ConnectionsService {
    abstract val name: String
    abstract val logoColor: Color
}

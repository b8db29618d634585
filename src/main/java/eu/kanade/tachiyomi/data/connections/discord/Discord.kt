package eu.kanade.tachiyomi.data.connections.discord

import androidx.compose.ui.graphics.Color
import eu.kanade.tachiyomi.data.connections.ConnectionsService

/** Discord as a connection: its rich presence is set up in the Discord settings. */
class Discord : ConnectionsService() {
    override val name = "Discord"
    override val logoColor = Color(0xFF5865F2)
}

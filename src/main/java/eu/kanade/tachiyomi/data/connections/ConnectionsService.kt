package eu.kanade.tachiyomi.data.connections

/**
 * A service the app connects to (Discord). The settings' logout title is drawn for one
 * (SettingsComposableContent); nothing else of it is read yet.
 */
abstract class ConnectionsService

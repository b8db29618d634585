package eu.kanade.domain.connections.service

import tachiyomi.core.common.preference.PreferenceStore

/** Discord rich presence: on or off, the status it shows, and the signed-in accounts. */
class ConnectionsPreferences(
    val preferenceStore: PreferenceStore,
) {

    fun enableDiscordRPC() = preferenceStore.getBoolean("pref_enable_discord_rpc", false)

    /** -1 offline, 0 idle, 1 online. */
    fun discordRPCStatus() = preferenceStore.getInt("pref_discord_rpc_status", 1)

    /** The accounts as a JSON list of DiscordAccount. */
    fun discordAccounts() = preferenceStore.getString("pref_discord_accounts", "[]")
}

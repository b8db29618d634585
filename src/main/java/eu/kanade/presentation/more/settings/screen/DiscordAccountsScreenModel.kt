/*
 * Keeps the Discord account list as JSON in one preference and mirrors it in a StateFlow. Each
 * change reads the stored list, edits it, writes it back and then reloads the flow. Loading fills
 * blank names with the label and the 1-based position; for example, label Account and a blank
 * second entry give "Account 2". Those filled-in names are only shown and are never stored.
 */
package eu.kanade.presentation.more.settings.screen

import eu.kanade.domain.connections.service.ConnectionsPreferences
import eu.kanade.tachiyomi.data.connections.discord.DiscordAccount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The stored Discord accounts: listed, removed, and one made the active one. An account without a
 * name shows as the label and its place in the list.
 */
class DiscordAccountsScreenModel(
    private val preferences: ConnectionsPreferences = Injekt.get(),
) {
    private val serializer = ListSerializer(DiscordAccount.serializer())
    private val json = Json { ignoreUnknownKeys = true }
    private var accountLabel = "Account"

    /**
     * Holds the stored list as read; blank names get labels only once loadAccounts runs.
     */
    private val _accounts = MutableStateFlow(read())
    val accounts: StateFlow<List<DiscordAccount>> = _accounts.asStateFlow()

    /**
     * Text that does not parse gives an empty list.
     */
    private fun read(): List<DiscordAccount> =
        runCatching { json.decodeFromString(serializer, preferences.discordAccounts().get()) }.getOrDefault(emptyList())

    private fun write(accounts: List<DiscordAccount>) {
        preferences.discordAccounts().set(json.encodeToString(serializer, accounts))
        loadAccounts()
    }

    fun loadAccounts() {
        _accounts.value = read().mapIndexed { index, account ->
            if (account.username.isBlank()) account.copy(username = "$accountLabel ${index + 1}") else account
        }
    }

    fun removeAccount(id: String) = write(read().filterNot { it.id == id })

    /**
     * Only accounts whose id matches become active; an unknown id leaves none active.
     */
    fun setActiveAccount(id: String) = write(read().map { it.copy(isActive = it.id == id) })

    fun setAccountLabel(label: String) {
        accountLabel = label
        loadAccounts()
    }
}

/*
 * Shows a settings screen that lists Discord accounts from a screen model, one card per account.
 * Tapping a card asks the model to make that account active, and its delete icon asks the model to
 * remove it. The add button in the app bar opens the Discord login activity, and the model reloads
 * its accounts when that activity returns. The list redraws whenever the model's accounts state
 * flow emits, and the localized account label goes to the model once, when the screen enters
 * composition.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package eu.kanade.presentation.more.settings.screen

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.tachiyomi.data.connections.discord.DiscordAccount
import eu.kanade.tachiyomi.data.connections.discord.DiscordLoginActivity
import tachiyomi.i18n.kmk.KMR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Draws one account as a clickable card. The card tap and the delete button call separate
 * callbacks, so the caller decides what each one does.
 */
@Composable
fun AccountItem(
    account: DiscordAccount,
    onRemove: () -> Unit,
    onClick: () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight of 1f lets the name and id column fill the width left over after the icon
            // button, which keeps the delete button pinned to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = account.username, style = MaterialTheme.typography.titleMedium)
                Text(text = account.id)
            }
            IconButton(onClick = onRemove) {
                Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
            }
        }
    }
}

@Composable
fun DiscordAccountsScreenContent() {
    val context = LocalContext.current
    val navigator = LocalNavigator.currentOrThrow
    // remember keeps one model instance across recompositions, but a new model is created if this
    // composable leaves composition and comes back.
    val model = remember { DiscordAccountsScreenModel() }
    val accounts by model.accounts.collectAsState()
    // stringResource is composable and cannot be called inside LaunchedEffect, so the label is
    // resolved here and captured.
    val accountLabel = stringResource(KMR.strings.discord_account_label)

    val loginLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // The result code is ignored, so the reload runs after both a finished login and a
        // cancelled one.
        model.loadAccounts()
    }

    Scaffold(
        topBar = {
            AppBar(
                title = stringResource(KMR.strings.discord_accounts),
                navigateUp = navigator::pop,
                actions = {
                    IconButton(
                        onClick = { loginLauncher.launch(Intent(context, DiscordLoginActivity::class.java)) },
                    ) {
                        Icon(imageVector = Icons.Outlined.Add, contentDescription = null)
                    }
                },
            )
        },
    ) { contentPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = contentPadding,
        ) {
            items(accounts) { account ->
                AccountItem(
                    account = account,
                    onRemove = { model.removeAccount(account.id) },
                    onClick = { model.setActiveAccount(account.id) },
                )
            }
        }
    }

    // Hands the localized label to the model, which then reloads its accounts
    LaunchedEffect(Unit) {
        // The Unit key makes this run once each time the screen enters composition, not on every
        // recomposition.
        model.setAccountLabel(accountLabel)
    }
}

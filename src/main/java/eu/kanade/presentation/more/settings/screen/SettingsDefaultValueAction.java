/*
 * Initial-value factory for the boolean flags of several settings screens. For every id, invoke
 * returns a new MutableState holding false with structural equality; the id only decides which
 * screen object is referenced first.
 */
package eu.kanade.presentation.more.settings.screen;

import kotlin.jvm.functions.Function0;

// Creates the initial "false" state of a settings dialog flag.
public final class SettingsDefaultValueAction implements Function0 {
    /**
     * Ids 0 to 4 are listed explicitly; any other value, negative included, takes the default
     * branch and gets the same result.
     */
    public final int id;

    public SettingsDefaultValueAction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Each call builds a fresh state, so two flags created from the same id do not share a
        // value.
        switch (this.id) {
            case 0:
                SettingsAdvancedScreen settingsAdvancedScreen = SettingsAdvancedScreen.INSTANCE;
                // Under structural equality, writing false over false is not a change and triggers
                // no recomposition.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                SettingsDiscordScreen settingsDiscordScreen = SettingsDiscordScreen.INSTANCE;
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                SettingsDiscordScreen settingsDiscordScreen2 = SettingsDiscordScreen.INSTANCE;
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                SettingsDownloadScreen settingsDownloadScreen = SettingsDownloadScreen.INSTANCE;
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                SettingsDownloadScreen settingsDownloadScreen2 = SettingsDownloadScreen.INSTANCE;
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            // The default branch covers the library screen's flag.
            default:
                SettingsLibraryScreen settingsLibraryScreen = SettingsLibraryScreen.INSTANCE;
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}

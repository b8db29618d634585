package app.storage

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the class names of the widget providers installed for this
 * package and writes them to the registry's store.
 */
class InstalledWidgetsLoader(
    val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val registry = ProviderRegistry(context)
        val packageName = context.packageName
        // Only providers from this package are kept, so the class name alone identifies each one;
        // toSet drops duplicates.
        val installed = registry.appWidgetManager.installedProviders
            .filter { it.provider.packageName == packageName }
            .map { it.provider.className }
            .toSet()
        registry.store.value.update(InstalledNamesEdit(installed, null))
    }
}

package mihon.domain.extensionrepo.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import mihon.domain.extensionrepo.model.ExtensionRepo
import okhttp3.OkHttpClient
import okhttp3.Request

/** Reads a repo's repo.json, which names the repo and the key its extensions are signed with. */
class ExtensionRepoService(
    private val client: OkHttpClient,
) {
    private val json = Json { ignoreUnknownKeys = true }

    /** The repo at [baseUrl] as its repo.json describes it, or null when it can't be read. */
    suspend fun fetchRepoDetails(baseUrl: String): ExtensionRepo? = withContext(Dispatchers.IO) {
        runCatching {
            client.newCall(Request.Builder().url("$baseUrl/repo.json").build()).execute().use { response ->
                if (!response.isSuccessful) return@use null
                val meta = json.decodeFromString(RepoJson.serializer(), response.body.string()).meta
                ExtensionRepo(baseUrl = baseUrl, name = meta.name, signingKeyFingerprint = meta.signingKeyFingerprint)
            }
        }.getOrNull()
    }

    @Serializable
    private class RepoJson(val meta: Meta)

    @Serializable
    private class Meta(val name: String, val signingKeyFingerprint: String)
}

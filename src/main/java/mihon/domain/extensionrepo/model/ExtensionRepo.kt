package mihon.domain.extensionrepo.model

/** A repo of extensions, as the extension_repos table keeps it. */
data class ExtensionRepo(
    val baseUrl: String,
    val name: String,
    val signingKeyFingerprint: String,
)

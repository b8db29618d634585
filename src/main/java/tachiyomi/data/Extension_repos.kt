package tachiyomi.data

/**
 * One extension_repos row, keyed by its base URL; each signing key fingerprint belongs to one repo.
 */
data class Extension_repos(
  val base_url: String,
  val name: String,
  val signing_key_fingerprint: String,
)

// Stand-in for moko-resources' dev.icerock.moko.resources.StringResource (Android build), named
// we.StringResource in tachiyomi.i18n.MR: a handle holding one Android string resource id.
package we

data class StringResource(val resourceId: Int)

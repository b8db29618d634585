package tachiyomi.core.common.preference

/** A filter's state: off, only the items that are so, or only those that are not. */
enum class TriState { OFF, INCLUDE, EXCLUDE }

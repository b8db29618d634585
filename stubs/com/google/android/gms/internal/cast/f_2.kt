// Stand-in for moko-resources' dev.icerock.moko.resources.PluralsResource (Android build), named
// com.google.android.gms.internal.cast.f_2 in tachiyomi.i18n.MR: a handle holding one Android
// plurals resource id. MR passes false as the second argument of every entry, a form that the
// served moko-resources-android 0.24.4 PluralsResource (the id alone) doesn't take.
package com.google.android.gms.internal.cast

@Suppress("ClassName")
data class f_2(val resourceId: Int, val flag: Boolean)

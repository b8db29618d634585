// Stands in for the Cast SDK's parcel helper (play-services-cast; see
// framework/CastFramework.kt), named
// com.google.android.gms.internal.cast.c0_2 in the tree: writes an interface's binder to a parcel.
package com.google.android.gms.internal.cast

import android.os.IInterface
import android.os.Parcel

object c0_2 {
    @JvmStatic
    fun d(parcel: Parcel, value: IInterface?) = parcel.writeStrongBinder(value?.asBinder())
}

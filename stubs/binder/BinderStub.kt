// Stands in for the Cast SDK's internal binder base (play-services-cast; see
// CastFramework.kt), named
// binder.BinderStub in the tree: a Binder that is its own IInterface under an interface descriptor
// and hands each incoming call to dispatchTransaction.
package binder

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

abstract class BinderStub(private val descriptor: String) : Binder(), IInterface {
    init {
        attachInterface(this, descriptor)
    }

    override fun asBinder(): IBinder = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(descriptor)
        return dispatchTransaction(code, data, reply ?: return false)
    }

    abstract fun dispatchTransaction(i: Int, parcel: Parcel, parcel1: Parcel): Boolean
}

// Stands in for Play services' ObjectWrapper (play-services-basement,
// served as an AAR; the Cast stand-ins use it in place of Google Play services), named
// wrappers.ObjectWrapperBinder in the tree: a binder that carries an object within the process.
package wrappers

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

class ObjectWrapperBinder(val wrapped: Any?) : Binder(), IInterface {
    override fun asBinder(): IBinder = this
}

/*
 * Abstract Binder base for the receiving side of the service interface, holding one zero constant.
 */
package rpc.shizuku;

import android.os.Binder;

public abstract class ShizukuServiceStub extends Binder implements IShizukuService
{

    public static final int NONE = 0;
}

/*
 * Abstract Binder base for the receiving side of the process interface, holding one zero constant.
 */
package rpc.shizuku;

import android.os.Binder;

public abstract class RemoteProcessStub extends Binder implements IRemoteProcess
{

    public static final int NONE = 0;
}

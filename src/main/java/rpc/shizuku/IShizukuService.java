/*
 * Binder interface for the remote service that ShizukuServiceProxy calls.
 */
package rpc.shizuku;

import android.os.IInterface;

public interface IShizukuService extends IInterface
{
}

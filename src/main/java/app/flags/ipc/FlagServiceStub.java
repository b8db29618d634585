/*
 * Receives binder transactions for a flag service and dispatches them by code. Code 1 hands a
 * callback binder to init. Codes 2 to 5 each read a flag name, a default and a source type, call
 * the boolean, int, long or string getter, and reply with no exception followed by the result. Any
 * other code returns false.
 */
package app.flags.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import xb.WrapperStub;

import zb.FlagsInterface;
import zb.FlagsService;

public abstract class FlagServiceStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int methodId = code;

        // Codes above 16777215 are first offered to Binder's own handling; if it declines, no case
        // below matches and false is returned.
        if (code > 16777215) {
            boolean transact = super.onTransact(code, data, reply, flags);
            if (transact) {
                return true;
            }
        } else {
            // Ordinary codes require the caller to have written this stub's interface descriptor
            // first, and enforceInterface rejects a parcel whose token does not match.
            String descriptor = this.getInterfaceDescriptor();
            data.enforceInterface(descriptor);
        }
        // The concrete subclass must also be a FlagsService, or this cast throws
        // ClassCastException.
        FlagsInterface service = (FlagsService) this;

        if (methodId != 1) {
            if (methodId != 2) {
                if (methodId != 3) {
                    if (methodId != 4) {
                        if (methodId != 5) {
                            return false;
                        } else {
                            // Reads must follow the caller's write order exactly: name, then
                            // default, then source type.
                            String flagName = data.readString();
                            String defaultValue = data.readString();
                            int sourceType = data.readInt();
                            String resultValue = service.getStringFlagValue(flagName, defaultValue, sourceType);
                            // The exception header is written before the value so the caller can
                            // check it before reading the result.
                            reply.writeNoException();
                            reply.writeString(resultValue);
                            return true;
                        }
                    } else {
                        String flagName = data.readString();
                        long defaultValue = data.readLong();
                        int sourceType = data.readInt();
                        long resultValue = service.getLongFlagValue(flagName, defaultValue, sourceType);
                        reply.writeNoException();
                        reply.writeLong(resultValue);
                        return true;
                    }
                } else {
                    String flagName = data.readString();
                    int defaultValue = data.readInt();
                    int sourceType = data.readInt();
                    int resultValue = service.getIntFlagValue(flagName, defaultValue, sourceType);
                    reply.writeNoException();
                    reply.writeInt(resultValue);
                    return true;
                }
            } else {
                String flagName = data.readString();
                int defaultFlags = FlagDefaults.DEFAULT_FLAGS;
                int rawDefault = data.readInt();
                boolean defaultValue = false;
                // Booleans travel as ints: any nonzero value means true, and the reply encodes the
                // result as 1 or 0.
                if (rawDefault != 0) {
                    defaultValue = true;
                }
                int sourceType = data.readInt();
                boolean resultValue = service.getBooleanFlagValue(flagName, defaultValue, sourceType);
                reply.writeNoException();
                reply.writeInt(resultValue ? 1 : 0);
                return true;
            }
        } else {
            // The incoming strong binder is wrapped with WrapperStub.asInterface before init
            // receives it, and the reply carries no value.
            service.init(WrapperStub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        }
    }
}

// Stand-in for the ads SDK's base Binder proxy: requests carry the interface descriptor and go
// through the remote Binder.
package garteto;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseRemoteProxy {
    private final IBinder remote;
    private final String descriptor;

    public BaseRemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    protected final Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // Sends the request (and recycles it); the caller reads and recycles the returned reply.
    protected final Parcel transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
    }
}

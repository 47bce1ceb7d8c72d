// Stand-in for the ads SDK's remote (Binder) listener that records an ad event.
package garteto;

import android.os.Bundle;
import android.os.RemoteException;

public interface AdEventSink {
    void recordBundle(Bundle bundle) throws RemoteException;

    void recordEvent(int code, String message) throws RemoteException;

    void recordEventId(int code) throws RemoteException;
}

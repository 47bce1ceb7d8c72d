// Stand-in for the ads SDK's remote mediation interscroller-ad interface.
package garteto;

import android.os.RemoteException;

public interface InterscrollerAdApi {
    WrappedObject getInterscrollerView() throws RemoteException;

    boolean canShowAd() throws RemoteException;
}

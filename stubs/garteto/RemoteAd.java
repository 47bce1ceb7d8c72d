/* Stand-in for Google Mobile Ads' remote ad manager. Nothing ever loads. */
package garteto;

import android.os.RemoteException;

public class RemoteAd {
    public boolean isLoaded() throws RemoteException {
        return false;
    }
}

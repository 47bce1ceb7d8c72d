package garteto;

import android.os.RemoteException;

/** Stand-in for Google Mobile Ads' remote ad manager. Nothing ever loads. */
public class RemoteAd {
    public boolean isLoaded() throws RemoteException {
        return false;
    }
}

/*
 * Stand-in for Google Mobile Ads' remote mobile-ads service. There are no mediation adapters, so
 * initialize() reports completion at once with an empty adapter status list.
 */
package garteto;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class AdService {
    public MobileAdsHolder.StatusCallback initListener;

    public List<Object> getAdapterStatus() throws RemoteException {
        return new ArrayList<>();
    }

    public void setInitListener(MobileAdsHolder.StatusCallback listener) throws RemoteException {
        initListener = listener;
    }

    public void setAdapterCreator(AdapterCreator creator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
        if (initListener != null) initListener.onInitialized(getAdapterStatus());
    }

    public void start(String appId, ListenerWrapper<?> task) throws RemoteException {
    }
}

/*
 * Binder client for a remote interscroller ad. Each call builds a request with obtainRequest and
 * sends it through transact with a method code: 1 reads the wrapped view, and 2 reads the show
 * check.
 */
package garteto;

import android.os.IBinder;
import android.os.Parcel;

public final class MediationInterscrollerAdProxy extends BaseRemoteProxy
        implements InterscrollerAdApi
{

    public MediationInterscrollerAdProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
    }

    @Override
    public final WrappedObject getInterscrollerView()
    {
        return ViewHelper.readWrappedObject(transact(1, obtainRequest()));
    }

    @Override
    public final boolean canShowAd()
    {
        Parcel parcel = transact(2, obtainRequest());
        // Any non-zero reply int counts as true, and the reply parcel is recycled after it is
        // read.
        boolean result = parcel.readInt() != 0;
        parcel.recycle();
        return result;
    }
}

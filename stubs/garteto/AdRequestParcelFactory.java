/* Stand-in for Google Mobile Ads' request-parcel factory; the stand-in loader takes the request as is. */
package garteto;

import android.content.Context;

public class AdRequestParcelFactory {
    public static AdRequest create(Context context, AdRequest request) {
        return request;
    }
}

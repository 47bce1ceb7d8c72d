// Stand-in for the ads SDK's object wrapper interface, handed across a Binder.
package garteto;

import android.os.IInterface;

public interface WrappedObject extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
}

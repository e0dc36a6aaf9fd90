// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// The settings service.
package b.c.b.b.h.a;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public class sm2 {
    public void e1(db adapterCreator) throws RemoteException {
    }

    public void R0() throws RemoteException {
    }

    public void A7(String appId, IObjectWrapper listener) throws RemoteException {
    }

    public void G1(f_2 configuration) throws RemoteException {
    }
}

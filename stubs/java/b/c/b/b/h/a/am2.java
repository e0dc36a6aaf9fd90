// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// The native ad loader's builder, and the loader it builds (O3): it keeps the listeners it is
// given and loads nothing, so only a test's own call hands them an ad or a failure.
package b.c.b.b.h.a;

import android.os.RemoteException;

public class am2 {
    public g5 loadedListener;
    public lk2 adListener;

    public void E1(g5 listener) throws RemoteException {
        loadedListener = listener;
    }

    public void j2(lk2 listener) throws RemoteException {
        adListener = listener;
    }

    public am2 O3() throws RemoteException {
        return this;
    }

    public boolean z() throws RemoteException {
        return false;
    }
}

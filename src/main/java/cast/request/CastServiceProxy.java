/*
 * Final subclass whose only constructor forwards a binder, string and int to its superclass.
 */
package cast.request;

import android.os.IBinder;

public final class CastServiceProxy extends com.google.android.gms.internal.cast.a_2 {
    public CastServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

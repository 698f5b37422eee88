/*
 * Sends a PlaybackStateCompat to a remote callback through the IBinder in c. l0 fills a pooled
 * parcel with the interface token, a presence flag and the state, then issues transaction code 3
 * with flag 1. asBinder returns that same binder.
 */
package android.support.v4.media.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class a_2 implements b_2 {
    public IBinder c;

    @Override
    public final IBinder asBinder() {
        return this.c;
    }

    @Override
    public final void l0(PlaybackStateCompat playbackStateCompat) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
            // A leading 1 tells the reader that a parcelled state follows; null sends only 0.
            if (playbackStateCompat != null) {
                obtain.writeInt(1);
                playbackStateCompat.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            // one-way call; a failed transaction is ignored
            if (!this.c.transact(3, obtain, null, 1)) {
                int d = e_2.d;
            }
        } finally {
            // The finally block returns the pooled parcel even when transact throws
            // RemoteException.
            obtain.recycle();
        }
    }
}

/*
 * Binder interface with a single callback, l0, that takes a PlaybackStateCompat.
 */
package android.support.v4.media.session;

import android.os.IInterface;
import android.os.RemoteException;

public interface b_2 extends IInterface {
    void l0(PlaybackStateCompat playbackStateCompat) throws RemoteException;
}

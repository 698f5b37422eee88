/*
 * Declares the binder-facing session interface used from the controller side. It has argument-free
 * commands such as next, previous and stop, and commands that carry a name or Uri plus a Bundle of
 * extras. Other methods take RatingCompat, MediaDescriptionCompat or KeyEvent arguments, and
 * getters return metadata, playback state, extras, volume info and a PendingIntent. U and f take a
 * b_2 callback, the type that receives playback-state parcels. Because it extends IInterface,
 * every implementation must expose its binder through asBinder.
 */
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.view.KeyEvent;

public interface d_2 extends IInterface {
    void B(int value);

    void C();

    void D(String name, Bundle extras);

    void E();

    void G();

    void H();

    void I(String name, Bundle extras, MediaSessionCompat$ResultReceiverWrapper receiver);

    void J();

    void K(int first, int second);

    void L(int value);

    void N();

    CharSequence O();

    void P();

    MediaMetadataCompat R();

    void S(String name, Bundle extras);

    Bundle T();

    void U(b_2 callback);

    void V(String name, Bundle extras);

    void W();

    void X(long value);

    void Y(String name, Bundle extras);

    void Z(int first, int second);

    long a();

    ParcelableVolumeInfo a0();

    void c0();

    void d(String name, Bundle extras);

    void e0(Uri uri, Bundle extras);

    void f(b_2 callback);

    void f0(long value);

    Bundle getExtras();

    void h(RatingCompat rating, Bundle extras);

    void h0(int value);

    void j(MediaDescriptionCompat description, int index);

    String j0();

    String k();

    void n(boolean enabled);

    void n0(float value);

    void next();

    void o(RatingCompat rating);

    void previous();

    void q(Uri uri, Bundle extras);

    PlaybackStateCompat r();

    boolean r0(KeyEvent event);

    void stop();

    void t(MediaDescriptionCompat description);

    boolean v();

    void w(MediaDescriptionCompat description);

    PendingIntent x();

    void z();
}

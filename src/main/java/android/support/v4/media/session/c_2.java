/*
 * Pairs a stored IBinder with the d_2 interface. asBinder returns the binder held in c. Every
 * other d_2 method here consists only of throw null, so a call to any of them raises a
 * NullPointerException and nothing is written to c.
 */
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.view.KeyEvent;

public final class c_2 implements d_2 {
    /**
     * There is no constructor, so this public field stays null until a caller assigns it, and
     * asBinder returns whatever was assigned.
     */
    public IBinder c;

    @Override
    public final IBinder asBinder() {
        return this.c;
    }

    @Override
    public final MediaMetadataCompat R() {
        throw null;
    }

    @Override
    public final void f(b_2 callback) {
        throw null;
    }

    @Override
    public final void B(int value) {
        throw null;
    }

    @Override
    public final void C() {
        throw null;
    }

    @Override
    public final void D(String name, Bundle extras) {
        throw null;
    }

    @Override
    public final void E() {
        throw null;
    }

    @Override
    public final void G() {
        throw null;
    }

    @Override
    public final void H() {
        throw null;
    }

    @Override
    public final void I(String name, Bundle extras, MediaSessionCompat$ResultReceiverWrapper receiver) {
        throw null;
    }

    @Override
    public final void J() {
        throw null;
    }

    @Override
    public final void K(int first, int second) {
        throw null;
    }

    @Override
    public final void L(int value) {
        throw null;
    }

    @Override
    public final void N() {
        throw null;
    }

    @Override
    public final CharSequence O() {
        throw null;
    }

    @Override
    public final void P() {
        throw null;
    }

    @Override
    public final void S(String name, Bundle extras) {
        throw null;
    }

    @Override
    public final Bundle T() {
        throw null;
    }

    @Override
    public final void U(b_2 callback) {
        throw null;
    }

    @Override
    public final void V(String name, Bundle extras) {
        throw null;
    }

    @Override
    public final void W() {
        throw null;
    }

    @Override
    public final void X(long value) {
        throw null;
    }

    @Override
    public final void Y(String name, Bundle extras) {
        throw null;
    }

    @Override
    public final void Z(int first, int second) {
        throw null;
    }

    @Override
    public final long a() {
        throw null;
    }

    @Override
    public final ParcelableVolumeInfo a0() {
        throw null;
    }

    @Override
    public final void c0() {
        throw null;
    }

    @Override
    public final void d(String name, Bundle extras) {
        throw null;
    }

    @Override
    public final void e0(Uri uri, Bundle extras) {
        throw null;
    }

    @Override
    public final void f0(long value) {
        throw null;
    }

    @Override
    public final Bundle getExtras() {
        throw null;
    }

    @Override
    public final void h(RatingCompat rating, Bundle extras) {
        throw null;
    }

    @Override
    public final void h0(int value) {
        throw null;
    }

    @Override
    public final void j(MediaDescriptionCompat description, int index) {
        throw null;
    }

    @Override
    public final String j0() {
        throw null;
    }

    @Override
    public final String k() {
        throw null;
    }

    @Override
    public final void n(boolean enabled) {
        throw null;
    }

    @Override
    public final void n0(float value) {
        throw null;
    }

    @Override
    public final void next() {
        throw null;
    }

    @Override
    public final void o(RatingCompat rating) {
        throw null;
    }

    @Override
    public final void previous() {
        throw null;
    }

    @Override
    public final void q(Uri uri, Bundle extras) {
        throw null;
    }

    @Override
    public final PlaybackStateCompat r() {
        throw null;
    }

    @Override
    public final boolean r0(KeyEvent event) {
        throw null;
    }

    @Override
    public final void stop() {
        throw null;
    }

    @Override
    public final void t(MediaDescriptionCompat description) {
        throw null;
    }

    @Override
    public final boolean v() {
        throw null;
    }

    @Override
    public final void w(MediaDescriptionCompat description) {
        throw null;
    }

    @Override
    public final PendingIntent x() {
        throw null;
    }

    @Override
    public final void z() {
        throw null;
    }
}

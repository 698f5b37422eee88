/*
 * Gathers static helpers that call Android platform APIs for back callbacks, package queries,
 * chooser intents, single-line text layout and editor bounds. Each helper builds, casts or
 * forwards a value and does nothing else. They share no state, so callers may use them in any
 * order.
 */
package com.selnodex.internal.data.cloud;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class c_2 {

    public static LineBreakConfig.Builder i() {
        return new LineBreakConfig.Builder();
    }

    public static OnBackInvokedCallback q(Object cb) {
        // The cast is unchecked, so an argument that is not an OnBackInvokedCallback throws
        // ClassCastException here.
        return (OnBackInvokedCallback) cb;
    }

    public static void z(
        OnBackInvokedDispatcher dispatcher,
        OnBackInvokedCallback callback
    ) {
        // A priority above the default of zero means the dispatcher asks this callback before any
        // callbacks at default priority.
        dispatcher.registerOnBackInvokedCallback(
            1000000,
            callback
        );
    }

    public static PackageManager.ResolveInfoFlags C() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static PackageManager.ApplicationInfoFlags d() {
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static PackageManager.PackageInfoFlags e() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static Object u(Intent intent) {
        // The typed getParcelableExtra returns null when the extra is missing or is not a
        // ComponentName.
        return intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName.class);
    }

    public static void w(
        PackageManager pm,
        String packageName,
        PackageManager.PackageInfoFlags flags
    ) throws PackageManager.NameNotFoundException {
        // The returned PackageInfo is discarded, so the call only tells the caller whether the
        // package exists, by throwing NameNotFoundException when it does not.
        pm.getPackageInfo(packageName, flags);
    }

    public static PackageManager.ResolveInfoFlags g() {
        // MATCH_DEFAULT_ONLY limits resolution to activities that accept the default category.
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static BoringLayout.Metrics k(CharSequence text, TextPaint paint, TextDirectionHeuristic dir) {
        // Passing null metrics makes the platform allocate a new Metrics object. The result is
        // null when the text needs a full layout rather than a boring one.
        return BoringLayout.isBoring(text, paint, dir, true, null);
    }

    public static BoringLayout l(CharSequence text, TextPaint paint, int outerWidth, Layout.Alignment align, BoringLayout.Metrics metrics, boolean includeFontPad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The layout uses a spacing multiplier of 1 and extra spacing of 0, and turns on fallback
        // line spacing.
        return new BoringLayout(text, paint, outerWidth, align, 1f, 0f, metrics, includeFontPad, ellipsize, ellipsizedWidth, true);
    }

    public static EditorBoundsInfo.Builder n() {
        return new EditorBoundsInfo.Builder();
    }
}

/*
 * Serves as both a Sentry Android options configurer and a logout error callback, with an int kind
 * fixed at construction. The kind does not change what configure does, because its switch has only
 * a default branch. Every instance therefore applies the same settings: DSN, production
 * environment, ANR detection on, no default PII, and no screenshots or view hierarchy. It also
 * sets session replay sampling to zero. onResult writes a warning only when it is given a non-null
 * error.
 */
package app.bootstrap;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.core.app.FrameMetricsAggregator;

import com.selnodex.errors.SelnodexError;
import com.selnodex.utils.ErrorCallback;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.synerel.bombom.GartaniaApplication;


import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.SentryReplayOptions;
import io.sentry.transport.ICurrentDateProvider;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public final class MultiFactory implements io.sentry.Sentry.OptionsConfiguration<SentryAndroidOptions>, ErrorCallback {
    public final int kind;

    public MultiFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void configure(SentryAndroidOptions options) {
        switch (kind) {
            default: {
                // the read only makes sure the application class is initialized
                int startupState = GartaniaApplication.initState;
                options.setDsn("YOUR_SENTRY_DSN");
                options.setEnvironment("production");
                options.setAnrEnabled(true);
                options.setSendDefaultPii(false);
                options.setAttachScreenshot(false);
                options.setAttachViewHierarchy(false);
                // Both replay rates are zero, so replay records neither whole sessions nor
                // sessions triggered by errors.
                SentryReplayOptions sessionReplay = options.getExperimental().getSessionReplay();
                Double zeroRate = 0.0;
                sessionReplay.setSessionSampleRate(zeroRate);
                options.getExperimental().getSessionReplay().setErrorSampleRate(zeroRate);
                return;
            }
        }
    }

    @Override
    public void onResult(SelnodexError selnodexError) {
        // A null error produces no log line; any other value is logged through its string form.
        if (selnodexError != null) {
            Log.w("SelnodexRail", "Selnodex logout failed: " + selnodexError);
        }
    }
}

/*
 * One class answers several callback and factory interfaces at once and picks its behaviour from
 * the kind number fixed at construction. Each method switches on kind by itself, so a number
 * listed in one method falls to another method's default branch, and some methods ignore kind
 * altogether. getAppInfo reads the app's label or package records and turns every failure into
 * null. f builds objects on request, including a read-only table of zeroed counters. createService
 * hands out executors or passes the component container to a transport registrar method.
 */
package app.bootstrap;

// Copies of library classes, moved out of MultiFactory.java (R8 merged their lambdas with the app's): the
// Sentry kinds (a, b kind 23, getAppInfo, e, f, h: io.sentry.util.LazyEvaluator$Evaluator and the other
// callbacks of sentry/sentry-android-core: the package lookups, the session-replay and client-report lazies,
// io.sentry.clientreport.AtomicClientReportStorage's counter map) and the Firebase component factories
// (createService: com.google.firebase.concurrent.ExecutorsRegistrar's lambda$getComponents$4 to $7, with
// com.google.firebase.concurrent.UiExecutor, and com.google.firebase.datatransport.TransportRegistrar's
// lambda$getComponents$0 to $2), which the build takes from the libraries; no app code builds them.

import executors.MainThreadExecutor;
import io.sentry.a2_2;
import io.sentry.android.core.s1_2;
import io.sentry.b4_2;
import io.sentry.c1_2;
import io.sentry.k4_2;
import io.sentry.n4_2;
import io.sentry.t6;
import io.sentry.x3_2;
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
import io.sentry.transport.ICurrentDateProvider;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public final class MultiFactory implements ServiceFactory, a2_2, io.sentry.util.e_2, x3_2, ICurrentDateProvider, k4_2, b4_2, ErrorCallback {
    /**
     * This is the only state. Each method interprets it separately, so the kind an instance is
     * built with must match the one method its caller will use.
     */
    public final int kind;

    public MultiFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(t6 sentryIdEvent) {

    }

    public void b(SentryAndroidOptions options) {
        // No kind changes [options]; kind 23 only reads s1_2.b, and every other kind returns at
        // once.
        switch (kind) {
            case 23: {
                // the read only makes sure the class is initialized
                io.sentry.util.a_2 initTrigger = s1_2.b;
                return;
            }
        }
    }

    /**
     * Each kind returns a different package lookup; every failure, including a missing package,
     * yields null rather than throwing.
     */
    public Object getAppInfo(Context ctx) {
        // Kind 20 returns a String, kind 17 and the default return ApplicationInfo, and kinds 18
        // and 19 return PackageInfo, so callers must cast according to the kind they built.
        switch (kind) {
            case 20:
                try {
                    ApplicationInfo info = ctx.getApplicationInfo();
                    int labelRes = info.labelRes;
                    // Label order: string resource if labelRes is non-zero, else the non-localized
                    // label, else the package manager label.
                    return labelRes == 0
                            ? info.nonLocalizedLabel != null
                            ? info.nonLocalizedLabel.toString()
                            : ctx.getPackageManager().getApplicationLabel(info).toString()
                            : ctx.getString(labelRes);
                } catch (Throwable ignored) {
                    // Catching Throwable also covers a labelRes that does not resolve, so the
                    // caller gets null instead of an exception.
                    return null;
                }
            case 17:
                try {
                    // Flag 128 is the platform GET_META_DATA flag, so the returned info carries
                    // manifest meta-data.
                    ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), 128);
                    return ai;
                } catch (Throwable ignored) {
                    return null;
                }
            case 18:
                try {
                    // The flags come from c_2.e(), so what the returned record carries is decided
                    // there; only the app's own package is ever looked up.
                    PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), com.selnodex.internal.data.cloud.c_2.e());
                    return packageInfo;
                } catch (Throwable ignored) {
                    return null;
                }
            case 19:
                try {
                    // With flags 0 the record carries only the basic package fields, such as the
                    // version name and code.
                    PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                    return packageInfo;
                } catch (Throwable ignored) {
                    return null;
                }
            default:
                try {
                    // Every kind other than 17 to 20 lands here, including kinds meant for other
                    // methods, and the flags come from c_2.d().
                    ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), com.selnodex.internal.data.cloud.c_2.d());
                    return ai;
                } catch (Throwable ignored) {
                    return null;
                }
        }
    }

    @Override
    public void e(c1_2 callback) {
        // kind is not consulted: every instance builds a new TabItem from kind 22 and the callback
        // itself and passes it to callback.t.
        callback.t(new TabItem(22, callback));
    }

    @Override
    public Object f() {
        // Unlisted kinds build the client report counters.
        switch (kind) {
            case 15:
                return new FrameMetricsAggregator();
            case 10:
                return SentryOptions.empty();
            case 13:
                String urlStrings = SentryOptions.DEFAULT_PROPAGATION_TARGETS;
                return new n4_2();
            case 11:
                return SentryOptions.empty();
            default:
                // One counter per reason and category pair, all starting at zero; the map is
                // wrapped read-only, so no keys can be added later, though the counters stay
                // mutable.
                ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
                // The map gets one key per reason and category pair: with 3 reasons and 4
                // categories the loops add 12 keys, each with its own AtomicLong at 0.
                for (io.sentry.clientreport.d_2 reason : io.sentry.clientreport.d_2.values()) {
                    for (io.sentry.m_2 category : io.sentry.m_2.values()) {
                        concurrentHashMap.put(new io.sentry.clientreport.c_2(reason.getReason(), category.getCategory()), new AtomicLong(0L));
                    }
                }
                // A caller counts by looking up a pair and incrementing its AtomicLong; a pair not
                // built here has no entry and cannot be added.
                return Collections.unmodifiableMap(concurrentHashMap);
        }
    }

    @Override
    public Object h() {
        return null;
    }

    @Override
    public Object createService(ValueHolder container) {
        // Kinds 1 to 3 pick one of three lazy scheduled executors; kind 4 returns the main thread
        // executor; other kinds come from the transport registrar.
        switch (kind) {
            case 1:
                // Kind 2 reads field c and kind 3 reads field b, so kind order and field letters
                // do not line up; swapping them changes which executor a component receives.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                // the read only makes sure the registrar is initialized
                LazyRef lazyExecutor = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            case 5:
                // Kinds 5 and 6 and the default each call a different registrar method with
                // [container], so the kind given to a component decides which transport factory
                // answers it.
                return TransportRegistrar.c(container);
            case 6:
                return TransportRegistrar.b(container);
            default:
                return TransportRegistrar.a(container);
        }
    }

}

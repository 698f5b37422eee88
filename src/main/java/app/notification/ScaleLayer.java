/*
 * Wraps one untyped delegate object and, per method, casts it to whatever concrete type that
 * method expects: a Bundle of notification parameters (gcm.n. keys with a gcm.notification.
 * fallback), a BiometricManager whose path builder receives transforms, a ContentInfo.Builder, a
 * SessionController updated under its lock, a disk-cache editor, a fragment manager state, a latch
 * or a cast service proxy. The constructor chosen decides which of these the delegate is, so
 * callers may only use the methods matching it; any other call fails its cast. The notification
 * getters all go through getString, then parse and log, returning null on bad input. The delegate
 * is the only state, and no call order is imposed beyond constructing first.
 */
package app.notification;

import android.content.ClipData;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import io.sentry.y6_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;

import org.json.JSONArray;
import org.json.JSONException;

import accessibility.FragmentHost;
import accessibility.FragmentRef;
import apiclient.ActiveRequest;
import apiclient.LoadStateListener;
import apiclient.RequestHolder;
import apiclient.SessionController;
import apiclient.StateProvider;
import app.activity.ExtrasListener;
import canvas.BiometricManager;
import castclient.CastServiceProxy;
import castclient.ProxyProvider;
import castmodel.ParcelableData;
import content.ContentBuilderSource;
import content.ContentInfoApi30;
import content.ContentInfoCompat;
import contentinfo.ContentInfoHelper;
import diskcache.DiskLruCache;
import diskcache.Entry;
import diskcache.Snapshot;
import diskcache.SnapshotHandle;
import drawing.PathBuilder;
import drawing.PathUtils;
import fragments.FragmentManagerState;
import fragments.PermissionRequest;
import icon.IconCallback;
import imaging.LargeIconHolder;
import imaging.NotificationBuilder;
import indexed.IndexedHolder;
import indexed.IndexedItem;
import indexed.IndexedSource;
import parcel.TransactionCodes;
import session.SessionState;
import tasks.TaskCompletionListener;
import tasks.TaskResult;
import tasks.TaskResultSource;
import wrapper.ArrayMap;
import wrapper.ContentInfoLegacy;

public class ScaleLayer implements NotificationSink, TaskCompletionListener, ExtrasListener, IconCallback, StateProvider, IndexedSource, ContentBuilderSource, LoadStateListener {
    /**
     * Set only by the constructors; each method reinterprets it through its own cast, so its
     * runtime type must match the method being called.
     */
    public Object delegate;

    public ScaleLayer(Object target) {
        delegate = target;
    }

    /**
     * Used only to shorten keys in log messages, e.g. "gcm.n.event_time" becomes "event_time";
     * keys without the prefix come back unchanged.
     */
    public static String stripGcmPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring("gcm.n.".length()) : key;
    }

    /**
     * Reads the Bundle directly, trying "gcm.n.e" and then "gcm.notification.e"; only the exact
     * string "1" counts, so unlike getBoolean a value of "true" yields false.
     */
    public static boolean hasFlag(Bundle data) {
        return "1".equals(data.getString("gcm.n.e"))
                || "1".equals(data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public boolean handleAction(int actionCode, int flags, Bundle data) {
        return false;
    }

    /**
     * The pivot packs two float bit patterns: X in the high 32 bits and Y in the low 32, e.g.
     * 0x3F800000_40000000 gives X=1.0, Y=2.0. The rotate call sits between a moveTo to the pivot
     * and a moveTo to its negation.
     */
    public void applyTranslation(float degrees, long pivot) {
        PathBuilder pathBuilder = ((BiometricManager) delegate).getPathBuilder();
        // Shifting right by 32 and casting to int keeps exactly the high word; any sign extension
        // from the shift is discarded by the cast.
        int pivotXBits = (int) (pivot >> 32);
        float pivotX = Float.intBitsToFloat(pivotXBits);
        int pivotYBits = (int) (pivot & 0xffffffffL);
        pathBuilder.moveTo(pivotX, Float.intBitsToFloat(pivotYBits));
        pathBuilder.rotate(degrees);
        pathBuilder.moveTo(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
    }

    /**
     * Same pivot unpacking and bracketing as applyTranslation, with scale in place of rotate.
     */
    public void applyScale(float scaleX, float scaleY, long pivot) {
        PathBuilder pathBuilder = ((BiometricManager) delegate).getPathBuilder();
        int pivotXBits = (int) (pivot >> 32);
        float pivotX = Float.intBitsToFloat(pivotXBits);
        int pivotYBits = (int) (pivot & 0xffffffffL);
        pathBuilder.moveTo(pivotX, Float.intBitsToFloat(pivotYBits));
        pathBuilder.scale(scaleX, scaleY);
        pathBuilder.moveTo(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
    }

    public void moveTo(float x, float y) {
        ((BiometricManager) delegate).getPathBuilder().moveTo(x, y);
    }

    /**
     * A null drawable still installs a holder, one that wraps null, rather than leaving the old
     * holder in place.
     */
    @Override
    public void setLargeIcon(Drawable drawable) {
        NotificationBuilder builder = (NotificationBuilder) this.delegate;
        builder.setLargeIconHolder(new LargeIconHolder(drawable != null ? builder.createIcon(drawable) : null));
    }

    /**
     * o must provide the service proxy and o2 receives the result; the delegate, possibly null, is
     * the payload written after the interface token.
     */
    @Override
    public void accept(Object o, Object o2) {
        try {
            TaskResultSource resultSource = (TaskResultSource) o2;
            com.google.android.gms.internal.cast.a_2 proxy = (CastServiceProxy) ((ProxyProvider) o).getService();
            ParcelableData data = (ParcelableData) this.delegate;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.e);
            int code = TransactionCodes.CODE;
            // A leading 0 or 1 tells the reader whether a payload follows, so a null delegate
            // still produces a well-formed parcel.
            if (data == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
            }
            try {
                // one-way transaction 1
                proxy.d.transact(1, parcel, null, 1);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                parcel.recycle();
            }
            // The result is set to null only after transact returns without throwing; no reply is
            // read.
            resultSource.setResult(null);
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, propagates unwrapped; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoHelper.setLink((ContentInfo.Builder) delegate, uri);
    }

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat(new ArrayMap(((ContentInfo.Builder) delegate).build()));
    }

    public void onRemoteEvent(int requestType, FragmentRef requestExtras, String errorMessage, Bundle data) {
    }

    /**
     * Ignores the result; counting down releases threads blocked in await once the latch reaches
     * zero.
     */
    @Override
    public void onComplete(TaskResult result) {
        ((CountDownLatch) delegate).countDown();
    }

    @Override
    public void setFlags(int i) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) delegate, i);
    }

    public void addRect(float left, float top, float right, float bottom, int direction) {
        ((BiometricManager) delegate).getPathBuilder().addRect(left, top, right, bottom, direction);
    }

    @Override
    public void onExtrasUpdated(Bundle bundle) {
        // Extras and state change under the controller's lock, so checkState sees both updates
        // together.
        SessionController sessionController = (SessionController) this.delegate;
        sessionController.lock.lock();
        try {
            Bundle extras = sessionController.extras;
            // The first bundle is stored by reference; later ones are merged with putAll, so
            // repeated keys take the newest value, and a null bundle leaves existing extras
            // untouched.
            if (extras == null) {
                sessionController.extras = bundle;
            } else if (bundle != null) {
                extras.putAll(bundle);
            }
            sessionController.state = SessionState.CONNECTED;
            sessionController.checkState();
        } finally {
            sessionController.lock.unlock();
        }
    }

    /**
     * The index is ignored; every call returns the same delegate.
     */
    @Override
    public IndexedItem get(int i) {
        return (IndexedHolder) delegate;
    }

    public SnapshotHandle commitAndGet() {
        y6_2 editor = (y6_2) this.delegate;
        DiskLruCache cache = (DiskLruCache) editor.d;
        Snapshot snapshot;
        // Holding the cache's monitor keeps the editor call and the lookup by the entry's key
        // together with no other cache-synchronized work between them.
        synchronized (cache) {
            editor.a(true);
            snapshot = cache.get(((Entry) editor.b).key);
        }
        // A missing snapshot gives null rather than an empty handle.
        if (snapshot != null) {
            return new SnapshotHandle(snapshot);
        }
        return null;
    }

    /**
     * Same lock discipline as onExtrasUpdated, replacing the state with no merging.
     */
    @Override
    public void setLoadState(SessionState loadState) {
        SessionController controller = (SessionController) delegate;
        controller.lock.lock();
        try {
            controller.state = loadState;
            controller.checkState();
        } finally {
            controller.lock.unlock();
        }
    }

    public FragmentRef findFragmentAt(int i) {
        return null;
    }

    public FragmentRef findSavedFragment(int i) {
        return null;
    }

    /**
     * True for "1" or any casing of "true"; a missing key yields false, because parseBoolean(null)
     * is false.
     */
    public boolean getBoolean(String key) {
        String value = getString(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /**
     * Missing or empty values give null silently, while unparsable ones log and give null, e.g.
     * "12" gives 12 but "1.5" gives null.
     */
    public Integer getInteger(String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "(" + value + ") into an int");
                return null;
            }
        }
        return null;
    }

    /**
     * The value must be JSON array text such as "[1,2]"; missing or empty values skip parsing,
     * while malformed ones are logged.
     */
    public JSONArray getJSONArray(String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(key) + ": " + value + ", falling back to default");
                return null;
            }
        }
        return null;
    }

    /**
     * Accepts only a three-element array, e.g. ["#FF0000",100,200] yields {parsed color,100,200};
     * every failure logs and returns null.
     */
    public int[] getLightSettings() {
        JSONArray array = getJSONArray("gcm.n.light_settings");
        if (array == null) {
            return null;
        }
        int[] settings = new int[3];
        try {
            if (array.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            // Color.parseColor throws IllegalArgumentException for unrecognised colors, which
            // lands in the second catch along with the rejected constant below.
            int parseColor = Color.parseColor(array.optString(0));
            if (parseColor == -16777216) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            settings[0] = parseColor;
            // optInt yields 0 for a non-numeric entry instead of throwing, so only the color and
            // the length are actually validated.
            settings[1] = array.optInt(1);
            settings[2] = array.optInt(2);
            return settings;
        } catch (JSONException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + array + ". Skipping setting LightSettings");
        } catch (IllegalArgumentException e) {
            Log.w("NotificationParams",
                    "LightSettings is invalid: " + array + ". " + e.getMessage() + ". Skipping setting LightSettings");
        }
        return null;
    }

    @Override
    public void onActivityResult(Object o) {
        // Turns a permission-to-granted map into parallel arrays, relying on keySet and values
        // iterating in the same order; granted maps to 0 and denied to -1.
        Map map = (Map) o;
        FragmentManagerState state = (FragmentManagerState) this.delegate;
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList list = new ArrayList<>(map.values());
        int[] grantResults = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            grantResults[i] = ((Boolean) list.get(i)).booleanValue() ? 0 : -1;
        }
        // The oldest pending request is removed before the fragment lookup, so a result for an
        // unknown fragment is still consumed.
        PermissionRequest request = (PermissionRequest) state.launchedRequests.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = request.who;
        FragmentRef fragment = state.fragmentStore.findActiveFragment(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        } else {
            fragment.onRequestPermissionsResult(request.requestCode, permissions, grantResults);
        }
    }

    /**
     * Reads key + "_loc_args"; every element becomes a string through optString, so [3] yields
     * {"3"}, and an empty array gives a zero-length array, not null.
     */
    public Object[] getLocalizationArgs(String key) {
        JSONArray array = getJSONArray(key.concat("_loc_args"));
        if (array == null) {
            return null;
        }
        int length = array.length();
        String[] args = new String[length];
        for (int i = 0; i < length; i++) {
            args[i] = array.optString(i);
        }
        return args;
    }

    /**
     * Since the derived key still starts with "gcm.n.", getString applies the legacy fallback to
     * it as well.
     */
    public String getLocalizationKey(String key) {
        return getString(key.concat("_loc_key"));
    }

    /**
     * Same pattern as getInteger, but parsing a long from the fixed event-time key.
     */
    public Long getEventTime() {
        String value = getString("gcm.n.event_time");
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams",
                        "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + value + ") into a long");
                return null;
            }
        }
        return null;
    }

    /**
     * A literal value wins; otherwise the _loc_key names a string resource in packageName. For
     * example, with no "gcm.n.title", a "gcm.n.title_loc_key" of "greeting" and args ["3"], the
     * result is resources.getString(id, "3").
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String locKey = getLocalizationKey(key);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(locKey, "string", packageName);
        // getIdentifier returns 0 when no such resource exists, so this logs and falls back to
        // null.
        if (identifier == 0) {
            Log.w("NotificationParams",
                    stripGcmPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        Object[] args = getLocalizationArgs(key);
        if (args == null) {
            return resources.getString(identifier);
        }
        try {
            // Format arguments that are too few throw MissingFormatArgumentException, which is
            // turned into a logged null.
            return resources.getString(identifier, args);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams",
                    "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(args) + " Default value will be used.",
                    e);
            return null;
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) delegate, bundle);
    }

    // Falls back to the legacy "gcm.notification." prefix when the "gcm.n." key is absent
    public String getString(String key) {
        // The delegate must be the Bundle copy made by the Bundle constructor.
        BaseBundle data = (Bundle) this.delegate;
        // The legacy key is tried only when the gcm.n. key is absent, e.g. "gcm.n.title" falls
        // back to "gcm.notification.title".
        if (!data.containsKey(key) && key.startsWith("gcm.n.")) {
            String legacyKey;
            if (!key.startsWith("gcm.n.")) {
                legacyKey = key;
            } else {
                legacyKey = key.replace("gcm.n.", "gcm.notification.");
            }
            // If neither key exists, the original key is kept and the lookup returns null.
            if (data.containsKey(legacyKey)) {
                key = legacyKey;
            }
        }
        return data.getString(key);
    }

    @Override
    public void onSuspended(int cause) {
        // Both lock variables hold the same lock, so the finally releases exactly what was
        // acquired, even on the early return.
        SessionController controller = (SessionController) this.delegate;
        Lock lock = controller.lock;
        Lock unlockTarget = controller.lock;
        lock.lock();
        try {
            // The first suspension after a successful otherState goes only to the secondary and
            // sets suspending; the next one, or any suspension without such a state, goes to the
            // primary and clears both states.
            if (!controller.suspending) {
                SessionState otherState = controller.otherState;
                if (otherState != null && otherState.isSuccess()) {
                    controller.suspending = true;
                    controller.secondary.onSuspended(cause);
                    return;
                }
            }
            controller.suspending = false;
            controller.primary.onSuspended(cause);
            controller.otherState = null;
            controller.state = null;
        } finally {
            unlockTarget.unlock();
        }
    }

    /**
     * At least two entries are required, e.g. [0,500,200] yields {0,500,200} while [500] logs and
     * returns null; optLong turns a non-numeric entry into 0.
     */
    public long[] getVibrateTimings() {
        JSONArray array = getJSONArray("gcm.n.vibrate_timings");
        if (array == null) {
            return null;
        }
        try {
            if (array.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = array.length();
            long[] timings = new long[length];
            for (int i = 0; i < length; i++) {
                timings[i] = array.optLong(i);
            }
            return timings;
        } catch (JSONException | NumberFormatException e) {
            Log.w("NotificationParams",
                    "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    public void inset(float left, float top, float right, float bottom) {
        // Size uses the same packing as the pivot in applyTranslation, width high and height low.
        BiometricManager manager = (BiometricManager) this.delegate;
        PathBuilder pathBuilder = manager.getPathBuilder();
        // The new width is the old one minus left+right, e.g. a 100x50 size inset by 10,5,10,5
        // becomes 80x40, then moveTo(10,5).
        float width = Float.intBitsToFloat((int) (manager.getSize() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (manager.getSize() & 0xffffffffL)) - (bottom + top);
        long widthBits = Float.floatToRawIntBits(width);
        // width in the high 32 bits, height in the low 32 bits
        long size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
        // The negated form also catches NaN, since NaN >= 0 is false; setSize still runs after the
        // report.
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0F && Float.intBitsToFloat((int) (size & 0xffffffffL)) >= 0.0F)) {
            PathUtils.reportError("Width and height must be greater than or equal to zero");
        }
        manager.setSize(size);
        pathBuilder.moveTo(left, top);
    }

    public boolean isRequestActive() {
        ActiveRequest activeRequest = ((RequestHolder) delegate).activeRequest;
        // A missing active request counts as inactive.
        return activeRequest != null && activeRequest.isActive();
    }

    /**
     * Keeps only keys starting with "google.c.a." plus "from". It iterates the original keys while
     * removing from the copy, so the set being iterated is never modified.
     */
    public Bundle toAnalyticsBundle() {
        Bundle data = (Bundle) this.delegate;
        Bundle bundle = new Bundle(data);
        for (String key : data.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    public ScaleLayer(View collector) {
        // API 30 and above get the ContentInfoApi30 wrapper with the view also stored as its
        // builder; older versions get the legacy wrapper.
        if (Build.VERSION.SDK_INT >= 30) {
            ContentInfoApi30 compat = new ContentInfoApi30(14, collector);
            compat.builder = collector;
            delegate = compat;
            return;
        }
        delegate = new ContentInfoLegacy(14, collector);
    }

    /**
     * A null bundle fails at once with the message "data"; the copy keeps later puts and removes
     * on the caller's bundle from showing up in reads.
     */
    public ScaleLayer(Bundle params) {
        if (params == null) {
            throw new NullPointerException("data");
        }
        delegate = new Bundle(params);
    }

    /**
     * 18 selects an insertion-ordered set; every other value creates a FragmentHost bound to this
     * instance.
     */
    public ScaleLayer(int kind) {
        switch (kind) {
            case 18:
                delegate = new LinkedHashSet<>();
                return;
            default:
                delegate = new FragmentHost(this);
                return;
        }
    }

    public ScaleLayer(ClipData clip, int source) {
        delegate = ContentInfoHelper.create(clip, source);
    }

    /**
     * The delegate stays null, so only methods that never dereference it, such as handleAction,
     * findFragmentAt, findSavedFragment or accept's null-payload branch, can succeed.
     */
    public ScaleLayer() {
    }

    /**
     * The unchecked cast to T erases at runtime, so any throwable, checked or not, is thrown as is
     * from a signature declaring only T.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

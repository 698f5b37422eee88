/*
 * Wraps one untyped payload with an integer tag so that a single class can fill many callback,
 * factory, parser and layout roles. Constructors pick the tag and build or store the payload, and
 * each interface method then casts value to the one type it expects. An instance therefore answers
 * only the calls that match its payload, and a call whose cast does not fit the payload's class
 * throws ClassCastException. The tag is read again only where one method serves several roles: the
 * menu callbacks, toString and construct. Static helpers parse size and duration text and classify
 * class names, and extractStackFrames relies on isInApp.
 */
package app.versioning;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.media.session.r_2;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.autofill.AutofillManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import api.RemoteCall;

import app.WindowDelegate;

import appset.AppSetClient;
import appset.FetchTask;

import bind.TreeAdapter;
import bind.TreeReader;

import cast.RequestPayload;

import castclient.CastApiClient;
import castclient.CastClient;
import castclient.CastService;
import castclient.ParcelUtils;
import castclient.ResultCallback;

import castimage.BitmapCallback;
import castimage.ImageTarget;

import castlog.CastLog;

import castsession.CastSession;
import castsession.TaskTracker;

import checks.Assertions;

import collection.LongMap;

import com.google.android.gms.cast.MediaInfo;

import errors.ApiError;

import factories.TaggedFactory;

import graphics.DrawPath;
import graphics.GenericOutline;
import graphics.OutlineShape;
import graphics.ShapeOutline;

import io.sentry.ILogger;
import io.sentry.SentryOptions;
import io.sentry.c0_2;
import io.sentry.e1_2;
import io.sentry.e4_2;
import io.sentry.h4_2;
import io.sentry.i0_2;
import io.sentry.i4_2;
import io.sentry.k5_2;
import io.sentry.protocol.x_2;
import io.sentry.v0_2;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

import json.DeserializationContext;
import json.JsonMapper;
import json.JsonNode;
import json.JsonParseError;
import app.data2.JsonSerializationContext;

import layout.DepthComparator;
import layout.NodeSet;
import layout.RotationLambda;

import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuCallback;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.PopupInfo;
import menu.SubMenuModel;

import nodes.NodeEntry;

import org.json.JSONException;
import org.json.JSONObject;

import app.task.ConfigStore;
import pointer.PointerEventData;
import app.task.PointerInput;
import pointer.PointerState;

import positioning.PositionMapper;

import profile.DiagnosticsListener;

import queue.QueueItem;

import recycler.BoundsCallback;
import recycler.ItemLayoutParams;
import recycler.ListLayout;

import reflect.ReflectionInfo;

import shared.InstanceAllocator;
import shared.InstanceFactory;
import shared.PointerData;

import state.StateBox;
import state.States;

import taskutil.TaskResults;

import tasks.CompleteListener;
import tasks.PendingTask;
import tasks.TaskContinuation;
import tasks.TaskSource;

import types.TypeKey;

import unit.Direction;
import unit.ScreenDensity;

import vectors.ItemVector;

import widget.HoverListener;
import widget.MenuPresenter;

public final class TaggedHolder implements
        InstanceFactory,
        JsonSerializationContext,
        DeserializationContext,
        DiagnosticsListener,
        BoundsCallback,
        v0_2,
        i4_2,
        MenuCallback,
        CompleteListener,
        OutlineShape,
        TaskContinuation,
        BitmapCallback,
        RemoteCall,
        HoverListener {
    /**
     * Volatile, so a write from one thread is visible to readers on other threads.
     */
    public static volatile TaggedHolder instance;
    /**
     * Fixed at construction and selects the role. The dedicated constructors set 13 for a queue
     * item, 19 for a file and 26 for a request payload, and the int constructor maps 5, 8, 9, 11
     * and 18 to specific containers.
     */
    public final int tag;
    /**
     * Payload whose runtime type each method assumes; getOrCreateContext is the one place that
     * replaces it after construction.
     */
    public Object value;

    /**
     * Stores the payload as given, with no check that its type matches the tag.
     */
    public TaggedHolder(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * Keeps the request under tag 26 so that accept can later send it.
     */
    public TaggedHolder(CastApiClient api, RequestPayload request) {
        this.tag = 26;
        this.value = request;
    }

    public TaggedHolder(MediaInfo mediaInfo) {
        this.tag = 13;
        QueueItem item = new QueueItem(mediaInfo, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0d, null, null);

        // Null media is rejected with IllegalArgumentException.
        if (mediaInfo == null) {
            throw new IllegalArgumentException("media cannot be null.");
        }
        this.value = item;
    }

    /**
     * Tag 13 item built from JSON; any JSONException from parsing propagates to the caller.
     */
    public TaggedHolder(JSONObject jsonObject) throws JSONException {
        this.tag = 13;
        this.value = new QueueItem(jsonObject);
    }

    /**
     * Tag 19 wraps the path in a File object and does not touch the file system.
     */
    public TaggedHolder(String outputPath) {
        this.tag = 19;
        this.value = new File(outputPath);
    }

    /**
     * Creates an empty container matching the tag. Any tag not listed gets an empty HashSet, which
     * is the payload LibraryVersionSet.getVersionString reads.
     */
    public TaggedHolder(int tag) {
        this.tag = tag;
        switch (tag) {
            case 5: {
                this.value = new LongMap(null);
                return;
            }
            case 8: {
                this.value = new StateBox();
                return;
            }
            case 9: {
                // The vector starts with a backing array of 16 empty slots.
                this.value = new ItemVector(new NodeEntry[16]);
                return;
            }
            case 11: {
                this.value = new NodeSet(DepthComparator.INSTANCE);
                return;
            }
            case 18: {
                this.value = new io.sentry.util.f_2(new TaggedFactory(26));
                return;
            }
            default: {
                this.value = new HashSet<>();
            }
        }
    }

    /**
     * Sets only the tag. Value stays null and the flag is not stored, so getOrCreateContext can
     * create the payload on first use.
     */
    public TaggedHolder(int tag, boolean flag) {
        this.tag = tag;
    }

    /**
     * Returns the stored queue item after validation, throwing IllegalArgumentException at the
     * first rule it breaks.
     */
    public QueueItem validateMediaInfo() {
        QueueItem item = (QueueItem) this.value;
        if (item.media == null) {
            throw new IllegalArgumentException("media cannot be null.");
        }

        // A NaN start time skips the sign check and passes; a real negative such as -1.0 throws.
        if (!Double.isNaN(item.startTime) && item.startTime < 0.0d) {
            throw new IllegalArgumentException("startTime cannot be negative or NaN.");
        }

        // Any non-NaN duration passes here, including positive infinity and negative values.
        if (Double.isNaN(item.playbackDuration)) {
            throw new IllegalArgumentException("playbackDuration cannot be NaN.");
        }

        // Unlike the start time, a NaN preload time fails, as does a negative one; 0.0 passes.
        if (Double.isNaN(item.preloadTime) || item.preloadTime < 0.0d) {
            throw new IllegalArgumentException("preloadTime cannot be negative or Nan.");
        }

        return item;
    }

    /**
     * Converts a size with a binary unit suffix into bytes, e.g. "2MB" gives 2 × 1048576 =
     * 2097152. It returns null for an unknown suffix or an unparsable number, and a product above
     * Long.MAX_VALUE wraps with no error.
     */
    public static Long parseByteSize(String str) {
        // Only outer whitespace is removed, so "2 MB" leaves "2 " for parseLong, which fails and
        // yields null.
        String trim = str.trim();
        try {
            // The multi-letter units are tested before plain B because each of them also ends in
            // B. Suffixes are case-sensitive, so "2mb" returns null.
            if (trim.endsWith("GB")) {
                return Long.valueOf(Long.parseLong(trim.substring(0, trim.length() - 2)) * 1073741824);
            }
            if (trim.endsWith("MB")) {
                return Long.valueOf(Long.parseLong(trim.substring(0, trim.length() - 2)) * 1048576);
            }
            if (trim.endsWith("KB")) {
                return Long.valueOf(Long.parseLong(trim.substring(0, trim.length() - 2)) * 1024);
            }
            if (trim.endsWith("B")) {
                return Long.valueOf(Long.parseLong(trim.substring(0, trim.length() - 1)));
            }
            // A bare number such as "512" has no recognized suffix and returns null rather than
            // being read as bytes.
            return null;
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * Converts a duration to milliseconds, e.g. "1.5s" gives 1500.0, "250us" gives 0.25 and
     * "2000000ns" gives 2.0. It returns null for an unknown unit or an unparsable number.
     */
    public static Double parseDuration(String str) {
        String trim = str.trim();
        try {
            // A bare "0" is the one unitless value accepted; "5" returns null.
            if (trim.equals("0")) {
                return 0d;
            } else if (trim.endsWith("ms")) {
                return Double.parseDouble(trim.substring(0, trim.length() - 2));
            } else if (trim.endsWith("ns")) {
                return Double.parseDouble(trim.substring(0, trim.length() - 2)) / 1000000;
            } else if (trim.endsWith("us")) {
                return Double.parseDouble(trim.substring(0, trim.length() - 2)) / 1000;
            } else if (trim.endsWith("s")) {
                return Double.parseDouble(trim.substring(0, trim.length() - 1)) * 1000;
            } else {
                return null;
            }
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * Gives a three-way answer for a class name: true when it starts with any include prefix,
     * false when it starts with any exclude prefix, and null when neither list matches. Includes
     * win when both would match, and a null or empty name counts as in-app.
     */
    public static Boolean isInApp(String str, List<String> list, List<String> list2) {
        if (str == null || str.isEmpty()) {
            return true;
        }
        for (String hasPrefix : list) {
            if (str.startsWith(hasPrefix)) {
                return true;
            }
        }
        for (String hasPrefix2 : list2) {
            if (str.startsWith(hasPrefix2)) {
                return false;
            }
        }
        // A null result means undecided; extractStackFrames stores it on the frame as is.
        return null;
    }

    /**
     * Size, direction and density are ignored, so every call wraps the same stored draw path.
     */
    @Override
    public ShapeOutline createOutline(long size, Direction direction, ScreenDensity density) {
        return new GenericOutline((DrawPath) this.value);
    }

    /**
     * Turns one batch of pointer changes into PointerInput records that also carry each pointer's
     * previous uptime, position and down state. The per-pointer history in value, a LongMap of
     * PointerState keyed by pointer id, is updated in place for the next batch.
     */
    public PointerData buildSnapshot(ConfigStore poninterInputChanges, PositionMapper density) {
        LongMap previousPointerInputData = (LongMap) this.value;
        List list = (List) poninterInputChanges.changes;
        // The output map is presized to the batch length and is rebuilt on every call; only the
        // history map carries state between calls.
        LongMap pointerInputData = new LongMap(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PointerEventData change = (PointerEventData) list.get(i);
            PointerState pointerInputEventData = (PointerState) previousPointerInputData.get(change.id);
            boolean z = true;
            long previousUptime;
            boolean previousDown;
            long previousPosition;
            // On a pointer's first sighting, the previous uptime and position copy the current
            // ones and the previous down state is false.
            if (pointerInputEventData == null) {
                previousUptime = change.uptime;
                previousPosition = change.position;
                previousDown = false;
            } else {
                previousUptime = pointerInputEventData.uptime;
                previousDown = pointerInputEventData.down;
                // History keeps screen positions, so the stored value is passed through toLocal
                // before it is used as the previous position.
                previousPosition = density.toLocal(pointerInputEventData.screenPosition);
            }
            pointerInputData.put(change.id, new PointerInput(change.id, change.uptime, change.position, change.down, change.pressure, previousUptime, previousPosition, previousDown, change.type, change.historical, change.scrollDelta, change.originalPosition));
            // Only pointers that are still down are remembered. A release drops the entry, so a
            // later press with the same id starts without history.
            if (change.down) {
                previousPointerInputData.put(change.id, new PointerState(change.uptime, change.screenPosition, z));
            } else {
                previousPointerInputData.remove(change.id);
            }
        }
        return new PointerData(pointerInputData, poninterInputChanges);
    }

    /**
     * Reports an unattached node through Assertions.error, then removes it from the NodeSet built
     * with DepthComparator under tag 11 and returns NodeSet.remove's result.
     */
    public boolean removeNode(RotationLambda layoutNode) {
        if (!layoutNode.isAttached()) {
            Assertions.error("DepthSortedSet.remove called on an unattached node");
        }
        return ((NodeSet) this.value).remove(layoutNode);
    }

    /**
     * Same attachment check as removeNode, then inserts the node into the NodeSet.
     */
    public void addNode(RotationLambda layoutNode) {
        if (!layoutNode.isAttached()) {
            Assertions.error("DepthSortedSet.add called on an unattached node");
        }
        ((NodeSet) this.value).add(layoutNode);
    }

    /**
     * Sends the request stored under tag 26 as a remote call. obj must be the cast client and obj2
     * the task source that the ResultCallback wraps.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        com.google.android.gms.common.internal.a_2 client = (CastClient) obj;
        TaskSource source = (TaskSource) obj2;
        ResultCallback callback = new ResultCallback(1, source);
        com.google.android.gms.internal.cast.a_2 service = (CastService) client.k();
        RequestPayload request = (RequestPayload) this.value;
        Parcel parcel = service.u();
        int flags = ParcelUtils.FLAGS;
        // The order is fixed: the callback binder is written first, then the request, and the
        // parcel is then passed to o0 with code 1.
        parcel.writeStrongBinder(callback);
        ParcelUtils.write(parcel, request);
        service.o0(parcel, 1);
    }

    /**
     * Puts the StateBox from tag 8 back to States.INITIAL, whatever its current state.
     */
    public void resetState() {
        StateBox state = (StateBox) this.value;
        state.current = States.INITIAL;
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean closeAllMenus) {
        // Tag 20 forwards the close to the window delegate; every other tag treats value as a
        // MenuPresenter.
        switch (tag) {
            case 20:
                ((WindowDelegate) this.value).closeMenu(menu);
                break;
            default:
            {
                // Closing a submenu first closes its root menu with close(false), and only then is
                // the presenter's callback notified.
                if (menu instanceof SubMenuModel) {
                    MenuModel rootMenu = ((SubMenuModel) menu).parentMenu.getRootMenu();
                    rootMenu.close(false);
                }

                // If the presenter has no callback, the close is not passed on.
                MenuCallback callback = ((MenuPresenter) value).callback;
                if (callback != null) {
                    callback.onCloseMenu(menu, closeAllMenus);
                }
                break;
            }
        }
    }

    @Override
    public int getParentEnd() {
        // The parent end is the width minus the right padding, e.g. 1080 − 16 = 1064.
        return ((ListLayout) this.value).width - ((ListLayout) this.value).paddingRight();
    }

    /**
     * When the task completes, the session's tracker records it under the key "launchApplication".
     */
    @Override
    public void onComplete(PendingTask task) {
        ((TaskTracker) ((CastSession) value).tracker).track("launchApplication", task);
    }

    /**
     * Hover on a menu item cancels every pending hover callback. If the menu has an open popup, a
     * HoverRunnable is then scheduled 200 ms later.
     */
    @Override
    public void onItemHoverEnter(MenuModel menu, MenuItemModel item) {

        CascadingPopup popup = (CascadingPopup) this.value;

        popup.handler.removeCallbacksAndMessages(null);

        ArrayList arrayList = popup.popups;
        int size = arrayList.size();

        // Identity search over the open popups. -1 means the menu has none, and then nothing is
        // scheduled.
        int indexOfMenu = -1;
        for (int i = 0; i < size; i++) {
            if (menu == ((PopupInfo) arrayList.get(i)).menu) {
                indexOfMenu = i;
                break;
            }
        }
        if (indexOfMenu != -1) {
            int i2 = indexOfMenu + 1;
            // The next popup is the one after the match, or null if the match is last; e.g. with
            // three popups, index 1 gives index 2 and index 2 gives null.
            PopupInfo next = i2 < arrayList.size() ? (PopupInfo) arrayList.get(i2) : null;

            // Menu is the post token, so onItemHoverExit can cancel just this menu's pending
            // callbacks.
            popup.handler.postAtTime(new HoverRunnable(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // The child start is the left edge minus the decoration inset and the left margin, e.g.
        // 100 − 8 − 4 = 88.
        return (view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left) - layoutParams.leftMargin;
    }

    /**
     * Continuation on an app set ID task. A successful task, a canceled task and any failure that
     * is not an ApiError all pass through unchanged.
     */
    @Override
    public Object then(PendingTask task) {
        AppSetClient client = (AppSetClient) this.value;
        if (!task.isSuccessful() && !task.canceled) {
            Exception exception = task.getException();
            if (exception instanceof ApiError) {
                int statusCode = ((ApiError) exception).status.statusCode;
                // Status codes 43001, 43002, 43003 and 17 switch to the fallback client. Codes
                // 43000 and 15 become failed tasks with a readable message, and any other code
                // returns the original failed task.
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        return TaskResults.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    }
                    if (statusCode == 15) {
                        return TaskResults.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                    }
                } else {
                    // The fallback runs FetchTask on its own executor, and the new source's task
                    // is returned, so the caller waits on that retry.
                    AppSetClient fallback = (AppSetClient) client.target;
                    TaskSource source = new TaskSource();
                    ((ExecutorService) fallback.target).execute(new FetchTask(fallback, source));
                    task = source.task;
                }
            }
        }
        return task;
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        // Tag 20 calls the window callback's onMenuOpened with 108 and the menu, skipping the call
        // when no callback exists, and always returns true. Other tags ask the presenter.
        switch (tag) {
            case 20: {
                Window.Callback callback = ((WindowDelegate) this.value).window.getCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, menu);
                }
                return true;
            }
            default: {
                MenuPresenter appCompatDelegate = ((MenuPresenter) this.value);

                // The presenter's own top-level menu gets false with no callback.
                if (menu == appCompatDelegate.menu) {
                    return false;
                }

                ((SubMenuModel) menu).item.getClass();
                // Reaching here needs menu to be a SubMenuModel with a non-null item; otherwise
                // the cast or the getClass call above throws. With no callback set, the result is
                // false.
                MenuCallback callback = appCompatDelegate.callback;
                if (callback != null) {
                    return callback.onOpenSubMenu(menu);
                }
                return false;
            }
        }
    }

    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Sends feedback through client.T().i unless scopes are disabled or feedback.e is empty. Each
     * refused case logs a warning and returns x_2.f.
     */
    @Override
    public x_2 j(io.sentry.protocol.l_2 feedback, i0_2 hint) {
        e4_2 scopes = (e4_2) this.value;
        r_2 client = scopes.f;
        x_2 result = x_2.f;
        if (!scopes.isEnabled()) {
            scopes.k().getLogger().f(k5_2.WARNING, "Instance is disabled and this 'captureFeedback' call is a no-op.");
        } else if (feedback.e.isEmpty()) {
            scopes.k().getLogger().f(k5_2.WARNING, "captureFeedback called with empty message.");
        } else {
            // Any Throwable raised while sending is logged at ERROR and not rethrown, so the
            // caller still gets x_2.f.
            try {
                result = client.T().i(feedback, hint, client);
            } catch (Throwable th) {
                scopes.k().getLogger().l(k5_2.ERROR, "Error while capturing feedback: " + feedback.e, th);
            }
        }
        return result;
    }

    /**
     * Names the install result code, logs it under ProfileInstaller and then stores the code on
     * the receiver. An unlisted code such as 9 logs an empty message but is still stored.
     */
    @Override
    public void onResult(int code, Object obj) {
        String msg = "";
        switch (code) {
            case 1 /*RESULT_INSTALL_SUCCESS*/:
                msg = "RESULT_INSTALL_SUCCESS";
                break;
            case 2 /*RESULT_ALREADY_INSTALLED*/:
                msg = "RESULT_ALREADY_INSTALLED";
                break;
            case 3 /*RESULT_UNSUPPORTED_ART_VERSION*/:
                msg = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4 /*RESULT_NOT_WRITABLE*/:
                msg = "RESULT_NOT_WRITABLE";
                break;
            case 5 /*RESULT_DESIRED_FORMAT_UNSUPPORTED*/:
                msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6 /*RESULT_BASELINE_PROFILE_NOT_FOUND*/:
                msg = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7 /*RESULT_IO_EXCEPTION*/:
                msg = "RESULT_IO_EXCEPTION";
                break;
            case 8 /*RESULT_PARSE_EXCEPTION*/:
                msg = "RESULT_PARSE_EXCEPTION";
                break;
            case 10 /*RESULT_INSTALL_SKIP_FILE_SUCCESS*/:
                msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11 /*RESULT_DELETE_SKIP_FILE_SUCCESS*/:
                msg = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 log at error level with obj as the throwable, so obj must then be a
        // Throwable or null or the cast fails. Other codes log at debug level and ignore obj.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", msg, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", msg);
        }

        ((ProfileInstallReceiver) this.value).setResultCode(code);
    }

    @Override
    public View getChildAt(int index) {
        return ((ListLayout) this.value).childAt(index);
    }

    /**
     * Cancels only the callbacks posted with this menu as the token by onItemHoverExit's
     * counterpart.
     */
    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem item) {
        ((CascadingPopup) this.value).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public int getParentStart() {
        // The parent start is simply the left padding.
        return ((ListLayout) this.value).paddingLeft();
    }

    /**
     * Builds an h4_2 for the integration held in value from the scopes and options, both of which
     * must be non-null.
     */
    @Override
    public h4_2 r(e1_2 scopes, SentryOptions sentryOptions) {
        io.sentry.util.b_2.u(scopes, "Scopes are required");
        io.sentry.util.b_2.u(sentryOptions, "SentryOptions is required");
        io.sentry.android.core.p_2 integration = (io.sentry.android.core.p_2) this.value;
        String cacheDirPath = integration.f.getCacheDirPath();
        // Returns null, after logging an error, when the options have no cache dir path or i4_2.q
        // rejects it.
        if (cacheDirPath == null || !i4_2.q(cacheDirPath, sentryOptions.getLogger())) {
            sentryOptions.getLogger().f(k5_2.ERROR, "No cache dir path is defined in options.");
            return null;
        }
        // The sender takes the scopes plus serializer, logger, flush timeout and maximum queue
        // size from the options.
        c0_2 sender = new c0_2(scopes, sentryOptions.getSerializer(), sentryOptions.getLogger(), sentryOptions.getFlushTimeoutMillis(), sentryOptions.getMaxQueueSize());
        ILogger logger = sentryOptions.getLogger();
        File file = new File(cacheDirPath);
        return new h4_2(logger, cacheDirPath, sender, file);
    }

    @Override
    public int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // The child end mirrors getChildStart on the right: 300 + 8 + 4 = 312.
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + layoutParams.rightMargin;
    }

    /**
     * Fits the bitmap at its own width into a 16:9 frame, centred vertically and without scaling,
     * and hands the result to the image target. A null bitmap forwards null, and the 0 passed
     * along is the same in both cases.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        CastLog log = ImageTarget.log;
        Bitmap scaled = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            // Height for a 16:9 frame of the same width
            float height = ((9.0f * width) / 16.0f) + 0.5f;

            // Adding 0.5 before the int cast rounds the frame height to the nearest pixel.
            int i = (int) height;
            int intValue = bitmap.getHeight();
            // The vertical offset is negative for a taller image, which is cropped, and positive
            // for a shorter one, which is padded. E.g. 1600×1200 gives a frame height of 900 and
            // an offset of −150, showing source rows 150 to 1049.
            float f = (i - intValue) / 2.0f;
            RectF rect = new RectF(0.0f, f, width, intValue + f);
            Bitmap.Config config = bitmap.getConfig();
            // getConfig can return null; ARGB_8888 is used in that case.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            scaled = Bitmap.createBitmap(width, i, config);
            new Canvas(scaled).drawBitmap(bitmap, null, rect, null);
        }
        ((ImageTarget) this.value).onImage(scaled, 0);
    }

    @Override
    public String toString() {
        // Only the tag 11 node set prints its contents; every other tag uses Object's default
        // text.
        switch (tag) {
            case 11:
                return ((NodeSet) this.value).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Creates a new instance by tag. Tag 1 allocates the stored Class through
     * InstanceAllocator.DEFAULT, tag 2 builds an empty EnumSet from a parameterized type, and any
     * other tag calls the stored Constructor with no arguments.
     */
    @Override
    public Object construct() {
        switch (this.tag) {
            case 1:
                Class<?> aClass = (Class) this.value;

                try {
                    return InstanceAllocator.DEFAULT.allocate(aClass);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + aClass + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            case 2:
                Type type = (Type) this.value;

                // E.g. EnumSet<Color> yields EnumSet.noneOf(Color.class). A raw EnumSet, or one
                // whose argument is not a plain Class such as a wildcard or type variable, throws
                // JsonParseError.
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonParseError("Invalid EnumSet type: " + type.toString());
                } else {
                    Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();

                    if ((actualTypeArguments[0] instanceof Class)) {
                        return EnumSet.noneOf((Class) actualTypeArguments[0]);
                    } else {
                        throw new JsonParseError("Invalid EnumSet type: " + type.toString());
                    }
                }
            default:
                Constructor<?> constructor = (Constructor) this.value;

                try {
                    // Each reflection failure is rethrown as a RuntimeException; for
                    // InvocationTargetException, the constructor's own exception becomes the
                    // cause.
                    return constructor.newInstance(null);
                } catch (InstantiationException instantiationException) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionInfo.describe(constructor) + "' with no args", instantiationException);
                } catch (InvocationTargetException invocationTargetException) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionInfo.describe(constructor) + "' with no args", invocationTargetException.getCause());
                } catch (IllegalAccessException illegalAccessException) {
                    io.sentry.config.a_2 accessor = ReflectionInfo.accessor;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", illegalAccessException);
                }
        }
    }

    /**
     * Reads a JSON tree as the requested type by wrapping the tree in a TreeReader and the type in
     * a TypeKey for the adapter's mapper.
     */
    public Object parseWithType(JsonNode tree, Type type) {
        JsonMapper mapper = ((TreeAdapter) this.value).mapper;
        TypeKey typeKey = TypeKey.get(type);
        return mapper.read(new TreeReader(tree), typeKey);
    }

    public io.sentry.protocol.c_2 getOrCreateContext() {
        // The payload is created on the first call and the same object is returned on every later
        // call.
        if ((io.sentry.protocol.c_2) this.value == null) {
            this.value = new io.sentry.protocol.c_2();
        }
        return (io.sentry.protocol.c_2) this.value;
    }

    /**
     * Converts stack trace elements into frame objects, keeping at most 100 and returning them
     * reversed. Null or empty input returns null, not an empty list, and null elements are
     * skipped.
     */
    public ArrayList extractStackFrames(StackTraceElement[] stackTraceElements, boolean includeSentryFrames) {
        if (stackTraceElements == null || stackTraceElements.length <= 0) {
            return null;
        }
        List<io.sentry.protocol.b0_2> stackFrames = new ArrayList<>();
        for (StackTraceElement frame : stackTraceElements) {
            if (frame != null) {
                String className = frame.getClassName();
                // Classes under io.sentry. are dropped unless includeSentryFrames is set. Those
                // under io.sentry.samples. and io.sentry.mobile. are kept either way.
                if (includeSentryFrames || !className.startsWith("io.sentry.") || className.startsWith("io.sentry.samples.") || className.startsWith("io.sentry.mobile.")) {
                    io.sentry.protocol.b0_2 sentryItem = new io.sentry.protocol.b0_2();
                    SentryOptions options = (SentryOptions) this.value;
                    // The in-app flag comes from the options' include and exclude prefixes and
                    // stays null when neither list matches.
                    sentryItem.o = isInApp(className, options.getInAppIncludes(), options.getInAppExcludes());
                    sentryItem.j = className;
                    sentryItem.i = frame.getMethodName();
                    sentryItem.h = frame.getFileName();
                    // An unknown, negative line number leaves the field unset.
                    if (frame.getLineNumber() >= 0) {
                        sentryItem.k = Integer.valueOf(frame.getLineNumber());
                    }
                    sentryItem.q = frame.isNativeMethod();
                    stackFrames.add(sentryItem);
                    // The cap counts kept frames, so the 100 retained are the first ones in the
                    // input, the innermost calls.
                    if (stackFrames.size() >= 100) {
                        break;
                    }
                }
            }
        }
        // After reversal the outermost call comes first and the innermost comes last.
        Collections.reverse(stackFrames);
        return (ArrayList) stackFrames;
    }

    public void notifyVisibility(View view, int visibility, boolean isVisible) {
        // The visibility change reaches AutofillManager only on API 27 and above, where
        // notifyViewVisibilityChanged exists; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= 27) {
            ((AutofillManager) this.value).notifyViewVisibilityChanged(view, visibility, isVisible);
        }
    }

}

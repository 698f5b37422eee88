/*
 * Schedules heartbeat work on an executor: fetchHeartBeats submits a HeartBeatTask of kind 0 and
 * flushHeartBeats one of kind 1, and both tasks lock this controller while using storage. Neither
 * method submits a task while the device user is locked, and flushHeartBeats also stops when
 * sources is empty.
 */
package heartbeat;

import android.content.Context;
import android.os.UserManager;

import app.bootstrap.h_2;

import java.util.Set;
import java.util.concurrent.Executor;

import w8.o_2;

public final class HeartBeatController implements l9.f_2, l9.g_2 {
    public final h_2 storage;
    public final Set sources;
    public final Executor executor;
    public final n9.a_2 clock;
    public final Context context;
    public HeartBeatController(final Context context, String s, Set set, n9.a_2 clock, Executor executor) {
        // storage is built here from context and s rather than passed in; HeartBeatTask reaches it
        // through get().
        final h_2 lazyStorage = new h_2(1, context, s);
        this.storage = lazyStorage;
        this.sources = set;
        this.executor = executor;
        this.clock = clock;
        this.context = context;
    }

    public final o_2 fetchHeartBeats() {
        if (!context.getSystemService(UserManager.class).isUserUnlocked()) {
            return b8.a_2.A("");
        }
        heartbeat.HeartBeatTask task = new heartbeat.HeartBeatTask(this, 0);
        return b8.a_2.o(executor, task);
    }

    public final void flushHeartBeats() {
        if (sources.size() <= 0) {
            b8.a_2.A(null);
            return;
        }
        if (!context.getSystemService(UserManager.class).isUserUnlocked()) {
            b8.a_2.A(null);
            return;
        }
        final heartbeat.HeartBeatTask task = new heartbeat.HeartBeatTask( this , 1);
        b8.a_2.o(this.executor, task);
    }
}

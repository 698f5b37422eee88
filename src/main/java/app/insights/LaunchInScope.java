package app.insights;

import android.content.Context;

/**
 * Starts a ShareStoriesJob in the scope; the job receives the variant as its mode.
 */
public final class LaunchInScope implements sb.a_2 {
    public final int variant;
    public final Context context;
    public final s1.c_2 capture;
    public final String label;
    public final sb.e_2 content;
    public final sb.c_2 callback;
    public final dc.x_2 scope;

    public LaunchInScope(dc.x_2 coroutineScope, Context context, s1.c_2 capture, String str, sb.e_2 function2, sb.c_2 callback, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.context = context;
        this.capture = capture;
        this.label = str;
        this.content = function2;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Both branches differ only in the mode passed to the job.
                dc.a0_2.r(this.scope, null, new ShareStoriesJob(this.context, this.capture, this.label, this.content, this.callback, null, 0), 3);
                return db.d0_2.a;
            default:
                dc.a0_2.r(this.scope, null, new ShareStoriesJob(this.context, this.capture, this.label, this.content, this.callback, null, 1), 3);
                return db.d0_2.a;
        }
    }
}

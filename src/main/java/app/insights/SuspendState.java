/*
 * Continuation object for the suspending SubscriptionUi.shareToStory. Its public fields give that
 * function somewhere to keep the context, strings, content function and click callback across a
 * suspension point.
 */
package app.insights;

import android.content.Context;

import app.ui2.SubscriptionUi;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendState extends ContinuationImpl {
    public Context context;
    public Object result;
    public int label;
    public String subtitle;
    public Function2 content;
    public String tag;
    public String title;
    public Function1 onClick;

    public SuspendState(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit of label is set, and then shareToStory is entered again with null for every
        // argument and this object as its continuation. The resumed value travels in result, not
        // in the arguments.
        this.label |= 0x80000000;
        return SubscriptionUi.shareToStory(null, null, null, null, null, null, null, this);
    }
}

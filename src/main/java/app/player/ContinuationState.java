/*
 * Continuation object for PlaybackRecoveryController.runWithRetries. When the coroutine resumes,
 * invokeSuspend records the resume value in result and calls runWithRetries again, passing this
 * object.
 */
package app.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ContinuationState extends ContinuationImpl {
    public PlaybackRecoveryController target;
    public Function2 block;
    public Function0 onStart;
    public Function0 onSuccess;
    public Function0 onFailure;
    public Function0 onCancel;
    public Function1 onAttempt;
    public Function1 onError;
    public RecoveryAction step;
    public long startedAt;
    public int attempts;
    public Object result;
    public int label;
    public final PlaybackRecoveryController owner;

    public ContinuationState(PlaybackRecoveryController playbackRecoveryController, ContinuationImpl k) {
        super(k);
        this.owner = playbackRecoveryController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All seven leading arguments are null and only this continuation is passed, with result
        // stored and the top bit of label set. The resumed call therefore depends on the fields
        // kept in this object.
        return this.owner.runWithRetries(null, null, null, null, null, null, null, this);
    }
}

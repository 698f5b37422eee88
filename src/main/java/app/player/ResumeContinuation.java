/*
 * Keeps the suspended state of NowPlayingBarKt.awaitSettled, such as step and delay. On resumption
 * it stores the result, sets the sign bit of resumeFlags and calls that function again with
 * itself.
 */
package app.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationImpl {
   public Object result;
   public int resumeFlags;
   public AdTimingState state;
   public Breadcrumbs config;
   public int step;
   public long delay;

   public ResumeContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.resumeFlags |= Integer.MIN_VALUE;
      return NowPlayingBarKt.awaitSettled(null, 0,null,0L,null, this);
   }
}

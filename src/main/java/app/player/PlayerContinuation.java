/*
 * Holds the suspended state of NowPlayingBarKt.recoverPlayback as a coroutine continuation. Its
 * fields keep that function's working values across suspension points, and resuming calls the
 * function again with this object.
 */
package app.player;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerContinuation extends ContinuationImpl {
   public Object owner;
   public long endTime;
   public Object value;
   public Object lock;
   public Object scope;
   public int retryCount;
   public int total;
   public String url;
   public Object webView;
   public int width;
   public int height;
   public int left;
   public int top;
   public Double ratio;
   public long startTime;
   public Object listener;
   public Object player;
   public int attempt;
   public int pageIndex;
   public int loopIndex;
   public Object error;
   public PlaybackSessionState session;
   public AdTimingState state;
   public Function0 handler;
   public Object context;
   public Object listenerCallback;
   public Object job;
   public Breadcrumbs config;
   public Function request;
   public int resumeFlags;
   public Object result;

   public PlayerContinuation(ContinuationImpl completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      // Setting the sign bit of resumeFlags marks the next call as a resumption rather than a
      // fresh start, following the usual Kotlin continuation pattern.
      this.resumeFlags |= Integer.MIN_VALUE;
      // The ordinary arguments are passed as null or 0. The saved state and the resumed value come
      // from this continuation and its result field.
      return NowPlayingBarKt.recoverPlayback(
              null, 0, null, null, null, null, null, null, null,
              null, null, null, null, null, null, null, null, this
      );
   }
}

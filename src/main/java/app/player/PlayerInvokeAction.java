/*
 * Re-invokes ActionButtonRow with the sequence, flags, callback and modifier captured at
 * construction, plus the Composer it receives. It implements the two-argument Compose function
 * shape.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerInvokeAction implements Function2 {
   public final int sequence;
   public final boolean force;
   public final boolean strict;
   public final Function0 callback;
   public final Modifier dispatcher;
   public final int mode;

   public PlayerInvokeAction(int sequence, boolean force, boolean strict, Function0 callback, Modifier dispatcher, int mode) {
      this.sequence = sequence;
      this.force = force;
      this.strict = strict;
      this.callback = callback;
      this.dispatcher = dispatcher;
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The changed flags come from mode, not from changedArg.
      Composer composer = (Composer)composerArg;
      // mode | 1 always sets the lowest bit before updateChangedFlags, e.g. mode 6 becomes 7 and mode 7
      // stays 7.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.mode | 1);
      NowPlayingBarKt.ActionButtonRow(this.sequence, this.force, this.strict, this.callback, this.dispatcher, composer, changedFlags);
      return Unit.INSTANCE;
   }
}

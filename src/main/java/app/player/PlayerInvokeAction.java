package app.player;

/**
 * Renders NowPlayingBarKt.ActionButtonRow again with the arguments captured at construction.
 */
public final class PlayerInvokeAction implements sb.Function2 {
   public final int sequence;
   public final boolean force;
   public final boolean strict;
   public final sb.Function0 callback;
   public final i1.r_2 dispatcher;
   public final int mode;

   public PlayerInvokeAction(int sequence, boolean force, boolean strict, sb.Function0 callback, i1.r_2 dispatcher, int mode) {
      this.sequence = sequence;
      this.force = force;
      this.strict = strict;
      this.callback = callback;
      this.dispatcher = dispatcher;
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      w0.n_2 composer = (w0.n_2)composerArg;
      // mode | 1 always sets the lowest bit before w0.b_2.G, e.g. mode 6 becomes 7 and mode 7
      // stays 7.
      int changedFlags = w0.b_2.G(this.mode | 1);
      NowPlayingBarKt.ActionButtonRow(this.sequence, this.force, this.strict, this.callback, this.dispatcher, composer, changedFlags);
      return db.Unit.INSTANCE;
   }
}

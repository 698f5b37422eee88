package app.player;

/**
 * Static finals, built once on first class use and shared.
 */
public abstract class AuxTokens {
   public static final e1.f_2 rewindKey = new e1.f_2(-1439880759, DialogButtonContent.playbackRecoveryHelpButton, false);
   public static final e1.f_2 forwardKey = new e1.f_2(-1249407785, DialogButtonContent.doneButton, false);
}

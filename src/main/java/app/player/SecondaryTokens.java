package app.player;

/**
 * Static finals, so each key is built once on first class use and is shared afterwards.
 */
public abstract class SecondaryTokens {
   public static final e1.f_2 seekKey = new e1.f_2(1904009081, DialogButtonContent.signInButton, false);
   public static final e1.f_2 speedKey = new e1.f_2(1419092442, CinemaPageContent.enablePinSteps, false);
   public static final e1.f_2 loopKey = new e1.f_2(851120219, CinemaPageContent.disablePinSteps, false);
   public static final e1.f_2 shuffleKey = new e1.f_2(466252853, CinemaPageContent.hintBar, false);
   public static final e1.f_2 captionKey = new e1.f_2(-2129499157, DialogButtonContent.goodnightButton, false);
   public static final e1.f_2 qualityKey = new e1.f_2(1571181917, DialogButtonContent.screenTimeOverrideButton, false);
   public static final e1.f_2 repeatKey = new e1.f_2(1683894269, CinemaPageContent.closeButton, false);
}

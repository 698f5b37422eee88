package app.player;

/**
 * Static finals, so each key is built once on first class use and then shared by all callers.
 */
public abstract class PlayerTokens {
    public static final e1.f_2 playKey = new e1.f_2(501744880, DialogButtonContent.cinemaLockTextButton, false);
    public static final e1.f_2 pauseKey = new e1.f_2(989791986, DialogButtonContent.cancelButton, false);
    public static final e1.f_2 seekKey = new e1.f_2(-1472432009, CinemaPageContent.introTitle, false);
    public static final e1.f_2 volumeKey = new e1.f_2(789819651, DialogButtonContent.cinemaLockAltButton, false);
    public static final e1.f_2 muteKey = new e1.f_2(1216374149, DialogButtonContent.cinemaPinStepsButton, false);
    public static final e1.f_2 speedKey = new e1.f_2(-362302134, CinemaPageContent.pinStepsTitle, false);
}

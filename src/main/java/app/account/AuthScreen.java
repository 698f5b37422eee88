package app.account;

/**
 * Screens of the auth flow; AuthStateAction and AuthLaunchAction switch between them.
 */
public enum AuthScreen {
    Options, LogIn, SignUp, Forgot, CheckEmail;

    private AuthScreen() {
    }
}

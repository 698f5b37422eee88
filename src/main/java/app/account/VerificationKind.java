package app.account;

/**
 * Which kind of emailed verification a flow is handling.
 */
public enum VerificationKind {
    VerifyEmail, ResetPassword;

    private VerificationKind() {
    }
}

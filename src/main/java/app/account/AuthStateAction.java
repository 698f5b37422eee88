package app.account;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler that moves the auth UI to one screen picked by variant and passes the form states
 * along.
 */
public final class AuthStateAction implements Function0 {
    // selects the screen this action switches to
    public final int variant;
    public final MutableState screenState;
    public final MutableState emailState;
    public final MutableState passwordState;
    public final MutableState confirmState;
    public final MutableState errorState;
    public final MutableState messageState;

    public AuthStateAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, int n) {
        this.variant = n;
        this.screenState = mutableState;
        this.emailState = mutableState2;
        this.passwordState = mutableState3;
        this.confirmState = mutableState4;
        this.errorState = mutableState5;
        this.messageState = mutableState6;
    }

    @Override
    public final Object invoke() {
        AuthScreen authScreen;
        int n = this.variant;
        MutableState mutableState = this.messageState;
        // Variant 0 goes to SignUp, 1 to LogIn, 2 to Forgot, 3 to Options; any other value also
        // falls back to LogIn.
        switch (n) {
            default: {
                authScreen = AuthScreen.LogIn;
                break;
            }
            case 3: {
                authScreen = AuthScreen.Options;
                break;
            }
            case 2: {
                authScreen = AuthScreen.Forgot;
                break;
            }
            case 1: {
                authScreen = AuthScreen.LogIn;
                break;
            }
            case 0: {
                authScreen = AuthScreen.SignUp;
            }
        }
        // All six states are handed over with the target screen, so the switch and any state
        // resets happen in one call.
        io.sentry.config.a_2.s(this.screenState, this.emailState, this.passwordState, this.confirmState, this.errorState, mutableState, authScreen);
        return Unit.INSTANCE;
    }
}

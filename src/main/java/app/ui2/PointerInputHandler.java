package app.ui2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.input.pointer.PointerInputScope;

/**
 * A single shared instance is enough because the handler holds no state.
 */
public final class PointerInputHandler implements PointerInputEventHandler {
    public static final PointerInputHandler INSTANCE = new PointerInputHandler();

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        Object result = y.j2.d(scope, null, null, new DelayedResetCoroutine(3, null), null, continuation, 11);
        // A suspended result must be returned as is so the caller can resume this handler later.
        if (result == jb.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}

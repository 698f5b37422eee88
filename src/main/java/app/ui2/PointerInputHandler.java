/*
 * Installs a tap detector whose only handler is a fresh DelayedResetCoroutine given as onPress;
 * the INSTANCE singleton lets one handler object be shared.
 */
package app.ui2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.input.pointer.PointerInputScope;

public final class PointerInputHandler implements PointerInputEventHandler {
    public static final PointerInputHandler INSTANCE = new PointerInputHandler();

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        Object result = androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures(scope, null, null, new DelayedResetCoroutine(), null, continuation);
        // A suspended result is returned as is so the caller suspends; otherwise Unit is returned.
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}

package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import androidx.compose.ui.input.pointer.PointerInputScope;

/**
 * Stateless pointer handler shared through one instance; it hands gesture handling to awaitPointerEventScope with a
 * PriceLine block.
 */
public final class TapGestureHandler implements PointerInputEventHandler {
    public static final TapGestureHandler instance = new TapGestureHandler();

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope inputScope, Continuation continuation) {
        Object result = inputScope.awaitPointerEventScope(new PriceLine(2, null), continuation);
        // Suspension is passed through unchanged so the coroutine machinery resumes this call; any
        // other result finishes with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}

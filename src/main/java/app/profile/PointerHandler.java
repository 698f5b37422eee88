/*
 * Pointer input handler that picks one of four gesture routines by kind and runs it as a
 * suspending call with the two stored objects. Kind 0 starts a coroutine scope with selection
 * callbacks and a SelectionManager. Kind 1 runs a drag block using the node's view config. Kind 2
 * runs a block over a value and a cell. Any other kind detects taps with two callbacks. Every
 * branch passes the suspend marker through and otherwise returns Unit.
 */
package app.profile;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.actions.UnitCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.coroutines.CoroutineSingletons;
import app.functions.Function0;
import app.gestures.DragGestureBlock;
import app.task.LayoutCoords;
import app.input.PointerScope;
import app.multi.TaggedHolder;
import app.node.Nodes;
import app.platform.ViewConfig;
import app.playback.Coroutines;
import app.runtime.MutableValue;
import app.runtime.ValueCell;
import app.selection.SelectionManager;
import fling.FlingKt;
import fling.Runner;

public final class PointerHandler implements PointerInputEventHandler {
    /**
     * Its type depends on kind: SelectionCallbacks for kinds 0 and 1, MutableValue for 2,
     * Function0 otherwise.
     */
    public final Object first;
    /**
     * SelectionManager for kind 0, TaggedHolder for 1, ValueCell for 2, Function0 otherwise.
     */
    public final Object second;
    public final int kind;

    @Override
    public final Object invoke(PointerScope scope, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                SelectionCallbacks callbacks = (SelectionCallbacks) this.first;
                SelectionManager clock = (SelectionManager) this.second;
                Object result = Coroutines.coroutineScope(new ProfileActionsCoroutine(scope, callbacks, clock, null, 0), continuation);
                // If the call suspended, the marker must go back to the caller unchanged; any
                // finished result is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                // For kind 1 the scope must also be a LayoutCoords, since the view config is read
                // from its node.
                LayoutCoords coords = (LayoutCoords) scope;
                ViewConfig ctx = Nodes.requireNode(coords).viewConfig;
                com.google.android.gms.internal.cast.t0_2 configWrapper = new com.google.android.gms.internal.cast.t0_2(ctx);
                TaggedHolder tag = (TaggedHolder) this.second;
                SelectionCallbacks callbacks = (SelectionCallbacks) this.first;
                Object result = FlingKt.runBlockInContext(scope, new DragGestureBlock(tag, configWrapper, callbacks, null), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 2: {
                MutableValue value = (MutableValue) this.first;
                ValueCell cell = (ValueCell) this.second;
                Object result = FlingKt.runBlockInContext(scope, new WithContextBlock(value, cell, null, 4), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                // The tags 4 and 5 select what each UnitCallback does with its Function0.
                UnitCallback firstCallback = new UnitCallback((Function0) this.first, 4);
                UnitCallback secondCallback = new UnitCallback((Function0) this.second, 5);
                // The nulls leave the matching tap handlers unset; only the two callbacks are
                // given.
                Object result = Runner.detectTaps(scope, null, firstCallback, null, secondCallback, continuation, 5);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }

    public PointerHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Builds a kind-1 handler, with the holder stored as second and the callbacks as first,
     * matching the casts in that branch.
     */
    public PointerHandler(TaggedHolder taggedHolder, SelectionCallbacks selectionCallbacks) {
        this.kind = 1;
        this.second = taggedHolder;
        this.first = selectionCallbacks;
    }
}

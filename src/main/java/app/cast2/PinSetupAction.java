/*
 * Two callbacks chosen by constructor. Variant 0 turns a Cast Status into a success flag and
 * passes it to CastSessionManager2.onStatusResult, along with the start time, manager, session and
 * result callback. Variant 1 is a cancel handler guarded by a handled flag. The first call reports
 * pin_setup_cancelled through FadeTransitions.report, using the start time and two states, marks
 * handled and then calls onCancel; later calls do nothing.
 */
package app.cast2;

import androidx.compose.runtime.MutableState;

import com.google.android.gms.common.api.Status;

import app.player.FadeTransitions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PinSetupAction implements Function0 {
    public final int variant;
    public final Object origin;
    /**
     * Captured at construction and passed unchanged to onStatusResult or report.
     */
    public final long startedAt;
    public final Object target;
    public final Object detail;
    public final Object callback;

    public PinSetupAction(Status origin, long startedAt, CastSessionManager2 target, com.google.android.gms.cast.framework.CastSession detail, Function1 callback) {
        this.variant = 0;
        this.origin = origin;
        this.startedAt = startedAt;
        this.target = target;
        this.detail = detail;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                Status status = (Status) this.origin;
                CastSessionManager2 manager = (CastSessionManager2) this.target;
                com.google.android.gms.cast.framework.CastSession request = (com.google.android.gms.cast.framework.CastSession) this.detail;
                Function1 onResult = (Function1) this.callback;
                boolean success = status.isSuccess();
                CastSessionManager2.onStatusResult(this.startedAt, manager, request, onResult, success);
                return Unit.INSTANCE;
            }
            default: {
                Function0 onCancel = (Function0) this.origin;
                MutableState handled = (MutableState) this.target;
                MutableState firstState = (MutableState) this.detail;
                MutableState secondState = (MutableState) this.callback;
                if (!(Boolean) handled.getValue()) {
                    FadeTransitions.report(this.startedAt, firstState, secondState, "pin_setup_cancelled");
                    // handled is set before onCancel runs, so if onCancel calls this action again,
                    // that call is ignored.
                    handled.setValue(Boolean.TRUE);
                    onCancel.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public PinSetupAction(Function0 origin, MutableState target, long startedAt, MutableState detail, MutableState callback) {
        this.variant = 1;
        this.origin = origin;
        this.target = target;
        this.startedAt = startedAt;
        this.detail = detail;
        this.callback = callback;
    }
}

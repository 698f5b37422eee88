/*
 * A single callback class that changes one MutableState in a way chosen by kind, so many UI events
 * can share one Function0 type. Most kinds write a fixed true or false. Kinds 6 and 17 flip the
 * current Boolean, kinds 3 and 4 add one to a number, and kinds 24 and 26 treat the state as a
 * holder for a callback and call it. The value in the state must match the kind given at
 * construction, or the casts in invoke throw ClassCastException.
 */
package app.ui2;

import android.os.SystemClock;

import java.util.List;

import app.data.BiometricMethod;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.util.FloatUtils;
import androidx.compose.runtime.MutableState;

public final class FlagSetterAction implements Function0 {
    public final int kind;
    /**
     * Holds a Boolean, a Number, a Function1 or a Function0 depending on kind. Nothing here checks
     * which one.
     */
    public final MutableState state;

    public FlagSetterAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // Function0
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 2:
                int i2 = BlockShowsKt.noFlags;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 3:
                // Example: a state holding 4 becomes 5. The value is read as a Number, so any
                // boxed numeric type is accepted, but the result is always stored as an Integer.
                mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                return unit;
            case 4:
                mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                return unit;
            case 5:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 6:
                // Flip: true becomes false and false becomes true. A null value throws
                // NullPointerException when it is unboxed.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 7:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 8:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 17:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 18:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                List list = DropdownComponentsKt.getChannelIds();
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 21:
                List list2 = DropdownComponentsKt.getChannelIds();
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 22:
                List list3 = DropdownComponentsKt.getChannelIds();
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 23:
                List list4 = DropdownComponentsKt.getChannelIds();
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 24:
                // elapsedRealtime counts from boot and does not move when the wall clock is
                // changed. It is stored in FloatUtils.pinVerifiedAt before the stored Function1
                // receives DEVICE_CREDENTIAL, so that callback already sees the new timestamp.
                FloatUtils.pinVerifiedAt = SystemClock.elapsedRealtime();
                ((Function1) mutableState.getValue()).invoke(BiometricMethod.DEVICE_CREDENTIAL);
                return unit;
            case 25:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 26:
                ((Function0) mutableState.getValue()).invoke();
                return unit;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28:
                int i3 = ProfileScreens.initialIndex;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            // Any kind above 28, and any negative kind, sets the state to true.
            default:
                mutableState.setValue(Boolean.TRUE);
                return unit;
        }
    }
}

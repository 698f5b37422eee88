/*
 * Reports a toggle change only when the two captured booleans differ, passing right to onChange as
 * the new value.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleChangeAction implements Function0 {
    public final boolean left;
    public final boolean right;
    public final Function1 onChange;

    public ToggleChangeAction(boolean left, boolean right, Function1 onChange) {
        this.left = left;
        this.right = right;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke() {
        boolean left = this.left;
        boolean right = this.right;
        // Example: left true and right false calls onChange(false); equal values call nothing.
        if (left != right) {
            Boolean value = right;
            this.onChange.invoke(value);
        }
        return Unit.INSTANCE;
    }
}

package app.ui2;

/**
 * Reports a toggle only when the two booleans differ; the reported value is always the right one.
 */
public final class ToggleChangeAction implements sb.a_2 {
    public final boolean left;
    public final boolean right;
    public final sb.c_2 onChange;

    public ToggleChangeAction(boolean left, boolean right, sb.c_2 onChange) {
        this.left = left;
        this.right = right;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke() {
        boolean left = this.left;
        boolean right = this.right;
        // Equal values produce no callback, so repeated invocations with the same pair are silent.
        if (left != right) {
            Boolean value = right;
            this.onChange.invoke(value);
        }
        return db.d0_2.a;
    }
}

/*
 * Bundles the state and settings of a text field and applies edit commands to it. layout puts a
 * finish-composing command in front of the given commands, runs them all through the state's
 * EditProcessor, and hands the resulting TextValue to onLayout. The other fields are stored as
 * passed and used elsewhere.
 */
package app.profile;

import app.collections.ListUtils;
import app.editing.FinishComposingCommand;
import app.editing.OffsetMap;
import app.editing.TextValue;
import kotlin.jvm.functions.Function1;
import app.selection.PreparedSelectionState;
import app.selection.SelectionManager;
import app.textsupport.EditProcessor;

import java.util.ArrayList;
import java.util.List;

public final class TextFieldLayout {
    public final TextFieldState state;
    public final SelectionManager brush;
    public final TextValue textStyle;
    public final boolean singleLine;
    public final boolean readOnly;
    public final PreparedSelectionState colors;
    public final OffsetMap imeOptions;
    public final ScrollScope editingHandle;
    public final DrawLambda inputSession;
    public final KeyBindings lineHeight;
    public final Function1 onLayout;
    public final int maxLines;

    public TextFieldLayout(TextFieldState state, SelectionManager brush, TextValue textValue, boolean isSingleLine,
            boolean readOnly, PreparedSelectionState interactionState, OffsetMap draw, ScrollScope connect,
            DrawLambda inputSession, Function1 onLayout, int maxLines) {
        // lineHeight is always the shared default bindings; no constructor argument sets it.
        KeyBindings lineHeight = TextFieldHelpers.defaultBindings;
        this.state = state;
        this.brush = brush;
        this.textStyle = textValue;
        this.singleLine = isSingleLine;
        this.readOnly = readOnly;
        this.colors = interactionState;
        this.imeOptions = draw;
        this.editingHandle = connect;
        this.inputSession = inputSession;
        this.lineHeight = lineHeight;
        this.onLayout = onLayout;
        this.maxLines = maxLines;
    }

    /**
     * Each call applies the commands to the processor's current value, so calling twice applies
     * them twice.
     */
    public final void layout(List list) {
        EditProcessor processor = this.state.processor;
        // The FinishComposingCommand goes in at index 0, so any open composition ends before the
        // caller's commands run.
        ArrayList list2 = ListUtils.toMutableList(list);
        ((List) list2).add(0, new FinishComposingCommand());
        TextValue value = processor.apply(list2);
        // onLayout gets the value the processor returns, after all commands have been applied.
        this.onLayout.invoke(value);
    }
}

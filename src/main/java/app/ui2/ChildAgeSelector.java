/*
 * Renders the child-age picker: it builds the dropdown's label, text colour and option list from
 * the current age state, remembers two change callbacks, draws the dropdown field and then a
 * header line naming the age whose videos are shown. ageValue holds the chosen age, and a negative
 * value means none is chosen yet. isSelected is read for the colour and is handed to both
 * callbacks. The age-change callback is created once for its slot, while the dropdown's second
 * callback is rebuilt whenever the prefs store, tracker, coroutine scope or API client differs
 * from the last composition.
 */
package app.ui2;

import app.common.StateUpdateLambda;
import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.theme.AppColors;

import com.synerel.bombom.R;

import java.util.ArrayList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.State;

public final class ChildAgeSelector implements Function2 {
    public final PrefsStore navigator;
    public final EventTracker formState;
    public final CoroutineScope ageSource;
    public final ApiClient videoState;
    public final MutableIntState ageValue;
    public final MutableState isSelected;

    public ChildAgeSelector(PrefsStore navigator, EventTracker formState, CoroutineScope ageSource, ApiClient videoState, MutableIntState ageValue, MutableState isSelected) {
        this.navigator = navigator;
        this.formState = formState;
        this.ageSource = ageSource;
        this.videoState = videoState;
        this.ageValue = ageValue;
        this.isSelected = isSelected;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        // The low two bits of the changed mask equal 2, and the composer allows skipping, only
        // when nothing this lambda reads has changed, so the whole group is skipped.
        if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MutableIntState ageValue = this.ageValue;
            String label;
            // A non-negative age picks the formatted age label; otherwise the select prompt
            // resource is shown. Each branch sits in its own replace group so the slot table tells
            // the two apart.
            if (ageValue.getIntValue() >= 0) {
                composer.startReplaceGroup(-1773955789);
                label = DropdownComponentsKt.childAgeLabel(ageValue.getIntValue(), composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1773888457);
                label = StringResources_androidKt.stringResource(R.string.child_age_select, composer, 0);
                composer.endReplaceGroup();
            }
            int age = ageValue.getIntValue();
            State isSelected = this.isSelected;
            // Example: age 4 with isSelected false gives defaultText; age 4 with isSelected true
            // gives accentText, and so does age -1 whatever isSelected holds.
            long color = age >= 0 && !((Boolean) isSelected.getValue()).booleanValue() ? AppColors.defaultText : AppColors.accentText;
            ArrayList options = DropdownComponentsKt.childAgeOptions(composer);
            composer.startReplaceGroup(-749942960);
            Object value = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // No keys guard this lambda, so it is built on the first composition and then reused
            // as is.
            if (value == empty) {
                value = new StateUpdateLambda(15, isSelected, ageValue);
                composer.updateRememberedValue(value);
            }
            Function1 ageChange = (Function1) value;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-749940655);
            PrefsStore navigator = this.navigator;
            boolean changedNavigator = composer.changed(navigator);
            EventTracker formState = this.formState;
            // The non-short-circuit | makes every composer.changed call run on each composition.
            // Each call reads and writes its own slot, so skipping one with || would shift the
            // slots that later calls read.
            boolean changedForm = changedNavigator | composer.changed(formState) | composer.changed(this.ageSource);
            ApiClient videoState = this.videoState;
            boolean changedAll = changedForm | composer.changed(videoState);
            Object callback = composer.rememberedValue();
            // ageValue and isSelected are not checked here, so a new BirthDateHandler appears only
            // on the first composition or when one of the four checked objects changes.
            if (changedAll || callback == empty) {
                callback = new BirthDateHandler(navigator, formState, this.ageValue, this.isSelected, this.ageSource, videoState, 1);
                composer.updateRememberedValue(callback);
            }
            Function1 onChange = (Function1) callback;
            composer.endReplaceGroup();
            DropdownComponentsKt.childAgeDropdownField(label, options, ageChange, onChange, color, null, composer, 384, 32);
            // Without a chosen age the hint shows age 3
            DropdownComponentsKt.headerText(n5.a_2.T(R.string.showing_videos_for_age, new Object[]{ageValue.getIntValue() >= 0 ? ageValue.getIntValue() : 3}, composer), composer, 0);
        }
        return Unit.INSTANCE;
    }
}

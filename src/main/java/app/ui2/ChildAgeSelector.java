package app.ui2;

import app.common.StateUpdateLambda;
import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.theme.AppColors;

import com.synerel.bombom.R;

import java.util.ArrayList;

/**
 * Renders the child-age dropdown and a hint line below it; ages below zero mean no age has been
 * chosen yet.
 */
public final class ChildAgeSelector implements sb.e_2 {
    public final PrefsStore navigator;
    public final EventTracker formState;
    public final dc.x_2 ageSource;
    public final ApiClient videoState;
    public final w0.a1_2 ageValue;
    public final w0.v0_2 isSelected;

    public ChildAgeSelector(PrefsStore navigator, EventTracker formState, dc.x_2 ageSource, ApiClient videoState, w0.a1_2 ageValue, w0.v0_2 isSelected) {
        this.navigator = navigator;
        this.formState = formState;
        this.ageSource = ageSource;
        this.videoState = videoState;
        this.ageValue = ageValue;
        this.isSelected = isSelected;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        w0.n_2 composer = (w0.n_2) composerValue;
        if ((((Number) changedValue).intValue() & 3) == 2 && composer.B()) {
            com.synerel.bombom.R();
        } else {
            w0.a1_2 ageValue = this.ageValue;
            String label;
            // Two label paths use separate group keys so the composer keeps their slots apart.
            if (ageValue.g() >= 0) {
                composer.X(-1773955789);
                label = DropdownComponentsKt.childAgeLabel(ageValue.g(), composer);
                composer.p(false);
            } else {
                composer.X(-1773888457);
                label = n5.a_2.S(R.string.child_age_select, composer);
                composer.p(false);
            }
            int age = ageValue.g();
            w0.g2_2 isSelected = this.isSelected;
            // The default colour is used only when an age is set and the selection flag is false;
            // otherwise the accent colour shows.
            long color = age >= 0 && !((Boolean) isSelected.getValue()).booleanValue() ? AppColors.defaultText : AppColors.accentText;
            ArrayList options = DropdownComponentsKt.childAgeOptions(composer);
            composer.X(-749942960);
            Object value = composer.L();
            w0.r0 empty = w0.k.a;
            // The age-change callback is created once and cached, since it only captures state
            // holders.
            if (value == empty) {
                value = new StateUpdateLambda(15, isSelected, ageValue);
                composer.i0(value);
            }
            sb.c_2 ageChange = (sb.c_2) value;
            composer.p(false);
            composer.X(-749940655);
            PrefsStore navigator = this.navigator;
            boolean changedNavigator = composer.i(navigator);
            EventTracker formState = this.formState;
            boolean changedForm = changedNavigator | composer.i(formState) | composer.i(this.ageSource);
            ApiClient videoState = this.videoState;
            boolean changedAll = changedForm | composer.i(videoState);
            Object callback = composer.L();
            // The save callback is rebuilt when any captured dependency changes, so it never holds
            // a stale store or tracker.
            if (changedAll || callback == empty) {
                callback = new BirthDateHandler(navigator, formState, this.ageValue, this.isSelected, this.ageSource, videoState, 1);
                composer.i0(callback);
            }
            sb.c_2 onChange = (sb.c_2) callback;
            composer.p(false);
            DropdownComponentsKt.dropdownField(label, options, ageChange, onChange, color, null, composer, 384, 32);
            // Without a chosen age the hint shows age 3
            DropdownComponentsKt.headerText(n5.a_2.T(R.string.showing_videos_for_age, new Object[]{ageValue.g() >= 0 ? ageValue.g() : 3}, composer), composer, 0);
        }
        return db.d0_2.a;
    }
}

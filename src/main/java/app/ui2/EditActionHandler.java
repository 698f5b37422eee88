/*
 * Runs a profile save when invoked, in one of two ways chosen by the constructor that built the
 * handler. Variant 0 launches a ProfileNameSaveJob coroutine in the given scope and returns at
 * once, handing over all form states, the API client, prefs store, tracker and item list. Variant
 * 1 clears the editing flag itself and calls ProfileScreens.saveProfile directly with the mode
 * string "edit". The payload field holds a Function0 for variant 0 and a MutableState for variant
 * 1.
 */
package app.ui2;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;

import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class EditActionHandler implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    public final Object payload;
    public final MutableState editing;
    public final MutableState nameState;
    public final MutableState ageState;
    public final MutableState genderState;
    public final ApiClient childState;
    public final String title;
    public final PrefsStore route;
    public final int childIndex;
    public final MutableState dateState;
    public final MutableState phoneState;
    public final MutableState emailState;
    public final MutableState flagState;
    public final MutableState errorState;
    public final boolean isEdit;
    public final EventTracker formData;
    public final List items;
    public final MutableState resultState;

    /**
     * Builds variant 1. The payload argument is a MutableState, and the parameter order, which
     * begins with childIndex, differs from the other constructor.
     */
    public EditActionHandler(int childIndex, CoroutineScope scope, String title, List items, EventTracker formData, PrefsStore route, ApiClient childState, MutableState editing, MutableState nameState, MutableState ageState, MutableState genderState, MutableState dateState, MutableState phoneState, MutableState emailState, MutableState flagState, MutableState errorState, MutableState resultState, MutableState payload, boolean isEdit) {
        this.variant = 1;
        this.editing = editing;
        this.scope = scope;
        this.title = title;
        this.route = route;
        this.nameState = nameState;
        this.ageState = ageState;
        this.genderState = genderState;
        this.dateState = dateState;
        this.phoneState = phoneState;
        this.emailState = emailState;
        this.childState = childState;
        this.childIndex = childIndex;
        this.flagState = flagState;
        this.isEdit = isEdit;
        this.formData = formData;
        this.items = items;
        this.errorState = errorState;
        this.resultState = resultState;
        this.payload = payload;
    }

    /**
     * Builds variant 0. payload is a Function0, and the save job receives it first among its
     * arguments.
     */
    public EditActionHandler(CoroutineScope scope, Function0 payload, MutableState editing, MutableState nameState, MutableState ageState, MutableState genderState, ApiClient childState, String title, PrefsStore route, int childIndex, MutableState dateState, MutableState phoneState, MutableState emailState, MutableState flagState, MutableState errorState, boolean isEdit, EventTracker formData, List items, MutableState resultState) {
        this.variant = 0;
        this.scope = scope;
        this.payload = payload;
        this.editing = editing;
        this.nameState = nameState;
        this.ageState = ageState;
        this.genderState = genderState;
        this.childState = childState;
        this.title = title;
        this.route = route;
        this.childIndex = childIndex;
        this.dateState = dateState;
        this.phoneState = phoneState;
        this.emailState = emailState;
        this.flagState = flagState;
        this.errorState = errorState;
        this.isEdit = isEdit;
        this.formData = formData;
        this.items = items;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        // variant is fixed by the constructor: the first sets 1 and the second sets 0. Any value
        // other than 0 takes the default branch.
        switch (this.variant) {
            case 0:
                Function0 payloadAction = (Function0) this.payload;
                // The job receives the same MutableState objects this handler holds, so values it
                // writes into them are seen by whatever reads those states.
                ProfileNameSaveJob saveJob = new ProfileNameSaveJob(payloadAction, this.editing, this.nameState, this.ageState, this.genderState, this.childState, this.title, this.route, this.childIndex, this.dateState, this.phoneState, this.emailState, this.flagState, this.errorState, this.isEdit, this.formData, this.items, this.resultState, null);
                // CoroutineStart.DEFAULT schedules the job right away on the scope's dispatcher.
                // invoke does not wait for it, so the states may still hold old values when invoke
                // returns.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, saveJob);
                break;
            default:
                MutableState payloadState = (MutableState) this.payload;
                Boolean value = Boolean.FALSE;
                // editing goes false before saveProfile runs, so any read of it during the save
                // already sees it off.
                this.editing.setValue(value);
                ProfileScreens.saveProfile(this.scope, this.title, this.route, this.nameState, this.ageState, this.genderState, this.dateState, this.phoneState, this.emailState, this.childState, this.childIndex, this.flagState, this.isEdit, this.formData, this.items, this.errorState, this.resultState, payloadState, "edit");
                break;
        }
        return Unit.INSTANCE;
    }
}

package app.ui2;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;

import java.util.List;

/**
 * Runs one of two save paths for the profile form; the variant is fixed by the constructor used.
 */
public final class EditActionHandler implements sb.a_2 {
    public final int variant;
    public final dc.x_2 scope;
    public final Object payload;
    public final w0.v0_2 editing;
    public final w0.v0_2 nameState;
    public final w0.v0_2 ageState;
    public final w0.v0_2 genderState;
    public final ApiClient childState;
    public final String title;
    public final PrefsStore route;
    public final int childIndex;
    public final w0.v0_2 dateState;
    public final w0.v0_2 phoneState;
    public final w0.v0_2 emailState;
    public final w0.v0_2 flagState;
    public final w0.v0_2 errorState;
    public final boolean isEdit;
    public final EventTracker formData;
    public final List items;
    public final w0.v0_2 resultState;

    /**
     * Here payload is a state holder and the editing flag is cleared before saving, unlike the
     * other constructor.
     */
    public EditActionHandler(int childIndex, dc.x_2 scope, String title, List items, EventTracker formData, PrefsStore route, ApiClient childState, w0.v0_2 editing, w0.v0_2 nameState, w0.v0_2 ageState, w0.v0_2 genderState, w0.v0_2 dateState, w0.v0_2 phoneState, w0.v0_2 emailState, w0.v0_2 flagState, w0.v0_2 errorState, w0.v0_2 resultState, w0.v0_2 payload, boolean isEdit) {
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
     * Here payload is an action, and the save runs as a job launched on the given scope.
     */
    public EditActionHandler(dc.x_2 scope, sb.a_2 payload, w0.v0_2 editing, w0.v0_2 nameState, w0.v0_2 ageState, w0.v0_2 genderState, ApiClient childState, String title, PrefsStore route, int childIndex, w0.v0_2 dateState, w0.v0_2 phoneState, w0.v0_2 emailState, w0.v0_2 flagState, w0.v0_2 errorState, boolean isEdit, EventTracker formData, List items, w0.v0_2 resultState) {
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
        switch (this.variant) {
            case 0:
                sb.a_2 payloadAction = (sb.a_2) this.payload;
                ProfileNameSaveJob saveJob = new ProfileNameSaveJob(payloadAction, this.editing, this.nameState, this.ageState, this.genderState, this.childState, this.title, this.route, this.childIndex, this.dateState, this.phoneState, this.emailState, this.flagState, this.errorState, this.isEdit, this.formData, this.items, this.resultState, null);
                // The trailing 3 leaves the launch's second and third arguments defaulted, with
                // the job as the body.
                dc.a0_2.r(this.scope, null, saveJob, 3);
                break;
            default:
                w0.v0_2 payloadState = (w0.v0_2) this.payload;
                Boolean value = Boolean.FALSE;
                // Editing is turned off before the save starts, so the form leaves edit mode even
                // if the save fails.
                this.editing.setValue(value);
                // The trailing "edit" identifies which entry point started this save.
                ProfileScreens.saveProfile(this.scope, this.title, this.route, this.nameState, this.ageState, this.genderState, this.dateState, this.phoneState, this.emailState, this.childState, this.childIndex, this.flagState, this.isEdit, this.formData, this.items, this.errorState, this.resultState, payloadState, "edit");
                break;
        }
        return db.d0_2.a;
    }
}

/*
 * Composable restart lambda that redraws one of two UI entries on the given composer. Kind 0 comes
 * from the String constructor and calls SearchComposables.ProfilesSection. Kind 1 comes from the
 * PrefsStore constructor and calls ProfileScreensKt.ProfileSummaryRow. Subject and detail are
 * stored as Object and cast back in invoke, so the constructor used decides which types they hold.
 */
package app.search;

import kotlin.Unit;

import app.data.PrefsStore;

import app.data.ProfileModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui2.ProfileScreensKt;

public final class ActionWrapper implements Function2 {
    public final int kind;
    public final Function0 action;
    public final int changedFlags;
    public final Object detail;
    public final Object subject;

    public ActionWrapper(int value, String subject, Function0 action, Function0 detail, int changedFlags) {

        this.kind = 0;

        this.value = value;

        this.subject = subject;

        this.action = action;

        this.detail = detail;

        this.changedFlags = changedFlags;

    }

    public ActionWrapper(PrefsStore subject, ProfileModel detail, int value, Function0 action, int changedFlags) {

        this.kind = 1;

        this.subject = subject;

        this.detail = detail;

        this.value = value;

        this.action = action;

        this.changedFlags = changedFlags;

    }
    public final int value;

    @Override
    public final Object invoke(Object composer, Object changed) {

        // Any kind other than 0 takes the default branch, so the casts there assume the second
        // constructor built this object.
        switch (this.kind) {

            default:

                PrefsStore prefs = (PrefsStore) this.subject;
                ProfileModel profile = (ProfileModel) this.detail;
                ((Number) changed).intValue();
                // The saved changedFlags are passed on with the low bit set, and the incoming
                // changed argument is only unboxed, so a non-Number value throws
                // ClassCastException.
                ProfileScreensKt.ProfileSummaryRow(prefs, profile, this.value, (Function0) this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 0:

                String str = (String) this.subject;
                Function0 detailAction = (Function0) this.detail;
                ((Number) changed).intValue();
                SearchComposables.ProfilesSection(this.value, str, (Function0) this.action, detailAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}

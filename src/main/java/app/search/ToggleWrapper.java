/*
 * Composable restart lambda whose three constructors each store two booleans and one Object;
 * invoke then casts that Object back according to kind. Kind 0 holds a Function1 for
 * SearchComposables.ShelfList. Kind 1 holds a LanguageMixResponse for the onboarding language mix
 * section. Kind 2 holds a Function0 for the sign-in lure.
 */
package app.search;

import kotlin.Unit;

import app.data.LanguageMixResponse;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import app.onboarding.OnboardingScreenKt;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui2.DropdownComponentsKt;

public final class ToggleWrapper implements Function2 {
    public final int kind;
    /**
     * The field names fit only some kinds: each constructor fills addRight and expandedFlag from
     * its own two boolean arguments, and invoke passes them on in that constructor's order.
     */
    public final boolean addRight;
    public final Object content;
    public final boolean expandedFlag;

    /**
     * Kind 2 reaches the default branch. showSignInLure takes addRight, then the action, then
     * expandedFlag, so the call order differs from the storage order.
     */
    public ToggleWrapper(boolean first, Function0 searchBar, boolean second, int changedFlag) {

        this.kind = 2;

        this.addRight = first;

        this.content = searchBar;

        this.expandedFlag = second;

    }

    public ToggleWrapper(LanguageMixResponse res, boolean expanded, boolean selected, int changedFlag) {

        this.kind = 1;

        this.content = res;

        this.addRight = expanded;

        this.expandedFlag = selected;

    }

    public ToggleWrapper(boolean selected, boolean expanded, Function1 searchBar, int changedFlag) {

        this.kind = 0;

        this.addRight = selected;

        this.expandedFlag = expanded;

        this.content = searchBar;

    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        // The casts in each branch rely on the constructor matching kind. The changedFlag
        // arguments are not kept, and every call passes updateChangedFlags(1).
        switch (this.kind) {
            default:

                boolean right = this.addRight;
                boolean expanded = this.expandedFlag;
                Function0 action = (Function0) this.content;
                ((Number) changed).intValue();
                DropdownComponentsKt.showSignInLure(right, action, expanded, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 1:

                LanguageMixResponse response = (LanguageMixResponse) this.content;
                ((Number) changed).intValue();
                OnboardingScreenKt.languageMixSection(response, this.addRight, this.expandedFlag, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 0:

                Function1 valueProvider = (Function1) this.content;
                ((Number) changed).intValue();
                SearchComposables.ShelfList(this.addRight, this.expandedFlag, valueProvider, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}

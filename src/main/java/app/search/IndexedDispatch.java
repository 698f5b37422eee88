/*
 * Composable-call wrapper that renders one stored string through one of eight text composables
 * chosen by mode, from search notices and section headers to caption and title text. Every branch
 * passes the same fixed flag constant 1, so the text is the only input that varies.
 */
package app.search;

import app.ui2.BlockShowsKt;
import app.ui2.DropdownComponentsKt;
import app.ui2.ProfileScreens;
import app.ui2.ReportScreensKt;
import app.ui2.ScreenTimeUi2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IndexedDispatch implements Function2 {
    public final int mode;
    public final String text;

    /**
     * Only mode and text are stored; the middle int is not kept.
     */
    public IndexedDispatch(String text, int i, int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (mode) {
            case 0:
                int unavailableFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                SearchComposables.SearchUnavailableNotice(text, composer, unavailableFlags);
                break;
            case 1:
                int sectionFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Modes 1 and 2 both call a sectionHeader, but from different classes.
                SearchComponents.sectionHeader(text, composer, sectionFlags);
                break;
            case 2:
                int blockFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                BlockShowsKt.sectionHeader(text, composer, blockFlags);
                break;
            case 3:
                int headerFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                DropdownComponentsKt.headerText(text, composer, headerFlags);
                break;
            case 4:
                int safetyFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                DropdownComponentsKt.ParentSafetyText(text, composer, safetyFlags);
                break;
            case 5:
                int labelFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ProfileScreens.showSectionLabel(text, composer, labelFlags);
                break;
            case 6:
                int captionFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ScreenTimeUi2.captionText(text, composer, captionFlags);
                break;
            // Mode 7 and any unmatched value, negatives included, end here, so an out-of-range
            // mode still renders the text as a SectionTitle.
            default:
                int titleFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ReportScreensKt.SectionTitle(text, composer, titleFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}

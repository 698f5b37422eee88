/*
 * Captures every input of ParentalSettings and, when called with a Composer, passes them back in
 * the same order with updateChangedFlags(1) as the changed mask. The inputs are three data
 * objects, a ScrollState, a ProgressState, eleven no-argument callbacks, one Function1 and three
 * more callbacks.
 */
package app.ui2;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.data.ProgressState;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainScreenContent implements Function2 {
    /**
     * Each parameter goes to the field at the same position, and invoke passes the fields in that
     * same order. A parameter added or moved here must be moved the same way in the
     * ParentalSettings call. The callbacks map in order to onOpen through onFilter, then content,
     * onBack, onRetry and onExport.
     */
    public MainScreenContent(ApiClient apiClient, PrefsStore prefsStore, EventTracker eventTracker, androidx.compose.foundation.ScrollState paddingValues, ProgressState progressState, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function1 valueProvider, Function0 function012, Function0 function013, Function0 function014, int i) {
        this.drawerState = apiClient;
        this.repo = prefsStore;
        this.item = eventTracker;
        this.filterState = paddingValues;
        this.screenState = progressState;
        this.onOpen = function0;
        this.onClose = function02;
        this.onRefresh = function03;
        this.onDelete = function04;
        this.onSave = function05;
        this.onShare = function06;
        this.onEdit = function07;
        this.onSearch = function08;
        this.onToggle = function09;
        this.onSort = function010;
        this.onFilter = function011;
        this.content = valueProvider;
        this.onBack = function012;
        this.onRetry = function013;
        this.onExport = function014;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ParentalSettingsLowered.ParentalSettings(this.drawerState, this.repo, this.item, this.filterState, this.screenState, this.onOpen, this.onClose, this.onRefresh, this.onDelete, this.onSave, this.onShare, this.onEdit, this.onSearch, this.onToggle, this.onSort, this.onFilter, this.content, this.onBack, this.onRetry, this.onExport, composer, changedFlags);
        return Unit.INSTANCE;
    }

    /**
     * Field names do not follow the types: drawerState is the ApiClient, item the EventTracker,
     * filterState the ScrollState and screenState the ProgressState.
     */
    public final ApiClient drawerState;
    public final PrefsStore repo;
    public final EventTracker item;
    public final androidx.compose.foundation.ScrollState filterState;
    public final ProgressState screenState;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function0 onRefresh;
    public final Function0 onDelete;
    public final Function0 onSave;
    public final Function0 onShare;
    public final Function0 onEdit;
    public final Function0 onSearch;
    public final Function0 onToggle;
    public final Function0 onSort;
    public final Function0 onFilter;
    public final Function1 content;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function0 onExport;
}

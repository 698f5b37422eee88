package app.ui2;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.data.ProgressState;
import db.d0_2;
import w0.b_2;
import w0.n_2;

/**
 * Holds every argument of the parental settings screen, so it can be recomposed with the same
 * values.
 */
public final class MainScreenContent implements sb.e_2 {
    public MainScreenContent(ApiClient apiClient, PrefsStore prefsStore, EventTracker eventTracker, w.m1_2 paddingValues, ProgressState progressState, sb.a_2 function0, sb.a_2 function02, sb.a_2 function03, sb.a_2 function04, sb.a_2 function05, sb.a_2 function06, sb.a_2 function07, sb.a_2 function08, sb.a_2 function09, sb.a_2 function010, sb.a_2 function011, sb.c_2 valueProvider, sb.a_2 function012, sb.a_2 function013, sb.a_2 function014, int i) {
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
        n_2 composer = (n_2) obj;
        ((Integer) obj2).getClass();
        int changedFlags = b_2.G(1);
        // Argument order must match the constructor exactly, since most callbacks share one type
        // and a swap would still compile. The changed value is fixed at 1.
        DropdownComponentsKt.ParentalSettings(this.drawerState, this.repo, this.item, this.filterState, this.screenState, this.onOpen, this.onClose, this.onRefresh, this.onDelete, this.onSave, this.onShare, this.onEdit, this.onSearch, this.onToggle, this.onSort, this.onFilter, this.content, this.onBack, this.onRetry, this.onExport, composer, changedFlags);
        return d0_2.a;
    }

    public final ApiClient drawerState;
    public final PrefsStore repo;
    public final EventTracker item;
    public final w.m1_2 filterState;
    public final ProgressState screenState;
    public final sb.a_2 onOpen;
    public final sb.a_2 onClose;
    public final sb.a_2 onRefresh;
    public final sb.a_2 onDelete;
    public final sb.a_2 onSave;
    public final sb.a_2 onShare;
    public final sb.a_2 onEdit;
    public final sb.a_2 onSearch;
    public final sb.a_2 onToggle;
    public final sb.a_2 onSort;
    public final sb.a_2 onFilter;
    public final sb.c_2 content;
    public final sb.a_2 onBack;
    public final sb.a_2 onRetry;
    public final sb.a_2 onExport;
}

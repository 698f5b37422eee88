/*
 * Applies a minutes value picked for one weekday to a ScreenTimeSchedule and hands the resulting
 * schedule to onSelected. When onChanged exists, it then reports the change through that callback
 * under the key "byWeekday".
 */
package app.ui2;

import java.util.ArrayList;

import app.data.CheckModeSerializerHolder;
import app.data.PeriodMode;
import app.data.ScreenTimeSchedule;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeekdaySelectionCallback implements Function1 {
    public final Function1 onSelected;
    public final ScreenTimeSchedule settings;
    public final int weekday;
    public final Function2 onChanged;

    public WeekdaySelectionCallback(Function1 onSelected, ScreenTimeSchedule settings, int weekday, Function2 onChanged) {
        this.onSelected = onSelected;
        this.settings = settings;
        this.weekday = weekday;
        this.onChanged = onChanged;
    }

    @Override
    public final Object invoke(Object value) {
        Integer boxed = (Integer) value;
        int minutes = boxed;
        ScreenTimeSchedule schedule = this.settings;
        schedule.getClass();
        int weekday = this.weekday;
        // Weekdays outside 0 to 6 skip the edit, but onSelected still receives the unchanged
        // schedule. The copied list must hold at least weekday + 1 entries, or set throws.
        if (weekday >= 0 && weekday < 7) {
            ArrayList list = new ArrayList(schedule.getWeekdayMinutes());
            // Negative values are stored as 0
            list.set(weekday, minutes < 0 ? 0 : minutes);
            schedule = schedule.copy(schedule.getMode(), schedule.getEverydayMinutes(), list, schedule.getDateOverrides());
        }
        this.onSelected.invoke(schedule);
        Function2 onChanged = this.onChanged;
        if (onChanged != null) {
            CheckModeSerializerHolder companion = PeriodMode.Companion;
            CheckModeSerializerHolder companion1 = PeriodMode.Companion;
            // The raw value goes here, not the clamped one: weekday 2 with -15 stores 0 but
            // reports -15.
            onChanged.invoke("byWeekday", boxed);
        }
        return Unit.INSTANCE;
    }
}

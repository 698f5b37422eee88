/*
 * Reads or increments a Compose MutableIntState as a function that takes no arguments, and mode
 * chooses which. Modes 0 to 4 return the current count boxed as an Integer. Mode 5 and any other
 * value add one to it and return Unit.
 */
package app.player;

import kotlin.Unit;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableIntState;

public final class CounterAction implements Function0 {
    public final int mode;
    public final MutableIntState counter;

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableIntState counter = this.counter;
        int i;
        switch (mode) {
            case 0:
                i = counter.getIntValue();
                break;
            case 1:
                {
                    // Reading RussianTimeZoneIds only forces initialisation of the shared set; the value
                    // is not used.
                    Set ids = NowPlayingBarKt.getRussianTimeZoneIds();
                    i = counter.getIntValue();
                    break;
                }
            // Modes 2 to 4 repeat mode 1 exactly.
            case 2:
                {
                    Set ids = NowPlayingBarKt.getRussianTimeZoneIds();
                    i = counter.getIntValue();
                    break;
                }
            case 3:
                {
                    Set ids = NowPlayingBarKt.getRussianTimeZoneIds();
                    i = counter.getIntValue();
                    break;
                }
            case 4:
                {
                    Set ids = NowPlayingBarKt.getRussianTimeZoneIds();
                    i = counter.getIntValue();
                    break;
                }
            case 5:
                // No bound is checked, so at Integer.MAX_VALUE the addition wraps to
                // Integer.MIN_VALUE.
                counter.setIntValue(counter.getIntValue() + 1);
                return unit;
            default:
                counter.setIntValue(counter.getIntValue() + 1);
                return unit;
        }
        // Only modes 0 to 4 reach this point, because the increment modes return Unit above.
        return Integer.valueOf(i);
    }

    public CounterAction(int i, MutableIntState intState) {
        this.mode = i;
        this.counter = intState;
    }
}

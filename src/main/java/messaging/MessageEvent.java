/*
 * Message event kinds, each returning its fixed integer through getNumber; UNKNOWN_EVENT is zero.
 */
package messaging;

import encoding.NumberedEnum;

public enum MessageEvent implements NumberedEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int value;

    MessageEvent(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}

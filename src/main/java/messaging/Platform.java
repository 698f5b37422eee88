/*
 * Client platform codes that getNumber returns for NumberedEnum; UNKNOWN_OS is zero and WEB is
 * three.
 */
package messaging;

import encoding.NumberedEnum;

public enum Platform implements NumberedEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int value;

    Platform(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}

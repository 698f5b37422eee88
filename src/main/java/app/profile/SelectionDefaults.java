package app.profile;

import app.runtime.LocalValue;

public abstract class SelectionDefaults {
    public static final LocalValue defaultState;

    static {
        // Created once, at class load, and shared by every reader of defaultState.
        DefaultValueFactory k = DefaultValueFactory.clockFactory;
        defaultState = new LocalValue(k);
    }
}

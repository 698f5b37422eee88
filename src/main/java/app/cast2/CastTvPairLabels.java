package app.cast2;

import e1.f_2;

/**
 * Holds two shared, non-restartable composable labels built from BufferState lambdas.
 */
public abstract class CastTvPairLabels {
    public static final f_2 content = new f_2(-2059999594, BufferState.content, false);
    public static final f_2 altContent = new f_2(59051381, BufferState.altContent, false);
}

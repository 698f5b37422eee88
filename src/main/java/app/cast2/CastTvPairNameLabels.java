package app.cast2;

import e1.f_2;

/**
 * Shared composable labels wrapping the two field label lambdas.
 */
public abstract class CastTvPairNameLabels {
    public static final f_2 fieldLabel = new f_2(544797085, CastTvPairFieldContent.fieldLabel, false);
    public static final f_2 nameFieldLabel = new f_2(-450407724, CastTvPairFieldContent.nameFieldLabel, false);
}

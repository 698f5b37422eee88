package app.ui;

public abstract class ComposableLambdaHolder {
    /**
     * Wraps firstInstance (mode 0) and secondInstance (mode 1) as composable lambdas under fixed
     * keys.
     */
    public static final e1.f_2 lightContentLambda = new e1.f_2(313574015, PreviewContentSampler.firstInstance, false);
    public static final e1.f_2 darkContentLambda = new e1.f_2(172555044, PreviewContentSampler.secondInstance, false);
}

/*
 * Mutable holder for a renderer, a label and an optional count, all null until set.
 */
package app.player;

public final class AdRequestState {
    public DrawLambda renderer;
    public String label;
    public Integer count;
}

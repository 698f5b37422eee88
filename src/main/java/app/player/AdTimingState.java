package app.player;

/**
 * Mutable timing slots. intPair starts at -1 values and longPair starts at zeros.
 */
public final class AdTimingState {
    public String videoId;
    public String slotId;
    public String adId;
    public String url;
    public String tag;
    public String label;
    public int index;
    public final int[] intPair = new int[]{-1, -1};
    public final long[] getLongPair() {
        return this.longPair;
    }

    public final long[] longPair = new long[]{0, 0};
    public final int[] getIntPair() {
        return this.intPair;
    }

    /** Recovery ladders running now, as the player-window event reports them. */
    public int laddersInFlight;

    /** The YouTube quality forced on each player slot for its current start, null where none was. */
    public final String[] appliedQualities = new String[]{null, null};
}

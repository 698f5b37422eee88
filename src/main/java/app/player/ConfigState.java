package app.player;

import java.util.LinkedHashSet;

/**
 * The stall detector's state; stallReason starts as "blank", and reportedVideoIds keep insertion
 * order without duplicates.
 */
public final class ConfigState {
    public String stallReason = "blank";
    public boolean didPlay;
    public String videoId;
    public Integer lastSignature;
    public Double lastTime;
    public int stalledSamples;
    public final LinkedHashSet<String> reportedVideoIds = new LinkedHashSet<>();
    public int reportCount;
}

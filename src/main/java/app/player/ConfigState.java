package app.player;

import java.util.LinkedHashSet;

/**
 * Mutable settings holder; label starts as "blank", and tags keep insertion order without
 * duplicates.
 */
public final class ConfigState {
    public String label = "blank";
    public boolean enabled;
    public String name;
    public Integer level;
    public Double ratio;
    public int count;
    public final LinkedHashSet tags = new LinkedHashSet<>();
    public int retries;
}

package app.player;

import java.util.List;

import app.text.StringUtils;
import app.util.ListUtils;

/**
 * Finds known ad URLs by substring match.
 */
public abstract class AdHostMatcher {
    public static final List<String> adHosts = ListUtils.listOf("youtube.com/pagead/", "googleads.g.doubleclick.net", "pubads.g.doubleclick.net");

    public static String matchHost(String str) {
        // The stats path is checked before the host list and wins when both match.
        if (StringUtils.contains(str, "/api/stats/ads", false)) {
            return "/api/stats/ads";
        }
        for (Object next : adHosts) {
            if (StringUtils.contains(str, (String) next, false)) {
                return (String) next;
            }
        }
        // Returns null when no pattern matches.
        return null;
    }
}

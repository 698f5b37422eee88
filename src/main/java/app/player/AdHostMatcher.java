/*
 * Classifies a URL string as ad traffic by case-sensitive substring match, returning the matched
 * marker or null.
 */
package app.player;

import java.util.List;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public abstract class AdHostMatcher {
    public static final List<String> adHosts = CollectionsKt.listOf("youtube.com/pagead/", "googleads.g.doubleclick.net", "pubads.g.doubleclick.net");

    public static String matchHost(String str) {
        // The stats path is checked first, so a URL containing both it and a listed host reports
        // "/api/stats/ads". The hosts are then tried in list order.
        if (StringsKt.contains(str, "/api/stats/ads", false)) {
            return "/api/stats/ads";
        }
        for (Object next : adHosts) {
            if (StringsKt.contains(str, (String) next, false)) {
                return (String) next;
            }
        }
        return null;
    }
}

/*
 * Defines eight child archetypes, each pairing a string resource id with an emoji. Static fields
 * hold one MinutesCalculator instance and four fixed sets of topic names. The sets hold the same
 * kind of String keys that MinutesCalculator.categoryShare checks each ReportCategory key against.
 */
package app.insights;

import com.synerel.bombom.R;

import java.util.Set;
import kotlin.collections.SetsKt;

public enum ChildArchetype {
    SCIENTIST(R.string.archetype_scientist, "🔬"),
    STORY_LOVER(R.string.archetype_story_lover, "📖"),
    MUSICIAN(R.string.archetype_musician, "🎵"),
    NATURE_FRIEND(R.string.archetype_nature_friend, "🦁"),
    SUPERFAN(R.string.archetype_superfan, "⭐"),
    DEEP_DIVER(R.string.archetype_deep_diver, "🌊"),
    EXPLORER(R.string.archetype_explorer, "🧭"),
    DREAMER(R.string.archetype_dreamer, "💭");

    public static final MinutesCalculator calculator = new MinutesCalculator();
    /**
     * Books Reading is in both this set and storyTopics, so a category with that key matches
     * whichever of the two sets is used.
     */
    public static final Set learningTopics = SetsKt.setOf(new String[]{"Learning", "Books Reading", "Phonics", "Counting", "Speaking"});
    public static final Set storyTopics = SetsKt.setOf(new String[]{"Books Reading", "Daytime Stories", "Bedtime Stories",
            "Classic Tales"});
    public static final Set musicTopics = SetsKt.setOf(new String[]{"Music", "Songs", "Dance"});
    public static final Set natureTopics = SetsKt.setOf(new String[]{"Animals", "Dinosaurs", "Nature Wonders"});
    public final String emoji;
    public final int labelRes;

    /**
     * The arguments come in the order label resource, then emoji, which is the reverse of the
     * field declarations above.
     */
    ChildArchetype(int labelRes, String emoji) {
        this.emoji = emoji;
        this.labelRes = labelRes;
    }
}

/*
 * Lists the load stages, each paired with a fixed lowercase string in value.
 */
package app.player;

public enum LoadStage {
    NOT_REACHED("not_reached"),
    STARTED("started"),
    SKIPPED_WALL("skipped_wall"),
    SKIPPED_NOT_WANTED("skipped_not_wanted");

    public final String value;

    LoadStage(String value) {
        this.value = value;
    }
}

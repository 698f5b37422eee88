/*
 * Ways a recovery attempt can end. Each constant carries a lowercase label that matches its name.
 */
package app.player;

public enum RecoveryOutcome {
    RECOVERED("recovered"),
    BOOTED_NOT_STARTED("booted_not_started"),
    LEFT("left"),
    COVER_CLEARED("cover_cleared"),
    GAVE_UP("gave_up");
    
    public final String label;

    private RecoveryOutcome(String str) {
        this.label = str;
    }
}

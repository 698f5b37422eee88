package app.account;

/**
 * Marker type with no members.
 */
public interface AuthStateMarker {
}

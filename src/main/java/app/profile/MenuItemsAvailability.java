/*
 * Value wrapper around one int with equality, hashing and text form based only on that int.
 */
package app.profile;

public final class MenuItemsAvailability {
    public final int value;

    @Override
    public final boolean equals(Object obj) {
        // Any other type, and null, compares unequal.
        if (!(obj instanceof MenuItemsAvailability)) {
            return false;
        }
        int own = this.value;
        int other = ((MenuItemsAvailability) obj).value;
        return own == other;
    }

    @Override
    public final int hashCode() {
        // Matches equals: equal values give equal hashes.
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "MenuItemsAvailability(value=" + this.value + ")";
    }

    public MenuItemsAvailability(int value) {
        this.value = value;
    }
}

/*
 * Immutable pair of a pixel width and height with value equality. equals compares each float
 * through Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, unlike ==. hashCode uses
 * Float.hashCode, which treats those cases the same way, so equal sizes always hash alike.
 */
package app.player;

public final class DeckSize {
    public final float widthPx;
    public final float heightPx;

    public DeckSize(float f, float f2) {
        this.widthPx = f;
        this.heightPx = f2;
    }

    public final float getHeightPx() {
        return this.heightPx;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeckSize)) {
            return false;
        }
        DeckSize deck = (DeckSize)obj;
        DeckSize that = deck;
        if (Float.compare(this.widthPx, that.widthPx) != 0) {
            return false;
        }
        if (Float.compare(this.heightPx, that.heightPx) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (Float.hashCode(this.widthPx) * 31) + Float.hashCode(this.heightPx);
    }

    @Override
    public final String toString() {
        return "Deck(widthPx=" + this.widthPx + ", heightPx=" + this.heightPx + ")";
    }
}

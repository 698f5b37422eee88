package util.uuid;

import hex.HexBytes;
import text.TextEncodings;

import java.io.Serializable;

/**
 * An immutable 128-bit universally unique identifier.
 */
public final class Uuid implements Serializable {

	/**
	 * The nil uuid (all bits are set to zero).
	 */
	public static final Uuid NIL = new Uuid(0L, 0L);

    public final long mostSigBits;
    public final long leastSigBits;

    /**
     * Constructor with the most significant bits and least significant bits of
     * this UUID
     *
     * @param mostSigBits
     *            most significant bits
     * @param leastSigBits
     *            least significant bits
     */
    public Uuid(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    /**
     * Returns {@code true} if the other object is the same as this object and
     * {@code false} otherwise.
     * <p>
     * To return {@code true} the specified Object must be a Uuid with the same
     * most and least significant bits.
     *
     * @param obj
     *            The object to compare
     * @return {@code true} if both objects are equal, {@code false} otherwise
     */
    @Override
	public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Any Uuid subclass instance may also compare equal.
        if (!(obj instanceof Uuid))
            return false;

        Uuid id = (Uuid) obj;

        return (mostSigBits == id.mostSigBits)
                && (leastSigBits == id.leastSigBits);
    }

    /**
     * Returns a hashcode for this UUID by hashing the most and least
     * significant bits.
     *
     * @see java.lang.Object#hashCode()
     *
     * @return The hashcode of this UUID.
     */
    @Override
	public final int hashCode() {
        // Folds both halves into 32 bits; swapping mostSigBits and leastSigBits gives the same
        // hash.
        long hilo = mostSigBits ^ leastSigBits;
        return ((int) (hilo >> 32)) ^ (int) hilo;
    }

    /**
     * Returns the string representation of this UUID: groups of 8, 4, 4, 4
     * and 12 hexadecimal digits separated by hyphens.
     *
     * @return A string representation of this {@code UUID}
     */
    @Override
	public final String toString() {
    	// Fills the 36 characters from the right: 12 hex digits from the low 48 bits of
    	// leastSigBits, then the top 16 bits of leastSigBits, then three groups from mostSigBits,
    	// with hyphens at 8, 13, 18 and 23.
    	byte[] b = new byte[36];
    	long lb = leastSigBits;
    	long hb = mostSigBits;
    	HexBytes.write(lb, b, 24, 6);
    	b[23] = '-';
    	// Shifting by 48 leaves only the top 16 bits, written as the 4-digit fourth group.
    	HexBytes.write(lb >>> 48, b, 19, 2);
    	b[18] = '-';
    	HexBytes.write(hb, b, 14, 2);
    	b[13] = '-';
    	HexBytes.write(hb >>> 16, b, 9, 2);
    	b[8] = '-';
    	// The top 32 bits of mostSigBits become the first 8 digits.
    	HexBytes.write(hb >>> 32, b, 0, 4);
    	return new String(b, TextEncodings.DEFAULT_CHARSET);
    }


}

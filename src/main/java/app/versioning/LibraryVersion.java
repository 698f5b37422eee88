/*
 * Immutable name/version pair with value equality, hashing and a readable toString; a version is
 * always required.
 */
package app.versioning;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String library, String versionName) {
        this.libraryName = library;
        // Only the version is checked here; passing null for it throws NullPointerException from
        // the constructor.
        if (versionName == null) {
            throw new NullPointerException("Null version");
        }
        this.version = versionName;
    }

    @Override
    public final boolean equals(Object given) {
        if (given == this) {
            return true;
        }
        if (given instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) given;
            return this.libraryName.equals(other.libraryName) && this.version.equals(other.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the name hash through 1000003 and XORs in the version hash, so pairs equal under
        // equals always hash alike.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return android.support.v4.media.d_2.o(sb, this.version, "}");
    }
}

/*
 * Builds a version string from two sources: a fixed part joined once from the constructor's set,
 * followed by whatever LibraryVersion entries sit in the holder's HashSet at the moment
 * getVersionString runs. The fixed part never changes after construction, while the holder's set
 * can grow between calls.
 */
package app.versioning;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final String versions;

    public final TaggedHolder holder;

    public LibraryVersionSet(Set<LibraryVersion> identifiers, TaggedHolder holder) {
        this.versions = joinVersions(identifiers);
        this.holder = holder;
    }

    /**
     * Writes each entry as name/version with single spaces between and no trailing space; e.g.
     * entries (a, 1) and (b, 2) give "a/1 b/2" in the set's iteration order, and an empty set
     * gives "".
     */
    public static String joinVersions(Set<LibraryVersion> identifiers) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = identifiers.iterator();
        while (it.hasNext()) {
            LibraryVersion identifier = it.next();
            sb.append(identifier.libraryName);
            sb.append('/');
            sb.append(identifier.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String getVersionString() {
        String prefix = this.versions;
        Set<LibraryVersion> unmodifiableSet;
        synchronized ((HashSet) this.holder.value) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) this.holder.value);
        }
        // With no extra entries the fixed part is returned alone, so no trailing space is added.
        if (unmodifiableSet.isEmpty()) {
            return prefix;
        }
        StringBuilder sb = new StringBuilder().append(prefix).append(' ');
        Set<LibraryVersion> unmodifiableSet2;
        synchronized ((HashSet) this.holder.value) {
            unmodifiableSet2 = Collections.unmodifiableSet((HashSet) this.holder.value);
        }
        return sb.append(joinVersions(unmodifiableSet2)).toString();
    }
}

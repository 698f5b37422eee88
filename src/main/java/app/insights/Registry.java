/*
 * Exposes one static, insertion-ordered map shared by the whole process.
 */
package app.insights;

import java.util.LinkedHashMap;

public abstract class Registry {
    public static final LinkedHashMap cache = new LinkedHashMap<>();
}

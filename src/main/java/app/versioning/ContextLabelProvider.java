/*
 * Contract for turning an Android Context into a label string.
 */
package app.versioning;

import android.content.Context;

public interface ContextLabelProvider {
    String labelFor(Context context);
}

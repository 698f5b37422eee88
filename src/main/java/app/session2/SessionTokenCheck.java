/*
 * Compares a session token's timing fields against wall-clock seconds to decide whether the token
 * needs renewing.
 */
package app.session2;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class SessionTokenCheck {
    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    /**
     * Matches exactly 39 characters: a leading A followed by 38 letters, digits, underscores or
     * hyphens, with \A and \z anchoring the whole input.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static SessionTokenCheck instance;

    public final n4.c_2 storage;

    public SessionTokenCheck(n4.c_2 keyValueStore) {
        this.storage = keyValueStore;
    }

    // A missing token, or one that runs out within the next hour, counts as expired.
    public final boolean isExpired(p9.a_2 sessionToken) {
        if (!TextUtils.isEmpty(sessionToken.c)) {
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // The comparison is in whole seconds. With now at 1,000,000 s, a sum of 1,003,600 or
            // more is still valid, while 1,003,599 is not.
            if (sessionToken.f + sessionToken.e >= timeUnit.toSeconds(System.currentTimeMillis()) + ONE_HOUR_SECONDS) {
                return false;
            }
        }
        return true;
    }
}

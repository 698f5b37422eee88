/*
 * Value pair of a user agent string and its list of dates, with equality, hashing and text form
 * over both fields.
 */
package heartbeat;

import java.util.ArrayList;

public final class HeartBeatResult {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String str, ArrayList arrayList) {

        // A null userAgent is rejected with NullPointerException; usedDates is stored as given,
        // without a copy or a null check.
        if (str == null) {
            throw new NullPointerException("Null userAgent");
        } else {
            userAgent = str;
            usedDates = arrayList;
            return;
        }
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof HeartBeatResult) {
                HeartBeatResult heartbeatresult = (HeartBeatResult) obj;
                if (userAgent.equals(heartbeatresult.userAgent) && usedDates.equals(heartbeatresult.usedDates)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // 0xf4243 is 1000003, the same number used as the multiplier, so the agent hash is mixed
        // before the list hash is XORed in.
        return (1000003 * (userAgent.hashCode() ^ 0xf4243)) ^ usedDates.hashCode();
    }

    public final String toString() {
        String s = userAgent;
        String s1 = usedDates.toString();
        return (new StringBuilder(s.length() + 54 + s1.length())).append("HeartBeatResult{userAgent=").append(s).append(", usedDates=").append(s1).append("}").toString();
    }
}

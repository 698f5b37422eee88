/*
 * Wraps a Status as a Result, with each of three constructors tagging it with a different variant
 * number. getStatus returns the stored status whatever the variant is.
 */
package cast.request;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.m0_2;

import java.util.Objects;

import app.metadata.Result;

public final class StatusResult implements Result {
    public final int variant;
    public final Status status;

    public StatusResult(Status status) {
        variant = 2;
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        switch (variant) {
            case 0: return status;
            case 1: return status;
            default: return status;
        }
    }

    public StatusResult(m0_2 owner, Status status) {
        variant = 0;
        this.status = status;
    }

    public StatusResult(MediaRequest request, Status status) {
        variant = 1;
        this.status = status;
        // The request must be non-null but is not kept, and this check runs only after both fields
        // are set.
        Objects.requireNonNull(request);
    }
}

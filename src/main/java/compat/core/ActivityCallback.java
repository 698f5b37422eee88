/*
 * Runs an action when an activity becomes available, chosen by kind. Kind 0 passes owner and the
 * new activity to HostActivity's static handler. Any other kind attaches the owner's controller
 * host to that host's manager.
 */
package compat.core;

import contextaware.ActivityReadyListener;
import hosting.ActivityHost;
import hosting.HostingActivity;

public final class ActivityCallback implements ActivityReadyListener {
    public final int kind;
    public final HostActivity owner;

    public ActivityCallback(HostActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityAvailable(HostActivity activity) {
        switch (kind) {
            case 0: {
                HostActivity.handleActivityAvailable(owner, activity);
                break;
            }
            default: {
                // Owner must be a HostingActivity whose controller host is an ActivityHost, or
                // these casts throw.
                ActivityHost host = (ActivityHost) ((HostingActivity) owner).controller.host;
                host.manager.attach(host, host, null);
                break;
            }
        }
    }
}

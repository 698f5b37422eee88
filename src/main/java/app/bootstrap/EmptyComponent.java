package app.bootstrap;

import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

/**
 * Empty component
 */
public final class EmptyComponent implements HeartBeatConsumer {
}

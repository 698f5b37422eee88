package app.bootstrap;

import components.Component;

/**
 * Empty component
 */
public final class EmptyComponent implements Component {
}

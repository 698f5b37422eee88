/*
 * Forwards every get call to whichever provider is in the volatile delegate, which must be set
 * before the first call; also holds two shared factories.
 */
package app.bootstrap;

import provider.ObjectProvider;

public final class DelegatingProvider implements ObjectProvider {
    public MultiFactory factory;
    public volatile ObjectProvider delegate;

    @Override
    public final Object get() {
        return this.delegate.get();
    }

    public static final MultiFactory firstFactory = new MultiFactory(0);
    public static final SwitchFactory secondFactory = new SwitchFactory(1);
}

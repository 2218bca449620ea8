/*
 * Fans one user event out to a fixed list of listeners, in list order. An exception from any
 * listener is caught and logged as a warning, so the remaining listeners still run and the caller
 * never sees it.
 */
package io.milemex.usercenter.spi.event;

import com.google.common.collect.ImmutableList;

import io.atworkcommons.logging.Loggers;

import java.util.List;
import java.util.function.Consumer;

import org.dayatang.utils.Assert;

public final class UserListenerStream implements UserListener {

    private final List<UserListener> listeners;

    public UserListenerStream(List<UserListener> listeners) {
        Assert.notNull(listeners, "listeners must not be null.");
        // The copy fixes the listener set at construction; an empty list is accepted and makes
        // onEvent do nothing, while null elements make the copy throw.
        this.listeners = ImmutableList.copyOf(listeners);
    }

    @Override
    public final void onEvent(UserEvent anEvent) {
        listeners.forEach(trigger(anEvent));
    }

    private Consumer<UserListener> trigger(UserEvent event) {
        return listener -> {
            try {
                listener.onEvent(event);
            } catch (Exception ignore) {
                Loggers.me().warn(listener.getClass(), "fire event occurs error.", ignore);
            }
        };
    }

}

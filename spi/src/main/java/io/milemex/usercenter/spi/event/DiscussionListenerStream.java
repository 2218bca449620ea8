/*
 * Delivers each discussion event to every listener in list order. Any exception a listener throws
 * is caught and logged as a warning, so the remaining listeners still run and the caller never
 * sees the exception.
 */
package io.milemex.usercenter.spi.event;

import com.google.common.collect.ImmutableList;

import io.atworkcommons.logging.Loggers;

import java.util.List;
import java.util.function.Consumer;

import org.dayatang.utils.Assert;

public final class DiscussionListenerStream implements DiscussionListener {

    private List<DiscussionListener> listeners;

    public DiscussionListenerStream(List<DiscussionListener> listeners) {
        // Unlike the user and device streams, this assertion refuses an empty list as well as
        // null, so at least one listener is held.
        Assert.notEmpty(listeners, "listeners must not be null or empty.");
        this.listeners = ImmutableList.copyOf(listeners);
    }

    @Override
    public void onEvent(DiscussionEvent anEvent) {
        listeners.forEach(trigger(anEvent));
    }

    private Consumer<DiscussionListener> trigger(DiscussionEvent event) {
        return listener -> {
            try {
                listener.onEvent(event);
            } catch (Exception e) {
                Loggers.me().warn(listener.getClass(), "fire discussion event occurs error.", e);
            }
        };
    }
}

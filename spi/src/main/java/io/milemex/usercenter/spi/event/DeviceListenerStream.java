/*
 * Fans one device event out to a fixed list of listeners, in list order. An exception from any
 * listener is caught and logged as a warning, so the remaining listeners still run and the caller
 * never sees it.
 */
package io.milemex.usercenter.spi.event;

import com.google.common.collect.ImmutableList;

import io.atworkcommons.logging.Loggers;

import java.util.List;
import java.util.function.Consumer;

import org.dayatang.utils.Assert;

public final class DeviceListenerStream implements DeviceListener {

    private final List<DeviceListener> listeners;

    public DeviceListenerStream(DeviceListener listener) {
        // Guava's ImmutableList.of throws NullPointerException for a null listener.
        this(ImmutableList.of(listener));
    }

    public DeviceListenerStream(List<DeviceListener> listeners) {
        Assert.notNull(listeners, "listeners must not be null.");
        // The copy fixes the listener set at construction; an empty list is accepted and makes
        // onEvent do nothing.
        this.listeners = ImmutableList.copyOf(listeners);
    }

    @Override
    public final void onEvent(DeviceEvent anEvent) {
        listeners.forEach(trigger(anEvent));
    }

    private Consumer<DeviceListener> trigger(DeviceEvent event) {
        return listener -> {
            try {
                listener.onEvent(event);
            } catch (Exception ignore) {
                Loggers.me().warn(listener.getClass(), "fire event occurs error.", ignore);
            }
        };
    }

}

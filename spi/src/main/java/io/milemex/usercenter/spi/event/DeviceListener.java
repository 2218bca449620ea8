package io.milemex.usercenter.spi.event;

/**
 * Callback for device events.
 */
public interface DeviceListener {

    /**
     * 事件触发
     *
     * @param anEvent 事件对象
     */
    void onEvent(DeviceEvent anEvent);
}

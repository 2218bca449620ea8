package io.milemex.usercenter.spi.event;

/**
 * Callback for user events.
 */
public interface UserListener {

    /**
     * 事件触发
     *
     * @param anEvent 事件对象
     */
    void onEvent(UserEvent anEvent);
}

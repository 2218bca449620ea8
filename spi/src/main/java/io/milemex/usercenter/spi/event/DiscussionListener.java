package io.milemex.usercenter.spi.event;

/**
 * Callback for discussion events.
 */
public interface DiscussionListener {

    /**
     * 事件触发
     *
     * @param anEvent 事件对象
     */
    void onEvent(DiscussionEvent anEvent);
}

/*
 * Signals a missing discussion with a fixed error code. Each of the six constructors passes the
 * same code "21301" to DiscussionException, together with whatever cause or message parameters it
 * was given.
 */
package io.milemex.usercenter.api;

import java.util.List;

public final class DiscussionNotFoundException extends DiscussionException {
    
    private static final long serialVersionUID = 6462249350694812373L;

    public DiscussionNotFoundException() {
        // Only the no-argument form also supplies a fixed message text.
        super("21301", "group not found.");
    }

    public DiscussionNotFoundException(Throwable cause) {
        super("21301", cause);
    }

    public DiscussionNotFoundException(Object... params) {
        super("21301", params);
    }

    public DiscussionNotFoundException(List<Object> params) {
        super("21301", params);
    }

    public DiscussionNotFoundException(Throwable cause, Object... params) {
        super("21301", cause, params);
    }

    public DiscussionNotFoundException(Throwable cause, List<Object> params) {
        super("21301", cause, params);
    }
    
}

/*
 * A discussion exception that fixes its error code to "21302" in each constructor. The remaining
 * arguments, a cause and message parameters as varargs or a List, go straight to
 * DiscussionException.
 */
package io.milemex.usercenter.api;

import java.util.List;

public final class DiscussionMemberNotFoundException extends DiscussionException {
    private static final long serialVersionUID = -6076255859171125105L;

    public DiscussionMemberNotFoundException() {
        super("21302");
    }

    public DiscussionMemberNotFoundException(Throwable cause) {
        super("21302", cause);
    }

    public DiscussionMemberNotFoundException(Object... params) {
        super("21302", params);
    }

    public DiscussionMemberNotFoundException(List<Object> params) {
        super("21302", params);
    }

    public DiscussionMemberNotFoundException(Throwable cause, Object... params) {
        super("21302", cause, params);
    }

    public DiscussionMemberNotFoundException(Throwable cause, List<Object> params) {
        super("21302", cause, params);
    }
}

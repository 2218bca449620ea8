/*
 * A discussion exception whose every constructor supplies the same fixed error code, "21304", so
 * callers only choose the cause and message parameters. It mirrors DiscussionException's overloads
 * one for one, minus the code argument.
 */
package io.milemex.usercenter.api;

import java.util.List;

public final class DiscussionMemberLackAQuorumException extends DiscussionException {
    private static final long serialVersionUID = -6076255859171125105L;

    public DiscussionMemberLackAQuorumException() {
        super("21304");
    }

    public DiscussionMemberLackAQuorumException(Throwable cause) {
        super("21304", cause);
    }

    public DiscussionMemberLackAQuorumException(Object... params) {
        super("21304", params);
    }

    public DiscussionMemberLackAQuorumException(List<Object> params) {
        super("21304", params);
    }

    public DiscussionMemberLackAQuorumException(Throwable cause, Object... params) {
        super("21304", cause, params);
    }

    public DiscussionMemberLackAQuorumException(Throwable cause, List<Object> params) {
        super("21304", cause, params);
    }
}

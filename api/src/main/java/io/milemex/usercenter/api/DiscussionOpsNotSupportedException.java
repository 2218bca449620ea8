/*
 * Reports an unsupported discussion operation, with the error code chosen by the caller rather
 * than fixed. Each constructor forwards that code, plus any cause or message parameters, unchanged
 * to DiscussionException.
 */
package io.milemex.usercenter.api;

import java.util.List;

public final class DiscussionOpsNotSupportedException extends DiscussionException {

    private static final long serialVersionUID = -3770873963789272559L;

    /**
     * Unlike DiscussionNotFoundException, no form supplies a default code or message, so every use
     * must name its own code.
     */
    public DiscussionOpsNotSupportedException(String errorCode) {
        super(errorCode);
    }

    public DiscussionOpsNotSupportedException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public DiscussionOpsNotSupportedException(String errorCode, Object... params) {
        super(errorCode, params);
    }

    public DiscussionOpsNotSupportedException(String errorCode, List<Object> params) {
        super(errorCode, params);
    }

    public DiscussionOpsNotSupportedException(String errorCode, Throwable cause, Object... params) {
        super(errorCode, cause, params);
    }

    public DiscussionOpsNotSupportedException(String errorCode, Throwable cause, List<Object> params) {
        super(errorCode, cause, params);
    }

}

/*
 * A domain exception for discussion operations. It forwards an error code, an optional cause and
 * optional message parameters unchanged to PlatformException, and subclasses pin the code.
 */
package io.milemex.usercenter.api;

import io.atworkcommons.PlatformException;

import java.util.List;

public class DiscussionException extends PlatformException{
    private static final long serialVersionUID = -2663538264618105811L;

    public DiscussionException(String errorCode) {
        super(errorCode);
    }

    public DiscussionException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    /**
     * A call with exactly a code and a Throwable resolves to the cause overload rather than this
     * one, because Java prefers the non-varargs match.
     */
    public DiscussionException(String errorCode, Object... params) {
        super(errorCode, params);
    }

    public DiscussionException(String errorCode, List<Object> params) {
        super(errorCode, params);
    }

    public DiscussionException(String errorCode, Throwable cause, Object... params) {
        super(errorCode, cause, params);
    }

    public DiscussionException(String errorCode, Throwable cause, List<Object> params) {
        super(errorCode, cause, params);
    }
}

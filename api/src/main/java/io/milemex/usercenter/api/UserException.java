/*
 * Base exception for the user domain; every constructor forwards its error code, cause and
 * parameters unchanged to the matching PlatformException constructor.
 */
package io.milemex.usercenter.api;

import io.atworkcommons.PlatformException;

import java.util.List;

/**
 * 用户域异常
 *
 */
public class UserException extends PlatformException {

    private static final long serialVersionUID = 2334553560554276538L;

    public UserException(String errorCode) {
        super(errorCode);
    }

    public UserException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    /**
     * A lone Throwable argument selects the (String, Throwable) overload and a lone List selects
     * the List overload, because Java resolves non-varargs overloads before varargs ones.
     */
    public UserException(String errorCode, Object... params) {
        super(errorCode, params);
    }

    public UserException(String errorCode, List<Object> params) {
        super(errorCode, params);
    }

    public UserException(String errorCode, Throwable cause, Object... params) {
        super(errorCode, cause, params);
    }

    public UserException(String errorCode, Throwable cause, List<Object> params) {
        super(errorCode, cause, params);
    }

}

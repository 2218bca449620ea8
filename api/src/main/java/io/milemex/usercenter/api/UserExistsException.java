/*
 * Signals that a user already exists, as a UserException with the fixed error code "20503".
 */
package io.milemex.usercenter.api;

/**
 * 用户已存在异常
 *
 */
public class UserExistsException extends UserException {

    private static final long serialVersionUID = 6962298591054275470L;

    public UserExistsException() {
        super("20503");
    }

}

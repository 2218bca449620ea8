/*
 * Signals that a user does not exist, as a UserException with the fixed error code "20501".
 */
package io.milemex.usercenter.api;

/**
 * 用户不存在异常。
 *
 */
public class UserNotFoundException extends UserException {

    private static final long serialVersionUID = -3189112588017855498L;

    public UserNotFoundException() {
        super("20501");
    }

}

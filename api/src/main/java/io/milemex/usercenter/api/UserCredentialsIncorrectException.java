/*
 * Signals incorrect user credentials as a UserException carrying the fixed error code "20502".
 */
package io.milemex.usercenter.api;

/**
 * 用户凭证错误异常
 *
 */
public class UserCredentialsIncorrectException extends UserException {

    private static final long serialVersionUID = -5270416332132900568L;

    public UserCredentialsIncorrectException() {
        super("20502");
    }

}

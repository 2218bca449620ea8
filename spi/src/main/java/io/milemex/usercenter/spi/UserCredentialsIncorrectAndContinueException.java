/*
 * Platform exception for incorrect credentials; the no-argument constructor always passes the same
 * fixed error code to PlatformException.
 */
package io.milemex.usercenter.spi;

import io.atworkcommons.PlatformException;

public class UserCredentialsIncorrectAndContinueException extends PlatformException {

    private static final long serialVersionUID = 859568387241104846L;

    public UserCredentialsIncorrectAndContinueException() {
        super("20502");
    }
}

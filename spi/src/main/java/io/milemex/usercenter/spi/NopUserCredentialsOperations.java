/*
 * Pass-through credential handling: strengthen returns its input, so verify reduces to
 * Objects.equals of stored and input credentials, two nulls counting as equal.
 */
package io.milemex.usercenter.spi;

import io.milemex.usercenter.domain.UserCredentials;

import java.util.Objects;

public final class NopUserCredentialsOperations implements UserCredentialsOperations {

    @Override
    public boolean verify(UserCredentials strengthened, UserCredentials raw) {
        return Objects.equals(strengthened, strengthen(raw));
    }

    @Override
    public UserCredentials strengthen(UserCredentials raw) {
        return raw;
    }
}

/*
 * Tests the composite credential operations, whose delegates are set with setUserCredentialsOpss.
 * verify asks the delegates in order, skips any that throw
 * UserCredentialsIncorrectAndContinueException, and returns the first answer. When no delegate
 * answers, or the list is empty, it returns false. strengthen uses the last delegate, and with an
 * empty list it returns the given credentials.
 */
package io.milemex.usercenter.impl.cimcldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.milemex.usercenter.domain.UserCredentials;
import io.milemex.usercenter.spi.UserCredentialsIncorrectAndContinueException;
import io.milemex.usercenter.spi.UserCredentialsOperations;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class CimcLdapUserCredentialsOperationsTest {

    /**
     * Used as both the stored and the input credentials, because the test operations ignore what
     * they are given.
     */
    private static final UserCredentials RAW = UserCredentials.newBuilder().username("alice").password("secret").build();

    /**
     * Answers a fixed verdict, or asks to continue when it has none; strengthens with a prefix.
     */
    private static UserCredentialsOperations operation(Boolean verdict, String prefix) {
        return new UserCredentialsOperations() {
            @Override
            public boolean verify(UserCredentials storageCredentials, UserCredentials inputCredentials) {
                if (verdict == null) {
                    // A null verdict means this delegate passes the decision to the next one.
                    throw new UserCredentialsIncorrectAndContinueException();
                }
                return verdict;
            }

            @Override
            public UserCredentials strengthen(UserCredentials credentials) {
                // Prefixes the password, so "b:" turns "secret" into "b:secret" and shows which
                // delegate did the strengthening.
                return UserCredentials.newBuilder().username(credentials.username()).password(prefix + credentials.password()).build();
            }
        };
    }

    private static CimcLdapUserCredentialsOperations composing(UserCredentialsOperations... operations) {
        CimcLdapUserCredentialsOperations composing = new CimcLdapUserCredentialsOperations();
        composing.setUserCredentialsOpss(Arrays.asList(operations));
        return composing;
    }

    @Test
    void verifiesWithTheFirstOperationThatAnswers() {
        // The first delegate asks to continue, so the second one's true decides.
        assertTrue(composing(operation(null, ""), operation(true, "")).verify(RAW, RAW));
        // A false answer stops the chain; the later true is never used.
        assertFalse(composing(operation(false, ""), operation(true, "")).verify(RAW, RAW));
        assertTrue(composing(operation(true, ""), operation(false, "")).verify(RAW, RAW));
        // When every delegate asks to continue, verify returns false.
        assertFalse(composing(operation(null, ""), operation(null, "")).verify(RAW, RAW));
        // With no delegates at all, verify also returns false.
        assertFalse(composing().verify(RAW, RAW));
    }

    @Test
    void strengthensWithTheLastOperation() {
        // Of the two delegates, only the last one's prefix appears.
        assertEquals("b:secret", composing(operation(true, "a:"), operation(true, "b:")).strengthen(RAW).password());
        CimcLdapUserCredentialsOperations empty = new CimcLdapUserCredentialsOperations();
        empty.setUserCredentialsOpss(Collections.emptyList());
        // With an empty list, strengthen returns the very same instance it was given.
        assertSame(RAW, empty.strengthen(RAW));
    }
}

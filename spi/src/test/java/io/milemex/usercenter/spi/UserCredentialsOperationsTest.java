/*
 * Checks the two UserCredentialsOperations kinds shown here, and how UserCredentials compares,
 * hashes and prints. MD5UserCredentialsOperations.strengthen must change the password, depend on
 * the password's case and on the username, but not on the username's case. Its verify accepts a
 * raw password against a strengthened one. NopUserCredentialsOperations.strengthen returns the
 * very same instance, and its verify accepts a username that differs only in case.
 */
package io.milemex.usercenter.spi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.milemex.usercenter.domain.UserCredentials;

import java.util.Map;

import org.junit.jupiter.api.Test;

class UserCredentialsOperationsTest {

    private static UserCredentials raw(String username, String password) {
        return UserCredentials.newBuilder().username(username).password(password).build();
    }

    @Test
    void md5StrengthensTheSameWayWhateverTheUsernameCase() {
        MD5UserCredentialsOperations md5 = new MD5UserCredentialsOperations();
        String strengthened = md5.strengthen(raw("alice", "secret")).password();

        assertNotEquals("secret", strengthened);
        assertEquals(strengthened, md5.strengthen(raw("ALICE", "secret")).password());
        assertNotEquals(strengthened, md5.strengthen(raw("alice", "Secret")).password());
        assertNotEquals(strengthened, md5.strengthen(raw("bob", "secret")).password());
        assertTrue(md5.verify(md5.strengthen(raw("alice", "secret")), raw("Alice", "secret")));
        assertFalse(md5.verify(md5.strengthen(raw("alice", "secret")), raw("alice", "wrong")));

        // A fresh instance set to one iteration must hash differently from the default, so the
        // default count is not one. Setting zero iterations is refused with
        // IllegalArgumentException.
        MD5UserCredentialsOperations once = new MD5UserCredentialsOperations();
        once.setHashIterations(1);
        assertNotEquals(strengthened, once.strengthen(raw("alice", "secret")).password());
        assertThrows(IllegalArgumentException.class, () -> once.setHashIterations(0));
    }

    @Test
    void credentialsHashAsTheyEqualAndKeepThePasswordOutOfTheirText() {
        UserCredentials credentials = raw("alice", "secret");
        UserCredentials withIdentifiers = UserCredentials.newBuilder().username("alice").password("secret")
                .moreIdentifiers(Map.of("mobile", "555")).build();

        // Extra identifiers such as a mobile number take no part in equals or hashCode, so
        // credentials with and without them compare equal and hash alike.
        assertEquals(credentials, withIdentifiers);
        assertEquals(credentials.hashCode(), withIdentifiers.hashCode());
        assertTrue(credentials.toString().contains("alice"));
        // The text form shows the username but must never contain the password.
        assertFalse(credentials.toString().contains("secret"));
    }

    @Test
    void nopKeepsCredentialsAsTheyAre() {
        NopUserCredentialsOperations nop = new NopUserCredentialsOperations();
        UserCredentials credentials = raw("alice", "secret");

        assertSame(credentials, nop.strengthen(credentials));
        assertTrue(nop.verify(credentials, raw("ALICE", "secret")));
        assertFalse(nop.verify(credentials, raw("alice", "wrong")));
    }
}

/*
 * Hashes credentials with repeated MD5, and verifies input by hashing it the same way and
 * comparing the result with the stored credentials. strengthen joins the lower-cased username to
 * the password, digests the bytes hashIterations times and stores the Base64 text of the last
 * digest as the password. verify depends on that output being the same for the same input.
 */
package io.milemex.usercenter.spi;

import com.google.common.base.Joiner;
import com.google.common.hash.Hashing;

import io.atworkcommons.Constants;
import io.milemex.usercenter.domain.UserCredentials;

import java.util.Base64;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;

public final class MD5UserCredentialsOperations implements UserCredentialsOperations {

    public static final int DEFAULT_HASH_ITERATIONS = 32;

    private int hashIterations = DEFAULT_HASH_ITERATIONS;

    @Override
    public boolean verify(UserCredentials strengthened, UserCredentials raw) {
        return Objects.equals(strengthened, strengthen(raw));
    }

    @Override
    public UserCredentials strengthen(UserCredentials raw) {
        // Lower-casing makes the digest ignore username case; StringUtils.lowerCase maps a null
        // username to null, which Guava's Joiner rejects.
        byte[] strengthen = Joiner.on("").join(StringUtils.lowerCase(raw.username()), raw.password()).getBytes(Constants.DEFAULT_CHARSET);
        for (int i = 0; i < hashIterations; i++) {
            // Each round hashes the previous 16-byte digest, so with the default of 32 the stored
            // value is MD5 applied 32 times in a row.
            strengthen = Hashing.md5().newHasher().putBytes(strengthen).hash().asBytes();
        }
        // The username keeps its original case here; only the digest input was lower-cased.
        return UserCredentials.newBuilder()
                .username(raw.username())
                .password(Base64.getEncoder().encodeToString(strengthen))
                .moreIdentifiers(raw.moreIdentifiers())
                .build();

    }

    public void setHashIterations(int hashIterations) {
        // Zero or negative counts are refused, because with no rounds the stored password would be
        // the plain text Base64-encoded.
        Assert.isTrue(hashIterations > 0, "hashIterations must gt 0.");
        this.hashIterations = hashIterations;
    }
}

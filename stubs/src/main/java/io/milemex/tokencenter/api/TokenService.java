// Stand-in for the platform's sign-in token service (tokencenter), which runs elsewhere.
package io.milemex.tokencenter.api;

public interface TokenService {

    void clean(TokenCleanRequest request);
}

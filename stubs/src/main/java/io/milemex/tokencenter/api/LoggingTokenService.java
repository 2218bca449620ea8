// Stand-in for the platform's sign-in token service (tokencenter), which is not rebuilt here: it
// holds no tokens, and logs and keeps each clean request it is given.
package io.milemex.tokencenter.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.LoggerFactory;

public class LoggingTokenService implements TokenService {

    private final List<TokenCleanRequest> cleaned = new CopyOnWriteArrayList<>();

    @Override
    public void clean(TokenCleanRequest request) {
        LoggerFactory.getLogger(LoggingTokenService.class).info("clean tokens {}", request);
        cleaned.add(request);
    }

    public List<TokenCleanRequest> cleaned() {
        return cleaned;
    }
}

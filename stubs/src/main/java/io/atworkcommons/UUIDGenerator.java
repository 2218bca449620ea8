// Stand-in for the outside library io.atworkcommons (not served by any registry).
package io.atworkcommons;

import java.util.UUID;

public final class UUIDGenerator {

    private UUIDGenerator() {
    }

    public static String nextUUID() {
        return UUID.randomUUID().toString();
    }
}

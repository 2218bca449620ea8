// Stand-in for the outside library io.atworkcommons (not served by any registry).
package io.atworkcommons;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Constants {

    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private Constants() {
    }
}

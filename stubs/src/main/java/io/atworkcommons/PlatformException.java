// Stand-in for the outside library io.atworkcommons (not served by any registry): an unchecked
// exception that carries the platform's error code, as its message, and the code's parameters.
package io.atworkcommons;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PlatformException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String errorCode;
    private final List<Object> params;

    public PlatformException(String errorCode) {
        this(errorCode, null, Collections.emptyList());
    }

    public PlatformException(String errorCode, Throwable cause) {
        this(errorCode, cause, Collections.emptyList());
    }

    public PlatformException(String errorCode, Object... params) {
        this(errorCode, null, Arrays.asList(params));
    }

    public PlatformException(String errorCode, List<Object> params) {
        this(errorCode, null, params);
    }

    public PlatformException(String errorCode, Throwable cause, Object... params) {
        this(errorCode, cause, Arrays.asList(params));
    }

    public PlatformException(String errorCode, Throwable cause, List<Object> params) {
        super(errorCode, cause);
        this.errorCode = errorCode;
        this.params = params;
    }

    public String errorCode() {
        return errorCode;
    }

    public List<Object> params() {
        return params;
    }
}

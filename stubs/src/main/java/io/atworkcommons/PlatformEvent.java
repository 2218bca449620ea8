// Stand-in for the outside library io.atworkcommons (not served by any registry).
package io.atworkcommons;

import java.io.Serializable;

public abstract class PlatformEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private long occurredTime;

    protected PlatformEvent() {
        this(System.currentTimeMillis());
    }

    protected PlatformEvent(long occurredTime) {
        this.occurredTime = occurredTime;
    }

    public long occurredTime() {
        return occurredTime;
    }
}

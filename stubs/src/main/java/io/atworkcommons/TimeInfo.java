// Stand-in for the outside library io.atworkcommons (not served by any registry): creation and
// modification times in milliseconds, stored as the fields createTime and modifyTime.
package io.atworkcommons;

import java.io.Serializable;

public class TimeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private long createTime;
    private long modifyTime;

    public TimeInfo() {
        this.createTime = System.currentTimeMillis();
        this.modifyTime = createTime;
    }

    public void refresh() {
        this.modifyTime = System.currentTimeMillis();
    }
}

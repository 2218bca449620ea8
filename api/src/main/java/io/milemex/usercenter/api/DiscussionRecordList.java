/*
 * Wraps a list of discussion records together with a total count, as returned by the service's
 * list operation.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.List;

public class DiscussionRecordList implements Serializable {

    private static final long serialVersionUID = -323174878492449042L;

    private long totalCount;
    private List<DiscussionRecord> discussions;

    DiscussionRecordList() {
    }

    public DiscussionRecordList(long totalCount, List<DiscussionRecord> discussions) {
        // totalCount is stored as given, not computed from discussions, so the two may differ.
        this.totalCount = totalCount;
        this.discussions = discussions;
    }

    public long totalCount() {
        return totalCount;
    }

    public List<DiscussionRecord> discussions() {
        return discussions;
    }

}

/*
 * Pairs a total user count with one page of user records, returning an empty list in place of a
 * null page.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class UserRecordList implements Serializable {

    private static final long serialVersionUID = -8408482045051347226L;

    private long totalCount;
    private List<UserRecord> users;

    UserRecordList() {
    }

    public UserRecordList(long totalCount, List<UserRecord> users) {
        this.totalCount = totalCount;
        this.users = users;
    }

    public long totalCount() {
        return totalCount;
    }

    /**
     * Returns Collections.emptyList() when no list was stored, so stream, parallelStream and
     * forEach, which all go through this method, also work after the no-arg constructor.
     */
    public List<UserRecord> users() {
        return null == users ? Collections.emptyList() : users;
    }

    public Stream<UserRecord> stream() {
        return users().stream();
    }

    public Stream<UserRecord> parallelStream() {
        return users().parallelStream();
    }

    public void forEach(Consumer<? super UserRecord> action) {
        users().forEach(action);
    }

}

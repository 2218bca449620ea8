/*
 * Pairs a total count with one page of conversation records and exposes that page as a list, as
 * streams or through forEach.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * 用户会话列表
 *
 */
public class UserConversationRecordList implements Serializable {

    private static final long serialVersionUID = 424859913023833408L;

    private long totalCount;
    private List<UserConversationRecord> conversations;

    UserConversationRecordList() {
    }

    /**
     * totalCount is kept as given and is not checked against conversations.size(); the list is
     * stored by reference.
     */
    public UserConversationRecordList(long totalCount, List<UserConversationRecord> conversations) {
        this.totalCount = totalCount;
        this.conversations = conversations;
    }

    public long totalCount() {
        return totalCount;
    }

    public List<UserConversationRecord> conversations() {
        return conversations;
    }

    /**
     * Delegates straight to the stored list, so conversations must be non-null here and in
     * parallelStream and forEach.
     */
    public Stream<UserConversationRecord> stream() {
        return conversations.stream();
    }

    public Stream<UserConversationRecord> parallelStream() {
        return conversations.parallelStream();
    }

    public void forEach(Consumer<? super UserConversationRecord> action) {
        conversations.forEach(action);
    }

}

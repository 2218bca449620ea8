/*
 * Pairs one page of discussions with a separately stored total count, so totalCount may be larger
 * than the number of discussions held. discussions() replaces a null list with an empty one, and
 * stream, parallelStream and forEach all go through it. Iteration therefore works even on an
 * instance made by the no-argument constructor.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DiscussionList implements Serializable {

    private static final long serialVersionUID = 3595145129620249791L;

    private long totalCount;
    private List<Discussion> discussions;

    /**
     * Leaves totalCount at 0 and discussions null.
     */
    DiscussionList(){

    }

    public DiscussionList(long totalCount, List<Discussion> discussions) {
        this.totalCount = totalCount;
        this.discussions = discussions;
    }

    public long totalCount() {
        return totalCount;
    }

    public List<Discussion> discussions() {
        // Returns the stored list itself. For null it returns the immutable empty list, so callers
        // must not add to the result in that case.
        return null == discussions ? Collections.emptyList() : discussions;
    }

    public Stream<Discussion> stream() {
        return discussions().stream();
    }

    public Stream<Discussion> parallelStream() {
        return discussions().parallelStream();
    }

    public void forEach(Consumer<? super Discussion> action) {
        discussions().forEach(action);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}

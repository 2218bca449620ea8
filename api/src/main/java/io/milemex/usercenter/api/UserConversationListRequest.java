/*
 * Carries a tenant id, optional client and participant id lists and a skip/limit window for
 * listing user conversations, as a serializable value with accessors only. Callers take a Builder
 * from newBuilder, chain setters in any order and call build, which copies the Builder's current
 * values into a new request.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 用户会话列表请求
 *
 */
public class UserConversationListRequest implements Serializable {

    private static final long serialVersionUID = 1318719372909647708L;

    private String tenantId;
    private List<String> clientIds;
    private List<String> participantIds;
    /**
     * Zero unless set through the Builder, and limit is also zero by default, so a request built
     * without limit or unlimit carries limit 0.
     */
    private int skip;
    private int limit;

    UserConversationListRequest() {
    }

    /**
     * Copies the list references, not the lists, so a list mutated after build is seen by this
     * request.
     */
    UserConversationListRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientIds = builder.clientIds;
        this.participantIds = builder.participantIds;
        this.skip = builder.skip;
        this.limit = builder.limit;
    }

    public String tenantId() {
        return tenantId;
    }

    public List<String> clientIds() {
        return clientIds;
    }

    public List<String> participantIds() {
        return participantIds;
    }

    public int skip() {
        return skip;
    }

    public int limit() {
        return limit;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;
        List<String> clientIds;
        List<String> participantIds;
        int skip;
        int limit;

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        /**
         * Arrays.asList gives a fixed-size list backed by the given array, so the stored list
         * rejects add and remove and reflects later writes to that array.
         */
        public Builder clientIds(String... clientIds) {
            return clientIds(Arrays.asList(clientIds));
        }

        public Builder clientIds(List<String> clientIds) {
            this.clientIds = clientIds;
            return this;
        }

        public Builder participantIds(String... participantIds) {
            return participantIds(Arrays.asList(participantIds));
        }

        public Builder participantIds(List<String> participantIds) {
            this.participantIds = participantIds;
            return this;
        }

        public Builder skip(int skip) {
            this.skip = skip;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Sets skip to 0 and limit to Integer.MAX_VALUE, replacing any earlier skip or limit call.
         */
        public Builder unlimit() {
            return skip(0).limit(Integer.MAX_VALUE);
        }

        public UserConversationListRequest build() {
            return new UserConversationListRequest(this);
        }

    }

}

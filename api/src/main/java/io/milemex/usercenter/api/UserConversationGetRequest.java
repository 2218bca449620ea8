/*
 * Identifies one conversation to fetch by tenant, client and participant, the same three keys the
 * delete request uses. newBuilder returns a Builder with unchecked setters, and build copies the
 * fields into a new instance that has only getters.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

public class UserConversationGetRequest implements Serializable {

    private static final long serialVersionUID = 5927346799451505620L;

    private String tenantId;
    private String clientId;
    private String participantId;

    /**
     * Leaves all fields null; only the Builder path fills them.
     */
    UserConversationGetRequest() {
    }

    UserConversationGetRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.participantId = builder.participantId;
    }

    public String tenantId() {
        return tenantId;
    }

    public String clientId() {
        return clientId;
    }

    public String participantId() {
        return participantId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;
        String clientId;
        String participantId;

        Builder() {
        }

        /**
         * Setters accept null or empty strings, and this class does not decide which keys are
         * required.
         */
        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder participantId(String participantId) {
            this.participantId = participantId;
            return this;
        }

        /**
         * Calling build again gives a fresh request holding the builder's current values.
         */
        public UserConversationGetRequest build() {
            return new UserConversationGetRequest(this);
        }
    }

}

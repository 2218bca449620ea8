/*
 * Identifies the conversation to delete by tenant, client and participant. newBuilder returns a
 * Builder whose setters store values unchecked, and build copies the three fields into a new
 * instance that has only getters.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

public class UserConversationDeleteRequest implements Serializable {

    private static final long serialVersionUID = 5572172648207159265L;

    private String tenantId;
    private String clientId;
    private String participantId;

    /**
     * Leaves all fields null; only the Builder path fills them.
     */
    UserConversationDeleteRequest() {
    }

    UserConversationDeleteRequest(Builder builder) {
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
         * No checks are made, so a request may be built with any field null.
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
         * The builder is not reset, so calling build again yields another request with the same
         * values.
         */
        public UserConversationDeleteRequest build() {
            return new UserConversationDeleteRequest(this);
        }
    }

}

// Stand-in for the platform's push service (apnscenter), which is not rebuilt here: the push task
// that it takes from the scheduler.
package io.milemex.apnscenter.schdcenter;

import io.milemex.msgcenter.api.Message;
import io.milemex.schdcenter.api.Task;

import java.util.List;

public final class ApnsTask implements Task {

    private static final long serialVersionUID = 1L;

    private final String tenantId;
    private final List<String> clientIds;
    private final List<String> deviceIds;
    private final Message message;

    ApnsTask(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientIds = builder.clientIds;
        this.deviceIds = builder.deviceIds;
        this.message = builder.message;
    }

    public String tenantId() {
        return tenantId;
    }

    public List<String> clientIds() {
        return clientIds;
    }

    public List<String> deviceIds() {
        return deviceIds;
    }

    public Message message() {
        return message;
    }

    @Override
    public String toString() {
        return "ApnsTask[tenantId=" + tenantId + ",clientIds=" + clientIds + ",deviceIds=" + deviceIds + ",message=" + message + "]";
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;
        List<String> clientIds;
        List<String> deviceIds;
        Message message;

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder clientIds(List<String> clientIds) {
            this.clientIds = clientIds;
            return this;
        }

        public Builder deviceIds(List<String> deviceIds) {
            this.deviceIds = deviceIds;
            return this;
        }

        public Builder message(Message message) {
            this.message = message;
            return this;
        }

        public ApnsTask build() {
            return new ApnsTask(this);
        }
    }
}

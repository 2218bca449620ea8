/*
 * Describes a fan-out of one message: the clients whose terminals receive it, the device ids to
 * leave out of direct delivery, and a filter of clients that get no mobile push. The Builder
 * copies each collection it is given and starts with empty ones, so unset collections are empty
 * rather than null. pushClientIds derives the push targets as the client list minus the filter.
 */
package io.milemex.usercenter.schdcenter;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import io.milemex.msgcenter.api.Message;
import io.milemex.schdcenter.api.Task;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PostTask implements Task {

    private static final long serialVersionUID = -1010940924054239267L;

    private String tenantId;
    private List<String> clientIds;
    private List<String> deviceIds;
    private Set<String> filter;
    private Message message;

    PostTask() {
    }

    PostTask(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientIds = builder.clientIds;
        this.deviceIds = builder.deviceIds;
        this.filter = builder.filter;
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

    public List<String> pushClientIds() {
        // This is a set difference, so duplicates collapse and list order is not kept. Example:
        // clients [a, b, a] with filter {b} yield [a]. An empty filter yields every distinct
        // client.
        Set<String> pushClientIds = Sets.newHashSet(clientIds);
        pushClientIds.removeAll(filter);

        return Lists.newArrayList(pushClientIds);
    }

    public Message message() {
        return message;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this,
                ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;
        List<String> clientIds = Lists.newLinkedList();
        List<String> deviceIds = Lists.newLinkedList();
        Set<String> filter = Sets.newHashSet();
        Message message;

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder deviceIds(String... deviceIds) {
            // A null device id passed this way becomes a one-element list holding null, not an
            // empty list.
            return deviceIds(Arrays.asList(deviceIds));
        }

        public Builder deviceIds(List<String> deviceIds) {
            // Copies into a new list, so later changes to the caller's list do not reach the task.
            // The built task does share this copy with the builder, though.
            this.deviceIds = Lists.newLinkedList(deviceIds);
            return this;
        }

        public Builder clientIds(String... clientIds) {
            clientIds(Arrays.asList(clientIds));
            return this;
        }

        public Builder clientIds(List<String> clientIds) {
            this.clientIds = Lists.newLinkedList(clientIds);
            return this;
        }

        public Builder filter(List<String> filter) {
            this.filter = Sets.newHashSet(filter);
            return this;
        }

        public Builder filter(Set<String> filter) {
            this.filter = Sets.newHashSet(filter);
            return this;
        }

        public Builder message(Message message) {
            this.message = message;
            return this;
        }

        public PostTask build() {
            return new PostTask(this);
        }

    }
}

/*
 * Holds a view of one discussion as returned by the service: identifiers, profile text, type,
 * admins, extra info and time information. A Builder from newBuilder collects the values without
 * any checks. The constructor copies them and derives the owner from the admin list, and the
 * record then exposes getters only.
 */
package io.milemex.usercenter.api;

import com.google.common.collect.Maps;

import io.atworkcommons.TimeInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class DiscussionRecord implements Serializable {

    private static final long serialVersionUID = 8854397417389042209L;

    private String tenantId;
    private String discussionId;
    private String name;
    private String avatar;
    private String notice;
    private String intro;
    private String type;
    /**
     * The Builder does not set this; it is filled only from the first admin when the record is
     * built.
     */
    private String owner;
    private List<String> admins;
    private Map<String, String> moreInfo;
    private TimeInfo timeInfo;

    DiscussionRecord() {
    }

    DiscussionRecord(Builder builder) {
        this.tenantId = builder.tenantId;
        this.discussionId = builder.discussionId;
        this.name = builder.name;
        this.avatar = builder.avatar;
        this.notice = builder.notice;
        this.intro = builder.intro;
        // moreInfo and admins are kept by reference, not copied, so the record shares them with
        // the builder and with whoever passed them in.
        this.moreInfo = builder.moreInfo;
        this.timeInfo = builder.timeInfo;
        this.type = builder.type;
        this.admins = builder.admins;
        // The owner is the first entry of admins, so the order of the list matters. Example:
        // admins ["u7", "u3"] gives owner "u7"; a null or empty list leaves owner null.
        if (admins != null && !admins.isEmpty()) {
            this.owner = admins.get(0);
        }
    }

    public String tenantId() {
        return tenantId;
    }

    public String discussionId() {
        return discussionId;
    }

    public String name() {
        return name;
    }

    public String avatar() {
        return avatar;
    }

    public String owner() {
        return owner;
    }

    public String notice() {
        return notice;
    }

    public String intro() {
        return intro;
    }

    public Map<String, String> moreInfo() {
        return moreInfo;
    }

    public TimeInfo timeInfo() {
        return timeInfo;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String type() {
        return type;
    }

    /**
     * Returns the stored list itself, including the owner at position 0 when there is one.
     */
    public List<String> admins() {
        return admins;
    }

    public static class Builder {

        String tenantId;
        String discussionId;
        String name;
        String avatar;
        String notice;
        String intro;
        /**
         * Defaults to an empty map, but the moreInfo setter stores whatever it is given, null
         * included.
         */
        Map<String, String> moreInfo = Maps.newHashMap();
        TimeInfo timeInfo;
        String type;
        /**
         * Left null unless set, which in turn leaves the record's owner null.
         */
        List<String> admins;

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder discussionId(String discussionId) {
            this.discussionId = discussionId;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder notice(String notice) {
            this.notice = notice;
            return this;
        }

        public Builder intro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder timeInfo(TimeInfo timeInfo) {
            this.timeInfo = timeInfo;
            return this;
        }

        public Builder moreInfo(Map<String, String> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder admins(List<String> admins) {
            this.admins = admins;
            return this;
        }

        public DiscussionRecord build() {
            return new DiscussionRecord(this);
        }

    }

}

/*
 * Describes one discussion as returned to callers: its identity, display text, type, admins, time
 * data, extra info and member records. A Builder accumulates values with no checks, and build()
 * passes it to the constructor. The constructor copies the fields and derives the owner from the
 * admin list. DiscussionMemberRecord instances fill the members list. Members and moreInfo start
 * as empty collections, while admins, type and timeInfo stay null unless set.
 */
package io.milemex.usercenter.api;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.atworkcommons.TimeInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class DiscussionDetail implements Serializable {
    private static final long serialVersionUID = 8854397417389042209L;

    private String tenantId;
    private String discussionId;
    private String name;
    private String avatar;
    private String notice;
    private String intro;
    private String type;
    private List<String> admins;
    /**
     * Has no setter of its own: the constructor derives it as the first admin, so the order of the
     * admins list decides who is reported as owner.
     */
    private String owner;
    private Map<String, String> moreInfo;
    private TimeInfo timeInfo;
    private List<DiscussionMemberRecord> members;

    DiscussionDetail() {}

    /**
     * Copies references from the Builder, so the lists and map given to the Builder are the same
     * objects the getters return.
     */
    DiscussionDetail(Builder builder) {
        this.tenantId = builder.tenantId;
        this.discussionId = builder.discussionId;
        this.members = builder.members;
        this.name = builder.name;
        this.avatar = builder.avatar;
        this.notice = builder.notice;
        this.intro = builder.intro;
        this.moreInfo = builder.moreInfo;
        this.timeInfo = builder.timeInfo;
        this.type = builder.type;
        this.admins = builder.admins;
        // The guard makes a null or empty admins list leave owner null instead of failing on
        // get(0). For admins [u1, u2] the owner becomes u1; for [] it stays null.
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

    public List<DiscussionMemberRecord> members() {
        return members;
    }

    public String type() {
        return type;
    }

    public List<String> admins() {
        return admins;
    }

    public String owner() {
        return owner;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        String tenantId;
        String discussionId;
        String notice;
        String name;
        String avatar;
        String intro;
        Map<String, String> moreInfo = Maps.newHashMap();
        /**
         * These defaults are created per Builder. members(...) and moreInfo(...) replace them with
         * whatever is passed, including null.
         */
        List<DiscussionMemberRecord> members = Lists.newArrayList();
        TimeInfo timeInfo;
        String type;
        List<String> admins;

        Builder() {}

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder discussionId(String discussionId) {
            this.discussionId = discussionId;
            return this;
        }

        public Builder members(List<DiscussionMemberRecord> members) {
            this.members = members;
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

        /**
         * Order matters here, because the constructor treats element 0 as the owner.
         */
        public Builder admins(List<String> admins) {
            this.admins = admins;
            return this;
        }

        public DiscussionDetail build() {
            return new DiscussionDetail(this);
        }
    }
}

/*
 * Represents one username's membership in a discussion, with a join timestamp and per-member
 * settings. Equality and hash code use only the username, so Discussion's set-based merge and
 * removeAll treat two entries with the same name as one member. The Builder rejects a null
 * username or null settings and supplies default settings.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.dayatang.utils.Assert;

public final class DiscussionMember implements Serializable {

    private static final long serialVersionUID = 5500158500459072850L;

    private String username;
    /**
     * Taken from the clock when the object is created, builder included, and never copied from the
     * builder; it records when this instance was made.
     */
    private long joinTime = System.currentTimeMillis();
    private DiscussionMemberSettings settings;

    DiscussionMember() {
    }

    DiscussionMember(Builder builder) {
        username = builder.username;
        settings = builder.settings;
    }

    public String username() {
        return username;
    }

    public DiscussionMemberSettings settings() {
        return settings;
    }

    public long joinTime() {
        return joinTime;
    }

    public void settings(DiscussionMemberSettings settings) {
        this.settings = settings;
    }

    @Override
    public int hashCode() {
        // Hashes the username alone, matching equals, so hash-based sets dedupe members by name.
        return Objects.hash(username);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;

        // The getClass comparison means an instance of a subclass never equals a DiscussionMember,
        // even with the same username.
        if(null == obj || getClass() != obj.getClass()) {
            return false;
        }

        DiscussionMember that = (DiscussionMember) obj;
        return Objects.equals(this.username, that.username);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        String username;
        /**
         * Each builder makes its own settings with an empty moreSettings map, so members built
         * without settings(...) never share one map.
         */
        DiscussionMemberSettings settings = DiscussionMemberSettings.newBuilder().build();

        Builder() {

        }

        public Builder username(String username) {
            Assert.notNull(username, "username must not be null.");

            this.username = username;
            return this;
        }

        public Builder settings(DiscussionMemberSettings settings) {
            Assert.notNull(settings, "deviceSettings must not be null.");

            this.settings = settings;
            return this;
        }

        /**
         * The username check runs only inside username(...), so a builder on which it was never
         * called yields a member with a null username.
         */
        public DiscussionMember build() {
            return new DiscussionMember(this);
        }
    }
}

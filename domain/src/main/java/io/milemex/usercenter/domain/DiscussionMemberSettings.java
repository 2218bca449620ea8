/*
 * Holds a member's nickname within a discussion and a map of extra boolean switches keyed by name,
 * built through a Builder. The builder starts with an empty HashMap and refuses a null map, so
 * settings it builds always have a non-null moreSettings. The nickname may be null.
 */
package io.milemex.usercenter.domain;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Map;

import org.dayatang.utils.Assert;

public class DiscussionMemberSettings implements Serializable {

    private static final long serialVersionUID = -5333641737155092378L;

    private String nickname;
    private Map<String, Boolean> moreSettings;


    DiscussionMemberSettings() {

    }

    DiscussionMemberSettings(Builder builder) {
        nickname = builder.nickname;
        // Keeps the builder's map by reference, so later changes to that map, or to the one
        // returned by moreSettings(), show up in these settings.
        moreSettings = builder.moreSettings;
    }

    public String nickname() {
        return nickname;
    }

    public Map<String, Boolean> moreSettings() {
        return moreSettings;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String nickname;
        /**
         * A fresh map per builder, so settings from different builders never share one.
         */
        Map<String, Boolean> moreSettings = Maps.newHashMap();

        Builder() {

        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder moreSettings(Map<String, Boolean> moreSettings) {
            Assert.notNull(moreSettings, "moreSettings must not be null.");

            this.moreSettings = moreSettings;
            return this;
        }

        public DiscussionMemberSettings build() {
            return new DiscussionMemberSettings(this);
        }
    }
}

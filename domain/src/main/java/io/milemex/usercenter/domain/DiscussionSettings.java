/*
 * Holds discussion-wide settings: whether nicknames are shown, plus a map of extra named boolean
 * switches. A Builder assembles them, starting with an empty map and rejecting null. DEFAULT()
 * builds a new instance on each call, with showNickname false and an empty map, so one caller's
 * changes to that map never reach another's.
 */
package io.milemex.usercenter.domain;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Map;

import org.dayatang.utils.Assert;

public class DiscussionSettings implements Serializable {

    private static final long serialVersionUID = 673420786839827458L;

    private boolean showNickname;
    private Map<String, Boolean> moreSettings;

    DiscussionSettings() {

    }

    public DiscussionSettings(Builder builder) {
        showNickname = builder.showNickname;
        // Keeps the builder's map by reference, so later changes to it show up here.
        moreSettings = builder.moreSettings;
    }

    public Map<String, Boolean> moreSettings() {
        return moreSettings;
    }

    public boolean showNickname() {
        return showNickname;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static DiscussionSettings DEFAULT() {
        return newBuilder()
            .build();
    }

    public static class Builder {

        boolean showNickname;
        Map<String, Boolean> moreSettings = Maps.newHashMap();

        Builder() {

        }

        public Builder showNickname(boolean showNickname) {
            this.showNickname = showNickname;
            return this;
        }

        public Builder moreSettings(Map<String, Boolean> moreSettings) {
            // Refusing null keeps moreSettings() non-null for every instance the builder makes.
            Assert.notNull(moreSettings, "moreSettings must not be null.");

            this.moreSettings = moreSettings;
            return this;
        }

        public DiscussionSettings build() {
            return new DiscussionSettings(this);
        }
    }
}

/*
 * Describes a discussion change: a Type, the Discussion, the operator and device id behind it, the
 * affected members, a string map of extra info, and the time kept by PlatformEvent. Factories
 * supply the current time, and an empty member list when none is given. Operator and extra info
 * can still be set afterwards through chained setters. equals and hashCode ignore operator, device
 * id and extra info.
 */
package io.milemex.usercenter.spi.event;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import io.atworkcommons.PlatformEvent;
import io.milemex.usercenter.domain.Discussion;
import io.milemex.usercenter.domain.DiscussionMember;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.dayatang.utils.Assert;

public class DiscussionEvent extends PlatformEvent {

    private static final long serialVersionUID = -2408424859751626228L;

    public enum Type {

        CREATED,
        DISMISSED,
        PROFILE_CHANGED,
        NAME_CHANGED,
        AVATAR_CHANGED,
        SETTINGS_CHANGED,
        MEMBERS_CHANGED,
        MEMBER_JOINED,
        MEMBER_KICKED,
        MEMBER_LEAVED,
        ADMIN_ADDED,
        ADMIN_REMOVED
    }

    private Type type;

    private Discussion discussion;

    private String operator;

    private String deviceId;

    /**
     * Defaults to an empty list so an instance from the no-argument constructor still returns a
     * non-null list.
     */
    private List<DiscussionMember> members = Collections.emptyList();

    /**
     * Starts as a mutable map that moreInfo(key, value) writes into; moreInfo(Map) can replace it.
     */
    private Map<String, String> moreInfo = Maps.newHashMap();

    DiscussionEvent() {
    }

    DiscussionEvent(Type type, Discussion discussion, String operator, String deviceId, List<DiscussionMember> members, long occurredTime) {
        super(occurredTime);
        // Type, discussion and members are required, while operator and device id may be null.
        Assert.notNull(type, "type must not be null.");
        Assert.notNull(discussion, "group must not be null.");
        Assert.notNull(members, "members must not be null.");
        this.type = type;
        this.operator = operator;
        this.deviceId = deviceId;
        this.discussion = discussion;
        // The copy makes the member list unmodifiable and separate from the caller's list; a null
        // element makes it throw.
        this.members = ImmutableList.copyOf(members);
    }

    public Type type() {
        return type;
    }

    public Discussion discussion() {
        return discussion;
    }

    public List<DiscussionMember> members() {
        return members;
    }

    public String operator() {
        return operator;
    }

    public String deviceId() {
        return deviceId;
    }

    public Map<String, String> moreInfo() {
        // If the field is null, a new empty map is returned on each call, so entries written into
        // that result are not kept.
        return moreInfo == null ? Maps.newHashMap() : moreInfo;
    }

    public DiscussionEvent operator(String operator) {
        this.operator = operator;
        return this;
    }

    public DiscussionEvent moreInfo(String key, String value) {
        // Writes into the map currently held; if it was installed through moreInfo(Map), the
        // caller's map changes too.
        moreInfo.put(key, value);
        return this;
    }

    public DiscussionEvent moreInfo(Map<String, String> moreInfo) {
        // Stores the given map by reference without copying, so later changes made through either
        // reference are shared.
        this.moreInfo = moreInfo;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DiscussionEvent that = (DiscussionEvent) o;
        // Operator, device id and extra info are left out, so events differing only in those
        // fields compare equal.
        return Objects.equals(discussion, that.discussion)
                && Objects.equals(members, that.members)
                && Objects.equals(type, that.type)
                && Objects.equals(occurredTime(), that.occurredTime());
    }

    @Override
    public int hashCode() {
        return Objects.hash(discussion, members, type, occurredTime());
    }

    public static DiscussionEvent of(Type type, Discussion discussion, String operator, String deviceId) {
        // Supplies an empty member list and the current clock time.
        return new DiscussionEvent(type, discussion, operator, deviceId, Collections.emptyList(), System.currentTimeMillis());
    }

    public static DiscussionEvent of(Type type, Discussion discussion, String operator, String deviceId, List<DiscussionMember> members) {
        return new DiscussionEvent(type, discussion, operator, deviceId, members, System.currentTimeMillis());
    }

    public static DiscussionEvent of(Type type, Discussion discussion, String operator, String deviceId, List<DiscussionMember> members, long occurredTime) {
        return new DiscussionEvent(type, discussion, operator, deviceId, members, occurredTime);
    }
}

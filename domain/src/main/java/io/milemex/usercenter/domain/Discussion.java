/*
 * Models a tenant's discussion group: members, admin usernames, profile, settings, a type, and a
 * TimeInfo whose refresh() every mutator calls. Admins are stored only as usernames and resolved
 * against the member list, so adminOf finds nothing for a name that is an admin but no longer a
 * member. Member identity follows DiscussionMember.equals, which compares usernames only. A
 * Builder assigns a generated id, an empty member list and a new TimeInfo; admins stay null unless
 * admins(...) is called.
 */
package io.milemex.usercenter.domain;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import io.atworkcommons.TimeInfo;
import io.atworkcommons.UUIDGenerator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public final class Discussion implements Serializable {

    private static final long serialVersionUID = 3836644309505409345L;

    public enum Type {
        /**
         * 系统讨论组
         */
        SYSTEM,
        /**
         * 普通讨论组
         */
        USER
    }

    private String id;
    private String tenantId;
    private List<DiscussionMember> members;
    private DiscussionProfile profile;
    private DiscussionSettings settings;
    private TimeInfo timeInfo;
    private Type type;
    private List<String> admins;

    Discussion() {

    }

    Discussion(Builder builder) {
        this.id = builder.id;
        this.tenantId = builder.tenantId;
        this.members = builder.members;
        this.profile = builder.profile;
        this.settings = builder.settings;
        this.timeInfo = builder.timeInfo;
        this.type = builder.type;
        this.admins = builder.admins;
    }

    public String id() {
        return id;
    }

    public String tenantId() {
        return tenantId;
    }

    public List<DiscussionMember> members() {
        return members;
    }

    /**
     * Checks the admin usernames first, then looks the name up among members. This requires admins
     * to be non-null, which the builder ensures only when admins(...) was called.
     */
    public Optional<DiscussionMember> adminOf(String username) {
        boolean anyMatch = admins.stream()
            .anyMatch(it -> Objects.equals(it, username));

        return anyMatch ? memberOf(username) : Optional.empty();
    }

    /**
     * Drops names that are not admins and admins with no matching member, so the result can be
     * shorter than the input. Order follows usernames: for ["a","x","b"] with admins a and b, the
     * result is member a, then member b.
     */
    public List<DiscussionMember> adminsOf(List<String> usernames) {
        return usernames.stream()
            .map(this::adminOf)
            .filter(Optional::isPresent)
            .map(Optional::get)
            .collect(Collectors.toList());
    }

    /**
     * Merges the current admins with the candidates' usernames through an ImmutableSet, which
     * drops duplicates and keeps first-seen order. For example, admins [a,b] plus members b and c
     * yields [a,b,c], stored as a new mutable ArrayList. Candidates need not already be members.
     */
    public void addAdmins(List<DiscussionMember> members) {
        List<String> candidates = members.stream()
            .map(DiscussionMember::username)
            .collect(Collectors.toList());

        admins = Lists.newArrayList(ImmutableSet.<String>builder()
            .addAll(admins)
            .addAll(candidates)
            .build());
        timeInfo.refresh();
    }

    /**
     * Removes every occurrence of each candidate's username from admins and ignores names not
     * present. The list is changed in place, so it must be modifiable; both the builder and
     * addAdmins store modifiable lists.
     */
    public void removeAdmins(List<DiscussionMember> members) {
        List<String> candidates = members.stream()
            .map(DiscussionMember::username)
            .collect(Collectors.toList());

        admins.removeAll(candidates);
        timeInfo.refresh();
    }

    /**
     * Returns the first member whose username equals the argument by Objects.equals. A name with
     * no match gives Optional.empty().
     */
    public Optional<DiscussionMember> memberOf(String username) {
        return members.stream()
            .filter(it -> Objects.equals(it.username(), username))
            .findFirst();
    }

    /**
     * Works like adminsOf but without the admin check; unknown names are skipped and input order
     * is kept.
     */
    public List<DiscussionMember> membersOf(List<String> usernames) {
        return usernames.stream()
            .map(this::memberOf)
            .filter(Optional::isPresent)
            .map(Optional::get)
            .collect(Collectors.toList());
    }

    /**
     * Combines existing members and candidates in an ImmutableSet. A candidate with an existing
     * username is ignored, and the original entry keeps its joinTime and settings: members [a,b]
     * plus [b',c] gives [a,b,c] with the original b. ImmutableSet rejects null elements, so no
     * candidate may be null.
     */
    public void addMembers(List<DiscussionMember> candidates) {
        members = Lists.newArrayList(ImmutableSet.<DiscussionMember>builder()
            .addAll(this.members)
            .addAll(candidates)
            .build());

        timeInfo.refresh();
    }

    /**
     * removeAll relies on DiscussionMember.equals, so any member with a matching username goes
     * whatever its settings. Admin usernames are left in admins, and adminOf then returns empty
     * for them.
     */
    public void removeMembers(List<DiscussionMember> members) {
        this.members.removeAll(members);
        timeInfo.refresh();
    }

    public DiscussionProfile profile() {
        return profile;
    }

    /**
     * Replacing the profile, or the settings below, counts as a modification and refreshes
     * timeInfo.
     */
    public void profile(DiscussionProfile profile) {
        this.profile = profile;
        timeInfo.refresh();
    }

    public DiscussionSettings settings() {
        return settings;
    }

    public void settings(DiscussionSettings settings) {
        this.settings = settings;
        timeInfo.refresh();
    }

    public TimeInfo timeInfo() {
        return timeInfo;
    }

    public Type type() {
        return type;
    }

    /**
     * Returns the live list; changes made through it do not call timeInfo.refresh().
     */
    public List<String> admins() {
        return admins;
    }

    /**
     * Comparing from the constant side means a null type gives false instead of throwing.
     */
    public boolean isSystem() {
        return Type.SYSTEM.equals(type);
    }

    public static Builder newBuilder(Type type) {
        return new Builder(type);
    }

    public static class Builder {
        /**
         * Every builder starts with a fresh generated id, which id(...) overrides.
         */
        String id = UUIDGenerator.nextUUID();
        String tenantId;
        Type type;
        List<String> admins;
        /**
         * Defaults to an empty ArrayList, so addMembers and removeMembers work without calling
         * members(...). A list passed to members(...) is stored as is and later changed in place
         * by removeMembers.
         */
        List<DiscussionMember> members = new ArrayList<>();
        DiscussionProfile profile;
        DiscussionSettings settings;
        TimeInfo timeInfo = new TimeInfo();

        /**
         * The type given here can still be replaced by systemType() or userType() before build().
         */
        Builder(Type type) {
            this.type = type;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder members(List<DiscussionMember> members) {
            this.members = members;
            return this;
        }

        public Builder profile(DiscussionProfile profile) {
            this.profile = profile;
            return this;
        }

        public Builder settings(DiscussionSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder timeInfo(TimeInfo timeInfo) {
            this.timeInfo = timeInfo;
            return this;
        }

        public Builder admins(List<String> admins) {
            if (admins == null) {
                admins = Lists.newArrayList();
            }

            // Passes the names through a HashSet before copying them into a LinkedList, so
            // repeated names collapse but input order is not kept; a null argument becomes an
            // empty list.
            this.admins = Lists.newLinkedList(Sets.newHashSet(admins));
            return this;
        }

        public Builder systemType() {
            this.type = Type.SYSTEM;
            return this;
        }

        public Builder userType() {
            this.type = Type.USER;
            return this;
        }

        public Discussion build() {
            return new Discussion(this);
        }
    }

}

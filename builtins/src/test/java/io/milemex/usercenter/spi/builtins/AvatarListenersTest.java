/*
 * Tests when the two avatar listeners ask the discussion service to generate a discussion avatar.
 * A dynamic proxy stands in for the service: it records the discussion id of each avatar request,
 * answers listMemberDiscussion from a fixed list, and throws on any other call. The decisions
 * depend on the "avatar_members" entry in the discussion's moreInfo, a comma-separated list of
 * usernames. NINE is a list of nine names.
 */
package io.milemex.usercenter.spi.builtins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.milemex.usercenter.api.DiscussionAvatarGenerateRequest;
import io.milemex.usercenter.api.DiscussionRecord;
import io.milemex.usercenter.api.DiscussionService;
import io.milemex.usercenter.domain.Discussion;
import io.milemex.usercenter.domain.DiscussionMember;
import io.milemex.usercenter.domain.DiscussionProfile;
import io.milemex.usercenter.domain.User;
import io.milemex.usercenter.spi.event.DiscussionEvent;
import io.milemex.usercenter.spi.event.UserEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * When the avatar listeners ask the discussion service for a new discussion avatar.
 */
class AvatarListenersTest {

    /**
     * With nine names listed, a join does not regenerate the avatar, and a user who is not listed
     * does not trigger regeneration either.
     */
    private static final String NINE = "m1,m2,m3,m4,m5,m6,m7,m8,m9";

    /**
     * Holds the discussion id of each avatar request; generates clears it before each case.
     */
    private final List<String> generated = new ArrayList<>();
    private final List<DiscussionRecord> memberDiscussions = new ArrayList<>();
    private final DiscussionService discussionService = (DiscussionService) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {DiscussionService.class}, (proxy, method, args) -> {
                // Answers only the two methods the listeners are expected to call. Any other call
                // throws, so an unexpected call fails the test.
                if ("avatar".equals(method.getName())) {
                    generated.add(((DiscussionAvatarGenerateRequest) args[0]).discussionId());
                    return null;
                }
                if ("listMemberDiscussion".equals(method.getName())) {
                    return memberDiscussions;
                }
                throw new UnsupportedOperationException(method.getName());
            });

    private static List<DiscussionMember> members(String... usernames) {
        List<DiscussionMember> members = new ArrayList<>();
        Arrays.stream(usernames).forEach(it -> members.add(DiscussionMember.newBuilder().username(it).build()));
        return members;
    }

    /**
     * Builds discussion "d" with members a, b and c and admin a. A null avatarMembers leaves the
     * "avatar_members" entry out. The result is true only when exactly one avatar request was
     * made, for "d".
     */
    private boolean generates(DiscussionEvent.Type type, String avatarMembers, String operator, String... eventMembers) {
        generated.clear();
        DiscussionProfile profile = DiscussionProfile.newBuilder().name("team").build();
        if (avatarMembers != null) {
            profile.moreInfo().put("avatar_members", avatarMembers);
        }
        Discussion discussion = Discussion.newBuilder(Discussion.Type.USER).tenantId("acme").id("d")
                .members(members("a", "b", "c")).admins(Arrays.asList("a")).profile(profile).build();
        new DiscussionAvatarListener(discussionService)
                .onEvent(DiscussionEvent.of(type, discussion, operator, "device", members(eventMembers)));
        return generated.equals(Arrays.asList("d"));
    }

    @Test
    void discussionAvatarListenerDecidesOnMemberChanges() {
        // Creating regenerates the avatar, renaming does not, and dismissing does not even when
        // avatar members are set.
        assertTrue(generates(DiscussionEvent.Type.CREATED, null, "a", "a", "b", "c"));
        assertFalse(generates(DiscussionEvent.Type.NAME_CHANGED, null, "a"));
        assertFalse(generates(DiscussionEvent.Type.DISMISSED, "a,b", "a", "a", "b"));

        // A join regenerates whether the list has room or is absent, but not when it already holds
        // nine names.
        assertTrue(generates(DiscussionEvent.Type.MEMBER_JOINED, "a,b", "a", "c"));
        assertTrue(generates(DiscussionEvent.Type.MEMBER_JOINED, null, "a", "c"));
        assertFalse(generates(DiscussionEvent.Type.MEMBER_JOINED, NINE, "a", "c"));

        // The operator b leaving regenerates because b is in "a, b". The space after the comma
        // still matches, so entries are compared after trimming. A leaver not in the list, or an
        // empty list, gives no request.
        assertTrue(generates(DiscussionEvent.Type.MEMBER_LEAVED, "a, b", "b"));
        assertFalse(generates(DiscussionEvent.Type.MEMBER_LEAVED, "a,b", "c"));
        assertFalse(generates(DiscussionEvent.Type.MEMBER_LEAVED, "", "c"));

        // A kick regenerates when any kicked member, here b, is in the list. Kicking only c, who
        // is not listed, does not.
        assertTrue(generates(DiscussionEvent.Type.MEMBER_KICKED, "a,b", "a", "c", "b"));
        assertFalse(generates(DiscussionEvent.Type.MEMBER_KICKED, "a,b", "a", "c"));
    }

    private static DiscussionRecord discussion(String id, String avatarMembers) {
        // A null avatarMembers gives an empty moreInfo, which stands for a discussion with no
        // "avatar_members" entry.
        Map<String, String> moreInfo = avatarMembers == null ? Collections.emptyMap()
                : Collections.singletonMap("avatar_members", avatarMembers);
        return DiscussionRecord.newBuilder().tenantId("acme").discussionId(id).moreInfo(moreInfo).build();
    }

    @Test
    void userAvatarChangedListenerRegeneratesWhereTheUserCouldBeShown() {
        // Five discussions cover every case: no entry, a blank entry, a list containing alice, a
        // list of nine names, and a short list without alice.
        memberDiscussions.addAll(Arrays.asList(discussion("none", null), discussion("blank", " "), discussion("shown", "m1,alice"),
                discussion("full", NINE), discussion("room", "m1,m2")));
        User alice = User.newBuilder().tenantId("acme").credentials("alice", "secret").build();
        UserAvatarChangedListener listener = new UserAvatarChangedListener(discussionService);

        // A plain profile change of the user triggers nothing.
        listener.onEvent(UserEvent.of(UserEvent.Type.PROFILE_CHANGED, alice));
        assertTrue(generated.isEmpty());
        listener.onEvent(UserEvent.of(UserEvent.Type.AVATAR_CHANGED, alice));
        // Regenerates where the entry is missing or blank, or where the list has room and lacks
        // alice. It skips "shown", which already lists alice, and "full", which lists nine.
        // Requests follow the order of the listed discussions.
        assertEquals(Arrays.asList("none", "blank", "room"), generated);
    }
}

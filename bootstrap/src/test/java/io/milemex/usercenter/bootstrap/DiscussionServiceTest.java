/*
 * Drives DiscussionService through the whole life of a discussion: creation and lookups,
 * membership changes down to dismissal, profile and settings changes, the permission checks of
 * verifyOps, and the avatar composed from members' avatars. Outcomes produced through listeners
 * and tasks, such as member notices and avatar rebuilding, are polled with await and read through
 * the base's hasOffline and offline helpers. The direct results of each call are asserted at once.
 */
package io.milemex.usercenter.bootstrap;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.data.mongodb.core.query.Criteria.where;
import static org.springframework.data.mongodb.core.query.Query.query;

import io.milemex.mediastorage.api.DownloadRequest;
import io.milemex.mediastorage.api.UploadRequest;
import io.milemex.msgcenter.api.Message;
import io.milemex.msgcenter.api.MessageStoreRequest;
import io.milemex.usercenter.api.DiscussionCreateRequest;
import io.milemex.usercenter.api.DiscussionDetail;
import io.milemex.usercenter.api.DiscussionDismissRequest;
import io.milemex.usercenter.api.DiscussionGetRequest;
import io.milemex.usercenter.api.DiscussionJoinRequest;
import io.milemex.usercenter.api.DiscussionLeaveRequest;
import io.milemex.usercenter.api.DiscussionListRequest;
import io.milemex.usercenter.api.DiscussionMemberKickRequest;
import io.milemex.usercenter.api.DiscussionMemberLackAQuorumException;
import io.milemex.usercenter.api.DiscussionMemberNotFoundException;
import io.milemex.usercenter.api.DiscussionMemberRecord;
import io.milemex.usercenter.api.DiscussionMemberSettingsResetRequest;
import io.milemex.usercenter.api.DiscussionMemberVerifyRequest;
import io.milemex.usercenter.api.DiscussionNotFoundException;
import io.milemex.usercenter.api.DiscussionOpsNotSupportedException;
import io.milemex.usercenter.api.DiscussionOpsVerifyRequest;
import io.milemex.usercenter.api.DiscussionOpsVerifyRequest.Ops;
import io.milemex.usercenter.api.DiscussionProfileResetRequest;
import io.milemex.usercenter.api.DiscussionRecord;
import io.milemex.usercenter.api.DiscussionService;
import io.milemex.usercenter.api.DiscussionSettingsResetRequest;
import io.milemex.usercenter.api.MemberDiscussionDetailListRequest;
import io.milemex.usercenter.api.MemberDiscussionListRequest;
import io.milemex.usercenter.api.UserProfileResetRequest;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.bson.Document;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DiscussionServiceTest extends UserCenterTestBase {

    private final DiscussionService discussions = center.discussionService();

    /**
     * Runs before each test, so alice, bob, carol and dave exist everywhere; tests register any
     * further users themselves.
     */
    @BeforeEach
    void registerUsers() {
        register("alice", "Wonder");
        register("bob", "Builder");
        register("carol", "Singer");
        register("dave", "Diver");
    }

    /**
     * A set, so member order does not matter to the assertions.
     */
    private static Set<String> usernames(DiscussionDetail discussion) {
        return discussion.members().stream().map(DiscussionMemberRecord::username).collect(Collectors.toSet());
    }

    private static Set<String> setOf(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    /**
     * Without userType() the builder creates a SYSTEM discussion, as the end of
     * verifiesMembersAndOperations shows.
     */
    private DiscussionCreateRequest.Builder creating(String operator, String... members) {
        return DiscussionCreateRequest.newBuilder().tenantId(TENANT).operator(operator).members(Arrays.asList(members));
    }

    private DiscussionOpsVerifyRequest ops(String discussionId, String operator, Ops ops) {
        return DiscussionOpsVerifyRequest.newBuilder(TENANT, discussionId).operator(operator).ops(ops).build();
    }

    @Test
    void createsGetsAndListsDiscussions() {
        // gina has no nickname yet can still be a member.
        register("gina", null);
        DiscussionDetail created = create("alice", "bob", "gina");
        String id = created.discussionId();

        assertEquals(setOf("alice", "bob", "gina"), usernames(created));
        // The creator is the owner and sole admin.
        assertEquals(Arrays.asList("alice"), created.admins());
        assertEquals("USER", created.type());
        // Each member's CREATED notice is awaited rather than asserted at once.
        await(() -> hasOffline("alice", id, "CREATED") && hasOffline("bob", id, "CREATED") && hasOffline("gina", id, "CREATED"));

        // Lookup by a member succeeds; a non-member such as dave gets DiscussionNotFoundException
        // below, not a membership error.
        assertEquals("alice", discussions.get(new DiscussionGetRequest(TENANT, id, "bob", "b1")).owner());
        assertTrue(discussions.list(DiscussionListRequest.newBuilder().tenantId(TENANT).limit(10).doCounting(true).build())
                .discussions().stream().anyMatch(it -> id.equals(it.discussionId())));
        assertEquals(Arrays.asList(id), discussions.listMemberDiscussion(new MemberDiscussionListRequest(TENANT, "bob"))
                .stream().map(DiscussionRecord::discussionId).collect(Collectors.toList()));
        assertEquals(setOf("alice", "bob", "gina"),
                usernames(discussions.listMemberDiscussionDetails(new MemberDiscussionDetailListRequest(TENANT, "gina")).get(0)));
        assertTrue(discussions.listMemberDiscussion(new MemberDiscussionListRequest(TENANT, "dave")).isEmpty());

        // Two members are too few for a USER discussion while the three above suffice; the SYSTEM
        // discussion created later is accepted with two.
        assertThrows(DiscussionMemberLackAQuorumException.class, () -> discussions.create(creating("alice", "bob").userType().build()));
        // One unregistered member fails the whole creation.
        assertThrows(DiscussionMemberNotFoundException.class, () -> discussions.create(creating("alice", "bob", "nobody").userType().build()));
        assertThrows(DiscussionNotFoundException.class, () -> discussions.get(new DiscussionGetRequest(TENANT, id, "dave", "d1")));
        assertThrows(DiscussionNotFoundException.class, () -> discussions.get(new DiscussionGetRequest(TENANT, "unknown", "alice", "a1")));
    }

    @Test
    void joinsKicksLeavesAndDismisses() {
        String id = create("alice", "bob", "carol").discussionId();
        andNewAvatar(id, () -> discussions.join(DiscussionJoinRequest.newBuilder().tenantId(TENANT).discussionId(id)
                .operator("alice").members(Arrays.asList("dave")).build()));
        assertEquals(setOf("alice", "bob", "carol", "dave"), usernames(detail(id)));

        // bob is not an admin, so his kick is refused and the members stay as they were until
        // alice kicks carol.
        assertThrows(DiscussionOpsNotSupportedException.class, () -> discussions.kick(DiscussionMemberKickRequest.newBuilder()
                .tenantId(TENANT).discussionId(id).operator("bob").members(Arrays.asList("alice")).build()));
        discussions.kick(DiscussionMemberKickRequest.newBuilder()
                .tenantId(TENANT).discussionId(id).operator("alice").members(Arrays.asList("carol")).build());
        assertEquals(setOf("alice", "bob", "dave"), usernames(detail(id)));

        // A chat and a notice addressed to the discussion are put in alice's offline store, so the
        // effect of leaving can be seen on each kind.
        Message chat = Message.chatType().from("bob").to(id).build();
        Message notice = Message.noticeType().from("bob").to(id).build();
        messageService.store(Arrays.asList(
                MessageStoreRequest.offlineType().tenantId(TENANT).owner("alice").message(chat).build(),
                MessageStoreRequest.offlineType().tenantId(TENANT).owner("alice").message(notice).build()));
        discussions.leave(new DiscussionLeaveRequest(TENANT, id, "alice"));
        // When the only admin leaves, bob becomes the admin.
        assertEquals(Arrays.asList("bob"), detail(id).admins());
        // Leaving removes the discussion's chat messages from alice's offline store, awaited here,
        // but her notice stays.
        await(() -> !offline("alice").contains(chat));
        assertTrue(offline("alice").contains(notice));

        discussions.leave(new DiscussionLeaveRequest(TENANT, id, "bob"));
        discussions.leave(new DiscussionLeaveRequest(TENANT, id, "dave"));
        // Once bob and dave have left, the discussion is gone and dave, the last member, has a
        // DISMISSED notice.
        assertThrows(DiscussionNotFoundException.class, () -> detail(id));
        await(() -> hasOffline("dave", id, "DISMISSED"));

        String other = create("alice", "bob", "carol").discussionId();
        // A dismiss request takes no operator and notifies all three members.
        discussions.dismiss(new DiscussionDismissRequest(TENANT, other));
        assertThrows(DiscussionNotFoundException.class, () -> detail(other));
        await(() -> hasOffline("alice", other, "DISMISSED") && hasOffline("bob", other, "DISMISSED") && hasOffline("carol", other, "DISMISSED"));
    }

    @Test
    void resetsProfileAndSettings() {
        String id = create("alice", "bob", "carol").discussionId();

        // alice, the admin, renames the discussion and sets its notice; bob then finds a
        // NAME_CHANGED notice.
        discussions.resetProfile(DiscussionProfileResetRequest.newBuilder().tenantId(TENANT).discussionId(id)
                .deviceId("a1").operator("alice").name("renamed").notice("be kind").build());
        DiscussionDetail detail = detail(id);
        assertEquals("renamed", detail.name());
        assertEquals("be kind", detail.notice());
        await(() -> hasOffline("bob", id, "NAME_CHANGED"));

        discussions.resetSettings(DiscussionSettingsResetRequest.newBuilder().tenantId(TENANT).discussionId(id)
                .operator("alice").showNickname(true).moreSettings(new HashMap<>()).build());
        // The settings are read straight from the discussions collection as a BSON Document, at
        // settings.showNickname.
        Document stored = mongo.findOne(query(where("_id").is(id)), Document.class, "discussions");
        assertEquals(true, stored.get("settings", Document.class).getBoolean("showNickname"));

        // A member sets their own nickname within the discussion; dave, not a member, is refused
        // with DiscussionMemberNotFoundException.
        discussions.resetMemberSettings(DiscussionMemberSettingsResetRequest.newBuilder().tenantId(TENANT).discussionId(id)
                .deviceId("b1").operator("bob").nickname("Bobby").build());
        assertEquals("Bobby", detail(id).members().stream().filter(it -> "bob".equals(it.username())).findFirst().get().nickname());
        assertThrows(DiscussionMemberNotFoundException.class, () -> discussions.resetMemberSettings(
                DiscussionMemberSettingsResetRequest.newBuilder().tenantId(TENANT).discussionId(id)
                        .deviceId("d1").operator("dave").nickname("Dee").build()));
    }

    @Test
    void verifiesMembersAndOperations() {
        String id = create("alice", "bob", "carol").discussionId();

        // For a member the check passes silently; for a non-member it throws.
        assertDoesNotThrow(() -> discussions.verifyMember(new DiscussionMemberVerifyRequest(TENANT, id, "bob")));
        assertThrows(DiscussionMemberNotFoundException.class, () -> discussions.verifyMember(new DiscussionMemberVerifyRequest(TENANT, id, "dave")));
        // The admin may dismiss. bob, a plain member, may not kick or reset the profile but may
        // add members, and a non-member fails on membership rather than on the operation.
        assertDoesNotThrow(() -> discussions.verifyOps(ops(id, "alice", Ops.DISMISS)));
        assertThrows(DiscussionOpsNotSupportedException.class, () -> discussions.verifyOps(ops(id, "bob", Ops.MEMBER_KICK)));
        assertThrows(DiscussionOpsNotSupportedException.class, () -> discussions.verifyOps(ops(id, "bob", Ops.RESET_PROFILE)));
        assertDoesNotThrow(() -> discussions.verifyOps(ops(id, "bob", Ops.MEMBER_JOIN)));
        assertThrows(DiscussionMemberNotFoundException.class, () -> discussions.verifyOps(ops(id, "dave", Ops.MEMBER_JOIN)));

        // Without userType() the discussion is SYSTEM, and even its creator may not leave it.
        String system = discussions.create(creating("alice", "bob").build()).discussionId();
        assertEquals("SYSTEM", detail(system).type());
        assertThrows(DiscussionOpsNotSupportedException.class, () -> discussions.verifyOps(ops(system, "alice", Ops.MEMBER_LEAVE)));
    }

    /**
     * Draws a 40 by 40 solid-colour PNG and uploads it with a 60 second expiry, returning the
     * media id for use as a user avatar.
     */
    private String upload(Color color) throws IOException {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 40, 40);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return mediaService.upload(UploadRequest.newBuilder().name("avatar.png").contentType("image/png")
                .expireAfterMillis(60_000).stream(new ByteArrayInputStream(png.toByteArray())).build()).mediaId();
    }

    /**
     * avatar_members is a comma-separated list of usernames; an empty value splits into a list of
     * one empty string, since "".split(",") gives [""].
     */
    private List<String> avatarMembers(String discussionId) {
        return Arrays.asList(detail(discussionId).moreInfo().get("avatar_members").split(","));
    }

    @Test
    void makesTheDiscussionAvatarFromMemberAvatars() throws IOException {
        // erin and frank get avatars at registration; alice has none.
        register("erin", "Red", upload(Color.RED));
        register("frank", "Blue", upload(Color.BLUE));
        DiscussionDetail discussion = create("erin", "frank", "alice");
        String id = discussion.discussionId();

        // The avatar is awaited: the loop waits until avatar_members exists and has no empty
        // entry.
        await(() -> detail(id).moreInfo().containsKey("avatar_members") && !avatarMembers(id).contains(""));
        // Only members with an avatar are listed, so alice is left out.
        assertEquals(setOf("erin", "frank"), new HashSet<>(avatarMembers(id)));
        AtomicReference<BufferedImage> avatar = new AtomicReference<>();
        // The callback receives the stored blob; the composed avatar is a 170 by 170 JPEG even
        // though each source image was a 40 by 40 PNG.
        mediaService.download(new DownloadRequest(detail(id).avatar()), (name, contentType, blob, moreInfo) -> {
            assertEquals("image/jpeg", contentType);
            avatar.set(ImageIO.read(new ByteArrayInputStream(blob)));
        });
        assertEquals(170, avatar.get().getWidth());
        assertEquals(170, avatar.get().getHeight());

        String picture = upload(Color.GREEN);
        // Giving alice an avatar through a profile reset brings her into avatar_members, since she
        // is a member of this discussion.
        andNewAvatar(id, () -> center.userService().resetProfile(UserProfileResetRequest.newBuilder()
                .tenantId(TENANT).username("alice").nickname("Wonder").avatar(picture).build()));
        await(() -> avatarMembers(id).contains("alice"));
        assertEquals(setOf("erin", "frank", "alice"), new HashSet<>(avatarMembers(id)));
    }
}

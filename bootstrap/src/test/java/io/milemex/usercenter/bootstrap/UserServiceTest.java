/*
 * Tests the user service over the base fixture: registration, lookup that ignores case, keyword
 * listing, password verification against MD5-strengthened storage, credential and profile resets,
 * and unregistering. Reads of the raw "users" collection check the stored form. Effects that
 * follow later are checked with await: devices unbound, commands and notices reaching terminals,
 * tokens cleaned, offline messages removed and discussion membership changed.
 */
package io.milemex.usercenter.bootstrap;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.data.mongodb.core.query.Criteria.where;
import static org.springframework.data.mongodb.core.query.Query.query;

import io.milemex.msgcenter.api.Message;
import io.milemex.msgcenter.api.MessageStoreRequest;
import io.milemex.terminalcenter.api.Terminal;
import io.milemex.usercenter.api.DiscussionDetail;
import io.milemex.usercenter.api.DiscussionMemberRecord;
import io.milemex.usercenter.api.UserCredentialsForceResetRequest;
import io.milemex.usercenter.api.UserCredentialsIncorrectException;
import io.milemex.usercenter.api.UserCredentialsResetRequest;
import io.milemex.usercenter.api.UserExistsException;
import io.milemex.usercenter.api.UserGetRequest;
import io.milemex.usercenter.api.UserListRequest;
import io.milemex.usercenter.api.UserMultiGetRequest;
import io.milemex.usercenter.api.UserNotFoundException;
import io.milemex.usercenter.api.UserPermsResetRequest;
import io.milemex.usercenter.api.UserProfileResetRequest;
import io.milemex.usercenter.api.UserRecord;
import io.milemex.usercenter.api.UserRecordList;
import io.milemex.usercenter.api.UserRegisterRequest;
import io.milemex.usercenter.api.UserRolesResetRequest;
import io.milemex.usercenter.api.UserService;
import io.milemex.usercenter.api.UserUnregisterRequest;
import io.milemex.usercenter.api.UserVerifyRequest;
import io.milemex.usercenter.domain.UserCredentials;
import io.milemex.usercenter.spi.MD5UserCredentialsOperations;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bson.Document;
import org.junit.jupiter.api.Test;

class UserServiceTest extends UserCenterTestBase {

    private final UserService users = center.userService();

    /**
     * Builds a verify request for the test tenant; verify, verifyAndGet and the reset checks all
     * share it.
     */
    private UserVerifyRequest credentials(String username, String password) {
        return UserVerifyRequest.newBuilder().tenantId(TENANT).username(username).password(password).build();
    }

    private List<String> usernames(String kw) {
        // doCounting asks for totalCount, and the assertion checks that it equals the number of
        // users returned.
        UserRecordList list = users.list(UserListRequest.newBuilder().tenantId(TENANT).kw(kw).doCounting(true).build());
        assertEquals(list.users().size(), list.totalCount());
        // Sorted by username so the expected lists can be written in a fixed order.
        return list.stream().map(UserRecord::username).sorted().collect(Collectors.toList());
    }

    @Test
    void registersGetsAndListsUsers() {
        String id = register("alice", "Wonder");
        register("albert", "Bert");
        register("bob", "Builder");

        // "Alice" finds the user registered as "alice", so lookup ignores case. The later register
        // of "ALICE" fails for the same reason.
        UserRecord alice = users.get(new UserGetRequest(TENANT, "Alice"));
        assertEquals(id, alice.id());
        assertEquals("Wonder", alice.nickname());
        // An unknown username gives null here, whereas verifyAndGet and resetRoles throw
        // UserNotFoundException for it.
        assertNull(users.get(new UserGetRequest(TENANT, "nobody")));
        // Unknown names are left out: three names asked for give two records.
        assertEquals(2, users.multiGet(new UserMultiGetRequest(TENANT, Arrays.asList("alice", "bob", "nobody"))).size());

        // "al" matches albert and alice by username.
        assertEquals(Arrays.asList("albert", "alice"), usernames("al"));
        // "Buil" matches bob only through his nickname "Builder", so the keyword search also looks
        // at nicknames.
        assertEquals(Arrays.asList("bob"), usernames("Buil"));
        // A null keyword lists all three users.
        assertEquals(3, usernames(null).size());

        assertThrows(UserExistsException.class, () -> register("ALICE", "again"));
    }

    @Test
    void verifiesCredentialsStoredAsMd5() {
        register("alice", "Wonder");

        assertDoesNotThrow(() -> users.verify(credentials("alice", "pw-alice")));
        // Verification also ignores case in the username: "Alice" succeeds with alice's password.
        assertEquals("Wonder", users.verifyAndGet(credentials("Alice", "pw-alice")).nickname());
        assertThrows(UserCredentialsIncorrectException.class, () -> users.verify(credentials("alice", "wrong")));
        assertThrows(UserCredentialsIncorrectException.class, () -> users.verifyAndGet(credentials("alice", "wrong")));
        // An unknown user is reported as not found rather than as incorrect credentials.
        assertThrows(UserNotFoundException.class, () -> users.verifyAndGet(credentials("nobody", "pw-alice")));

        // Reads the raw document and expects the password field to equal MD5 strengthening of the
        // original credentials, so the plain password is not what is stored.
        String stored = mongo.findOne(query(where("username").is("alice")), Document.class, "users").getString("password");
        String md5 = new MD5UserCredentialsOperations()
                .strengthen(UserCredentials.newBuilder().username("alice").password("pw-alice").build()).password();
        assertEquals(md5, stored);
    }

    @Test
    void resetsCredentialsThenUnbindsDevicesAndKicksTerminals() {
        register("alice", "Wonder");
        bind("alice", "i1", "IOS");
        bind("alice", "p1", "PC");
        Terminal phone = connect("alice", "i1");
        Terminal desk = connect("alice", "p1");

        // A wrong current password is rejected, and the correct one is then used for the reset
        // that follows.
        assertThrows(UserCredentialsIncorrectException.class, () -> users.resetCredentials(UserCredentialsResetRequest.newBuilder()
                .tenantId(TENANT).username("alice").password("wrong").newPassword("next").build()));
        users.resetCredentials(UserCredentialsResetRequest.newBuilder()
                .tenantId(TENANT).username("alice").password("pw-alice").newPassword("next").build());
        assertDoesNotThrow(() -> users.verify(credentials("alice", "next")));
        assertThrows(UserCredentialsIncorrectException.class, () -> users.verify(credentials("alice", "pw-alice")));

        // A successful reset unbinds both of alice's devices and sends each connected terminal a
        // "reset_credentials" CMD. Both effects happen later, so they are polled.
        await(() -> deviceIds("alice").isEmpty());
        await(() -> received(phone, Message.Type.CMD, "reset_credentials") && received(desk, Message.Type.CMD, "reset_credentials"));

        // A forced reset needs no current password, and afterwards the previous password "next"
        // fails.
        users.forceResetCredentials(UserCredentialsForceResetRequest.newBuilder()
                .tenantId(TENANT).username("alice").password("forced").build());
        assertDoesNotThrow(() -> users.verify(credentials("alice", "forced")));
        assertThrows(UserCredentialsIncorrectException.class, () -> users.verify(credentials("alice", "next")));
    }

    @Test
    void resetCredentialsKeepsTheStoredIdentifiers() {
        // Registers with an extra "mobile" identifier, so the test can check it survives a
        // credential reset.
        users.register(UserRegisterRequest.newBuilder().tenantId(TENANT).credentials("dave", "pw-dave")
                .moreIdentifiers(Map.of("mobile", "555")).build());

        users.resetCredentials(UserCredentialsResetRequest.newBuilder()
                .tenantId(TENANT).username("dave").password("pw-dave").newPassword("next").build());

        Document stored = mongo.findOne(query(where("username").is("dave")), Document.class, "users");
        // The stored moreIdentifiers sub-document is still equal to {mobile: 555}, so resetting
        // the password leaves the other identifiers in place.
        assertEquals(new Document("mobile", "555"), stored.get("moreIdentifiers"));
    }

    @Test
    void resetsProfileRolesAndPermsAndNotifiesTerminals() {
        register("alice", "Wonder");
        Terminal terminal = connect("alice", "i1");

        users.resetProfile(UserProfileResetRequest.newBuilder().tenantId(TENANT).username("alice")
                .nickname("Al").email("al@example.org").phone("123").build());
        // Roles and perms are replaced by the given lists, and the following gets read them back
        // in the same order.
        users.resetRoles(new UserRolesResetRequest(TENANT, "alice", Arrays.asList("admin")));
        users.resetPerms(new UserPermsResetRequest(TENANT, "alice", Arrays.asList("read", "write")));

        UserRecord alice = users.get(new UserGetRequest(TENANT, "alice"));
        assertEquals("Al", alice.nickname());
        assertEquals("al@example.org", alice.email());
        assertEquals("123", alice.phone());
        assertEquals(Arrays.asList("admin"), alice.roles());
        assertEquals(Arrays.asList("read", "write"), alice.perms());
        // Only the profile notice is checked: a "user_profile_changed" NOTICE reaches the
        // connected terminal.
        await(() -> received(terminal, Message.Type.NOTICE, "user_profile_changed"));
        assertThrows(UserNotFoundException.class, () -> users.resetRoles(new UserRolesResetRequest(TENANT, "nobody", Arrays.asList("admin"))));
    }

    @Test
    void unregistersAUserAndCleansUpAfterIt() {
        register("alice", "Wonder");
        register("bob", "Builder");
        register("carol", "Singer");
        bind("alice", "i1", "IOS");
        Terminal terminal = connect("alice", "i1");
        // Alice is the operator that creates the three-member discussion, and create waits until
        // its avatar is stored.
        String discussionId = create("alice", "bob", "carol").discussionId();
        Message sent = Message.chatType().from("alice").to("bob").build();
        Message got = Message.chatType().from("bob").to("alice").build();
        // Two offline messages, one in each direction: bob owns the message alice sent, and alice
        // owns the one bob sent.
        messageService.store(MessageStoreRequest.offlineType().tenantId(TENANT).owner("bob").message(sent).build());
        messageService.store(MessageStoreRequest.offlineType().tenantId(TENANT).owner("alice").message(got).build());

        users.unregister(new UserUnregisterRequest(TENANT, "alice"));

        // The user record is gone as soon as unregister returns. The cleanup that follows is
        // polled.
        assertNull(users.get(new UserGetRequest(TENANT, "alice")));
        await(() -> deviceIds("alice").isEmpty());
        // Token cleanup must include alice's bound device "i1".
        await(() -> tokenService.cleaned().stream().anyMatch(it -> it.deviceIds().contains("i1")));
        await(() -> received(terminal, Message.Type.CMD, "user_removed"));
        // Offline messages are removed whether alice sent them or received them.
        await(() -> !offline("bob").contains(sent) && !offline("alice").contains(got));
        await(() -> detail(discussionId).members().stream().map(DiscussionMemberRecord::username).noneMatch("alice"::equals));
        DiscussionDetail discussion = detail(discussionId);
        // Alice's removal leaves two members, and since she was the operator who created the
        // discussion, ownership must pass to someone else.
        assertEquals(2, discussion.members().size());
        assertNotEquals("alice", discussion.owner());
        // Bob, a remaining member, gets an offline MEMBER_LEAVED message addressed to the
        // discussion.
        await(() -> hasOffline("bob", discussionId, "MEMBER_LEAVED"));
    }
}

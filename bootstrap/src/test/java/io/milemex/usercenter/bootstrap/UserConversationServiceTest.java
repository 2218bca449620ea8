/*
 * Tests the user conversation settings of client "alice" through add, get, list, settingsReset and
 * delete. Get on a participant with no record returns defaults (notify on, sticky off) without
 * storing anything. settingsReset on such a participant does store a record. A conversation that
 * "bob" owns is added as well, which shows that the list for alice counts only her records.
 */
package io.milemex.usercenter.bootstrap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.milemex.usercenter.api.UserConversationAddRequest;
import io.milemex.usercenter.api.UserConversationDeleteRequest;
import io.milemex.usercenter.api.UserConversationGetRequest;
import io.milemex.usercenter.api.UserConversationListRequest;
import io.milemex.usercenter.api.UserConversationRecord;
import io.milemex.usercenter.api.UserConversationRecordList;
import io.milemex.usercenter.api.UserConversationService;
import io.milemex.usercenter.api.UserConversationSettingsResetRequest;

import org.junit.jupiter.api.Test;

class UserConversationServiceTest extends UserCenterTestBase {

    private final UserConversationService conversations = center.userConversationService();

    /**
     * Every lookup here is for client "alice".
     */
    private UserConversationRecord get(String participantId) {
        return conversations.get(UserConversationGetRequest.newBuilder()
                .tenantId(TENANT).clientId("alice").participantId(participantId).build());
    }

    /**
     * Lists only alice's conversations, so bob's own record never appears in the count.
     */
    private UserConversationRecordList list() {
        return conversations.list(UserConversationListRequest.newBuilder().tenantId(TENANT).clientIds("alice").build());
    }

    @Test
    void addsGetsListsResetsAndDeletesConversations() {
        // Alice's record for bob turns sticky on and notify off, the opposite of the defaults.
        conversations.add(UserConversationAddRequest.newBuilder().tenantId(TENANT).clientId("alice").participantId("bob")
                .stickyEnabled(true).notifyEnabled(false).build());
        // Bob's record toward alice belongs to another client, so alice's count stays 1.
        conversations.add(UserConversationAddRequest.newBuilder().tenantId(TENANT).clientId("bob").participantId("alice")
                .notifyEnabled(true).build());

        UserConversationRecord bob = get("bob");
        assertTrue(bob.stickyEnabled());
        assertFalse(bob.notifyEnabled());
        // Carol was never added, yet get returns a record with the defaults. The count of 1 that
        // follows shows this lookup stored nothing.
        UserConversationRecord missing = get("carol");
        assertTrue(missing.notifyEnabled());
        assertFalse(missing.stickyEnabled());
        assertEquals(1, list().totalCount());

        // Resetting settings for carol stores a record, so the count goes from 1 to 2. Only sticky
        // was set, and notify then reads false, unlike the true it had while carol had no record.
        conversations.settingsReset(UserConversationSettingsResetRequest.newBuilder().tenantId(TENANT).clientId("alice")
                .participantId("carol").stickyEnabled(true).build());
        assertTrue(get("carol").stickyEnabled());
        assertFalse(get("carol").notifyEnabled());
        assertEquals(2, list().totalCount());

        conversations.delete(UserConversationDeleteRequest.newBuilder().tenantId(TENANT).clientId("alice").participantId("bob").build());
        assertEquals(1, list().totalCount());
        // Once bob's record is deleted, get falls back to the defaults, so notify reads true
        // again.
        assertTrue(get("bob").notifyEnabled());
    }
}

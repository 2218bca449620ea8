/*
 * Submits usercenter tasks to the base's taskService with terminals connected through the base's
 * sessions. Each test then checks what was stored as history or offline, what each terminal
 * received and which ApnsTask pushes were queued. Most assertions follow submit() directly with no
 * await, so the handling they check has finished when submit() returns. ApnsTask pushes have no
 * handler among those UserCenter provides, so they are read back from unhandled().
 */
package io.milemex.usercenter.bootstrap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableMap;

import io.milemex.apnscenter.schdcenter.ApnsTask;
import io.milemex.msgcenter.api.Message;
import io.milemex.msgcenter.api.MessageStoreRequest;
import io.milemex.sessioncenter.api.SessionKickRequest;
import io.milemex.terminalcenter.api.Terminal;
import io.milemex.terminalcenter.api.TerminalListRequest;
import io.milemex.usercenter.api.DeviceGetRequest;
import io.milemex.usercenter.api.DeviceRecord;
import io.milemex.usercenter.api.UserConversationAddRequest;
import io.milemex.usercenter.schdcenter.DeviceCleanTask;
import io.milemex.usercenter.schdcenter.DeviceQuiesceTask;
import io.milemex.usercenter.schdcenter.DiscussionChatTask;
import io.milemex.usercenter.schdcenter.DiscussionOpsTask;
import io.milemex.usercenter.schdcenter.PersonChatTask;
import io.milemex.usercenter.schdcenter.PostTask;
import io.milemex.usercenter.schdcenter.ReadAckTask;
import io.milemex.usercenter.schdcenter.RecvAckTask;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Tasks started as the platform starts them: submitted to the scheduler, with the clients online.
 */
class TaskFlowTest extends UserCenterTestBase {

    private static Message chat(String from, String to) {
        return Message.chatType().from(from).to(to).body("text", "hello").build();
    }

    private void storeOffline(String owner, Message... messages) {
        Arrays.stream(messages).forEach(it ->
                messageService.store(MessageStoreRequest.offlineType().tenantId(TENANT).owner(owner).message(it).build()));
    }

    /**
     * The messages of all HISTORY store requests the message service has seen.
     */
    private List<Message> history() {
        return messageService.stored().stream().filter(it -> it.type() == MessageStoreRequest.Type.HISTORY)
                .map(MessageStoreRequest::message).collect(Collectors.toList());
    }

    private List<Message> received(Terminal terminal) {
        return sessions.received(terminal.remoteEndpoint());
    }

    /**
     * A write ack is an ACK message whose body type is WRITE and whose ack_ids equal a one-element
     * list holding the acked message's delivery id.
     */
    private boolean hasWriteAck(Terminal terminal, Message acked) {
        return received(terminal).stream().anyMatch(it -> it.type() == Message.Type.ACK && "WRITE".equals(it.body().get("type"))
                && Arrays.asList(acked.deliveryId()).equals(it.body().get("ack_ids")));
    }

    /**
     * Casts every unhandled task to ApnsTask and matches the message by identity, so the very
     * Message object given to the task must reach the push.
     */
    private List<ApnsTask> pushes(Message message) {
        return taskService.unhandled().stream().map(ApnsTask.class::cast)
                .filter(it -> it.message() == message).collect(Collectors.toList());
    }

    @Test
    void personChatIsStoredPostedAckedAndPushed() {
        Terminal sending = connect("alice", "a1");
        Terminal otherOwn = connect("alice", "a2");
        Terminal receiving = connect("bob", "b1");
        // bob turns notifications off for his conversation with alice; afterwards the one push
        // checked names alice, not bob.
        center.userConversationService().add(UserConversationAddRequest.newBuilder()
                .tenantId(TENANT).clientId("bob").participantId("alice").notifyEnabled(false).build());
        Message message = chat("alice", "bob");

        // withWriteAck makes the sending terminal a1 get a write ack instead of the message, while
        // alice's other terminal a2 gets a copy, as bob's does.
        taskService.submit(PersonChatTask.newBuilder().tenantId(TENANT).clientId("alice").deviceId("a1")
                .message(message).withWriteAck(true).build());

        assertEquals(Arrays.asList(message), history());
        assertEquals(Arrays.asList(message), offline("bob"));
        assertTrue(received(receiving).contains(message));
        assertTrue(received(otherOwn).contains(message));
        assertFalse(received(sending).contains(message));
        assertTrue(hasWriteAck(sending, message));
        assertEquals(Arrays.asList("alice"), pushes(message).get(0).clientIds());
    }

    @Test
    void discussionChatReachesMembersOnlyFromAMember() {
        register("alice", "Wonder");
        register("bob", "Builder");
        register("carol", "Singer");
        String id = create("alice", "bob", "carol").discussionId();
        Terminal bob = connect("bob", "b1");
        Terminal dave = connect("dave", "d1");
        Message message = chat("alice", id);

        taskService.submit(DiscussionChatTask.newBuilder().tenantId(TENANT).clientId("alice").deviceId("a1").message(message).build());

        // From a member, the chat is stored once as history and offline for the other members,
        // never for the sender.
        assertEquals(Arrays.asList(message), history());
        assertTrue(offline("bob").contains(message) && offline("carol").contains(message));
        assertFalse(offline("alice").contains(message));
        assertTrue(received(bob).contains(message));

        Message intruding = chat("dave", id);
        // dave is not a member, so his chat is neither stored nor delivered; instead he receives a
        // MEMBER_KICKED notice.
        taskService.submit(DiscussionChatTask.newBuilder().tenantId(TENANT).clientId("dave").deviceId("d1").message(intruding).build());
        assertFalse(history().contains(intruding));
        assertFalse(received(dave).contains(intruding));
        assertTrue(received(dave, Message.Type.NOTICE, "MEMBER_KICKED"));
    }

    @Test
    void acksStoreReceiptsAndCleanAcknowledgedMessages() {
        Terminal reader = connect("bob", "b1");
        Message read = chat("alice", "bob");
        Message received = chat("alice", "bob");
        Message pending = chat("alice", "bob");
        // Three messages wait in bob's offline store: one is acknowledged as read, one as
        // received, and the last stays.
        storeOffline("bob", read, received, pending);
        Message receipt = Message.ackType().from("bob").to("alice").body("type", "READ").build();

        // A read ack removes the read message, stores the receipt offline for alice and sends
        // bob's terminal a write ack for the receipt.
        taskService.submit(ReadAckTask.newBuilder().tenantId(TENANT).clientId("bob").deviceId("b1")
                .ackIds(Arrays.asList(read.deliveryId())).message(receipt).build());
        assertEquals(Arrays.asList(receipt), offline("alice"));
        assertEquals(Arrays.asList(received, pending), offline("bob"));
        assertTrue(hasWriteAck(reader, receipt));

        // A receive ack removes the acknowledged message without a receipt.
        taskService.submit(RecvAckTask.newBuilder().tenantId(TENANT).clientId("bob").deviceId("b1")
                .ackIds(Arrays.asList(received.deliveryId())).build());
        assertEquals(Arrays.asList(pending), offline("bob"));
    }

    @Test
    void postClosesTheTerminalOfAGoneSession() {
        Terminal gone = connect("bob", "b1");
        Terminal live = connect("bob", "b2");
        // b1's session is kicked before the post; afterwards only b2 has received the message, and
        // only b2 is still listed as a terminal of bob.
        sessions.kick(SessionKickRequest.newBuilder().accessEndpoint(gone.accessEndpoint()).remoteEndpoint(gone.remoteEndpoint()).build());
        Message message = chat("alice", "bob");

        taskService.submit(PostTask.newBuilder().tenantId(TENANT).clientIds("bob").message(message).build());

        assertTrue(received(live).contains(message));
        assertFalse(received(gone).contains(message));
        assertEquals(Arrays.asList(live.remoteEndpoint()), sessions.terminalList(
                TerminalListRequest.newBuilder().tenantId(TENANT).clientIds("bob").build())
                .stream().map(Terminal::remoteEndpoint).collect(Collectors.toList()));
        // The post also queues a push naming bob.
        assertEquals(Arrays.asList("bob"), pushes(message).get(0).clientIds());
    }

    private DeviceRecord device(String deviceId) {
        return center.deviceService().get(DeviceGetRequest.newBuilder().tenantId(TENANT).clientId("alice").deviceId(deviceId).build());
    }

    @Test
    void quiesceSetsOnlyQuiesceOnTheDevicesNamed() {
        bind("alice", "i1", "IOS");
        bind("alice", "a1", "ANDROID");

        // Without a deviceId the task sets quiesce on every device of alice, keeping each push
        // token and pushEnabled.
        taskService.submit(DeviceQuiesceTask.newBuilder().tenantId(TENANT).clientId("alice").quiesce(true).build());
        assertTrue(device("i1").quiesce() && device("a1").quiesce());
        assertEquals("token-i1", device("i1").pushToken());
        assertTrue(device("i1").pushEnabled());

        // With a deviceId, only that device changes.
        taskService.submit(DeviceQuiesceTask.newBuilder().tenantId(TENANT).clientId("alice").deviceId("i1").quiesce(false).build());
        assertFalse(device("i1").quiesce());
        assertTrue(device("a1").quiesce());
    }

    @Test
    void deviceCleanUnbindsOtherDevicesOfTheSameKind() {
        bind("alice", "i1", "IOS");
        bind("alice", "a1", "ANDROID");
        bind("alice", "p1", "PC");
        bind("alice", "w1", "PCWEB");

        // Cleaning for i1 on IOS removes a1 on ANDROID while the PC and PCWEB devices stay. The
        // lower-case pcweb for w1 then still removes p1, so PC and PCWEB count as one kind.
        taskService.submit(new DeviceCleanTask(TENANT, "alice", "i1", "IOS"));
        assertEquals(Arrays.asList("i1", "p1", "w1"), deviceIds("alice"));
        taskService.submit(new DeviceCleanTask(TENANT, "alice", "w1", "pcweb"));
        assertEquals(Arrays.asList("i1", "w1"), deviceIds("alice"));
        // Each of the two unbinds leads to one token clean, recorded asynchronously.
        await(() -> tokenService.cleaned().size() == 2);
    }

    @Test
    void opsTaskWithNotifyOffEndsWithNothing() {
        register("alice", "Wonder");
        register("bob", "Builder");
        // With notify set to false the ops task stores no message and queues no push, even for a
        // discussion id, d, that was never created.
        taskService.submit(DiscussionOpsTask.newBuilder().tenantId(TENANT).discussionId("d").ops("MEMBER_JOINED")
                .operator("alice").members(Arrays.asList("bob")).moreInfo(ImmutableMap.of("notify", "false")).build());
        assertTrue(messageService.stored().isEmpty());
        assertTrue(taskService.unhandled().isEmpty());
    }
}

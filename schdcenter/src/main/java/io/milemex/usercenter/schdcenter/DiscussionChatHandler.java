/*
 * Handles a chat message sent to a discussion. It looks the discussion up by the message's
 * recipient, checks that the sender is a member, stores the message and returns the tasks that
 * deliver it. Storage happens here as one history record plus one offline record per other member.
 * The returned TaskStream holds a PostTask to every member, with a WriteAckTask before it when the
 * task asks for one. A missing discussion or a sender who is not a member gets a kick notice back
 * instead.
 */
package io.milemex.usercenter.schdcenter;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import io.atworkcommons.logging.Loggers;
import io.milemex.msgcenter.api.Message;
import io.milemex.msgcenter.api.MessageService;
import io.milemex.msgcenter.api.MessageStoreRequest;
import io.milemex.schdcenter.api.Task;
import io.milemex.schdcenter.spi.TaskStream;
import io.milemex.schdcenter.spi.TypedTaskHandler;
import io.milemex.usercenter.api.DiscussionDetail;
import io.milemex.usercenter.api.DiscussionDetailRequest;
import io.milemex.usercenter.api.DiscussionMemberRecord;
import io.milemex.usercenter.api.DiscussionNotFoundException;
import io.milemex.usercenter.api.DiscussionService;
import io.milemex.usercenter.api.UserConversationListRequest;
import io.milemex.usercenter.api.UserConversationRecord;
import io.milemex.usercenter.api.UserConversationRecordList;
import io.milemex.usercenter.api.UserConversationService;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;

/**
 * 讨论组消息处理程序
 */
public class DiscussionChatHandler extends TypedTaskHandler<DiscussionChatTask> {

    private MessageService messageService;
    private DiscussionService discussionService;
    private UserConversationService userConversationService;

    public DiscussionChatHandler(MessageService messageService,
                                 DiscussionService discussionService,
                                 UserConversationService userConversationService) {
        Assert.notNull(messageService, "messageService must not be null.");
        Assert.notNull(discussionService, "discussionService must not be null.");
        Assert.notNull(userConversationService, "userConversationService must not be null.");
        this.messageService = messageService;
        this.discussionService = discussionService;
        this.userConversationService = userConversationService;
    }

    @Override
    protected TaskStream doHandle(DiscussionChatTask task) {
        Message message = task.message();
        // The message's recipient is the discussion id, and the sender's client id goes along with
        // it.
        DiscussionDetailRequest request = new DiscussionDetailRequest(task.tenantId(), message.to(), task.clientId());
        DiscussionDetail discussion;
        try {
            discussion = discussionService.getDetail(request);
        } catch (DiscussionNotFoundException e) {
            // A discussion that no longer exists is handled like one the sender does not belong
            // to.
            return kick(task);
        }
        // A null result, unlike the exception, ends handling with no tasks at all and no kick.
        if (discussion == null) {
            return TaskStream.EMPTY;
        }
        Loggers.me().info(getClass(),
            "Discussion[{}] with id [{}] receive a message from [{}],message[{}]",
            discussion.name(), discussion.discussionId(), task.clientId(), message);
        List<DiscussionMemberRecord> members = discussion.members();
        // Membership, like the self-exclusion below, is checked case-insensitively.
        Optional<DiscussionMemberRecord> fromOpt = members.stream()
            .filter(member -> StringUtils.equalsIgnoreCase(member.username(), task.clientId()))
            .findFirst();
        // A sender missing from the member list gets a kick notice, and nothing is stored or
        // posted.
        if (!fromOpt.isPresent()) {
            Loggers.me().warn(getClass(),
                "Discussion[{}] with id [{}] not contains the member[{}] , message[{}] ignore.",
                discussion.name(), discussion.discussionId(), task.clientId(), message);
            return kick(task);
        }

        MessageStoreRequest historyRequests = MessageStoreRequest.historyType()
            .tenantId(task.tenantId())
            .message(message)
            .build();

        // Example: members A, B, C with sender b gives offline records for A and C only, so with
        // the history record three requests are stored.
        List<MessageStoreRequest> offlineRequests = members.stream()
            .filter(member -> !StringUtils.equalsIgnoreCase(member.username(), task.clientId()))
                .map(member -> MessageStoreRequest.offlineType()
                        .tenantId(task.tenantId())
                        .owner(member.username())
                        .message(message)
                        .build()
                )
                .collect(Collectors.toList());

        List<MessageStoreRequest> allRequests = ImmutableList.<MessageStoreRequest>builder()
            .add(historyRequests)
            .addAll(offlineRequests)
            .build();
        // The records are stored here, before any delivery task is returned.
        messageService.store(new LinkedList<>(allRequests));

        // Unlike the offline records, the delivery list keeps the sender, so with A, B, C and
        // sender B all three are posted to.
        List<String> clientIds = members.stream()
                .map(DiscussionMemberRecord::username)
                .collect(Collectors.toList());
        return ofTaskStream(task, message, clientIds);
    }

    private TaskStream ofTaskStream(DiscussionChatTask task, Message message, List<String> clientIds) {
        // filter gets the clients whose conversation with this discussion has notifications turned
        // off; deviceIds gets the sender's device.
        PostTask postTask = PostTask.newBuilder()
            .tenantId(task.tenantId())
            .clientIds(clientIds)
            .filter(filterApns(task.tenantId(), message.to()))
            .deviceIds(task.deviceId())
            .message(message)
            .build();

        // Without a write ack the stream holds only the post.
        if (!task.isWithWriteAck()) {
            return TaskStream.of(postTask);
        }

        WriteAckTask ackTask = WriteAckTask.newBuilder()
            .tenantId(task.tenantId())
            .clientId(task.clientId())
            .deviceId(task.deviceId())
            .from(message.from())
            .to(message.to())
            .ackIds(message.deliveryId())
            .ackTime(message.deliveryTime())
            .build();

        // The ack task comes first and acknowledges the message's delivery id and time for the
        // sender's device.
        return TaskStream.of(ackTask, postTask);
    }

    /**
     * Lists every conversation record whose participant is this discussion and keeps the client
     * ids whose notify flag is off.
     */
    private List<String> filterApns(String tenantId, String discussionId){
        UserConversationRecordList recordList = userConversationService.list(UserConversationListRequest.newBuilder()
            .tenantId(tenantId)
            .participantIds(discussionId)
            .build());
        return recordList.conversations().stream()
            .filter(it -> !it.notifyEnabled())
            .map(UserConversationRecord::clientId)
            .collect(Collectors.toList());
    }

    private TaskStream kick(DiscussionChatTask task) {
        // The kick notice goes to the sender alone, with the sender also in filter. It names the
        // sender as both operator and the single kicked member.
        PostTask postTask = PostTask.newBuilder()
            .tenantId(task.tenantId())
            .clientIds(task.clientId())
            .filter(Lists.newArrayList(task.clientId()))
            .message(Message.noticeType()
                .from(task.clientId())
                .to(task.message().to())
                .body("operation", "MEMBER_KICKED")
                .body("type", "discussion")
                .body("operator", task.clientId())
                .body("members", Lists.newArrayList(task.clientId()))
                .build())
            .build();
        Loggers.me().info(getClass(),
            "Message sender[{}] no belong to the discussion[{}],Kick it[{}];",
            task.clientId(),
            task.message().to(),
            task.clientId(), postTask.message());
        return TaskStream.of(postTask);
    }

}

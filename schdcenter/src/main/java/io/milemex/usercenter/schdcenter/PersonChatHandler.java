/*
 * Handles one person-to-person chat message: it stores the message, then turns it into follow-up
 * tasks. It first writes a history copy and an offline copy owned by the recipient, then builds a
 * PostTask that targets both sender and recipient and leaves out the sending device. When the task
 * asks for it, a WriteAckTask for the sender is added ahead of the post. The conversation service
 * decides which client is dropped from mobile push.
 */
package io.milemex.usercenter.schdcenter;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import io.milemex.msgcenter.api.Message;
import io.milemex.msgcenter.api.MessageService;
import io.milemex.msgcenter.api.MessageStoreRequest;
import io.milemex.schdcenter.api.Task;
import io.milemex.schdcenter.spi.TaskStream;
import io.milemex.schdcenter.spi.TypedTaskHandler;
import io.milemex.usercenter.api.UserConversationGetRequest;
import io.milemex.usercenter.api.UserConversationRecord;
import io.milemex.usercenter.api.UserConversationService;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.dayatang.utils.Assert;

public class PersonChatHandler extends TypedTaskHandler<PersonChatTask> {

    private MessageService messageService;
    private UserConversationService userConversationService;

    public PersonChatHandler(MessageService messageService, UserConversationService userConversationService) {
        Assert.notNull(messageService, "messageService must not be null.");
        Assert.notNull(userConversationService, "userConversationService must not be null.");
        this.messageService = messageService;
        this.userConversationService = userConversationService;
    }

    @Override
    protected TaskStream doHandle(PersonChatTask task) {
        Message message = task.message();

        MessageStoreRequest historyRequest = MessageStoreRequest.historyType()
                .tenantId(task.tenantId())
                .message(message)
                .build();

        MessageStoreRequest offlineRequest = MessageStoreRequest.offlineType()
                .tenantId(task.tenantId())
                .owner(message.to())
                .message(message)
                .build();

        List<MessageStoreRequest> requests = ImmutableList.of(historyRequest, offlineRequest);

        // Both copies go in one store call, and this call runs before any follow-up task is built,
        // so an exception here means no post or ack task is returned.
        messageService.store(new LinkedList<>(requests));

        return ofTaskStream(task, message);
    }

    private TaskStream ofTaskStream(PersonChatTask task, Message message) {

        // The sending device is passed as the device id so PostHandler skips a direct post to it.
        // The filter names the clients whose push is suppressed.
        PostTask postTask = PostTask.newBuilder()
                .tenantId(task.tenantId())
                .clientIds(message.from(), message.to())
                .filter(filterApns(task.tenantId(), message.from(), message.to()))
                .deviceIds(task.deviceId())
                .message(message)
                .build();

        // Without a write ack only the post task is returned. With one, the ack task comes first
        // in the stream and carries the message's delivery id and time.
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
        return TaskStream.of(ackTask, postTask);
    }

    private List<String> filterApns(String tenantId, String from, String to) {
        UserConversationGetRequest getRequest = UserConversationGetRequest.newBuilder()
                .tenantId(tenantId)
                .clientId(to)
                .participantId(from)
                .build();

        UserConversationRecord record = userConversationService.get(getRequest);

        // An enabled notify flag gives an empty filter; otherwise the record's client is filtered.
        // Example: from a, to b, notify disabled and record client b gives push targets [a].
        return record.notifyEnabled() ? Collections.emptyList() : Lists.newArrayList(record.clientId());
    }

}

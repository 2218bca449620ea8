/*
 * Processes a read acknowledgement. It moves the acknowledged message into its recipient's offline
 * store and removes the acknowledged ids from the reader's offline store. It then returns a
 * WriteAckTask followed by a PostTask. The post targets the reader and the message's recipient and
 * skips the reader's own device. With no filter set, both clients get push.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.msgcenter.api.Message;
import io.milemex.msgcenter.api.MessageCleanRequest;
import io.milemex.msgcenter.api.MessageService;
import io.milemex.msgcenter.api.MessageStoreRequest;
import io.milemex.schdcenter.api.Task;
import io.milemex.schdcenter.spi.TaskStream;
import io.milemex.schdcenter.spi.TypedTaskHandler;

import org.dayatang.utils.Assert;

public final class ReadAckHandler extends TypedTaskHandler<ReadAckTask> {

    private MessageService messageService;

    public ReadAckHandler(MessageService messageService) {
        Assert.notNull(messageService, "messageService must not be null.");
        this.messageService = messageService;
    }

    @Override
    protected TaskStream doHandle(ReadAckTask task) {
        Message message = task.message();

        // Storing runs before the clean and before the follow-up tasks are built, so if it throws,
        // nothing is cleaned and no tasks are returned.
        MessageStoreRequest offlineRequest = MessageStoreRequest.offlineType()
                .tenantId(task.tenantId())
                .owner(message.to())
                .message(message)
                .build();

        // offline messages, move message of sender into receiver
        messageService.store(offlineRequest);

        MessageCleanRequest request = MessageCleanRequest.offlineType()
                .tenantId(task.tenantId())
                .owner(task.clientId())
                .ids(task.ackIds())
                .build();

        // offline messages, remove message of receiver
        messageService.clean(request);

        // The ack ids here are the message's delivery id, not the task's ack ids; those are used
        // only for the clean above.
        WriteAckTask writeAckTask = WriteAckTask.newBuilder()
                .tenantId(task.tenantId())
                .clientId(task.clientId())
                .deviceId(task.deviceId())
                .from(message.from())
                .to(message.to())
                .ackIds(message.deliveryId())
                .ackTime(message.deliveryTime())
                .build();

        PostTask postTask = PostTask.newBuilder()
                .tenantId(task.tenantId())
                .deviceIds(task.deviceId())
                .clientIds(task.clientId(), message.to())
                .message(message)
                .build();

        return TaskStream.of(writeAckTask, postTask);
    }

}

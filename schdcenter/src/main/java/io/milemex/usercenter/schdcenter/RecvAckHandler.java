/*
 * Ends a receive acknowledgement: deletes the acknowledged ids from the acknowledging client's
 * offline messages and produces no follow-up task.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.msgcenter.api.MessageCleanRequest;
import io.milemex.msgcenter.api.MessageService;
import io.milemex.schdcenter.spi.EndingHandler;

import org.dayatang.utils.Assert;

public final class RecvAckHandler extends EndingHandler<RecvAckTask> {

    private final MessageService messageService;

    public RecvAckHandler(MessageService messageService) {
        Assert.notNull(messageService, "messageService must not be null.");
        this.messageService = messageService;
    }

    @Override
    protected void endingHandle(RecvAckTask task) {
        // Uses tenant, client and ack ids exactly as given. No check is made here for an empty or
        // missing id list.
        MessageCleanRequest request = MessageCleanRequest.offlineType()
                .tenantId(task.tenantId())
                .owner(task.clientId())
                .ids(task.ackIds())
                .build();

        messageService.clean(request);
    }

}

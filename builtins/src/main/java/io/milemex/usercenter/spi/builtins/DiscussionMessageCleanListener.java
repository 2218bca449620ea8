/*
 * Clears offline messages through MessageService when members leave or are kicked from a
 * discussion, or when it is dismissed. onEvent filters with accept and then calls all three
 * handlers in turn. Each handler checks the type itself, so exactly one of them acts per accepted
 * event. The member cases clean only CHAT messages owned by each departing user in that
 * discussion. Dismissal builds a request for the whole discussion.
 */
package io.milemex.usercenter.spi.builtins;

import io.milemex.msgcenter.api.Message;
import io.milemex.msgcenter.api.MessageCleanRequest;
import io.milemex.msgcenter.api.MessageService;
import io.milemex.usercenter.spi.event.DiscussionEvent;
import io.milemex.usercenter.spi.event.DiscussionListener;

import org.dayatang.utils.Assert;

/**
 * 有成员离开时，清除该成员在该群里的离线消息；群解散时清除该群的离线消息
 *
 */
public class DiscussionMessageCleanListener implements DiscussionListener {

    private final MessageService messageService;

    public DiscussionMessageCleanListener(MessageService messageService) {
        Assert.notNull(messageService, "messageService must not be null.");
        this.messageService = messageService;
    }

    @Override
    public void onEvent(DiscussionEvent event) {
        if (!accept(event)) {
            return;
        }
        doMemberLeaved(event);
        doMemberKicked(event);
        doDiscussionDismissed(event);
    }

    private void doMemberLeaved(DiscussionEvent event) {
        if (event.type() != DiscussionEvent.Type.MEMBER_LEAVED) {
            return;
        }
        clean(event.operator(), event);
    }

    private void doMemberKicked(DiscussionEvent event) {
        if (event.type() != DiscussionEvent.Type.MEMBER_KICKED) {
            return;
        }
        // Each kicked member gets a separate clean request, and an empty member list sends none.
        event.members().forEach(it -> clean(it.username(), event));
    }

    private void doDiscussionDismissed(DiscussionEvent event) {
        if (event.type() != DiscussionEvent.Type.DISMISSED) {
            return;
        }
        // Unlike clean, this request sets neither an owner nor message types, only the tenant and
        // the discussion as recipient.
        messageService.clean(MessageCleanRequest.offlineType().tenantId(event.discussion().tenantId())
                .to(event.discussion().id()).build());
    }

    private void clean(String owner, DiscussionEvent event) {
        // Scoped by tenant, owner and the discussion as recipient, and limited to the CHAT type
        // name.
        messageService.clean(MessageCleanRequest.offlineType().tenantId(event.discussion().tenantId()).owner(owner)
                .to(event.discussion().id()).types(new String[]{Message.Type.CHAT.name()}).build());
    }

    private boolean accept(DiscussionEvent event) {
        return event.type() == DiscussionEvent.Type.MEMBER_LEAVED
                || event.type() == DiscussionEvent.Type.MEMBER_KICKED
                || event.type() == DiscussionEvent.Type.DISMISSED;
    }
}

/*
 * On a user REMOVED event, looks up every discussion the user belongs to through DiscussionService
 * and calls leave for each one in the user's tenant. Each leave is attempted on its own. A failure
 * is logged with the tenant, discussion and username, and the loop moves on to the next
 * discussion.
 */
package io.milemex.usercenter.spi.builtins;

import io.atworkcommons.logging.Loggers;
import io.milemex.usercenter.api.DiscussionLeaveRequest;
import io.milemex.usercenter.api.DiscussionRecord;
import io.milemex.usercenter.api.DiscussionService;
import io.milemex.usercenter.api.MemberDiscussionListRequest;
import io.milemex.usercenter.domain.User;
import io.milemex.usercenter.spi.event.UserEvent;
import io.milemex.usercenter.spi.event.UserListener;

import java.text.MessageFormat;
import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 用户被删除时需对其已加入的群解除关系
 *
 */
public class DiscussionCleanListener implements UserListener {

    private final DiscussionService discussionService;

    public DiscussionCleanListener(DiscussionService discussionService) {
        Assert.notNull(discussionService, "discussionService must not be null.");
        this.discussionService = discussionService;
    }

    @Override
    public void onEvent(UserEvent event) {
        if (UserEvent.Type.REMOVED != event.type()) {
            return;
        }
        leaveDiscussions(event.user());
    }

    private void leaveDiscussions(User user) {
        // Membership is looked up by the username from the user's credentials, within the same
        // tenant.
        MemberDiscussionListRequest request = new MemberDiscussionListRequest(user.tenantId(), user.credentials().username());
        List<DiscussionRecord> discussions = discussionService.listMemberDiscussion(request);
        discussions.forEach(discussion -> {
            try {
                // The username is both the member leaving and the moreInfo key, paired with the
                // profile nickname.
                discussionService.leave(new DiscussionLeaveRequest(user.tenantId(), discussion.discussionId(), user.credentials().username()).moreInfo(user.credentials().username(), user.profile().nickname()));
            } catch (Exception e) {
                String msg = MessageFormat.format("remove discussion member occurs error tenantId:{0}, discussionId:{1}, username:{2}.", user.tenantId() ,discussion.discussionId() ,user.credentials().username());
                Loggers.me().error(DiscussionCleanListener.class, msg, e);
            }
        });
    }
}

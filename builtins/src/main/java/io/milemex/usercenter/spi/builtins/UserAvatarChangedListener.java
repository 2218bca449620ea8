/*
 * When a user's avatar changes, lists every discussion the user belongs to and asks
 * DiscussionService to regenerate the avatar of each one whose stored avatar member list allows
 * it. generate reads AVATAR_MEMBERS from the record's moreInfo. With no list, every discussion
 * regenerates. Otherwise only discussions where the user is absent and the list is below
 * MAX_AVATAR_SIZE regenerate.
 */
package io.milemex.usercenter.spi.builtins;

import com.google.common.base.Splitter;

import io.atworkcommons.logging.Loggers;
import io.milemex.usercenter.api.DiscussionAvatarGenerateRequest;
import io.milemex.usercenter.api.DiscussionRecord;
import io.milemex.usercenter.api.DiscussionService;
import io.milemex.usercenter.api.MemberDiscussionListRequest;
import io.milemex.usercenter.domain.DiscussionProfile;
import io.milemex.usercenter.spi.event.UserEvent;
import io.milemex.usercenter.spi.event.UserListener;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;

/**
 * 用户头像变更时需要重新生成群头像
 *
 */
public class UserAvatarChangedListener implements UserListener {

    private DiscussionService discussionService;


    public UserAvatarChangedListener(DiscussionService discussionService) {
        Assert.notNull(discussionService, "discussionService must not be null.");
        this.discussionService = discussionService;
    }

    @Override
    public void onEvent(UserEvent event) {
        if (UserEvent.Type.AVATAR_CHANGED != event.type()) {
            return;
        }
        String operator = event.user().credentials().username();
        List<DiscussionRecord> records = discussionService.listMemberDiscussion(new MemberDiscussionListRequest(event.user().tenantId(), operator));
        records.forEach(it -> {
            // Returning from the lambda skips only this discussion and continues with the next.
            if (!generate(it, operator)) {
                return;
            }
            Loggers.me().info(getClass(), "Generate discussion[{}] with member[{}] avatar change", it.discussionId(), operator);
            // No device id is set, unlike the requests built from discussion events.
            discussionService.avatar(DiscussionAvatarGenerateRequest.newBuilder(it.tenantId(), it.discussionId()).operator(operator).build());
        });
    }

    //没有群头像成员信息，或操作者不在群头像成员中且群头像成员少于9个时才生成头像
    private boolean generate(DiscussionRecord discussion, String operator) {
        // A record with no moreInfo, or with a blank entry, counts as having no avatar members and
        // always regenerates.
        if (discussion.moreInfo() == null) {
            return true;
        }
        String str = discussion.moreInfo().get(DiscussionProfile.AVATAR_MEMBERS);
        if (StringUtils.isBlank(str)) {
            return true;
        }
        List<String> avatarMembers = Splitter.on(",").trimResults().omitEmptyStrings().splitToList(str);
        // For example, with list [a, b] and operator c, c is absent and the list has two entries,
        // so it regenerates if two is below MAX_AVATAR_SIZE. With operator a it does not
        // regenerate.
        if (!avatarMembers.contains(operator) && avatarMembers.size() < DiscussionProfile.MAX_AVATAR_SIZE) {
            return true;
        }
        return false;
    }
}

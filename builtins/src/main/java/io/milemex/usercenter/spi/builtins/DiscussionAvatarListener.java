/*
 * Decides whether a discussion event should regenerate the group avatar and, if so, asks
 * DiscussionService to do it. onEvent first filters to creation and membership changes through
 * support. Then generate picks a per-type rule that compares the event with the avatar member list
 * stored in the discussion profile under AVATAR_MEMBERS. Creation always regenerates, a join
 * regenerates only while that list is below MAX_AVATAR_SIZE, and a leave or kick regenerates only
 * when a departing user is on the list.
 */
package io.milemex.usercenter.spi.builtins;

import com.google.common.base.Splitter;

import io.milemex.usercenter.api.DiscussionAvatarGenerateRequest;
import io.milemex.usercenter.api.DiscussionService;
import io.milemex.usercenter.domain.Discussion;
import io.milemex.usercenter.domain.DiscussionMember;
import io.milemex.usercenter.domain.DiscussionProfile;
import io.milemex.usercenter.spi.event.DiscussionEvent;
import io.milemex.usercenter.spi.event.DiscussionListener;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 群头像变更事件
 *
 */
public class DiscussionAvatarListener implements DiscussionListener {

    private final DiscussionService discussionService;

    public DiscussionAvatarListener(DiscussionService discussionService) {
        this.discussionService = discussionService;
    }

    @Override
    public void onEvent(DiscussionEvent event) {
        if (!support(event.type())) {
            return;
        }
        if (!generate(event)) {
            return;
        }
        Discussion discussion = event.discussion();
        // The request carries the operator and device of the triggering event along with the
        // tenant and discussion ids.
        DiscussionAvatarGenerateRequest avatarGenerateRequest = DiscussionAvatarGenerateRequest.newBuilder(discussion.tenantId(),
                discussion.id()).operator(event.operator()).deviceId(event.deviceId()).build();
        discussionService.avatar(avatarGenerateRequest);
    }

    private boolean support(DiscussionEvent.Type type) {
        return DiscussionEvent.Type.CREATED == type || DiscussionEvent.Type.MEMBER_JOINED == type
                || DiscussionEvent.Type.MEMBER_KICKED == type || DiscussionEvent.Type.MEMBER_LEAVED == type;
    }

    private boolean generate(DiscussionEvent event) {
        // CREATED has no case here and falls through to true, so a new discussion always gets an
        // avatar.
        switch (event.type()) {
            case MEMBER_JOINED:
                return memberJoinedGenerate(event);
            case MEMBER_KICKED:
                return memberKickedGenerate(event);
            case MEMBER_LEAVED:
                return memberLeavedGenerate(event);
        }
        return true;
    }

    //群头像成员少于9个时才生成新头像
    private boolean memberJoinedGenerate(DiscussionEvent event) {
        List<String> avatarMembers = avatarMembers(event);
        // A full list means the joiner would not be added to the avatar, so nothing is
        // regenerated.
        if (avatarMembers.size() < DiscussionProfile.MAX_AVATAR_SIZE) {
            return true;
        }
        return false;
    }

    //离开用户当前是否为群头像成员，如果是才生成新头像
    private boolean memberLeavedGenerate(DiscussionEvent event) {
        List<String> avatarMembers = avatarMembers(event);
        // An empty stored list yields false here, so a leave never regenerates when no avatar
        // members are recorded.
        return avatarMembers.contains(event.operator());
    }

    //被踢用户中有群头像成员，才生成新头像
    private boolean memberKickedGenerate(DiscussionEvent event) {
        List<String> avatarMembers = avatarMembers(event);
        // Stops at the first kicked member found on the list, so the order of event.members() does
        // not change the result.
        for (DiscussionMember member : event.members()) {
            if (avatarMembers.contains(member.username())) {
                return true;
            }
        }
        return false;
    }

    private List<String> avatarMembers(DiscussionEvent event) {
        String value = event.discussion().profile().moreInfo(DiscussionProfile.AVATAR_MEMBERS);
        // A null or blank value gives an empty list, which makes joins regenerate and makes leaves
        // and kicks skip.
        if (StringUtils.isBlank(value)) {
            return Collections.EMPTY_LIST;
        }
        // Entries are comma separated, trimmed, and empty pieces are dropped: " a, b,," becomes
        // [a, b].
        return Splitter.on(",").trimResults().omitEmptyStrings().splitToList(value);
    }
}

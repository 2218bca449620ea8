/*
 * Converts discussion domain objects into the API records returned to callers, copying the tenant,
 * id, profile fields, time info and admins. toDiscussionRecord gives the summary without members,
 * while toDiscussionDetail also maps every member through toMemberRecord. A missing discussion
 * type is written as an empty string, and a present one as its toString form.
 */
package io.milemex.usercenter.engine;

import io.milemex.usercenter.api.DiscussionDetail;
import io.milemex.usercenter.api.DiscussionMemberRecord;
import io.milemex.usercenter.api.DiscussionRecord;
import io.milemex.usercenter.domain.Discussion;
import io.milemex.usercenter.domain.DiscussionMember;

import java.util.stream.Collectors;

final class DiscussionServiceHelper {

    static DiscussionRecord toDiscussionRecord(Discussion discussion) {

        return DiscussionRecord.newBuilder()
                .tenantId(discussion.tenantId())
                .discussionId(discussion.id())
                .name(discussion.profile().name())
                .notice(discussion.profile().notice())
                .intro(discussion.profile().intro())
                .avatar(discussion.profile().avatar())
                .moreInfo(discussion.profile().moreInfo())
                .timeInfo(discussion.timeInfo())
                .admins(discussion.admins())
                .type(discussion.type() == null ? "" : discussion.type().toString())
                .build();
    }

    /**
     * Same fields as toDiscussionRecord plus the members, converted in the order the member
     * collection streams them.
     */
    static DiscussionDetail toDiscussionDetail(Discussion discussion) {

        return DiscussionDetail.newBuilder()
                .tenantId(discussion.tenantId())
                .discussionId(discussion.id())
                .name(discussion.profile().name())
                .notice(discussion.profile().notice())
                .intro(discussion.profile().intro())
                .avatar(discussion.profile().avatar())
                .moreInfo(discussion.profile().moreInfo())
                .members(discussion.members().stream()
                        .map(DiscussionServiceHelper::toMemberRecord)
                        .collect(Collectors.toList())
                )
                .timeInfo(discussion.timeInfo())
                .admins(discussion.admins())
                .type(discussion.type() == null ? "" : discussion.type().toString())
                .build();
    }

    /**
     * Nickname and extra settings come from the member's settings object, while username and join
     * time come from the member itself.
     */
    static DiscussionMemberRecord toMemberRecord(DiscussionMember member) {

        return DiscussionMemberRecord.newBuilder()
                .username(member.username())
                .nickname(member.settings().nickname())
                .moreSettings(member.settings().moreSettings())
                .joinTime(member.joinTime())
                .build();
    }

    /**
     * The private constructor keeps this holder of static methods from being instantiated.
     */
    private DiscussionServiceHelper() {
    }
}

/*
 * Declares the operations on discussions: fetching them singly, as lists and in detail, creating
 * them, changing membership, resetting profile and settings, verifying members and operations, and
 * producing an avatar. Each method takes one request object and returns a record, a list, a detail
 * or nothing.
 */
package io.milemex.usercenter.api;

import java.util.List;

public interface DiscussionService {

    DiscussionRecord get(DiscussionGetRequest getRequest);

    DiscussionRecordList list(DiscussionListRequest getRequest);

    DiscussionDetail getDetail(DiscussionDetailRequest detailRequest);

    DiscussionDetail create(DiscussionCreateRequest createRequest);

    void join(DiscussionJoinRequest joinRequest);

    void kick(DiscussionMemberKickRequest kickRequest);

    void leave(DiscussionLeaveRequest leaveRequest);

    void dismiss(DiscussionDismissRequest dismissRequest);

    void resetProfile(DiscussionProfileResetRequest profileResetRequest);

    void resetSettings(DiscussionSettingsResetRequest settingsResetRequest);

    /**
     * verifyMember and verifyOps return void, so any result other than a normal return depends on
     * the implementation, which this interface does not fix.
     */
    void verifyMember(DiscussionMemberVerifyRequest verifyRequest);

    void resetMemberSettings(DiscussionMemberSettingsResetRequest settingsResetRequest);

    List<DiscussionRecord> listMemberDiscussion(MemberDiscussionListRequest listRequest);

    List<DiscussionDetail> listMemberDiscussionDetails(MemberDiscussionDetailListRequest listRequest);

    void verifyOps(DiscussionOpsVerifyRequest verifyRequest);

    DiscussionRecord avatar(DiscussionAvatarGenerateRequest generateRequest);
}

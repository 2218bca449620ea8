/*
 * Holds the stored form of a discussion in the discussions collection, with its members embedded
 * as a list, and converts it both ways. fromDiscussion takes every domain field for saving, and
 * toDiscussion rebuilds the domain object. The domain id becomes the document's Mongo id, so
 * saving a discussion with an existing id replaces that document.
 */
package io.milemex.usercenter.impl.mongodb;

import io.atworkcommons.TimeInfo;
import io.milemex.usercenter.domain.Discussion;
import io.milemex.usercenter.domain.DiscussionMember;
import io.milemex.usercenter.domain.DiscussionProfile;
import io.milemex.usercenter.domain.DiscussionSettings;

import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "discussions")
final class MongoDiscussion {

    @Id
    private String id;
    private String tenantId;
    private Discussion.Type type;
    private List<String> admins;
    private List<DiscussionMember> members;
    private DiscussionProfile profile;
    private DiscussionSettings settings;
    private TimeInfo timeInfo;

    MongoDiscussion() {
    }

    Discussion toDiscussion() {
        // The builder takes the type first; every other field is passed on as stored.
        return Discussion.newBuilder(type).id(id).tenantId(tenantId)
                .admins(admins)
                .members(members)
                .profile(profile)
                .settings(settings)
                .timeInfo(timeInfo)
                .build();
    }

    static MongoDiscussion fromDiscussion(Discussion discussion) {
        MongoDiscussion mongoGroup = new MongoDiscussion();
        mongoGroup.id = discussion.id();
        mongoGroup.type = discussion.type();
        mongoGroup.admins = discussion.admins();
        mongoGroup.tenantId = discussion.tenantId();
        mongoGroup.members = discussion.members();
        mongoGroup.profile = discussion.profile();
        mongoGroup.settings = discussion.settings();
        mongoGroup.timeInfo = discussion.timeInfo();
        return mongoGroup;
    }

}

/*
 * Persists each discussion in two collections: the full discussion document, and one membership
 * row per member so discussions can be found by username. store and remove keep the two in step by
 * first deleting all membership rows of the discussion and then writing or deleting the document.
 * store then re-inserts a row for each current member. Lookups by member go through the membership
 * rows and then load the matching discussions by id, and memberAvatars reads the users collection
 * through MongoUser.
 */
package io.milemex.usercenter.impl.mongodb;

import io.milemex.usercenter.domain.Discussion;
import io.milemex.usercenter.domain.DiscussionList;
import io.milemex.usercenter.domain.QDiscussion;
import io.milemex.usercenter.domain.User;
import io.milemex.usercenter.spi.DiscussionOperations;

import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public final class MongoDiscussionOperations implements DiscussionOperations {

    private static final String ID = "_id";
    private static final String TENANT_ID = "tenantId";
    private static final String DISCUSSION_ID = "discussionId";
    private static final String USERNAME = "username";
    public static final String TYPE = "type";
    public static final String TIME_INFO_CREATE_TIME = "timeInfo.createTime";

    private final MongoOperations mongoOps;

    public MongoDiscussionOperations(MongoOperations mongoOps) {
        Assert.notNull(mongoOps, "mongoOps must not be null.");
        this.mongoOps = mongoOps;
    }

    @Override
    public Optional<Discussion> ofId(String tenantId, String discussionId) {
        // Matches on both the Mongo id and the tenant, so an id from another tenant yields an
        // empty Optional.
        MongoDiscussion mongoDiscussion = mongoOps.findOne(Query.query(
                Criteria.where(ID).is(discussionId)
                        .and(TENANT_ID).is(tenantId)), MongoDiscussion.class);
        return Optional.ofNullable(null == mongoDiscussion ? null : mongoDiscussion.toDiscussion());
    }

    @Override
    public void store(Discussion discussion) {
        // Old rows are removed before new ones are inserted, so members dropped from the
        // discussion lose their rows. This removal matches on the discussion id alone.
        mongoOps.remove(Query.query(Criteria.where(DISCUSSION_ID).is(discussion.id())), MongoDiscussionMember.class);
        // save inserts the document or replaces the one with the same id.
        mongoOps.save(MongoDiscussion.fromDiscussion(discussion));
        // Each member becomes a row that carries the discussion's tenant and id plus the member's
        // username.
        List<MongoDiscussionMember> members = discussion.members().stream()
                .map(it -> new MongoDiscussionMember(discussion.tenantId(), discussion.id(), it.username()))
                .collect(Collectors.toList());
        mongoOps.insertAll(members);
    }

    @Override
    public void remove(Discussion discussion) {
        mongoOps.remove(Query.query(Criteria.where(DISCUSSION_ID).is(discussion.id())), MongoDiscussionMember.class);
        mongoOps.remove(MongoDiscussion.fromDiscussion(discussion));
    }

    @Override
    public List<Discussion> listDiscussions(String tenantId, String member) {
        // The member is matched exactly as given, with no lower-casing.
        List<MongoDiscussionMember> discussionMembers = mongoOps.find(Query.query(
                Criteria.where(TENANT_ID).is(tenantId).and(USERNAME).is(member)), MongoDiscussionMember.class);
        List<String> discussionIds = discussionMembers.stream().map(it -> it.discussionId).collect(Collectors.toList());
        // Loads every discussion whose id appeared in a membership row, applying a sort by type
        // ascending and a sort by creation time descending.
        List<MongoDiscussion> discussions = mongoOps.find(
                Query.query(Criteria.where(ID).in(discussionIds))
                        .with(new Sort(new Sort.Order(Sort.Direction.ASC, TYPE)))
                        .with(new Sort(new Sort.Order(Sort.Direction.DESC, TIME_INFO_CREATE_TIME))),
                MongoDiscussion.class);
        return discussions.stream().map(MongoDiscussion::toDiscussion).collect(Collectors.toList());
    }

    @Override
    public List<User> memberAvatars(String tenantId, List<String> usernames) {
        Assert.notBlank(tenantId, "tenantId must not be null or empty.");
        // Usernames are lower-cased before matching. The unanchored regex on profile.avatar keeps
        // only users whose avatar contains at least one word character, so users with no avatar
        // are left out.
        List<String> lowerCases = usernames.stream().map(StringUtils::lowerCase).collect(Collectors.toList());
        List<MongoUser> mongoUsers = mongoOps.find(Query.query(
                Criteria.where(TENANT_ID).is(tenantId).and(USERNAME).in(lowerCases).and("profile.avatar").regex(Pattern.compile("\\w+"))), MongoUser.class);
        return mongoUsers.stream().map(MongoUser::toUser).collect(Collectors.toList());
    }

    @Override
    public DiscussionList list(QDiscussion query) {
        Criteria criteria = Criteria.where(TENANT_ID).is(query.tenantId());
        // A keyword is turned into a type filter rather than a text search.
        if (query.hasKw()) {
            criteria.and(TYPE).is(type(query.kw()));
        }

        // Paging applies to this query only; discussionCount uses the same criteria unpaged and
        // returns -1 when counting is not requested.
        Query mQuery = Query.query(criteria)
                .with(new Sort(new Sort.Order(Sort.Direction.ASC, TYPE)))
                .with(new Sort(new Sort.Order(Sort.Direction.DESC, TIME_INFO_CREATE_TIME)))
                .skip(query.skip())
                .limit(query.limit());
        List<MongoDiscussion> discussions = mongoOps.find(mQuery, MongoDiscussion.class);
        return new DiscussionList(
                discussionCount(query, criteria),
                discussions.stream().map(MongoDiscussion::toDiscussion).collect(Collectors.toList()));
    }

    private long discussionCount(QDiscussion query, Criteria criteria) {
        return query.doCounting() ? mongoOps.count(Query.query(criteria), MongoDiscussion.class) : -1;
    }

    /**
     * Picks the first type whose name ends with the given text, ignoring case, and falls back to
     * USER when none does. For example, a keyword that matches no type name filters on USER.
     */
    private Discussion.Type type(String type) {
        return Stream.of(Discussion.Type.values())
                .filter(it -> StringUtils.endsWithIgnoreCase(it.name(), type))
                .findFirst().orElse(Discussion.Type.USER);
    }

}

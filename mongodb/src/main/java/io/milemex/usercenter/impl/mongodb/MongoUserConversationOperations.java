/*
 * Stores and queries user conversations in the userConversations collection, and identifies each
 * one by tenant, client and participant id. ofId, store and remove all build that same three-field
 * query, so a stored conversation is found, replaced and deleted through one key. list filters by
 * tenant plus optional client and participant id sets, pages the results newest first, and always
 * reports a total count.
 */
package io.milemex.usercenter.impl.mongodb;

import io.milemex.usercenter.domain.QIdUserConversation;
import io.milemex.usercenter.domain.QUserConversation;
import io.milemex.usercenter.domain.UserConversation;
import io.milemex.usercenter.domain.UserConversationList;
import io.milemex.usercenter.spi.UserConversationOperations;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.dayatang.utils.Assert;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class MongoUserConversationOperations implements UserConversationOperations {

    private static final String TENANT_ID = "tenantId";
    private static final String CLIENT_ID = "clientId";
    private static final String PARTICIPANT_ID = "participantId";
    private static final String CREATE_TIME = "createTime";
    private static final String MODIFY_TIME = "modifyTime";
    private static final String SETTINGS = "settings";
    /**
     * Newest first by creation time; the one Sort instance is shared by every list call.
     */
    private static final Sort SORT = new Sort(Sort.Direction.DESC, CREATE_TIME);

    private final MongoOperations mongoOps;

    public MongoUserConversationOperations(MongoOperations mongoOps) {
        Assert.notNull(mongoOps, "mongoOps must not be null.");
        this.mongoOps = mongoOps;
    }

    @Override
    public Optional<UserConversation> ofId(QIdUserConversation idQuery) {
        Query mQuery = Query.query(
                Criteria.where(TENANT_ID).is(idQuery.tenantId())
                        .and(CLIENT_ID).is(idQuery.clientId())
                        .and(PARTICIPANT_ID).is(idQuery.participantId()));
        MongoUserConversation mConversation = mongoOps.findOne(mQuery, MongoUserConversation.class);
        return Optional.ofNullable(null == mConversation ? null : mConversation.toConversation());
    }

    @Override
    public UserConversationList list(QUserConversation query) {
        // Conditions are ANDed: the tenant always, and client and participant ids only when the
        // query has them. Example: tenant t1 with clientIds [c1, c2] finds conversations of t1
        // whose client is c1 or c2.
        Criteria mCriteria = Criteria.where(TENANT_ID).is(query.tenantId());
        if (query.hasClientIds())
            mCriteria = mCriteria.and(CLIENT_ID).in(query.clientIds());
        if (query.hasParticipantIds())
            mCriteria = mCriteria.and(PARTICIPANT_ID).in(query.participantIds());

        // Skip and limit apply to the sorted results, so successive pages walk the conversations
        // from newest to oldest.
        Query mQuery = Query.query(mCriteria).skip(query.skip()).limit(query.limit()).with(SORT);
        List<MongoUserConversation> mConversations = mongoOps.find(mQuery, MongoUserConversation.class);
        return new UserConversationList(
                mConversationCount(mCriteria),
                mConversations.stream().map(MongoUserConversation::toConversation).collect(Collectors.toList()));
    }

    /**
     * Counts with the filter alone, without paging, so the total covers every match; there is no
     * opt-out and no -1 here.
     */
    private long mConversationCount(Criteria mCriteria) {
        return mongoOps.count(Query.query(mCriteria), MongoUserConversation.class);
    }

    @Override
    public void store(UserConversation conversation) {
        Update mUpdate = Update.update(TENANT_ID, conversation.tenantId())
                .set(CLIENT_ID, conversation.clientId())
                .set(PARTICIPANT_ID, conversation.participantId())
                .set(CREATE_TIME, conversation.times().createTime())
                .set(MODIFY_TIME, conversation.times().modifyTime())
                .set(SETTINGS, conversation.settings());
        Query mQuery = Query.query(Criteria.where(TENANT_ID).is(conversation.tenantId())
                .and(CLIENT_ID).is(conversation.clientId())
                .and(PARTICIPANT_ID).is(conversation.participantId()));
        // Upserts on the three-field key. An existing conversation has every field rewritten,
        // including createTime; otherwise a new document is inserted.
        mongoOps.upsert(mQuery, mUpdate, MongoUserConversation.class);
    }

    @Override
    public void remove(UserConversation conversation) {
        // Deletes by the same three-field key; if no conversation matches, nothing is removed.
        Query mQuery = Query.query(Criteria.where(TENANT_ID).is(conversation.tenantId())
                .and(CLIENT_ID).is(conversation.clientId())
                .and(PARTICIPANT_ID).is(conversation.participantId()));
        mongoOps.remove(mQuery, MongoUserConversation.class);
    }

}

/*
 * Stores and queries users in the users collection and converts MongoUser documents to domain
 * Users. Username, username-list and mobile lookups lower-case their input before matching, while
 * store writes the username unchanged and keys its upsert on the Mongo id. list combines a tenant
 * filter with an optional prefix match on username or nickname and pages the results; counting is
 * optional.
 */
package io.milemex.usercenter.impl.mongodb;

import io.milemex.usercenter.domain.QUser;
import io.milemex.usercenter.domain.User;
import io.milemex.usercenter.domain.UserList;
import io.milemex.usercenter.spi.UserOperations;

import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class MongoUserOperations implements UserOperations {

    private static final String ID = "_id";
    private static final String TENANT_ID = "tenantId";
    private static final String USERNAME = "username";
    /**
     * Dotted paths into the embedded identifiers map and profile, used for mobile lookup and
     * keyword search.
     */
    private static final String MOBILE = "moreIdentifiers.mobile";
    private static final String NICKNAME = "profile.nickname";
    private static final String PASSWORD = "password";
    private static final String PROFILE = "profile";
    private static final String ROLES = "roles";
    private static final String PERMS = "perms";
    private static final String MORE_IDENTIFIERS = "moreIdentifiers";

    private final MongoOperations mongoOps;

    public MongoUserOperations(MongoOperations mongoOps) {
        Assert.notNull(mongoOps, "mongoOps must not be null.");
        this.mongoOps = mongoOps;
    }

    @Override
    public Optional<User> ofId(String id) {
        // Looks up across all tenants, since the id alone identifies the document; a blank id
        // fails the assertion instead of returning empty.
        Assert.notBlank(id, "id must not be null or empty.");
        MongoUser mongoUser = mongoOps.findOne(Query.query(
                Criteria.where(ID).is(id)), MongoUser.class);
        return Optional.ofNullable(null == mongoUser ? null : mongoUser.toUser());
    }

    @Override
    public Optional<User> ofUsername(String tenantId, String username) {
        Assert.notBlank(tenantId, "tenantId must not be null or empty.");
        Assert.notBlank(username, "username must not be null or empty.");
        // Only a username stored in lower case can match, because the input is lower-cased and
        // then compared exactly.
        MongoUser mongoUser = mongoOps.findOne(Query.query(
                Criteria.where(TENANT_ID).is(tenantId)
                        .and(USERNAME).is(StringUtils.lowerCase(username))), MongoUser.class);
        return Optional.ofNullable(null == mongoUser ? null : mongoUser.toUser());
    }

    @Override
    public Optional<User> ofMobile(String tenantId, String mobile) {
        Assert.notBlank(tenantId, "tenantId must not be null or empty.");
        // A blank mobile returns empty rather than failing, unlike a blank tenant.
        if (StringUtils.isBlank(mobile))
            return Optional.empty();
        MongoUser mongoUser = mongoOps.findOne(Query.query(
                Criteria.where(TENANT_ID).is(tenantId)
                        .and(MOBILE).is(StringUtils.lowerCase(mobile))), MongoUser.class);
        return Optional.ofNullable(null == mongoUser ? null : mongoUser.toUser());
    }

    @Override
    public List<User> ofUsernames(String tenantId, List<String> usernames) {
        Assert.notBlank(tenantId, "tenantId must not be null or empty.");
        // An empty username list gives an in-clause with no values, which matches no user.
        List<String> lowerCases = usernames.stream().map(StringUtils::lowerCase).collect(Collectors.toList());
        List<MongoUser> mongoUsers = mongoOps.find(Query.query(
                Criteria.where(TENANT_ID).is(tenantId).and(USERNAME).in(lowerCases)), MongoUser.class);
        return mongoUsers.stream().map(MongoUser::toUser).collect(Collectors.toList());
    }

    @Override
    public UserList list(QUser query) {
        // The keyword alternatives sit in an or-operator that is ANDed with the tenant, so matches
        // stay within the tenant. Example: the keyword a.b becomes ^\Qa.b\E, which matches
        // username a.bc but not axbc.
        Criteria criteria = Criteria.where(TENANT_ID).is(query.tenantId());
        // keyword is matched literally as a prefix of username or nickname
        if (query.hasKw())
            criteria.orOperator(
                    Criteria.where(USERNAME).regex(String.format("^%s", Pattern.quote(query.kw()))),
                    Criteria.where(NICKNAME).regex(String.format("^%s", Pattern.quote(query.kw()))));
        Query mQuery = Query.query(criteria).skip(query.skip()).limit(query.limit());
        List<MongoUser> users = mongoOps.find(mQuery, MongoUser.class);
        return new UserList(
                userCount(query, criteria),
                users.stream().map(MongoUser::toUser).collect(Collectors.toList()));
    }

    /**
     * Returns -1 without querying when counting is not requested; otherwise counts all matches of
     * the unpaged criteria.
     */
    private long userCount(QUser query, Criteria criteria) {
        return query.doCounting() ? mongoOps.count(Query.query(criteria), MongoUser.class) : -1;
    }

    @Override
    public void store(User user) {
        Update update = Update.update(ID, user.id())
                .set(TENANT_ID, user.tenantId())
                .set(USERNAME, user.credentials().username())
                .set(PASSWORD, user.credentials().password())
                .set(PROFILE, user.profile())
                .set(ROLES, user.roles())
                .set(PERMS, user.perms())
                .set(MORE_IDENTIFIERS, user.credentials().moreIdentifiers());
        // The upsert is keyed on the Mongo id and also sets the id itself. A missing user is
        // inserted under that id, and an existing one has every listed field replaced.
        mongoOps.upsert(Query.query(
                Criteria.where(ID).is(user.id())), update, MongoUser.class);
    }

    @Override
    public void remove(User user) {
        // Deletes by Mongo id only; the tenant is not checked.
        mongoOps.remove(Query.query(Criteria.where(ID).is(user.id())), MongoUser.class);
    }

}

/*
 * Serves per-conversation settings keyed by tenant, client and participant ids. Each api request
 * becomes a domain query or builder, and storage goes to the injected UserConversationOperations.
 * get and settingsReset look a conversation up by that three-part id and fall back to one carrying
 * UserConversationSettings.DEFAULT when none is stored, so get never signals absence and
 * settingsReset acts as an upsert. add builds and stores without a lookup, while delete removes
 * only what the lookup finds. Every read result is flattened by toUserConversationRecord.
 */
package io.milemex.usercenter.engine;

import io.milemex.usercenter.api.UserConversationAddRequest;
import io.milemex.usercenter.api.UserConversationDeleteRequest;
import io.milemex.usercenter.api.UserConversationGetRequest;
import io.milemex.usercenter.api.UserConversationListRequest;
import io.milemex.usercenter.api.UserConversationRecord;
import io.milemex.usercenter.api.UserConversationRecordList;
import io.milemex.usercenter.api.UserConversationService;
import io.milemex.usercenter.api.UserConversationSettingsResetRequest;
import io.milemex.usercenter.domain.QIdUserConversation;
import io.milemex.usercenter.domain.QUserConversation;
import io.milemex.usercenter.domain.UserConversation;
import io.milemex.usercenter.domain.UserConversationList;
import io.milemex.usercenter.domain.UserConversationSettings;
import io.milemex.usercenter.spi.UserConversationOperations;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.dayatang.utils.Assert;

/**
 * 用户会话服务默认实现
 */
public class UserConversationServiceImpl implements UserConversationService {

    /**
     * Sole persistence collaborator, set once in the constructor and used by every operation.
     */
    private final UserConversationOperations userConversationOps;

    public UserConversationServiceImpl(UserConversationOperations userConversationOps) {
        Assert.notNull(userConversationOps, "userConversationOps must not be null.");
        this.userConversationOps = userConversationOps;
    }

    @Override
    public UserConversationRecord get(UserConversationGetRequest request) {
        Assert.notNull(request, "request must not be null.");
        // The tenant, client and participant ids together identify one conversation; delete and
        // settingsReset build the same lookup from the same three fields.
        QIdUserConversation idQuery = QIdUserConversation.newBuilder()
                .tenantId(request.tenantId())
                .clientId(request.clientId())
                .participantId(request.participantId())
                .build();
        Optional<UserConversation> conversationOpt = userConversationOps.ofId(idQuery);
        // orElse evaluates its argument first, so a default conversation is built on every call
        // but returned only when the lookup is empty; that default is never stored here.
        UserConversation conversation = conversationOpt.orElse(defaultConversation(request));
        return toUserConversationRecord(conversation);
    }

    /**
     * Builds an in-memory conversation with the request's three ids and
     * UserConversationSettings.DEFAULT, used when nothing is stored.
     */
    private UserConversation defaultConversation(UserConversationGetRequest request) {
        return UserConversation.newBuilder()
                .tenantId(request.tenantId())
                .clientId(request.clientId())
                .participantId(request.participantId())
                .settings(UserConversationSettings.DEFAULT)
                .build();
    }

    /**
     * Copies the ids, the create and modify times and each settings flag into a flat record;
     * times() and settings() are dereferenced directly, so both must be non-null on every
     * conversation passed in, defaults included.
     */
    private UserConversationRecord toUserConversationRecord(UserConversation conversation) {
        return UserConversationRecord.newBuilder()
                .tenantId(conversation.tenantId())
                .clientId(conversation.clientId())
                .participantId(conversation.participantId())
                .createTime(conversation.times().createTime())
                .modifyTime(conversation.times().modifyTime())
                .stickyEnabled(conversation.settings().stickyEnabled())
                .notifyEnabled(conversation.settings().notifyEnabled())
                .trafficLimitEnabled(conversation.settings().trafficLimitEnabled())
                .moreSettings(conversation.settings().moreSettings())
                .build();
    }

    @Override
    public UserConversationRecordList list(UserConversationListRequest request) {
        Assert.notNull(request, "request must not be null.");
        // Client and participant id collections and skip/limit paging are passed through
        // unchanged; how they filter is up to the operations implementation.
        QUserConversation aQuery = QUserConversation.newBuilder()
                .tenantId(request.tenantId())
                .clientIds(request.clientIds())
                .participantIds(request.participantIds())
                .skip(request.skip())
                .limit(request.limit())
                .build();
        UserConversationList aConversationList = userConversationOps.list(aQuery);
        // The total count is taken from the domain list as is, while the records are mapped from
        // its stream in order.
        return new UserConversationRecordList(aConversationList.totalCount(),
                aConversationList.stream().map(this::toUserConversationRecord).collect(Collectors.toList()));
    }

    @Override
    public void add(UserConversationAddRequest request) {
        Assert.notNull(request, "request must not be null.");
        UserConversationSettings aSettings = UserConversationSettings.newBuilder()
                .stickyEnabled(request.stickyEnabled())
                .notifyEnabled(request.notifyEnabled())
                .trafficLimitEnabled(request.trafficLimitEnabled())
                .moreSettings(request.moreSettings())
                .build();
        UserConversation aConversation = UserConversation.newBuilder()
                .tenantId(request.tenantId())
                .clientId(request.clientId())
                .participantId(request.participantId())
                .settings(aSettings)
                .build();
        // Stored without a prior lookup, so what happens when a conversation with the same three
        // ids already exists depends on store.
        this.userConversationOps.store(aConversation);
    }

    @Override
    public void delete(UserConversationDeleteRequest request) {
        Assert.notNull(request, "request must not be null.");
        QIdUserConversation idQuery = QIdUserConversation.newBuilder()
                .tenantId(request.tenantId())
                .clientId(request.clientId())
                .participantId(request.participantId())
                .build();
        Optional<UserConversation> conversationOpt = userConversationOps.ofId(idQuery);
        // Deleting an absent conversation is a silent no-op; remove receives the looked-up domain
        // object rather than the id query.
        conversationOpt.ifPresent(userConversationOps::remove);
    }

    @Override
    public void settingsReset(UserConversationSettingsResetRequest request) {
        Assert.notNull(request, "request must not be null.");
        QIdUserConversation idQuery = QIdUserConversation.newBuilder()
                .tenantId(request.tenantId())
                .clientId(request.clientId())
                .participantId(request.participantId())
                .build();
        Optional<UserConversation> conversationOpt = this.userConversationOps.ofId(idQuery);
        // As in get, a missing conversation is replaced by a fresh default one, so the store below
        // creates it.
        UserConversation conversation = conversationOpt.orElse(defaultConversation(request));
        // The new settings replace the old ones entirely: every flag and moreSettings come from
        // the request, so no stored setting survives.
        UserConversationSettings newSettings  = UserConversationSettings.newBuilder()
                .stickyEnabled(request.stickyEnabled())
                .notifyEnabled(request.notifyEnabled())
                .trafficLimitEnabled(request.trafficLimitEnabled())
                .moreSettings(request.moreSettings())
                .build();
        conversation.settings(newSettings);
        this.userConversationOps.store(conversation);
    }

    /**
     * Overload of the default builder for settingsReset; it differs from the get variant only in
     * the request type the three ids are read from.
     */
    private UserConversation defaultConversation(UserConversationSettingsResetRequest request) {
        return UserConversation.newBuilder()
                .tenantId(request.tenantId())
                .clientId(request.clientId())
                .participantId(request.participantId())
                .settings(UserConversationSettings.DEFAULT)
                .build();
    }
}

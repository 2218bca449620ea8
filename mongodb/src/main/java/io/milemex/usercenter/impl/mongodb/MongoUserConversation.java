/*
 * Maps one document of the userConversations collection and converts it to a domain
 * UserConversation.
 */
package io.milemex.usercenter.impl.mongodb;

import io.milemex.usercenter.domain.UserConversation;
import io.milemex.usercenter.domain.UserConversationSettings;
import io.milemex.usercenter.domain.UserConversationTimes;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "userConversations")
public class MongoUserConversation {

    @Id
    String id;
    String tenantId;
    String clientId;
    String participantId;
    long createTime;
    long modifyTime;
    UserConversationSettings settings;

    MongoUserConversation() {
    }

    /**
     * The two stored longs are joined back into UserConversationTimes, and the Mongo id is not
     * passed on; the conversation is identified by tenant, client and participant.
     */
    UserConversation toConversation() {
        UserConversationTimes times = UserConversationTimes.of(createTime, modifyTime);
        return UserConversation.newBuilder()
                .tenantId(tenantId)
                .clientId(clientId)
                .participantId(participantId)
                .times(times)
                .settings(settings)
                .build();
    }

}

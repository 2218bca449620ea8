/*
 * Storage contract for user conversations: a lookup by a QIdUserConversation key returns Optional,
 * a QUserConversation query returns a list, and store and remove take a whole conversation.
 */
package io.milemex.usercenter.spi;

import io.milemex.usercenter.domain.QIdUserConversation;
import io.milemex.usercenter.domain.QUserConversation;
import io.milemex.usercenter.domain.UserConversation;
import io.milemex.usercenter.domain.UserConversationList;

import java.util.Optional;

public interface UserConversationOperations {

    Optional<UserConversation> ofId(QIdUserConversation id);

    UserConversationList list(QUserConversation query);

    void store(UserConversation conversation);

    void remove(UserConversation conversation);
}

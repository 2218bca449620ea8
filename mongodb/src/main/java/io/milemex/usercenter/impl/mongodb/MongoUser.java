/*
 * Maps one document of the users collection and rebuilds a domain User from it. toUser nests the
 * username, password and extra identifiers map into UserCredentials and passes id, tenant,
 * profile, roles and permissions to the User builder. MongoUserOperations and
 * MongoDiscussionOperations read users through this class.
 */
package io.milemex.usercenter.impl.mongodb;

import io.milemex.usercenter.domain.User;
import io.milemex.usercenter.domain.UserCredentials;
import io.milemex.usercenter.domain.UserProfile;

import java.util.List;
import java.util.Map;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "users")
final class MongoUser {

    @Id
    String id;
    String tenantId;
    String username;
    String password;
    UserProfile profile;
    List<String> roles;
    List<String> perms;
    Map<String, String> moreIdentifiers;

    MongoUser() {
    }

    User toUser() {
        UserCredentials credentials = UserCredentials.newBuilder()
                .username(username)
                .password(password)
                .moreIdentifiers(moreIdentifiers)
                .build();
        return User.newBuilder()
                .id(id)
                .tenantId(tenantId)
                .credentials(credentials)
                .profile(profile)
                .roles(roles)
                .perms(perms)
                .build();
    }

}

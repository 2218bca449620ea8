/*
 * Storage contract for users: single lookups by uid, or by app id plus username or mobile, return
 * Optional. A batch lookup takes a list of usernames, and a QUser query returns a UserList.
 */
package io.milemex.usercenter.spi;

import io.milemex.usercenter.domain.QUser;
import io.milemex.usercenter.domain.User;
import io.milemex.usercenter.domain.UserList;

import java.util.List;
import java.util.Optional;

public interface UserOperations {

    Optional<User> ofId(String uid);

    Optional<User> ofUsername(String appId, String username);

    Optional<User> ofMobile(String appId, String mobile);

    List<User> ofUsernames(String appId, List<String> usernames);

    UserList list(QUser query);

    void store(User user);

    void remove(User user);
}

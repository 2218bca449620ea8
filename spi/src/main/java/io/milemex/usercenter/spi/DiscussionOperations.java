/*
 * Storage contract for discussions: a lookup by app id and gid returns Optional, and a QDiscussion
 * query returns a DiscussionList. It also lists the discussions for a username and fetches User
 * records for a list of usernames.
 */
package io.milemex.usercenter.spi;

import io.milemex.usercenter.domain.Discussion;
import io.milemex.usercenter.domain.DiscussionList;
import io.milemex.usercenter.domain.QDiscussion;
import io.milemex.usercenter.domain.User;

import java.util.List;
import java.util.Optional;

public interface DiscussionOperations {

    Optional<Discussion> ofId(String appId, String gid);

    void store(Discussion group);

    void remove(Discussion group);

    List<Discussion> listDiscussions(String appId, String username);

    List<User> memberAvatars(String appId, List<String> usernames);

    DiscussionList list(QDiscussion query);

}

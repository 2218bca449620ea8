/*
 * One row of the discussionMembers collection, linking a username to a discussion within a tenant.
 * MongoDiscussionOperations rewrites these rows on each store and reads them to find a user's
 * discussions.
 */
package io.milemex.usercenter.impl.mongodb;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "discussionMembers")
final class MongoDiscussionMember {

    @Id
    String id;
    String tenantId;
    String discussionId;
    String username;

    MongoDiscussionMember() {
    }

    MongoDiscussionMember(String tenantId, String discussionId, String username) {
        this.tenantId = tenantId;
        this.discussionId = discussionId;
        this.username = username;
    }

}

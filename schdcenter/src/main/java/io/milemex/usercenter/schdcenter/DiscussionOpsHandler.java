/*
 * Turns a discussion operation into a notice message, stores it offline for everyone involved and
 * returns a PostTask that delivers it. doHandle first honours the notify flag in moreInfo. It then
 * builds the notice with a nickname map from ofNickNames, gathers recipients from the current
 * members, the operator and the task's members, and stores one offline record for each. Unlike
 * chat messages, no history record is stored.
 */
package io.milemex.usercenter.schdcenter;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import io.atworkcommons.logging.Loggers;
import io.milemex.msgcenter.api.Message;
import io.milemex.msgcenter.api.MessageService;
import io.milemex.msgcenter.api.MessageStoreRequest;
import io.milemex.schdcenter.api.Task;
import io.milemex.schdcenter.spi.TaskStream;
import io.milemex.schdcenter.spi.TypedTaskHandler;
import io.milemex.usercenter.api.DiscussionDetail;
import io.milemex.usercenter.api.DiscussionDetailRequest;
import io.milemex.usercenter.api.DiscussionMemberRecord;
import io.milemex.usercenter.api.DiscussionNotFoundException;
import io.milemex.usercenter.api.DiscussionService;
import io.milemex.usercenter.api.UserMultiGetRequest;
import io.milemex.usercenter.api.UserRecord;
import io.milemex.usercenter.api.UserService;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;

/**
 * 讨论组消息处理程序
 */
public final class DiscussionOpsHandler extends TypedTaskHandler<DiscussionOpsTask> {

    /**
     * Body key under which the notice carries the nickname map.
     */
    public static final String NICKNAME = "nickname";
    private MessageService messageService;
    private DiscussionService discussionService;
    private UserService userService;

    public DiscussionOpsHandler(MessageService messageService,
                                DiscussionService discussionService,
                                UserService userService) {
        Assert.notNull(messageService, "messageService must not be null.");
        Assert.notNull(discussionService, "discussionService must not be null.");
        Assert.notNull(userService, "userService must not be null.");
        this.messageService = messageService;
        this.discussionService = discussionService;
        this.userService = userService;
    }

    @Override
    protected TaskStream doHandle(DiscussionOpsTask task) {
        // When notify turns the notice off, nothing is stored or posted.
        if (!doNotify(task)){
            return TaskStream.EMPTY;
        }
        // A blank operator falls back to the discussion id as sender, but the operator body field
        // keeps the task's raw value.
        String operator = StringUtils.isBlank(task.operator()) ? task.discussionId() : task.operator();
        Message message = Message.noticeType()
            .from(operator)
            .to(task.discussionId())
            .body("operation", task.ops())
            .body("type","discussion")
            .body("operator", task.operator())
            .body("members", task.members())
            .body("more_info", task.moreInfo())
            .body("device_id", task.deviceId())
            .body( NICKNAME, ofNickNames(operator, task))
            .build();
        // No client id is passed here, unlike the lookup in DiscussionChatHandler.
        DiscussionDetailRequest request = new DiscussionDetailRequest(task.tenantId(), task.discussionId());
        DiscussionDetail discussion = null;
        try {
            discussion = discussionService.getDetail(request);
        } catch (DiscussionNotFoundException e) {
            // A dismissed discussion is gone; its former members come with the task.
        }
        // A missing discussion leaves the current member list empty, so only the operator and the
        // task's members receive the notice.
        List<DiscussionMemberRecord> members = discussion == null ? Collections.emptyList() : discussion.members();
        // Recipients form a set, so duplicates collapse by exact string. Members A, B, operator A
        // and task members C give A, B and C, three offline records.
        Set<String > postClientIds = Sets.newHashSet(members.stream().map(DiscussionMemberRecord::username).collect(Collectors.toList()));
        postClientIds.add(operator);
        task.members().forEach(postClientIds::add);

        List<MessageStoreRequest> offlineRequests = postClientIds.stream()
            .map(it -> MessageStoreRequest.offlineType()
                .tenantId(task.tenantId())
                .owner(it)
                .message(message)
                .build()
            ).collect(Collectors.toList());
        List<MessageStoreRequest> requests = ImmutableList.<MessageStoreRequest>builder()
            .addAll(offlineRequests)
            .build();
        messageService.store(new LinkedList<>(requests));
        Loggers.me().info(getClass(), "Discussion's[{}] with id[{}] post a notice message[{}] with ops[{}]",
            discussion == null ? null : discussion.name(), task.discussionId(), message, task.ops());

        // The set keeps no order, so the PostTask client list has no fixed order.
        PostTask postTask = PostTask.newBuilder()
            .tenantId(task.tenantId())
            .clientIds(Lists.newArrayList(postClientIds))
            .deviceIds(task.deviceId())
            .message(message)
            .build();
        return TaskStream.of(postTask);
    }

    private boolean doNotify(DiscussionOpsTask task) {
        // Absent notify means send. A present value must read "true" ignoring case, so false, "no"
        // or "1" all suppress the notice.
        Optional<Object> opt = task.moreInfo("notify");
        if (opt.isPresent()){
            return Boolean.valueOf(String.valueOf(opt.get()));
        }
        return true;
    }

    /**
     * Nicknames come from moreInfo for the operator first, then from the user service for the
     * rest.
     */
    private Map<String, String> ofNickNames(String operator, DiscussionOpsTask task) {
        Map<String, String> map = Maps.newHashMap();
        operatorNickname(operator, map, task);
        multiGetUser(operator, map, task);
        return map;
    }

    private void operatorNickname(String operator, Map<String, String> map, DiscussionOpsTask task) {
        // moreInfo may hold the operator's nickname, keyed by the operator's own name.
        Optional<Object> opt = task.moreInfo(operator);
        if (!opt.isPresent()){
            return;
        }
        map.put(operator, String.valueOf(opt.get()));
    }

    private void multiGetUser(String operator, Map<String, String> map, DiscussionOpsTask task) {
        List<String> list = Lists.newArrayList();
        // The operator is looked up only when moreInfo gave no nickname. Example: moreInfo {u1:
        // Al}, operator u1 and members [u2] look up u2 only and yield {u1: Al, u2: u2's nickname}.
        if (!map.containsKey(operator)) {
            list.add(operator);
        }
        if (task.members() != null && task.members().size() > 0) {
            list.addAll(task.members());
        }
        // With nothing to look up, the user service is not called.
        if (list.isEmpty()){
            return;
        }

        UserMultiGetRequest request = new UserMultiGetRequest(task.tenantId(), list);
        // Looked-up names do not replace the operator's nickname from moreInfo; a user with no
        // nickname maps to null.
        userService.multiGet(request).forEach(user -> map.putIfAbsent(user.username(), user.nickname()));
    }

}

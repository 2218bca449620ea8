/*
 * Turns every discussion event, of any type, into a DiscussionOpsTask and submits it to the task
 * service. The task records the event type name as the operation, along with the operator, device,
 * discussion, occurrence time, member usernames and the event's extra info.
 */
package io.milemex.usercenter.spi.builtins;

import com.google.common.collect.Maps;

import io.milemex.schdcenter.api.TaskService;
import io.milemex.usercenter.domain.DiscussionMember;
import io.milemex.usercenter.schdcenter.DiscussionOpsTask;
import io.milemex.usercenter.spi.event.DiscussionEvent;
import io.milemex.usercenter.spi.event.DiscussionListener;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.dayatang.utils.Assert;

/**
 * 群操作事件
 */
public final class DiscussionOpsListener implements DiscussionListener {

    private final TaskService taskService;

    public DiscussionOpsListener(TaskService taskService) {
        Assert.notNull(taskService, "taskService must not be null");
        this.taskService = taskService;
    }

    @Override
    public void onEvent(DiscussionEvent event) {
        // Only the usernames of the event's members are passed on, not the member objects.
        List<String> members = event.members().stream().map(DiscussionMember::username).collect(Collectors.toList());
        Map<String, Object> moreInfo = Maps.newHashMap();
        // Entries are put into a fresh HashMap, so the task gets its own map with Object values
        // instead of the event's map.
        event.moreInfo().forEach(moreInfo::put);
        DiscussionOpsTask task = DiscussionOpsTask.newBuilder()
                .tenantId(event.discussion().tenantId())
                .deviceId(event.deviceId())
                .discussionId(event.discussion().id())
                .ops(event.type().name())
                .operator(event.operator())
                .members(members)
                .moreInfo(moreInfo)
                .occurredTime(event.occurredTime()).build();
        taskService.submit(task);
    }
}

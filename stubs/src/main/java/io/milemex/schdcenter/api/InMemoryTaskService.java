// Stand-in for the platform's scheduler service (schdcenter), which runs elsewhere: runs each
// submitted task at once with the handler registered for its type, and submits the tasks that the
// handler hands on. A task with no handler here (such as a push task, which the push service takes)
// is logged and kept.
package io.milemex.schdcenter.api;

import io.milemex.schdcenter.spi.TypedTaskHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InMemoryTaskService implements TaskService {

    private static final Logger LOG = LoggerFactory.getLogger(InMemoryTaskService.class);

    private final Map<Class<?>, TypedTaskHandler<?>> handlers = new ConcurrentHashMap<>();
    private final List<Task> unhandled = new CopyOnWriteArrayList<>();

    public void register(List<? extends TypedTaskHandler<?>> taskHandlers) {
        taskHandlers.forEach(handler -> handlers.put(handler.taskType(), handler));
    }

    @Override
    public void submit(Task task) {
        TypedTaskHandler<?> handler = handlers.get(task.getClass());
        if (handler == null) {
            LOG.info("no handler for task {}, kept for its own service.", task);
            unhandled.add(task);
            return;
        }
        try {
            handler.handle(task).tasks().forEach(this::submit);
        } catch (Exception e) {
            LOG.error("handling task {} occurs error.", task, e);
        }
    }

    public List<Task> unhandled() {
        return unhandled;
    }
}

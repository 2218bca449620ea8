// Stand-in for the platform's scheduler service (schdcenter): the tasks a handler hands on.
package io.milemex.schdcenter.spi;

import io.milemex.schdcenter.api.Task;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TaskStream {

    public static final TaskStream EMPTY = new TaskStream(Collections.emptyList());

    private final List<Task> tasks;

    private TaskStream(List<Task> tasks) {
        this.tasks = tasks;
    }

    public static TaskStream of(Task... tasks) {
        return new TaskStream(Collections.unmodifiableList(Arrays.asList(tasks)));
    }

    public List<Task> tasks() {
        return tasks;
    }
}

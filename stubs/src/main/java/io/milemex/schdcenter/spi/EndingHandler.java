// Stand-in for the platform's scheduler service (schdcenter): a handler that ends its chain, handing
// on no task.
package io.milemex.schdcenter.spi;

import io.milemex.schdcenter.api.Task;

public abstract class EndingHandler<T extends Task> extends TypedTaskHandler<T> {

    @Override
    protected final TaskStream doHandle(T task) {
        endingHandle(task);
        return TaskStream.EMPTY;
    }

    protected abstract void endingHandle(T task);
}

// Stand-in for the platform's scheduler service (schdcenter): a handler of the tasks of one type,
// the type argument that the handler's class gives.
package io.milemex.schdcenter.spi;

import io.milemex.schdcenter.api.Task;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypedTaskHandler<T extends Task> {

    private final Class<?> taskType = taskTypeOf(getClass());

    private static Class<?> taskTypeOf(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class) {
                return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        throw new IllegalStateException(clazz + " does not name its task type.");
    }

    public Class<?> taskType() {
        return taskType;
    }

    @SuppressWarnings("unchecked")
    public TaskStream handle(Task task) {
        return doHandle((T) taskType.cast(task));
    }

    protected abstract TaskStream doHandle(T task);
}

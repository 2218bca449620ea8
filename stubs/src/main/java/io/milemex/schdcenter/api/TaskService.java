// Stand-in for the platform's scheduler service (schdcenter), which runs elsewhere.
package io.milemex.schdcenter.api;

public interface TaskService {

    void submit(Task task);
}

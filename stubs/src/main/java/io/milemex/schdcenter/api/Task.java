// Stand-in for the platform's scheduler service (schdcenter), which runs elsewhere: a unit of work it runs.
package io.milemex.schdcenter.api;

import java.io.Serializable;

public interface Task extends Serializable {
}

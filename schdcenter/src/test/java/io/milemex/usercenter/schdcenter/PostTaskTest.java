/*
 * Checks that pushClientIds leaves out the ids given to filter and counts a repeated id such as a
 * only once; results are sorted before comparing, so their order is left open.
 */
package io.milemex.usercenter.schdcenter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PostTaskTest {

    @Test
    void pushClientIdsLeaveOutTheFilteredClients() {
        PostTask task = PostTask.newBuilder().clientIds("a", "b", "a", "c").filter(Arrays.asList("b", "x")).build();
        assertEquals(Arrays.asList("a", "c"), task.pushClientIds().stream().sorted().collect(Collectors.toList()));
        assertEquals(Arrays.asList("a", "b", "c"),
                PostTask.newBuilder().clientIds("c", "a", "b").build().pushClientIds().stream().sorted().collect(Collectors.toList()));
    }
}

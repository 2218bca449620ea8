/*
 * Checks which recorded devices each DeviceAccessStrategy constant returns from reject, given the
 * device now accessing and the devices already recorded. The helper rejected builds the accessing
 * device, calls reject and keeps only the device ids, in the order reject gives them, so each
 * assertEquals also fixes that order.
 */
package io.milemex.usercenter.schdcenter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.milemex.usercenter.api.DeviceRecord;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class DeviceAccessStrategyTest {

    /**
     * Two iOS devices, one Android, one PC and one PCWEB, so the strategies that group by platform
     * or by kind always have a sibling to reject.
     */
    private static final List<DeviceRecord> RECORDED = Arrays.asList(
            device("i1", "IOS"), device("i2", "IOS"), device("a1", "ANDROID"), device("p1", "PC"), device("w1", "PCWEB"));

    private static DeviceRecord device(String deviceId, String platform) {
        return DeviceRecord.newBuilder().deviceId(deviceId).systemPlatform(platform).build();
    }

    private static List<String> rejected(DeviceAccessStrategy strategy, String deviceId, String platform) {
        return strategy.reject(device(deviceId, platform), RECORDED).stream()
                .map(DeviceRecord::deviceId).collect(Collectors.toList());
    }

    @Test
    void allPermitAndAllReject() {
        assertEquals(Collections.emptyList(), rejected(DeviceAccessStrategy.ALL_PERMIT, "i1", "IOS"));
        // With ALL_REJECT the accessing device x1 itself comes first in the result, ahead of the
        // recorded ones.
        assertEquals(Arrays.asList("x1", "i1", "i2", "a1", "p1", "w1"), rejected(DeviceAccessStrategy.ALL_REJECT, "x1", "IOS"));
    }

    @Test
    void atMostOneKeepsOnlyTheAccessingDevice() {
        // AT_MOST_ONE rejects every recorded device but the accessing one, even when the platform
        // is null. A blank id such as a single space matches none of them, so all five are
        // rejected.
        assertEquals(Arrays.asList("i2", "a1", "p1", "w1"), rejected(DeviceAccessStrategy.AT_MOST_ONE, "i1", null));
        assertEquals(Arrays.asList("i1", "i2", "a1", "p1", "w1"), rejected(DeviceAccessStrategy.AT_MOST_ONE, " ", "IOS"));
    }

    @Test
    void onePlatformOneEachRejectsOthersOfTheSamePlatform() {
        // Platforms compare without case, so ios matches IOS and i1 rejects only i2. A new PC
        // device p2 rejects the recorded p1. An empty platform or a null id rejects all five.
        assertEquals(Arrays.asList("i2"), rejected(DeviceAccessStrategy.ONE_PLATFORM_ONE_EACH, "i1", "ios"));
        assertEquals(Arrays.asList("p1"), rejected(DeviceAccessStrategy.ONE_PLATFORM_ONE_EACH, "p2", "PC"));
        assertEquals(5, rejected(DeviceAccessStrategy.ONE_PLATFORM_ONE_EACH, "i1", "").size());
        assertEquals(5, rejected(DeviceAccessStrategy.ONE_PLATFORM_ONE_EACH, null, "IOS").size());
    }

    @Test
    void mobilePcOneEachRejectsOthersOfTheSameKind() {
        // IOS and ANDROID count as one kind, so i1 rejects i2 and a1. An unlisted platform,
        // WINPHONE, is grouped with them, so x1 rejects i1, i2 and a1. PCWEB in lower case rejects
        // p1 but keeps its own w1.
        assertEquals(Arrays.asList("i2", "a1"), rejected(DeviceAccessStrategy.MOBILE_PC_ONE_EACH, "i1", "IOS"));
        assertEquals(Arrays.asList("i1", "i2", "a1"), rejected(DeviceAccessStrategy.MOBILE_PC_ONE_EACH, "x1", "WINPHONE"));
        assertEquals(Arrays.asList("p1"), rejected(DeviceAccessStrategy.MOBILE_PC_ONE_EACH, "w1", "pcweb"));
        // An empty id or a null platform gives all five recorded devices, as with
        // ONE_PLATFORM_ONE_EACH.
        assertEquals(5, rejected(DeviceAccessStrategy.MOBILE_PC_ONE_EACH, "", "IOS").size());
        assertEquals(5, rejected(DeviceAccessStrategy.MOBILE_PC_ONE_EACH, "i1", null).size());
    }
}

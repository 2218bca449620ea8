/*
 * Checks DeviceService on the center that UserCenterTestBase builds, using the base's bind,
 * deviceIds and await helpers, with alice as the client of most requests.
 */
package io.milemex.usercenter.bootstrap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.milemex.usercenter.api.DeviceGetByPushTokenRequest;
import io.milemex.usercenter.api.DeviceGetRequest;
import io.milemex.usercenter.api.DeviceNotFoundException;
import io.milemex.usercenter.api.DeviceProfileResetRequest;
import io.milemex.usercenter.api.DeviceRecord;
import io.milemex.usercenter.api.DeviceService;
import io.milemex.usercenter.api.DeviceSettingsResetRequest;
import io.milemex.usercenter.api.DeviceUnbindRequest;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DeviceServiceTest extends UserCenterTestBase {

    /**
     * A field initializer, so it relies on the base class having created center in its own
     * constructor or field initializers, which Java runs before this line.
     */
    private final DeviceService devices = center.deviceService();

    private DeviceRecord get(String deviceId) {
        return devices.get(DeviceGetRequest.newBuilder().tenantId(TENANT).clientId("alice").deviceId(deviceId).build());
    }

    private DeviceUnbindRequest unbind(String deviceId) {
        return DeviceUnbindRequest.newBuilder().tenantId(TENANT).clientId("alice").deviceId(deviceId).build();
    }

    @Test
    void bindsGetsListsAndUnbindsDevices() {
        bind("alice", "i1", "ios");
        bind("alice", "p1", "PC");
        bind("bob", "b1", "ANDROID");

        // The platform given as ios is stored as IOS, and the push token bound is token- followed
        // by the device id.
        assertEquals("IOS", get("i1").systemPlatform());
        assertEquals("token-i1", get("i1").pushToken());
        assertEquals("p1", devices.get(DeviceGetByPushTokenRequest.newBuilder().tenantId(TENANT).pushToken("token-p1").build()).deviceId());
        // An unknown push token yields null rather than an exception.
        assertNull(devices.get(DeviceGetByPushTokenRequest.newBuilder().tenantId(TENANT).pushToken("unknown").build()));
        // bob's b1 is absent because the list holds only alice's devices, here in bind order.
        assertEquals(Arrays.asList("i1", "p1"), deviceIds("alice"));

        assertEquals("i1", devices.unbind(unbind("i1")).deviceId());
        assertEquals(Arrays.asList("p1"), deviceIds("alice"));
        // Token cleaning after an unbind is checked asynchronously: await polls until the token
        // service records a clean naming both alice and i1.
        await(() -> tokenService.cleaned().stream().anyMatch(it -> it.clientIds().contains("alice") && it.deviceIds().contains("i1")));
        // A second unbind of the same device returns null, as an unknown id does.
        assertNull(devices.unbind(unbind("i1")));
        assertNull(devices.unbind(unbind("unknown")));
    }

    @Test
    void resetsOnlyTheDeviceNamed() {
        bind("alice", "i1", "IOS");
        bind("alice", "i2", "IOS");

        devices.profileReset(DeviceProfileResetRequest.newBuilder().tenantId(TENANT).clientId("alice").deviceId("i1")
                .systemPlatform("ANDROID").systemModel("Pixel").systemVersion("14").productVersion("5.3").build());
        devices.settingsReset(DeviceSettingsResetRequest.newBuilder().tenantId(TENANT).clientId("alice").deviceId("i1")
                .pushToken("new-token").quiesce(true).build());

        DeviceRecord changed = get("i1");
        assertEquals("ANDROID", changed.systemPlatform());
        assertEquals("Pixel", changed.systemModel());
        assertEquals("new-token", changed.pushToken());
        assertTrue(changed.quiesce());
        // Setting quiesce through settingsReset leaves pushEnabled false, while i2, which was not
        // named, keeps its token and stays push-enabled.
        assertFalse(changed.pushEnabled());
        DeviceRecord other = get("i2");
        assertEquals("IOS", other.systemPlatform());
        assertEquals("token-i2", other.pushToken());
        assertFalse(other.quiesce());
        assertTrue(other.pushEnabled());

        // Unlike unbind and lookup by push token, both resets throw DeviceNotFoundException for an
        // unknown device.
        assertThrows(DeviceNotFoundException.class, () -> devices.profileReset(DeviceProfileResetRequest.newBuilder()
                .tenantId(TENANT).clientId("alice").deviceId("unknown").systemPlatform("IOS").build()));
        assertThrows(DeviceNotFoundException.class, () -> devices.settingsReset(DeviceSettingsResetRequest.newBuilder()
                .tenantId(TENANT).clientId("alice").deviceId("unknown").build()));
    }
}

/*
 * Storage contract for devices: lookups return Optional, a QDevice query returns a DeviceList, and
 * store and remove take a whole Device.
 */
package io.milemex.usercenter.spi;

import io.milemex.usercenter.domain.Device;
import io.milemex.usercenter.domain.DeviceList;
import io.milemex.usercenter.domain.QDevice;

import java.util.Optional;

public interface DeviceOperations {

    Optional<Device> of(String appId, String username, String did);

    Optional<Device> of(String appId, String did);

    DeviceList list(QDevice query);

    void store(Device device);

    void remove(Device device);
}

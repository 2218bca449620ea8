/*
 * Maps one document of the devices collection and rebuilds a domain Device from it.
 * MongoDeviceOperations writes these documents with field updates and reads them back through this
 * class.
 */
package io.milemex.usercenter.impl.mongodb;

import io.milemex.usercenter.domain.Device;
import io.milemex.usercenter.domain.DeviceProfile;
import io.milemex.usercenter.domain.DeviceSettings;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "devices")
final class MongoDevice {

    @Id
    String id;
    String tenantId;
    String clientId;
    String deviceId;
    String deviceSecret;
    DeviceProfile deviceProfile;
    DeviceSettings deviceSettings;

    MongoDevice() {
    }

    /**
     * The Mongo id is not passed on, so the device carries only its keys, secret, profile and
     * settings.
     */
    Device toDevice() {
        return Device.newBuilder()
                .tenantId(tenantId)
                .clientId(clientId)
                .deviceId(deviceId)
                .deviceSecret(deviceSecret)
                .profile(deviceProfile)
                .settings(deviceSettings)
                .build();
    }

}

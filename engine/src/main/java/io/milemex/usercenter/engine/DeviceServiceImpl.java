/*
 * Serves device lookups, listing, binding, unbinding and replacement of a device's profile or
 * settings. It turns API requests into domain devices, passes them to DeviceOperations for reads
 * and writes, and converts the results back to DeviceRecord values. Every method that changes a
 * device first stores or removes it and only then queues a DeviceEvent to the current listener on
 * a background task, so a store that throws emits no event. The listener starts as a no-op and can
 * be replaced with setDeviceListener. A missing device gives null from the lookups and from
 * unbind, but an exception from the two reset methods.
 */
package io.milemex.usercenter.engine;

import io.milemex.usercenter.api.DeviceBindRequest;
import io.milemex.usercenter.api.DeviceGetByPushTokenRequest;
import io.milemex.usercenter.api.DeviceGetRequest;
import io.milemex.usercenter.api.DeviceListRequest;
import io.milemex.usercenter.api.DeviceNotFoundException;
import io.milemex.usercenter.api.DeviceProfileResetRequest;
import io.milemex.usercenter.api.DeviceRecord;
import io.milemex.usercenter.api.DeviceRecordList;
import io.milemex.usercenter.api.DeviceService;
import io.milemex.usercenter.api.DeviceSettingsResetRequest;
import io.milemex.usercenter.api.DeviceUnbindRequest;
import io.milemex.usercenter.domain.Device;
import io.milemex.usercenter.domain.DeviceList;
import io.milemex.usercenter.domain.DeviceProfile;
import io.milemex.usercenter.domain.DeviceSettings;
import io.milemex.usercenter.domain.QDevice;
import io.milemex.usercenter.spi.DeviceOperations;
import io.milemex.usercenter.spi.event.DeviceEvent;
import io.milemex.usercenter.spi.event.DeviceListener;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;

public class DeviceServiceImpl implements DeviceService {

    /**
     * Storage port for all device reads and writes; the constructor rejects null, so no method
     * here needs to check it.
     */
    private final DeviceOperations deviceOps;

    /**
     * Starts as a no-op so that fire always has a listener to call, even before setDeviceListener
     * is used.
     */
    private DeviceListener deviceListener = evt -> {
    };

    public DeviceServiceImpl(DeviceOperations deviceOps) {

        Assert.notNull(deviceOps, "deviceOps must not be null.");
        this.deviceOps = deviceOps;
    }

    /**
     * Looks up by tenant, client and device id; an empty result becomes null through
     * toDeviceRecord rather than an exception.
     */
    @Override
    public DeviceRecord get(DeviceGetRequest request) {

        Assert.notNull(request, "request must not be null.");
        Optional<Device> deviceOpt = deviceOps.of(request.tenantId(), request.clientId(), request.deviceId());
        return toDeviceRecord(deviceOpt.orElse(null));
    }

    /**
     * Same as the id lookup but keyed by tenant and push token; returns null when no device
     * matches.
     */
    @Override
    public DeviceRecord get(DeviceGetByPushTokenRequest request) {

        Assert.notNull(request, "request must not be null.");
        Optional<Device> deviceOpt = deviceOps.of(request.tenantId(), request.pushToken());
        return toDeviceRecord(deviceOpt.orElse(null));
    }

    /**
     * Passes the request's filters and paging straight into a QDevice query; the total count is
     * taken from DeviceList as is, and the page's devices are converted in the order its stream
     * yields them.
     */
    @Override
    public DeviceRecordList list(DeviceListRequest request) {

        Assert.notNull(request, "request must not be null.");
        QDevice query = QDevice.tenantId(request.tenantId())
                .kw(request.kw())
                .clientIds(request.clientIds())
                .deviceIds(request.deviceIds())
                .devicePlatforms(request.devicePlatforms())
                .skip(request.skip())
                .limit(request.limit())
                .doCounting(request.doCounting())
                .build();
        DeviceList deviceList = deviceOps.list(query);
        return new DeviceRecordList(deviceList.totalCount(),
                deviceList.stream().map(this::toDeviceRecord).collect(Collectors.toList())
        );
    }

    /**
     * Builds settings and profile from the request, assembles a device for the tenant, client and
     * device id, stores it and announces REGISTERED.
     */
    @Override
    public DeviceRecord bind(DeviceBindRequest request) {

        Assert.notNull(request, "request must not be null.");
        DeviceSettings deviceSettings = DeviceSettings.newBuilder()
                .compressType(request.compressType())
                .digestType(request.digestType())
                .encryptType(request.encryptType())
                .pushToken(request.pushToken())
                .pushSound(request.pushSound())
                .pushDetails(request.pushDetails())
                .pushEnabled(request.pushEnabled())
                .quiesce(request.quiesce())
                .build();
        DeviceProfile deviceProfile = DeviceProfile.newBuilder()
                .systemPlatform(request.systemPlatform())
                .systemModel(request.systemModel())
                .systemVersion(request.systemVersion())
                .productVersion(request.productVersion())
                .build();
        Device device = Device.newBuilder()
                .tenantId(request.tenantId())
                .clientId(request.clientId())
                .deviceId(request.deviceId())
                .profile(deviceProfile)
                .settings(deviceSettings)
                .build();

        // Storing before firing means listeners hear of a device only after store has returned; if
        // store throws, no event is queued.
        deviceOps.store(device);
        fire(deviceListener, anRegisteredEventWith(device));

        // The record is built from the same object that was handed to store, not from a new
        // lookup.
        return toDeviceRecord(device);
    }

    /**
     * runAsync runs the listener on the common fork-join pool, so the caller does not wait for it,
     * and an exception thrown by the listener ends up in the returned future, which is not kept
     * here.
     */
    private void fire(DeviceListener listener, DeviceEvent event) {

        CompletableFuture.runAsync(() -> listener.onEvent(event));
    }

    private DeviceEvent anRegisteredEventWith(Device device) {

        return DeviceEvent.of(DeviceEvent.Type.REGISTERED, device);
    }

    /**
     * Unlike the reset methods, a blank device id or an unknown device yields null instead of an
     * exception, and then nothing is removed or fired.
     */
    @Override
    public DeviceRecord unbind(DeviceUnbindRequest request) {

        Assert.notNull(request, "request must not be null.");

        // A blank id is turned away before any storage call, so null, empty and whitespace-only
        // ids never reach deviceOps.
        if (StringUtils.isBlank(request.deviceId())) {
            return null;
        }
        Optional<Device> deviceOpt = deviceOps.of(request.tenantId(), request.clientId(), request.deviceId());
        if (!deviceOpt.isPresent()) {
            return null;
        }

        Device device = deviceOpt.get();
        deviceOps.remove(device);
        fire(deviceListener, anUnregisteredEventWith(device));

        // The record describes the device as it was loaded before removal, so callers still
        // receive its data.
        return toDeviceRecord(device);
    }

    private DeviceEvent anUnregisteredEventWith(Device device) {

        return DeviceEvent.of(DeviceEvent.Type.UNREGISTERED, device);
    }

    /**
     * Flattens the device and its profile and settings into one record, writing the platform as
     * its name() string; null in gives null out, which lets the get methods pass an empty lookup
     * straight through.
     */
    private DeviceRecord toDeviceRecord(Device device) {

        if (null == device) {
            return null;
        }

        return DeviceRecord.newBuilder()
                .tenantId(device.tenantId())
                .clientId(device.clientId())
                .deviceId(device.deviceId())
                .deviceSecret(device.deviceSecret())
                .systemModel(device.profile().systemModel())
                .systemVersion(device.profile().systemVersion())
                .systemPlatform(device.profile().systemPlatform().name())
                .productVersion(device.profile().productVersion())
                .compressType(device.settings().compressType())
                .digestType(device.settings().digestType())
                .encryptType(device.settings().encryptType())
                .pushToken(device.settings().pushToken())
                .pushSound(device.settings().pushSound())
                .pushDetails(device.settings().pushDetails())
                .pushEnabled(device.settings().pushEnabled())
                .quiesce(device.settings().quiesce())
                .build();
    }

    /**
     * Replaces the device's whole profile with one built from the request rather than merging
     * fields, then stores it and fires PROFILE_RESET; an unknown device throws
     * DeviceNotFoundException.
     */
    @Override
    public DeviceRecord profileReset(DeviceProfileResetRequest request) {

        Assert.notNull(request, "request must not be null.");
        Optional<Device> deviceOpt = deviceOps.of(request.tenantId(), request.clientId(), request.deviceId());
        if (!deviceOpt.isPresent()) {
            throw new DeviceNotFoundException();
        }

        Device device = deviceOpt.get();
        DeviceProfile profile = DeviceProfile.newBuilder()
                .systemModel(request.systemModel())
                .systemVersion(request.systemVersion())
                .productVersion(request.productVersion())
                .systemPlatform(request.systemPlatform())
                .build();
        // Changes the loaded device in place; the store call on the next line is what writes the
        // change back.
        device.profile(profile);
        deviceOps.store(device);
        fire(deviceListener, aProfileResetEventWith(device));

        return toDeviceRecord(device);
    }

    private DeviceEvent aProfileResetEventWith(Device device) {

        return DeviceEvent.of(DeviceEvent.Type.PROFILE_RESET, device);
    }

    /**
     * Like profileReset, but replaces the whole settings block, push token and push flags
     * included, and fires SETTINGS_RESET.
     */
    @Override
    public DeviceRecord settingsReset(DeviceSettingsResetRequest request) {

        Assert.notNull(request, "request must not be null.");
        Optional<Device> deviceOpt = deviceOps.of(request.tenantId(), request.clientId(), request.deviceId());
        if (!deviceOpt.isPresent()) {
            throw new DeviceNotFoundException();
        }

        Device device = deviceOpt.get();
        DeviceSettings deviceSettings = DeviceSettings.newBuilder()
                .compressType(request.compressType())
                .digestType(request.digestType())
                .encryptType(request.encryptType())
                .pushToken(request.pushToken())
                .pushSound(request.pushSound())
                .pushDetails(request.pushDetails())
                .pushEnabled(request.pushEnabled())
                .quiesce(request.quiesce())
                .build();
        device.settings(deviceSettings);
        deviceOps.store(device);
        fire(deviceListener, aSettingsResetEventWith(device));

        return toDeviceRecord(device);
    }

    private DeviceEvent aSettingsResetEventWith(Device device) {

        return DeviceEvent.of(DeviceEvent.Type.SETTINGS_RESET, device);
    }

    /**
     * Null is rejected, so fire never receives a null listener; fire reads the field when it is
     * called, so the new listener gets only events fired after this call.
     */
    public void setDeviceListener(DeviceListener deviceListener) {

        Assert.notNull(deviceListener, "deviceListener must not be null.");
        this.deviceListener = deviceListener;
    }
}

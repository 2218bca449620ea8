/*
 * Stores and queries devices in the devices collection through Spring's MongoOperations, and
 * converts each MongoDevice document to a Device on the way out. Reads match on the tenant plus
 * other keys, and writes upsert or remove by tenant and device id. list builds one Criteria that
 * both the paged query and the optional count reuse. Dotted field paths reach into the stored
 * profile and settings objects.
 */
package io.milemex.usercenter.impl.mongodb;

import io.milemex.usercenter.domain.Device;
import io.milemex.usercenter.domain.DeviceList;
import io.milemex.usercenter.domain.QDevice;
import io.milemex.usercenter.spi.DeviceOperations;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class MongoDeviceOperations implements DeviceOperations {

    private static final String TENANT_ID = "tenantId";
    private static final String CLIENT_ID = "clientId";
    private static final String DEVICE_ID = "deviceId";
    private static final String DEVICE_SECRET = "deviceSecret";
    private static final String DEVICE_PROFILE = "deviceProfile";
    private static final String DEVICE_SETTINGS = "deviceSettings";

    /**
     * Dotted paths into the embedded profile and settings subdocuments, used to filter by platform
     * and to find a device by its push token.
     */
    private static final String DEVICE_PLATFORM = "deviceProfile.systemPlatform";
    private static final String DEVICE_PUSH_TOKEN = "deviceSettings.pushToken";

    private final MongoOperations mongoOps;

    public MongoDeviceOperations(MongoOperations mongoOps) {
        Assert.notNull(mongoOps, "mongoOps must not be null.");
        this.mongoOps = mongoOps;
    }

    @Override
    public Optional<Device> of(String tenantId, String clientId, String deviceId) {
        // Finds the one device identified by tenant, client and device id; an empty Optional means
        // no document matched.
        MongoDevice mongoDevice = mongoOps.findOne(Query.query(
                Criteria.where(TENANT_ID).is(tenantId)
                        .and(CLIENT_ID).is(clientId)
                        .and(DEVICE_ID).is(deviceId)), MongoDevice.class);
        return Optional.ofNullable(null == mongoDevice ? null : mongoDevice.toDevice());
    }

    @Override
    public Optional<Device> of(String tenantId, String pushToken) {
        // A blank tenant or token returns empty without querying, so a blank token is never looked
        // up.
        if (StringUtils.isBlank(tenantId) || StringUtils.isBlank(pushToken))
            return Optional.empty();
        MongoDevice mongoDevice = mongoOps.findOne(Query.query(
                Criteria.where(TENANT_ID).is(tenantId)
                        .and(DEVICE_PUSH_TOKEN).is(pushToken)), MongoDevice.class);
        return Optional.ofNullable(null == mongoDevice ? null : mongoDevice.toDevice());
    }

    @Override
    public DeviceList list(QDevice query) {
        // Every condition is ANDed onto the tenant criteria, and each list filter is added only
        // when the query carries values for it. Example: tenant t1 with platforms [ios] gives
        // tenantId = t1 and deviceProfile.systemPlatform in [ios]. Skip and limit page the found
        // devices, while the count ignores them.
        Criteria criteria = Criteria.where(TENANT_ID).is(query.tenantId());
        if (query.hasClientIds())
            criteria.and(CLIENT_ID).in(query.clientIds());
        if (query.hasDeviceIds())
            criteria.and(DEVICE_ID).in(query.deviceIds());
        if (query.hasDevicePlatforms())
            criteria.and(DEVICE_PLATFORM).in(query.devicePlatforms());
        if (query.hasKw()) {
            // TODO: 设备根据关键词搜索，起码要拿到设备的ID/PushToken等
        }
        Query mQuery = Query.query(criteria).skip(query.skip()).limit(query.limit());
        List<MongoDevice> devices = mongoOps.find(mQuery, MongoDevice.class);
        return new DeviceList(
                deviceCount(query, criteria),
                devices.stream().map(MongoDevice::toDevice).collect(Collectors.toList()));
    }

    /**
     * Returns -1 without a second query when the query does not ask for counting; otherwise counts
     * every match of the same unpaged criteria.
     */
    private long deviceCount(QDevice query, Criteria criteria) {
        return query.doCounting() ? mongoOps.count(Query.query(criteria), MongoDevice.class) : -1;
    }

    @Override
    public void store(Device device) {
        Update update = Update.update(TENANT_ID, device.tenantId())
                .set(CLIENT_ID, device.clientId())
                .set(DEVICE_ID, device.deviceId())
                .set(DEVICE_SECRET, device.deviceSecret())
                .set(DEVICE_PROFILE, device.profile())
                .set(DEVICE_SETTINGS, device.settings());
        // The upsert is keyed on tenant and device id only. Storing a device with a changed client
        // id therefore overwrites the existing document for that device rather than adding one,
        // and all six fields are rewritten each time.
        mongoOps.upsert(Query.query(
                Criteria.where(TENANT_ID).is(device.tenantId()).and(DEVICE_ID).is(device.deviceId())), update, MongoDevice.class);
    }

    @Override
    public void remove(Device device) {
        // Deletes by tenant and device id, the same key that store upserts on.
        mongoOps.remove(Query.query(Criteria.where(TENANT_ID).is(device.tenantId())
                .and(DEVICE_ID).is(device.deviceId())), MongoDevice.class);
    }

}

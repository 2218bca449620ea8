package io.milemex.usercenter.api;

import java.io.Serializable;

/**
 * 设备解绑请求，先将解绑所需的字段封装到该请求对象中，再交由 {@link DeviceService#unbind(DeviceUnbindRequest)} 处理；<br><br>
 * {@code
 * final DeviceUnbindRequest unbindRequest = DeviceUnbindRequest
 *          .newBuilder()
 *          .tenantId("<tenant-id>")
 *          .deviceId("<device-id>")
 *          .clientId("<client-id>")
 *          .build();
 *
 *  DeviceService deviceService = DeviceServices.getDeviceService();
 *  deviceService.unbind(unbindRequest);
 * }<br><br>
 *
 * 以上参数相关概念，请参阅 {@link DeviceRecord}、{@link DeviceUnbindRequest.Builder} 和 {@link DeviceService} 的相关文档和代码示例。<br><br>
 *
 * {@link DeviceService}接口中解绑定方法进行调用, 其接口中返回值为 {@link DeviceRecord}。
 *
 * @see DeviceRecord
 * @see DeviceUnbindRequest.Builder
 * @see DeviceService
 */
public class DeviceUnbindRequest implements Serializable {

    /**
     * Fixed serial version; changing fields without updating it may break deserialization.
     */
    private static final long serialVersionUID = -7821137922229467321L;

    private String tenantId;

    private String clientId;

    private String deviceId;

    DeviceUnbindRequest() {

    }

    DeviceUnbindRequest(final Builder builder) {
        this.tenantId = builder.tenantId;

        this.clientId = builder.clientId;

        this.deviceId = builder.deviceId;
    }

    /**
     * @return Returns the tenantId.
     */
    public String tenantId() {
        return tenantId;
    }

    /**
     * @return Returns the clientId.
     */
    public String clientId() {
        return clientId;
    }

    /**
     * @return Returns the deviceId.
     */
    public String deviceId() {
        return deviceId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;

        String clientId;

        String deviceId;

        Builder() {

        }

        /**
         * @param tenantId 租户编号
         * @return
         */
        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        /**
         * @param clientId 设备唯一标识
         * @return
         */
        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        /**
         * @param deviceId 设备编号
         * @return
         */
        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * No checks; any identifier left unset is null.
         */
        public DeviceUnbindRequest build() {
            return new DeviceUnbindRequest(this);
        }

    }

}

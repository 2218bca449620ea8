package io.milemex.usercenter.api;

import java.io.Serializable;

/**
 * 设备查询请求,当客户端通过设备编号、客户端标识或者租户编号等信息发起查询操作时，
 * 先将查询所需的这些字段封装到设备查询请求对象中,再交由 {@link DeviceService#get(DeviceGetRequest)} 处理<br><br>
 *
 * 以上参数相关概念，请参阅 {@link DeviceRecord}、{@link DeviceGetRequest.Builder} 和 {@link DeviceService} 的相关文档。<br><br>
 *
 * 使用示例，通过构造器模式创建一个设备查询请求：
 * 
 * <pre>{@code
 * public static void main(String[] args) {
 *    //构造
 *    final DeviceGetRequest request = DeviceGetRequest.newBuilder().tenantId("<tenant-id>")
 *          .clientId("<client-id>")
 *          .deviceId("<device-id>")
 *          .build();
 *
 *    //调用设备服务，发起查询设备请求
 *    DeviceService deviceService = DeviceServices.getDeviceService();
 *    DeviceRecord deviceRecord = deviceService.get(request);
 *    }
 * }</pre>
 *
 * 其接口中的返回值为 {@link DeviceRecord},通过DeviceRecord来获取设备信息结果</br>
 */
public class DeviceGetRequest implements Serializable {

    /**
     * Same serial version as DeviceGetByPushTokenRequest; changing fields here needs its own
     * update.
     */
    private static final long serialVersionUID = -649464869135067300L;
    private String tenantId;

    private String clientId;

    private String deviceId;

    DeviceGetRequest() {

    }

    /**
     * Any of the three identifiers may be null; which combination is enough to find a device is
     * left to the service.
     */
    DeviceGetRequest(final Builder builder) {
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

    public String clientId() {
        return clientId;
    }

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

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * No validation; an all-null request is built without error.
         */
        public DeviceGetRequest build() {
            return new DeviceGetRequest(this);
        }

    }
}

package io.milemex.usercenter.api;

import java.io.Serializable;

/**
 * 设备配置文件重置请求，客户端发起重置操作时，<br><br>
 *
 * 先将重置所需的字段封装到设备重置请求对象中，再交由 {@link DeviceService#profileReset(DeviceProfileResetRequest)} 处理；<br><br>
 *
 * 以上参数相关概念，请参阅 {@link DeviceRecord}、{@link DeviceProfileResetRequest.Builder} 和 {@link DeviceService} 的相关文档。<br><br>
 *
 * 使用示例，通过构造器模式创建一个设备重置请求：
 * 
 * <pre>{@code
 * public static void main(String[] args) {
 *    //构造
 *    final DeviceProfileResetRequest request = DeviceProfileResetRequest.newBuilder()
 *          .tenantId("<tenant-id>")
 *          .clientId("<client-id>")
 *          .deviceId("<device-id>")
 *          .systemModel("operation system model")
 *          .systemVersion("operation system version")
 *          .systemPlatform("operation system platform")
 *          .productVersion("tunnel,console,community")
 *          .build();
 *
 *    //调用设备服务，发起重置设备信息请求
 *    DeviceService deviceService = DeviceServices.getDeviceService();
 *    DeviceRecord deviceRecord = deviceService.profileReset(request);
 *    }
 * }</pre>
 *
 * 其接口中的返回值为 {@link DeviceRecord},通过DeviceRecord来获取最新的设备信息结果</br>
 */
public class DeviceProfileResetRequest implements Serializable {

    /**
     * Same serial version as DeviceSettingsResetRequest; each class is serialized separately.
     */
    private static final long serialVersionUID = -3813325102901562712L;
    
    private String tenantId;

    private String clientId;

    private String deviceId;

    private String systemModel;

    private String systemVersion;

    private String systemPlatform;

    private String productVersion;

    /**
     * Package-private constructor with fields left null, so creation goes through the builder or a
     * framework in this package.
     */
    DeviceProfileResetRequest() {

    }

    /**
     * Copies the identity and version fields; unset ones stay null and are passed on that way.
     */
    DeviceProfileResetRequest(final Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.deviceId = builder.deviceId;
        this.systemModel = builder.systemModel;
        this.systemVersion = builder.systemVersion;
        this.systemPlatform = builder.systemPlatform;
        this.productVersion = builder.productVersion;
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

    public String systemModel() {
        return systemModel;
    }

    public String systemVersion() {
        return systemVersion;
    }

    public String systemPlatform() {
        return systemPlatform;
    }

    public String productVersion() {
        return productVersion;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Holds only profile fields; encryption and push settings are reset with
     * DeviceSettingsResetRequest.
     */
    public static class Builder {

        String tenantId;

        String clientId;

        String deviceId;

        String systemModel;

        String systemVersion;

        String systemPlatform;

        String productVersion;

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
         * @param systemModel 设备型号 Mac;iPhone
         * @return
         */
        public Builder systemModel(String systemModel) {
            this.systemModel = systemModel;
            return this;
        }

        /**
         * @param systemVersion 操作系统版本号,例如：10.12；9.2
         * @return
         */
        public Builder systemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
            return this;
        }

        /**
         * @param systemPlatform 设备系统平台:IOS;ANDROID;WINDOWS
         * @return
         */
        public Builder systemPlatform(String systemPlatform) {
            this.systemPlatform = systemPlatform;
            return this;
        }

        /**
         * @param productVersion 产品版本号,例如:Tunnel3.0;3.1
         * @return
         */
        public Builder productVersion(String productVersion) {
            this.productVersion = productVersion;
            return this;
        }

        /**
         * No checks; tenant, client and device identifiers may all be null.
         */
        public DeviceProfileResetRequest build() {
            return new DeviceProfileResetRequest(this);
        }

    }

}

package io.milemex.usercenter.api;

import java.io.Serializable;

/**
 * 设备设置重置请求，客户端重置加解密及推送设置时，<br><br>
 *
 * 先将重置所需的字段封装到该请求对象中，再交由 {@link DeviceService#settingsReset(DeviceSettingsResetRequest)} 处理；<br><br>
 *
 * 以上参数相关概念，请参阅 {@link DeviceRecord}、{@link DeviceSettingsResetRequest.Builder} 和 {@link DeviceService} 的相关文档。<br><br>
 *
 * 使用示例，通过构造器模式创建一个设备设置重置请求：
 * 
 * <pre>{@code
 * public static void main(String[] args) {
 *      //构造
 *      final DeviceSettingsResetRequest request = DeviceSettingsResetRequest.newBuilder().tenantId("<tenant-id>")
 * 			.clientId("<client-id>")
 * 			.compressType(1200)
 *          .deviceId("<device-id>")
 * 			.digestType(1200)
 * 			.encryptType(1200)
 *          .pushToken("<push-token>")
 *          .pushSound("default")
 *          .pushDetails(false)
 *          .pushEnabled(false)
 *          .quiesce(false)
 *          .build();
 *
 *      //调用设备服务，发起设备设置重置请求
 *      DeviceService deviceService = DeviceServices.getDeviceService();
 *      DeviceRecord deviceRecord = deviceService.settingsReset(request);
 * }
 * }</pre>
 *
 * 其接口中的返回值为 {@link DeviceRecord},
 * 通过DeviceRecord来获取最新的设备信息结果</br>
 */
public class DeviceSettingsResetRequest implements Serializable {

    /**
     * Same serial version as DeviceProfileResetRequest; each class is serialized separately.
     */
    private static final long serialVersionUID = -3813325102901562712L;
    
    private String tenantId;

    private String clientId;

    private String deviceId;

    private int compressType;

    private int digestType;

    private int encryptType;

    private String pushToken;

    private String pushSound;

    private boolean pushDetails;

    private boolean pushEnabled;

    /**
     * false unless set; a request built without quiesce(true) carries quiesce off.
     */
    private boolean quiesce;

    DeviceSettingsResetRequest() {

    }

    /**
     * Copies every setting, including unset primitives, so a field left unset is sent as 0 or
     * false, not left out.
     */
    DeviceSettingsResetRequest(final Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.deviceId = builder.deviceId;

        this.compressType = builder.compressType;
        this.digestType = builder.digestType;
        this.encryptType = builder.encryptType;

        this.pushToken = builder.pushToken;
        this.pushSound = builder.pushSound;
        this.pushDetails = builder.pushDetails;
        this.pushEnabled = builder.pushEnabled;
        this.quiesce = builder.quiesce;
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

    /**
     * @return Returns the compressType.
     */
    public int compressType() {
        return compressType;
    }

    /**
     * @return Returns the digestType.
     */
    public int digestType() {
        return digestType;
    }

    /**
     * @return Returns the encryptType.
     */
    public int encryptType() {
        return encryptType;
    }

    public String pushToken() {
        return pushToken;
    }

    public String pushSound() {
        return pushSound;
    }

    public boolean pushDetails() {
        return pushDetails;
    }

    public boolean pushEnabled() {
        return pushEnabled;
    }

    public boolean quiesce() {
        return quiesce;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * All numeric and boolean settings default to 0 or false; set each one the reset should keep.
     */
    public static class Builder {

        String tenantId;

        String clientId;

        String deviceId;

        int compressType;

        int digestType;

        int encryptType;

        String pushToken;

        String pushSound;

        boolean pushDetails;

        boolean pushEnabled;

        boolean quiesce;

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
         * @param compressType 压缩方式
         * @return
         */
        public Builder compressType(int compressType) {
            this.compressType = compressType;
            return this;
        }

        /**
         * @param digestType 签名方式
         * @return
         */
        public Builder digestType(int digestType) {
            this.digestType = digestType;
            return this;
        }

        /**
         * @param encryptType 加密方式
         * @return
         */
        public Builder encryptType(int encryptType) {
            this.encryptType = encryptType;
            return this;
        }

        /**
         * @param pushToken 设备推送 token
         * @return
         */
        public Builder pushToken(String pushToken) {
            this.pushToken = pushToken;
            return this;
        }

        /**
         * @param pushSound 设备推送声音
         * @return
         */
        public Builder pushSound(String pushSound) {
            this.pushSound = pushSound;
            return this;
        }

        /**
         * @param pushDetails 设备推送内容
         * @return
         */
        public Builder pushDetails(boolean pushDetails) {
            this.pushDetails = pushDetails;
            return this;
        }

        /**
         * @param pushEnabled 设备推送开关
         * @return
         */
        public Builder pushEnabled(boolean pushEnabled) {
            this.pushEnabled = pushEnabled;
            return this;
        }

        /**
         * @param quiesce 设备静默开关
         * @return
         */
        public Builder quiesce(boolean quiesce) {
            this.quiesce = quiesce;
            return this;
        }

        /**
         * No validation; the current builder values become a new request.
         */
        public DeviceSettingsResetRequest build() {
            return new DeviceSettingsResetRequest(this);
        }

    }

}

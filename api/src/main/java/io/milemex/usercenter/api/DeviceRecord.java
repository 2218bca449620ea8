package io.milemex.usercenter.api;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 设备数据记录，以 JavaBean 的形式保存 "设备" 的属性，开发者可操作处理数据，并将其保存或响应给用户。
 * <p>
 * {@link #tenantId()}、{@link #deviceId()}、{@link #deviceSecret()}、{@link #pushToken()}、
 * {@link #systemPlatform()}、{@link #systemVersion()} 和 {@link #systemModel()} 等字段
 * 的具体含义，请参阅{@link DeviceRecord.Builder} 和 {@link DeviceService} 的相关文档。
 * <p>
 * 使用示例:
 * <pre>{@code
 * public static void main(String[] args) {
 *    final DeviceRecord record = DeviceRecord.newBuilder()
 *          //租户编号
 *          .tenantId("<tenant-id>")
 *          //设备编号
 *			.deviceId("<device-id>")
 *          //客户端标识
 *			.clientId("<client-id>")
 * 			//压缩方式
 *			.compressType(0)
 * 			//签名方式
 * 			.digestType(0)
 * 			//加密方式
 * 			.encryptType(0)
 * 			//推送Token
 * 			.pushToken("<push-token>")
 * 			//设备推送声音
 * 			.pushSound("default")
 *          //设备所属平台
 *			.systemPlatform("iOS")
 *          //操作系统型号
 *			.systemModel("iPhone")
 *          //操作系统版本号
 *			.systemVersion("12.0.2")
 *          //产品版本号
 *			.productVersion("5.3.1")
 *          .build();
 *
 *    System.out.println(record);
 * }
 * }</pre>
 */
public class DeviceRecord implements Serializable {

    private static final long serialVersionUID = 7254649210437174049L;

    /**
     * Upper-case platform constant; the examples use "iOS", so comparisons that must match both
     * need to ignore case.
     */
    public static final String IOS_PLATFORM = "IOS";

    /**
     * 租户编号
     */
    private String tenantId;

    /**
     * 设备唯一标识
     */
    private String clientId;

    /**
     * 设备编号
     */
    private String deviceId;

    /**
     * 通讯密钥
     */
    private String deviceSecret;

    /**
     * 设备型号 Mac;iPhone
     */
    private String systemModel;

    /**
     * 操作系统版本号,例如:10.12;9.2
     */
    private String systemVersion;

    /**
     * 产品版本号,例如:Tunnel3.0;3.1
     */
    private String productVersion;

    /**
     * 设备系统平台:IOS;ANDROID;WINDOWS
     */
    private String systemPlatform;

    /**
     * 压缩方式
     */
    private int compressType;

    /**
     * 签名方式
     */
    private int digestType;

    /**
     * 加密方式
     */
    private int encryptType;

    /**
     * 设备推送 token
     */
    private String pushToken;

    /**
     * 推送 Sound
     */
    private String pushSound;

    /**
     * 设备推送内容
     */
    private boolean pushDetails;

    /**
     * 设备推送开关
     */
    private boolean pushEnabled;

    /**
     * 设备静默开关
     */
    private boolean quiesce;

    DeviceRecord() {

    }

    /**
     * Copies every builder field, including the device secret.
     */
    DeviceRecord(final Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.deviceId = builder.deviceId;
        this.deviceSecret = builder.deviceSecret;

        this.systemModel = builder.systemModel;
        this.systemVersion = builder.systemVersion;
        this.systemPlatform = builder.systemPlatform;

        this.productVersion = builder.productVersion;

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

    /**
     * @return Returns the deviceSecret.
     */
    public String deviceSecret() {
        return deviceSecret;
    }

    /**
     * @return Returns the systemModel.
     */
    public String systemModel() {
        return systemModel;
    }

    /**
     * @return Returns the systemVersion.
     */
    public String systemVersion() {
        return systemVersion;
    }

    /**
     * @return Returns the productVersion
     */
    public String productVersion() {
        return productVersion;
    }

    /**
     * @return Returns the systemPlatform
     */
    public String systemPlatform() {
        return systemPlatform;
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

    /**
     * Reflection-based output lists every field, deviceSecret included, so logging a record also
     * logs the secret.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Mutable builder with no required fields; build never checks anything.
     */
    public static class Builder {

        String tenantId;

        String clientId;

        String deviceId;

        String deviceSecret;

        String systemModel;

        String systemVersion;

        String productVersion;

        String systemPlatform;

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
         * @param deviceSecret 通讯密钥
         * @return
         */
        public Builder deviceSecret(String deviceSecret) {
            // Communication secret stored as a plain String field in a Serializable record.
            this.deviceSecret = deviceSecret;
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
         * @param systemVersion 操作系统版本号,例如:10.12;9.2
         * @return
         */
        public Builder systemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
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
         * @param systemPlatform 设备系统平台:IOS;ANDROID;WINDOWS
         * @return
         */
        public Builder systemPlatform(String systemPlatform) {
            this.systemPlatform = systemPlatform;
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
         * Returns a new record each time; later builder calls leave earlier records unchanged.
         */
        public DeviceRecord build() {
            return new DeviceRecord(this);
        }

    }

}

package io.milemex.usercenter.api;

import java.io.Serializable;

/**
 * 设备绑定请求，客户端进行绑定操作时，先将请求封装为请求对象，再交由 {@link DeviceService#bind(DeviceBindRequest)} 处理并返回设备信息。<br><br>
 *
 * 以上参数相关概念，请参阅 {@link DeviceRecord}、{@link DeviceBindRequest.Builder} 和 {@link DeviceService} 的相关文档。<br><br>
 *
 * 使用示例，通过构造器模式创建一个设备绑定请求：
 * <pre>{@code
 * public static void main(String[] args) {
 * 		final DeviceBindRequest bindRequest = DeviceBindRequest
 * 			.newBuilder()
 * 			.tenantId("<tenant-id>")
 * 			.deviceId("<device-id>")
 * 			.systemPlatform("iOS")
 * 			.systemVersion("12.0.2")
 * 			.systemModel("iPhone")
 * 			.productVersion("5.3.1")
 * 			.compressType(0)
 * 			.digestType(0)
 * 			.encryptType(0)
 * 			.build();
 *
 * 		//create device service
 * 		DeviceService service = DeviceServices.getDeviceService();
 *
 * 		//invoke bind
 * 		DeviceRecord device = service.bind(bindRequest);
 *    }
 * }</pre>
 * 上述代码创建一个绑定请求，请求中涵盖了设备身份标识、版本号、加解密参数；
 * <b>SystemPlatform</b> 指定设备所属平台，例如：IOS；<b>systemModel</b>指定操作系统型号，
 * 例如：Mac OS X;<b>SystemVersion</b>指定操作系统版本号，例如：10.1；productVersion 参数载入相应的产品版本号，
 * 例如：Tunnel 3.0；
 * 加解密参数指定传输层采用的压缩和数字签名以及信封类型，<b>compressType、digestType以及encryptType</b> 默认都是 0。<br><br>
 *
 * {@link DeviceService}接口中绑定方法进行调用, 其接口中返回值为 {@link DeviceRecord},
 * 从该实例对象中获取设备信息以及客户端标识。<br>
 *
 * @see DeviceRecord
 * @see DeviceBindRequest.Builder
 * @see DeviceService
 */
public class DeviceBindRequest implements Serializable {
	
	/**
	 * Fixed serial version; changing the field set without updating it may break deserialization
	 * of stored or sent requests.
	 */
	private static final long serialVersionUID = -449169114865704481L;
	
	private String tenantId;
	
    private String clientId;
    
    private String deviceId;
    
    private String systemPlatform;
    
    private String systemModel;
    
    private String systemVersion;
    
    private String productVersion;

    /**
     * Defaults to 0 when the builder never sets it, and 0 is the documented default for the three
     * transfer parameters.
     */
    private int compressType;

    private int digestType;

    private int encryptType;
    
    private String pushToken;
    
    private String pushSound;
    
    private boolean pushDetails;
    
    /**
     * Primitive booleans default to false, so a request built without the push setters has push
     * disabled, details off and quiesce off.
     */
    private boolean pushEnabled;
    
    private boolean quiesce;

    /**
     * Package-private no-argument constructor, with fields left at their defaults, so only the
     * builder or a framework in this package creates instances.
     */
    DeviceBindRequest() {
    	
    }

    /**
     * Copies every builder field once; later builder changes do not affect a request already
     * built.
     */
    DeviceBindRequest(final Builder builder) {

        this.tenantId = builder.tenantId;
    	
        this.clientId = builder.clientId;

        this.deviceId = builder.deviceId;

        this.systemPlatform = builder.systemPlatform;

        this.systemModel = builder.systemModel;
        
        this.systemVersion = builder.systemVersion;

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
     * @return Returns the systemPlatform.
     */
    public String systemPlatform() {
        return systemPlatform;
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
     * Entry point for building a request; the builder constructor is package-private.
     */
    public static Builder newBuilder() {
        return new Builder();
    }
    
    /**
     * Mutable and unsynchronized; one builder may produce several requests, each taking the values
     * present when build is called.
     */
    public static class Builder {
    	
    	String tenantId;
    	
        String clientId;
        
        String deviceId;
        
        String systemPlatform;
        
        String systemModel;
        
        String systemVersion;
        
        String productVersion;
    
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
        	// clientId is optional here; the class example builds a bind request without it.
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
		 * @param systemPlatform 设备所属平台, 例如：IOS
		 * @return
		 */
        public Builder systemPlatform(String systemPlatform) {
        	this.systemPlatform = systemPlatform;
        	return this;
        }
        
        /**
         * @param systemModel 操作系统型号, 例如：Mac OS X
         * @return
         */
        public Builder systemModel(String systemModel) {
        	this.systemModel = systemModel;
        	return this;
        }
        
        /**
         * @param systemVersion 操作系统版本号, 例如：10.1
         * @return
         */
        public Builder systemVersion(String systemVersion) {
        	this.systemVersion = systemVersion;
        	return this;
        }
        
        /**
         * @param productVersion 产品版本号, 例如：Tunnel 3.0
         * @return
         */
        public Builder productVersion(String productVersion) {
            this.productVersion = productVersion;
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
         * @param pushToken 推送 Token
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
         * @param pushDetails 设备推送内容开关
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
         * No validation happens here; null identifiers are passed on unchanged to the service.
         */
        public DeviceBindRequest build() {
            return new DeviceBindRequest(this);
        }
        
    }
}

package io.milemex.usercenter.api;

import java.io.Serializable;

/**
 * 按推送 Token 查询设备的请求,当客户端通过租户编号和推送 Token 发起查询操作时，
 * 先将查询所需的这些字段封装到该请求对象中,再交由 {@link DeviceService#get(DeviceGetByPushTokenRequest)} 处理<br><br>
 *
 * 以上参数相关概念，请参阅 {@link DeviceRecord} 和 {@link DeviceService} 的相关文档。<br><br>
 *
 * 使用示例，通过构造器模式创建一个查询请求：
 * 
 * <pre>{@code
 * public static void main(String[] args) {
 *    //构造
 *    final DeviceGetByPushTokenRequest request = DeviceGetByPushTokenRequest.newBuilder().tenantId("<tenant-id>")
 *          .pushToken("<push-token>")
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
public class DeviceGetByPushTokenRequest implements Serializable {

    /**
     * This serial version equals the one in DeviceGetRequest; each class is serialized separately,
     * so the shared value does not collide.
     */
    private static final long serialVersionUID = -649464869135067300L;
    private String tenantId;

    private String pushToken;

    DeviceGetByPushTokenRequest() {

    }

    /**
     * Copies the tenant and push token; both may be null if the builder left them unset.
     */
    DeviceGetByPushTokenRequest(final Builder builder) {
        this.tenantId = builder.tenantId;
        this.pushToken = builder.pushToken;
    }

    /**
     * @return Returns the tenantId.
     */
    public String tenantId() {
        return tenantId;
    }

    public String pushToken() {
        return pushToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Plain setter builder with no required fields and no checks in build.
     */
    public static class Builder {

        String tenantId;
        String pushToken;

        Builder() {

        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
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
         * Each call returns a new request holding the builder's current values.
         */
        public DeviceGetByPushTokenRequest build() {
            return new DeviceGetByPushTokenRequest(this);
        }

    }
}

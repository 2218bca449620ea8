package io.milemex.usercenter.api;

/**
 * 设备服务，用来处理查询、绑定、解绑和重置等客户端设备数据的管理接口;
 * <p>
 * 示例：获取一个设备服务实例
 * <pre>{@code
 * public static void main(String[] args) {
 *     //实例
 *    DeviceService deviceService = DeviceServices.getDeviceService();
 *    .....
 *    }
 * }</pre>
 */
public interface DeviceService {

    /**
     * 设备查询<br><br>
     *
     * 示例：创建一个设备查询请求:
     *
     * <pre>
     * <code>
     * public static void main(String[] args) {
     * 		final DeviceGetRequest getRequest = DeviceGetRequest
     * 			.newBuilder()
     * 			.tenantId("&lt;tenant-id&gt;")
     * 			.clientId("&lt;client-id&gt;")
     * 			.deviceId("&lt;device-id&gt;")
     * 			.build();
     *
     * 		//调用设备服务，发起查询设备请求
     * 		DeviceRecord record = deviceService.get(getRequest);
     *    }
     * </code>
     * </pre>
     * <p>
     * 以上参数相关概念，请参阅 {@link DeviceRecord}、{@link DeviceGetRequest.Builder} 等相关文档。<br><br>
     *
     * @param request {@link DeviceGetRequest} 设备查询请求
     * @return 设备信息 {@link DeviceRecord}
     */
    public DeviceRecord get(DeviceGetRequest request);

    /**
     * 按推送 Token 查询设备<br><br>
     *
     * 示例：创建一个设备查询请求:
     *
     * <pre>
     * <code>
     * public static void main(String[] args) {
     * 		final DeviceGetByPushTokenRequest getRequest = DeviceGetByPushTokenRequest
     * 			.newBuilder()
     * 			.tenantId("&lt;tenant-id&gt;")
     * 			.pushToken("&lt;push-token&gt;")
     * 			.build();
     *
     * 		//调用设备服务，发起查询设备请求
     * 		DeviceRecord record = deviceService.get(getRequest);
     *    }
     * </code>
     * </pre>
     * <p>
     * 以上参数相关概念，请参阅 {@link DeviceRecord}、{@link DeviceGetByPushTokenRequest.Builder} 等相关文档。<br><br>
     *
     * @param request {@link DeviceGetByPushTokenRequest} 设备查询请求
     * @return 设备信息 {@link DeviceRecord}
     */
    public DeviceRecord get(DeviceGetByPushTokenRequest request);

    /**
     * 列表查询设备<br><br>
     *
     * 示例：创建一个设备列表查询请求:
     *
     * <pre>
     * <code>
     * public static void main(String[] args) {
     * 		final DeviceListRequest listRequest = DeviceListRequest
     * 			.newBuilder()
     * 			.tenantId("&lt;tenant-id&gt;")
     * 			.kw("设备名称")
     * 			.build();
     *
     * 		//调用设备服务，发起查询设备请求
     * 		DeviceRecordList recordList  = deviceService.list(listRequest);
     *    }
     * </code>
     * </pre>
     * <p>
     * 以上参数相关概念，请参阅 {@link DeviceRecord}、{@link DeviceListRequest.Builder} 等相关文档。<br><br>
     *
     * @param request 设备请求查询条件
     * 
     * @return 设备列表结果
     */
    public DeviceRecordList list(DeviceListRequest request);

    /**
     * 设备绑定<br><br>
     *
     * 示例：创建一个设备绑定请求:
     *
     * <pre>
     * <code>
     * public static void main(String[] args) {
     * 		final DeviceBindRequest bindRequest = DeviceBindRequest
     * 			.newBuilder()
     * 			.tenantId("&lt;tenant-id&gt;")
     * 			.deviceId("&lt;device-id&gt;")
     * 			.systemPlatform("iOS")
     * 			.systemModel("Mac OS")
     * 			.systemVersion("10.12.3")
     * 			.productVersion("Tunnel3.0")
     * 			.compressType(0)
     * 			.digestType(0)
     * 			.encryptType(0)
     * 			.build();
     *
     * 		//调用设备服务，发起绑定设备请求
     * 		DeviceRecord record = deviceService.bind(bindRequest);
     *    }
     * </code>
     * </pre>
     * <p>
     * 以上参数相关概念，请参阅 {@link DeviceRecord}、{@link DeviceBindRequest.Builder} 等相关文档。<br><br>
     *
     * @param request 绑定请求对象
     * @return 设备信息 {@link DeviceRecord}
     */
    public DeviceRecord bind(DeviceBindRequest request);

    /**
     * 设备解绑<br><br>
     *
     * 示例：创建一个设备解绑请求:
     *
     * <pre>
     * <code>
     * public static void main(String[] args) {
     * 		final DeviceUnbindRequest unbindRequest = DeviceUnbindRequest
     * 			.newBuilder()
     * 			.tenantId("&lt;tenant-id&gt;")
     * 			.deviceId("&lt;device-id&gt;")
     * 			.clientId("&lt;client-id&gt;")
     * 			.build();
     *
     * 		//调用设备服务，发起解绑设备请求
     * 		DeviceRecord record = deviceService.unbind(unbindRequest);
     *    }
     * </code>
     * </pre>
     * <p>
     * 以上参数相关概念，请参阅 {@link DeviceRecord}、{@link DeviceUnbindRequest.Builder} 等相关文档。<br><br>
     *
     * @param request 解绑请求对象
     * 
     * @return 设备信息 {@link DeviceRecord}
     */
    public DeviceRecord unbind(DeviceUnbindRequest request);

    /**
     * 设备信息重置<br><br>
     *
     * 示例：创建一个设备信息重置请求:
     *
     * <pre>
     * <code>
     * public static void main(String[] args) {
     * 		final DeviceProfileResetRequest profileResetRequest = DeviceProfileResetRequest
     * 			.newBuilder()
     * 			.tenantId("&lt;tenant-id&gt;")
     * 			.clientId("&lt;client-id&gt;")
     * 			.deviceId("&lt;device-id&gt;")
     * 			.systemModel("Mac OS")
     *          .systemVersion("10.12.3")
     *          .systemPlatform("iOS")
     *          .productVersion("Tunnel 3.0")
     * 			.build();
     *
     * 		//调用设备服务，发起设备信息重置请求
     * 		DeviceRecord record = deviceService.profileReset(profileResetRequest);
     *    }
     * </code>
     * </pre>
     * <p>
     * 以上参数相关概念，请参阅 {@link DeviceRecord}、{@link DeviceProfileResetRequest.Builder} 等相关文档。<br><br>
     *
     * @param request {@link DeviceProfileResetRequest},设备参数重置请求
     *
     * @return 设备信息 {@link DeviceRecord}
     */
    public DeviceRecord profileReset(DeviceProfileResetRequest request);

    /**
     * 设备加解密及推送参数重置<br><br>
     *
     * 示例：创建一个设备设置重置请求:
     *
     * <pre>
     * <code>
     * public static void main(String[] args) {
     *     //构造
     * 	   final DeviceSettingsResetRequest settingsResetRequest = DeviceSettingsResetRequest
     * 			.newBuilder()
     * 			.tenantId("&lt;tenant-id&gt;")
     * 			.clientId("&lt;client-id&gt;")
     * 			.deviceId("&lt;device-id&gt;")
     * 			.compressType(1200)
     * 			.digestType(1200)
     * 			.encryptType(1200)
     *          .pushToken("&lt;push-token&gt;")
     *          .pushSound("sound")
     *          .pushDetails(false)
     *          .pushEnabled(true)
     *          .quiesce(false)
     *          .build();
     *
     * 		//调用设备服务，设备加解密信息重置请求
     * 		DeviceRecord record = deviceService.settingsReset(settingsResetRequest);
     *    }
     * </code>
     * </pre>
     * <p>
     * 以上参数相关概念，请参阅 {@link DeviceRecord}、{@link DeviceSettingsResetRequest.Builder} 等相关文档。<br><br>
     *
     * @param request 设备请求参数重置请求
     * @return 设备信息 {@link DeviceRecord}
     */
    public DeviceRecord settingsReset(DeviceSettingsResetRequest request);
}

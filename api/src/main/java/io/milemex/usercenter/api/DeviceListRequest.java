/*
 * Carries the filters and paging settings for a device list query: a tenant id, a keyword,
 * optional lists of client ids, device ids and platforms, a skip/limit window and a counting flag.
 * Values are gathered on the mutable Builder and copied field by field into the request by
 * build(), so the request has no setters of its own. The lists reach the request as the same
 * objects the builder holds at build time.
 */
package io.milemex.usercenter.api;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 设备列表查询请求,当客户端通过关键字、设备编号、客户端标识、设备平台或者租户编号等信息发起查询操作时，
 * 先将查询所需的这些字段封装到该请求对象中,再交由 {@link DeviceService#list(DeviceListRequest)} 处理<br><br>
 *
 * 以上参数相关概念，请参阅 {@link DeviceRecord}、{@link DeviceListRequest.Builder} 和 {@link DeviceService} 的相关文档。<br><br>
 *
 * 使用示例，通过构造器模式创建一个列表查询请求：
 *
 * <pre>{@code
 * public static void main(String[] args) {
 *    final DeviceListRequest request = DeviceListRequest.newBuilder()
 *            .tenantId("<tenant-id>")
 *            .clientIds("<client-id>")
 *            .deviceIds("<device-id>")
 *            .build();
 *
 *    //调用设备服务，发起查询设备列表请求
 *    DeviceService deviceService = DeviceServices.getDeviceService();
 *    DeviceRecordList deviceRecordList = deviceService.list(request);
 *    }
 * }</pre>
 *
 * 其接口中的返回值为 {@link DeviceRecordList},通过DeviceRecordList来获取设备列表信息结果</br>
 */
public class DeviceListRequest implements Serializable {
	
	private static final long serialVersionUID = 1034275590865642691L;

	private String tenantId;

    private String kw;
    
    /**
     * Null until the builder's clientIds is called; once set it is a LinkedList made by the
     * builder, separate from the caller's list.
     */
    private List<String> clientIds;

    /**
     * Holds whatever list the caller gave the builder, so later changes to that list show through
     * this request; devicePlatforms behaves the same way.
     */
    private List<String> deviceIds;

    private List<String> devicePlatforms;

    /**
     * Both skip and limit stay 0 unless set; unlimit() turns them into 0 and Integer.MAX_VALUE.
     */
    private int skip;

    private int limit;

    /**
     * False unless the builder's doCounting is called with true.
     */
    private boolean doCounting;

    DeviceListRequest() {

    }

    /**
     * Copies references, not list contents: two requests built from one builder without changing
     * its lists share the same list objects.
     */
    DeviceListRequest(final Builder builder) {
        this.tenantId = builder.tenantId;

        this.kw = builder.kw;

        this.clientIds = builder.clientIds;
        this.deviceIds = builder.deviceIds;
        this.devicePlatforms = builder.devicePlatforms;

        this.skip = builder.skip;
        this.limit = builder.limit;

        this.doCounting = builder.doCounting;
    }

    /**
     * @return Returns the tenantId.
     */
    public String tenantId() {
        return tenantId;
    }

    public String kw() {
        return kw;
    }

    public List<String> clientIds() {
        return clientIds;
    }

    public List<String> deviceIds() {
        return deviceIds;
    }

    public List<String> devicePlatforms() {
        return devicePlatforms;
    }

    public int skip() {
        return skip;
    }

    public int limit() {
        return limit;
    }

    public boolean doCounting() {
        return doCounting;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;

        String kw;

        List<String> clientIds;
        List<String> deviceIds;

        List<String> devicePlatforms;

        int skip;

        int limit;

        boolean doCounting;

        Builder() {

        }

        public Builder tenantId(final String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder kw(final String kw) {
            this.kw = kw;
            return this;
        }

        /**
         * Arrays.asList views the argument array rather than copying it; the List overload below
         * then makes the copy. Calling with no arguments stores an empty list, not null.
         */
        public Builder clientIds(final String... clientIds) {
            return clientIds(Arrays.asList(clientIds));
        }

        public Builder clientIds(final List<String> clientIds) {
            // Lists.newLinkedList copies the elements, so the caller's list can change afterwards
            // without affecting the request.
            this.clientIds = Lists.newLinkedList(clientIds);
            return this;
        }

        /**
         * The stored list is the Arrays.asList view of the argument array, which has a fixed size:
         * deviceIds("a", "b") stores a two-element list that rejects add and remove.
         */
        public Builder deviceIds(final String... deviceIds) {
            return deviceIds(Arrays.asList(deviceIds));
        }

        /**
         * Keeps the given list object as is, null included.
         */
        public Builder deviceIds(final List<String> deviceIds) {
            this.deviceIds = deviceIds;
            return this;
        }

        public Builder devicePlatforms(final String... devicePlatforms) {
            return devicePlatforms(Arrays.asList(devicePlatforms));
        }

        public Builder devicePlatforms(final List<String> devicePlatforms) {
            this.devicePlatforms = devicePlatforms;
            return this;
        }

        public Builder skip(final int skip) {
            this.skip = skip;
            return this;
        }

        public Builder limit(final int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Overrides any earlier skip and limit, so skip(20).limit(10).unlimit() ends with skip 0
         * and limit 2147483647.
         */
        public Builder unlimit() {
            return skip(0).limit(Integer.MAX_VALUE);
        }

        public Builder doCounting(final boolean count) {
            this.doCounting = count;
            return this;
        }

        /**
         * May be called many times; each call creates a new request from the builder's current
         * values.
         */
        public DeviceListRequest build() {
            return new DeviceListRequest(this);
        }
    }

}

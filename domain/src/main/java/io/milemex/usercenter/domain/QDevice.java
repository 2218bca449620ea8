/*
 * Holds the filter and paging values for a device lookup within one tenant. The filters are an
 * optional keyword and lists of client ids, device ids and platforms, and there is also a counting
 * flag. Values are collected on the nested Builder, which is started through the static tenantId
 * factory, and build() copies them into a new QDevice. The has* methods tell a query layer whether
 * each filter was supplied, and they treat null and empty alike.
 */
package io.milemex.usercenter.domain;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 查询设备参数描述。
 *
 */
public class QDevice implements Serializable {

	private static final long serialVersionUID = 6177722722183659598L;
	
	//~ Instance fields ==========================================================================
	private String tenantId;
	private String kw;
	private List<String> clientIds;
	private List<String> deviceIds;
	private List<String> devicePlatforms;
	private int skip;
	private int limit;
	private boolean doCounting;
	
	//~ Constructors =============================================================================
	QDevice() {
		
	}

	/**
	 * Copies each builder field as the builder holds it. clientIds is therefore the builder's
	 * LinkedList copy, while deviceIds and devicePlatforms are the caller's own lists.
	 */
	QDevice(Builder builder) {
		this.tenantId = builder.tenantId;
		this.kw = builder.kw;
		this.clientIds = builder.clientIds;
		this.deviceIds = builder.deviceIds;
		this.devicePlatforms = builder.devicePlatforms;
		this.skip = builder.skip;
		this.limit = builder.limit;
		this.doCounting = builder.doCounting;
	}
	
	//~ Methods ==================================================================================
	public String tenantId() {
		return tenantId;
	}

	public String kw() {
		return kw;
	}
	
	public boolean hasKw() {
		// Only null and the empty string give false, so a keyword of a single space counts as
		// present.
		return (null != kw) && (!kw.isEmpty());
	}

	public List<String> clientIds() {
		return this.clientIds;
	}

	public boolean hasClientIds() {
		return (null != clientIds) && (!clientIds.isEmpty());
	}

	public List<String> deviceIds() {
		return deviceIds;
	}

	public boolean hasDeviceIds() {
		return (null != deviceIds) && (!deviceIds.isEmpty());
	}

	public List<String> devicePlatforms() {
		return devicePlatforms;
	}

	public boolean hasDevicePlatforms() {
		return (null != devicePlatforms) && (!devicePlatforms.isEmpty());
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

	public static Builder tenantId(String tenantId) {
		return new Builder(tenantId);
	}

	/**
	 * Fields left unset keep Java defaults: skip 0, limit 0, doCounting false, and null for kw and
	 * the three lists.
	 */
	public static class Builder {
		
		String tenantId;
		String kw;
		List<String> clientIds;
		List<String> deviceIds;
		List<String> devicePlatforms;
		int skip;
		int limit;
		boolean doCounting;
		
		Builder(String tenantId) {
			Assert.notBlank(tenantId, "tenantId must not be null or empty.");
			this.tenantId = tenantId;
		}
		
		public Builder kw(String kw) {
			this.kw = kw;
			return this;
		}
		
		public Builder clientIds(String... clientIds) {
			// Wraps the varargs array as a fixed-size list, then defers to the list overload,
			// which copies it.
			return clientIds(Arrays.asList(clientIds));
		}
		
		public Builder clientIds(List<String> clientIds) {
			// Copying into a new LinkedList means later changes to the caller's list do not reach
			// this query.
			this.clientIds = Lists.newLinkedList(clientIds);
			return this;
		}

		public Builder deviceIds(List<String> deviceIds) {
			// Stored by reference with no copy, unlike clientIds.
			this.deviceIds = deviceIds;
			return this;
		}


		public Builder devicePlatforms(List<String> devicePlatforms) {
			this.devicePlatforms = devicePlatforms;
			return this;
		}
		
		public Builder skip(int skip) {
			// Stored as given, with no range check.
			this.skip = skip;
			return this;
		}
		
		public Builder limit(int limit) {
			this.limit = limit;
			return this;
		}
		
		public Builder doCounting(boolean doCounting) {
			this.doCounting = doCounting;
			return this;
		}

		public QDevice build() {
			return new QDevice(this);
		}
		
	}

}

/*
 * Carries the data of one write acknowledgement: the tenant, client and device that pick the
 * target terminals, the from and to parties, the acknowledged ids and the ack time, all read by
 * WriteAckHandler. Tasks are assembled through newBuilder() and chained setters. toString() prints
 * every field by reflection in short-prefix style.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.schdcenter.api.Task;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WriteAckTask implements Task {

	private static final long serialVersionUID = -2040394776435321545L;

	private String tenantId;

	private String clientId;

	private String deviceId;
	
	private String from;
	
	private String to;
	
	private List<String> ackIds;
	
	/**
	 * This is a primitive long, so a task built without calling ackTime() carries 0 rather than
	 * null.
	 */
	private long ackTime;

	WriteAckTask() {
		
	}
	
	WriteAckTask(Builder builder) {
		tenantId = builder.tenantId;
		clientId = builder.clientId;
		deviceId = builder.deviceId;
		from = builder.from;
		to = builder.to;
		ackIds = builder.ackIds;
		ackTime = builder.ackTime;
	}

	public String tenantId() {
		return this.tenantId;
	}

	public String clientId() {
		return this.clientId;
	}

	public String deviceId() {
		return deviceId;
	}

	public String from() {
		return from;
	}

	public String to() {
		return to;
	}
	
	public List<String> ackIds() {
		return ackIds;
	}
	
	public long ackTime() {
		return ackTime;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
	
	public static Builder newBuilder() {
		return new Builder();
	}
	
	public static class Builder {
		String tenantId;
		String clientId;
		String deviceId;
		String from;
		String to;
		List<String> ackIds;
		long ackTime;

		Builder() {}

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

		public Builder from(String from) {
			this.from = from;
			return this;
		}
		
		public Builder to(String to) {
			this.to = to;
			return this;
		}

		/**
		 * The varargs form wraps the given array with Arrays.asList, which is a fixed-size list
		 * backed by that array. Later writes to the array show through, and calling add or remove
		 * on ackIds() throws.
		 */
		public Builder ackIds(String ...ackIds) {
			return ackIds(Arrays.asList(ackIds));
		}
		
		/**
		 * Stores the list reference as given, and the constructor copies that same reference, so
		 * the built task shares the list with the caller.
		 */
		public Builder ackIds(List<String> ackIds) {
			this.ackIds = ackIds;
			return this;
		}
		
		public Builder ackTime(long ackTime) {
			this.ackTime = ackTime;
			return this;
		}

		public WriteAckTask build() {
			return new WriteAckTask(this);
		}
	}

}

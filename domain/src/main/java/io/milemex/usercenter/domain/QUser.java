/*
 * Describes a tenant-scoped user search with an optional keyword, skip and limit paging, and a
 * flag asking for a total count. A Builder from the static tenantId factory checks the tenant id
 * once and collects the rest. build() then copies all values into a new QUser.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * 查询用户参数描述。
 *
 */
public class QUser implements Serializable {

	private static final long serialVersionUID = 7250065785675303176L;

	//~ Instance fields ==========================================================================
	private String tenantId;
	private String kw;
	private int skip;
	private int limit;
	private boolean doCounting;

	//~ Constructors =============================================================================
	QUser() {
	}

	QUser(Builder builder) {
		this.tenantId = builder.tenantId;
		this.kw = builder.kw;
		this.skip = builder.skip;
		this.limit = builder.limit;
		this.doCounting = builder.doCounting;
	}
	
	//~ Methods ==================================================================================
	
	public String tenantId() {
		return this.tenantId;
	}
	
	public String kw() {
		return kw;
	}

	public boolean hasKw() {
		// An empty keyword is treated the same as null, as no keyword.
		return (null != kw) && (!kw.isEmpty());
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
	
	public static class Builder {

		String tenantId;
		String kw;
		int skip;
		int limit;
		boolean doCounting;

		/**
		 * Package-private, so code outside this package reaches it only through QUser.tenantId,
		 * which keeps the tenant check on that path.
		 */
		Builder(String tenantId) {
			Assert.notBlank(tenantId, "tenantId must not be null or empty.");
			this.tenantId = tenantId;
		}

		public Builder kw(String kw) {
			this.kw = kw;
			return this;
		}

		public Builder skip(int skip) {
			// Stored as given with no range check, and it stays 0 when never set.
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

		public QUser build() {
			return new QUser(this);
		}

	}
	
}

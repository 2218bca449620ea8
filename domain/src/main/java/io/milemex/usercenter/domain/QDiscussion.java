/*
 * Carries a tenant-scoped discussion query with an optional keyword, skip and limit paging, and a
 * counting flag. The Builder, reached through the static tenantId factory, checks the tenant id
 * and the paging values as they are set. build() then copies them into a new QDiscussion.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;

import org.dayatang.utils.Assert;

/**
 * 查询讨论组活动会话参数描述。
 *
 */
public class QDiscussion implements Serializable {

	private static final long serialVersionUID = -3164665243022726280L;
	
	//~ Instance fields ==========================================================================
	private String tenantId;
	private String kw;
	private int skip;
	private int limit;
	private boolean doCounting;
	
	//~ Constructors =============================================================================
	QDiscussion() {
		
	}

	QDiscussion(Builder builder) {
		this.tenantId = builder.tenantId;
		this.kw = builder.kw;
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
		// True only for a non-null, non-empty keyword, so whitespace alone still counts as a
		// keyword.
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
		
		Builder(String tenantId) {
			Assert.notBlank(tenantId, "tenantId must not be null or empty.");
			this.tenantId = tenantId;
		}
		
		public Builder kw(String kw) {
			this.kw = kw;
			return this;
		}
		
		public Builder skip(int skip) {
			// Zero is allowed, so the first page starts at skip 0.
			Assert.isTrue(skip >= 0, "skip must greater than.");
			this.skip = skip;
			return this;
		}
		
		public Builder limit(int limit) {
			// The check runs only when limit is called, so a Builder that never calls it builds
			// with limit 0.
			Assert.isTrue(limit > 0, "limit must greater than 0.");
			this.limit = limit;
			return this;
		}
		
		public Builder doCounting(boolean doCounting) {
			this.doCounting = doCounting;
			return this;
		}

		public QDiscussion build() {
			return new QDiscussion(this);
		}
		
	}

}

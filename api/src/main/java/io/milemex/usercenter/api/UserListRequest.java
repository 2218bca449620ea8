/*
 * Carries a tenant id, the kw string, a skip/limit window and the doCounting flag for listing
 * users, as a serializable value built through the nested Builder and copied by build.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

/**
 * 获取用户列表请求
 *
 */
public class UserListRequest implements Serializable {

    private static final long serialVersionUID = 4249879127554196574L;

    private String tenantId;
    private String kw;
    /**
     * skip and limit are 0 and doCounting is false unless set, so newBuilder().tenantId(t).build()
     * yields skip 0, limit 0 and doCounting false.
     */
    private int skip;
    private int limit;
    private boolean doCounting;

    UserListRequest() {
    }

    /**
     * Copies each Builder field with no range check, so negative skip or limit values pass through
     * unchanged.
     */
    UserListRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.kw = builder.kw;
        this.skip = builder.skip;
        this.limit = builder.limit;
        this.doCounting = builder.doCounting;
    }

    public String tenantId() {
        return tenantId;
    }

    public String kw() {
        return kw;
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

    /**
     * Setters may be chained in any order, and calling one twice keeps only the last value.
     */
    public static class Builder {

        String tenantId;
        String kw;
        int skip;
        int limit;
        boolean doCounting;

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder kw(String kw) {
            this.kw = kw;
            return this;
        }

        public Builder skip(int skip) {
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

        public UserListRequest build() {
            return new UserListRequest(this);
        }

    }

}

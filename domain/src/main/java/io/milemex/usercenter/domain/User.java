/*
 * Models a user of one tenant with an id, lists of role and permission names, a profile and login
 * credentials. A Builder from newBuilder() assembles a new user, supplying a fresh id unless one
 * is given, and build() copies its fields in. After construction, the instance setters replace
 * roles, perms, profile or credentials one at a time, and each rejects null.
 */
package io.milemex.usercenter.domain;

import com.google.common.collect.Lists;

import io.atworkcommons.UUIDGenerator;

import java.io.Serializable;
import java.util.List;

import org.dayatang.utils.Assert;

/**
 * <p>
 * 用户领域模型实体。
 * </p>
 *
 */
public class User implements Serializable {

	private static final long serialVersionUID = -146971531740952660L;
	
	//~ Instance fields ==========================================================================
	private String id;
	
	private String tenantId;
	private List<String> roles;
	private List<String> perms;
	private UserProfile profile;
	private UserCredentials credentials;
	
	//~ Constructors =============================================================================
	User() {
		
	}

	User(Builder builder) {
		this.id = builder.id;
		this.tenantId = builder.tenantId;
		// The builder's lists are taken by reference here; only the later roles(...) and
		// perms(...) setters make copies.
		this.roles = builder.roles;
		this.perms = builder.perms;
		this.profile = builder.profile;
		this.credentials = builder.credentials;
	}
	
	//~ Methods ==================================================================================
	public String id() {
		return id;
	}

	public String tenantId() {
		return tenantId;
	}

	public List<String> roles() {
		return roles;
	}

	public void roles(List<String> roles) {
		Assert.notNull(roles, "roles must not be null.");
		// Copied into a new LinkedList so the caller's list and this user's list change
		// independently.
		this.roles = Lists.newLinkedList(roles);
	}

	public List<String> perms() {
		return perms;
	}

	public void perms(List<String> perms) {
		Assert.notNull(perms, "perms must not be null.");
		this.perms = Lists.newLinkedList(perms);
	}

	public UserProfile profile() {
		return profile;
	}

	public void profile(UserProfile profile) {
		Assert.notNull(profile, "profile must not be null.");
		this.profile = profile;
	}

	public UserCredentials credentials() {
		return credentials;
	}
	
	public void credentials(UserCredentials credentials) {
		Assert.notNull(credentials, "credentials must not be null.");
		this.credentials = credentials;
	}
	
	public static Builder newBuilder() {
		return new Builder();
	}
	
	public static class Builder {
		
		/**
		 * Evaluated once when the Builder is created, so two builders get two separate values, and
		 * id(...) can still replace it.
		 */
		String id = UUIDGenerator.nextUUID();
		String tenantId;
		List<String> roles;
		List<String> perms;
		UserProfile profile;
		UserCredentials credentials;
		
		Builder() {}
		
		public Builder id(String id) {
			this.id = id;
			return this;
		}
		
		public Builder tenantId(String tenantId) {
			this.tenantId = tenantId;
			return this;
		}
		
		public Builder profile(UserProfile profile) {
			this.profile = profile;
			return this;
		}

		public Builder roles(List<String> roles) {
			// No null check or copy here, unlike the User.roles setter.
			this.roles = roles;
			return this;
		}

		public Builder perms(List<String> perms) {
			this.perms = perms;
			return this;
		}
		
		public Builder credentials(String username, String password) {
			// Routes through UserCredentials.Builder, so the username is lower-cased here too; for
			// example, "Alice" becomes "alice".
			return credentials(UserCredentials.newBuilder().username(username).password(password).build());
		}
		
		public Builder credentials(UserCredentials credentials) {
			this.credentials = credentials;
			return this;
		}
		
		public User build() {
			return new User(this);
		}
		
	}

}

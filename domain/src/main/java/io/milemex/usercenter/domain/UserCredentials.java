/*
 * Holds a user's login name, password and an extra string map of identifiers. The Builder from
 * newBuilder() lower-cases the username as it is set, and build() copies the values in. Equality
 * and hashing use only username and password, and toString prints the other fields through
 * reflection.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 用户认证信息值对象。
 *
 */
public class UserCredentials implements Serializable {

	private static final long serialVersionUID = -8832154509532199168L;
	
	//~ Instance fields ==========================================================================
	private String username;
	private String password;
	/**
	 * Not part of equals or hashCode, so two credentials that differ only here compare equal.
	 */
	private Map<String, String> moreIdentifiers;

	//~ Constructors =============================================================================
	UserCredentials() {
		
	}
	
	UserCredentials(Builder builder) {
		this.username = builder.username;
		this.password = builder.password;
		this.moreIdentifiers = builder.moreIdentifiers;
	}
	
	//~ Methods ==================================================================================
	public String username() {
		return username;
	}

	public String password() {
		return password;
	}
	
	public Map<String, String> moreIdentifiers() {
		return moreIdentifiers;
	}
	
	@Override
	public int hashCode() {
		// The hash takes the same fields as equals, so equal objects give equal hashes.
		return Objects.hash(username, password);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The getClass() comparison means a subclass instance never equals a UserCredentials, even
		// when the fields match.
		if (null != obj && obj.getClass() == this.getClass()) {
			UserCredentials other = (UserCredentials) obj;
			return Objects.equals(this.username, other.username) &&
					Objects.equals(this.password, other.password);
		}
		return false;
	}

	@Override
	public String toString() {
		// The password is left out of the output, so it never reaches a log.
		return new ReflectionToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).setExcludeFieldNames("password").toString();
	}
	
	public static Builder newBuilder() {
		return new Builder();
	}
	
	public static class Builder {
		
		String username;
		String password;
		Map<String, String> moreIdentifiers;

		Builder() {}

		public Builder username(String username) {
			// StringUtils.lowerCase passes null through and turns "Bob" into "bob", so equals
			// matches names regardless of the case they were entered in.
			this.username = StringUtils.lowerCase(username);
			return this;
		}

		public Builder password(String password) {
			this.password = password;
			return this;
		}
		
		public Builder moreIdentifiers(Map<String, String> moreIdentifiers) {
			// Stored by reference without copying.
			this.moreIdentifiers = moreIdentifiers;
			return this;
		}
		
		public UserCredentials build() {
			return new UserCredentials(this);
		}

	}

	
}

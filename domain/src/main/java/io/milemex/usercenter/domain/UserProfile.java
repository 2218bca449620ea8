/*
 * Holds a user's descriptive details: nickname, avatar, original avatar, phone, email, and a
 * string map for further information. Values are set on a Builder from newBuilder() and build()
 * copies them into a new profile. The object has getters only, so a change means building a new
 * profile and passing it to User's profile setter.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;
import java.util.Map;

/**
 * 用户自述信息值对象。
 *
 */
public class UserProfile implements Serializable {

	private static final long serialVersionUID = -5616770904622786990L;
	
	//~ Instance fields ==========================================================================
	private String nickname;
	private String avatar;
	private String originalAvatar;
	private String phone;
	private String email;
	/**
	 * This is the same map the builder was given, with no copy, so edits to that map after build()
	 * show up here.
	 */
	private Map<String, String> moreInfo;
	
	//~ Constructors =============================================================================
	UserProfile() {
		
	}
	
	UserProfile(Builder builder) {
		this.nickname = builder.nickname;
		this.avatar = builder.avatar;
		this.originalAvatar = builder.originalAvatar;
		this.phone = builder.phone;
		this.email = builder.email;
		this.moreInfo = builder.moreInfo;
	}
	
	//~ Methods ==================================================================================
	public String nickname() {
		return nickname;
	}

	public String avatar() {
		return avatar;
	}
	
	public String originalAvatar() {
		return originalAvatar;
	}
	
	public String phone() {
		return phone;
	}
	
	public String email() {
		return email;
	}
	
	public Map<String, String> moreInfo() {
		return moreInfo;
	}
	
	public static Builder newBuilder() {
		return new Builder();
	}
	
	/**
	 * No field is required or checked, and any field left unset stays null.
	 */
	public static class Builder {
		
		String nickname;
		String avatar;
		String originalAvatar;
		String phone;
		String email;
		Map<String, String> moreInfo;
		
		Builder() {}
		
		public Builder nickname(String nickname) {
			this.nickname = nickname;
			return this;
		}
		
		public Builder avatar(String avatar) {
			this.avatar = avatar;
			return this;
		}
		
		public Builder originalAvatar(String originalAvatar) {
			this.originalAvatar = originalAvatar;
			return this;
		}
		
		public Builder phone(String phone) {
			this.phone = phone;
			return this;
		}
		
		public Builder email(String email) {
			this.email = email;
			return this;
		}
		
		public Builder moreInfo(Map<String, String> moreInfo) {
			this.moreInfo = moreInfo;
			return this;
		}
		
		public UserProfile build() {
			return new UserProfile(this);
		}
		
	}

}

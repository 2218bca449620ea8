/*
 * Holds the flags for one personal conversation (sticky, notify and traffic limit) plus a free
 * string map for further settings. A Builder from newBuilder() collects the values and build()
 * copies them into a new object. DEFAULT is one such object, built when the class loads. The
 * settings object has getters only, so a change means building a new one.
 */
package io.milemex.usercenter.domain;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Map;

public class UserConversationSettings implements Serializable {

	private static final long serialVersionUID = -5414720354250048718L;
	
	/**
	 * Sticky is off, notify is on and traffic limit is on. Its moreSettings is the builder's fresh
	 * empty HashMap.
	 */
	public static final UserConversationSettings DEFAULT = newBuilder().stickyEnabled(false).notifyEnabled(true).trafficLimitEnabled(true).build();
	
	//~ Instance fields ==========================================================================
	private boolean stickyEnabled;
	private boolean notifyEnabled;
	private boolean trafficLimitEnabled;
	private Map<String, String> moreSettings;
	
	//~ Constructors =============================================================================
	UserConversationSettings() {
		
	}

	UserConversationSettings(Builder builder) {
		this.stickyEnabled = builder.stickyEnabled;
		this.notifyEnabled = builder.notifyEnabled;
		this.trafficLimitEnabled = builder.trafficLimitEnabled;
		this.moreSettings = builder.moreSettings;
	}
	
	//~ Methods ==================================================================================
	public boolean stickyEnabled() {
		return stickyEnabled;
	}

	public boolean notifyEnabled() {
		return notifyEnabled;
	}

	public boolean trafficLimitEnabled() {
		return trafficLimitEnabled;
	}

	public Map<String, String> moreSettings() {
		return moreSettings;
	}
	
	public static Builder newBuilder() {
		return new Builder();
	}
	
	public static class Builder {
		
		/**
		 * Booleans default to false, so a builder with no calls gives all three flags off, unlike
		 * DEFAULT.
		 */
		boolean stickyEnabled;
		boolean notifyEnabled;
		boolean trafficLimitEnabled;
		/**
		 * Starts as a new empty map per builder, so built settings carry a non-null map unless
		 * moreSettings(null) is passed.
		 */
		Map<String, String> moreSettings = Maps.newHashMap();
		
		Builder() {}
		
		public Builder stickyEnabled(boolean stickyEnabled) {
			this.stickyEnabled = stickyEnabled;
			return this;
		}
		
		public Builder notifyEnabled(boolean notifyEnabled) {
			this.notifyEnabled = notifyEnabled;
			return this;
		}
		
		public Builder trafficLimitEnabled(boolean trafficLimitEnabled) {
			this.trafficLimitEnabled = trafficLimitEnabled;
			return this;
		}
		
		public Builder moreSettings(Map<String, String> moreSettings) {
			// Replaces the default map by reference without copying.
			this.moreSettings = moreSettings;
			return this;
		}
		
		public UserConversationSettings build() {
			return new UserConversationSettings(this);
		}

	}

}
